/*
 * Lets the user switch the device screen brightness between an automatic mode and a manual level
 * chosen on a seek bar, and reports the result from replies that arrive as local broadcasts.
 * Toggle clicks and seek-bar releases each build a ScreenData and hand it to a new
 * ScreenLightHanlder. The reply comes as the "ble_cmd" byte array of a "screen_ligth_oprate"
 * broadcast and goes to handlerScreenLight. The isSettingByAutoScreen flag is set by whichever
 * control sent the last request, and on failure it decides whether the toggle is flipped back.
 * Saved preferences are reread on every resume and after a failure to restore the view.
 */
package com.selnomex.jetsportpro1.activity.connected.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindString;
import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.ble.readmanager.ScreenLightHanlder;
import com.selnomex.jetsportpro1.modle.ScreenData;
import com.selnomex.jetsportpro1.util.ConvertHelper;
import com.selnomex.jetsportpro1.util.SpUtil;

public class ScreenLightActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener{

    /**
     * Passed with this activity to the base class's onResume and onPause overloads.
     */
    private static final String TAG_UMENT="亮度调节界面";//ume统计,在此加显示值
    private  static final String TAG=ScreenLightActivity.class.getSimpleName();

    @BindView(R.id.screenlight_toggle)
    ToggleButton mToggleScreenLight;

    @BindView(R.id.screenlight_layout)
    LinearLayout mSettingLayout;

    @BindView(R.id.screenlight_seekbar)
    SeekBar mSeekBar;

    @BindString(R.string.bleconnect_screenlight)
    String mStrHeadTitle;
    /**
     * Set to the application context in initData, and used for preferences, handlers, strings and
     * toasts.
     */
    private Context mContext = null;



