/*
 * Builds the JSON body for one day of a bound device's health data. It reads rows from
 * ActiveAndroid tables for sport, sleep, half-hour rates, per-time original data, blood pressure,
 * drinking and blood oxygen. The constructor fixes the binding, the day, the version strings and
 * the cut-off times. getUploadString then calls each section builder and adds only non-empty
 * sections. Several builders change the database as a side effect: when a day's rows carry more
 * than one Bluetooth address, they delete the rows whose address differs from the bound one and
 * query again. When isToday is set, half-hour, original and oxygen rows earlier than the stored
 * cut-offs are skipped.
 */
package com.selnomex.jetsportpro1.httputil.heathdata;

import com.activeandroid.query.Select;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.modle.BPBean;
import com.selnomex.jetsportpro1.modle.BindDataBean;
import com.selnomex.jetsportpro1.modle.DateVersionUpload;
import com.selnomex.jetsportpro1.modle.DrinkBean;
import com.selnomex.jetsportpro1.modle.HalfHourRate;
import com.selnomex.jetsportpro1.modle.OriginalDailyBean;
import com.selnomex.jetsportpro1.modle.SleepBean;
import com.selnomex.jetsportpro1.modle.SpohOriginalDailyBean;
import com.selnomex.jetsportpro1.modle.SportBean;
import com.selnomex.jetsportpro1.modle.UserBean;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.util.DateUtil;

import java.util.List;

/**
 * 上传服务器这一块
 */

public class HttpUploadHealth {
    /**
     * Tag passed to Logger.t so this class's log lines can be filtered together.
     */
    private static final String TAG = HttpUploadHealth.class.getSimpleName();
    BindDataBean mBindDataBean;
    String mDay;
    UserBean userBean;
    String mDeviceVersion;
    String mDataVersion;
    /**
     * Cut-off taken from DateVersionUpload.getPositionTime and compared with getHMValue() of each
     * row, only when isToday is set. Original rows below it are skipped, and half-hour rows below
     * it minus 30 are skipped.
     */
    int orginMaxTime = 0;
    /**
     * Cut-off for oxygen rows, compared the same way but with no margin. It stays 0 when no
     * DateVersionUpload is given.
     */
    int spo2hMaxTime = 0;
    /**
     * When false, every row found for the day is sent and neither cut-off is applied.
     */
    boolean isToday = false;
    boolean kmisnew=false;

    public HttpUploadHealth(BindDataBean bindDataBean, String day, String deviceVersion, String dataVersion, DateVersionUpload deviceUpload, boolean isToday,boolean kmisnew) {
        this.mBindDataBean = bindDataBean;
        this.mDay = day;
        // The user row is read once here at construction, not each time getSportJsonObj runs.
        userBean = SqlHelperUtil.getUserbean();
        this.mDeviceVersion = deviceVersion;
        this.mDataVersion = dataVersion;
        // A null deviceUpload leaves both cut-offs at 0, so with isToday set only rows with a
        // negative time value would be skipped.
        if (deviceUpload != null) {
            orginMaxTime = deviceUpload.getPositionTime();
            spo2hMaxTime = deviceUpload.getPositionTimeSpo2h();
        }
        this.isToday = isToday;
        this.kmisnew=kmisnew;
    }

