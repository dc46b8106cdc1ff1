/*
 * Shows one day's stored readings as a list for one of six data types, chosen by the "valueType"
 * intent extra. Arrows step the shown day back or forward but never past today. Each date change
 * calls updateSpo2hView, which reads the day's rows through SqlHelperUtil on an io thread, then,
 * on the main thread, wraps them in Spo2hOriginUtil and fills the list through
 * AnalysisDetailAdapter. Tapping a row asks that same Spo2hOriginUtil for the row's detail entries
 * and shows them in a dialog headed by their max, min and rounded average. The share handler
 * snapshots the root layout to a file and opens OnekeyShare on it.
 */
package com.selnomex.jetsportpro1.activity.history;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.adapter.AnalysisDetailAdapter;
import com.selnomex.jetsportpro1.config.SputilVari;
import com.selnomex.jetsportpro1.modle.SpohOriginalDailyBean;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.DateUtil;
import com.selnomex.jetsportpro1.util.ImageUtils;
import com.selnomex.jetsportpro1.util.SpUtil;
import com.selnomex.jetsportpro1.util.Spo2hOriginUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AnalysisListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private static final String TAG_UMENT = "列表数据主界面";
    private static final String TAG = AnalysisListActivity.class.getSimpleName();

    @BindString(R.string.analysis_list_timesquare)
    String titleTimeSquare;
    @BindString(R.string.analysis_list_addValue)
    String titleAddValue;
    @BindString(R.string.title_item_breathbreak)
    String strBreahBreak;

    @BindString(R.string.alalysis_tilte_item_averge)
    String averge;
    @BindString(R.string.analysis_time_min)
    String timeMin;

    @BindString(R.string.analysis_time_second)
    String timeSecond;

    @BindString(R.string.alalysis_tilte_item_lowspo2h)
    String titleLowsp;

    @BindString(R.string.alalysis_tilte_item_breath)
    String titleBeath;

    @BindString(R.string.alalysis_tilte_item_ratevaraive)
    String titleRateV;

    @BindString(R.string.alalysis_tilte_item_sleep)
    String titleSleep;
    @BindString(R.string.alalysis_tilte_item_heart)
    String titleHeart;

    @BindString(R.string.alalysis_tilte_item_spo2h)
    String titleSpo2h;

    @BindString(R.string.analysis_list_time)
    String strTime;

    @BindString(R.string.analysis_list_maxvalue)
    String strMax;

    @BindString(R.string.alalysis_tilte_item_averge)
    String strAve;

    @BindString(R.string.analysis_list_minvalue)
    String strMin;

    @BindColor(R.color.ananly_backgroud_spo2h)
    int mSpo2hBackColor;

    @BindColor(R.color.ananly_backgroud_heart)
    int mHeartBackColor;
    @BindColor(R.color.ananly_backgroud_sleep)
    int mSleepBackColor;
    @BindColor(R.color.ananly_backgroud_ratev)
    int mRatevBackColor;
    @BindColor(R.color.ananly_backgroud_beath)
    int mBeathBackColor;
    @BindColor(R.color.ananly_backgroud_lowspo2h)
    int mLowspBackColor;
    @BindView(R.id.head_img_backlayout)
    RelativeLayout headImgBacklayout;
    @BindView(R.id.spo2h_list_date_left)
    ImageView spo2hListDateLeft;
    @BindView(R.id.spo2h_list_date)
    TextView spo2hListDate;
    @BindView(R.id.spo2h_list_date_right)
    ImageView spo2hListDateRight;
    @BindView(R.id.spo2h_list_date_rela)
    RelativeLayout spo2hListDateRela;
    @BindView(R.id.spo2h_list_content_item_center)
    TextView spo2hListContentItemCenter;
    @BindView(R.id.spo2h_list_content_item_left)
    TextView spo2hListContentItemLeft;
    @BindView(R.id.spo2h_list_content_item_right)
    TextView spo2hListContentItemRigth;
    @BindView(R.id.spo2h_list)
    ListView spo2hList;
    @BindView(R.id.history_spo2h_list_layout)
    LinearLayout rootview;
    /**
     * The activity itself; it serves as the context for inflating, database access, adapters and
     * dialogs.
     */
    private Context mContext = this;
    /**
     * The day currently shown. It starts from the "day" intent extra and is moved one day at a
     * time by the arrow handlers.
     */
    String date;
    /**
     * Compared with date in onClickRight so the right arrow is disabled once a step lands on
     * today.
     */
    String yesterDay;
    boolean isBinder;
    String mac;
    boolean mModelIs24 = true;
    AnalysisDetailAdapter spo2hBaseAdapter;
    Spo2hOriginUtil spo2hOriginUtil;
    /**
     * Time of the last accepted share tap, used for a 2000 ms debounce. It starts at 0, so the
     * first tap always passes.
     */
    private long mPressedTime = 0;
    /**
     * Data type from 0 to 5. It picks the header title, column labels and colour, and is passed to
     * Spo2hOriginUtil and both adapters.
     */
    int mDataType = 0;
    /**
     * The load in flight. It is unsubscribed before a new load starts, so a slow result for an
     * earlier day cannot replace the list for the newer one.
     */
    private Subscription mLoadSubscription;

    @Override
    public View initVew() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_history_spo2h_list, null);
        return view;
    }

    @Override
    public void initData() {
        // setTypeView must run first because it sets mDataType, which the load started by
        // setDefaultView reads when its result arrives.
        setTypeView();
        setDefaultView();
    }

    /**
     * 设置初始的试图界面
     */
    private void setDefaultView() {
        // yesterDay and mModelIs24 are set here, before any arrow tap or list fill can read them.
        setDateView();
        yesterDay = DateUtil.getYesterday();
        isBinder = SpUtil.getBoolean(mContext, "ble_is_binder", true);
        mModelIs24 = android.text.format.DateFormat.is24HourFormat(mContext);
        mac = SpUtil.getString(mContext, "ble_last_connect_address", "");
        updateSpo2hView(date);

    }

    /**
     * 设置日期
     */
    private void setDateView() {
        date = getIntent().getStringExtra("day");
        // When the first day shown is today, the right arrow starts disabled and grey because
        // there is no later day.
        if (date.equals(DateUtil.getToday())) {
            spo2hListDateRight.setEnabled(false);
            spo2hListDateRight.setImageResource(R.drawable.analysis_arrow_right_gray);
        }
        spo2hListDate.setText(date);
        // This centre column header is only visible for type 5, as set in setTypeView.
        spo2hListContentItemCenter.setText(strBreahBreak + "(" + strTime + ")");
    }


    /**
     * 设置标题类型
     */
    private void setTypeView() {
        mDataType = getIntent().getIntExtra("valueType", 0);
        // Starts as the low-SpO2 colour, so a type outside 0..5 gets that colour and keeps the
        // layout's own column labels.
        int bgcolor = mLowspBackColor;
        // Only type 5 shows the third (centre) column.
        if (mDataType == 5) {
            spo2hListContentItemCenter.setVisibility(View.VISIBLE);
        } else {
            spo2hListContentItemCenter.setVisibility(View.GONE);
        }
        switch (mDataType) {
            case 0:
                spo2hListContentItemLeft.setText(titleTimeSquare);
                spo2hListContentItemRigth.setText(averge + "(pi)");
                initHeadView(titleHeart);
                bgcolor = mHeartBackColor;
                break;
            case 1:
                spo2hListContentItemLeft.setText(titleTimeSquare);
                spo2hListContentItemRigth.setText(titleAddValue);
                initHeadView(titleSleep);
                bgcolor = mSleepBackColor;
                break;
            case 2:
                spo2hListContentItemLeft.setText(titleTimeSquare);
                spo2hListContentItemRigth.setText(averge + "(ms)");
                initHeadView(titleRateV);
                bgcolor = mRatevBackColor;
                break;
            case 3:
                spo2hListContentItemLeft.setText(titleTimeSquare);
                spo2hListContentItemRigth.setText(averge + timeMin);
                initHeadView(titleBeath);
                bgcolor = mBeathBackColor;
                break;
            case 4:
                spo2hListContentItemLeft.setText(titleTimeSquare);
                spo2hListContentItemRigth.setText(titleAddValue + timeSecond);
                initHeadView(titleLowsp);
                bgcolor = mLowspBackColor;
                break;
            case 5:
                spo2hListContentItemLeft.setText(titleTimeSquare);
                spo2hListContentItemRigth.setText(averge + "(%)");
                initHeadView(titleSpo2h);
                bgcolor = mSpo2hBackColor;
                break;
        }
        //分享功能。目前没有开启
        baseImgRight.setVisibility(View.INVISIBLE);
        baseImgRight.setImageResource(R.drawable.app_share);
        // The header background takes the colour chosen by the switch.
        mHeadLayout.setBackgroundColor(bgcolor);
    }

    @OnClick(R.id.spo2h_list_date_left)
    public void onClickLeft() {
        // Moving back always re-enables the right arrow, because the previous day was at most
        // today.
        date = DateUtil.getOffsetDate(date, -1);
        if (!spo2hListDateRight.isEnabled()) {
            spo2hListDateRight.setImageDrawable(getResources().getDrawable(R.drawable.analysis_arrow_right));
            spo2hListDateRight.setEnabled(true);
        }
        spo2hListDate.setText(date);
        updateSpo2hView(date);
    }

    @OnClick(R.id.spo2h_list_date_right)
    public void onClickRight() {
        // The check runs before the step. If the shown day is yesterday, this tap lands on today,
        // so the arrow is disabled for the next tap.
        if (date.equals(yesterDay)) {
            spo2hListDateRight.setImageDrawable(getResources().getDrawable(R.drawable.analysis_arrow_right_gray));
            spo2hListDateRight.setEnabled(false);
        }
        date = DateUtil.getOffsetDate(date, 1);
        spo2hListDate.setText(date);
        updateSpo2hView(date);
    }


    /**
     * 更新Spo2h daily界面
     *
     * @param date
     */
    private void updateSpo2hView(final String date) {
        // Cancels the previous day's load so its result is dropped.
        if (mLoadSubscription != null) {
            mLoadSubscription.unsubscribe();
        }
        mLoadSubscription = Observable.create(
                new Observable.OnSubscribe<List<SpohOriginalDailyBean>>() {
                    @Override
                    public void call(Subscriber<? super List<SpohOriginalDailyBean>> subscriber) {
                        // Runs on the io scheduler and emits a single list for the requested day.
                        SqlHelperUtil sqlHelperUtil = SqlHelperUtil.getInstance(mContext);
                        List<SpohOriginalDailyBean> lists = sqlHelperUtil.getOriginSpo2hShow(date);
                        subscriber.onNext(lists);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<SpohOriginalDailyBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<SpohOriginalDailyBean> spohOriginalDailyBeanList) {
                        // Replaces the shared helper, so later row clicks read detail from the
                        // same day's data that fills the list.
                        spo2hOriginUtil = new Spo2hOriginUtil(spohOriginalDailyBeanList);
                        List<Map<String, Float>> temMinuteData = spo2hOriginUtil.getTenMinuteData(mDataType);
                        updateListView(temMinuteData);
                    }
                });
    }

    private void updateListView(List<Map<String, Float>> listData) {

        // A new adapter is built on every load. The item click listener is attached here, so rows
        // only respond once the first load has finished.
        spo2hBaseAdapter = new AnalysisDetailAdapter(mContext, listData, mModelIs24, mDataType);
        spo2hList.setAdapter(spo2hBaseAdapter);
        spo2hList.setOnItemClickListener(this);
        spo2hBaseAdapter.notifyDataSetChanged();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's time value is mapped back to a detail slot. The cast binds before the
        // division, so the division is integer division: an item time of 125.0 becomes 125 / 10 =
        // 12.
        float itemTime = spo2hBaseAdapter.getItemTime(position);
        List<Map<String, Float>> detailList = spo2hOriginUtil.getDetailList(mDataType, (int) itemTime / 10);
        showDialog(detailList);
    }

    @OnClick(R.id.head_img_right)
    public void onClick() {
        Logger.t(TAG).e("Click Share");
        long mNowTime = System.currentTimeMillis();
        if ((mNowTime - mPressedTime) > 2000) {
            showShareView();
            this.mPressedTime = mNowTime;
        }
    }

    private void showShareView() {
        // Called from a click handler on the main thread, so runOnUiThread runs the snapshot at
        // once. The image file is therefore written before the share panel below is set up.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Snapshot of the root layout at its current size, written to SHARE_PNG_PATH on
                // the main thread. A failed write is only printed.
                Bitmap myShot = Bitmap.createBitmap(rootview.getWidth(), rootview.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(myShot);
                rootview.draw(canvas);
                try {
                    ImageUtils.saveImage(mContext, SputilVari.SHARE_PNG_PATH, myShot);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        // The share panel reads the image from the same path the snapshot was written to.
        oks.setImagePath(SputilVari.SHARE_PNG_PATH);
        // 启动分享GUI
        oks.show(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes this screen's tag to the base class's two-argument tracking hook; onPause does
        // the same.
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }

    private void showDialog(List<Map<String, Float>> detailData) {
        // The dialog reuses AnalysisDetailAdapter with the current type, so detail rows are
        // formatted like the main list.
        final AlertDialog.Builder builderSingle = new AlertDialog.Builder(mContext);
        builderSingle.setIcon(0);
        builderSingle.setTitle("");
        View convertView = getLayoutInflater().inflate(R.layout.activity_history_spo2h_dialoglist, null);
        TextView textView = (TextView) convertView.findViewById(R.id.diglog_average);
        textView.setText(getAver(detailData));
        builderSingle.setView(convertView);
        ListView detailList = (ListView) convertView.findViewById(R.id.history_spo2h_dialog_list);
        AnalysisDetailAdapter spo2hDetailAdapter = new AnalysisDetailAdapter(mContext, detailData, mModelIs24, mDataType);
        detailList.setAdapter(spo2hDetailAdapter);
        spo2hDetailAdapter.notifyDataSetChanged();
        // The dialog reference only exists after show(), so the dismiss-on-tap listener is
        // attached afterwards; tapping any detail row closes the dialog.
        final AlertDialog alertDialog = builderSingle.show();
        detailList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                alertDialog.dismiss();
            }
        });
    }

    private String getAver(List<Map<String, Float>> detailData) {
        // Expects a non-empty list. With no entries the average is 0/0, which is NaN, and new
        // BigDecimal(NaN) throws NumberFormatException.
        float max = 0, min = 0, sum = 0;
        for (int i = 0; i < detailData.size(); i++) {
            float value = detailData.get(i).get("value");
            // The first value seeds both max and min, so negative values or values all above 0 are
            // handled correctly.
            if (i == 0) {
                max = value;
                min = value;
            } else {
                if (max < value) {
                    max = value;
                }
                if (min > value) {
                    min = value;
                }
            }
            sum += value;
        }
        int positionDoubleUP = getPositionDoubleUP(sum / detailData.size());
        // Max and min are truncated to whole numbers. For example, values 97, 95 and 98 give max
        // 98, min 95, sum 290 and average 96.67, which is shown as 96.
        return strMax + "=" + (int) max + "," + strMin + "=" + (int) min + "," + strAve + "=" + positionDoubleUP;
    }

    /**
     * Rounds half-up to one decimal and then casts to int, which truncates. So 96.96 becomes 97.0
     * and then 97, while 96.94 becomes 96.9 and then 96.
     */
    public int getPositionDoubleUP(double value) {
        //四舍五入保留一位小数
        BigDecimal bigObject = new BigDecimal(value);
        double v = bigObject.setScale(1, RoundingMode.HALF_UP).doubleValue();
        return (int) v;
    }
}
