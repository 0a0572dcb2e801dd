/*
 * Runs the screen where a user types the 4-digit code sent to their email and is logged in once
 * the server accepts it. onCreate applies branding, the logo and the masked email, and onResume
 * starts a 2-minute countdown; the resend link works only after that countdown ends, and a
 * successful resend restarts it. Verify decrypts the stored client key and email and sends them
 * with the code, as one encrypted JSON string when the "encrypted" preference is set or as plain
 * arguments otherwise. On a valid code it stores the learner's ids and landing settings, marks the
 * user as logged in, opens ActivityHome and finishes. The loader is shown before each server call
 * and dismissed in its callbacks.
 */
package com.quabenix.fablearning.login.loginwithotp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.api.RemoteRepository;
import app.download.ProgressDialog;
import app.util.AppUtils;
import app.util.PreferenceHelper;
import app.util.UserSession;

import crypto.CryptoUtils;

import com.quabenix.fablearning.ActivityHome;
import com.quabenix.fablearning.R;

import callback.ApiCallback;

import model.ClientPolicy;
import model.LoginResponse;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.content.ContextCompat;

public class VerificationCodeActivity extends AppCompatActivity implements View.OnClickListener {

    public AppCompatEditText otpInput;
    public TextView resendText, remainingTimeText, sentInfoText;
    public AppCompatButton verifyButton;
    /**
     * Gate for resend clicks: it is cleared when a countdown starts or ticks and set only in the
     * countdown's onFinish.
     */
    public boolean canResend = false;
    public RemoteRepository apiClient;
    public ProgressDialog loader;
    /**
     * Holds the running countdown; onResume uses its null state to start a timer only once per
     * activity instance.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_code);
        PreferenceHelper.initializeInstance2(this);
        apiClient = RemoteRepository.getInstance();
        loader = new ProgressDialog(this, R.color.ulms_theam_blue_colour);

        Window window = getWindow();

        // Clearing the translucent flag and asking the window to draw system bar backgrounds lets
        // setStatusBarColor below take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // With no stored branding JSON the default pre-login colour is used; otherwise the JSON's
        // "topBar" colour is applied to both the status bar and the custom action bar.
        if (PreferenceHelper.getInstance().getString("brandingKeys").isEmpty()){
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.prelogin_screen_actionbar_colour));
        }else{
            try {
                JSONObject jsonObject = new JSONObject(String.valueOf(PreferenceHelper.getInstance().getString("brandingKeys")));
                String colorCode = jsonObject.getString("topBar");
                window.setStatusBarColor(android.graphics.Color.parseColor(colorCode));
                findViewById(R.id.linear_actionbar_verification_code).setBackgroundColor(android.graphics.Color.parseColor(colorCode));
            } catch (JSONException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        // Set Client Logo
        AppCompatImageView logoImageView = findViewById(R.id.img_portal_logo_otp);
        // The stored client logo string is turned into a bitmap through AppUtils before it is
        // shown.
        Bitmap bitmapLogo = new AppUtils().decodeBase64Bitmap(PreferenceHelper.getInstance().getString("clientLogo"));
        logoImageView.setImageBitmap(bitmapLogo);

        remainingTimeText = findViewById(R.id.txt_otp_remaining_time);
        sentInfoText = findViewById(R.id.txt_otp_sent_info);
        resendText = findViewById(R.id.txt_resend_otp);
        verifyButton = findViewById(R.id.btn_verify_otp);
        otpInput = findViewById(R.id.edt_otp_input);

        TextView portalName = findViewById(R.id.txt_portal_name);
        // The portal name view shows the stored "baseurl" value.
        portalName.setText(PreferenceHelper.getInstance().getString("baseurl"));

        resendText.setOnClickListener(this);
        verifyButton.setOnClickListener(this);
        String sentInfo = "";
        try {
            // If the stored email cannot be decrypted, the exception is caught and the info text
            // keeps its layout default.
            sentInfo = getResources().getString(R.string.we_have_sent_code) + " "
                    + getResources().getString(R.string.email_small) + " " + maskEmail(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("email")));
            sentInfoText.setText(sentInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start countdown for resending OTP after 2 minutes
        if (countDownTimer == null) {
            startCountdown();
        }
    }

    public String maskEmail(String email) {
        String[] parts = email.split("@");
        String localPart = parts[0].substring(Math.min(3, parts[0].length()));
        String asteriks = "";
        for (int i = 0; i < localPart.length(); i++) {
            asteriks += "*";
        }
        localPart = parts[0].substring(0, Math.min(3, parts[0].length())) + asteriks;
        return localPart + "@" + parts[1];
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_verify_otp:
                // Only exactly four non-space characters proceed; any other length returns
                // silently without showing the loader.
                if (otpInput.getText().toString().trim().length() !=4){
                    return;
                }
                loader.show();
                try {
                    // Both the client key and the email are stored encrypted and are decrypted
                    // just before use.
                    verifyOtp(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientkey")), CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("email")), otpInput.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.txt_resend_otp:
                // Taps during the countdown are ignored, because canResend becomes true only when
                // the timer finishes.
                if (!canResend) {
                    return;
                }
                loader.show();
                try {
                    requestOtp(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientkey")), CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("email")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Resend OTP logic
                break;
        }

    }

    /**
     * Asks the server, through loginWithPassword, to send a new code. On a "true" status it
     * refreshes the stored email (encrypted), language, learner name and the token key that
     * verifyOtp sends back. It also applies the language, greys out the resend link, restarts the
     * countdown and rewrites the sent-info text. Any other outcome only dismisses the loader.
     */
    public void requestOtp(String clientKey, String loginId) {
        apiClient.loginWithPassword(LoginResponse.class, clientKey, loginId, new ApiCallback() {
            @Override
            public void onError(Throwable t) {
                loader.dismiss();
            }

            @Override
            public void onResult(Object object, Boolean val) {
                try {
                    if (val) {
                        LoginResponse loginResponse = (LoginResponse) object;
                        if (loginResponse.getStatus().equalsIgnoreCase("true")) {
                            loader.dismiss();
                            PreferenceHelper.getInstance().putString2("email", CryptoUtils.encrypt(loginResponse.getEmail()));
                            PreferenceHelper.getInstance().putString2("languageId", loginResponse.getLanguageId());
                            AppUtils appUtils = new AppUtils();
                            // Integer.parseInt requires a numeric stored languageId. A non-numeric
                            // value throws, and the outer catch then skips the remaining steps
                            // after the loader has already been dismissed.
                            appUtils.setAppLanguage(VerificationCodeActivity.this, VerificationCodeActivity.this, Integer.parseInt(PreferenceHelper.getInstance().getString("languageId")));
                            PreferenceHelper.getInstance().putBoolean2("isMobile", false);
                            PreferenceHelper.getInstance().putString2("learnerName", loginResponse.getFirstName());
                            // This token key is sent as tokenKeyFromUser or passed to registerUser
                            // when the code is verified.
                            PreferenceHelper.getInstance().putString2("loginOTPTokenKey", loginResponse.getLoginOtpTokenKey());
                            // The link is disabled and greyed out at once, so it cannot be tapped
                            // again before the new countdown's first tick.
                            canResend = false;
                            AppCompatTextView resendTextIcon = findViewById(R.id.txt_resend_otp_icon);
                            resendTextIcon.setTextColor(getResources().getColor(R.color.text_gray_colour));
                            VerificationCodeActivity.this.resendText.setTextColor(getResources().getColor(R.color.text_gray_colour));
                            startCountdown();
                            String sentInfo = "";
                            sentInfo = getResources().getString(R.string.we_have_sent_code) + " "
                                    + getResources().getString(R.string.email_small) + " " + maskEmail(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("email")));
                            sentInfoText.setText(sentInfo);
                        } else {
                            loader.dismiss();
                        }
                    } else {
                        loader.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public void startCountdown() {
        // Runs for 120000 ms with a tick each 1000 ms. Each tick shows the remaining whole seconds
        // by integer division; for example 65400 ms displays 65.
        countDownTimer = new CountDownTimer(120000, 1000) { // 2 minutes
            public void onTick(long millisUntilFinished) {
                remainingTimeText.setText(getResources().getString(R.string.in) + " " + millisUntilFinished / 1000 + " " + getResources().getString(R.string.sec));
                canResend = false;
            }

            // When the timer ends, the countdown text is cleared and the resend link and its icon
            // turn the theme blue to show that resend is now available.
            public void onFinish() {
                remainingTimeText.setText("");
                canResend = true;
                AppCompatTextView resendTextIcon = findViewById(R.id.txt_resend_otp_icon);
                resendTextIcon.setTextColor(getResources().getColor(R.color.ulms_theam_blue_colour));
                VerificationCodeActivity.this.resendText.setTextColor(getResources().getColor(R.color.ulms_theam_blue_colour));
            }
        }.start();
    }

    public void verifyOtp(String clientKey, String loginId, String otp) {
        // The stored "encrypted" flag chooses the request form: one encrypted JSON payload to
        // validateCode, or separate plain arguments to registerUser.
        if (PreferenceHelper.getInstance().getBoolean("encrypted")) {

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("login", loginId);
                jsonObject.put("clientkey", clientKey);
                jsonObject.put("otpFromUser", otp);
                jsonObject.put("tokenKeyFromUser", PreferenceHelper.getInstance().getString("loginOTPTokenKey"));
                // The code type is sent as an empty string.
                jsonObject.put("codeType", "");
                // The whole JSON object is encrypted into a single string before it is sent.
                apiClient.validateCode(ClientPolicy.class, CryptoUtils.encrypt(jsonObject.toString()), new ApiCallback() {
                    @Override
                    public void onError(Throwable t) {
                        loader.dismiss();
                        AppUtils appUtils = new AppUtils();
                        appUtils.showMessageDialog(VerificationCodeActivity.this, "Something went wrong!");
                    }

                    @Override
                    public void onResult(Object object, Boolean val) {
                        if (val) {
                            try {
                                // The result is read as JSON text. getString throws when OTPValid,
                                // learnerid, clientid, clientkey or photopath is absent, which
                                // lands in the catch below with the generic message. errorCode
                                // uses optString and becomes "" when absent.
                                JSONObject jsonObject = new JSONObject(object.toString());
                                ClientPolicy clientPolicy = new ClientPolicy();
                                clientPolicy.setOtpValid(jsonObject.getString("OTPValid"));
                                clientPolicy.setLearnerId(jsonObject.getString("learnerid"));
                                clientPolicy.setClientId(jsonObject.getString("clientid"));
                                clientPolicy.setClientKey(jsonObject.getString("clientkey"));
                                clientPolicy.setPhotoPath(jsonObject.getString("photopath"));
                                clientPolicy.setErrorCode(jsonObject.optString("errorCode"));
                                // When the response has no landing page or view, an empty string
                                // is stored, so the saved values are cleared rather than left from
                                // an earlier login.
                                if (jsonObject.has("defaultLandingPage")) {
                                    clientPolicy.setDefaultLandingPage(jsonObject.getString("defaultLandingPage"));
                                } else {
                                    clientPolicy.setDefaultLandingPage("");
                                }
                                if (jsonObject.has("defaultLandingView")) {
                                    clientPolicy.setDefaultLandingView(jsonObject.getString("defaultLandingView"));
                                } else {
                                    clientPolicy.setDefaultLandingView("");
                                }
                                // The server sends validity as text and it is compared
                                // case-insensitively, so "TRUE" also counts as valid.
                                if (clientPolicy.getOtpValid().equalsIgnoreCase("true")) {
                                    /*code valid*/
                                    loader.dismiss();
                                    // The learner and client ids are stored encrypted; the photo
                                    // path and landing settings are stored as plain strings.
                                    PreferenceHelper.getInstance().putString2("learnerid", CryptoUtils.encrypt(clientPolicy.getLearnerId()));
                                    PreferenceHelper.getInstance().putString2("clientid", CryptoUtils.encrypt(clientPolicy.getClientId()));
                                    PreferenceHelper.getInstance().putBoolean2("loggedIn", true);
                                    PreferenceHelper.getInstance().putString2("profilePath", clientPolicy.getPhotoPath());
                                    UserSession.getInstance().setPhotoPath(clientPolicy.getPhotoPath());
                                    PreferenceHelper.getInstance().putString2("defaultLandingPage", clientPolicy.getDefaultLandingPage());
                                    PreferenceHelper.getInstance().putString2("defaultLandingView", clientPolicy.getDefaultLandingView());
                                    Intent intent = new Intent(VerificationCodeActivity.this, ActivityHome.class);
                                    startActivity(intent);
                                    // Finishing removes this screen from the back stack, so Back
                                    // from the home screen does not return to code entry.
                                    finish();
                                } else {
                                    /* code invalid*/
                                    loader.dismiss();
                                    AppUtils appUtils = new AppUtils();
                                    // For a rejected code, the server's errorCode text is shown to
                                    // the user as the message.
                                    appUtils.showMessageDialog(VerificationCodeActivity.this, clientPolicy.getErrorCode());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                loader.dismiss();
                                AppUtils appUtils = new AppUtils();
                                appUtils.showMessageDialog(VerificationCodeActivity.this, "Something went wrong!");
                            }
                        } else {
                            loader.dismiss();
                            AppUtils appUtils = new AppUtils();
                            appUtils.showMessageDialog(VerificationCodeActivity.this, "Something went wrong!");
                        }
                    }
                });
            } catch (Exception e) {

            }

        } else {
            // The plain path sends the same client key, login, code and stored token key as
            // separate arguments. Its result arrives already typed as a ClientPolicy.
            apiClient.registerUser(ClientPolicy.class, clientKey, loginId, otp, "", PreferenceHelper.getInstance().getString("loginOTPTokenKey"), new ApiCallback() {
                @Override
                public void onError(Throwable t) {
                    loader.dismiss();
                    AppUtils appUtils = new AppUtils();
                    appUtils.showMessageDialog(VerificationCodeActivity.this, "Something went wrong!");
                }

                @Override
                public void onResult(Object object, Boolean val) {
                    if (val) {
                        ClientPolicy clientPolicy = (ClientPolicy) object;
                        if (clientPolicy.getOtpValid().equalsIgnoreCase("true")) {
                            /*code valid*/
                            loader.dismiss();
                            // Here an encryption failure is caught on its own, so login still goes
                            // on and opens the home screen even if the ids were not stored.
                            try {
                                PreferenceHelper.getInstance().putString2("learnerid", CryptoUtils.encrypt(clientPolicy.getLearnerId()));
                                PreferenceHelper.getInstance().putString2("clientid", CryptoUtils.encrypt(clientPolicy.getClientId()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            PreferenceHelper.getInstance().putBoolean2("loggedIn", true);
                            PreferenceHelper.getInstance().putString2("profilePath", clientPolicy.getPhotoPath());
                            UserSession.getInstance().setPhotoPath(clientPolicy.getPhotoPath());
                            PreferenceHelper.getInstance().putString2("defaultLandingPage", clientPolicy.getDefaultLandingPage());
                            PreferenceHelper.getInstance().putString2("defaultLandingView", clientPolicy.getDefaultLandingView());
                            Intent intent = new Intent(VerificationCodeActivity.this, ActivityHome.class);
                            startActivity(intent);
                            finish();
                        } else {
                            /* code invalid*/
                            loader.dismiss();
                            AppUtils appUtils = new AppUtils();
                            // A rejected code shows the server's errorCode, the same as on the
                            // encrypted path.
                            appUtils.showMessageDialog(VerificationCodeActivity.this, clientPolicy.getErrorCode());
                        }
                    } else {
                        loader.dismiss();
                        AppUtils appUtils = new AppUtils();
                        appUtils.showMessageDialog(VerificationCodeActivity.this, "Something went wrong!");
                    }
                }
            });
        }
    }

}
