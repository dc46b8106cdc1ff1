/*
 * Uploads the account's locally stored sport summaries, grouped by day, and records what was sent.
 * The constructor calls uploadData at once. getUploadString groups all bound head rows by start
 * date, counting records and hidden records per day. It keeps each day whose counts are above
 * those in the stored version row and builds that day's payload: its heads with their per-minute
 * data and a version one above the local one. The chosen days are queued in uploadMapList, and
 * only after a successful HTTP response are their new versions and counts written to the version
 * table, inside one transaction. The list is then cleared. The version table is the one
 * HttpDownSportModel compares server versions against.
 */
package com.selnomex.jetsportpro1.httputil.sportmodeldata;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.httputil.CHttpUtilCommon;
import com.selnomex.jetsportpro1.modle.SportModelHeadBean;
import com.selnomex.jetsportpro1.modle.SportModelOriginBean;
import com.selnomex.jetsportpro1.modle.SportModelVcsBean;
import com.selnomex.jetsportpro1.util.BaseUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import rx.Subscriber;

public class HttpUploadSportModel {
    private static final String TAG = HttpUploadSportModel.class.getSimpleName();
    /**
     * 上传运动模块汇总数据日期集合
     */
    List<Map<String, String>> uploadMapList = new ArrayList<>();
    /**
     * 当前用户的account
     */
    String account, mac, testVersion, deviceNumber;

    public HttpUploadSportModel(String account, String mac, String testVersion, String deviceNumber) {
        this.account = account;
        this.mac = mac;
        this.testVersion = testVersion;
        this.deviceNumber = deviceNumber;
        clearData();
        uploadData();
    }

    private void clearData() {
        if (!uploadMapList.isEmpty()) {
            uploadMapList.clear();
        }

    }

