/*
 * Draws a blood pressure chart on a scale from 30 to 230. Each reading is a high and a low dot
 * joined by a vertical bar, with time labels along the bottom. If enabled, five horizontal guide
 * lines are drawn with labels on the left. setBPdata stores the arrays and triggers a redraw;
 * onDraw then positions everything against the width and height saved in onMeasure. When either
 * pressure array is null or empty, it shows a centered no-data message instead. Each color setter
 * changes one Paint and redraws.
 */
package com.selnomex.jetsportpro1.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.selnomex.jetsportpro1.R;

/**
 * 血压曲线
 */
public class BPView extends View {
    private static final String TAG = "BPView";

    /**
     * 当前view 宽度
     */
    private float mWidth;

    /**
     * 高度
     */
    private float mHeight;

    /**
     * 横线画笔
     */
    private Paint mLineHorPiant;

    /**
     * 每个点画笔
     */
    private Paint mCirclePaint;

    /**
     * 竖线画笔
     */
    private Paint mLineVerPiant;

    /**
     * 血压最高值
     */
    private static final float BP_MAX = 230.0f;

    /**
     * 血压最低值
     */
    private static final float BP_MIN = 30.0f;

    /**
     * 横线的宽度
     */
    int lineHorStoke = 2;

    /**
     * 竖线宽度
     */
    int lineVerStoke = 8;

    /**
     * 点半径
     */
    int mCirlceRaduis = 6;

    /**
     * 文本画笔
     */
    private Paint mTextPaint;

    /**
     * 是否绘制横线
     */
    private boolean isDrawline = false;

    /**
     * 时间画笔
     */
    private Paint mTimePaint;

    /**
     * Minimum number of slots on the x axis; shorter data sets are spaced as if there were this
     * many readings, and it also sets how often time labels appear.
     */
    int DEFAULT_COUNT = 8;

    private Paint mNullDataPaint;

    public BPView(Context context) {
        this(context, null);
    }

