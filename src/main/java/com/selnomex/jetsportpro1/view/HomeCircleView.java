package com.selnomex.jetsportpro1.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selnomex.jetsportpro1.R;

/**
 * Progress rings on a grey track: the inner ring (steps on the home page, the measurement's
 * progress on the detect pages) and, unless switched off, an outer ring (sleep). Progress 1 is a
 * full turn and more is drawn as a full turn. circleProgress, from 0 to 1, scales both sweeps for
 * the opening animation.
 */
public class HomeCircleView extends View {
    private static final float START_ANGLE = -90;

    private Paint mTrackPaint;
    private Paint mInnerPaint;
    private Paint mOutPaint;

    private float mWidth;
    private float mHeight;
    private float mStrokeWidth = 20;

    private float mInnerProgress;
    private float mOutProgress;
    /**
     * Starts at 1, so rings set without the animation are drawn in full.
     */
    private float mCircleProgress = 1f;
    private boolean mDrawOutCircle = true;

    public HomeCircleView(Context context) {
        this(context, null);
    }

    public HomeCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPiant();
    }

    private void initPiant() {
        mTrackPaint = getRingPaint(getResources().getColor(R.color.touming_gray));
        mInnerPaint = getRingPaint(getResources().getColor(R.color.app_color_helper_one));
        mOutPaint = getRingPaint(getResources().getColor(R.color.fragment_home_sleep_deep));
    }

    private Paint getRingPaint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(mStrokeWidth);
        paint.setAntiAlias(true);
        return paint;
    }

    public void setInnerProgress(float innerProgress) {
        this.mInnerProgress = innerProgress;
        invalidate();
    }

    public void setOutProgress(float outProgress) {
        this.mOutProgress = outProgress;
        invalidate();
    }

    public void setCircleProgress(float circleProgress) {
        this.mCircleProgress = circleProgress;
        invalidate();
    }

    public void setDrawOutCircle(boolean drawOutCircle) {
        this.mDrawOutCircle = drawOutCircle;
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
        float radius = Math.min(mWidth, mHeight) / 2 - mStrokeWidth;
        if (mDrawOutCircle) {
            drawRing(canvas, radius, mOutProgress, mOutPaint);
            // The inner ring sits one and a half strokes inside the outer one.
            radius -= mStrokeWidth * 1.5f;
        }
        drawRing(canvas, radius, mInnerProgress, mInnerPaint);
    }

    private void drawRing(Canvas canvas, float radius, float progress, Paint paint) {
        if (radius <= 0) {
            return;
        }
        RectF oval = new RectF(mWidth / 2 - radius, mHeight / 2 - radius, mWidth / 2 + radius, mHeight / 2 + radius);
        canvas.drawArc(oval, 0, 360, false, mTrackPaint);
        float sweep = 360 * Math.min(progress, 1f) * mCircleProgress;
        if (sweep > 0) {
            canvas.drawArc(oval, START_ANGLE, sweep, false, paint);
        }
    }
}
