/*
 * Collects the user's sex and birth date on the first personal-info registration screen and hands
 * them to the next screen. initData fills the three LoopView wheels and attaches their listeners
 * before applying the defaults, so the wheels already hold data when values are selected on them.
 * The wheel listeners keep yearValues, monthValues and dayValues current, and any year or month
 * change rebuilds the day wheel for that month's length. The next button turns the stored values
 * into "M"/"F" and a "year-month-day" string. It then starts either the women screen or
 * RegisterPerDataActivity, carrying along the skin value received from the previous screen.
 */
package com.selnomex.jetsportpro1.activity.account;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.modle.TimeBean;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.util.SpUtil;
import com.selnomex.jetsportpro1.view.wheelview.LoopView;
import com.selnomex.jetsportpro1.view.wheelview.OnItemSelectedListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 完善个人资料(一):性别,生日
 */

public class RegisterPerInfoActivity extends BaseActivity{
    Context mContext=this;
    private static final String TAG_UMENT = "注册个人信息设置界面[1.性别]";
    private static final String TAG = RegisterPerInfoActivity.class.getSimpleName();
    @BindView(R.id.registerinfo_img_male)
    ImageView maleImg;
    @BindView(R.id.registerinfo_img_female)
    ImageView femaleImg;
    @BindView(R.id.register_born_year)
    LoopView mBornYear;//生日-年
    @BindView(R.id.register_born_month)
    LoopView mBornMonth;//生日-月
    @BindView(R.id.register_born_day)
    LoopView mBornDay;//生日-日
    @BindString(R.string.head_title_personalsetting)
    String mStrHeadTitle;     //标题
    /**
     * Skin value read from the launching intent; this screen only passes it on unchanged.
     */
    private int skinValue;
    private boolean isMale = false;
    /**
     * Wheel selections are kept as the text shown on each wheel, with month and day zero-padded,
     * so they can be joined straight into the born string.
     */
    private String yearValues;
    private String monthValues;
    private String dayValues;
    @Override
    public View initVew() {
        View view= LayoutInflater.from(this).inflate(R.layout.activity_register_perinfo,null);
        return view;
    }

    @Override
    public void initData() {
        initHeadView();
        getIntentValue();
        initPickViewData();
        // Runs after initPickViewData so that "1990", "10" and "10" already exist on the wheels
        // when selected; male is the default sex.
        setDefaultSelectValue(true,"1990","10","10");
    }

    private void getIntentValue() {
        // Defaults to 0 when the extra is missing.
        skinValue=getIntent().getIntExtra("registerinfo_person_skincolor",0);
    }

    private void initHeadView() {
        baseHeadTv.setText(mStrHeadTitle);
        baseImgRight.setVisibility(View.INVISIBLE);
        mHeadLayout.setBackgroundColor(getResources().getColor(R.color.progress_text));
    }

    @OnClick({R.id.registerinfo_img_male,R.id.registerinfo_img_female,R.id.registerinfo_img_next})
    public void onClick(View view){
        int id=view.getId();
        switch (id){
            case R.id.registerinfo_img_male://男
                isMale=true;
                isSelectMale(isMale);
                break;
            case R.id.registerinfo_img_female://女
                isMale=false;
                isSelectMale(isMale);
                break;
            case R.id.registerinfo_img_next://下一步

                // Logs the values about to be sent, as left by the latest wheel listener updates.
                Logger.t(TAG).e("male="+isMale+",year="+yearValues+",month="+monthValues+",day="+dayValues);
                onClickNext(isMale,yearValues,monthValues,dayValues);
                break;
        }
    }

    /**
     * 更新性别UI
     */
    private void isSelectMale(boolean male) {
        if(male){
            maleImg.setImageResource(R.drawable.registerperinfo_male_check);
            femaleImg.setImageResource(R.drawable.registerperinfo_female_uncheck);
        }else{
            maleImg.setImageResource(R.drawable.registerperinfo_male_uncheck);
            femaleImg.setImageResource(R.drawable.registerperinfo_female_check);
        }

    }

    private void initPickViewData() {
        initYearData();
        initMonthData();
        // Starts with 31 days so any default day up to 31 can be selected before a year or month
        // event narrows the list.
        initDayData(31);
        onSelectListenerpickView();

    }

    /**
     * 初始化界面,设置默认值
     * @param isMale
     */
    private void setDefaultSelectValue(boolean isMale, String defaultYear, String defaultMonth,String defaultDay){
        this.isMale=isMale;
        this.yearValues=defaultYear;
        this.monthValues=defaultMonth;
        this.dayValues=defaultDay;
        isSelectMale(isMale);
        mBornYear.setSelected(yearValues);
        mBornMonth.setSelected(monthValues);
        mBornDay.setSelected(dayValues);
    }
    private void onSelectListenerpickView() {
        selectYearListener();
        selectMonthListener();
        selectDayListener();
    }

