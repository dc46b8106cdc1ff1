/*
 * Reserves a gap beside each list item and paints a light grey line into it. getItemOffsets and
 * onDraw both ask hasDivider, so space is left exactly where a line is painted. The line's
 * thickness is fixed once in the constructor from screen density, and one Paint serves every draw.
 */
package com.selnomex.jetsportpro1.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A thin line between the rows of a list. orientation is the list's: 1 (vertical) draws a line
 * under each row, 0 (horizontal) a line right of each item. drawLast says whether the last item
 * gets one too.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int mOrientation;
    private final boolean mDrawLast;
    /**
     * Thickness in pixels is the density rounded, never below 1: density 2.75 gives 3 px, and a
     * density under 0.5, which rounds to 0, still gives 1.
     */
    private final int mSize;
    private final Paint mPaint = new Paint();

    /**
     * drawLast defaults to true, so the final item gets a line as well.
     */
    public DividerItemDecoration(Context context, int orientation) {
        this(context, orientation, true);
    }

    public DividerItemDecoration(Context context, int orientation, boolean drawLast) {
        mOrientation = orientation;
        mDrawLast = drawLast;
        mSize = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        mPaint.setColor(0xffdddddd);
    }

    /**
     * A child with no adapter position, as while it is being removed, gets nothing; otherwise the
     * last item is skipped unless mDrawLast. With 5 items and mDrawLast false, position 4 fails 4
     * < 4.
     */
    private boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        return position != RecyclerView.NO_POSITION
                && (mDrawLast || position < parent.getAdapter().getItemCount() - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == VERTICAL) {
            outRect.set(0, 0, 0, mSize);
        } else {
            // Any orientation other than VERTICAL lands here and reserves the gap to the right.
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            if (mOrientation == VERTICAL) {
                // The rectangle fills the mSize gap getItemOffsets left below the child and spans
                // the list's width inside its padding.
                int top = child.getBottom();
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mSize, mPaint);
            } else {
                int left = child.getRight();
                c.drawRect(left, parent.getPaddingTop(), left + mSize, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
