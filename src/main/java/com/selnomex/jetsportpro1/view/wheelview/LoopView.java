/*
 * Draws a wheel of text rows and turns touch into a scroll offset (mScrollY) that decides which
 * row sits in the centre band. A GestureDetector moves the offset on drag and starts a Scroller
 * fling. Lifting the finger without a fling, or the Scroller finishing in computeScroll, calls
 * settle. settle first animates to the nearest row, then on the next pass fixes mSelectedIndex and
 * reports. moveTo resets the offset, the selection and any running animation together so they
 * never disagree. onDraw and settle both map offsets to items through indexAt, which wraps only
 * when there are more than seven items.
 */
package com.selnomex.jetsportpro1.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: the centred text is the selection, with its neighbours above and below. It scrolls
 * with drag and fling and snaps to an item; when it comes to rest on a new item the listener gets
 * that item's text. Lists longer than the visible rows wrap around. Changes made by code
 * (setData, setSelected) do not call the listener.
 */
public class LoopView extends View {

    /**
     * The measured height holds this many rows, and a list longer than this turns on looping in
     * isLoop.
     */
    private static final int VISIBLE_ITEMS = 7;

    private List<String> mItems = new ArrayList<String>();
    /**
     * Changed only by moveTo and settle; getSelectedText guards the empty list.
     */
    private int mSelectedIndex;
    /** Scroll position in pixels; item i is centred when it equals i * mItemHeight. */
    private float mScrollY;
    /**
     * The row pitch for all scroll math: twice 20sp in pixels, for example 80 px at a scaled
     * density of 2.
     */
    private int mItemHeight;

    private Paint mCenterPaint;
    private Paint mOuterPaint;
    private boolean mAddRightText;
    private String mRightText = "";

