/*
 * Username step of the verification-code login. It applies stored branding colours, shows the
 * stored logo and base URL, and when the button is pressed requests a code for the entered
 * username, using the client key decrypted from preferences. It relies on clientkey, baseurl and
 * brandingKeys, which LaunchScreenViewModel stores, and on clientLogo. requestVerificationCode
 * chooses an encrypted JSON request or a plain call from the "encrypted" flag. When the status is
 * "true", either path stores the learner's details and moves on to VerificationCodeActivity,
 * finishing this screen. The loading dialog is shown before the request and dismissed in the
 * success, rejection, failure and error callbacks.
 */
package com.quabenix.fablearning.login.loginwithotp;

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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import app.api.RemoteRepository;
import app.download.ProgressDialog;
import app.util.AppUtils;
import app.util.PreferenceHelper;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quabenix.fablearning.R;
import com.quabenix.fablearning.login.loginwithqrcode.QRCodeScannerActivity;
import com.quabenix.fablearning.login.usernamepasswordactivity.UsernamePasswordActivity;

import callback.ApiCallback;

import crypto.CryptoUtils;

import model.LoginResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginUsernameActivity extends AppCompatActivity
{
    public AppCompatButton btnSendCode;
    public RemoteRepository apiClient;
    public ProgressDialog loadingDialog;
    public TextInputEditText etUsername;
    public TextView txtPortal;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_username_verification_code);
        // The preference singleton must be initialized with this context before any of the
        // getInstance calls below.
        PreferenceHelper.initializeInstance2(this);
        apiClient = RemoteRepository.getInstance();
        loadingDialog = new ProgressDialog(LoginUsernameActivity.this, R.color.ulms_theam_blue_colour);
        Window window = this.getWindow();
        // setStatusBarColor only takes effect when translucent status is cleared and system bar
        // backgrounds are enabled, so these two flag changes must come first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // With no stored branding, the default prelogin colour is used. Otherwise the branding
        // JSON's topBar value, such as "#1A73E8", colours both the status bar and the header.
        if (PreferenceHelper.getInstance().getString("brandingKeys").isEmpty())
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.prelogin_screen_actionbar_colour));
        else {
            try {
                JSONObject jsonObject = new JSONObject(String.valueOf(PreferenceHelper.getInstance().getString("brandingKeys")));
                window.setStatusBarColor(Color.parseColor(jsonObject.getString("topBar")));
                findViewById(R.id.linear_actionbar_username_otp).setBackgroundColor(Color.parseColor(jsonObject.getString("topBar")));
            } catch (JSONException | IllegalArgumentException e) {
                e.printStackTrace();
            }

        }
        AppCompatImageView imgLogo = findViewById(R.id.img_portal_logo_username);
        // The logo is stored as a Base64 string and decoded into a bitmap here.
        imgLogo.setImageBitmap(new AppUtils().decodeBase64Bitmap(PreferenceHelper.getInstance().getString("clientLogo"))); //clientLogo
        etUsername = findViewById(R.id.edt_otp_username);
        txtPortal = findViewById(R.id.txt_otp_portal);
        btnSendCode = findViewById(R.id.btn_send_verification_code);
        txtPortal.setText(PreferenceHelper.getInstance().getString("baseurl"));
        btnSendCode.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The username is trimmed and must not be empty. An empty field instead gets an
                // error hint, background and icon, and no request is sent.
                if(!etUsername.getText().toString().trim().isEmpty()) {
                    loadingDialog.show();
                    try {
                        // The stored client key is encrypted, so it is decrypted first. If
                        // decryption throws, the catch only prints the trace and no request is
                        // made.
                        requestVerificationCode(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientkey")), etUsername.getText().toString().trim());
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
                else{
                    etUsername.setHint("Mandatory field");
                    etUsername.setBackground(getResources().getDrawable(R.drawable.baseline_background_error));
                    ((TextInputLayout)findViewById(R.id.txt_input_otp_username)).setErrorEnabled(true);
                    ((TextInputLayout)findViewById(R.id.txt_input_otp_username)).setErrorIconDrawable(getResources().getDrawable(R.drawable.edttext_error_icon));
                }


            }
        });
        // Returning false from onCreateActionMode stops the selection action mode from starting,
        // so the username field shows no cut, copy or paste menu.
        etUsername.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false; // Disable context menu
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

        // Opens the username and password screen and finishes this one, so pressing Back does not
        // return here.
        findViewById(R.id.txt_otp_go_to_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginUsernameActivity.this, com.quabenix.fablearning.login.usernamepasswordactivity.UsernamePasswordActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // Opens the QR code scanner and likewise finishes this screen.
        findViewById(R.id.txt_otp_scan_qr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginUsernameActivity.this, QRCodeScannerActivity.class);
                startActivity(intent);
                finish();
            }
        });


    }

    /**
     * Both paths handle outcomes the same way. Status "true" stores the encrypted email, the
     * language id, the learner name and isMobile=false, stores loginOTPTokenKey only when it is
     * non-null, then navigates on. Any other status shows the error code in a dialog when it is
     * non-empty. A failed or errored request only dismisses the dialog.
     */
    public void requestVerificationCode(String clientKey, String username) {
        if (PreferenceHelper.getInstance().getBoolean("encrypted")) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("clientkey", clientKey);            //clientKey
                jsonObject.put("login", username);
                apiClient.fetchDecryptedData(LoginResponse.class, CryptoUtils.encrypt(jsonObject.toString()), new ApiCallback() {
                    @Override
                    public void onResult(Object result, Boolean success) {
                        try {
                            if (success) {
                                // The reply is parsed as JSON directly, with no decrypt call at
                                // this point.
                                JSONObject jsonObject = new JSONObject(result.toString());
                                LoginResponse loginResponse = new LoginResponse();
                                // status is required, so a missing status throws JSONException,
                                // which the catch below only prints.
                                loginResponse.setStatus(jsonObject.getString("status"));
                                if (loginResponse.getStatus().equalsIgnoreCase("true")) {
                                    loadingDialog.dismiss();
                                    // All four fields are read with getString, so any one of them
                                    // missing stops processing before anything is stored or any
                                    // navigation happens.
                                    loginResponse.setEmail(jsonObject.getString("email"));
                                    loginResponse.setLanguageId(jsonObject.getString("languageId"));
                                    loginResponse.setFirstName(jsonObject.getString("firstname"));
                                    loginResponse.setLoginOtpTokenKey(jsonObject.getString("loginOTPTokenKey"));
                                    PreferenceHelper.getInstance().putString2("email", CryptoUtils.encrypt(loginResponse.getEmail()));
                                    PreferenceHelper.getInstance().putString2("languageId", loginResponse.getLanguageId());
                                    PreferenceHelper.getInstance().putBoolean2("isMobile", false);
                                    PreferenceHelper.getInstance().putString2("learnerName", loginResponse.getFirstName());
                                    if (loginResponse.getLoginOtpTokenKey() != null)
                                        PreferenceHelper.getInstance().putString2("loginOTPTokenKey", loginResponse.getLoginOtpTokenKey());
                                    Intent intent = new Intent(LoginUsernameActivity.this, VerificationCodeActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // optString returns an empty string when errorCode is absent,
                                    // so the isEmpty check below suppresses the dialog. For
                                    // example, errorCode "E12" shows a dialog with "E12".
                                    loginResponse.setErrorCode(jsonObject.optString("errorCode"));
                                    loadingDialog.dismiss();
                                    if (loginResponse.getErrorCode() != null && !loginResponse.getErrorCode().isEmpty())
                                        new AppUtils().showMessageDialog(LoginUsernameActivity.this, loginResponse.getErrorCode());
                                }
                            } else {
                                loadingDialog.dismiss(); // Dismiss dialog on failure
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        loadingDialog.dismiss();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // On the plain path the repository returns a parsed LoginResponse, and its fields are
            // used as delivered without the presence checks that getString enforces on the
            // encrypted path.
            apiClient.loginWithPassword(LoginResponse.class, clientKey, username, new ApiCallback() {
                @Override
                public void onResult(Object result, Boolean success) {
                    try {
                        if (success) {
                            LoginResponse loginResponse = (LoginResponse) result;
                            // The status is compared directly on the parsed object. If it is null,
                            // equalsIgnoreCase throws, and the catch below only prints the
                            // exception.
                            if (loginResponse.getStatus().equalsIgnoreCase("true")) {
                                loadingDialog.dismiss();
                                PreferenceHelper.getInstance().putString2("email", CryptoUtils.encrypt(loginResponse.getEmail()));
                                PreferenceHelper.getInstance().putString2("languageId", loginResponse.getLanguageId());
                                PreferenceHelper.getInstance().putBoolean2("isMobile", false);
                                PreferenceHelper.getInstance().putString2("learnerName", loginResponse.getFirstName());
                                if (loginResponse.getLoginOtpTokenKey() != null)
                                    PreferenceHelper.getInstance().putString2("loginOTPTokenKey", loginResponse.getLoginOtpTokenKey());
                                Intent intent = new Intent(LoginUsernameActivity.this, VerificationCodeActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                loadingDialog.dismiss();
                                // Only a non-null, non-empty error code produces a dialog;
                                // otherwise the dialog is dismissed with no message shown.
                                if (loginResponse.getErrorCode() != null && !loginResponse.getErrorCode().isEmpty())
                                    new AppUtils().showMessageDialog(LoginUsernameActivity.this, loginResponse.getErrorCode());
                            }
                        } else {
                            loadingDialog.dismiss(); // Dismiss dialog on failure
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable t) {
                    loadingDialog.dismiss();
                }
            });
        }
    }
}
