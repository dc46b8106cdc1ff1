package com.selnomex.jetsportpro1.activity.connected;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.util.DateUtil;
import com.selnomex.jetsportpro1.util.Spo2hChartViewUtil;

import java.util.List;
import java.util.Map;

/**
 * Marker of the SpO2 night analysis charts: the value and time of the touched ten-minute slot. The
 * entry's x is the slot's position in the list given to setData, as Spo2hChartViewUtil plots it.
 */
public class AnalysisMarkerView extends MarkerView {
    private static final int TYPE_SPO2H = 5;

    private boolean mModelIs24;
    private float middleValue;
    private int type;
    private float yValue = 0;
    private List<Map<String, Float>> mDataList;
    private List<Map<String, Float>> mBeathBreakList;
    private TextView tvContentValue;
    private TextView tvContentTime;

    /**
     * middleValue is the middle of the chart's Y range; getOffset puts the marker above points
     * below it and under the others.
     */
    public AnalysisMarkerView(Context context, int layoutResource, boolean is24, float middleValue, int type) {
        super(context, layoutResource);
        this.mModelIs24 = is24;
        this.middleValue = middleValue;
        this.type = type;
        tvContentValue = (TextView) findViewById(R.id.tvContent_analysis_value);
        tvContentTime = (TextView) findViewById(R.id.tvContent_analysis_time);
    }

    public void setData(List<Map<String, Float>> list) {
        mDataList = list;
    }

    public void setBeathBreakData(List<Map<String, Float>> list) {
        mBeathBreakList = list;
    }

    /**
     * The value is shown as an int. On the SpO2 chart a slot with breath breaks also shows their
     * count. The time stays blank when the slot is not in the list.
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        yValue = e.getY();
        String value = "" + (int) yValue;
        String time = "";
        Map<String, Float> map = Spo2hChartViewUtil.getMapAt(mDataList, Math.round(e.getX()));
        if (map != null) {
            time = DateUtil.getSpo2hTimeString(map.get("time").intValue(), mModelIs24);
            int breathBreak = getBeathBreak(map);
            if (type == TYPE_SPO2H && breathBreak > 0) {
                value = value + "\n" + getContext().getString(R.string.title_item_breathbreak) + " " + breathBreak;
            }
        }
        tvContentValue.setText(value);
        tvContentTime.setText(time);
        super.refreshContent(e, highlight);
    }

    /**
     * The breath-break sum of the same slot, 0 when there is none.
     */
    private int getBeathBreak(Map<String, Float> map) {
        if (mBeathBreakList == null) {
            return 0;
        }
        for (Map<String, Float> breakMap : mBeathBreakList) {
            if (breakMap.get("day").equals(map.get("day")) && breakMap.get("time").equals(map.get("time"))) {
                return breakMap.get("value").intValue();
            }
        }
        return 0;
    }

    @Override
    public MPPointF getOffset() {
        // Centred on the point; above it in the lower half of the chart, below it otherwise.
        if (yValue < middleValue) {
            return new MPPointF(-(getWidth() / 2), -getHeight() - 10);
        }
        return new MPPointF(-(getWidth() / 2), 10);
    }
}
