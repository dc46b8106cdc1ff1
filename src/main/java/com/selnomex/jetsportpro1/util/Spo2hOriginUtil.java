/*
 * Buckets a day of per-minute SpohOriginalDailyBean readings into 144 ten-minute slots of ten
 * cells each, for seven metrics: oxygen, cardiac load, sport value, HRV, respiration rate, hypoxia
 * time and apnea result. From these it derives per-slot sums and rounded averages as chart point
 * maps, plus whole-day max, min and average. The constructor resets the per-instance totals and
 * runs calcData, which clears the fourteen static chart lists and refills them through
 * calcOneDayListAverage, so every getter reads what that run produced. The chart lists are static
 * and shared by all instances, so building a new instance empties and refills lists that earlier
 * callers may still hold. Each chart point is a map with keys day, time, value and
 * breahbreakvalue, built by getFloatMap.
 */
package com.selnomex.jetsportpro1.util;

import android.support.annotation.Nullable;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.modle.SpohOriginalDailyBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Spo2hOriginUtil {
    public static final String TAG = Spo2hOriginUtil.class.getSimpleName();
    /**
     * Inclusive bounds used by filterSpo2h: only readings from 75 to 99 count toward the oxygen
     * day totals, the slot sums and the slot minimum.
     */
    public static final int MAX_VALUE_SPO2H = 99;
    public static final int MIN_VALUE_SP02H = 75;
    /**
     * Each grid is indexed [slot][minute in slot], so 144 slots of 10 cover time values 0 to 1439;
     * cells that receive no reading stay 0.
     */
    private int[][] tenItemSpo2h;
    private int[][] tenItemHeart;
    private int[][] tenItemSleep;
    private int[][] tenItemRatev;
    private int[][] tenItemBeath;
    private int[][] tenItemlowsp;
    private int[][] tenItemBeathBreak;
    /**
     * Whole-day extremes start at 0 and 9999 so the first counted value replaces both; if nothing
     * is counted, getOnedayDataArr reports max 0 and min 9999.
     */
    int maxHeart = 0;
    int minHeart = 9999;
    int allSumHeart = 0;
    /**
     * The allVailt* fields count the values added into the matching allSum*, and the day average
     * is their integer quotient.
     */
    int allVailtHeart = 0;
    int aveHeart = 0;

    int maxSleep = 0;
    int minSleep = 9999;
    int allSumSleep = 0;
    int allVailtSleep = 0;
    int aveSleep = 0;

    int maxRatev = 0;
    int minRatev = 9999;
    int allSumRatev = 0;
    int allVailtRatev = 0;
    int aveRatev = 0;

    int maxBeath = 0;
    int minBeath = 9999;
    int allSumBeath = 0;
    int allVailtBeath = 0;
    int aveBeath = 0;

    int maxlowsp = 0;
    int minlowsp = 9999;
    int allSumlowsp = 0;
    int allVailtlowsp = 0;
    int avelowsp = 0;

    int maxSpo2h = 0;
    int minSpo2h = 9999;
    int allSumSpo2h = 0;
    int allVailtSpo2h = 0;
    int aveSpo2h = 0;

    int maxBeathBreak = 0;
    int minBeathBreak = 9999;
    int allSumBeathBreak = 0;
    int allVailtBeathBreak = 0;
    int aveBeathBreak = 0;

    /**
     * Inclusive bounds for the filter* methods, which decide what enters per-slot sums and detail
     * lists; the whole-day totals of every metric except oxygen do not use them.
     */
    public static final int MAX_VALUE_HEART = 100;
    public static final int MIN_VALUE_HEART = 0;
    public static final int MAX_VALUE_SLEEP = 300;
    public static final int MIN_VALUE_SLEEP = 0;
    public static final int MAX_VALUE_RATEV = 210;
    public static final int MIN_VALUE_RATEV = 0;
    public static final int MAX_VALUE_BEATH = 50;
    public static final int MIN_VALUE_BEATH = 10;
    public static final int MAX_VALUE_SPO2H_LOW = 60;
    public static final int MIN_VALUE_SP02H_LOW = 0;
    public static final int MAX_VALUE_BEATH_BREAK = 1;
    public static final int MIN_VALUE_BEATH_BREAK = 0;

    List<SpohOriginalDailyBean> mSpo2hOriginList;
    /**
     * One list of average points here and one of sum points below for each metric, each holding
     * one map per slot that had a counted value, in slot order.
     */
    static List<Map<String, Float>> chartListHeartAve = new ArrayList<>();
    static List<Map<String, Float>> chartListSleepAve = new ArrayList<>();
    static List<Map<String, Float>> chartListRatevAve = new ArrayList<>();
    static List<Map<String, Float>> chartListBeathAve = new ArrayList<>();
    static List<Map<String, Float>> chartListlowspAve = new ArrayList<>();
    static List<Map<String, Float>> chartListSpo2hAve = new ArrayList<>();
    static List<Map<String, Float>> chartListBeathBreakAve = new ArrayList<>();

    static List<Map<String, Float>> chartListHeartSum = new ArrayList<>();
    static List<Map<String, Float>> chartListSleepSum = new ArrayList<>();
    static List<Map<String, Float>> chartListRatevSum = new ArrayList<>();
    static List<Map<String, Float>> chartListBeathSum = new ArrayList<>();
    static List<Map<String, Float>> chartListlowspSum = new ArrayList<>();
    static List<Map<String, Float>> chartListSpo2hSum = new ArrayList<>();
    static List<Map<String, Float>> chartListBeathBreakSum = new ArrayList<>();

    /**
     * calcAveSpo2h shows a slot's lowest oxygen reading instead of its average when that reading
     * is at or below this value.
     */
    public static final int SPO2H_REMIND_VALUE = 94;

    /**
     * Allocates zeroed grids for this instance and computes everything at once, so the getters are
     * ready when construction returns; a null or empty list leaves the grids at zero and the
     * static lists empty.
     */
    public Spo2hOriginUtil(List<SpohOriginalDailyBean> spList) {
        tenItemSpo2h = new int[144][10];
        tenItemHeart = new int[144][10];
        tenItemSleep = new int[144][10];
        tenItemRatev = new int[144][10];
        tenItemBeath = new int[144][10];
        tenItemlowsp = new int[144][10];
        tenItemBeathBreak = new int[144][10];

        maxHeart = 0;
        minHeart = 9999;
        allSumHeart = 0;
        allVailtHeart = 0;
        aveHeart = 0;

        maxSleep = 0;
        minSleep = 9999;
        allSumSleep = 0;
        allVailtSleep = 0;
        aveSleep = 0;

        maxRatev = 0;
        minRatev = 9999;
        allSumRatev = 0;
        allVailtRatev = 0;
        aveRatev = 0;

        maxBeath = 0;
        minBeath = 9999;
        allSumBeath = 0;
        allVailtBeath = 0;
        aveBeath = 0;

        maxlowsp = 0;
        minlowsp = 9999;
        allSumlowsp = 0;
        allVailtlowsp = 0;
        avelowsp = 0;

        maxSpo2h = 0;
        minSpo2h = 9999;
        allSumSpo2h = 0;
        allVailtSpo2h = 0;
        aveSpo2h = 0;

        maxBeathBreak = 0;
        minBeathBreak = 9999;
        allSumBeathBreak = 0;
        allVailtBeathBreak = 0;
        aveBeathBreak = 0;

        Logger.t(TAG).i("Spo2hOriginUtil");
        mSpo2hOriginList = spList;
        calcData();
    }

    private void calcData() {
        // The static lists are cleared before the null check, so even a null or empty list wipes
        // chart data left by an earlier instance.
        clearData();
        if (mSpo2hOriginList != null && !mSpo2hOriginList.isEmpty()) {
            calcOneDayListAverage(mSpo2hOriginList);
        }
    }

    private void clearData() {
        chartListHeartAve.clear();
        chartListSleepAve.clear();
        chartListRatevAve.clear();
        chartListBeathAve.clear();
        chartListlowspAve.clear();
        chartListSpo2hAve.clear();
        chartListBeathBreakAve.clear();

        chartListHeartSum.clear();
        chartListSleepSum.clear();
        chartListRatevSum.clear();
        chartListBeathSum.clear();
        chartListlowspSum.clear();
        chartListSpo2hSum.clear();
        chartListBeathBreakSum.clear();

    }


    /**
     * Returns the shared static list itself, sorted in place by SpHistoryComparatorDown, so the
     * new order is what other holders of that list also see; an unknown value gives null and an
     * empty list comes back unsorted.
     */
    public List<Map<String, Float>> getTenMinuteData(int value) {
        List<Map<String, Float>> listAve = null;
        listAve = getMaps(value);
        if (listAve == null || listAve.isEmpty()) {
            return listAve;
        }

        Collections.sort(listAve, new SpHistoryComparatorDown());

        return listAve;

    }

    @Nullable
    private List<Map<String, Float>> getMaps(int value) {
        List<Map<String, Float>> map = null;
        // Values 0, 2, 3 and 5 (heart, HRV, respiration, oxygen) select per-slot averages, while
        // 1, 4 and 6 (sport, hypoxia time, apnea) select per-slot sums; any other value gives
        // null.
        switch (value) {
            case 0:
                map = chartListHeartAve;
                break;
            case 1:
                map = chartListSleepSum;
                break;
            case 2:
                map = chartListRatevAve;
                break;
            case 3:
                map = chartListBeathAve;
                break;
            case 4:
                map = chartListlowspSum;
                break;
            case 5:
                map = chartListSpo2hAve;
                break;
            case 6:
                map = chartListBeathBreakSum;
                break;
            default:
                break;
        }
        return map;
    }

    /**
     * Returns {max, min, average} for the whole day. Value 6 has no case and, like any unknown
     * value, yields {0, 0, 0}.
     */
    public int[] getOnedayDataArr(int value) {
        int[] arr;

        switch (value) {
            case 0:
                arr = new int[]{maxHeart, minHeart, aveHeart};
                break;
            case 1:
                arr = new int[]{maxSleep, minSleep, aveSleep};
                break;

            case 2:
                arr = new int[]{maxRatev, minRatev, aveRatev};
                break;

            case 3:
                arr = new int[]{maxBeath, minBeath, aveBeath};
                break;

            case 4:
                arr = new int[]{maxlowsp, minlowsp, avelowsp};
                break;

            case 5:
                arr = new int[]{maxSpo2h, minSpo2h, aveSpo2h};
                break;
            default:
                arr = new int[]{0, 0, 0};
                break;
        }
        return arr;
    }

    /**
     * Builds one point per minute of slot start, which must be 0 to 143 or the array access
     * throws; time is start*10+j, so start 13 gives times 130 to 139. Minutes with no reading hold
     * 0, so they appear as 0 points for types whose range includes 0, but respiration (min 10) and
     * oxygen (min 75) skip them.
     */
    public List<Map<String, Float>> getDetailList(int type, int start) {
        List<Map<String, Float>> detailList = new ArrayList<>();
        if (!detailList.isEmpty()) {
            detailList.clear();
        }
        Map<String, Float> map;
        for (int j = 0; j < 10; j++) {
            map = null;
            if (type == 0) {
                if (!filterHeart(tenItemHeart[start][j]))
                    continue;
                map = getFloatMap(tenItemHeart[start][j], tenItemBeathBreak[start][j], start * 10 + j, isYesterday(start));
            } else if (type == 1) {
                if (!filterSleep(tenItemSleep[start][j]))
                    continue;
                map = getFloatMap(tenItemSleep[start][j], tenItemBeathBreak[start][j], start * 10 + j, isYesterday(start));
            } else if (type == 2) {
                if (!filterRatev(tenItemRatev[start][j]))
                    continue;
                map = getFloatMap(tenItemRatev[start][j], tenItemBeathBreak[start][j], start * 10 + j, isYesterday(start));
            } else if (type == 3) {
                if (!filterBeath(tenItemBeath[start][j]))
                    continue;
                map = getFloatMap(tenItemBeath[start][j], tenItemBeathBreak[start][j], start * 10 + j, isYesterday(start));
            } else if (type == 4) {
                if (!filterLowsSpo2h(tenItemlowsp[start][j]))
                    continue;
                map = getFloatMap(tenItemlowsp[start][j], tenItemBeathBreak[start][j], start * 10 + j, isYesterday(start));
            } else if (type == 5) {
                // filterBeathBreak accepts every value, so only the oxygen range decides here;
                // each oxygen point carries the apnea value of the same minute.
                if (!filterSpo2h(tenItemSpo2h[start][j]) || !filterBeathBreak(tenItemBeathBreak[start][j]))
                    continue;
                map = getFloatMap(tenItemSpo2h[start][j], tenItemBeathBreak[start][j], start * 10 + j, isYesterday(start));
            } else if (type == 6) {
                if (!filterBeathBreak(tenItemBeathBreak[start][j]))
                    continue;
                // Apnea points use the apnea value both as value and as breahbreakvalue.
                map = getFloatMap(tenItemBeathBreak[start][j], tenItemBeathBreak[start][j], start * 10 + j, isYesterday(start));
            }

            detailList.add(map);
        }

        if (detailList != null && !detailList.isEmpty()) {
            // The list is new on each call, so this sort affects no shared state.
            Collections.sort(detailList, new SpHistoryComparatorUp());
        }

        return detailList;
    }

    /**
     * day is -1 for slots flagged by isYesterday and 0 otherwise; time is slot*10 for slot points
     * and slot*10+j for minute points, the same units as getHMValue.
     */
    private Map<String, Float> getFloatMap(float value, float breahbreakvalue, int time, boolean isYesterday) {
        Map<String, Float> map;
        map = new HashMap<>();
        if (isYesterday) {
            map.put("day", -1f);
        } else {
            map.put("day", 0f);
        }

        map.put("time", (float) time);
        map.put("value", value);
        map.put("breahbreakvalue", breahbreakvalue);
        return map;
    }

    /**
     * @param spList 一天的数据测量参数
     */
    public void calcOneDayListAverage(List<SpohOriginalDailyBean> spList) {
        Logger.t(TAG).i("calcOneDayListAverage");


        // Per-call scratch arrays indexed by slot: sum* and valit* collect filtered sums and
        // counts, and avg* receives the rounded averages.
        int[] avgHeart = new int[144];
        int[] avgSleep = new int[144];
        int[] avgRatev = new int[144];
        int[] avgBeath = new int[144];
        int[] avglowsp = new int[144];
        int[] avgSpo2h = new int[144];
        int[] avgBeathBreak = new int[144];

        int[] valitHeart = new int[144];
        int[] valitSleep = new int[144];
        int[] valitRatev = new int[144];
        int[] valitBeath = new int[144];
        int[] valitlowsp = new int[144];
        int[] valitSpo2h = new int[144];
        int[] valitBeathBreak = new int[144];

        int[] sumHeart = new int[144];
        int[] sumSleep = new int[144];
        int[] sumRatev = new int[144];
        int[] sumBeath = new int[144];
        int[] sumlowsp = new int[144];
        int[] sumSpo2h = new int[144];
        int[] sumBeathBreak = new int[144];

        // Runs once from the constructor; calling it again adds to the existing totals and static
        // lists rather than replacing them. Each bean is placed by getHMValue, so 617 goes to slot
        // 61, cell 7. A value of 1440 or more gives a slot past 143 and throws. Two beans with the
        // same value overwrite one cell, but both are still counted in the totals and sums.
        for (SpohOriginalDailyBean spohOriginalDailyBean : spList) {
            int allminute = spohOriginalDailyBean.getmTime().getHMValue();
            int i = allminute / 10;
            int j = allminute % 10;

            //处理血氧值
            tenItemSpo2h[i][j] = spohOriginalDailyBean.getOxygenValue();
            // Oxygen uses its own range-filtered day totals and addSumSpo2h, not addSum with type
            // 5.
            oneDayDataSpo2h(tenItemSpo2h[i][j]);
            addSumSpo2h(valitSpo2h, sumSpo2h, i, tenItemSpo2h[i][j]);

            //处理心脏负荷
            tenItemHeart[i][j] = spohOriginalDailyBean.getCardiacLoad();
            // The day totals for this and the following metrics count every value, including ones
            // outside the filter ranges.
            oneDayDataheart(tenItemHeart[i][j]);

            //处理运动情况
            tenItemSleep[i][j] = spohOriginalDailyBean.getSportValue();
            oneDayDataSleep(tenItemSleep[i][j]);

            //心率变异
            tenItemRatev[i][j] = spohOriginalDailyBean.getHRVariation();
            oneDayDataRatev(tenItemRatev[i][j]);

            //呼吸率处理
            tenItemBeath[i][j] = spohOriginalDailyBean.getRespirationRate();
            oneDayDataBeath(tenItemBeath[i][j]);

            //低氧时间
            tenItemlowsp[i][j] = spohOriginalDailyBean.getHypoxiaTime();
            oneDayDatalowsp(tenItemlowsp[i][j]);

            //呼吸暂停
            tenItemBeathBreak[i][j] = spohOriginalDailyBean.getApneaResult();
            oneDayDataBreathBreak(tenItemBeathBreak[i][j]);


            // Per-slot sums apply each metric's range, unlike the unfiltered day totals above, so
            // slot and day figures for the same metric can be built from different sets of values.
            addSum(valitHeart, sumHeart, i, tenItemHeart[i][j], 0);
            addSum(valitSleep, sumSleep, i, tenItemSleep[i][j], 1);
            addSum(valitRatev, sumRatev, i, tenItemRatev[i][j], 2);
            addSum(valitBeath, sumBeath, i, tenItemBeath[i][j], 3);
            addSum(valitlowsp, sumlowsp, i, tenItemlowsp[i][j], 4);
            addSum(valitBeathBreak, sumBeathBreak, i, tenItemBeathBreak[i][j], 6);
        }


        // Every metric's points carry the slot's apnea sum as breahbreakvalue, which is why these
        // calls run only after the loop has filled sumBeathBreak.
        calcAve(144, avgHeart, valitHeart, sumHeart, sumBeathBreak, chartListHeartSum, chartListHeartAve);

        calcAve(144, avgSleep, valitSleep, sumSleep, sumBeathBreak, chartListSleepSum, chartListSleepAve);

        calcAve(144, avgRatev, valitRatev, sumRatev, sumBeathBreak, chartListRatevSum, chartListRatevAve);

        calcAve(144, avgBeath, valitBeath, sumBeath, sumBeathBreak, chartListBeathSum, chartListBeathAve);

        calcAve(144, avglowsp, valitlowsp, sumlowsp, sumBeathBreak, chartListlowspSum, chartListlowspAve);

        calcAve(144, avgBeathBreak, valitBeathBreak, sumBeathBreak, sumBeathBreak, chartListBeathBreakSum, chartListBeathBreakAve);

        // Oxygen goes through calcAveSpo2h, which may replace a slot average with the slot
        // minimum.
        calcAveSpo2h(144, avgSpo2h, valitSpo2h, sumSpo2h, sumBeathBreak, chartListSpo2hSum, chartListSpo2hAve);


        // Integer division truncates, so a sum of 735 over 10 values gives 73; with no counted
        // values the average stays 0.
        if (allVailtHeart != 0) {
            aveHeart = allSumHeart / allVailtHeart;
            Logger.t(TAG).i("allSumHeart=" + allSumHeart + ",allVailtHeart=" + allVailtHeart + ",aveHeart=" + aveHeart);
            Logger.t(TAG).i("maxHeart=" + maxHeart + ",minHeart=" + minHeart);
        }
        if (allVailtSleep != 0) {
            aveSleep = allSumSleep / allVailtSleep;
            Logger.t(TAG).i("allSumSleep=" + allSumSleep + ",allVailtSleep=" + allVailtSleep + ",aveSleep=" + aveSleep);
        }
        if (allVailtRatev != 0) {
            aveRatev = allSumRatev / allVailtRatev;
            Logger.t(TAG).i("allSumRatev=" + allSumRatev + ",allVailtRatev=" + allVailtRatev + ",aveRatev=" + aveRatev);
        }
        if (allVailtBeath != 0) {
            aveBeath = allSumBeath / allVailtBeath;
            Logger.t(TAG).i("allSumBeath=" + allSumBeath + ",allVailtBeath=" + allVailtBeath + ",aveBeath=" + aveBeath);
        }
        if (allVailtlowsp != 0) {
            avelowsp = allSumlowsp / allVailtlowsp;
            Logger.t(TAG).i("allSumlowsp=" + allSumlowsp + ",allVailtlowsp=" + allVailtlowsp + ",avelowsp=" + avelowsp);
        }
        if (allVailtSpo2h != 0) {
            aveSpo2h = allSumSpo2h / allVailtSpo2h;
            Logger.t(TAG).i("allSumSpo2h=" + allSumSpo2h + ",allVailtSpo2h=" + allVailtSpo2h + ",aveSpo2h=" + aveSpo2h);
        }
    }

    /**
     * Out-of-range readings leave the oxygen totals untouched, so minSpo2h stays 9999 when every
     * reading falls outside 75 to 99.
     */
    private void oneDayDataSpo2h(int spo2hValue) {
        if (filterSpo2h(spo2hValue)) {
            allVailtSpo2h++;
            allSumSpo2h = allSumSpo2h + spo2hValue;
            if (maxSpo2h < spo2hValue) {
                maxSpo2h = spo2hValue;
            }
            if (minSpo2h > spo2hValue) {
                minSpo2h = spo2hValue;
            }
        }
    }

    /**
     * The parameter names match addSum, but here they hold the oxygen counts and sums for slot i.
     */
    private void addSumSpo2h(int[] valitHeart, int[] sumHeart, int i, int spo2hValue) {
        if (filterSpo2h(spo2hValue)) {
            valitHeart[i] = valitHeart[i] + 1;
            sumHeart[i] = sumHeart[i] + spo2hValue;
        }
    }

    private void oneDayDataheart(int value) {
        allVailtHeart++;
        allSumHeart = allSumHeart + value;
        if (maxHeart < value) {
            maxHeart = value;
        }
        if (minHeart > value) {
            minHeart = value;
        }
    }

    private void oneDayDataSleep(int value) {
        allVailtSleep++;
        allSumSleep = allSumSleep + value;
        if (maxSleep < value) {
            maxSleep = value;
        }
        if (minSleep > value) {
            minSleep = value;
        }
    }

    private void oneDayDataRatev(int value) {
        allVailtRatev++;
        allSumRatev = allSumRatev + value;
        if (maxRatev < value) {
            maxRatev = value;
        }
        if (minRatev > value) {
            minRatev = value;
        }
    }

    private void oneDayDataBeath(int value) {
        allVailtBeath++;
        allSumBeath = allSumBeath + value;
        if (maxBeath < value) {
            maxBeath = value;
        }
        if (minBeath > value) {
            minBeath = value;
        }
    }

    private void oneDayDatalowsp(int value) {
        allVailtlowsp++;
        allSumlowsp = allSumlowsp + value;
        if (maxlowsp < value) {
            maxlowsp = value;
        }
        if (minlowsp > value) {
            minlowsp = value;
        }
    }

    private void oneDayDataBreathBreak(int value) {
        allVailtBeathBreak++;
        allSumBeathBreak = allSumBeathBreak + value;
        if (maxBeathBreak < value) {
            maxBeathBreak = value;
        }
        if (minBeathBreak > value) {
            minBeathBreak = value;
        }
    }

    /**
     * Emits a sum point and an average point only for slots with at least one counted value, so
     * slots without data are missing rather than plotted as 0. For example, a sum of 293 over 3
     * gives 97.67, which getPositionDoubleUP turns into 97.
     */
    private void calcAve(int length, int[] ave, int[] valit, int[] sum, int[] sumBeathBreak, List<Map<String, Float>> sumList, List<Map<String, Float>> aveList) {
        for (int i = 0; i < length; i++) {
            if (valit[i] != 0) {
                Map<String, Float> mapSum = getFloatMap(sum[i], sumBeathBreak[i], i * 10, isYesterday(i));
                sumList.add(mapSum);
                ave[i] = getPositionDoubleUP(Double.valueOf(sum[i]) / valit[i]);

                Map<String, Float> mapAve = getFloatMap(ave[i], sumBeathBreak[i], i * 10, isYesterday(i));
                aveList.add(mapAve);

            }
        }
    }

    /**
     * Works like calcAve, but if the slot's lowest in-range reading is 94 or below, that reading
     * replaces the average: readings 97, 93 and 96 average 95.33, which rounds to 95 but is
     * plotted as 93.
     */
    private void calcAveSpo2h(int length, int[] ave, int[] valit, int[] sum, int[] sumBeathBreak, List<Map<String, Float>> sumList, List<Map<String, Float>> aveList) {
        for (int i = 0; i < length; i++) {
            if (valit[i] != 0) {
                Map<String, Float> mapSum = getFloatMap(sum[i], sumBeathBreak[i], i * 10, isYesterday(i));
                sumList.add(mapSum);
                ave[i] = getPositionDoubleUP(Double.valueOf(sum[i]) / valit[i]);

                int minValue = getMinSpo2hVlaue(i);
                if (minValue <= SPO2H_REMIND_VALUE) {
                    ave[i] = minValue;
                }

                Map<String, Float> mapAve = getFloatMap(ave[i], sumBeathBreak[i], i * 10, isYesterday(i));
                aveList.add(mapAve);

            }
        }
    }

    /**
     * Starts at 100, above MAX_VALUE_SPO2H, so a slot with no in-range cell returns 100 and never
     * triggers the replacement. It reads the grid, so a cell overwritten by a later bean for the
     * same minute contributes only its last value.
     */
    private int getMinSpo2hVlaue(int i) {
        int minValue = 100;
        for (int j = 0; j < 10; j++) {
            if (filterSpo2h(tenItemSpo2h[i][j])) {
                if (minValue > tenItemSpo2h[i][j])
                    minValue = tenItemSpo2h[i][j];
            }
        }
        return minValue;
    }


    /**
     * Type codes match getMaps: 0 heart, 1 sport, 2 HRV, 3 respiration, 4 hypoxia, 5 oxygen, 6
     * apnea. A value outside its range is left out of both the count and the sum.
     */
    private void addSum(int[] valitHeart, int[] sumHeart, int i, int value, int type) {
        boolean flag = false;

        if (type == 5) {
            if (filterSpo2h(value)) {
                flag = true;
            }
        } else if (type == 0) {
            if (filterHeart(value)) {
                flag = true;
            }

        } else if (type == 1) {
            if (filterSleep(value)) {
                flag = true;
            }
        } else if (type == 2) {
            if (filterRatev(value)) {
                flag = true;
            }
        } else if (type == 3) {
            if (filterBeath(value)) {
                flag = true;
            }
        } else if (type == 4) {
            if (filterLowsSpo2h(value)) {
                flag = true;
            }
        } else if (type == 6) {
            if (filterBeathBreak(value)) {
                flag = true;
            }
        }

        if (flag) {
            valitHeart[i]++;
            sumHeart[i] = sumHeart[i] + value;
        }
    }

    /**
     * Slots 132 to 143, that is, time values 1320 and up, are marked day -1, and earlier slots day
     * 0.
     */
    private boolean isYesterday(int tenItemX) {
        if (tenItemX >= 132)
            return true;

        return false;
    }

    /**
     * Rounds to one decimal place half-up, then the int cast drops the decimal, so 97.96 becomes
     * 98.0 and then 98, while 97.67 becomes 97.7 and then 97.
     */
    public static int getPositionDoubleUP(double value) {
        BigDecimal bigObject = new BigDecimal(value);
        double rounded = bigObject.setScale(1, RoundingMode.HALF_UP)
                .doubleValue();
        return (int) rounded;
    }

    private boolean filterHeart(int value) {

        // The range is inclusive at both ends, 0 to 100; each filter below repeats this
        // two-comparison check with its own constants.
        if (value > MAX_VALUE_HEART) {
            return false;
        } else if (value < MIN_VALUE_HEART) {
            return false;
        }
        return true;
    }

    private boolean filterLowsSpo2h(int value) {

        if (value > MAX_VALUE_SPO2H_LOW) {
            return false;
        } else if (value < MIN_VALUE_SP02H_LOW) {
            return false;
        }
        return true;
    }

    private boolean filterSleep(int value) {

        if (value > MAX_VALUE_SLEEP) {
            return false;
        } else if (value < MIN_VALUE_SLEEP) {
            return false;
        }
        return true;
    }

    private boolean filterRatev(int value) {

        if (value > MAX_VALUE_RATEV) {
            return false;
        } else if (value < MIN_VALUE_RATEV) {
            return false;
        }
        return true;
    }

    private boolean filterBeath(int value) {

        if (value > MAX_VALUE_BEATH) {
            return false;
        } else if (value < MIN_VALUE_BEATH) {
            return false;
        }
        return true;
    }

    /**
     * Accepts every value, so apnea readings are never filtered out of sums or detail lists.
     */
    private boolean filterBeathBreak(int value) {
        return true;
    }

    /**
     * Static, so it can be called without an instance; the same inclusive 75 to 99 range drives
     * the oxygen totals, sums, minimum and detail points.
     */
    public static boolean filterSpo2h(int spo2hValue) {


        if (spo2hValue > MAX_VALUE_SPO2H) {
            return false;
        } else if (spo2hValue < MIN_VALUE_SP02H) {
            return false;
        }
        return true;
    }

}
