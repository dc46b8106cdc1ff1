/*
 * Runs the Bluetooth LE link to the watch as a bound service. Command broadcasts enter through
 * mCommandReceiver and lead to connect, checkPassword or the write queue, and GATT callbacks are
 * posted to the main-thread mHandler before they read any state. A connect leads to
 * discoverServices and then onServicesFound, which queues the notification descriptor writes; when
 * the last one completes, onNotifyEnabled starts the password check, and handlerPassword saves the
 * link on success. Writes leave mWriteQueue one at a time under isWriting. readData chains the
 * bulk readers through startRead, readFinish and getNextRead, and mReadStep names the reader whose
 * frames handlerReply passes on.
 */
package com.selnomex.jetsportpro1.ble;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.activity.callback.OnBleWriteCallback;
import com.selnomex.jetsportpro1.activity.callback.OnReadFinishCallBack;
import com.selnomex.jetsportpro1.ble.readmanager.BatteryHandler;
import com.selnomex.jetsportpro1.ble.readmanager.DeviceFucitonHandler;
import com.selnomex.jetsportpro1.ble.readmanager.DeviceHandler;
import com.selnomex.jetsportpro1.ble.readmanager.DrinkHandler;
import com.selnomex.jetsportpro1.ble.readmanager.OriginalHander;
import com.selnomex.jetsportpro1.ble.readmanager.PersonHandle;
import com.selnomex.jetsportpro1.ble.readmanager.PwdHandler;
import com.selnomex.jetsportpro1.ble.readmanager.SleepHandler;
import com.selnomex.jetsportpro1.ble.readmanager.Spo2hOriginalHander;
import com.selnomex.jetsportpro1.ble.readmanager.SportModelHander;
import com.selnomex.jetsportpro1.modle.BindDataBean;
import com.selnomex.jetsportpro1.modle.UserBean;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.util.ConvertHelper;
import com.selnomex.jetsportpro1.util.SpUtil;

import java.util.LinkedList;
import java.util.Locale;
import java.util.UUID;

/**
 * Owns the GATT link to the watch. Screens and handlers talk to it through local broadcasts:
 * commands arrive as "bbc_batter_server"/"bp_server" with the frame in "ble_cmd", and every
 * notification goes back out under the action BleProfileUtil.getAction gives for it. GATT writes
 * are queued and sent one at a time; all GATT callbacks are handled on the main thread.
 */
public class BluetoothService extends Service implements BleProfile, OnBleWriteCallback, OnReadFinishCallBack {
    /**
     * Log tag given to Logger.t in every message of this service.
     */
    private static final String TAG = BluetoothService.class.getSimpleName();
    /**
     * "connect_type" the scan screen puts on its connect request; it then sends the password
     * itself. Any other connect checks the stored password.
     */
    private static final int CONNECT_TYPE_BY_HAND = 1;

    /**
     * Returned from onBind; its getService hands back this instance itself, so only clients in the
     * same process can use it.
     */
    private final IBinder mBinder = new LocalBinder();
    /**
     * Main-looper handler that callbacks, queued writes and readFinish are posted to, so the queue
     * and flags below are touched from one thread only; bleClose clears whatever is still pending
     * on it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Pending GATT writes, sent first in, first out by nextWrite; emptied by bleClose and
     * onDisconnected.
     */
    private final LinkedList<GattWrite> mWriteQueue = new LinkedList<>();

    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Non-null from connectGatt in connect until bleClose or onDisconnected;
     * onConnectionStateChange and onServicesDiscovered drop callbacks from any other gatt object
     * by comparing against it.
     */
    private BluetoothGatt mBluetoothGatt;
    /**
     * Saved as the last connected address only on a passed password check or when the watch is
     * found in DFU mode.
     */
    private String mDeviceAddress;
    /**
     * Compared with CONNECT_TYPE_BY_HAND in onNotifyEnabled to decide whether the stored password
     * is sent.
     */
    private int mConnectType;
    /**
     * True while one write waits for its callback; nextWrite starts nothing else until onWriteDone
     * or a failed start clears it.
     */
    private boolean isWriting = false;
    /**
     * False until the last queued descriptor write completes; until then every completed write
     * checks whether descriptor writes remain.
     */
    private boolean isNotifyEnabled = false;
    /**
     * While true, 20-byte notifications on BP_READ_UUID are broadcast as BP_ADC without going
     * through getAction.
     */
    private boolean isBpReading = false;
    /**
     * Password last sent for checking; it becomes the stored password only if the watch accepts
     * it.
     */
    private String mCheckPwd = "";

