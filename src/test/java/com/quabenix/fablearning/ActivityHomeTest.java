/*
 * Checks ActivityHome after sign-in: the status bar colour, each of the four tabs showing its own
 * page fragment, device registration with the server in plain and encrypted request forms, and the
 * back button. registration and registered read the server's devices endpoint as JSON keyed by
 * learner id. The tests poll registered through ServerStandIn.await until the expected token
 * appears.
 */
package com.quabenix.fablearning;

import android.graphics.Color;

import androidx.fragment.app.Fragment;

import com.quabenix.fablearning.ui.calendar.CalendarFragment;
import com.quabenix.fablearning.ui.lmswebview.LMSWebViewFragment;
import com.quabenix.fablearning.ui.offlinecontents.OfflineContentFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

import app.util.PreferenceHelper;
import chat.ui.ChatListFragment;
import testsupport.ServerStandIn;
import testsupport.SignedInLearner;
import ui.hometabs.HomeTabFragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityHomeTest {

    @After
    public void signOut() {
        PreferenceHelper.getInstance().clearAll(); // the helper outlives this test's application
    }

    static JSONObject registration(String server) throws Exception {
        try (InputStream in = new URL(server + "/stub/devices").openStream()) {
            // Returns the entry under key "5002", or null when that key is absent.
            return new JSONObject(new String(in.readAllBytes(), "UTF-8")).optJSONObject("5002");
        }
    }

    static boolean registered(String server, String token) {
        try {
            // This makes two requests; any failure, such as an unreachable server, unreadable JSON
            // or a missing devicetoken, counts as not registered, so polling goes on.
            return registration(server) != null && registration(server).getString("devicetoken").equals(token);
        } catch (Exception e) {
            return false;
        }
    }

    @Test
    public void homeShowsTheFourTabsEachOnItsPageAndRegistersTheDevice() throws Exception {
        String server = SignedInLearner.ben();
        // The token is stored before the activity is built so the registration made at start can
        // send it.
        PreferenceHelper.getInstance().putString("token", "tok-plain"); // as the messaging service stores a new token
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        assertEquals(Color.parseColor("#1F5F8B"), home.getWindow().getStatusBarColor());
        HomeTabFragment tabs = (HomeTabFragment) home.getSupportFragmentManager().findFragmentByTag(HomeTabFragment.class.getName());
        Class<?>[] pages = {LMSWebViewFragment.class, OfflineContentFragment.class, CalendarFragment.class, ChatListFragment.class};
        assertEquals(4, tabs.tabLayout.getTabCount());
        for (int i = 0; i < 4; i++) {
            tabs.tabLayout.getTabAt(i).select();
            // Idling lets the view pager and the fragment transactions settle before the current
            // page is checked.
            shadowOf(getMainLooper()).idle();
            assertEquals(i, tabs.viewPager.getCurrentItem());
            Fragment shown = null;
            for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
                // The last resumed child fragment in list order is taken as the page shown, and it
                // must match the class at that index of pages.
                shown = page.isResumed() ? page : shown;
            }
            assertEquals(pages[i], shown.getClass());
        }
        assertTrue(ServerStandIn.await(() -> registered(server, "tok-plain")));
        JSONObject device = registration(server);
        assertEquals("Phone", device.getString("deviceType"));
        assertEquals("35", device.getString("osVersion"));
        // A non-empty clientLogo shows that a further request made at start has also completed.
        assertTrue(ServerStandIn.await(() -> !PreferenceHelper.getInstance().getString("clientLogo").isEmpty()));
    }

    @Test
    public void withEncryptionTheDeviceIsRegisteredThroughTheEncryptedRequest() throws Exception {
        String server = SignedInLearner.ben();
        PreferenceHelper.getInstance().putString("token", "tok-encrypted");
        // The encrypted flag makes the registration go through the encrypted request form.
        PreferenceHelper.getInstance().putBoolean("encrypted", true);
        Robolectric.buildActivity(ActivityHome.class).setup();
        assertTrue(ServerStandIn.await(() -> registered(server, "tok-encrypted")));
    }

    @Test
    public void backPopsAnOpenScreenThenExitsOnASecondPressWithinTwoSeconds() throws Exception {
        SignedInLearner.ben();
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        home.showFragment(new Fragment());
        shadowOf(getMainLooper()).idle();
        home.onBackPressed();
        shadowOf(getMainLooper()).idle();
        // After one back press one back stack entry remains and no toast has appeared.
        assertEquals(1, home.getSupportFragmentManager().getBackStackEntryCount());
        assertNull(ShadowToast.getLatestToast());
        home.onBackPressed();
        // The next press only shows the exit prompt; a third press straight after it, with no
        // looper time between, finishes the activity.
        assertEquals("Press once again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
