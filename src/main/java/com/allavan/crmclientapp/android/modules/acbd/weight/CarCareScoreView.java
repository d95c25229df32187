/*
 * Draws a square score dial: a dark central circle, a fan of 30 bitmap segments near the edge and,
 * once a score is set, the score number and a level label in the middle. setScore starts a
 * background thread that counts animatedScore up to the target over about two seconds, updating
 * segmentsLit and calling postInvalidate at each step. onDraw then picks the segment bitmaps, text
 * color and label from the score band and redraws. Until setScore is called, score stays -1 and
 * only the circle and the unlit segments are drawn.
 */
package com.allavan.crmclientapp.android.modules.acbd.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.allavan.crmclientapp.android.R;

public class CarCareScoreView extends View{
    /**
     * Total animation time in milliseconds; each step sleeps this divided by the score, so score
     * 60 waits 33 ms per step, about 1980 ms in all.
     */
    private static final int SPAN_DURATION = 2000;
    private static final int IMG_DEFAULT = R.drawable.img_3;
    private static final int IMG_LOW  = R.drawable.img_2;
    private static final int IMG_HIGH  = R.drawable.img_1;
    private static final int IMG_MID  = R.drawable.img_4;
    private static final int COLOR_LOW = R.color.car_care_0_60;     // 0-60 的颜色
    private static final int COLOR_MID = R.color.car_care_60_80;    // 60-80 的颜色
    private static final int COLOR_HIGH = R.color.car_care_80_100;   // 80-100 的颜色
    private static final int SEGMENT_COUNT = 30;
    /**
     * Divided by SEGMENT_COUNT with integer division in drawSegments, giving 9 degrees per
     * segment.
     */
    private static final int SWEEP_ANGLE = 285;

    private Paint paint;
    private Paint ringPaint;
    private int measuredHeight;
    private int measuredWidth;
    /**
     * The sentinel -1 selects the no-score drawing path; values outside 0 to 100 match no band, so
     * onDraw draws nothing for them.
     */
    private int score = -1;
    private int animatedScore = 0;

    /**
     * Kept so that a new setScore call can interrupt the previous animation.
     */
    private Thread animThread;

    // 分段数器
    private int segmentsLit = 0;

    // 卡槽图片
    private Bitmap bitmaps[];

    /**
     * 评级标签
     */
    private String[] levelLabels = {"严重","维修","健康"};

    // 分数文字大小
    private int scoreTextSize;

    // 评级标签文字大小
    private int labelTextSize;

    /**
     * 将sp值转换为px值，保证文字大小不变
     */
    public static int spToPx(Context context , float spValue) {
        // applyDimension multiplies by the display's scaled density, which follows the user's font
        // size setting; the cast then truncates toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
    }

