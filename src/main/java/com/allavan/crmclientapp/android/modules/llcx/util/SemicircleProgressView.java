/*
 * Draws a circular gauge: a faded 290-degree track open at the bottom, a progress arc over it, and
 * two centered lines of text. Sizes, colors and texts come from XML attributes at construction.
 * onSizeChanged centers the arc rectangles, which onDraw needs before it can draw. setProgress
 * turns value/total into a sweep angle, and startAnimation eases the arc from its current sweep to
 * that angle over three seconds, redrawing on every frame. The title and subtitle setters only
 * store text, so new text shows on the next redraw.
 */
package com.allavan.crmclientapp.android.modules.llcx.util;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.allavan.crmclientapp.android.R;

public class SemicircleProgressView extends View {
    // 尺寸相关
    private int size;               // 组件尺寸
    private int diameter;           // 圆直径
    private int radius;             // 半径
    private int strokeWidth;        // 实心画笔的宽度

    // 绘制相关
    private int viewWidth;          // 控件宽度
    private int viewHeight;         // 控件高度

    // 内容相关
    private String title = "";           // 中心文字内容
    private String subTitle = "";           // 中心底文字内容
    private String valueText = "";       // 提示文字内容

    // 颜色相关
    private int backgroundColor;    // 背景弧颜色
    private int progressColor;      // 进度弧颜色

    // 绘制对象
    private Paint backgroundPaint;  // 画笔：背景弧
    private RectF arcRect;          // 弧形：背景

    private Paint titlePaint;   // 中心文字画笔
    private int titleTextSize;           // 中心文字大小
    private int titleColor;     // 中心文字颜色
    private Paint subTitlePaint;   // 中心底文字画笔
    private int subTitleTextSize;           // 中心底文字大小
    private int subTitleColor;     // 中心底文字颜色
    private Paint progressPaint;    // 画笔：进度条
    private RectF progressRect;     // 矩形：进度条
    private Paint fillPaint; // 填充画笔

    private int padding;            // 边框内边距
    // 数值相关

    private int displayedValue = 0;    // 实际显示的值（用于动态绘制）
    /**
     * Target of the number animation; it stays 40 until setProgress replaces it.
     */
    private int progressValue = 40;     // 实际要显示的进度值
    /**
     * Sweep in degrees that drawProgressArc uses; starting at 0 means no progress shows until an
     * animation runs.
     */
    private float animatedSweep = 0f ;    // 动态绘制的进度
    private ValueAnimator sweepAnimator;  // 当前进度弧动画
    /**
     * Defaults to the full track, so calling startAnimation before setProgress animates the arc to
     * fill the whole track.
     */
    private float targetSweep = SWEEP_ANGLE;  // 目标进度

    // 布局参数
    private static final float START_ANGLE = 125;
    /**
     * Angles run clockwise from 3 o'clock: 125 + 290 = 415, which is 55 degrees, so the gap spans
     * 55 to 125, a 70-degree opening centered on 90, the bottom.
     */
    private static final float SWEEP_ANGLE = 290; // 对称布局

    private float[] position;
    private float[] tangent;
    private Matrix matrix;
    private Bitmap bitmap;
    private Context context;

