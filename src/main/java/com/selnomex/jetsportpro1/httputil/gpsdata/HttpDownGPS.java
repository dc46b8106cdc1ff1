/*
 * Pulls GPS travel records for one account from the server into the local ActiveAndroid tables.
 * getDataVersion sends the account and 15 day strings, gets back a version per day, and passes on
 * only the days whose server version is higher than the stored GpsVcsBean version. downloadData
 * then fetches those days. For each returned day it deletes that day's Travel and LocationPoint
 * rows, stores the new versions, and rebuilds the travels. New LocationPoint rows are linked to
 * their Travel by a fresh UUID. Every local query here is filtered by the account given to the
 * constructor.
 */
package com.selnomex.jetsportpro1.httputil.gpsdata;

import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.activity.gps.util.GPSUtil;
import com.selnomex.jetsportpro1.activity.gps.util.TimeUtil;
import com.selnomex.jetsportpro1.httputil.CHttpUtilCommon;
import com.selnomex.jetsportpro1.httputil.bean.SportModelDataBean;
import com.selnomex.jetsportpro1.httputil.bean.TGpsData;
import com.selnomex.jetsportpro1.httputil.bean.TGpsPoint;
import com.selnomex.jetsportpro1.httputil.bean.TGpsTravel;
import com.selnomex.jetsportpro1.modle.GpsVcsBean;
import com.selnomex.jetsportpro1.modle.LocationPoint;
import com.selnomex.jetsportpro1.modle.TimeBean;
import com.selnomex.jetsportpro1.modle.Travel;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.util.DateUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import rx.Subscriber;

public class HttpDownGPS {
    /**
     * Sent as the request username and used as the Accounts filter in every local select and
     * delete in this class.
     */
    String account;
    private final static String TAG = HttpDownGPS.class.getSimpleName();
    /**
     * Number of days asked about: the loop below uses offsets 0 down to -14.
     */
    private static final int GET_GPS_DATA_VERSION = 15;

    public HttpDownGPS(String account) {
        this.account = account;
    }

