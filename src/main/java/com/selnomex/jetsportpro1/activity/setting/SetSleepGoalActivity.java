/*
 * Lets the user pick a nightly sleep goal in half-hour steps on a LoopView wheel and save it.
 * initData reads the current goal from the launching intent, fills the wheel with 0.5 to 23.5
 * hours, attaches the selection listener and then preselects the incoming value. Each wheel
 * selection overwrites goalSleepValue, and uploadGoal writes it to the local UserBean and then
 * saves it, either directly for a tourist account or after the server accepts a "targetSleepTime"
 * update.
 */
package com.selnomex.jetsportpro1.activity.setting;

import android.content.Context;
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
import com.selnomex.jetsportpro1.httputil.CHttpUtilCommon;
import com.selnomex.jetsportpro1.httputil.bean.TUserBean;
import com.selnomex.jetsportpro1.modle.UserBean;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.SpUtil;
import com.selnomex.jetsportpro1.view.wheelview.LoopView;
import com.selnomex.jetsportpro1.view.wheelview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import rx.Subscriber;

/**
 * 睡眠目标设置
 */

public class SetSleepGoalActivity extends BaseActivity {
    /**
     * Read from the "account_is_tourist" preference in initData; uploadGoal uses it to choose
     * between a local-only save and a server update.
     */
    boolean isTourist;
    private final String TAG = SetSleepGoalActivity.class.getSimpleName();
    private Context mContext = this;
    private static final String TAG_UMENT = "睡眠目标设置界面";
    @BindView(R.id.setgoal_tip)
    TextView mGoalTip;
    @BindView(R.id.setgoal_pick)
    LoopView mGoalPick;

    @BindString(R.string.setgoal_tip_sleep)
    String mStrGoalTip;
    @BindString(R.string.head_title_sleepgoal)
    String mStrHeadTitle;
    @BindString(R.string.setgoal_updatesleep_success)
    String mUpdateSuccess;
    /**
     * Holds the goal exactly as the wheel text shows it; initData replaces this initial value with
     * the intent extra, and every wheel selection replaces it again.
     */
    private String goalSleepValue = "15";

    /**
     * Wheel bounds in half-hour units: indexes 1 to 47 give 47 entries, from 0.5 to 23.5 hours.
     */
    private static final int SLEEP_MIN = 1;
    private static final int SLEEP_MAX = 47;

    @BindString(R.string.command_network_err)
    String mSettingFail;

    @Override
    public View initVew() {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.activity_set_goal, null);
        return view;
    }

    @Override
    public void initData() {
        goalSleepValue = getIntent().getStringExtra("goalsleep");
        // The tip is always formatted with "8", whatever the incoming or chosen goal is.
        mGoalTip.setText(String.format(mStrGoalTip, "8"));
        isTourist = SpUtil.getBoolean(mContext, "account_is_tourist", false);
        Logger.t(TAG).i("goalSleepValue=" + goalSleepValue);
        initHeadView(mStrHeadTitle);
        // The wheel is filled and its listener attached before setDefaultSelectValue runs, so the
        // preselection is applied to a populated list.
        initPickViewData();
        setDefaultSelectValue(goalSleepValue);
    }

    private void initPickViewData() {
        // 设置始终滚动的滚动条数据
        initGoalStepData();
        // 设置滚动条选中监听
        onSelectListenerpickView();
    }

    private void setDefaultSelectValue(String goalStepValue) {
        this.goalSleepValue = goalStepValue;
        mGoalPick.setSelected(goalStepValue);
    }

    // 滚动条对应监听事件
    private void onSelectListenerpickView() {
        selectGoalStepListener();
    }

    private void initGoalStepData() {
        // 以0.5小时为步长
        List<String> stepDataList = new ArrayList<String>();
        for (int i = SLEEP_MIN; i <= SLEEP_MAX; i++) {
            // Float-to-string concatenation sets the entry text: i=15 gives "7.5" and i=16 gives
            // "8.0", so whole hours always carry a ".0" suffix.
            stepDataList.add(""+i*0.5f);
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
                Logger.e("goalStepValue-->" + selectedItem);
                // Stores the entry text itself, for example "7.5", and uploadGoal sends this text
                // unchanged.
                goalSleepValue = selectedItem;
            }
        });
    }

    @OnClick(R.id.setgoal_ok)
    public void uploadGoal() {
        // The bean is changed in memory first; it is saved only on the tourist path or after a
        // successful server response.
        UserBean usebean = SqlHelperUtil.getUserbean();
        if (usebean != null) {
            usebean.setTargetSleepTime("" + goalSleepValue);
        }
        if (isTourist) {
            if (usebean != null) {
                usebean.save();
            }
            Toast.makeText(mContext, mUpdateSuccess, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Subscriber<Response<TUserBean>> subscriber = new Subscriber<Response<TUserBean>>() {
                @Override
                public void onCompleted() {
                    unsubscribe();
                }

                @Override
                public void onError(Throwable e) {
                    // On a network or conversion error the activity stays open and the bean is not
                    // saved.
                    Toast.makeText(mContext, mSettingFail, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNext(Response<TUserBean> tUserBeanResponse) {
                    // A non-2xx HTTP response shows the same failure toast as onError and keeps
                    // the screen open.
                    if (tUserBeanResponse.isSuccessful()) {
                        Logger.d("update info success");
                        if (usebean != null) {
                            usebean.save();
                        }
                        Toast.makeText(mContext, mUpdateSuccess, Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(mContext, mSettingFail, Toast.LENGTH_SHORT).show();
                    }
                }
            };
            Map<String, String> mapTargetSport = new HashMap<String, String>();
            mapTargetSport.put("targetSleepTime", "" + goalSleepValue);
            CHttpUtilCommon.getInstance().updatePersonInfo(mapTargetSport, subscriber);


        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // Passes this screen's label to the BaseActivity lifecycle hook, paired with the call in
        // onPause.
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }
}
