/*
 * Final registration screen: it takes the birth date, sex, weight, height and skin colour passed
 * in by the previous screen and lets the user pick a daily step goal on a wheel and a sleep goal
 * with minus and plus buttons. initData must run first, so the wheel is filled and a default step
 * goal is computed from sex, weight and height. goalStepValue and goalSleepValue are shared by the
 * wheel listener, the sleep buttons and the done handler. On done, the stored UserBean is filled
 * in, and then it is either sent to the server and saved only on success, or, for tourist
 * registrations, saved directly. Saving always ends by opening MainActivity on a fresh task.
 */
package com.selnomex.jetsportpro1.activity.account;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.activeandroid.ActiveAndroid;
import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.activity.MainActivity;
import com.selnomex.jetsportpro1.httputil.CHttpUtilCommon;
import com.selnomex.jetsportpro1.httputil.bean.TUserBean;
import com.selnomex.jetsportpro1.modle.UserBean;
import com.selnomex.jetsportpro1.modle.WomenBean;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.util.SpUtil;
import com.selnomex.jetsportpro1.util.SportUtil;
import com.selnomex.jetsportpro1.view.wheelview.LoopView;
import com.selnomex.jetsportpro1.view.wheelview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import rx.Subscriber;

public class RegisterPerGoalActivity extends BaseActivity {

    private String bornValue;
    private String sexValue;
    private String weightValue;
    private String heightValue;
    /**
     * Falls back to 0 when the intent carries no skin colour extra.
     */
    private int skinValue;
    /**
     * Starts as the computed default and is then overwritten by the wheel listener.
     */
    private int goalStepValue;
    private Context mContext = RegisterPerGoalActivity.this;
    /**
     * Counted in half-hour units, so 16 is shown and stored as "8.0" hours.
     */
    private int goalSleepValue = 16;
    @BindView(R.id.registergoal_sleep)
    TextView mGoalSleep;
    @BindView(R.id.registergoal_step)
    LoopView mGoalStep;
    @BindView(R.id.register_goalsetting_tip)
    TextView mGoalTip;
    @BindString(R.string.register_goalsetting_tip)
    String mStrGoalTip;
    @BindString(R.string.head_title_goalsettng)
    String mStrHeadTitle;
    @BindString(R.string.profile_sex_m)
    String mStrsexM;
    @BindString(R.string.profile_sex_f)
    String mStrsexF;
    @BindString(R.string.command_network_err)
    String mSettingFail;
    /**
     * The wheel offers STEP_MIN*1000 to STEP_MAX*1000 steps, that is "1000" to "65000".
     */
    private final static int STEP_MIN = 1;
    private final static int STEP_MAX = 65;
    private static final int SLEEP_SUB = 0;
    private static final int SLEEP_ADD = 1;
    /**
     * Passing SLEEP_DEFAULE to selectGoalSleep changes no value and only refreshes the sleep text.
     */
    private static final int SLEEP_DEFAULE = 2;
    private final static String TAG = RegisterPerGoalActivity.class.getSimpleName();
    /**
     * Page label handed to the base class's onResume and onPause overloads.
     */
    private final static String TAG_UMENT = "注册个人信息设置界面[3.身高 体重]";

