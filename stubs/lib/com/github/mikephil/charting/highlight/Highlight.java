/*
 * Stand-in for MPAndroidChart (a renderer, not served by any registry): the touched value that a
 * chart passes to its marker.
 */
package com.github.mikephil.charting.highlight;

public class Highlight {
    private float x;
    private float y;
    private int dataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }
}
