/*
 * Runs the personal tab: it inflates fragment_3, shows the user's profile and counts, and sends
 * taps either straight to other activities or through a PersonalInfoPresenter created in
 * onCreateView. The profile is requested again on every resume and whenever the fragment is shown
 * again. It arrives in showUserInfo, which also keeps the record for the edit action. Sharing and
 * code scanning first collect any missing runtime permissions, and request codes 1 and 2 route the
 * user's answer in onRequestPermissionsResult back to the share or scan step. A scan result
 * returns under request code 1122 and is forwarded to ZPCXActivity. Subscriptions passed to
 * addSubscription are held in one CompositeDisposable that onDestroyView releases.
 */
package com.allavan.crmclientapp.android;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavan.crmclientapp.android.base.BaseFragment;
import com.allavan.crmclientapp.android.modules.certification.activity.CertificationActivity;
import com.allavan.crmclientapp.android.modules.grzl.contract.UserInfoContract;
import com.allavan.crmclientapp.android.modules.grzl.model.entity.NtspAppUserinfo;
import com.allavan.crmclientapp.android.modules.grzl.presenter.PersonalInfoPresenter;
import com.allavan.crmclientapp.android.modules.internet_of_vehicles.bean.TCarBean;
import com.allavan.crmclientapp.android.modules.jyfw.activity.HistoryRescueActivity;
import com.allavan.crmclientapp.android.modules.sz.activity.SettingActivity;
import com.allavan.crmclientapp.android.modules.wdac.activity.wdac_Activity;
import com.allavan.crmclientapp.android.modules.wxjdcx.activity.WXJDCXActivity;
import com.allavan.crmclientapp.android.modules.xsddcx.activity.XsddcxActivity;
import com.allavan.crmclientapp.android.modules.yy.activity.BookingActivity;
import com.allavan.crmclientapp.android.modules.zpcx.activity.ZPCXActivity;
import com.allavan.crmclientapp.android.modules.zpcx.activity.ZxingActivity;
import com.allavan.crmclientapp.android.util.ChooseCarPopuWindow;
import com.allavan.crmclientapp.android.util.utils.ClickUtils;
import com.allavan.crmclientapp.android.util.utils.DialogUtil;
import com.allavan.crmclientapp.android.util.utils.ImgUtil;
import com.allavan.crmclientapp.android.util.utils.T;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment implements UserInfoContract.View2, ChooseCarPopuWindow.SelectVin {
    private View rootView;

    private TextView nicknameText;
    private TextView signatureText;
    private ImageView avatarImage;

    private TextView bespeakCountText;
    private TextView vehicleCountText;
    private TextView rescueCountText;
    private PersonalInfoPresenter presenter;
    /**
     * Last record passed to showUserInfo. It is null until the first one arrives, and it is what
     * the edit action hands to updateUserInfo.
     */
    private NtspAppUserinfo userInfo;
    private TextView editCarText;
    private TextView myCarText;
    private TextView bookingText;
    private TextView fixText;
    private LinearLayout certificationLayout;

    private LinearLayout jylsLayout, hyfxLayout, orderLayout, zhengpinLayout, weixiuLayout;
    private LinearLayout fragmentParentLayout;
    private TextView wdjyJumpText;

    private LinearLayout wdxxLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_3, container, false);

        fixText = rootView.findViewById(R.id.fix);
        rescueCountText = rootView.findViewById(R.id.rescueCount);
        wdjyJumpText = rootView.findViewById(R.id.wdjy_jump);


        myCarText = (TextView) rootView.findViewById(R.id.tv_myCar);
        // The listeners on myCarText, bookingText and fixText start wdac_Activity, BookingActivity
        // and SettingActivity without the double-click guard that most other entries use.
        myCarText.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), wdac_Activity.class);
            startActivity(intent);
        });

        bookingText = (TextView) rootView.findViewById(R.id.wdyy_jump);
        bookingText.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), BookingActivity.class);
            startActivity(intent);
        });

        fixText.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), SettingActivity.class);
            startActivity(intent);
        });

        // The presenter is created here, before any listener that uses it is set. setView precedes
        // attachView so attachView can deliver results to this view.
        presenter = new PersonalInfoPresenter();
        presenter.setView(this);

        presenter.attachView();

        editCarText = rootView.findViewById(R.id.edit_cc);
        // Sends the record stored by showUserInfo, so a tap before any profile has loaded passes
        // null.
        editCarText.setOnClickListener(v -> {
            if (!ClickUtils.isFastDoubleClick()) {
                presenter.updateUserInfo(userInfo);
            }
        });

        jylsLayout = (LinearLayout) rootView.findViewById(R.id.ll_jyls);
        // The jyls layout and the wdjy jump text both open HistoryRescueActivity, and neither is
        // guarded against double clicks.
        jylsLayout.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), HistoryRescueActivity.class));
        });
        wdjyJumpText.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), HistoryRescueActivity.class));
        });
        hyfxLayout = (LinearLayout) rootView.findViewById(R.id.ll_hyfx);
        hyfxLayout.setOnClickListener(v -> {
            if (!ClickUtils.isFastDoubleClick()) {
                // Runtime permission checks apply from API 23 (VERSION_CODES.M) on; on older
                // releases storage access is granted at install time, so the share opens at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestStoragePermission();
                } else {
                    shareApp();
                }
            }

        });
        zhengpinLayout = (LinearLayout) rootView.findViewById(R.id.ll_zhengpin);
        zhengpinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastDoubleClick()) {
                    startScan();
                }
            }
        });
        weixiuLayout = (LinearLayout) rootView.findViewById(R.id.ll_weixiu);
        weixiuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastDoubleClick()) {
                    Intent serviceStatusIntent = new Intent(getActivity(), WXJDCXActivity.class);
                    startActivity(serviceStatusIntent);
                }
            }
        });
        certificationLayout = (LinearLayout) rootView.findViewById(R.id.realname_certification_ll);
        certificationLayout.setOnClickListener(v -> {
            if (!ClickUtils.isFastDoubleClick()) {
                presenter.release();
            }
        });

        wdxxLayout = rootView.findViewById(R.id.wdxx_layout);
        fragmentParentLayout = rootView.findViewById(R.id.fragment_partent_frag);
        wdxxLayout.setOnClickListener(v -> {
            presenter.cancelRequests();
        });

        nicknameText = rootView.findViewById(R.id.nicheng);
        signatureText = rootView.findViewById(R.id.qianming);
        avatarImage = rootView.findViewById(R.id.img_user);
        vehicleCountText = rootView.findViewById(R.id.userVehicleCount);
        bespeakCountText = rootView.findViewById(R.id.bespeakInfoCount);
        orderLayout = (LinearLayout) rootView.findViewById(R.id.ll_myOrder);
        orderLayout.setOnClickListener(v -> {
            if (!ClickUtils.isFastDoubleClick()) {
                startActivity(new Intent(getActivity(), XsddcxActivity.class));
            }
        });

        // Tapping either count number opens the same screens as myCarText and bookingText, but
        // these two listeners use the double-click guard.
        vehicleCountText.setOnClickListener(v -> {
            if (!ClickUtils.isFastDoubleClick()) {
                startActivity(new Intent(getActivity(), wdac_Activity.class));
            }
        });

        bespeakCountText.setOnClickListener(v -> {
            if (!ClickUtils.isFastDoubleClick()) {
                startActivity(new Intent(getActivity(), BookingActivity.class));
            }
        });

        return rootView;
    }


    /**
     * Set by showToast and cancelled by onSuccess; only the most recently created dialog is held.
     */
    private Dialog loadingDialog;

    /**
     * Passed to every share action. Success, failure and cancellation each show a toast, while
     * onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param share_media 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            T.showToastSafe("分享成功");

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            T.showToastSafe("分享失败");

        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

            T.showToastSafe("取消分享");
        }
    };


    private CompositeDisposable disposables;

    /**
     * Creates the container lazily on first use. This still works after onDestroyView has set it
     * back to null, because the next subscription gets a new container.
     */
    @Override
    public void addSubscription(Disposable subscription) {
        if (null == disposables) {
            disposables = new CompositeDisposable();
        }
        disposables.add(subscription);
    }


    @Override
    public void showUserInfo(NtspAppUserinfo userInfo) {
        this.userInfo = userInfo;
        if (userInfo.getNickName() == null || "".equals(userInfo.getNickName())) {
            nicknameText.setText("请设置昵称");
        } else {
            nicknameText.setText(userInfo.getNickName());
        }
        if (userInfo.getAutograph() == null || "".equals(userInfo.getAutograph())) {
            signatureText.setText("这个人很懒,什么也没留下");
        } else {
            signatureText.setText(userInfo.getAutograph());
        }
        if (userInfo.getPicUrl() == null || "".equals(userInfo.getPicUrl())) {
            avatarImage.setImageResource(R.mipmap.default_user_im);
        } else {
            ImgUtil.showCircle(getActivity(), userInfo.getPicUrl(), avatarImage);
        }
        vehicleCountText.setText(userInfo.getUserVehicleCount() == null ? "0" : userInfo.getUserVehicleCount());
        bespeakCountText.setText(userInfo.getBespeakInfoCount() == null ? "0" : userInfo.getBespeakInfoCount());
        rescueCountText.setText(userInfo.getRescueCount() == null ? "0" : userInfo.getRescueCount());

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            presenter.loadUserInfo();
        }
    }


    @Override
    public void onResume() {
        // Reloads on every resume, the first one included; the presenter was already attached in
        // onCreateView.
        super.onResume();
        presenter.loadUserInfo();
    }


    @Override
    public void showError(String msg) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void setPresenter(UserInfoContract.Presenter contractPresenter) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void onSuccess() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    @Override
    public void showToast(String msg) {
        loadingDialog = DialogUtil.loading(getActivity(), msg);
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * Builds the shared link as a UMWeb for a fixed address with the launcher icon as its
     * thumbnail, then opens a ShareAction with empty text.
     */
    private void shareApp() {
        UMImage image = new UMImage(getActivity(), R.mipmap.desktop_launcher);//资源文件
        UMWeb web = new UMWeb("https://app.example/appportal/#/download?appId=0");
        web.b("狮友汇");
        web.setThumb(image);
        web.a("狮友汇");

        // The panel offers QQ, WEIXIN and WEIXIN_CIRCLE, and each outcome is reported to
        // shareListener.
        new ShareAction(getActivity())
                .withText("")
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .setCallback(shareListener)
                .open();
    }


    /**
     * Requests only the storage permissions still missing, under request code 1; if READ and WRITE
     * are both granted, the list stays empty and shareApp runs directly. Example: with read
     * granted and write denied, the request holds one entry, WRITE_EXTERNAL_STORAGE.
     */
    private void requestStoragePermission() {
        List<String> list = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!list.isEmpty()) {  //申请的集合不为空时，表示有需要申请的权限
            requestPermissions(list.toArray(new String[list.size()]), 1);  //开始申请权限
        } else {
            shareApp();
        }
    }


    /**
     * Collects whichever of the five permissions are missing and requests them under code 2. With
     * none missing, it starts ZxingActivity for a result under request code 1122, which
     * onActivityResult matches.
     */
    private void startScan() {
        List<String> list = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            list.add(Manifest.permission.CAMERA);
        }
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.VIBRATE) != PackageManager.PERMISSION_GRANTED) {
            list.add(Manifest.permission.VIBRATE);
        }
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WAKE_LOCK) != PackageManager.PERMISSION_GRANTED) {
            list.add(Manifest.permission.WAKE_LOCK);
        }
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!list.isEmpty()) {  //申请的集合不为空时，表示有需要申请的权限
            requestPermissions(list.toArray(new String[list.size()]), 2);  //开始申请权限
        } else {  //所有权限都已经授权过了，可以直接去扫码识别了
            Intent intent = new Intent(getActivity(), ZxingActivity.class);
            // The configuration travels under the key "zxingConfig"; the identical block in
            // onRequestPermissionsResult must be kept in step with this one.
            ZxingConfig config = new ZxingConfig();
            config.c(false);
            config.d(true);
            config.b(true);
            config.b(R.color.colorPrimary);
            config.a(R.color.colorPrimary);
            config.a(true);
            intent.putExtra("zxingConfig", config);
            startActivityForResult(intent, 1122);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1:
                if (grantResults.length > 0) {
                    boolean allGranted = true;
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            allGranted = false;
                            break;
                        }
                    }
                    if (allGranted) {
                        shareApp();
                    } else {
                        T.showToastSafe("请先授权");
                    }
                }
                break;
            case 2:
                if (grantResults.length > 0) {
                    boolean allGranted = true;
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            allGranted = false;
                            break;
                        }
                    }
                    if (allGranted) {
                        Intent intent = new Intent(getActivity(), ZxingActivity.class);
                        ZxingConfig config = new ZxingConfig();
                        config.c(false);
                        config.d(true);
                        config.b(true);
                        config.b(R.color.colorPrimary);
                        config.a(R.color.colorPrimary);
                        config.a(true);
                        intent.putExtra("zxingConfig", config);
                        startActivityForResult(intent, 1122);
                    } else {
                        T.showToastSafe("请先授权");
                    }
                }
                break;
        }
    }

    @Override
    public void showCarInfo(TCarBean tCarBean) {
        ChooseCarPopuWindow.showData(tCarBean, getActivity(), fragmentParentLayout, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request 1122 is handled. The text read from "codedContent"
        // is forwarded to ZPCXActivity as the "number" extra, and a cancelled scan or a null data
        // intent does nothing.
        if (requestCode == 1122 && resultCode == Activity.RESULT_OK) { //RESULT_OK = -1
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                Log.e("1122", content);
                Intent dealt = new Intent(getActivity(), ZPCXActivity.class);
                dealt.putExtra("number", content);
                startActivity(dealt);
            }

        }

    }

    @Override
    public void onDestroyView() {
        // Disposes every subscription gathered by addSubscription and drops the container, so none
        // outlives the view; the next addSubscription creates a new container.
        super.onDestroyView();
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();//回收所有的subscription
            disposables = null;
        }
    }

    @Override
    public void getSelectVin(String vin) {
        Intent dealt = new Intent(getActivity(), CertificationActivity.class);
        dealt.putExtra("vin", vin);
        startActivity(dealt);
    }

}
