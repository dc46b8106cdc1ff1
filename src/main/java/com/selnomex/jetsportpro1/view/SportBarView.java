package com.selnomex.jetsportpro1.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selnomex.jetsportpro1.R;

/**
 * One day of steps as 48 half-hour bars, scaled to the day's largest slot, above a row of time
 * labels. With no data it shows only the no-data text. barAnimaProgress, from 0 to 1, scales the
 * bar heights for the growing animation.
 */
public class SportBarView extends View {
    private Paint mBarPaint;
    private Paint mTextPaint;
    private Paint mNullDataPaint;

    private float mWidth;
    private float mHeight;

    private float mBarWidth = 6;
    private float mBarMaginLeft = 3;
    private float mBarMaxHeight = 150;
    private float mBarMaginTop = 10;
    private float mTextHeight = 15;

    private int mBarCount = 48;
    private int[] mSportArray;
    private int mSportMaxValue;
    private boolean mModelIs24;
    /**
     * Starts at 1, so data set without the animation is drawn in full.
     */
    private float mBarAnimaProgress = 1f;

    private String[] mTimeString = {"00:00", "06:00", "12:00", "18:00", "23:59"};
    private String[] mTimeStringFormat = {"12:00am", "06:00am", "12:00pm", "06:00pm", "11:59pm"};

    public SportBarView(Context context) {
        this(context, null);
    }

    public SportBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPiant();
    }

    private void initPiant() {
        int barColor = getResources().getColor(R.color.app_color_helper_two);

        mBarPaint = new Paint();
        mBarPaint.setColor(barColor);
        mBarPaint.setStyle(Paint.Style.FILL);
        mBarPaint.setAntiAlias(true);

        mTextPaint = new Paint();
        mTextPaint.setColor(barColor);
        mTextPaint.setTextSize(20);
        mTextPaint.setAntiAlias(true);

        mNullDataPaint = new Paint();
        mNullDataPaint.setColor(barColor);
        mNullDataPaint.setTextSize(40);
        mNullDataPaint.setAntiAlias(true);
    }

    public void setNullPaintColor(int color) {
        mNullDataPaint.setColor(color);
        invalidate();
    }

    public void setBarAnimaProgress(float barAnimaProgress) {
        this.mBarAnimaProgress = barAnimaProgress;
        invalidate();
    }

    /**
     * One value per half hour. The array is kept as passed, not copied; null or empty clears the
     * data.
     */
    public void setSportData(int[] sport48, boolean mModelIs24) {
        mSportArray = null;
        mSportMaxValue = 0;
        if (sport48 != null && sport48.length != 0) {
            mSportArray = sport48;
            for (int value : sport48) {
                if (value > mSportMaxValue) {
                    mSportMaxValue = value;
                }
            }
        }
        this.mModelIs24 = mModelIs24;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Each of the 48 slots is two thirds bar and one third gap.
        mBarWidth = (mWidth / mBarCount) / 3 * 2;
        mBarMaginLeft = (mWidth / mBarCount) / 3;
        mBarMaxHeight = mHeight - mBarMaginTop * 2 - mTextHeight;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (mSportArray == null) {
            drawNodata(canvas);
            return;
        }
        drawBars(canvas);
        drawText(canvas);
    }

    private void drawNodata(Canvas canvas) {
        String mNodata = getContext().getString(R.string.command_nodata);
        Rect mRect = new Rect();
        mNullDataPaint.getTextBounds(mNodata, 0, mNodata.length(), mRect);
        canvas.drawText(mNodata, (mWidth - mRect.width()) / 2, (mHeight - mRect.height()) / 2, mNullDataPaint);
    }

    /**
     * A day with only zero slots draws no bars.
     */
    private void drawBars(Canvas canvas) {
        if (mSportMaxValue <= 0) {
            return;
        }
        float bottom = mBarMaginTop + mBarMaxHeight;
        for (int i = 0; i < mSportArray.length && i < mBarCount; i++) {
            if (mSportArray[i] <= 0) {
                continue;
            }
            float barHeight = (float) mSportArray[i] / mSportMaxValue * mBarMaxHeight * mBarAnimaProgress;
            float left = (mBarWidth + mBarMaginLeft) * i;
            canvas.drawRect(new RectF(left, bottom - barHeight, left + mBarWidth, bottom), mBarPaint);
        }
    }

    /**
     * Five evenly spaced labels from midnight to 23:59.
     */
    private void drawText(Canvas canvas) {
        String[] timeDetails = mModelIs24 ? mTimeString : mTimeStringFormat;
        Rect targetRect = new Rect();
        mTextPaint.getTextBounds(timeDetails[0], 0, timeDetails[0].length(), targetRect);
        for (int i = 0; i < timeDetails.length; i++) {
            float x = (mWidth - targetRect.width()) / (timeDetails.length - 1) * i;
            canvas.drawText(timeDetails[i], x, mHeight - mTextHeight + targetRect.height() / 2, mTextPaint);
        }
    }
}
