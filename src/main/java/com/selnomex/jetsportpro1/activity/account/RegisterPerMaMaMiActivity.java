/*
 * Collects a new mother's data during registration: the baby's gender and birth date, plus menses
 * length, cycle interval and the date stored as the last menses day, each edited through a bottom
 * popup. Each open handler records in mProfileClick which field it is editing. The shared
 * OnPopClickC callback uses that value to write the picked result to both the label and the
 * matching field. The next button checks that neither date lies after today, saves the values into
 * the women record with status MAMAMI, and opens RegisterPerDataActivity with the sex, born and
 * skin extras this screen received.
 */
package com.selnomex.jetsportpro1.activity.account;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.activity.callback.OnPopClickCallback;
import com.selnomex.jetsportpro1.modle.PopDataBean;
import com.selnomex.jetsportpro1.modle.WomenBean;
import com.selnomex.jetsportpro1.modle.WomenStatus;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.DateUtil;
import com.selnomex.jetsportpro1.view.PopTime1;
import com.selnomex.jetsportpro1.view.PopTime3;

import java.util.ArrayList;
import java.util.List;

public class RegisterPerMaMaMiActivity extends BaseActivity implements OnPopClickCallback {

    private static final String TAG_UMENT = "注册个人信息设置界面-女性设置[妈咪]";
    private static final String TAG = RegisterPerMaMaMiActivity.class.getSimpleName();
    //宝宝-性别
    @BindView(R.id.mamami_content_bady_gendar)
    TextView mBabyGendarTv;
    //宝宝-生日
    @BindView(R.id.mamami_content_bady_birthday)
    TextView mBabyBirthdayTv;
    //月经-期长
    @BindView(R.id.mamami_content_menses_lenght)
    TextView mMensesLengthTv;
    //月经-周期
    @BindView(R.id.mamami_content_menses_interval)
    TextView mMensesIntevalTv;
    //月经-初潮
    @BindView(R.id.mamami_content_menses_laster)
    TextView mMensesLasterTv;
    //---------POPVIEW---------------------------------
    PopTime1 mPopBabyGendar;//宝宝-性别
    PopTime3 mPopBabyBirthday;//宝宝-生日
    PopTime1 mPopMenseLength;//月经-期长
    PopTime1 mPopMenseInterval;//月经-周期
    PopTime3 mPopMenseLaster;//月经-初潮
    //持有跳转的View
    View view;
    @BindString(R.string.settingmense_canont_overtoday)
    String mCannotOverToday;
    @BindString(R.string.womendetail_furture)
    String mFurture;
    /*存储宝宝信息*/
    String babySexValue;//宝宝-性别
    String babyBirthdayValue;//宝宝-生日
    String menseLengthValue;//月经-期长
    String menseIntervalValue;//月经-周期
    String menseLasterValue = DateUtil.getToday();//月经-初潮
    /*上一界面的值*/
    private String bornValue;
    private String sexValue;
    private int skinValue;
    private Context mContext = this;
    @BindString(R.string.head_title_mamami)
    String mStrHeadTitle;     //标题
    @BindString(R.string.profile_pop_sex)
    String mStrpopsex;
    @BindString(R.string.profile_sex_f)
    String mStrsexF;
    @BindString(R.string.profile_sex_m)
    String mStrsexM;
    ProfileClick mProfileClick;
    /**
     * The length popup offers 2 to 14 days (13 entries) and the interval popup 15 to 100 days (86
     * entries); the defaults 5 and 28 fall inside both ranges.
     */
    private static final int MIN_MENSES_LENGTH = 2;
    private static final int MAX_MENSES_LENGTH = 14;
    private static final int MIN_MENSES_INTERVAL = 15;
    private static final int MAX_MENSES_INTERVAL = 100;;

    @Override
    public View initVew() {
        // The inflated root is kept in view because every popup is anchored to it in
        // showAtLocation.
        view = LayoutInflater.from(this).inflate(R.layout.activity_register_perinfo_women_mamami, null);
        return view;
    }

    @Override
    public void initData() {
        initHeadView();
        getIntentData();
        // Defaults are set after getIntentData and before any popup can open, since the popups
        // start from the stored fields and labels.
        setDefaultValue();
    }

    private void getIntentData() {
        bornValue = getIntent().getStringExtra("registerinfo_person_born");
        sexValue = getIntent().getStringExtra("registerinfo_person_sex");
        skinValue = getIntent().getIntExtra("registerinfo_person_skincolor", 0);
    }

    private void initHeadView() {
        baseHeadTv.setText(mStrHeadTitle);
        baseImgRight.setVisibility(View.INVISIBLE);

        int color = getResources().getColor(R.color.app_color_helper_women);
        mHeadLayout.setBackgroundColor(color);
    }