    /**
     * 将px值转换为dip或dp值，保证尺寸大小不变
     */
    public static int pxToDp(Context context , int pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public void setScore(int score) {
        this.score =score;
        if (animThread != null) {
            // The interrupt makes the old thread's sleep throw, and its catch breaks the loop, so
            // only the newest count keeps writing the fields.
            animThread.interrupt();
        }
        animThread = new Thread(()-> {
            // With score 0 the loop body never runs, so the division by score below is never
            // reached.
            for (int i = 0; i < score; i++) {
                try {
                    animatedScore = i + 1;
                    // Dividing by 10 twice equals dividing by 100 here: animatedScore 45 gives
                    // 1350 / 10 = 135, then 13 lit segments; 100 lights all 30.
                    segmentsLit = animatedScore * SEGMENT_COUNT / 10 / 10;
                    postInvalidate();
                    Thread.sleep(SPAN_DURATION/score);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
        });
        animThread.start();
    }

    public CarCareScoreView(Context context) {
        this(context, null);
    }

    public CarCareScoreView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarCareScoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeWidth(4);

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setDither(true);


        // Every slot starts with the unlit bitmap so drawSegments has something to draw before any
        // score is set.
        bitmaps = new Bitmap[SEGMENT_COUNT];
        for (int i = 0; i < bitmaps.length; i++) {
            bitmaps[i] = BitmapFactory.decodeResource(getResources(), IMG_DEFAULT);
        }

        scoreTextSize = spToPx(context, 20);
        labelTextSize = spToPx(context, 15);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // 取宽高中较小的值作为控件边长，文字和条纹也按此边长居中
        int size = measuredWidth < measuredHeight ? measuredWidth : measuredHeight;
        measuredWidth = size;
        measuredHeight = size;
        setMeasuredDimension(size, size);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Bitmap bitmap1;
        if(score == -1) {
            drawBackgroundCircle(canvas);
            drawSegments(canvas);
        } else {
            // Each band rebuilds all 30 bitmaps on every frame: the first segmentsLit slots get
            // the band's lit image and the rest the unlit one, so segments light up in drawing
            // order as the count rises.
            if (score >= 0 && score < 60) {
                paint.setColor(getResources().getColor(R.color.car_care_0_60));
                for (int i = 0; i < SEGMENT_COUNT; i++) {
                    if (i < segmentsLit) {
                        bitmap1 = BitmapFactory.decodeResource(getResources(), IMG_LOW);
                        bitmaps[i] = bitmap1;
                    } else {
                        bitmap1 = BitmapFactory.decodeResource(getResources(), IMG_DEFAULT);
                        bitmaps[i] = bitmap1;
                    }
                }
                // The text is drawn before drawSegments because that method translates and rotates
                // the canvas without restoring it, which would move anything drawn after it.
                drawBackgroundCircle(canvas);
                drawScoreAndLabel(canvas , levelLabels[0]);
                drawSegments(canvas);
            } else if (score >= 60 && score < 80) {
                paint.setColor(getResources().getColor(R.color.car_care_60_80));
                for (int i = 0; i < SEGMENT_COUNT; i++) {
                    if (i < segmentsLit) {
                        bitmap1 = BitmapFactory.decodeResource(getResources(), IMG_MID);
                        bitmaps[i] = bitmap1;
                    } else {
                        bitmap1 = BitmapFactory.decodeResource(getResources(), IMG_DEFAULT);
                        bitmaps[i] = bitmap1;
                    }
                }
                drawBackgroundCircle(canvas);
                drawScoreAndLabel(canvas , levelLabels[1]);
                drawSegments(canvas);
            } else if (score >= 80 && score <= 100) {
                paint.setColor(getResources().getColor(R.color.car_care_80_100));
                for (int i = 0; i < SEGMENT_COUNT; i++) {
                    if (i < segmentsLit) {
                        bitmap1 = BitmapFactory.decodeResource(getResources(), IMG_HIGH);
                        bitmaps[i] = bitmap1;
                    } else {
                        bitmap1 = BitmapFactory.decodeResource(getResources(), IMG_DEFAULT);
                        bitmaps[i] = bitmap1;
                    }
                }
                drawBackgroundCircle(canvas);
                drawScoreAndLabel(canvas, levelLabels[2]);
                drawSegments(canvas);
            }
        }

    }

    /**
     * 画中间的数字和标签
     */
    private void drawScoreAndLabel(Canvas canvas , String label) {
        paint.setTextSize(scoreTextSize);
        Rect bounded = new Rect();
        //测量字符串所占的宽和高
        paint.getTextBounds(String.valueOf(animatedScore),0, String.valueOf(animatedScore).length(),bounded);
        int h = bounded.height();   //所占高度
        int w = bounded.width();    //所占宽度
        // The baseline y is (h + size) * 3 / 7: in a 300 px view with h 40, 340 * 3 / 7 = 145,
        // just above the center; x = (size - w) / 2 centers the text.
        canvas.drawText(String.valueOf(animatedScore),(measuredWidth - w) / 2, (h + measuredHeight) * 3 / 7, paint);

        paint.setTextSize(labelTextSize);
        Rect boundedLabel = new Rect();
        //测量字符串所占的宽和高
        paint.getTextBounds(label,0, label.length(),boundedLabel);
        int hLabel = boundedLabel.height();
        int wLabel = boundedLabel.width();
        // The label baseline uses 4 / 7 instead, placing it below the number: hLabel 30 in a 300
        // px view gives 330 * 4 / 7 = 188.
        canvas.drawText(label, (measuredWidth - wLabel) / 2, (hLabel + measuredHeight) * 4 / 7, paint);
    }

    /**
     * 画中间的圆
     */
    private void drawBackgroundCircle(Canvas canvas) {
        ringPaint.setColor(getResources().getColor(R.color.colorPrimaryDark));
        int width = getMeasuredWidth();
        // The radius is a third of the width: a 300 px view draws radius 100 at (150, 150),
        // leaving 50 px on each side for the segments.
        int r = width / 3;
        canvas.drawCircle(width / 2 , measuredHeight / 2 , r , ringPaint);
    }

    /**
     * 画两边的条纹
     */
    private void drawSegments(Canvas canvas) {
        //旋转角度
        int degree = SWEEP_ANGLE / SEGMENT_COUNT;
        int x = measuredWidth / 2;
        canvas.translate(0,measuredHeight / 2);
        // The first segment sits 40 degrees counterclockwise of the left side; with 9 degrees per
        // step the 30 segments end at -40 + 29 * 9 = 221 degrees.
        canvas.rotate(-40, x , 0);
        //用来存放要画的图片的区域
        Rect rect = new Rect(0, -13, 40, 13);
        for (int i = 0; i < bitmaps.length; i++) {
            canvas.drawBitmap(bitmaps[i], null, rect, ringPaint);
            canvas.rotate(degree, x, 0);
        }
    }
}
