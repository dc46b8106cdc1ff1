/*
 * Scans for nearby Bluetooth LE devices, lists those whose advertising data carries one of three
 * accepted 16-bit service UUID values, and starts a connection when a row is tapped. initData
 * builds the views, dialogs and receivers, and initBLE runs a 2-second scan if Bluetooth is
 * already on. Pull-to-refresh runs a 6-second scan, and the system Bluetooth state receiver starts
 * a quick scan once Bluetooth turns on. Each LE result goes from onLeScan through scanFilter to
 * addBleList, which fills mBleList on the UI thread for the adapter. Connecting is handled
 * elsewhere and driven by local broadcasts: a tap sends a connect request, and BleConnectBroadcast
 * reacts by sending the default password, asking for a typed one, or opening MainActivity. The
 * isCanScan flag is shared by scanBle and refreshComlete so that only one timed LE scan runs at a
 * time.
 */
package com.selnomex.jetsportpro1.ble;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.activity.MainActivity;
import com.selnomex.jetsportpro1.activity.callback.OnRecycleViewClickCallback;
import com.selnomex.jetsportpro1.activity.gps.util.GPSUtil;
import com.selnomex.jetsportpro1.adapter.BleScanViewAdapter;
import com.selnomex.jetsportpro1.adapter.DividerItemDecoration;
import com.selnomex.jetsportpro1.ble.readmanager.PwdHandler;
import com.selnomex.jetsportpro1.modle.BLEDevice;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.util.ConvertHelper;
import com.selnomex.jetsportpro1.util.PhoneUtil;
import com.selnomex.jetsportpro1.util.SettingUtil;
import com.selnomex.jetsportpro1.util.SpUtil;
import com.selnomex.jetsportpro1.view.CustomProgressDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The activity is its own LE scan callback, so the same instance passed to startLeScan must be
 * passed to stopLeScan. It is also the key listener of the progress dialog, so a back press there
 * asks for a disconnect.
 */
@TargetApi(21)
public class BleScanActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, OnRecycleViewClickCallback, BluetoothAdapter.LeScanCallback, DialogInterface.OnKeyListener {

    protected static final int OPEN_FINSHED = 1;
    private static final String PAGE_NAME = "设备扫描界面";
    private final String TAG = BleScanActivity.class.getSimpleName();
    /**
     * The field initializer runs during construction, so this holds the activity itself and is
     * used wherever a Context is needed.
     */
    private Context mContext = this;

    @BindString(R.string.head_title_bleconnect)
    String mStrHeadTitle;
    @BindString(R.string.ble_connect_last_disconnect)
    String mStrLastConnect;
    @BindString(R.string.ble_connect_cannot_find_server)
    String mCannotFindServer;
    @BindString(R.string.bleconnected_item_pairaccount)
    String mBinderDevice;

    /**
     * 蓝牙信号值阀值，如果小于阈值，则不显示在list中
     */
    final int RSSI_LIMMIT = -95;
    /**
     * Request code used when the GPS prompt in initGps opens the system location settings.
     */
    private final int REQUEST_CODE = 1;
    /**
     * Scan length in milliseconds for pull-to-refresh.
     */
    private final int SCAN_TIME_SLOW = 6000;
    /**
     * Scan length in milliseconds for first entry, for Bluetooth being switched back on, and for a
     * newly granted location permission.
     */
    private final int SCAN_TIME_QUICK = 2000;
    /**
     * Tags the ACCESS_COARSE_LOCATION request so onRequestPermissionsResult can match its answer.
     */
    private final int RC_FINE_LOCATION = 101;
    @BindView(R.id.bleconnect_swipeRefreshLayout)
    SwipeRefreshLayout mSwipefreshlayout;
    @BindView(R.id.bleconnect_itemsRecyclerView)
    RecyclerView mRecycleView;
    private BluetoothAdapter mBAdapter;
    private BluetoothManager mBManager;
    private BluetoothLeScanner mBScanner;
    private AtomicBoolean isCancleScaning = new AtomicBoolean();
    /**
     * False while a timed LE scan is running. scanBle starts a scan only when this is true, and
     * refreshComlete sets it back to true.
     */
    private boolean isCanScan = true;
    private boolean isBlueOpen = false;
    /**
     * Addresses already listed during the current scan, so that repeated advertisements from one
     * device add only one row.
     */
    List<String> mBleAddressList = new ArrayList<String>();
    BleScanViewAdapter bleConnectAdatpter;
    /**
     * Backing list shared with bleConnectAdatpter. It is cleared and refilled on each scan, and
     * tap positions index into it.
     */
    List<BLEDevice> mBleList = new ArrayList<BLEDevice>();
    private EditText mEdit;
    private TextView yes;
    private TextView no;
    private Dialog mDialog;
    private CustomProgressDialog mInfoDialog;
    /**
     * True only after the user submits a typed password, so that a failed check shows an error
     * toast. It goes back to false when the default password is scheduled.
     */
    boolean isHandClickConnect = false;
    boolean isHaveAddhistory = false;
    /**
     * Kept so that dialogToUI can dismiss the previous permission dialog before showing a new one.
     */
    AlertDialog alertDialog;