    public BPView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPiant();
    }

    private void initPiant() {
        int hortextcolor = -1;
        int lineVercolor = getResources().getColor(R.color.app_color_helper_four);
        int nulldatacolor = getResources().getColor(R.color.app_color_helper_four);
        int cicleColor = getResources().getColor(R.color.bp_circle_color);
        // 横线
        mLineHorPiant = new Paint();
        mLineHorPiant.setColor(hortextcolor);
        mLineHorPiant.setStrokeCap(Paint.Cap.SQUARE);
        mLineHorPiant.setAntiAlias(true);
        mLineHorPiant.setStrokeWidth(1);

        // 圆
        mCirclePaint = new Paint();
        mCirclePaint.setColor(cicleColor);
        mCirclePaint.setStrokeCap(Paint.Cap.ROUND);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setStrokeWidth(5);

        // 竖线
        mLineVerPiant = new Paint();
        mLineVerPiant.setColor(lineVercolor);
        mLineVerPiant.setStrokeCap(Paint.Cap.SQUARE);
        mLineVerPiant.setAntiAlias(true);
        mLineVerPiant.setStrokeWidth(lineVerStoke);

        // 数字
        mTextPaint = new Paint();
        mTextPaint.setColor(hortextcolor);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setStrokeWidth(15);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(27);

        // 时间
        mTimePaint = new Paint();
        mTimePaint.setColor(lineVercolor);
        mTimePaint.setStyle(Paint.Style.FILL);
        mTimePaint.setStrokeWidth(15);
        mTimePaint.setAntiAlias(true);
        mTimePaint.setTextSize(15);

        mNullDataPaint = new Paint();
        mNullDataPaint.setColor(nulldatacolor);
        mNullDataPaint.setStyle(Paint.Style.FILL);
        mNullDataPaint.setStrokeWidth(15);
        mNullDataPaint.setAntiAlias(true);
        mNullDataPaint.setTextSize(40);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stores the spec sizes rather than the final measured size; every drawing routine
        // positions against these two values.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);

    }

    /**
     * 高压数据
     */
    private int[] mBPHight;

    /**
     * 低压数据
     */
    private int[] mBPLow;

    /**
     * 时间
     */
    private String[] mTime;

    /**
     * Keeps the caller's arrays by reference, not copies. mBPLow and mTime must be at least as
     * long as mBPHight, since drawdata indexes all three with the same index.
     */
    public void setBPdata(int[] mBPHight, int[] mBPLow, String[] mTime) {
        if (this.mBPHight != null) {
            this.mBPHight = null;
        }
        if (this.mBPLow != null) {
            this.mBPLow = null;
        }
        if (this.mTime != null) {
            this.mTime = null;
        }
        this.mBPHight = mBPHight;
        this.mBPLow = mBPLow;
        this.mTime = mTime;
        invalidate();
    }

    public void isDrawLine(boolean b) {
        isDrawline = b;
        invalidate();
    }

    public void setlineHorPiantColor(int color) {
        mLineHorPiant.setColor(color);
        invalidate();
    }

    public void setCirclePaintColor(int color) {
        mCirclePaint.setColor(color);
        invalidate();
    }

    public void setNullDataPaintColor(int color) {
        mNullDataPaint.setColor(color);
        invalidate();
    }

    public void setTextPaintColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
    }

    public void setTimePaintColor(int color) {
        mTimePaint.setColor(color);
        invalidate();
    }

    public void setlineVerPiantColor(int color) {
        mLineVerPiant.setColor(color);
        invalidate();
    }

    @Override
    public void onDraw(android.graphics.Canvas canvas) {
        if (mBPHight == null || mBPLow == null || mBPHight.length == 0 || mBPLow.length == 0) {
            // 未获得数据
            drawNodata(canvas);

        } else {
            if (isDrawline) {
                drawline(canvas);
            }

            drawdata(canvas);
        }
    }

    public void drawNodata(Canvas canvas) {
        String nodata = getContext().getString(R.string.command_nodata);
        Rect mbounds = new Rect();
        mNullDataPaint.getTextBounds(nodata, 0, nodata.length(), mbounds);
        canvas.drawText(nodata, (mWidth - mbounds.width()) / 2, (mHeight - mbounds.height()) / 2, mNullDataPaint);

    }

    private void drawdata(Canvas canvas) {
        int count = 0;
        // Divisor for x spacing: readings minus one when there are more than DEFAULT_COUNT,
        // otherwise 7. With 5 readings the dots fill only the left four-sevenths of the plot.
        if (mBPHight.length > DEFAULT_COUNT) {
            count = mBPHight.length - 1;
        } else {
            count = DEFAULT_COUNT - 1;
        }
        float x = 0;
        float hightY = 0;
        float lowY = 0;
        float textHight = 30;
        // Width of a sample four-character string, reserved on the left for the guide-line labels
        // so the dots start to their right.
        Rect mbounds = getBounds();
        float textWidth = mbounds.width();

        // 坐标轴的宽度
        float bpWidth = mWidth - mCirlceRaduis * 2 - textWidth;
        // 30 px at the bottom is kept for time labels, and one dot diameter is taken off so the
        // top and bottom dots are not clipped.
        float bpHeigth = mHeight - mCirlceRaduis * 2 - textHight;

        // Label step: 8 readings give 2 (every second time shown), 5 give 1, and 20 give 3.
        int jiange = mBPHight.length / DEFAULT_COUNT + 1;
        for (int i = 0; i < mBPHight.length; i++) {
            x = bpWidth / count * i;

            x += textWidth;
            // Only the first dot is pushed right by its radius, clearing the label column.
            if (i == 0) {
                x += mCirlceRaduis;
            }
            // The high dot is shifted down one radius. The bar runs from the lower edge of the
            // high dot to the upper edge of the low dot.
            hightY = getY(mBPHight[i], bpHeigth) + mCirlceRaduis;
            lowY = getY(mBPLow[i], bpHeigth);
            canvas.drawCircle(x, hightY, mCirlceRaduis, mCirclePaint);
            canvas.drawCircle(x, lowY, mCirlceRaduis, mCirclePaint);
            canvas.drawLine(x, hightY + mCirlceRaduis, x, lowY - mCirlceRaduis, mLineVerPiant);

            // 文字显示决定显示哪些时间
            if (i % jiange == 0) {
                mTimePaint.getTextBounds(mTime[i], 0, mTime[i].length(), mbounds);
                // With a full axis, the first label starts at its dot and the last label ends at
                // its dot, so neither runs off the view. All other labels are centered under their
                // dot.
                if (i == 0 && mBPHight.length >= DEFAULT_COUNT) {
                    canvas.drawText(mTime[i], x, mHeight - mbounds.height() / 2, mTimePaint);
                } else if (i == mBPHight.length - 1 && mBPHight.length > DEFAULT_COUNT) {
                    canvas.drawText(mTime[i], x - mbounds.width(), mHeight - mbounds.height() / 2, mTimePaint);
                } else {
                    canvas.drawText(mTime[i], x - mbounds.width() / 2, mHeight - mbounds.height() / 2, mTimePaint);
                }

            }

        }
    }

    /**
     * 画线
     */
    private void drawline(Canvas canvas) {
        float textHight = 30;
        String[] hortext = {"230", "180", "130", "80", "30"};
        float lineWidth = mWidth;
        float lineHeigth = mHeight - textHight;
        int linecount = 5;
        Rect mbounds = getBounds();
        for (int i = 0; i < linecount; i++) {

            // Five rows split the height above the time-label strip into four equal gaps; a 430 px
            // height gives 400 / 4 = 100 px per gap.
            float tVheight = lineHeigth / (linecount - 1) * i;

            float lineheight = lineHeigth / (linecount - 1) * i;

            // tv 的绘制几何中开始点位最底部，所以需要干预最坐标
            if (tVheight == 0.0f) {
                tVheight += mCirlceRaduis + 4;
            }
            // The bottom label is pulled up by the radius plus 4 px so it stays above the time
            // strip.
            if (i == linecount - 1) {
                tVheight -= mCirlceRaduis + 4;
            }
            // Top and bottom lines move inward by half of lineHorStoke (integer 1 px) so they are
            // not cut at the view edges.
            if (i == 0) {
                lineheight += lineHorStoke / 2;
            }
            if (i == linecount - 1) {
                lineheight -= lineHorStoke / 2;
            }

            // Labels run top to bottom from BP_MAX to BP_MIN in steps of 50, matching the scale
            // used by getY.
            canvas.drawText(hortext[i], 0, mbounds.height() / 2 + tVheight, mTextPaint);

            canvas.drawLine(0 + mbounds.width(), lineheight, lineWidth, lineheight, mLineHorPiant);
        }

    }

    /**
     * 通过血压值 ，算出坐在heigth上的 位置
     */
    private float getY(float bp, float height) {
        // Values at or above 230 are clamped to one diameter from the top, and values at or below
        // 30 to one radius above the bottom, keeping dots inside the plot.
        if (bp >= BP_MAX) {
            return 0 + 2 * mCirlceRaduis;
        } else if (bp <= BP_MIN) {
            return height - mCirlceRaduis;
        }
        // Linear map with high values near the top: 130 with a height of 400 gives 1 - 100/200 =
        // 0.5, so y = 200.
        float bpPercent = 1 - (bp - BP_MIN) / (BP_MAX - BP_MIN);
        float y = bpPercent * height;

        return y;
    }

    private Rect getBounds() {
        String s = "0200";
        Rect mbounds = new Rect();
        mTextPaint.getTextBounds(s, 0, s.length(), mbounds);

        return mbounds;
    }
}
