/*
 * Lists four physiological statuses under a title row, each with an icon that shows whether it is
 * the stored status. Each onResume reads the status from the stored WomenBean, rebuilds the list
 * and refreshes the icons. Tapping a row opens that status's settings screen and closes this one.
 * If the tapped status differs from the current one, a confirmation dialog comes first.
 */
package com.selnomex.jetsportpro1.activity.account;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.activity.callback.OnRecycleViewClickCallback;
import com.selnomex.jetsportpro1.adapter.DividerItemDecoration;
import com.selnomex.jetsportpro1.adapter.LinearLayoutManager;
import com.selnomex.jetsportpro1.adapter.ListItemType;
import com.selnomex.jetsportpro1.adapter.WomanSettingAdapter;
import com.selnomex.jetsportpro1.modle.SettingItemContent;
import com.selnomex.jetsportpro1.modle.WomenBean;
import com.selnomex.jetsportpro1.modle.WomenStatus;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;

import java.util.ArrayList;
import java.util.List;

public class SettingPerWomenActivity extends BaseActivity implements OnRecycleViewClickCallback {

    private static final String TAG = SettingPerWomenActivity.class.getSimpleName();

    private static final String TAG_UMENT = "生理状态界面-女性设置";

    private Context mContext = this;
    @BindView(R.id.settinginfo_women)
    RecyclerView mSettingRecycleView;
    WomanSettingAdapter settingAdateter;

    /**
     * The adapter shares this list, so it is cleared and refilled in place rather than replaced.
     */
    private List<SettingItemContent> mSettingDataList = new ArrayList<>(4);
    @BindString(R.string.head_title_women)
    String mStrHeadTitle;
    @BindString(R.string.settingper_women_title)
    String mStrWomenTitle;
    @BindString(R.string.women_status_menes)
    String mStrWomenMenes;
    @BindString(R.string.women_status_preing)
    String mStrWomenPreing;
    @BindString(R.string.women_status_preready)
    String mStrWomenPreready;

    @BindString(R.string.women_status_mamami)
    String mStrWomenMamami;
    /**
     * Defaults to MENES, which is also the fallback when no status can be resolved.
     */
    WomenStatus mWomenStatus = WomenStatus.MENES;

    @BindString(R.string.setting_women_ischangestatus)
    String mChangeContent;
    @BindString(R.string.main_oad_dialog_title)
    String mStringTitle ;

    @BindString(R.string.main_oad_dialog_ok)
    String mStringOk;
    @BindString(R.string.fgm_home_binder_dialog_no)
    String mStringNo;


