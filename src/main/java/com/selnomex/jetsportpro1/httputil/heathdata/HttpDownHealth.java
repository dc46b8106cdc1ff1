/*
 * Turns one day of downloaded health data (a HealthDataBean) into local ActiveAndroid model rows
 * and saves them. The constructor picks the device address and parses the record's date into a
 * date-only TimeBean. getTimeBean and getBloodTimeBean reuse that TimeBean's year, month and day,
 * so it must be set before they run. saveToSQL writes a version row and then the sport, half-hour
 * rate, sleep, blood pressure, drink and oxygen data. Each list kind is first converted into beans
 * and then saved inside a single transaction, with the bean's time rows saved before the bean.
 */
package com.selnomex.jetsportpro1.httputil.heathdata;

import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.httputil.bean.HealthDataBean;
import com.selnomex.jetsportpro1.httputil.bean.TBlood;
import com.selnomex.jetsportpro1.httputil.bean.TDrink;
import com.selnomex.jetsportpro1.httputil.bean.TOxygens;
import com.selnomex.jetsportpro1.httputil.bean.TRate;
import com.selnomex.jetsportpro1.httputil.bean.TSleep;
import com.selnomex.jetsportpro1.httputil.bean.TSport;
import com.selnomex.jetsportpro1.modle.BPBean;
import com.selnomex.jetsportpro1.modle.DateVersionDown;
import com.selnomex.jetsportpro1.modle.DrinkBean;
import com.selnomex.jetsportpro1.modle.HalfHourRate;
import com.selnomex.jetsportpro1.modle.SleepBean;
import com.selnomex.jetsportpro1.modle.SpohOriginalDailyBean;
import com.selnomex.jetsportpro1.modle.SportBean;
import com.selnomex.jetsportpro1.modle.TimeBean;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * class name：HttpDownHealth<br>
 * class describe：网络下载下来的数据库并保持到数据库
 */
public class HttpDownHealth {
    private static final String TAG = HttpDownHealth.class.getSimpleName();

    private HealthDataBean healthData;
    private String account;
    /**
     * Device address written onto every saved row. It holds the record's UUID when that is
     * non-empty, otherwise the address passed in.
     */
    private String bluetoothAddress;
    /**
     * Date-only TimeBean built from the record date; hour and minute stay unset. It supplies the
     * year, month and day for every "HH:mm" time parsed later.
     */
    private TimeBean timebean;

    public HttpDownHealth(HealthDataBean healthData, String account, String bluetoothAddress) {
        this.healthData = healthData;
        this.account = account;
        // The record's UUID takes precedence, and the caller's address is only the fallback.
        // healthData and its date are dereferenced here, so both must be non-null.
        this.bluetoothAddress = !TextUtils.isEmpty(healthData.getUUID()) ? healthData.getUUID() : bluetoothAddress;
        timebean = getDateBean(healthData.getDate());
    }


    /**
     * 保存到数据库
     */
    public void saveToSQL() {
        //数据的版本号
        saveDataVersion();
        //运动
        saveSport(healthData.getSport());
        //半小时心率
        saveHalfRate(healthData.getFiveHearts());
        //睡眠
        saveSleep(healthData.getSleeps());
        //血压
        saveBP(healthData.getBloods());
        //饮酒
        saveDrink(healthData.getDrinks());
        //血氧
        saveOxgens(healthData.getOxygens());
    }


    /**
     * 保存数据版本号
     */
    private void saveDataVersion() {
        // Only records for a day other than today get a version row, so today's data is saved
        // without one. The comparison relies on getDate and DateUtil.getToday producing text in
        // the same format.
        if (healthData != null && !healthData.getDate().equals(DateUtil.getToday())) {
            Logger.t(TAG).i("下载，数据版本号：" + healthData.getDate() + "," + healthData.getDataVersion());
            DateVersionDown dv = new DateVersionDown(healthData.getDate(), healthData.getDataVersion(), account, true);
            dv.save();
        }
    }

    /**
     * 运动详情
     */
    private void saveSport(TSport mSport) {
        Logger.t(TAG).i("saveSport");
        // A missing sport block saves nothing. Unlike the list kinds, this bean is saved alone,
        // with no transaction and no separate save of its TimeBean.
        if (mSport != null) {
            int step = BaseUtil.getInterValue(mSport.getStep());
            double cal = BaseUtil.getDoubleValue(mSport.getCal());
            double dis = BaseUtil.getDoubleValue(mSport.getDis());
            // Uses the shared date-only timebean, so the sport row carries just the day and no
            // hour or minute.
            SportBean pSport = new SportBean(account, timebean, step, cal, dis, bluetoothAddress, true);
            Logger.t(TAG).i("pSport=" + pSport);
            pSport.save();
        }
    }