    @Override
    public View initVew() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_bleconnect, null);
        return view;
    }

    @Override
    public void initData() {
        // Runs first, so the GPS prompt appears before any scan starts.
        initGps();//初始化GPS,提示试用智能手机使用者
        initHeadView();
        initRecyleView();
        initBLE();
        setInfoDialog();
        setEditDialog();
        // Receives the connection-side actions listed in getFilter. It is unregistered in
        // onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(BleConnectBroadcast, getFilter());
        // The system Bluetooth state receiver starts a scan as soon as the adapter turns on, which
        // completes checkBLE's request to enable it.
        registerSysBroadCaster();
        mSwipefreshlayout.setOnRefreshListener(this);
    }
    /**
     * 初始化GPS，OPPO和VIVO手机需要开启GPS，未开启时提示用户
     */
    private boolean initGps() {
        boolean isOK=true;
        // Only phones matched by BaseUtil.isOppoOrVivo are checked. On every other phone the
        // method returns true without prompting.
        boolean isVersionOK = BaseUtil.isOppoOrVivo();
        if (isVersionOK) {
            isOK=GPSUtil.isOPen(mContext);
            if (!isOK) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                // The dialog cannot be cancelled, so the user must pick one of its two buttons.
                dialog.setCancelable(false);
                dialog.setMessage(getString(R.string.gps_open_gps));
                dialog.setPositiveButton(getString(R.string.gps_sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) { //用户同意进入页面就设置
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, REQUEST_CODE);
                    }
                });
                dialog.setNeutralButton(getString(R.string.gps_cancle), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {  //再说也不设置
                        dialogInterface.dismiss();
                    }
                });
                dialog.show();
            }
        }
        // Reports the GPS state at the moment of the call. The user's answer to the dialog does
        // not change what is returned.
        return isOK;
    }

    private void setInfoDialog() {
        mInfoDialog = new CustomProgressDialog(this);
        mInfoDialog.setCanceledOnTouchOutside(false);
        // Back presses on this dialog reach onKey.
        mInfoDialog.setOnKeyListener(this);
    }

    private void setEditDialog() {
        // Dialog for typing the device password. It is shown when the password check fails.
        mDialog = new Dialog(this, R.style.loading_dialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_connect_pop, null);
        mEdit = (EditText) dialogView.findViewById(R.id.conect_dialog_edit);
        yes = (TextView) dialogView.findViewById(R.id.connect_dialog_yes);
        no = (TextView) dialogView.findViewById(R.id.connect_dialog_no);
        mDialog.setContentView(dialogView);
        mDialog.setCancelable(false);
        mEdit.setText("");
        // Digits only, at most 4 characters. onClick also requires exactly 4.
        mEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        mDialog.setCanceledOnTouchOutside(false);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
    }

    private void initHeadView() {
        baseHeadTv.setText(mStrHeadTitle);
        baseImgRight.setImageResource(R.drawable.bleconnect_scan_help);
        baseImgRight.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_right)
    public void toBleScanHelp() {
        startActivity(new Intent(mContext, BleScanHelpActivity.class));
    }

    private void initBLE() {
        // getSystemService may return null, in which case mBAdapter is not assigned here.
        mBManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        if (mBManager != null) {
            mBAdapter = mBManager.getAdapter();
        }
        // Classic discovery starts only on devices that isSpeacailDevice accepts.
        startScan3();//开始扫描系统自带设备
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)//5.0以上获取扫描器
            mBScanner = mBAdapter.getBluetoothLeScanner();
        // If Bluetooth is off, checkBLE starts enabling it and returns false. The first scan then
        // comes from the BluetoothOpen receiver instead of the call below.
        isBlueOpen = checkBLE();
        if (isBlueOpen) {
            scanBle(SCAN_TIME_QUICK);//第一次进入扫描2秒
        }
    }

    private boolean checkBLE() {
        boolean state = false;
        // Returns true only when the adapter is already enabled. Otherwise it starts enable() on a
        // background thread and returns false, so callers skip scanning for now.
        if ((mBAdapter.isEnabled() && mBAdapter != null) != true) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    BluetoothAdapter mBluetoothAdapter1 = BluetoothAdapter.getDefaultAdapter();
                    mBluetoothAdapter1.enable();
                }
            }).start();
        } else
            state = true;
        return state;
    }

    /**
     * 初始化列表和适配器
     */
    private void initRecyleView() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        bleConnectAdatpter = new BleScanViewAdapter(this, mBleList);
        bleConnectAdatpter.setBleItemOnclick(this);
        mRecycleView.setAdapter(bleConnectAdatpter);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRecycleView.addItemDecoration(new DividerItemDecoration(mContext, 1));
    }


    private void registerSysBroadCaster() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registered on the activity and removed in onDestroy through unRegisterSysBroadCaster.
        registerReceiver(BluetoothOpen, filter);
    }

    private void unRegisterSysBroadCaster() {
        unregisterReceiver(BluetoothOpen);
    }

    /**
     * 在特殊设备上开启经典蓝牙扫描，正在扫描时则停止
     */
    private void startScan3() {
        // Toggles discovery: starts it when idle and cancels it when already running.
        if (isSpeacailDevice()) {
            boolean isScaning = mBAdapter.isDiscovering();
            if (isScaning != true) {
                mBAdapter.startDiscovery();
            } else {
                stopScan3();
            }

        }
    }

    /**
     * 停止特殊设备上的经典蓝牙扫描
     */
    private void stopScan3() {
        if (isSpeacailDevice()) {
            boolean isScaning = mBAdapter.isDiscovering();
            if (isScaning)
                mBAdapter.cancelDiscovery();
        }

    }

    /**
     * 是否是SDK不高于19的vivo设备
     */
    private boolean isSpeacailDevice() {
        String band = Build.MANUFACTURER;
        int sdk = Build.VERSION.SDK_INT;
        // The manufacturer check is case-sensitive. For example, "vivo" at API 19 gives true,
        // "vivo" at API 21 gives false, and "Vivo" at API 19 also gives false.
        return band.equals("vivo") && sdk <= 19;
    }

    @Override
    public void onRefresh() {
        Logger.t(TAG).i("onRefresh");
        // May start enabling Bluetooth in the background. The scan for that case then comes from
        // the BluetoothOpen receiver.
        isBlueOpen = checkBLE();
        // On matched phones with GPS off, this shows the GPS dialog again on every pull.
        boolean isGpsConnected=initGps();
        if (!isGpsConnected)//下拉刷新要现检测GPS权限 ，再检测蓝牙权限
            refreshComlete();//当没有连接GPS的时候下拉刷新隐藏刷新动画
        else if (isBlueOpen) {
            isHaveAddhistory = false;
            scanBle(SCAN_TIME_SLOW);
        } else {
            refreshComlete();//当没有打开蓝牙的时候下拉刷新隐藏刷新动画
        }
    }


    private final BroadcastReceiver BluetoothOpen = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // STATE_CHANGED also fires for the turning-on and turning-off steps, and isEnabled is
            // true only once the adapter is fully on. Turning on therefore first stops the spinner
            // and then starts a quick scan.
            if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                if (mBAdapter.isEnabled() == true) {
                    scanBle(SCAN_TIME_QUICK);//蓝牙被重新开启后重新扫描
                } else {
                    refreshComlete();//当蓝牙关闭时 强制结束显示动画
                }
            }
        }
    };


    void scanBle(int time) {
        // Every scan starts by asking the connection side to drop any current link.
        sendBroadCastToUSForDisConnect();
        stopScan3();
        // The list is emptied before the permission and isCanScan checks, so a refresh during a
        // running scan still clears the rows already found.
        clearBleList();//下拉刷新之前清空之前的设备
        // From API 23, a denied location permission means no scan starts. The request is made and
        // the spinner is stopped instead.
        if ((Build.VERSION.SDK_INT > 22 && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED)) {
            Logger.t(TAG).i("requestPermission,定位权限没有被开启");
            requestPermission();//提示用户 请开启定位权限
            refreshComlete();
        } else {
            Logger.t(TAG).i("refresh=" + PhoneUtil.getAPIVersion());
            if (isCanScan) {
                // Returns false when the scan cannot start, and isCanScan then stays true.
                boolean isScaning = mBAdapter.startLeScan(this);
                if (isScaning) {
                    isCanScan = false;
                    // The Handler binds to the calling thread's looper. Every caller shown here
                    // runs on the main thread, so the stop runs there after time milliseconds.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mBAdapter != null)
                                mBAdapter.stopLeScan(BleScanActivity.this);//停止扫描
                            // On matched vivo devices, classic discovery resumes after each LE
                            // scan; scanBle stopped it before scanning.
                            startScan3();
                            refreshComlete();
                        }
                    }, time);
                } else
                    refreshComlete();//扫描启动失败时 强制结束显示动画
            }
        }
    }

    /**
     * 下拉刷新动画结束，或没有打开蓝牙或GPS的时候
     */
    void refreshComlete() {
        Logger.t(TAG).i("refreshComlete");
        if (mSwipefreshlayout.isRefreshing()) {
            mSwipefreshlayout.setRefreshing(false);
        }
        // Reset even when no spinner was showing, so the next scanBle call can start a scan.
        isCanScan = true;
    }

    /**
     * 请求定位权限，被拒绝过时弹窗提示用户手动打开
     */
    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // True after an earlier denial. The app then explains through its own dialog instead
            // of asking the system again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                dialogToUI();//用户拒绝过，展示弹框让他们手动去打开
                Logger.t(TAG).i("requestPermission,权限被永久拒绝过");
            } else {
                Logger.t(TAG).i("requestPermission,请求权限");
                ActivityCompat.requestPermissions(BleScanActivity.this, new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION
                }, RC_FINE_LOCATION);
            }
        } else {
            // We already have permission, so handle as normal
            Logger.t(TAG).i("requestPermission,权限被允许");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case RC_FINE_LOCATION:
                Logger.t(TAG).i("onRequestPermissionsResult,MY_PERMISSIONS_REQUEST_READ_CONTACTS ");
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted, so the scan that was skipped in scanBle is run now.
                    scanBle(SCAN_TIME_QUICK);

                } else {
                    // Denied or cancelled: points the user to the settings screen.
                    dialogToUI();
                }
                return;
        }
    }

    private void dialogToUI() {
        String remaind=getString(R.string.main_oad_dialog_title);
        String text=getString(R.string.open_location_permission);
        String mStringOk=getString(R.string.command_pop_ok);
        // Avoids stacking several permission dialogs when a permission is denied repeatedly.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
         alertDialog = new AlertDialog.Builder(mContext)
                .setTitle(remaind)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setCancelable(false)
                .setMessage(text)
                .setPositiveButton(mStringOk, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Leaving the dialog is only possible through this button, which hands off
                        // to SettingUtil.
                        new SettingUtil(BleScanActivity.this).toSettingUI();
                    }
                })
                .create();
        alertDialog.show();
    }


    @Override
    public void OnRecycleViewClick(int position) {
        // If Bluetooth is off, checkBLE starts enabling it and the tap is ignored.
        if (checkBLE()) {//点击时 判断蓝牙是否打开
            Logger.t(TAG).i("position=" + position);
            // Ignores taps while a connection attempt is already showing progress.
            if (mInfoDialog.isShowing() != true) {
                // The position indexes mBleList, the same list the adapter draws from.
                String mBluetoothDeviceName = mBleList.get(position).getName();
                String address = mBleList.get(position).getAddress();
                SqlHelperUtil.clearAllUnBinder();//执行最简单的初始化操作
                // The connection side is expected to answer with the actions in getFilter.
                sendBroadCastToUSForConnect(address, mBluetoothDeviceName);
                saveBleDeviceName(mBluetoothDeviceName);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mInfoDialog.show(getString(R.string.ble_connect_activity_having_connecting));
                    }
                });
            }
        }
    }

    private void saveBleDeviceName(String bluetoothDeviceName) {
        // An empty name is stored as "None". A name equal to the mStrLastConnect text is never
        // stored.
        if (TextUtils.isEmpty(bluetoothDeviceName))
            bluetoothDeviceName = "None";
        if (!TextUtils.equals(bluetoothDeviceName, mStrLastConnect)) {
            SpUtil.saveString(mContext, "ble_last_connect_name", bluetoothDeviceName);
        }
    }

    @Override
    public void onLeScan(final BluetoothDevice mBLEDevice, final int rssi, final byte[] scanRecord) {
        // Logs the whole scan record in hex for every result, including results that are later
        // filtered out.
        Logger.t(TAG).i("name=" + mBLEDevice.getName() + ",address=" + mBLEDevice.getAddress()
                + ",bytes[]=," + Arrays.toString(ConvertHelper.byte2HexToStrArr(scanRecord)));
        try {
            // scanFilter reads up to three bytes past each structure start without a bounds check,
            // so a truncated record throws here and that device is skipped.
            scanFilter(mBLEDevice, rssi, scanRecord);
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger.t(TAG).e("scanFilter scan exception address=" + mBLEDevice.getAddress() + ",name="
                    + mBLEDevice.getName());
        }
    }


    /**
     * 逐段解析广播数据，含有指定16位服务UUID的设备加入列表
     */
    private void scanFilter(final BluetoothDevice mBLEDevice, int rssi, byte[] scanRecord) {
        // Integer copy of the record, read below as the length of each advertising structure.
        int[] scanArrayInt = ConvertHelper.byte2HexToIntArr(scanRecord);
        String advertisedName = "";
        try {
            // If parsing throws IllegalArgumentException, advertisedName stays empty.
            BleAdvertisedData badata = BleUtil.parseAdertisedData(scanRecord);
            advertisedName = badata.getName();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        Logger.t(TAG).i("scanFilter scan address=" + mBLEDevice.getAddress() + ",name=" + mBLEDevice.getName());
        int position = 0;
        // Walks the BLE advertising structures, each laid out as length, type, then data. The
        // index i acts only when it reaches the start of the next structure.
        for (int i = 0; i < scanRecord.length; i++) {
            if (position == i) {
                Logger.t(TAG).i("position=" + position + ",length=" + scanArrayInt[position]);
                // A zero length ends the significant data, so the device is dropped without being
                // added.
                if (scanRecord[position] == (byte) 0x00) {
                    Logger.t(TAG).i("scanFilter byte 0x00 stop");
                    return;
                } else if (scanRecord[position + 1] == 0x03) {
                    byte cByte = scanRecord[position + 2];
                    byte dByte = scanRecord[position + 3];
                    // The first matching pair adds the device and ends the walk. For example, the
                    // record 02 01 06 03 03 E7 FE checks type 0x01 at 0, jumps to 0+2+1=3, finds
                    // type 0x03 with E7 FE, and adds the device.
                    if (cByte == (byte) 0xFF && dByte == (byte) 0xFF) {
                        addBleList(rssi, mBLEDevice, advertisedName);
                        Logger.t(TAG).i("scanFilter aadd address=" + mBLEDevice.getAddress());
                        return;
                    } else if (cByte == (byte) 0xE7 && dByte == (byte) 0xFE) {
                        addBleList(rssi, mBLEDevice, advertisedName);
                        Logger.t(TAG).i("scanFilter aadd address=" + mBLEDevice.getAddress());
                        return;
                    } else if (cByte == (byte) 0x01 && dByte == (byte) 0x00) {
                        addBleList(rssi, mBLEDevice, advertisedName);
                        Logger.t(TAG).i("scanFilter aadd address=" + mBLEDevice.getAddress());
                        return;
                    }
                }
                // Jumps past the length byte and its data. If this lands beyond the record, the
                // loop ends with nothing added.
                position = position + scanArrayInt[position] + 1;
            }
        }
    }

    private void addBleList(final int rssi, final BluetoothDevice mBLEDevice, String advertisedName) {
        // The system-cached device name is preferred, and the name parsed from the advertisement
        // is the fallback.
        String name = mBLEDevice.getName();//获取设备名字
        final String address = mBLEDevice.getAddress();//获取设备地址
        if (TextUtils.isEmpty(name))
            name = advertisedName;
        final String deviceName = name;
        SpUtil.getString(mContext, "ble_last_connect_address", "");
        // Each address is listed once per scan, and only when rssi is strictly above RSSI_LIMMIT,
        // so -95 itself is dropped. Entries from addContainBindDevice are not put in
        // mBleAddressList.
        // Adding, sorting and notifying run on the UI thread because the adapter reads mBleList
        // while drawing. If sorting fails, the list is still redrawn in insertion order.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBleAddressList.contains(address) != true && rssi > RSSI_LIMMIT) {//大于信号阀值 在列表中;
                    mBleAddressList.add(address);
                    mBleList.add(new BLEDevice(rssi, deviceName, address));
                    try {
                        Collections.sort(mBleList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    bleConnectAdatpter.notifyDataSetChanged();
                }
            }
        });
    }

    private void clearBleList() {
        // Bonded devices are added back right after clearing, so they appear before any scan
        // result arrives.
        isHaveAddhistory = false;//清空列表的时候也把优先展示的赋值为false
        if (mBleAddressList != null && !mBleAddressList.isEmpty())
            mBleAddressList.clear();
        if (mBleList != null && !mBleList.isEmpty())
            mBleList.clear();
        addContainBindDevice();
    }

    /**
     * 手机蓝牙处于已连接状态时，把已配对的设备加入列表
     */
    private void addContainBindDevice() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> devices = adapter.getBondedDevices();//获取配对好的列表
        Method method;
        try {
            // getConnectionState is called through reflection. Any failure, such as a missing
            // method or denied access, is caught, and no bonded devices are added.
            method = BluetoothAdapter.class.getDeclaredMethod("getConnectionState",
                    (Class[]) null);
            method.setAccessible(true);
            int state = (int) method.invoke(adapter, (Object[]) null);

            // Every bonded device is listed, with rssi 0, only while the adapter reports a
            // connected state.
            if (state == BluetoothAdapter.STATE_CONNECTED) {
                for (BluetoothDevice device : devices) {
                    mBleList.add(new BLEDevice(0, device.getName(), device.getAddress()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void sendBroadCastToUSForConnect(String address, String mBluetoothDeviceName) {
        Logger.i("sendBroadCastToUSForConnect..");
        // These action and extra names must match what the connection side registers and reads.
        Intent mIntent = new Intent("bbc_want_connect_device");
        mIntent.putExtra("ble_device_address", address);
        mIntent.putExtra("ble_device_name", mBluetoothDeviceName);
        mIntent.putExtra("ble_optinon", "我想要连接设备");
        mIntent.putExtra("connect_type", 1);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(mIntent);
    }

    private void sendBroadCastToUSForDisConnect() {
        Logger.t(TAG).d("WANT_DISCONNECTING_DEVICE");
        // Also sent when a scan starts, when the password dialog is declined, and when back is
        // pressed on the progress dialog.
        Intent pIntent = new Intent("bbc_want_disconnecting_device");
        pIntent.putExtra("ble_optinon", "我想要断开设备");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(pIntent);
    }


    private IntentFilter getFilter() {
        // Each of these five actions is handled by one branch of BleConnectBroadcast.
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("bbc_connecting_device");
        mIntentFilter.addAction("bbc_connecting_device_success");
        mIntentFilter.addAction("bbc_disconnected_device_success");
        mIntentFilter.addAction("bbc_check_pasword_fail");
        mIntentFilter.addAction("bbc_server_problem");
        return mIntentFilter;
    }

    private final BroadcastReceiver BleConnectBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (action.equals("bbc_connecting_device")) {
                Logger.t(TAG).i("CONNECTING_DEVICE_AND_FINDER_SERVER..");
                // After 600 ms, the default password is sent with isHandClickConnect cleared. If
                // it fails, the password dialog opens without a toast. If the user then types a
                // wrong 4-digit password, the flag is true and the error toast appears.
                new Handler().postDelayed((new Runnable() {
                    @Override
                    public void run() {
                        isHandClickConnect = false;
                        new PwdHandler(mContext).comfirmPassWord("0000");//发送初始密码
                    }
                }), 600L);

            }
            // These are separate ifs, not else-ifs. Each action string matches exactly one branch.
            if (action.equals("bbc_check_pasword_fail")) {
                if (mInfoDialog.isShowing())
                    mInfoDialog.dismiss();
                // Clears any earlier entry before the dialog is shown again.
                mEdit.setText("");
                mDialog.show();
                //手动输入密码时提示密码错误
                if (isHandClickConnect)
                    Toast.makeText(mContext, getString(R.string.ble_connect_pwd_error), Toast.LENGTH_SHORT).show();
            }

            if (action.equals("bbc_connecting_device_success")) {
                Logger.t(TAG).i("CONNECTED_DEVICE_SUCCESS..");
                if (mInfoDialog.isShowing())
                    mInfoDialog.dismiss();
                if (mDialog.isShowing())
                    mDialog.dismiss();
                // Starts MainActivity without finishing this activity.
                startActivity(new Intent(mContext, MainActivity.class));
            }

            if (action.equals("bbc_disconnected_device_success")) {
                Logger.t(TAG).i("DISCONNECTED_DEVICE_SUCCESS..");
                if (mInfoDialog.isShowing())
                    mInfoDialog.dismiss();
                if (mDialog.isShowing())
                    mDialog.dismiss();
            }
            if (action.equals("bbc_server_problem")) {
                if (mInfoDialog.isShowing())
                    mInfoDialog.dismiss();
                if (mDialog.isShowing())
                    mDialog.dismiss();
                // Both dialogs are closed before the toast, so the user is back at the device
                // list.
                Toast.makeText(BleScanActivity.this.mContext, mCannotFindServer, Toast.LENGTH_SHORT).show();

            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both receivers are removed here, matching their registration in initData.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(BleConnectBroadcast);
        unRegisterSysBroadCaster();
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Acts only on the first back press, not on key repeats. Returning false leaves the key
        // unconsumed, so the dialog's own back handling still runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            sendBroadCastToUSForDisConnect();
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.connect_dialog_yes:
                // Set before the length check, so even a rejected entry marks the next password
                // failure as a typed one.
                isHandClickConnect = true;
                String passpwd = mEdit.getText().toString();
                // The length filter stops input at 4 characters, so only shorter entries fail
                // here. For example, "123" shows the illegal-password toast.
                if (passpwd.length() == 4) {
                    new PwdHandler(mContext).comfirmPassWord(passpwd);
                } else {
                    Toast.makeText(mContext, getString(R.string.ble_connect_pwd_illegal), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.connect_dialog_no:
                // Declining asks the connection side to disconnect and closes the dialog.
                sendBroadCastToUSForDisConnect();
                mDialog.dismiss();
                break;

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking through BaseActivity's overload, keyed by PAGE_NAME.
        onResume(this, PAGE_NAME);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, PAGE_NAME);
        // Stops a running LE scan when the screen leaves the foreground. The delayed runnable from
        // scanBle still runs later and resets isCanScan.
        if (mBAdapter != null && mBAdapter.isEnabled())
            mBAdapter.stopLeScan(this);
    }
}
