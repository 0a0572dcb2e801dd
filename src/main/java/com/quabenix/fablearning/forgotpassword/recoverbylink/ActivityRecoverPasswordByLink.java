/*
 * Lets a user request a password recovery link by email. onCreate colours the status bar and
 * header from stored branding JSON, binds views through initViews, shows the OTP option only when
 * the otpWorkflow preference is on, blocks the text-selection menu on the email field and sets the
 * logo. The activity is the click listener for three views: the send button checks for a non-empty
 * email, shows the loading dialog and calls sendRecoveryRequest, while the other two replace this
 * screen with the OTP recovery screen or the login screen. Both request branches dismiss the
 * dialog in every callback and return to the login screen on a true status.
 */
package com.quabenix.fablearning.forgotpassword.recoverbylink;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.quabenix.fablearning.R;
import com.quabenix.fablearning.forgotpassword.recoverbyotp.ActivityRecoverPasswordOtpUsername;
import com.quabenix.fablearning.login.usernamepasswordactivity.UsernamePasswordActivity;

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

public class ActivityRecoverPasswordByLink extends AppCompatActivity     implements View.OnClickListener {
    /**
     * Set in initViews; sendRecoveryRequest uses it for both the encrypted and the plain request.
     */
    public RemoteRepository apiClient;
    /**
     * Shown by onClick just before a request; each onResult and onError path dismisses it.
     */
    public ProgressDialog loadingDialog;
    public AppCompatEditText emailInput;
    public AppCompatTextView otpTextView;
    public AppCompatButton sendLinkButton;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_recover_password_send_link:
                // Trimming makes whitespace-only input count as empty; the text is not checked for
                // an email format, so any other text is sent.
                if (emailInput.getText().toString().trim().isEmpty()) {
                    AppUtils appUtils = new AppUtils();
                    appUtils.showMessageDialog(ActivityRecoverPasswordByLink.this,"Please insert valid input.");
                } else {
                    loadingDialog.show();
                    try {
                        sendRecoveryRequest();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // finish() removes this screen, so Back from the OTP screen does not return here.
            case R.id.txt_recover_password_with_otp:
                startActivity(new Intent(this, ActivityRecoverPasswordOtpUsername.class));
                finish();
                break;
            case R.id.txt_recover_password_with_link_back:
                startActivity(new Intent(this, UsernamePasswordActivity.class));
                finish();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, since findViewById returns views from it.
        setContentView(R.layout.activity_recover_password_by_link);
        // Set window flags
        Window window = this.getWindow();
        // Clearing translucency and letting the window draw the system bar backgrounds is what
        // makes setStatusBarColor take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // An empty brandingKeys keeps the default colour. Otherwise topBar must be a colour string
        // such as #RRGGBB; a missing key throws JSONException and an unparsable value
        // IllegalArgumentException, both only printed, leaving the bar and header as they were.
        if (PreferenceHelper.getInstance().getString("brandingKeys").isEmpty()) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.prelogin_screen_actionbar_colour));
        } else {
            try {
                JSONObject jsonObject = new JSONObject(String.valueOf(PreferenceHelper.getInstance().getString("brandingKeys")));
                window.setStatusBarColor((Color.parseColor(jsonObject.getString("topBar"))));
                (findViewById(R.id.linear_actionbar_recover_otp_by_link)).setBackgroundColor(Color.parseColor(jsonObject.getString("topBar")));
            } catch (JSONException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        // Initialize views and click listeners
        initViews();

        // Show OTP text view if OTP workflow is enabled
        if (PreferenceHelper.getInstance().getString("otpWorkflow").equalsIgnoreCase("on")) {
            // Matching is case-insensitive, so On or ON also show the link; any other value, empty
            // included, hides it.
            otpTextView.setVisibility(View.VISIBLE);
        } else {
            otpTextView.setVisibility(View.GONE);
        }

        // Disable text selection in the emailInput field
        emailInput.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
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

        // Set the portal logo image
        AppCompatImageView portalLogoImageView = findViewById(R.id.img_portal_logo_recover_link);
        AppUtils appUtils = new AppUtils();
        // The clientLogo preference holds a Base64-encoded image that AppUtils decodes into the
        // bitmap.
        portalLogoImageView.setImageBitmap(appUtils.decodeBase64Bitmap(PreferenceHelper.getInstance().getString("clientLogo")));

        // Listeners are attached after initViews because the view fields are null until it runs.
        otpTextView.setOnClickListener(this);

        sendLinkButton.setOnClickListener(this);

        findViewById(R.id.txt_recover_password_with_link_back).setOnClickListener(this);



    }

    /**
     * Fills the fields used by onClick and sendRecoveryRequest; must run after setContentView.
     */
    public final void initViews() {
        // Initialize the Remote Repository instance
        apiClient  = RemoteRepository.getInstance();

        // Initialize the loading dialog
        loadingDialog = new ProgressDialog(this,R.color.ulms_theam_blue_colour);

        // Get references to the views
        emailInput = findViewById(R.id.edt_recover_password_by_link_username);
        otpTextView = findViewById(R.id.txt_recover_password_with_otp);
        sendLinkButton = findViewById(R.id.btn_recover_password_send_link);

    }






    public void sendRecoveryRequest() throws Exception {
        // The encrypted preference chooses the transport: true sends one encrypted JSON body
        // through fetchSummary, false sends the fields as separate arguments through saveSettings.
        if (PreferenceHelper.getInstance().getBoolean("encrypted")) {
            try {
                JSONObject jsonObject  = new JSONObject();
                // The body carries the trimmed email and the decrypted clientkey; the whole JSON
                // string is then encrypted as one payload.
                jsonObject.put("email", emailInput.getText().toString().trim());
                // clientkey is stored encrypted: decrypted first, as in the plain branch below.
                jsonObject.put("clientkey", CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientkey")));
                apiClient.fetchSummary(StatusResponse.class,  CryptoUtils.encrypt(jsonObject.toString()), new ApiCallback() {
                    @Override
                    public void onError( Throwable th) {
                        loadingDialog.dismiss();
                        AppUtils appUtils = new AppUtils();
                        appUtils.showMessageDialog(ActivityRecoverPasswordByLink.this, "Something went wrong!");
                    }

                    @Override
                    public void onResult(Object responseBody, Boolean isSuccessful) {
                        try {


                            // Dismissed before parsing, so a decrypt or JSON failure below still
                            // closes the dialog before its message.
                            loadingDialog.dismiss();
                            if (isSuccessful) {
                                // The encrypted reply arrives as a string; it is decrypted and
                                // parsed, and a missing status or errorCode throws JSONException,
                                // which the catch turns into the generic message.
                                JSONObject jsonObjectResponse = new JSONObject(CryptoUtils.decrypt(responseBody.toString()));
                                // Status is a string compared case-insensitively with true; on
                                // success the login screen replaces this one, otherwise the
                                // server's errorCode text is shown.
                                if (jsonObjectResponse.getString("status").equalsIgnoreCase("true")) {
                                    Intent intent = new Intent(ActivityRecoverPasswordByLink.this, UsernamePasswordActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    AppUtils appUtils = new AppUtils();
                                    appUtils.showMessageDialog(ActivityRecoverPasswordByLink.this,jsonObjectResponse.getString("errorCode"));
                                }
                            } else {
                                AppUtils appUtils = new AppUtils();
                                appUtils.showMessageDialog(ActivityRecoverPasswordByLink.this,"Something went wrong!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils appUtils = new AppUtils();
                            appUtils.showMessageDialog(ActivityRecoverPasswordByLink.this, "Something went wrong!");
                        }

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Here the clientkey is decrypted too, but the email goes as plain trimmed text and
            // the reply comes back already as a StatusResponse.
            apiClient.saveSettings(StatusResponse.class, CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientkey")), emailInput.getText().toString().trim(),new ApiCallback() {

                @Override
                public void onError(Throwable th) {
                    loadingDialog.dismiss();
                    AppUtils appUtils = new AppUtils();
                    appUtils.showMessageDialog(ActivityRecoverPasswordByLink.this, "Something went wrong!");
                }

                @Override
                public void onResult(Object responseBody, Boolean isSuccessful) {
                    // Dismissed first so the dialog closes on success, error status and failure
                    // alike.
                    loadingDialog.dismiss();
                    if (isSuccessful) {
                        // The cast expects the response type named in the saveSettings call.
                        StatusResponse statusResponse = (StatusResponse) responseBody;
                        if (statusResponse.getStatus().equalsIgnoreCase("true")) {
                            Intent intent = new Intent(ActivityRecoverPasswordByLink.this, UsernamePasswordActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            AppUtils appUtils = new AppUtils();
                            appUtils.showMessageDialog(ActivityRecoverPasswordByLink.this, statusResponse.getErrorCode());
                        }
                    } else {
                        AppUtils appUtils = new AppUtils();
                        appUtils.showMessageDialog(ActivityRecoverPasswordByLink.this, "Something went wrong!");
                    }
                }
            });
        }
    }








}
