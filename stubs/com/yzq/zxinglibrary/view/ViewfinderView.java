// Stand-in for the yzq ZXingLibrary ViewfinderView: darkens the (blank) preview around the scan
// frame and draws the frame.
package com.yzq.zxinglibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.yzq.zxinglibrary.a.ZxingConfig;
import com.yzq.zxinglibrary.b.CameraManager;

public class ViewfinderView extends View {

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint();

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
        maskPaint.setColor(0xB0000000);
    }

    public void setZxingConfig(ZxingConfig config) {
    }

    public void setCameraManager(CameraManager cameraManager) {
    }

    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The frame is always three fifths of the shorter side, centred; the library takes it from
        // the CameraManager, which this stub ignores.
        int side = Math.min(getWidth(), getHeight()) * 3 / 5;
        int left = (getWidth() - side) / 2;
        int top = (getHeight() - side) / 2;
        canvas.drawRect(0, 0, getWidth(), top, maskPaint);
        canvas.drawRect(0, top, left, top + side, maskPaint);
        canvas.drawRect(left + side, top, getWidth(), top + side, maskPaint);
        canvas.drawRect(0, top + side, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(left, top, left + side, top + side, framePaint);
    }
}
