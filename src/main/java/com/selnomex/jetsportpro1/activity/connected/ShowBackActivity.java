/*
 * Shows a screen titled "back door" whose buttons open data screens, clear stored data, end the
 * current phone call or open SendMessageActivity. Butter Knife sends every listed button to one
 * onClick method. Most cases start ShowDataActivity, and they differ only in the "view" extra they
 * set. rejectCall reaches the system telephony service by reflection. getPerson and udapterPerson
 * each send one request through CHttpUtilCommon and only log the results, and httpTest runs both
 * together on 1000 new threads.
 */
package com.selnomex.jetsportpro1.activity.connected;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.android.internal.telephony.ITelephony;
import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.httputil.CHttpUtilCommon;
import com.selnomex.jetsportpro1.httputil.bean.TUserBean;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

import rx.Subscriber;

public class ShowBackActivity extends BaseActivity {

    private static final String TAG = ShowBackActivity.class.getSimpleName();
    /**
     * Holds the activity itself, which serves as the Context for inflating the layout, building
     * intents and showing toasts.
     */
    private Context mContext = ShowBackActivity.this;

    @Override
    public View initVew() {
        // The null parent means the layout is inflated without being attached, so the root's XML
        // layout parameters are not applied to the returned view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_setting_app, null);
        return view;
    }

    @Override
    public void initData() {
        initHeadView("back door");
    }

    /**
     * Butter Knife attaches this one handler to every id in the list. A new button therefore needs
     * its id both here and in a case below, and a listed id with no matching case, such as the
     * numeric one, does nothing when clicked.
     */
    @OnClick({R.id.back_spu,R.id.back_cleardb, R.id.back_sleepdb, R.id.back_sportdb, R.id.back_ratedb,R.id.back_readdbagain,
            R.id.back_origindb,R.id.back_alarmlist,
            R.id.back_bpdb, R.id.back_drinkdb, R.id.back_readdb,R.id.back_binder, R.id.back_downloaddb,R.id.back_spo2hdb_all,R.id.back_spo2hdb,
            R.id.sport_model_origin,R.id.sport_model_vcs, R.id.sport_model_head,R.id.gps_head,R.id.gps_vcs,
            R.id.back_rejectCall, 2131624981,R.id.back_uploadtime,R.id.send_message})
    public void onClick(View view) {
        // This intent is built on every click, but only the cases that add a "view" extra start
        // it. For example, back_sleepdb sends "sleep" and back_gps_vcs sends "gps_vcs".
        Intent intent = new Intent(mContext,ShowDataActivity.class);
        switch (view.getId()) {
            case R.id.back_spu:
                //spu显示
                Intent spu = new Intent(mContext,ShowSPUActivity.class);
                startActivity(spu);
                break;
            case R.id.back_cleardb:
                //清除数据
                SqlHelperUtil.clearAllData();
                Toast.makeText(mContext,"清除",Toast.LENGTH_SHORT).show();
                break;
            case R.id.back_sleepdb:
                //用户睡眠数据
                intent.putExtra("view","sleep");
                startActivity(intent);
                break;
            case R.id.back_sportdb:
                //显示运动数据
                intent.putExtra("view","sport");
                startActivity(intent);
                break;
            case R.id.back_ratedb:
                //显示心率数据
                intent.putExtra("view","rate");
                startActivity(intent);
                break;
            case R.id.back_origindb:
                //显示原始数据
                intent.putExtra("view","origin");
                startActivity(intent);
                break;
            case R.id.back_bpdb:
                //显示血压数据
                intent.putExtra("view","bp");
                startActivity(intent);
                break;
            case R.id.back_drinkdb:
                //显示提醒喝水数据
                intent.putExtra("view","drink");
                startActivity(intent);
                break;
            case R.id.back_readdb:
                //显示提醒看书数据
                intent.putExtra("view","read");
                startActivity(intent);
                break;
            case R.id.back_downloaddb:
                //显示固件升级
                intent.putExtra("view","download");
                startActivity(intent);
                break;
            case R.id.back_rejectCall:
                //拔掉电话
                rejectCall();
                break;
            case R.id.back_uploadtime:
                //上传时间
                intent.putExtra("view","uploadtime");
                startActivity(intent);
                break;
            case R.id.back_spo2hdb_all:
                //显示血氧数据
                intent.putExtra("view","spo2hdball");
                startActivity(intent);
                break;
            case R.id.back_readdbagain:
                //显示再读
                intent.putExtra("view","readagin");
                startActivity(intent);
                break;
            case R.id.back_spo2hdb:
                //显示血氧统计
                intent.putExtra("view","spo2hdb");
                startActivity(intent);
                break;
            case R.id.sport_model_origin:
                //运动模式
                intent.putExtra("view","model_origin");
                startActivity(intent);
                break;
            case R.id.back_binder:
                intent.putExtra("view","binder");
                startActivity(intent);
                break;
            case R.id.back_alarmlist:
                intent.putExtra("view","alarm");
                startActivity(intent);
                break;
            case R.id.sport_model_vcs:
                intent.putExtra("view","sport_model_vcs");
                startActivity(intent);
                break;
            case R.id.sport_model_head:
                intent.putExtra("view","model_head");
                startActivity(intent);
                break;
            case R.id.gps_head:
                intent.putExtra("view","gps_head");
                startActivity(intent);
                break;
            case R.id.gps_vcs:
                intent.putExtra("view","gps_vcs");
                startActivity(intent);
                break;
            case R.id.send_message:
                Intent send_message = new Intent(mContext,SendMessageActivity.class);
                startActivity(send_message);
                break;
        }
    }

