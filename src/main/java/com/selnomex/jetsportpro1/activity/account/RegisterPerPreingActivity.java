/*
 * Collects pregnancy dates during registration: the expected delivery day and the last menstrual
 * period's start. initData sets the header, reads birth date, sex and skin colour from the Intent,
 * and seeds both dates from DateUtil.getoffetday with offsets 1 and -280. Each date row records
 * itself in mProfileClick and opens a date popup. OnPopClickC writes the pick back, and a new
 * last-period date also recomputes the expected day as that date plus 280 days. A toggle row shows
 * or hides an extra panel, and the skip button saves both dates and forwards the Intent extras.
 */
package com.selnomex.jetsportpro1.activity.account;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.activity.callback.OnPopClickCallback;
import com.selnomex.jetsportpro1.modle.WomenBean;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.DateUtil;
import com.selnomex.jetsportpro1.view.PopTime3;
import com.selnomex.jetsportpro1.view.PopTimePreing;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 *注册个人信息设置界面-女性设置[怀孕]
 */
public class RegisterPerPreingActivity extends BaseActivity implements OnPopClickCallback {
    private static final String TAG_UMENT = "注册个人信息设置界面-女性设置[妈咪]";
    private static final String TAG = RegisterPerPreingActivity.class.getSimpleName();
    /**生日*/
    private String bornValue;
    /**性别*/
    private String sexValue;
    /**肤色*/
    private int skinValue;
    View view;
    PopTimePreing mPopExpection;
    PopTime3 mPopPrediction;
    @BindView(R.id.preing_content_expectedday)
    TextView mPreExpectionDayTv;
    @BindView(R.id.preing_content_prediction)
    TextView mPrePreLasterTv;
    @BindView(R.id.registerinfo_preing_intelling_view)
    LinearLayout mInterllingView;
    @BindView(R.id.registerinfo_profile_item_arrow_intelling)
    ImageView mIntellimgImgRight;
    @BindString(R.string.head_title_preing)
     String mStrHeadTitle;
    ProfileClick mProfileClick;
    private Context mContext = this;
    String mPreExpectionValue;
    String mPrePreLasterValue = DateUtil.getToday();

    /**
     * Starts false, so the first tap in showIntellingView shows the panel. That method flips this
     * flag together with the panel's visibility and the arrow icon, keeping all three in step.
     */
    boolean isShowIntelliView = false;

    @Override
    public View initVew() {
        view = LayoutInflater.from(this).inflate(R.layout.activity_register_perinfo_women_preing, null);
        return view;
    }

    @Override
    public void initData() {
        initHeadView();
        getIntentData();
        setDefault();
    }

    private void getIntentData() {
        bornValue = getIntent().getStringExtra("registerinfo_person_born");
        sexValue = getIntent().getStringExtra("registerinfo_person_sex");
        skinValue = getIntent().getIntExtra("registerinfo_person_skincolor",0);

    }

