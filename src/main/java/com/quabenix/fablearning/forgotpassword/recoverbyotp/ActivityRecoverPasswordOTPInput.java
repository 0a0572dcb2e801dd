/*
 * This activity runs the password-recovery step where the user types the four-digit code they were
 * sent, can ask for a new code after a countdown, and then moves on to choosing a new password.
 * onCreate applies branding and the logo and calls initViews, which routes taps to onClick.
 * onResume starts the countdown, and only its finish sets canResend, which the resend branch of
 * onClick checks. Both sendOtp and verifyOtp pick an encrypted JSON request or a plain API call
 * from the "encrypted" preference. The two methods share state through preferences: sendOtp stores
 * loginOTPTokenKey, and verifyOtp sends it back.
 */
package com.quabenix.fablearning.forgotpassword.recoverbyotp;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.Nullable;

import app.api.RemoteRepository;

import callback.ApiCallback;

import com.quabenix.fablearning.R;

import androidx.core.content.ContextCompat;

import crypto.CryptoUtils;

import app.download.ProgressDialog;

import model.ClientPolicy;
import model.LoginResponse;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppUtils;
import app.util.PreferenceHelper;

/**
 * One onClick implementation serves both the verify button and the resend text, and it tells them
 * apart by view id.
 */
public class ActivityRecoverPasswordOTPInput extends AppCompatActivity implements View.OnClickListener {

