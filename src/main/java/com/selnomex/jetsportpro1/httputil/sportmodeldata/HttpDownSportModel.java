/*
 * Pulls per-day sport summary records for one account from the server and stores them in the local
 * ActiveAndroid database. Creating the object starts the whole chain at once: a version query for
 * the last 30 days, then a comparison of each returned day's version with the local version row,
 * then a second request for only the days that are missing locally or newer on the server. Each
 * downloaded day object is saved in its own transaction, holding its head records, their
 * per-minute rows and an updated version row. The account and the fallback Bluetooth address given
 * to the constructor are read by every step. Results arrive through RxJava subscribers, and errors
 * are only logged.
 */
package com.selnomex.jetsportpro1.httputil.sportmodeldata;

import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.httputil.CHttpUtilCommon;
import com.selnomex.jetsportpro1.httputil.bean.SportModelDataBean;
import com.selnomex.jetsportpro1.httputil.bean.TSportModelData;
import com.selnomex.jetsportpro1.httputil.bean.TSportModelHead;
import com.selnomex.jetsportpro1.httputil.bean.TSportModelOrigin;
import com.selnomex.jetsportpro1.modle.SportModelHeadBean;
import com.selnomex.jetsportpro1.modle.SportModelOriginBean;
import com.selnomex.jetsportpro1.modle.SportModelVcsBean;
import com.selnomex.jetsportpro1.modle.TimeBean;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.util.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Subscriber;

public class HttpDownSportModel {
    private static final String TAG = HttpDownSportModel.class.getSimpleName();
    /**
     * account is the username sent in both requests and the key of every saved row;
     * bluetoothAddress is used as the mac only when a downloaded head record has an empty mac.
     */
    private String account, bluetoothAddress;
    private TimeBean timebean;
    /**
     * Loop bound for the version request: day offsets 0, -1, ..., -29 are sent, so 30 gives today
     * plus the 29 days before it.
     */
    private static final int GET_SPORT_MODEL_DATA_VERSION = 30;//获取最近30天的运动汇总数据

    public HttpDownSportModel(String account, String bluetoothAddress) {
        this.account = account;
        this.bluetoothAddress = bluetoothAddress;
        // Work starts inside the constructor, so creating an instance is enough to trigger a
        // download; the fields are assigned first because every later step reads account.
        download();
    }

    /**
     * 下载运动多人汇总模块数据
     */
    public void download() {
        getDataVersion();
    }

    /**
     * 获取服务器上的运动数据版本
     */
    public void getDataVersion() {
        // Request body is {"username": account, "dates": [...]}, with one entry per day offset
        // produced by DateUtil.getoffetday.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("username", account);
        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < GET_SPORT_MODEL_DATA_VERSION; i++) {
            jsonArray.add(DateUtil.getoffetday(-1 * i));
        }
        jsonObject.add("dates", jsonArray);
        Subscriber<List<SportModelDataBean>> subscriber = new Subscriber<List<SportModelDataBean>>() {
            @Override
            public void onCompleted() {
                Logger.t(TAG).i("onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).i("onError");
            }

            @Override
            public void onNext(List<SportModelDataBean> sportModelDataBeanList) {
                // Only days that need fetching come back here; an empty list means no second
                // request is made.
                List<String> downloadDate = getSportDataNeedDown(sportModelDataBeanList);
                if (downloadDate != null && !downloadDate.isEmpty()) {
                    downloadData(downloadDate);
                }
            }
        };
        CHttpUtilCommon.getInstance().getSportDataVersion(jsonObject, subscriber);
    }

    /**
     * 根据日期数组下载运动汇总数据
     */
    public void downloadData(List<String> needDownLoadDay) {
        // Same body shape as the version request, but only the dates chosen by
        // getSportDataNeedDown are listed.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("username", account);
        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < needDownLoadDay.size(); i++) {
            jsonArray.add(needDownLoadDay.get(i));
        }
        jsonObject.add("dates", jsonArray);
        Subscriber<List<TSportModelData>> subscriber = new Subscriber<List<TSportModelData>>() {
            @Override
            public void onCompleted() {
                Logger.t(TAG).i("onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).i("onError");
                for (int i = 0; i < e.getStackTrace().length; i++) {
                    Logger.t(TAG).e("downloadData error-->" + e.getStackTrace()[i].toString());
                }
            }

            @Override
            public void onNext(List<TSportModelData> sportModelDatas) {
                Logger.t(TAG).i("onsuccess");
                // Null entries are skipped; each day's head list is saved together with the
                // version the server reported for that day.
                for (TSportModelData SportModelDataBean : sportModelDatas) {
                    if (SportModelDataBean != null) {
                        Logger.t(TAG).i("onNext=" + SportModelDataBean.toString());
                        saveSportModelHead(SportModelDataBean.getDataObject(), SportModelDataBean.getDataVersionInt());
                    }
                }
            }
        };
        CHttpUtilCommon.getInstance().downloadMultSportData(jsonObject, subscriber);
    }

