/*
 * Turns the stored women record into what a day view shows: a label, a number, a status text and a
 * drawable id, which getDayString, getDayNumber, getDayStatus and getBg return. The two-argument
 * constructor loads resource strings and reads the record from SqlHelperUtil. When a record
 * exists, it builds a WomenMenseUtil from the record's last-period date, period length and cycle
 * interval, then classifies the given day. The one-argument constructor only reads the record. It
 * serves openWomenStatus and closeWomenStatus, which, when the preference flag says a device is
 * connected, send the record or a status-0 record through WomenHandler.
 */
package com.selnomex.jetsportpro1.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.ble.readmanager.WomenHandler;
import com.selnomex.jetsportpro1.modle.WomenBean;
import com.selnomex.jetsportpro1.modle.WomenMenseDetailStatus;
import com.selnomex.jetsportpro1.modle.WomenStatus;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;

/**
 * 用于转换数据
 */

public class FragmentWomanStatusUtil {
    private static final String TAG = FragmentWomanStatusUtil.class.getSimpleName();
    /**
     * Captured when the object is created; the four date fields start as today, and initStatus
     * replaces them with the record's values.
     */
    String mToDay = DateUtil.getToday();
    private String mMenseLasterDay = mToDay;
    private String mMenseLengthDay = mToDay;
    private String mIntervalDay = mToDay;
    private String mExpectBirthDay = mToDay;
    String mMenseStatusSecurity;
    String mMenseStatusMenstrual;
    String mMenseStatusOvulation;
    String mMenseStatusOvulationDDay;
    String mDay;
    String mChildBirthday;
    String mStatusMense;
    String mStatusNextMense;
    String mStatusNextMenseStr;
    String mStatusOvalue;
    String no;
    String mPreingStatus;
    String mPrereadyTip;

    WomenMenseDetailStatus mWomenMenseDetailStatus = WomenMenseDetailStatus.NONE;
    WomenStatus mWomenStatus = WomenStatus.MENES;
    WomenMenseUtil mWomenMenseUtil;
    /**
     * Fallback period length and interval; initStatus always overwrites both before they are used.
     */
    private int mIntValueLength = 5;
    private int mIntValueInterval = 15;
    /**
     * Placeholder texts that the getters return when there is no record or no last-period date,
     * because calcDayString then sets nothing.
     */
    private String dayStr = "day";
    private String dayNumberStr = "daynumber";
    private String dayStatusStr = "daystatus";
    /**
     * Background drawable id; it stays 0 in those same cases.
     */
    private int id = 0;
    private Context mContext;
    WomenBean womenBean;

    /**
     * Leaves the display strings null and computes nothing, so the getters return the
     * placeholders.
     */
    public FragmentWomanStatusUtil(Context context){
        mContext = context;
        womenBean = SqlHelperUtil.getInstance(mContext).getWomen();
    }
    public FragmentWomanStatusUtil(Context context,String day){
        mContext = context;
        initStr();
        womenBean = SqlHelperUtil.getInstance(mContext).getWomen();
        // Must be set before initStatus runs, because initStatus reads this field to classify the
        // day.
        this.day = day;
        if (womenBean != null) {
            initStatus(womenBean);
        }
    }

    private void initStr() {
        no = mContext.getString(R.string.history_sleep_state_null);
        mMenseStatusSecurity = mContext.getString(R.string.womendetail_stauts_security);
        mMenseStatusMenstrual = mContext.getString(R.string.womendetail_stauts_menstrual);
        mMenseStatusOvulation = mContext.getString(R.string.womendetail_stauts_ovulation);
        mMenseStatusOvulationDDay = mContext.getString(R.string.womendetail_stauts_ovulation_day);
        mDay = mContext.getString(R.string.womendetail_stauts_day_0);
        mChildBirthday = mContext.getString(R.string.womendetail_stauts_childbirth);
        mPreingStatus = mContext.getString(R.string.womendetail_preing_stauts);
        mStatusMense = mContext.getString(R.string.womendetail_preing_stauts_mense);//经期
        mStatusNextMense = mContext.getString(R.string.womendetail_preing_stauts_nextmense);//下次经期
        mStatusNextMenseStr = mContext.getString(R.string.womendetail_preing_stauts_nextmensestr);//天后
        mStatusOvalue = mContext.getString(R.string.womendetail_preing_stauts_ovalue);//排卵期
        mPrereadyTip = mContext.getString(R.string.womendetail_stauts_preready_tip);
    }

    public String getDayString() {
        return dayStr;
    }

