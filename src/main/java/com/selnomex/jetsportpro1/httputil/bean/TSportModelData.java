/*
 * Wraps a list of sport session heads together with a data version string, and exposes the version
 * both as text and, through BaseUtil.getInterValue, as an int.
 */
package com.selnomex.jetsportpro1.httputil.bean;

import com.selnomex.jetsportpro1.util.BaseUtil;

import java.util.List;

public class TSportModelData {
    private String dataVersion;
    private List<TSportModelHead> dataObject;

    /**
     * Converts the stored version text again on each call; what a null or non-numeric version
     * yields is decided by BaseUtil.getInterValue.
     */
    public int getDataVersionInt() {
        return BaseUtil.getInterValue(dataVersion);
    }

    public String getDataVersion() {
        return dataVersion;
    }

    public void setDataVersion(String dataVersion) {
        this.dataVersion = dataVersion;
    }

    public  List<TSportModelHead>  getDataObject() {
        return dataObject;
    }

    public void setDataObject( List<TSportModelHead>  dataObject) {
        this.dataObject = dataObject;
    }

    @Override
    public String toString() {
        return "TSportModelData{" +
                "dataVersion='" + dataVersion + '\'' +
                ", dataObject=" + dataObject +
                '}';
    }
}