    /**
     * Manual level, shown on the seek bar as level*10-10, so the default 4 shows as progress 30.
     */
    int     mScreenLevel=4;
    /**
     * Loaded from the saved "screenlight_autosetting" preference each time the view is refreshed,
     * and true when nothing is saved.
     */
    boolean isAutoScreen=true;//自动屏幕,若是自定义设置,则可能设置出错
    /**
     * True when the pending request came from the toggle and false when it came from the seek bar;
     * read when a failure reply arrives.
     */
    boolean isSettingByAutoScreen=true; //这次是否是自动亮度设置
    @Override
    public View initVew() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_screenlight, null);

        return view;

    }

    @Override
    public void initData() {
        /**初始化*/
        mContext = getApplicationContext();
        initHeadView(mStrHeadTitle);
        // The receiver stays registered across pauses until onDestroy removes it.
        registerBroadcaseter();
        setOnClickListener();


    }

    /**
     * Loads the saved mode and level into the toggle, seek bar and layout visibility, and runs
     * from onResume so they are refreshed each time the screen returns; a missing level gives 4,
     * which is progress 30.
     */
    private void setDefaultView(){
        //取设置的值
        isAutoScreen= SpUtil.getBoolean(mContext, "screenlight_autosetting", true);
        mToggleScreenLight.setChecked(isAutoScreen);
        mScreenLevel=  SpUtil.getInt(mContext,"screenlight_level",4);
        mSeekBar.setProgress(mScreenLevel*10-10);

        if(isAutoScreen){
            mSettingLayout.setVisibility(View.GONE);
        } else{
            mSettingLayout.setVisibility(View.VISIBLE);
        }

    }
    private void setOnClickListener(){
        mToggleScreenLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Marks the request as coming from the toggle, so a failure reply flips the toggle
                // back.
                isSettingByAutoScreen=true;
                if(mToggleScreenLight.isChecked()){
                    mSettingLayout.setVisibility(View.GONE);
                    autoSettingScreenLight();//自动设置,自定义设置可能会设对
                } else{
                    Logger.t(TAG).e("上次的默认值:"+mScreenLevel);
                    // Switching to manual resends the saved level rather than the in-memory one,
                    // and moves the seek bar to match before sending.
                    mScreenLevel=SpUtil.getInt(mContext,"screenlight_level",4);
                    mSettingLayout.setVisibility(View.VISIBLE);
                    mSeekBar.setProgress(mScreenLevel*10-10);
                    customSettingScreenLight(mScreenLevel);

                }

            }
        });

        mSeekBar.setOnSeekBarChangeListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();

        onResume(this, TAG_UMENT);
        setDefaultView();

    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }



    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Only releasing the bar sends a request, because the drag callbacks above are empty.
        isSettingByAutoScreen=false;//自定义更改

            Logger.t(TAG).i("seekBar progress="+seekBar.getProgress());
            // Integer division turns progress into a level: progress 0-9 gives 1 and 30-39 gives
            // 4, so the 30 set by setDefaultView comes back as level 4.
            customSettingScreenLight(seekBar.getProgress()/10+1);//暂定十级
    }



    /**
     *开启自动模式
     */
    private void autoSettingScreenLight(){

        Logger.t(TAG).e("isSettingByAutoScreen="+isSettingByAutoScreen);
        // Automatic mode sends this fixed ScreenData without using the saved level, through a new
        // handler for each request.
        ScreenData screenData=new ScreenData(22,0,8,0,2,4,1);
        new ScreenLightHanlder(mContext).settingScreenLight(screenData);

    }

    private void customSettingScreenLight(int screenLevel){
        Logger.t(TAG).e("isSettingByAutoScreen="+isSettingByAutoScreen+","+screenLevel);
        // The chosen level fills both the fifth and the sixth arguments, and the last argument is
        // 2 where automatic mode uses 1.
        ScreenData screenData=new ScreenData(0,0,23,59,screenLevel,screenLevel,2);
        new ScreenLightHanlder(mContext).settingScreenLight(screenData);

    }



    /**
     * 注册广播
     */
    private void registerBroadcaseter() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mScreenBroadcaster, getFilter());
    }

    private IntentFilter getFilter() {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("screen_ligth_oprate");

        return intentFilter;
    }

    public void unregisterBroadcaseter() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mScreenBroadcaster);
    }



    /**
     * 接收广播
     */
    private final BroadcastReceiver mScreenBroadcaster = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again before the "ble_cmd" bytes are read.
            if (intent.getAction().equals("screen_ligth_oprate")) {

                byte[] data = intent.getByteArrayExtra("ble_cmd");

                Logger.t(TAG).e("data=" + ConvertHelper.byte2HexForShow(data));

                handlerScreenLight(data);
            }

        }
    };


    /**
     * 处理亮度设置的返回
     */
    private void handlerScreenLight(byte[] data){
        //提示
        String openSuccess = mContext.getString(R.string.setting_nightturn_open_success);
        String openFail = mContext.getString(R.string.setting_nightturn_open_fail);
        // The reply goes to the handler first and is then classified by getScreenLightStatus;
        // status values other than the two cases below show no toast.
        new ScreenLightHanlder(mContext).handler(data);

        ScreenLightHanlder.ScreenLight oprate = ScreenLightHanlder.getScreenLightStatus(data);
        switch (oprate) {
            case SETTING_SUCCESS:
                Toast.makeText(mContext, openSuccess, Toast.LENGTH_SHORT).show();
                break;
            case SETTING_FAIL:
                //原样还回
                Logger.t(TAG).e("上次的默认值，isSettingByAutoScreen:"+isSettingByAutoScreen);
                // Only a toggle request is undone by flipping the toggle; after a seek-bar failure
                // the toggle stays as it is and the bar is reset from preferences below.
                if(isSettingByAutoScreen){//自定义时可能不一样
                    mToggleScreenLight.setChecked(!mToggleScreenLight.isChecked());
                }
                if(mToggleScreenLight.isChecked()){
                    mSettingLayout.setVisibility(View.GONE);
                } else{
                    Logger.t(TAG).e("上次的默认值:"+mScreenLevel);
                    // Restores the saved level and drops the value the failed request tried; for
                    // example, a stored 6 puts the bar back at progress 50.
                    mScreenLevel=SpUtil.getInt(mContext,"screenlight_level",4);
                    mSettingLayout.setVisibility(View.VISIBLE);
                    mSeekBar.setProgress(mScreenLevel*10-10);
                }

                Toast.makeText(mContext, openFail, Toast.LENGTH_SHORT).show();
                break;
        }
    }


    @Override
    protected void onDestroy() {

        // Unregisters before the base teardown, pairing with the registration in initData.
        unregisterBroadcaseter();
        super.onDestroy();
    }

}
