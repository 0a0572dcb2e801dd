/*
 * Robolectric tests of the one-time-code sign-in: a username screen requests a code, and a
 * verification screen then accepts or rejects the code that was entered. Setup writes preferences
 * as if the organisation lookup had already happened. enterCode drives both screens and reads the
 * code that was actually issued from the server's /stub/lastcode endpoint. started and
 * shownMessage wait for and read what the activities do in the background. The tests check that
 * the right code opens home and stores the learner, and that server errors appear in a dialog
 * while nothing further opens.
 */
package com.quabenix.fablearning.login.loginwithotp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.quabenix.fablearning.ActivityHome;
import com.quabenix.fablearning.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;

import app.util.PreferenceHelper;
import crypto.CryptoUtils;
import testsupport.ServerStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OneTimeCodeSignInTest {

    private String server;
    private PreferenceHelper prefs;

    @Before
    public void organisationLookedUp() throws Exception {
        // initializeInstance must run before getInstance; clearAll then removes anything an
        // earlier test left, so only the base URL and encrypted client key written below are
        // present.
        server = ServerStandIn.start();
        PreferenceHelper.initializeInstance(RuntimeEnvironment.getApplication());
        prefs = PreferenceHelper.getInstance();
        prefs.clearAll();
        prefs.putString("baseurl", server + "/harbour");
        prefs.putString("clientkey", CryptoUtils.encrypt("HB-7310"));
    }

    /**
     * Returns as soon as the button is clicked; the request is still in flight, so callers wait
     * through started or ServerStandIn.await.
     */
    private LoginUsernameActivity requestCode(String username) {
        LoginUsernameActivity activity = Robolectric.buildActivity(LoginUsernameActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.edt_otp_username)).setText(username);
        activity.findViewById(R.id.btn_send_verification_code).performClick();
        return activity;
    }

    /** The code screen opened for the username, with the given code entered and sent. */
    private VerificationCodeActivity enterCode(String username, boolean right) throws Exception {
        Intent next = started(requestCode(username));
        assertEquals(VerificationCodeActivity.class.getName(), next.getComponent().getClassName());
        // The code is read only after the next screen has been started, because by then the server
        // has issued a code for this login.
        String sent = new JSONObject(new String(new URL(server + "/stub/lastcode?login=" + username).openStream().readAllBytes())).getString("code");
        // The screen is built from the started intent so it receives that intent's extras. A wrong
        // code is the sent code plus one, modulo 10000 and zero-padded to four digits: "0427"
        // becomes "0428", and "9999" becomes "0000". For a four-digit code this always differs
        // from the sent one.
        VerificationCodeActivity code = Robolectric.buildActivity(VerificationCodeActivity.class, next).setup().get();
        ((TextView) code.findViewById(R.id.edt_otp_input)).setText(right ? sent : String.format("%04d", (Integer.parseInt(sent) + 1) % 10000));
        code.findViewById(R.id.btn_verify_otp).performClick();
        return code;
    }

    /** The activity the given one starts (taken off the list of started ones, which all activities share). */
    private static Intent started(Activity activity) throws InterruptedException {
        // nextStarted is used only to wait, and its result is dropped; getNextStartedActivity then
        // removes that intent, so a later call sees the next start.
        ServerStandIn.nextStarted(activity);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String shownMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that was dismissed counts as no message, so an old dialog that has closed
        // cannot satisfy a check.
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    @Test
    public void theCodeTheServerSentOpensHome() throws Exception {
        // Set before the flow starts, so the whole sign-in runs with this preference already true.
        prefs.putBoolean("encrypted", true);
        VerificationCodeActivity code = enterCode("chloe", true);
        assertEquals(ActivityHome.class.getName(), started(code).getComponent().getClassName());
        assertTrue(prefs.getBoolean("loggedIn"));
        assertEquals("7001", CryptoUtils.decrypt(prefs.getString("learnerid")));
        // Setup cleared every preference, so this client id must have been written during this
        // sign-in.
        assertEquals("202", CryptoUtils.decrypt(prefs.getString("clientid")));
    }

    @Test
    public void anUnknownUsernameOrAWrongCodeShowsTheServersError() throws Exception {
        LoginUsernameActivity activity = requestCode("nobody");
        assertTrue(ServerStandIn.await(() -> shownMessage() != null));
        assertEquals("Learner not found", shownMessage());
        assertNull(shadowOf(activity).peekNextStartedActivity());

        // Later in the same test, the earlier dialog may still be the latest one, so the wait
        // compares against the exact new text instead of checking for any message.
        VerificationCodeActivity code = enterCode("chloe", false);
        assertTrue(ServerStandIn.await(() -> "Invalid or expired code".equals(shownMessage())));
        // A rejected code leaves the learner signed out and keeps the code screen in place.
        assertFalse(prefs.getBoolean("loggedIn"));
        assertNull(shadowOf(code).peekNextStartedActivity());
    }
}
