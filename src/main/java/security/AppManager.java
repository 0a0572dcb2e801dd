package security;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Device integrity check used with the root checks of the Application: a device counts as
 * compromised when a root-management app is installed.
 */
public class AppManager {

    public static final String[] ROOT_APPS = {
            "com.topjohnwu.magisk",
            "eu.chainfire.supersu",
            "com.noshufou.android.su",
            "com.noshufou.android.su.elite",
            "com.koushikdutta.superuser",
            "com.thirdparty.superuser",
            "com.yellowes.su",
            "com.kingroot.kinguser",
            "com.kingo.root"
    };

    public final Context context;

    public AppManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isDeviceCompromised() {
        PackageManager packageManager = context.getPackageManager();
        for (String packageName : ROOT_APPS) {
            try {
                packageManager.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // Not installed.
            }
        }
        return false;
    }
}