    /**
     * The bulk reader now running, null when no read is going on.
     */
    private Oprate mReadStep = null;
    /**
     * Rebuilt from preferences at the start of each readData and handed to every reader by
     * startRead.
     */
    private BindDataBean mBindDataBean;
    /**
     * The readers are created once in onCreate and reused across connects; the first five are
     * driven by startRead, and the rest handle single replies in handlerReply.
     */
    private SleepHandler mSleepHandler;
    private OriginalHander mOriginalHander;
    private Spo2hOriginalHander mSpo2hOriginalHander;
    private SportModelHander mSportModelHander;
    private DrinkHandler mDrinkHandler;
    private BatteryHandler mBatteryHandler;
    private DeviceHandler mDeviceHandler;
    private PersonHandle mPersonHandle;

    /**
     * Lets a client in this process reach the service object returned by onBind.
     */
    public class LocalBinder extends Binder {
        public BluetoothService getService() {
            return BluetoothService.this;
        }
    }

    /**
     * One GATT write: a characteristic value, or a descriptor value when descriptor is set.
     */
    private static class GattWrite {
        UUID service;
        UUID characteristic;
        /**
         * Null for a characteristic write; nextWrite checks it to choose writeDescriptor, and
         * isDescriptorQueued looks for it.
         */
        UUID descriptor;
        byte[] value;

        GattWrite(UUID service, UUID characteristic, UUID descriptor, byte[] value) {
            this.service = service;
            this.characteristic = characteristic;
            this.descriptor = descriptor;
            this.value = value;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mSleepHandler = new SleepHandler(this);
        mOriginalHander = new OriginalHander(this);
        mSpo2hOriginalHander = new Spo2hOriginalHander(this);
        mSportModelHander = new SportModelHander(this);
        mDrinkHandler = new DrinkHandler();
        mBatteryHandler = new BatteryHandler(this);
        mDeviceHandler = new DeviceHandler(this);
        mPersonHandle = new PersonHandle(this);
        // Registered with LocalBroadcastManager, so only broadcasts sent the same way inside the
        // app reach it; onDestroy unregisters it before closing the link.
        LocalBroadcastManager.getInstance(this).registerReceiver(mCommandReceiver, getFilter());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mCommandReceiver);
        // Disconnects and closes the GATT, drops queued writes and pending posts, and marks the
        // device as not connected in preferences.
        bleClose();
        super.onDestroy();
    }

    /**
     * @return false when the phone has no Bluetooth or it is switched off
     */
    public boolean initialize() {
        // The manager is fetched once and kept; the adapter and its on state are read again on
        // every call, so a radio switched off since the last call makes this return false.
        if (mBluetoothManager == null) {
            mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        }
        if (mBluetoothManager == null) {
            Logger.t(TAG).e("no BluetoothManager");
            return false;
        }
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }

    /**
     * Account, last connected address and bind flag the bulk readers file their rows under.
     */
    public BindDataBean getUseDataBean() {
        // A new bean on every call, read fresh from preferences, so a change of account or address
        // is seen by the next readData.
        BindDataBean bindDataBean = new BindDataBean();
        bindDataBean.setAccount(SpUtil.getString(this, "info_account_name", ""));
        bindDataBean.setBluetoothAddress(SpUtil.getString(this, "ble_last_connect_address", ""));
        bindDataBean.setBind(SpUtil.getBoolean(this, "ble_is_binder", false));
        return bindDataBean;
    }

    /**
     * Reads the watch's stored data: sleep, then steps/heart/BP, then SpO2, sport mode and drink
     * records where the watch has them. Each reader's readFinish starts the next one.
     */
    public void readData() {
        // No link, or a read already running, drops the call; startRead sets mReadStep before the
        // first reader runs, so a second call in the same round is always refused.
        if (mBluetoothGatt == null || mReadStep != null) {
            Logger.t(TAG).i("readData skipped, connected=" + (mBluetoothGatt != null) + ",reading=" + mReadStep);
            return;
        }
        mBindDataBean = getUseDataBean();
        // Listeners get READ_DEVICE_DATA_START before the sleep reader sends its first frame.
        broadcast(BleBroadCast.READ_DEVICE_DATA_START, null);
        startRead(Oprate.SLEEP);
    }

