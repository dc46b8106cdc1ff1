/*
 * Screen for entering a pregnancy state as two yyyy-MM-dd dates: an expected day and a last
 * menstrual day. setDefault seeds both from the stored WomenBean record, or from computed defaults
 * when it has none. Each of the two date rows opens a picker popup after recording in
 * mProfileClick which date it edits, and OnPopClickC reads that field to route the picked value.
 * onSaveClick checks both dates against today, then writes the record with PREING status, sends
 * the dates to the server and closes the screen.
 */
package com.selnomex.jetsportpro1.activity.account;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.activity.callback.OnPopClickCallback;
import com.selnomex.jetsportpro1.httputil.CHttpUtilCommon;
import com.selnomex.jetsportpro1.httputil.bean.TUserBean;
import com.selnomex.jetsportpro1.modle.WomenBean;
import com.selnomex.jetsportpro1.modle.WomenStatus;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.DateUtil;
import com.selnomex.jetsportpro1.util.FragmentWomanStatusUtil;
import com.selnomex.jetsportpro1.util.SpUtil;
import com.selnomex.jetsportpro1.view.PopTime3;
import com.selnomex.jetsportpro1.view.PopTimePreing;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

import rx.Subscriber;

public class SettingPerPreingActivity extends BaseActivity
        implements
        OnPopClickCallback
{

    private static final String TAG = SettingPerPreingActivity.class.getSimpleName();

    /**
     * Label passed with this activity to the base class's onResume/onPause overloads.
     */
    private static final String TAG_UMENT = "生理状态界面-女性设置[怀孕]";

    private Context mContext = this;

    @BindString(R.string.settingpreing_mustovertoday)
    String mMustOverToday;

    @BindString(R.string.womendetail_furture)
    String mWomenDetailFurture;

    @BindString(R.string.head_title_preing)
    String mStrHeadTitle;

    /**
     * The four view fields are assigned by SettingPerPreingActivity_ViewBinding and set back to
     * null on unbind.
     */
    @BindView(R.id.setting_preing_content_expectedday)
    TextView        mPreExpectionDayTv;
    @BindView(R.id.setting_preing_content_prediction)
    TextView        mPrePredictionTv;
    @BindView(R.id.preing_intelling_view)
    LinearLayout    mInterllingView;
    @BindView(R.id.profile_item_arrow_intelling)
    ImageView       mIntellimgImgRight;


    /**
     * Both popups are built again on every click; these fields only hold the latest ones.
     */
    PopTimePreing mPopExpection;
    PopTime3 mPopPrediction;
    /**
     * Tracks whether mInterllingView is expanded; only showIntellingView reads or flips it.
     */
    boolean isShowIntelliView = false;

    /**
     * Root view kept from initVew so the popups have a window to anchor to.
     */
    View view;

    /**
     * Null until a picker has been opened; OnPopClickC switches on it.
     */
    ProfileClick mProfileClick;

    /**
     * Both values are yyyy-MM-dd strings; mPrePredictionValue holds the last menstrual day, stored
     * through setMeneslasterday.
     */
    String mPreExpectionValue;
    String mPrePredictionValue;

    /**
     * Null when the database holds no record; saveWomenVlaue then creates one.
     */
    WomenBean wonmenBean;

    enum ProfileClick {

        EXPECTEDDAY , PREDICTION
    }

    @Override
    public View initVew()
    {
        view = LayoutInflater.from(this).inflate(R.layout.activity_setting_perinfo_women_preing, null);
        return view;
    }

    @Override
    public void initData()
    {
        initHeadView();

        setDefault();
    }

    private void initHeadView()
    {
        baseHeadTv.setText(mStrHeadTitle);
        baseImgRight.setVisibility(View.INVISIBLE);

        int color = getResources().getColor(R.color.app_color_helper_women);
        mHeadLayout.setBackgroundColor(color);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        onResume(this , TAG_UMENT);
    }

    @Override
    public void onPause()
    {
        super.onPause();

        onPause(this , TAG_UMENT);
    }

    private void setDefault()
    {
        // Seed both dates before the database is read so they have values even without a record:
        // the expected day from getoffetday(1), and the last-period day 280 days before it.
        mPreExpectionValue = DateUtil.getoffetday(1);
        mPrePredictionValue = DateUtil.getOffsetDate(mPreExpectionValue , -280);

        wonmenBean = SqlHelperUtil.getInstance(mContext).getWomen();
        if (wonmenBean != null)
        {

            // Already pregnant: each stored date replaces its default only when it is non-empty,
            // so the two can end up mixed from stored and default values.
            if (wonmenBean.getWomenstatus() == WomenStatus.PREING.getValue())
            {

                String expecteday = wonmenBean.getExpecteday();
                if (!TextUtils.isEmpty(expecteday))
                {
                    mPreExpectionValue = expecteday;
                }

                String meneslasterday = wonmenBean.getMeneslasterday();
                if (!TextUtils.isEmpty(meneslasterday))
                {
                    mPrePredictionValue = meneslasterday;
                }

            }
            else if (wonmenBean.getWomenstatus() == WomenStatus.MENES.getValue()
                    || wonmenBean.getWomenstatus() == WomenStatus.PREREADY.getValue() || wonmenBean.getWomenstatus() == WomenStatus.MAMAMI.getValue())
            {


                // For the other three statuses only the stored last-period day is reused, and the
                // expected day is derived from it 280 days later; with an empty stored value, or
                // any other status, the defaults stay.
                String meneslasterday = wonmenBean.getMeneslasterday();
                if (!TextUtils.isEmpty(meneslasterday))
                {
                    mPrePredictionValue = meneslasterday;
                    String lasterMenseDay = meneslasterday;
                    mPreExpectionValue = DateUtil.getOffsetDate(lasterMenseDay , 280);
                }
            }
        }


        mPreExpectionDayTv.setText(mPreExpectionValue);
        mPrePredictionTv.setText(mPrePredictionValue);
    }

    @OnClick(R.id.preing_expectedday)
    public void changeExpectday()
    {
        // Must be set before the popup opens, because the shared callback OnPopClickC has no other
        // way to know which date was picked.
        mProfileClick = ProfileClick.EXPECTEDDAY;

        // Seeds the picker with the date currently shown, split into year, month and day.
        String[] birthdays = getBirthdayString(mPreExpectionDayTv.getText().toString().trim());

        mPopExpection = new PopTimePreing(mContext , "birthday" , birthdays , this);
        mPopExpection.showAtLocation(view , Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL , 0 , 0);

    }

    @OnClick(R.id.preing_prediction)
    public void changePrediction()
    {
        mProfileClick = ProfileClick.PREDICTION;


        String[] birthdays = getBirthdayString(mPrePredictionTv.getText().toString().trim());

        // This row uses PopTime3 rather than PopTimePreing, but both report back to the same
        // callback.
        mPopPrediction = new PopTime3(mContext , "birthday" , birthdays , this);
        mPopPrediction.showAtLocation(view , Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL , 0 , 0);
    }

    @OnClick(R.id.preing_intelling)
    public void showIntellingView()
    {

        if (isShowIntelliView)
        {
            mInterllingView.setVisibility(View.GONE);
            mIntellimgImgRight.setImageResource(R.drawable.fgm_setting_arrow);
            isShowIntelliView = false;
        }
        else
        {
            mInterllingView.setVisibility(View.VISIBLE);
            mIntellimgImgRight.setImageResource(R.drawable.fgm_setting_arrow_down);
            isShowIntelliView = true;

        }
    }

    /**
     * Splits a yyyy-MM-dd string by fixed positions, 0–4, 5–7 and 8–10. The initial array values
     * are always overwritten, because every path reaches the three substring calls.
     */
    private String[] getBirthdayString(String birthday)
    {
        String[] birthdays = {"1895" , "01" , "05"};


        // shorter than yyyy-MM-dd: fall back to today
        if (birthday.length() < 10)
        {
            birthday = DateUtil.getToday();
        }
        birthdays[0] = birthday.substring(0 , 4);
        birthdays[1] = birthday.substring(5 , 7);
        birthdays[2] = birthday.substring(8 , 10);

        return birthdays;
    }

    @Override
    public void OnPopClickC(String[] pickvalue)
    {
        // Switching on a null enum throws NullPointerException; this works only because both
        // popups are opened after mProfileClick is set.
        switch (mProfileClick)
        {
            case EXPECTEDDAY:
                // pickvalue must hold at least three parts; joining them with "-" rebuilds the
                // yyyy-MM-dd form that getBirthdayString and the save checks expect.
                mPreExpectionDayTv.setText(pickvalue[0] + "-" + pickvalue[1] + "-" + pickvalue[2]);
                mPreExpectionValue = pickvalue[0] + "-" + pickvalue[1] + "-" + pickvalue[2];
                break;
            case PREDICTION:
                mPrePredictionTv.setText(pickvalue[0] + "-" + pickvalue[1] + "-" + pickvalue[2]);
                mPrePredictionValue = pickvalue[0] + "-" + pickvalue[1] + "-" + pickvalue[2];

                // Picking a last-period day also recomputes and shows the expected day, but
                // picking an expected day leaves the last-period day unchanged.
                mPreExpectionValue = getExpectionDay(mPrePredictionValue);
                mPreExpectionDayTv.setText(mPreExpectionValue);
                break;

            default:
                break;
        }
    }

    /**
     * Parses the text as yyyy-MM-dd and adds 280 days through Calendar, so month and year rollover
     * is handled. If parsing fails, date stays null and the input string is returned unchanged.
     */
    private String getExpectionDay(String lasterDay)
    {

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try
        {
            date = df.parse(lasterDay);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        if (date != null)
        {
            Calendar pCalendar = Calendar.getInstance();
            pCalendar.setTime(date);

            pCalendar.add(Calendar.DATE , 280);
            lasterDay = df.format(pCalendar.getTime());

        }

        return lasterDay;
    }

    @OnClick(R.id.preing_button_save)
    public void onSaveClick()
    {
        // Saving needs a positive day difference from today to the expected day and a non-positive
        // one from today to the last-period day; otherwise the matching toast is shown and nothing
        // is stored.
        int diff = DateUtil.getDiffDaybetweenDate(DateUtil.getToday() , mPreExpectionValue);
        if (diff <= 0)
        {
            Toast.makeText(mContext , mMustOverToday , Toast.LENGTH_SHORT).show();
        }
        else
        {
            int diffday = DateUtil.getDiffDaybetweenDate(DateUtil.getToday() , mPrePredictionValue);
            if (diffday > 0)
            {
                Toast.makeText(mContext , mWomenDetailFurture , Toast.LENGTH_SHORT).show();
            }
            else
            {
                // Order matters: saveWomenVlaue creates wonmenBean when none existed, and
                // updatePersonInfo reads from it, so swapping the calls would pass null.
                saveWomenVlaue();
                updatePersonInfo(wonmenBean);

                // The screen closes without waiting for the server response.
                finish();
            }


        }

    }

    private void saveWomenVlaue()
    {
        // With no stored record, a new bean is tied to the account name kept in SpUtil under
        // "info_account_name", or to "" if that key is absent.
        if (wonmenBean == null)
        {
            wonmenBean = new WomenBean();
            wonmenBean.setAccount(SpUtil.getString(mContext, "info_account_name", ""));
        }
        wonmenBean.setWomenstatus(WomenStatus.PREING.getValue());
        wonmenBean.setExpecteday(mPreExpectionValue);
        wonmenBean.setMeneslasterday(mPrePredictionValue);
        wonmenBean.save();


        // Runs after the record is saved, so the status it acts on has already been written.
        new FragmentWomanStatusUtil(mContext).openWomenStatus();


    }

    /**
     * Sends both dates from the bean together with fixed values for the other fields; the
     * subscriber only logs on onNext.
     */
    private void updatePersonInfo(WomenBean wonmenBean)
    {

        Map<String , String> map = new HashMap<>();

        Subscriber<Response<TUserBean>> subuser = new Subscriber<Response<TUserBean>>()
        {
            @Override
            public void onCompleted()
            {

            }

            @Override
            public void onError(Throwable e)
            {

            }

            @Override
            public void onNext(Response<TUserBean> tUserBeanResponse)
            {
                Logger.t(TAG).i("更新女性资料-PREING");


            }
        };


        map.put("StageOfLife" , "3");
        map.put("LastMenstrualDate" , wonmenBean.getMeneslasterday());
        map.put("currentMenstrualLength" , "5");
        map.put("MenstrualLength" , "5");
        map.put("MenstrualCycle" , "28");
        map.put("ExpectedDateOfChild" , wonmenBean.getExpecteday());
        map.put("ChildSex" , "0");
        map.put("ChildBirth" , "0");

        CHttpUtilCommon.getInstance().updatePersonInfo(map , subuser);


    }

}
