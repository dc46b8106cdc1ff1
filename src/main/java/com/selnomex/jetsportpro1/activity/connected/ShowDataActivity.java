/*
 * Shows every stored row of one local data table as a scrolling list of text lines. initData sets
 * up the shared RecyclerList once, reads the "view" string extra from the launching intent and
 * calls exactly one loader for the matching key, replacing the default header title with a
 * specific one. Most loaders fetch all rows of one model class with an ActiveAndroid Select, or
 * through SqlHelperUtil for alarms and blood-oxygen rows. They turn row i into 【i】. followed by
 * the row's string form and install a new ShowDataBaseAdapter on RecyclerList. The bonded-device
 * loader instead builds its lines from the Bluetooth adapter.
 */
package com.selnomex.jetsportpro1.activity.connected;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.activeandroid.query.Select;
import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.adapter.DividerItemDecoration;
import com.selnomex.jetsportpro1.adapter.LinearLayoutManager;
import com.selnomex.jetsportpro1.adapter.ShowDataBaseAdapter;
import com.selnomex.jetsportpro1.modle.BPBean;
import com.selnomex.jetsportpro1.modle.DateVersionDown;
import com.selnomex.jetsportpro1.modle.DateVersionRead;
import com.selnomex.jetsportpro1.modle.DateVersionReadAgain;
import com.selnomex.jetsportpro1.modle.DateVersionUpload;
import com.selnomex.jetsportpro1.modle.DrinkBean;
import com.selnomex.jetsportpro1.modle.GpsVcsBean;
import com.selnomex.jetsportpro1.modle.HalfHourRate;
import com.selnomex.jetsportpro1.modle.LocationPoint;
import com.selnomex.jetsportpro1.modle.MultiAlarmBean;
import com.selnomex.jetsportpro1.modle.OriginalDailyBean;
import com.selnomex.jetsportpro1.modle.SleepBean;
import com.selnomex.jetsportpro1.modle.SpohOriginalDailyBean;
import com.selnomex.jetsportpro1.modle.SportBean;
import com.selnomex.jetsportpro1.modle.SportModelHeadBean;
import com.selnomex.jetsportpro1.modle.SportModelOriginBean;
import com.selnomex.jetsportpro1.modle.SportModelVcsBean;
import com.selnomex.jetsportpro1.modle.Travel;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.SpUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class ShowDataActivity extends BaseActivity {
    private final static String TAG = ShowDataActivity.class.getSimpleName();
    /**
     * Set from this when the instance is created, so it is the activity itself; used as the
     * Context for inflation, adapters, decorations and SqlHelperUtil.
     */
    private Context mContext = this;
    StringBuffer sb = new StringBuffer();
    /**
     * Filled by ShowDataActivity_ViewBinding from show_itemsRecyclerView and set back to null on
     * unbind, so loaders rely on it being bound when initData runs.
     */
    @BindView(R.id.show_itemsRecyclerView)
    RecyclerView RecyclerList;
    /**
     * Replaced by whichever loader runs; it stays null when the chosen table is empty or the view
     * key matches no branch.
     */
    ShowDataBaseAdapter showDataBaseAdapter;

    @Override
    public View initVew() {
        // Inflated with a null parent, so no layout parameters from a parent are applied to the
        // root; the view is returned to the caller to use as the screen content.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_showdata, null);
        return view;
    }

    @Override
    public void initData() {
        // Default title that every matched branch below overwrites; it remains only when the view
        // key matches none of them.
        initHeadView("历史数据");
        //默认垂直方向
        RecyclerList.setLayoutManager(
                new LinearLayoutManager(mContext));
        RecyclerList.setItemAnimator(new DefaultItemAnimator());
        // Added once before any loader runs, so the same divider applies to whichever list is
        // shown.
        RecyclerList.addItemDecoration(new DividerItemDecoration(mContext,
                1, true));
        // The intent must carry the "view" extra, because equals is called on it directly and a
        // missing extra throws before any list loads. Matching is exact and case-sensitive.
        String intentstr = getIntent().getStringExtra("view");
        if (intentstr.equals("sport")) {
            initHeadView("计步");
            getSportListView();
        } else if (intentstr.equals("rate")) {
            initHeadView("半小时心率列表");
            getRateListView();
        } else if (intentstr.equals("origin")) {
            initHeadView("原始数据列表");
            getOriginListView();
        } else if (intentstr.equals("sleep")) {
            initHeadView("睡眠列表");
            getSleepListView();
        } else if (intentstr.equals("bp")) {
            initHeadView("血压列表");
            getBPListView();
        } else if (intentstr.equals("drink")) {
            initHeadView("饮酒列表");
            getDrinkListView();
        } else if (intentstr.equals("readagin")) {
            initHeadView("读取信息");
            getReadListViewAgain();
        } else if (intentstr.equals("read")) {
            initHeadView("读取新信息");
            getReadListView();
        } else if (intentstr.equals("download")) {
            initHeadView("下载信息");
            getdownLoadListView();
        } else if (intentstr.equals("uploadtime")) {
            initHeadView("上传包信息");
            getUploadTimeListView();
        } else if (intentstr.equals("alarm")) {
            initHeadView("闹钟信息");
            getAlarmListView();
        } else if (intentstr.equals("spo2hdb")) {
            initHeadView("血氧原始信息-10分钟");
            getSpo2hListView();
        } else if (intentstr.equals("spo2hdball")) {
            initHeadView("血氧原始信息-全");
            getSpo2hAllListView();
        } else if (intentstr.equals("binder")) {
            initHeadView("绑定列表");
            getBindBlues();
        } else if (intentstr.equals("travel")) {
            initHeadView("GPS列表");
            getTravelList();
        }else if(intentstr.equals("model_head")){//运动模式读取的数据
            initHeadView("运动模式head");
            getSportModleHead();
        }else if(intentstr.equals("model_origin")){//运动模式原始数据
            initHeadView("运动模式origin");
            getSportModleOrigin();
        }else if(intentstr.equals("sport_model_vcs")){//运动模式数据版本控制
            initHeadView("运动模式数据版本控制");
            getSportModleVCS();
        } else if (intentstr.equals("gps_head")) {
            initHeadView("GPS Head");
            getGpsHead();
        } else if (intentstr.equals("gps_vcs")) {
            initHeadView("GPS数据版本控制");
            getGpsVcs();
        }
    }

    //获取计步列表
    private void getSportListView() {
        // No sort is applied, so the index in each label is the row's position in the query
        // result.
        List<SportBean> sportLists = new Select().from(SportBean.class).execute();
        if (sportLists != null && !sportLists.isEmpty()) {
            List<String> sportListStr = new ArrayList<String>(sportLists.size());
            for (int i = 0; i < sportLists.size(); i++) {
                // Numbering starts at 0, so the third row becomes 【2】. followed by that row's
                // toString.
                sportListStr.add("【" + i + "】." + sportLists.get(i).toString());
            }
            // A new adapter replaces any earlier one. The notifyDataSetChanged call after
            // setAdapter only asks the list to redraw data it already has.
            showDataBaseAdapter = new ShowDataBaseAdapter(mContext, sportListStr);
            RecyclerList.setAdapter(showDataBaseAdapter);
            showDataBaseAdapter.notifyDataSetChanged();
        }
    }

    //获取半小时心率列表
    private void getRateListView() {
        List<HalfHourRate> rateLists = new Select().from(HalfHourRate.class).execute();
        if (rateLists != null && !rateLists.isEmpty()) {
            // Sorted by the order that HalfHourRate's compareTo defines, so the 【i】 indices give
            // sorted position and not storage order.
            Collections.sort(rateLists);
            List<String> rateListStr = new ArrayList<String>(rateLists.size());
            for (int i = 0; i < rateLists.size(); i++) {
                rateListStr.add("【" + i + "】." + rateLists.get(i).toString());
            }
            showDataBaseAdapter = new ShowDataBaseAdapter(mContext, rateListStr);
            RecyclerList.setAdapter(showDataBaseAdapter);
            showDataBaseAdapter.notifyDataSetChanged();
        }
    }

    //获取原始数据列表
    private void getOriginListView() {
        Logger.t(TAG).i("getOriginListView");
        List<OriginalDailyBean> orginLists = new Select().from(OriginalDailyBean.class).execute();
        if (orginLists != null && !orginLists.isEmpty()) {
            // Logs the row count and then the whole formatted list as one string, which grows with
            // the table.
            Logger.t(TAG).i("originlist=" + orginLists.size());
            List<String> orginListStr = new ArrayList<String>(orginLists.size());
            for (int i = 0; i < orginLists.size(); i++) {
                orginListStr.add("【" + i + "】." + orginLists.get(i).toString());
            }
            Logger.t(TAG).i("originlist," + orginListStr);
            showDataBaseAdapter = new ShowDataBaseAdapter(mContext, orginListStr);
            RecyclerList.setAdapter(showDataBaseAdapter);
        }
    }

    //获取睡眠列表
    private void getSleepListView() {
        Logger.t(TAG).i("getsleepListView");
        List<SleepBean> sleepLists = new Select().from(SleepBean.class).execute();
        if (sleepLists != null && !sleepLists.isEmpty()) {
            // Sleep rows are sorted by their compareTo order before numbering. Each line uses
            // toLogString rather than toString.
            Collections.sort(sleepLists);
            Logger.t(TAG).i("sleepLists=" + sleepLists.size());
            List<String> sleepListStr = new ArrayList<String>(sleepLists.size());
            for (int i = 0; i < sleepLists.size(); i++) {
                sleepListStr.add("【" + i + "】." + sleepLists.get(i).toLogString());
            }
            Logger.t(TAG).i("sleepListStr," + sleepListStr);
            showDataBaseAdapter = new ShowDataBaseAdapter(mContext, sleepListStr);
            RecyclerList.setAdapter(showDataBaseAdapter);
        }
    }

    //获取血压列表
    private void getBPListView() {
        List<BPBean> bpLists = new Select().from(BPBean.class).execute();
        if (bpLists != null && !bpLists.isEmpty()) {
            // Blood-pressure rows are sorted by their compareTo order, so indices follow that
            // order, and each line uses toLogString.
            Collections.sort(bpLists);
            List<String> bpListStr = new ArrayList<String>(bpLists.size());
            for (int i = 0; i < bpLists.size(); i++) {
                bpListStr.add("【" + i + "】." + bpLists.get(i).toLogString());
            }
            showDataBaseAdapter = new ShowDataBaseAdapter(mContext, bpListStr);
            RecyclerList.setAdapter(showDataBaseAdapter);
            showDataBaseAdapter.notifyDataSetChanged();
        }
    }

    //获取饮酒列表
    private void getDrinkListView() {
        // Drink rows stay in query order with no sort, and each line uses toLogString.
        List<DrinkBean> drinkLists = new Select().from(DrinkBean.class).execute();
        if (drinkLists != null && !drinkLists.isEmpty()) {
            List<String> drinkListStr = new ArrayList<String>(drinkLists.size());
            for (int i = 0; i < drinkLists.size(); i++) {
                drinkListStr.add("【" + i + "】." + drinkLists.get(i).toLogString());
            }
            showDataBaseAdapter = new ShowDataBaseAdapter(mContext, drinkListStr);
            RecyclerList.setAdapter(showDataBaseAdapter);
            showDataBaseAdapter.notifyDataSetChanged();
        }
    }

    //读取的新信息
    private void getReadListView() {
        // DateVersionRead rows are listed in query order through toLogString. An empty table
        // leaves the list without an adapter.
        List<DateVersionRead> readLists = new Select().from(DateVersionRead.class).execute();
        if (readLists != null && !readLists.isEmpty()) {
            List<String> readListStr = new ArrayList<String>(readLists.size());
            for (int i = 0; i < readLists.size(); i++) {
                readListStr.add("【" + i + "】." + readLists.get(i).toLogString());
            }
            showDataBaseAdapter = new ShowDataBaseAdapter(mContext, readListStr);
            RecyclerList.setAdapter(showDataBaseAdapter);
            showDataBaseAdapter.notifyDataSetChanged();
        }
    }


    //读取的信息
    private void getReadListViewAgain() {
        // Same flow as getReadListView, but it reads the DateVersionReadAgain table.
        List<DateVersionReadAgain> readLists = new Select().from(DateVersionReadAgain.class).execute();
        if (readLists != null && !readLists.isEmpty()) {
            List<String> readListStr = new ArrayList<String>(readLists.size());
            for (int i = 0; i < readLists.size(); i++) {
                readListStr.add("【" + i + "】." + readLists.get(i).toLogString());
            }
            showDataBaseAdapter = new ShowDataBaseAdapter(mContext, readListStr);
            RecyclerList.setAdapter(showDataBaseAdapter);
            showDataBaseAdapter.notifyDataSetChanged();
        }
    }

    //下载信息
    private void getdownLoadListView() {
        // Download-version rows are listed unsorted through toLogString.
        List<DateVersionDown> downLists = new Select().from(DateVersionDown.class).execute();
        if (downLists != null && !downLists.isEmpty()) {
            List<String> downListStr = new ArrayList<String>(downLists.size());
            for (int i = 0; i < downLists.size(); i++) {
                downListStr.add("【" + i + "】." + downLists.get(i).toLogString());
            }
            showDataBaseAdapter = new ShowDataBaseAdapter(mContext, downListStr);
            RecyclerList.setAdapter(showDataBaseAdapter);
            showDataBaseAdapter.notifyDataSetChanged();
        }
    }

    //上传包信息
    private void getUploadTimeListView() {
        // Reads DateVersionUpload rows, although its local variables carry the download loader's
        // names; each row is shown through toLogString.
        List<DateVersionUpload> downLists = new Select().from(DateVersionUpload.class).execute();
        if (downLists != null && !downLists.isEmpty()) {
            List<String> downListStr = new ArrayList<String>(downLists.size());
            for (int i = 0; i < downLists.size(); i++) {
                downListStr.add("【" + i + "】." + downLists.get(i).toLogString());
            }
            showDataBaseAdapter = new ShowDataBaseAdapter(mContext, downListStr);
            RecyclerList.setAdapter(showDataBaseAdapter);
            showDataBaseAdapter.notifyDataSetChanged();
        }
    }

    //ALARM
    private void getAlarmListView() {
        // Alarms come from SqlHelperUtil instead of a direct Select, so their order is whatever
        // getMultiAlarmListAll returns. Each line uses the bean's toString.
        List<MultiAlarmBean> multiAlarmBeanList
                = SqlHelperUtil.getInstance(mContext).getMultiAlarmListAll();
        if (multiAlarmBeanList != null && !multiAlarmBeanList.isEmpty()) {
            List<String> downListStr = new ArrayList<String>(multiAlarmBeanList.size());
            for (int i = 0; i < multiAlarmBeanList.size(); i++) {
                downListStr.add("【" + i + "】." + multiAlarmBeanList.get(i).toString());
            }
            showDataBaseAdapter = new ShowDataBaseAdapter(mContext, downListStr);
            RecyclerList.setAdapter(showDataBaseAdapter);
            showDataBaseAdapter.notifyDataSetChanged();
        }
    }

    private void getSpo2hListView() {

    }

    //获取全部血氧原始数据
    private void getSpo2hAllListView() {
        // All blood-oxygen rows come from SqlHelperUtil.getSpohHistoryListAll and are numbered in
        // the order it returns, with no sort here.
        List<SpohOriginalDailyBean> spo2hList
                = SqlHelperUtil.getInstance(mContext).getSpohHistoryListAll();
        if (spo2hList != null && !spo2hList.isEmpty()) {
            List<String> downListStr = new ArrayList<String>(spo2hList.size());
            for (int i = 0; i < spo2hList.size(); i++) {
                downListStr.add("【" + i + "】." + spo2hList.get(i).toString());
            }
            showDataBaseAdapter = new ShowDataBaseAdapter(mContext, downListStr);
            RecyclerList.setAdapter(showDataBaseAdapter);
            showDataBaseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds one line per paired Bluetooth device, but only when the adapter as a whole reports a
     * connected state.
     */
    private void getBindBlues() {
        List<String> downListStr = new ArrayList<String>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // getBondedDevices returns paired devices, which are not necessarily connected ones.
        Set<BluetoothDevice> devices = adapter.getBondedDevices();
        try {
            // getConnectionState is hidden, so it is called via reflection
            Method localMethod = BluetoothAdapter.class.getDeclaredMethod("getConnectionState",
                    new Class[0]);
            localMethod.setAccessible(true);
            // The hidden method returns a boxed Integer that is unboxed here. It reports the
            // adapter's overall connection state, not the state of any single device.
            int state = ((Integer) localMethod.invoke(adapter, new Object[0])).intValue();
            // When the state equals STATE_CONNECTED, every bonded device is added. Any other state
            // leaves the list empty.
            if (state == BluetoothAdapter.STATE_CONNECTED) {
                for (BluetoothDevice device : devices) {
                    System.out.println("add the STATE_CONNECTED");
                    // Each line is the device name, a dash and the device's toString, which for
                    // BluetoothDevice is its hardware address.
                    downListStr.add(device.getName() + "-" + device.toString());
                }
            }
        } catch (Exception e) {
            // A reflection failure, such as a missing or inaccessible method, is only printed. The
            // code then goes on to show whatever was collected so far.
            e.printStackTrace();
        }
        // Unlike the other loaders, this one sets an adapter even when the list is empty, so the
        // screen always shows either zero rows or the bonded devices.
        showDataBaseAdapter = new ShowDataBaseAdapter(mContext, downListStr);
        RecyclerList.setAdapter(showDataBaseAdapter);
        showDataBaseAdapter.notifyDataSetChanged();
    }

    private void addAlarm() {
        String lastermac = SpUtil.getString(mContext,
                "ble_last_connect_address", "");
        MultiAlarmBean multiAlarmBean1 = new MultiAlarmBean(
                lastermac,
                5,
                1,
                1,
                "0111111",
                5,
                "0000-00-00",
                true);
        multiAlarmBean1.save();
        MultiAlarmBean multiAlarmBean2 = new MultiAlarmBean(
                lastermac,
                3,
                2,
                2,
                "0000000",
                3,
                "2017-10-08",
                true);
        multiAlarmBean2.save();
        MultiAlarmBean multiAlarmBean3 = new MultiAlarmBean(
                lastermac,
                4,
                3,
                3,
                "0000000",
                4,
                "2016-09-03",
                true);
        multiAlarmBean3.save();
        MultiAlarmBean multiAlarmBean4 = new MultiAlarmBean(
                lastermac,
                1,
                4,
                4,
                "0111111",
                1,
                "0000-00-00",
                false);
        multiAlarmBean4.save();
        MultiAlarmBean multiAlarmBean5 = new MultiAlarmBean(
                lastermac,
                2,
                5,
                5,
                "0000000",
                2,
                "0000-00-00",
                false);
        multiAlarmBean5.save();
        MultiAlarmBean multiAlarmBean6 = new MultiAlarmBean(
                lastermac,
                6,
                6,
                6,
                "0000000",
                6,
                "2017-05-11",
                true);
        multiAlarmBean6.save();
    }

    private void getTravelList() {
        // The travel key lists LocationPoint rows in query order, despite the sport-named
        // variables.
        List<LocationPoint> sportLists = new Select().from(LocationPoint.class).execute();
        if (sportLists != null && !sportLists.isEmpty()) {
            List<String> sportListStr = new ArrayList<String>(sportLists.size());
            for (int i = 0; i < sportLists.size(); i++) {
                sportListStr.add("【" + i + "】." + sportLists.get(i).toString());
            }
            showDataBaseAdapter = new ShowDataBaseAdapter(mContext, sportListStr);
            RecyclerList.setAdapter(showDataBaseAdapter);
            showDataBaseAdapter.notifyDataSetChanged();
        }
    }

    private void getSportModleHead() {
        // Sport-mode header rows are listed in query order using toString. An empty table leaves
        // the list without an adapter.
        List<SportModelHeadBean> sportLists = new Select().from(SportModelHeadBean.class).execute();
        if (sportLists != null && !sportLists.isEmpty()) {
            List<String> sportListStr = new ArrayList<String>(sportLists.size());
            for (int i = 0; i < sportLists.size(); i++) {
                sportListStr.add("【" + i + "】." + sportLists.get(i).toString());
            }
            showDataBaseAdapter = new ShowDataBaseAdapter(mContext, sportListStr);
            RecyclerList.setAdapter(showDataBaseAdapter);
            showDataBaseAdapter.notifyDataSetChanged();
        }
    }

    private void getSportModleOrigin() {
        // Lists SportModelOriginBean rows in query order, one line per row.
        List<SportModelOriginBean> sportLists = new Select().from(SportModelOriginBean.class).execute();
        if (sportLists != null && !sportLists.isEmpty()) {
            List<String> sportListStr = new ArrayList<String>(sportLists.size());
            for (int i = 0; i < sportLists.size(); i++) {
                sportListStr.add("【" + i + "】." + sportLists.get(i).toString());
            }
            showDataBaseAdapter = new ShowDataBaseAdapter(mContext, sportListStr);
            RecyclerList.setAdapter(showDataBaseAdapter);
            showDataBaseAdapter.notifyDataSetChanged();
        }
    }
    private void getSportModleVCS() {
        // Lists SportModelVcsBean rows unsorted, numbered from 0.
        List<SportModelVcsBean> sportLists = new Select().from(SportModelVcsBean.class).execute();
        if (sportLists != null && !sportLists.isEmpty()) {
            List<String> sportListStr = new ArrayList<String>(sportLists.size());
            for (int i = 0; i < sportLists.size(); i++) {
                sportListStr.add("【" + i + "】." + sportLists.get(i).toString());
            }
            showDataBaseAdapter = new ShowDataBaseAdapter(mContext, sportListStr);
            RecyclerList.setAdapter(showDataBaseAdapter);
            showDataBaseAdapter.notifyDataSetChanged();
        }
    }

    private void getGpsHead() {
        // The gps_head key reads Travel rows, while the travel key reads LocationPoint rows.
        List<Travel> sportLists = new Select().from(Travel.class).execute();
        if (sportLists != null && !sportLists.isEmpty()) {
            List<String> sportListStr = new ArrayList<String>(sportLists.size());
            for (int i = 0; i < sportLists.size(); i++) {
                sportListStr.add("【" + i + "】." +
                sportLists.get(i).toString());
            }
            showDataBaseAdapter = new ShowDataBaseAdapter(mContext, sportListStr);
            RecyclerList.setAdapter(showDataBaseAdapter);
            showDataBaseAdapter.notifyDataSetChanged();
        }
    }

    private void getGpsVcs() {
        // Lists GpsVcsBean rows in query order; each label is 【i】. followed by the row's toString.
        List<GpsVcsBean> sportLists = new Select().from(GpsVcsBean.class).execute();
        if (sportLists != null && !sportLists.isEmpty()) {
            List<String> sportListStr = new ArrayList<String>(sportLists.size());
            for (int i = 0; i < sportLists.size(); i++) {
                sportListStr.add("【" + i + "】." + sportLists.get(i).toString());
            }
            showDataBaseAdapter = new ShowDataBaseAdapter(mContext, sportListStr);
            RecyclerList.setAdapter(showDataBaseAdapter);
            showDataBaseAdapter.notifyDataSetChanged();
        }
    }

}
