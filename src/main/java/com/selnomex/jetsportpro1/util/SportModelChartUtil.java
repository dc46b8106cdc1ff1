/*
 * Configures an MPAndroidChart LineChart for one sport metric and redraws it from an int array.
 * The constructor loads three colour resources first, because setChartView, setXview and createSet
 * read them, then applies fixed chart settings and installs an empty LineData. Each
 * updateChartView call swaps in a new styled data set at index 0, converts the raw values by
 * metric type and rescales the left axis from the largest converted value. The marker view is
 * shared with the chart and also receives that axis maximum.
 */
package com.selnomex.jetsportpro1.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.history.SportModelMarkerView;

public class SportModelChartUtil {
    private Context mContext;
    private LineChart chartView;
    private SportModelMarkerView markerView;
    private int sportModelColor = 0;
    private int lineColor = 0;
    private int tvColor = 0;

    /**
     * Metric codes compared with the datatype argument of updateChartView; only typeDis and
     * typeKcal get unit conversion, and any other code is plotted as the raw integer.
     */
    int typeStep = 0;
    int typeDis = 1;
    int typeKcal = 2;
    int typeRate = 3;
    int typeSport = 4;

    public SportModelChartUtil(Context context, LineChart lineChart, SportModelMarkerView markerView) {
        chartView = lineChart;
        mContext = context;
        this.markerView = markerView;
        // Colours must be loaded before initChart, since the axis and line setup copies these
        // fields into the chart.
        initColor();
        initChart();
    }

    private void initColor() {
        sportModelColor = mContext.getResources().getColor(R.color.fgm_viewpager_head);
        lineColor = mContext.getResources().getColor(R.color.sport_model_line);
        tvColor = mContext.getResources().getColor(R.color.sport_model_chartview_tv);

    }


    private void initChart() {

        setChartView();
    }

    private void setChartView() {
        chartView.setDrawGridBackground(false);
        chartView.setNoDataText("无数据");
        chartView.setNoDataTextColor(Color.BLACK);
        chartView.getDescription().setEnabled(false);
        chartView.setMarker(markerView);
        chartView.setTouchEnabled(true);
        chartView.setExtraRightOffset(5);
        // Scaling and pinch zoom are off while touch and drag stay on, so touches drive
        // highlighting and the marker rather than zooming.
        chartView.setScaleEnabled(false);
        chartView.setDragEnabled(true);
        chartView.setPinchZoom(false);
        setXview();
        setYview();
        chartView.animateX(500);
        Legend l = chartView.getLegend();
        l.setForm(Legend.LegendForm.NONE);
        l.setYOffset(-5f);
        // An empty LineData is installed here so updateChartView normally finds data and only has
        // to replace data set 0.
        LineData data = new LineData();
        chartView.setData(data);
    }

    private void setXview() {
        XAxis xAxis = chartView.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(8f);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawLabels(true);
        xAxis.setAxisLineWidth(1f);
        xAxis.setTextColor(tvColor);
        xAxis.setAxisLineColor(lineColor);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(false);
    }

    private void setYview() {
        YAxis leftAxis = chartView.getAxisLeft();
        // This 0 to 180 range holds only until the first updateChartView call, which overwrites
        // both limits.
        leftAxis.setAxisMaximum(180);
        leftAxis.setAxisMinimum(0);
        leftAxis.setGranularity(3f);
        leftAxis.setLabelCount(3, true);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawLabels(true);
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisLineColor(lineColor);
        leftAxis.setGridColor(tvColor);
        leftAxis.setTextColor(tvColor);
        leftAxis.setDrawLimitLinesBehindData(false);
        chartView.getAxisRight().setEnabled(false);
    }