    public void bleClose() {
        // Pending posts go first, so writes, notifications and readFinish calls posted before the
        // close never run against the next connection.
        mHandler.removeCallbacksAndMessages(null);
        mWriteQueue.clear();
        isWriting = false;
        // With mReadStep null, a readFinish still on its way from a reader's timer fails the check
        // in readFinish and does nothing.
        mReadStep = null;
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
            mBluetoothGatt.close();
            // Once nulled, callbacks still in flight for the old gatt fail the identity check, and
            // bleWritecallback drops frames until the next connect.
            mBluetoothGatt = null;
        }
        SpUtil.saveBoolean(this, "ble_is_connect_device_success", false);
    }

    private IntentFilter getFilter() {
        // Exactly the six actions that mCommandReceiver branches on.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BleBroadCast.BATTERY_SERVER);
        filter.addAction(BleBroadCast.BP_SERVER);
        filter.addAction(BleBroadCast.WANT_CONNECT_DEVICE);
        filter.addAction(BleBroadCast.WANT_PASSWORD_CHECK);
        filter.addAction(BleBroadCast.WANT_DISCONNECTING_DEVICE);
        filter.addAction(BleBroadCast.AUTO_CONNECT_DEVICE);
        return filter;
    }

    private final BroadcastReceiver mCommandReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger.t(TAG).i(action + "," + intent.getStringExtra(BleIntentPut.BLE_OPTION));
            if (BleBroadCast.BATTERY_SERVER.equals(action) || BleBroadCast.BP_SERVER.equals(action)) {
                byte[] cmd = intent.getByteArrayExtra(BleIntentPut.BLE_CMD);
                if (cmd == null || cmd.length == 0) {
                    return;
                }
                // A measurement started on bp_server streams its waveform on the BP read
                // characteristic until the close frame (90 00 ..) is written.
                if (BleBroadCast.BP_SERVER.equals(action)) {
                    isBpReading = true;
                } else if (cmd[0] == HEAD_BP && cmd.length > 1 && cmd[1] == 0x00) {
                    isBpReading = false;
                }
                // Both actions write to the same characteristic; the only difference between them
                // is the isBpReading flag set just above.
                bleWritecallback(BATTERY_SERVICE_UUID, BATTERY_CONFIG_UUID, cmd);
            } else if (BleBroadCast.WANT_CONNECT_DEVICE.equals(action)) {
                // A missing connect_type is read as 0, which differs from CONNECT_TYPE_BY_HAND, so
                // the stored password is sent once notifications are on.
                connect(intent.getStringExtra(BleIntentPut.BLE_DEVICE_ADDRESS), intent.getIntExtra("connect_type", 0));
            } else if (BleBroadCast.WANT_PASSWORD_CHECK.equals(action)) {
                checkPassword(intent.getStringExtra(BleIntentPut.BLE_PWD));
            } else if (BleBroadCast.WANT_DISCONNECTING_DEVICE.equals(action)) {
                disconnect();
            } else if (BleBroadCast.AUTO_CONNECT_DEVICE.equals(action)) {
                // Reconnects to the last saved address as a type 0 connect; an empty saved address
                // is refused in connect.
                connect(SpUtil.getString(BluetoothService.this, "ble_last_connect_address", ""), 0);
            }
        }
    };

    private void connect(String address, int connectType) {
        // initialize also refreshes mBluetoothAdapter, which getRemoteDevice below relies on.
        if (TextUtils.isEmpty(address) || !initialize()) {
            Logger.t(TAG).e("cannot connect, address=" + address);
            return;
        }
        // An open link is closed first, so at most one gatt is open at a time and the old one's
        // callbacks are ignored.
        if (mBluetoothGatt != null) {
            bleClose();
        }
        mDeviceAddress = address;
        mConnectType = connectType;
        // Both flags start over for each link: the descriptor writes must complete again, and no
        // waveform is streaming yet.
        isNotifyEnabled = false;
        isBpReading = false;
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        Logger.t(TAG).i("connect " + address);
        // autoConnect is false, so this is a direct connect attempt whose result arrives in
        // onConnectionStateChange.
        mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
    }

    private void disconnect() {
        // Only requests the disconnect; the gatt is closed and the state cleared later, in
        // onDisconnected, when STATE_DISCONNECTED is reported.
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
        }
    }

    private void checkPassword(String pwd) {
        // A null password is sent as empty; mCheckPwd keeps what was sent so handlerPassword can
        // store it on success.
        mCheckPwd = pwd == null ? "" : pwd;
        // pwdTrans is also given the phone's 24-hour clock setting.
        byte[] cmd = PwdHandler.pwdTrans(mCheckPwd, (byte) 0x00, DateFormat.is24HourFormat(this));
        bleWritecallback(BATTERY_SERVICE_UUID, BATTERY_CONFIG_UUID, cmd);
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, int status, final int newState) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A gatt replaced by a newer connect, or already closed, no longer equals
                    // mBluetoothGatt, so its state changes are ignored.
                    if (gatt != mBluetoothGatt) {
                        return;
                    }
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        Logger.t(TAG).i("connected, discovering services");
                        gatt.discoverServices();
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        onDisconnected();
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, int status) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (gatt == mBluetoothGatt) {
                        onServicesFound(gatt);
                    }
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Both write callbacks end in onWriteDone, which posts to the main thread before
            // touching isWriting or the queue.
            onWriteDone();
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            onWriteDone();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // The characteristic object is reused for the next notification, so its bytes are
            // copied here before the handler runs.
            final UUID uuid = characteristic.getUuid();
            final byte[] value = characteristic.getValue().clone();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    handlerReply(uuid, value);
                }
            });
        }
    };

    private void onServicesFound(BluetoothGatt gatt) {
        // Command frames and their replies go through BATTERY_SERVICE_UUID, so without it setup
        // stops here.
        BluetoothGattService watchService = gatt.getService(BATTERY_SERVICE_UUID);
        // A watch in its bootloader offers only a DFU service; OadActivity then finishes the update
        // at this address.
        boolean isDfu = watchService == null
                && (gatt.getService(OAD_UUID) != null || gatt.getService(OAD_UUID_EP02_SERVICE) != null);
        // Saved on every discovery, so a normal watch clears a DFU flag left over from an earlier
        // link.
        SpUtil.saveBoolean(this, "ble_is_dfulang", isDfu);
        if (watchService == null) {
            Logger.t(TAG).e("watch service not found, dfu=" + isDfu);
            if (isDfu) {
                SpUtil.saveString(this, "ble_last_connect_address", mDeviceAddress);
                broadcast(BleBroadCast.MUST_UPDATE_OAD, null);
            } else {
                broadcast(BleBroadCast.SERVER_PROBLEM, null);
            }
            return;
        }
        // Feature flags of an earlier watch are cleared before this one reports its own.
        DeviceFucitonHandler.saveDeviceAll_1(this);
        DeviceFucitonHandler.saveDeviceAll_2(this);
        DeviceFucitonHandler.savePersonWatchSettingFalse(this);
        // Each enableNotification call queues one descriptor write, and onWriteDone holds back
        // onNotifyEnabled until none is left in the queue.
        enableNotification(gatt, BATTERY_SERVICE_UUID, BATTERY_READ_UUID);
        if (gatt.getService(BP_SERVICE_UUID) != null) {
            enableNotification(gatt, BP_SERVICE_UUID, BP_READ_UUID);
        }
        // Starts the first queued write; each later one is started from onWriteDone.
        nextWrite();
    }

    private void enableNotification(BluetoothGatt gatt, UUID service, UUID characteristic) {
        // Callers check that the service exists first; only a missing characteristic is handled
        // here.
        BluetoothGattCharacteristic notify = gatt.getService(service).getCharacteristic(characteristic);
        if (notify == null || !gatt.setCharacteristicNotification(notify, true)) {
            Logger.t(TAG).e("cannot enable notification " + characteristic);
            return;
        }
        // Queued instead of written at once, so it waits its turn behind any write in flight; if
        // setCharacteristicNotification fails above, nothing is queued and that characteristic
        // never notifies.
        mWriteQueue.add(new GattWrite(service, characteristic, DEC_2, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE));
    }

    /**
     * Once the last notification descriptor is written the watch can answer; the scan screen
     * then sends the password, any other connect sends the stored one.
     */
    private void onNotifyEnabled() {
        isNotifyEnabled = true;
        Logger.t(TAG).i("notification enabled");
        broadcast(BleBroadCast.CONNECTING_DEVICE, null);
        if (mConnectType != CONNECT_TYPE_BY_HAND) {
            String pwd = SpUtil.getString(this, "ble_last_connect_pwd", "");
            // With no stored password, 0000 is tried.
            checkPassword(TextUtils.isEmpty(pwd) ? "0000" : pwd);
        }
    }

    private void onDisconnected() {
        Logger.t(TAG).i("disconnected");
        // After close, mBluetoothGatt is null, so bleWritecallback drops frames until the next
        // connect.
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
        mWriteQueue.clear();
        isWriting = false;
        // Clearing mReadStep stops handlerReply from passing bulk frames to a reader and makes a
        // late readFinish do nothing.
        mReadStep = null;
        isBpReading = false;
        SpUtil.saveBoolean(this, "ble_is_connect_device_success", false);
        broadcast(BleBroadCast.DISCONNECTED_DEVICE_SUCCESS, null);
    }

    /**
     * Queues a frame for the watch. Readers call this from timer threads too, so the queue is
     * only touched on the main thread.
     */
    @Override
    public void bleWritecallback(final UUID mUUId_SERVICE, final UUID mUUId_WRITE, final byte[] value) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The link is checked when the post runs, not when the call is made, so a frame
                // sent just before a disconnect is dropped.
                if (mBluetoothGatt == null) {
                    Logger.t(TAG).e("not connected, dropped " + ConvertHelper.byte2HexForShow(value));
                    return;
                }
                mWriteQueue.add(new GattWrite(mUUId_SERVICE, mUUId_WRITE, null, value));
                nextWrite();
            }
        });
    }

    private void onWriteDone() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                isWriting = false;
                // Example: with a BP service, two descriptor writes are queued. When the first
                // completes, one descriptor write remains, so only the second completion calls
                // onNotifyEnabled; without a BP service the first completion does.
                if (!isNotifyEnabled && mBluetoothGatt != null && !isDescriptorQueued()) {
                    onNotifyEnabled();
                }
                // The password frame that onNotifyEnabled queues arrives by its own post, so it
                // goes out after writes already in the queue.
                nextWrite();
            }
        });
    }

    private boolean isDescriptorQueued() {
        // Only enableNotification queues entries with a descriptor.
        for (GattWrite write : mWriteQueue) {
            if (write.descriptor != null) {
                return true;
            }
        }
        return false;
    }

    private void nextWrite() {
        // isWriting keeps a single GATT operation outstanding, because Android runs one at a time
        // per connection.
        if (isWriting || mBluetoothGatt == null || mWriteQueue.isEmpty()) {
            return;
        }
        // Removed before the attempt, so a write that cannot start is dropped, not retried.
        GattWrite write = mWriteQueue.poll();
        BluetoothGattService service = mBluetoothGatt.getService(write.service);
        BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(write.characteristic);
        boolean isStarted = false;
        isWriting = true;
        if (characteristic != null && write.descriptor != null) {
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(write.descriptor);
            if (descriptor != null) {
                descriptor.setValue(write.value);
                isStarted = mBluetoothGatt.writeDescriptor(descriptor);
            }
        } else if (characteristic != null) {
            characteristic.setValue(write.value);
            isStarted = mBluetoothGatt.writeCharacteristic(characteristic);
            Logger.t(TAG).i("write " + ConvertHelper.byte2HexForShow(write.value));
        }
        // A missing service, characteristic or descriptor, or a refused write, gets no callback,
        // so the flag is cleared here and the next entry is tried at once.
        if (!isStarted) {
            Logger.t(TAG).e("write failed " + write.characteristic);
            isWriting = false;
            nextWrite();
        }
    }

    /**
     * Hands a notification to the handler its head byte names, then broadcasts it under that
     * action with the bytes in "ble_cmd". Frames for a bulk reader are passed on only while that
     * reader runs.
     */
    private void handlerReply(UUID uuid, byte[] value) {
        // Empty notifications are neither handled nor broadcast.
        if (value.length == 0) {
            return;
        }
        // Checked before getAction, so 20-byte BP frames are never classified during a
        // measurement; frames of other lengths take the normal path.
        if (uuid.equals(BP_READ_UUID) && isBpReading && value.length == 20) {
            broadcast(BleBroadCast.BP_ADC, value);
            return;
        }
        // BleProfileUtil picks the action from the characteristic and the bytes; every frame that
        // gets past the checks above is broadcast under it at the end, whichever branch handled
        // it.
        String action = BleProfileUtil.getAction(uuid, value);
        Logger.t(TAG).i("reply " + action + "," + ConvertHelper.byte2HexForShow(value));
        if (BATTERY_PASSWROD_CHECK.equals(action)) {
            handlerPassword(value);
        } else if (READ_BATTERY_SLEEP.equals(action) && mReadStep == Oprate.SLEEP) {
            mSleepHandler.handlerCmd(value);
        } else if (READ_BATTERY_ORIGINAL.equals(action) && mReadStep == Oprate.ORIGINAL) {
            mOriginalHander.handlerCmd(value);
        } else if (READ_BATTERY_SPO2H_ORIGINAL.equals(action) && mReadStep == Oprate.SPO2H_ORIGINAL) {
            mSpo2hOriginalHander.handlerCmd(value);
        } else if ((SPORT_MODEL_CRC_OPRATE.equals(action) || SPORT_MODEL_OPRATE_ORIGIN.equals(action))
                && mReadStep == Oprate.SPORT_MODEL) {
            mSportModelHander.handlerCmd(value);
        } else if (DRINK_OPRATE.equals(action) && mReadStep == Oprate.DRINK) {
            mDrinkHandler.handlerCmd(value);
        } else if (READ_BATTERY_OPRATE.equals(action)) {
            mBatteryHandler.handlerCmd(value);
        } else if (DEVICE_NUMBER.equals(action)) {
            mDeviceHandler.getReturnData(value);
        } else if (DEVICE_FUNCTION.equals(action)) {
            DeviceFucitonHandler.getDeviceReturnData(this, value);
        } else if (DEVICE_MSG_OPRATE.equals(action)) {
            DeviceFucitonHandler.getDeviceMsgSupportData(this, value);
        } else if (PERSON_WATCH_SETTING_OPRATE.equals(action)) {
            DeviceFucitonHandler.getDevicePersonWatchSetting(this, value);
        } else if (PERSON_INFO_OPRATE.equals(action)) {
            Logger.t(TAG).i("person info " + mPersonHandle.getReturnData(value));
        }
        broadcast(action, value);
    }

    private void handlerPassword(byte[] value) {
        // PwdHandler turns the reply into one result kind; kinds not listed in the switch do
        // nothing.
        PwdHandler.Pwd result = PwdHandler.getReturnData(this, value);
        Logger.t(TAG).i("password " + result);
        switch (result) {
            case CHECK_SUCCESS:
            case CHECK_AND_TIME_SUCCESS:
                // Only a passed check stores the address and the password actually sent, so a
                // failed attempt never replaces the saved one.
                SpUtil.saveBoolean(this, "ble_is_connect_device_success", true);
                SpUtil.saveString(this, "ble_last_connect_address", mDeviceAddress);
                SpUtil.saveString(this, "ble_last_connect_pwd", mCheckPwd);
                saveDeviceInfo(value);
                broadcast(BleBroadCast.CONNECTED_DEVICE_SUCCESS, null);
                // Battery, language and device-number requests are started only after a passed
                // check and after the success broadcast.
                mBatteryHandler.readBattery();
                mBatteryHandler.settingLanguage();
                mDeviceHandler.readDevicenumber();
                break;
            case CHECK_FAIL:
                broadcast(BleBroadCast.PASSWORD_CHECK_FAIL, null);
                break;
            case SETTING_SUCCESS:
                broadcast(BleBroadCast.PASSWORD_MODIFY_SUCCESS, null);
                break;
            case SETTING_FAIL:
                broadcast(BleBroadCast.PASSWORD_MODIFY_FAIL, null);
                break;
            default:
                break;
        }
    }

    /**
     * The check reply carries the device number in bytes 4-5 (high byte first) and the firmware
     * version in bytes 6-9, one part each: 00 01 01 00 is "00.01.01.00". The OAD check compares
     * the first three parts, a fourth part other than 00 marks test firmware.
     */
    private void saveDeviceInfo(byte[] value) {
        int[] arr = ConvertHelper.byte2HexToIntArr(value);
        // Locale.US keeps the digits ASCII whatever the phone's language; each part is zero-padded
        // to two places.
        String version = String.format(Locale.US, "%02d.%02d.%02d", arr[6], arr[7], arr[8]);
        String fullVersion = version + String.format(Locale.US, ".%02d", arr[9]);
        // Example: arr[4] = 1 and arr[5] = 44 give 1 * 256 + 44 = 300.
        SpUtil.saveString(this, "info_devicenumber_form_connect", String.valueOf(arr[4] * 256 + arr[5]));
        SpUtil.saveString(this, "info_oadverison", version);
        // The same four-part string is saved under both the display key and the test key.
        SpUtil.saveString(this, "info_oadverison_forshow", fullVersion);
        SpUtil.saveString(this, "info_oadverison_fortest", fullVersion);
    }

    private void startRead(Oprate step) {
        // Set before the reader sends its first command, so handlerReply already passes the
        // reader's replies on.
        mReadStep = step;
        Logger.t(TAG).i("read " + step);
        switch (step) {
            case SLEEP:
                // Each reader is given this service, which implements both the write and the
                // finish callbacks, plus the bean for this round.
                mSleepHandler.setContent(this, this, mBindDataBean);
                mSleepHandler.readSleepFirst();
                break;
            case ORIGINAL:
                UserBean user = SqlHelperUtil.getUserbean();
                // With no user row the height is 0.
                double height = user == null ? 0 : BaseUtil.getInterValue(user.getStature());
                mOriginalHander.setContent(this, this, mBindDataBean);
                mOriginalHander.setSupportSportModel(height, SpUtil.getBoolean(this, "km_is_new", false));
                mOriginalHander.readOriginalFirst();
                break;
            case SPO2H_ORIGINAL:
                mSpo2hOriginalHander.setContent(this, this, mBindDataBean);
                mSpo2hOriginalHander.readSpo2hOriginalFirst();
                break;
            case SPORT_MODEL:
                mSportModelHander.setContent(this, this, mBindDataBean);
                mSportModelHander.readSportModelCrc();
                break;
            case DRINK:
                mDrinkHandler.setContent(this, this, mBindDataBean);
                mDrinkHandler.readDrink();
                break;
        }
    }

    /**
     * Called by the readers, from timer threads too. A finish of a reader that is no longer the
     * running one (after a disconnect) is ignored.
     */
    @Override
    public void readFinish(final Oprate isSleep) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mReadStep != isSleep) {
                    return;
                }
                // The step that just finished decides the next one; the reader's own finish starts
                // the following reader.
                Oprate next = getNextRead(isSleep);
                if (next == null) {
                    // Resetting to null lets the next readData start a new round.
                    mReadStep = null;
                    Logger.t(TAG).i("read finished");
                    broadcast(BleBroadCast.READ_DEVICE_DATA_FINISH, null);
                } else {
                    startRead(next);
                }
            }
        });
    }

    /**
     * SpO2, sport mode and drink records are read only from a watch that reports the feature.
     */
    private Oprate getNextRead(Oprate finished) {
        // Example: a watch with SpO2 and drink records but no sport mode goes SLEEP, ORIGINAL,
        // SPO2H_ORIGINAL, DRINK, then null and READ_DEVICE_DATA_FINISH. Each fall-through tries
        // the next optional kind.
        switch (finished) {
            case SLEEP:
                return Oprate.ORIGINAL;
            case ORIGINAL:
                if (SpUtil.getBoolean(this, "fuction_spo2h", false)) {
                    return Oprate.SPO2H_ORIGINAL;
                }
                // falls through: no SpO2 records
            case SPO2H_ORIGINAL:
                if (SpUtil.getBoolean(this, "fuction_sport_model", false)) {
                    return Oprate.SPORT_MODEL;
                }
                // falls through: no sport mode records
            case SPORT_MODEL:
                if (SpUtil.getBoolean(this, "fuction_drink", false)) {
                    return Oprate.DRINK;
                }
                // falls through: no drink records
            default:
                // DRINK, or any earlier step whose later feature flags are all off, ends the
                // round.
                return null;
        }
    }

    private void broadcast(String action, byte[] value) {
        Intent intent = new Intent(action);
        // A null value sends the action with no extra.
        if (value != null) {
            intent.putExtra(BleIntentPut.BLE_CMD, value);
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
