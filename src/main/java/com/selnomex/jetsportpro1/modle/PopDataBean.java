/*
 * Pairs a default string with a list of choices for a picker; the constructor and setters store
 * the given references as they are, so getPickData returns the same list the caller supplied.
 */
package com.selnomex.jetsportpro1.modle;

import java.util.List;

public class PopDataBean {
    private String defaultvalueStr;
    private List<String> pickData;

    public PopDataBean(String defaultvalueStr, List<String> pickData) {
        this.defaultvalueStr = defaultvalueStr;
        this.pickData = pickData;
    }

    public String getDefaultvalueStr() {
        return defaultvalueStr;
    }

    public void setDefaultvalueStr(String defaultvalueStr) {
        this.defaultvalueStr = defaultvalueStr;
    }

    public List<String> getPickData() {
        return pickData;
    }

    public void setPickData(List<String> pickData) {
        this.pickData = pickData;
    }
}
