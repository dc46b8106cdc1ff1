/*
 * Records a sport session on a map, turning location broadcasts into a filtered, stored and drawn
 * track with live figures. The Receiver grades each broadcast by accuracy, updates the GPS signal
 * indicator and, while isStart is true, passes the fix to drawLine. drawLine stores accepted
 * points through TravelDao under travelId and extends one polyline. A Timer refreshes elapsed time
 * every second and, every other second, distance, calories, pace and speed computed from the
 * stored points, sending text to the UI through two Handlers. Start, pull-up pause, continue,
 * done-and-save and discard all act on the shared isStart, travelId, points, options and
 * mPolyline.
 */
package com.selnomex.jetsportpro1.activity.gps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.gps.service.Constants;
import com.selnomex.jetsportpro1.activity.gps.sql.TravelDao;
import com.selnomex.jetsportpro1.activity.gps.util.DialogUtils;
import com.selnomex.jetsportpro1.activity.gps.util.GPSUtil;
import com.selnomex.jetsportpro1.activity.gps.util.ScreenShot;
import com.selnomex.jetsportpro1.activity.gps.util.TimeUtil;
import com.selnomex.jetsportpro1.config.SputilVari;
import com.selnomex.jetsportpro1.httputil.gpsdata.HttpUploadGPS;
import com.selnomex.jetsportpro1.modle.LocationPoint;
import com.selnomex.jetsportpro1.modle.TimeDisBean;
import com.selnomex.jetsportpro1.modle.Travel;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.util.ImageUtils;
import com.selnomex.jetsportpro1.util.LButil;
import com.selnomex.jetsportpro1.util.SpUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * Acts as the map's LocationSource, so the map calls activate and deactivate, and as the
 * AMapLocationListener that receives fixes for the blue location dot; touch handling drags the
 * pull-up handle.
 */
public class Main2dActivity extends Activity implements View.OnClickListener, LocationSource, AMapLocationListener, View.OnTouchListener {
    static final String TAG = "Main2dActivity";
    private static final String TAG_UMENT = "Gps界面";
    @BindView(R.id.rl_recordtravel)
    RelativeLayout rootview;
    ScreenShot shoot;
    Bitmap bitmap2;
    @BindString(R.string.ask_save_sport)
    String mStringContent;
    @BindString(R.string.fgm_home_binder_dialog_no)
    String mStringNo;
    @BindString(R.string.main_oad_dialog_ok)
    String mStringOk;
    @BindView(R.id.rl_start_moving)
    TextView mStartMoveBtn;
    @BindView(R.id.btn_done)
    Button mBtnDone;
    @BindView(R.id.btn_jixu)
    Button mBtnJiXu;
    @BindView(R.id.ll_show_runing_info)
    LinearLayout mShowRuningInfo;
    @BindView(R.id.tv_use_time)
    TextView mTVUseTime;
    @BindView(R.id.tv_shi_su)
    TextView mSpeed;
    @BindView(R.id.tv_gongli)
    TextView mTVDiantance;
    @BindView(R.id.tv_gps_signal_desc)
    TextView mGPSSignalDesc;
    @BindView(R.id.tv_gps_ruo_desc)
    TextView mGpsRuoDesc;
    @BindView(R.id.ll_gps_desc)
    LinearLayout mGpsBackgroup;
    @BindView(R.id.tv_gongli_unit)
    TextView mTVDiantanceUnit;
    @BindView(R.id.tv_use_cal)
    TextView mTVcal;
    @BindView(R.id.tv_peisu)
    TextView mTVPeiSu;

    @BindView(R.id.tv_pull_up_btn)
    TextView mPullUpBtn;

    @BindView(R.id.ll_buttons)
    LinearLayout mRlButtons;
    @BindView(R.id.fl_contaner)
    FrameLayout mContaner;

    @BindView(R.id.title_back)
    RelativeLayout mBack;

    /**
     * Key under which every LocationPoint of the current session is stored and read back;
     * startSportInit sets a fresh UUID, and stopping or saving resets it to "".
     */
    String travelId;
    Receiver receiver;
    TravelDao dao;
    String resultData;
    Travel mTravel;
    /**
     * Read once in init from the "is_open_fuction_inch" preference; it picks the mile or km labels
     * and whether referSportInfo converts the distance.
     */
    boolean isOpenInchs = false;
    private Context mContext = this;
    AMap aMap;
    TextView mLocationErrText;
    //地图控制
    MapView mapView;
    OnLocationChangedListener mListener;
    AMapLocationClient mlocationClient;
    AMapLocationClientOption mLocationOption;
    PolylineOptions options;
    Polyline mPolyline;
    //画点数据
    ArrayList<LatLng> points;
    /**
     * Non-null once the start marker is placed, which stops drawPointsOld placing another;
     * startSport resets it so each session gets its own marker.
     */
    MarkerOptions startIcon;
    //同步数据
    String accountName;
    String authorization;
    /**
     * Last accuracy received from a broadcast, used by startSport to decide whether to warn;
     * before any broadcast it is 0, which grades as GOOD.
     */
    float accuracy;

