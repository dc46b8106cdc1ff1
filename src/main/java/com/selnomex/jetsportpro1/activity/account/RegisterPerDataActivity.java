/*
 * Second registration screen, used to pick weight and height on two wheel pickers. initData first
 * sets up the header, then reads birth, sex and skin values from the incoming intent, then fills
 * the pickers. The pickers come after the intent read because their defaults depend on the sex
 * value. Picker listeners overwrite the weight and height strings, and the next button passes all
 * five values on to RegisterPerGoalActivity.
 */
package com.selnomex.jetsportpro1.activity.account;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.view.wheelview.LoopView;
import com.selnomex.jetsportpro1.view.wheelview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class RegisterPerDataActivity extends BaseActivity {

    private static final String TAG_UMENT = "注册个人信息设置界面[2.身高 体重]";
    private static final String TAG = RegisterPerDataActivity.class.getSimpleName();
    @BindView(R.id.register_weight)
    LoopView mWeight;
    @BindString(R.string.head_title_personaldata)
    String mStrHeadTitle;
    @BindView(R.id.register_height)
    LoopView mHeight;
    /**
     * Limits count half steps for weight: 50 and 600 become the list entries 25.0 and 300.0.
     */
    public static final int WEIGHT_MIN = 50;
    public static final int WEIGHT_MAX = 600;
    private static final int HEIGHT_MIN = 50;
    private static final int HEIGHT_MAX = 250;
    /**
     * Context for the layout inflater and the outgoing intent; it is simply the activity itself.
     */
    private Context mContext = this;
    private String bornValue;
    private String sexValue;
    /**
     * These starting defaults are always replaced in initPickViewData before the pickers are
     * shown.
     */
    private String weightValue = "60.0";
    private String heightValue = "175";
    private int skinValue;
    @Override
    public View initVew() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_register_perdata, null);
        return view;
    }
    @Override
    public void initData() {
        initHeadView();
        getIntentData();
        initPickViewData();
    }
    /**
     * The right header image is set invisible rather than gone, so it keeps its space in the
     * header layout.
     */
    private void initHeadView() {
        baseHeadTv.setText(mStrHeadTitle);
        baseImgRight.setVisibility(View.INVISIBLE);
        mHeadLayout.setBackgroundColor(getResources().getColor(R.color.progress_text));
    }
    private void getIntentData() {
        bornValue = getIntent().getStringExtra("registerinfo_person_born");
        sexValue = getIntent().getStringExtra("registerinfo_person_sex");
        // Falls back to 0 when the previous screen sent no skin value.
        skinValue = getIntent().getIntExtra("registerinfo_person_skincolor",0);
    }
    /**
     * Bound through the annotation; only the next button's id does anything here.
     */
    @OnClick(R.id.registerdata_img_next)
    public void OnClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.registerdata_img_next:
                onClickNext();
                break;
            default:
                break;
        }
    }
    private void onClickNext() {

        Logger.t(TAG).d("bornValue=" + bornValue + ",sexValue" + sexValue + ",mWeight=" + weightValue + ",Height=" + heightValue);
        // The extras use the same keys this screen reads, plus weight and height, all sent as
        // strings except the skin value, which is sent as an int.
        Intent intentPut = new Intent(mContext, RegisterPerGoalActivity.class);
        intentPut.putExtra("registerinfo_person_sex",sexValue);
        intentPut.putExtra("registerinfo_person_born",bornValue);
        intentPut.putExtra("registerinfo_person_weight",weightValue);
        intentPut.putExtra("registerinfo_person_height",heightValue);
        intentPut.putExtra("registerinfo_person_skincolor",skinValue);
        startActivity(intentPut);
    }
    private void initPickViewData() {
        // Any sex value other than "M" gets the second set of defaults, 165 and 45.0.
        if (sexValue.equals("M")) {
            weightValue = "60.0";
            heightValue = "175";
        } else {
            heightValue = "165";
            weightValue = "45.0";
        }
        initWeightData(weightValue);
        initHeightData(heightValue);
        onSelectListenerpickView();
    }
    private void onSelectListenerpickView() {
        selectWeightListener();
        selectHeightListener();
    }
    private void initWeightData(String defaultWeight) {
        List<String> weightDataList = new ArrayList<>();
        for (int i = WEIGHT_MIN; i <= WEIGHT_MAX; i++) {
            // Builds entries as i * 0.5, so 120 gives "60.0" and 91 gives "45.5". This matches the
            // format of the default strings "60.0" and "45.0".
            weightDataList.add("" + i * 0.5);
        }
        mWeight.setData(weightDataList);
        mWeight.setSelected(defaultWeight);
    }
    private void initHeightData(String defaultHeight) {
        List<String> heightDataList = new ArrayList<>();
        for (int i = HEIGHT_MIN; i <= HEIGHT_MAX; i++) {
            // Heights are whole numbers from 50 to 250, so the defaults 175 and 165 are both in
            // the list.
            heightDataList.add("" + i);
        }
        mHeight.setData(heightDataList);
        mHeight.setSelected(defaultHeight);
    }
    private void selectWeightListener() {
        mWeight.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String value) {
                // Only a real selection changes weightValue; if the user never scrolls, the
                // sex-based default is what onClickNext sends.
                weightValue = value;
            }
        });
    }
    private void selectHeightListener() {
        mHeight.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                heightValue = text;
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Passes this screen's tag to the base class's two-argument onResume, paired with the
        // onPause call below.
        onResume(this, TAG_UMENT);
    }
    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }
}
