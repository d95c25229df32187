/*
 * Shows a car-maintenance screen with oil mileage, gasoline days, mileage and a score, filled in
 * when the presenter calls showCarCare through the View2 contract. onCreate builds the views
 * first, then creates the presenter, gives it this activity and attaches it, and onDestroy
 * detaches it. Tapping the maintenance row asks for confirmation and calls
 * presenter.confirmCarCare, and the outcome comes back through showMessage. The share button
 * checks storage permissions on Android 6.0 (M) and later, then opens a share panel for QQ, WeChat
 * and WeChat Moments with a web link. The booking button opens ReservationMaintenanceActivity.
 */
package com.allavan.crmclientapp.android.modules.acbd;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.BaseActivity;
import com.allavan.crmclientapp.android.modules.acbd.contract.CarCareContract;
import com.allavan.crmclientapp.android.modules.acbd.model.CarCareInfo;
import com.allavan.crmclientapp.android.modules.carcare.presenter.CarCarePresenter;
import com.allavan.crmclientapp.android.modules.acbd.weight.ReviseCarCareScoreView;
import com.allavan.crmclientapp.android.modules.wxby.activity.ReservationMaintenanceActivity;
import com.allavan.crmclientapp.android.util.utils.ClickUtils;
import com.allavan.crmclientapp.android.util.utils.DialogUtil;
import com.allavan.crmclientapp.android.util.utils.T;
import com.allavan.crmclientapp.android.widget.LoadingDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

/**
 * 爱车保养界面
 */
public class CarCareActivity extends BaseActivity implements CarCareContract.View2 {

    private ReviseCarCareScoreView scoreView;
    private RelativeLayout backLayout;
    private LinearLayout shareLayout;
    private LinearLayout carCareLayout;
    private TextView gasolineView;
    private TextView oilView;
    private TextView lengthView;
    private TextView bookingView;

    /**
     * Created in onCreate after initViews, so it exists before any click handler can use it, and
     * it is detached in onDestroy.
     */
    private CarCarePresenter presenter;
    /**
     * Built in initViews, and showLoading and hideLoading only show or dismiss this one dialog, so
     * initViews must run before the presenter gets this view.
     */
    private LoadingDialog loadingDialog;

    /**
     * Callback for the share panel opened in shareApp; every outcome except start shows a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            T.showToastSafe("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            T.showToastSafe("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            T.showToastSafe("取消分享");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_care);
        // Runs before the presenter is created so that loadingDialog and all views are set before
        // the presenter is given this view.
        initViews();
        presenter = new CarCarePresenter();
        presenter.setView(this);
        presenter.attachView();
        presenter.hideLoading();
    }

    @Override
    protected String getPageTitle() {
        return "爱车保养";
    }

    private void initViews() {
        scoreView = (ReviseCarCareScoreView) findViewById(R.id.score_view);
        carCareLayout = (LinearLayout) findViewById(R.id.ll_set_car_care);
        // The dialog is dismissed on either answer, and confirmCarCare is called only when the
        // user confirms.
        carCareLayout.setOnClickListener(view -> DialogUtil.showBasicDialog(CarCareActivity.this, null,
                "您是否已为爱车进行了保养？", (dialog, confirm) -> {
                    dialog.dismiss();
                    if (confirm) {
                        presenter.confirmCarCare();
                    }
                }));
        backLayout = (RelativeLayout) findViewById(R.id.rlBack);
        backLayout.setOnClickListener(view -> finish());
        shareLayout = (LinearLayout) findViewById(R.id.llShare);
        lengthView = (TextView) findViewById(R.id.tvLength);
        gasolineView = (TextView) findViewById(R.id.tvGasoline);
        oilView = (TextView) findViewById(R.id.tvOil);
        // Clicks flagged by ClickUtils.isFastDoubleClick are dropped. From Android 6.0 on, storage
        // permissions are checked at run time before sharing, while older versions grant them at
        // install, so those share at once.
        shareLayout.setOnClickListener(view -> {
            if (!ClickUtils.isFastDoubleClick()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestStoragePermissions();
                } else {
                    shareApp();
                }
            }
        });
        bookingView = (TextView) findViewById(R.id.tv_booking_car_care);
        bookingView.setOnClickListener(view -> startActivity(new Intent(CarCareActivity.this,
                ReservationMaintenanceActivity.class)));
        loadingDialog = new LoadingDialog(CarCareActivity.this, R.style.basic_dialog,
                "正在加载中...");
    }

    /**
     * Collects only the storage permissions not yet granted. If none are missing it shares
     * straight away; otherwise it requests the missing ones with request code 1, and
     * onRequestPermissionsResult carries on from there.
     */
    private void requestStoragePermissions() {
        List<String> permissions = new ArrayList<>();

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (permissions.isEmpty()) {
            // 如果所有的权限都授予了, 直接分享.
            shareApp();
        } else {
            // 向用户请求权限.
            String[] permissionArray = new String[permissions.size()];
            permissions.toArray(permissionArray);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(permissionArray, 1);
            }
        }
    }

    /**
     * Builds a web link with the launcher icon as its thumbnail and opens the share panel limited
     * to QQ, WeChat and WeChat Moments, with results going to shareListener.
     */
    private void shareApp() {
        UMImage thumb = new UMImage(CarCareActivity.this, R.mipmap.desktop_launcher);
        UMWeb umWeb = new UMWeb(
                "https://portal.example/appportal/#/download?appId=0");
        umWeb.b("狮友汇");
        umWeb.setThumb(thumb);
        umWeb.a("狮友汇");

        new ShareAction(CarCareActivity.this).withText("")
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(umWeb).setCallback(shareListener).open();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1, from requestStoragePermissions, is handled. An empty result array
        // does nothing, and a single denied permission returns without sharing.
        if (requestCode == 1 && grantResults.length > 0) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            shareApp();
        }
    }

    @Override
    public void setPresenter(CarCareContract.Presenter presenter) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showCarCare(CarCareInfo info) {
        // Each field is applied only when non-empty, so a missing value leaves the old text in
        // place; for example, oilMileage "5000" shows as "5000km".
        if (!TextUtils.isEmpty(info.getOilMileage())) {
            oilView.setText(info.getOilMileage() + "km");
        }
        if (!TextUtils.isEmpty(info.getGasolineDays())) {
            gasolineView.setText(info.getGasolineDays() + "天");
        }
        if (!TextUtils.isEmpty(info.getScore())) {
            // The score string must be a decimal integer, because Integer.valueOf throws
            // NumberFormatException for a value such as "85.5".
            scoreView.setScore(Integer.valueOf(info.getScore()));
        }
        if (!TextUtils.isEmpty(info.getMileage())) {
            lengthView.setText(info.getMileage() + "km");
        }
        if (!TextUtils.isEmpty(info.getStatus())) {
            // Status "0" shows the confirm row and "1" hides it; any other value leaves its
            // visibility unchanged.
            switch (info.getStatus()) {
                case "0":
                    carCareLayout.setVisibility(View.VISIBLE);
                    break;
                case "1":
                    carCareLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // Only the exact message "成功" hides the confirm row without a toast; any other text is
        // shown as a toast.
        if ("成功".equals(message)) {
            carCareLayout.setVisibility(View.GONE);
        } else {
            T.showToastSafe(message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate so the presenter no longer holds this activity as its
        // view.
        presenter.detachView();
    }
}
