/*
 * Shows a splash screen for five seconds and then routes the user: to LaunchScreenActivity when
 * not logged in, otherwise to ActivityHome. Notification data in the launch intent is first copied
 * into UserSession. For a logged-in user with a network, a session request built from stored,
 * decrypted ids is sent, and its response supplies the language and photo path before home opens.
 * Offline, failed and empty responses open home directly. The pending delayed navigation is
 * tracked by handlerStarted, which is saved and checked on restore, and it is cancelled in
 * onDestroy.
 */
package com.quabenix.fablearning;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.quabenix.fablearning.login.launchscreen.LaunchScreenActivity;

import callback.ApiCallback;

import org.json.JSONObject;

import androidx.core.content.ContextCompat;

import app.api.RemoteRepository;
import crypto.CryptoUtils;
import app.util.AppUtils;
import app.util.PreferenceHelper;
import app.util.UserSession;

public class SplashScreenActivity extends AppCompatActivity {

    /**
     * True from posting the delayed navigation until it fires. Saved under isHandlerStarted, so a
     * restored instance knows whether navigation has already run.
     */
    public boolean handlerStarted = false;
    /**
     * Created while the activity is constructed on the main thread, so the runnable runs there and
     * can start activities.
     */
    private final Handler splashHandler = new Handler();
    private final Runnable splashRunnable = () -> restartSplash();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Notification data passed with the launch intent

        if (intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            // The type branch wins over the event branch. Prefixing an empty string turns a
            // missing currId into the text null instead of a null value: a type with no currId
            // stores the string null.
            if(bundle.get("type")!=null && !bundle.getString("type").isEmpty()) {
                Log.d("test", "Intent data is ==== " + bundle.getString("type")+" == "+bundle.getString("currId"));
                UserSession.getInstance().setNotificationType(""+bundle.getString("type"));
                UserSession.getInstance().setCurrentId(""+bundle.getString("currId"));
            }
            else if(bundle.get("eventType")!=null && !bundle.getString("eventType").isEmpty() && bundle.get("eventLink")!=null && !bundle.getString("eventLink").isEmpty()){
                UserSession.getInstance().setNotificationType(bundle.getString("eventType"));
                UserSession.getInstance().setEventLink(bundle.getString("eventLink"));
            }
            else{
                for (String key : getIntent().getExtras().keySet()) {
                    getIntent().getExtras().get(key);
                }
            }
        }

        getWindow().setNavigationBarColor(ContextCompat.getColor(SplashScreenActivity.this, R.color.ulms_theam_blue_colour));
        setContentView(R.layout.activity_splash_screen);

        Window window = this.getWindow();

        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // finally change the color
        window.setStatusBarColor(ContextCompat.getColor(SplashScreenActivity.this, R.color.ulms_theam_blue_colour));

