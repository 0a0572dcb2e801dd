/*
 * Hosts the logged-in screens in one container, R.id.frame_fragment_container, and handles back
 * navigation, branding and push registration. onCreate initialises the preference and data
 * singletons, colours the status bar from stored branding JSON, starts background downloads of the
 * client logo and profile photo, and shows HomeTabFragment. Each onResume then requests a
 * messaging token and, when a stored token exists, registers the device with the server. Fragments
 * are tagged and named on the back stack by class name. The fragment methods use that name to
 * find, reuse or pop screens, and onBackPressed reads it to set the notification flags.
 */
package com.quabenix.fablearning;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.google.firebase.messaging.FirebaseMessaging;

import callback.ApiCallback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.content.ContextCompat;

import app.api.RemoteRepository;
import crypto.CryptoUtils;
import app.data.DataRepository;
import host.ChatHost;
import ui.hometabs.HomeTabFragment;
import app.util.AppUtils;
import app.util.PreferenceHelper;
import app.util.UserSession;

public class ActivityHome extends AppCompatActivity implements ChatHost {
    /**
     * Masks the screen-size bits and compares them with LARGE, so large and xlarge layouts count
     * as tablets and normal or small ones report false.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    /**
     * Checks only that a file exists at the path the context gives for dbName; the database is not
     * opened or checked.
     */
    public static boolean databaseExists(Context context, String dbName) {
        File dbPath = context.getDatabasePath(dbName);
        return dbPath.exists();
    }

