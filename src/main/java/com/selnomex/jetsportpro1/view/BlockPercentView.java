/*
 * Draws a horizontal bar of up to five coloured blocks laid left to right, each as wide as its
 * fraction of the view width, with its rounded percentage centred beneath it. setProgressArr
 * stores the fractions and requests a redraw, onMeasure records the size, and onDraw walks the
 * fractions in colour order.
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
 * One bar split into five coloured blocks, each as wide as its share (a fraction from 0 to 1) of
 * the day's heart-rate records by activity level, with its percentage under it.
 */
public class BlockPercentView extends View {
    /**
     * Block colours in drawing order: entry i of the progress array gets colour i.
     */
    private static final int[] BLOCK_COLORS = {R.color.app_color_helper_one, R.color.app_color_helper_four,
            R.color.app_color_helper_two, R.color.app_color_helper_sp, R.color.app_color_helper_three};

    private Paint mBlockPaint;
    private Paint mTextPaint;

    private float mWidth;
    private float mHeight;
    /**
     * Pixels kept at the bottom for the percentage row; the blocks fill the height above it.
     */
    private float mTextHeight = 30;

    private float[] mProgressArr = new float[BLOCK_COLORS.length];

    public BlockPercentView(Context context) {
        this(context, null);
    }

    public BlockPercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPiant();
    }

    private void initPiant() {
        mBlockPaint = new Paint();
        mBlockPaint.setStyle(Paint.Style.FILL);
        mBlockPaint.setAntiAlias(true);

        mTextPaint = new Paint();
        mTextPaint.setColor(getResources().getColor(R.color.text_second));
        mTextPaint.setTextSize(20);
        mTextPaint.setAntiAlias(true);
    }

    /**
     * The array is kept as passed; entries past the fifth are not drawn.
     */
    public void setProgressArr(float[] progressArr) {
        this.mProgressArr = progressArr;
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
        float left = 0;
        float blockBottom = mHeight - mTextHeight;
        Rect textRect = new Rect();
        // Stops at whichever runs out first, the colours or the array, so a shorter array just
        // draws fewer blocks.
        for (int i = 0; i < BLOCK_COLORS.length && i < mProgressArr.length; i++) {
            float blockWidth = mWidth * mProgressArr[i];
            // A zero or negative share draws nothing and does not move left, so the next block
            // starts where the last drawn one ended.
            if (blockWidth <= 0) {
                continue;
            }
            mBlockPaint.setColor(getResources().getColor(BLOCK_COLORS[i]));
            canvas.drawRect(left, 0, left + blockWidth, blockBottom, mBlockPaint);
            // A share of 0.25 reads "25%", centred under its block.
            String percent = Math.round(mProgressArr[i] * 100) + "%";
            mTextPaint.getTextBounds(percent, 0, percent.length(), textRect);
            // The baseline sits inside the text strip: with mHeight 100 and text 14 high, y is 100
            // - (30 - 14) / 2 = 92.
            canvas.drawText(percent, left + (blockWidth - textRect.width()) / 2, mHeight - (mTextHeight - textRect.height()) / 2, mTextPaint);
            left += blockWidth;
        }
    }
}
