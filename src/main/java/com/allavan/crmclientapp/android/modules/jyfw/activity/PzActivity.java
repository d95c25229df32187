/*
 * Manages up to three photos for one shot type of a PicInfo. The user adds photos by camera or
 * gallery through the TakePhoto library and can delete selected ones. choicePics backs the grid:
 * it holds the stored photos followed by a placeholder with url "0" whenever fewer than three are
 * present. Tapping the placeholder opens a bottom sheet that starts capture or picking.
 * takeSuccess adds each new photo before the last entry, and deleteSelectedPics removes the
 * checked ones. Leaving by either back route strips the placeholder and writes the remaining count
 * and paths into picInfo, which is returned with result code 100.
 */
package com.allavan.crmclientapp.android.modules.jyfw.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.jyfw.adapter.ChoicePicAdapter;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.ChoicePic;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.PicInfo;
import com.allavan.crmclientapp.android.util.utils.T;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.PermissionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * TakePhotoActivity provides getTakePhoto and the takeSuccess, takeFail and takeCancel callbacks.
 * This class also overrides invoke so that TakePhoto calls pass through PermissionManager checks.
 */
public class PzActivity extends TakePhotoActivity implements TakePhoto.TakeResultListener {
    private LinearLayout backLayout, submitLayout;
    private TextView titleView;
    private GridView gridView;

