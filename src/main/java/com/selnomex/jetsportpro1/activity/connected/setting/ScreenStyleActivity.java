/*
 * Shows a list of screen styles, reads which style the device currently uses and sends a new
 * choice when a row is tapped. initData registers for the "read_screen_style_oprate" broadcast
 * before it sends the first read, so the receiver is ready for the reply. Each reply's "ble_cmd"
 * bytes are converted to ints and the fourth value is taken as the current style.
 * handlerScreenLight then passes the bytes to the shared ScreenStyleHanlder, shows a toast for
 * success or failure, and rebuilds the list adapter with that style. The number of rows comes from
 * the saved "fuction_screen_style_count" preference, or 2 when it is not set.
 */
package com.selnomex.jetsportpro1.activity.connected.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.adapter.ScreenStyleAdapter;
import com.selnomex.jetsportpro1.ble.readmanager.ScreenStyleHanlder;
import com.selnomex.jetsportpro1.util.ConvertHelper;
import com.selnomex.jetsportpro1.util.SpUtil;

public class ScreenStyleActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private static final String TAG_UMENT="屏幕样式界面";//ume统计,在此加显示值
    private  static final String TAG=ScreenStyleActivity.class.getSimpleName();
    @BindString(R.string.screen_style)
    String mStrHeadTitle;
    @BindView(R.id.screen_style_list)
    ListView styleListView;
    /**
     * The activity itself, not the application context; used for inflation, the handler, strings
     * and toasts.
     */
    private Context mContext=this;
    ScreenStyleAdapter  screenStyleAdapter;
    /**
     * One instance, created in initData, serves the first read, row clicks and reply handling.
     */
    ScreenStyleHanlder   screenStyleHanlder=null;
    private int styleCount=2;
    @Override
    public View initVew() {
        View view= LayoutInflater.from(mContext).inflate(R.layout.activity_screenstyle,null);
        return view;
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        registerBroadcaseter();//注册广播
        initList();//设置数据

        screenStyleHanlder=new ScreenStyleHanlder(mContext);
        screenStyleHanlder.readScreenStyle();//先读一次

    }
    private void initList(){
        styleCount=SpUtil.getInt(mContext, "fuction_screen_style_count", 2);
        // -1 is passed as the selected id until the first reply supplies one.
        screenStyleAdapter=new ScreenStyleAdapter(mContext,styleCount,-1);
        styleListView.setAdapter(screenStyleAdapter);
        styleListView.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);

    }
    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }
    /**注册广播*/
    private void registerBroadcaseter() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mScreenBroadcaster, getFilter());
    }

    private IntentFilter getFilter() {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("read_screen_style_oprate");

        return intentFilter;
    }

    public void unregisterBroadcaseter() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mScreenBroadcaster);
    }



    //接收广播
    private final BroadcastReceiver mScreenBroadcaster = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("read_screen_style_oprate")) {

                byte[] data = intent.getByteArrayExtra("ble_cmd");
                int[] intData=ConvertHelper.byte2HexToIntArr(data);
                // Assumes the converted reply has at least four values; index 3 is used as the
                // current style id.
                int  currentStyleId=intData[3];//第几个为当前设置的
                Logger.t(TAG).e("data=" + ConvertHelper.byte2HexForShow(data));
                handlerScreenLight(data,currentStyleId);
            }

        }
    };

    /**
     * 处理屏幕样式读写的返回
     */
    private void handlerScreenLight(byte[] data,int currentStyleId){
        //提示
        String openSuccess = mContext.getString(R.string.setting_nightturn_open_success);
        String openFail = mContext.getString(R.string.setting_nightturn_open_fail);

        screenStyleHanlder.handler(data);//先处理读写返回

        ScreenStyleHanlder.ScreenStyle oprate = ScreenStyleHanlder.getScreenStyleStatus(data);
        switch (oprate) {
            case SETTING_SUCCESS:
                Toast.makeText(mContext, openSuccess, Toast.LENGTH_SHORT).show();
                break;
            case SETTING_FAIL:
                Toast.makeText(mContext, openFail, Toast.LENGTH_SHORT).show();
                break;
        }
        //更新选中
        screenStyleAdapter =new ScreenStyleAdapter(mContext,styleCount,currentStyleId);
        styleListView.setAdapter(screenStyleAdapter);

    }



    @Override
    protected void onDestroy() {
        unregisterBroadcaseter();
        super.onDestroy();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The clicked row position is sent as the style number; the result comes back later
        // through the broadcast receiver.
        screenStyleHanlder.settingScreenStyle(position);
    }
}
