/*
 * Collects three identity photos for a vehicle's real-name certification and submits them together
 * with the vehicle vin. Tapping one of the three image slots records the slot in photoType and
 * opens a bottom sheet. The chosen option starts a TakePhoto capture or document pick with
 * cropping and compression. takeSuccess then shows the picture in that slot and keeps it as a
 * single-line Base64 string. The confirm button checks the vin and all three strings before
 * passing them to RealNameSubmitPresenter in a sorted map, and showCertificationSuccess sets
 * certified, which changes what leaving the screen reports.
 */
package com.allavan.crmclientapp.android.modules.certification.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.d.e;
import cn.droidlover.xdroidmvp.e.b_2.c_2;
import cn.droidlover.xdroidmvp.mvp.h;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.basecopy.BaseCopyActivity;
import com.allavan.crmclientapp.android.modules.certification.present.RealNameSubmitPresenter;
import com.allavan.crmclientapp.android.util.ImageUtils;
import com.allavan.crmclientapp.android.util.utils.Constant;
import com.allavan.crmclientapp.android.util.utils.DialogUtil;
import com.allavan.crmclientapp.android.util.utils.ScreenUtil;
import com.allavan.crmclientapp.android.util.utils.T;
import com.allavan.crmclientapp.android.util.utils.UIUtils;
import com.flyco.roundview.RoundTextView;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import rx.subscriptions.CompositeSubscription;

import java.io.File;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Implements TakeResultListener to receive the outcome of each photo pick, and InvokeListener so
 * every TakePhoto call goes through a runtime-permission check first.
 */
