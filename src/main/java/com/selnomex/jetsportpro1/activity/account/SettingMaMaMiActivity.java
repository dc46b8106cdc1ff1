/*
 * Lets a user in the mamami (post-birth) state edit the baby's gender and birthday plus menses
 * length, interval and last date, saves them locally and pushes them to the server. initData shows
 * defaults overlaid with the stored WomenBean, each row click records which field is being edited
 * in mProfileClick and opens a picker, and the shared OnPopClickC callback writes the pick back to
 * both the text view and its backing string. Saving validates the dates, writes the bean,
 * refreshes the woman-status view, sends an update request and closes the screen.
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

/**
 * 女性个人信息设置，妈咪状态
 */

public class SettingMaMaMiActivity extends BaseActivity implements OnPopClickCallback {

    private static final String TAG = SettingMaMaMiActivity.class.getSimpleName();

    private static final String TAG_UMENT = "生理状态界面-女性设置[妈咪]";
    /**
     * Bounds, inclusive, of the menses-length picker: 2 to 14 gives 13 choices.
     */
    private static final int MIN_MENSES_LENGTH = 2;
    private static final int MAX_MENSES_LENGTH = 14;
    /**
     * Bounds, inclusive, of the menses-interval picker: 15 to 100 gives 86 choices.
     */
    private static final int MIN_MENSES_INTERVAL = 15;
    private static final int MAX_MENSES_INTERVAL = 100;
    @BindView(R.id.setting_mamami_content_bady_gendar)
    TextView mBabyGendarTv;
    @BindView(R.id.setting_mamami_content_bady_birthday)
    TextView mBabyBirthdayTv;
    @BindView(R.id.setting_mamami_content_menses_lenght)
    TextView mMensesLengthTv;
    @BindView(R.id.setting_mamami_content_menses_interval)
    TextView mMensesIntevalTv;
    @BindView(R.id.setting_mamami_content_menses_laster)
    TextView mMensesLasterTv;

    @BindView(R.id.setting_mamami_toggle)
    ToggleButton mMamamiToggle;
    @BindView(R.id.setting_mamami_toggle_layout)
    RelativeLayout mPredictionToggle;
    @BindView(R.id.setting_mamami_menses_laster)
    RelativeLayout mMamamiLasterMenesDay;

    @BindString(R.string.profile_sex_f)
    String mStrsexF;
    @BindString(R.string.profile_sex_m)
    String mStrsexM;
    @BindString(R.string.profile_pop_sex)
    String mStrpopsex;
    @BindString(R.string.head_title_mamami)
    String mStrHeadTitle;
    @BindString(R.string.settingmense_canont_overtoday)
    String mCannotOverToday;
    @BindString(R.string.womendetail_furture)
    String mFurture;

    /**
     * Pickers are rebuilt on every click, so each one opens with the current value as its
     * selection.
     */
    PopTime1 mPopBabyGendar;
    PopTime3 mPopBabyBirthday;
    PopTime1 mPopMenseLength, mPopMenseInterval;
    PopTime3 mPopMenseLaster;

    View view;
    private Context mContext = this;

    WomenBean wonmenBean;

    /**
     * These strings mirror the text views and are what onSaveClick validates and saves;
     * menseLasterValue's initial value is always replaced in setDefaultValue.
     */
    String babySexValue,
            babyBirthdayValue,
            menseLengthValue,
            menseIntervalValue,
            menseLasterValue = DateUtil.getToday();

    /**
     * Set by each row's click handler before its picker opens; OnPopClickC switches on it to know
     * which field the pick belongs to.
     */
    ProfileClick mProfileClick;

    @Override
    public View initVew() {
        view = LayoutInflater.from(this).inflate(R.layout.activity_setting_perinfo_women_mamami,
                null);
        return view;
    }

    @Override
    public void initData() {
        // The title must be set up before the defaults are filled in.
        initHeadView();

        setDefaultValue();
    }

    private void initHeadView() {
        baseHeadTv.setText(mStrHeadTitle);
        baseImgRight.setVisibility(View.INVISIBLE);
        int color = getResources().getColor(R.color.app_color_helper_women);
        mHeadLayout.setBackgroundColor(color);
    }

