/*
 * Declares the Retrofit endpoints for signed-in account and data traffic. It covers reading and
 * updating the profile, emailed codes and password recovery, downloading and uploading health
 * records, history, monthly summaries, sport and GPS record batches with their version lists, and
 * a new-message count. CHttpUtilCommon builds the implementation through createService, which sets
 * the base URL these relative paths resolve against and any Authorization header. Each method
 * returns a cold Observable, so nothing is sent until it is subscribed.
 */
package com.selnomex.jetsportpro1.httputil;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selnomex.jetsportpro1.httputil.bean.HealthDataBean;
import com.selnomex.jetsportpro1.httputil.bean.HealthMonthDataBean;
import com.selnomex.jetsportpro1.httputil.bean.SportModelDataBean;
import com.selnomex.jetsportpro1.httputil.bean.TGpsData;
import com.selnomex.jetsportpro1.httputil.bean.TSportModelData;
import com.selnomex.jetsportpro1.httputil.bean.TUserBean;
import com.selnomex.jetsportpro1.modle.HistoryBean;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Methods typed with retrofit2.Response emit the response for any HTTP status, so the caller must
 * check the code and read errorBody itself. The ones typed with a bare List emit only the parsed
 * body of a successful reply and report other statuses through onError. getNewInfoCount hands back
 * the raw ResponseBody, which the caller must read and close.
 */
public interface CHttpServiceCommon {

    /**
     * 获取用户的基本信息
     */
    @GET("users/profile1forv2")
    Observable<retrofit2.Response<TUserBean>> getPersonInfo();


    /**
     * 更新用户的基本信息
     */
    @POST("users/updateforv2")
    Observable<retrofit2.Response<TUserBean>> updatePersonaInfo(@Body Map<String, String> stringMap);

    /**
     * 发送邮箱验证码
     */
    @POST("send/sendmailcodeforv2")
    Observable<retrofit2.Response<String>> sendEmailcode(@Body Map<String, String> stringMap);


    /**
     * 忘记密码
     */
    @POST("users/findpasswordforv2")
    Observable<retrofit2.Response<String>> forgetPwd(@Body Map<String, String> stringMap);


    /**
     * 下载健康数据
     */
    @POST("healths/gethealtdataforv2")
    Observable<retrofit2.Response<HealthDataBean>> downloadHealthData(@Body Map<String, String> stringMap);

    /**
     * 列表形式上传健康数据
     */
    @POST("healths/batchaddhealthforv2")
    Observable<retrofit2.Response<String>> uploadMultHealthData(@Body JsonArray uploadJson);

    /**
     * 上传健康数据
     */
    @POST("healths/addhealthforv2")
    Observable<retrofit2.Response<String>> uploadHealthData(@Body JsonObject uploadJson);


    /**
     * 获取历史数据
     */
    @GET("healths/GetUserHistoryForSport")
    Observable<retrofit2.Response<HistoryBean>> getHistoryData(@Query("userName") String userName, @Query("type") String type);


    /**
     * 获取统计数据的list
     */
    @POST("Healths/GetUserNewDataForV2")
    Observable<List<HealthMonthDataBean>> getMonthDataNoHeader(@Body Map<String, String> stringMap);


    /**
     * 批量上传运动数据
     */
    @POST("sportdata/BatchAddSportData")
    Observable<retrofit2.Response<String>> uploadMultSportData(@Body JsonArray uploadJson);


    /**
     * 获取运动数据的版本
     */
    @POST("sportdata/BatchGetSportDataVersion")
    Observable<List<SportModelDataBean>> getSportDataVersion(@Body JsonObject uploadJson);


    /**
     * 批量下载运动模型数据
     */
    @POST("sportdata/BatchGetSportData")
    Observable<List<TSportModelData>> downloadMultSportData(@Body JsonObject uploadJson);


    /**
     * 批量上传gps数据
     */
    @POST("sportdata/BatchAddGPSData")
    Observable<retrofit2.Response<String>> uploadMultGpsData(@Body JsonArray uploadJson);


    /**
     * 获取GPS数据的版本
     */
    @POST("sportdata/BatchGetGPSDataVersion")
    Observable<List<SportModelDataBean>> getGpstDataVersion(@Body JsonObject uploadJson);


    /**
     * 批量下载GPS数据
     */
    @POST("sportdata/BatchGetGPSData")
    Observable<List<TGpsData>> downloadMultGpsData(@Body JsonObject downloadJson);


    /**
     * 查询是否有新消息
     */
    @GET("System/GetMyNewInforNumForV2")
    Observable<retrofit2.Response<ResponseBody>> getNewInfoCount();
}