        handlerStarted = true;
        // Navigation fires 5000 ms after creation unless the runnable is removed first.
        splashHandler.postDelayed(splashRunnable, 5000);
    }


    /**
     * Clears the flag before navigating, so a state save after this point records that navigation
     * has run.
     */
    private void restartSplash(){
        handlerStarted = false;
        navigateNext();
    }

    /**
     * The language is applied before ActivityHome starts. An empty languageId falls back to 1, and
     * a non-numeric one throws NumberFormatException to the caller.
     */
    private void openHome(){
        Intent intent = new Intent();
        intent.setClass(SplashScreenActivity.this, ActivityHome.class);
        if(!PreferenceHelper.getInstance().getString("languageId").isEmpty())
            new AppUtils().setAppLanguage(SplashScreenActivity.this,SplashScreenActivity.this, Integer.parseInt(PreferenceHelper.getInstance().getString("languageId")));
        else
            new AppUtils().setAppLanguage(SplashScreenActivity.this,SplashScreenActivity.this,1);
        startActivity(intent);
        finish();
    }

    /**
     * onCreate has already posted a new 5000 ms delay by the time this runs. If the saved flag was
     * false, that delay is cancelled and navigation runs at once. If it was true, the new delay is
     * kept, so the wait restarts from the recreation.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedState) {
        super.onRestoreInstanceState(savedState);
        // Check if handlerStarted is false and start the handler if necessary
        if (!savedState.getBoolean("isHandlerStarted")) {
            splashHandler.removeCallbacks(splashRunnable);
            handlerStarted = false;
            navigateNext();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Removing the callback stops navigation from firing after the activity is gone.
        splashHandler.removeCallbacks(splashRunnable);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("isHandlerStarted", handlerStarted);
        super.onSaveInstanceState(outState);
    }

    /**
     * Each completed branch of the request opens ActivityHome. A decoded response first stores
     * languageId and photopath; a decode failure, an empty response or an error opens home with
     * whatever language is stored.
     */
    public void validateSession(String requestData) {

        RemoteRepository.getInstance()
                .fetchGrades(
                        String.class,
                        requestData,
                        new ApiCallback() {
                            @Override
                            public void onResult(Object data, Boolean finally_call) {
                                try {
                                    // A null or empty response opens home directly.
                                    if (data != null && !data.toString().isEmpty()) {
                                        try {
                                            JSONObject user = new JSONObject(CryptoUtils.decrypt(data.toString()));
                                            // getString throws JSONException when languageId is
                                            // absent, which sends control to the fallback branch
                                            // below, and photopath is then not stored.
                                            PreferenceHelper.getInstance().putString("languageId",user.getString("languageId"));
                                            Intent intent = new Intent();
                                            intent.setClass(SplashScreenActivity.this, ActivityHome.class);
                                            if(!PreferenceHelper.getInstance().getString("languageId").isEmpty())
                                                new AppUtils().setAppLanguage(SplashScreenActivity.this,SplashScreenActivity.this, Integer.parseInt(PreferenceHelper.getInstance().getString("languageId")));
                                            else
                                                new AppUtils().setAppLanguage(SplashScreenActivity.this,SplashScreenActivity.this,1);

                                            // photopath is optional and is copied into UserSession
                                            // only when it is present and non-empty.
                                            if(user.has("photopath") && !user.getString("photopath").isEmpty())
                                                UserSession.getInstance().setPhotoPath(user.getString("photopath"));
                                            startActivity(intent);
                                            finish();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Intent intent = new Intent();
                                            intent.setClass(SplashScreenActivity.this, ActivityHome.class);
                                            if(!PreferenceHelper.getInstance().getString("languageId").isEmpty())
                                                new AppUtils().setAppLanguage(SplashScreenActivity.this,SplashScreenActivity.this, Integer.parseInt(PreferenceHelper.getInstance().getString("languageId")));
                                            else
                                                new AppUtils().setAppLanguage(SplashScreenActivity.this,SplashScreenActivity.this,1);
                                            startActivity(intent);
                                            finish();
                                        }
                                    } else {
                                        openHome();
                                    }
                                } catch (Exception e) {
                                    // Catches failures in the fallback paths themselves, such as a
                                    // non-numeric stored languageId; no activity is started in
                                    // that case.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Intent intent = new Intent();
                                intent.setClass(SplashScreenActivity.this, ActivityHome.class);
                                if(!PreferenceHelper.getInstance().getString("languageId").isEmpty())
                                    new AppUtils().setAppLanguage(SplashScreenActivity.this,SplashScreenActivity.this, Integer.parseInt(PreferenceHelper.getInstance().getString("languageId")));
                                else
                                    new AppUtils().setAppLanguage(SplashScreenActivity.this,SplashScreenActivity.this,1);
                                startActivity(intent);
                                finish();
                            }
                        }
                );
    }

    /**
     * PreferenceHelper is initialised here because this runs from the delayed runnable or from
     * onRestoreInstanceState, and no earlier line in this activity initialises it. The fromlogin
     * flag records the branch taken: true for the launch screen, false for a logged-in user.
     */
    public final void navigateNext(){
        PreferenceHelper.initializeInstance2(SplashScreenActivity.this);
        Intent intent = null;
        if (!PreferenceHelper.getInstance().getBoolean("loggedIn")) {
            PreferenceHelper preferenceHelper = PreferenceHelper.getInstance();
            preferenceHelper.putBoolean("fromlogin",true);
            intent = new Intent();
            intent.setClass(SplashScreenActivity.this, LaunchScreenActivity.class);
            startActivity(intent);
            finish();
        } else {
            PreferenceHelper preferenceHelper = PreferenceHelper.getInstance();
            preferenceHelper.putBoolean("fromlogin",false);

            // Without a network the session request is skipped, and home opens directly with the
            // stored language.
            boolean netavail = new AppUtils().isNetworkAvailable(this);

            if(netavail) {
                try {

                    // Stored ids are decrypted one field at a time, and then the whole payload is
                    // encrypted again. If any step throws, home opens directly.
                    JSONObject jdata = new JSONObject();
                    jdata.put("learnerid", CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid")));
                    jdata.put("clientid", CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid")));
                    jdata.put("clientkey", CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientkey")));
                    validateSession(CryptoUtils.encrypt(jdata.toString()));
                }
                catch (Exception e){
                    e.printStackTrace();
                    openHome();
                }
            }
            else{
                Intent inten_new = new Intent();
                inten_new.setClass(SplashScreenActivity.this, ActivityHome.class);
                if(!PreferenceHelper.getInstance().getString("languageId").isEmpty())
                    new AppUtils().setAppLanguage(SplashScreenActivity.this,SplashScreenActivity.this, Integer.parseInt(PreferenceHelper.getInstance().getString("languageId")));
                else
                    new AppUtils().setAppLanguage(SplashScreenActivity.this,SplashScreenActivity.this,1);
                startActivity(inten_new);
                finish();
            }
        }
    }
}
