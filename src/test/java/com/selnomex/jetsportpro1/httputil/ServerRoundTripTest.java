/*
 * Calls the app's HttpUtil and CHttpUtilCommon methods directly against the shared server and
 * checks the replies and database rows. Each call gets a Calls subscriber, whose await() pumps the
 * main looper until the call completes or fails. The first test registers, signs in and fetches
 * the profile with the token. The second saves a day locally, uploads it and deletes the local
 * rows. It then downloads the data, saves the reply and finds the same values again.
 */
package com.selnomex.jetsportpro1.httputil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.google.gson.JsonArray;
import com.selnomex.jetsportpro1.AppDriver;
import com.selnomex.jetsportpro1.host.ApiServer;
import com.selnomex.jetsportpro1.httputil.bean.HealthDataBean;
import com.selnomex.jetsportpro1.httputil.bean.TLoginBean;
import com.selnomex.jetsportpro1.httputil.bean.TUserBean;
import com.selnomex.jetsportpro1.httputil.heathdata.HttpDownHealth;
import com.selnomex.jetsportpro1.httputil.heathdata.HttpUploadHealth;
import com.selnomex.jetsportpro1.modle.BPBean;
import com.selnomex.jetsportpro1.modle.BindDataBean;
import com.selnomex.jetsportpro1.modle.DateVersionDown;
import com.selnomex.jetsportpro1.modle.HalfHourRate;
import com.selnomex.jetsportpro1.modle.LoginBean;
import com.selnomex.jetsportpro1.modle.SportBean;
import com.selnomex.jetsportpro1.modle.TimeBean;
import com.selnomex.jetsportpro1.modle.UserBean;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.Base64CoderUtil;
import com.selnomex.jetsportpro1.util.DateUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;
import rx.Subscriber;

