/*
 * Runs a username/password login screen and turns the server's answer into stored session data and
 * the next screen. onCreate and initViews read branding, logo and SSO settings from
 * PreferenceHelper to style the screen and choose which links to show. A login tap validates the
 * two fields, then hands the credentials to UsernamePasswordViewModel, either as one
 * CryptoUtils.encrypt'd JSON string or as separate arguments, depending on the stored "encrypted"
 * flag. Each result the view model publishes goes to processLoginResult. A successful login saves
 * the learner's details into preferences, then either opens ActivityHome or, when two-factor is
 * "on", requests an OTP whose result leads to VerificationCodeActivity. The progress dialog is
 * shown before each request and dismissed when a status 0 or status 2 result with an OTP payload
 * is handled.
 */
package com.quabenix.fablearning.login.usernamepasswordactivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quabenix.fablearning.ActivityHome;
import com.quabenix.fablearning.R;
import com.quabenix.fablearning.forgotpassword.recoverbylink.ActivityRecoverPasswordByLink;
import com.quabenix.fablearning.login.loginwithotp.LoginUsernameActivity;
import com.quabenix.fablearning.login.loginwithotp.VerificationCodeActivity;
import com.quabenix.fablearning.login.loginwithqrcode.QRCodeScannerActivity;

import app.download.ProgressDialog;

import model.LearnerProfile;
import model.LoginResponse;

import crypto.CryptoUtils;

import app.util.AppUtils;
import app.util.PreferenceHelper;
import app.util.UserSession;

import java.io.InputStream;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One listener serves every tappable view bound in initViews; onClick tells them apart by view id.
 * nonSsoLoginText is bound but gets no listener, so it only shows or hides.
 */
public class UsernamePasswordActivity extends AppCompatActivity implements  View.OnClickListener {

    public AppCompatTextView forgotPasswordText, goToOtpText, scanQrText, ssoLoginText, nonSsoLoginText;
    public AppCompatButton loginButton;
    public TextInputEditText usernameEdit, passwordEdit;
    public ProgressDialog progressHelper;
    public AppCompatImageView logoImage;
    public final  String placeholderKey =  "";
    public final  String placeholderValue =  "";

    /**
     * Obtained in onCreate through ViewModelProvider scoped to this activity, so it outlives
     * configuration changes; requests go in through its methods and come back through the observer
     * registered there.
     */
    public UsernamePasswordViewModel viewModel;

