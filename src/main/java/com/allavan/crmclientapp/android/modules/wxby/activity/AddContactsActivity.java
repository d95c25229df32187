/*
 * Shows a form for a new contact's name and phone, validates the input on the save tap, and hands
 * a sorted field map to its presenter. The presenter comes from createContactsPresenter, and
 * onAddSucceeded shows a toast and closes the screen.
 */
package com.allavan.crmclientapp.android.modules.wxby.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.h;

import com.allavan.crmclientapp.android.MainApplicaton;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.basecopy.BaseCopyActivity;
import com.allavan.crmclientapp.android.modules.wxby.presenter.AddContactsPresenter;
import com.allavan.crmclientapp.android.util.utils.RegUtil;
import com.allavan.crmclientapp.android.util.utils.T;
import com.flyco.roundview.RoundTextView;

import rx.subscriptions.CompositeSubscription;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * @Description: 添加联系人
 */
public class AddContactsActivity extends BaseCopyActivity {


    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.navigation_user)
    ImageView navigationUser;
    @BindView(R.id.farm_input_save)
    TextView farmInputSave;

    @BindView(R.id.contacts_name_edt)
    EditText contactsNameEdt;
    @BindView(R.id.contacts_phone_edt)
    EditText contactsPhoneEdt;
    @BindView(R.id.save_contacts_rtv)
    RoundTextView saveContactsRtv;
    @BindView(R.id.tv_layer_head)
    TextView tvLayerHead;


    /**
     * Delegates to createContactsPresenter, whose AddContactsPresenter return type the cast in
     * onViewClicked relies on.
     */
    @Override
    protected h createPresenter(CompositeSubscription presenterArgs) {

        return createContactsPresenter(presenterArgs);
    }


    @Override
    protected void initData() {


    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);

        tvLayerHead.setText("添加联系人");
        // The back row simply finishes the activity without saving.
        backLayout.setOnClickListener(view -> finish());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_contacts;
    }

    @Override
    protected String getTitleText() {
        return "联系人列表";
    }

    protected AddContactsPresenter createContactsPresenter(CompositeSubscription presenterArgs) {
        return new AddContactsPresenter(presenterArgs);
    }




    /**
     * Checks run in order and stop at the first failure, each with its own toast: the name check,
     * then the name format, then the phone format.
     */
    @OnClick(R.id.save_contacts_rtv)
    public void onViewClicked() {

        String contactsName = contactsNameEdt.getText().toString();
        String contactsPhone = contactsPhoneEdt.getText().toString();

        if(cn.droidlover.xdroidmvp.e.b_2.c_2.a(contactsName)){
            T.showToastSafe("姓名不能为空");
            return;
        }
        if(!RegUtil.checkNickName(contactsName)){
            T.showToastSafe("请输入姓名(2-16个中英文字或者数字组成)");
            return;
        }
        if(!RegUtil.checkMobile(contactsPhone)){
            T.showToastSafe("请输入正确的手机号");
            return;
        }


        // TreeMap keeps the keys in sorted order. The three state flags are sent as fixed string
        // values for each new contact.
        SortedMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("contactName",contactsName);
        treeMap.put("phone",contactsPhone);
        treeMap.put("defaultState","0");
        treeMap.put("selfState","1");
        treeMap.put("delFlag","1");
        // Reads the user id from the application's static login result, so a login must have set
        // it before this screen saves.
        treeMap.put("userId",MainApplicaton.loginResult.getUserId());


        ((AddContactsPresenter) getPresenter()).addContacts(treeMap);
    }

    /**
     * Public success callback that shows a toast and finishes, so the user returns to the previous
     * screen.
     */
    public void onAddSucceeded() {
        T.showToastSafe("添加成功");
        finish();
    }
}
