package testsupport;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import org.robolectric.RuntimeEnvironment;

import app.util.PreferenceHelper;
import app.util.UserSession;
import crypto.CryptoUtils;

/** The state a sign-in leaves for learner ben of the stand-in's northwind, and Firebase as a device starts it. */
public final class SignedInLearner {

    /** Returns the stand-in's address. */
    public static String ben() throws Exception {
        String server = ServerStandIn.start();
        Context app = RuntimeEnvironment.getApplication();
        firebase();
        PreferenceHelper.initializeInstance(app);
        PreferenceHelper prefs = PreferenceHelper.getInstance();
        prefs.clearAll();
        prefs.putString("baseurl", server + "/northwind");
        prefs.putString("clientkey", CryptoUtils.encrypt("NW-4821"));
        prefs.putString("clientid", CryptoUtils.encrypt("101"));
        prefs.putString("learnerid", CryptoUtils.encrypt("5002"));
        prefs.putString("email", CryptoUtils.encrypt("ben@northwind.test"));
        prefs.putString("brandingKeys", "{\"topBar\":\"#1F5F8B\",\"clientLogo\":\"/files/northwind-logo.png\"}");
        prefs.putBoolean("loggedIn", true);
        UserSession.getInstance().setNotificationType("");
        UserSession.getInstance().setPendingUrl("");
        return server;
    }

    /** A device's Google services start Firebase from the app's configuration, which can't be had: a stand-in project. */
    public static void firebase() {
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new FirebaseOptions.Builder().setApplicationId("1:0:android:0")
                .setProjectId("stand-in").setApiKey("stand-in").build());
    }
}