    /**
     * 保存数据到数据库
     */
    private void saveSportModelHead(List<TSportModelHead> sportModelHeadList, int dataVersion) {
        // A null head list saves nothing, not even a version row, so that day still differs from
        // the server on the next run.
        if (sportModelHeadList != null) {
            // The transaction covers heads, minute rows and the version row; if anything throws
            // before setTransactionSuccessful, endTransaction in the finally block rolls all of it
            // back.
            ActiveAndroid.beginTransaction();
            int size = sportModelHeadList.size();
            int oneDayDataCount = 0;
            // After the loop this holds the start date of the last head processed, and that date
            // keys the version row written for the whole list.
            String date = "";
            try {
                for (int i = 0; i < size; i++) {
                    TSportModelHead tSportModelHead = sportModelHeadList.get(i);

                    String mac = tSportModelHead.getMac();
                    if (TextUtils.isEmpty(mac)) {
                        mac = bluetoothAddress;
                    }
                    // getTimeBean never returns null, so an unparsable time still yields a
                    // TimeBean with unset fields.
                    TimeBean startTime = getTimeBean(tSportModelHead.getBeginTime());
                    TimeBean stopTime = getTimeBean(tSportModelHead.getEndTime());
                    int stepCount = BaseUtil.getInterValue(tSportModelHead.getTotalStep());
                    int distance = BaseUtil.getInterValue((tSportModelHead.getTotalDis()));
                    int kcal = BaseUtil.getInterValue(tSportModelHead.getTotalCal());
                    int sportCount = BaseUtil.getInterValue(tSportModelHead.getTotalSport());
                    int recordCount = BaseUtil.getInterValue(tSportModelHead.getRecordCount());
                    int pauseCount = BaseUtil.getInterValue(tSportModelHead.getPauseCount());
                    int pauseTime = BaseUtil.getInterValue(tSportModelHead.getPauseTime());
                    int crc = BaseUtil.getInterValue(tSportModelHead.getCrcValue());
                    int isHide = BaseUtil.getInterValue(tSportModelHead.getIsHide());
                    // Counts heads whose isHide is 1; despite its name this value is passed as the
                    // hidden count, while size is passed as the record count.
                    if (isHide == 1) {
                        oneDayDataCount++;
                    }
                    date = startTime.getDateForDb();
                    SportModelHeadBean sportModelHeadBean = new SportModelHeadBean(account, mac, true, startTime, stopTime,
                            stepCount, distance, kcal, sportCount, recordCount, pauseCount, pauseTime, crc, isHide);
                    sportModelHeadBean.setAverrate(BaseUtil.getInterValue(tSportModelHead.getAverHeart()));
                    sportModelHeadBean.setOxsporttimes(BaseUtil.getInterValue(tSportModelHead.getAerobTime()));
                    List<TSportModelOrigin> oneMinuteData = tSportModelHead.getOneMinuteData();
                    // Minute rows are tied to their head only through startTime, mac and crc; no
                    // minute rows are saved when the list is null.
                    if (oneMinuteData != null) {
                        saveSportModelOrigin(oneMinuteData, startTime, mac, crc);
                    }
                    // The start and stop TimeBean rows are saved before the head row that refers
                    // to them.
                    sportModelHeadBean.getStartTime().save();
                    sportModelHeadBean.getStopTime().save();
                    sportModelHeadBean.save();
                }
                // Example: three heads with one hidden gives a record count of 3 and a hidden
                // count of 1. HttpUploadSportModel compares these stored counts to decide whether
                // a day must be uploaded again.
                saveDataVersion(date, dataVersion, size,oneDayDataCount);
                ActiveAndroid.setTransactionSuccessful();
            } finally {
                ActiveAndroid.endTransaction();
            }
        }
    }

    /**
     * Upserts the version row for account and date: an existing row has its version and both
     * counts overwritten, otherwise a new row is created.
     */
    private void saveDataVersion(String date, int version, int oneDayDataCount,int onedayDataHideCount) {

        SportModelVcsBean sportModelVcsBean = getLocalSprotModelVcs(date);
        if (sportModelVcsBean != null) {
            sportModelVcsBean.setDataVersion(version);
            sportModelVcsBean.setOneDayDataCount(oneDayDataCount);
            sportModelVcsBean.setOneDayDataHideCount(onedayDataHideCount);
        } else{
            sportModelVcsBean = new SportModelVcsBean(account, date, version,oneDayDataCount,onedayDataHideCount);
        }
        Logger.t(TAG).i(sportModelVcsBean.toString());
        sportModelVcsBean.save();
    }