    /**
     * Starts from fixed defaults (male, birthday today, length 5, interval 28, last menses 280
     * days before today), then overlays whichever stored values apply to the saved status.
     */
    private void setDefaultValue() {
        babySexValue = mStrsexM;
        babyBirthdayValue = DateUtil.getToday();
        menseLengthValue = "5";
        menseIntervalValue = "28";
        // The offset is taken from babyBirthdayValue, which was set to today on the line above.
        menseLasterValue = DateUtil.getOffsetDate(babyBirthdayValue, -280);

        wonmenBean = SqlHelperUtil.getInstance(mContext).getWomen();
        if (wonmenBean != null) {
            // For the menses and pregnancy-ready states only the menses fields are copied; the
            // baby fields keep their defaults.
            if (wonmenBean.getWomenstatus() == WomenStatus.MENES.getValue() || wonmenBean
                    .getWomenstatus() == WomenStatus.PREREADY.getValue()) {
                String menseLength = wonmenBean.getMenseLength();
                // Empty stored values are skipped, so a blank field falls back to the default
                // rather than clearing it.
                if (!TextUtils.isEmpty(menseLength)) menseLengthValue = menseLength;

                String menesInterval = wonmenBean.getMenesInterval();
                if (!TextUtils.isEmpty(menesInterval)) menseIntervalValue = menesInterval;

                String meneslasterday = wonmenBean.getMeneslasterday();
                if (!TextUtils.isEmpty(meneslasterday)) menseLasterValue = meneslasterday;

                mMamamiToggle.setChecked(wonmenBean.isMenesprediction());
                mPredictionToggle.setVisibility(View.VISIBLE);
                mMamamiLasterMenesDay.setVisibility(View.GONE);
            } else if (wonmenBean.getWomenstatus() == WomenStatus.MAMAMI.getValue()) {
                String babygender = wonmenBean.getBabygender();
                if (!TextUtils.isEmpty(babygender)) {
                    // Only the exact code "F" maps to female; any other non-empty code shows male.
                    if (babygender.equals("F")) {
                        babySexValue = mStrsexF;
                    } else {
                        babySexValue = mStrsexM;
                    }
                }

                String babybirthday = wonmenBean.getBabybirthday();
                if (!TextUtils.isEmpty(babybirthday)) babyBirthdayValue = babybirthday;

                String menseLength = wonmenBean.getMenseLength();
                if (!TextUtils.isEmpty(menseLength)) menseLengthValue = menseLength;

                String menesInterval = wonmenBean.getMenesInterval();
                if (!TextUtils.isEmpty(menesInterval)) menseIntervalValue = menesInterval;

                String meneslasterday = wonmenBean.getMeneslasterday();
                if (!TextUtils.isEmpty(meneslasterday)) menseLasterValue = meneslasterday;

                mMamamiToggle.setChecked(wonmenBean.isMenesprediction());
                mPredictionToggle.setVisibility(View.VISIBLE);
                mMamamiLasterMenesDay.setVisibility(View.GONE);
            } else if (wonmenBean.getWomenstatus() == WomenStatus.PREING.getValue()) {
                // Unlike the other branches, this takes the stored last-menses date with no
                // emptiness check.
                menseLasterValue = wonmenBean.getMeneslasterday();
                mPredictionToggle.setVisibility(View.VISIBLE);
                mMamamiLasterMenesDay.setVisibility(View.GONE);
            } else {
                // With no stored status, or one not matched above, prediction starts on, its
                // toggle row is hidden and the last-menses row is shown instead.
                mMamamiToggle.setChecked(true);
                mPredictionToggle.setVisibility(View.GONE);
                mMamamiLasterMenesDay.setVisibility(View.VISIBLE);
            }

        } else {
            mMamamiToggle.setChecked(true);
            mPredictionToggle.setVisibility(View.GONE);
            mMamamiLasterMenesDay.setVisibility(View.VISIBLE);
        }

        // The text views are filled only after every branch has settled the values, so they always
        // match the backing strings.
        mBabyGendarTv.setText(babySexValue);
        mBabyBirthdayTv.setText(babyBirthdayValue);
        mMensesLengthTv.setText(menseLengthValue);
        mMensesIntevalTv.setText(menseIntervalValue);
        mMensesLasterTv.setText(menseLasterValue);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes this page's label to BaseActivity's overload of the same name.
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }

    //region ### 宝宝性别选择

