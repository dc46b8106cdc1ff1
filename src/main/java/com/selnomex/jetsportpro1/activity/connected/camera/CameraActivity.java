/*
 * Shows a full-screen camera preview while telling a connected device, through CarmeraHandler, to
 * enter and leave photo mode. onResume sizes the surface, creates the handler, sends the open
 * command and, 300 ms later, opens the camera through the CameraInterface singleton. That
 * singleton calls cameraHasOpened back to start the preview. A local broadcast receiver is live
 * between onResume and onPause. A disconnect broadcast closes the screen, and a photo broadcast
 * carries the device's reply bytes, which handlerCameraValue turns into a capture or into closing
 * the screen.
 */
package com.selnomex.jetsportpro1.activity.connected.camera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.ble.readmanager.CarmeraHandler;
import com.selnomex.jetsportpro1.util.ConvertHelper;
import com.selnomex.jetsportpro1.util.FileUtil;

import java.util.List;

public class CameraActivity extends BaseActivity implements CameraInterface.CamOpenOverCallback, Camera.PreviewCallback {

    /**
     * The activity's own context, used to inflate the layout.
     */
    private Context mContextActivtiy = CameraActivity.this;

    /************************
     *
     *图片显示控制部分
     *
     ***********************/

    @BindView(R.id.camera_surfaceview)
    CameraSurfaceView surfaceView = null;
    @BindView(R.id.camera_btn_shutter)
    ImageView mShutterBtn;
    @BindView(R.id.camera_btn_img)
    ImageView mImageView;//预显示的图片
    @BindView(R.id.camera_btn_flash)
    ImageView mImageFlash;//闪光灯

    /**
     * Both flags are passed to doOpenCamera on every open, and the change and flash buttons toggle
     * them before reopening the camera.
     */
    boolean isOpenFront = false;
    boolean isOpenFlash = false;

    /**
     * Stays at -1 until initViewParams sets it in onResume. cameraHasOpened passes it to
     * doStartPreview.
     */
    float previewRate = -1f;

    private static final String TAG = CameraActivity.class.getSimpleName();
    private static final String TAG_UMENT = "设备拍照界面";
    private Context mContextApplication;
    @BindString(R.string.title_camera) String mStrHeadTitle;
    @BindString(R.string.camera_no_permission) String mStrNopermission;
    @BindString(R.string.command_setting_success) String mSettingSuccess;
    @BindString(R.string.command_setting_fail) String openFail;
    CarmeraHandler mCarmerHandler;
    /**
     * Used only to delay the camera open. onPause clears it so that a pending open does not run
     * after the screen leaves the foreground.
     */
    private final Handler mOpenHandler = new Handler();


    /**
     * The camera-switch and flash buttons change their flag and then call openCarmera again, so
     * the camera reopens with the new setting. The flash button also swaps its icon to match the
     * new state.
     */
    @OnClick({R.id.camera_btn_shutter, R.id.camera_btn_change, R.id.camera_btn_flash, R.id.camera_btn_img})
    public void onCamerOnclick(View view) {
        switch (view.getId()) {
            case R.id.camera_btn_shutter://开始拍照
                startTakePhoto();
                break;
            case R.id.camera_btn_change://摄像头旋转
                if (isOpenFront) { //前置打开的话就切换到后置
                    isOpenFront = false;
                } else {
                    isOpenFront = true;
                }
                openCarmera();
                break;
            case R.id.camera_btn_flash://闪光灯开关
                if (isOpenFlash) {
                    isOpenFlash = false;
                    mImageFlash.setImageResource(R.drawable.camera_flashlight_close);
                } else {
                    isOpenFlash = true;
                    mImageFlash.setImageResource(R.drawable.camera_flashlight_open);
                }
                openCarmera();
                break;
            case R.id.camera_btn_img://查看更多图片
                startActivity(new Intent(this,ShowPictureActivity.class));
                break;
        }
    }

    @Override
    public View initVew() {
        View view = LayoutInflater.from(mContextActivtiy).inflate(R.layout.activity_camera, null);
        mContextApplication = getApplicationContext();
        return view;
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        // The title is set first and then the whole header is hidden, which leaves the preview
        // uncovered.
        mHeadLayout.setVisibility(View.GONE);
		setImageDefaultView();
    }

	private void setImageDefaultView() {
        // Takes the first path in the list as the thumbnail. A null or empty list leaves the image
        // view unchanged.
        List<String> imgUrlList = FileUtil.addImageUrl();

        if (imgUrlList != null && imgUrlList.size() > 0) {

            String imgurl = imgUrlList.get(0);
            Bitmap bitmap = ImageLoader.getInstance().decodeSampledBitmapFromResource(imgurl);
            mImageView.setImageBitmap(bitmap);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);
        // The order matters here. The preview rate must be set before the camera opens, because
        // cameraHasOpened reads it, and mCarmerHandler must exist before openCarmera uses it. A
        // new handler is created on every resume.
        initViewParams();
        mCarmerHandler = new CarmeraHandler(mContextApplication);
        openCarmera();
        registerLocalBroadCaster();
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
        // Drops any delayed open that is still pending before the camera is stopped.
        mOpenHandler.removeCallbacksAndMessages(null);
        mCarmerHandler.closeTakePhoto();
        CameraInterface.getInstance().doStopCamera();
        unRegisterLocalBroadCaster();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopCamera();
    }

