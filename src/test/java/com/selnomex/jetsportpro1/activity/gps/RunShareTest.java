package com.selnomex.jetsportpro1.activity.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.selnomex.jetsportpro1.AppDriver;
import com.selnomex.jetsportpro1.config.SputilVari;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import cn.sharesdk.framework.ShareSDK;

/**
 * The GPS run screen's share button: a screenshot of the screen, handed to the share service.
 */
@RunWith(RobolectricTestRunner.class)
public class RunShareTest {

    /** The saved screenshot, or null while there is none. */
    private static BufferedImage saved() {
        try {
            return ImageIO.read(new File(SputilVari.SHARE_PNG_PATH));
        } catch (IOException e) {
            return null;
        }
    }

    @Test
    public void shareSavesTheScreenshotAndHandsItsPathToTheShareService() throws Exception {
        AppDriver app = new AppDriver().signIn("share@example.com", "secret1").tap("Fitness")
                .click("fragment_viewgroup_start_gps");
        new File(SputilVari.SHARE_PNG_PATH).delete();
        app.click("head_gps_img_right");

        // The screenshot is written before the share service gets its path.
        assertEquals(SputilVari.SHARE_PNG_PATH, ShareSDK.getLastShare().get("imagePath"));
        BufferedImage image = saved();
        assertNotNull(image);
        View screen = app.view("rl_recordtravel");
        assertEquals(screen.getWidth(), image.getWidth());
        assertEquals(screen.getHeight(), image.getHeight());
    }
}
