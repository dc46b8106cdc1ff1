/*
 * Shows the stored alarms in a RecyclerView, split into a repeating group and a one-time group,
 * and opens MultiAlarmSettingActivity to edit an alarm or add a new one. Every onResume reloads
 * the alarms from SqlHelperUtil, and so does each successful set or delete reported through the
 * local broadcast multi_alarm_oprate. A reload rebuilds the flat row list mMultiAlarmDataList with
 * a title row ahead of each non-empty group. It also recomputes the lowest free alarm id from 1 to
 * 20. Row taps and toggle flips come back as list positions, which are mapped to alarm ids;
 * toggles are sent on through MultiAlarmHandler. The scene icon array taken in initVew and the
 * receiver registered in initData are released in onDestroy.
 */
package com.selnomex.jetsportpro1.activity.connected.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.activity.callback.OnRecycleViewClickCallback;
import com.selnomex.jetsportpro1.activity.callback.OnRecycleViewToggleCallback;
import com.selnomex.jetsportpro1.adapter.DividerItemDecoration;
import com.selnomex.jetsportpro1.adapter.LinearLayoutManager;
import com.selnomex.jetsportpro1.adapter.ListItemType;
import com.selnomex.jetsportpro1.adapter.RecleViewBaseAdapterAlarm;
import com.selnomex.jetsportpro1.ble.readmanager.MultiAlarmHandler;
import com.selnomex.jetsportpro1.modle.MultiAlarmBean;
import com.selnomex.jetsportpro1.modle.SettingItemContent;
import com.selnomex.jetsportpro1.modle.TimeBean;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.ConvertHelper;
import com.selnomex.jetsportpro1.util.SpUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MultiAlarmListActivity extends BaseActivity implements View.OnClickListener,OnRecycleViewClickCallback,OnRecycleViewToggleCallback {

    //友盟
    private static final String TAG_UMENT = "新闹钟列表界面";

    private static final String TAG = MultiAlarmListActivity.class.getSimpleName();

    @BindString(R.string.head_title_alarm)
    String mStrHeadTitle;

    @BindString(R.string.multialarm_single_remind)
    String singleAlarm;

    @BindString(R.string.multialarm_repeat_remind)
    String looperAlarm;

    @BindString(R.string.multialarm_over_count)
    String mStrOverCount;

    @BindString(R.string.command_setting_success)
    String mStrSettingSuccess;

    @BindString(R.string.command_setting_fail)
    String mStrSettingFail;

    @BindString(R.string.multialarm_delete_success)
    String mStrDeleteSuccess;

    @BindString(R.string.multialarm_delete_fail)
    String mStrDeleteFail;

    @BindString(R.string.multialarm_everyday)
    String mMultiEveryDay;

    @BindString(R.string.multialarm_1)
    String mMultiString1;

    @BindString(R.string.multialarm_2)
    String mMultiString2;

    @BindString(R.string.multialarm_3)
    String mMultiString3;

    @BindString(R.string.multialarm_4)
    String mMultiString4;

    @BindString(R.string.multialarm_5)
    String mMultiString5;

    @BindString(R.string.multialarm_6)
    String mMultiString6;

    @BindString(R.string.multialarm_7)
    String mMultiString7;



    @BindView(R.id.multialarm_list)
    RecyclerView mMultiAlarmRecycleView;

    /**
     * Created in initMultiAlarm; setMultiAlarmData calls notifyDataSetChanged on it, so it must
     * exist before any reload.
     */
    RecleViewBaseAdapterAlarm mAlarmAdapter;

    private Context mContext=this;
    /**
     * Last result from SqlHelperUtil; it is null until the first load and cleared at the start of
     * each reload.
     */
    private List<MultiAlarmBean> multiAlarmBeanList=null;
    /**
     * Alarms are split by getRepeatIntStatus: a value of zero goes to this list, any other value
     * goes to looperAlarmBeanList.
     */
    private List<MultiAlarmBean> singleAlarmBeanList=new ArrayList<MultiAlarmBean>();
    private List<MultiAlarmBean> looperAlarmBeanList=new ArrayList<MultiAlarmBean>();
    /**
     * These are the flat rows behind the adapter. First comes an optional title row and the
     * repeating alarms, then an optional title row and the single alarms. Positions from the click
     * and toggle callbacks index into this list.
     */
    private List<SettingItemContent> mMultiAlarmDataList=new ArrayList<SettingItemContent>();

    /**
     * Alarm ids run from 1 to this value inclusive; when all are taken, the add button shows a
     * toast instead of opening the setting screen.
     */
    final int MULTI_ALARM_MAX=20;

    /**
     * Holds the ids of the loaded alarms, plus the free id picked by clacMultiAlarm, which is
     * added to the set as part of the search.
     */
    private Set<Integer> mExistAlarmIds=new HashSet<Integer>();

    /**
     * Id passed to the setting screen for a new alarm. It stays -1 until clacMultiAlarm finds a
     * free id, and it keeps its old value when all ids are taken or no alarms are loaded.
     */
    private int mAlarmIdsForAdd=-1;

    /**
     * True when ids 1 to MULTI_ALARM_MAX were all in use at the last clacMultiAlarm run.
     */
    boolean isAlarmFull=false;

    /**类型*/
    int sceneType=0;
    //加美
    int sceneTypeJiaMei=1;
    //公版
    int sceneTypeGongband=2;
    //公版2
    int sceneTypeGongband2=3;

    /**
     * Icon array for the current scene type, indexed by an alarm's scene value in getSceneImg;
     * obtained in initSceneSrc and recycled in onDestroy.
     */
    TypedArray sceneSrc;

    /**
     * Chooses between 24-hour and 12-hour time text for the rows; it is read from the system
     * setting only in initMultiAlarm.
     */
    boolean mAlarmModelIs24 =true;

    @Override
    public View initVew() {
        View alarmsView = LayoutInflater.from(mContext).inflate(R.layout.activity_multialarm_list, null);
        // The icon array must exist before any rows are built, since getSceneImg reads it for
        // every alarm row.
        initSceneSrc();
        return alarmsView;
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        // The receiver stays registered from here until onDestroy, including while the activity is
        // paused.
        registerBroadcaseter();
        initHeadView();
        // Sets up the adapter that setMultiAlarmData uses, both on resume and from the receiver.
        initMultiAlarm();
    }



    private void initHeadView() {
        baseImgRight.setImageResource(R.drawable.multi_alarm_add);
        baseImgRight.setVisibility(View.VISIBLE);
        baseImgRight.setOnClickListener(this);
    }

    private void initSceneSrc() {
        // The scene type is read through SpUtil with 0 as the default. Values 1, 2 and 3 select
        // their own icon arrays; any other value, 0 included, falls back to the same array as 2.
        sceneType=SpUtil.getInt(mContext, "multi_alarm_type",0);

        if (sceneType==sceneTypeJiaMei) {
            sceneSrc=MultiAlarmListActivity.this.getResources().obtainTypedArray(R.array.multi_alarm_scene_jiamei_select);
        }else if (sceneType==sceneTypeGongband) {
            sceneSrc=MultiAlarmListActivity.this.getResources().obtainTypedArray(R.array.multi_alarm_scene_gongban_select);
        }else if (sceneType==sceneTypeGongband2) {
            sceneSrc=MultiAlarmListActivity.this.getResources().obtainTypedArray(R.array.multi_alarm_scene_gongban2_select);
        }else{
            //默认
            sceneSrc=MultiAlarmListActivity.this.getResources().obtainTypedArray(R.array.multi_alarm_scene_gongban_select);
        }
    }

    private void initMultiAlarm(){

        // Read here and not on resume, so rows keep the clock format that was in effect when this
        // ran.
        mAlarmModelIs24 = DateFormat.is24HourFormat(mContext);

        mAlarmAdapter =new RecleViewBaseAdapterAlarm(mContext,mMultiAlarmDataList);
        mMultiAlarmRecycleView.setLayoutManager(new LinearLayoutManager(mContext));

        mAlarmAdapter.setBleItemOnclick(this);
        mAlarmAdapter.setToggleOnclick(this);

        mMultiAlarmRecycleView.setHasFixedSize(true);
        mMultiAlarmRecycleView.setAdapter(mAlarmAdapter);
        mMultiAlarmRecycleView.setItemAnimator(new DefaultItemAnimator());
        mMultiAlarmRecycleView.addItemDecoration(new DividerItemDecoration(mContext,1,true));
    }

    private void setMultiAlarmData(){
        // Every list and the id set are emptied first, so a reload never keeps rows or ids from
        // the previous pass.
        clearArrayList();
        multiAlarmBeanList= SqlHelperUtil.getInstance(mContext).getMultiAlarmListbyMac();
        // With no stored alarms the adapter is still notified, so old rows disappear.
        // clacMultiAlarm is skipped, so isAlarmFull and mAlarmIdsForAdd keep their previous
        // values.
        if (multiAlarmBeanList==null||multiAlarmBeanList.isEmpty()) {
            mAlarmAdapter.notifyDataSetChanged();
            return;
        }
        clacMultiAlarm();
        // Repeating alarms are added before single ones. Example: with two repeating alarms and
        // one single alarm, the rows are 0 title, 1 and 2 toggles, 3 title, 4 single row.
        addLooperAlarm();
        addSingleAlarm();
        mAlarmAdapter.notifyDataSetChanged();
    }

    private void clearArrayList(){
        // The size checks only skip lists that are already empty; multiAlarmBeanList is still null
        // before the first load, hence its null check.
        if (multiAlarmBeanList!=null&&multiAlarmBeanList.size()>0) {
            multiAlarmBeanList.clear();
        }
        if (singleAlarmBeanList!=null&&singleAlarmBeanList.size()>0) {
            singleAlarmBeanList.clear();
        }
        if (looperAlarmBeanList!=null&&looperAlarmBeanList.size()>0) {
            looperAlarmBeanList.clear();
        }
        if (mMultiAlarmDataList!=null&&mMultiAlarmDataList.size()>0) {
            mMultiAlarmDataList.clear();
        }
        if (mExistAlarmIds!=null&&mExistAlarmIds.size()>0) {
            mExistAlarmIds.clear();
        }
    }

    private void clacMultiAlarm(){
        Logger.t(TAG).i("setMultiAlarmData size="+multiAlarmBeanList.size());
        for (MultiAlarmBean multiAlarmBean : multiAlarmBeanList) {

            mExistAlarmIds.add(multiAlarmBean.getAlarmId());

            // A repeat status of 0 marks a one-time alarm; any other value puts the alarm in the
            // repeating group.
            if (multiAlarmBean.getRepeatIntStatus()==0) {
                //单闹钟
                singleAlarmBeanList.add(multiAlarmBean);
            }else{
                //循环或全天提醒与多闹钟
                looperAlarmBeanList.add(multiAlarmBean);
            }
        }
        //计算下一个可添加的新闹钟id
        for (int i=1;i<=MULTI_ALARM_MAX;i++) {
            // Set.add returns false for an id already present, so the first true marks the lowest
            // free id, and that id stays in the set. Example: loaded ids {1, 2, 4} fail at 1 and 2
            // and succeed at 3, giving mAlarmIdsForAdd 3 and isAlarmFull false. If all 20 ids
            // fail, isAlarmFull ends true and mAlarmIdsForAdd is left unchanged.
            boolean success=mExistAlarmIds.add(i);
            if (success) {
                //未满
                isAlarmFull=false;
                mAlarmIdsForAdd=i;
                break;
            }else{
                isAlarmFull=true;
            }
        }
    }

    private void addSingleAlarm(){
        // The title row is added only when the group has at least one alarm.
        if (!singleAlarmBeanList.isEmpty()) {
            mMultiAlarmDataList.add(new SettingItemContent.Builder().
                    setItemType(ListItemType.ITEM_TITLE).
                    setTitle(singleAlarm).
                    build());
        }

        for (MultiAlarmBean multiAlarmBean : singleAlarmBeanList) {
            TimeBean timeBean=new TimeBean();
            timeBean.setHour(multiAlarmBean.getAlarmHour());
            timeBean.setMinute(multiAlarmBean.getAlarmMinute());
            // getColck is used for 24-hour display; otherwise it is replaced by getColck12.
            String colck = timeBean.getColck();
            if (!mAlarmModelIs24) {
                colck = timeBean.getColck12();
            }
            // Single alarms use the two-content row type with no switch. The second line shows the
            // stored one-time date, and content1 is left blank.
            mMultiAlarmDataList.add(new SettingItemContent.Builder().
                    setItemType(ListItemType.ITEM_2CONTENT).
                    setImg(getSceneImg(multiAlarmBean.getScene())).
                    setAlarmId(multiAlarmBean.getAlarmId()).
                    setContent0(colck).
                    setContent0_1(multiAlarmBean.getUnRepeatDate()).
                    setContent1("").
                    build());
        }
    }

    private void addLooperAlarm(){
        if (!looperAlarmBeanList.isEmpty()) {
            mMultiAlarmDataList.add(new SettingItemContent.Builder().
                    setItemType(ListItemType.ITEM_TITLE).
                    setTitle(looperAlarm).
                    build());
        }
        for (MultiAlarmBean multiAlarmBean : looperAlarmBeanList) {
            TimeBean timeBean=new TimeBean();
            timeBean.setHour(multiAlarmBean.getAlarmHour());
            timeBean.setMinute(multiAlarmBean.getAlarmMinute());
            String colck = timeBean.getColck();
            if (!mAlarmModelIs24) {
                colck = timeBean.getColck12();
            }
            // The repeat string is turned into day labels by translateStr.
            String repeatStatus=multiAlarmBean.getRepeatStatus();
            // Repeating alarms use the toggle row type, with the switch state taken from isOpen.
            mMultiAlarmDataList.add(new SettingItemContent.Builder().
                    setItemType(ListItemType.ITEM_TOGGLE).
                    setImg(getSceneImg(multiAlarmBean.getScene())).
                    setAlarmId(multiAlarmBean.getAlarmId()).
                    setContent0(colck).
                    setContent0_1(translateStr(repeatStatus)).
                    setCheck(multiAlarmBean.isOpen()).
                    build());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver from initData and recycles the icon array from initVew; the
        // null check covers a destroy before that array was set.
        unregisterBroadcaseter();
        if (sceneSrc!=null) {
            sceneSrc.recycle();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);
        // Reloads on every resume, so changes made on the setting screen appear when the user
        // returns.
        setMultiAlarmData();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }

    private int getSceneImg(int scence) {

        // The alarm's scene value is used as an index into sceneSrc; when that entry holds no
        // resource id, the default icon is used.
        int  img=sceneSrc.getResourceId(scence, -1);
        if (img==-1) {
            img=R.drawable.mulit_alarm_select;
        }
        return img;
    }

    @Override
    public void OnRecycleViewClick(int position) {
        // Positions include the title rows, so the item type is checked and taps on titles do
        // nothing.
        SettingItemContent settingItemContent=mMultiAlarmDataList.get(position);
        ListItemType itemType=settingItemContent.getItemType();
        if (itemType==ListItemType.ITEM_TOGGLE||itemType==ListItemType.ITEM_2CONTENT) {
            int alarmId=settingItemContent.getAlarmId();
            Logger.t(TAG).i("position="+position+",alarms id="+alarmId);
            startActivity(alarmId);
        }

    }

    @Override
    public void OnRecycleViewToggleClick(int position, boolean flag) {
        SettingItemContent settingItemContent=mMultiAlarmDataList.get(position);
        ListItemType itemType=settingItemContent.getItemType();
        if (itemType==ListItemType.ITEM_TOGGLE||itemType==ListItemType.ITEM_2CONTENT) {
            int alarmId=settingItemContent.getAlarmId();
            Logger.t(TAG).i("position="+position+",alarms id="+alarmId+",flag="+flag);
            // The stored alarm is re-read by id, its open flag is changed, and the whole alarm is
            // sent through MultiAlarmHandler. The list is not reloaded here; that happens when a
            // SETTING_SUCCESS broadcast arrives.
            MultiAlarmBean multiAlarmBean = SqlHelperUtil.getInstance(mContext).getMultiAlarmbyId(alarmId);
            multiAlarmBean.setOpen(flag);
            new MultiAlarmHandler(mContext)
                    .settingAlarm(multiAlarmBean);
        }
    }

    @Override
    public void onClick(View view) {
        // The state comes from the last reload. If no alarms have been loaded so far, the initial
        // values false and -1 apply, and the setting screen opens with id -1.
        if (isAlarmFull) {
            Logger.t(TAG).i("mAlarmIdsForAdd FULL="+mExistAlarmIds.size());
            Toast.makeText(mContext, mStrOverCount, Toast.LENGTH_SHORT).show();
        }else{
            Logger.t(TAG).i("mAlarmIdsForAdd="+mAlarmIdsForAdd+",mExistAlarmIds.size()="+mExistAlarmIds.size());
            startActivity(mAlarmIdsForAdd);
        }

    }

    private void startActivity(int alarmId){
        Intent intent = new Intent(this, MultiAlarmSettingActivity.class);
        // The id goes under the extra key alarmsid, for editing an existing alarm and for adding a
        // new one alike.
        intent.putExtra("alarmsid", alarmId);
        startActivity(intent);
    }


    /**
     * 注册本地广播
     */
    private void registerBroadcaseter() {
        // With LocalBroadcastManager, only broadcasts sent inside this app process reach the
        // receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMultiAlarmBroadcaster, getFilter());
    }

    private IntentFilter getFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("multi_alarm_oprate");
        return intentFilter;
    }

    private final BroadcastReceiver  mMultiAlarmBroadcaster = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("multi_alarm_oprate")) {
                // The raw command bytes arrive in the ble_cmd extra.
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                byte read = 2;
                // Decoding goes on only when the packet is not 20 bytes long or its fifth byte
                // differs from 2. For a packet of any other length, the byte check is skipped by
                // short-circuit evaluation, so short arrays are never indexed.
                if (data.length != 20 || data[4] != read) {
                    Logger.t(TAG).e("data=" + ConvertHelper.byte2HexForShow(data));
                    MultiAlarmHandler.MultiAlarmOprate oprate=new MultiAlarmHandler(mContext)
                            .handlerMultiAlarm(data);
                    // A successful set or delete reloads the list and shows a toast. Failures only
                    // show a toast, and any other outcome is ignored.
                    switch (oprate){
                        case SETTING_SUCCESS:
                            Toast.makeText(mContext, mStrSettingSuccess, Toast.LENGTH_SHORT).show();
                            setMultiAlarmData();
                            break;
                        case SETTING_FAIL:
                            Toast.makeText(mContext, mStrSettingFail, Toast.LENGTH_SHORT).show();
                            break;
                        case CLEAR_SUCCESS:
                            setMultiAlarmData();
                            Toast.makeText(mContext, mStrDeleteSuccess, Toast.LENGTH_SHORT).show();
                            break;
                        case CLEAR_FAIL:
                            Toast.makeText(mContext, mStrDeleteFail, Toast.LENGTH_SHORT).show();
                            break;
                        default:

                            break;
                    }
                }
            }

        }
    };

    public void unregisterBroadcaseter() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
                mMultiAlarmBroadcaster);
    }

    /**
     * Turns a seven-character string of 0 and 1 into labels. All ones gives mMultiEveryDay, before
     * any length check; any other length gives an empty string. Otherwise the characters are
     * scanned from last to first, and each '1' at index i adds getWeekStr(i). Example: "0000011"
     * adds index 6, then 5, giving mMultiString1 then mMultiString2.
     */
    private String translateStr(String str){

        StringBuffer sb=new StringBuffer();
        if (str.equals("1111111")) {
            return mMultiEveryDay;
        }
        if (str.length()!=7) {
            return "";
        }
        char[] charStr=str.toCharArray();
        for (int i = charStr.length-1; i >=0 ; i--) {
            if (charStr[i]=='1') {
                sb.append(getWeekStr(i));
            }
        }
        return sb.toString();
    }

    /**
     * Maps index i to mMultiString(7 - i) followed by a backspace character, so index 0 gives
     * mMultiString7 and index 6 gives mMultiString1. Any index outside 0 to 6 falls back to
     * mMultiString1.
     */
    private String getWeekStr(int position){
        String week=mMultiString1+"\b";
        switch (position){
            case 0:
                week=mMultiString7+"\b";
                break;
            case 1:
                week=mMultiString6+"\b";
                break;
            case 2:
                week=mMultiString5+"\b";
                break;
            case 3:
                week=mMultiString4+"\b";
                break;
            case 4:
                week=mMultiString3+"\b";
                break;
            case 5:
                week=mMultiString2+"\b";
                break;
            case 6:
                week=mMultiString1+"\b";
                break;
            default:
                return week;
        }

        return week;
    }

}
