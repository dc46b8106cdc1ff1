/*
 * Wraps ActiveAndroid selects and deletes over the app's stored health tables (sleep, drink,
 * sport, heart rate, blood pressure, SpO2, sport modes, alarms, calendar) and decides which rows
 * belong to the current user or device. getInstance keeps one shared instance and, on every call,
 * reloads the connection and binding flags, the last device address and the current account from
 * SpUtil preferences into static fields. Most readers then branch the same way: connected to an
 * unbound device selects rows by Bluetooth address with isBinds false, otherwise by account with
 * isBinds true. Several bound-path readers also delete rows from other addresses when a result
 * mixes addresses, and static clear methods delete by date, by unbound flag or everything.
 */
package com.selnomex.jetsportpro1.sql;

import android.content.Context;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.modle.BPBean;
import com.selnomex.jetsportpro1.modle.CalendarDataBean;
import com.selnomex.jetsportpro1.modle.DateVersionDown;
import com.selnomex.jetsportpro1.modle.DateVersionRead;
import com.selnomex.jetsportpro1.modle.DateVersionReadAgain;
import com.selnomex.jetsportpro1.modle.DrinkBean;
import com.selnomex.jetsportpro1.modle.FtgBean;
import com.selnomex.jetsportpro1.modle.GpsVcsBean;
import com.selnomex.jetsportpro1.modle.HalfHourRate;
import com.selnomex.jetsportpro1.modle.LocationPoint;
import com.selnomex.jetsportpro1.modle.LoginBean;
import com.selnomex.jetsportpro1.modle.MultiAlarmBean;
import com.selnomex.jetsportpro1.modle.OriginalDailyBean;
import com.selnomex.jetsportpro1.modle.SPBean;
import com.selnomex.jetsportpro1.modle.SleepBean;
import com.selnomex.jetsportpro1.modle.SpohOriginalDailyBean;
import com.selnomex.jetsportpro1.modle.SportBean;
import com.selnomex.jetsportpro1.modle.SportModelHeadBean;
import com.selnomex.jetsportpro1.modle.SportModelOriginBean;
import com.selnomex.jetsportpro1.modle.SportModelVcsBean;
import com.selnomex.jetsportpro1.modle.Travel;
import com.selnomex.jetsportpro1.modle.UserBean;
import com.selnomex.jetsportpro1.modle.WomenBean;
import com.selnomex.jetsportpro1.util.DateUtil;
import com.selnomex.jetsportpro1.util.SpUtil;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 数据获取封装类
 */
public class SqlHelperUtil {
    /**
     * Tag passed to Logger; only getSleepList logs with it.
     */
    private final static String TAG = SqlHelperUtil.class.getSimpleName();
    /**
     * volatile is needed for the double-checked locking in getInstance, so a second thread cannot
     * see the reference before the object is fully built.
     */
    private volatile static SqlHelperUtil instance;
    /**
     * Read from "ble_is_binder" with default true; together with isConnected it picks the
     * address-based path only when a device is connected and not bound.
     */
    private static boolean isBinder;
    /**
     * Overwritten on every getUserbean call, so it always mirrors the preference value at the last
     * lookup.
     */
    private static boolean isTourist = false;
    private static boolean isConnected = false;
    /**
     * Last connected device address from preferences, empty by default; used both as a query key
     * and as the address whose rows survive the multi-address pruning.
     */
    private static String mac;
    /**
     * Stays "" when no UserBean matches, in which case account queries only match rows whose
     * Accounts column equals "".
     */
    private static String account = "";
    /**
     * Application context saved on first creation; it is null until getInstance has run once, and
     * getUserbean reads it.
     */
    private static Context mContext;

    /**
     * Private so that getInstance is the only way to obtain the object.
     */
    private SqlHelperUtil() {
    }