    private static final int DEFAULT_PADDING = 20;
    /**
     * The two shorter constructors funnel here, so attributes and paints are set up once per
     * instance.
     */
    public SemicircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(attrs);
    }

    public SemicircleProgressView(Context context) {
        this(context, null);
    }
    public SemicircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // 初始化相关
    private void initAttributes(AttributeSet attrs) {
        // Values below are read by index into the styleable array, so each index maps to whatever
        // attribute sits at that position in the SemicircleProgressView declaration.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SemicircleProgressView);
        // 尺寸相关
        size = typedArray.getDimensionPixelSize(0, dpToPx(100));
        strokeWidth = typedArray.getDimensionPixelSize(3, dpToPx(3));

        // 颜色相关
        backgroundColor = typedArray.getColor(1,
                getResources().getColor(android.R.color.darker_gray));
        progressColor = typedArray.getColor(2,
                getResources().getColor(android.R.color.holo_orange_dark));
        titleColor = typedArray.getColor(7,
                getResources().getColor(android.R.color.holo_orange_dark));
        subTitleColor = typedArray.getColor(4,
                getResources().getColor(android.R.color.darker_gray));
        // 文字相关
        titleTextSize = typedArray.getDimensionPixelSize(8, spToPx(20));
        subTitleTextSize = typedArray.getDimensionPixelSize(5, spToPx(17));
        title = typedArray.getString(9);
        subTitle = typedArray.getString(6);
        // Recycle must come after the last read from typedArray.
        typedArray.recycle();
        // getString returns null when the attribute is absent; replacing it with "" keeps drawText
        // from getting null.
        if (TextUtils.isEmpty(title)) title = "";
        if (TextUtils.isEmpty(subTitle)) subTitle = "";
        // 初始化背景画笔
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        // Round caps extend each end by half the stroke width past the arc's angles.
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        // Alpha is set after setColor because setColor replaces the alpha with the color's own; 90
        // of 255 fades the track.
        backgroundPaint.setAlpha(90);
        // 初始化中心文字画笔
        titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(titleColor);
        // With CENTER alignment, the x passed to drawText is the text's horizontal middle.
        titlePaint.setTextAlign(Paint.Align.CENTER);

        subTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        subTitlePaint.setColor(subTitleColor);
        subTitlePaint.setTextAlign(Paint.Align.CENTER);

        // 初始化进度画笔
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        // 填充画笔
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);


        // 初始化坐标点数组
        position = new float[2];
        tangent = new float[2];
        matrix = new Matrix();
    }

    // 文本获取相关方法
    public String getTitle() { return title;}
    public void setTitle(String index){ this.title = index;}
    public String getSubTile() { return subTitle;}
    public void setSubTile(String subTitle){ this.subTitle = subTitle;}

    // 测量相关
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Under wrap_content the view measures to the arc size plus its stroke, or the suggested
        // minimum if larger, capped by the parent.
        int desiredWidth = Math.max(getSuggestedMinimumWidth(), size + strokeWidth);
        int desiredHeight = Math.max(getSuggestedMinimumHeight(), size + strokeWidth);

        // Example: size 275 px plus stroke 8 px wants 283; under wrap_content with room for 1080
        // this gives 283, while match_parent yields the parent's size.
        int width = measureDimension(widthMeasureSpec, desiredWidth);
        int height = measureDimension(heightMeasureSpec, desiredHeight);

        setMeasuredDimension(width, height);
    }

    @SuppressLint("SwitchIntDef")
    private int measureDimension(int measureSpec, int desiredSize) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // EXACTLY (fixed size or match_parent) falls to default and takes the spec size unchanged.
        switch (specMode) {
            case MeasureSpec.AT_MOST:
                return Math.min(specSize, desiredSize);
            case MeasureSpec.UNSPECIFIED:
                return desiredSize;
            default:
                return specSize;
        }
    }

    // 尺寸调整处理
    @SuppressLint("DrawAllocation")
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;

        // The arc diameter ignores w and h, so a larger view leaves space around a centered gauge.
        diameter = size; // 始终按组件尺寸绘制
        radius = diameter / 2;

        // Example: a 400x300 view with radius 137 gives the rect (63, 13, 337, 287); integer
        // halving drops any odd pixel.
        arcRect = new RectF(
                viewWidth / 2 - radius,
                viewHeight / 2 - radius,
                viewWidth / 2 + radius,
                viewHeight / 2 + radius
        );
        // Same bounds as arcRect, so the progress arc lies exactly on the track.
        progressRect = new RectF(
                viewWidth / 2 - radius,
                viewHeight / 2 - radius,
                viewWidth / 2 + radius,
                viewHeight / 2 + radius
        );
    }

    // 绘制核心逻辑
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Drawing order sets layering: the progress arc goes last, on top of the track.
        drawBackgroundArc(canvas);
        drawTexts(canvas);
        drawProgressArc(canvas);
    }

    private void drawProgressArc(Canvas canvas) {
        // 绘制进度弧
        Path progressSweepAngle = new Path();
        progressSweepAngle.addArc(progressRect, START_ANGLE, animatedSweep);

        PathMeasure pathMeasure = new PathMeasure(progressSweepAngle, false);
        // 计算弧线末端的坐标点与切线
        pathMeasure.getPosTan(pathMeasure.getLength() * 1 , position, tangent);
        matrix.reset();
        canvas.drawPath(progressSweepAngle, progressPaint);

    }

    private void drawTexts(Canvas canvas) {
        // 主文字
        titlePaint.setTextSize(titleTextSize);
        // The title baseline sits 10 dp above center and the subtitle's 10 dp below, splitting the
        // two lines around the middle.
        canvas.drawText(
                title,
                viewWidth / 2,
                viewHeight / 2 - dpToPx(10),
                titlePaint
        );
        // 底部文字
        subTitlePaint.setTextSize(subTitleTextSize);
        canvas.drawText(
                subTitle,
                viewWidth / 2,
                viewHeight / 2 + dpToPx(10),
                subTitlePaint
        );
        // 副文本
        canvas.drawText(
                "",
                viewWidth / 2,
                radius + viewHeight / 2,
                subTitlePaint
        );
    }

    private void drawBackgroundArc(Canvas canvas) {
        canvas.drawArc(
                arcRect,
                START_ANGLE,
                SWEEP_ANGLE,
                false,
                backgroundPaint
        );
    }


    // 控制接口
    public void setProgress(int value,int valueTotle) {
        // Negative values are ignored, and the previous progress and animation are kept.
        if (value <0) return;
        this.progressValue = value;
        this.valueText = value+"/"+valueTotle;
        // Example: value 30 of total 60 gives 0.5 * 290 = 145 degrees.
        this.targetSweep = ((float) value / valueTotle) * SWEEP_ANGLE;
        startAnimation();
    }

    public void startAnimation() {
        // 进度弧动画
        if (sweepAnimator != null) {
            sweepAnimator.cancel();
        }
        // Starting from the current animatedSweep lets a mid-animation change continue from where
        // the arc is instead of jumping to zero.
        sweepAnimator = ValueAnimator.ofFloat(animatedSweep, targetSweep);
        sweepAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        sweepAnimator.setDuration(3000);
        sweepAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animatedSweep = (float) animation.getAnimatedValue();
                // postInvalidate only schedules a redraw; onDraw then reads the updated sweep.
                postInvalidate();
            }
        });
        sweepAnimator.start();

        // 数值动画
        ValueAnimator valueAnimator = ValueAnimator.ofInt(displayedValue, progressValue);
        valueAnimator.setDuration(3000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                displayedValue = (int) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        valueAnimator.start();
    }

    // 工具方法
    public int dpToPx(int dp) {
        // Adding 0.5 before truncation rounds to nearest; 100 dp at density 2.75 is 275.5, which
        // becomes 275.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public int spToPx(float sp) {
        // scaledDensity also follows the user's font-size setting, so text sizes grow with it.
        return (int) (sp * getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
