/*
 * Robolectric tests of the launch screen's organisation lookup: an address is typed into the
 * field, the lookup button is clicked, and the test checks which screen opens and what was saved.
 * Each test takes a base URL from ServerStandIn.start(), builds the activity through its full
 * lifecycle and calls lookUp. Success is awaited with ServerStandIn.nextStarted. Failure is
 * awaited by polling ServerStandIn.await until a dialog with a message view exists, and then the
 * test checks that no activity was started.
 */
package com.quabenix.fablearning.login.launchscreen;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.quabenix.fablearning.R;
import com.quabenix.fablearning.login.loginwithotp.LoginUsernameActivity;
import com.quabenix.fablearning.login.usernamepasswordactivity.UsernamePasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.util.PreferenceHelper;
import crypto.CryptoUtils;
import testsupport.ServerStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchScreenActivityTest {

    /**
     * Only fills the field and clicks; the answer arrives later, so each caller must do its own
     * waiting before it asserts anything.
     */
    private void lookUp(LaunchScreenActivity activity, String url) {
        ((TextView) activity.findViewById(R.id.edt_insert_org_url)).setText(url);
        activity.findViewById(R.id.btn_login_with_org_url).performClick();
    }

    @Test
    public void aKnownOrganisationIsStoredAndOpensItsSignInScreen() throws Exception {
        String server = ServerStandIn.start();
        LaunchScreenActivity activity = Robolectric.buildActivity(LaunchScreenActivity.class).setup().get();
        // The trailing slash typed here is not kept: the assertion below expects server +
        // "/northwind" as the stored baseurl.
        lookUp(activity, server + "/northwind/");
        Intent next = ServerStandIn.nextStarted(activity);
        assertEquals(UsernamePasswordActivity.class.getName(), next.getComponent().getClassName());
        PreferenceHelper prefs = PreferenceHelper.getInstance();
        assertEquals(server + "/northwind", prefs.getString("baseurl"));
        // Client key and id are stored encrypted, so they are decrypted before comparison;
        // branding is only checked to contain one colour value.
        assertEquals("NW-4821", CryptoUtils.decrypt(prefs.getString("clientkey")));
        assertEquals("101", CryptoUtils.decrypt(prefs.getString("clientid")));
        assertTrue(prefs.getString("brandingKeys").contains("#1F5F8B"));
    }

    @Test
    public void anOrganisationWithTheCodeWorkflowOpensTheCodeSignIn() throws Exception {
        String server = ServerStandIn.start();
        LaunchScreenActivity activity = Robolectric.buildActivity(LaunchScreenActivity.class).setup().get();
        // Same flow as the test above with a different path, so the organisation's answer, not the
        // input, decides that the code sign-in screen opens instead of the password screen.
        lookUp(activity, server + "/harbour/");
        Intent next = ServerStandIn.nextStarted(activity);
        assertEquals(LoginUsernameActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anUnknownOrganisationShowsTheServersAnswerAndStays() throws Exception {
        String server = ServerStandIn.start();
        LaunchScreenActivity activity = Robolectric.buildActivity(LaunchScreenActivity.class).setup().get();
        lookUp(activity, server + "/nowhere/");
        // The dialog appears only after the answer comes back off the main thread, so the test
        // polls for it; asserting straight after the click could find no dialog yet.
        assertTrue(ServerStandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null));
        // peekNextStartedActivity reads the list of started activities without removing anything
        // from it.
        assertNull(org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Organisation not found", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void anAddressNoServerAnswersShowsAMessageAndStays() throws Exception {
        ServerStandIn.start();
        LaunchScreenActivity activity = Robolectric.buildActivity(LaunchScreenActivity.class).setup().get();
        // Nothing is expected to answer on port 1 of the loopback address, so the connection fails
        // and the generic message is shown instead of a message from a server.
        lookUp(activity, "http://127.0.0.1:1/northwind/");
        assertTrue(ServerStandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null));
        assertNull(org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Something went wrong. Please try again.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