    /**
     * Assembles the day's payload: UUID, Date, DataVersion and DeviceVersion are always present,
     * and each data section is added only when it has content.
     */
    public JsonObject getUploadString() {
        JsonObject uploadJson = new JsonObject();
        JsonObject sport = null;
        // If getSportJsonObj throws IndexOutOfBoundsException, sport stays null and the Sport key
        // is simply left out, so the other sections are still built and sent.
        try {
            sport = getSportJsonObj();
        } catch (IndexOutOfBoundsException e) {

        }
        // Each builder runs its own query. getSportJsonObj and getHalfHeartJsonObj may both prune
        // HalfHourRate rows for the day, so the second call finds them already pruned.
        JsonArray sleep = getSleepJsonObj();
        JsonArray heart = getHalfHeartJsonObj();
        JsonArray origin = getOriginalJsonObj();
        JsonArray blood = getBloodJsonObj();
        JsonArray drink = getDrinkJsonObj();
        JsonArray spo2h = getSpo2hJsonObj();
        // UUID carries the bound device's Bluetooth address, and that same address decides which
        // rows survive pruning.
        String cuurentMac = mBindDataBean.getBluetoothAddress();
        uploadJson.addProperty("UUID", cuurentMac);
        uploadJson.addProperty("Date", mDay);
        uploadJson.addProperty("DataVersion", mDataVersion);
        uploadJson.addProperty("DeviceVersion", mDeviceVersion);
        // Absent or empty sections are omitted rather than sent as null or as empty arrays.
        if (sport != null) {
            uploadJson.add("Sport", sport);
        }
        if (sleep.size() > 0) {
            uploadJson.add("Sleeps", sleep);
        }
        if (heart.size() > 0) {
            uploadJson.add("FiveHearts", heart);
        }
        if (origin.size() > 0) {
            uploadJson.add("OrigDataTwos", origin);
        }
        if (blood.size() > 0) {
            uploadJson.add("Bloods", blood);
        }
        if (drink.size() > 0) {
            uploadJson.add("Drinks", drink);
        }
        if (spo2h.size() > 0) {
            uploadJson.add("Oxygens", spo2h);
        }
        return uploadJson;
    }

    /**
     * Returns Step, Cal and Dis for the day, or null when neither the sport rows nor the half-hour
     * rows for a past day exist. Declares IndexOutOfBoundsException, though the past-day branch
     * reads the first sport row only when it exists.
     */
    public JsonObject getSportJsonObj() throws IndexOutOfBoundsException {
        // Rows are selected by account, day and isBinds true, not by address. Rows from another
        // device bound to the same account can therefore appear and have to be pruned below.
        List<SportBean> sportList = new Select().from(SportBean.class).where("Accounts=?", this.mBindDataBean.getAccount()).where("Dates=?", mDay).where("isBinds=?", true).execute();
        // Set as soon as any row's address differs from the first row's. One or more rows sharing
        // the same address never trigger the delete.
        boolean isHaveMultMac = false;
        if (sportList != null && sportList.size() > 0) {
            String bluetoothAddress = sportList.get(0).getBluetoothAddress();
            for (SportBean halfHourBean : sportList) {
                String bluetoothAddres = halfHourBean.getBluetoothAddress();
                if (!(bluetoothAddress.equals(bluetoothAddres))) {
                    isHaveMultMac = true;
                    break;
                }
            }
            //如果isBind表示有，两个地址
            if (isHaveMultMac) {
                // Deletes every row whose address is not the bound one and then re-reads the
                // table. If no row matches the bound address, the re-read list is empty and no
                // Sport object is built from it.
                for (SportBean halfHourBean : sportList) {
                    String bluetoothAddres = halfHourBean.getBluetoothAddress();
                    if (!(bluetoothAddres.equals(this.mBindDataBean.getBluetoothAddress()))) {
                        halfHourBean.delete();
                    }
                }
                sportList = new Select().from(SportBean.class).where("accounts=?", this.mBindDataBean.getAccount()).where("isBinds=?", true).where("dates=?", mDay).execute();
            }
        }
        JsonObject sport = null;
        // Only the first row is read, so Step, Cal and Dis all come from a single record even when
        // several remain.
        if (sportList != null && sportList.size() > 0) {
            sport = new JsonObject();
            int stepCount = sportList.get(0).getStepCount();
            BaseUtil.getFloatValue(userBean.getStature());
            sport.addProperty("Step", stepCount);
            sport.addProperty("Cal", sportList.get(0).getCalValue());
            sport.addProperty("Dis", (sportList.get(0).getDisValue()));
        }
        // For any day other than today, steps are rebuilt from the half-hour rows, and this new
        // object replaces the one built above. For example, half-hour step values of 120, 0 and
        // 340 give Step 460.
        if (!mDay.equals(DateUtil.getToday())) {// 当不是今天的时候
            // Same mixed-address pruning as above, applied to the half-hour table for this day.
            List<HalfHourRate> HalfHourRateList = new Select().from(HalfHourRate.class).where("accounts=?", this.mBindDataBean.getAccount()).where("isBinds=?", true).where("dates=?", mDay).execute();
            boolean isHaveMultMack = false;
            if (HalfHourRateList != null && HalfHourRateList.size() > 0) {
                String bluetoothAddress = HalfHourRateList.get(0).getBluetoothAddress();
                for (HalfHourRate halfHourBean : HalfHourRateList) {
                    String bluetoothAddres = halfHourBean.getBluetoothAddress();
                    if (!(bluetoothAddress.equals(bluetoothAddres))) {
                        isHaveMultMack = true;
                        break;
                    }
                }
                //如果isBind表示有，两个地址
                if (isHaveMultMack) {
                    for (HalfHourRate halfHourBean : HalfHourRateList) {
                        String bluetoothAddres = halfHourBean.getBluetoothAddress();
                        if (!(bluetoothAddres.equals(this.mBindDataBean.getBluetoothAddress()))) {
                            halfHourBean.delete();
                        }
                    }
                    HalfHourRateList = new Select().from(HalfHourRate.class).where("accounts=?", this.mBindDataBean.getAccount()).where("isBinds=?", true).where("dates=?", mDay).execute();
                }
            }
            // When no half-hour rows exist, the object from the sport rows, or null, is returned
            // unchanged.
            if (HalfHourRateList != null && !HalfHourRateList.isEmpty()) {
                sport = new JsonObject();
                int stepCount = 0;
                for (int i = 0; i < HalfHourRateList.size(); i++) {
                    stepCount += HalfHourRateList.get(i).getStepValue();
                }
                BaseUtil.getFloatValue(userBean.getStature());
                sport.addProperty("Step", stepCount);
                // Cal and Dis still come from the first sport row. If that list is empty, they
                // are left out and Sport carries only the summed steps.
                if (sportList != null && !sportList.isEmpty()) {
                    sport.addProperty("Cal", sportList.get(0).getCalValue());
                    sport.addProperty("Dis", (sportList.get(0).getDisValue()));
                }
            }
        }
        return sport;
    }

