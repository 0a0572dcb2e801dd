/*
 * Checks where the splash screen leads. splashThenNext builds SplashScreenActivity, advances the
 * main looper five seconds, and returns the intent the splash started. With no sign-in the splash
 * opens the launch screen, whose segment control switches between the organisation URL panel and
 * the QR code panel. Signed in and offline, it opens home. Recreating it partway through still
 * gives exactly one start.
 */
package com.quabenix.fablearning;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.quabenix.fablearning.login.launchscreen.LaunchScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.util.PreferenceHelper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private Intent splashThenNext() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // idleFor runs every task posted to the main looper for up to five seconds ahead, so a
        // delayed step within that time has run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        // getNextStartedActivity returns and removes the oldest started intent, or null when there
        // is none.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashOpensTheLaunchScreenWithItsTwoSegments() {
        Intent next = splashThenNext();
        assertEquals(LaunchScreenActivity.class.getName(), next.getComponent().getClassName());
        LaunchScreenActivity launch = Robolectric.buildActivity(LaunchScreenActivity.class, next).setup().get();
        View orgUrl = launch.findViewById(R.id.linear_org_url);
        View qr = launch.findViewById(R.id.linear_qr_code);
        assertEquals(View.VISIBLE, orgUrl.getVisibility());
        launch.findViewById(R.id.txt_segment_qr).performClick();
        assertEquals(View.VISIBLE, qr.getVisibility());
        assertEquals(View.GONE, orgUrl.getVisibility());
    }

    @Test
    public void signedInAndOfflineTheSplashOpensHome() {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceHelper.initializeInstance(app);
        PreferenceHelper.getInstance().putBoolean("loggedIn", true);
        // Clearing the active network is what makes the device count as offline here.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(ActivityHome.class.getName(), splashThenNext().getComponent().getClassName());
    }

    @Test
    public void turningTheDeviceDuringTheSplashOpensTheLaunchScreenOnce() {
        PreferenceHelper.initializeInstance(RuntimeEnvironment.getApplication());
        // PreferenceHelper is a static singleton, so clearAll removes any sign-in left from an
        // earlier test.
        PreferenceHelper.getInstance().clearAll();
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Recreating after two seconds swaps in a new activity instance while the first one's
        // delayed step may still be pending.
        splash.recreate();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(LaunchScreenActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        // A second read returning null shows the launch screen was started only once.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