    /**
     * True only while recording; the Receiver draws and stores fixes only when it is set, and the
     * exit paths read it to decide whether to ask before leaving.
     */
    boolean isStart = false;
    Timer mTimer;
    TimerTask mTimerTask;
    /**
     * Seconds counted by the timer task, incremented after each refresh so the first tick shows 0;
     * stopTimer resets it.
     */
    int secondCount = 0;
    //popwindow
    PopupWindow mPopupWindow;
    /**
     * Time of the last accepted share tap, used to ignore repeated taps.
     */
    private long mPressedTime = 0;
    /**
     * Created on the main thread with the activity, so the messages the Timer thread sends are
     * applied to the views on the main thread, where views may be touched.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TIME:
                    String timeDis = (String) msg.obj;
                    mTVUseTime.setText(timeDis);
                    break;
                case DISTANCE:
                    mTVDiantance.setText((String) msg.obj);
                    break;
                case CAL:
                    // Only the calorie value arrives in the message; the unit string is appended
                    // here.
                    mTVcal.setText((String) msg.obj + " " + getString(R.string.gps_kcal_s));
                    break;
                case SPEED:
                    mSpeed.setText((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Handles only the pace message, PEI_SU, separately from the other figures.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PEI_SU:
                    mTVPeiSu.setText((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2d);
        // Views must be bound before init, which sets text on mSpeed and other bound views.
        ButterKnife.bind(this);
        mapView = (MapView) findViewById(R.id.map);
        // The MapView must get onCreate before init calls getMap on it.
        mapView.onCreate(savedInstanceState);
        init();
        setOnclkListerner();
    }

    void setOnclkListerner() {
        mStartMoveBtn.setOnClickListener(this);
        mPullUpBtn.setOnTouchListener(this);
        mBtnDone.setOnClickListener(this);
        mBtnJiXu.setOnClickListener(this);
        mBack.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constants.INTENT_ACTION_UPDATE_DATA);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    void init() {
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
        // The preference is read again in referSportInfo for the speed unit, but this value
        // decides the distance unit.
        isOpenInchs = SpUtil.getBoolean(mContext, "is_open_fuction_inch", false);
        if (isOpenInchs) {
            mSpeed.setText("0.0 mile");
            mTVDiantanceUnit.setText("mile");
        } else {
            mSpeed.setText("0.0 km/h");
            mTVDiantanceUnit.setText("km");
        }
        mLocationErrText = (TextView) findViewById(R.id.location_errInfo_text);
        mLocationErrText.setVisibility(View.GONE);
        // Must exist before onStart, which runs after onCreate and registers it.
        receiver = new Receiver();
        // Keeps the screen on while the activity's window is shown.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        points = new ArrayList<>();
        accountName = SpUtil.getString(mContext, "info_account_name", "");
        // The DAO is a singleton; setting the account name here scopes the points and travels it
        // stores to the current account.
        dao = TravelDao.getInstance();
        dao.setAccountName(accountName);
        popwindowInit();
        // One options object is shared by all drawing calls and collects every point drawn in a
        // session; startSportInit starts a new one for each session.
        options = new PolylineOptions().width(8).geodesic(true).color(Color.BLUE);
    }

    /**
     * Builds the end-or-continue popup shown by pullUpAil when the session has no distance yet;
     * the true argument makes it focusable, and both buttons route to onClick(View).
     */
    void popwindowInit() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popwindow_layout, null);
        Button mBtnOverSport = (Button) popupView.findViewById(R.id.btn_over_sport);
        Button mBtnCancle = (Button) popupView.findViewById(R.id.btn_cancle_thing);
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mBtnCancle.setOnClickListener(this);
        mBtnOverSport.setOnClickListener(this);
    }


    /**
     * 设置一些amap的属性
     */
    void setUpMap() {
        //定位样式
        MyLocationStyle locationStyle = new MyLocationStyle();
        // Custom dot icon; the transparent stroke and zero fill hide the accuracy circle around
        // it.
        locationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.fit_move_point));
        locationStyle.strokeColor(Color.TRANSPARENT);
        locationStyle.strokeWidth(0);
        locationStyle.radiusFillColor(0);
        aMap.setMyLocationStyle(locationStyle);
        // Registering this activity makes the map call activate when the location layer is enabled
        // below.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
    }

    /**
     * Maps accuracy to three levels with strict bounds: 12 gives GOOD, 20 gives NOTBAD, and 35
     * gives BAD, because 35 is not below 35.
     */
    private GpsLevel gpsIsGood(float accuracy) {
        GpsLevel gpsLevel = null;
        if (accuracy < 15.0f) {
            gpsLevel = GpsLevel.GOOD;
        } else if (accuracy < 35.0f) {
            gpsLevel = GpsLevel.NOTBAD;
        } else {
            gpsLevel = GpsLevel.BAD;
        }
        return gpsLevel;
    }

    /**
     * Runs for each broadcast fix while recording, on the main thread where the receiver runs. It
     * reads the coordinates again from the intent, appends the fix, keeps or drops it by level and
     * segment length, stores kept ones via the DAO, then redraws.
     */
    synchronized void drawLine(Intent intent, GpsLevel gpsLevel) {
        writeFile(SputilVari.FILE_NAME_GPS, "draw Line");
        double lattude = intent.getDoubleExtra(Constants.INTENT_ACTION_UPDATE_DATA_EXTRA_LATITUDE, 20d);
        double longttued = intent.getDoubleExtra(Constants.INTENT_ACTION_UPDATE_DATA_EXTRA_LONGITUDE, 20d);
        // A fix at exactly (0,0) is ignored before anything is added or stored.
        if (lattude == longttued && lattude == 0) {
            return;
        }
        Date date = new Date();
        LocationPoint locationPoint = new LocationPoint();
        locationPoint.setTravelId(travelId);
        locationPoint.setLatitude(lattude);
        locationPoint.setLongitutde(longttued);
        locationPoint.setTime(TimeUtil.formmaterDate(date));

        LatLng point = new LatLng(lattude, longttued);
        points.add(point);
        // The first fix of a session opens the travel: its segment distance is 0, and mTravel
        // takes the account, travelId and the fix time as start time.
        if (points.size() == 1) {
            writeFile(SputilVari.FILE_NAME_GPS, "start points 1");
            locationPoint.setDistance(0d);
            mTravel.setAccount(accountName);
            mTravel.setTravelId(travelId);
            mTravel.setStartTime(locationPoint.getTime());
            dao.saveLoactionPoint(locationPoint);
            writeFile(SputilVari.FILE_NAME_GPS, lattude + "-->start:" + 0d + ",信号强度=" + gpsLevel.toString());
        } else {
            // lastPoint is the newest fix and thisPoint the one before it, so the segment runs
            // from the previous kept point to this fix.
            LatLng lastPoint = points.get(points.size() - 1);
            LatLng thisPoint = points.get(points.size() - 2);
            // pointValit returns -1 for identical coordinates, so the check below also rejects
            // repeats.
            double segmentDistance = pointValit(lastPoint, thisPoint);
            if (!point.equals(points.get(points.size() - 2))) {//去除同点情况
                if (segmentDistance > 0) {
                    locationPoint.setDistance(segmentDistance);
                    // The storage rule depends on the level. GOOD stores any positive segment.
                    // NOTBAD stores only segments strictly between 2 and 100 and drops any other
                    // fix from points. BAD drops the fix from points.
                    if (gpsLevel == GpsLevel.GOOD) {
                        // For example, a GOOD fix 1.5 units from the previous point is stored,
                        // while with NOTBAD the same segment is rejected because it is not above
                        // 2, and one of 150 because it is not below 100.
                        dao.saveLoactionPoint(locationPoint);
                        writeFile(SputilVari.FILE_NAME_GPS, lastPoint.toString() + "--" + thisPoint.toString() + ":" + segmentDistance + ",信号强度=" + gpsLevel.toString());
                    } else if (gpsLevel == GpsLevel.NOTBAD) {
                        if (segmentDistance < 100d && segmentDistance > 2d) {
                            dao.saveLoactionPoint(locationPoint);
                            writeFile(SputilVari.FILE_NAME_GPS, lastPoint.toString() + "--" + thisPoint.toString() + ":" + segmentDistance + ",信号强度=" + gpsLevel.toString());
                        } else {
                            points.remove(points.get(points.size() - 1));
                        }
                    } else {
                        points.remove(points.get(points.size() - 1));
                    }
                } else {
                    points.remove(points.get(points.size() - 1));
                }
            } else {
                points.remove(points.get(points.size() - 1));
            }
        }
        // Redraws after every fix, kept or rejected, using the current list.
        drawPointsOld(points);
    }

    /**
     * Three cases: one point and no start marker places the marker and zooms to 16; two points and
     * no polyline seed options with both and create the polyline; otherwise the newest point is
     * appended to options and the whole list pushed to the polyline, creating it if missing.
     */
    void drawPointsOld(List<LatLng> points) {
        if (points == null || points.size() < 1) {
            return;
        }
        int size = points.size();
        LatLng pt = points.get(size - 1);
        if (size == 1 && startIcon == null) {
            startIcon = new MarkerOptions().position(pt).
                    icon(BitmapDescriptorFactory.fromResource(R.drawable.fit_start_point));
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(pt, 16));
            aMap.addMarker(startIcon);
            writeFile(SputilVari.FILE_NAME_GPS, "set startIcon");
        } else if (size == 2 && mPolyline == null) {
            // options was emptied by startSportInit, so it now holds exactly these first two
            // points.
            options.addAll(points);//选取点的开始和结束的点
            mPolyline = aMap.addPolyline(options);
            writeFile(SputilVari.FILE_NAME_GPS, "get ployLine");
        } else {
            options.add(pt);
            if (mPolyline != null) {
                mPolyline.setPoints(options.getPoints());
                writeFile(SputilVari.FILE_NAME_GPS, "ployLine set points");
            } else {
                writeFile(SputilVari.FILE_NAME_GPS, "ployLine is null,add the polyline");
                options.addAll(points);
                mPolyline = aMap.addPolyline(options);
            }
        }
    }

    /**
     * Returns the segment length drawLine stores, or -1 when both points have equal coordinates so
     * drawLine's positive check fails.
     */
    double pointValit(LatLng lastPoint, LatLng thisPoint) {
        double lng1 = lastPoint.latitude;
        double lat1 = lastPoint.longitude;
        double lng2 = thisPoint.latitude;
        double lat2 = thisPoint.longitude;
        double distance;
        if (lng1 == lng2 && lat1 == lat2) {
            distance = -1;
        } else {
            AMapUtils.calculateLineDistance(lastPoint, thisPoint);
            // Arguments go in as previous point then newest, each as its latitude followed by its
            // longitude.
            distance = GPSUtil.GetDistance(lng2, lat2, lng1, lat1);
        }
        return distance;
    }


    /**
     * Debounces taps to one per 2000 ms: taps at 0, 1500 and 2500 ms open the share view at 0 and
     * 2500 only, because mPressedTime moves only when a tap is accepted.
     */
    @OnClick(R.id.btn_share)
    public void onClick() {
        Logger.t(TAG).e("Click Share");
        long mNowTime = System.currentTimeMillis();//获取当前时间
        if (mNowTime - mPressedTime > 2000) {//比较两次按键时间差
            showShareView();
            mPressedTime = mNowTime;
        }
    }

    private void showShareView() {
        // Called from a click on the UI thread, runOnUiThread runs the task at once, so the image
        // is written before the share sheet below is built with its path.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Captures the root layout at its current size in ARGB_8888 and saves it on the
                // main thread.
                Bitmap myShot = Bitmap.createBitmap(rootview.getWidth(), rootview.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(myShot);
                rootview.draw(canvas);
                try {
                    ImageUtils.saveImage(mContext, SputilVari.SHARE_PNG_PATH, myShot);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setImagePath(SputilVari.SHARE_PNG_PATH);//确保SDcard下面存在此张图片
        oks.show(mContext);
    }


    /**
     * Single dispatcher for the activity's buttons and the two popup buttons.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.title_back:
                callbackEvent();
                break;
            case R.id.rl_start_moving:
                startSport();
                break;
            case R.id.btn_done:
                stopSport();
                break;
            case R.id.btn_jixu:
                sportContinue();
                // Continuing shows the drag handle again and hides the done/continue row revealed
                // by pullUpAil.
                mPullUpBtn.setVisibility(View.VISIBLE);
                mRlButtons.setVisibility(View.INVISIBLE);
                break;
            case R.id.btn_over_sport:
                // Removing and nulling the polyline lets the next session's drawPointsOld create a
                // new one.
                if (mPolyline != null) {
                    mPolyline.remove();
                    mPolyline = null;
                }
                mPopupWindow.dismiss();
                mTVUseTime.setText("00:00:00");
                stopSportNotSave();
                break;
            case R.id.btn_cancle_thing:
                mPopupWindow.dismiss();
                sportContinue();
                mPullUpBtn.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Calories are 65.4 per km, rounded to 2 decimals: 3.0 km gives 196.2.
     */
    public double getCal(double distance) {
        return BaseUtil.getPositionDouble(65.4 * distance, 2);
    }

    /**
     * Sums the stored segment distances of the current travel and divides by 1000 for the km
     * display: segments 0, 400 and 350.5 give 0.7505. Rejected fixes were never stored, so they
     * never count.
     */
    double getZongDistance() {
        double travelDistance = 0;
        List<LocationPoint> loactionPoint = dao.getLoactionPoint(travelId);
        for (int i = 0; i < loactionPoint.size(); i++) {
            double pointDistance = loactionPoint.get(i).getDistance();
            travelDistance += pointDistance;
        }
        return travelDistance / 1000d;
    }

    /**
     * 开始运动，进入路线绘制
     */
    void startSport() {
        // Cleared so drawPointsOld places a new start marker for this session.
        startIcon = null;
        // Uses the accuracy of the last broadcast; below GOOD the user must confirm before
        // recording starts.
        GpsLevel level = gpsIsGood(this.accuracy);
        if (level == GpsLevel.GOOD) {
            startSportInit();
        } else {
            //弹出对话框说明一下
            DialogUtils.showDialog(this, " ", getString(R.string.gps_out_sport), false, new DialogUtils.CallBack() {
                @Override
                public void doPositiveButtonthing() {
                    startSportInit();
                }

                @Override
                public void doNegativeButtonthing() {
                    isStart = false;
                    writeFile(SputilVari.FILE_NAME_GPS, "startSport isStart=" + isStart);
                }
            });
        }
    }

    /**
     * Order matters: isStart opens the receiver path, while clearing points, a new options object,
     * a new Travel and a new travelId give drawLine a fresh session before the timer starts.
     */
    void startSportInit() {
        writeFile(SputilVari.FILE_NAME_GPS, "-------------------------start Sport Init----------------------");
        isStart = true;
        writeFile(SputilVari.FILE_NAME_GPS, "startSportInit isStart=" + isStart);
        mStartMoveBtn.setVisibility(View.INVISIBLE);
        showSportInfoView();
        if (points != null && points.size() > 0) {
            points.clear();
        }
        options = new PolylineOptions().width(8).geodesic(true).color(Color.BLUE);
        mTravel = new Travel();//创建travel
        travelId = UUID.randomUUID().toString();
        startTimer();
    }

    /**
     * The task runs on the Timer's own thread, which is why referSportInfo reports through the
     * Handlers; the first run comes after 1000 ms, then every 1000 ms.
     */
    void startTimer() {
        writeFile(SputilVari.FILE_NAME_GPS, "start timer,mTimerTask");
        isTimePause = false;
        // Resets the minute and hour state TimeUtil keeps, so each session's time display starts
        // from zero.
        TimeUtil.setMinHuot2Zero();
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                referSportInfo();
                secondCount++;//秒的基数++
            }
        };
        mTimer.schedule(mTimerTask, 1000, 1000);// 延时1000ms后执行，1000ms执行一次
    }

    void referSportInfo() {
        // Passes only the seconds within the minute: a count of 125 sends 5.
        String calculateTime = TimeUtil.CalculateTime(secondCount % 60);
        Message msg = Message.obtain();
        msg.what = TIME;
        msg.obj = calculateTime;
        handler.sendMessage(msg);
        // The figures that need the database are refreshed only on even counts, every other
        // second.
        if ((secondCount) % 2 == 0) {
            double zongDistance = getZongDistance();
            double roundedDistance = BaseUtil.getPositionDouble(zongDistance, 2);
            String zongDistanceStr;
            if (isOpenInchs) {
                zongDistanceStr = String.valueOf(LButil.kmToLBKM2(roundedDistance));
            } else {
                // A rounded distance of 0 would print as "0.0", so it is written as "0.00" to
                // match the two-decimal display.
                if (roundedDistance == 0) {
                    zongDistanceStr = "0.00";
                } else {
                    zongDistanceStr = "" + roundedDistance;
                }
            }
            Message diantanceMsg = Message.obtain();
            diantanceMsg.what = DISTANCE;
            diantanceMsg.obj = zongDistanceStr;
            handler.sendMessage(diantanceMsg);//km
            //---------卡路里---------kcal-------------------
            double cal = getCal(zongDistance);
            Message calMsg = Message.obtain();
            calMsg.what = CAL;
            calMsg.obj = String.valueOf(cal);
            handler.sendMessage(calMsg);
            //--------配速-----------s和km------------------
            //获取第一个点和最后一个点算时间段
            String fistPointTime = dao.getFistPointTime(travelId);
            String lastPointTime = dao.getLastPointTime(travelId);
            try {
                double second;
                double min;
                double totalSecond;
                double hour;
                double speed;
                TimeDisBean timeDisBean = TimeUtil.getTimeDis(fistPointTime, lastPointTime);
                // Converts the span to seconds: 0 h 12 min 30 s gives 0 + 720 + 30 = 750.
                min = timeDisBean.getMin() * 60L;//分钟化私秒
                second = timeDisBean.getS();//化低纬度的时间
                hour = timeDisBean.getHour() * 60L * 60L;//化低纬度的时间

                totalSecond = second + min + hour;
                // A zero span, as with a single stored point, would divide by zero below, so pace
                // shows 00'00'' and speed is left unchanged.
                if (totalSecond != 0d) {
                    String peiSu = GPSUtil.getPeiSu(zongDistance, timeDisBean);
                    Message peiSuMsg = Message.obtain();
                    peiSuMsg.what = PEI_SU;
                    peiSuMsg.obj = peiSu;
                    mhandler.sendMessage(peiSuMsg);
                    //-----------速度------------------------------------------
                    speed = zongDistance / (totalSecond / 60d / 60d);
                    speed = BaseUtil.getPositionDouble(speed, 1);
                    String.valueOf(speed);
                    boolean isOpenInch = SpUtil.getBoolean(mContext, "is_open_fuction_inch", false);
                    String strSpeed;
                    if (isOpenInch) {
                        strSpeed = String.valueOf(LButil.kmToLBKM1(speed)) + " mile/h";
                    } else {
                        strSpeed = String.valueOf(speed) + " km/h";
                    }
                    Message speedMsg = Message.obtain();
                    speedMsg.what = SPEED;
                    speedMsg.obj = strSpeed;
                    handler.sendMessage(speedMsg);
                } else {
                    Message peiSuMsg = Message.obtain();
                    peiSuMsg.what = PEI_SU;
                    peiSuMsg.obj = "00'00''";
                    mhandler.sendMessage(peiSuMsg);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    boolean isTimePause = false;

    /**
     * Only flags change: with isStart false the Receiver stops passing fixes to drawLine, and
     * cancelling the Timer is left to stopTimer.
     */
    public void pauseTimer() {
        isStart = false;
        isTimePause = true;
        writeFile(SputilVari.FILE_NAME_GPS, "pauseTimer isStart=" + isStart);
    }


    /**
     * Expects mTimer and mTimerTask to be non-null; nulling them afterwards lets onDestroy's null
     * check skip a second stop.
     */
    public void stopTimer() {
        writeFile(SputilVari.FILE_NAME_GPS, "stop timer");
        secondCount = 0;
        TimeUtil.setMinHuot2Zero();
        mTimer.cancel();
        mTimerTask.cancel();
        mTimer = null;
        mTimerTask = null;
    }

    //显示运动界面
    void showSportInfoView() {
        // Slides the figures panel up from one panel height below, and the drag handle down from
        // above into place.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, mShowRuningInfo.getHeight(), 0);
        translateAnimation.setDuration(500);
        translateAnimation.setFillAfter(true);
        mShowRuningInfo.startAnimation(translateAnimation);
        mPullUpBtn.setVisibility(View.VISIBLE);
        TranslateAnimation translateAnimation1 = new TranslateAnimation(0, 0, -(mContaner.getHeight() - mShowRuningInfo.getHeight()), 0);
        translateAnimation1.setDuration(1000);
        translateAnimation1.setFillAfter(true);
        mPullUpBtn.startAnimation(translateAnimation1);
    }


    /**
     * Strong-signal look: green-style badge, clear background and the weak-signal hint hidden.
     */
    void GPSIsHeight() {
        mGPSSignalDesc.setText("GPS " + getString(R.string.gsp_qiang));
        mGPSSignalDesc.setBackgroundResource(R.drawable.fit_gps_qiang_img);
        mGpsBackgroup.setBackgroundColor(Color.TRANSPARENT);
        mGpsRuoDesc.setVisibility(View.INVISIBLE);
    }

    /**
     * Weak-signal look, also used when a location request fails.
     */
    void GPSIsLow() {
        int color = getResources().getColor(R.color.touming_gray);
        mGPSSignalDesc.setText("GPS " + getString(R.string.gsp_ruo));
        mGPSSignalDesc.setBackgroundResource(R.drawable.fit_gps_ruo_img);
        mGpsBackgroup.setBackgroundColor(color);
        mGpsRuoDesc.setVisibility(View.VISIBLE);
    }

    /**
     * lastX and lastY track the previous raw touch point for step-by-step dragging; startY and
     * endY measure the whole gesture for the release check.
     */
    int lastX, lastY;
    float startX, startY, endX, endY;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == mPullUpBtn) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    startX = event.getRawX();
                    startY = event.getRawY();
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int dx = (int) event.getRawX() - lastX;
                    int dy = (int) event.getRawY() - lastY;
                    int left = v.getLeft();
                    // Only the vertical delta moves the handle; dx is computed but left and right
                    // keep their current values.
                    int top = v.getTop() + dy;
                    int right = v.getRight();
                    int bottom = v.getBottom() + dy;
                    if (left < 0) {
                        left = 0;
                        right = left + v.getWidth();
                    }
                    if (right > mContaner.getWidth()) {
                        right = mContaner.getWidth();
                        left = right - v.getWidth();
                    }
                    if (top < 0) {
                        top = 0;
                        bottom = top + v.getHeight();
                    }
                    // Each edge is clamped to the container: with a container height of 1000 and a
                    // handle height of 120, a bottom of 1050 becomes 1000 and top becomes 880.
                    if (bottom > mContaner.getHeight()) {
                        bottom = mContaner.getHeight();
                        top = bottom - v.getHeight();
                    }
                    v.layout(left, top, right, bottom);
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    endX = event.getRawX();
                    endY = event.getRawY();
                    // Screen y grows downward, so a release more than 200 px below the press point
                    // counts as pulling the handle down and pauses.
                    if ((endY - startY) > 200) {
                        pullUpAil();
                    }
                    break;
            }
        }
        return true;
    }

    /**
     * Pauses, then branches on whether any stored segment has distance: without one the
     * end-or-continue popup appears; with one the handle slides away by the dragged distance and
     * the done/continue row appears when the animation ends.
     */
    void pullUpAil() {
        writeFile(SputilVari.FILE_NAME_GPS, "pull Up Ail");
        pauseTimer();
        boolean isHaveDistance = isHaveDistance(travelId);
        if (!isHaveDistance) {
            // Anchored at bottom centre of the root layout, offset 20 px on each axis.
            mPopupWindow.showAtLocation((View) findViewById(R.id.rl_recordtravel), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 20, 20);
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, 300);
            translateAnimation.setDuration(500);
            translateAnimation.setFillAfter(false);
            mPullUpBtn.startAnimation(translateAnimation);
            mPullUpBtn.setVisibility(View.INVISIBLE);
        } else {
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, endY - startY);
            translateAnimation.setDuration(500);
            translateAnimation.setFillAfter(false);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mRlButtons.setVisibility(View.VISIBLE);
                }
            });
            mPullUpBtn.startAnimation(translateAnimation);
            mPullUpBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns on the first stored point with positive distance; the first point of a session is
     * stored with 0, so a travel with only its start point gives false.
     */
    public boolean isHaveDistance(String travelId) {
        boolean flag;
        List<LocationPoint> loactionPoint = dao.getLoactionPoint(travelId);
        for (int i = 0; i < loactionPoint.size(); i++) {
            LocationPoint locationPoint = loactionPoint.get(i);
            if (locationPoint.getDistance() > 0) {
                flag = true;
                return flag;
            }
        }
        flag = false;
        return flag;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // AMap's MapView needs the activity lifecycle forwarded to it.
        mapView.onResume();
        //友盟
        MobclickAgent.onPageStart(TAG_UMENT);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG_UMENT);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onPause();
        mapView.onDestroy();
        // Nulling the receiver keeps a second call from unregistering it again.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        // The timer exists only between startTimer and stopTimer, so it is stopped here only if a
        // session is still running.
        if (mTimer != null) {
            stopTimer();
        }
    }

    /**
     * Set when an exit dialog is shown so stopSportNotSave leaves the start button hidden while
     * the activity finishes; stopSportNotSave resets it.
     */
    boolean isBack = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isStart) {
            isBack = true;
            writeFile(SputilVari.FILE_NAME_GPS, "onKeyDown pauseTimer");
            pauseTimer();
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                DialogUtils.showDialog(this, " ", getString(R.string.gps_gps_over), false, new DialogUtils.CallBack() {
                    @Override
                    public void doPositiveButtonthing() {
                        stopSportNotSave();
                        finish();
                    }

                    @Override
                    public void doNegativeButtonthing() {
                        sportContinue();
                    }
                });
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Title-bar back follows the same confirm-and-discard flow while recording, and finishes at
     * once otherwise.
     */
    void callbackEvent() {
        if (isStart) {
            isBack = true;
            pauseTimer();
            writeFile(SputilVari.FILE_NAME_GPS, "callbackEvent pauseTimer");
            DialogUtils.showDialog(this, " ", getString(R.string.gps_gps_over), false, new DialogUtils.CallBack() {
                @Override
                public void doPositiveButtonthing() {
                    stopSportNotSave();
                    finish();
                }

                @Override
                public void doNegativeButtonthing() {
                    sportContinue();
                }
            });
        } else {
            finish();
        }
    }

    void stopSport() {
        writeFile(SputilVari.FILE_NAME_GPS, "stop Sport");
        pauseTimer();
        writeFile(SputilVari.FILE_NAME_GPS, "stopSport pauseTimer");
        // pauseTimer runs first so the receiver stops drawing before the timer is cancelled and
        // the end point is read.
        stopTimer();
        // The end marker goes at the last stored point, not the last fix received.
        LatLng lastLatLng = dao.getLastLatLng(travelId);
        final MarkerOptions endIcon = new MarkerOptions().position(lastLatLng).
                icon(BitmapDescriptorFactory.fromResource(R.drawable.fit_end_point));
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lastLatLng, 16));
        aMap.addMarker(endIcon);
        showSaveDiaglog();
        writeFile(SputilVari.FILE_NAME_GPS, "-------------------------stop Sport end----------------------");
    }

    /**
     * A single space, used as the save dialog title.
     */
    String mStringTitle = " ";

    /**
     * Not cancelable, so the user must choose. Saving fills mTravel with end time, distance,
     * calories, duration and pace, uploads unless the account is a tourist, and stores it;
     * discarding deletes the travel's points. Both clear travelId and hide the button row.
     */
    private void showSaveDiaglog() {
        AlertDialog oadFailDialog = new AlertDialog.Builder(mContext)
                .setTitle(mStringTitle)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setCancelable(false)
                .setMessage(mStringContent)
                .setPositiveButton(mStringOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //本次运动结束时间
                        mTravel.setEndTime(dao.getLastPointTime(travelId));
                        //本次运动总公里数，单位是km
                        double totalDistance = getZongDistance();
                        mTravel.setDistnce(totalDistance);
                        //设置消耗的卡路里
                        mTravel.setCal(getCal(totalDistance));
                        //获取用时int
                        TimeDisBean timeDis = null;
                        try {
                            timeDis = TimeUtil.getTimeDis(mTravel.getStartTime(), mTravel.getEndTime());
                            // Duration in seconds: 1 h 5 min 20 s gives 20 + 300 + 3600 = 3920.
                            long dayTime = timeDis.getS() + timeDis.getMin() * 60L + timeDis.getHour() * 3600L;
                            mTravel.setUseTimeInt((int) dayTime);
                            //获取用时String
                            String timeStr = TimeUtil.TimeBean2String(timeDis);
                            mTravel.setUseTime(timeStr);
                            //获取平均配速Stirng
                            String peiSu = GPSUtil.getPeiSu(totalDistance, timeDis);
                            mTravel.setPeiSu(peiSu);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        //上次GPS轨迹点数据到指定段
                        boolean isTourist = SpUtil.getBoolean(mContext, "account_is_tourist", false);//是否是游客也就是没有账号
                        //游客模式不上传服务器
                        if (!isTourist) {
                            uploadGpsData();
                        }
                        mTravel.setDescription("des");
                        dao.saveTravel(mTravel);
                        travelId = "";
                        mRlButtons.setVisibility(View.INVISIBLE);
                    }
                })
                .setNegativeButton(mStringNo, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //删除LocationPoint
                        dao.deleteLocationPoint(travelId);
                        travelId = "";
                        mRlButtons.setVisibility(View.INVISIBLE);
                    }
                })
                .create();
        oadFailDialog.setCanceledOnTouchOutside(false);
        oadFailDialog.show();
    }

    /**
     * 将本次运动的GPS信息上传服务器
     */
    private void uploadGpsData() {
        // Reads the account name again from preferences and passes it to HttpUploadGPS; everything
        // after getDataVersion happens in that class.
        String string = SpUtil.getString(mContext, "info_account_name", "");
        HttpUploadGPS httpUploadGPS = new HttpUploadGPS(string);
        httpUploadGPS.getDataVersion();
    }

    /**
     * Ends a session without saving a Travel: pauses, clears the drawn points, closes the popup,
     * slides the figures panel back down and stops the timer. The start button returns only when
     * the user is not leaving the activity.
     */
    void stopSportNotSave() {
        writeFile(SputilVari.FILE_NAME_GPS, "stop Sport Not Save");
        pauseTimer();
        writeFile(SputilVari.FILE_NAME_GPS, "stopSportNotSave  pauseTimer");
        if (points != null && points.size() > 0) {
            points.clear();
        }
        mPopupWindow.dismiss();
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, mShowRuningInfo.getHeight());
        translateAnimation.setDuration(500);
        translateAnimation.setFillAfter(true);
        mShowRuningInfo.startAnimation(translateAnimation);
        if (!isBack) {
            mStartMoveBtn.setVisibility(View.VISIBLE);
        }
        isBack = false;
        travelId = "";
        stopTimer();
    }

    /**
     * Restores the flags only; the Timer was never cancelled, so no restart is needed.
     */
    void sportContinue() {
        writeFile(SputilVari.FILE_NAME_GPS, "sport Continue");
        isStart = true;
        isTimePause = false;
        writeFile(SputilVari.FILE_NAME_GPS, "sportContinue isStart=" + isStart);
    }


    @Override
    public void activate(OnLocationChangedListener listener) {
        writeFile(SputilVari.FILE_NAME_GPS, "activate");
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //进行定位
            mlocationClient.startLocation();
        }
    }


    @Override
    public void deactivate() {
        writeFile(SputilVari.FILE_NAME_GPS, "deactivate");
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }


    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);

    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (mListener != null && amapLocation != null) {
            Logger.t(TAG).d("onLocationChanged,CODE=" + amapLocation.getErrorCode());
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                Logger.t(TAG).d("onLocationChanged,CODE=" + amapLocation.getErrorCode());
                mLocationErrText.setVisibility(View.GONE);
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()), 16));
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Logger.t(TAG).d(errText);
                GPSIsLow();
            }
        }
    }

    /**
     * Registered without a Handler, so onReceive runs on the main thread and may touch views and
     * the activity's fields directly.
     */
    public class Receiver extends BroadcastReceiver {

        void disposeUpdateDataAction(Intent intent) {
            double lattude = intent.getDoubleExtra(Constants.INTENT_ACTION_UPDATE_DATA_EXTRA_LATITUDE, 0);
            double longtitude = intent.getDoubleExtra(Constants.INTENT_ACTION_UPDATE_DATA_EXTRA_LONGITUDE, 0);
            // A broadcast without accuracy counts as 20, which grades as NOTBAD; the value is also
            // kept in the field that startSport checks.
            accuracy = intent.getFloatExtra("accuracy", 20);
            GpsLevel gpsIsGood = gpsIsGood(accuracy);
            if (gpsIsGood == GpsLevel.GOOD) {
                // The signal indicator updates even when not recording, so the user can judge the
                // signal before pressing start.
                GPSIsHeight();
            } else {
                GPSIsLow();
            }
            writeFile(SputilVari.FILE_NAME_GPS, "get gps points=" + isStart);
            if (isStart) {
                drawLine(intent, gpsIsGood);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            // Other actions are ignored.
            if (Constants.INTENT_ACTION_UPDATE_DATA.equals(action)) {
                disposeUpdateDataAction(intent);
            }
        }
    }


    private void writeFile(String filePath, String log) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//判断sdcard是否挂载
            return;
        }
    }

    //信号好坏的判断
    enum GpsLevel {
        /**
         * Graded by gpsIsGood: GOOD below 15, NOTBAD below 35, BAD otherwise.
         */
        GOOD, NOTBAD, BAD
    }


    //Gps的地理位置处理的线程结果通知handler
    protected static final int TIME = 1;
    /**
     * Message codes for the two Handlers: TIME, DISTANCE, CAL and SPEED go to handler.
     */
    protected static final int DISTANCE = 3;

    /**
     * Sent only to mhandler, which handles pace alone.
     */
    protected static final int PEI_SU = 2;
    protected static final int CAL = 4;
    protected static final int SPEED = 5;

    protected static final int URL_OK = 6;
}
