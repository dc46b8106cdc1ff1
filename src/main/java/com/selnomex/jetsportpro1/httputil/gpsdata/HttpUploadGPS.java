/*
 * Pushes this account's local GPS travels to the server for days whose local version is newer than
 * the server's. getDataVersion fetches the server versions for 15 days, and getSportDataNeedDown
 * turns them into the local GpsVcsBean rows to send. uploadData builds the request body through
 * getUploadString, getGpsTravel and getGpsLocalPoint. The body is a JSON array with one object per
 * day, each holding its travels and their points. The server reply is only logged; no local state
 * changes after an upload.
 */
package com.selnomex.jetsportpro1.httputil.gpsdata;

import com.activeandroid.query.Select;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.httputil.CHttpUtilCommon;
import com.selnomex.jetsportpro1.httputil.bean.SportModelDataBean;
import com.selnomex.jetsportpro1.modle.GpsVcsBean;
import com.selnomex.jetsportpro1.modle.LocationPoint;
import com.selnomex.jetsportpro1.modle.Travel;
import com.selnomex.jetsportpro1.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import rx.Subscriber;

public class HttpUploadGPS {
    /**
     * Sent as the request username and used as the Accounts filter for travels and version rows.
     */
    String account;
    private final static String TAG = HttpUploadGPS.class.getSimpleName();
    private static final int GET_GPS_DATA_VERSION = 15;

    public HttpUploadGPS(String account) {
        this.account = account;
    }

    /**
     * Same version request as on the download side; onNext chooses the days to upload and hands
     * them to uploadData.
     */
    public void getDataVersion() {
        Logger.t(TAG).i("getDataVersion");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("username", account);
        JsonArray jsonArray = new JsonArray();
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
                for (int i = 0; i < e.getStackTrace().length; i++) {
                    Logger.t(TAG).e("getversion error-->" + e.getStackTrace()[i].toString());
                }
            }

