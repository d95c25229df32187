/*
 * An ImageView that clips its drawing to a path with rounded top corners. The path is rebuilt on
 * every draw from the current size, so it follows any resize.
 */
package com.allavan.crmclientapp.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image whose two top corners are rounded (8dp); the bottom corners stay square.
 */
public class UpRoundImageView extends AppCompatImageView {

    private final Path clip = new Path();
    private final float radius;

    public UpRoundImageView(Context context) {
        this(context, null);
    }

    public UpRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The radius is fixed at construction as 8 dp converted with the current density.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // The radii come in x,y pairs per corner, in the order top-left, top-right, bottom-right,
        // bottom-left. Only the first four values are non-zero, so only the top corners are
        // rounded.
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()),
                new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, Path.Direction.CW);
        // save and restore keep the clip from affecting anything drawn on the canvas after the
        // image.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
