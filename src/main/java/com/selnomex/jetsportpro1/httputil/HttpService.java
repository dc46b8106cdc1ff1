/*
 * Declares the Retrofit endpoints used around sign-in and device upkeep. They cover login and
 * account conversion, registration and user-name checks, app and OAD version lookups, and
 * client-number lookup. They also cover file download, device and upgrade-failure reports,
 * feedback, sleep-error and crash logs, and binding a device through binderwechatsport. Every
 * method returns a cold Observable of retrofit2.Response, so each HTTP status arrives as a value
 * and the caller must check the code. No method declares its own headers.
 */
package com.selnomex.jetsportpro1.httputil;

import com.google.gson.JsonObject;
import com.selnomex.jetsportpro1.httputil.bean.TClientNumber;
import com.selnomex.jetsportpro1.httputil.bean.TLoginBean;
import com.selnomex.jetsportpro1.modle.AppVersion;
import com.selnomex.jetsportpro1.modle.OadBean;
import com.selnomex.jetsportpro1.modle.WechatSportBean;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface HttpService {

    /**
     * 登录
     */
    @POST("users/verifyforv2")
    Observable<Response<TLoginBean>> login(@Body Map<String, String> stringMap);

    /**
     * 自动转换用户
     */
    @POST("clientserver/AutoConvertUser")
    Observable<Response<TLoginBean>> autoConvertUser(@Body Map<String, String> stringMap);


    /**
     * 注册用户
     */
    @POST("users/registerforv2")
    Observable<Response<String>> register(@Body Map<String, String> stringMap);


    /**
     * 判读用户是否存在
     */
    @POST("users/CheckUserNameForV2")
    Observable<Response<String>> isExit(@Query("username") String user);


    /**
     * 获取app的版本信息
     */
    @GET("Version/GetVersionForV2")
    Observable<Response<AppVersion>> getAppVersion(@Query("Type") String Type,
                                                   @Query("deviceNumber") String deviceNumber,
                                                   @Query("appVersion") String appVersion);

    /**
     * 获取客户编号
     */
    @GET("clientserver/getclientnumber")
    Observable<Response<TClientNumber>> getClientNumber(@Query("devicenumber") String mainVersion);


    /**
     * 获取Oad的版本信息
     */
    @GET("Version/GetVersionForNewV1")
    Observable<Response<OadBean>> getOadVersion(@QueryMap Map<String, String> paramMap);

    /**
     * 获取oad的最新信息,添加运动产品的版本更新
     */
    @GET("Version/GetVersionForSport")
    Observable<Response<OadBean>> getOadVersionSport(@QueryMap Map<String, String> paramMap);


    /**
     * 下载app版本的文件
     */
    @GET
    @Streaming
    Observable<Response<ResponseBody>> downloadAppFile(@Url String url);


    /**
     * 手环连接之后更新版本信息
     */
    @POST("version/AddDeviceMessage")
    Observable<Response<String>> updateVersionAfterConnect(@Body JsonObject uploadJson);


    /**
     * 上传oad升级失败信息
     */
    @POST("version/AddUpdateFaileInfo")
    Observable<Response<String>> updateErrorOad(@Body JsonObject uploadJson);


    /**
     * 意见反馈
     */
    @POST("advice/AddAdviceForSport")
    Observable<Response<String>> feedback(@Body JsonObject uploadJson);


    /**
     * 上传睡眠异常数据
     */
    @POST("Send/SendDataErrorToServerForV2")
    Observable<Response<String>> errorSleep(@Body JsonObject errorSleepJson);


    /**
     * 上传崩溃日志
     */
    @POST("Send/SendDataErrorToServerForSport")
    Observable<Response<String>> uploadCrashLog(@Body JsonObject uploadJson);


    /**
     * 绑定微信设备号
     */
    @POST("System/addwechatsportdevice")
    Observable<Response<WechatSportBean>> binderwechatsport(@Body JsonObject jsonObject);

}