    /**
     * 打开照相
     */
    private void openCarmera(){
        // Sends the open command to the device first, and opens the device camera only after 300
        // ms. If opening throws a RuntimeException, a no-permission toast is shown and stopCamera
        // closes the screen.
        mCarmerHandler.openTakePhoto();

        mOpenHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger.t(TAG).i("打开照像");
                    CameraInterface.getInstance().doOpenCamera(CameraActivity.this, isOpenFront, isOpenFlash, CameraActivity.this);
                }catch (RuntimeException e){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContextApplication,mStrNopermission,Toast.LENGTH_SHORT).show();
                        }
                    });
                    stopCamera();
                }

            }
        },300);
    }

    /**
     * 开始拍照
     */
    private void startTakePhoto(){

        // The thumbnail view is handed to CameraInterface together with the capture request.
        CameraInterface.getInstance().doTakePicture(mImageView);
    }

    /***
     * 停止拍照并关闭界面
     */
    private void stopCamera(){
        // Ends photo mode on the device, stops the camera and closes the screen. It is used on
        // destroy, on an open failure, on disconnect and on a failed open or close reply.
        mCarmerHandler.closeTakePhoto();
        CameraInterface.getInstance().doStopCamera();
        finish();
    }

    /**
     * Sizes the surface to the full screen metrics and takes the preview rate from
     * DisplayUtil.getScreenRate. It also sets the shutter button to 60 dp square, converted to
     * pixels with dip2px.
     */
    private void initViewParams() {
        ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
        Point p = DisplayUtil.getScreenMetrics(this);
        params.width = p.x;
        params.height = p.y;
        previewRate = DisplayUtil.getScreenRate(this); //默认全屏的比例预览
        surfaceView.setLayoutParams(params);

        ViewGroup.LayoutParams p2 = mShutterBtn.getLayoutParams();
        p2.width = DisplayUtil.dip2px(this, 60);
        p2.height = DisplayUtil.dip2px(this, 60);
        mShutterBtn.setLayoutParams(p2);
    }

    @Override
    public void cameraHasOpened() {
        // Called by CameraInterface once the camera is open. It registers this activity for
        // preview frames and then starts the preview on the surface holder.
        SurfaceHolder holder = surfaceView.getSurfaceHolder();
        CameraInterface.getInstance().setPreviewCallback(this);
        CameraInterface.getInstance().doStartPreview(holder, previewRate);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
    }


    private void registerLocalBroadCaster() {
        // Registered in onResume and unregistered in onPause, so device replies are handled only
        // while the screen is in the foreground.
        LocalBroadcastManager.getInstance(mContextApplication).registerReceiver(cameraBrocast, getFilter());
    }

    private void unRegisterLocalBroadCaster() {
        LocalBroadcastManager.getInstance(mContextApplication).unregisterReceiver(cameraBrocast);
    }

    private final BroadcastReceiver cameraBrocast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final  String action = intent.getAction();

            if(action.equals("bbc_disconnected_device_success")){

                stopCamera();

            }else if(action.equals("take_photo_oprate")){
                // The device's reply bytes travel in the "ble_cmd" extra. They are logged in hex
                // and then parsed.
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                Logger.t(TAG).e("data="+ ConvertHelper.byte2HexForShow(data));
                handlerCameraValue(data);
            }
        }
    };

    private IntentFilter getFilter() {
        // These action strings must match the ones compared in onReceive.
        final IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("bbc_disconnected_device_success");
        mIntentFilter.addAction("take_photo_oprate");
        return mIntentFilter;
    }

    /**
     * 相机回复命令解析
     */
    private void handlerCameraValue(byte[] value) {
        // getReturnValue maps the reply bytes to a CarmerEnum. TAKEPHOTO_SUCCESS has no break, so
        // both it and TAKEPHOTO_FAIL run startTakePhoto. An open or close failure shows a toast
        // and closes the screen, and every other value is ignored.
        CarmeraHandler.CarmerEnum operate = mCarmerHandler.getReturnValue(value);
        Logger.t(TAG).e("operate="+operate.name());
        switch (operate) {  //拍照功能
            case TAKEPHOTO_SUCCESS:

            case TAKEPHOTO_FAIL:
                startTakePhoto();
                break;
            case OPEN_FALI:
            case CLOSE_FAIL:

                Toast.makeText(mContextApplication,openFail,Toast.LENGTH_SHORT).show();
                stopCamera();
                break;
            default:

                break;
        }
    }
}