    @OnClick(R.id.setting_mamami_content_bady_gendar)
    public void changeGendar() {
        mProfileClick = ProfileClick.GENDAR;
        // Female is listed first and the current gender is passed as the selection.
        mPopBabyGendar = new PopTime1(mContext, mStrpopsex, getSexPopData(), this);
        mPopBabyGendar.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //endregion

    //region ### 出生日期

    @OnClick(R.id.setting_mamami_content_bady_birthday)
    public void changeBirthday() {
        mProfileClick = ProfileClick.BIRTHDAY;
        // The picker starts from the date currently shown, split into year, month and day.
        String[] birthdays = getBirthdayString(mBabyBirthdayTv.getText().toString().trim());
        mPopBabyBirthday = new PopTime3(mContext, "birthday", birthdays, this);
        mPopBabyBirthday.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //endregion

    //region ### 月经长度

    @OnClick(R.id.setting_mamami_content_menses_lenght)
    public void changeMenseLength() {
        mProfileClick = ProfileClick.MENSESLENGTH;
        mPopMenseLength = new PopTime1(mContext, "MenseLength", getMensesLengthPopData(), this);
        mPopMenseLength.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //endregion

    //region ### 月经周期

    @OnClick(R.id.setting_mamami_content_menses_interval)
    public void changeMenseInterval() {
        mProfileClick = ProfileClick.MENSESINTERVAL;
        mPopMenseInterval = new PopTime1(mContext, "mensesinterval", getMensesIntervalPopData(),
                this);
        mPopMenseInterval.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //endregion

    //region ### 最后一次月经时间

    @OnClick(R.id.setting_mamami_content_menses_laster)
    public void changeMenseLaster() {
        mProfileClick = ProfileClick.MENSESLASTER;
        String[] mensesLasterDay =
                getBirthdayString(mMensesLasterTv.getText().toString().trim());
        mPopMenseLaster = new PopTime3(mContext, "mensesLaster", mensesLasterDay, this);
        mPopMenseLaster.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //endregion

    //region ### popupwindow数据获取

    private String[] getBirthdayString(String birthday) {
        // Splits a "yyyy-MM-dd" string into its three parts; anything shorter than 10 characters
        // is replaced by today, so the initial array entries are always overwritten.
        String[] birthdays = {"1895", "01", "05"};
        if (birthday.length() < 10) {
            birthday = DateUtil.getToday();
        }
        birthdays[0] = birthday.substring(0, 4);
        birthdays[1] = birthday.substring(5, 7);
        birthdays[2] = birthday.substring(8, 10);

        return birthdays;
    }

    private List<PopDataBean> getSexPopData() {
        List<PopDataBean> dataBeen = new ArrayList<PopDataBean>();
        List<String> days = new ArrayList<String>();
        days.add(mStrsexF);
        days.add(mStrsexM);
        PopDataBean hourPop = new PopDataBean(babySexValue, days);
        dataBeen.add(hourPop);
        return dataBeen;
    }

    private List<PopDataBean> getMensesLengthPopData() {
        List<PopDataBean> dataBeen = new ArrayList<PopDataBean>();
        List<String> heightDataList = new ArrayList<String>();
        // Values are added as strings because the picker and the text views work with text.
        for (int i = MIN_MENSES_LENGTH; i <= MAX_MENSES_LENGTH; i++) {
            heightDataList.add(i + "");
        }
        PopDataBean hourPop = new PopDataBean(menseLengthValue, heightDataList);
        dataBeen.add(hourPop);
        return dataBeen;
    }

    private List<PopDataBean> getMensesIntervalPopData() {
        List<PopDataBean> dataBeen = new ArrayList<PopDataBean>();
        List<String> dataList = new ArrayList<String>();
        for (int i = MIN_MENSES_INTERVAL; i <= MAX_MENSES_INTERVAL; i++) {
            dataList.add(i + "");
        }
        PopDataBean hourPop = new PopDataBean(menseIntervalValue, dataList);
        dataBeen.add(hourPop);
        return dataBeen;
    }

    /**
     * 弹窗选择回调
     */
    @Override
    public void OnPopClickC(String[] pickvalue) {
        // Date pickers return year, month and day in pickvalue[0..2], which are joined with "-";
        // the single-list pickers use only pickvalue[0].
        switch (mProfileClick) {
            case BIRTHDAY:
                mBabyBirthdayTv
                        .setText(pickvalue[0] + "-" + pickvalue[1] + "-" + pickvalue[2]);
                babyBirthdayValue = pickvalue[0] + "-" + pickvalue[1] + "-" + pickvalue[2];
                // The result is ignored here: a rejected birthday still stays on screen with only
                // a message, and onSaveClick checks it again.
                isDayVailt(babyBirthdayValue);
                break;
            case GENDAR:
                mBabyGendarTv.setText(pickvalue[0]);
                babySexValue = pickvalue[0];
                break;

            case MENSESLENGTH:
                mMensesLengthTv.setText(pickvalue[0]);
                menseLengthValue = pickvalue[0];
                break;

            case MENSESINTERVAL:
                mMensesIntevalTv.setText(pickvalue[0]);
                menseIntervalValue = pickvalue[0];
                break;

            case MENSESLASTER:
                mMensesLasterTv.setText(pickvalue[0] + "-" + pickvalue[1]
                        + "-" + pickvalue[2]);
                menseLasterValue = pickvalue[0] + "-" + pickvalue[1] + "-" + pickvalue[2];
                break;

            default:
                break;
        }
    }

    /**
     * Shows the mFurture message and returns false when the day difference from today to the given
     * date is positive; zero or negative returns true.
     */
    private boolean isDayVailt(String babyBirthday) {
        boolean flag = false;
        String mToday = DateUtil.getToday();
        if (DateUtil.getDiffDaybetweenDate(mToday, babyBirthday) > 0) {
            Toast.makeText(mContext, mFurture, Toast.LENGTH_SHORT).show();
        } else {
            flag = true;
        }
        return flag;
    }

    enum ProfileClick {
        GENDAR, BIRTHDAY, MENSESLENGTH, MENSESINTERVAL, MENSESLASTER
    }

    //endregion

    //region ### 保存信息

    @OnClick(R.id.setting_layout_save)
    public void onSaveClick() {
        // A last-menses date with a difference of zero or more is rejected, so the same day as
        // today is refused here, while the birthday check accepts it.
        int diff = DateUtil.getDiffDaybetweenDate(DateUtil.getToday(), menseLasterValue);
        if (diff >= 0) {
            Toast.makeText(mContext, mCannotOverToday, Toast.LENGTH_SHORT).show();
        } else {
            if (isDayVailt(babyBirthdayValue)) {
                // Saving comes first because it creates wonmenBean when none was stored, and the
                // update below reads its fields.
                saveWomenVlaue();
                updatePersonInfo(wonmenBean);
                // The screen closes right after the request is sent, without waiting for its
                // result.
                finish();
            }
        }
    }

    /**
     * Creates a bean for the account name kept in SpUtil if none was loaded, then stores every
     * edited field and the prediction toggle under the mamami status.
     */
    private void saveWomenVlaue() {
        if (wonmenBean == null) {
            wonmenBean = new WomenBean();
            wonmenBean.setAccount(SpUtil.getString(mContext, "info_account_name", ""));
        }
        wonmenBean.setWomenstatus(WomenStatus.MAMAMI.getValue());
        wonmenBean.setBabybirthday(babyBirthdayValue);
        // The gender is saved as "F" only when it equals the female label; any other value is
        // saved as "M".
        if (babySexValue.equals(mStrsexF)) {
            wonmenBean.setBabygender("F");
        } else {
            wonmenBean.setBabygender("M");
        }
        wonmenBean.setMenseLength(menseLengthValue);
        wonmenBean.setMenesInterval(menseIntervalValue);
        wonmenBean.setMeneslasterday(menseLasterValue);
        wonmenBean.setMenesprediction(mMamamiToggle.isChecked());
        wonmenBean.save();

        // Runs after save() so the status view is refreshed from the values just written.
        new FragmentWomanStatusUtil(mContext).openWomenStatus();
    }

    /**
     * 同步女性个人信息
     */
    private void updatePersonInfo(WomenBean wonmenBean) {
        // Completion and errors are ignored; a successful response is only logged, so a failed
        // sync leaves the local save in place with no message.
        Subscriber<Response<TUserBean>> subscriber =
                new Subscriber<Response<TUserBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Response<TUserBean> tUserBeanResponse) {
                        Logger.t(TAG).i("更新女性资料-Mamali");
                    }
                };

        Map<String, String> map = new HashMap<>();
        // The stage and expected-child values are sent as fixed strings for this state.
        map.put("StageOfLife", "4");
        map.put("LastMenstrualDate", wonmenBean.getMeneslasterday());
        map.put("MenstrualLength", wonmenBean.getMenseLength());
        // Both menstrual-length keys carry the same stored length.
        map.put("currentMenstrualLength", wonmenBean.getMenseLength());
        map.put("MenstrualCycle", wonmenBean.getMenesInterval());
        map.put("ExpectedDateOfChild", "0");
        map.put("ChildSex", wonmenBean.getBabygender());
        map.put("ChildBirth", wonmenBean.getBabybirthday());

        CHttpUtilCommon.getInstance().updatePersonInfo(map, subscriber);
    }

    //endregion
}
