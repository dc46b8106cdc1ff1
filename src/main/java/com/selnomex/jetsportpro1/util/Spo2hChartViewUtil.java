package com.selnomex.jetsportpro1.util;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.connected.AnalysisMarkerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Drives one LineChart of the SpO2 night analysis with the ten-minute lists of Spo2hOriginUtil
 * (maps with "day", "time" and "value", sorted time-descending). Points are plotted oldest first,
 * x being the position in time order; the Y range stays at the max and min given.
 */
public class Spo2hChartViewUtil {
    private LineChart chartView;
    private AnalysisMarkerView markerView;
    private boolean mModelIs24;
    private float maxValue;
    private float minValue;
    private int type;
    private List<Map<String, Float>> mDataList;
    private List<Map<String, Float>> mBeathBreakList;

    public Spo2hChartViewUtil(LineChart lineChart, AnalysisMarkerView markerView, boolean is24, float max, float min, String noData, int type) {
        this.chartView = lineChart;
        this.markerView = markerView;
        this.mModelIs24 = is24;
        this.maxValue = max;
        this.minValue = min;
        this.type = type;
        setChartView(noData);
    }

    private void setChartView(String noData) {
        chartView.setDrawGridBackground(false);
        chartView.setNoDataText(noData);
        chartView.getDescription().setEnabled(false);
        // The marker may be null (HomeFragment); the chart then shows no marker.
        chartView.setMarker(markerView);
        chartView.setTouchEnabled(true);
        chartView.setDragEnabled(true);
        chartView.setScaleEnabled(false);
        chartView.setPinchZoom(false);
        chartView.getLegend().setEnabled(false);

        XAxis xAxis = chartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                Map<String, Float> map = getMapAt(mDataList, Math.round(value));
                return map == null ? "" : DateUtil.getSpo2hTimeString(map.get("time").intValue(), mModelIs24);
            }
        });

        YAxis leftAxis = chartView.getAxisLeft();
        leftAxis.setAxisMaximum(maxValue);
        leftAxis.setAxisMinimum(minValue);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawLimitLinesBehindData(true);
        chartView.getAxisRight().setEnabled(false);
    }

    /**
     * One guide line per value, in the colour of type, and labelCount forced labels on the
     * left axis. Lines from an earlier call are replaced.
     */
    public void addLimmitLine(int[] values, int type, int labelCount) {
        YAxis leftAxis = chartView.getAxisLeft();
        leftAxis.removeAllLimitLines();
        int color = getTypeColor(chartView.getContext(), type);
        for (int value : values) {
            LimitLine limitLine = new LimitLine(value, String.valueOf(value));
            limitLine.setLineColor(color);
            leftAxis.addLimitLine(limitLine);
        }
        leftAxis.setLabelCount(labelCount, true);
        chartView.invalidate();
    }

    /**
     * Breath-break sums per slot (type 6 of Spo2hOriginUtil). Slots with a sum above 0 are marked
     * on the next updateChartView, on the point of the same slot.
     */
    public void setBeathBreakData(List<Map<String, Float>> list) {
        mBeathBreakList = list;
    }

    /**
     * An empty list clears the chart, which then shows the no-data text. Otherwise data set 0 is
     * the filled line of the values and, when breath breaks were given, data set 1 holds their
     * points.
     */
    public void updateChartView(List<Map<String, Float>> list) {
        mDataList = list;
        if (list == null || list.isEmpty()) {
            chartView.setData(null);
            chartView.invalidate();
            return;
        }
        int size = list.size();
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            entries.add(new Entry(i, getMapAt(list, i).get("value")));
        }
        LineData lineData = new LineData();
        lineData.addDataSet(createSet(entries));

        List<Entry> breakEntries = getBreakEntries(list);
        if (!breakEntries.isEmpty()) {
            lineData.addDataSet(createBreakSet(breakEntries));
        }
        chartView.getXAxis().setLabelCount(Math.min(size, 5), true);
        chartView.setData(lineData);
        chartView.fitScreen();
        chartView.notifyDataSetChanged();
        chartView.invalidate();
    }

    /**
     * One entry per slot of list whose breath-break sum is above 0, at that slot's point.
     */
    private List<Entry> getBreakEntries(List<Map<String, Float>> list) {
        List<Entry> breakEntries = new ArrayList<>();
        if (mBeathBreakList == null) {
            return breakEntries;
        }
        for (Map<String, Float> breakMap : mBeathBreakList) {
            if (breakMap.get("value") <= 0) {
                continue;
            }
            for (int i = 0; i < list.size(); i++) {
                Map<String, Float> map = getMapAt(list, i);
                if (map.get("day").equals(breakMap.get("day")) && map.get("time").equals(breakMap.get("time"))) {
                    breakEntries.add(new Entry(i, map.get("value")));
                    break;
                }
            }
        }
        return breakEntries;
    }

    /**
     * The map at position index in time order (the lists are time-descending), or null out of
     * range.
     */
    public static Map<String, Float> getMapAt(List<Map<String, Float>> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(list.size() - 1 - index);
    }

    private LineDataSet createSet(List<Entry> entries) {
        int color = getTypeColor(chartView.getContext(), type);
        LineDataSet set = new LineDataSet(entries, "");
        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set.setColor(color);
        set.setLineWidth(1.5f);
        set.setDrawCircles(false);
        set.setDrawFilled(true);
        set.setFillColor(color);
        set.setFillAlpha(60);
        set.setDrawValues(false);
        set.setDrawHighlightIndicators(false);
        return set;
    }

    /**
     * Points only: the line is transparent and the set is never highlighted, so the marker stays
     * on the values.
     */
    private LineDataSet createBreakSet(List<Entry> entries) {
        LineDataSet set = new LineDataSet(entries, "");
        set.setColor(Color.TRANSPARENT);
        set.setDrawCircles(true);
        set.setCircleColor(chartView.getContext().getResources().getColor(R.color.analysis_breath_arrowColor));
        set.setCircleRadius(3f);
        set.setDrawValues(false);
        set.setHighlightEnabled(false);
        return set;
    }

    /**
     * The colour of each measure, as in AnalysisListActivity: 0 heart, 1 sleep, 2 rate variation,
     * 3 breath, 4 low SpO2, 5 SpO2.
     */
    private static int getTypeColor(Context context, int type) {
        int colorId;
        switch (type) {
            case 0:
                colorId = R.color.ananly_backgroud_heart;
                break;
            case 1:
                colorId = R.color.ananly_backgroud_sleep;
                break;
            case 2:
                colorId = R.color.ananly_backgroud_ratev;
                break;
            case 3:
                colorId = R.color.ananly_backgroud_beath;
                break;
            case 4:
                colorId = R.color.ananly_backgroud_lowspo2h;
                break;
            default:
                colorId = R.color.ananly_backgroud_spo2h;
                break;
        }
        return context.getResources().getColor(colorId);
    }
}