    public String getDayNumber() {
        return dayNumberStr;
    }

    public String getDayStatus() {
        return dayStatusStr;
    }

    public int getBg(){
        return id;
    }
    private String day;
    private void initStatus(WomenBean womenBean) {
        mWomenStatus = WomenStatus.getStatusByValue(womenBean.getWomenstatus());
        mMenseLasterDay = womenBean.getMeneslasterday();
        mMenseLengthDay = womenBean.getMenseLength();
        mIntervalDay = womenBean.getMenesInterval();
        mExpectBirthDay = womenBean.getExpecteday();
        mIntValueLength = BaseUtil.getInterValue(mMenseLengthDay);
        mIntValueInterval = BaseUtil.getInterValue(mIntervalDay);
        // The flag passed to WomenMenseUtil is true only for PREING, which also resets the detail
        // status to NONE.
        if (mWomenStatus == WomenStatus.PREING) {
            mWomenMenseUtil = new WomenMenseUtil(mMenseLasterDay, mIntValueLength, mIntValueInterval, true);
            mWomenMenseDetailStatus = WomenMenseDetailStatus.NONE;
        } else {
            mWomenMenseUtil = new WomenMenseUtil(mMenseLasterDay, mIntValueLength, mIntValueInterval, false);

        }
            calcDayString(day);
    }


    private void calcDayString(String day) {
        // With no last-period date nothing is computed, and the placeholders and id 0 remain.
        if (!TextUtils.isEmpty(mWomenMenseUtil.getLasterMenseDay())) {
            if (mWomenStatus == WomenStatus.PREING) {
                id = R.drawable.womendetail_period_preing;
                // The day count between the given day and the expected birth date goes in the
                // number slot, with an empty label.
                int stautesNumber = DateUtil.getDiffDaybetweenDate(day, mExpectBirthDay);
                dayStr = "";
                dayNumberStr = stautesNumber + "";
                dayStatusStr = mChildBirthday;
            } else {
                // calcBgid below computes and stores the same detail status again;
                // getMenseStatusStr then reads it.
                mWomenMenseDetailStatus = getMenseStatus(day);
                id = calcBgid(day);

                dayStr = mDay;
                dayStatusStr = getMenseStatusStr();

                if (mWomenStatus == WomenStatus.MENES || mWomenStatus == WomenStatus.MAMAMI) {

                    if (mWomenMenseDetailStatus == WomenMenseDetailStatus.MENSEPERIOD) {
                        int diffMense = mWomenMenseUtil.getDiffMense(day);
                        dayNumberStr = diffMense + "";
                    } else if (mWomenMenseDetailStatus == WomenMenseDetailStatus.SECURITYPERIOD) {
                        // For SECURITYPERIOD the label becomes the "days until next period" text,
                        // and the number is getDiffNextMense plus one.
                        dayStr = mStatusNextMenseStr;
                        int diffNextMense = mWomenMenseUtil.getDiffNextMense(day) + 1;
                        dayNumberStr = diffNextMense + "";
                    } else if (mWomenMenseDetailStatus == WomenMenseDetailStatus.OVULATIIONPERIOD) {
                        int diffOvulation = mWomenMenseUtil.getDiffOvulation(day);
                        dayNumberStr = diffOvulation + "";
                    } else if (mWomenMenseDetailStatus == WomenMenseDetailStatus.OVULATIONDAY) {
                        // On the ovulation day the number slot holds the ovulation-day text and
                        // the status slot holds the ovulation-period text.
                        dayStr = "";
                        dayNumberStr = getMenseStatusStr();
                        dayStatusStr = mMenseStatusOvulation;
                    } else {
                        // NEXTMENSEPERIOD ends up here: label and number are blanked, while the
                        // status slot keeps the fallback text from getMenseStatusStr.
                        dayStr = "";
                        dayNumberStr = "";
                    }
                }

                // For PREREADY the number slot holds a percentage chosen from the ovulation
                // distance; statuses other than MENES, MAMAMI and PREREADY keep the "daynumber"
                // placeholder.
                if(mWomenStatus == WomenStatus.PREREADY){
                    dayStr = mPrereadyTip;
                    dayStatusStr = getMenseStatusStr();
                    dayNumberStr = getPreingreadyPercence(mWomenMenseUtil.getDiffOvulation());
                }
            }
        }

    }

