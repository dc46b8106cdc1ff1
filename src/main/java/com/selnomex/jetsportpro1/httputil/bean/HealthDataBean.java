/*
 * Holds one day of health records, identified by UUID and date, grouping heart-rate, sleep, blood,
 * drink and oxygen lists with a single sport record. getDate trims the stored date to its first
 * ten characters and writes the trimmed value back. toString prints the field directly, so its
 * output depends on whether getDate has already run.
 */
package com.selnomex.jetsportpro1.httputil.bean;

import java.util.List;

public class HealthDataBean {
    private String UUID;
    private String Date;//   "2016-05-09",
    private String DataVersion;//	1
    private List<TRate> Hearts;
    private List<TRate> FiveHearts;
    private TSport Sport;
    private List<TSleep> Sleeps;
    private List<TBlood> Bloods;
    private List<TDrink> Drinks;

    private List<TOxygens> Oxygens;

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    /**
     * Date must be non-null here. Example: "2016-05-09T00:00:00" becomes "2016-05-09" and stays
     * trimmed in the field, while a value of ten characters or fewer is returned unchanged.
     */
    public String getDate() {
        if (Date.length()>10){
            Date = Date.substring(0,10);
        }
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getDataVersion() {
        return DataVersion;
    }

    public void setDataVersion(String dataVersion) {
        DataVersion = dataVersion;
    }

    public List<TRate> getHearts() {
        return Hearts;
    }

    public void setHearts(List<TRate> hearts) {
        Hearts = hearts;
    }

    public List<TRate> getFiveHearts() {
        return FiveHearts;
    }

    public void setFiveHearts(List<TRate> fiveHearts) {
        FiveHearts = fiveHearts;
    }

    public TSport getSport() {
        return Sport;
    }

    public void setSport(TSport sport) {
        Sport = sport;
    }

    public List<TSleep> getSleeps() {
        return Sleeps;
    }

    public void setSleeps(List<TSleep> sleeps) {
        Sleeps = sleeps;
    }

    public List<TBlood> getBloods() {
        return Bloods;
    }

    public void setBloods(List<TBlood> bloods) {
        Bloods = bloods;
    }

    public List<TDrink> getDrinks() {
        return Drinks;
    }

    public void setDrinks(List<TDrink> drinks) {
        Drinks = drinks;
    }

    public List<TOxygens> getOxygens() {
        return Oxygens;
    }

    public void setOxygens(List<TOxygens> oxygens) {
        Oxygens = oxygens;
    }


    @Override
    public String toString() {
        return "HealthDataBean{" +
                "UUID='" + UUID + '\'' +
                ", Date='" + Date + '\'' +
                ", DataVersion='" + DataVersion + '\'' +
                ", Hearts=" + Hearts +
                ", FiveHearts=" + FiveHearts +
                ", Sport=" + Sport +
                ", Sleeps=" + Sleeps +
                ", Bloods=" + Bloods +
                ", Drinks=" + Drinks +
                '}';
    }
}
