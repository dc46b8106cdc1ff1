/*
 * Collects three menstrual-cycle settings during registration: period length, cycle interval and
 * the last period's start date. initData sets the header, reads the birth date, sex and skin
 * colour passed in the Intent, and fills the rows with defaults of 5, 28 and today. Tapping a row
 * records it in mProfileClick and opens a picker popup anchored on the root view. The popup calls
 * back OnPopClickC, which uses mProfileClick to choose which text and value to update. The skip
 * button saves the three values to the stored WomenBean and forwards the Intent extras to
 * RegisterPerDataActivity.
 */
package com.selnomex.jetsportpro1.activity.account;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.activity.callback.OnPopClickCallback;
import com.selnomex.jetsportpro1.modle.PopDataBean;
import com.selnomex.jetsportpro1.modle.WomenBean;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.DateUtil;
import com.selnomex.jetsportpro1.view.PopTime1;
import com.selnomex.jetsportpro1.view.PopTime3;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 注册个人信息设置界面-女性设置[月经期]
 */
public class RegisterPerMensesActivity extends BaseActivity implements OnPopClickCallback {
    private static final String TAG_UMENT = "注册个人信息设置界面-女性设置[月经期]";
    /**
     * Inclusive bounds for the length picker, giving 13 choices from 2 to 14.
     */
    private static final int MIN_MENSES_LENGTH = 2;
    private static final int MAX_MENSES_LENGTH = 14;
    /**
     * Inclusive bounds for the interval picker, giving 86 choices from 15 to 100.
     */
    private static final int MIN_MENSES_INTERVAL = 15;
    private static final int MAX_MENSES_INTERVAL = 100;
    private static final String TAG = RegisterPerMensesActivity.class.getSimpleName();
    /**生日*/
    private String bornValue;
    /**性别*/
    private String sexValue;
    /**肤色*/
    private int skinValue;
    /**
     * The root view inflated in initVew; every picker popup is shown anchored to it.
     */
    View view;
     PopTime1 mPopMenseLength;
     PopTime1 mPopMenseInterval;
     PopTime3 mPopMenseLaster;
    @BindView(R.id.menses_content_menses_lenght)
    TextView mMensesLengthTv;
    @BindView(R.id.menses_content_menses_interval)
    TextView mMensesIntevalTv;
    @BindView(R.id.menses_content_menses_laster)
    TextView mMensesLasterTv;
    @BindString(R.string.head_title_menes)
     String mStrHeadTitle;
    /**
     * Set by each row's click handler before its popup opens, and read by OnPopClickC to route the
     * picked value to that row.
     */
    ProfileClick mProfileClick;
    private Context mContext = this;
    /**
     * Kept as strings because they feed both setText and the WomenBean setters. The length and
     * interval values also become the preselected entry of their pickers.
     */
    String menseLengthValue ;
    String menseIntervalValue;
     String menseLasterValue= DateUtil.getToday();


    @Override
    public View initVew() {
         view = LayoutInflater.from(this).inflate(R.layout.activity_register_perinfo_women_menses, null);
        return view;
    }

    @Override
    public void initData() {
        initHeadView();
        getIntentData();
        // Defaults go into both the fields and the TextViews, so skipping without opening any
        // picker stores 5, 28 and today.
        setDefaultValue();
    }

    private void getIntentData() {
        // Missing extras leave skin at 0 and born and sex null; they are passed on unchanged in
        // onSkipClick.
        skinValue = getIntent().getIntExtra("registerinfo_person_skincolor", 0);
        bornValue = getIntent().getStringExtra("registerinfo_person_born");
        sexValue = getIntent().getStringExtra("registerinfo_person_sex");

    }

    private void initHeadView() {
        int color = getResources().getColor(R.color.app_color_helper_women);
        mHeadLayout.setBackgroundColor(color);
        baseHeadTv.setText(mStrHeadTitle);
        baseImgRight.setVisibility(View.INVISIBLE);

    }

