/*
 * Lets the user pick blood-pressure high and low values and a normal or private mode, then sends
 * them to the device through BPSettingHandler. initData reads the saved values from SpUtil, fills
 * two wheel pickers and wires their listeners, which keep highPressValues and lowPressValues
 * current and warn whenever the gap is not above 24. Saving needs the stored connected flag and a
 * valid gap, and each send builds a new BPSettingHandler from the current strings. Device replies
 * arrive as local broadcasts with action bp_model_oprate; they drive the progress, finish and fail
 * dialogs, or close the screen when a setting reply reports success.
 */
package com.selnomex.jetsportpro1.activity.connected.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.activity.callback.OnDialogDismissListener;
import com.selnomex.jetsportpro1.activity.callback.OnDialogRetryListener;
import com.selnomex.jetsportpro1.activity.callback.OnPopClickCallback;
import com.selnomex.jetsportpro1.ble.readmanager.BPSettingHandler;
import com.selnomex.jetsportpro1.modle.PopDataBean;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.util.ConvertHelper;
import com.selnomex.jetsportpro1.util.SpUtil;
import com.selnomex.jetsportpro1.view.AdjusteDialog;
import com.selnomex.jetsportpro1.view.AdjusteDialogFail;
import com.selnomex.jetsportpro1.view.PopTime1;
import com.selnomex.jetsportpro1.view.wheelview.LoopView;
import com.selnomex.jetsportpro1.view.wheelview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 血压个人设置界面
 */

public class BPSettingActivity extends BaseActivity implements OnPopClickCallback , OnDialogDismissListener, OnDialogRetryListener{
    /**
     * Page name handed to the base class's two-argument onResume and onPause on every resume and
     * pause.
     */
    private static final String TAG_UMENT = "血压私人设置界面";
    /**
     * Set at construction; the activity itself is the context for preferences, toasts, dialogs and
     * handlers.
     */
    private Context mContext = this;
    @BindString(R.string.head_title_bpsetting)
    String mStrHeadTitle;
    @BindString(R.string.bp_setting_content)
    String mContent;
    @BindString(R.string.bp_setting_content_normal)
    String mModelNormal;
    @BindString(R.string.bp_setting_content_private)
    String mModelPrivate;
    @BindString(R.string.bp_setting_poptitle)
    String mStrModleSelect;
    @BindString(R.string.bp_setting_warning_tip)
    String mWaringTip;
    @BindString(R.string.bp_setting_but)
    String mSaveText;

    @BindView(R.id.bpsetting_model_content)
    TextView mModelcontent;
    @BindView(R.id.bpsetting_pick_high)
    LoopView mPickHight;
    @BindView(R.id.bpsetting_pick_low)
    LoopView mPickLow;
    @BindView(R.id.bpsetting_but_save)
    Button mButtonSave;

    /**
     * Inclusive picker ranges: 81 to 209 gives 129 high entries, and 46 to 179 gives 134 low
     * entries.
     */
    private static final int HIGHPRESS_MAX = 209;
    private static final int HIGHPRESS_MIN = 81;
    private static final int LOWPRESS_MAX = 179;
    private static final int LOWPRESS_MIN = 46;

    /**
     * Only fills the format argument of the warning text; the comparison in isAngioDiffVailt uses
     * its own literal 24.
     */
    final int DIFFVALUE = 24;//差值

    private String mDynamicAdjust;
    PopTime1 bpPop;
    /**
     * These initial values are overwritten in getDefault. modelValues starts as null, because
     * field initializers run before mModelNormal has been bound.
     */
    private String highPressValues = "110";
    private String lowPressValues = "80";
    private String modelValues = mModelNormal;
    @BindString(R.string.command_ble_disconnect_toast)
    String isNotConnected;

    private static final String TAG = BPSettingActivity.class.getSimpleName();

    /**
     * Loaded from the angio_Adjuster preference in setAdjusterAngio. When true, the save button
     * shows the dynamic-adjust label and the progress dialog opens while the device adjusts.
     */
    private boolean isDynamicDevice = true ;
    AdjusteDialog adjusteDialoging = null;
    AdjusteDialog adjusteDialogFinish = null;
    AdjusteDialogFail adjusterDialogFail = null;

