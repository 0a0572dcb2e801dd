/*
 * Runs process-wide setup and guards every activity: onCreate builds an AppManager, initializes
 * PreferenceHelper, then registers lifecycle callbacks. Each activity's window is marked secure
 * when it is created. Each time an activity starts, the three static root checks and
 * appManager.isDeviceCompromised() run in turn, and if any returns true a toast is shown and that
 * activity is finished. The static checks look at the build tags, at a fixed list of file paths,
 * and at the output of a which su command.
 */
package com.quabenix.fablearning.application;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import security.AppManager;
import app.util.PreferenceHelper;

public   class QuabeNixApp extends  Application {

    /**
     * The start callback reads this on each activity start, so onCreate assigns it before the
     * callbacks are registered.
     */
    public AppManager appManager;
    @Override
    public void onCreate() {
        super.onCreate();
        appManager = new AppManager(this);
        PreferenceHelper.initializeInstance2(this);

        registerRootCheckCallbacks();
    }



    public final void registerRootCheckCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Prevent screenshots and screen recording
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
            }

            // Runs on every start, including a return from the background, so the checks repeat
            // each time; the || chain stops at the first check that returns true.
            @Override public void onActivityStarted(Activity activity) {
                // Check if the device is rooted and finish the activity if it is.
                if (isRootedByTags() || isRootedByFile() || isRootedByCommand() || appManager.isDeviceCompromised()  ) {
                    Toast.makeText(activity, "Sorry, The Device is rootrd, You can not access this application!"  + appManager.isDeviceCompromised(), Toast.LENGTH_LONG).show();
                    // Only the started activity is finished; any other activity that starts later
                    // runs the same checks again.
                    activity.finish();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {}

            @Override
            public void onActivityPaused(Activity activity) {}

            @Override
            public void onActivityStopped(Activity activity) {}

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

            @Override
            public void onActivityDestroyed(Activity activity) {}
        });
    }



    public static boolean isRootedByTags() {

        return hasTestKeysTag();
    }

    public static boolean isRootedByFile() {
        return hasSuFile();
    }

    public static boolean isRootedByCommand() {
        return hasSuCommand();
    }






    public static boolean hasTestKeysTag() {
        String tags = Build.TAGS;
        // Build.TAGS can be null, which counts as no match; otherwise any occurrence of the
        // test-keys substring in the tag string returns true.
        return tags != null && tags.contains("test-keys");
    }

    public static boolean hasSuFile() {
        final String[] paths = new String[] {
                "/system/app/Superuser.apk",
                "/sbin/su",
                "/system/bin/su",
                "/system/xbin/su",
                "/data/local/xbin/su",
                "/data/local/bin/su",
                "/system/sd/xbin/su",
                "/system/bin/failsafe/su",
                "/data/local/su",
                "/su/bin/su"
        };
        // Returns at the first path that exists, so later paths are not touched once one is found.
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasSuCommand() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[] { "/system/xbin/which", "su" });
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Only the first output line is read: any line means which found su, while no output
            // gives null and therefore false.
            if (in.readLine() != null) return true;
            return false;
        } catch (Throwable t) {
            return false;
        } finally {
            // Runs on every return path, so the child process is ended whether a line was read or
            // an exception was caught.
            if (process != null) process.destroy();
        }
    }


}