/**
 * The app's own HTTP calls against the server stand-in: an account round trip, and a day of
 * health data uploaded and downloaded back into the database.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerRoundTripTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.shared();
        AppDriver.forgetEarlierTest();
    }

    @Test
    public void registerSignInAndFetchProfile() {
        Map<String, String> account = new HashMap<>();
        account.put("username", "amy@example.com");
        account.put("password", "secret1");

        Calls<Response<String>> register = new Calls<>();
        HttpUtil.getInstance().register("amy@example.com", account, register);
        // Registration replies 204, with no body to read.
        assertEquals(204, register.await().get(0).code());

        Calls<Response<TLoginBean>> login = new Calls<>();
        HttpUtil.getInstance().login("amy@example.com", account, login);
        // The first reply carries the access token.
        String token = login.await().get(0).body().getAccessToken();
        assertNotNull(token);

        Calls<Response<TUserBean>> profile = new Calls<>();
        // The profile call authorises with "token " followed by the Base64 of the token.
        CHttpUtilCommon.getInstance().getPersonInfo(profile, "token " + Base64CoderUtil.encode(token));
        Response<TUserBean> reply = profile.await().get(0);
        assertEquals(200, reply.code());
        assertEquals("amy@example.com", reply.body().getAccount());
    }

    @Test
    public void uploadedDayDownloadsBack() {
        Context context = RuntimeEnvironment.getApplication();
        String name = "bob@example.com";
        String mac = "AA:BB:CC:DD:EE:01";
        LoginBean login = new LoginBean();
        login.setOnlyOne(true);
        login.setAccount(name);
        // addUser returns a token, which is stored in the same "token " plus Base64 form.
        login.setAccessToken("token " + Base64CoderUtil.encode(server.addUser(name, "secret2")));
        login.save();
        UserBean user = new UserBean();
        user.setOnlyOne(true);
        user.setAccount(name);
        user.save();
        SqlHelperUtil.getInstance(context);

        // Yesterday's date keys every row below, so the later Dates=? queries find them.
        String day = DateUtil.getYesterday();
        TimeBean date = DateUtil.getDateBean(day);
        int y = date.getYear(), mo = date.getMonth(), d = date.getDay();
        // A daily total of 1500 steps, the value checked after the download.
        new SportBean(name, new TimeBean(y, mo, d), 1500, 60.5, 1.1, mac, true).save();
        // Two half-hour slots, at 08:30 and 09:00, and below them one BP reading of 121/79.
        save(new HalfHourRate(name, new TimeBean(y, mo, d, 8, 30), 72, 700, 40, 30.0, 0.5, 0, mac, true));
        save(new HalfHourRate(name, new TimeBean(y, mo, d, 9, 0), 80, 800, 50, 30.5, 0.6, 0, mac, true));
        save(new BPBean(name, new TimeBean(y, mo, d, 9, 0), 121, 79, false, mac, true));

        BindDataBean bind = new BindDataBean();
        bind.setAccount(name);
        bind.setBluetoothAddress(mac);
        bind.setBind(true);
        JsonArray days = new JsonArray();
        // Builds one day's upload string for this bind and day with data version "3", which is the
        // value checked later on the downloaded DateVersionDown.
        days.add(new HttpUploadHealth(bind, day, "00.01.01.00-1", "3", null, false, false).getUploadString());
        Calls<Response<String>> upload = new Calls<>();
        CHttpUtilCommon.getInstance().uploadMultHealthData(days, upload);
        assertEquals(200, upload.await().get(0).code());

        // The local rows are deleted so that the rows found later can only come from the download.
        new Delete().from(SportBean.class).execute();
        new Delete().from(HalfHourRate.class).execute();
        new Delete().from(BPBean.class).execute();
        Map<String, String> monthMap = new HashMap<>();
        monthMap.put("UserName", name);
        monthMap.put("Days", "30");
        Calls<Response<HealthDataBean>> download = new Calls<>();
        // Asks for 30 days, a range that includes yesterday.
        CHttpUtilCommon.getInstance().downloadHealthData(name, monthMap, new ArrayList<DateVersionDown>(), download);
        List<Response<HealthDataBean>> replies = download.await();
        // The whole download arrives as one reply.
        assertEquals(1, replies.size());
        // saveToSQL writes the downloaded day back under this account and address.
        new HttpDownHealth(replies.get(0).body(), name, mac).saveToSQL();

        SportBean sport = new Select().from(SportBean.class).where("Dates=?", day).executeSingle();
        assertEquals(1500, sport.getStepCount());
        List<HalfHourRate> rates = new Select().from(HalfHourRate.class).where("Dates=?", day).execute();
        assertEquals(2, rates.size());
        BPBean bp = new Select().from(BPBean.class).where("Dates=?", day).executeSingle();
        assertEquals(121, bp.getHighValue());
        assertEquals(79, bp.getLowValue());
        DateVersionDown version = new Select().from(DateVersionDown.class).where("Dates=?", day).executeSingle();
        assertEquals(3, version.getVersionInt());
    }

    private static void save(HalfHourRate bean) {
        // The TimeBean is saved first, so it has a row before the bean that holds it is saved.
        bean.getTime().save();
        bean.save();
    }

    private static void save(BPBean bean) {
        bean.getTime().save();
        bean.save();
    }

    /** Collects a call's replies; await runs the main looper until the call completes. */
    private static class Calls<T> extends Subscriber<T> {
        /**
         * Guarded by itself, because onNext may run on another thread while await runs on the test
         * thread.
         */
        private final List<T> replies = new ArrayList<>();
        /**
         * Volatile so that the loop in await sees a completion or error set on another thread.
         */
        private volatile boolean done;
        private volatile Throwable error;

        @Override
        public void onNext(T reply) {
            synchronized (replies) {
                replies.add(reply);
            }
        }

        @Override
        public void onCompleted() {
            done = true;
        }

        @Override
        public void onError(Throwable e) {
            // The error is kept for await to rethrow. done is set as well so that the loop stops.
            error = e;
            done = true;
        }

        List<T> await() {
            // The call gets at most 20 seconds.
            long end = System.currentTimeMillis() + 20000;
            while (!done && System.currentTimeMillis() < end) {
                // Idling the main looper lets callbacks posted to the main thread run and reach
                // this subscriber.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.yield();
            }
            // Fails with "no reply" if neither completion nor an error arrived in time.
            assertTrue("no reply", done);
            if (error != null) {
                // A failed call fails the test with its cause attached.
                throw new AssertionError(error);
            }
            return replies;
        }
    }
}