    private void setDefaultValue() {
        menseLengthValue="5";
        menseIntervalValue="28";
        menseLasterValue= DateUtil.getToday();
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

    @OnClick(R.id.menses_length)
    public void changeMenseLength() {
        mProfileClick = ProfileClick.MENSESLENGTH;
        mPopMenseLength = new PopTime1(mContext, "MenseLength", getMensesLengthPopData(), this);
        mPopMenseLength.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    @OnClick(R.id.menses_interval)
    public void changeMenseInterval() {
        mProfileClick = ProfileClick.MENSESINTERVAL;
        mPopMenseInterval = new PopTime1(mContext, "mensesinterval", getMensesIntervalPopData(), this);
        mPopMenseInterval.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    @OnClick(R.id.menses_laster)
    public void changeMenseLaster() {
        mProfileClick = ProfileClick.MENSESLASTER;
        // The picker is preset from the displayed date. It matches menseLasterValue because
        // setDefaultValue and OnPopClickC always update the two together.
        String[] mensesLasterDay = getBirthdayString(mMensesLasterTv.getText().toString().trim());
        mPopMenseLaster = new PopTime3(mContext, "mensesLaster", mensesLasterDay, this);
        mPopMenseLaster.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }



    /**
     * Splits a yyyy-MM-dd string into year, month and day at fixed positions 0–4, 5–7 and 8–10.
     * Text shorter than ten characters is first replaced by DateUtil.getToday(), so the split
     * relies on that value having the same layout.
     */
    private String[] getBirthdayString(String birthday) {

        String[] birthdays = {"1895", "01", "05"};
        if (birthday.length() < 10) {
            birthday = DateUtil.getToday();
        }

        (birthdays)[0] = birthday.substring(0, 4);
        birthdays[1] = birthday.substring(5, 7);
        (birthdays)[2] = birthday.substring(8, 10);
        return birthdays;

    }


    /**
     * Builds a single picker column: the strings "2" through "14", paired with the current length,
     * wrapped in one PopDataBean.
     */
    private List<PopDataBean> getMensesLengthPopData() {
        List<PopDataBean> dataBeen = new ArrayList<>();

        List<String> heightDataList = new ArrayList<>();
        for (int i = MIN_MENSES_LENGTH; i <= MAX_MENSES_LENGTH; i++) {
            heightDataList.add(i + "");
        }
        PopDataBean hourPop = new PopDataBean(menseLengthValue, heightDataList);
        dataBeen.add(hourPop);
        return dataBeen;
    }

    private List<PopDataBean> getMensesIntervalPopData() {
        List<PopDataBean> dataBeen = new ArrayList<>();
        List<String> dataList = new ArrayList<>();
        for (int i = MIN_MENSES_INTERVAL; i <= MAX_MENSES_INTERVAL; i++) {
            dataList.add(i + "");
        }
        PopDataBean hourPop = new PopDataBean(menseIntervalValue,dataList);
        dataBeen.add(hourPop);
        return dataBeen;
    }

    @Override
    public void OnPopClickC(String[] pickvalue) {

        switch (mProfileClick) {
            case MENSESLENGTH:
                mMensesLengthTv.setText(pickvalue[0]);
                menseLengthValue=pickvalue[0];
                break;
            case MENSESINTERVAL:
                mMensesIntevalTv.setText(pickvalue[0]);
                menseIntervalValue=pickvalue[0];
                break;
            case MENSESLASTER:
                mMensesLasterTv.setText(pickvalue[0] + "-" + pickvalue[1] + "-" + pickvalue[2]);
                menseLasterValue=pickvalue[0] + "-" + pickvalue[1] + "-" + pickvalue[2];
                break;
        }
    }



    @OnClick(R.id.registerinfo_skip_women_menses)
    public void onSkipClick() {
        // Saving runs before the next screen starts, so the stored values are the ones on screen
        // at the tap.
        saveWomenVlaue();
        Intent nextInent = new Intent(mContext, RegisterPerDataActivity.class);
        nextInent.putExtra("registerinfo_person_sex", sexValue);
        nextInent.putExtra("registerinfo_person_born", bornValue);
        nextInent.putExtra("registerinfo_person_skincolor", skinValue);
        startActivity(nextInent);
    }

    private void saveWomenVlaue() {
        // Updates the existing WomenBean rather than creating one, turns the prediction flag on,
        // and persists it with save().
        WomenBean wonmenBean = SqlHelperUtil.getInstance(mContext).getWomen();
        wonmenBean.setMenseLength(menseLengthValue);
        wonmenBean.setMenesInterval(menseIntervalValue);
        wonmenBean.setMeneslasterday(menseLasterValue);
        wonmenBean.setMenesprediction(true);
        wonmenBean.save();


    }



  /**
   * Identifies the row whose popup is open; OnPopClickC acts only on the three menses constants.
   */
  enum ProfileClick {
        GENDAR,
        BIRTHDAY,
        MENSESLENGTH,
        MENSESINTERVAL,
        MENSESLASTER
    }
}
