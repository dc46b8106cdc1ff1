/*
 * Stand-in for MPAndroidChart (a renderer, not served by any registry): a list of entries and the
 * style settings it is given. LineChart draws it as a plain polyline.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {

    public enum Mode {
        LINEAR, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }

    private final List<Entry> entries = new ArrayList<>();
    private String label;
    private Mode mode = Mode.LINEAR;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private int color = Color.rgb(140, 234, 255);
    private int circleColor = Color.rgb(140, 234, 255);
    private int fillColor = Color.rgb(140, 234, 255);
    private int fillAlpha = 85;
    private float lineWidth = 1f;
    private float circleRadius = 4f;
    private float cubicIntensity = 0.2f;
    private float highlightLineWidth = 0.5f;
    private float formLineWidth = 1f;
    private float formSize = 8f;
    private DashPathEffect formLineDashEffect;
    private boolean drawCircles = true;
    private boolean drawCircleHole = true;
    private boolean drawFilled;
    private boolean drawValues = true;
    private boolean drawIcons = true;
    private boolean drawHighlightIndicators = true;
    private boolean highlightEnabled = true;

    /** entries may be null for an empty set. */
    public LineDataSet(List<Entry> entries, String label) {
        if (entries != null) {
            this.entries.addAll(entries);
        }
        this.label = label;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }

    @Override
    public void addEntry(Entry e) {
        // The entry is added as given, null included, and no bounds are updated; MPAndroidChart
        // ignores a null entry and recomputes the set's minimum and maximum on each add.
        entries.add(e);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setAxisDependency(YAxis.AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    @Override
    public int getCircleColor() {
        return circleColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void setFillAlpha(int fillAlpha) {
        this.fillAlpha = fillAlpha;
    }

    public void setLineWidth(float lineWidth) {
        // Stored as given; MPAndroidChart clamps the width to 0 to 10 dp and converts it to
        // pixels.
        this.lineWidth = lineWidth;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setCircleRadius(float circleRadius) {
        // Stored as given; MPAndroidChart converts the radius from dp to pixels and ignores a
        // radius below 1.
        this.circleRadius = circleRadius;
    }

    public void setCubicIntensity(float cubicIntensity) {
        // Stored as given; MPAndroidChart clamps the intensity to between 0.05 and 1.
        this.cubicIntensity = cubicIntensity;
    }

    public void setHighlightLineWidth(float highlightLineWidth) {
        this.highlightLineWidth = highlightLineWidth;
    }

    public void setFormLineWidth(float formLineWidth) {
        this.formLineWidth = formLineWidth;
    }

    public void setFormSize(float formSize) {
        this.formSize = formSize;
    }

    public void setFormLineDashEffect(DashPathEffect formLineDashEffect) {
        this.formLineDashEffect = formLineDashEffect;
    }

    public void setDrawCircles(boolean drawCircles) {
        this.drawCircles = drawCircles;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setDrawCircleHole(boolean drawCircleHole) {
        this.drawCircleHole = drawCircleHole;
    }

    public void setDrawFilled(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public void setDrawIcons(boolean drawIcons) {
        this.drawIcons = drawIcons;
    }

    public void setDrawHighlightIndicators(boolean drawHighlightIndicators) {
        this.drawHighlightIndicators = drawHighlightIndicators;
    }

    public void setHighlightEnabled(boolean highlightEnabled) {
        this.highlightEnabled = highlightEnabled;
    }

    @Override
    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }
}