    /**
     * 30分钟心率数据
     */
    private void saveHalfRate(List<TRate> mFiveRateList) {
        Logger.t(TAG).i("saveRate");
        List<HalfHourRate> hList = new ArrayList<>();
        // A null or empty list skips the work entirely and opens no transaction.
        if (mFiveRateList != null && !mFiveRateList.isEmpty()) {
            for (TRate tRate : mFiveRateList) {
                // The record's "HH:mm" time is combined with the record date, so every rate lands
                // on the same day.
                TimeBean time = getTimeBean(tRate.getTime());
                int rate = BaseUtil.getInterValue(tRate.getHeartValue());
                int SportValues = BaseUtil.getInterValue(tRate.getSportValue());
                int StepValues = BaseUtil.getInterValue(tRate.getStepValue());
                double cal = BaseUtil.getDoubleValue(tRate.getCalValue());
                double dis = BaseUtil.getDoubleValue(tRate.getDisValue());
                int protocolType = BaseUtil.getInterValue(tRate.getProtocolType());
                // The constructor takes steps before sport values, which is the reverse of the
                // order they are read above.
                HalfHourRate halfRate = new HalfHourRate(account, time, rate, StepValues, SportValues, cal, dis, protocolType, bluetoothAddress, true);
                hList.add(halfRate);
            }
            // All beans are built before any is saved. If a save throws, setTransactionSuccessful
            // is never reached, and endTransaction in the finally block rolls back the whole
            // batch.
            ActiveAndroid.beginTransaction();
            try {
                for (HalfHourRate halfHourRate : hList) {
                    // The time row is saved before its owning bean, so the reference stored with
                    // the bean points to an existing row.
                    halfHourRate.getTime().save();
                    halfHourRate.save();
                }
                ActiveAndroid.setTransactionSuccessful();
            } finally {
                ActiveAndroid.endTransaction();
                hList.clear();
            }
        }
    }

    /**
     * 睡眠
     */
    private void saveSleep(List<TSleep> mSleepList) {
        Logger.t(TAG).i("saveSleep");
        List<SleepBean> slist = new ArrayList<>();
        if (mSleepList != null && !mSleepList.isEmpty()) {
            for (TSleep tSleep : mSleepList) {
                int sleepQulity = BaseUtil.getInterValue(tSleep.getQuality());
                int wakeCount = BaseUtil.getInterValue(tSleep.getGetUpNum());
                int cali_flag = BaseUtil.getInterValue(tSleep.getHeartBasic());
                double DeepHour = BaseUtil.getDoubleValue(tSleep.getDeep());
                double lightHour = BaseUtil.getDoubleValue(tSleep.getLight());
                // Converts hours to whole minutes: 1.5 h becomes 90, and 7.26 h becomes 435.6,
                // which rounds to 436.
                int deepSleepTime = getSleepIntVaule(DeepHour, 60);
                int lowSleepTime = getSleepIntVaule(lightHour, 60);
                String sleepLine = tSleep.getLine();
                // Bed and wake times come from full date-time text instead of being joined to the
                // record date, so they can fall on a different day than the record.
                TimeBean sleepDown = getSleepTimeBean(tSleep.getSleepTime());
                TimeBean sleepUp = getSleepTimeBean(tSleep.getWakeTime());
                // Total sleep is the sum of the rounded minutes; for example, 90 deep plus 300
                // light gives 390.
                SleepBean pSleep = new SleepBean(account, cali_flag, sleepQulity, wakeCount, deepSleepTime, lowSleepTime, deepSleepTime + lowSleepTime, sleepLine, sleepDown, sleepUp, bluetoothAddress, true);
                slist.add(pSleep);
            }
            ActiveAndroid.beginTransaction();
            try {
                for (SleepBean sleepBean : slist) {
                    Logger.t(TAG).i("sleepBean=" + sleepBean);
                    // Both time rows are saved before the sleep bean that refers to them.
                    sleepBean.getSleepUp().save();
                    sleepBean.getSleepDown().save();
                    sleepBean.save();
                }
                ActiveAndroid.setTransactionSuccessful();
            } finally {
                ActiveAndroid.endTransaction();
                slist.clear();
            }
        }
    }

