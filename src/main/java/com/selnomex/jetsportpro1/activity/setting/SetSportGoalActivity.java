/*
 * Lets the user pick a daily step goal from 1000 to 65000 in steps of 1000 and save it, together
 * with derived calorie and distance targets. initData shows a recommended step count, worked out
 * from the stored height, weight and sex, in the tip. It then fills the wheel and preselects the
 * step value passed in the intent. uploadGoal turns the chosen steps into kcal and distance using
 * the stored height and writes all three into the UserBean. The bean is saved locally right away
 * for a tourist, or after the server accepts the update. Either way, after saving, the profile is
 * pushed to the device when the stored connection flag is set.
 */
package com.selnomex.jetsportpro1.activity.setting;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.ble.readmanager.PersonHandle;
import com.selnomex.jetsportpro1.httputil.CHttpUtilCommon;
import com.selnomex.jetsportpro1.httputil.bean.TUserBean;
import com.selnomex.jetsportpro1.modle.UserBean;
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

/**
 * 运动目标设置
 */

public class SetSportGoalActivity extends BaseActivity {
    /**
     * Set from the "account_is_tourist" preference; true means the goal is saved locally without
     * any server request.
     */
    boolean isTourist;
    private final String TAG = SetSportGoalActivity.class.getSimpleName();
    private Context mContext = this;
    private static final String TAG_UMENT = "运动目标设置界面";
    @BindView(R.id.setgoal_tip)
    TextView mGoalTip;
    @BindView(R.id.setgoal_pick)
    LoopView mGoalPick;

    @BindString(R.string.setgoal_tip_sport)
    String mStrGoalTip;
    @BindString(R.string.head_title_sportgoal)
    String mStrHeadTitle;
    @BindString(R.string.setgoal_updatesport_success)
    String mSportUpdateSuccess;
    @BindString(R.string.command_network_err)
    String mSettingFail;

    /**
     * Current step goal as an int; initData replaces it with the parsed intent extra, and each
     * wheel selection replaces it again.
     */
    private int goalStepValue = 5000;

    /**
     * Wheel bounds in thousands of steps: 65 entries, from "1000" to "65000".
     */
    private static final int STEP_MIN = 1;
    private static final int STEP_MAX = 65;