    public TextView timerText, sentInfoText, resendText;
    public AppCompatButton verifyButton;
    public AppCompatEditText otpInput;
    /**
     * Starts false as a Java default. onTick and a successful resend keep it false, and only
     * onFinish sets it true, so resend taps do nothing until the countdown ends.
     */
    public boolean canResend;
    public RemoteRepository apiService;
    /**
     * Shown by onClick before each request and dismissed by the request callbacks.
     */
    public ProgressDialog progressDialog;
    /**
     * Stays null until the first onResume, which is how onResume detects the first resume.
     * onDestroy cancels it so that ticks stop updating views after the screen is gone.
     */
    private CountDownTimer resendTimer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recover_password_otp_input);
        // Must run before the PreferenceHelper.getInstance() calls below and in the other methods,
        // because they all read from the initialised instance.
        PreferenceHelper.initializeInstance(this);
        apiService = RemoteRepository.getInstance();
        progressDialog = new ProgressDialog(this, R.color.ulms_theam_blue_colour);
        Window window = this.getWindow();
        // Clearing the translucent flag and setting FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets
        // setStatusBarColor take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Branding JSON, when present, supplies the "topBar" colour for both the status bar and
        // the action bar. A missing key is caught as JSONException, an unparsable colour string as
        // the IllegalArgumentException that Color.parseColor throws.
        if (!PreferenceHelper.getInstance().getString("brandingKeys").isEmpty()) {
            try {
                String brandingJson = String.valueOf(PreferenceHelper.getInstance().getString("brandingKeys"));
                JSONObject brandingKeys = new JSONObject(brandingJson);
                window.setStatusBarColor(Color.parseColor(brandingKeys.getString("topBar")));
                findViewById(R.id.linear_actionbar_recover_password_otp_input).setBackgroundColor(
                        Color.parseColor(brandingKeys.getString("topBar")));
            } catch (JSONException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else {
            // Without branding only the status bar is recoloured, and the action bar keeps the
            // colour from the layout.
            window.setStatusBarColor(ContextCompat.getColor(this, R.color
                    .prelogin_screen_actionbar_colour));
        }
        AppCompatImageView logoImage = (AppCompatImageView) findViewById(R.id
                .img_portal_logo_recover_otp_input);
        // The client logo is stored as a Base64 string and decoded into a bitmap here.
        logoImage.setImageBitmap(new AppUtils().decodeBase64Bitmap(PreferenceHelper.getInstance().getString("clientLogo")));
        // Runs after setContentView so that findViewById inside initViews can resolve the views.
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The countdown starts on the first resume only; a later resume leaves the running one.
        if (resendTimer == null) {
            startResendTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so that no further onTick or onFinish reaches the
        // views.
        if (resendTimer != null) resendTimer.cancel();
        super.onDestroy();
    }

    /**
     * Looks up the views, attaches this activity as the click listener, and fills the info line
     * with the masked, decrypted stored email. If decryption or masking throws, the exception is
     * logged and the info text keeps its layout value.
     */
    public final void initViews() {
        timerText = (TextView) findViewById(R.id.txt_recover_password_otp_timer);
        sentInfoText = (TextView) findViewById(R.id.txt_recover_password_sent_info);
        resendText = (TextView) findViewById(R.id.txt_recover_password_resend_otp);
        verifyButton = (AppCompatButton) findViewById(R.id
                .btn_recover_password_verify_otp);
        otpInput = (AppCompatEditText) findViewById(R.id.edt_recover_password_otp_input);
        resendText.setOnClickListener(this);
        verifyButton.setOnClickListener(this);
        try {
        // The text is the two string resources and the masked address, joined by single spaces.
        sentInfoText.setText(getResources().getString(R.string.we_have_sent_code) + " "
                + getResources().getString(R.string.email_small) + " "
                + maskEmail(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("email"))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        resendText.setOnClickListener(this);
        verifyButton.setOnClickListener(this);
    }

    public void startResendTimer() {
        // 120000 ms total with 1000 ms ticks gives a two-minute window. Every call cancels the
        // previous timer and starts a new one, so each successful resend restarts the window.
        if (resendTimer != null) resendTimer.cancel();
        resendTimer = new CountDownTimer(120000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Seconds come from integer division, so 119500 ms remaining shows 119.
                timerText.setText(getResources().getString(R.string.in) + " " +
                        (millisUntilFinished / 1000) + " " + getResources().getString(R.string.sec));
                canResend = false;
            }

            // When the window closes, the countdown text is cleared, resend is enabled, and the
            // icon and label turn theme blue to look active. A successful sendOtp turns them grey
            // again.
            public void onFinish() {
                timerText.setText("");
                canResend = true;
                AppCompatTextView resendIcon = (AppCompatTextView) findViewById(R.id.txt_recover_password_resend_otp_icon);
                resendIcon.setTextColor(getResources().getColor(R.color.ulms_theam_blue_colour));
                resendText.setTextColor(getResources().getColor(R.color.ulms_theam_blue_colour));
            }
        }.start();
    }

    // Shows up to the first three characters of the local part, then asterisks, then the domain.
    public String maskEmail(String myEmail) {
        String beforeSymbol = (myEmail.split("@")[0]);
        String subString = beforeSymbol.substring(Math.min(3, beforeSymbol.length()));
        String star = "";
        for (int i = 0; i < subString.length(); i++)
            star += "*";
        String prefix = beforeSymbol.substring(0, Math.min(3, beforeSymbol.length()));
        String suffix = star + "@" + (myEmail.split("@")[1]);
        String maskedEmail = prefix + suffix;
        return maskedEmail;
    }

    /**
     * Requests a fresh code. In encrypted mode the email goes under "mobileNumber" together with
     * the client key and a "sendotpcode" marker, and the whole JSON is encrypted and posted
     * through fetchStatus. In plain mode login is called with the key and email. On status "true"
     * both paths store the returned email, language and token key, lock resend, and restart the
     * countdown.
     */
    public void sendOtp(final String clientKey, final String email) {
        if (PreferenceHelper.getInstance().getBoolean("encrypted")) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("mobileNumber", email);
                jsonObject.put("clientkey", clientKey);
                jsonObject.put("sendotpcode", "sendotpcode");
                apiService.fetchStatus(LoginResponse.class, CryptoUtils.encrypt(jsonObject.toString()), new ApiCallback() {
                    @Override
                    public void onResult(Object response, Boolean isSuccess) {
                        try {
                            if (isSuccess) {
                                // The encrypted response is decrypted before parsing. getString
                                // throws JSONException on a missing key, and the catch below turns
                                // that into the generic error dialog.
                                JSONObject otpObject = new JSONObject(CryptoUtils.decrypt(response.toString()));
                                LoginResponse model = new LoginResponse();
                                model.setStatus(otpObject.getString("status"));
                                model.setEmail(otpObject.getString("email"));
                                model.setLanguageId(otpObject.getString("languageId"));
                                model.setLoginOtpTokenKey(otpObject.getString("loginOTPTokenKey"));
                                model.setEmail(otpObject.getString("email"));
                                // Status arrives as a string and is compared without regard to
                                // case, so "TRUE" and "true" both count as success.
                                if (model.getStatus().equalsIgnoreCase("true")) {
                                    progressDialog.dismiss();
                                    // The email is stored encrypted again because each reader of
                                    // this key, such as onClick and the info text below, decrypts
                                    // it.
                                    PreferenceHelper.getInstance().putString2("email", CryptoUtils.encrypt
                                            (model.getEmail()));
                                    PreferenceHelper.getInstance().putString2("languageId", model.getLanguageId());
                                    PreferenceHelper.getInstance().putBoolean2("isMobile", false);
                                    PreferenceHelper.getInstance().putString2("learnerName", model.getFirstName());
                                    // This token is what verifyOtp later sends as
                                    // tokenKeyFromUser, so a resend replaces the token used for
                                    // verification.
                                    PreferenceHelper.getInstance().putString2("loginOTPTokenKey", model.getLoginOtpTokenKey());
                                    // Resend is locked again, and the greyed icon and label mirror
                                    // the blue colours that onFinish applied.
                                    canResend = false;
                                    AppCompatTextView resendIcon = (AppCompatTextView) findViewById(R.id.txt_recover_password_resend_otp_icon);
                                    resendIcon.setTextColor(getResources().getColor(R.color.text_gray_colour));
                                    resendText.setTextColor(getResources().getColor(R.color.text_gray_colour));
                                    startResendTimer();
                                    // The address is read back from preferences, so the info line
                                    // shows the email the server returned rather than the
                                    // argument.
                                    sentInfoText.setText(getResources().getString(R.string.we_have_sent_code) + " " + getResources().getString(R.string.email_small) + " " + maskEmail(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("email"))));
                                } else {
                                    progressDialog.dismiss();
                                    // Shows the server's errorCode. optString returns an empty
                                    // string when the key is absent.
                                    new AppUtils().showMessageDialog(ActivityRecoverPasswordOTPInput.this, otpObject.optString("errorCode"));
                                }
                            } else {
                                progressDialog.dismiss();
                                new AppUtils().showMessageDialog(ActivityRecoverPasswordOTPInput.this, getResources().getString(R.string.something_went_wrong_try_again));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            new AppUtils().showMessageDialog(ActivityRecoverPasswordOTPInput.this, getResources().getString(R.string.something_went_wrong_try_again));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        progressDialog.dismiss();
                        new AppUtils().showMessageDialog(ActivityRecoverPasswordOTPInput.this, getResources().getString(R.string.something_went_wrong_try_again));
                    }
                });
            } catch (Exception e) {
                // Failures while building or encrypting the request are only logged, and in that
                // case no callback runs.
                e.printStackTrace();
            }
        } else {
            // The plain path relies on the repository to deserialise the reply into LoginResponse,
            // so no JSON parsing is done here.
            apiService.login(LoginResponse.class, clientKey, email, new ApiCallback() {
                @Override
                public void onResult(Object response, Boolean isSuccess) {
                    try {
                        if (isSuccess) {
                            LoginResponse model = (LoginResponse) response;
                            if (model.getStatus().equalsIgnoreCase("true")) {
                                progressDialog.dismiss();
                                PreferenceHelper.getInstance().putString2("email", CryptoUtils.encrypt
                                        (model.getEmail()));
                                PreferenceHelper.getInstance().putString2("languageId", model.getLanguageId());
                                PreferenceHelper.getInstance().putBoolean2("isMobile", false);
                                PreferenceHelper.getInstance().putString2("learnerName", model.getFirstName());
                                PreferenceHelper.getInstance().putString2("loginOTPTokenKey", model.getLoginOtpTokenKey());
                                canResend = false;
                                AppCompatTextView resendIcon = (AppCompatTextView) findViewById(R.id.txt_recover_password_resend_otp_icon);
                                resendIcon.setTextColor(getResources().getColor(R.color.text_gray_colour));
                                resendText.setTextColor(getResources().getColor(R.color.text_gray_colour));
                                startResendTimer();
                                sentInfoText.setText(getResources().getString(R.string.we_have_sent_code) + " " + getResources().getString(R.string.email_small) + " " + maskEmail(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("email"))));
                            } else {
                                progressDialog.dismiss();
                                new AppUtils().showMessageDialog(ActivityRecoverPasswordOTPInput.this, model.getErrorCode());
                            }
                        } else {
                            progressDialog.dismiss();
                            new AppUtils().showMessageDialog(ActivityRecoverPasswordOTPInput.this, getResources().getString(R.string.something_went_wrong_try_again));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable t) {
                    progressDialog.dismiss();
                    new AppUtils().showMessageDialog(ActivityRecoverPasswordOTPInput.this, getResources().getString(R.string.something_went_wrong_try_again));
                }
            });
        }
    }

    /**
     * Checks the typed code against the server with code type "FORGOTPWDCODE" and the stored token
     * key. On a valid code it stores the learner and client ids encrypted, marks the user logged
     * in, saves profile and landing values, opens ActivityNewPassword, and calls finish so that
     * Back does not return here. The encrypted path uses validateCode and the plain path uses
     * registerUser.
     */
    public void verifyOtp(final String clientKey, final String email, final String otp) {
        if (PreferenceHelper.getInstance().getBoolean("encrypted")) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("login", email);
                jsonObject.put("clientkey", clientKey);
                jsonObject.put("otpFromUser", otp);
                jsonObject.put("codeType", "FORGOTPWDCODE");
                // Sends back the value last stored under loginOTPTokenKey, for example by a
                // successful sendOtp.
                jsonObject.put("tokenKeyFromUser", PreferenceHelper.getInstance().getString("loginOTPTokenKey"));
                apiService.validateCode(ClientPolicy.class, CryptoUtils.encrypt(jsonObject.toString()), new ApiCallback() {
                    @Override
                    public void onResult(Object response, Boolean isSuccess) {
                        if (isSuccess) {
                            try {
                                // Unlike sendOtp, this path parses the response string directly
                                // without decrypting it first.
                                JSONObject otpObject = new JSONObject(response.toString());
                                ClientPolicy model = new ClientPolicy();
                                // These five keys are read with getString, so a missing one throws
                                // and is reported through the generic error dialog in the catch.
                                model.setOtpValid(otpObject.getString("OTPValid"));
                                model.setLearnerId(otpObject.getString("learnerid"));
                                model.setClientId(otpObject.getString("clientid"));
                                model.setClientKey(otpObject.getString("clientkey"));
                                model.setPhotoPath(otpObject.getString("photopath"));
                                model.setErrorCode(otpObject.optString("errorCode"));
                                // The landing page and landing view keys are optional and default
                                // to an empty string when absent.
                                model.setDefaultLandingPage(otpObject.has("defaultLandingPage") ? otpObject.getString("defaultLandingPage") : "");
                                model.setDefaultLandingView(otpObject.has("defaultLandingView") ? otpObject.getString("defaultLandingView") : "");
                                if (model.getOtpValid().equalsIgnoreCase("true")) {
                                    progressDialog.dismiss();
                                    // The ids are stored encrypted, matching how other values such
                                    // as email and clientkey are read back through
                                    // CryptoUtils.decrypt.
                                    PreferenceHelper.getInstance().putString2("learnerid", CryptoUtils.encrypt(model.getLearnerId()));
                                    PreferenceHelper.getInstance().putString2("clientid", CryptoUtils.encrypt(model.getClientId()));
                                    PreferenceHelper.getInstance().putBoolean2("loggedIn", true);
                                    PreferenceHelper.getInstance().putString2("profilePath", model.getPhotoPath());
                                    PreferenceHelper.getInstance().putString2("defaultLandingPage", model.getDefaultLandingPage());
                                    PreferenceHelper.getInstance().putString2("defaultLandingView", model.getDefaultLandingView());
                                    Intent intent = new Intent(ActivityRecoverPasswordOTPInput.this, ActivityNewPassword.class);
                                    startActivity(intent);
                                    // finish() removes this screen, so the new-password screen
                                    // replaces it instead of stacking on top of it.
                                    finish();
                                } else {
                                    progressDialog.dismiss();
                                    new AppUtils().showMessageDialog(ActivityRecoverPasswordOTPInput.this, model.getErrorCode());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                progressDialog.dismiss();
                                new AppUtils().showMessageDialog(ActivityRecoverPasswordOTPInput.this, getResources().getString(R.string.something_went_wrong_try_again));
                            }
                        } else {
                            progressDialog.dismiss();
                            // Here a literal message is shown, where the other failure branches
                            // use the string resource.
                            new AppUtils().showMessageDialog(ActivityRecoverPasswordOTPInput.this, "Something went wrong!");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        progressDialog.dismiss();
                        new AppUtils().showMessageDialog(ActivityRecoverPasswordOTPInput.this, getResources().getString(R.string.something_went_wrong_try_again));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Same fields as the encrypted request, passed as positional arguments: client key,
            // email, typed code, code type and stored token key.
            apiService.registerUser(ClientPolicy.class, clientKey, email, otp, "FORGOTPWDCODE", PreferenceHelper.getInstance().getString("loginOTPTokenKey"), new ApiCallback() {
                @Override
                public void onResult(Object response, Boolean isSuccess) {
                    try {
                        if (isSuccess) {
                            ClientPolicy model = (ClientPolicy) response;
                            if (model.getOtpValid().equalsIgnoreCase("true")) {
                                progressDialog.dismiss();
                                PreferenceHelper.getInstance().putString2("learnerid", CryptoUtils.encrypt(model.getLearnerId()));
                                PreferenceHelper.getInstance().putString2("clientid", CryptoUtils.encrypt(model.getClientId()));
                                PreferenceHelper.getInstance().putBoolean2("loggedIn", true);
                                PreferenceHelper.getInstance().putString2("profilePath", model.getPhotoPath());
                                PreferenceHelper.getInstance().putString2("defaultLandingPage", model.getDefaultLandingPage());
                                PreferenceHelper.getInstance().putString2("defaultLandingView", model.getDefaultLandingView());

                                // A non-null minimum length is taken to mean that the policy
                                // fields came with the response, and all six are copied into
                                // preferences for the next screen.
                                if(model.getPwdMinLength() != null) {
                                    PreferenceHelper.getInstance().putString2("pwdMinLength", model.getPwdMinLength());
                                    PreferenceHelper.getInstance().putString2("pwdMaxLength", model.getPwdMaxLength());
                                    PreferenceHelper.getInstance().putString2("pwdLetter", model.getPwdLetter());
                                    PreferenceHelper.getInstance().putString2("pwdNumber", model.getPwdNumber());
                                    PreferenceHelper.getInstance().putString2("pwdCapLetter", model.getPwdCapLetter());
                                    PreferenceHelper.getInstance().putString2("pwdSpecialCharacter", model.getPwdSpecialCharacter());
                                } else {
                                    // With no policy, the lengths default to 8 and 20 and the four
                                    // character-class flags are stored as empty strings.
                                    PreferenceHelper.getInstance().putString2("pwdMinLength", "8");
                                    PreferenceHelper.getInstance().putString2("pwdMaxLength", "20");
                                    PreferenceHelper.getInstance().putString2("pwdLetter", "");
                                    PreferenceHelper.getInstance().putString2("pwdNumber", "");
                                    PreferenceHelper.getInstance().putString2("pwdCapLetter", "");
                                    PreferenceHelper.getInstance().putString2("pwdSpecialCharacter", "");
                                }
                                Intent intent = new Intent(ActivityRecoverPasswordOTPInput.this, ActivityNewPassword.class);
                                startActivity(intent);
                                finish();
                            } else {
                                progressDialog.dismiss();
                                new AppUtils().showMessageDialog(ActivityRecoverPasswordOTPInput.this, model.getErrorCode());
                            }
                        } else {
                            progressDialog.dismiss();
                            new AppUtils().showMessageDialog(ActivityRecoverPasswordOTPInput.this, getResources().getString(R.string.something_went_wrong_try_again));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable t) {
                    progressDialog.dismiss();
                    new AppUtils().showMessageDialog(ActivityRecoverPasswordOTPInput.this, getResources().getString(R.string.something_went_wrong_try_again));
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Taps are dispatched by view id: the verify button checks the code, and the resend label
        // asks for a new one.
        int id = v.getId();
        if (id == R.id.btn_recover_password_verify_otp) {
            // Only exactly four characters after trimming start verification. " 1234 " trims to
            // "1234" and is sent, while "123" or "12345" is ignored with no message.
            if (otpInput.getText().toString().trim().length() == 4) {
                // The dialog is shown before the request, and every callback branch of verifyOtp
                // that reaches the UI dismisses it.
                progressDialog.show();
                try {
                    // The client key and email are kept encrypted in preferences and decrypted
                    // here. If decryption throws, the exception is only logged.
                    verifyOtp(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientkey")), CryptoUtils.decrypt(PreferenceHelper.getInstance().getString(
                            "email")), otpInput.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (id == R.id.txt_recover_password_resend_otp) {
            // Resend taps are ignored until the countdown's onFinish has set canResend.
            if (canResend) {
                progressDialog.show();
                try {
                    sendOtp(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientkey")), CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("email")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