    /**
     * Step one of the download: its onNext decides which days to fetch and only then calls
     * downloadData, so callers start here rather than at downloadData.
     */
    public void getDataVersion() {
        Logger.t(TAG).i("getDataVersion");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("username", account);
        JsonArray jsonArray = new JsonArray();
        // i = 0 gives offset 0 and i = 14 gives offset -14, so the array holds 15 date strings as
        // formatted by DateUtil.getoffetday.
        for (int i = 0; i < GET_GPS_DATA_VERSION; i++) {
            String dateStr = DateUtil.getoffetday(-1 * i);
            jsonArray.add(dateStr);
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
                // Errors are only logged frame by frame, with no retry, so a failed version check
                // just ends this sync.
                for (int i = 0; i < e.getStackTrace().length; i++) {
                    Logger.t(TAG).e("getversion error-->" + e.getStackTrace()[i].toString());
                }
            }

            @Override
            public void onNext(List<SportModelDataBean> s) {
                // Despite its name, this holds the days to download: the entries whose server
                // version beats the local one.
                List<SportModelDataBean> needUploadDate = getSportDataNeedDown(s);
                Logger.t(TAG).i("getDataVersion success");
                if (needUploadDate != null && !needUploadDate.isEmpty()) {
                    downloadData(needUploadDate);
                } else {
                    Logger.t(TAG).i("Nothing Down");
                }
            }
        };
        CHttpUtilCommon.getInstance().getGpsDataVersion(jsonObject, subscriber);
    }

    /**
     * Requests full data for the given days, then replaces the local copies of those days when the
     * reply arrives.
     */
    public void downloadData(List<SportModelDataBean> needDownLoadDay) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("username", account);
        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < needDownLoadDay.size(); i++) {
            SportModelDataBean sportModelDataBean = needDownLoadDay.get(i);
            // A zero version is treated as "no data on the server", so such days are left out of
            // the request.
            if (sportModelDataBean.getDataVersionInt() != 0) {
                jsonArray.add(sportModelDataBean.getDate());
            }
        }
        jsonObject.add("dates", jsonArray);
        Subscriber<List<TGpsData>> subscriber = new Subscriber<List<TGpsData>>() {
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
            public void onNext(List<TGpsData> s) {
                Logger.t(TAG).i("onsuccess");
                // Deleting first means a re-downloaded day replaces its old rows instead of adding
                // duplicates. The whole needDownLoadDay list, zero-version entries included, is
                // then written as local versions before the travels are rebuilt.
                deleteLocalGpsData(s);
                saveGpsLocalVersion(needDownLoadDay);
                for (TGpsData TGpsData1 : s) {
                    if (TGpsData1 != null) {
                        Logger.t(TAG).i("onNext=" + TGpsData1.toString());
                        saveGpsTravel(TGpsData1);
                    }
                }
            }
        };
        CHttpUtilCommon.getInstance().downloadMultGpsData(jsonObject, subscriber);
    }

    /**
     * Clears local data only for entries that carry a non-zero version and a non-empty date; other
     * entries leave local rows untouched.
     */
    private void deleteLocalGpsData(List<TGpsData> oneDayGpsDataList) {
        for (TGpsData tGpsData : oneDayGpsDataList) {
            if (tGpsData != null && tGpsData.getDataVersionInt() != 0) {
                String date = tGpsData.getDate();
                if (!TextUtils.isEmpty(date)) {
                    deleteLocalGpsByDay(date);
                }
            }
        }
    }

    /**
     * Writes every travel of one downloaded day inside a single transaction. A travel whose begin
     * time TimeUtil cannot turn into a TimeBean is skipped.
     */
    private void saveGpsTravel(TGpsData TGpsData1) {
        List<TGpsTravel> travelList = TGpsData1.getDataObject();
        if (travelList != null && !travelList.isEmpty()) {
            ActiveAndroid.beginTransaction();
            try {
                for (TGpsTravel tGpsTravel : travelList) {
                    String beginTimeStr = tGpsTravel.getBeginTime();
                    String endTimeStr = tGpsTravel.getEndTime();
                    String distStr = tGpsTravel.getTotalDis();
                    String calStr = tGpsTravel.getTotalCal();
                    String timeStr = tGpsTravel.getTotalTime();
                    TimeBean timeBean = TimeUtil.getTimeBean(beginTimeStr);
                    if (timeBean != null) {
                        // The Dates column comes from the travel's begin time, not from
                        // TGpsData.getDate(). Deleting by day only finds these rows when the two
                        // strings match.
                        String dateForDb = timeBean.getDateForDb();
                        double distance = BaseUtil.getDoubleValue(distStr);
                        int totalTime = BaseUtil.getInterValue(timeStr);
                        // A new random id per travel. It is the only link between this Travel and
                        // its LocationPoint rows, so a re-download gets new ids.
                        String uuueiId = UUID.randomUUID().toString();
                        String startTime = beginTimeStr;
                        String useTime = TimeBean.getSportModelTime(totalTime);
                        String endTime = endTimeStr;
                        double cal = BaseUtil.getDoubleValue(calStr);
                        // Pace is derived from the parsed distance and total time by GPSUtil.
                        String pesu = GPSUtil.getPeiSu(distance, totalTime);
                        Travel travel = new Travel();
                        travel.setAccount(account);
                        travel.setDate(dateForDb);
                        travel.setUseTimeInt(totalTime);
                        travel.setDistnce(distance);
                        travel.setTravelId(uuueiId);
                        travel.setStartTime(startTime);
                        travel.setUseTime(useTime);
                        travel.setEndTime(endTime);
                        travel.setCal(cal);
                        travel.setPeiSu(pesu);
                        travel.setDescription("des");
                        List<TGpsPoint> gpsPointList = tGpsTravel.getLocations();
                        // The points are saved through their own begin/end pair, called while the
                        // transaction above is still open.
                        saveGpsLocalPoint(gpsPointList, uuueiId);
                        travel.save();
                    }
                }


                // Reached only if the loop throws nothing. The finally block always ends the
                // transaction, so an exception leaves the batch unmarked as successful.
                ActiveAndroid.setTransactionSuccessful();
            } finally {
                ActiveAndroid.endTransaction();
            }
        }
    }

    /**
     * Stores one LocationPoint per server point, keyed by the travel id. A null or empty list
     * writes nothing. Coordinates are parsed with BaseUtil.getDoubleValue, and the point time is
     * kept as the server sent it.
     */
    private void saveGpsLocalPoint(List<TGpsPoint> gpsPointList, String uuueiId) {
        if (gpsPointList != null && !gpsPointList.isEmpty()) {
            ActiveAndroid.beginTransaction();
            try {
                for (TGpsPoint tGpsPoint : gpsPointList) {
                    LocationPoint locationPoint = new LocationPoint();
                    locationPoint.setTravelId(uuueiId);
                    locationPoint.setLatitude(BaseUtil.getDoubleValue(tGpsPoint.getLatitude()));
                    locationPoint.setLongitutde(BaseUtil.getDoubleValue(tGpsPoint.getLongitude()));
                    locationPoint.setTime(tGpsPoint.getPointTime());
                    locationPoint.save();
                }
                ActiveAndroid.setTransactionSuccessful();
            } finally {
                ActiveAndroid.endTransaction();
            }

        }
    }

    /**
     * Upserts one GpsVcsBean per account and date. A row found by getLocalSprotModelVcs is
     * updated; otherwise a new one is created. isNeedDown later compares against these versions.
     */
    private void saveGpsLocalVersion(List<SportModelDataBean> sportModelDataBeanList) {
        if (sportModelDataBeanList != null && !sportModelDataBeanList.isEmpty()) {
            ActiveAndroid.beginTransaction();
            try {
                for (SportModelDataBean sportModelDataBean : sportModelDataBeanList) {
                    String date = sportModelDataBean.getDate();
                    int dataVersion = sportModelDataBean.getDataVersionInt();
                    GpsVcsBean gpsVcsBean = getLocalSprotModelVcs(date);
                    if (gpsVcsBean == null) {
                        gpsVcsBean = new GpsVcsBean(account, date, dataVersion);
                    }
                    // Overwrites the version of an existing row so that the next sync compares
                    // against the value just downloaded.
                    gpsVcsBean.setDataVersion(sportModelDataBean.getDataVersionInt());
                    gpsVcsBean.setDate(date);
                    gpsVcsBean.save();
                }
                ActiveAndroid.setTransactionSuccessful();
            } finally {
                ActiveAndroid.endTransaction();
            }

        }
    }

    /**
     * Points go first because they are found through the travel ids of that day. Once the travels
     * are deleted, those ids can no longer be looked up.
     */
    private void deleteLocalGpsByDay(String date) {
        deleteLocalPointByDay(date);
        deleteTravelByDay(date);
    }

    /**
     * Removes the points of every travel stored for this account and date. Travels with an empty
     * id are skipped.
     */
    private void deleteLocalPointByDay(String date) {
        List<Travel> travelList = getTravelsBydate(date);
        if (travelList != null && !travelList.isEmpty()) {
            for (Travel model : travelList) {
                String travelId = model.getTravelId();
                if (!TextUtils.isEmpty(travelId)) {
                    deleteLocalPointById(travelId);
                }
            }
        }
    }

    private void deleteTravelByDay(String date) {
        new Delete()
                .from(Travel.class).where("Accounts=?", account).where("Dates=?", date)
                .execute();
    }

    private void deleteLocalPointById(String id) {
        new Delete()
                .from(LocationPoint.class).where("Accounts=?", account).where("travelIds=?", id)
                .execute();
    }

    /**
     * Yields every Travel of this account whose Dates column equals the given date string.
     */
    private List<Travel> getTravelsBydate(String date) {
        return new Select()
                .from(Travel.class).where("Accounts=?", account).where("Dates=?", date)
                .execute();
    }

    /**
     * Selects the server entries to download. If the account has no local version rows, the server
     * list is filtered in place, dropping zero-version entries, and the same list is returned.
     * Otherwise a new list keeps the entries that pass isNeedDown.
     */
    private List<SportModelDataBean> getSportDataNeedDown(List<SportModelDataBean> dataBeanList) {
        List<GpsVcsBean> localSprotModelVcsList = getLocalSprotModelVcsList();
        List<SportModelDataBean> sportModelDataBeanList;
        if (localSprotModelVcsList == null || localSprotModelVcsList.isEmpty()) {
            Iterator<SportModelDataBean> it = dataBeanList.iterator();
            while (it.hasNext()) {
                if (it.next().getDataVersionInt() == 0) {
                    it.remove();
                }
            }
            sportModelDataBeanList = dataBeanList;
        } else {
            sportModelDataBeanList = new ArrayList<>();
            for (SportModelDataBean sportModelDataBean : dataBeanList) {
                // Example: server version 3 with local version 2 is downloaded, while 2 against 2
                // is not. A day with no local row counts as 0, so a zero-version day is never
                // picked here.
                if (isNeedDown(sportModelDataBean)) {
                    sportModelDataBeanList.add(sportModelDataBean);
                }
            }
        }

        return sportModelDataBeanList;
    }

    private boolean isNeedDown(SportModelDataBean sportModelDataBean) {
        String date = sportModelDataBean.getDate();
        int netGpsVersion = sportModelDataBean.getDataVersionInt();
        int localGpsVersion = getLocalGpsVersion(date);
        return netGpsVersion > localGpsVersion;
    }

    /**
     * Returns 0 when no version row exists for the date, so any positive server version counts as
     * newer.
     */
    private int getLocalGpsVersion(String date) {
        int version = 0;
        GpsVcsBean gpsVcsBean = getLocalSprotModelVcs(date);
        if (gpsVcsBean != null) {
            version = gpsVcsBean.getDataVersion();
        }
        return version;
    }

    /**
     * executeSingle gives at most one matching row, or null when there is none.
     */
    private GpsVcsBean getLocalSprotModelVcs(String date) {
        GpsVcsBean sportVcs = new Select()
                .from(GpsVcsBean.class)
                .where("Accounts=?", account).where("Dates=?", date)
                .executeSingle();
        return sportVcs;
    }

    /**
     * All version rows of this account, used only to tell whether any local sync has happened yet.
     */
    private List<GpsVcsBean> getLocalSprotModelVcsList() {
        List<GpsVcsBean> sportVcsList = new Select()
                .from(GpsVcsBean.class)
                .where("Accounts=?", account)
                .execute();
        return sportVcsList;
    }

}