    /**
     * Emits one object per sleep row for the day. Sleep rows are not pruned by address.
     */
    public JsonArray getSleepJsonObj() {
        List<SleepBean> sleepBeanList = new Select().from(SleepBean.class).where("accounts=?", this.mBindDataBean.getAccount()).where("isBinds=?", true).where("dates=?", mDay).execute();
        JsonArray sleepArray = new JsonArray();
        if (sleepBeanList != null && !sleepBeanList.isEmpty()) {
            for (SleepBean sleep : sleepBeanList) {
                JsonObject sleepObj = new JsonObject();
                // Deep and light times are divided by 60 and rounded to 3 places, then sent as
                // strings. For example, 95 gives 1.583 and is sent as "1.583".
                double deepSleepHour = getSleepDoubleVaule(sleep.getDeepSleepTime(), 60, 3);
                double lowSleepHour = getSleepDoubleVaule(sleep.getLowSleepTime(), 60, 3);
                sleepObj.addProperty("Deep", deepSleepHour + "");
                sleepObj.addProperty("Light", lowSleepHour + "");
                // Both ends of the sleep period are formatted with getDateAndClockForSleep, so
                // SleepTime and WakeTime include the date as well as the clock time.
                sleepObj.addProperty("SleepTime", sleep.getSleepDown().getDateAndClockForSleep());
                sleepObj.addProperty("WakeTime", sleep.getSleepUp().getDateAndClockForSleep());
                sleepObj.addProperty("Quality", sleep.getSleepQulity() + "");
                sleepObj.addProperty("Line", sleep.getSleepLine());
                sleepObj.addProperty("GetUpNum", sleep.getWakeCount() + "");
                // HeartBasic is always sent as the number 0 and is not taken from the row.
                sleepObj.addProperty("HeartBasic", 0);
                sleepArray.add(sleepObj);
            }
        }
        return sleepArray;
    }

