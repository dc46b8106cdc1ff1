/*
 * Shows the stored drink records in a RecyclerView list. initData sets the header and loads every
 * record through SqlHelperUtil's getDrinkList. It then builds the list with a DrinkBaseAdapter
 * over those records, so loading must come before the adapter is created. onResume and onPause
 * pass the screen's TAG_UMENT label to BaseActivity's two-argument overloads.
 */
package com.selnomex.jetsportpro1.activity.connected;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.adapter.DividerItemDecoration;
import com.selnomex.jetsportpro1.adapter.DrinkBaseAdapter;
import com.selnomex.jetsportpro1.adapter.LinearLayoutManager;
import com.selnomex.jetsportpro1.modle.DrinkBean;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;

import java.util.ArrayList;
import java.util.List;

public class DrinkHistoryActivity extends BaseActivity {
    private static final String TAG = DrinkHistoryActivity.class.getSimpleName();
    private Context mContext = this;
    @BindView(R.id.drink_list)
    RecyclerView mDrinkRecycleView;
    @BindString(R.string.head_title_drink)
    String mStrHeadTitle;
    /**
     * initDrinkData replaces this list, so the empty starting list only matters if that load is
     * skipped.
     */
    private List<DrinkBean> mDrinkDataList = new ArrayList<>(16);

    DrinkBaseAdapter drinkAdaper;

    @Override
    public View initVew() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_drink,null);

        return view;
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        // Must come before initRecyleView: the adapter receives the list reference when it is
        // created, and a list assigned after that would not reach it.
        initDrinkData();
        initRecyleView();

    }
    private void initDrinkData() {
        mDrinkDataList = SqlHelperUtil.getInstance(mContext).getDrinkList();
    }

    private void initRecyleView() {
        mDrinkRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        drinkAdaper = new DrinkBaseAdapter(mContext,mDrinkDataList);

        mDrinkRecycleView.setAdapter(drinkAdaper);

        mDrinkRecycleView.setItemAnimator(new DefaultItemAnimator());
        mDrinkRecycleView.addItemDecoration(new DividerItemDecoration(mContext, 1,true));

    }

    @Override
    public void onResume() {
        super.onResume();
        // After the framework callback, calls BaseActivity's two-argument overload with this
        // screen's label.
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }
    private static final String TAG_UMENT = "饮酒界面";
}
