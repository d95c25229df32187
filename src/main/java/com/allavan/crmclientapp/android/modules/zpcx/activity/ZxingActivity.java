/*
 * Runs a camera scanning screen that decodes a code and returns its text to the caller, either
 * from the live preview or from an image picked from the gallery. onCreate reads an optional
 * ZxingConfig extra, falling back to a default, and sets up the layout, beep and inactivity
 * helpers. Each onResume builds a new CameraManager and then opens the camera at once if the
 * preview surface still exists, or later from surfaceCreated; onPause releases the capture handler
 * and the camera. The hasSurface flag, shared with the surface callbacks, decides which path runs.
 * Both decoding sources end in a(Result), which finishes with RESULT_OK.
 */
package com.allavan.crmclientapp.android.modules.zpcx.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.allavan.crmclientapp.android.R;
import com.google.zxing.Result;
import com.yzq.zxinglibrary.a.ZxingConfig;
import com.yzq.zxinglibrary.android.BeepManager;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.android.FinishListener;
import com.yzq.zxinglibrary.android.InactivityTimer;
import com.yzq.zxinglibrary.android.b_2;
import com.yzq.zxinglibrary.b.CameraManager;
import com.yzq.zxinglibrary.d.d_2;
import com.yzq.zxinglibrary.d.e;
import com.yzq.zxinglibrary.d.g;
import com.yzq.zxinglibrary.view.ViewfinderView;

import java.io.IOException;

public class ZxingActivity extends CaptureActivity implements SurfaceHolder.Callback, View.OnClickListener{

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    private static final String TAG = com.yzq.zxinglibrary.android.CaptureActivity.class.getSimpleName();
    public ZxingConfig config;
    private ViewfinderView viewfinderView;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume and onPause read it to choose
     * between opening the camera directly and waiting for the surface callback.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;
    private CameraManager cameraManager;
    private b_2 captureHandler;
    private SurfaceHolder surfaceHolder;

    private SurfaceView previewView;
    private AppCompatImageView flashLightIcon;
    private TextView flashLightText;
    private LinearLayout backView;
    private LinearLayoutCompat bottomLayout;
    private LinearLayoutCompat flashLightLayout;
    private LinearLayoutCompat albumLayout;

    /**
     * 获取ViewfinderView
     */
    @Override
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    @Override
    public Handler getHandler() {
        return captureHandler;
    }

    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        Window window = this.getWindow();
       // 设置screenOn属性
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // setStatusBarColor exists only from API 21, so older versions keep their default status
        // bar colour.
        if(Build.VERSION.SDK_INT>=21){
            window.setStatusBarColor(Color.BLACK);
        }

        // getExtras() may return null or the extra may be of another type; either failure is
        // logged and leaves config null, so the default below is used.
        try {
            config = (ZxingConfig) getIntent().getExtras().get("zxingConfig");
        } catch (Exception e) {
            Log.i("config", e.toString());
        }
        if (config == null) {
            config = new ZxingConfig();
        }
        setContentView(R.layout.activity_zxing);

