/*
 * Stand-in for MPAndroidChart (a renderer, not served by any registry): turns an axis value into
 * the label text drawn for it.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