    @Override
    public View initVew() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_setting_perinfo_women, null);
        return view;
    }

    @Override
    public void initData() {
        initHeadView();
        initRecyleView();
    }

    private void initHeadView() {
        baseHeadTv.setText(mStrHeadTitle);
        baseImgRight.setVisibility(View.INVISIBLE);
        mHeadLayout.setBackgroundColor(getResources().getColor(R.color.app_color_helper_women));
    }

    private void initRecyleView() {

        // LinearLayoutManager here comes from the app's adapter package.
        mSettingRecycleView.setLayoutManager(new LinearLayoutManager(mContext));

        settingAdateter = new WomanSettingAdapter(mContext, mSettingDataList);
        settingAdateter.setBleItemOnclick(this);
        mSettingRecycleView.setHasFixedSize(true);
        mSettingRecycleView.setAdapter(settingAdateter);
        mSettingRecycleView.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration decor = new DividerItemDecoration(mContext, 1, true);

        Logger.t(TAG).e("Draw line...");

        mSettingRecycleView.addItemDecoration(decor);

    }

    @Override
    public void onResume() {
        super.onResume();

        // initWomanStatus must run first, because initDataList ends in changeWomanStatus, which
        // reads mWomenStatus.
        initWomanStatus();
        initDataList();
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();

        onPause(this, TAG_UMENT);
    }

    private void initWomanStatus() {
        WomenBean womenBean = SqlHelperUtil.getInstance(mContext).getWomen();
        // Without a stored record the status value is 0. Any value that resolves to NONE is mapped
        // to MENES.
        int status = 0;
        if (womenBean != null) {
            status = womenBean.getWomenstatus();
        }
        mWomenStatus = WomenStatus.getStatusByValue(status);
        if(mWomenStatus == WomenStatus.NONE){
            mWomenStatus = WomenStatus.MENES;
        }
    }

    private void initDataList() {

        // Clearing keeps repeated onResume calls from adding the rows twice.
        if (!mSettingDataList.isEmpty()) {
            mSettingDataList.clear();
        }

        // The title row sits at position 0, and its click matches no status label.
        mSettingDataList.add(new SettingItemContent.Builder()
                .setItemType(ListItemType.ITEM_TITLE)
                .setTitle(mStrWomenTitle)
                .build());

        mSettingDataList.add(new SettingItemContent.Builder()
                .setItemType(ListItemType.ITEM_1CONTENT)
                .setImg(R.drawable.register_menes)
                .setContent0(mStrWomenMenes)
                .build());

        mSettingDataList.add(new SettingItemContent.Builder()
                .setItemType(ListItemType.ITEM_1CONTENT)
                .setImg(R.drawable.register_menes_preready)
                .setContent0(mStrWomenPreready)
                .build());

        mSettingDataList.add(new SettingItemContent.Builder()
                .setItemType(ListItemType.ITEM_1CONTENT)
                .setImg(R.drawable.register_preing)
                .setContent0(mStrWomenPreing)
                .build());

        mSettingDataList.add(new SettingItemContent.Builder()
                .setItemType(ListItemType.ITEM_1CONTENT)
                .setImg(R.drawable.register_mamami)
                .setContent0(mStrWomenMamami)
                .build());

        changeWomanStatus();

    }

    /**
     * Rows are matched by label text, not by position, so the four status strings must differ.
     * Only the row for mWomenStatus gets its selected icon; the others get the unselected one.
     */
    private void changeWomanStatus() {

        for (SettingItemContent setItem : mSettingDataList) {

            if (setItem.getContent0().equals(mStrWomenMenes)) {
                if (mWomenStatus == WomenStatus.MENES) {
                    setItem.setImgId(R.drawable.register_menes);
                } else {
                    setItem.setImgId(R.drawable.register_menes_unselect);
                }
            } else if (setItem.getContent0().equals(mStrWomenPreready)) {

                if (mWomenStatus == WomenStatus.PREREADY) {
                    setItem.setImgId(R.drawable.register_menes_preready);
                } else {
                    setItem.setImgId(R.drawable.register_menes_preready_unselect);
                }
            } else if (setItem.getContent0().equals(mStrWomenPreing)) {

                if (mWomenStatus == WomenStatus.PREING) {
                    setItem.setImgId(R.drawable.register_preing);
                } else {
                    setItem.setImgId(R.drawable.register_preing_unselect);
                }
            } else if (setItem.getContent0().equals(mStrWomenMamami)) {

                if (mWomenStatus == WomenStatus.MAMAMI) {
                    setItem.setImgId(R.drawable.register_mamami);
                } else {
                    setItem.setImgId(R.drawable.register_mamami_unselect);
                }
            }

        }

        settingAdateter.notifyDataSetChanged();
    }

    @Override
    public void OnRecycleViewClick(int position) {

        // position indexes mSettingDataList directly; TextUtils.equals handles a title row with no
        // content0.
        String content0 = mSettingDataList.get(position).getContent0();
        if (TextUtils.equals(content0, mStrWomenMenes)) {

            Intent intent = new Intent(this, SettingPerMensesActivity.class);
            // MENES and PREREADY open the same screen, told apart by the "womenstatusvalue" extra.
            // PREING and MAMAMI open their own screens with no extra.
            intent.putExtra("womenstatusvalue", WomenStatus.MENES.getValue());

            // Same status: open the screen straight away; a different status goes through the
            // confirmation dialog.
            if (mWomenStatus == WomenStatus.MENES) {
                startActivity(intent);
                finish();
            } else {
                isChangeWomenStatus(content0, intent, WomenStatus.MENES);

            }

        } else if (TextUtils.equals(content0, mStrWomenPreready)) {

            Intent intent = new Intent(this, SettingPerMensesActivity.class);
            intent.putExtra("womenstatusvalue", WomenStatus.PREREADY.getValue());

            if (mWomenStatus == WomenStatus.PREREADY) {
                startActivity(intent);
                finish();
            } else {
                isChangeWomenStatus(content0, intent, WomenStatus.PREREADY);
            }

        } else if (TextUtils.equals(content0, mStrWomenPreing)) {
            Intent intent = new Intent(this, SettingPerPreingActivity.class);
           if (mWomenStatus == WomenStatus.PREING) {
                startActivity(intent);
                finish();
            } else {
                isChangeWomenStatus(content0, intent, WomenStatus.PREING);
            }


        } else if (TextUtils.equals(content0, mStrWomenMamami)) {
            Intent intent = new Intent(this, SettingMaMaMiActivity.class);
           if (mWomenStatus == WomenStatus.MAMAMI) {
                startActivity(intent);
                finish();
            } else {
                isChangeWomenStatus(content0, intent, WomenStatus.MAMAMI);
            }
        }

    }

    AlertDialog mWomenDialog;

    /**
     * The message is mChangeContent followed by the tapped row's label. The dialog cannot be
     * cancelled or closed by an outside touch, so only its two buttons end it. Confirming changes
     * only the in-memory mWomenStatus, refreshes the icons, then starts the screen and finishes.
     */
    private void isChangeWomenStatus( String content, final Intent intent , final WomenStatus womenstatus ){

        if (mWomenDialog != null) {
            mWomenDialog = null;
        }

        mWomenDialog = new AlertDialog.Builder(mContext)
                .setTitle(mStringTitle)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setCancelable(false)
                .setMessage(mChangeContent+ content)
                .setPositiveButton(mStringOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mWomenStatus = womenstatus; //更新生理状态
                        changeWomanStatus();
                        startActivity(intent);
                        finish();
                    }

                })
                .setNegativeButton(mStringNo, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Goes through the field, which holds the most recently created dialog.
                        mWomenDialog.dismiss();
                    }
                })
                .create();
        mWomenDialog.setCanceledOnTouchOutside(false);
        mWomenDialog.show();
    }


}
