/*
 * Keeps one process-wide object that builds the Retrofit client for CHttpServiceCommon, attaches
 * the stored access token and runs each request on RxJava schedulers. getInstance creates the
 * shared OkHttp builder, and createService turns it into a cached Retrofit object. Each public
 * request method gets a service, subscribes the caller's Subscriber and chooses the thread its
 * callbacks arrive on. The cached Retrofit, the builder, the base URL and the last token are
 * shared mutable state, so changing the URL or the token affects every later call.
 * downloadHealthData chains a version check with one download per day.
 */
package com.selnomex.jetsportpro1.httputil;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.activeandroid.query.Select;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.httputil.bean.HealthDataBean;
import com.selnomex.jetsportpro1.httputil.bean.HealthMonthDataBean;
import com.selnomex.jetsportpro1.httputil.bean.SportModelDataBean;
import com.selnomex.jetsportpro1.httputil.bean.TGpsData;
import com.selnomex.jetsportpro1.httputil.bean.TSportModelData;
import com.selnomex.jetsportpro1.httputil.bean.TUserBean;
import com.selnomex.jetsportpro1.modle.DateVersionDown;
import com.selnomex.jetsportpro1.modle.HistoryBean;
import com.selnomex.jetsportpro1.modle.LoginBean;
import com.selnomex.jetsportpro1.util.BaseUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CHttpUtilCommon {

    /**
     * Root that every relative endpoint path resolves against. A JVM system property can override
     * the default, and changeApiBaseUrl replaces it at run time. Retrofit rejects a base URL that
     * does not end in a slash; changeApiBaseUrl supplies one by appending /api/.
     */
    public static  String BASE_URL = System.getProperty("jetsportpro1.api.url", "https://www.service.example:505/api/");



    private static final String TAG = CHttpUtilCommon.class.getSimpleName();
    /**
     * Connect timeout in seconds, applied in getInstance; read and write timeouts keep OkHttp's
     * defaults.
     */
    private static final int CONNECT_TIME_OUT = 30;
    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built instance
     * to another thread.
     */
    private static volatile CHttpUtilCommon instance;
    /**
     * Created in getInstance before the instance is assigned, so it is set whenever an instance
     * exists. Interceptors added by the token overload of createService stay on it for the life of
     * the process.
     */
    static OkHttpClient.Builder httpClient;

    /**
     * Built lazily by createService and then reused. It keeps the base URL and interceptors it was
     * built with until changeApiBaseUrl clears it or a createService overload rebuilds it.
     */
    Retrofit retrofit = null;

    /**
     * Captures BASE_URL as it is when the singleton is constructed. Assigning BASE_URL alone later
     * changes nothing until changeApiBaseUrl makes a new builder.
     */
    Retrofit.Builder builder = new Retrofit
            .Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create());

    private CHttpUtilCommon() {
    }

    /**
     * The first check skips locking once the instance exists, and the second stops two threads
     * that both saw null from each creating one.
     */
    public static CHttpUtilCommon getInstance() {
        if (instance == null) {
            synchronized (CHttpUtilCommon.class) {
                if (instance == null) {
                    Logger.t(TAG).i("httpcreat CHttpUtilCommon");
                    httpClient = new OkHttpClient().newBuilder();
                    httpClient.connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS);
                    instance = new CHttpUtilCommon();

                }
            }
        }
        return instance;
    }


    /**
     * 获取authorization
     */
    public String getAuthorization() {

        // Reads one LoginBean row from the ActiveAndroid database on the calling thread, so each
        // call here is a database query. With no stored login it returns the empty string, which
        // the callers below treat as signed out.
        LoginBean loginbean = new Select().from(LoginBean.class).executeSingle();
        if (loginbean != null) {
            return loginbean.getAccessToken();
        }
        return "";

    }


    /**
     * Token for which an interceptor was last added. It starts empty, so an empty token never
     * adds an interceptor.
     */
    private String lasterAuth = "";

    /**
     * An argument X becomes X/api/, so an argument that already ends in a slash gives a double
     * slash. Clearing retrofit makes the next createService build against the new builder, but
     * services obtained earlier keep the old URL. The OkHttp builder and its interceptors are
     * kept.
     */
    public void changeApiBaseUrl(String newApiBaseUrl) {

        BASE_URL = newApiBaseUrl + "/api/";
        builder = new Retrofit.
                Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(BASE_URL);
        retrofit = null;

        Logger.t(TAG).e("使用客户服务器,changeApiBaseUrl=" + BASE_URL);

    }

    /**
     * Builds the Retrofit on first use and otherwise reuses whatever is cached. That includes one
     * built by the token overload, whose Authorization interceptor then also applies to calls made
     * through here.
     */
    public <S> S createService(Class<S> serviceClass) {

        if (retrofit == null) {

            OkHttpClient client = httpClient.build();
            retrofit = builder.client(client).build();
        }
        return retrofit.create(serviceClass);
    }

    /**
     * Rebuilds only when a non-null token differs from the last one added. Example: with
     * lasterAuth empty, token abc adds an interceptor and rebuilds, and a second call with abc
     * reuses the cached Retrofit. A null or empty token adds nothing and builds only if nothing is
     * cached.
     */
    public <S> S createService(Class<S> serviceClass, final String authToken) {
        if (null != authToken && !lasterAuth.equals(authToken)) {
            lasterAuth = authToken;
            // Interceptors added for earlier tokens remain on the builder. They run in the order
            // added and header() replaces the value each time, so the most recently added token is
            // the one sent.
            httpClient.addInterceptor(getAuthorization(authToken));

            OkHttpClient client = httpClient.build();
            retrofit = builder.client(client).build();
        } else if (retrofit == null) {
            retrofit = builder.client(httpClient.build()).build();
        }
        return retrofit.create(serviceClass);
    }

    @NonNull
    private Interceptor getAuthorization(final String authToken) {
        return new Interceptor() {

            @Override
            public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
                Request original = chain.request();
                // Request customization: add request headers
                Request.Builder requestBuilder = original.newBuilder().header("Authorization", authToken).method(original.method(), original.body());
                Request request = requestBuilder.build();
                return chain.proceed(request);

            }
        };
    }


    /**
     * 获取用户数据
     *
     * @param updateInfoSubscriber
     */
    public void getPersonInfo(Subscriber<retrofit2.Response<TUserBean>> updateInfoSubscriber, String accessToken) {
        // Uses the token passed in rather than the stored one, with no check for an empty token.
        // The request runs on a new thread, and the subscriber is called on the main thread.
        CHttpServiceCommon downloadPersonInfoService = createService(CHttpServiceCommon.class, accessToken);
        downloadPersonInfoService.getPersonInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(updateInfoSubscriber);
    }


    /**
     * 发送邮箱验证码
     *
     * @param stringMap
     * @param subscriber
     */
    public void sendEmailCode(Map<String, String> stringMap, Subscriber<retrofit2.Response<String>> subscriber) {

        // The token-free overload sends through whatever Retrofit is cached, so this call may or
        // may not carry an Authorization header.
        CHttpServiceCommon downloadPersonInfoService = createService(CHttpServiceCommon.class);
        downloadPersonInfoService.sendEmailcode(stringMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * 忘记密码
     *
     * @param stringMap
     * @param subscriber
     */
    public void forgetPwd(Map<String, String> stringMap, Subscriber<retrofit2.Response<String>> subscriber) {

        CHttpServiceCommon downloadPersonInfoService = createService(CHttpServiceCommon.class);
        downloadPersonInfoService.forgetPwd(stringMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    public void updatePersonInfo(Map<String, String> updateInfoMap, Subscriber<retrofit2.Response<TUserBean>> subscriber) {
        // With no stored token nothing is sent and the subscriber never receives a callback. The
        // same guard appears in the history, sport and GPS methods below.
        if (!TextUtils.isEmpty(getAuthorization())) {

            CHttpServiceCommon createservice = createService(CHttpServiceCommon.class, getAuthorization());
            createservice.updatePersonaInfo(updateInfoMap)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(subscriber);

        }
    }


    /**
     * 从服务器获取数据
     * 1.先获取从服务器中，得到数据的日期和版本
     * 2。过滤本地表中已有的数据的日期和版本
     * 3。过滤出需要下载的日期的list
     */
    public void downloadHealthData(final String username, final Map<String, String> stringMap, final List<DateVersionDown> strList, Subscriber<retrofit2.Response<HealthDataBean>> subscriber) {

        CHttpServiceCommon createservice = createService(CHttpServiceCommon.class, getAuthorization());

        // Step one fetches per-day summaries with their server versions. Because observeOn(io)
        // comes first, the filter, the map and the per-day downloads all run on io threads, and
        // the subscriber is called there too, not on the main thread.
        createservice.getMonthDataNoHeader(stringMap)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .filter(new Func1<List<HealthMonthDataBean>, Boolean>() {
                    @Override
                    public Boolean call(List<HealthMonthDataBean> monthDatas) {

                        // The filter always returns true; its work is removing, in place, each
                        // server entry that a local entry already covers.
                        Iterator<HealthMonthDataBean> monthDataList = monthDatas.iterator();
                        while (monthDataList.hasNext()) {

                            HealthMonthDataBean md = monthDataList.next();
                            int netVersion = BaseUtil.getInterValue(md.getDataversion());
                            Logger.t(TAG).i("getMonthDataAndDownloadMore,next=" + md.toString());
                            Iterator<DateVersionDown> dateVersionDownList = strList.iterator();
                            while (dateVersionDownList.hasNext()) {
                                DateVersionDown dateVersionDown = dateVersionDownList.next();
                                int localVersion = dateVersionDown.getVersionInt();
                                String date = dateVersionDown.getDate();
                                // Matches when the local date string contains the server date as a
                                // substring. Example: server version 3 against local version 3 or
                                // 4 removes the entry. Against local version 2 the entry is kept
                                // and the scan goes on through later local entries.
                                if (date.contains(md.getDate())) {//获取本地版本号
                                    if (localVersion >= netVersion) {//获取到的版本不大于本地版本，不需要更新
                                        monthDataList.remove();
                                        break;
                                    }
                                }
                            }
                        }
                        return true;
                    }
                }).map(new Func1<List<HealthMonthDataBean>, List<Map<String, String>>>() {
            @Override
            public List<Map<String, String>> call(List<HealthMonthDataBean> monthDatas) {

                // Builds one request body per remaining day, carrying the username and the
                // server's date. An empty list means no downloads; the subscriber just gets
                // onCompleted.
                List<Map<String, String>> mapList = new ArrayList<Map<String, String>>();

                for (int i = 0; i < monthDatas.size(); i++) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("username", username);
                    map.put("Date", monthDatas.get(i).getDate());
                    mapList.add(map);

                }

                return mapList;
            }
        }).flatMap(new Func1<List<Map<String, String>>, Observable<Map<String, String>>>() {
            @Override
            public Observable<Map<String, String>> call(List<Map<String, String>> maps) {
                // Emits each day's body as its own item so the next flatMap can issue one request
                // per day.
                return Observable.from(maps);
            }
        }).flatMap(new Func1<Map<String, String>, Observable<retrofit2.Response<HealthDataBean>>>() {
            @Override
            public Observable<retrofit2.Response<HealthDataBean>> call(Map<String, String> stringMap) {

                // flatMap merges the per-day requests, so responses may reach the subscriber in
                // any order. A network failure on any day ends the whole stream with onError. The
                // stored token is read from the database again for each day.
                return createService(CHttpServiceCommon.class, getAuthorization()).
                        downloadHealthData(stringMap);

            }
        }).subscribe(subscriber);

    }


    /**
     * Unlike most methods below, there is no check for an empty token. Callbacks arrive on an io
     * thread.
     */
    public void uploadHealthData(JsonObject uploadJson, Subscriber<retrofit2.Response<String>> subscriber) {
        CHttpServiceCommon createservice = createService(CHttpServiceCommon.class, getAuthorization());
        createservice.uploadHealthData(uploadJson)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }


    public void uploadMultHealthData(JsonArray uploadJson, Subscriber<retrofit2.Response<String>> subscriber) {
        CHttpServiceCommon createservice = createService(CHttpServiceCommon.class, getAuthorization());
        createservice.uploadMultHealthData(uploadJson)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }


    /**
     * Callbacks arrive on the main thread here, while the sport and GPS methods below deliver on
     * io threads.
     */
    public void getHistoryData(String username, String type, Subscriber<retrofit2.Response<HistoryBean>> subscriber) {
        if (!TextUtils.isEmpty(getAuthorization())) {
            CHttpServiceCommon createservice = createService(CHttpServiceCommon.class, getAuthorization());
            createservice.getHistoryData(username, type)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(subscriber);

        }
    }


    /**
     * This method and the sport and GPS calls after it deliver results on io threads, so a
     * subscriber that updates views must switch threads itself.
     */
    public void updateMultSportModelData(JsonArray jsonupload, Subscriber<retrofit2.Response<String>> subscriber) {
        if (!TextUtils.isEmpty(getAuthorization())) {
            CHttpServiceCommon createservice = createService(CHttpServiceCommon.class, getAuthorization());
            createservice.uploadMultSportData(jsonupload)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .subscribe(subscriber);
        }
    }


    /**
     * 获取运动数据的版本
     *
     * @param json
     * @param subscriber
     */
    public void getSportDataVersion(JsonObject json, Subscriber<List<SportModelDataBean>> subscriber) {
        if (!TextUtils.isEmpty(getAuthorization())) {
            CHttpServiceCommon createservice = createService(CHttpServiceCommon.class, getAuthorization());
            createservice.getSportDataVersion(json)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .subscribe(subscriber);
        }
    }


    /**
     * 批量下载数据
     *
     * @param json
     * @param subscriber
     */
    public void downloadMultSportData(JsonObject json, Subscriber<List<TSportModelData>> subscriber) {
        if (!TextUtils.isEmpty(getAuthorization())) {
            CHttpServiceCommon createservice = createService(CHttpServiceCommon.class, getAuthorization());
            createservice.downloadMultSportData(json)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .subscribe(subscriber);
        }
    }


    public void updateMultGpsModelData(JsonArray jsonupload, Subscriber<retrofit2.Response<String>> subscriber) {
        if (!TextUtils.isEmpty(getAuthorization())) {
            CHttpServiceCommon createservice = createService(CHttpServiceCommon.class, getAuthorization());
            createservice.uploadMultGpsData(jsonupload)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .subscribe(subscriber);
        }
    }


    public void getGpsDataVersion(JsonObject json, Subscriber<List<SportModelDataBean>> subscriber) {
        if (!TextUtils.isEmpty(getAuthorization())) {
            CHttpServiceCommon createservice = createService(CHttpServiceCommon.class, getAuthorization());
            createservice.getGpstDataVersion(json)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .subscribe(subscriber);
        }
    }

    public void downloadMultGpsData(JsonObject json, Subscriber<List<TGpsData>> subscriber) {
        if (!TextUtils.isEmpty(getAuthorization())) {
            CHttpServiceCommon createservice = createService(CHttpServiceCommon.class, getAuthorization());
            createservice.downloadMultGpsData(json)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .subscribe(subscriber);
        }
    }


}
