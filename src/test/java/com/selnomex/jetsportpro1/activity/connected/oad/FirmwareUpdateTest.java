package com.selnomex.jetsportpro1.activity.connected.oad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selnomex.jetsportpro1.AppDriver;
import com.selnomex.jetsportpro1.ble.BleProfile;
import com.selnomex.jetsportpro1.host.ApiServer;
import com.selnomex.jetsportpro1.host.Watch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The firmware screen: the server's latest firmware for the watch is downloaded, checked against
 * its MD5 and handed to the DFU service, which sends it to the watch in update mode.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest {

    private final Watch watch = new Watch("D0:00:00:00:00:01", "JetSport");
    private byte[] image;

    /** The watch connected, then the server gets firmware 00.01.02 and the user opens its screen. */
    private AppDriver openFirmware(String user) throws Exception {
        AppDriver app = new AppDriver().signIn(user, "secret1").connect(watch).tap("No");
        image = AppDriver.serverHoldsFirmware("00.01.02");
        return app.openDevice().scrollTo("Firmware").tap("Firmware").waitFor("Latest version: 00.01.02");
    }

    /** Other tests' watches would be offered the update: the shared server holds none again. */
    @After
    public void serverHoldsNoFirmware() throws Exception {
        ApiServer.shared().setFirmware("00.00.00.00", "", new byte[0]);
    }

    @Test
    public void newFirmwareIsDownloadedAndSentToTheWatch() throws Exception {
        AppDriver app = openFirmware("firmware@example.com").click("oad_update");

        app.waitFor("Starting the update").waitFor(() -> app.log().contains("toast: Firmware updated"));
        assertArrayEquals(image, watch.getFirmware());
    }

    @Test
    public void downloadWithAnotherMd5IsNotSentToTheWatch() throws Exception {
        AppDriver app = openFirmware("md5@example.com");
        // The file changes on the server after the screen read its MD5.
        ApiServer.shared().setFirmware("00.01.02", "Longer battery life", new byte[]{1, 2, 3, 4});

        app.click("oad_update").waitFor("Download failed").idle(1000);
        assertFalse(watch.getWrites().stream().anyMatch(w -> w[0] == BleProfile.OAD_CMD_HEAD));
        assertTrue(app.view("oad_update").isEnabled());
    }
}
