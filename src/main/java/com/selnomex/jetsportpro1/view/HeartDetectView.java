/*
 * Draws a filled inner disc whose radius follows innerProgress and, when outBarProgress is above
 * 0, four stroked arcs that start at the top, right, bottom and left. Each setter stores its value
 * and invalidates. onMeasure keeps the view size that onDraw centres both shapes on.
 */
package com.selnomex.jetsportpro1.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selnomex.jetsportpro1.R;

/**
 * The heart-rate measuring view: an inner disc that pulses and four outer arcs, one per quarter.
 * innerProgress is the disc's radius in percent of 120 (60 to 120 while measuring, 90 at rest);
 * outBarProgress is each arc's sweep in degrees (0 to 90, so 90 closes the ring).
 */
public class HeartDetectView extends View {
    private static final float MAX_INNER_PROGRESS = 120;

    private Paint mInnerPaint;
    private Paint mOutBarPaint;

    private float mWidth;
    private float mHeight;
    /**
     * Arc stroke width in pixels; it is also taken off the outer radius so the round-capped arcs
     * stay inside the view.
     */
    private float mStrokeWidth = 12;

    /**
     * Starts at 90, the resting size, so the disc shows before any measuring, at three quarters of
     * the full 0.6 ratio.
     */
    private float mInnerProgress = 90;
    private float mOutBarProgress = 0;

    public HeartDetectView(Context context) {
        this(context, null);
    }

    public HeartDetectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPiant();
    }

    private void initPiant() {
        mInnerPaint = new Paint();
        mInnerPaint.setColor(getResources().getColor(R.color.app_color_helper_three_40));
        mInnerPaint.setStyle(Paint.Style.FILL);
        mInnerPaint.setAntiAlias(true);

        mOutBarPaint = new Paint();
        mOutBarPaint.setColor(getResources().getColor(R.color.app_color_helper_three));
        mOutBarPaint.setStyle(Paint.Style.STROKE);
        mOutBarPaint.setStrokeCap(Paint.Cap.ROUND);
        mOutBarPaint.setStrokeWidth(mStrokeWidth);
        mOutBarPaint.setAntiAlias(true);
    }

    public void setInnerProgress(float innerProgress) {
        this.mInnerProgress = innerProgress;
        invalidate();
    }

    public void setOutBarProgress(float outBarProgress) {
        this.mOutBarProgress = outBarProgress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // For a 200 by 200 view the outer radius is 100 - 12 = 88, and at innerProgress 90 the
        // disc radius is 88 * 0.6 * 0.75 = 39.6.
        float outRadius = Math.min(mWidth, mHeight) / 2 - mStrokeWidth;
        if (outRadius <= 0) {
            return;
        }
        // At 120 the disc fills six tenths of the outer radius.
        float innerRadius = outRadius * 0.6f * mInnerProgress / MAX_INNER_PROGRESS;
        canvas.drawCircle(mWidth / 2, mHeight / 2, innerRadius, mInnerPaint);

        if (mOutBarProgress > 0) {
            RectF oval = new RectF(mWidth / 2 - outRadius, mHeight / 2 - outRadius, mWidth / 2 + outRadius, mHeight / 2 + outRadius);
            for (int i = 0; i < 4; i++) {
                // The first arc starts at -90, which is twelve o'clock, and each next one is 90
                // degrees further clockwise, so every arc grows within its own quarter; a sweep
                // above 90 would run into the next arc.
                canvas.drawArc(oval, -90 + 90 * i, mOutBarProgress, false, mOutBarPaint);
            }
        }
    }
}