    private Dialog pickDialog;
    private InvokeParam invokeParam;
    private PicInfo picInfo;
    private List<ChoicePic> choicePics = new ArrayList<>();
    private ChoicePicAdapter picAdapter;
    /**
     * This one instance is added wherever the add tile is needed, so remove(placeholderPic) can
     * find it again in both back handlers.
     */
    private ChoicePic placeholderPic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_pz);

        initPicList();

        initViews();
    }

    private void initPicList() {
        placeholderPic = new ChoicePic("0", false);

        picInfo = (PicInfo) getIntent().getSerializableExtra("PicInfo");
        // The index is the number of stored photos. That many paths are added in order, plus a
        // trailing placeholder unless all three slots are filled. Example: index 2 gives [path1,
        // path2, placeholder]. Any value other than 0 to 3 leaves the list empty.
        switch (picInfo.getIndex()){
            case 0:
                choicePics.add(placeholderPic);
                break;
            case 1:
                ChoicePic  choicePic1 = new ChoicePic(picInfo.getPicPath1(),false);
                choicePics.add(choicePic1);
                choicePics.add(placeholderPic);
                break;
            case 2:
                ChoicePic  choicePic2 = new ChoicePic(picInfo.getPicPath1(),false);
                ChoicePic  choicePic3 = new ChoicePic(picInfo.getPicPath2(),false);
                choicePics.add(choicePic2);
                choicePics.add(choicePic3);
                choicePics.add(placeholderPic);
                break;
            case 3:
                ChoicePic  choicePic4 = new ChoicePic(picInfo.getPicPath1(),false);
                ChoicePic  choicePic5 = new ChoicePic(picInfo.getPicPath2(),false);
                ChoicePic  choicePic6 = new ChoicePic(picInfo.getPicPath3(),false);
                choicePics.add(choicePic4);
                choicePics.add(choicePic5);
                choicePics.add(choicePic6);
                break;
            default:
                break;
        }
    }

    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        // Same result building as onBackPressed: drop the placeholder, then record the count and
        // the paths in order. Example: [a, b, placeholder] becomes index 2 with picPath1=a and
        // picPath2=b. Paths beyond the count keep their previous values.
        backLayout.setOnClickListener((v) -> {
            Intent intent = new Intent();
            choicePics.remove(placeholderPic);
            switch (choicePics.size()){
                case 0:
                    picInfo.setIndex(0);
                    break;
                case 1:
                    picInfo.setIndex(1);
                    picInfo.setPicPath1(choicePics.get(0).getPicUrl());
                    break;
                case 2:
                    picInfo.setIndex(2);
                    picInfo.setPicPath1(choicePics.get(0).getPicUrl());
                    picInfo.setPicPath2(choicePics.get(1).getPicUrl());
                    break;
                case 3:
                    picInfo.setIndex(3);
                    picInfo.setPicPath1(choicePics.get(0).getPicUrl());
                    picInfo.setPicPath2(choicePics.get(1).getPicUrl());
                    picInfo.setPicPath3(choicePics.get(2).getPicUrl());
                    break;
                default:
                    break;
            }
            intent.putExtra("picInfo",picInfo);
            // The caller receives result code 100 with the updated PicInfo under "picInfo".
            setResult(100,intent);
            finish();
        });

        titleView = (TextView) findViewById(R.id.tv_layer_head);
        // The shot type picks the title: 0 position (front), 1 position (rear), 2 side, 3
        // collision point, 4 brake marks, 5 wheel position. Any other state leaves the title
        // unset.
        switch (picInfo.getState()){
            case 0:
                titleView.setText("拍位置（前）");
                break;
            case 1:
                titleView.setText("拍位置（后）");
                break;
            case 2:
                titleView.setText("拍侧面");
                break;
            case 3:
                titleView.setText("拍碰撞点");
                break;
            case 4:
                titleView.setText("拍刹车痕迹");
                break;
            case 5:
                titleView.setText("拍车轮位");
                break;
            default:
                break;
        }

        gridView = (GridView) findViewById(R.id.gv_pz);
        picAdapter = new ChoicePicAdapter(PzActivity.this,choicePics);
        gridView.setAdapter(picAdapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // Only the placeholder (url "0") opens the source sheet. Tapping a real photo does
            // nothing here.
            if (choicePics.get(position).getPicUrl().equals("0")){
                pickDialog.show();
            }
        });

        submitLayout = (LinearLayout) findViewById(R.id.ll_sc);
        submitLayout.setOnClickListener((v) -> {
            deleteSelectedPics();
        });

        initPickDialog();
    }

    private void initPickDialog() {
        //底部弹出来的DiaLog
        pickDialog = new Dialog(this, R.style.BottomAnimDialogStyle);
        pickDialog.setCanceledOnTouchOutside(true);
        pickDialog.setCancelable(true);
        // Bottom gravity, full width and wrap-content height make the dialog show as a sheet along
        // the bottom edge.
        Window window = pickDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        View contentView = View.inflate(this, R.layout.bottom_anim_dialog_layout, null);
        contentView.findViewById(R.id.tv_item1).setOnClickListener((v) -> {
            // The first item starts the camera, the second opens the document picker, and the
            // third only closes the sheet.
            startTakePhoto(1);
            pickDialog.dismiss();
        });
        contentView.findViewById(R.id.tv_item2).setOnClickListener((v) -> {
            startTakePhoto(0);
            pickDialog.dismiss();
        });
        contentView.findViewById(R.id.tv_item3).setOnClickListener((v) -> {
            pickDialog.dismiss();
        });
        window.setContentView(contentView);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The list always ends with the placeholder unless it holds three photos. So size 2 means one
     * photo, and size 3 means either two photos plus the placeholder or three photos. Size 1 holds
     * only the placeholder and has nothing to delete.
     */
    private void deleteSelectedPics() {
        boolean isSelected = false;
        for (int i = 0; i < choicePics.size(); i++) {
            if (choicePics.get(i).isSelected()) {
                isSelected = true;
            }
        }

        // With nothing checked, a "please select a photo first" toast is shown and the list is
        // left unchanged.
        if (!isSelected) {
            T.showToastSafe("请先选中照片");
            return;
        }

        switch (choicePics.size()){
            case 2:
                if (choicePics.get(0).isSelected()) {
                    choicePics.remove(0);
                }
                break;
            case 3:
                // When three photos fill the list, the placeholder is appended first so the add
                // tile comes back. Removal then runs from the highest index down, so an earlier
                // removal never shifts a position that is yet to be checked. Example: [a, b*, c]
                // becomes [a, b*, c, placeholder] and then [a, c, placeholder].
                if (!choicePics.get(2).getPicUrl().equals("0")){
                    choicePics.add(placeholderPic);
                    if (choicePics.get(2).isSelected()) {choicePics.remove(2);}
                    if (choicePics.get(1).isSelected()) {choicePics.remove(1);}
                    if (choicePics.get(0).isSelected()) {choicePics.remove(0);}
                }else {
                    if (choicePics.get(1).isSelected()) {choicePics.remove(1);}
                    if (choicePics.get(0).isSelected()) {choicePics.remove(0);}
                }
                break;
            default:
                break;
        }
        picAdapter.notifyDataSetChanged();
        T.showToastSafe("删除成功");
    }

    /**
     * Zero opens the document picker and any other value opens the camera. Both crop to a square
     * 800:800 aspect with TakePhoto's own cropper and write to a new file under temp in external
     * storage, named by the current time in milliseconds.
     */
    private void startTakePhoto(int i) {
        TakePhoto takePhoto = getTakePhoto();

        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setAspectX(800).setAspectY(800);
        builder.setWithOwnCrop(true);

        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");

        // If the folder is missing and cannot be created, only a toast is shown, and the photo
        // request still goes ahead.
        if (!file.getParentFile().exists()) if (!file.getParentFile().mkdirs()) {
            T.showToastSafe("文件目录创建失败");
        }

        Uri imageUri = Uri.fromFile(file);

        // Compression limits passed to TakePhoto: 100 * 1024 = 102400 for size and 400 for pixels.
        int size = 100 * 1024;
        int width = 400;
        CompressConfig config = new CompressConfig.Builder().setMaxSize(size).setMaxPixel(width).create();
        takePhoto.onEnableCompress(config, true);

        if (i == 0) {
            //选择图片来源
            takePhoto.onPickFromDocumentsWithCrop(imageUri, builder.create());
        } else {
            takePhoto.onPickFromCaptureWithCrop(imageUri, builder.create());
        }
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);

        // Only the first image of the result is used.
        String filePath = result.getImages().get(0).getOriginalPath();

        //照片插入到最后一位之前
        choicePics.add(choicePics.size()-1,new ChoicePic(filePath,false));

        // Inserting before the last entry keeps the placeholder at the end. If the new photo fills
        // the third slot, the list reaches four and the placeholder at index 3 is dropped.
        // Example: [a, b, placeholder] plus c gives [a, b, c, placeholder], then [a, b, c].
        if (choicePics.size() == 4){
            choicePics.remove(3);
        }

        picAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto store its pending-request state in the same bundle as the activity's own
        // state.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Converts the grant results into a permission type. PermissionManager then resumes or
        // reports the call that invoke stored in invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // WAIT means a permission request is pending. The call is kept so that
        // onRequestPermissionsResult can continue it later.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onBackPressed() {
        // Mirrors the back-layout handler. super is not called, so the result is always set before
        // finish() closes the screen.
        Intent intent = new Intent();
        choicePics.remove(placeholderPic);
        switch (choicePics.size()){
            case 0:
                picInfo.setIndex(0);
                break;
            case 1:
                picInfo.setIndex(1);
                picInfo.setPicPath1(choicePics.get(0).getPicUrl());
                break;
            case 2:
                picInfo.setIndex(2);
                picInfo.setPicPath1(choicePics.get(0).getPicUrl());
                picInfo.setPicPath2(choicePics.get(1).getPicUrl());
                break;
            case 3:
                picInfo.setIndex(3);
                picInfo.setPicPath1(choicePics.get(0).getPicUrl());
                picInfo.setPicPath2(choicePics.get(1).getPicUrl());
                picInfo.setPicPath3(choicePics.get(2).getPicUrl());
                break;
            default:
                break;
        }
        intent.putExtra("picInfo",picInfo);
        setResult(100,intent);
        finish();
    }
}
