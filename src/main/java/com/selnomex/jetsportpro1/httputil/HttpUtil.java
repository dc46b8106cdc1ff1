/*
 * Builds Retrofit services for the app's server API and wraps most calls so the caller's
 * Subscriber gets network work on the IO scheduler and results on the Android main thread.
 * getInstance must run first, since it creates the static OkHttp builder that every service build
 * uses. The shared Retrofit is built lazily from that builder. It is rebuilt only when
 * createService receives a new auth token, which also adds an Authorization header interceptor.
 * Downloads get a separate Retrofit on a copied client with a progress interceptor, and login and
 * register send an existence check before their main request.
 */
package com.selnomex.jetsportpro1.httputil;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.activeandroid.query.Select;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.activity.callback.OnDownLoadProgressListener;
import com.selnomex.jetsportpro1.httputil.bean.TClientNumber;
import com.selnomex.jetsportpro1.httputil.bean.TLoginBean;
import com.selnomex.jetsportpro1.modle.AppVersion;
import com.selnomex.jetsportpro1.modle.LoginBean;
import com.selnomex.jetsportpro1.modle.OadBean;
import com.selnomex.jetsportpro1.modle.WechatSportBean;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HttpUtil {
    /**
     * Base URL for every Retrofit built here. The system property overrides the default when set,
     * and Retrofit rejects a base URL whose path does not end with a slash.
     */
    public static final String BASE_URL = System.getProperty("jetsportpro1.api.url", "https://www.wristband.example:505/api/");

    /**
     * Connect timeout in seconds, applied once when getInstance creates the client builder. Read
     * and write timeouts keep OkHttp's defaults.
     */
    private static final int CONNECT_TIME_OUT = 30;
    /**
     * Volatile so that a thread seeing a non-null instance in getInstance also sees it fully
     * constructed.
     */
    private static volatile HttpUtil instance;
    private static final String TAG = HttpUtil.class.getSimpleName();


    HttpService service = null;
    Retrofit retrofit = null;
    /**
     * Shared by every build in this class. Each build sets the client first, so the Gson converter
     * and RxJava call adapter stay fixed while the OkHttp client varies. The RxJava adapter is
     * what lets HttpService methods return Observables.
     */
    Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create());


    /**
     * Created in getInstance and never replaced. createService with a new token appends
     * interceptors to it, and creatService copies its current state, so download clients also
     * carry any Authorization header added so far.
     */
    static OkHttpClient.Builder httpClient;

    private HttpUtil() {
    }

    /**
     * Double-checked lock in which httpClient is set before instance is assigned, so any caller
     * that gets a non-null instance can rely on httpClient existing.
     */
    public static HttpUtil getInstance() {
        if (instance == null) {
            synchronized (HttpUtil.class) {
                if (instance == null) {
                    Logger.t(TAG).i("httpcreat HttpUtil");
                    httpClient = new OkHttpClient().newBuilder();
                    httpClient.connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS);
                    instance = new HttpUtil();
                }
            }
        }

        return instance;
    }



    /**
     * Reads the first stored LoginBean row through ActiveAndroid and returns its access token, or
     * an empty string when no row exists. updateErrorSleep uses that empty value to skip its
     * upload.
     */
    public String getAuthorization() {
        LoginBean loginBean = new Select().from(LoginBean.class).executeSingle();
        if (loginBean == null) {
            return "";
        } else {
            return loginBean.getAccessToken();
        }
    }

    /**
     * Builds Retrofit only on first use and then reuses it. Later changes to httpClient take
     * effect only when the token overload rebuilds retrofit.
     */
    public <S> S createService(Class<S> serviceClass) {
        if (retrofit==null){
            OkHttpClient client = httpClient.build();
            retrofit = builder.client(client).build();
        }
        return retrofit.create(serviceClass);
    }

    /**
     * Token for which the latest Authorization interceptor was added. It starts empty, so an empty
     * token is handled as already applied.
     */
    private String lasterAuth = "";

    /**
     * A null token, or the same token as last time, reuses the current Retrofit. With such a
     * token, Retrofit is built on first use if needed. A new token adds a header
     * interceptor and rebuilds Retrofit.
     */
    public <S> S createService(Class<S> serviceClass, final String authToken) {
        // Example: lasterAuth is empty and "abc" arrives, so an interceptor is added and retrofit
        // rebuilt. A second "abc" skips this block, and a later "xyz" adds another interceptor and
        // rebuilds again.
        if(authToken!=null&&!lasterAuth.equals(authToken)) {
            lasterAuth = authToken;
            httpClient.addInterceptor(getAuthorization(authToken));
            OkHttpClient client = httpClient.build();
            retrofit = builder.client(client).build();
        }

        return createService(serviceClass);
    }

    /**
     * Returns an interceptor that copies each outgoing request with the Authorization header set
     * to the token, replacing any existing value of that header, and keeps the original method and
     * body.
     */
    @NonNull
    private Interceptor getAuthorization(String authToken) {
        final String finalAuth = authToken;
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                Request.Builder requestBuilder = original.newBuilder()
                        .header("Authorization", finalAuth)
                        .method(original.method(), original.body());
                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        };
    }

    /**
     * Builds a separate Retrofit for downloads and leaves the retrofit field untouched. The
     * interceptor is added to a copy of the shared client builder.
     */
    public <S> S creatService(Class<S> serviceClass, final OnDownLoadProgressListener progressListener) {

        // Building and then calling newBuilder copies the shared settings, including the connect
        // timeout and any Authorization interceptors added so far.
        OkHttpClient.Builder downloadClient = httpClient.build().newBuilder();
        downloadClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The progress wrapper is applied after proceed returns, so it covers only the
                // response body. The request goes out unchanged.
                Response originalResponse = chain.proceed(chain.request());
                ProgressResponseBody progressResponseBody = new ProgressResponseBody(originalResponse.body(), progressListener);
                return originalResponse.newBuilder().body(progressResponseBody).build();
            }
        });
        OkHttpClient client = downloadClient.build();
        // This local variable shadows the field. The shared builder is left holding the download
        // client, but later shared builds are unaffected because createService sets the client
        // again before each build.
        Retrofit retrofit = builder.client(client).build();
        return retrofit.create(serviceClass);
    }


    /**
     * Asks the server whether the name exists. The raw response, including non-success statuses,
     * reaches the subscriber on the main thread.
     */
    public void isPersonExit(String name, Subscriber<retrofit2.Response<String>> subscriber) {
        HttpService service = createService(HttpService.class);
        Observable<retrofit2.Response<String>> observable = service.isExit(name);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 登录操作
     */
    public void login(final String userName, final Map<String,String> stringMap,
                      final Subscriber<retrofit2.Response<TLoginBean>> subscriber) {
         final HttpService service = createService(HttpService.class);
        Observable<retrofit2.Response<String>> observable = service.isExit(userName);
        observable.subscribeOn(Schedulers.io())
                .flatMap(new Func1<retrofit2.Response<String>, Observable<retrofit2.Response<TLoginBean>>>() {
                    @Override
                    public Observable<retrofit2.Response<TLoginBean>> call(retrofit2.Response<String> stringResponse) {

                        Observable<retrofit2.Response<TLoginBean>> responseObservable = null;
                        // A non-success status from the existence check ends the chain with an
                        // error, so the login request is never sent.
                        if (!stringResponse.isSuccessful()) {
                            return Observable.<retrofit2.Response<TLoginBean>>error(new Throwable("网络请求错误"));
                        }
                        // Boolean.valueOf yields true only for the text "true" in any letter case,
                        // and a null or other body counts as not existing. Example: body "True"
                        // proceeds to login, while body "1" gives the does-not-exist error.
                        boolean isPersonExist = Boolean.valueOf(stringResponse.body());
                        Logger.t(TAG).d("login--> isPersonExist=>" + stringResponse.body());

                        if (!isPersonExist) {

                            responseObservable = Observable.<retrofit2.Response<TLoginBean>>error(new Throwable("用户不存在"));
                        } else {
                            // Subscribed on the IO thread that delivered the check result. Its
                            // response, success or not, reaches the subscriber after observeOn
                            // moves it to the main thread.
                            responseObservable = createService(HttpService.class).login(stringMap);
                        }
                        return responseObservable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }


    /**
     * 注册操作
     */
    public void register(final String userName,final Map<String,String> map,
                         final Subscriber<retrofit2.Response<String>> subscriber) {
       final HttpService service = createService(HttpService.class);
        Observable<retrofit2.Response<String>> observable = service.isExit(userName);
        observable.subscribeOn(Schedulers.io())
                .flatMap(new Func1<retrofit2.Response<String>, Observable<retrofit2.Response<String>>>() {
                    @Override
                    public Observable<retrofit2.Response<String>> call(retrofit2.Response<String> stringResponse) {
                        Observable<retrofit2.Response<String>> responseObservable = null;
                        // Mirrors login with the check inverted. A failed existence check or an
                        // existing user both become errors, so register is sent only for a name
                        // the server reports as absent.
                        if (!stringResponse.isSuccessful()) {
                            responseObservable = Observable.<retrofit2.Response<String>>error(new Throwable("网络请求错误"));
                        } else {
                            boolean isPersonExist = Boolean.valueOf(stringResponse.body());
                            Logger.t(TAG).d("register--> isPersonExist=>" + stringResponse.body());
                            if (isPersonExist) {
                                responseObservable = Observable.<retrofit2.Response<String>>error(new Throwable("用户已经存在"));
                            } else {
                                responseObservable = createService(HttpService.class).register(map);
                            }
                        }
                        return responseObservable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }


    /**
     * 崩溃日志上传
     */

    public void uploadCrashLog(JsonObject map, Subscriber<retrofit2.Response<String>> subscriber) {
        HttpService service = createService(HttpService.class);
        Observable<retrofit2.Response<String>> responseObservable = service.uploadCrashLog(map);
        // subscribeOn affects the source wherever it sits in the chain, so this order gives the
        // same threads as getAppVersion.
        responseObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber);
    }

    /**
     * 获取app版本号 getAppVersion
     */

    public void getAppVersion(Subscriber<retrofit2.Response<AppVersion>> subscriber, String type, String devicenumber, String appversion) {
        HttpService service = createService(HttpService.class);
        Observable<retrofit2.Response<AppVersion>> responseObservable = service.getAppVersion(type, devicenumber, appversion);
        responseObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }


    /**
     * 获取app版本  中国
     */
    public void getAppChinaVersion(Subscriber<retrofit2.Response<AppVersion>> subscriber, String devicenumber, String appversion) {
        // Differs from getAppGoogleVersion only in the type string sent to the server.
        getAppVersion(subscriber, "android-JetSportPro", devicenumber, appversion);
    }

    /**
     * 获取app版本  Google
     */
    public void getAppGoogleVersion(Subscriber<retrofit2.Response<AppVersion>> subscriber, String devicenumber, String appversion) {
        getAppVersion(subscriber, "android-sport2", devicenumber, appversion);
    }

    /**
     * 获取固件版本号
     */

    public void getOadVersion(Map<String, String> versionMap, Subscriber<retrofit2.Response<OadBean>> subscriber) {
        HttpService service = createService(HttpService.class);
        Observable<retrofit2.Response<OadBean>> responseObservable = service.getOadVersionSport(versionMap);
        responseObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber);
    }

    /**
     * 获取固件版本号  老封装
     */
    public void getOadVersionOld(Map<String, String> versionMap, Subscriber<retrofit2.Response<OadBean>> subscriber) {
        HttpService service = createService(HttpService.class);
        Observable<retrofit2.Response<OadBean>> responseObservable = service.getOadVersion(versionMap);
        responseObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber);
    }

    /**
     * 后台进度显示，下载文件
     */
    public void downloadFile(String url, OnDownLoadProgressListener progressListener, Subscriber<retrofit2.Response<ResponseBody>> responseBodySubscriber) {
        HttpService downloadService = creatService(HttpService.class, progressListener);
        Observable<retrofit2.Response<ResponseBody>> responseBodyObservable = downloadService.downloadAppFile(url);

        // Unlike the other calls, results are observed on the IO scheduler. The subscriber
        // therefore runs off the main thread, can read the ResponseBody stream without blocking
        // the UI, and must switch threads itself before touching views.
        responseBodyObservable.observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io()).subscribe(responseBodySubscriber);
    }


    /**
     * 获取带授权信息的服务
     */
    public HttpService getSetServer() {
        // Passes the stored token to the token overload. With no stored login the token is empty,
        // which adds no header as long as lasterAuth still holds its initial empty value.
        return createService(HttpService.class, getAuthorization());
    }

    /**
     * 发送用户反馈
     */
    public void feedback(JsonObject map, Subscriber<retrofit2.Response<String>> subscriber) {
        HttpService service = createService(HttpService.class);
        Observable<retrofit2.Response<String>> responseObservable = service.feedback(map);
        responseObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber);
    }


    /**
     * 绑定微信运动
     */
    public void binderWechatSport(JsonObject map, Subscriber<retrofit2.Response<WechatSportBean>> subscriber) {
        HttpService service = createService(HttpService.class);
        Observable<retrofit2.Response<WechatSportBean>> responseObservable = service.binderwechatsport(map);
        responseObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber);
    }

    /**
     * 错误睡眠数据上传
     */
    public void updateErrorSleep(JsonObject map, Subscriber<retrofit2.Response<String>> subscriber) {
        // Without a stored token nothing is sent and the subscriber is never called, so callers
        // must not wait on it for completion.
        String authorization = getAuthorization();
        if (!TextUtils.isEmpty(authorization)) {
            HttpService service = createService(HttpService.class, authorization);
            Observable<retrofit2.Response<String>> responseObservable = service.errorSleep(map);
            responseObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber);
        }

    }

    /**
     * 获取当前设备的客户端编号
     */

    public void getDeviceNumber(String deviceNumber, Subscriber<retrofit2.Response<TClientNumber>> subscriber) {
        HttpService service = createService(HttpService.class);
        Observable<retrofit2.Response<TClientNumber>> subscriable = service.getClientNumber(deviceNumber);
        subscriable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber);
    }

    /**
     * 自动转换设备用户
     */
    public void convertDevice(Map<String,String> jsonObject, Subscriber<retrofit2.Response<TLoginBean>> subscriber) {
        // Unlike updateErrorSleep, this and the remaining calls use the shared Retrofit as it is,
        // carrying an Authorization header only if one was added earlier.
        HttpService service = createService(HttpService.class);
        Observable<retrofit2.Response<TLoginBean>> subscriable = service.autoConvertUser(jsonObject);
        subscriable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber);

    }

    /**
     * 更新错误固件版本
     */
    public void updateErrorOad(JsonObject jsonObject, Subscriber<retrofit2.Response<String>> subscriber) {
        HttpService service = createService(HttpService.class);
        Observable<retrofit2.Response<String>> subscriable = service.updateErrorOad(jsonObject);
        subscriable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber);

    }

    /**
     * 上传连接设备的当前版本号
     */
    public void updateVersionAfterConnect(JsonObject jsonObject, Subscriber<retrofit2.Response<String>> subscriber) {
        HttpService service = createService(HttpService.class);
        Observable<retrofit2.Response<String>> subscriable = service.updateVersionAfterConnect(jsonObject);
        subscriable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber);

    }


}
