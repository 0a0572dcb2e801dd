/*
 * Collects a login (username or e-mail), decrypts the stored client key and asks the server for a
 * one-time code, in one of two request forms chosen by the "encrypted" preference. Both forms end
 * in onCodeSent, with null standing for any failure, so the progress dialog is closed and the
 * outcome is shown in one place. On success the reply's fields are written to PreferenceHelper
 * before the code screen starts. This activity then finishes. Branding colours and the client logo
 * come from stored preferences.
 */
package com.quabenix.fablearning.forgotpassword.recoverbyotp;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.quabenix.fablearning.R;
import com.quabenix.fablearning.forgotpassword.recoverbylink.ActivityRecoverPasswordByLink;

import app.api.RemoteRepository;
import app.binding.RecoverPasswordOtpUsernameBinding;
import app.download.ProgressDialog;
import app.util.AppUtils;
import app.util.PreferenceHelper;
import callback.ApiCallback;
import crypto.CryptoUtils;
import model.LoginResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Password recovery by one-time code: asks for the username or e-mail, has the server send a code,
 * then opens ActivityRecoverPasswordOTPInput to enter it.
 */
public class ActivityRecoverPasswordOtpUsername extends AppCompatActivity {

    public RecoverPasswordOtpUsernameBinding binding;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RecoverPasswordOtpUsernameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Done before the first PreferenceHelper.getInstance() call in this class.
        PreferenceHelper.initializeInstance2(this);
        progressDialog = new ProgressDialog(this, R.color.ulms_theam_blue_colour);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Without stored branding the fixed pre-login colour is used; otherwise "brandingKeys"
        // holds a JSON object whose "topBar" colour string tints both the status bar and the
        // action bar strip.
        if (PreferenceHelper.getInstance().getString("brandingKeys").isEmpty()) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.prelogin_screen_actionbar_colour));
        } else {
            try {
                JSONObject jsonObject = new JSONObject(PreferenceHelper.getInstance().getString("brandingKeys"));
                window.setStatusBarColor(Color.parseColor(jsonObject.getString("topBar")));
                binding.linearActionbarRecoverPasswordOtpUsername.setBackgroundColor(Color.parseColor(jsonObject.getString("topBar")));
            } catch (JSONException | IllegalArgumentException e) {
                // Malformed JSON, or a colour string that Color.parseColor cannot read, is only
                // logged; the screen keeps whatever colours were set before the failure.
                e.printStackTrace();
            }
        }
        binding.imgPortalLogoRecoverOtp.setImageBitmap(new AppUtils().decodeBase64Bitmap(PreferenceHelper.getInstance().getString("clientLogo")));

        binding.btnRecoverPasswordSendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are dropped, so input of only spaces counts as empty and no
                // request is made.
                String login = binding.edtRecoverPasswordOtpUsername.getText().toString().trim();
                if (login.isEmpty()) {
                    new AppUtils().showMessageDialog(ActivityRecoverPasswordOtpUsername.this, "Please insert valid input.");
                } else {
                    progressDialog.show();
                    try {
                        // The client key is stored encrypted and is decrypted for each request.
                        sendOtp(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientkey")), login);
                    } catch (Exception e) {
                        // If decryption or building the request throws, no callback will arrive to
                        // close the dialog, so it is dismissed here.
                        progressDialog.dismiss();
                        e.printStackTrace();
                    }
                }
            }
        });
        binding.txtRecoverPasswordWithLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivityRecoverPasswordOtpUsername.this, ActivityRecoverPasswordByLink.class));
                finish();
            }
        });
    }

    /**
     * The same request as ActivityRecoverPasswordOTPInput.sendOtp: one encrypted JSON body when the
     * "encrypted" preference is set, plain arguments otherwise.
     */
    public void sendOtp(final String clientKey, final String login) throws Exception {
        // True sends one encrypted JSON body through fetchStatus and expects an encrypted JSON
        // reply; false uses the login call with plain arguments and expects a LoginResponse
        // object.
        if (PreferenceHelper.getInstance().getBoolean("encrypted")) {
            JSONObject jsonObject = new JSONObject();
            // The login text goes under the "mobileNumber" key whether it is a username or an
            // e-mail.
            jsonObject.put("mobileNumber", login);
            jsonObject.put("clientkey", clientKey);
            jsonObject.put("sendotpcode", "sendotpcode");
            RemoteRepository.getInstance().fetchStatus(LoginResponse.class, CryptoUtils.encrypt(jsonObject.toString()), new ApiCallback() {
                @Override
                public void onResult(Object response, Boolean isSuccess) {
                    LoginResponse model = null;
                    if (isSuccess) {
                        try {
                            // The reply's string form is decrypted and parsed by hand into a
                            // LoginResponse.
                            JSONObject otpObject = new JSONObject(CryptoUtils.decrypt(response.toString()));
                            model = new LoginResponse();
                            model.setStatus(otpObject.getString("status"));
                            // On success, email, languageId and loginOTPTokenKey are required:
                            // getString throws when one is missing, which ends in model = null. A
                            // missing firstname becomes an empty string.
                            if (model.getStatus().equalsIgnoreCase("true")) {
                                model.setEmail(otpObject.getString("email"));
                                model.setLanguageId(otpObject.getString("languageId"));
                                model.setFirstName(otpObject.optString("firstname"));
                                model.setLoginOtpTokenKey(otpObject.getString("loginOTPTokenKey"));
                            } else {
                                // A failed status keeps only the error code, which is an empty
                                // string when the reply has none.
                                model.setErrorCode(otpObject.optString("errorCode"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any decrypt or parse failure is reported like a network failure,
                            // with the generic message.
                            model = null;
                        }
                    }
                    // Also reached when isSuccess is false, with model still null.
                    onCodeSent(model);
                }

                @Override
                public void onError(Throwable t) {
                    onCodeSent(null);
                }
            });
        } else {
            RemoteRepository.getInstance().login(LoginResponse.class, clientKey, login, new ApiCallback() {
                @Override
                public void onResult(Object response, Boolean isSuccess) {
                    // A reply of any other type counts as a failure, so onCodeSent never gets a
                    // wrongly typed object.
                    onCodeSent(isSuccess && response instanceof LoginResponse ? (LoginResponse) response : null);
                }

                @Override
                public void onError(Throwable t) {
                    onCodeSent(null);
                }
            });
        }
    }

    /**
     * Stores what the code screen needs and opens it; null means the request failed.
     */
    public final void onCodeSent(LoginResponse model) {
        // Every outcome closes the dialog that the send button opened.
        progressDialog.dismiss();
        // Null covers every failed request. A model whose status is null, or anything other than
        // "true" with case ignored (for example "false"), goes to the last branch.
        if (model == null) {
            new AppUtils().showMessageDialog(this, getResources().getString(R.string.something_went_wrong_try_again));
        } else if (model.getStatus() != null && model.getStatus().equalsIgnoreCase("true")) {
            try {
                // The e-mail is stored encrypted. If that fails, nothing has been stored yet, and
                // the return keeps the code screen from opening.
                PreferenceHelper.getInstance().putString2("email", CryptoUtils.encrypt(model.getEmail()));
            } catch (Exception e) {
                e.printStackTrace();
                new AppUtils().showMessageDialog(this, getResources().getString(R.string.something_went_wrong_try_again));
                return;
            }
            // These values, together with the e-mail above, are what is stored for the code
            // screen; isMobile is set to false on this path.
            PreferenceHelper.getInstance().putString2("languageId", model.getLanguageId());
            PreferenceHelper.getInstance().putBoolean2("isMobile", false);
            PreferenceHelper.getInstance().putString2("learnerName", model.getFirstName());
            PreferenceHelper.getInstance().putString2("loginOTPTokenKey", model.getLoginOtpTokenKey());
            startActivity(new Intent(this, ActivityRecoverPasswordOTPInput.class));
            // Finishing removes this screen, so Back from the code screen does not return here.
            finish();
        } else {
            // Shows the server's error code as it came; this may be an empty string.
            new AppUtils().showMessageDialog(this, model.getErrorCode());
        }
    }
}