    @Override
    public View initVew() {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.activity_register_goal, null);
        return view;
    }

    @Override
    public void initData() {
        // getIntentData must run before the height and weight strings are parsed, and the wheel
        // must be filled before setDefaultSelectValue selects an entry in it.
        initHeadView();
        getIntentData();
        initPickViewData();
        float height = BaseUtil.getFloatValue(heightValue);
        float weight = BaseUtil.getFloatValue(weightValue);
        // The computed default is both inserted into the tip text and used as the first step goal.
        int sportdefaultCount = SportUtil.getAimSportCount(sexValue, weight, height);
        mGoalTip.setText(String.format(mStrGoalTip,sportdefaultCount));
        setDefaultSelectValue(sportdefaultCount,goalSleepValue);
    }

    private void initHeadView() {
        baseHeadTv.setText(mStrHeadTitle);
        baseImgRight.setVisibility(View.INVISIBLE);
        mHeadLayout.setBackgroundColor(getResources().getColor(R.color.progress_text));
    }

    /**
     * A missing string extra leaves the field null, and that null is later written into the
     * UserBean as is.
     */
    private void getIntentData() {
        bornValue = getIntent().getStringExtra("registerinfo_person_born");
        sexValue = getIntent().getStringExtra("registerinfo_person_sex");
        weightValue = getIntent().getStringExtra("registerinfo_person_weight");
        heightValue = getIntent().getStringExtra("registerinfo_person_height");
        skinValue = getIntent().getIntExtra("registerinfo_person_skincolor", 0);
    }

    /**
     * One handler serves all three buttons and branches on the clicked view's id.
     */
    @OnClick({R.id.registergoal_img_sub, R.id.registergoal_img_add, R.id.registergoal_img_done})
    public void OnClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.registergoal_img_sub:
                selectGoalSleep(SLEEP_SUB);
                break;

            case R.id.registergoal_img_add:
                selectGoalSleep(SLEEP_ADD);
                break;

            case R.id.registergoal_img_done:
                onClickDone();
                break;
            default:
                break;
        }
    }

    private void initPickViewData() {
        initGoalStepData();
        onSelectListenerpickView();
    }

    /**
     * Because the default is stored directly, goalStepValue stays at the computed count, even if
     * it is not a multiple of 1000, until the user moves the wheel.
     */
    private void setDefaultSelectValue(int goalStepValue,int defaultSleepValue) {
        this.goalStepValue = goalStepValue;
        this.goalSleepValue = defaultSleepValue;
        mGoalStep.setSelected(goalStepValue+"");
        selectGoalSleep(SLEEP_DEFAULE);
    }

    private void onSelectListenerpickView() {
        selectGoalStepListener();
    }

    private void initGoalStepData() {
        List<String> stepDataList = new ArrayList<>();
        // Builds 65 entries as plain digit strings, so the listener can parse them back into
        // integers.
        for (int i =STEP_MIN; i <=STEP_MAX; i++) {
            stepDataList.add(i*1000 + "");
        }
        mGoalStep.setData(stepDataList);
    }

    /**
     * Rounds a picked value up to a whole thousand. For example, 7500 gives 7500/1000 = 7, plus 1,
     * times 1000 = 8000. The wheel entries are already multiples of 1000, so they normally take
     * the else branch unchanged.
     */
    private void selectGoalStepListener() {
        mGoalStep.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                Logger.t(TAG).e( "goalStepValue-->" + text);
                Logger.t(TAG).e("goalStepValue-->"+ BaseUtil.getInterValue(text));
                if (BaseUtil.getInterValue(text)%1000!=0){
                    goalStepValue=(BaseUtil.getInterValue(text)/1000+1)*1000;
                }else{
                    goalStepValue = BaseUtil.getInterValue(text);
                }
            }
        });
    }

    /**
     * Keeps the sleep goal between 1 and 48 half hours. Minus only acts at 2 or more, and plus
     * only acts at 47 or less. The value is shown halved, e.g. 16 becomes "8.0".
     */
    private void selectGoalSleep(int type) {
        if (type==SLEEP_SUB){
            if (goalSleepValue>=2){
                goalSleepValue=goalSleepValue-1;
            }
        }else if (type==SLEEP_ADD){
            if (goalSleepValue<=47){
                goalSleepValue=goalSleepValue+1;
            }
        }
        mGoalSleep.setText((goalSleepValue*0.5f)+"");
    }


    /**
     * Calories and distance are both derived from the chosen step goal and the parsed height, and
     * they are captured as finals for use by the async subscriber.
     */
    private void onClickDone() {
        final double tarteKcal=SportUtil.getKcal1(goalStepValue, BaseUtil.getFloatValue(heightValue),mContext);
        final float targetDis=(float) SportUtil.getDistance3(goalStepValue, BaseUtil.getFloatValue(heightValue));
        SpUtil.getString(mContext, "info_account_name", "");

        // With no stored UserBean the click does nothing. The bean is filled before the request
        // because getStringMap reads most upload fields back from it.
        final UserBean userBean = SqlHelperUtil.getUserbean();
        if (userBean!=null){
            userBean.setBirthDate(bornValue);
            userBean.setSex(sexValue);
            userBean.setStature(heightValue);
            userBean.setUUID("");
            userBean.setWeight(weightValue);
            userBean.setTargetStep(goalStepValue +"");
            userBean.setTargetCal(tarteKcal+"");
            userBean.setTargetDis(targetDis+"");
            userBean.setSkinColor(skinValue);
            userBean.setTargetSleepTime((goalSleepValue*0.5f)+"");
            Logger.t(TAG).d("bornValue="+bornValue+",sexValue="+sexValue+",weightValue="+weightValue+
                    ",heightvalue="+heightValue+",skinValue="+skinValue+",goalStep="+goalStepValue+ ",mGoalSleep=" + goalSleepValue);

            // A failed call and a non-2xx response both show the network error toast and leave the
            // user on this screen. Only a successful response saves the bean and moves on.
            Subscriber<Response<TUserBean>> subscriber = new Subscriber<Response<TUserBean>>() {
                @Override
                public void onCompleted() {
                    unsubscribe();
                }

                @Override
                public void onError(Throwable e) {
                    Toast.makeText(mContext, mSettingFail, Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onNext(Response<TUserBean> response) {
                    if (response.isSuccessful()){
                        Logger.t(TAG).d( "update info success");
                        savePerson(userBean, tarteKcal, targetDis);
                    }else{
                        Toast.makeText(mContext, mSettingFail, Toast.LENGTH_SHORT).show();
                    }

                }
            };

            // A tourist registration skips the server entirely and saves locally right away.
            boolean isTouristeRegister = SpUtil.getBoolean(mContext, "register_by_tourist", false);//游客注册不向服务器更新，只保存到本地
            if (!isTouristeRegister) {
                CHttpUtilCommon.getInstance().updatePersonInfo(getStringMap(userBean),subscriber);
            }else{
                savePerson(userBean,tarteKcal,targetDis);
            }
        }
    }

    /**
     * Writes the values again and saves the bean inside one ActiveAndroid transaction, which is
     * marked successful only if save() returns. The finally block ends the transaction and starts
     * MainActivity, so navigation happens even when saving throws. NEW_TASK together with
     * CLEAR_TASK drops the registration screens from the back stack.
     */
    private void savePerson(UserBean userBean,double tarteKcal,float targetDis){
        ActiveAndroid.beginTransaction();
        try {
            userBean.setBirthDate(bornValue);
            userBean.setSex(sexValue);
            userBean.setStature(heightValue);
            userBean.setWeight(weightValue);
            userBean.setTargetStep(goalStepValue +"");
            userBean.setTargetCal(tarteKcal+"");
            userBean.setTargetDis(targetDis+"");
            userBean.setTargetSleepTime((goalSleepValue*0.5f)+"");
            userBean.setSkinColor(skinValue);
            Logger.t(TAG).d( "save userBean="+ userBean.toString());
            userBean.save();
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
            Intent mIntent=new Intent();
            mIntent.setClass(mContext, MainActivity.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mIntent);
        }
    }

    /**
     * Builds the form fields for the profile update. Sleep time is taken from goalSleepValue, not
     * from the bean, and is formatted as a double, e.g. 16 gives "8.0".
     */
    @NonNull
    private Map<String, String> getStringMap(UserBean userBean) {
        Map<String,String> mUpdateInfoMap =new HashMap<>();
        mUpdateInfoMap.put("Sex",userBean.getSex());
        mUpdateInfoMap.put("BirthDate",userBean.getBirthDate());
        mUpdateInfoMap.put("Stature",userBean.getStature()+"");
        mUpdateInfoMap.put("Weight",userBean.getWeight()+"");
        mUpdateInfoMap.put("TargetStep",userBean.getTargetStep());
        mUpdateInfoMap.put("TargetCal",userBean.getTargetCal()+"");
        mUpdateInfoMap.put("TargetDis",userBean.getTargetDis()+"");
        mUpdateInfoMap.put("targetSleepTime",goalSleepValue* 0.5+"");
        mUpdateInfoMap.put("SkinColor",userBean.getSkinColor()+"");
        // When no local cycle record exists, the else branch sends stage "0", a 28-day cycle, a
        // 5-day period and "0" for the date and child fields.
        WomenBean womenBean = SqlHelperUtil.getInstance(mContext).getWomen();
        if (womenBean!=null){
            mUpdateInfoMap.put("StageOfLife",getStataus(womenBean));
            // Status 4 sends the expected date of birth with fixed cycle defaults. Every other
            // status sends the stored cycle data and "0" for the expected date.
            if (womenBean.getWomenstatus()==4){
                mUpdateInfoMap.put("ExpectedDateOfChild",womenBean.getExpecteday());
                mUpdateInfoMap.put("LastMenstrualDate","0");
                mUpdateInfoMap.put("MenstrualLength","5");
                mUpdateInfoMap.put("currentMenstrualLength","5");
                mUpdateInfoMap.put("MenstrualCycle","28");
            }else{
                mUpdateInfoMap.put("ExpectedDateOfChild","0");
                mUpdateInfoMap.put("LastMenstrualDate",womenBean.getMeneslasterday());
                mUpdateInfoMap.put("MenstrualLength",womenBean.getMenseLength());
                mUpdateInfoMap.put("currentMenstrualLength",womenBean.getMenseLength());
                mUpdateInfoMap.put("MenstrualCycle",womenBean.getMenesInterval());
            }
            // Child sex and birth date are sent only for status 5, and as "0" otherwise.
            if (womenBean.getWomenstatus()==5){
                mUpdateInfoMap.put("ChildSex",womenBean.getBabygender());
                mUpdateInfoMap.put("ChildBirth",womenBean.getBabybirthday());
            }else{
                mUpdateInfoMap.put("ChildSex","0");
                mUpdateInfoMap.put("ChildBirth","0");
            }

        }else{//没有设置过女人生理周期
            mUpdateInfoMap.put("StageOfLife","0");
            mUpdateInfoMap.put("LastMenstrualDate","0");
            mUpdateInfoMap.put("MenstrualLength","5");
            mUpdateInfoMap.put("currentMenstrualLength","5");
            mUpdateInfoMap.put("MenstrualCycle","28");
            mUpdateInfoMap.put("ExpectedDateOfChild","0");
            mUpdateInfoMap.put("ChildSex","0");
            mUpdateInfoMap.put("ChildBirth","0");
        }


        return mUpdateInfoMap;
    }

    /**
     * Maps local status 0 and 1 to "0", 2 to "1", 3 to "2", 4 to "3" and 5 to "4". Any other value
     * keeps the initial "0".
     */
    private String getStataus(WomenBean womenBean){
        String status = "0";
        //本地女性状态转换为上传服务器的StageOfLife值
        switch (womenBean.getWomenstatus()) {
            case 0:
                status="0";
                break;
            case 1:
                status="0";
                break;
            case 2:
                status="1";
                break;
            case 3:
                status="2";
                break;
            case 4:
                status="3";
                break;
            case 5:
                status="4";
                break;
        }
        return  status;
    }


    /**
     * Forwards the page label after the framework call, and onPause does the same.
     */
    @Override
    public void onResume() {
        super.onResume();
        onResume(this,TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this,TAG_UMENT);
    }
}
