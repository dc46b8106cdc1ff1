/*
 * Drives the login screen under Robolectric through AppDriver. Each test launches the app, idles
 * 2500 ms, fills the login fields by view id, and then checks either the toast log or the intent
 * the app starts next. Accounts a test needs are put on the server first with
 * AppDriver.addReturningUser. The two reset tests reach the forget-password screen through
 * openForget, which carries the typed username over, and both finish through resetAndSignIn.
 * nextStarted reads the intent started after a click, so every check of it follows the click that
 * causes it.
 */
package com.selnomex.jetsportpro1.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.smssdk.SMSSDK;

import com.activeandroid.query.Select;
import com.selnomex.jetsportpro1.AppDriver;
import com.selnomex.jetsportpro1.activity.MainActivity;
import com.selnomex.jetsportpro1.host.ApiServer;
import com.selnomex.jetsportpro1.modle.UserBean;
import com.selnomex.jetsportpro1.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Accounts from the start: sign up, sign in, guest, and a password reset by e-mail or SMS code.
 * The screens after sign-in belong to other areas, so these tests stop at the intent that opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void signUpSignsInAndOpensProfileSetUp() throws Exception {
        AppDriver app = new AppDriver().launch().idle(2500);
        // After the sign-up link, the same username and password fields and the login button serve
        // the new account.
        app.click("login_tv_signup").type("login_et_username", "new@example.com").type("login_et_pwd", "secret1");
        app.view("login_but_login").performClick();
        // A new account lands on the skin colour screen, the first step of the profile chain, not
        // on the main screen.
        assertEquals(RegisterPerSkinColorActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    @Test
    public void returningUserSignsInToMain() throws Exception {
        // The account exists before launch, so signing in takes the returning-user path straight
        // to MainActivity.
        AppDriver.addReturningUser("back@example.com", "secret1");
        AppDriver app = new AppDriver().launch().idle(2500);
        app.type("login_et_username", "back@example.com").type("login_et_pwd", "secret1");
        assertEquals(MainActivity.class.getName(), signIn(app).getComponent().getClassName());
    }

    @Test
    public void signInRefusesEmptyOrMalformedAccountAndWrongPassword() throws Exception {
        AppDriver.addReturningUser("careful@example.com", "secret1");
        AppDriver app = new AppDriver().launch().idle(2500);
        // Password given but username empty: the first check refuses with the account prompt.
        app.type("login_et_pwd", "secret1").click("login_but_login");
        assertToast(app, "Enter your account");
        // "careful@" has no domain, so it is neither a full e-mail address nor a mobile number.
        app.type("login_et_username", "careful@").click("login_but_login");
        assertToast(app, "Enter a valid e-mail address or mobile number");
        // A well-formed account with the wrong password passes both local checks, so this refusal
        // comes from the sign-in itself.
        app.type("login_et_username", "careful@example.com").type("login_et_pwd", "wrong12").click("login_but_login");
        assertToast(app, "Sign-in failed: wrong account or password");
        // After three refusals the login activity is still the current screen.
        assertEquals(LoginActivity.class, app.current().getClass());
    }

    @Test
    public void guestNeedsNoAccount() {
        AppDriver app = new AppDriver().launch().idle(2500);
        app.view("login_tv_signup_otherway").performClick();
        assertEquals(RegisterPerSkinColorActivity.class.getName(), app.nextStarted().getComponent().getClassName());
        // The guest path stores a local UserBean under the account "tourister" with a step target
        // of 8000 and sets the guest flag in shared preferences.
        UserBean guest = new Select().from(UserBean.class).where("Accounts=?", "tourister").executeSingle();
        assertEquals("8000", guest.getTargetStep());
        assertTrue(SpUtil.getBoolean(AppDriver.context(), "account_is_tourist", false));
    }

    @Test
    public void passwordResetByMailCodeThenSignIn() throws Exception {
        AppDriver.addReturningUser("lost@example.com", "oldpwd1");
        AppDriver app = openForget("lost@example.com");
        app.click("forget_tv_securitycode");
        assertToast(app, "Code sent");
        // "0000" must be refused before the real code, read from the server's mail record, is
        // typed in its place.
        app.type("forget_et_seucritycode", "0000").type("forget_et_pwd", "newpwd2").click("forget_but_reset");
        assertToast(app, "Wrong verification code");
        app.type("forget_et_seucritycode", ApiServer.shared().getMailCode("lost@example.com"));
        resetAndSignIn(app);
    }

    @Test
    public void passwordResetBySmsCodeThenSignIn() throws Exception {
        AppDriver.addReturningUser("13900139000", "oldpwd1");
        final AppDriver app = openForget("13900139000");
        // Requesting an SMS code disables the username field; waiting for that ensures the code
        // exists before SMSSDK.getLastCode is read.
        app.click("forget_tv_securitycode").waitFor(() -> !app.view("forget_et_username").isEnabled());
        app.type("forget_et_seucritycode", SMSSDK.getLastCode());
        resetAndSignIn(app);
    }

    private static AppDriver openForget(String account) {
        AppDriver app = new AppDriver().launch().idle(2500);
        return app.type("login_et_username", account).click("login_tv_forgetpwd");
    }

    /** Resets to "newpwd2"; the sign-in screen comes back filled in with it and signs in. */
    private static void resetAndSignIn(AppDriver app) {
        // Waiting for LoginActivity in the log ensures the reset has returned to the sign-in
        // screen before its button is pressed.
        app.type("forget_et_pwd", "newpwd2").click("forget_but_reset").waitFor("[LoginActivity]");
        assertEquals(MainActivity.class.getName(), signIn(app).getComponent().getClassName());
    }

    private static void assertToast(AppDriver app, String text) {
        // waitFor polls until the toast appears in the log; the assertion then checks that it is
        // really there, with the text as the failure message.
        assertTrue(text, app.waitFor("toast: " + text).log().contains("toast: " + text));
    }

    private static Intent signIn(AppDriver app) {
        // The returned intent is the one this click starts, so the click must come first.
        app.view("login_but_login").performClick();
        return app.nextStarted();
    }
}