    /**
     * Codes passed to the dialogs' dismiss listener so onDialogdismiss can tell which dialog
     * closed.
     */
    private int adjusting = 1;
    private int adjustfinish = 2;
    private int adjusterfail = 3;

    @Override
    public View initVew() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_bpsetting,null);
        return view;
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 屏幕常亮
        registerBroadcaseter();
        getDefault();
        setpickData();
        setpickListener();
        setBPContent();
        setAdjusterAngio();
        setButtonText();
    }

    private void setAdjusterAngio(){
        isDynamicDevice = SpUtil.getBoolean(mContext, "angio_Adjuster", false);
        // All three dialogs are created whatever the flag is, because the receiver, the save path
        // and the retry path use them directly.
        adjusteDialoging = new AdjusteDialog(mContext, false);
        adjusteDialogFinish = new AdjusteDialog(mContext, true);
        adjusterDialogFail = new AdjusteDialogFail(mContext);
        adjusteDialoging.setOnDialogDismissListener(this,adjusting);
        adjusteDialogFinish.setOnDialogDismissListener(this,adjustfinish);
        adjusterDialogFail.setOnDialogRetryListener(this);
    }
    private boolean isConnected() {
        // Reflects the last value stored under this preference key, not a live Bluetooth query.
        boolean isConntcted = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
        return isConntcted;
    }
    private void getDefault(){
        mDynamicAdjust = getResources().getString(R.string.bpsetting_dymanic);
        highPressValues = SpUtil.getString(mContext, "bp_setting_hight", "120");
        lowPressValues = SpUtil.getString(mContext, "bp_setting_low", "80");

        // A stored 0 counts as unset and is replaced by the default pair 120/80.
        if(TextUtils.equals(highPressValues, "0")){
            highPressValues = "120";
        }
        if(TextUtils.equals(lowPressValues, "0")){
            lowPressValues = "80";
        }

        // A stored "0" maps to normal and "1" to private, and any other value falls back to
        // normal; the fistimesetting extra then forces private regardless.
        String modle = SpUtil.getString(mContext, "bp_setting_model", "0");
        if(modle.equals("0")){
            modelValues = mModelNormal;
        }else if(modle.equals("1")){
            modelValues = mModelPrivate;
        }else{
            modelValues = mModelNormal;
        }
        boolean isFirstTimeSetting = getIntent().getBooleanExtra("fistimesetting",false);
        if(isFirstTimeSetting){
            modelValues = mModelPrivate;
        }
    }
    public void setpickData(){
        List<String> highDataList = new ArrayList<String>();
        // The list index of a value v is v minus 81; for example 120 sits at index 39.
        for(int i = HIGHPRESS_MIN; i <= HIGHPRESS_MAX; i++){
            highDataList.add(i+"");
        }
        List<String> lowDataList = new ArrayList<String>();
        for(int i = LOWPRESS_MIN; i <= LOWPRESS_MAX; i++){
            lowDataList.add(i+"");
        }
        mPickHight.setCenterTextColor(getResources().getColor(R.color.text_one));
        mPickHight.setOuterTextColor(getResources().getColor(R.color.text_second));
        mPickLow.setCenterTextColor(getResources().getColor(R.color.text_one));
        mPickLow.setOuterTextColor(getResources().getColor(R.color.text_second));
        mPickHight.setData(highDataList);
        mPickLow.setData(lowDataList);
        // Selects the values from getDefault, so with nothing stored the wheels open on 120 and
        // 80.
        mPickHight.setSelected(highPressValues);
        mPickLow.setSelected(lowPressValues);
    }

    public void setpickListener(){
        mPickHight.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                // Every wheel change updates its string and runs the gap check again, which toasts
                // a warning at once for an invalid pair; the new value is kept either way.
                highPressValues = text;
                isAngioDiffVailt(highPressValues,lowPressValues);
            }
        });

        mPickLow.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                lowPressValues = text;
                isAngioDiffVailt(highPressValues,lowPressValues);
            }
        });
    }

    @OnClick({R.id.bpsetting_but_save,R.id.bpsetting_model})
    public void onClickEvent(View view){
        // Both buttons depend on the stored connected flag; when it is false, neither the mode
        // picker nor the save runs.
        if(!isConnected()){
            Toast.makeText(mContext, isNotConnected, Toast.LENGTH_SHORT).show();
        }else{
            int id = view.getId();
            switch (id){
                case R.id.bpsetting_model:
                    // A new PopTime1 is built on each click with the current mode preselected; the
                    // choice comes back through OnPopClickC.
                    bpPop = new PopTime1(mContext,mStrModleSelect,getBpModelPopData(modelValues),this);
                    bpPop.showAtLocation(view,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
                    break;
                case R.id.bpsetting_but_save:
                    // Nothing is sent unless high minus low exceeds 24. The progress dialog opens
                    // only for dynamic devices, and if modelValues matches neither label, no
                    // command goes out.
                    if(isAngioDiffVailt(highPressValues,lowPressValues)){
                        if(isDynamicDevice){
                            if(!adjusteDialoging.isShowing())
                            adjusteDialoging.show();
                        }
                        if(modelValues.equals(mModelNormal)){
                            Logger.t(TAG).i("通用模式");
                            getBPhandler().settingNormal(isDynamicDevice);
                        }else if(modelValues.equals(mModelPrivate)){
                            Logger.t(TAG).i("私人模式");
                            getBPhandler().settingPrivate(isDynamicDevice);
                        }
                    }
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Returns a single column that holds the two mode labels, with the given mode as its current
     * value.
     */
    private List<PopDataBean> getBpModelPopData(String model){
        List<PopDataBean> dataBeen = new ArrayList<>();
        List<String> hourDataList = new ArrayList<String>();
        hourDataList.add(mModelNormal);
        hourDataList.add(mModelPrivate);
        PopDataBean hourPop = new PopDataBean(model, hourDataList);
        dataBeen.add(hourPop);
        return dataBeen;
    }

    /**
     * The comparison is strict: 120/96 gives 24, which fails and toasts, while 120/95 gives 25,
     * which passes. Every call logs the pair.
     */
    private boolean isAngioDiffVailt(String high,String low){
        boolean flag = false;
        int highPress = BaseUtil.getInterValue(high);
        int lowPress =BaseUtil.getInterValue(low);
        if(highPress - lowPress > 24){
            flag = true;
        }
        if(!flag){
            Toast.makeText(mContext,String.format(mWaringTip,DIFFVALUE),Toast.LENGTH_SHORT).show();
        }
        Logger.t(TAG).i("high="+high+",LOW="+low);
        return flag;
    }
    @Override
    public void OnPopClickC(String[] pickvalue) {
        // Only the first entry is read, matching the single column built by getBpModelPopData.
        modelValues = pickvalue[0];
        setBPContent();
    }

    private void setBPContent() {
        mModelcontent.setText(String.format(mContent,modelValues));
    }
    private void setButtonText(){
        if(isDynamicDevice){
            mButtonSave.setText(mDynamicAdjust);
        }else{
            mButtonSave.setText(mSaveText);
        }
    }

    private void registerBroadcaseter() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mBPBroadcaster, getFilter());
    }

    private IntentFilter getFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("bp_model_oprate");
        return intentFilter;
    }

    public void unregisterBroadcaseter() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBPBroadcaster);
    }

    private final BroadcastReceiver mBPBroadcaster = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (intent.getAction().equals("bp_model_oprate")) {
                // The ble_cmd extra must carry at least eight bytes, because index 7 is read
                // without a length check.
                final byte[] data = intent.getByteArrayExtra("ble_cmd");
                Logger.t(TAG).e("data="+ConvertHelper.byte2HexForShow(data));
                // A non-zero byte 7 marks an adjust-progress frame, and zero marks a setting
                // reply. In progress frames, byte 1 equal to 7 or 9 brings up the fail dialog.
                // Otherwise dataInt[6] is shown as a percentage, and 100 or more, or byte 1 equal
                // to 8, shows the finish dialog and saves the frame.
                if(data[7] != 0x00){
                    int[] dataInt = ConvertHelper.byte2HexToIntArr(data);
                    if(data[1] != 7 &&
                            data[1] != 9){
                        adjusteDialoging.setDialogProgress(dataInt[6] + "%");
                        if(dataInt[6] >= 100 || data[1] == 8){
                            adjusteDialogFinish.show();
                            adjusteDialoging.dismiss();
                            saveSp(data);
                        }
                    }else{
                        // Both progress dialogs are closed before the fail dialog appears, so only
                        // one dialog is visible; the fail dialog's retry leads to onDialogRetry.
                        if(adjusteDialoging.isShowing()) adjusteDialoging.dismiss();
                        if(adjusteDialogFinish.isShowing()) adjusteDialogFinish.dismiss();
                        adjusterDialogFail.show();
                    }
                }else{
                    handlerBp(data);
                }
            }
        }
    };

    /**
     * 处理返回的私人，通用设置
     * @param cmd
     */
    private void handlerBp(byte[] cmd){
        // Parsing is left to a fresh handler; only the two success results close the screen, and
        // every other result leaves it open.
        BPSettingHandler.BPOprate bpOprate = getBPhandler().getReturnData(cmd);
        switch (bpOprate){
            case NORMAL_SUCCESS:
            case PRIVATE_SUCCESS:
                BPSettingActivity.this.finish();
                break;
            default:
                break;

        }
    }

    private void saveSp(byte[] cmd){
        // Stores bytes 2, 3 and 4 of the finish frame as the high, low and mode strings, under the
        // same keys getDefault reads, so the next visit opens on the device's values.
        int []strArr = ConvertHelper.byte2HexToIntArr(cmd);
        Logger.t(TAG).i(Arrays.toString(strArr));
        SpUtil.saveString(mContext, "bp_setting_hight",""+strArr[2]);
        SpUtil.saveString(mContext, "bp_setting_low",""+strArr[3]);
        SpUtil.saveString(mContext, "bp_setting_model",""+strArr[4]);
    }

    private BPSettingHandler getBPhandler(){
        // Builds a new handler on every call from the current picker strings, so each command
        // carries the latest selection in its own instance.
        int high = BaseUtil.getInterValue(highPressValues);
        int low = BaseUtil.getInterValue(lowPressValues);
        BPSettingHandler bpSettingHandle = new BPSettingHandler(mContext,high,low);
        return bpSettingHandle;
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in initData; after this, no reply can reach the dialogs.
        unregisterBroadcaseter();
        super.onDestroy();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Passes the page name to the base class's two-argument onResume; onPause below does the
        // same.
        onResume(this,TAG_UMENT);

    }
    @Override
    public void onPause() {
        super.onPause();
        onPause(this,TAG_UMENT);
    }


    @Override
    public void onDialogdismiss(int oprate) {
        // Dismissing the progress dialog sends a cancel to the device, and dismissing the finish
        // dialog closes the screen.
        if(oprate == adjusting){
            getBPhandler().cancelAdjuste();
        }else if(oprate == adjustfinish){
            finish();
        }
    }

    @Override
    public void onDialogRetry() {
        // Swaps the fail dialog for the progress dialog, then resends the same mode command as the
        // save button, without the connection or gap checks.
        if(adjusterDialogFail.isShowing()){
            adjusterDialogFail.dismiss();
        }
        if(!adjusteDialoging.isShowing()){
            adjusteDialoging.show();
        }
        if(modelValues.equals(mModelNormal)){
            Logger.t(TAG).i("通用模式");
            getBPhandler().settingNormal(isDynamicDevice);
        }else if(modelValues.equals(mModelPrivate)){
            Logger.t(TAG).i("私人模式");
            getBPhandler().settingPrivate(isDynamicDevice);
        }
    }
}
