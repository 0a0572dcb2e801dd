/*
 * Robolectric tests of the username and password sign-in, covering SSO, field validation, wrong
 * passwords and the two-factor path. Setup writes preferences as if the organisation lookup had
 * already been done. signIn fills in both fields and clicks the button, started waits for and
 * removes the next started intent, and shownMessage reads the visible dialog. One test carries on
 * past sign-in: it runs the splash screen to check that a restart checks the session, and it
 * follows the SSO page by hand, calling the web view's JavaScript bridge as the page's own script
 * would.
 */
package com.quabenix.fablearning.login.usernamepasswordactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.quabenix.fablearning.ActivityHome;
import com.quabenix.fablearning.R;
import com.quabenix.fablearning.SplashScreenActivity;
import com.quabenix.fablearning.login.loginwithotp.VerificationCodeActivity;
import com.quabenix.fablearning.ui.lmswebview.LMSWebViewFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.PreferenceHelper;
import app.util.UserSession;
import crypto.CryptoUtils;
import testsupport.ServerStandIn;
import testsupport.SignedInLearner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UsernamePasswordSignInTest {

    private String server;
    private PreferenceHelper prefs;

    @Before
    public void organisationLookedUp() throws Exception {
        // initializeInstance runs before getInstance; clearAll then leaves only this
        // organisation's base URL and encrypted client key.
        server = ServerStandIn.start();
        PreferenceHelper.initializeInstance(RuntimeEnvironment.getApplication());
        prefs = PreferenceHelper.getInstance();
        prefs.clearAll();
        prefs.putString("baseurl", server + "/northwind");
        prefs.putString("clientkey", CryptoUtils.encrypt("NW-4821"));
    }

    /**
     * Only fills the fields and clicks; validation failures show at once, while server answers
     * arrive later.
     */
    private UsernamePasswordActivity signIn(String username, String password) {
        UsernamePasswordActivity activity = Robolectric.buildActivity(UsernamePasswordActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.edt_login_username)).setText(username);
        ((TextView) activity.findViewById(R.id.edt_login_password)).setText(password);
        activity.findViewById(R.id.btn_login_with_username_password).performClick();
        return activity;
    }

    /** The activity the given one starts (taken off the list of started ones, which all activities share). */
    private static Intent started(Activity activity) throws InterruptedException {
        // The result of nextStarted is dropped and serves only as a wait; the following get
        // removes the intent.
        ServerStandIn.nextStarted(activity);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String shownMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    @Test
    public void theRightPasswordOpensHomeAndARestartChecksTheSession() throws Exception {
        UsernamePasswordActivity activity = signIn("ben", "Ben12345");
        assertEquals(ActivityHome.class.getName(), started(activity).getComponent().getClassName());
        assertTrue(prefs.getBoolean("loggedIn"));
        assertEquals("5002", CryptoUtils.decrypt(prefs.getString("learnerid")));
        assertEquals("/files/photos/5002.png", UserSession.getInstance().getProfilePhotoPath());

        // Both values are changed before the restart, so the session check is proven to put back
        // the photo path and replace the language.
        UserSession.getInstance().setPhotoPath("");
        prefs.putString("languageId", "1");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Moves the main looper's clock forward five seconds, so the splash screen's delayed work
        // runs; without this it would never move on to home.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(ActivityHome.class.getName(), started(splash).getComponent().getClassName());
        assertEquals("3", prefs.getString("languageId"));
        assertEquals("/files/photos/5002.png", UserSession.getInstance().getProfilePhotoPath());
    }

    @Test
    public void theSsoLinkOpensTheProvidersPageAndTheLearnerItSignsInIsHandedToTheApp() throws Exception {
        // Switches to another organisation that has SSO enabled; the flag is stored as the string
        // "true".
        prefs.putString("baseurl", server + "/lakeside");
        prefs.putString("clientkey", CryptoUtils.encrypt("LK-5096"));
        prefs.putString("ssourl", server + "/lakeside/sso/start");
        prefs.putString("ssoenabled", "true");
        SignedInLearner.firebase();
        UsernamePasswordActivity activity = Robolectric.buildActivity(UsernamePasswordActivity.class).setup().get();
        activity.findViewById(R.id.txt_sso_login).performClick();
        // Home is built from the intent that the SSO link started, so its web view receives that
        // intent.
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class, started(activity)).setup().get();
        WebView web = home.findViewById(R.id.webview_lms);
        assertEquals(server + "/lakeside/sso/start", shadowOf(web).getLastLoadedUrl());

        // As the web view would: the person follows Eve's link, and the portal's page it leads to runs its script.
        Matcher link = Pattern.compile("href=\"([^\"]*learner=eve)\"").matcher(new String(new URL(server + "/lakeside/sso/start").openStream().readAllBytes()));
        // find() must succeed before group(1) is read, or group(1) would throw.
        assertTrue(link.find());
        // The relative link is resolved against the server's base URL. Redirects are turned off so
        // the first answer's Location and Set-Cookie headers can be read.
        HttpURLConnection signIn = (HttpURLConnection) new URL(new URL(server), link.group(1)).openConnection();
        signIn.setInstanceFollowRedirects(false);
        // Follows the redirect by hand and sends the cookie back, so the page being fetched
        // belongs to the signed-in session.
        URLConnection plan = new URL(new URL(server), signIn.getHeaderField("Location")).openConnection();
        plan.setRequestProperty("Cookie", signIn.getHeaderField("Set-Cookie"));
        // Captures the string that the page's script passes to getUserInfoInAndroid.
        Matcher script = Pattern.compile("getUserInfoInAndroid\\(\"([^\"]*)\"").matcher(new String(plan.getInputStream().readAllBytes()));
        assertTrue(script.find());
        // This is the object the web view exposes to page script under the name mobileApp.
        LMSWebViewFragment.JsBridge bridge = (LMSWebViewFragment.JsBridge) shadowOf(web).getJavascriptInterface("mobileApp");
        // The bridge is called from its own thread, away from the main thread, and join waits for
        // it to return before the preferences are checked.
        Thread page = new Thread(() -> bridge.getUserInfoInAndroid(script.group(1)));
        page.start();
        page.join();
        assertTrue(prefs.getBoolean("loggedIn"));
        // The SSO flag is cleared once the learner from the page is signed in.
        assertFalse(prefs.getBoolean("ssoclicked"));
        assertEquals("9001", CryptoUtils.decrypt(prefs.getString("learnerid")));
        assertEquals("eve@lakeside.test", CryptoUtils.decrypt(prefs.getString("email")));
        assertTrue(ServerStandIn.await(home::isFinishing)); // the session answered: home opens again, signed in
    }

    @Test
    public void anEmptyFieldSendsNothingAndAWrongPasswordShowsTheServersError() throws Exception {
        // An empty password turns on the field's error and shows no dialog, so nothing was sent.
        UsernamePasswordActivity activity = signIn("ben", "");
        assertTrue(((TextInputLayout) activity.findViewById(R.id.txt_input_login_password)).isErrorEnabled());
        assertNull(ShadowDialog.getLatestDialog());

        // This differs from the accepted password only by the case of its first letter, and the
        // server still rejects it.
        activity = signIn("ben", "ben12345");
        assertTrue(ServerStandIn.await(() -> shownMessage() != null));
        assertEquals("Invalid username or password", shownMessage());
        assertFalse(prefs.getBoolean("loggedIn"));
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void aTwoFactorLearnerSignsInWithTheCodeTheServerSentNotAnother() throws Exception {
        prefs.putBoolean("encrypted", true);
        Intent next = started(signIn("anna", "Anna2024"));
        assertEquals(VerificationCodeActivity.class.getName(), next.getComponent().getClassName());
        // Besides the code, the server's answer has a token key, and it must match the one the
        // sign-in stored.
        JSONObject sent = new JSONObject(new String(new URL(server + "/stub/lastcode?login=anna").openStream().readAllBytes()));
        assertEquals(sent.getString("tokenKey"), prefs.getString("loginOTPTokenKey"));

        VerificationCodeActivity code = Robolectric.buildActivity(VerificationCodeActivity.class, next).setup().get();
        ((TextView) code.findViewById(R.id.edt_otp_input)).setText(String.format("%04d", (sent.getInt("code") + 1) % 10000));
        // A wrong code is entered first on the same screen, so the test also shows that the screen
        // stays usable after an error and that only the sent code is accepted.
        code.findViewById(R.id.btn_verify_otp).performClick();
        assertTrue(ServerStandIn.await(() -> "Invalid or expired code".equals(shownMessage())));
        ((TextView) code.findViewById(R.id.edt_otp_input)).setText(sent.getString("code"));
        code.findViewById(R.id.btn_verify_otp).performClick();
        assertEquals(ActivityHome.class.getName(), started(code).getComponent().getClassName());
        assertEquals("5001", CryptoUtils.decrypt(prefs.getString("learnerid")));
    }
}
