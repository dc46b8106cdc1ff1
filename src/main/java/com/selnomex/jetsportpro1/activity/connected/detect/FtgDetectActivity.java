/*
 * Runs a fatigue measurement on the connected watch and keeps a date-grouped history of saved
 * results. The detect button checks a stored connection flag and then starts FtgHandler reading.
 * Readings arrive as local broadcasts, are decoded by FtgHandler and drive the progress ring. A
 * measurement ends at 100% progress, when the watch reports another measurement, on disconnect or
 * on a user stop, and every end goes through stopDetectView with mEndStatus set first. Saved
 * results go to the database, and the expandable list is rebuilt from it; a long press on a child
 * deletes that row. The share button captures the layout as an image.
 */
package com.selnomex.jetsportpro1.activity.connected.detect;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.activeandroid.query.Delete;
import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.adapter.FtgExpandListAdapter;
import com.selnomex.jetsportpro1.ble.readmanager.FtgHandler;
import com.selnomex.jetsportpro1.config.SputilVari;
import com.selnomex.jetsportpro1.modle.EndStatus;
import com.selnomex.jetsportpro1.modle.FtgBean;
import com.selnomex.jetsportpro1.modle.TimeBean;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.ConvertHelper;
import com.selnomex.jetsportpro1.util.ImageUtils;
import com.selnomex.jetsportpro1.util.SpUtil;
import com.selnomex.jetsportpro1.view.HomeCircleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class FtgDetectActivity extends BaseActivity implements ExpandableListView.OnChildClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Tag passed to the base class onPause/onResume helpers to identify this screen.
     */
    private static final String TAG_UMENT = "疲劳度界面";
    private static final String TAG = FtgDetectActivity.class.getSimpleName();
    private Context mContext = this;

    @BindView(R.id.ftgdetect_img_state)
    ImageView mImgState;
    @BindView(R.id.ftgdetect_gifview) GifImageView mGifImageView;
    @BindView(R.id.ftgdetect_states_tip) TextView mFtgStateTip;
    @BindView(R.id.ftgdetect_states) TextView mFtgState;
    @BindView(R.id.ftgdetect_circleview) HomeCircleView mFtgCircleView;
    @BindString(R.string.ftg_state_init) String mStrInit;
    @BindString(R.string.ftg_state_showdialog) String mStrSaveContent;
    @BindString(R.string.head_title_ftg_detect) String mStrHeadTitle;
    @BindString(R.string.dpdetect_dialog_save_title) String mStrSaveTitle;
    @BindString(R.string.dpdetect_dialog_save_ok) String mStrSaveOk;
    @BindString(R.string.dpdetect_dialog_save_no) String mStrSaveNo;
    @BindString(R.string.ftg_level_1) String mStrFtg1;
    @BindString(R.string.ftg_level_2) String mStrFtg2;
    @BindString(R.string.ftg_level_3) String mStrFtg3;
    @BindString(R.string.ftg_level_4) String mStrFtg4;
    @BindString(R.string.ftg_level_tip_1) String mStrTipFtg1;
    @BindString(R.string.ftg_level_tip_2) String mStrTipFtg2;
    @BindString(R.string.ftg_level_tip_3) String mStrTipFtg3;
    @BindString(R.string.ftg_level_tip_4) String mStrTipFtg4;
    @BindString(R.string.dpdetect_test_invalit) String mStrTestInvalit;
    @BindString(R.string.dpdetect_bpinvalit) String mStrinvalit;
    @BindString(R.string.dpdetect_clicktostart) String mStrClickToStart;
    @BindString(R.string.watch_is_busy) String mDeviceBusy;
    @BindString(R.string.command_ble_disconnect_toast)String mNeedConnectBLE;
    @BindString(R.string.sp_longclick_delete) String mLongClickDelete;
    @BindView(R.id.ftg_middle_progress_tv) TextView mMiddleProgressTv;
    @BindView(R.id.ftg_detect_but) ImageView mSpDectectBut;
    @BindView(R.id.ftg_detect_expandlist) ExpandableListView mSPExpandlist;
    @BindView(R.id.detect_ftg_layout) LinearLayout rootview;        //一键分享需要用到的根控件

    /**
     * Time of the last accepted share click, used for the 2000 ms debounce in onClick; 0 lets the
     * first click through.
     */
    private long mPressedTime = 0;
    private boolean isDetecting = false;            //是否正在测试
    FtgHandler mFtpHander;
    /**
     * Last decoded packet; it is replaced on every accepted broadcast.
     */
    FtgHandler.FtgObject mFtgobject=null;
    /**
     * Stays 0 until a reading arrives, and stopDetectView treats 0 as "no result".
     */
    private int detectSpValue = 0;              //检测到的疲劳度值

    /**
     * groupData and childData are parallel: childData.get(i) holds the beans whose date equals
     * groupData.get(i). The adapter is built on these same list objects, so they are refreshed in
     * place rather than replaced.
     */
    List<String> groupData = new ArrayList<>();
    List<List<FtgBean>> childData = new ArrayList<>();
    FtgExpandListAdapter mFtgExpandAdapter;
    boolean mModelIs24 = true;          //12小时制还是24小时制
    /**
     * Why the last measurement ended, set before every stopDetectView call. stopStateText reads it
     * only when no value arrived.
     */
    EndStatus mEndStatus = EndStatus.HANDER;

    @Override
    public View initVew() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_ftgdetect, null);
        return view;
    }

    GifDrawable mMediaPlayerControl;
    MediaController mMediaController;

    @Override
    public void initData() {
        final int backgroundColor = getResources().getColor(R.color.app_color_helper_ftg);

        // The handler must exist before the receiver is registered, because the receiver decodes
        // packets with it.
        mFtpHander = new FtgHandler(mContext);
        registerLocalBroadCaster();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        initHead();
        initCirlce();
        initExpandList();
        mModelIs24 = DateFormat.is24HourFormat(mContext);
        mHeadLayout.setBackgroundColor(backgroundColor);
    }

    private void initHead() {
        initHeadView(mStrHeadTitle);
        baseImgRight.setImageResource(R.drawable.app_share);
    }

    private void initCirlce() {
        mFtgCircleView.setCircleProgress(1);
        mFtgCircleView.setDrawOutCircle(false);
        mFtgCircleView.setInnerProgress(0);
        mGifImageView.setImageResource(R.drawable.ftggif);
        mMediaPlayerControl = (GifDrawable) mGifImageView.getDrawable();
        mMediaController = new MediaController(mContext);
        mMediaController.setMediaPlayer(mMediaPlayerControl);
        mMediaController.setAnchorView(mGifImageView);
        // The GIF is loaded stopped and only animates while a measurement runs.
        mMediaPlayerControl.setSpeed(0.8f);
        mMediaPlayerControl.stop();
        mMiddleProgressTv.setText("0%");
        mFtgState.setText(mStrInit);
    }

    /*
    初始化可展开式列表
     */
    private void initExpandList() {
        initListData();
        mFtgExpandAdapter = new FtgExpandListAdapter(mContext, groupData, childData, mModelIs24);
        mSPExpandlist.setGroupIndicator(null);
        mSPExpandlist.setOnChildClickListener(this);
        mSPExpandlist.setOnItemLongClickListener(this);
        mSPExpandlist.setAdapter(mFtgExpandAdapter);
        if (!groupData.isEmpty()) {
            mSPExpandlist.expandGroup(0);
        }
    }

    /**
     * Rebuilds both lists in place from the database. Beans are sorted by their natural order, and
     * dates become groups in first-seen order. For example, beans dated A, A, B give groupData [A,
     * B] and childData [[b1, b2], [b3]]. Each group rescans the whole list, so the cost is groups
     * × readings.
     */
    private void initListData() {
        if (!groupData.isEmpty()) {
            groupData.clear();
        }
        if (!childData.isEmpty()) {
            childData.clear();
        }
        List<FtgBean> mSpList = SqlHelperUtil.getInstance(mContext).getFtgDate();

        if ((mSpList != null) && (!mSpList.isEmpty())) {
            Collections.sort(mSpList);
            for (int i = 0; i < mSpList.size(); i++) {
                FtgBean ftgBean = mSpList.get(i);
                String date = ftgBean.getDate();
                if (!groupData.contains(date)) {
                    groupData.add(date);
                }
            }

            for (int i = 0; i < groupData.size(); i++) {
                String groupDate = groupData.get(i);
                List<FtgBean> ftgList = new ArrayList<>();
                if (!ftgList.isEmpty()) {
                    ftgList.clear();
                }
                for (int j = 0; j < mSpList.size(); j++) {
                    FtgBean ftgBean = mSpList.get(j);
                    String childDate = ftgBean.getDate();
                    if (TextUtils.equals(groupDate, childDate)) {
                        ftgList.add(ftgBean);
                    }

                }
                if (!ftgList.isEmpty()) {
                    childData.add(ftgList);
                }
            }
        }
    }

    @OnClick(R.id.ftg_detect_but)
    public void onClickDetect() {
        changeDetectView();
    }

    /**
     * The connection flag comes from SharedPreferences, and no measurement starts without it.
     * Otherwise the button toggles between starting and stopping.
     */
    private void changeDetectView() {
        boolean connected = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
        if(!connected){
            Toast.makeText(mContext,mNeedConnectBLE,Toast.LENGTH_SHORT).show();
            mFtgState.setText(mNeedConnectBLE);
        }else {
            if (isDetecting) {
                // A manual stop is marked HANDER, so the idle text is shown if no value arrived.
                mEndStatus = EndStatus.HANDER;
                stopDetectView();
            } else {
                startDetectView();
            }
        }
    }

    /**
     * Clears detectSpValue so a result from an earlier run is not shown if this run gets no
     * reading. It also starts the animation, asks the handler to begin reading and switches to the
     * progress view.
     */
    private void startDetectView() {
        Logger.t(TAG).i("start Detect");
        isDetecting = true;
        detectSpValue = 0;
        mMediaPlayerControl.start();
        mFtpHander.readCurrentFtp();
        mMiddleProgressTv.setText("0%");
        mFtgState.setText(mStrInit);
        mSpDectectBut.setImageResource(R.drawable.detect_ftg_stop);
        mFtgCircleView.setInnerProgress(0);
        changeMiddleCirlce();
    }

    /**
     * Reached on user stop, disconnect, busy watch, completion and onDestroy. A value of 0 means
     * no reading arrived. Any other value shows that level and, when a measurement was running and
     * the screen stays, asks to save it.
     */
    private void stopDetectView() {
        Logger.t(TAG).i("stop Detect");
        // isDetecting is captured before it is cleared, so the save dialog only appears when a
        // measurement was actually running. For example, if progress reaches 100 the dialog is
        // shown, and a later disconnect broadcast calls this again with isDetecting false, which
        // only redisplays the level.
        boolean wasDetecting = isDetecting;
        isDetecting = false;
        mMediaPlayerControl.stop();
        mFtpHander.closeCurrentFtp();
        mSpDectectBut.setImageResource(R.drawable.detect_ftg_start);

        // Zero means no reading arrived: the GIF is rewound and the text explains the end reason.
        if (detectSpValue == 0) {
            mMediaPlayerControl.seekTo(0);
            mFtgStateTip.setText("");
            stopStateText();
        } else {
            // A nonzero value is shown even after a busy or disconnect end, if a reading arrived
            // before it.
            mFtgState.setText(getLevelStateStr(detectSpValue));
            mFtgStateTip.setText(getLevelTipStateStr(detectSpValue));
            mImgState.setImageResource(getStateImage(detectSpValue));
            if (wasDetecting && !isFinishing()) {
                showSaveDialog(detectSpValue);
            }
        }
        changeMiddleCirlce();
    }

    /**
     * NORMAL has no branch here and leaves the text unchanged; it only reaches this method when
     * completion came with a value of 0.
     */
    private void stopStateText() {
        if (mEndStatus == EndStatus.BUSY) {
            mFtgState.setText(mDeviceBusy);
        } else if (mEndStatus == EndStatus.HANDER) {
            mFtgState.setText(mStrInit);
        }else if(mEndStatus == EndStatus.DISCONNECTBLUETOOTH){
            mFtgState.setText(mNeedConnectBLE);
        }
    }

    /**
     * Switches between the progress view (GIF, ring, percentage) and the result view (image,
     * level, tip).
     */
    private void changeMiddleCirlce() {
        if (isDetecting) {
            mImgState.setVisibility(View.GONE);
            mFtgState.setVisibility(View.GONE);
            mFtgStateTip.setVisibility(View.GONE);
            mGifImageView.setVisibility(View.VISIBLE);
            mFtgCircleView.setVisibility(View.VISIBLE);
            mMiddleProgressTv.setVisibility(View.VISIBLE);
        } else {
            mImgState.setVisibility(View.VISIBLE);
            mFtgState.setVisibility(View.VISIBLE);
            mFtgStateTip.setVisibility(View.VISIBLE);
            mGifImageView.setVisibility(View.GONE);
            mFtgCircleView.setVisibility(View.GONE);
            mMiddleProgressTv.setVisibility(View.GONE);
        }
    }

    private void registerLocalBroadCaster() {
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mFtpbroadCaster, getFilter());
    }

    private void unRegisterLocalBroadCaster() {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mFtpbroadCaster);
    }


    /**
     * The receiver listens for two actions: device disconnection and fatigue-reading packets.
     */
    private IntentFilter getFilter() {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("bbc_disconnected_device_success");
        mIntentFilter.addAction("ftg_read_oprate");
        return mIntentFilter;
    }

    private final BroadcastReceiver mFtpbroadCaster = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, final Intent intent) {
            String action = intent.getAction();
            // A disconnect is handled whether or not a measurement is running, so it also
            // refreshes the idle text.
            if (action.equals("bbc_disconnected_device_success")) {
                Logger.t(TAG).i("断开了");
                mEndStatus = EndStatus.DISCONNECTBLUETOOTH;
                stopDetectView();
            }

            if (action.equals("ftg_read_oprate")) {
                // Packets that arrive after a stop are ignored, so they cannot change the stored
                // value.
                if (isDetecting) {
                    byte[] data = intent.getByteArrayExtra("ble_cmd");
                    Logger.t(TAG).i("接收到疲劳度=" + ConvertHelper.byte2HexForShow(data));
                    if(mFtgobject!=null){
                        mFtgobject=null;
                    }
                    mFtgobject=mFtpHander.getFtpObject(data);
                    HandlerFtgValue(mFtgobject);
                }
            }
        }
    };

    /**
     * Unsupported or unknown results only set a text and leave the measurement running. If the
     * watch reports a blood pressure, heart or SP measurement in progress, this one ends as BUSY.
     * Otherwise progress is a percentage: 45 gives a ring fill of 0.45 and the text "45%". The
     * latest value is kept, and progress of 100 or more ends the measurement as NORMAL.
     */
    public void HandlerFtgValue(FtgHandler.FtgObject ftgObject) {
        FtgHandler.FTGRATE ftgstateEnum = ftgObject.getSpstateEnum();
        if ((ftgstateEnum == FtgHandler.FTGRATE.NOT_SUPPORT) || (ftgstateEnum == FtgHandler.FTGRATE.UNKONW)) {
            mFtgState.setText("NOT SUPPOT,UNKONW");
        } else {

            FtgHandler.WATCHSTATE ftgwatchenum =ftgObject.getWatchstateEnum();
            if ((ftgwatchenum == FtgHandler.WATCHSTATE.DETECT_BP) || (ftgwatchenum == FtgHandler.WATCHSTATE.DETECT_HEART) || (ftgwatchenum == FtgHandler.WATCHSTATE.DETECT_SP)) {
                mMiddleProgressTv.setText("0%");
                mFtgState.setText(mDeviceBusy);
                mEndStatus = EndStatus.BUSY;
                stopDetectView();
            } else {
                int progress =ftgObject.getProgress();
                int value = ftgObject.getValue();
                mFtgCircleView.setInnerProgress(progress / 100f);
                mMiddleProgressTv.setText(progress + "%");
                mFtgState.setText(getLevelStateStr(value));
                detectSpValue = value;
                if (progress >= 100) {
                    mEndStatus = EndStatus.NORMAL;
                    stopDetectView();
                }
            }
        }
    }
    /*
    处理测试结束后弹出的对话框
     */
    private void showSaveDialog(final int value) {
        // The dialog cannot be cancelled, so one of the two buttons must be chosen. Both rewind
        // the GIF; OK also saves the value and rebuilds the history in place before notifying the
        // adapter.
        AlertDialog mDisalog = new AlertDialog.Builder(mContext).setTitle(mStrSaveTitle)
                .setIconAttribute(android.R.attr.alertDialogIcon).setCancelable(false)
                .setMessage(String.format(mStrSaveContent, getLevelStateStr(value)))
                .setPositiveButton(mStrSaveOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveTheSP(value);
                        initListData();
                        mFtgExpandAdapter.notifyDataSetChanged();
                        mMediaPlayerControl.seekTo(0);
                    }
                }).setNegativeButton(mStrSaveNo, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mMediaPlayerControl.seekTo(0);
                    }
                }).create();
        mDisalog.show();
    }

    /**
     * Stamps the reading with the current system time and stores it with the current account, the
     * last connected device address and the bound flag. timeBean is saved before bpBean, which is
     * built with it.
     */
    private void saveTheSP(int value) {
        String account = SqlHelperUtil.getUserbean().getAccount();
        String mac = SpUtil.getString(mContext, "ble_last_connect_address", "");
        boolean isBind=SpUtil.getBoolean(mContext,"ble_is_binder",false);
        TimeBean timeBean = new TimeBean();
        timeBean.setYear(timeBean.getSysYear());
        timeBean.setMonth(timeBean.getSysMonth());
        timeBean.setDay(timeBean.getSysDay());
        timeBean.setHour(timeBean.getSysHour());
        timeBean.setMinute(timeBean.getSysMiute());
        timeBean.setSecond(timeBean.getSysSecond());
        FtgBean bpBean = new FtgBean(account, timeBean, value, mac,isBind);
        timeBean.save();
        bpBean.save();
    }

    /**
     * Only levels 1 to 4 have a label; any other value, such as 0 or 5, maps to the invalid-result
     * text.
     */
    private String getLevelStateStr(int value) {
        return value == 1 ? mStrFtg1 : value == 2 ? mStrFtg2 : value == 3 ? mStrFtg3 : value == 4 ? mStrFtg4 : mStrinvalit;
    }

    private String getLevelTipStateStr(int value) {
        return value == 1 ? mStrTipFtg1 : value == 2 ? mStrTipFtg2 : value == 3 ? mStrTipFtg3 : value == 4 ? mStrTipFtg4 : mStrinvalit;
    }

    /**
     * Level 0 maps to the plain background. Values outside 0 to 4 return 0.
     */
    private int getStateImage(int level) {
        int imageid = 0;
        switch (level) {
            case 0:
                imageid = R.drawable.ftg_bg;
                break;
            case 1:
                imageid = R.drawable.ftg_level_1;
                break;
            case 2:
                imageid = R.drawable.ftg_level_2;
                break;
            case 3:
                imageid = R.drawable.ftg_level_3;
                break;
            case 4:
                imageid = R.drawable.ftg_level_4;
                break;
        }
        return imageid;
    }

    /**
     * stopDetectView runs here to close the handler's reading. Because the activity is finishing,
     * no save dialog opens. The GIF is recycled only once, and then the receiver is removed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopDetectView();
        if (!mMediaPlayerControl.isRecycled()) {
            mMediaPlayerControl.recycle();
        }
        unRegisterLocalBroadCaster();
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        boolean handled = false;
        // The flat list position is converted to a packed position so that only child rows are
        // deleted. A long press on a group header returns false.
        long packedPosition = mSPExpandlist.getExpandableListPosition(position);
        if (ExpandableListView.getPackedPositionType(packedPosition) == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
            int groupPosition = ExpandableListView.getPackedPositionGroup(packedPosition);
            int childPosition = ExpandableListView.getPackedPositionChild(packedPosition);
            Logger.t(TAG).i("positionGroup=" + groupPosition + ",positionChild=" + childPosition);
            removeItem(groupPosition, childPosition);
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int positionGroup, int positionChild, long id) {
        Logger.t(TAG).i("positionGroup=" + positionGroup + ",positionChild=" + positionChild);
        return false;
    }

    @OnClick(R.id.app_img_share_right)
    public void onClick() {
        Logger.t(TAG).e("Click Share");
        long mNowTime=System.currentTimeMillis();
        // Clicks within 2000 ms of the last accepted one are dropped. For example, clicks at 5000
        // and 6500 open one share sheet.
        if((mNowTime-mPressedTime)>2000){
            showShareView();
            mPressedTime=mNowTime;
        }
    }
    /**
     * Draws rootview into a bitmap on the UI thread and saves it to SHARE_PNG_PATH. The
     * share sheet is then opened with that path.
     */
    private void showShareView() {
        // This is called from a click on the UI thread, so runOnUiThread runs the capture at once,
        // and the image is written before the share sheet reads the path.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bitmap myShot = Bitmap.createBitmap(rootview.getWidth(),
                        rootview.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(myShot);
                try {
                    rootview.draw(canvas);
                    ImageUtils.saveImage(mContext, SputilVari.SHARE_PNG_PATH, myShot);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setImagePath(SputilVari.SHARE_PNG_PATH);
        oks.show(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page-tracking hook from the base class, keyed by TAG_UMENT.
        onPause(this, TAG_UMENT);
    }

    @Override
    public void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);
    }
    /**
     * Removes the bean from the in-memory group, drops the group when it becomes empty, refreshes
     * the list, and then deletes the database row whose FtgFlags column matches the bean. For
     * example, deleting the only reading of a date removes that date header too.
     */
    private void removeItem(int positionGroup, int positionChild) {
        FtgBean ftgBean = childData.get(positionGroup).get(positionChild);
        List<FtgBean> ftgBeanList=childData.get(positionGroup);
        ftgBeanList.remove(ftgBean);
        if(ftgBeanList.isEmpty()){
            String groupStr=groupData.get(positionGroup);
            // The dates in groupData are unique, so removing by value drops the entry at
            // positionGroup.
            groupData.remove(groupStr);
            // keep group and child lists aligned
            childData.remove(positionGroup);
        }
        mFtgExpandAdapter.notifyDataSetChanged();
        new Delete().from(FtgBean.class).where("FtgFlags=?", ftgBean.getFtgFlag()).execute();

    }

}
