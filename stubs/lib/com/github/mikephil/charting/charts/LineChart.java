/*
 * Stand-in for MPAndroidChart (a renderer, not served by any registry): a View that keeps the
 * LineData, axes, legend, marker and settings it is given. It draws each data set as a plain
 * polyline with the left axis's limit lines and the X axis labels, or the no-data text when there
 * are no entries; a touch picks the nearest entry and shows the marker there. No zoom, drag or
 * animation.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View {
    /** Which paint getPaint returns: the one of the no-data text. */
    public static final int PAINT_INFO = 7;

    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private MarkerView mMarker;
    private String mNoDataText = "No chart data available.";
    private final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLimitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Drag, scale, pinch-zoom, grid background, border and extra right offset are stored, but
     * nothing here reads them; MPAndroidChart applies them to its gestures and to what it draws.
     */
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mPinchZoom;
    private boolean mDrawGridBackground;
    private boolean mDrawBorders;
    private float mExtraRightOffset;
    private int mAnimateXDuration;
    /** Widest x range shown at once; 0 shows every entry. */
    private float mVisibleXRangeMaximum;
    /** X value at the left edge when the range is limited; NaN starts at the first entry. */
    private float mViewLowX = Float.NaN;

    private Entry mHighlightEntry;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(30f);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLimitPaint.setStyle(Paint.Style.STROKE);
        mLimitPaint.setTextSize(20f);
        mLabelPaint.setTextSize(20f);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(LineData data) {
        mData = data;
        mHighlightEntry = null;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public String getNoDataText() {
        return mNoDataText;
    }

    public void setNoDataTextColor(int color) {
        mInfoPaint.setColor(color);
    }

    /** The paint for which (PAINT_INFO), or null for any other. */
    public Paint getPaint(int which) {
        // MPAndroidChart also returns its description paint here, and a bar-line chart returns its
        // grid background and border paints; this stub has only the no-data paint.
        return which == PAINT_INFO ? mInfoPaint : null;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setExtraRightOffset(float offset) {
        mExtraRightOffset = offset;
    }

    /** Kept only; the data is shown at once. */
    public void animateX(int durationMillis) {
        mAnimateXDuration = durationMillis;
        invalidate();
    }

    public void setVisibleXRangeMaximum(float range) {
        mVisibleXRangeMaximum = range;
    }

    public void moveViewToX(float xValue) {
        mViewLowX = xValue;
        invalidate();
    }

    public void fitScreen() {
        mViewLowX = Float.NaN;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    private boolean hasEntries() {
        return mData != null && mData.getEntryCount() > 0;
    }

    /** {low, high} of the x values shown. */
    private float[] visibleXRange() {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                float x = set.getEntryForIndex(j).getX();
                min = Math.min(min, x);
                max = Math.max(max, x);
            }
        }
        if (mVisibleXRangeMaximum > 0 && max - min > mVisibleXRangeMaximum) {
            float low = Float.isNaN(mViewLowX) ? min : mViewLowX;
            low = Math.max(min, Math.min(low, max - mVisibleXRangeMaximum));
            return new float[]{low, low + mVisibleXRangeMaximum};
        }
        return new float[]{min, max};
    }

    /** {low, high} of the y values shown: the left axis bounds where set, else the data's. */
    private float[] yRange() {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                float y = set.getEntryForIndex(j).getY();
                min = Math.min(min, y);
                max = Math.max(max, y);
            }
        }
        if (!Float.isNaN(mAxisLeft.getAxisMinimum())) {
            min = mAxisLeft.getAxisMinimum();
        }
        if (!Float.isNaN(mAxisLeft.getAxisMaximum())) {
            max = mAxisLeft.getAxisMaximum();
        }
        return new float[]{min, max};
    }

    /**
     * Values map onto the whole view here, with no room left for axes, legend or description,
     * unlike MPAndroidChart's content area inside offsets.
     */
    private float toPixelX(float x, float[] xRange) {
        float span = xRange[1] - xRange[0];
        return span == 0 ? getWidth() / 2f : (x - xRange[0]) / span * getWidth();
    }

    private float toPixelY(float y, float[] yRange) {
        float span = yRange[1] - yRange[0];
        return span == 0 ? getHeight() / 2f : getHeight() - (y - yRange[0]) / span * getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the left axis's limit lines and the X axis labels are drawn here; MPAndroidChart
        // also draws Y axis labels, grid lines, the legend, the description and the right axis,
        // and it scales sets that depend on the right axis by that axis.
        if (!hasEntries()) {
            if (!TextUtils.isEmpty(mNoDataText)) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            }
            return;
        }
        float[] xRange = visibleXRange();
        float[] yRange = yRange();
        for (LimitLine line : mAxisLeft.getLimitLines()) {
            float y = toPixelY(line.getLimit(), yRange);
            mLimitPaint.setColor(line.getLineColor());
            canvas.drawLine(0, y, getWidth(), y, mLimitPaint);
            if (!TextUtils.isEmpty(line.getLabel())) {
                canvas.drawText(line.getLabel(), 0, y, mLimitPaint);
            }
        }
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            mLinePaint.setStrokeWidth(set.getLineWidth());
            mLinePaint.setColor(set.getColor());
            float lastX = 0;
            float lastY = 0;
            boolean first = true;
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                if (e.getX() < xRange[0] || e.getX() > xRange[1]) {
                    continue;
                }
                float px = toPixelX(e.getX(), xRange);
                float py = toPixelY(e.getY(), yRange);
                if (!first) {
                    canvas.drawLine(lastX, lastY, px, py, mLinePaint);
                }
                if (set.isDrawCirclesEnabled()) {
                    mCirclePaint.setColor(set.getCircleColor());
                    // The circle radius is fixed at 4 pixels here, whereas MPAndroidChart uses
                    // each set's own circle radius.
                    canvas.drawCircle(px, py, 4f, mCirclePaint);
                }
                lastX = px;
                lastY = py;
                first = false;
            }
        }
        drawXLabels(canvas, xRange);
        if (mMarker != null && mHighlightEntry != null) {
            mMarker.draw(canvas, toPixelX(mHighlightEntry.getX(), xRange), toPixelY(mHighlightEntry.getY(), yRange));
        }
    }

    /** The X axis's label count, evenly spaced along the bottom edge. */
    private void drawXLabels(Canvas canvas, float[] xRange) {
        int count = mXAxis.getLabelCount();
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled() || count <= 0) {
            return;
        }
        mLabelPaint.setColor(mXAxis.getTextColor());
        for (int k = 0; k < count; k++) {
            // Labels are spread evenly over the shown range here, whereas MPAndroidChart places
            // them at a rounded interval that it computes.
            float x = count == 1 ? xRange[0] : xRange[0] + (xRange[1] - xRange[0]) * k / (count - 1);
            String label = mXAxis.getValueFormatter() == null ? String.valueOf(x)
                    : mXAxis.getValueFormatter().getFormattedValue(x, mXAxis);
            canvas.drawText(label, toPixelX(x, xRange), getHeight(), mLabelPaint);
        }
    }

    /**
     * When touch is on, a press or move picks the entry nearest in x among the sets that allow
     * highlighting and refreshes the marker with it. Clicks still reach the view's listener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        // A press or move always highlights here, and there is no drag or zoom; MPAndroidChart
        // clears the highlight when the entry already highlighted is tapped again.
        if (hasEntries() && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)) {
            highlightNearest(event.getX());
        }
        super.onTouchEvent(event);
        return true;
    }

    private void highlightNearest(float touchX) {
        float[] xRange = visibleXRange();
        Entry nearest = null;
        int nearestSet = 0;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                if (e.getX() < xRange[0] || e.getX() > xRange[1]) {
                    continue;
                }
                float distance = Math.abs(toPixelX(e.getX(), xRange) - touchX);
                if (distance < best) {
                    best = distance;
                    nearest = e;
                    nearestSet = i;
                }
            }
        }
        mHighlightEntry = nearest;
        if (mMarker != null && nearest != null) {
            mMarker.refreshContent(nearest, new Highlight(nearest.getX(), nearest.getY(), nearestSet));
        }
        invalidate();
    }
}
