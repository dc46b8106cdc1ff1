/*
 * Uses the Watch as the camera's remote shutter. After the watch connects, the camera screen is
 * opened from the device screen, and the camera-mode frames are checked by comparing the last
 * write headed HEAD_TAKE_PHOTO with BleProfile's open and close frames. A frame pushed from the
 * watch acts as its shutter. FileUtil.addImageUrl counted before and after must show one more
 * photo, and the photo wall must list the same number. Three backs leave the detail, wall and
 * camera screens, and leaving the camera must send the close frame.
 */
package com.selnomex.jetsportpro1.activity.connected.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.GridView;
import android.widget.ImageView;

import com.selnomex.jetsportpro1.AppDriver;
import com.selnomex.jetsportpro1.ble.BleProfile;
import com.selnomex.jetsportpro1.host.Watch;
import com.selnomex.jetsportpro1.util.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The watch as the phone camera's remote shutter: the camera screen puts the watch in camera mode,
 * the watch's shutter takes a photo into the picture folder, the photo wall shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteCameraTest {

    @Test
    public void watchShutterTakesOnePhotoThatThePhotoWallShows() throws Exception {
        Watch watch = new Watch("D0:00:00:00:00:01", "JetSport");
        AppDriver app = new AppDriver().signIn("camera@example.com", "secret1").connect(watch).tap("No");
        // Counting first lets the test pass with photos already in the folder.
        int before = FileUtil.addImageUrl().size();

        app.openDevice().tap("Camera").idle(500);
        assertArrayEquals(BleProfile.TAKE_PHOTO_OPEN, lastCameraWrite(watch));
        watch.push(Watch.frame(0xB6, 1, 2));
        app.idle(500);
        List<String> photos = FileUtil.addImageUrl();
        assertEquals(before + 1, photos.size());

        app.click("camera_btn_img");
        assertEquals(photos.size(), ((GridView) app.view("photo_wall_grid")).getCount());
        app.clickItem("photo_wall_grid", 0);
        // Opening the first photo must load an image into the detail view.
        assertNotNull(((ImageView) app.view("image_details_img")).getDrawable());

        app.back().back().back();
        assertArrayEquals(BleProfile.TAKE_PHOTO_CLOSE, lastCameraWrite(watch));
    }

    private static byte[] lastCameraWrite(Watch watch) {
        // Scans every write and keeps the last match; stays null if no camera frame was written.
        byte[] last = null;
        for (byte[] write : watch.getWrites()) {
            if (write[0] == BleProfile.HEAD_TAKE_PHOTO) {
                last = write;
            }
        }
        return last;
    }
}