    /**
     * 保存每分钟数据到数据库
     */
    private void saveSportModelOrigin(List<TSportModelOrigin> oneMinuteData, TimeBean startTime, String mac, int crc) {
        // Null entries are skipped, yet allMinute below is the full list size including them.
        for (int i = 0; i < oneMinuteData.size(); i++) {
            TSportModelOrigin tSportModelOrigin = oneMinuteData.get(i);
            if (tSportModelOrigin != null) {
                // The minute index is taken from the record's package count, not from its position
                // in the list.
                int minute = BaseUtil.getInterValue(tSportModelOrigin.getPackagecount());
                int allMinute = oneMinuteData.size();
                int rate = BaseUtil.getInterValue(tSportModelOrigin.getHeartValue());
                int stepCount = BaseUtil.getInterValue(tSportModelOrigin.getStepValue());
                int sportCount = BaseUtil.getInterValue(tSportModelOrigin.getSportValue());
                int distance = BaseUtil.getInterValue(tSportModelOrigin.getDisValue());
                int kcal = BaseUtil.getInterValue(tSportModelOrigin.getCalValue());
                int beathPause = BaseUtil.getInterValue(tSportModelOrigin.getIsPause());
                SportModelOriginBean sportModelOriginBean = new SportModelOriginBean(account, mac, true,
                        startTime, minute, allMinute, rate, stepCount, sportCount, distance, kcal, beathPause, crc);
                // The shared start-time row is saved again before each minute row that references
                // it.
                sportModelOriginBean.getStartTime().save();
                sportModelOriginBean.save();
            }
        }
    }

    /**
     * 根据 2015-12-19 23:32:20格式的时间字符串转换成TimeBean对象
     */
    public static TimeBean getTimeBean(String currentTime) {
        // On a ParseException the stack trace is printed and the default TimeBean is returned.
        TimeBean timeBean = new TimeBean();
        // Parsing uses the device's default time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式
        Date now;
        try {
            now = df.parse(currentTime);
            Calendar instance = Calendar.getInstance();
            instance.setTime(now);
            timeBean.setYear(instance.get(Calendar.YEAR));
            // Calendar months start at 0, hence +1. Example: "2015-12-19 23:32:20" gives 2015, 12,
            // 19, 23, 32, 20.
            timeBean.setMonth(instance.get(Calendar.MONTH) + 1);
            timeBean.setDay(instance.get(Calendar.DAY_OF_MONTH));
            timeBean.setHour(instance.get(Calendar.HOUR_OF_DAY));
            timeBean.setMinute(instance.get(Calendar.MINUTE));
            timeBean.setSecond(instance.get(Calendar.SECOND));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeBean;
    }

    /**
     *
     * 获取需要从服务器下载的数据日期
     */
    public List<String> getSportDataNeedDown(List<SportModelDataBean> sportModelDataBeanList) {
        // Returns an empty list, never null, for null or empty input; entries with a blank version
        // string are ignored.
        List<String> needDownLoad = new ArrayList<>();
        if (sportModelDataBeanList != null && !sportModelDataBeanList.isEmpty()) {
            for (SportModelDataBean SportModelDataBean : sportModelDataBeanList) {
                if (SportModelDataBean != null && !TextUtils.isEmpty(SportModelDataBean.getDataversion())) {
                    Logger.t(TAG).i("onNext=" + SportModelDataBean.toString());
                    String date = SportModelDataBean.getDate();
                    int version = SportModelDataBean.getDataVersionInt();
                    SportModelVcsBean sportModelVcsBean = getLocalSprotModelVcs(date);
                    // A day is fetched when there is no local row, or when the server version is
                    // strictly greater. Example: server 3, local 2 is fetched; server 2, local 2
                    // is skipped.
                    if (sportModelVcsBean == null) {
                        needDownLoad.add(date);
                    } else {
                        int localVersion = sportModelVcsBean.getDataVersion();
                        if (version > localVersion) {
                            needDownLoad.add(date);
                        }
                    }
                }
            }
        }
        return needDownLoad;
    }

    /**
     * Finds the version row for this account and date, or null; executeSingle returns the first
     * match.
     */
    private SportModelVcsBean getLocalSprotModelVcs(String date) {
        SportModelVcsBean sportVcs = new Select().from(SportModelVcsBean.class).
                where("Accounts=?", account).where("Dates=?", date).executeSingle();
        return sportVcs;
    }

}