        // initViews reads config for visibility, so it must run after config is resolved and the
        // layout is set.
        initViews();
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
        beepManager.a(config.e());
        beepManager.b(config.f());
    }

    private void initViews() {
        previewView = (SurfaceView) findViewById(R.id.preview_view);
        previewView.setOnClickListener(this);
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        viewfinderView.setZxingConfig(config);
        backView = (LinearLayout) findViewById(R.id.backIv);
        backView.setOnClickListener(this);

        flashLightIcon = (AppCompatImageView) findViewById(R.id.flashLightIv);
        flashLightText = (TextView) findViewById(R.id.flashLightTv);
        flashLightLayout = (LinearLayoutCompat) findViewById(R.id.flashLightLayout);
        flashLightLayout.setOnClickListener(this);
        albumLayout = (LinearLayoutCompat) findViewById(R.id.albumLayout);
        albumLayout.setOnClickListener(this);
        bottomLayout = (LinearLayoutCompat) findViewById(R.id.bottomLayout);
        setViewVisible(bottomLayout, config.g());
        setViewVisible(flashLightLayout, config.h());
        setViewVisible(albumLayout, config.i());

        // This runs after the config flag for the flash control is applied, so the device feature
        // check decides its final visibility.
        if(hasFlashlight(getPackageManager())){
            flashLightLayout.setVisibility(View.VISIBLE);
        } else {
            flashLightLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Walks the system feature list looking for FEATURE_CAMERA_FLASH; a null package manager, a
     * null list or null entries yield false instead of throwing.
     */
    public static boolean hasFlashlight(PackageManager packageManager) {
        if (packageManager != null) {
            FeatureInfo[] features = packageManager.getSystemAvailableFeatures();
            if (features != null) {
                for (FeatureInfo f : features) {
                    if (f != null
                            && PackageManager.FEATURE_CAMERA_FLASH.equals(f.name)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 闪光灯调节器
     */
    @Override
    public void a(int state) {
        // Only the value 8 selects the ic_open icon with the label offering to turn the flash off;
        // any other state shows ic_close and the turn-on label.
        if (state == 8) {
            flashLightIcon.setImageResource(R.drawable.ic_open);
            flashLightText.setText("关闭闪光灯");
        } else {
            flashLightIcon.setImageResource(R.drawable.ic_close);
            flashLightText.setText("打开闪光灯");
        }
    }





    /**
     * 处理扫描结果
     */
    @Override
    public void a(Result result) {
        inactivityTimer.a();
        beepManager.b();

        // The decoded text is added under "codedContent" to the launching intent itself, and that
        // intent is returned as the result, so the caller also gets back the extras it sent.
        Intent resultIntent = getIntent();
        resultIntent.putExtra("codedContent", result.getText());
        setResult(Activity.RESULT_OK, resultIntent);
        this.finish();
    }

    private void setViewVisible(View who, boolean visible) {
        if (visible) {
            who.setVisibility(View.VISIBLE);
        } else {
            who.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraManager = new CameraManager(getApplication(), config);
        viewfinderView.setCameraManager(cameraManager);
        // Cleared so that initCamera creates a fresh capture handler for the new CameraManager.
        captureHandler = null;
        surfaceHolder = previewView.getHolder();
        if (hasSurface) {
            // The surface still exists, so surfaceCreated() won't be called;
            // init the camera here.
            initCamera(surfaceHolder);
        } else {
            // 重置callback，等待surfaceCreated()来初始化camera
            surfaceHolder.addCallback(this);
        }
        beepManager.a();
        inactivityTimer.c();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // A null holder throws here instead of reaching the camera error dialog.
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // When cameraManager.a() returns true, nothing else happens here, and no capture handler
        // is created.
        if (cameraManager.a()) {
            return;
        }
        try {
            // 打开Camera硬件设备
            cameraManager.a(surfaceHolder);
            // 创建一个handler来打开预览
            if (captureHandler == null) {
                captureHandler = new b_2(this, cameraManager);
            }
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            showCameraError();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            showCameraError();
        }
    }

    private void showCameraError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("备件标签二维码");
        builder.setMessage(getString(R.string.msg_camera_framework_bug));
        builder.setPositiveButton(R.string.button_ok, new FinishListener(this));
        builder.setOnCancelListener(new FinishListener(this));
        builder.show();
    }

    @Override
    protected void onPause() {
        // The capture handler is stopped and dropped before the camera is released; the null check
        // covers a pause after camera setup failed.
        if (captureHandler != null) {
            captureHandler.a();
            captureHandler = null;
        }
        inactivityTimer.b();
        beepManager.close();
        cameraManager.b();
        // The callback was added in onResume only when no surface existed; if one was created
        // since, the callback stays so that surfaceDestroyed can reset hasSurface.
        if (!hasSurface) {
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.d();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only the first creation opens the camera; a repeated call while the flag is set does
        // nothing.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next onResume wait for surfaceCreated instead of opening the
        // camera at once.
        hasSurface = false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.flashLightLayout) {
            // Passes the current capture handler, which is still null if camera setup failed.
            cameraManager.a(captureHandler);
        } else if (id == R.id.albumLayout) {
            Intent innerIntent = new Intent();
            innerIntent.setAction(Intent.ACTION_PICK);
            innerIntent.setType("image/*");
            // Request code 10 is matched in onActivityResult to send the picked image to decoding.
            startActivityForResult(innerIntent, 10);
        } else if (id == R.id.backIv) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored, and the scanner stays open.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10) {
                String path = g.a(this, data.getData());
                // Success goes through the same a(Result) as a camera scan, so both sources return
                // identically; failure only shows a toast and keeps the scanner open.
                new e(path, new d_2() {
                    @Override
                    public void a(Result rawResult) {
                        ZxingActivity.this.a(rawResult);
                    }

                    @Override
                    public void a() {
                        Toast.makeText(ZxingActivity.this, "抱歉，解析失败,换个图片试试.", Toast.LENGTH_SHORT).show();
                    }
                }).run();
            }
        }
    }

}
