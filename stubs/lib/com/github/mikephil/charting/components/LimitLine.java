/*
 * Stand-in for MPAndroidChart (a renderer, not served by any registry): a line across the chart
 * at one axis value, with a label.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class LimitLine {
    private float limit;
    private String label;
    private int lineColor = Color.rgb(237, 91, 91);

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public float getLimit() {
        return limit;
    }

    public String getLabel() {
        return label;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public int getLineColor() {
        return lineColor;
    }
}