    /**
     * The tag and the back-stack name are both the fragment's class name, so there is one tag per
     * fragment class. When the isVisible() check on an existing fragment with that tag does not
     * pass, the prepared transaction is never committed.
     */
    public void replaceFragment(Fragment fragment) {
        String stateName = fragment.getClass().getName();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.bottom_up_dialog, R.anim.bottom_down_dialog);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        Fragment existingFragment = getSupportFragmentManager().findFragmentByTag(stateName);
        if (existingFragment == null || !existingFragment.isVisible()) {
            transaction.replace(R.id.frame_fragment_container, fragment, stateName);
            transaction.addToBackStack(stateName);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Sends an already encoded string payload through fetchPlan to the stored baseurl and returns
     * true at once, before the call completes, so the return value says nothing about success. A
     * result clears the refreshedtoken flag, while an error is ignored and leaves the flag as it
     * was.
     */
    public boolean registerDeviceToken(String jdata) {

        RemoteRepository.getInstance()
                .fetchPlan(
                        String.class,
                         jdata,
                        PreferenceHelper.getInstance().getString("baseurl"),
                        new ApiCallback() {
                            @Override
                            public void onResult(Object data, Boolean finally_call) {
                                try {
                                    PreferenceHelper.getInstance().putBoolean("refreshedtoken", false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        }
                );
        return true;
    }

    /**
     * Same flow as registerDeviceToken, but the JSON object goes unencrypted to registerDevice;
     * registerDeviceForNotifications picks between the two by the encrypted preference.
     */
    public boolean registerDeviceTokenJson(JSONObject jdata) {

        RemoteRepository.getInstance()
                .registerDevice(
                        String.class,
                        jdata,
                        PreferenceHelper.getInstance().getString("baseurl"),
                        new ApiCallback() {
                            @Override
                            public void onResult(Object data, Boolean finally_call) {
                                try {
                                    PreferenceHelper.getInstance().putBoolean("refreshedtoken", false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        }
                );
        return true;
    }


    /**
     * Replaces the container contents instead of stacking on top, and sets the resumed preference
     * flag along the way.
     */
    @Override
    public void showFragment(Fragment fragment) {
        setResumedFragment(fragment);
    }

    @Override
    public void openFragment(Fragment fragment) {
        // Screens opened from the tabs go on top of them, so closing one returns to the same tab.
        addFragmentWithAnimation(fragment);
    }

    /**
     * The Last Press on back button.
     */
    public static long lastBackPressTime = 0;

    /**
     * With more than one back stack entry the top one is popped; with one or none, the
     * double-press exit check runs. Because onCreate pushes HomeTabFragment onto the back stack,
     * the count is 1 on the home screen, so back there asks to exit instead of popping to an empty
     * container.
     */
    @Override
    public void onBackPressed() {
        // Orientation is locked to portrait on every back press, before any branch is taken.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        if (getSupportFragmentManager().getBackStackEntryCount()>1) {
            int count = getSupportFragmentManager().getBackStackEntryCount()-1;
            // Entry names are fragment class names, so a substring match on the top entry detects
            // that a conversation screen is being closed.
            if(getSupportFragmentManager().getBackStackEntryAt(count).getName().contains("ConversationMessageFragment")){
                UserSession.getInstance().setNotificationsEnabled(false);
                UserSession.getInstance().setSoundEnabled(true);
            }
            else{
                // Closing any other screen flips the notifications flag, so two such back presses
                // in a row restore its first value; sound is turned off either way.
                if(UserSession.getInstance().isNotificationsEnabled()){
                    UserSession.getInstance().setNotificationsEnabled(false);
                }
                else{
                    UserSession.getInstance().setNotificationsEnabled(true);
                }
                UserSession.getInstance().setSoundEnabled(false);
            }
            getSupportFragmentManager().popBackStack();
            getSupportFragmentManager().getBackStackEntryCount();

            return;
        }
        else {
            handleBackPress();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.d("test0101","Inside Activity On Create ========= ");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_layout);
        // Must run before the getInstance calls below.
        PreferenceHelper.initializeInstance2(this);

        Window window = this.getWindow();

        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        DataRepository.initializeInstance3(getApplication());

        // An empty brandingKeys value keeps the default status bar colour and skips both image
        // downloads.
        if(PreferenceHelper.getInstance().getString("brandingKeys").isEmpty())
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.prelogin_screen_actionbar_colour));
        else {
            try {
                JSONObject jBrandingData = new JSONObject(String.valueOf(PreferenceHelper.getInstance().getString("brandingKeys")));
                // Color.parseColor throws IllegalArgumentException on a malformed value. The catch
                // below then also skips the logo and profile downloads, because they come after
                // this line.
                window.setStatusBarColor(Color.parseColor(jBrandingData.getString("topBar")));

                // The logo path is appended to baseurl with no separator added, so one of the two
                // must supply the slash.
                String url = PreferenceHelper.getInstance().getString("baseurl") + jBrandingData.getString("clientLogo");
                new ClientLogoTask().execute(url);
                if(!UserSession.getInstance().getProfilePhotoPath().isEmpty()){
                    String purl = PreferenceHelper.getInstance().getString("baseurl") + UserSession.getInstance().getProfilePhotoPath();
                    new ProfileImageTask().execute(purl);
                }

            } catch (JSONException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        // HomeTabFragment goes through setResumedFragment, which also pushes it onto the back
        // stack.
        setResumedFragment(new HomeTabFragment());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registration runs on every resume; an exception is only logged, so resuming still
        // completes.
        try {
            registerDeviceForNotifications();
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Downloads and decodes an image on a background thread. onPostExecute runs on the main thread
     * and stores the image under profilepic as the string AppUtils.encodeBitmap produces.
     */
    public class ProfileImageTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        public Bitmap doInBackground(String... params) {
            String imageUrl = params[0];
            Bitmap bitmap = null;
            try {
                URL url = new URL(imageUrl);
                try (InputStream in = url.openStream()) {
                    // decodeStream returns null for data it cannot decode; URL and network errors
                    // are caught below and also yield null.
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
                Log.e("test", "Error bitrmap : " + e.getMessage());
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            PreferenceHelper.getInstance().putString("profilepic", new AppUtils().encodeBitmap(bitmap));
        }
    }

    /**
     * Same download as ProfileImageTask, but the result is stored under clientLogo.
     */
    public class ClientLogoTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        public Bitmap doInBackground(String... params) {
            String imageUrl = params[0];
            Bitmap bitmap = null;
            try {
                URL url = new URL(imageUrl);
                try (InputStream in = url.openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
                Log.e("test", "Error bitrmap : " + e.getMessage());
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // A failed download leaves any previously stored logo in place.
            if (bitmap != null) {
                PreferenceHelper.getInstance().putString("clientLogo", new AppUtils().encodeBitmap(bitmap));
            }
        }
    }

    /**
     * Stacks the fragment with add, so the screen below keeps its view. If an entry with the same
     * class name is in the back stack, everything above it is popped and nothing new is added.
     * When that entry is already on top nothing is popped, the call returns false, and a new copy
     * is added.
     */
    public void addFragment(Fragment fragment) {
        String stateName = fragment.getClass().getName();
        FragmentManager manager = getSupportFragmentManager();
        boolean fmPopped = manager.popBackStackImmediate(stateName, 0); // Remove backstack entries above the named one

        if (!fmPopped) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.add(R.id.frame_fragment_container, fragment, stateName);
            transaction.addToBackStack(stateName);
            // commit, unlike commitAllowingStateLoss, throws once the activity state has been
            // saved, and so does popBackStackImmediate above.
            transaction.commit();
        }
    }

    // This method handles adding fragments with animations
    public void addFragmentWithAnimation(Fragment fragment) {
        String stateName = fragment.getClass().getName();
        FragmentManager manager = getSupportFragmentManager();
        // Same reuse rule as addFragment: an existing entry with this class name comes back to the
        // top when the entries above it are popped.
        boolean fmPopped = manager.popBackStackImmediate(stateName, 0);

        if (!fmPopped) { // fragment is not already in the back stack
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.setCustomAnimations(R.anim.bottom_up_dialog, R.anim.bottom_down_dialog);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // The screen underneath pauses while covered and resumes when this one is popped.
            Fragment covered = manager.findFragmentById(R.id.frame_fragment_container);
            // findFragmentById gives the fragment most recently added to the container, so only
            // the screen directly underneath is capped.
            if (covered != null) transaction.setMaxLifecycle(covered, Lifecycle.State.STARTED);
            transaction.add(R.id.frame_fragment_container, fragment, stateName); // add the fragment
            transaction.addToBackStack(stateName); // add to backStack
            transaction.commit();
        }
    }

    /**
     * True only when the device reports success for strong biometrics combined with device
     * credential; any other status, such as nothing enrolled, gives false.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    public boolean isAuthenticationAvailable() {
        BiometricManager biometricManager = BiometricManager.from(ActivityHome.this);
        return biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.DEVICE_CREDENTIAL) == BiometricManager.BIOMETRIC_SUCCESS;
    }

    /**
     * The token request completes asynchronously, so the check and payload below read the token
     * stored by an earlier run of the listener, not the one being requested now.
     */
    public final void registerDeviceForNotifications() throws Exception{

        shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS");

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                // A failed token request leaves the stored token unchanged.
                if (!task.isSuccessful()) {
                    return;
                }

                // Get new FCM registration token
                final String  token = task.getResult();

                PreferenceHelper.getInstance().putString("token",token);
            }
        });

        if(PreferenceHelper.getInstance().getString("token")!=null){
            try {
                // Both branches build the same fields, including the decrypted stored learnerid
                // and clientid. The encrypted preference decides whether the JSON text is
                // encrypted and sent through registerDeviceToken or sent as an object through
                // registerDeviceTokenJson. Example payload: name android, notification yes,
                // osVersion the SDK level such as 33, deviceType Phone, appVersion 5.0.
                if (PreferenceHelper.getInstance().getBoolean("encrypted")) {
                    JSONObject jdata = new JSONObject();
                    jdata.put("name", "android");
                    jdata.put("learnerid",CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid")));
                    jdata.put("clientid",CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid")));
                    jdata.put("notification", "yes");
                    jdata.put("devicetoken", PreferenceHelper.getInstance().getString("token"));
                    jdata.put("osVersion", Build.VERSION.SDK_INT);
                    if (!isTablet(ActivityHome.this)) {
                        jdata.put("deviceType", "Phone");
                    } else {
                        jdata.put("deviceType", "Tablet");
                    }
                    jdata.put("appVersion", 5.0);
                    String adata = CryptoUtils.encrypt(jdata.toString());
                    registerDeviceToken(adata);
                } else {
                    JSONObject jdata = new JSONObject();
                    jdata.put("name", "android");
                    jdata.put("learnerid",CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid")));
                    jdata.put("clientid",CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid")));
                    jdata.put("notification", "yes");
                    jdata.put("devicetoken", PreferenceHelper.getInstance().getString("token"));
                    jdata.put("osVersion", Build.VERSION.SDK_INT);
                    if (!isTablet(ActivityHome.this)) {
                        jdata.put("deviceType", "Phone");
                    } else {
                        jdata.put("deviceType", "Tablet");
                    }
                    jdata.put("appVersion", 5.0);
                    registerDeviceTokenJson(jdata);
                }
            }
            catch(Exception e){
                // A JSON or decrypt failure skips registration for this resume, but the language
                // step below still runs.
                e.printStackTrace();
            }
        }

        // languageId is stored as text and parsed to an int, and an empty value falls back to
        // language 1. A non-numeric value throws NumberFormatException out of this method, which
        // onResume catches.
        if(!PreferenceHelper.getInstance().getString("languageId").isEmpty())
            new AppUtils().setAppLanguage(ActivityHome.this,ActivityHome.this, Integer.parseInt(PreferenceHelper.getInstance().getString("languageId")));
        else
            new AppUtils().setAppLanguage(ActivityHome.this,ActivityHome.this,1);

    }

    /**
     * Exits only on a second press within 2000 ms. Example: a press at 10000 shows the toast and
     * records 10000. A press at 11500 passes 12000 > 11500 and finishes; a press at 12500 shows
     * the toast again and records 12500. The static timestamp starts at 0, so the first press
     * never exits.
     */
    public void handleBackPress(){
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            finish();
        } else {
            Toast.makeText(this, "Press once again to exit",Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    /**
     * Restarts with the same intent. overridePendingTransition(0, 0) after both finish and
     * startActivity suppresses the close and open animations.
     */
    public void recreateActivity(){
        finish();
        overridePendingTransition(0, 0);
        startActivity(getIntent());
        overridePendingTransition(0, 0);
    }

    public void setResumedFragment(Fragment fragment) {
        String stateName = fragment.getClass().getName();
        // The resumed flag is set before the visibility check, so it becomes true even when no
        // transaction is committed.
        PreferenceHelper.getInstance().putBoolean("resumed", true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.bottom_up_dialog, R.anim.bottom_down_dialog);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        Fragment existingFragment = getSupportFragmentManager().findFragmentByTag(stateName);
        if (existingFragment == null || !existingFragment.isVisible()) {
            transaction.replace(R.id.frame_fragment_container, fragment, stateName);
            transaction.addToBackStack(stateName);
            transaction.commitAllowingStateLoss();
        }
    }

}
