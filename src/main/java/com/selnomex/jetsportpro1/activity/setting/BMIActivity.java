/*
 * Shows a BMI value passed in through the launching intent. The value is printed, then sorted by
 * the same four thresholds into a short status string and a longer detail string from resources.
 * It is also mapped piecewise-linearly to a rotation angle for an image. initData reads view and
 * string fields that the companion binding class fills from the layout and resources, and all
 * three mappings share the threshold constants.
 */
package com.selnomex.jetsportpro1.activity.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;

public class BMIActivity extends BaseActivity {


    private static final String TAG = BMIActivity.class.getSimpleName();
    @BindView(R.id.bmi_value)
    TextView mBmivalue;
    @BindView(R.id.bmi_value_status)
    TextView mBmivalueStatus;
    @BindView(R.id.bmi_bg_rotate)
    ImageView mBmiRotateImg;
    /**
     * The five status labels are indexed 0–4 in the same order as the five ranges tested in
     * getBmiStatus, and the matching Detail fields follow the same indexing.
     */
    @BindString(R.string.bmi_stand_0)
    String mBmiStandthin0;
    @BindString(R.string.bmi_stand_1)
    String mBmiStandnormal1;
    @BindString(R.string.bmi_stand_2)
    String mBmiStandfat2;
    @BindString(R.string.bmi_stand_3)
    String mBmiStandfat3;
    @BindString(R.string.bmi_stand_4)
    String mBmiStandfat4;
    @BindView(R.id.bmi_value_statusdetail)
    TextView mBmivalueStatusdetail;
    @BindString(R.string.bmi_standdetail_0)
    String mBmiStandthinDetail0;
    @BindString(R.string.bmi_standdetail_1)
    String mBmiStandnormalDetail1;
    @BindString(R.string.bmi_standdetail_2)
    String mBmiStandfatDetail2;
    @BindString(R.string.bmi_standdetail_3)
    String mBmiStandfatDetail3;
    @BindString(R.string.bmi_standdetail_4)
    String mBmiStandfatDetail4;


    private Context mContext = this;
    private static final String TAG_UMENT = "BMI设置界面";
    /**
     * Split BMI into five half-open ranges: below 18.5, [18.5, 24), [24, 28), [28, 35), and 35 or
     * more. A value exactly on a threshold falls into the higher range.
     */
    final double BIM_LEVEL_0 = 18.5;
    final double BIM_LEVEL_1 = 24;
    final double BIM_LEVEL_2 = 28;
    final double BIM_LEVEL_3 = 35;
    /**
     * Fallback used when the intent carries no "bmivalue" extra; initData overwrites it either
     * way.
     */
    double bmivalue = 25;

    @Override
    public View initVew() {
        // Inflated with a null parent, so no container layout params are applied to the root; the
        // view is returned to the base class.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_bmi, null);
        return view;
    }

    /**
     * 根据bmi的值显示界面
     */
    @Override
    public void initData() {
        initHeadView("BMI");
        // The key "bmivalue" must match the key the launching screen puts into the intent; a
        // missing extra leaves the default 25.
        bmivalue = getIntent().getDoubleExtra("bmivalue", bmivalue);
        // Concatenating a double uses Java's default formatting, so 25 shows as "25.0" and long
        // fractions are not rounded.
        mBmivalue.setText(bmivalue + "");
        mBmivalueStatus.setText(getBmiStatus(bmivalue));
        mBmivalueStatusdetail.setText(getBmiStatusDetail(bmivalue));
        float progress;
        // Narrowed to float because View.setRotation takes its angle in degrees as a float.
        progress = (float) getRotate(bmivalue);
        Logger.t(TAG).i("bmivalue=" + bmivalue + ",progress=" + progress);
        mBmiRotateImg.setRotation(progress);

    }

    /**
     * 针对不同的BMI值，加载不同的文案标注
     */
    private String getBmiStatus(double bmivalue) {
        String str;
        // The branches are tested top to bottom, so each lower-bound check only repeats what the
        // previous false test implied. NaN fails every comparison and falls through to the last
        // label.
        str = bmivalue < BIM_LEVEL_0 ? mBmiStandthin0
                : (bmivalue >= BIM_LEVEL_0 && bmivalue < BIM_LEVEL_1) ? mBmiStandnormal1
                : (bmivalue >= BIM_LEVEL_1 && bmivalue < BIM_LEVEL_2) ? mBmiStandfat2
                : (bmivalue >= BIM_LEVEL_2 && bmivalue < BIM_LEVEL_3) ? mBmiStandfat3 : mBmiStandfat4;
        return str;
    }

    /**
     * 针对不同的BMI值，加载不同的文案标注
     */
    private String getBmiStatusDetail(double bmivalue) {
        String str;
        // Uses the same ranges as getBmiStatus, so the status and detail texts always come from
        // the same index.
        str = bmivalue < BIM_LEVEL_0 ? mBmiStandthinDetail0
                : (bmivalue >= BIM_LEVEL_0 && bmivalue < BIM_LEVEL_1) ? mBmiStandnormalDetail1
                : (bmivalue >= BIM_LEVEL_1 && bmivalue < BIM_LEVEL_2) ? mBmiStandfatDetail2
                : (bmivalue >= BIM_LEVEL_2 && bmivalue < BIM_LEVEL_3) ? mBmiStandfatDetail3 : mBmiStandfatDetail4;
        return str;
    }

    /**
     * 根据BMI值，返回对应的自旋角度
     */
    private double getRotate(double bmivalue) {
        //4-18.5,
        double vaule = bmivalue < BIM_LEVEL_0 ? 1.6551724137931034 * (bmivalue - 4) + 0
                : (bmivalue >= BIM_LEVEL_0 && bmivalue < BIM_LEVEL_1) ? 28.181818181818183 * (bmivalue - BIM_LEVEL_0) + BIM_LEVEL_1
                : (bmivalue >= BIM_LEVEL_1 && bmivalue < BIM_LEVEL_2) ? (52.0 / 4.0) * (bmivalue - BIM_LEVEL_1) + 179
                : (bmivalue >= BIM_LEVEL_2 && bmivalue < BIM_LEVEL_3) ? (84.0 / 7.0) * (bmivalue - BIM_LEVEL_2) + 234 :
                0.034 * (bmivalue - BIM_LEVEL_3) + 320;
        // Each range maps linearly onto its own angle span. Below 18.5 the angle runs from 0 at
        // BMI 4 to 24 at 18.5; [18.5, 24) runs from 24 (BIM_LEVEL_1 reused as the offset) to 179;
        // [24, 28) runs from 179 to 231; [28, 35) runs from 234 to 318; 35 and above starts at 320
        // and adds 0.034 per unit. For example, 25 gives 13 × 1 + 179 = 192, and a BMI under 4
        // gives a negative angle.
        return vaule;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After the framework call, passes this page's label to BaseActivity's two-argument
        // onResume; onPause mirrors it.
        onResume(this, TAG_UMENT);
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }
}
