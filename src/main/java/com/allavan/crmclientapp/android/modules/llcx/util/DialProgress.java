package com.allavan.crmclientapp.android.modules.llcx.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dial of the flow query: a grey ring with an arc for value out of maxValue.
 */
public class DialProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int maxValue;
    private int value;

    public DialProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(20);
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setValue(int value) {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        rect.set(20, 20, getWidth() - 20, getHeight() - 20);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(rect, 135, 270, false, paint);
        if (maxValue > 0) {
            paint.setColor(Color.parseColor("#177BDE"));
            canvas.drawArc(rect, 135, 270f * Math.min(value, maxValue) / maxValue, false, paint);
        }
    }
}