    /**
     * Returns the per-half-hour rows for the day as the FiveHearts array, after the same
     * mixed-address pruning used for sport.
     */
    public JsonArray getHalfHeartJsonObj() {
        List<HalfHourRate> HalfHourRateList = new Select().from(HalfHourRate.class).where("accounts=?", this.mBindDataBean.getAccount()).where("isBinds=?", true).where("dates=?", mDay).execute();
        JsonArray halfHeartArray = new JsonArray();
        Logger.t(TAG).d("HalfHourRateList=" + HalfHourRateList.size());
        boolean isHaveMultMac = false;
        if (HalfHourRateList != null && HalfHourRateList.size() > 0) {
            String bluetoothAddress = HalfHourRateList.get(0).getBluetoothAddress();
            for (HalfHourRate halfHourBean : HalfHourRateList) {
                String bluetoothAddres = halfHourBean.getBluetoothAddress();
                if (!(bluetoothAddress.equals(bluetoothAddres))) {
                    isHaveMultMac = true;
                    break;
                }
            }
            // Deletion happens before the today filter, so rows are removed even if none of them
            // would be sent.
            if (isHaveMultMac) {
                for (HalfHourRate halfHourBean : HalfHourRateList) {
                    String bluetoothAddres = halfHourBean.getBluetoothAddress();
                    if (!(bluetoothAddres.equals(this.mBindDataBean.getBluetoothAddress()))) {
                        halfHourBean.delete();
                    }
                }
                HalfHourRateList = new Select().from(HalfHourRate.class).where("accounts=?", this.mBindDataBean.getAccount()).where("isBinds=?", true).where("dates=?", mDay).execute();
            }
        }
        Logger.t(TAG).d("HalfHourRateList delete=" + HalfHourRateList.size());
        if (HalfHourRateList != null && !HalfHourRateList.isEmpty()) {
            for (HalfHourRate halfHourRate : HalfHourRateList) {
                int positionTime = halfHourRate.getTime().getHMValue();
                // For today, a row is skipped when its time is below orginMaxTime minus 30. With
                // orginMaxTime 600, a row at 560 is skipped because 560 < 570, and a row at 580 is
                // sent.
                if (isToday) {
                    if (positionTime < orginMaxTime-30) {
                        Logger.t(TAG).i("不要上传[心率]：" + orginMaxTime + "," + halfHourRate.getTime().getColck() + "," + positionTime);
                        continue;
                    }
                }
                // Lowercase keys (stepValue, calValue, disValue, protocolType) sit beside
                // capitalised ones. The receiver reads these exact names, so they must not be
                // renamed.
                JsonObject halfObj = new JsonObject();
                halfObj.addProperty("Time", halfHourRate.getTime().getColck());
                halfObj.addProperty("HeartValue", halfHourRate.getRate());
                halfObj.addProperty("SportValue", halfHourRate.getSportValue());
                halfObj.addProperty("stepValue", halfHourRate.getStepValue());
                halfObj.addProperty("calValue", halfHourRate.getCalValue());
                halfObj.addProperty("disValue", halfHourRate.getDisValue());
                halfObj.addProperty("protocolType", halfHourRate.getProtocolType());
                halfHeartArray.add(halfObj);
                if (isToday) {
                    Logger.t(TAG).i("上传[心率]：" + positionTime + "," + halfHourRate.getTime().getColck() + ":" + halfHourRate.getRate());
                }


            }
        }
        return halfHeartArray;
    }

    /**
     * Oxygen rows come from SqlHelperUtil.getOriginSpo2hRelly by day only. No account, address or
     * isBinds condition appears here, and no pruning is done.
     */
    public JsonArray getSpo2hJsonObj() {
        Logger.t(TAG).d("上传血氧");
        List<SpohOriginalDailyBean> spohOriginalList = SqlHelperUtil.getOriginSpo2hRelly(mDay);
        Logger.t(TAG).d("getSpo2hJsonObj=" + spohOriginalList.size());
        JsonArray originArray = new JsonArray();
        if (spohOriginalList != null && !spohOriginalList.isEmpty()) {
            for (SpohOriginalDailyBean spohOriginal : spohOriginalList) {
                int positionTime = spohOriginal.getmTime().getHMValue();
                // The oxygen cut-off has no margin: with spo2hMaxTime 600, a row at 599 is skipped
                // and a row at 600 is sent.
                if (isToday) {
                    if (positionTime < spo2hMaxTime) {
                        Logger.t(TAG).i("少于当天最后一包，不要上传[血氧]：" + positionTime);
                        continue;
                    }
                }
                // Each oxygen row is copied field by field. HRV is filled from getHRVariation.
                JsonObject originObj = new JsonObject();
                originObj.addProperty("Time", spohOriginal.getmTime().getColck());
                originObj.addProperty("OxygenValue", spohOriginal.getOxygenValue());
                originObj.addProperty("ApneaResult", spohOriginal.getApneaResult());
                originObj.addProperty("IsHypoxia", spohOriginal.getIsHypoxia());
                originObj.addProperty("HypoxiaTime", spohOriginal.getHypoxiaTime());
                originObj.addProperty("Hypopnea", spohOriginal.getHypopnea());
                originObj.addProperty("CardiacLoad", spohOriginal.getCardiacLoad());
                originObj.addProperty("HRV", spohOriginal.getHRVariation());
                originObj.addProperty("SportValue", spohOriginal.getSportValue());
                originObj.addProperty("HeartValue", spohOriginal.getHeartValue());
                originObj.addProperty("StepValue", spohOriginal.getStepValue());
                originObj.addProperty("RespirationRate", spohOriginal.getRespirationRate());
                originObj.addProperty("Temp1", spohOriginal.getTemp1());
                originArray.add(originObj);
            }
        }
        return originArray;
    }

