/*
 * Screen for changing the login password. A back view finishes the activity, and the confirm view
 * runs onViewClicked, which reads the old, new and confirmation fields and validates them in
 * order. It then hands both passwords, MD5-hashed, to UpdatePwdPresenter in a TreeMap. The first
 * failing check posts its message and returns before showLoading, so no request is made.
 */
package com.allavan.crmclientapp.android.modules.sz.activity;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.e.b_2.c_2;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.basecopy.BaseCopyActivity;
import com.allavan.crmclientapp.android.modules.sz.settings.UpdatePwdPresenter;
import com.allavan.crmclientapp.android.util.MD5;
import com.allavan.crmclientapp.android.util.utils.Constant;
import com.allavan.crmclientapp.android.util.utils.RegUtil;
import com.allavan.crmclientapp.android.util.utils.T;
import com.flyco.roundview.RoundTextView;

import rx.subscriptions.CompositeSubscription;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 修改密码
 */

public class UpdatePwdActivity extends BaseCopyActivity<UpdatePwdPresenter> {


    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.tv_layer_head)
    TextView tvLayerHead;
    @BindView(R.id.navigation_user_layout)
    LinearLayout navigationUserLayout;
    @BindView(R.id.username_ed)
    EditText usernameEd;
    @BindView(R.id.original_password_et)
    EditText originalPasswordEt;
    @BindView(R.id.new_password_ed)
    EditText newPasswordEd;
    @BindView(R.id.confirm_password_ed)
    EditText confirmPasswordEd;
    @BindView(R.id.pwd_update_rtv)
    RoundTextView pwdUpdateRtv;
    @BindView(R.id.farm_input_save)
    TextView farmInputSave;

    @Override
    protected void initData() {
        tvLayerHead.setText("修改密码");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected String getTitleText() {
        return "修改密码";
    }

    @Override
    protected  UpdatePwdPresenter createPresenter(CompositeSubscription presenterArgs) {
        return createUpdatePwdPresenter(presenterArgs);
    }

    /**
     * Protected hook used by createPresenter; a subclass can override it to supply another
     * presenter.
     */
    protected UpdatePwdPresenter createUpdatePwdPresenter(CompositeSubscription presenterArgs) {
        return new UpdatePwdPresenter(presenterArgs);
    }

    /**
     * Passes the caller, Constant.UPDATE_PWD_REQUESTCODE and this class through the a_2 call
     * chain.
     */
    public static void start(Activity activity){
        a_2.a(activity).b(Constant.UPDATE_PWD_REQUESTCODE).a(UpdatePwdActivity.class).a();
    }

    public Activity getActivity() {
        return activity;
    }

    @OnClick(R.id.back_layout)
    public void finishActivity(){
        finish();
    }

    @OnClick(R.id.pwd_update_rtv)
    public void onViewClicked() {
        String oldPassword=originalPasswordEt.getText().toString();  //旧密码
        String newPassword=newPasswordEd.getText().toString();//新密码
        String confirmPwd=confirmPasswordEd.getText().toString();//确认密码
        // The order decides which message the user sees: old rejected by c_2.a, new rejected by
        // c_2.a, new equal to old, new failing RegUtil.checkPassWord (message followed by the
        // password_rule string), then confirmation mismatch. The confirmation is compared only
        // after the new password passes the format check.
        if (c_2.a(oldPassword)){
            T.showToastSafe("请输入原始密码");
            return;
        }
        if (c_2.a(newPassword)){
            T.showToastSafe("请输入新密码");
            return;
        }
        // Compared as typed, before hashing, so old "abc123" and new "abc123" stop at this step.
        if (newPassword.equals(oldPassword)){
            T.showToastSafe("新密码不能与旧密码相同");
            return;
        }

        if (!RegUtil.checkPassWord(newPassword)){
            T.showToastSafe("新密码格式错误"+getString(R.string.password_rule));
            return;
        }
        if (!confirmPwd.equals(newPassword)){
            T.showToastSafe("两次输入的密码不一致");
            return;
        }

        showLoading("正在修改...");
        // Only MD5.GetMD5Code hashes go into the map, under originPwd and newPwd; the confirmation
        // field is not sent.
        SortedMap<String,String> map=new TreeMap<>();
        map.put("originPwd", MD5.GetMD5Code(oldPassword));
        map.put("newPwd",MD5.GetMD5Code(newPassword));
        getPresenter().updatePassword(map);

    }
}