    private int calcBgid(String day) {
        // MENSEPERIOD, NEXTMENSEPERIOD and NONE have no case below, so they all keep this default
        // drawable.
        int i = R.drawable.womendetail_period_mense;
        mWomenMenseDetailStatus = getMenseStatus(day);
        switch (mWomenMenseDetailStatus) {
            case SECURITYPERIOD:
                i = R.drawable.womendetail_period_mense_before;
                break;
            case OVULATIIONPERIOD:
                i = R.drawable.womendetail_period_mense_after;
                break;
            case OVULATIONDAY:
                i = R.drawable.womendetail_ovulation;
                break;
        }
        return i;
    }

    private WomenMenseDetailStatus getMenseStatus(String day) {
        // The checks run in priority order: current period, then next period, then the ovulation
        // window (where the ovulation day itself is told apart), else SECURITYPERIOD. A day that
        // is in both the current period and the ovulation window therefore counts as MENSEPERIOD,
        // and NONE is never returned.
        return mWomenMenseUtil.isCurrentMense(day) ?
                WomenMenseDetailStatus.MENSEPERIOD :
                mWomenMenseUtil.isInNextMense(day) ?
                        WomenMenseDetailStatus.NEXTMENSEPERIOD :
                        mWomenMenseUtil.isInOvlution(day) ?
                                mWomenMenseUtil.isOvulationDay(day) ?
                                        WomenMenseDetailStatus.OVULATIONDAY
                                        : WomenMenseDetailStatus.OVULATIIONPERIOD
                                : WomenMenseDetailStatus.SECURITYPERIOD;
    }

    private String getMenseStatusStr() {
        String s;
        // NEXTMENSEPERIOD has no case and falls to the default, so it shows the SECURITYPERIOD
        // text.
        switch (mWomenMenseDetailStatus) {
            case NONE:
                s = "";
                break;
            case SECURITYPERIOD:
                s = mMenseStatusSecurity;
                break;
            case OVULATIIONPERIOD:
                s = mMenseStatusOvulation;
                break;
            case MENSEPERIOD:
                s = mMenseStatusMenstrual;
                break;
            case OVULATIONDAY:
                s = mMenseStatusOvulationDDay;
                break;
            default:
                s = mMenseStatusSecurity;
        }

        return s;
    }

    private String getPreingreadyPercence(int diffday) {
        String s;
        // Distances 1 to 10 map to fixed strings that rise to "35%" at 5 and fall to "15%" at 10;
        // 0, negative values and anything above 10 give "<1%". For example, 3 gives "25%" and 12
        // gives "<1%".
        switch (diffday) {
            case 1:
                s = "15%";
                break;
            case 2:
                s = "20%";
                break;
            case 3:
                s = "25%";
                break;
            case 4:
                s = "30%";
                break;
            case 5:
                s = "35%";
                break;
            case 6:
                s = "32%";
                break;
            case 7:
                s = "27%";
                break;
            case 8:
                s = "22%";
                break;
            case 9:
                s = "18%";
                break;
            case 10:
                s = "15%";
                break;
            default:
                s = "<1%";
        }
        return s;
    }
    private boolean isConnected(){
        // Stored preference flag; it reads as false when it was never written.
        boolean isConntcted = SpUtil.getBoolean(
                mContext, "ble_is_connect_device_success", false);
        return isConntcted;
    }

    @NonNull
    private String getNotifyMacString() {
        String mac = SpUtil.getString(mContext,"ble_last_connect_address_wonmendetail","");
        // The preference key depends on the last connected address; when no address is stored the
        // key is just "notify_".
        return "notify_"+mac;
    }

    public void openWomenStatus(){
        if(isConnected() && this.womenBean!=null){
            // -1 is the default for a missing key, so the record is sent only when a non-zero
            // value was stored for this device.
            int isOpenNotify = SpUtil.getInt(mContext, getNotifyMacString(), -1);
            if(isOpenNotify != 0 && isOpenNotify != -1){
                Logger.t(TAG).i("打开设置，openWomenStatus="+womenBean.toString());
                WomenHandler womenHandler = new WomenHandler(mContext);
                womenHandler.settingWomenStatus(this.womenBean);
            }
        }
    }

    public void closeWomenStatus(){
        // Logs the stored record, which may be null, before the connection check.
        Logger.t(TAG).i("关闭设置，closeWomenStatus="+womenBean);
        if(isConnected()){
            WomenHandler womenHandler = new WomenHandler(mContext);
            // A new record with status set to 0; it is sent whenever the connected flag is set,
            // whatever the notify setting or the stored record.
            WomenBean wonmenBean = new WomenBean();
            wonmenBean.setWomenstatus(0);
            womenHandler.settingWomenStatus( wonmenBean);
        }
    }
}