    @Override
    public View initVew() {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.activity_set_goal, null);
        return view;
    }

    @Override
    public void initData() {
        isTourist = SpUtil.getBoolean(mContext, "account_is_tourist", false);
        String defaultSport = getIntent().getStringExtra("goalsport");
        // getDefault only sets the recommended-count tip; the preselected goal comes from the
        // "goalsport" extra parsed on the next line.
        getDefault();
        goalStepValue = BaseUtil.getInterValue(defaultSport);
        initHeadView(mStrHeadTitle);
        initPickViewData();
        setDefaultSelectValue(goalStepValue);
    }

    /**
     * Reads stature, weight and sex from the stored UserBean and passes them to
     * SportUtil.getAimSportCount. The resulting recommendation goes into the tip via the %-format
     * in mStrGoalTip.
     */
    private void getDefault() {

        UserBean user = SqlHelperUtil.getUserbean();
        String heightStr = user.getStature();
        String weightStr = user.getWeight();
        String sexStr = user.getSex();
        float weight = BaseUtil.getFloatValue(weightStr);
        float height = BaseUtil.getFloatValue(heightStr);
        // 身高、体重、性别缺失时使用默认值
        if (height <= 1.0f) {
            height = 176.0f;
        }
        if (weight <= 1.0f) {
            weight = 65.0f;
        }
        if (TextUtils.isEmpty(sexStr)) {
            sexStr = "F";
        }
        int sportcount = SportUtil.getAimSportCount(sexStr, weight, height);

        mGoalTip.setText(String.format(mStrGoalTip, "" + sportcount));
    }

    private void initPickViewData() {
        // 设置始终滚动的滚动条数据
        initGoalStepData();
        // 设置滚动条选中监听
        onSelectListenerpickView();
    }

    private void setDefaultSelectValue(int goalStepValue) {
        this.goalStepValue = goalStepValue;
        // The int is turned back into text to match the entry format: 8000 becomes "8000", exactly
        // as the loop below builds that entry.
        mGoalPick.setSelected("" + goalStepValue);
    }

    // 滚动条对应监听事件
    private void onSelectListenerpickView() {
        selectGoalStepListener();
    }

    private void initGoalStepData() {
        List<String> stepDataList = new ArrayList<String>();
        for (int i = STEP_MIN; i <= STEP_MAX; i++) {
            // Entries are plain integer strings: i=1 gives "1000" and i=65 gives "65000".
            stepDataList.add("" + (i) * 1000);
        }
        mGoalPick.setData(stepDataList);
        // 设置字体颜色
        mGoalPick.setCenterTextColor(getResources().getColor(R.color.text_one));
        mGoalPick.setOuterTextColor(getResources().getColor(R.color.text_second));
    }

    private void selectGoalStepListener() {
        mGoalPick.setOnSelectListener(new OnItemSelectedListener() {

            @Override
            public void onSelect(String selectedItem) {
                Logger.t(TAG).e("goalStepValue-->" + selectedItem);
                Logger.t(TAG).e("goalStepValue-->" + BaseUtil.getInterValue(selectedItem));
                // The entry text is converted back to an int with BaseUtil.getInterValue, so
                // "12000" sets goalStepValue to 12000.
                goalStepValue = BaseUtil.getInterValue(selectedItem);
            }
        });
    }

    @OnClick(R.id.setgoal_ok)
    public void uploadGoal() {
        // If there is no stored user, these zero defaults are sent to the server as "0.0".
        double tarteKcal = 0.0;
        float targetDis = 0.0f;
        UserBean usebean = SqlHelperUtil.getUserbean();
        if (usebean != null) {
            String heightValue = usebean.getStature();
            // Calories and distance are both derived from the goal steps and the stored height,
            // and are stored as the string form of the number.
            tarteKcal = SportUtil.getKcal1(goalStepValue, BaseUtil.getFloatValue(heightValue),mContext);
            targetDis = (float) SportUtil.getDistance3(goalStepValue, BaseUtil.getFloatValue(heightValue));
            usebean.setTargetStep("" + goalStepValue);
            usebean.setTargetCal("" + tarteKcal);
            usebean.setTargetDis("" + targetDis);
        }
        // Tourist path: save locally, confirm, push the profile to the device if connected, then
        // close, all without a network call.
        if (isTourist) {
            if (usebean != null) {
                usebean.save();
            }
            Toast.makeText(mContext, mSportUpdateSuccess, Toast.LENGTH_SHORT).show();
            setInfoToWatch();
            finish();
        } else {
            Logger.t(TAG).d("goalStepValue=" + goalStepValue);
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
                public void onNext(Response<TUserBean> tUserBeanResponse) {
                    // Only a 2xx response saves the bean and pushes the profile to the device; any
                    // other response leaves both the local data and the device unchanged.
                    if (tUserBeanResponse.isSuccessful()) {
                        Logger.t(TAG).d("update info success=" + tUserBeanResponse.body().toString());
                        if (usebean != null) {
                            usebean.save();
                        }
                        Toast.makeText(mContext, mSportUpdateSuccess, Toast.LENGTH_SHORT).show();
                        setInfoToWatch();
                        finish();
                    } else {
                        Toast.makeText(mContext, mSettingFail, Toast.LENGTH_SHORT).show();
                    }
                }
            };

            // The server update uses the keys "TargetStep", "TargetCal" and "TargetDis", the same
            // three values already set on the bean.
            Map<String, String> mapTargetSport = new HashMap<String, String>();
            mapTargetSport.put("TargetStep", "" + goalStepValue);
            mapTargetSport.put("TargetCal", "" + tarteKcal);
            mapTargetSport.put("TargetDis", "" + targetDis);

            CHttpUtilCommon.getInstance().updatePersonInfo(mapTargetSport, subscriber);

        }
    }

    /**
     * Pushes the updated profile through PersonHandle.setPerson only when the stored BLE
     * connection flag is true; otherwise nothing is sent to the device.
     */
    private void setInfoToWatch() {

        if (isConnected()) {
            new PersonHandle(mContext).setPerson();
        }

    }


    private boolean isConnected() {

        boolean isConntcted = false;
        // Connection state comes from the "ble_is_connect_device_success" preference and defaults
        // to false when that preference is absent.
        isConntcted = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);


        return isConntcted;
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
}