    private OnItemSelectedListener mListener;
    private GestureDetector mGestureDetector;
    private Scroller mScroller;
    /**
     * True from onFling until the Scroller finishes, so the ACTION_UP that ended the fling does
     * not also call settle.
     */
    private boolean mFlinging;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterPaint.setTextAlign(Paint.Align.CENTER);
        mCenterPaint.setColor(0xff313131);
        mCenterPaint.setTextSize(sp(20));
        mOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mOuterPaint.setTextAlign(Paint.Align.CENTER);
        mOuterPaint.setColor(0xffafafaf);
        mOuterPaint.setTextSize(sp(16));
        mItemHeight = (int) (sp(20) * 2);
        mScroller = new Scroller(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch catches the wheel mid-fling or mid-snap, so the running animation stops
                // here.
                mScroller.forceFinished(true);
                mFlinging = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, so adding it brings later items
                // towards the centre.
                mScrollY = clamp(mScrollY + distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A looping wheel gets half the int range each way, so the fling bounds cannot
                // overflow when added to the current offset.
                int min = isLoop() ? Integer.MIN_VALUE / 2 : 0;
                // A non-looping wheel ends on the last row, for example 5 items at 80 px gives
                // 0..320.
                int max = isLoop() ? Integer.MAX_VALUE / 2 : Math.max(0, (mItems.size() - 1) * mItemHeight);
                // The velocity is negated because a downward drag (positive velocity) must lower
                // the offset.
                mScroller.fling(0, (int) mScrollY, 0, (int) -velocityY, 0, 0, min, max);
                mFlinging = true;
                invalidate();
                return true;
            }
        });
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    /**
     * Replaces the items. The selected text stays selected when the new list holds it; otherwise
     * the selection keeps its position, moved to the last item if the list is shorter.
     */
    public void setData(List<String> data) {
        String selected = getSelectedText();
        // The list is copied, so later changes to the caller's list do not reach the wheel.
        mItems = data == null ? new ArrayList<String>() : new ArrayList<String>(data);
        int index = selected == null ? -1 : mItems.indexOf(selected);
        if (index < 0) {
            // For example, selection 9 with a new 4-item list gives 3, and an empty list gives
            // max(0, -1) = 0.
            index = Math.max(0, Math.min(mSelectedIndex, mItems.size() - 1));
        }
        moveTo(index);
        // Measured width depends on the longest item, so layout runs again.
        requestLayout();
    }

    /**
     * Centres the item with this text. Null or a text not in the list leaves the wheel as it is.
     */
    public void setSelected(String itemText) {
        int index = itemText == null ? -1 : mItems.indexOf(itemText);
        if (index >= 0) {
            moveTo(index);
        }
    }

    public void setOnSelectListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public void setCenterTextColor(int color) {
        mCenterPaint.setColor(color);
        invalidate();
    }

    public void setOuterTextColor(int color) {
        mOuterPaint.setColor(color);
        invalidate();
    }

    /** Whether the unit text from setRightText is drawn beside the centre item. */
    public void isAddRightText(boolean add) {
        mAddRightText = add;
        requestLayout();
        invalidate();
    }

    public void setRightText(String text) {
        mRightText = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    private String getSelectedText() {
        return mItems.isEmpty() ? null : mItems.get(mSelectedIndex);
    }

    private boolean isLoop() {
        return mItems.size() > VISIBLE_ITEMS;
    }

    private void moveTo(int index) {
        // Moves without animation or a listener call, dropping any fling so computeScroll cannot
        // overwrite the new offset.
        mScroller.forceFinished(true);
        mFlinging = false;
        mSelectedIndex = index;
        mScrollY = index * mItemHeight;
        invalidate();
    }

    private float clamp(float scrollY) {
        if (isLoop()) {
            return scrollY;
        }
        // With an empty list the bound is max(0, -1) * height = 0, so the offset stays at 0.
        return Math.max(0, Math.min(scrollY, Math.max(0, mItems.size() - 1) * mItemHeight));
    }

    /** Item index for a position on the wheel, wrapped for a looping list, or -1 when outside. */
    private int indexAt(int position) {
        int size = mItems.size();
        if (isLoop()) {
            // The double modulo keeps negative positions in range: with 10 items, position -1
            // gives ((-1 % 10) + 10) % 10 = 9.
            return ((position % size) + size) % size;
        }
        return position >= 0 && position < size ? position : -1;
    }

    /** Snaps to the nearest item, or reports it once the wheel rests there. */
    private void settle() {
        if (mItems.isEmpty()) {
            return;
        }
        // For example, an offset of 130 at 80 px gives round(1.625) = 2, a target of 160, and a 30
        // px snap over 200 ms.
        int position = Math.round(mScrollY / mItemHeight);
        int target = position * mItemHeight;
        // settle returns after starting the snap; computeScroll calls it again when the snap ends,
        // and that pass falls through to report.
        if (Math.abs(target - mScrollY) >= 1) {
            mScroller.startScroll(0, (int) mScrollY, 0, target - (int) mScrollY, 200);
            invalidate();
            return;
        }
        mScrollY = target;
        int index = indexAt(position);
        // Landing again on the selected item calls no listener.
        if (index != mSelectedIndex) {
            mSelectedIndex = index;
            if (mListener != null) {
                mListener.onSelect(mItems.get(index));
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mItems.isEmpty()) {
            return false;
        }
        if (getParent() != null) {
            // Stops a scrolling parent from taking over the vertical drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Checked after the detector, because onFling runs while the detector handles this same
        // ACTION_UP.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !mFlinging) {
            settle();
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // Fling positions are clamped too, since the Scroller's bounds are ints and the offset
            // can be fractional.
            mScrollY = clamp(mScroller.getCurrY());
            if (mScroller.isFinished()) {
                mFlinging = false;
                settle();
            }
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (String item : mItems) {
            textWidth = Math.max(textWidth, mCenterPaint.measureText(item));
        }
        // The unit text's width is added on both sides so the items stay centred, plus one row
        // height of margin.
        int width = (int) (textWidth + rightTextWidth() * 2) + getPaddingLeft() + getPaddingRight() + mItemHeight;
        // For example, 80 px rows give 560 px plus padding.
        int height = mItemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float rightTextWidth() {
        // A gap of a quarter row separates the unit text from the item.
        return mAddRightText ? mOuterPaint.measureText(mRightText) + mItemHeight / 4 : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // The two lines bound the centre row's band.
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mOuterPaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mOuterPaint);
        if (mItems.isEmpty()) {
            return;
        }
        // One extra row on each side covers partly visible rows: an offset of 160 at 80 px gives
        // first = 2 - 3 - 1 = -2, and the loop runs through position 7.
        int first = (int) Math.floor(mScrollY / mItemHeight) - VISIBLE_ITEMS / 2 - 1;
        float maxWidth = 0;
        for (int position = first; position <= first + VISIBLE_ITEMS + 2; position++) {
            int index = indexAt(position);
            if (index < 0) {
                continue;
            }
            // Position 2 at an offset of 160 (80 px rows) lands exactly on centerY.
            float y = centerY + position * mItemHeight - mScrollY;
            boolean centre = Math.abs(y - centerY) < mItemHeight / 2f;
            Paint paint = centre ? mCenterPaint : mOuterPaint;
            String text = mItems.get(index);
            // The centre paint measures every visible row, so the unit text clears the widest row
            // at its largest size.
            maxWidth = Math.max(maxWidth, mCenterPaint.measureText(text));
            // Subtracting half of ascent plus descent puts the text's middle on y.
            canvas.drawText(text, centerX, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
        if (mAddRightText && mRightText.length() > 0) {
            Paint.Align align = mOuterPaint.getTextAlign();
            // The paint is shared with the outer rows, so its alignment is restored after drawing
            // for the next frame's centred text.
            mOuterPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(mRightText, centerX + maxWidth / 2 + mItemHeight / 4f,
                    centerY - (mOuterPaint.descent() + mOuterPaint.ascent()) / 2, mOuterPaint);
            mOuterPaint.setTextAlign(align);
        }
    }
}