            @Override
            public void onNext(List<SportModelDataBean> s) {
                List<GpsVcsBean> needUploadDate = getSportDataNeedDown(s);
                Logger.t(TAG).i("getDataVersion success");
                if (needUploadDate != null && !needUploadDate.isEmpty()) {
                    uploadData(needUploadDate);
                } else {
                    Logger.t(TAG).i("Nothing Upload");
                }
            }
        };
        CHttpUtilCommon.getInstance().getGpsDataVersion(jsonObject, subscriber);
    }

    /**
     * Builds the whole JSON body synchronously before the call is made. The reply is only logged,
     * so local versions stay as they are after an upload.
     */
    private void uploadData(List<GpsVcsBean> needUploadDate) {
        Subscriber<Response<String>> subscriber = new Subscriber<Response<String>>() {
            @Override
            public void onCompleted() {
                Logger.t(TAG).i("uploadSportmodel,onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).i("uploadSportmodel,onError");
                for (int i = 0; i < e.getStackTrace().length; i++) {
                    Logger.t(TAG).e("uploadData error-->" + e.getStackTrace()[i].toString());
                }
            }

            @Override
            public void onNext(Response<String> s) {
                Logger.t(TAG).i("uploadSportmodel,onNext");
            }
        };
        CHttpUtilCommon.getInstance().updateMultGpsModelData(getUploadString(needUploadDate), subscriber);
    }

    /**
     * Each non-null bean becomes {"date", "dataVersion", "dataObject": [travels]}. Null beans are
     * skipped, and a null or empty list yields an empty array.
     */
    public JsonArray getUploadString(List<GpsVcsBean> needUploadDate) {
        JsonArray data;
        if (needUploadDate != null && !needUploadDate.isEmpty()) {
            data = new JsonArray();
            for (GpsVcsBean bean : needUploadDate) {
                if (bean != null) {
                    JsonObject uploadJson = new JsonObject();
                    uploadJson.addProperty("date", bean.getDate());
                    uploadJson.addProperty("dataVersion", bean.getDataVersion());
                    JsonArray sportmodel = getGpsTravel(bean.getDate());
                    uploadJson.add("dataObject", sportmodel);
                    data.add(uploadJson);
                }
            }
        } else {
            data = new JsonArray();
        }
        return data;
    }

    /**
     * Turns each Travel stored for the date into one JSON object, with its points nested under
     * "locations". The "system" field is always the literal "Android".
     */
    public JsonArray getGpsTravel(String date) {
        List<Travel> sportModelList = getGpsDaylistByDay(date);
        JsonArray array = new JsonArray();
        if (sportModelList != null && !sportModelList.isEmpty()) {
            for (int i = 0; i < sportModelList.size(); i++) {
                JsonObject sportmodel = new JsonObject();
                Travel travel = sportModelList.get(i);
                if (travel != null) {
                    sportmodel.addProperty("totalTime", travel.getUseTimeInt());
                    sportmodel.addProperty("beginTime", travel.getStartTime().toString());
                    sportmodel.addProperty("endTime", travel.getEndTime().toString());
                    sportmodel.addProperty("totalCal", travel.getCal());
                    sportmodel.addProperty("totalDis", travel.getDistnce());
                    sportmodel.addProperty("system", "Android");
                    JsonArray localPointList = getGpsLocalPoint(travel.getTravelId());
                    sportmodel.add("locations", localPointList);
                    array.add(sportmodel);
                }
            }
        }
        return array;
    }

    private List<Travel> getGpsDaylist() {
        return new Select()
                .from(Travel.class).where("Accounts=?", account)
                .execute();
    }

    private List<Travel> getGpsDaylistByDay(String date) {
        return new Select()
                .from(Travel.class).where("Accounts=?", account).where("Dates=?", date)
                .execute();
    }

    /**
     * Points are matched by travel id alone, with no account filter. Each one becomes
     * {"longitude", "latitude", "pointTime"}.
     */
    private JsonArray getGpsLocalPoint(String travelId) {
        JsonArray array = new JsonArray();
        List<LocationPoint> localPointList = new Select()
                .from(LocationPoint.class)
                .where("travelIds=?", travelId)
                .execute();
        for (int i = 0; i < localPointList.size(); i++) {
            JsonObject oneMinute = new JsonObject();
            LocationPoint point = localPointList.get(i);
            if (point != null) {
                oneMinute.addProperty("longitude", point.getLongitutde());
                oneMinute.addProperty("latitude", point.getLatitude());
                oneMinute.addProperty("pointTime", point.getTime().toString());
                array.add(oneMinute);
            }
        }
        return array;
    }

    /**
     * Chooses the local version rows to upload. If the server sent no days, every version row of
     * the account is returned. Otherwise only days the server listed are checked, and the local
     * row is added when isNeedUpload holds.
     */
    private List<GpsVcsBean> getSportDataNeedDown(List<SportModelDataBean> dataBeanList) {
        List<GpsVcsBean> localSprotModelVcsList = getLocalSprotModelVcsList();
        List<GpsVcsBean> needUploadDayList;
        if (dataBeanList == null || dataBeanList.isEmpty()) {
            needUploadDayList = localSprotModelVcsList;
        } else {
            needUploadDayList = new ArrayList<>();
            for (SportModelDataBean sportModelDataBean : dataBeanList) {
                if (isNeedUpload(sportModelDataBean)) {
                    needUploadDayList.add(getLocalSprotModelVcs(sportModelDataBean.getDate()));
                }
            }
        }

        return needUploadDayList;
    }

    /**
     * Example: local version 4 against server 3 is uploaded, while 3 against 3 is not. A missing
     * local row counts as 0.
     */
    private boolean isNeedUpload(SportModelDataBean sportModelDataBean) {
        String date = sportModelDataBean.getDate();
        int netGpsVersion = sportModelDataBean.getDataVersionInt();
        int localGpsVersion = getLocalGpsVersion(date);
        return localGpsVersion > netGpsVersion;
    }

    /**
     * Returns 0 when there is no version row for the date.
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
     * At most one version row for this account and date, or null when there is none.
     */
    private GpsVcsBean getLocalSprotModelVcs(String date) {
        GpsVcsBean sportVcs = new Select()
                .from(GpsVcsBean.class)
                .where("Accounts=?", account).where("Dates=?", date)
                .executeSingle();
        return sportVcs;
    }

    /**
     * Every version row of the account; it is returned whole when the server reports no days.
     */
    private List<GpsVcsBean> getLocalSprotModelVcsList() {
        List<GpsVcsBean> sportVcsList = new Select()
                .from(GpsVcsBean.class)
                .where("Accounts=?", account)
                .execute();
        return sportVcsList;
    }
}