    /**
     * 初始化年-月-日,数据
     */
    private void initYearData() {
        int curretnYear = TimeBean.getSysYear();
        List<String> year = new ArrayList<String>();
        // For a system year Y the list runs from 1920 to Y-2, so the newest selectable birth year
        // is two years back.
        for (int i = 1920; i <= curretnYear-2; i++) {// 往上滚动的(即年数字往上增大)
            year.add(i + "");
        }
        mBornYear.setData(year);

    }
    private void initMonthData() {
        List<String> month = new ArrayList<String>();
        for (int i = 1; i <= 12; i++) {
            // Zero padding gives "01" to "12", matching both the "yyyy/MM" parse in
            // changePickViewDayData and the "10" default.
            if (i < 10) {
                month.add("0" + i);
            } else {
                month.add("" + i);
            }
        }
        mBornMonth.setData(month);
    }
    private void initDayData(int finalDay) {
        List<String> week = new ArrayList<String>();
        for (int i = 1; i <= finalDay; i++) {
            if (i < 10) {
                week.add("0" + i);
            } else {
                week.add("" + i);
            }

        }
        mBornDay.setData(week);
    }

    /**
     * 初始化年-月-日,监听
     */
    private void selectYearListener() {
        mBornYear.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                yearValues = text;
                // A year change can switch February between 28 and 29 days, so the day wheel is
                // rebuilt here as well as on month changes.
                changePickViewDayData(yearValues, monthValues);
            }
        });
    }
    private void selectMonthListener() {
        mBornMonth.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                monthValues = text;
                changePickViewDayData(yearValues, monthValues);
            }
        });
    }
    private void selectDayListener() {
        mBornDay.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                // A day change does not affect the other wheels, so only the stored value is
                // updated.
                dayValues = text;
            }
        });

    }
    /**
     * 通过年-月-动态, 修改 日,(天)数据
     *
     * @param years
     * @param months
     */
    private void changePickViewDayData(String years, String months) {
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy/MM");
        Calendar rightNow = Calendar.getInstance();
        try {
            // If the text fails to parse, the stack trace is printed and the Calendar keeps the
            // current date, so the length of the current month is used.
            rightNow.setTime(simpleDate.parse(years + "/" + months));
        } catch (ParseException e) {
            e.printStackTrace();
        }// 设置年月
        // For example "2000/02" gives 29 and "2001/02" gives 28.
        int daysInMonth = rightNow.getActualMaximum(Calendar.DAY_OF_MONTH);// 获取月最大日期
        initDayData(daysInMonth);
        // Reapplies the previous day after the list is replaced; when that day lies past the new
        // month's end, such as 31 in a 30-day month, the wheel is moved to the last day instead.
        mBornDay.setSelected(dayValues);
        int dayV= BaseUtil.getInterValue(dayValues);
        if(dayV>daysInMonth){
            mBornDay.setSelected(""+daysInMonth);
        }
    }

    /**
     * 点击下一步
     */
    private void onClickNext(boolean isMale, String bornYear, String bornMonth, String borthDay){
        /**born 日期*/
        String born=bornYear+"-"+bornMonth+"-"+borthDay;
        /**sex 性别*/
        String sex="M";
        // The born string joins the wheel texts with "-", e.g. "1990-10-10"; sex is "F" only when
        // female was last chosen, and "M" otherwise.
        if(isMale){
            sex="M";
        }else {
            sex="F";
        }
        // A stored flag, false by default, decides the route: only a female user with that flag
        // set goes to RegisterPerWomenActivity, and every other case goes to
        // RegisterPerDataActivity.
        boolean isHaveConnectWomenWatch=SpUtil.getBoolean(mContext, "fuction_have_connect_watch_women",false);
        Intent nextInent;
        if(!isMale&&isHaveConnectWomenWatch){
            nextInent=new Intent(RegisterPerInfoActivity.this,RegisterPerWomenActivity.class);
        }else{
            nextInent=new Intent(RegisterPerInfoActivity.this,RegisterPerDataActivity.class);
        }
        // These are the same three extra keys that RegisterPerMaMaMiActivity reads and forwards.
        nextInent.putExtra("registerinfo_person_skincolor",skinValue);
        nextInent.putExtra("registerinfo_person_sex",sex);
        nextInent.putExtra("registerinfo_person_born",born);
        startActivity(nextInent);
    }



    @Override
    public void onResume() {
        super.onResume();
        // Passes this screen's label to BaseActivity's two-argument onResume, paired with the
        // onPause call below.
        onResume(this,TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this,TAG_UMENT);
    }
}
