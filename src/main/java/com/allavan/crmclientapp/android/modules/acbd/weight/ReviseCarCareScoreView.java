/*
 * Draws a square gauge: a thin outer arc, a ring of 14 dark ticks, a thin inner arc and the
 * animated score number in the center. setScore runs a background thread that raises animatedScore
 * one point per step and recomputes litSegments before calling postInvalidate. onDraw colors the
 * number by score band, then either draws the plain ring or overlays the lit ticks in
 * colorPrimaryDark through drawProgressArc. Every arc is drawn after rotating the canvas 135
 * degrees, so the 270-degree span opens at the bottom.
 */
package com.allavan.crmclientapp.android.modules.acbd.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.allavan.crmclientapp.android.R;

/**
 * 车辆车况修改版
 */
public class ReviseCarCareScoreView extends View {
    private static final int ANIMATION_DURATION = 2000; // 动画时长
    private static final int SEGMENT_COUNT  = 14;    // 刻度数量
    private static final int ARC_SWEEP = 270;
    private static final int OUTER_MARGIN = 5;
    private static final int RING_OFFSET = 10;      // 刻度圆环宽度(dp)
    private static final int TICK_PADDING = 10;      // 刻度和外圆的间距(dp)
    private static final int MIN_STEP  = 1;         // 圆线宽(dp)
    private static final int TEXT_SIZE_LARGE = 60;  // 分数字号(sp)
    private static final int TEXT_SIZE_SMALL = 16;  // 小字号(sp)
    private static final int TEXT_PADDING = 20;
    private static final String UNIT_SUFFIX = "分";  // 单位

    private int ringWidth;          // 进度园宽
    private int strokeWidth;        // 圆线宽
    private int viewSize;           // 控件大小
    private int score = 0;          // 最终得分
    private int animatedScore = 0;  // 动画显示得分
    private int centerX;            // 控件中心x坐标
    private int centerY;            // 控件中心y坐标
    private int litSegments;        // 高亮刻度
    private int gapWidth;           // 刻度和外圆的间距

    private int scoreTextPx;        // 分数文字大小
    private int labelTextPx;       // 评级标签文字大小

    private Paint arcPaint;         // 绘制圆笔
    private Paint textPaint;        // 文字绘制笔

    // 分数等级颜色数组
    private int[] levelColors = {R.color.car_care_0_60 , R.color.car_care_60_80 , R.color.car_care_80_100};

    public ReviseCarCareScoreView(Context context) {
        this(context, null);
    }