    private void uploadData() {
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
            public void onNext(Response<String> stringResponse) {
                Logger.t(TAG).i("uploadSportmodel,onNext");
                // Local versions are advanced only after a successful response arrives. On error they
                // keep their old values, so the same days are chosen again on the next upload.
                if (stringResponse != null && stringResponse.isSuccessful()) {
                    saveDataVersionByMapList();
                }
            }
        };
        // getUploadString runs before the call, so uploadMapList is already filled when the
        // response arrives; the request is made even when no day qualifies, with an empty array.
        CHttpUtilCommon.getInstance().updateMultSportModelData(getUploadString(), subscriber);
    }

    /**
     * 保存数据版本
     */
    private void saveDataVersionByMapList() {
        // Nothing is written when no day was queued.
        if (!uploadMapList.isEmpty()) {
            Iterator<Map<String, String>> iterator = uploadMapList.iterator();
            ActiveAndroid.beginTransaction();
            try {
                for (int i = 0; i < uploadMapList.size(); i++) {
                    Map<String, String> map = uploadMapList.get(i);
                    String setDate = map.get("date");
                    // Values were stored as strings in getUploadString and are parsed back to ints
                    // here.
                    int dataVersion = BaseUtil.getInterValue(map.get("dataVersion"));
                    int onedayDataCount= BaseUtil.getInterValue(map.get("onedayDataCount"));
                    int hideCount= BaseUtil.getInterValue(map.get("hideCount"));
                    saveDataVersion(setDate,dataVersion,onedayDataCount,hideCount);
                }
                ActiveAndroid.setTransactionSuccessful();
            } finally {
                // The list is cleared in the finally block, so it is emptied even when a save
                // throws and the transaction rolls back.
                ActiveAndroid.endTransaction();
                uploadMapList.clear();
            }
        }


    }

    /**
     * 获取上传的数据，
     */
    public JsonArray getUploadString() {
        // Takes every bound head of the account, across all dates, in the order the query returns
        // them.
        List<SportModelHeadBean> sportModelList = getSportModelHeadBeenDaylist();
        List<Map<String, String>> sportModelDataDateMap = new ArrayList<>();
        List<String> dateList= new ArrayList<>();
        for (SportModelHeadBean sportModelHeadBean : sportModelList) {
            int hide = sportModelHeadBean.getIsHide();
            String date = sportModelHeadBean.getStartTime().getDateForDb();
            // dateList mirrors the dates already held in sportModelDataDateMap. Example: heads on
            // day D (hidden), D, and E give D with count 2 and hidden 1, and E with count 1 and
            // hidden 0.
            if(dateList.contains(date)){
                for (Map<String, String> mapStr : sportModelDataDateMap) {
                    String mapDate = mapStr.get("date");
                    if (mapDate.equals(date)) {
                        int dataCount = BaseUtil.getInterValue(mapStr.get("onedayDataCount"));
                        dataCount++;
                        mapStr.put("onedayDataCount", dataCount + "");
                        if (hide == 1) {
                            int hideCount = BaseUtil.getInterValue(mapStr.get("hideCount"));
                            hideCount++;
                            mapStr.put("hideCount", hideCount + "");
                        }
                        break;
                    }
                }
            }else{
                dateList.add(date);
                Map<String, String> map = new HashMap<>();
                map.put("date", date);
                map.put("onedayDataCount", "1");
                if (hide == 1) {
                    map.put("hideCount", "1");
                }else{
                    map.put("hideCount", "0");
                }
                sportModelDataDateMap.add(map);
            }
        }
        Iterator<Map<String, String>> iteratorMap = sportModelDataDateMap.iterator();
        JsonArray data = new JsonArray();
        while (iteratorMap.hasNext()) {
            Map<String, String> map = iteratorMap.next();
            String setDate = map.get("date");
            int oneDayDataCount = BaseUtil.getInterValue(map.get("onedayDataCount"));
            int hideCount = BaseUtil.getInterValue(map.get("hideCount"));
            // Only days whose counts have grown since the stored version row are sent; see
            // isNeedUpload.
            if (isNeedUpload(setDate, oneDayDataCount, hideCount)) {
                Logger.t(TAG).i("upload date:" + setDate + ",oneDayDataCount=" + oneDayDataCount);
                // The new version is the local version plus one, so a day with no local row is
                // uploaded as version 1.
                int version = getLocalSprotModelVcsVersion(setDate);
                version ++;
                JsonObject uploadJson = new JsonObject();
                uploadJson.addProperty("date", setDate);
                uploadJson.addProperty("dataVersion", version);
                JsonArray sportmodel = getSportModelJsonArrayByDate(setDate);
                // "dataObject" is omitted when the per-day query finds no heads.
                if (sportmodel.size() > 0) {
                    uploadJson.add("dataObject", sportmodel);
                }
                data.add(uploadJson);
                // Queued so the version row can be advanced to exactly these values once the
                // server accepts the upload.
                Map<String, String> uploadmap= new HashMap<>();
                uploadmap.put("date",setDate);
                uploadmap.put("dataVersion", version+"");
                uploadmap.put("onedayDataCount",oneDayDataCount+"");
                uploadmap.put("hideCount",hideCount+"");
                uploadMapList.add(uploadmap);
            }
        }
        return data;
    }

    /**
     * 是否需要上传，当前的数据比本地数据多，才需要上传
     */
    private boolean isNeedUpload(String date, int oneDayDataCount, int hideCount) {
        // A day with no local version row is always uploaded.
        boolean isUpload = true;
        SportModelVcsBean sportModelVcsBean = getLocalSprotModelVcs(date);
        if (sportModelVcsBean != null) {
            int oneDayDataCountOld = sportModelVcsBean.getOneDayDataCount();
            // The empty branches mean "upload". Compared with a stored count of 3 and hidden count
            // of 1: 4 records is uploaded; 3 records with 2 hidden is uploaded; 3 with 1 hidden is
            // not; 2 records is not.
            if (oneDayDataCount > oneDayDataCountOld) {
            } else if (oneDayDataCount == oneDayDataCountOld) {
                int hideCountOld = sportModelVcsBean.getOneDayDataHideCount();
                if (hideCount > hideCountOld) {
                } else {
                    isUpload = false;
                }
            } else {
                isUpload = false;
            }
        }
        return isUpload;
    }

    /**
     * 保存dateVersion到数据库
     */
    private void saveDataVersion(String date, int version, int oneDayDataCount ,int onedayDataHideCount) {
        // Same upsert as in HttpDownSportModel: the row keyed by account and date is updated, or
        // created if missing.
        SportModelVcsBean sportModelVcsBean = getLocalSprotModelVcs(date);
        if (sportModelVcsBean != null) {
            sportModelVcsBean.setDataVersion(version);
            sportModelVcsBean.setOneDayDataCount(oneDayDataCount);
            sportModelVcsBean.setOneDayDataHideCount(onedayDataHideCount);
        } else {
            sportModelVcsBean = new SportModelVcsBean(account, date, version, oneDayDataCount,onedayDataHideCount);
        }
        Logger.t(TAG).i(sportModelVcsBean.toString());
        sportModelVcsBean.save();
    }

    /**
     * 根据日期获取sportmodeljsonarray,包括sportModelDataHead和每分钟数据
     */
    public JsonArray getSportModelJsonArrayByDate(String date) {
        // Each head becomes one JSON object whose field names match those HttpDownSportModel reads
        // back, plus totalTime and averPace.
        List<SportModelHeadBean> sportModelList = getSportModelHeadBeenDaylistByDay(date);
        JsonArray array = new JsonArray();
        for (int i = 0; i < sportModelList.size(); i++) {
            JsonObject sportmodel = new JsonObject();
            SportModelHeadBean headBean = sportModelList.get(i);
            sportmodel.addProperty("mac", mac);
            sportmodel.addProperty("testVersion", testVersion);
            sportmodel.addProperty("deviceNumber", deviceNumber);
            sportmodel.addProperty("totalTime", headBean.getSportTime());
            sportmodel.addProperty("beginTime", headBean.getStartTime().getDateAndClockForSleepSecond());
            sportmodel.addProperty("endTime", headBean.getStopTime().getDateAndClockForSleepSecond());
            sportmodel.addProperty("averPace", headBean.getPeisuInt());
            sportmodel.addProperty("aerobTime", headBean.getOxsporttimes());
            sportmodel.addProperty("totalSport", headBean.getSportCount());
            sportmodel.addProperty("totalStep", headBean.getStepCount());
            sportmodel.addProperty("totalCal", headBean.getCal());
            sportmodel.addProperty("totalDis", headBean.getDistance());
            sportmodel.addProperty("averHeart", headBean.getAverrate());
            sportmodel.addProperty("recordCount", headBean.getRecordCount());
            sportmodel.addProperty("pauseTime", headBean.getPauseTime());
            sportmodel.addProperty("pauseCount", headBean.getPauseCount());
            sportmodel.addProperty("crcValue", headBean.getCrc());
            // Minute rows are matched by account, bound flag and crc only, not by date, so heads
            // that share a crc receive the same minute rows.
            JsonArray oneMinute = getSportModelOriginOneMinute(headBean.getCrc());
            sportmodel.add("oneMinuteData", oneMinute);
            array.add(sportmodel);
        }
        return array;
    }

    /**
     * 获取用户的所有运动数据汇总
     */
    private List<SportModelHeadBean> getSportModelHeadBeenDaylist() {
        // Only rows with isBinds true are included; rows for other accounts or unbound rows are
        // never uploaded.
        return new Select().
                from(SportModelHeadBean.class).
                where("Accounts=?", account).where("isBinds=?", true).execute();
    }

    /**
     * 根据日期获取运动数据汇总
     */
    private List<SportModelHeadBean> getSportModelHeadBeenDaylistByDay(String date) {
        // Same filter as getSportModelHeadBeenDaylist, narrowed to one date, so it returns the
        // heads counted for that day.
        return new Select().
                from(SportModelHeadBean.class).
                where("Accounts=?", account).where("isBinds=?", true).where("Dates=?", date).execute();
    }

    /**
     * 获取每个运动数据汇总bean的每分钟数据
     */
    private JsonArray getSportModelOriginOneMinute(int crc) {
        JsonArray array = new JsonArray();
        List<SportModelOriginBean> sportmodelList = new Select().
                from(SportModelOriginBean.class).
                where("Accounts=?", account).where("isBinds=?", true).where("crcs=?", crc).execute();
        for (int i = 0; i < sportmodelList.size(); i++) {
            JsonObject oneMinute = new JsonObject();
            SportModelOriginBean sportModelOriginBean = sportmodelList.get(i);
            oneMinute.addProperty("packageCount", sportModelOriginBean.getMinute());
            oneMinute.addProperty("heartValue", sportModelOriginBean.getRate());
            oneMinute.addProperty("sportValue", sportModelOriginBean.getSportCount());
            oneMinute.addProperty("stepValue", sportModelOriginBean.getStepCount());
            oneMinute.addProperty("calValue", sportModelOriginBean.getKcal());
            oneMinute.addProperty("disValue", sportModelOriginBean.getDistance());
            oneMinute.addProperty("isPause", sportModelOriginBean.getBeathPause());
            array.add(oneMinute);
        }
        return array;
    }

    /**
     * 获取本地的运动版本
     *
     * @param date 日期
     */
    private int getLocalSprotModelVcsVersion(String date) {
        // Returns 0 when the day has no version row.
        int version = 0;
        SportModelVcsBean localSprotModelVcs = getLocalSprotModelVcs(date);
        if (localSprotModelVcs != null) {
            version = localSprotModelVcs.getDataVersion();
        }
        return version;
    }

    /**
     * Same account-and-date lookup as in HttpDownSportModel; returns null when no row exists.
     */
    private SportModelVcsBean getLocalSprotModelVcs(String date) {
        SportModelVcsBean sportVcs = new Select().from(SportModelVcsBean.class).
                where("Accounts=?", account).where("Dates=?", date).executeSingle();
        return sportVcs;
    }
}