    private void httpTest(){
        // Starts 1000 threads at once, and each one makes a get request followed by an update
        // request. The log lines carry the loop index (0 to 999), so every callback can be matched
        // to the thread that made it.
        for (int i = 0;i<1000;i++){
            // The copy is needed because the Runnable can capture only an effectively final
            // variable, and i changes on every pass of the loop.
            final int finalI = i;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getPerson(finalI);
                    udapterPerson(finalI);
                }
            }).start();
        }
    }

    private void getPerson(final int i){
        // The authorization value is read when the call is made and passed with the request, so
        // each thread sends whatever CHttpUtilCommon holds at that moment.
        String auth = CHttpUtilCommon.getInstance().getAuthorization();
        CHttpUtilCommon.getInstance().getPersonInfo(new Subscriber<Response<TUserBean>>() {
            @Override
            public void onCompleted() {
                // Completion is logged at info level, while onError and onNext both log at error
                // level; only the index is logged, not the response or the exception.
                Logger.t(TAG).i("httpTest onCompleted="+i);
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).e("httpTest onError="+i);
            }

            @Override
            public void onNext(Response<TUserBean> args) {
                Logger.t(TAG).e("httpTest onNext="+i);
            }
        },auth);
    }


    private void udapterPerson(final int i){
        // The request sends a single "UUID" entry with a fixed value, so every call asks for the
        // same update.
        Map<String,String> macMap = new HashMap<>();
        macMap.put("UUID","00:11:22:33:44:55");
        CHttpUtilCommon.getInstance().updatePersonInfo(macMap, new Subscriber<Response<TUserBean>>() {
            @Override
            public void onCompleted() {
                Logger.t(TAG).e("udapterPerson onCompleted="+i);
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).e("udapterPerson onError="+i);
            }

            @Override
            public void onNext(Response<TUserBean> tUserBeanResponse) {
                Logger.t(TAG).e("udapterPerson onNext="+i);
            }
        });
    }

    public void rejectCall() {
        Logger.t(TAG).d("rejectCall");
        // ClassNotFoundException and NoSuchMethodException are logged at debug level. Every other
        // failure, including endCall itself throwing, is caught by the last catch and logged as
        // an error.
        try {
            // Ends the current call through the hidden ITelephony service
            Class<?> c = Class.forName("android.os.ServiceManager");
            Method method_getService = c.getMethod("getService", String.class);
            // getService is static, so invoke takes null as its receiver. If no service is
            // returned, asInterface gives null and endCall throws, and the final catch logs
            // that.
            IBinder iBinder = (IBinder) method_getService.invoke(null,
                    TELEPHONY_SERVICE);
            // asInterface wraps the raw binder in an ITelephony proxy, so method calls on it go to
            // the telephony service.
            ITelephony telephony = ITelephony.Stub.asInterface(iBinder);
            // Android 15's ITelephony no longer declares endCall: it is looked up like the service.
            telephony.getClass().getMethod("endCall").invoke(telephony);
        } catch (NoSuchMethodException e) {
            Logger.t(TAG).d(e);
        } catch (ClassNotFoundException e) {
            Logger.t(TAG).d(e);
        } catch (Exception e1){
            Logger.t(TAG).e(e1, "rejectCall failed");
        }

    }
}