    public ReviseCarCareScoreView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReviseCarCareScoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(getResources().getColor(R.color.colorPrimary));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);

        // 单位换算
        ringWidth = dpToPx(context, RING_OFFSET);
        strokeWidth = dpToPx(context, MIN_STEP);
        gapWidth = dpToPx(context, TICK_PADDING);
        scoreTextPx = spToPx(context, TEXT_SIZE_LARGE);
        labelTextPx = spToPx(context, TEXT_SIZE_SMALL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewSize = MeasureSpec.getSize(heightMeasureSpec);
        int viewSize1 = MeasureSpec.getSize(widthMeasureSpec);
        viewSize = viewSize < viewSize1 ? viewSize : viewSize1;
        centerX = viewSize / 2;
        centerY = viewSize / 2;
        setMeasuredDimension(viewSize, viewSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Score 0, and any score below 0 or above 100, draws the unlit ring with the low-band text
        // color; only 1 to 100 overlays lit ticks.
        if(score == 0) {
            textPaint.setColor(getResources().getColor(levelColors[0]));
            // The text goes first because the ring methods rotate the canvas and leave it rotated,
            // which would tilt anything drawn afterwards.
            drawScoreText(canvas);
            drawBackgroundRing(canvas);
        } else {
            if(score > 0 && score < 60) {
                textPaint.setColor(getResources().getColor(levelColors[0]));
                drawScoreText(canvas);
                drawProgressArc(canvas);
            } else if(score >= 60 && score < 80) {
                textPaint.setColor(getResources().getColor(levelColors[1]));
                drawScoreText(canvas);
                drawProgressArc(canvas);
            } else if(score >= 80 && score <=100) {
                textPaint.setColor(getResources().getColor(levelColors[2]));
                drawScoreText(canvas);
                drawProgressArc(canvas);
            } else {
                textPaint.setColor(getResources().getColor(levelColors[0]));
                drawScoreText(canvas);
                drawBackgroundRing(canvas);
            }
        }

    }

    /**
     * 绘制背景圆环和已点亮的刻度
     */
    private void drawProgressArc(Canvas canvas) {
        // 绘制背景圆环
        canvas.save();
        // drawBackgroundRing rotates the canvas by 135 degrees plus 14 tick steps; the surrounding
        // save and restore undo that, so the lit ticks start from the same angle.
        drawBackgroundRing(canvas);
        canvas.restore();
        // 绘制进度圆
        arcPaint.setColor(getResources().getColor(R.color.colorPrimaryDark));
        // 每段刻度的弧度数
        float waveArc = 14.642857F;
        // 将起点旋转到左下方
        canvas.rotate(135, centerX, centerY);
        // The oval matches the tick ring's, and the paint still has the ringWidth stroke set last
        // in drawBackgroundRing, so lit ticks cover the unlit ones exactly.
        RectF oval = new RectF(strokeWidth + gapWidth + ringWidth / 2,
                strokeWidth + gapWidth + ringWidth / 2,
                viewSize - (strokeWidth + gapWidth + ringWidth / 2),
                viewSize - (strokeWidth + gapWidth + ringWidth / 2));
        // Below one full tick the sweep scales with the score: animatedScore 7 still gives
        // litSegments 0 (98 / 100) and sweeps 14.642857 * 7 * 14 / 100 ≈ 14.35 degrees.
        if(litSegments == 0) {
            // 第一段刻度未满，按得分画部分弧
            canvas.drawArc(oval, 0, waveArc * animatedScore * 14 / 100, false, arcPaint);
        } else {
            // Each lit tick is drawn at the current start, then the canvas steps 19.642857
            // degrees, leaving a 5-degree gap, the same spacing as the unlit ticks.
            for (int i = 0; i < litSegments; i++) {
                // 绘制一段刻度
                canvas.drawArc(oval, 0, waveArc, false, arcPaint);
                // 转到下一段刻度
                canvas.rotate(19.642857F, centerX, centerY);
            }
            // A segment is worth 100 / 14 ≈ 7.14 points. For example, animatedScore 60 gives
            // litSegments 8 and 8 * 100 / 14 = 57, which is not 60. The remainder of 60 - 57 = 3
            // then draws about 6.2 degrees.
            if(animatedScore != litSegments * 100 / SEGMENT_COUNT) {
                // 画最后一段未满的刻度
                canvas.drawArc(oval, 0, waveArc * (animatedScore - (litSegments * 100 / SEGMENT_COUNT)) * 14 / 100, false, arcPaint);
            }
        }
    }

    /**
     * 绘制背景圆环
     */
    private void drawBackgroundRing(Canvas canvas) {
        arcPaint.setColor(getResources().getColor(R.color.colorPrimary));
        // 将起点旋转到左下方
        canvas.rotate(135, centerX, centerY);
        // 外圆
        arcPaint.setStrokeWidth(strokeWidth);
        // Both thin arcs start at -5 and sweep 280 degrees, so they run 5 degrees past each end of
        // the 270-degree tick span, which is 13 steps of 19.642857 plus one 14.642857 tick.
        canvas.drawArc(new RectF(strokeWidth / 2,
                        strokeWidth / 2,
                        viewSize - strokeWidth / 2,
                        viewSize - strokeWidth / 2),
                -5, 280, false, arcPaint);
        // 内圆
        arcPaint.setStrokeWidth(strokeWidth);
        // The insets stack from the outside in: with strokeWidth 2, gapWidth 20 and ringWidth 20,
        // the outer line fills 0–2 px, the tick stroke centered at 32 fills 22–42, and this line
        // centered at 63 fills 62–64, leaving a 20 px gap on each side of the ticks.
        canvas.drawArc(new RectF(strokeWidth + strokeWidth / 2 + gapWidth * 2 + ringWidth,
                        strokeWidth + strokeWidth / 2 + gapWidth * 2 + ringWidth,
                        viewSize - (strokeWidth + strokeWidth / 2 + gapWidth * 2 + ringWidth),
                        viewSize - (strokeWidth + strokeWidth / 2 + gapWidth * 2 + ringWidth)),
                -5, 280, false, arcPaint);

        arcPaint.setColor(getResources().getColor(R.color.color_222222));

        // 刻度圆环
        arcPaint.setStrokeWidth(ringWidth);

        RectF oval = new RectF(strokeWidth + gapWidth + ringWidth / 2,
                strokeWidth + gapWidth + ringWidth / 2,
                viewSize - (strokeWidth + gapWidth + ringWidth / 2),
                viewSize - (strokeWidth + gapWidth + ringWidth / 2));
        // 画刻度
        for (int i = 0; i < SEGMENT_COUNT; i++) {
            // 绘制一段刻度
            canvas.drawArc(oval, 0, 14.642857F, false, arcPaint);
            // 转到下一段刻度
            canvas.rotate(19.642857F, centerX, centerY);
        }
    }

    private void drawScoreText(Canvas canvas) {
        //设置文字大小
        textPaint.setTextSize(scoreTextPx);
        // 计算文字居中所需的坐标点
        Rect bounded = new Rect();
        //测量字符串所占的宽和高
        textPaint.getTextBounds(String.valueOf(animatedScore),0,
                String.valueOf(animatedScore).length(),
                bounded);
        int w = bounded.width();    //所占宽度
        int h = bounded.height();   //所占高度
        // The baseline (viewSize + h) / 2 centers the glyph box vertically: viewSize 600 and h 120
        // give baseline 360, so the text spans about 240 to 360.
        canvas.drawText(String.valueOf(animatedScore),(viewSize - w) / 2, (viewSize + h) / 2, textPaint);
    }

    public void setScore(int score) {
        // animatedScore is not reset here, so the thread adds score steps to whatever value it
        // already holds; with score 0 the loop never runs and no division happens.
        this.score =score;
        new Thread(()-> {
            for (int i = 0; i < score; i++) {
                try {
                    animatedScore++;
                    // Integer math: animatedScore 30 gives 420 / 10 = 42, then 4 lit ticks; 100
                    // gives all 14.
                    litSegments = animatedScore * SEGMENT_COUNT / 10 / 10;
                    postInvalidate();
                    java.lang.Thread.sleep(ANIMATION_DURATION/score);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }).start();
    }

    /**
     * 将px值转换为dip或dp值，保证尺寸大小不变
     */
    public static int pxToDp(Context context , int pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public static int dpToPx(Context context , int dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which gives 28
        // px.
        return (int) (dp * scale + 0.5);
    }
    /**
     * 将sp值转换为px值，保证文字大小不变
     */
    public static int spToPx(Context context , int spValue) {
        // scaledDensity includes the user's font scale, so 16 sp at scaledDensity 3 gives 48 px.
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
