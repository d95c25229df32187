/*
 * Lets the user build a short list of photos for one shooting state, adding each one from the
 * camera or the document picker with a square crop and compression, and deleting selected ones
 * from a grid. The starting photos and the limit come from the intent as a PicInfo and an int
 * under "PicCount". loadPicList turns them into picList, which the grid adapter also reads, and
 * every later step edits that list in place and then calls notifyDataSetChanged. While fewer
 * photos than the limit are present, picList ends with a placeholder whose URL is "0". Tapping the
 * placeholder opens a bottom dialog that starts TakePhoto, and the result arrives in takeSuccess.
 * Leaving by the back area or the back key writes the remaining photos into the PicInfo and
 * returns it with result code 100.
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
import android.view.ViewGroup;
import android.view.Window;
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
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.PermissionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 拍照上传
 */
public class CopyPzActivity extends TakePhotoActivity implements TakePhoto.TakeResultListener {

    private LinearLayout backLayout;//返回
    private LinearLayout deleteLayout;//删除
    private TextView headerText;//头部文字
    private GridView picGrid;//需要拍照的照片显示GridView

    /**
     * Real photos in display order, followed by addPlaceholder whenever another photo may still be
     * added. The grid adapter reads this same list, so each change must be followed by
     * notifyDataSetChanged.
     */
    private List<ChoicePic> picList = new ArrayList<>();//照片链接集合
    private ChoicePicAdapter picAdapter;//adapter
    /**
     * Its URL "0" is the marker that the grid click, delete and exit code look for. This one
     * instance is reused everywhere.
     */
    private ChoicePic addPlaceholder;//用来显示添加按钮的占位对象
    /**
     * Read once from the "PicCount" extra, it sets the photo limit: 0 allows three, 1 allows two
     * and 2 allows one. Any other value leaves picList empty.
     */
    private int picCount;//当前状态下照片总数
    /**
     * Holds index (how many paths are filled), up to three paths, and state. It is edited in place
     * and handed back to the caller on exit.
     */
    private PicInfo picInfo;//各状态下的详细事故照片信息
    private Dialog bottomDialog;//底部对话框
    /**
     * Set in invoke only when a permission request is still pending, and passed to
     * PermissionManager when the request completes.
     */
    private InvokeParam invokeParam;//等待权限申请时保存的调用参数
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_pz);

        loadPicList();
        initViews();
    }

    /**
     * 获取到上一个页面的照片信息
     */
    private void loadPicList() {
        addPlaceholder = new ChoicePic("0", false);

        picCount = getIntent().getIntExtra("PicCount",0);
        picInfo = (PicInfo) getIntent().getSerializableExtra("PicInfo");

        // Builds the starting list from the existing paths and appends the placeholder only while
        // the photo count is below the limit. For example, picCount 0 with index 2 gives [path1,
        // path2, placeholder], while picCount 1 with index 2 gives [path1, path2] with no add
        // item.
        switch (picCount){
            //任一状态下无照片
            case 0:
                switch (picInfo.getIndex()){
                    case 0:
                        picList.add(addPlaceholder);
                        break;
                    case 1:
                        ChoicePic choicePic1 = new ChoicePic(picInfo.getPicPath1(),false);
                        picList.add(choicePic1);
                        picList.add(addPlaceholder);
                        break;
                    case 2:
                        ChoicePic choicePic2 = new ChoicePic(picInfo.getPicPath1(),false);
                        ChoicePic choicePic3 = new ChoicePic(picInfo.getPicPath2(),false);
                        picList.add(choicePic2);
                        picList.add(choicePic3);
                        picList.add(addPlaceholder);
                        break;
                    // Three photos reach the limit for picCount 0, so no placeholder follows.
                    case 3:
                        ChoicePic choicePic4 = new ChoicePic(picInfo.getPicPath1(),false);
                        ChoicePic choicePic5 = new ChoicePic(picInfo.getPicPath2(),false);
                        ChoicePic choicePic6 = new ChoicePic(picInfo.getPicPath3(),false);
                        picList.add(choicePic4);
                        picList.add(choicePic5);
                        picList.add(choicePic6);
                        break;
                    default:
                        break;
                }
                break;
            //任一状态下有一张照片
            case 1:
                switch (picInfo.getIndex()){
                    case 0:
                        picList.add(addPlaceholder);
                        break;
                    case 1:
                        ChoicePic choicePic1 = new ChoicePic(picInfo.getPicPath1(),false);
                        picList.add(choicePic1);
                        picList.add(addPlaceholder);
                        break;
                    case 2:
                        ChoicePic choicePic2 = new ChoicePic(picInfo.getPicPath1(),false);
                        ChoicePic choicePic3 = new ChoicePic(picInfo.getPicPath2(),false);
                        picList.add(choicePic2);
                        picList.add(choicePic3);
                        break;
                    default:
                        break;
                }
                break;
            //任一状态下有两张照片
            case 2:
                switch (picInfo.getIndex()){
                    case 0:
                        picList.add(addPlaceholder);
                        break;
                    // One photo fills the single slot allowed for picCount 2, so no placeholder is
                    // added.
                    case 1:
                        ChoicePic choicePic1 = new ChoicePic(picInfo.getPicPath1(),false);
                        picList.add(choicePic1);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        //返回
        backLayout = (LinearLayout)findViewById(R.id.back_layout);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Dropping the add item first makes picList.size() equal the number of real
                // photos.
                picList.remove(addPlaceholder);
                // Writes the count into index and the first paths in order. Paths past the new
                // count keep their old values, so only index says how many paths are current.
                switch (picList.size()){
                    case 0:
                        picInfo.setIndex(0);
                        break;
                    case 1:
                        picInfo.setIndex(1);
                        picInfo.setPicPath1(picList.get(0).getPicUrl());
                        break;
                    case 2:
                        picInfo.setIndex(2);
                        picInfo.setPicPath1(picList.get(0).getPicUrl());
                        picInfo.setPicPath2(picList.get(1).getPicUrl());
                        break;
                    case 3:
                        picInfo.setIndex(3);
                        picInfo.setPicPath1(picList.get(0).getPicUrl());
                        picInfo.setPicPath2(picList.get(1).getPicUrl());
                        picInfo.setPicPath3(picList.get(2).getPicUrl());
                        break;
                    default:
                        break;
                }

                intent.putExtra("picInfo",picInfo);
                // Result code 100 with the updated PicInfo under "picInfo". onBackPressed returns
                // the same result in the same way.
                setResult(100,intent);
                finish();
            }
        });

        //头部文字
        headerText=(TextView)findViewById(R.id.tv_layer_head);
        // State 0 to 5 picks the title. Any other value leaves the layout's text as it is.
        switch (picInfo.getState()){
            case 0:
                headerText.setText("拍位置（前）");
                break;
            case 1:
                headerText.setText("拍位置（后）");
                break;
            case 2:
                headerText.setText("拍侧面");
                break;
            case 3:
                headerText.setText("拍碰撞点");
                break;
            case 4:
                headerText.setText("拍刹车痕迹");
                break;
            case 5:
                headerText.setText("拍车轮位");
                break;
            default:
                break;
        }

        //照片显示Grid
        picGrid=(GridView)findViewById(R.id.gv_pz);
        picAdapter = new ChoicePicAdapter(CopyPzActivity.this,picList);
        picGrid.setAdapter(picAdapter);
        //点击占位项时弹出选择对话框
        picGrid.setOnItemClickListener((parent, view, position, id) -> {
            // Only the placeholder opens the dialog, and taps on real photos do nothing in this
            // listener. bottomDialog is built at the end of initViews, so it exists before any tap
            // can arrive.
            if (picList.get(position).getPicUrl().equals("0")){
                bottomDialog.show();
            }
        });

        //删除Layout
        deleteLayout=(LinearLayout)findViewById(R.id.ll_sc);
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteSelectedPics();
            }
        });

        //底部Dialog初始化
        initBottomDialog();
    }

    /**
     * 初始化底部Dialog
     */
    private void initBottomDialog() {
        //Dialog初始化
        bottomDialog = new Dialog(CopyPzActivity.this, R.style.BottomAnimDialogStyle);
        bottomDialog.setCanceledOnTouchOutside(true);//点击空白处关闭窗口
        bottomDialog.setCancelable(true);//点击手机后退键关闭窗口
        //获取Dialog的window
        Window win = bottomDialog.getWindow();
        //添加载Dialog中的window
        win.setGravity(Gravity.BOTTOM);//窗口出现的位置
        win.setWindowAnimations(R.style.ActionSheetDialogAnimation);//进入退出动画
        //加载Dilaog的布局
        View v1 = View.inflate(CopyPzActivity.this, R.layout.bottom_anim_dialog_layout, null);
        //设置Dialog的点击监听
        v1.findViewById(R.id.tv_item1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //拍照
                pickPhoto(1);
                //关闭Dialog
                bottomDialog.dismiss();
            }
        });
        v1.findViewById(R.id.tv_item2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //进相册
                pickPhoto(0);
                //关闭Dialog
                bottomDialog.dismiss();
            }
        });
        v1.findViewById(R.id.tv_item3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //取消
                //关闭Dialog
                bottomDialog.dismiss();
            }
        });

        win.setContentView(v1);//添加载window中
        //设置Dialog的宽高
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 删除已选中照片
     */
    private void deleteSelectedPics() {
        // This first pass only checks whether anything is selected. With no selection nothing is
        // removed and only the reminder toast is shown.
        boolean isSelected = false;
        for (int i=0;i<picList.size();i++){
            if (picList.get(i).isSelected()){
                isSelected = true;
            }
        }

        if (!isSelected){
            T.showToastSafe("请先选中照片");
        }else {
            // The cases go by list size including any placeholder. When the last item is a real
            // photo the list is full, so the placeholder is appended first because a deletion
            // frees a slot. Removals then run from the highest index down, which keeps the lower
            // indices pointing at the same items. Example: [a, b] with both selected becomes [a,
            // b, ph], then [a, ph], then [ph].
            switch (picList.size()){
                //当前图片集合中有一张图片
                case 1:
                    //图片为占位图片
                    if (picList.get(0).getPicUrl().equals("0")){
                        // Only the placeholder is present, so there is nothing to delete.
                        // Returning here skips both the refresh and the success toast.
                        return;
                    }else {
                        if (picList.get(0).isSelected()){
                            picList.remove(0);
                            picList.add(addPlaceholder);
                        }
                    }
                    break;
                //当前图片集合中有两张图片
                case 2:
                    //图片为占位图片
                    if (picList.get(1).getPicUrl().equals("0")){
                        // One photo plus the placeholder: unless the photo itself is selected,
                        // nothing changes.
                        if (!picList.get(0).isSelected()){
                            return;
                        }
                        picList.remove(0);
                    }else {
                        picList.add(addPlaceholder);
                        if (picList.get(1).isSelected()){
                            picList.remove(1);
                        }
                        if (picList.get(0).isSelected()){
                            picList.remove(0);
                        }
                    }
                    break;
                //当前图片集合中有三张图片
                case 3:
                    //判断是否为占位图片
                    if (picList.get(2).getPicUrl().equals("0")){
                        // Two photos plus the placeholder: the placeholder stays last and is never
                        // removed.
                        if (picList.get(1).isSelected()){
                            picList.remove(1);
                        }
                        if (picList.get(0).isSelected()){
                            picList.remove(0);
                        }
                    }else {
                        picList.add(addPlaceholder);
                        // Example: [a, b, c, ph] with a and c selected loses c first, giving [a,
                        // b, ph], and then a, giving [b, ph].
                        if (picList.get(2).isSelected()){
                            picList.remove(2);
                        }
                        if (picList.get(1).isSelected()){
                            picList.remove(1);
                        }
                        if (picList.get(0).isSelected()){
                            picList.remove(0);
                        }
                    }
                    break;
                default:
                    break;
            }
            picAdapter.notifyDataSetChanged();
            T.showToastSafe("删除成功");
        }
    }

    /**
     * 拍照或上传照片
     *
     * @param selectionMode 0相册选
     */
    private void pickPhoto(int selectionMode) {
        TakePhoto takePhoto = getTakePhoto();

        CropOptions.Builder builder = new CropOptions.Builder();
        // 800 by 800 sets an aspect ratio, so the crop is square.
        builder.setAspectX(800).setAspectY(800);
        builder.setWithOwnCrop(true);//是否使用自带截图工具

        // Each call gets its own file named by the current time in milliseconds, under a temp
        // folder in external storage.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            boolean success = file.getParentFile().mkdirs();
            // A failed mkdirs only shows a toast, and the pick still goes ahead with this path.
            if (!success) {
                T.showToastSafe("文件目录创建失败");
            }
        }
        Uri imageUri = Uri.fromFile(file);

        CompressConfig.Builder builder1 = new CompressConfig.Builder();
        // 100 * 1024 = 102400, the size cap given to the compressor.
        builder1.setMaxSize(100 * 1024);//100k
        builder1.setMaxPixel(400);//像素尺寸，400
        CompressConfig compressConfig = builder1.create();
        takePhoto.onEnableCompress(compressConfig, true);
        // Mode 0 opens the document picker, and any other value opens the camera. Both crop into
        // imageUri and report back through takeSuccess, takeFail or takeCancel.
        if (selectionMode == 0) {
            takePhoto.onPickFromDocumentsWithCrop(imageUri, builder.create());//注意这里获取文件是通过imageUri，而不是通过data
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
        ArrayList<TImage> images = result.getImages();
        // Only the first returned image is used, and its original path is the one stored.
        String imagePath = images.get(0).getOriginalPath();
        // The picker is only opened from the placeholder, which is the last item, so the new photo
        // goes just before it.
        picList.add(picList.size()-1,new ChoicePic(imagePath,false));
        // Once the new photo reaches the limit, the list holds the limit plus one items and the
        // trailing placeholder is removed. For picCount 0, [a, b, ph] plus c gives [a, b, c, ph];
        // size 4 then removes index 3, leaving [a, b, c].
        switch (picCount){
            case 0:
                if (picList.size()==4){
                    picList.remove(3);
                }
                break;
            case 1:
                if (picList.size()==3){
                    picList.remove(2);
                }
                break;
            case 2:
                if (picList.size()==2){
                    picList.remove(1);
                }
                break;
            default:
                break;
        }
        picAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // TakePhoto writes its own state into the same bundle before the activity's state is
        // saved.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The stored invokeParam lets PermissionManager continue the call that was waiting on this
        // request.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        //此处作权限判断
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {//如果只是在等待权限申请
            // Kept so that onRequestPermissionsResult can finish the call once the user answers.
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Same write-back as the back area's listener, so the hardware back key also returns the
        // edited PicInfo with code 100.
        picList.remove(addPlaceholder);
        switch (picList.size()){
            case 0:
                picInfo.setIndex(0);
                break;
            case 1:
                picInfo.setIndex(1);
                picInfo.setPicPath1(picList.get(0).getPicUrl());
                break;
            case 2:
                picInfo.setIndex(2);
                picInfo.setPicPath1(picList.get(0).getPicUrl());
                picInfo.setPicPath2(picList.get(1).getPicUrl());
                break;
            case 3:
                picInfo.setIndex(3);
                picInfo.setPicPath1(picList.get(0).getPicUrl());
                picInfo.setPicPath2(picList.get(1).getPicUrl());
                picInfo.setPicPath3(picList.get(2).getPicUrl());
                break;
            default:
                break;
        }

        intent.putExtra("picInfo",picInfo);
        setResult(100,intent);
        finish();
    }
}