    /**
     * Builds OrigDataTwos from per-time original rows, after pruning rows from other addresses in
     * the same way as the other tables.
     */
    public JsonArray getOriginalJsonObj() {
        Logger.t(TAG).d("getOriginalJsonObj");
        List<OriginalDailyBean> OriginalDailyList = new Select().from(OriginalDailyBean.class).where("Accounts=?", this.mBindDataBean.getAccount()).where("isBinds=?", true).where("Dates=?", mDay).execute();
        boolean isHaveMultMac = false;
        if (OriginalDailyList != null && OriginalDailyList.size() > 0) {
            String bluetoothAddress = OriginalDailyList.get(0).getBluetoothAddress();
            for (OriginalDailyBean bpBean : OriginalDailyList) {
                String bluetoothAddres = bpBean.getBluetoothAddress();
                if (!(bluetoothAddress.equals(bluetoothAddres))) {
                    isHaveMultMac = true;
                    break;
                }
            }
            if (isHaveMultMac) {
                for (OriginalDailyBean bpBean : OriginalDailyList) {
                    String bluetoothAddres = bpBean.getBluetoothAddress();
                    if (!(bluetoothAddres.equals(this.mBindDataBean.getBluetoothAddress()))) {
                        bpBean.delete();
                    }
                }
                OriginalDailyList = new Select().from(OriginalDailyBean.class).where("Accounts=?", this.mBindDataBean.getAccount()).where("isBinds=?", true).where("Dates=?", mDay).execute();
            }
        }
        Logger.t(TAG).d("getOriginalJsonObj=" + OriginalDailyList.size());
        JsonArray originArray = new JsonArray();
        if (OriginalDailyList != null && !OriginalDailyList.isEmpty()) {
            for (OriginalDailyBean originalDaily : OriginalDailyList) {
                int positionTime = originalDaily.getmTime().getHMValue();
                // Unlike the half-hour filter, there is no 30 margin here. With orginMaxTime 600,
                // a row at 599 is skipped and a row at 600 is sent.
                if (isToday) {
                    if (positionTime < orginMaxTime) {
                        Logger.t(TAG).i("少于当天最后一包，不要上传[原始]：" + positionTime);
                        continue;
                    }
                }
                JsonObject originObj = new JsonObject();
                originObj.addProperty("Time", originalDaily.getmTime().getColck());
                originObj.addProperty("HeartValue", originalDaily.getRateValue());
                originObj.addProperty("SportValue", originalDaily.getSportValue());
                originObj.addProperty("Step", originalDaily.getStepValue());
                // systolic and diastolic come from getHighValue and getLowValue, the same pairing
                // used for blood-pressure rows below.
                originObj.addProperty("systolic", originalDaily.getHighValue());
                originObj.addProperty("diastolic", originalDaily.getLowValue());
                originObj.addProperty("Wear", originalDaily.getWear());
                originObj.addProperty("TempOne", originalDaily.getTempOne());
                originObj.addProperty("TempTwo", originalDaily.getTempTwo());
                originObj.addProperty("calValue", originalDaily.getCalDouble());
                originObj.addProperty("disValue", originalDaily.getDisValue());
                originObj.addProperty("protocolType", originalDaily.getProtocolType());
                originArray.add(originObj);
            }
        }
        return originArray;
    }