    /**
     * 血压
     */
    public void saveBP(List<TBlood> mBloodList) {
        List<BPBean> aList = new ArrayList<>();
        if (mBloodList != null && !mBloodList.isEmpty()) {
            for (TBlood tBlood : mBloodList) {
                Logger.t(TAG).i("TBlood.getTime()=" + tBlood.getTime());
                TimeBean time = getBloodTimeBean(tBlood.getTime());
                Logger.t(TAG).i("TBlood.getSystolic()" + tBlood.getSystolic() + ",TBlood.getDiastolic()" + tBlood.getDiastolic() + ",TBlood.getVein()=" + tBlood.getVein());
                int highPressure = BaseUtil.getInterValue(tBlood.getSystolic());
                int lowPressure = BaseUtil.getInterValue(tBlood.getDiastolic());
                // Downloaded readings are stored as not manual and with the isBinder flag set to
                // true.
                boolean isManual = false;
                boolean isBinder = true;
                // Readings outside 60–300 systolic or 20–200 diastolic are dropped without notice.
                // For example, 120/80 is kept, while 50/40 is discarded because its systolic value
                // is below 60.
                if (highPressure >= 60 && highPressure <= 300 && lowPressure >= 20 && lowPressure <= 200) {
                    BPBean bp = new BPBean(account, time, highPressure, lowPressure, isManual, bluetoothAddress, isBinder);
                    aList.add(bp);
                }
            }
            ActiveAndroid.beginTransaction();
            try {
                for (BPBean bpBean : aList) {
                    Logger.t(TAG).i("BPBean=" + bpBean);
                    // Same pattern as the other kinds: the time row is saved first, and all
                    // readings share one transaction.
                    bpBean.getTime().save();
                    bpBean.save();
                }
                ActiveAndroid.setTransactionSuccessful();
            } finally {
                ActiveAndroid.endTransaction();
                aList.clear();
            }
        }
    }

    /**
     * 饮酒
     */
    private void saveDrink(List<TDrink> mDrinkList) {
        List<DrinkBean> aList = new ArrayList<>();
        if (mDrinkList != null && !mDrinkList.isEmpty()) {
            for (TDrink tDrink : mDrinkList) {
                // Start and end times are parsed from full date-time text, like the sleep times.
                TimeBean drinkStartTime = getSleepTimeBean(tDrink.getDrinkTime());
                TimeBean drinkOverTime = getSleepTimeBean(tDrink.getDrinkOverTime());
                // Level and allergy are used as read; they do not go through BaseUtil.
                int level = tDrink.getDrinkLevel();
                boolean isAllergy = tDrink.isDirnkAllergy();
                // The start time's getDateForDb value becomes the drink's date. A malformed start
                // text yields a blank TimeBean, and that blank value would be what is used here.
                DrinkBean drinkBean = new DrinkBean(bluetoothAddress, drinkStartTime.getDateForDb(), true, account, drinkStartTime, drinkOverTime, level, isAllergy);
                aList.add(drinkBean);
            }
            ActiveAndroid.beginTransaction();
            try {
                for (DrinkBean drink : aList) {
                    Logger.t(TAG).i("sleepBean=" + drink);
                    // Both time rows are saved before the drink itself.
                    drink.getDrinkStartTime().save();
                    drink.getDrinkWakeupTime().save();
                    drink.save();
                }
                ActiveAndroid.setTransactionSuccessful();
            } finally {
                ActiveAndroid.endTransaction();
                aList.clear();
            }
        }
    }

    /**
     * 血氧
     */
    private void saveOxgens(List<TOxygens> oxygensList) {
        Logger.t(TAG).i("saveRate");
        List<SpohOriginalDailyBean> spo2hOriginList = new ArrayList<>();
        if (oxygensList != null && !oxygensList.isEmpty()) {
            for (TOxygens tRate : oxygensList) {
                // Time parsing is the same as for heart rates: "HH:mm" placed on the record date.
                TimeBean time = getTimeBean(tRate.getTime());
                int heartvalue = BaseUtil.getInterValue(tRate.getHeartValue());
                int SportValues = BaseUtil.getInterValue(tRate.getSportValue());
                int StepValues = BaseUtil.getInterValue(tRate.getStepValue());
                int spo2hValue = BaseUtil.getInterValue(tRate.getOxygenValue());
                int apneaResult = BaseUtil.getInterValue(tRate.getApneaResult());
                int isHypoxia = BaseUtil.getInterValue(tRate.getIsHypoxia());
                int hypoxiaTime = BaseUtil.getInterValue(tRate.getHypoxiaTime());
                int hypopnea = BaseUtil.getInterValue(tRate.getHypopnea());
                int heartLoad = BaseUtil.getInterValue(tRate.getCardiacLoad());
                int heartVariation = BaseUtil.getInterValue(tRate.getHRV());
                int respirationRate = BaseUtil.getInterValue(tRate.getRespirationRate());
                int temp1 = BaseUtil.getInterValue(tRate.getTemp1());
                // The step value is passed after heart variation, not next to the sport value as
                // it is read.
                SpohOriginalDailyBean spo2hOrigin = new SpohOriginalDailyBean(bluetoothAddress, true, account, time, heartvalue, SportValues,
                        spo2hValue, apneaResult, isHypoxia, hypoxiaTime, hypopnea, heartLoad, heartVariation, StepValues, respirationRate, temp1);
                spo2hOriginList.add(spo2hOrigin);
            }
            // One transaction covers every oxygen row. A failure rolls back all of them, and the
            // time row is again saved before each bean.
            ActiveAndroid.beginTransaction();
            try {
                for (SpohOriginalDailyBean spo2hOrigins : spo2hOriginList) {
                    spo2hOrigins.getmTime().save();
                    spo2hOrigins.save();
                }
                ActiveAndroid.setTransactionSuccessful();
            } finally {
                ActiveAndroid.endTransaction();
                spo2hOriginList.clear();
            }
        }
    }