public class RealNameCertificationActivity extends BaseCopyActivity implements TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Slot the next photo result is written to: 0 is the ID front, 1 the ID back and 2 the
     * hand-held photo. onViewClicked sets it before the dialog opens, and takeSuccess reads it
     * when the result arrives.
     */
    private int photoType = 0;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.success_invisiable_ll)
    LinearLayout successInisiableLl;
    @BindView(R.id.tv_layer_head)
    TextView tvLayerHead;
    @BindView(R.id.farm_input_save)
    TextView farmInputSave;
    @BindView(R.id.navigation_user_layout)
    LinearLayout navigationUserLayout;
    @BindView(R.id.take_face_im)
    ImageView takeFaceIm;
    @BindView(R.id.take_back_im)
    ImageView takeBackIm;
    @BindView(R.id.example_im)
    ImageView exampleIm;
    @BindView(R.id.photo_in_hand_im)
    ImageView photoInHandIm;
    @BindView(R.id.confirm_realname_tv)
    RoundTextView confirmRealnameTv;
    @BindView(R.id.certification_success_im)
    ImageView certificationSuccessIm;
    @BindView(R.id.ok_text)
    TextView okText;
    @BindView(R.id.i_know_now_tv)
    RoundTextView iKnowNowTv;
    @BindView(R.id.certification_success_rl)
    RelativeLayout certificationSuccessRl;
    @BindView(R.id.head_layout)
    LinearLayout headLayout;
    /**
     * Set only by showCertificationSuccess. Once true, leaving the screen reports
     * CERTIFICATION_SUCCESS and skips the leave confirmation.
     */
    private boolean certified = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_realname_certification;
    }

    @Override
    protected String getTitleText() {
        return "实名认证(上传照片)";
    }

    @Override
    protected h createPresenter(CompositeSubscription args) {
        // The confirm branch of onViewClicked casts getPresenter() to RealNameSubmitPresenter, so
        // any override of createSubmitPresenter must return that type or a subclass of it.
        return createSubmitPresenter(args);
    }

    @Override
    protected void initData() {
        tvLayerHead.setText("实名认证");
        // May be absent from the intent; the confirm branch checks it before anything is
        // submitted.
        vin = getIntent().getStringExtra("vin");
        // All four image views get the same height from adjustImageHeight, so the grid rows line
        // up.
        adjustImageHeight(takeFaceIm);
        adjustImageHeight(takeBackIm);
        adjustImageHeight(exampleIm);
        adjustImageHeight(photoInHandIm);
    }

    protected RealNameSubmitPresenter createSubmitPresenter(CompositeSubscription args) {
        return new RealNameSubmitPresenter();
    }

    /**
     * Stored only when the permission check returns WAIT, so that onRequestPermissionsResult can
     * resume the pending TakePhoto call.
     */
    private InvokeParam invokeParam;
    private TakePhoto takePhoto;
    // 用户车辆 vin
    private String vin;

    // 身份证正面照
    private String faceBase64;
    // 身份证反面照
    private String backBase64;
    // 手持身份证正面照
    private String handBase64;
    private Dialog dialog;

    @Override
    public void takeSuccess(TResult result) {
        switch (photoType) {
            case 0: {
                // Only the first image of the result is used; an empty image list would make
                // get(0) throw.
                String imgUrl = result.getImages().get(0).getOriginalPath();
                e.a().c(takeFaceIm, imgUrl);
                //bitmap 转 base64
                faceBase64 = ImageUtils.bitmapToString(imgUrl).replaceAll("\r\n", "").replaceAll("\r", "").replaceAll("\n", "");
                break;
            }
            case 1: {
                String imgUrl = result.getImages().get(0).getOriginalPath();
                e.a().c(takeBackIm, imgUrl);
                //bitmap 转 base64
                backBase64 = ImageUtils.bitmapToString(imgUrl).replaceAll("\r\n", "").replaceAll("\r", "").replaceAll("\n", "");
                break;
            }
            case 2: {
                String imgUrl = result.getImages().get(0).getOriginalPath();
                e.a().c(photoInHandIm, imgUrl);
                //bitmap 转 base64
                handBase64 = ImageUtils.bitmapToString(imgUrl).replaceAll("\r\n", "").replaceAll("\r", "").replaceAll("\n", "");
                break;
            }
            // onViewClicked only ever sets 0, 1 or 2, so this branch stores nothing.
            default:
                break;
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // No photo field changes here, so a picture taken earlier for the slot is kept.
        T.showToastSafe(msg);
    }

    @Override
    public void takeCancel() {
        T.showToastSafe("取消");
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {

        // Asks for the permissions that the specific TakePhoto method being invoked needs.
        PermissionManager.TPermissionType type = PermissionManager
                .checkPermission(TContextWrap.of(this), invokeParam.getMethod());

        // WAIT means a system permission request is still open, so the call is parked until
        // onRequestPermissionsResult arrives.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    public TakePhoto getTakePhoto() {
        // Created lazily and bound through TakePhotoInvocationHandler with this activity as
        // listener, so each call is routed through invoke() for the permission check.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto restores its own saved state before super.onCreate runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto store its own state in the same bundle as the activity.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto turns the camera, picker or crop result into a call to takeSuccess, takeFail
        // or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void adjustImageHeight(ImageView imageView) {
        // Only the height is changed; the width is left to the layout. For example, a 1080 px
        // screen at density 3 gives 1080 - 120 = 960, half is 480, and the height is 480 * 8 / 13
        // = 295 after integer division.
        int screenWidth = ScreenUtil.getScreenWidth(this) - UIUtils.dip2px(40);
        int imgWidth = screenWidth / 2;
        int imgHeight = imgWidth * 8 / 13;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = imgHeight;
        imageView.setLayoutParams(layoutParams);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The saved invokeParam lets handlePermissionsResult resume or report the call that was
        // waiting for permission.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    private void showPhotoDialog() {
        // Uses its own bottom style and animation so it slides up as an action sheet.
        dialog = new Dialog(this, R.style.BottomAnimDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);

        final View view = View.inflate(this, R.layout.bottom_anim_dialog_layout, null);
        // The first item calls pickPhoto(1), which uses the camera. Dismissing the dialog leaves
        // photoType unchanged.
        view.findViewById(R.id.tv_item1).setOnClickListener(v -> {
            pickPhoto(1);
            dialog.dismiss();
        });

        // The second item calls pickPhoto(0), which uses the document picker.
        view.findViewById(R.id.tv_item2).setOnClickListener(v -> {
            pickPhoto(0);
            dialog.dismiss();
        });

        // The third item only closes the sheet, so no pick starts.
        view.findViewById(R.id.tv_item3).setOnClickListener(v -> {
            dialog.dismiss();
        });

        window.setContentView(view);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full screen width and the content's height.
        window.setLayout(-1, -2);
        dialog.show();
    }

    private void pickPhoto(int i) {
        TakePhoto takePhoto = getTakePhoto();
        CropOptions.Builder builder = new CropOptions.Builder();

        int photoWidth = 1280;
        // 1280 * 5 / 8 = 800, so the crop frame is fixed at an 8:5 aspect ratio.
        int photoHeight = photoWidth * 5 / 8;
        builder.setAspectX(photoWidth).setAspectY(photoHeight);
        builder.setWithOwnCrop(true);

        // Every call gets a new file under realname on external storage, named by the current time
        // in milliseconds.
        File file = new File(Environment.getExternalStorageDirectory(), "/realname/" + System.currentTimeMillis() + ".jpg");
        // If the directory is missing and cannot be created, a toast is shown but the pick still
        // starts with this uri.
        if (!file.getParentFile().exists() && !file.getParentFile().mkdirs()) {
            T.showToastSafe("文件目录创建失败");
        }
        Uri imageUri = Uri.fromFile(file);
        //设置压缩参数
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(100 * 1024)
                .setMaxPixel(400)
                .create();
        takePhoto.onEnableCompress(config, true);
        // 0 picks from documents; any other value captures with the camera. Both paths crop with
        // the same options.
        if (i == 0) {
            takePhoto.onPickFromDocumentsWithCrop(imageUri, builder.create());
        } else {
            takePhoto.onPickFromCaptureWithCrop(imageUri, builder.create());
        }
    }

    @OnClick({R.id.back_layout, R.id.take_face_im, R.id.take_back_im, R.id.example_im, R.id.photo_in_hand_im,
            R.id.confirm_realname_tv, R.id.i_know_now_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exitCertification();
                break;
            case R.id.take_face_im:
                // photoType must be set before the dialog opens, because takeSuccess reads it when
                // the result arrives.
                photoType = 0;
                showPhotoDialog();
                break;
            case R.id.take_back_im:
                photoType = 1;
                showPhotoDialog();
                break;
            case R.id.example_im:
                T.showToastSafe("手持示例");
                break;
            case R.id.photo_in_hand_im:
                photoType = 2;
                showPhotoDialog();
                break;
            case R.id.confirm_realname_tv:
                // Checks run in order (vin, front, back, hand-held). The first one that fails
                // shows its toast and returns, so nothing is submitted.
                if (c_2.a(vin)) {
                    T.showToastSafe("暂未选择车辆");
                    return;
                }
                if (c_2.a(faceBase64)) {
                    T.showToastSafe("请选择身份证正面照");
                    return;
                }
                if (c_2.a(backBase64)) {
                    T.showToastSafe("请选择身份证背面照");
                    return;
                }
                if (c_2.a(handBase64)) {
                    T.showToastSafe("请选择手持正面照");
                    return;
                }
                // TreeMap orders the keys alphabetically, giving facepic, pic1, pic2, vin in the
                // map passed to the presenter.
                SortedMap<String, Object> params = new TreeMap<>();
                params.put("pic1", faceBase64);
                params.put("pic2", backBase64);
                params.put("facepic", handBase64);
                params.put("vin", vin);
                ((RealNameSubmitPresenter) getPresenter()).submitCertification(params);
                break;
            case R.id.i_know_now_tv:
                // This button sits on the success panel; it reports success to the caller before
                // closing.
                setResult(Constant.CERTIFICATION_SUCCESS);
                finish();
                break;
        }
    }

    /**
     * Hides the header and the upload area and shows the success panel. Setting certified changes
     * what exitCertification and onBackPressed report.
     */
    public void showCertificationSuccess() {
        certified = true;
        certificationSuccessRl.setVisibility(View.VISIBLE);
        headLayout.setVisibility(View.GONE);
        successInisiableLl.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back behaves the same as the back layout, so the leave confirmation also applies here.
        exitCertification();
    }

    private void exitCertification() {
        // The confirmation is asked only when not yet certified and the c_2.a check is false for
        // at least one of the three photo strings. Confirming finishes without setting a result.
        if ((!c_2.a(faceBase64) || !c_2.a(backBase64) || !c_2.a(handBase64)) && !certified) {
            DialogUtil.showBasicDialog(this, "提示", "确定退出实名认证?",
                    (dialog, confirm) -> {
                        if (confirm) {
                            finish();
                        } else {
                            dialog.dismiss();
                        }
                    });
        } else {
            // Without pending photos, the screen closes at once, and reports CERTIFICATION_SUCCESS
            // only if certification succeeded.
            if (certified) {
                setResult(Constant.CERTIFICATION_SUCCESS);
                finish();
            } else {
                finish();
            }
        }
    }
}
