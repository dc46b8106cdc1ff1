package com.selnomex.jetsportpro1.activity.connected.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.widget.ImageView;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.util.FileUtil;

import java.io.IOException;
import java.util.List;

/**
 * The phone camera behind the remote shutter: opens the front or back lens with or without flash,
 * runs the portrait preview and saves each picture into the app's picture folder.
 */
public class CameraInterface {
    private static final String TAG = CameraInterface.class.getSimpleName();
    private static final int THUMB_SIZE = 240;

    private static CameraInterface mCameraInterface;

    private Camera mCamera;
    private Context mContext;
    private Camera.PreviewCallback mPreviewCallback;
    private boolean isPreviewing = false;
    /** The lens's sensor angle: how far a picture must turn to stand upright in portrait. */
    private int mOrientation = 90;
    /** The preview's turn for portrait; a front lens's preview is mirrored, so it turns the other way. */
    private int mDisplayOrientation = 90;
    private boolean isOpenFlash = false;

    public interface CamOpenOverCallback {
        void cameraHasOpened();
    }

    private CameraInterface() {
    }

    public static synchronized CameraInterface getInstance() {
        if (mCameraInterface == null) {
            mCameraInterface = new CameraInterface();
        }
        return mCameraInterface;
    }

    /**
     * Closes an open camera, opens the wanted lens and tells the callback. Throws RuntimeException
     * when the camera cannot be opened (none, in use, or no permission).
     */
    public void doOpenCamera(Context context, boolean isFront, boolean isOpenFlash, CamOpenOverCallback callback) {
        mContext = context.getApplicationContext();
        doStopCamera();
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            throw new RuntimeException("no camera");
        }
        int wanted = isFront ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        int cameraId = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                cameraId = i;
                break;
            }
        }
        mCamera = Camera.open(cameraId);
        Camera.getCameraInfo(cameraId, info);
        mOrientation = info.orientation;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            mDisplayOrientation = (360 - info.orientation % 360) % 360;
        } else {
            mDisplayOrientation = info.orientation;
        }
        this.isOpenFlash = isOpenFlash;
        Logger.t(TAG).i("camera opened, id=" + cameraId + ",facing=" + info.facing);
        callback.cameraHasOpened();
    }

    /**
     * Applies to the open camera and to any camera opened later.
     */
    public void setPreviewCallback(Camera.PreviewCallback callback) {
        mPreviewCallback = callback;
        if (mCamera != null) {
            mCamera.setPreviewCallback(callback);
        }
    }

    /**
     * Starts the portrait preview on holder, with the picture and preview sizes closest to
     * previewRate (height over width).
     */
    public void doStartPreview(SurfaceHolder holder, float previewRate) {
        if (mCamera == null) {
            return;
        }
        if (isPreviewing) {
            mCamera.stopPreview();
            isPreviewing = false;
        }
        Camera.Parameters params = mCamera.getParameters();
        params.setPictureFormat(ImageFormat.JPEG);
        Camera.Size pictureSize = getPropSize(params.getSupportedPictureSizes(), previewRate);
        if (pictureSize != null) {
            params.setPictureSize(pictureSize.width, pictureSize.height);
        }
        Camera.Size previewSize = getPropSize(params.getSupportedPreviewSizes(), previewRate);
        if (previewSize != null) {
            params.setPreviewSize(previewSize.width, previewSize.height);
        }
        List<String> focusModes = params.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        List<String> flashModes = params.getSupportedFlashModes();
        String flashMode = isOpenFlash ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF;
        if (flashModes != null && flashModes.contains(flashMode)) {
            params.setFlashMode(flashMode);
        }
        mCamera.setParameters(params);
        mCamera.setDisplayOrientation(mDisplayOrientation);
        try {
            mCamera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mCamera.setPreviewCallback(mPreviewCallback);
        mCamera.startPreview();
        isPreviewing = true;
    }

    /**
     * Sizes are landscape (width over height); the one whose ratio is nearest rate wins, the larger
     * one on a tie.
     */
    private Camera.Size getPropSize(List<Camera.Size> sizes, float rate) {
        Camera.Size best = null;
        if (sizes == null) {
            return null;
        }
        for (Camera.Size size : sizes) {
            if (best == null) {
                best = size;
                continue;
            }
            float diff = Math.abs((float) size.width / size.height - rate);
            float bestDiff = Math.abs((float) best.width / best.height - rate);
            if (diff < bestDiff || (diff == bestDiff && size.width > best.width)) {
                best = size;
            }
        }
        return best;
    }

    public void doStopCamera() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            isPreviewing = false;
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Takes one picture while the preview runs; a call during a capture is ignored. The picture is
     * turned upright, saved with FileUtil.saveBitmap and shown as a thumbnail in imageView, and the
     * preview restarts.
     */
    public void doTakePicture(final ImageView imageView) {
        if (mCamera == null || !isPreviewing) {
            return;
        }
        isPreviewing = false;
        mCamera.takePicture(new Camera.ShutterCallback() {
            @Override
            public void onShutter() {
            }
        }, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bitmap != null) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(mOrientation);
                    Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    FileUtil.saveBitmap(mContext, upright);
                    float scale = (float) THUMB_SIZE / Math.max(upright.getWidth(), upright.getHeight());
                    imageView.setImageBitmap(Bitmap.createScaledBitmap(upright,
                            Math.max(1, Math.round(upright.getWidth() * scale)),
                            Math.max(1, Math.round(upright.getHeight() * scale)), true));
                }
                if (mCamera != null) {
                    mCamera.startPreview();
                    isPreviewing = true;
                }
            }
        });
    }
}
