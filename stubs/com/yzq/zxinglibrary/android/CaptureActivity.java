// Stand-in for the yzq ZXingLibrary scanner screen: no camera here, so the preview stays blank behind the viewfinder.
package com.yzq.zxinglibrary.android;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.google.zxing.Result;
import com.yzq.zxinglibrary.b.CameraManager;
import com.yzq.zxinglibrary.view.ViewfinderView;

public class CaptureActivity extends AppCompatActivity {

    private ViewfinderView viewfinderView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewfinderView = new ViewfinderView(this, null);
        viewfinderView.setBackgroundColor(Color.BLACK);
        setContentView(viewfinderView);
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return null;
    }

    public CameraManager getCameraManager() {
        return null;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    /** handleDecode: hands the decoded text back to the caller as "codedContent" */
    public void a(Result result) {
        Intent resultIntent = getIntent();
        resultIntent.putExtra("codedContent", result.getText());
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /** switchFlashImg: this screen shows no flash button */
    public void a(int state) {
    }
}