    /**
     * Builds the data set each update uses: a smoothed horizontal Bezier line with no circles or
     * value labels and a fill at alpha 10 of 255, in the sport colour. The empty label goes with
     * the legend form NONE set in setChartView.
     */
    private LineDataSet createSet() {
        LineDataSet set1 = new LineDataSet(null, "");

        set1.setDrawIcons(false);
        set1.setColor(sportModelColor);
        set1.setCircleColor(sportModelColor);

        set1.setDrawCircles(false);
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set1.setCubicIntensity(0.2f);// 数值越大，折线越圆滑
        // 是否显示触摸指示线
        set1.setDrawHighlightIndicators(false);
        //设置触摸指示线宽度
        set1.setHighlightLineWidth(2f);
        //设置折线宽度
        set1.setLineWidth(1.5f);
        set1.setCircleRadius(1f);
        set1.setFillColor(sportModelColor);
        set1.setFillAlpha(10);
        set1.setDrawFilled(true);
        set1.setDrawCircleHole(false);
        set1.setFormLineWidth(1f);
        //是否显示数值
        set1.setDrawValues(false);
        set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
        set1.setFormSize(8f);
        return set1;
    }

    /**
     * Replaces the plotted series with data, one entry per array index on the X axis. For typeDis
     * and typeKcal each value is divided by 1000 and passed to BaseUtil.getPositionDouble with 2
     * or 1 as its second argument; other types plot the integer unchanged.
     */
    public void updateChartView(int[] data, int datatype) {
        LineData lineData = chartView.getData();
        if (lineData == null) {
            lineData = new LineData();
            chartView.setData(lineData);
        } else {
            // Removing data set 0 first means the set added below becomes index 0 again, which is
            // the index addEntry writes to.
            ILineDataSet iSet = lineData.getDataSetByIndex(0);
            if (iSet != null) {
                lineData.removeDataSet(0);
            }
        }
        ILineDataSet set = createSet();
        lineData.addDataSet(set);
        // At most three X labels are forced; with fewer points the count equals the length, so an
        // empty array sets zero labels.
        if (data.length >= 3) {
            chartView.getXAxis().setLabelCount(3, true);
        } else {
            chartView.getXAxis().setLabelCount(data.length, true);
        }
        float maxvalue = 0f;
        float minVlaue = 99999f;

        for (int i = 0; i < data.length; i++) {
            float valueDob = data[i];
            Entry entry = null;
            if (datatype == typeDis) {
                // Example: 2350 becomes 2.35 before getPositionDouble, and this converted value,
                // not the raw one, feeds the maximum below.
                valueDob = (float) BaseUtil.getPositionDouble(valueDob / 1000f, 2);
                entry = new Entry(i, valueDob);

            } else if (datatype == typeKcal) {
                valueDob = (float) BaseUtil.getPositionDouble(valueDob / 1000f, 1);
                entry = new Entry(i, valueDob);

            } else {
                entry = new Entry(i, (int) valueDob);
            }
            lineData.addEntry(entry, 0);
            if (minVlaue > valueDob) {
                minVlaue = valueDob;
            }
            if (maxvalue < valueDob) {
                maxvalue = valueDob;
            }
        }
        float maxValueChart;
        float minValueChart;
        // Headroom above the largest converted value keeps the peak inside the chart and fits each
        // unit: a distance peak of 2.35 gives an axis maximum of 2.36, kcal adds 0.1 and other
        // types add 10, so an empty array yields 10 for those. The minimum stays 0.
        if (datatype == typeKcal) {
            maxValueChart = maxvalue + 0.1f;
            minValueChart = 0.0f;
        } else if (datatype == typeDis) {
            maxValueChart = maxvalue + 0.01f;
            minValueChart = 0.0f;
        } else {
            maxValueChart = maxvalue + 10;
            minValueChart = 0f;
        }
        markerView.setMaxValue(maxValueChart);
        chartView.getAxisLeft().setAxisMaximum(maxValueChart);
        chartView.getAxisLeft().setAxisMinimum(minValueChart);
        // The axis limits are set before this so the redraw uses them; the notify calls recompute
        // bounds for the new entries, fitScreen resets any panned viewport, and invalidate
        // redraws.
        chartView.setData(lineData);
        lineData.notifyDataChanged();
        chartView.fitScreen();
        chartView.notifyDataSetChanged();
        chartView.invalidate();
    }


}
