/*
 * Stateless Android helpers for bitmap rotation and Base64 round-tripping, blank-text and email
 * checks, a network presence check, OK-only alert dialogs and locale switching. setAppLanguage
 * maps a numeric language code to a language tag and hands it to applyLocale. applyLocale changes
 * the process default Locale and pushes a new locale into the resources of both the given context
 * and the application context. Apart from rotateBitmap, the helpers are instance methods, so
 * callers need an AppUtils object.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Patterns;

import androidx.appcompat.app.AlertDialog;

import com.quabenix.fablearning.R;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

public class AppUtils {

    public static final int REQUEST_CODE_CAMERA = 1001;
    public static final int REQUEST_CODE_GALLERY = 1002;
    public static final int MODE_SINGLE = 1;
    public static final int ORIENTATION_ROTATE_90 = 6;
    public static final int GRAVITY_CENTER = 17;

    /**
     * Returns a new, filtered bitmap rotated by angle degrees. createBitmap sizes the result to
     * the rotated bounds, so 90 or 270 swaps width and height; the source bitmap is left as is.
     */
    public static Bitmap rotateBitmap(Bitmap source, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * PNG is lossless, so the quality value 100 has no effect. Base64.DEFAULT wraps the output
     * with line breaks, and decodeBase64Bitmap decodes with the same flag.
     */
    public String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * Returns null when data is not valid Base64, because the exception is swallowed, and also
     * when the decoded bytes are not an image.
     */
    public Bitmap decodeBase64Bitmap(String data) {
        Bitmap bmp = null;
        try {
            byte[] imageBitmapBytes = Base64.decode(data, Base64.DEFAULT);
            bmp = BitmapFactory.decodeByteArray(imageBitmapBytes, 0, imageBitmapBytes.length);
        } catch (Exception e) {
            e.getMessage();
        }
        return bmp;
    }

    public String extractDatePart(String rawDate) {
        // Keeps the text before the first T, so abcTdef gives abc. Input without a T makes indexOf
        // return -1, and substring then throws StringIndexOutOfBoundsException.
        return rawDate.substring(0, rawDate.indexOf("T"));
    }

    public boolean isNetworkAvailable(final Context context) {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        // True whenever the system reports any active network, whether or not that network can
        // reach a server.
        return connectivityManager.getActiveNetworkInfo() != null;
    }

    public void setAppLanguage(Activity mActivity, Context mContext, int language) {
        String langValue = "";
        // Codes without a case, including 5 and 6, leave langValue empty, so applyLocale is
        // skipped and the locale stays as it was.
        switch (language) {
            case 1:
                langValue = "en";
                break;
            case 2:
                langValue = "ar";
                break;
            case 3:
                langValue = "fr";
                break;
            case 4:
                langValue = "es";
                break;
            case 7:
                langValue = "zh";
                break;
            case 8:
                langValue = "vi";
                break;
            case 9:
                langValue = "hi";
                break;
            case 10:
                langValue = "th";
                break;
            case 11:
                langValue = "tr";
                break;
            case 12:
                langValue = "nl";
                break;
            default:
                break;
        }

        if (!TextUtils.isEmpty(langValue)) {
            applyLocale(mActivity, mContext, langValue);
        }
    }

    public final void applyLocale(Activity mActivity, Context mContext, String value) {
        Resources res = mContext.getResources();
        // Change locale settings in the app.
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // Locale.setDefault is process-wide, so later code that reads the default locale also sees
        // this language, including the ar check in DateTimeUtils.localizeArabicDate.
        Locale locale = new Locale(value);
        conf.setLayoutDirection(new Locale("en"));
        Locale.setDefault(locale);
        Configuration config = mContext.getResources().getConfiguration();
        config.setLocale(locale);

        config.updateFrom(config);
        res.flushLayoutCache();
        // The same configuration is applied first to the passed context's resources and then to
        // the application context's resources, so both resolve resources for the new locale.
        res.updateConfiguration(config, dm);

        Resources localeUpdater = mActivity.getApplicationContext().getResources();
        localeUpdater.updateConfiguration(config, localeUpdater.getDisplayMetrics());
    }

    /**
     * Shows the message with a single label_ok button that dismisses the dialog. context must be
     * able to host a dialog, such as an Activity.
     */
    public void showMessageDialog(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton(context.getResources().getString(R.string.label_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Same as showMessageDialog, with a title added.
     */
    public void showTitledDialog(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(context.getResources().getString(R.string.label_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    public boolean isNotBlank(String str) {
        // str.trim() runs first, so null throws NullPointerException. Whitespace-only text, for
        // example three spaces, gives false.
        return str.trim().length() > 0 && !TextUtils.isEmpty(str);
    }

    public boolean isValidEmail(String email) {
        // Blank text is rejected before the EMAIL_ADDRESS pattern runs, and that pattern must
        // match the whole string.
        return isNotBlank(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