    private void setDefaultValue() {
        // The baby gender is stored as the localized display text, not as "M"/"F"; saveWomenVlaue
        // converts it later.
        babySexValue = mStrsexM;
        babyBirthdayValue = DateUtil.getToday();
        menseLengthValue = "5"; //月经-期长
        menseIntervalValue = "28";
        menseLasterValue = DateUtil.getToday();;//初潮默认今天

        mBabyGendarTv.setText(babySexValue);
        mBabyBirthdayTv.setText(babyBirthdayValue);
        mMensesLengthTv.setText(menseLengthValue);
        mMensesIntevalTv.setText(menseIntervalValue);
        mMensesLasterTv.setText(menseLasterValue);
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

    /*获取宝宝性别*/
    @OnClick(R.id.mamami_layout_baby_gendar_show)
    public void changeGendar() {
        mProfileClick = ProfileClick.GENDAR;
        // A new popup is built on every click from the current babySexValue, so reopening it
        // reflects the last choice.
        mPopBabyGendar = new PopTime1(mContext, mStrpopsex, getSexPopData(), this);
        mPopBabyGendar.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    /*获取宝宝出生日期*/
    @OnClick(R.id.mamami_layout_bady_birthday_show)
    public void changeBirthday() {
        mProfileClick = ProfileClick.BIRTHDAY;
        // The date popups start from the label's text rather than from the field, split into year,
        // month and day.
        String[] birthdays = getBirthdayString(mBabyBirthdayTv.getText().toString().trim());
        mPopBabyBirthday = new PopTime3(mContext, "birthday", birthdays, this);
        mPopBabyBirthday.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /*获取月经持续时长*/
    @OnClick(R.id.mamami_layout_menses_length_show)
    public void changeMenseLength() {
        mProfileClick = ProfileClick.MENSESLENGTH;
        mPopMenseLength = new PopTime1(mContext, "MenseLength", getMensesLengthPopData(), this);
        mPopMenseLength.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /*获取月经周期*/
    @OnClick(R.id.mamami_layout_menses_interval_show)
    public void changeMenseInterval() {
        mProfileClick = ProfileClick.MENSESINTERVAL;
        mPopMenseInterval = new PopTime1(mContext, "mensesinterval", getMensesIntervalPopData(), this);
        mPopMenseInterval.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /*获取月经初潮*/
    @OnClick(R.id.mamami_layout_menses_laster_show)
    public void changeMenseLaster() {
        mProfileClick = ProfileClick.MENSESLASTER;
        String[] mensesLasterDay = getBirthdayString(mMensesLasterTv.getText().toString().trim());
        mPopMenseLaster = new PopTime3(mContext, "mensesLaster", mensesLasterDay, this);
        mPopMenseLaster.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Expects "yyyy-MM-dd" text and slices fixed positions, e.g. "1990-10-10" gives
     * {"1990","10","10"}. Text shorter than 10 characters falls back to today's date from
     * DateUtil, and the initial array contents are always overwritten.
     */
    private String[] getBirthdayString(String birthday) {
        String[] birthdays = new String[]{"1895", "01", "05"};
        if(birthday.length()<10){
            birthday=DateUtil.getToday();
        }
        birthdays[0] = birthday.substring(0, 4);
        birthdays[1] = birthday.substring(5, 7);
        birthdays[2] = birthday.substring(8, 10);

        return birthdays;
    }

    /*获取宝宝性别列表数据*/
    private List<PopDataBean> getSexPopData() {
        List<PopDataBean> dataBeen = new ArrayList<PopDataBean>();
        List<String> days = new ArrayList<String>();
        days.add(mStrsexF);
        days.add(mStrsexM);
        // One column of two entries, female first, paired with the current value.
        PopDataBean hourPop = new PopDataBean(babySexValue, days);
        dataBeen.add(hourPop);
        return dataBeen;
    }

    /*月经持续时间*/
    private List<PopDataBean> getMensesLengthPopData() {
        List<PopDataBean> dataBeen = new ArrayList<PopDataBean>();
        List<String> heightDataList = new ArrayList<String>();
        // Entries are plain numbers without padding, "2" through "14", so the default "5" matches
        // one of them.
        for (int i = MIN_MENSES_LENGTH; i <= MAX_MENSES_LENGTH; i++) {
            heightDataList.add("" + i);
        }
        PopDataBean hourPop = new PopDataBean(menseLengthValue, heightDataList);
        dataBeen.add(hourPop);
        return dataBeen;
    }
    /*月经周期*/
    private List<PopDataBean> getMensesIntervalPopData() {
        List<PopDataBean> dataBeen = new ArrayList<PopDataBean>();

        List<String> dataList = new ArrayList<String>();
        for (int i = MIN_MENSES_INTERVAL; i <= MAX_MENSES_INTERVAL; i++) {
            dataList.add("" + i);
        }
        PopDataBean hourPop = new PopDataBean(menseIntervalValue, dataList);
        dataBeen.add(hourPop);
        return dataBeen;
    }

    @Override
    public void OnPopClickC(String[] pickvalue) {
        switch (mProfileClick) {
            case BIRTHDAY:/*宝宝出生日期*/
                // Date popups return year, month and day, which are joined with "-" into the same
                // layout that getBirthdayString slices, so reopening the popup starts from the
                // picked date.
                mBabyBirthdayTv.setText(pickvalue[0] + "-" + pickvalue[1] + "-" + pickvalue[2]);
                babyBirthdayValue = pickvalue[0] + "-" + pickvalue[1] + "-" + pickvalue[2];
                break;
            case GENDAR:/*宝宝性别*/
                // Single-column popups return their choice in pickvalue[0].
                mBabyGendarTv.setText(pickvalue[0]);
                babySexValue = pickvalue[0];
                break;
            case MENSESLENGTH:/*月经期长*/
                mMensesLengthTv.setText(pickvalue[0]);
                menseLengthValue = pickvalue[0];
                break;
            case MENSESINTERVAL:/*月经周期*/
                mMensesIntevalTv.setText(pickvalue[0]);
                menseIntervalValue = pickvalue[0];
                break;
            case MENSESLASTER:/*月经初潮*/
                mMensesLasterTv.setText(pickvalue[0] + "-" + pickvalue[1] + "-" + pickvalue[2]);
                menseLasterValue = pickvalue[0] + "-" + pickvalue[1] + "-" + pickvalue[2];
                break;
        }
    }

    private boolean isDayVailt(String babyBirthday) {
        boolean result = false;
        String mToday=DateUtil.getToday();
        // A positive difference between today and the given date counts as a future date and is
        // rejected with the mFurture toast; zero or less passes.
        int diff=DateUtil.getDiffDaybetweenDate(mToday, babyBirthday);
        if (diff > 0) {
            Toast.makeText(mContext, mFurture, Toast.LENGTH_SHORT).show();
        } else {
            result = true;
        }
        return result;
    }

    @OnClick(R.id.register_womens_btn_next)
    public void onSkipClick(){
        // 跳过妈咪
        //"初潮"时间不能大于"今天"
        int diff=DateUtil.getDiffDaybetweenDate(DateUtil.getToday(),menseLasterValue);
        // The last menses date is checked first, with its own message; the baby birthday is
        // checked only after it passes, and nothing is saved or opened unless both pass.
        if(diff>0){
            Toast.makeText(mContext,mCannotOverToday,Toast.LENGTH_SHORT).show();
        }else {
            if(isDayVailt(babyBirthdayValue)){
                saveWomenVlaue();

                // The extras received from the previous screen are forwarded unchanged under the
                // same keys.
                Intent nextInent=new Intent(mContext,RegisterPerDataActivity.class);
                nextInent.putExtra("registerinfo_person_sex",sexValue);
                nextInent.putExtra("registerinfo_person_born",bornValue);
                nextInent.putExtra("registerinfo_person_skincolor",skinValue);
                startActivity(nextInent);
            }
        }
    }

    private void saveWomenVlaue() {
        // Loads the women record through SqlHelperUtil, overwrites every field edited on this
        // screen, switches prediction on, and saves it.
        WomenBean wonmenBean= SqlHelperUtil.getInstance(mContext).getWomen();
        wonmenBean.setWomenstatus(WomenStatus.MAMAMI.getValue());
        wonmenBean.setBabybirthday(babyBirthdayValue);
        // Any gender text other than the female label, including the default male label, is saved
        // as "M".
        if(babySexValue.equals(mStrsexF)){
            wonmenBean.setBabygender("F");
        }else {
            wonmenBean.setBabygender("M");
        }
        wonmenBean.setMenseLength(menseLengthValue);
        wonmenBean.setMenesInterval(menseIntervalValue);
        wonmenBean.setMeneslasterday(menseLasterValue);
        wonmenBean.setMenesprediction(true);

        wonmenBean.save();
    }

    /*弹窗类型:宝宝性别,宝宝生日,月经期长,月经周期,月经初潮*/
    enum ProfileClick {
        GENDAR, BIRTHDAY,
        MENSESLENGTH, MENSESINTERVAL, MENSESLASTER;
    }
}
