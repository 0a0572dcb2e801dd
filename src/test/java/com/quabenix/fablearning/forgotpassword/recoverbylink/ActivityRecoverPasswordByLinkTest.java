/*
 * Drives the reset-by-link screen against the server. open seeds the base URL, the encrypted
 * client key and the encrypted flag, then builds the activity. send types an address and taps send
 * after clearing earlier started activities, so only what that tap starts is seen. message reads
 * the text of the latest dialog.
 */
package com.quabenix.fablearning.forgotpassword.recoverbylink;

import android.app.Dialog;
import android.widget.TextView;

import com.quabenix.fablearning.R;
import com.quabenix.fablearning.login.usernamepasswordactivity.UsernamePasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import app.util.PreferenceHelper;
import crypto.CryptoUtils;
import testsupport.ServerStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityRecoverPasswordByLinkTest {

    /** The screen as the password screen's link opens it, after the organisation lookup. */
    private ActivityRecoverPasswordByLink open(boolean encrypted) throws Exception {
        String server = ServerStandIn.start();
        PreferenceHelper.initializeInstance(RuntimeEnvironment.getApplication());
        PreferenceHelper.getInstance().putString("baseurl", server + "/northwind");
        PreferenceHelper.getInstance().putString("clientkey", CryptoUtils.encrypt("NW-4821"));
        PreferenceHelper.getInstance().putBoolean("encrypted", encrypted);
        return Robolectric.buildActivity(ActivityRecoverPasswordByLink.class).setup().get();
    }

    private void send(ActivityRecoverPasswordByLink activity, String email) {
        ((TextView) activity.findViewById(R.id.edt_recover_password_by_link_username)).setText(email);
        // Clearing first means a later nextStarted or peek only sees what this tap starts.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.btn_recover_password_send_link).performClick();
    }

    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Yields null when there is no dialog or it has no standard message view, so polling
        // before a dialog appears gets null instead of throwing.
        TextView text = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void aKnownEmailGetsTheLinkInBothFormsAndReturnsToThePasswordScreen() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Standard output is captured because the reset mail shows up there as a line.
        System.setOut(new PrintStream(log, true));
        try {
            for (boolean encrypted : new boolean[] {false, true}) {
                ActivityRecoverPasswordByLink activity = open(encrypted);
                send(activity, "ben@northwind.test");
                assertEquals(UsernamePasswordActivity.class.getName(),
                        ServerStandIn.nextStarted(activity).getComponent().getClassName());
            }
        } finally {
            // Restored in finally, so a failed assertion does not leave output redirected for
            // later tests.
            System.setOut(out);
        }
        // Counts the occurrences of the mail line, which must be 2, one per request form; with
        // limit -1 trailing empty strings are kept, so "xAyA" split on "A" gives 3 parts, i.e. 2
        // occurrences.
        assertEquals(2, log.toString().split("MAIL to ben@northwind.test: reset your password at ", -1).length - 1);
    }

    @Test
    public void anEmptyOrUnknownEmailShowsItsMessageAndStays() throws Exception {
        ActivityRecoverPasswordByLink activity = open(false);
        send(activity, "  ");
        // A blank address is rejected with a dialog right away, before any request.
        assertEquals("Please insert valid input.", message());
        send(activity, "nobody@northwind.test");
        // The unknown-address message comes from the server, so it is awaited.
        assertTrue(ServerStandIn.await(() -> "E-mail not registered".equals(message())));
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }
}