    /**
     * The first call builds the instance inside the lock; every later call skips the lock but
     * still reloads the state, so callers get fresh flags simply by calling getInstance again.
     */
    public static SqlHelperUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (SqlHelperUtil.class) {
                if (instance == null) {
                    instance = new SqlHelperUtil();
                    mContext = context.getApplicationContext();
                    // mContext must already be set here, because updateState calls getUserbean,
                    // which reads mContext rather than its argument.
                    updateState(context.getApplicationContext());
                }
            }
        } else {
            updateState(context.getApplicationContext());
        }
        return instance;
    }


    /**
     * Loads the four preference values and then the account; every query in this class reads these
     * static fields, so they are only as current as the last getInstance call.
     */
    private static void updateState(Context context) {
        isBinder = SpUtil.getBoolean(context, "ble_is_binder", true);
        isConnected = SpUtil.getBoolean(context, "ble_is_connect_device_success", false);
        isTourist = SpUtil.getBoolean(context, "account_is_tourist", false);
        mac = SpUtil.getString(context, "ble_last_connect_address", "");
        UserBean user = getUserbean();
        // A missing user yields an empty account instead of null, so the account queries still
        // receive a string argument.
        account = user == null ? "" : user.getAccount();
    }

    /**
     * 获取SPOHSLEEP数据列表
     *
     * @return
     */

    public List<SleepBean> getSleepList(String mDay) {
        List<SleepBean> sleepList;
        // Shared branch rule: connected true and binder false selects by address with isBinds
        // false; any other combination (not connected, or bound) selects by account with isBinds
        // true.
        if (isConnected && !isBinder) {
            Logger.t(TAG).i("连接情况示未绑定下");
            // Rows saved while the unbound device was connected are keyed by address, so any
            // account's rows for that address and day are returned.
            sleepList = new Select().from(SleepBean.class).where("BluetoothAddresss=?", mac).where("Dates=?", mDay).where("isBinds=?", false).execute();
        } else {
            // Bound path for sleep returns the account's rows for the day from every address,
            // without the pruning that the other day readers do.
            sleepList = new Select().from(SleepBean.class).where("Accounts=?", account).where("Dates=?", mDay).where("isBinds=?", true).execute();
        }
        return sleepList;
    }


    /**
     * 获取DRINKSLIST数据列表
     *
     * @return
     */

    public List<DrinkBean> getDrinkList() {
        // No date filter: the whole drink table for the address or account is returned.
        List<DrinkBean> drinklist;
        if (isConnected && !isBinder) {
            drinklist = new Select().from(DrinkBean.class).where("BluetoothAddresss=?", mac).where("isBinds=?", false).execute();

        } else {
            drinklist = new Select().from(DrinkBean.class).where("Accounts=?", account).where("isBinds=?", true).execute();
            // When the bound rows for this account come from more than one device address, rows
            // from any address other than the current one are deleted from the database. The list
            // is then re-queried, so it no longer holds the deleted rows.
            boolean isHaveMultMac = false;
            if (drinklist != null && drinklist.size() > 0) {
                // The first row's address is the reference. For example, addresses A, A, B with
                // mac A sets the flag, deletes the B row and the re-query returns the two A rows;
                // if every row has address B while mac is A, the flag stays false and nothing is
                // deleted.
                String macs = drinklist.get(0).getBluetoothAddress();
                for (DrinkBean drinkBean : drinklist) {
                    String address = drinkBean.getBluetoothAddress();
                    if (!macs.equals(address)) {
                        isHaveMultMac = true;
                        break;
                    }
                }
                if (isHaveMultMac) {
                    for (DrinkBean drinkBean : drinklist) {
                        String address = drinkBean.getBluetoothAddress();
                        if (!address.equals(mac)) {
                            drinkBean.delete();
                        }
                    }
                    drinklist = new Select().from(DrinkBean.class).where("Accounts=?", account).where("isBinds=?", true).execute();
                }
            }
        }
        return drinklist;
    }


    /**
     * 根据时间获取运动数据
     *
     * @param mDay
     * @return
     */

    public SportBean getSport(String mDay) {

        // Unlike the other readers, both branches here filter by account; only isBinds differs.
        List<SportBean> sportList;
        if (isConnected && !isBinder) {
            sportList = new Select().from(SportBean.class).where("Accounts=?", account).where("Dates=?", mDay).where("isBinds=?", false).execute();
        } else {
            sportList = new Select().from(SportBean.class).where("Accounts=?", account).where("Dates=?", mDay).where("isBinds=?", true).execute();
            boolean isHaveMultMac = false;
            if (sportList != null && sportList.size() > 0) {
                String macs = sportList.get(0).getBluetoothAddress();
                for (SportBean sportBean : sportList) {
                    String address = sportBean.getBluetoothAddress();
                    if (!macs.equals(address)) {
                        isHaveMultMac = true;
                        break;
                    }
                }
                // sportList is not rebuilt after the deletes, so it still holds the deleted
                // objects and the selection below picks among them by address.
                if (isHaveMultMac) {
                    for (SportBean sportBean : sportList) {
                        String address = sportBean.getBluetoothAddress();
                        if (!address.equals(mac)) {
                            sportBean.delete();
                        }
                    }
                }
            }
        }

        SportBean sportBean = null;
        if (sportList == null) {
            return sportBean;
        }
        // One row is returned whatever its address. With several rows, the last one whose address
        // equals mac wins, e.g. rows A, B with mac B returns B; with no match, or an empty list,
        // the result is null.
        if (sportList.size() == 1) {
            sportBean = sportList.get(0);
        } else {
            for (int i = 0; i < sportList.size(); i++) {
                if (sportList.get(i).getBluetoothAddress().equals(mac)) {
                    sportBean = sportList.get(i);
                }
            }

        }

        return sportBean;
    }

    /**
     * 获取最新更新数据
     */
    public List<HalfHourRate> getHalfRate(String mDay) {
        // Same branch rule and same multi-address pruning as getDrinkList, but limited to one day.
        List<HalfHourRate> heartList;
        if (isConnected && !isBinder) {
            heartList = new Select().from(HalfHourRate.class).where("BluetoothAddresss=?", mac).where("Dates=?", mDay).where("isBinds=?", false).execute();
        } else {
            heartList = new Select().from(HalfHourRate.class).where("Accounts=?", account).where("Dates=?", mDay).where("isBinds=?", true).execute();
            boolean isHaveMultMac = false;
            if (heartList != null && heartList.size() > 0) {
                String macs = heartList.get(0).getBluetoothAddress();
                for (HalfHourRate halfHourBean : heartList) {
                    String address = halfHourBean.getBluetoothAddress();
                    if (!macs.equals(address)) {
                        isHaveMultMac = true;
                        break;
                    }
                }
                if (isHaveMultMac) {
                    for (HalfHourRate halfHourBean : heartList) {
                        String address = halfHourBean.getBluetoothAddress();
                        if (!address.equals(mac)) {
                            halfHourBean.delete();
                        }
                    }
                    // Re-queried so that the returned list no longer holds the rows deleted just
                    // above.
                    heartList = new Select().from(HalfHourRate.class).where("Accounts=?", account).where("Dates=?", mDay).where("isBinds=?", true).execute();
                }
            }
        }
        return heartList;
    }

    /**
     * 获取血压最新更新数据
     */
    public List<BPBean> getBP(String mDay) {
        // Blood-pressure counterpart of getHalfRate: same day filter, same pruning and re-query.
        List<BPBean> bpList;
        if (isConnected && !isBinder) {
            bpList = new Select().from(BPBean.class).where("BluetoothAddresss=?", mac).where("Dates=?", mDay).where("isBinds=?", false).execute();
        } else {
            bpList = new Select().from(BPBean.class).where("Accounts=?", account).where("Dates=?", mDay).where("isBinds=?", true).execute();
            boolean isHaveMultMac = false;
            if (bpList != null && bpList.size() > 0) {
                String macs = bpList.get(0).getBluetoothAddress();
                for (BPBean bpBean : bpList) {
                    String address = bpBean.getBluetoothAddress();
                    if (!macs.equals(address)) {
                        isHaveMultMac = true;
                        break;
                    }
                }
                if (isHaveMultMac) {
                    for (BPBean bpBean : bpList) {
                        String address = bpBean.getBluetoothAddress();
                        if (!address.equals(mac)) {
                            bpBean.delete();
                        }
                    }
                    bpList = new Select().from(BPBean.class).where("Accounts=?", account).where("Dates=?", mDay).where("isBinds=?", true).execute();
                }
            }
        }
        return bpList;
    }

    /**
     * 获取SPOHORIGIN指定日期的数据
     *
     * @param mDay
     * @return
     */
    public static List<SpohOriginalDailyBean> getOriginSpo2hRelly(String mDay) {
        // Static and always bound-path: connection state is ignored, and it relies on account and
        // mac having been loaded by an earlier getInstance call.
        List<SpohOriginalDailyBean> spohOriginalList;
        spohOriginalList = new Select().from(SpohOriginalDailyBean.class)
                .where("Accounts=?", account)
                .where("isBinds=?", true)
                .where("Dates=?", mDay)
                .execute();
        boolean isHaveMultMac = false;
        if (spohOriginalList != null && spohOriginalList.size() > 0) {

            String macs = spohOriginalList.get(0).getBluetoothAddress();
            for (SpohOriginalDailyBean bpBean : spohOriginalList) {
                String address = bpBean.getBluetoothAddress();
                if (!macs.equals(address)) {
                    isHaveMultMac = true;
                    break;
                }
            }

            // Rows of the day whose address differs from mac are deleted, and the re-query then
            // returns only rows from mac.
            if (isHaveMultMac) {
                for (SpohOriginalDailyBean bpBean : spohOriginalList) {
                    String address = bpBean.getBluetoothAddress();
                    if (!address.equals(mac)) {
                        bpBean.delete();
                    }
                }
                spohOriginalList = new Select().from(SpohOriginalDailyBean.class)
                        .where("Accounts=?", account)
                        .where("isBinds=?", true)
                        .where("Dates=?", mDay)
                        .execute();
            }


        }

        return spohOriginalList;
    }

    /**
     * 获得指定归属日期的有效数据
     *
     * @param mDay
     * @return
     */
    public synchronized static List<SpohOriginalDailyBean> getOriginSpo2hShow(String mDay) {
        // Filters by BeyongDates rather than Dates, and by IsVailts true; isBinds takes the
        // current isBinder value, so an unbound setting selects unbound rows for the account.
        List<SpohOriginalDailyBean> spohOriginalList;
        spohOriginalList = new Select().from(SpohOriginalDailyBean.class)
                .where("Accounts=?", account)
                .where("isBinds=?", isBinder)
                .where("BeyongDates=?", mDay)
                .where("IsVailts=?", true)
                .execute();

        if (spohOriginalList != null && spohOriginalList.size() > 0) {


        }

        return spohOriginalList;
    }


    /**
     * 读取版本号数据
     *
     * @return
     */
    public DateVersionReadAgain getDateVersionRead(String mDay) {
        // executeSingle yields the first matching row or null when the day has none.
        DateVersionReadAgain getDateversionRead;
        if (isConnected && !isBinder) {
            getDateversionRead = new Select().from(DateVersionReadAgain.class).where("BluetoothAddresss=?", mac).where("Dates=?", mDay).where("isBinds=?", false).executeSingle();
        } else {
            getDateversionRead = new Select().from(DateVersionReadAgain.class).where("Accounts=?", account).where("Dates=?", mDay).where("isBinds=?", true).executeSingle();
        }
        return getDateversionRead;
    }

    /**
     * 读取版本号数据
     *
     * @return
     */
    public DateVersionDown getDateVersionDown(String mDay) {
        DateVersionDown getDateversiondown = null;
        // Only queried when not connected or when bound; for a connected unbound device null is
        // returned without touching the table. There is no isBinds filter here.
        if (!isConnected || isBinder) {
            getDateversiondown = new Select().from(DateVersionDown.class).where("Accounts=?", account).where("Dates=?", mDay).executeSingle();
        }
        return getDateversiondown;
    }


    /**
     * 获取SPOH全部数据
     *
     * @return spList
     */
    public List<SPBean> getSpDate() {
        // Whole SPBean table for the address or account, with no date filter.
        List<SPBean> spList;
        if (isConnected && !isBinder) {
            spList = new Select().from(SPBean.class).where("BluetoothAddresss=?", mac).where("isBinds=?", false).execute();
        } else {
            spList = new Select().from(SPBean.class).where("Accounts=?", account).where("isBinds=?", true).execute();
        }
        return spList;
    }

    /**
     * 获取FTG全部数据
     *
     * @return ftgList
     */
    public List<FtgBean> getFtgDate() {
        // Same selection as getSpDate, applied to FtgBean rows.
        List<FtgBean> ftgList;
        if (isConnected && !isBinder) {
            ftgList = new Select().from(FtgBean.class).where("BluetoothAddresss=?", mac).where("isBinds=?", false).execute();
        } else {
            ftgList = new Select().from(FtgBean.class).where("Accounts=?", account).where("isBinds=?", true).execute();
        }
        return ftgList;
    }

    /**
     * 获取登录数据
     *
     * @return
     */

    public static LoginBean getLogin() {
        LoginBean loginbean;
        // No filter: the first LoginBean row, or null when the table is empty.
        loginbean = new Select().from(LoginBean.class).executeSingle();
        return loginbean;
    }

    /**
     * 获取运动模式头部sportModeHead全部数据
     *
     * @return spList
     */
    public List<SportModelHeadBean> getSportModelHead() {
        List<SportModelHeadBean> spList;
        if (isConnected && !isBinder) {
            spList = new Select().from(SportModelHeadBean.class).where("BluetoothAddresss=?", mac).where("isBinds=?", false).execute();
        } else {
            spList = new Select().from(SportModelHeadBean.class).where("Accounts=?", account).where("isBinds=?", true).execute();
        }
        if (spList != null && !spList.isEmpty()) {
            // Sorting relies on SportModelHeadBean's own natural ordering; hidden rows are removed
            // afterwards, so hiding does not affect the order of the rest.
            Collections.sort(spList);
            Iterator<SportModelHeadBean> iterator = spList.iterator();
            while (iterator.hasNext()) {
                SportModelHeadBean model = iterator.next();
                // Removing through the iterator avoids the ConcurrentModificationException that
                // removing inside a for-each loop would raise.
                if (model.getIsHide() == 1) iterator.remove();
            }
        }
        return spList;
    }

    /**
     * 获取运动模式头部sportModeHead部分数据
     *
     * @param crc
     * @return spList
     */
    public SportModelHeadBean getSportModelHead(int crc) {
        SportModelHeadBean spList;
        if (isConnected && !isBinder) {
            // The crc selects a single head record; the first match is returned, or null.
            spList = new Select().from(SportModelHeadBean.class).where("BluetoothAddresss=?", mac).where("isBinds=?", false).where("crcs=?", crc).executeSingle();
        } else {
            spList = new Select().from(SportModelHeadBean.class).where("Accounts=?", account).where("isBinds=?", true).where("crcs=?", crc).executeSingle();
        }
        return spList;
    }

    /**
     * Removes the head rows permanently, unlike hideSportModelHead, which keeps the row.
     */
    public void delectSportModelHead(int crc) {
        if (isConnected && !isBinder) {
            new Delete().from(SportModelHeadBean.class).where("BluetoothAddresss=?", mac).where("isBinds=?", false).where("crcs=?", crc).execute();
        } else {
            new Delete().from(SportModelHeadBean.class).where("Accounts=?", account).where("isBinds=?", true).where("crcs=?", crc).execute();
        }
    }

    /**
     * Sets isHide to 1 and saves, so the list form of getSportModelHead omits the record while the
     * crc form still returns it.
     */
    public void hideSportModelHead(int crc) {
        if (isConnected && !isBinder) {
            SportModelHeadBean sportModelBean = new Select().from(SportModelHeadBean.class).where("BluetoothAddresss=?", mac).where("isBinds=?", false).where("crcs=?", crc).executeSingle();
            sportModelBean.setIsHide(1);
            sportModelBean.save();
        } else {
            SportModelHeadBean sportModelBean = new Select().from(SportModelHeadBean.class).where("Accounts=?", account).where("isBinds=?", true).where("crcs=?", crc).executeSingle();
            sportModelBean.setIsHide(1);
            sportModelBean.save();
        }
    }

    /**
     * 获取运动模式sportModeOrigin全部数据
     *
     * @return spList
     */
    public List<SportModelOriginBean> getSportModelOrigin() {
        List<SportModelOriginBean> spList;
        if (isConnected && !isBinder) {
            // All origin records for the address or account, with no crc or date filter.
            spList = new Select().from(SportModelOriginBean.class).where("BluetoothAddresss=?", mac).where("isBinds=?", false).execute();
        } else {
            spList = new Select().from(SportModelOriginBean.class).where("Accounts=?", account).where("isBinds=?", true).execute();
        }
        return spList;
    }

    /**
     * 获取运动模式下SportModelOriginBean的list
     *
     * @param crcs
     * @return spList
     */

    public List<SportModelOriginBean> getSportModelOrigin(int crcs) {
        List<SportModelOriginBean> spList;

        if (isConnected && !isBinder) {
            // Origin records belonging to one crc, the same key used by the head record lookups.
            spList = new Select().from(SportModelOriginBean.class).where("BluetoothAddresss=?", mac).where("isBinds=?", false).where("crcs=?", crcs).execute();
        } else {
            spList = new Select().from(SportModelOriginBean.class).where("Accounts=?", account).where("isBinds=?", true).where("crcs=?", crcs).execute();
        }
        return spList;
    }

    /*********************************
     * 删除今天的数据
     **************************************/
    public static void clearTodaydata() {
        // Today's date from DateUtil; every delete below ignores account, address and bind state,
        // so all of today's rows in these tables go.
        String mDay = DateUtil.getToday();
        new Delete().from(SportBean.class).where("Dates=?", mDay).execute();
        new Delete().from(OriginalDailyBean.class).where("Dates=?", mDay).execute();
        new Delete().from(HalfHourRate.class).where("Dates=?", mDay).execute();
        new Delete().from(DateVersionRead.class).where("Dates=?", mDay).execute();
        new Delete().from(DateVersionReadAgain.class).where("Dates=?", mDay).execute();
        new Delete().from(BPBean.class).where("Dates=?", mDay).execute();
        new Delete().from(DrinkBean.class).where("Dates=?", mDay).execute();
        new Delete().from(SpohOriginalDailyBean.class).where("Dates=?", mDay).execute();
        new Delete().from(SportModelHeadBean.class).where("Dates=?", mDay).execute();
        new Delete().from(SportModelOriginBean.class).where("Dates=?", mDay).execute();

    }

    /*********************************
     * 删除所有非绑定数据
     **********************************/
    public static void clearAllUnBinder() {
        // Deletes every unbound row in each listed table, whatever its address or account.
        new Delete().from(SportBean.class).where("isBinds=?", false).execute();
        new Delete().from(OriginalDailyBean.class).where("isBinds=?", false).execute();
        new Delete().from(HalfHourRate.class).where("isBinds=?", false).execute();
        new Delete().from(DateVersionRead.class).where("isBinds=?", false).execute();
        new Delete().from(DateVersionReadAgain.class).where("isBinds=?", false).execute();
        new Delete().from(SleepBean.class).where("isBinds=?", false).execute();
        new Delete().from(BPBean.class).where("isBinds=?", false).execute();
        new Delete().from(DrinkBean.class).where("isBinds=?", false).execute();
        new Delete().from(SpohOriginalDailyBean.class).where("isBinds=?", false).execute();
        new Delete().from(SportModelHeadBean.class).where("isBinds=?", false).execute();
        new Delete().from(SportModelOriginBean.class).where("isBinds=?", false).execute();

    }

    /**
     * 清除全部数据
     */
    public static void clearAllData() {
        //删除运动数据
        new Delete().from(SportBean.class).execute();
        //删除设备版本、设备设置数据
        new Delete().from(DateVersionRead.class).execute();
        // Both version tables are cleared alongside DateVersionDown, so no day keeps any stored
        // version record.
        new Delete().from(DateVersionReadAgain.class).execute();
        new Delete().from(DateVersionDown.class).execute();
        //删除走步数据
        new Delete().from(OriginalDailyBean.class).execute();
        //删除心率数据
        new Delete().from(HalfHourRate.class).execute();
        //删除血压数据
        new Delete().from(BPBean.class).execute();
        //删除喝水数据
        new Delete().from(DrinkBean.class).execute();
        //删除睡眠数据
        new Delete().from(SleepBean.class).execute();
        //删除多闹钟数据
        new Delete().from(MultiAlarmBean.class).execute();
        //删除SPOH数据
        new Delete().from(SPBean.class).execute();
        // The per-day SpO2 rows are removed together with the SPBean rows.
        new Delete().from(SpohOriginalDailyBean.class).execute();

        new Delete().from(LocationPoint.class).execute();
        //删除sportModel数据
        new Delete().from(SportModelHeadBean.class).execute();
        new Delete().from(SportModelOriginBean.class).execute();
        // Head, origin and Vcs sport-model tables are all emptied, so no crc lookup can find any
        // record afterwards.
        new Delete().from(SportModelVcsBean.class).execute();
        //溯途模式
        new Delete().from(GpsVcsBean.class).execute();
        // The Travel, GpsVcsBean and LocationPoint tables are emptied as well.
        new Delete().from(Travel.class).execute();
        new Delete().from(LocationPoint.class).execute();
    }

    /**
     * 删除指定地址的版本号数据
     *
     * @param address
     */
    public static void updateSuccessClearReadVersion(String address) {
        // Removes version rows for this address on every date, in both version tables, regardless
        // of account or bind state.
        new Delete().from(DateVersionRead.class).where("BluetoothAddresss=?", address).execute();
        new Delete().from(DateVersionReadAgain.class).where("BluetoothAddresss=?", address).execute();
    }


    public static UserBean getUserbean() {
        // Reads the tourist flag through mContext, so the result depends on getInstance having
        // stored the context.
        isTourist = SpUtil.getBoolean(mContext, "account_is_tourist", false);
        List<UserBean> userList = new Select().from(UserBean.class).execute();
        UserBean user = null;
        // A regular account picks the first user with isOnlyOne true, a tourist the first with it
        // false; when none matches, the result is null.
        if (!isTourist) {
            for (UserBean userbean : userList) {

                if (userbean.isOnlyOne()) {
                    user = userbean;
                    break;
                }
            }
        } else {
            for (UserBean userbean : userList) {

                if (!userbean.isOnlyOne()) {
                    user = userbean;
                    break;
                }
            }

        }

        return user;
    }

    /**
     * 获取数据库中多闹钟数据数据列表
     *
     * @return
     */

    public List<MultiAlarmBean> getMultiAlarmListbyMac() {
        List<MultiAlarmBean> multiListData;

        // Alarms are keyed by device address only; account and bind state play no part.
        multiListData = new Select().from(MultiAlarmBean.class).where("BluetoothAddresss=?", mac).execute();

        return multiListData;
    }

    /**
     * 根据闹钟编号获取数据库中的数据
     *
     * @return MultiAlarmBean
     */

    public MultiAlarmBean getMultiAlarmbyId(int id) {
        MultiAlarmBean multiAlarmBean;

        // Alarm number and current address together select one alarm; null when absent.
        multiAlarmBean = new Select().from(MultiAlarmBean.class).where("BluetoothAddresss=?", mac).where("alarmIds=?", id).executeSingle();

        return multiAlarmBean;
    }

    /**
     * 获取所有多闹钟数据数据列表
     *
     * @return
     */

    public List<MultiAlarmBean> getMultiAlarmListAll() {
        List<MultiAlarmBean> multiListData;

        // Every alarm from all devices, grouped by ascending address.
        multiListData = new Select().from(MultiAlarmBean.class).orderBy("BluetoothAddresss ASC").execute();

        return multiListData;
    }

    /**
     * 获取spoh历史化数据数据列表
     *
     * @return
     */

    public List<SpohOriginalDailyBean> getSpohHistoryListAll() {
        List<SpohOriginalDailyBean> spohOriginalList;

        // Whole SpO2 table, across all accounts, addresses and dates.
        spohOriginalList = new Select().from(SpohOriginalDailyBean.class).execute();

        return spohOriginalList;
    }

    /**
     * 根据闹钟编号删除数据库中的数据
     */

    public void clearMultiAlarmById(int id) {

        // Deletes only the numbered alarm of the current address; the same number on other devices
        // is kept.
        new Delete().from(MultiAlarmBean.class).where("BluetoothAddresss=?", mac).where("alarmIds=?", id).execute();


    }


    /**
     * 清空多闹钟数据
     */
    public void clearAllMultiAlarm() {
        // Clears the current address's alarms, leaving other devices' alarms in place.
        new Delete().from(MultiAlarmBean.class).where("BluetoothAddresss=?", mac).execute();
    }


    /**
     * 获取女性数据
     *
     * @return
     */

    public WomenBean getWomen() {
        WomenBean womenbean;
        // First WomenBean row for the current account, or null.
        womenbean = new Select().from(WomenBean.class).where("Accounts=?", account).executeSingle();
        return womenbean;
    }

    /**
     * 得到日历数据
     *
     * @return
     */
    public List<CalendarDataBean> getCalendarData() {
        List<CalendarDataBean> calendarList;
        // All calendar rows of the account, with no date filter.
        calendarList = new Select().from(CalendarDataBean.class).where("Accounts=?", account).execute();
        return calendarList;
    }

    /**
     * 根據日期得到對應的日歷數據
     *
     * @param date
     * @return
     */
    public CalendarDataBean getCalendarDataBydate(String date) {
        CalendarDataBean calendar;
        // Account plus date select one calendar row; null when that day has none.
        calendar = new Select().from(CalendarDataBean.class).where("Accounts=?", account)
                .where("Dates=?", date).executeSingle();
        return calendar;
    }
}
