/*
 * Shows an about screen. initView asks the AboutPresenter to load entries, and the result comes
 * back through showAboutList, or through showNoData when there is nothing to show. showAboutList
 * tags each AboutBean by its codeValue as email, phone or plain text, copies the beans into
 * aboutList and binds a new AboutAdapter to the RecyclerView. A tap on a row reaches onItemAction
 * through onItemClick, which acts on that tag. Plain text opens TextActivity. An email opens a
 * mail chooser after a confirm dialog. A phone number goes through a CALL_PHONE request and a
 * confirm dialog, then places a call.
 */
package com.allavan.crmclientapp.android.modules.sz.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.mvp.h;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.basecopy.BaseCopyActivity;
import com.allavan.crmclientapp.android.modules.sz.settings.AboutPresenter;
import com.allavan.crmclientapp.android.modules.sz.bean.AboutBean;
import com.allavan.crmclientapp.android.util.utils.DialogUtil;
import com.allavan.crmclientapp.android.util.utils.RegUtil;
import com.allavan.crmclientapp.android.util.utils.T;
import com.allavan.crmclientapp.android.util.utils.UIUtils;
import com.allavan.crmclientapp.android.widget.BasicDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;

public class AboutActivity extends BaseCopyActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.navigation_user_layout)
    LinearLayout navigationUserLayout;
    @BindView(R.id.tv_layer_head)
    TextView tvLayerHead;
    @BindView(R.id.farm_input_save)
    TextView farmInputSave;
    @BindView(R.id.icon_dongfeng)
    ImageView iconDongfeng;
    @BindView(R.id.recycle_v)
    RecyclerView recyclerView;
    @BindView(R.id.version_tv)
    TextView versionTv;
    @BindView(R.id.about_rl)
    LinearLayout aboutRl;

    /**
     * Rebuilt on every non-empty showAboutList call, so it stays null until the first non-empty
     * list arrives.
     */
    protected BaseQuickAdapter adapter;
    /**
     * The backing list given to AboutAdapter, which onItemAction and showCallDialog read by
     * adapter position, so its order must match the rows on screen; it is refilled in place and
     * never replaced.
     */
    List<AboutBean> aboutList = new ArrayList<>();

    /**
     * Delegates to newPresenter, whose declared return type AboutPresenter is what lets initView
     * cast getPresenter() back to that type.
     */
    @Override
    protected h createPresenter(CompositeSubscription presenterArgs) {
        return newPresenter(presenterArgs);
    }

    @Override
    protected void initView() {
        tvLayerHead.setText("关于");
        versionTv.setText(cn.droidlover.xdroidmvp.e.b_2.g.b(context));
        // Back is also wired through @OnClick on onViewClicked; both handlers only call finish().
        backLayout.setOnClickListener(v -> {
            finish();
        });
        ((AboutPresenter) getPresenter()).loadAboutData();
    }

    protected AboutPresenter newPresenter(CompositeSubscription args) {
        return new AboutPresenter(args);
    }

    public static void start(Activity activity) {
        a_2.a(activity).a(AboutActivity.class).a();
    }

    @OnClick(R.id.back_layout)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_unknowlength;
    }

    @Override
    protected String getTitleText() {
        return "关于页面";
    }

    /**
     * Only reached after requestCallPermission saw the permission granted, yet it is checked again
     * when the user confirms: ACTION_CALL places the call directly, and startActivity throws a
     * SecurityException without CALL_PHONE, which can be revoked while the dialog is open. When
     * the permission is missing, T.showToastSafe is called and the dialog is not dismissed here.
     */
    private void showCallDialog(final int position) {
        DialogUtil.showBasicDialog(context, "拨打客服电话",
                aboutList.get(position).getCodeValue(), (dialog, isOK) -> {
                    if (isOK) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + aboutList.get(position).getCodeValue()));
                        int checkCallPhonePermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE);
                        if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                            T.showToastSafe("没有获取到拨打电话的权限");
                            return;
                        }
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
    }

    //    动态请求拨打电话权限
    private void requestCallPermission(final Activity activity, final int position) {
        // RxPermissions shows the system prompt only when CALL_PHONE is not already held and emits
        // one boolean: true leads to the confirm dialog, false to the permission-settings dialog.
        RxPermissions rxPermissions = new RxPermissions(activity);

        rxPermissions
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(granted -> {
                    if (granted) {
                        showCallDialog(position);
                    } else {
                        DialogUtil.showPermissionSettingDialog(activity, UIUtils.getString(R.string.dialog_warning_title),
                                UIUtils.getString(R.string.permission_phone_error), false);
                    }
                });
    }

    /**
     * Receives the loaded list. When the c_2.a check on moreItems is true or the list is empty,
     * the container becomes INVISIBLE (it keeps its layout space), and the previous aboutList and
     * adapter are left as they were.
     */
    public void showAboutList(List<AboutBean> moreItems) {
        if (cn.droidlover.xdroidmvp.e.b_2.c_2.a(moreItems) || moreItems.size() <= 0) {
            aboutRl.setVisibility(View.INVISIBLE);
        } else {
            // 按内容区分条目类型：1 邮箱，2 电话，0 普通文本
            for (AboutBean bean : moreItems) {
                // Email is tested before phone, so a value that both checks accept becomes type 1;
                // a value neither accepts becomes 0 and opens TextActivity when tapped.
                if (RegUtil.checkEmail(bean.getCodeValue())) {
                    bean.setItemType(1);
                } else if (RegUtil.checkPhone(bean.getCodeValue())) {
                    bean.setItemType(2);
                } else {
                    bean.setItemType(0);
                }
            }
            // Cleared and refilled in place because AboutAdapter is handed this same list;
            // pointing the field at another list would make onItemAction index a different list
            // from the one drawn.
            aboutList.clear();
            aboutList.addAll(moreItems);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                    false));
            // Each call attaches a new layout manager and adapter, so a repeated load rebuilds the
            // RecyclerView rather than notifying the old adapter.
            adapter = new AboutAdapter(aboutList);
            recyclerView.setAdapter(adapter);
            adapter.bindToRecyclerView(recyclerView);
            // This listener routes row taps to onItemClick, so it must be set on each new adapter.
            adapter.setOnItemClickListener(this);
            aboutRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the container the same way as an empty result; the existing rows stay behind it.
     */
    public void showNoData() {
        aboutRl.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onItemAction(position);
    }

    /**
     * Only types 0, 1 and 2 are handled. showAboutList never assigns any other type, so other
     * values simply do nothing.
     */
    private void onItemAction(int position) {
        // Reads the tag that showAboutList assigned; the position must lie within aboutList or get
        // throws IndexOutOfBoundsException.
        switch (aboutList.get(position).getItemType()) {
            case 0:
                TextActivity.start(this, aboutList.get(position).getCodeName(), aboutList.get(position).getCodeValue());
                break;
            case 1:
                // The check takes the whole bean at this position; when it is true,
                // T.showToastSafe is called and no dialog appears.
                if(cn.droidlover.xdroidmvp.e.b_2.c_2.a(aboutList.get(position))){
                    T.showToastSafe("邮箱为空");
                    return;
                }
                DialogUtil.showBasicDialog(context, "发送邮件",
                        aboutList.get(position).getCodeValue(), new BasicDialog.OnCloseListener() {
                            @Override
                            public void onClose(Dialog dialog, boolean isOK) {
                                if (isOK) {
                                    // ACTION_SENDTO with a mailto: URI limits the choice to apps
                                    // that handle mail addresses, and createChooser asks the user
                                    // every time instead of using a default app.
                                    Uri uri = Uri.parse("mailto:" + aboutList.get(position).getCodeValue());
                                    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                                    startActivity(Intent.createChooser(intent, "请选择邮件类应用"));
                                    dialog.dismiss();
                                }
                            }
                        });
                break;
            case 2:
                if(cn.droidlover.xdroidmvp.e.b_2.c_2.a(aboutList.get(position))){
                    T.showToastSafe("电话为空");
                    return;
                }
                // The phone path runs in this order: runtime permission request, confirm dialog,
                // then the ACTION_CALL intent.
                requestCallPermission(this, position);
                break;
        }
    }
}
