package com.selnomex.jetsportpro1.httputil.bean;

import com.selnomex.jetsportpro1.util.BaseUtil;

import java.util.List;

/**
 * One day of GPS trips with its data version. Field names match the JSON keys exactly.
 */
public class TGpsData {

    private String date;
    private String dataVersion;
    private List<TGpsTravel> dataObject;

    public String getDate() {
        return date;
    }

    public int getDataVersionInt() {
        return BaseUtil.getInterValue(dataVersion);
    }

    public List<TGpsTravel> getDataObject() {
        return dataObject;
    }

    @Override
    public String toString() {
        return "TGpsData{" +
                "date='" + date + '\'' +
                ", dataVersion='" + dataVersion + '\'' +
                ", dataObject=" + dataObject +
                '}';
    }
}
