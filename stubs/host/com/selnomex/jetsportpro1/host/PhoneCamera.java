/*
 * Stand-in for the phone's camera (a device): Robolectric's camera shadow, with the two lenses a
 * phone has (back, sensor turned 90 degrees; front, 270), whose takePicture hands over a JPEG at
 * the picture size the app set, as a camera does (Robolectric's own shadow hands over no bytes).
 * Registered in robolectric.properties; install() fits the lenses.
 */
package com.selnomex.jetsportpro1.host;

import android.graphics.Bitmap;
import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

@Implements(Camera.class)
public class PhoneCamera extends ShadowCamera {

    @RealObject
    private Camera camera;

    public static void install() {
        addCameraInfo(0, lens(Camera.CameraInfo.CAMERA_FACING_BACK, 90));
        addCameraInfo(1, lens(Camera.CameraInfo.CAMERA_FACING_FRONT, 270));
    }

    private static Camera.CameraInfo lens(int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        return info;
    }

    /** Shutter, then no raw data, then the JPEG of one grey frame at the picture size. */
    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        Camera.Size size = camera.getParameters().getPictureSize();
        Bitmap frame = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xFF808080);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        if (shutter != null) {
            shutter.onShutter();
        }
        if (raw != null) {
            raw.onPictureTaken(null, camera);
        }
        if (jpeg != null) {
            jpeg.onPictureTaken(out.toByteArray(), camera);
        }
    }
}
