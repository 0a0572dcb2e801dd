package com.quabenix.fablearning.forgotpassword.recoverbyotp;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.quabenix.fablearning.ActivityHome;
import com.quabenix.fablearning.R;

import app.api.RemoteRepository;
import callback.ApiCallback;
import crypto.CryptoUtils;
import app.download.ProgressDialog;
import androidx.annotation.Nullable;
import app.login.StatusResponse;
import androidx.core.content.ContextCompat;
import app.util.AppUtils;
import app.util.PreferenceHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Final step of OTP recovery, where the user sets a new password. On success the user is marked
 * logged in and ActivityHome opens.
 */
public class ActivityNewPassword extends AppCompatActivity {
    public RemoteRepository apiClient;
    public ProgressDialog loadingDialog;
    public TextView usernameView;
   public AppCompatEditText passwordInput;
    public AppCompatButton saveButton ;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_password);

        // PasswordStrength reads preferences in its static fields when the enum is first used, so
        // the helper must exist before any evaluate call.
        PreferenceHelper.initializeInstance2(this);
        // initialize the API client and loading dialog
        apiClient = RemoteRepository.getInstance();
        loadingDialog = new ProgressDialog(this,R.color.ulms_theam_blue_colour);

        // set up the status bar color and background color of the action bar
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // Same branding rule as the recovery screens: empty brandingKeys keeps the default colour,
        // and a JSONException leaves it unset.
        if (PreferenceHelper.getInstance().getString("brandingKeys").isEmpty()) {	 window.setStatusBarColor(ContextCompat.getColor(this, R.color.prelogin_screen_actionbar_colour));
        } else { // set status bar color to topBar color from brandingKeys
            try {
                JSONObject jsonObject = new JSONObject(String.valueOf(PreferenceHelper.getInstance().getString("brandingKeys")));
                window.setStatusBarColor((Color.parseColor(jsonObject.getString("topBar"))));
                (findViewById(R.id.linear_actionbar_new_password)).setBackgroundColor(Color.parseColor(jsonObject.getString("topBar")));  // set background color of action bar to topBar color from brandingKeys
            } catch (JSONException | IllegalArgumentException e) {
                e.printStackTrace();  // print error message if JSONException occurs
            }
        }

        AppCompatImageView portalLogoImageView = (AppCompatImageView) findViewById(R.id.img_portal_logo_new_password);
        AppUtils appUtils = new AppUtils();
        // clientLogo is stored as Base64 and decoded into a bitmap for the logo.
        portalLogoImageView.setImageBitmap(appUtils.decodeBase64Bitmap(PreferenceHelper.getInstance().getString("clientLogo"))); // set the bitmap for portal logo image view

        initViews(); // initialize views
    }

    public final void initViews() {
        // initialize views
        usernameView = findViewById(R.id.txt_new_password_username);
        passwordInput = findViewById(R.id.edt_new_password_input);
        saveButton = findViewById(R.id.btn_save_n_signin);

        // Returning false from the callbacks keeps the selection toolbar from opening, so the
        // password field text cannot be copied.
        passwordInput.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Anything below STRONG is rejected. Passing needs a length of at least minLength and
                // every required character kind. The maxLength step only lifts a password from
                // STRONG to VERY_STRONG.
                if (PasswordStrength.evaluate(passwordInput.getText().toString().trim()).getLevel() < PasswordStrength.STRONG.getLevel()) {
                    String errorMessage = getResources().getString(R.string.new_password_validation);
                    // The stored message contains the literal digits "8" and "20", and every
                    // occurrence is replaced. With pwdMinLength "10" and pwdMaxLength "16", "8 to
                    // 20 characters" becomes "10 to 16 characters". An empty preference removes
                    // the number from the text.
                    errorMessage = errorMessage.replace("8", PreferenceHelper.getInstance().getString("pwdMinLength"));
                    errorMessage = errorMessage.replace("20", PreferenceHelper.getInstance().getString("pwdMaxLength"));
                    AppUtils appUtils = new AppUtils();
                    appUtils.showMessageDialog(ActivityNewPassword.this,errorMessage);
                } else {
                    // Shown here and dismissed inside each callback of sendPasswordChange.
                    loadingDialog.show();
                    try {
                        sendPasswordChange(); // send API request to update the password
                    } catch (Exception e) {
                        e.printStackTrace(); // print error message if Exception occurs
                    }
                }
            }
        });
    }


    /**
     * This method sends a request to the server to update the password.
     * If encryption is enabled, the password and other details are encrypted before being sent to the server.
     * --> If the request is successful, the loggedIn status is saved to the preferences, and the user is redirected to the ActivityHome screen.
     * --> If the request fails, an error message is displayed.
     * @throws Exception if any error occurs during the request.
     */

    public final void sendPasswordChange() throws Exception {
        // email and clientkey are stored encrypted: both branches decrypt them before the call.
        if (PreferenceHelper.getInstance().getBoolean("encrypted")) {
            /**
             * Sends an encrypted password change request to the server.
             * */
            try {
                JSONObject jsonObject  = new JSONObject();
                jsonObject.put("email", CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("email")));
                jsonObject.put("clientkey", CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientkey")));
                jsonObject.put("newpwd", passwordInput.getText().toString().trim());

                apiClient.fetchSettings(StatusResponse.class, CryptoUtils.encrypt(jsonObject.toString()), new ApiCallback() {
                    @Override
                    public void onError(Throwable t) {
                        loadingDialog.dismiss();
                        AppUtils appUtils = new AppUtils();
                        appUtils.showMessageDialog(ActivityNewPassword.this, "Something went wrong!");
                    }

                    @Override
                    public void onResult(Object responseBody, Boolean isSuccessful) {
                        loadingDialog.dismiss();
                        try {
                            if (isSuccessful) {
                                JSONObject jsonObject = new JSONObject(CryptoUtils.decrypt(responseBody.toString()));
                                // A missing status goes to the else branch. There, a missing
                                // errorCode throws and is caught below, which shows a generic message.
                                if (jsonObject.has("status") && jsonObject.getString("status").equalsIgnoreCase("true")) {
                                    // loggedIn is stored before ActivityHome starts, and finish()
                                    // removes this screen from the back stack.
                                    PreferenceHelper.getInstance().putBoolean2("loggedIn", Boolean.TRUE);
                                    Intent intent = new Intent(ActivityNewPassword.this, ActivityHome.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    AppUtils appUtils = new AppUtils();
                                    appUtils.showMessageDialog(ActivityNewPassword.this, jsonObject.getString("errorCode"));
                                }
                            } else {
                                AppUtils appUtils = new AppUtils();
                                appUtils.showMessageDialog(ActivityNewPassword.this, "Something went wrong!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils appUtils = new AppUtils();
                            appUtils.showMessageDialog(ActivityNewPassword.this, "Something went wrong!");
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            /**
             * Sends an unencrypted password change request to the server.
             * */
            apiClient.updateProfile(StatusResponse.class, CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientkey")), CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("email")), passwordInput.getText().toString().trim(), new ApiCallback() {
                @Override
                public void onError(Throwable t) {
                    loadingDialog.dismiss();
                    AppUtils appUtils = new AppUtils();
                    appUtils.showMessageDialog(ActivityNewPassword.this, "Something went wrong!");
                }

                @Override
                public void onResult(Object responseBody, Boolean isSuccessful) {
                    loadingDialog.dismiss();
                    if (isSuccessful) {
                        StatusResponse statusResponse = (StatusResponse) responseBody;
                        if (statusResponse.getStatus().equalsIgnoreCase("true")) {
                            PreferenceHelper.getInstance().putBoolean2("loggedIn", Boolean.TRUE);
                            Intent intent = new Intent(ActivityNewPassword.this, ActivityHome.class);
                            startActivity(intent);
                            finish();
                        } else {
                            AppUtils appUtils = new AppUtils();
                            appUtils.showMessageDialog(ActivityNewPassword.this, statusResponse.getErrorCode());
                        }
                    } else {
                        AppUtils appUtils = new AppUtils();
                        appUtils.showMessageDialog(ActivityNewPassword.this, "Something went wrong!");
                    }
                }
            });
        }
    }

    // This enum represents different levels of password strength
    public enum PasswordStrength {
        // Define the different levels of password strength
        WEAK(0, Color.RED),
        /**
         * Levels run 0 to 3 in declaration order. evaluate maps its count onto them, and callers
         * compare getLevel() values.
         */
        MEDIUM(1, Color.argb(255, 220, 185, 0)),
        STRONG(2, Color.GREEN),
        VERY_STRONG(3, Color.BLUE);


        // variable is used to store the minimum password length required
        public static int minLength = PreferenceHelper.getInstance().getString("pwdMinLength").isEmpty() ? 6 : Integer.parseInt(PreferenceHelper.getInstance().getString("pwdMinLength"));

        // variable is used to store the maximum password length allowed
        public static int maxLength = !PreferenceHelper.getInstance().getString("pwdMaxLength").isEmpty() ? Integer.parseInt(PreferenceHelper.getInstance().getString("pwdMaxLength")) : 6;

        // checks if the password requires a special character
        public static boolean requireSpecialChar = PreferenceHelper.getInstance().getString("pwdSpecialCharacter").equalsIgnoreCase("yes") ? true : false;

        // checks if the password requires a number
        public static boolean requireNumber = PreferenceHelper.getInstance().getString("pwdNumber").equalsIgnoreCase("yes") ? true : false;

        // checks if the password requires a letter
        public static boolean requireLetter = PreferenceHelper.getInstance().getString("pwdLetter").equalsIgnoreCase("yes") ? true : false;

        // checks if the password requires an uppercase letter
        public static boolean requireUpperCase = PreferenceHelper.getInstance().getString("pwdCapLetter").equalsIgnoreCase("yes") ? true : false;

        public int level;
        public int color;

        // This is the constructor
        PasswordStrength(int level, int color) {
            this.level = level;
            this.color = color;
        }

        // This is where the method is defined -->  evaluates the strength of the password
        public static PasswordStrength evaluate(String password) {

            // Initialize variables for password strength and special requirements
            int level = 0;
            // The branches are tried in order, so each character sets at most one flag.
            boolean hasSpecialChar = false;
            boolean hasNumber = false;
            boolean hasUpperCase = false;
            boolean hasLowerCase = false;

            // Loop through each character in the password
            for (int i = 0; i < password.length(); i++) {
                char c = password.charAt(i);
                if (!hasSpecialChar && !Character.isLetterOrDigit(c)) {
                    hasSpecialChar = true;
                } else if (!hasNumber && Character.isDigit(c)) {
                    hasNumber = true;
                } else if (Character.isLetter(c)) {
                    if (Character.isUpperCase(c)) {
                        hasUpperCase = true;
                    } else {
                        hasLowerCase = true;
                    }
                }
            }

            // Check if password meets minimum length requirement
            if (password.length() >= minLength) {
                level++;

                // Check if password meets all special requirements
                if ((!requireSpecialChar || hasSpecialChar) &&
                        (!requireUpperCase || hasUpperCase) &&
                        (!requireLetter || hasLowerCase) &&
                        (!requireNumber || hasNumber)) {
                    level++;

                    // Check if password meets maximum length requirement
                    if (password.length() > maxLength) {
                        level++;
                    }
                }
            }

            // Return password strength level
            switch (level) {
                case 0:
                    return WEAK;
                case 1:
                    return MEDIUM;
                case 2:
                    return STRONG;
                default:
                    return VERY_STRONG;
            }
        }

        public int getColor() {
            return this.color;
        }

        public int getLevel() {
            return this.level;
        }
    }

}
