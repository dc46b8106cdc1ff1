/*
 * Lets the user set menstrual period length, cycle interval, last period start day and a
 * prediction toggle, then saves them locally and sends them to the server. initData fills the
 * screen from the stored WomenBean, falling back to 5 days, 28 days and today. Each row's click
 * handler records in mProfileClick which value is being edited and opens a picker popup. The popup
 * calls OnPopClickC, which writes the pick into both the TextView and the matching String field.
 * onSaveClick checks the start day, then stores the bean, posts the same values in
 * updatePersonInfo and closes the screen.
 */
package com.selnomex.jetsportpro1.activity.account;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.activity.callback.OnPopClickCallback;
import com.selnomex.jetsportpro1.httputil.CHttpUtilCommon;
import com.selnomex.jetsportpro1.httputil.bean.TUserBean;
import com.selnomex.jetsportpro1.modle.PopDataBean;
import com.selnomex.jetsportpro1.modle.WomenBean;
import com.selnomex.jetsportpro1.modle.WomenStatus;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.DateUtil;
import com.selnomex.jetsportpro1.util.FragmentWomanStatusUtil;
import com.selnomex.jetsportpro1.util.SpUtil;
import com.selnomex.jetsportpro1.view.PopTime1;
import com.selnomex.jetsportpro1.view.PopTime3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import rx.Subscriber;

public class SettingPerMensesActivity extends BaseActivity implements OnPopClickCallback {

    private static final String TAG = SettingPerMensesActivity.class.getSimpleName();
    private static final String TAG_UMENT = "生理状态界面-女性设置[月经]";
    /**
     * Picker bounds, both inclusive: period length offers 2 to 14 days (13 choices), cycle
     * interval 15 to 100 days (86 choices).
     */
    private static final int MAX_MENSES_LENGTH = 14;
    private static final int MIN_MENSES_LENGTH = 2;
    private static final int MAX_MENSES_INTERVAL = 100;
    private static final int MIN_MENSES_INTERVAL = 15;
    /**
     * Root of the inflated layout; every picker is shown anchored to it.
     */
    View view;
    /**
     * Record loaded in setDefaultValue; null when none is stored, in which case saveWomenVlaue
     * creates one at save time.
     */
    WomenBean wonmenBean;
    /**
     * Which value the open picker edits; OnPopClickC reads it to route the picked values.
     */
    ProfileClick mProfileClick;
    // 生理期长度
    @BindView(R.id.setting_content_menses_lenght) TextView mMensesLengthTv;
    // 生理间隔
    @BindView(R.id.setting_content_menses_interval) TextView mMensesIntevalTv;
    // 生理期起始日
    @BindView(R.id.setting_content_menses_laster) TextView mMensesLasterTv;
    // 安全期开关布局
    @BindView(R.id.setting_menses_toggle_layout) RelativeLayout mPredictionToggle;
    // 起始日期按钮
    @BindView(R.id.setting_menses_laster) RelativeLayout mMenesLasterMenesDay;
    // 安全期开关
    @BindView(R.id.setting_menses_toggle) ToggleButton mMenseToggle;
    // 生理信息显示
    @BindView(R.id.menses_button_show) TextView mMensesShowTv;
    /**
     * A new popup is built on every click, so these hold only the most recent one of each kind.
     */
    PopTime1 mPopMenseLength;
    PopTime1 mPopMenseInterval;
    PopTime3 mPopMenseLaster;
    @BindString(R.string.settingmense_canont_overtoday) String mCannotOverToday;
    @BindString(R.string.head_title_menes) String mStrHeadTitle;
    private Context mContext = this;
    /**
     * Working copies of the three values; these, not the TextViews, are what gets saved and sent.
     */
    String menseLengthValue;
    String menseIntervalValue;
    String menseLasterValue = DateUtil.getToday();

    /**
     * Status to save, taken from the launching Intent; the stored record's own status only decides
     * which rows are visible.
     */
    int womenStatusValue = 0;