    /**
     * Builds the Bloods array from blood-pressure rows for the day, pruned by address like the
     * other tables.
     */
    public JsonArray getBloodJsonObj() {
        Logger.t(TAG).d("getBloodJsonObj");
        List<BPBean> BpDataList = new Select().from(BPBean.class).where("Accounts=?", this.mBindDataBean.getAccount()).where("isBinds=?", true).where("Dates=?", mDay).execute();
        Logger.t(TAG).d("getBloodJsonObj=" + BpDataList.size());
        boolean isHaveMultMac = false;
        if (BpDataList != null && BpDataList.size() > 0) {
            String bluetoothAddress = BpDataList.get(0).getBluetoothAddress();
            for (BPBean bpBean : BpDataList) {
                String bluetoothAddres = bpBean.getBluetoothAddress();
                if (!(bluetoothAddress.equals(bluetoothAddres))) {
                    isHaveMultMac = true;
                    break;
                }
            }
            if (isHaveMultMac) {
                for (BPBean bpBean : BpDataList) {
                    String bluetoothAddres = bpBean.getBluetoothAddress();
                    if (!(bluetoothAddres.equals(this.mBindDataBean.getBluetoothAddress()))) {
                        bpBean.delete();
                    }
                }
                BpDataList = new Select().from(BPBean.class).where("Accounts=?", this.mBindDataBean.getAccount()).where("isBinds=?", true).where("Dates=?", mDay).execute();
            }
        }
        JsonArray originArray = new JsonArray();
        // No time cut-off is applied here, so every remaining row is sent even when isToday is
        // set.
        if (BpDataList != null && !BpDataList.isEmpty()) {
            Logger.t(TAG).i("[血压全上传]");
            for (BPBean bpBean : BpDataList) {
                JsonObject originObj = new JsonObject();
                originObj.addProperty("Time", bpBean.getTime().getColck());
                originObj.addProperty("systolic", bpBean.getHighValue());
                originObj.addProperty("diastolic", bpBean.getLowValue());
                // isManual is sent as whatever BPBean.isManual returns for each row.
                originObj.addProperty("isManual", bpBean.isManual());
                originArray.add(originObj);
            }
        }
        return originArray;
    }

    /**
     * Drink rows are filtered by the bound address in the query itself, so rows from another
     * device are never read and nothing is deleted.
     */
    public JsonArray getDrinkJsonObj() {
        Logger.t(TAG).d("getDrinkJsonObj");
        List<DrinkBean> drinkDataList = new Select().from(DrinkBean.class).where("Accounts=?", this.mBindDataBean.getAccount()).where("BluetoothAddresss=?", this.mBindDataBean.getBluetoothAddress()).where("isBinds=?", true).where("Dates=?", mDay).execute();
        Logger.t(TAG).d("getDrinkJsonObj=" + drinkDataList.size());
        JsonArray originArray = new JsonArray();
        if (drinkDataList != null && !drinkDataList.isEmpty()) {
            for (DrinkBean drirnkBean : drinkDataList) {
                JsonObject originObj = new JsonObject();
                originObj.addProperty("DrinkLevel", drirnkBean.getDrinkLevel());
                originObj.addProperty("DirnkAllergy", drirnkBean.getIsDrinkAllergy());
                // DrinkDamageKidney is always sent as the string "0" and is not taken from the
                // row.
                originObj.addProperty("DrinkDamageKidney", "0");
                // Both times use getDateAndClockForSleep, so they carry the date as well as the
                // clock time, matching the sleep section.
                originObj.addProperty("DrinkTime", drirnkBean.getDrinkStartTime().getDateAndClockForSleep());//饮酒开始时间
                originObj.addProperty("DrinkOverTime", drirnkBean.getDrinkWakeupTime().getDateAndClockForSleep());//饮酒清醒结束时间
                originArray.add(originObj);
            }
        }
        return originArray;
    }

    /**
     * 睡眠数值是double的需要转化处理
     *
     * @param value    value
     * @param div      除数
     * @param position 保留的小数位数
     * @return 四舍五入后的结果
     */
    public static double getSleepDoubleVaule(int value, int div, int position) {
        // The cast to double before dividing keeps the fraction. Without it, integer division
        // would turn 100 / 60 into 1.
        double pValue = (double) value / div;
        double positionValue = Math.pow(10, position);
        // Scales by 10^position, rounds to the nearest whole number with Math.round (halves round
        // up), then scales back. For example, value 100, div 60, position 3 gives 1.6666… × 1000 =
        // 1666.67, which rounds to 1667, and the result is 1.667.
        return Math.round((pValue * positionValue)) / positionValue;
    }
}