    /**
     * Called by the onCreate observer for each non-null result. Status 0 carries either a parsed
     * LearnerProfile or, in its message, raw JSON text of the login response; status 2 carries the
     * OTP response. Any other status matches no branch and does nothing, so the progress dialog is
     * left as it is.
     */
    public final void processLoginResult(@NonNull UsernamePasswordViewModel.LoginResult result) {
        LearnerProfile user = result.getUser();
        LoginResponse otp = result.getOtp();
        String errorText = result.getMessage();
        int status = result.getStatus();

        // 0: result of the username/password login
        if (status == 0) {
            // A null message means the view model already built the LearnerProfile; a non-null
            // message is handled further down as the response JSON.
            if (errorText == null) {
                try {
                    // Only a status of "true", in any letter case, counts as success; any other
                    // value shows the server's errorCode. A null user or status throws, and the
                    // catch below only dismisses the dialog, with no message to the user.
                    if (user.getStatus().equalsIgnoreCase("true")) {
                        PreferenceHelper.getInstance().putBoolean2("loggedIn", true);
                        // The client id, email and learner id go through CryptoUtils.encrypt
                        // before storage; the remaining fields are stored as received. The learner
                        // id and lrnStatus are trimmed, so surrounding spaces from the server
                        // never reach preferences.
                        PreferenceHelper.getInstance().putString2("clientid", CryptoUtils.encrypt(user.getClientId()));
                        PreferenceHelper.getInstance().putString2("email", CryptoUtils.encrypt(user.getEmail()));
                        PreferenceHelper.getInstance().putString2("learnerid", CryptoUtils.encrypt(user.getLearnerId().trim()));
                        PreferenceHelper.getInstance().putString2("languageId", user.getLanguageId());
                        PreferenceHelper.getInstance().putString2("accountType", user.getAccountType());
                        PreferenceHelper.getInstance().putString2("lrnStatus", user.getLrnStatus().trim());
                        // Joins the stored base url and photo path with one slash: a base of "B"
                        // and a photo path of "img/a.png" give "B/img/a.png".
                        PreferenceHelper.getInstance().putString2("profilePath", PreferenceHelper.getInstance().getString("baseurl") + "/" + user.getPhotoPath());
                        UserSession.getInstance().setPhotoPath(user.getPhotoPath());
                        // Landing page and view are written only when a page is given, so an empty
                        // page leaves any earlier stored values in place instead of clearing them.
                        if ((user.getDefaultLandingPage() != null) && (!user.getDefaultLandingPage().isEmpty())) {
                            PreferenceHelper.getInstance().putString2("defaultLandingPage", user.getDefaultLandingPage());
                            PreferenceHelper.getInstance().putString2("defaultLandingView", user.getDefaultLandingView());
                        }
                        // These three keys are always rewritten, with fallbacks for absent values:
                        // mobileNumber becomes "", twoFactorEnabled "off", smsModule "false".
                        if ((user.getMobileNumber() != null) && (!user.getMobileNumber().isEmpty())) {
                            PreferenceHelper.getInstance().putString2("mobileNumber", user.getMobileNumber());
                        } else {
                            PreferenceHelper.getInstance().putString2("mobileNumber", "");
                        }
                        if ((user.getTwoFactorEnabled() != null) && (!user.getTwoFactorEnabled().isEmpty())) {
                            PreferenceHelper.getInstance().putString2("twoFactorEnabled", user.getTwoFactorEnabled());
                        } else {
                            PreferenceHelper.getInstance().putString2("twoFactorEnabled", "off");
                        }
                        if ((user.getSmsModule() != null) && (!user.getSmsModule().isEmpty())) {
                            PreferenceHelper.getInstance().putString2("smsModule", user.getSmsModule());
                        } else {
                            PreferenceHelper.getInstance().putString2("smsModule", "false");
                        }
                        // Rereads languageId from preferences, where it was stored just above. A
                        // non-numeric value makes parseInt throw, and the catch then stops the
                        // flow before any navigation.
                        new AppUtils().setAppLanguage(this, this, Integer.parseInt(PreferenceHelper.getInstance().getString("languageId")));
                        progressHelper.dismiss();
                        // Two-factor applies only for "on", in any case. The mobile number goes
                        // with the OTP request only when smsModule is "true"; otherwise an empty
                        // string is sent. The null-tolerant equalsIgnoreCase form keeps a null
                        // smsModule from throwing.
                        if ((user.getTwoFactorEnabled() != null) && (user.getTwoFactorEnabled().equalsIgnoreCase("on"))) {
                            String mobile = "";
                            if ("true".equalsIgnoreCase(user.getSmsModule())) {
                                mobile = user.getMobileNumber();
                            }
                            // The dialog dismissed just above is shown again because a second
                            // request, the OTP request, is now pending; its status 2 result
                            // dismisses it.
                            progressHelper.show();
                            // The client key is stored encrypted and is decrypted before sending,
                            // while the email passed is the plain value from the profile, not the
                            // encrypted preference.
                            viewModel.requestOtp(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientkey")), user.getEmail(), mobile);
                        } else {
                            // finish removes the login screen, so Back from ActivityHome does not
                            // return to it.
                            startActivity(new Intent(this, ActivityHome.class));
                            finish();
                        }
                    } else {
                        progressHelper.dismiss();
                        new AppUtils().showTitledDialog(this, getResources().getString(R.string.error), user.getErrorCode());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressHelper.dismiss();
                }
            } else {
                 // Here the message is taken as the JSON body of the login response and parsed
                 // into a LearnerProfile, which then goes through the same preference writes and
                 // branching as the branch above.
                 String errorCode = errorText;
                try {
                    // Text that is not a JSON object throws JSONException; the catch below then
                    // only dismisses the dialog.
                    JSONObject loginJSONData = new JSONObject(errorCode);
                    Log.d("test", "Data of Enc Login url 1==== ");
                    LearnerProfile parsedUser = new LearnerProfile();
                    // getString throws when "status" is absent, so a response without it ends in
                    // the catch with no dialog.
                    if (loginJSONData.getString("status").equalsIgnoreCase("true")) {
                        parsedUser.setStatus(loginJSONData.getString("status"));
                        // These ten keys are required: getString throws on any missing one, and
                        // the whole login is dropped through the catch.
                        parsedUser.setLearnerId(loginJSONData.getString("learnerid"));
                        parsedUser.setFirstName(loginJSONData.getString("firstname"));
                        parsedUser.setLastName(loginJSONData.getString("lastname"));
                        parsedUser.setEmail(loginJSONData.getString("email"));
                        parsedUser.setPhotoPath(loginJSONData.getString("photopath"));
                        parsedUser.setClientId(loginJSONData.getString("clientid"));
                        parsedUser.setLanguageId(loginJSONData.getString("languageId"));
                        parsedUser.setAccountType(loginJSONData.getString("accountType"));
                        parsedUser.setLrnStatus(loginJSONData.getString("lrnStatus"));
                        // Only defaultLandingView's presence is tested; when it is present,
                        // defaultLandingPage is read with getString as well, so it must then exist
                        // too.
                        if (loginJSONData.has("defaultLandingView")) {
                            parsedUser.setDefaultLandingView(loginJSONData.getString("defaultLandingView"));
                            parsedUser.setDefaultLandingPage(loginJSONData.getString("defaultLandingPage"));
                        } else {
                            parsedUser.setDefaultLandingView("");
                            parsedUser.setDefaultLandingPage("");
                        }
                        // Optional keys default to empty strings. The preference writes below then
                        // turn an empty twoFactorEnabled into "off" and an empty smsModule into
                        // "false".
                        if (loginJSONData.has("errorCode")) {
                            parsedUser.setErrorCode(loginJSONData.getString("errorCode"));
                        } else {
                            parsedUser.setErrorCode("");
                        }
                        if (loginJSONData.has("mobileNumber")) {
                            parsedUser.setMobileNumber(loginJSONData.getString("mobileNumber"));
                        } else {
                            parsedUser.setMobileNumber("");
                        }
                        if (loginJSONData.has("twoFactorEnabled")) {
                            parsedUser.setTwoFactorEnabled(loginJSONData.getString("twoFactorEnabled"));
                        } else {
                            parsedUser.setTwoFactorEnabled("");
                        }
                        if (loginJSONData.has("smsModule")) {
                            parsedUser.setSmsModule(loginJSONData.getString("smsModule"));
                        } else {
                            parsedUser.setSmsModule("");
                        }
                        if (parsedUser.getStatus().equalsIgnoreCase("true")) {
                            // Mirrors the writes of the first branch, so both response forms leave
                            // the same preference keys, with the same encryption and fallbacks.
                            PreferenceHelper.getInstance().putBoolean2("loggedIn", true);
                            PreferenceHelper.getInstance().putString2("clientid", CryptoUtils.encrypt(parsedUser.getClientId()));
                            PreferenceHelper.getInstance().putString2("email", CryptoUtils.encrypt(parsedUser.getEmail()));
                            PreferenceHelper.getInstance().putString2("learnerid", CryptoUtils.encrypt(parsedUser.getLearnerId().trim()));
                            PreferenceHelper.getInstance().putString2("languageId", parsedUser.getLanguageId());
                            PreferenceHelper.getInstance().putString2("accountType", parsedUser.getAccountType());
                            PreferenceHelper.getInstance().putString2("lrnStatus", parsedUser.getLrnStatus().trim());
                            PreferenceHelper.getInstance().putString2("profilePath", PreferenceHelper.getInstance().getString("baseurl") + "/" + parsedUser.getPhotoPath());
                            UserSession.getInstance().setPhotoPath(parsedUser.getPhotoPath());
                            if ((parsedUser.getDefaultLandingPage() != null) && (!parsedUser.getDefaultLandingPage().isEmpty())) {
                                PreferenceHelper.getInstance().putString2("defaultLandingPage", parsedUser.getDefaultLandingPage());
                                PreferenceHelper.getInstance().putString2("defaultLandingView", parsedUser.getDefaultLandingView());
                            }
                            if ((parsedUser.getMobileNumber() != null) && (!parsedUser.getMobileNumber().isEmpty())) {
                                PreferenceHelper.getInstance().putString2("mobileNumber", parsedUser.getMobileNumber());
                            } else {
                                PreferenceHelper.getInstance().putString2("mobileNumber", "");
                            }
                            if ((parsedUser.getTwoFactorEnabled() != null) && (!parsedUser.getTwoFactorEnabled().isEmpty())) {
                                PreferenceHelper.getInstance().putString2("twoFactorEnabled", parsedUser.getTwoFactorEnabled());
                            } else {
                                PreferenceHelper.getInstance().putString2("twoFactorEnabled", "off");
                            }
                            if ((parsedUser.getSmsModule() != null) && (!parsedUser.getSmsModule().isEmpty())) {
                                PreferenceHelper.getInstance().putString2("smsModule", parsedUser.getSmsModule());
                            } else {
                                PreferenceHelper.getInstance().putString2("smsModule", "false");
                            }
                            new AppUtils().setAppLanguage(this, this, Integer.parseInt(PreferenceHelper.getInstance().getString("languageId")));
                            progressHelper.dismiss();
                            if ((parsedUser.getTwoFactorEnabled() != null) && (parsedUser.getTwoFactorEnabled().equalsIgnoreCase("on"))) {
                                String mobile = "";
                                // smsModule is never null here, since the parsing above sets it to
                                // the response value or "".
                                if (parsedUser.getSmsModule().equalsIgnoreCase("true")) {
                                    mobile = parsedUser.getMobileNumber();
                                }
                                progressHelper.show();
                                viewModel.requestOtp(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientkey")), parsedUser.getEmail(), mobile);
                            } else {
                                startActivity(new Intent(this, ActivityHome.class));
                                finish();
                            }
                        } else {
                            progressHelper.dismiss();
                            new AppUtils().showTitledDialog(this, getResources().getString(R.string.error), parsedUser.getErrorCode());
                        }
                    } else {
                        progressHelper.dismiss();
                        // A non-"true" status shows the response's errorCode. When that key is
                        // missing, getString throws and the catch dismisses the dialog without a
                        // message.
                        new AppUtils().showTitledDialog(this, getResources().getString(R.string.error), loginJSONData.getString("errorCode"));
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    progressHelper.dismiss();
                }
            }
        // 2: result of the OTP request made for two-factor login
        } else if (status == 2) {
            // With no OTP payload nothing happens, so the dialog shown before the OTP request
            // stays up.
            if (otp != null) {
                try {
                    if (otp.getStatus().equalsIgnoreCase("true")) {
                        progressHelper.dismiss();
                        // Overwrites the email stored by the login step with the one from the OTP
                        // response, encrypted the same way, and replaces languageId as well.
                        PreferenceHelper.getInstance().putString2("email", CryptoUtils.encrypt(otp.getEmail()));
                        PreferenceHelper.getInstance().putString2("languageId", otp.getLanguageId());
                        PreferenceHelper.getInstance().putBoolean2("isMobile", false);
                        // First name and OTP token key are written only when non-empty, so an
                        // empty value keeps whatever was stored before.
                        if ((otp.getFirstName() != null) && (!otp.getFirstName().isEmpty())) {
                            PreferenceHelper.getInstance().putString2("learnerName", otp.getFirstName());
                        }
                        if ((otp.getLoginOtpTokenKey() != null) && (!otp.getLoginOtpTokenKey().isEmpty())) {
                            PreferenceHelper.getInstance().putString2("loginOTPTokenKey", otp.getLoginOtpTokenKey());
                        }
                        // The OTP screen replaces this one, so Back from it does not return here.
                        startActivity(new Intent(this, VerificationCodeActivity.class));
                        finish();
                    } else {
                        progressHelper.dismiss();
                        new AppUtils().showTitledDialog(this, getResources().getString(R.string.error), otp.getErrorCode());
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                    progressHelper.dismiss();
                }
            }
        }
    }

    @Override
    @SuppressLint("ResourceType")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // PreferenceHelper is initialised before any getInstance call below, and the view model
        // and progress dialog are created before the observer can deliver a result that uses them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_username_password);
        PreferenceHelper.initializeInstance2(this);
        progressHelper = new ProgressDialog(this, R.color.ulms_theam_blue_colour);
        viewModel = new ViewModelProvider(this).get(UsernamePasswordViewModel.class);
        // The observer is bound to this activity's lifecycle, so results arrive on the main thread
        // and stop after destruction. Null values are skipped so processLoginResult always gets a
        // result.
        viewModel.getResult().observe(this, new Observer<UsernamePasswordViewModel.LoginResult>() {
            @Override
            public void onChanged(@Nullable UsernamePasswordViewModel.LoginResult result) {
                if (result != null) {
                    processLoginResult(result);
                }
            }
        });
        Window window = getWindow();
        // Clearing the translucent flag and adding system-bar backgrounds lets setStatusBarColor
        // take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // With no branding stored, the default colour is used. Otherwise "topBar" is parsed by
        // Color.parseColor, for example "#1A2B3C". A missing key or unparsable colour is caught,
        // leaving the default status bar and action bar colours.
        if (PreferenceHelper.getInstance().getString("brandingKeys").isEmpty()) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.prelogin_screen_actionbar_colour));
        } else {
            try {
                JSONObject brandingInfo = new JSONObject(String.valueOf(PreferenceHelper.getInstance().getString("brandingKeys")));
                window.setStatusBarColor(Color.parseColor(brandingInfo.getString("topBar")));
                findViewById(R.id.linear_actionbar_username_password).setBackgroundColor(Color.parseColor(brandingInfo.getString("topBar")));
            } catch (JSONException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        // Runs after setContentView so every findViewById inside it can find its view in the
        // inflated layout.
        initViews();
    }

    /**
     * Binds the views and listeners, starts the logo download, and picks SSO or non-SSO text. It
     * also sets up edit watchers and blocks the text-selection menus on both fields.
     */
    public final void initViews() {
        forgotPasswordText = findViewById(R.id.txt_forgot_password);
        goToOtpText = findViewById(R.id.txt_go_to_otp);
        scanQrText = findViewById(R.id.txt_go_to_scan_qr);
        ssoLoginText = findViewById(R.id.txt_sso_login);
        nonSsoLoginText = findViewById(R.id.txt_nonsso_login);
        loginButton = findViewById(R.id.btn_login_with_username_password);
        usernameEdit = findViewById(R.id.edt_login_username);
        passwordEdit = findViewById(R.id.edt_login_password);
        logoImage = findViewById(R.id.img_portal_logo);
        forgotPasswordText.setOnClickListener(this);
        goToOtpText.setOnClickListener(this);
        scanQrText.setOnClickListener(this);
        ssoLoginText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        String brandingInfo = PreferenceHelper.getInstance().getString("brandingKeys");
        try {
            JSONObject jsonObject = new JSONObject(String.valueOf(brandingInfo));
            // Base url and clientLogo are joined with nothing in between, unlike profilePath, so
            // any separator must come from one of the two values. Empty or bad brandingKeys makes
            // the JSONObject constructor throw, and no logo is loaded.
            String imageUrl = PreferenceHelper.getInstance().getString("baseurl")
                    + jsonObject.getString("clientLogo");
            new ImageLoadTask(logoImage).execute(imageUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The SSO link appears only when an SSO url is stored and ssoenabled is not "false";
        // exactly one of the two texts is visible.
        if (((PreferenceHelper.getInstance().getString("ssourl").isEmpty())) || (PreferenceHelper.getInstance().getString("ssoenabled").equalsIgnoreCase("false"))) {
            ssoLoginText.setVisibility(View.GONE);
            nonSsoLoginText.setVisibility(View.VISIBLE);
        } else {
            ssoLoginText.setVisibility(View.VISIBLE);
            nonSsoLoginText.setVisibility(View.GONE);
        }
        // Undoes the error state validateInputs sets on the password field: on each edit the
        // visibility toggle returns and the error display is cleared.
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                ((TextInputLayout) findViewById(R.id.txt_input_login_password)).setPasswordVisibilityToggleEnabled(true);
                ((TextInputLayout) findViewById(R.id.txt_input_login_password)).setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                ((TextInputLayout) findViewById(R.id.txt_input_login_password)).setPasswordVisibilityToggleEnabled(true);
                ((TextInputLayout) findViewById(R.id.txt_input_login_password)).setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Returning false from onCreateActionMode stops the selection action mode from starting,
        // so no copy, cut or paste menu appears for this field.
        usernameEdit.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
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
        // Same blocking for the password field's selection menu.
        passwordEdit.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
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
    }

    /**
     * Every navigation branch finishes this activity after starting the next, so that screen
     * replaces this one.
     */
    @Override
    public void onClick(View v) {
        Intent back;
        switch (v.getId()) {
            case R.id.txt_forgot_password:
                back = new Intent(UsernamePasswordActivity.this, ActivityRecoverPasswordByLink.class);
                startActivity(back);
                finish();
                break;
            case R.id.txt_go_to_otp:
                back = new Intent(UsernamePasswordActivity.this, LoginUsernameActivity.class);
                startActivity(back);
                finish();
                break;
            case R.id.txt_go_to_scan_qr:
                back = new Intent(UsernamePasswordActivity.this, QRCodeScannerActivity.class);
                startActivity(back);
                finish();
                break;
            case R.id.txt_sso_login:
                // Records the SSO choice in preferences and goes straight to ActivityHome without
                // sending credentials.
                PreferenceHelper.getInstance().putBoolean2("ssoclicked", true);
                back = new Intent(UsernamePasswordActivity.this, ActivityHome.class);
                startActivity(back);
                finish();
                break;
            case R.id.btn_login_with_username_password:
                // When validation fails, the field error styling is the only feedback; no request
                // is made and the dialog is not shown.
                if (validateInputs()) {
                    progressHelper.show();
                    // The stored "encrypted" flag picks the request form: true sends one encrypted
                    // JSON string with clientkey, login and password; false sends three separate
                    // arguments to signIn.
                    final boolean isEncrypted =  PreferenceHelper.getInstance().getBoolean("encrypted");
                    try {
                        if (isEncrypted) {
                            JSONObject loginObj = new JSONObject();
                            loginObj.put("clientkey", CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientkey")));
                            // Both inputs are trimmed before sending, so "  bob " is sent as
                            // "bob"; the same trimming is used on the signIn path.
                            loginObj.put("login", usernameEdit.getText().toString().trim());
                            loginObj.put("password", passwordEdit.getText().toString().trim());
                            viewModel.loginWithUrl(CryptoUtils.encrypt(loginObj.toString()));
                        } else {
                            viewModel.signIn(usernameEdit.getText().toString().trim(), passwordEdit.getText().toString().trim(),
                                    CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientkey")));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns false when either field is empty, with separate cases for both empty, only username
     * empty and only password empty. Each case sets the "Mandatory field" hint, the error
     * background and the error icon on the empty fields only. When both fields are filled it
     * returns true and resets none of that styling.
     */
    public boolean validateInputs() {
        boolean canLogin = true;
        if ((usernameEdit.getText().toString().isEmpty()) && (passwordEdit.getText().toString().isEmpty())) {
            usernameEdit.setHint("Mandatory field");
            passwordEdit.setHint("Mandatory field");
            usernameEdit.setBackground(getResources().getDrawable(R.drawable.baseline_background_error));
            passwordEdit.setBackground(getResources().getDrawable(R.drawable.baseline_background_error));
            ((TextInputLayout) findViewById(R.id.txt_input_login_username)).setErrorEnabled(true);
            ((TextInputLayout) findViewById(R.id.txt_input_login_username)).setErrorIconDrawable(getResources().getDrawable(R.drawable.edttext_error_icon));
            ((TextInputLayout) findViewById(R.id.txt_input_login_password)).setPasswordVisibilityToggleEnabled(false);
            ((TextInputLayout) findViewById(R.id.txt_input_login_password)).setErrorEnabled(true);
            ((TextInputLayout) findViewById(R.id.txt_input_login_password)).setErrorIconDrawable(getResources().getDrawable(R.drawable.edttext_error_icon));
            canLogin = false;
        } else if ((usernameEdit.getText().toString().isEmpty()) && (!passwordEdit.getText().toString().isEmpty())) {
            usernameEdit.setHint("Mandatory field");
            usernameEdit.setBackground(getResources().getDrawable(R.drawable.baseline_background_error));
            ((TextInputLayout) findViewById(R.id.txt_input_login_username)).setErrorEnabled(true);
            ((TextInputLayout) findViewById(R.id.txt_input_login_username)).setErrorIconDrawable(getResources().getDrawable(R.drawable.edttext_error_icon));
            canLogin = false;
        } else if ((!usernameEdit.getText().toString().isEmpty()) && (passwordEdit.getText().toString().isEmpty())) {
            passwordEdit.setHint("Mandatory field");
            passwordEdit.setBackground(getResources().getDrawable(R.drawable.baseline_background_error));
            ((TextInputLayout) findViewById(R.id.txt_input_login_password)).setPasswordVisibilityToggleEnabled(false);
            ((TextInputLayout) findViewById(R.id.txt_input_login_password)).setErrorEnabled(true);
            ((TextInputLayout) findViewById(R.id.txt_input_login_password)).setErrorIconDrawable(getResources().getDrawable(R.drawable.edttext_error_icon));
            canLogin = false;
        }
        return canLogin;
    }

    /**
     * Inner AsyncTask, so it holds its activity: doInBackground fetches and decodes the image off
     * the main thread, and onPostExecute applies it on the main thread.
     */
    public class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

        public AppCompatImageView imageView;

        public ImageLoadTask(AppCompatImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public Bitmap doInBackground(String... params) {
            // Only the first url passed to execute is used.
            String url = params[0];
            Bitmap bitmap = null;
            try {
                URL imageUrl = new URL(url);
                // The stream closes even when decoding throws. decodeStream returns null for data
                // it cannot decode, and any exception is logged, so the task can finish with a
                // null bitmap.
                try (InputStream in = imageUrl.openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }

            } catch (Exception e) {
                Log.e("test", "Error bitrmap : " + e.getMessage());
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap result) {
            // The downloaded bitmap is shown and also stored in preferences under "clientLogo"
            // after AppUtils.encodeBitmap, replacing any earlier stored logo on each load.
            imageView.setImageBitmap(result);
            PreferenceHelper.getInstance().putString2("clientLogo", new AppUtils().encodeBitmap(result));
        }
    }
}