    @Override
    public View initVew() {
        // Inflated with a null parent; the returned view is kept as the popup anchor.
        view = LayoutInflater.from(this).inflate(R.layout.activity_setting_perinfo_women_menses, null);
        return view;
    }

    @Override
    public void initData() {
        initHeadView();
        setDefaultValue();
    }

    private void initHeadView() {
        int color = getResources().getColor(R.color.app_color_helper_women);
        // mHeadLayout, baseHeadTv and baseImgRight belong to BaseActivity; INVISIBLE hides the
        // right image but keeps its space in the header.
        mHeadLayout.setBackgroundColor(color);
        baseHeadTv.setText(mStrHeadTitle);
        baseImgRight.setVisibility(View.INVISIBLE);
    }

    private void setDefaultValue() {

        // Without the extra, the status defaults to MENES.
        womenStatusValue = getIntent().getIntExtra("womenstatusvalue", WomenStatus.MENES.getValue());
        // These defaults stay for any value the stored record leaves null or empty, since
        // TextUtils.isEmpty treats both alike.
        menseLengthValue = "5";
        menseIntervalValue = "28";
        menseLasterValue = DateUtil.getToday();

        wonmenBean = SqlHelperUtil.getInstance(mContext).getWomen();
        if (wonmenBean != null) {

            String menseLength = wonmenBean.getMenseLength();
            if (!TextUtils.isEmpty(menseLength)) {
                menseLengthValue = menseLength;
            }
            String menesInterval = wonmenBean.getMenesInterval();
            if (!TextUtils.isEmpty(menesInterval)) {
                menseIntervalValue = menesInterval;
            }
            String meneslasterday = wonmenBean.getMeneslasterday();
            if (!TextUtils.isEmpty(meneslasterday)) {
                menseLasterValue = meneslasterday;
            }
            // The toggle is only set from a stored record; with none it keeps its state from the
            // layout.
            mMenseToggle.setChecked(wonmenBean.isMenesprediction());

            //计算现在状态
            if (wonmenBean.getWomenstatus() == WomenStatus.MENES.getValue() || wonmenBean.getWomenstatus() == WomenStatus.PREREADY.getValue() || wonmenBean.getWomenstatus() == WomenStatus.MAMAMI.getValue() || wonmenBean.getWomenstatus() == WomenStatus.PREING.getValue()) {
                // For MENES, PREREADY, MAMAMI or PREING the prediction toggle row is shown and the
                // start-day row hidden; any other stored status, or no record at all, does the
                // reverse.
                mPredictionToggle.setVisibility(View.VISIBLE);
                mMenesLasterMenesDay.setVisibility(View.GONE);
            } else {
                mPredictionToggle.setVisibility(View.GONE);
                mMenesLasterMenesDay.setVisibility(View.VISIBLE);
            }

        } else {
            mPredictionToggle.setVisibility(View.GONE);
            mMenesLasterMenesDay.setVisibility(View.VISIBLE);
        }
        // The TextViews are filled only after every fallback is settled, so they show exactly what
        // an unchanged save would write.
        setTexView();

    }

    private void setTexView() {

        mMensesLengthTv.setText(menseLengthValue);
        mMensesIntevalTv.setText(menseIntervalValue);
        mMensesLasterTv.setText(menseLasterValue);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also passes this screen's label to BaseActivity's two-argument onResume; onPause does
        // the same with its own overload.
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }

    // 点击事件
    @OnClick(R.id.setting_menses_length) public void changeMenseLength() {

        mProfileClick = ProfileClick.MENSESLENGTH;
        // mProfileClick is set before the popup appears, so its callback lands in the length
        // branch of OnPopClickC.
        mPopMenseLength = new PopTime1(mContext, "MenseLength", getMensesLengthPopData(), this);
        mPopMenseLength.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @OnClick(R.id.setting_menses_interval) public void changeMenseInterval() {

        mProfileClick = ProfileClick.MENSESINTERVAL;
        mPopMenseInterval = new PopTime1(mContext, "mensesinterval", getMensesIntervalPopData(), this);
        mPopMenseInterval.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    @OnClick(R.id.setting_menses_laster) public void changeMenseLaster() {

        mProfileClick = ProfileClick.MENSESLASTER;
        // The current start day is read back from its TextView and split, so the date picker opens
        // on the shown date.
        String[] mensesLasterDay = getBirthdayString(mMensesLasterTv.getText().toString().trim());
        mPopMenseLaster = new PopTime3(mContext, "mensesLaster", mensesLasterDay, this);
        mPopMenseLaster.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Splits at fixed positions: characters 0-3 become the year, 5-6 the month and 8-9 the day, so
     * a yyyy-MM-dd shaped string is expected. Input shorter than 10 characters is replaced by
     * DateUtil.getToday() first; characters past the tenth are ignored.
     */
    private String[] getBirthdayString(String birthday) {

        String[] birthdays = {"1895", "01", "05"};
        if (birthday.length() < 10) {
            birthday = DateUtil.getToday();
        }
        birthdays[0] = birthday.substring(0, 4);
        birthdays[1] = birthday.substring(5, 7);
        birthdays[2] = birthday.substring(8, 10);

        return birthdays;
    }

    private List<PopDataBean> getMensesLengthPopData() {

        List<PopDataBean> dataBeen = new ArrayList<>();
        List<String> heightDataList = new ArrayList<>();
        // Builds "2" through "14" as strings, one entry per whole day.
        for (int i = MIN_MENSES_LENGTH; i <= MAX_MENSES_LENGTH; i++) {
            heightDataList.add("" + i);
        }
        // One column only, paired with the current value; OnPopClickC reads just pickvalue[0] for
        // this picker.
        PopDataBean hourPop = new PopDataBean(menseLengthValue, heightDataList);
        dataBeen.add(hourPop);
        return dataBeen;
    }

    private List<PopDataBean> getMensesIntervalPopData() {

        List<PopDataBean> dataBeen = new ArrayList<>();
        List<String> dataList = new ArrayList<>();
        // Builds "15" through "100", one entry per day of cycle length.
        for (int i = MIN_MENSES_INTERVAL; i <= MAX_MENSES_INTERVAL; i++) {
            dataList.add("" + i);
        }
        PopDataBean hourPop = new PopDataBean(menseIntervalValue, dataList);
        dataBeen.add(hourPop);
        return dataBeen;
    }

    @Override
    public void OnPopClickC(String[] pickvalue) {

        // Switching on a null mProfileClick would throw, so a popup may only call back after one
        // of the click handlers has set it.
        switch (mProfileClick) {
            case MENSESLENGTH:
                mMensesLengthTv.setText(pickvalue[0]);
                menseLengthValue = pickvalue[0];
                break;
            case MENSESINTERVAL:
                mMensesIntevalTv.setText(pickvalue[0]);
                menseIntervalValue = pickvalue[0];
                break;
            case MENSESLASTER:
                // The three date parts are joined with "-", the same layout getBirthdayString
                // splits by position.
                mMensesLasterTv.setText(pickvalue[0] + "-" + pickvalue[1] + "-" + pickvalue[2]);
                menseLasterValue = pickvalue[0] + "-" + pickvalue[1] + "-" + pickvalue[2];
                break;
            default:
                break;
        }

    }

    @OnClick(R.id.menses_button_save) public void onSaveClick() {

        int diff = DateUtil.getDiffDaybetweenDate(DateUtil.getToday(), menseLasterValue);
        // A positive difference between today and the chosen start day blocks the save and only
        // shows the warning; nothing is stored or sent.
        if (diff > 0) {
            Toast.makeText(mContext, mCannotOverToday, Toast.LENGTH_SHORT).show();
        } else {
            // saveWomenVlaue runs first because it creates wonmenBean when none was stored, and
            // updatePersonInfo reads every value from that bean.
            saveWomenVlaue();
            updatePersonInfo(wonmenBean);
            finish();
        }
    }

    private void saveWomenVlaue() {

        if (wonmenBean == null) {
            wonmenBean = new WomenBean();
            // A new record takes the account name from shared preferences, or "" if none is saved.
            wonmenBean.setAccount(SpUtil.getString(mContext, "info_account_name", ""));
        }
        wonmenBean.setWomenstatus(womenStatusValue);
        wonmenBean.setMenseLength(menseLengthValue);
        wonmenBean.setMenesInterval(menseIntervalValue);
        wonmenBean.setMeneslasterday(menseLasterValue);
        // The toggle is read directly here, since picks from the popups never touch it.
        wonmenBean.setMenesprediction(mMenseToggle.isChecked());
        wonmenBean.save();
        new FragmentWomanStatusUtil(mContext).openWomenStatus();
    }

    // Http
    private void updatePersonInfo(WomenBean wonmenBean) {

        // Only onNext does anything, and that is a log line; completion and errors have empty
        // bodies, so the user is not told how the request ended.
        Subscriber<Response<TUserBean>> subscriber = new Subscriber<Response<TUserBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Response<TUserBean> tUserBeanResponse) {
                Logger.t(TAG).i("更新女性资料-MENES、PREREADY");

            }
        };
        Map<String, String> map = new HashMap<>();
        // StageOfLife is "1" for MENES and "2" for PREREADY; any other status leaves the key out
        // of the map.
        if (womenStatusValue == WomenStatus.MENES.getValue()) { // 说明是月经
            map.put("StageOfLife", "1");
        } else if (womenStatusValue == WomenStatus.PREREADY.getValue()) {// 说明是孕前准备
            map.put("StageOfLife", "2");
        }
        //末次经期
        map.put("LastMenstrualDate", wonmenBean.getMeneslasterday());
        //经期长度
        map.put("MenstrualLength", wonmenBean.getMenseLength());
        //当前经期长度
        map.put("currentMenstrualLength", wonmenBean.getMenseLength());
        //月经周期
        map.put("MenstrualCycle", wonmenBean.getMenesInterval());
        //预产日期
        map.put("ExpectedDateOfChild", "0");
        // The child fields are all sent as "0", together with ExpectedDateOfChild above.
        map.put("ChildSex", "0");
        map.put("ChildBirth", "0");

        // Period length is sent under both MenstrualLength and currentMenstrualLength.
        CHttpUtilCommon.getInstance().updatePersonInfo(map, subscriber);
    }

    /**
     * Builds a summary from offsets in days after lasterMenseDay. With length 5 and interval 28:
     * period days 0 to 4, ovulation day 14 (28 - 14), ovulation window days 9 to 18 (14 - 5 to 14
     * + 4), next period day 28.
     */
    private void getMenseStatus(String lasterMenseDay, int lengthDay, int intervalDay) {

        StringBuffer sb = new StringBuffer();
        sb.append("上次经期日=" + lasterMenseDay);
        sb.append("\n");
        sb.append("经期期间=" + DateUtil.getOffsetDate(lasterMenseDay, 0) + "到" + DateUtil.getOffsetDate(lasterMenseDay, lengthDay - 1));
        sb.append("\n");
        sb.append("排卵日=" + DateUtil.getOffsetDate(lasterMenseDay, intervalDay - 14));
        sb.append("\n");
        sb.append("排卵期间=" + DateUtil.getOffsetDate(lasterMenseDay, intervalDay - 14 - 5) + "到" + DateUtil.getOffsetDate(lasterMenseDay, intervalDay - 14 + 4));
        sb.append("\n");
        sb.append("下次经期日=" + DateUtil.getOffsetDate(lasterMenseDay, intervalDay));
        sb.append("\n");

        mMensesShowTv.setText(sb.toString());

    }

    /**
     * Names which picker is open; this screen sets only the three menses values.
     */
    enum ProfileClick {
        GENDAR, BIRTHDAY,
        MENSESLENGTH, MENSESINTERVAL, MENSESLASTER
    }
}