    private void initHeadView() {
        baseHeadTv.setText(mStrHeadTitle);
        baseImgRight.setVisibility(View.INVISIBLE);
        int color = getResources().getColor(R.color.app_color_helper_women);
        mHeadLayout.setBackgroundColor(color);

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

    private void setDefault() {
        mPreExpectionValue = DateUtil.getoffetday(1);
        // The -280 offset mirrors the 280 days getExpectionDay adds, but these two defaults are
        // set independently rather than one being derived from the other.
        mPrePreLasterValue = DateUtil.getoffetday(-280);
        mPreExpectionDayTv.setText(mPreExpectionValue);
        mPrePreLasterTv.setText(mPrePreLasterValue);
    }

    @OnClick(R.id.preing_expectationday)
    public void changeExpectday() {
        mProfileClick = ProfileClick.EXPECTEDDAY;
        // The expected-day row uses PopTimePreing and the last-period row uses PopTime3. Both are
        // preset from the displayed date as split by getBirthdayString.
        String[] birthdays = getBirthdayString(mPreExpectionDayTv.getText().toString().trim());
        mPopExpection = new PopTimePreing(mContext, "birthday", birthdays, this);
        mPopExpection.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @OnClick(R.id.preing_prediction)
    public void changePrediction() {
        mProfileClick = ProfileClick.PREDICTION;
        String[] birthdays = getBirthdayString(mPrePreLasterTv.getText().toString().trim());
        mPopPrediction = new PopTime3(mContext, "birthday", birthdays, this);
        mPopPrediction.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @OnClick(R.id.showintelliheathreport_view)
    public void showIntellingView() {
        if(isShowIntelliView){
            mInterllingView.setVisibility(View.GONE);
            mIntellimgImgRight.setImageResource(R.drawable.healthrepo_see_right);
            isShowIntelliView=false;
        }else{
            mInterllingView.setVisibility(View.VISIBLE);
            mIntellimgImgRight.setImageResource(R.drawable.healthrepo_see_right_down);
            isShowIntelliView=true;
        }
    }


    /**
     * Characters 0–4, 5–7 and 8–10 of a yyyy-MM-dd string give year, month and day. Any text under
     * ten characters is swapped for today's date first.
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

    @Override
    public void OnPopClickC(String[] pickvalue) {

        switch (mProfileClick) {
            case EXPECTEDDAY:
                // Picking an expected day changes only that field; the last-period date stays as
                // it was.
                mPreExpectionDayTv.setText(pickvalue[0] + "-" + pickvalue[1] + "-" + pickvalue[2]);
                mPreExpectionValue = pickvalue[0] + "-" + pickvalue[1] + "-" + pickvalue[2];
                break;
            case PREDICTION:
                mPrePreLasterTv.setText(pickvalue[0] + "-" + pickvalue[1] + "-" + pickvalue[2]);
                mPrePreLasterValue = pickvalue[0] + "-" + pickvalue[1] + "-" + pickvalue[2];
                // Ties the expected day to the new last-period date, then refreshes its TextView
                // from the result.
                mPreExpectionValue = getExpectionDay(mPrePreLasterValue);

                mPreExpectionDayTv.setText(mPreExpectionValue);

                break;

        }
    }

    /**
     * Parses with a yyyy-MM-dd pattern, adds 280 days through Calendar so month and year
     * boundaries roll over, and formats back in the same pattern. If parsing fails, the stack
     * trace is printed and the input string is returned unchanged, so the expected day then shows
     * the last-period text.
     */
    private String getExpectionDay(String lasterDay) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = df.parse(lasterDay);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            Calendar pCalendar = Calendar.getInstance();
            pCalendar.setTime(date);
            pCalendar.add(pCalendar.DATE, 280);// 末次月经日期往后推280天

            lasterDay = df.format(pCalendar.getTime());
            return lasterDay;
        } else {
            return lasterDay;
        }
    }



    @OnClick(2131624702)
    public void onSkipClick() {
        saveWomenVlaue();
        Intent nextInent = new Intent(mContext, RegisterPerDataActivity.class);
        nextInent.putExtra("registerinfo_person_sex", sexValue);
        nextInent.putExtra("registerinfo_person_born", bornValue);
        nextInent.putExtra("registerinfo_person_skincolor", skinValue);
        startActivity(nextInent);
    }

    /**
     * Writes only the expected day and last-period date onto the existing WomenBean before save();
     * no other WomenBean field is set here.
     */
    private void saveWomenVlaue() {
        WomenBean wonmenBean = SqlHelperUtil.getInstance(mContext).getWomen();
        wonmenBean.setExpecteday(mPreExpectionValue);
        wonmenBean.setMeneslasterday(mPrePreLasterValue);
        wonmenBean.save();

    }


    /**
     * Names the date row whose popup is open, so OnPopClickC knows which field receives the pick.
     */
    enum ProfileClick {
        EXPECTEDDAY,
        PREDICTION

    }
}
