/*
 * Checks the Learn tab's WebView: the portal URL it builds, the page's learner details bridge, how
 * the WebViewClient handles logout and learning page links, the offline view with its retry
 * button, and single sign-on. Each test first sets up the server and preferences through
 * SignedInLearner.ben() and UserSession, then builds ActivityHome through learnTab. The fragment
 * reads its state during setup, so any preference or session value a test needs must be in place
 * before learnTab runs. Tests drive the WebViewClient callbacks directly and read the outcome from
 * the WebView shadow, the preferences and the next started activity. Preferences are cleared after
 * each test.
 */
package com.quabenix.fablearning.ui.lmswebview;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.quabenix.fablearning.ActivityHome;
import com.quabenix.fablearning.login.launchscreen.LaunchScreenActivity;
import com.quabenix.fablearning.login.usernamepasswordactivity.UsernamePasswordActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.PreferenceHelper;
import app.util.UserSession;
import crypto.CryptoUtils;
import testsupport.ServerStandIn;
import testsupport.SignedInLearner;
import ui.hometabs.HomeTabFragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LMSWebViewFragmentTest {

    /**
     * Set by learnTab; tests read started activities and system services from it.
     */
    ActivityHome home;

    @After
    public void signOut() {
        PreferenceHelper.getInstance().clearAll(); // the helper outlives this test's application
    }

    LMSWebViewFragment learnTab() {
        home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        // The tab host is looked up by its class name, which is the tag it was added under.
        Fragment tabs = home.getSupportFragmentManager().findFragmentByTag(HomeTabFragment.class.getName());
        // The host's child manager can hold more than the Learn tab, so the one that is both an
        // LMSWebViewFragment and resumed is the tab on screen.
        for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
            if (page instanceof LMSWebViewFragment && page.isResumed()) {
                return (LMSWebViewFragment) page;
            }
        }
        throw new AssertionError("no Learn tab");
    }

    static String url(WebView view) {
        // Only the last load is recorded, so each check sees the URL of the most recent loadUrl.
        return shadowOf(view).getLastLoadedUrl();
    }

    @Test
    public void theLearnTabLoadsTheLearnersPortal() throws Exception {
        String server = SignedInLearner.ben();
        // The portal address is the server plus the client path, with the page name, client key
        // and learner email as query parameters.
        assertEquals(server + "/northwind/navigationcontroller?uniqueIdentifier4=learningplan&clientKey=NW-4821"
                + "&uniqueIdentifier3=ben@northwind.test&deviceType=Phone&osVersion=35", url(learnTab().webView));
    }

    @Test
    public void thePagesLearnerDetailsAreStoredAndTheProfileApplied() throws Exception {
        SignedInLearner.ben();
        // Held as Object and cast inside the thread, so the call runs off the test thread just as
        // the page would make it.
        Object bridge = shadowOf(learnTab().webView).getJavascriptInterface("mobileApp");
        PreferenceHelper prefs = PreferenceHelper.getInstance();
        // The stored id and email are removed first so the checks that follow can only pass if the
        // bridge writes them.
        prefs.remove("learnerid");
        prefs.remove("email");
        // The page calls the bridge on the WebView's own thread.
        Thread page = new Thread(() -> ((LMSWebViewFragment.JsBridge) bridge).getUserInfoInAndroid(
                "learnerId=5002&clientId=101&emailId=ben@northwind.test&langId=3"));
        page.start();
        page.join();
        // The id and email are stored encrypted, while the language id is stored as plain text.
        assertEquals("5002", CryptoUtils.decrypt(prefs.getString("learnerid")));
        assertEquals("ben@northwind.test", CryptoUtils.decrypt(prefs.getString("email")));
        assertEquals("3", prefs.getString("languageId"));
        assertTrue(prefs.getBoolean("loggedIn"));
        // Applying the profile runs in the background; the test waits until the home screen is
        // finishing and a profile picture path has been stored.
        assertTrue(ServerStandIn.await(() -> home.isFinishing() && !prefs.getString("profilepic").isEmpty()));
        assertEquals("/files/photos/5002.png", UserSession.getInstance().getProfilePhotoPath());
        // The home screen restarts itself with the profile applied.
        assertEquals(ActivityHome.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLogoutLinkClearsThePreferencesAndOpensTheLaunchScreen() throws Exception {
        String server = SignedInLearner.ben();
        WebView view = learnTab().webView;
        // Offers the logout page to the client directly, as the WebView would when the page
        // navigates there.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, server + "/northwind/lr/lr_logout.jsp");
        // The stored base URL is cleared to an empty string, one of the preferences wiped on
        // logout.
        assertEquals("", PreferenceHelper.getInstance().getString("baseurl"));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LaunchScreenActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TASK makes sure the launch screen does not sit on top of the signed-in screens.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void aNotificationsPortalPageLoadsWhenTheLearningPageIsReached() throws Exception {
        String server = SignedInLearner.ben();
        // A pending notification is set before the tab opens; the next step shows it is acted on
        // only once the learning page is reached.
        UserSession.getInstance().setNotificationType("assesmntReq");
        UserSession.getInstance().setCurrentId("12");
        WebView view = learnTab().webView;
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, server + "/northwind/lr/my_learning.jsp");
        // The notification's current id is added to the learning page URL as currId, for example
        // currId=12.
        assertEquals(server + "/northwind/lr/my_learning.jsp?currId=12", url(view));
        // The pending URL is emptied so the same notification does not load again.
        assertEquals("", UserSession.getInstance().getPendingUrl());
    }

    @Test
    public void offlineTheNoInternetViewShowsAndTryAgainReloadsOnceOnline() throws Exception {
        SignedInLearner.ben();
        LMSWebViewFragment tab = learnTab();
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored later in the test.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        String first = url(tab.webView);
        WebViewClient client = shadowOf(tab.webView).getWebViewClient();
        // Reports a host lookup failure for the page that was loading, while the connectivity
        // check sees no network.
        client.onReceivedError(tab.webView, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_INTERNET_DISCONNECTED", first);
        assertEquals(View.VISIBLE, tab.binding.noInternetLayout.getVisibility());
        tab.binding.retryButton.performClick();
        // Retrying while still offline keeps the no-internet view on screen and loads nothing.
        assertEquals(View.VISIBLE, tab.binding.noInternetLayout.getVisibility());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        tab.binding.retryButton.performClick();
        assertEquals(View.GONE, tab.binding.noInternetLayout.getVisibility());
        // The URL after the retry equals the first one but is a different String object, so a new
        // load of the same address was recorded.
        assertEquals(first, url(tab.webView));
        assertNotSame(first, url(tab.webView));
    }

    @Test
    public void withSingleSignOnTheTabLoadsTheSignOnPageAndItsBackArrowReturnsToThePasswordScreen() throws Exception {
        SignedInLearner.ben();
        // Both values must be in place before the tab is built, since the tab chooses between the
        // sign-on page and the portal as it loads.
        PreferenceHelper.getInstance().putBoolean("ssoclicked", true);
        PreferenceHelper.getInstance().putString("ssourl", "https://sso.northwind.test/start");
        LMSWebViewFragment tab = learnTab();
        assertEquals("https://sso.northwind.test/start", url(tab.webView));
        assertEquals(View.VISIBLE, tab.binding.ssoLoginActionbar.getVisibility());
        tab.binding.backArrowSsoText.performClick();
        assertFalse(PreferenceHelper.getInstance().getBoolean("ssoclicked"));
        // The back arrow clears the sign-on flag and returns to the username and password screen.
        assertEquals(UsernamePasswordActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