    /**
     * 日期
     */
    private TimeBean getDateBean(String dateText) {
        TimeBean time = new TimeBean();
        // Reads fixed positions: characters 0–3 as the year, 5–6 as the month and 8–9 as the day,
        // ignoring the separators. Text shorter than 10 characters gives a TimeBean with nothing
        // set. The text must be non-null, because length is called on it.
        if (dateText.length() >= 10) {
            int year = BaseUtil.getInterValue(dateText.substring(0, 4));
            int month = BaseUtil.getInterValue(dateText.substring(5, 7));
            int day = BaseUtil.getInterValue(dateText.substring(8, 10));
            time.setYear(year);
            time.setMonth(month);
            time.setDay(day);
        }
        return time;
    }

    /**
     * 当天的具体时间
     */
    private TimeBean getTimeBean(String timeText) {
        TimeBean time = new TimeBean();
        // Reads hours from characters 0–1 and minutes from 3–4, so "07:30" gives 7 and 30. Null,
        // empty or short text returns a blank TimeBean. The date fields come from timebean, which
        // the constructor must already have filled.
        if (!TextUtils.isEmpty(timeText) && timeText.length() >= 5) {
            int hour = BaseUtil.getInterValue(timeText.substring(0, 2));
            int minute = BaseUtil.getInterValue(timeText.substring(3, 5));

            time.setYear(timebean.getYear());
            time.setMonth(timebean.getMonth());
            time.setDay(timebean.getDay());
            time.setHour(hour);
            time.setMinute(minute);
        }
        return time;
    }

    /**
     * Multiplies and rounds to the nearest whole number, so 0.25 × 60 gives 15. Math.round returns
     * a long here, which is held as a double and then cast to int.
     */
    private int getSleepIntVaule(double value, int div) {
        double v = Math.round(value * div);
        return (int) v;
    }

    /**
     * 睡眠时间
     */
    private TimeBean getSleepTimeBean(String dateTimeText) {
        TimeBean time = new TimeBean();
        // Needs at least 16 characters: a date in the first 10, a separator at index 10 that is
        // ignored, and "HH:mm" at 11–15. getTimeBean fills in the record date, but those fields
        // are overwritten below with the date parsed from this text.
        if (!TextUtils.isEmpty(dateTimeText) && dateTimeText.length() >= 16) {
            TimeBean day = getDateBean(dateTimeText.substring(0, 10));
            TimeBean hour = getTimeBean(dateTimeText.substring(11, 16));

            time.setYear(day.getYear());
            time.setMonth(day.getMonth());
            time.setDay(day.getDay());
            time.setHour(hour.getHour());
            time.setMinute(hour.getMinute());
        }
        return time;
    }


    /**
     * 血压测量时间
     */
    public TimeBean getBloodTimeBean(String timeText) {
        // Parses exactly like getTimeBean: "HH:mm" on the record date, with a blank result for
        // short or empty text.
        TimeBean time = new TimeBean();
        if (!TextUtils.isEmpty(timeText) && timeText.length() >= 5) {
            int hour = BaseUtil.getInterValue(timeText.substring(0, 2));
            int minute = BaseUtil.getInterValue(timeText.substring(3, 5));
            time.setYear(timebean.getYear());
            time.setMonth(timebean.getMonth());
            time.setDay(timebean.getDay());
            time.setHour(hour);
            time.setMinute(minute);
        }
        return time;
    }
}
