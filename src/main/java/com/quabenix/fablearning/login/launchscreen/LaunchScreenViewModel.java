/*
 * Runs the launch screen's login lookups and reports every outcome to observers through a single
 * LiveData of LaunchResult. verifyLearner looks up the school, stores its settings in preferences,
 * then calls fetchClientConfig. fetchClientConfig reads the stored "encrypted" flag and either
 * exchanges an encrypted JSON body or receives a ready SsoConfig; both paths store the same four
 * preference keys before posting. submitCredentials sends a separate request and returns the
 * decrypted reply in the result's message. Every callback posts with setValue, which LiveData only
 * accepts on the main thread, so the repository must deliver callbacks there.
 */
package com.quabenix.fablearning.login.launchscreen;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.api.RemoteRepository;

import app.util.AppUtils;
import app.util.PreferenceHelper;

import crypto.CryptoUtils;

import callback.ApiCallback;

import app.sso.LoginResponse;
import app.sso.SsoConfig;

import org.json.JSONObject;

public class LaunchScreenViewModel extends ViewModel {
    public AppUtils utils = new AppUtils();
    /**
     * Only submitCredentials' result sets this to true, and only its error or verifyLearner's
     * error sets it to false. Both methods return whatever value the field holds at the moment
     * they return, because the requests they start finish later through callbacks.
     */
    public Boolean loginSuccess = false;

    // ViewModel internal state
    public final MutableLiveData<LaunchResult> stateLiveData = new MutableLiveData<>();

    // Public API for Activity to observe
    public LiveData<LaunchResult> getState() {
        return stateLiveData;
    }


    // === Internal Result wrapper ===
    public class LaunchResult {
        public static final int STATUS_OK = 0;
        public static final int STATUS_OTHER = 1;
        public static final int STATUS_PENDING = 2;
        public static final int STATUS_ERROR = 3;

        public final int status;
        public final LoginResponse loginResponse;
        public final SsoConfig clientConfig;
        public final String message;

        public LaunchResult(int status, SsoConfig clientConfig, LoginResponse loginResponse, String message) {
            this.status = status;
            this.loginResponse = loginResponse;
            this.clientConfig = clientConfig;
            this.message = message;
        }

        public LoginResponse getLoginResponse() { return loginResponse; }

        public int getStatus() { return status; }

        public String getMessage() { return message; }

        public SsoConfig getClientConfig() {
            return clientConfig;
        }
    }


    /**
     * Both the encrypted and plain paths post STATUS_OK only when twoFactorEnabled equals "true",
     * ignoring case. Any other value posts STATUS_ERROR, but the config is still attached in that
     * case, so observers can read the SSO and branding values either way.
     */
    public void fetchClientConfig(String clientKey, String eMail) {
        if (PreferenceHelper.getInstance().getBoolean("encrypted")) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("clientkey", clientKey);            //clientKey
                jsonObject.put("learnerid", eMail);  //email
                jsonObject.put("sessionID", "");
                // The body is encrypted before the call, so a failure in put or encrypt goes to
                // the outer catch, which only prints it, and no result is posted.
                RemoteRepository.getInstance().fetchBrandingCode(SsoConfig.class, CryptoUtils.encrypt(jsonObject.toString()), new ApiCallback() {
                    @Override
                    public void onResult(Object result, Boolean success) {
                        try {
                            if (success) {
                                // The reply body is also encrypted and must be decrypted to a JSON
                                // string before any field can be read.
                                JSONObject jsonObject = new JSONObject(CryptoUtils.decrypt(result.toString()));
                                SsoConfig ssoConfig = new SsoConfig();
                                // ssourl and ssoenabled are handled as a pair: ssoenabled is read
                                // only when ssourl is present, and both fall back to empty strings
                                // when it is missing.
                                if (jsonObject.has("ssourl")) {
                                    ssoConfig.setSsoUrl(jsonObject.getString("ssourl"));
                                    ssoConfig.setSsoEnabled(jsonObject.getString("ssoenabled"));
                                } else {
                                    ssoConfig.setSsoUrl("");
                                    ssoConfig.setSsoEnabled("");
                                }
                                // When twoFactorEnabled is missing it defaults to "off", which the
                                // check below sends to STATUS_ERROR.
                                if (jsonObject.has("twoFactorEnabled"))
                                    ssoConfig.setTwoFactorEnabled(jsonObject.getString("twoFactorEnabled"));
                                else
                                    ssoConfig.setTwoFactorEnabled("off");
                                // clientid and branding are required here. If either is missing,
                                // getString throws JSONException, the catch only prints it, and
                                // observers receive no result at all.
                                ssoConfig.setClientId(jsonObject.getString("clientid"));
                                ssoConfig.setBrandingKeys(jsonObject.getString("branding"));
                                PreferenceHelper.getInstance().putString2("ssourl", ssoConfig.getSsoUrl());
                                PreferenceHelper.getInstance().putString2("ssoenabled", ssoConfig.getSsoEnabled());
                                // Only the client id is stored encrypted; the SSO URL, the SSO
                                // flag and the branding JSON are stored as received.
                                PreferenceHelper.getInstance().putString2("clientid", CryptoUtils.encrypt(ssoConfig.getClientId()));
                                PreferenceHelper.getInstance().putString2("brandingKeys", ssoConfig.getBrandingKeys());
                                // For example, "TRUE" posts STATUS_OK, while "off" or "false"
                                // posts STATUS_ERROR with the same ssoConfig attached.
                                if(ssoConfig.getTwoFactorEnabled().equalsIgnoreCase("true")){
                                    stateLiveData.setValue(new LaunchResult(LaunchResult.STATUS_OK, ssoConfig, null, null));
                                }
                                else {
                                    stateLiveData.setValue(new LaunchResult(LaunchResult.STATUS_ERROR, ssoConfig, null,null));
                                }

                            } else {
                                stateLiveData.setValue(new LaunchResult(LaunchResult.STATUS_ERROR, null, null, null));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        stateLiveData.setValue(new LaunchResult(LaunchResult.STATUS_ERROR, null, null, null));
                    }
                });
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        } else {
            // On the plain path the repository deserializes the reply into SsoConfig, so its
            // values are used exactly as parsed and no defaults are filled in.
            RemoteRepository.getInstance().checkUserStatus(SsoConfig.class, clientKey, eMail, new ApiCallback() {
                @Override
                public void onError(Throwable t) {
                    stateLiveData.setValue(new LaunchResult(LaunchResult.STATUS_ERROR, null, null,null));
                }

                @Override
                public void onResult(Object result, Boolean success) {
                    try {
                        if (success) {
                            // The result is cast directly. A successful result of any other type
                            // throws ClassCastException, which the catch below only prints, so
                            // nothing is posted.
                            SsoConfig ssoConfig = (SsoConfig) result;
                            PreferenceHelper.getInstance().putString2("ssourl", ssoConfig.getSsoUrl());
                            PreferenceHelper.getInstance().putString2("ssoenabled", ssoConfig.getSsoEnabled());
                            PreferenceHelper.getInstance().putString2("clientid", CryptoUtils.encrypt(ssoConfig.getClientId()));
                            PreferenceHelper.getInstance().putString2("brandingKeys", ssoConfig.getBrandingKeys());
                            if(ssoConfig.getTwoFactorEnabled().equalsIgnoreCase("true")){
                                stateLiveData.setValue(new LaunchResult(LaunchResult.STATUS_OK, (SsoConfig) result,null,null));
                            }
                            else {
                                stateLiveData.setValue(new LaunchResult(LaunchResult.STATUS_ERROR, ((SsoConfig) result), null,null));
                            }
                        } else {
                            stateLiveData.setValue(new LaunchResult(LaunchResult.STATUS_ERROR, null, null,null));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    /**
     * Posts STATUS_OK whenever onResult is called, whatever the success flag says, and puts the
     * decrypted reply text in message. The double cast is an unchecked conversion that lets
     * LoginResponse.class pass where the repository expects Class<String>.
     */
    public boolean submitCredentials(JSONObject jsonObject, String url) {

        RemoteRepository.getInstance().uploadEncryptedUrl((Class<String>) (Class) LoginResponse.class, jsonObject,url, new ApiCallback() {
            @Override
            public void onResult(Object result, Boolean success) {
                try {
                    // If decrypt throws, nothing is posted and loginSuccess keeps its previous
                    // value.
                    stateLiveData.setValue(new LaunchResult(LaunchResult.STATUS_OK,null  ,null ,CryptoUtils.decrypt(result.toString())));
                    loginSuccess =true;
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                stateLiveData.setValue(new LaunchResult(LaunchResult.STATUS_ERROR, null,null,null));
                loginSuccess = false;
            }
        });
        return loginSuccess;
    }


    /**
     * Looks up the school by client key and username. On a status of "true" it stores the school
     * settings and chains into fetchClientConfig with an empty email, so observers see that second
     * call's result. Otherwise it posts STATUS_ERROR carrying the LoginResponse.
     */
    public boolean verifyLearner(String clientKey, String username) {
        RemoteRepository.getInstance().fetchSchoolInfo(LoginResponse.class, clientKey, username, new ApiCallback() {
            @Override
            public void onResult(Object result, Boolean success) {
                try {
                    LoginResponse loginResponse = (LoginResponse) result;
                    // The status check is null-safe. A null status or any value other than "true"
                    // posts STATUS_ERROR with the LoginResponse attached, so the observer can read
                    // its details.
                    if (loginResponse.getStatus() != null && loginResponse.getStatus().equalsIgnoreCase("true")) {
                        PreferenceHelper.getInstance().putString2("ssourl", loginResponse.getSsoUrl());
                        PreferenceHelper.getInstance().putString2("ssoenabled", loginResponse.getSsoEnabled());
                        PreferenceHelper.getInstance().putString2("otpWorkflow", loginResponse.getOtpWorkflow());
                        // The base URL is trimmed before storing. A null base URL throws
                        // NullPointerException, and the catch below posts STATUS_ERROR.
                        PreferenceHelper.getInstance().putString2("baseurl", loginResponse.getBaseUrl().trim());
                        // The stored client key is encrypted, while fetchClientConfig receives the
                        // plain key. LoginUsernameActivity decrypts the stored copy before using
                        // it.
                        PreferenceHelper.getInstance().putString2("clientkey", CryptoUtils.encrypt(loginResponse.getClientKey()));
                        fetchClientConfig(loginResponse.getClientKey(), "");
                    } else {
                        stateLiveData.setValue(new LaunchResult(LaunchResult.STATUS_ERROR, null, loginResponse,null));
                    }
                } catch (Exception e) {
                    // Unlike the callbacks in fetchClientConfig, this catch posts STATUS_ERROR, so
                    // a parsing failure here still reaches observers.
                    e.printStackTrace();
                    stateLiveData.setValue(new LaunchResult(LaunchResult.STATUS_ERROR, null, null, null));
                }
            }

            @Override
            public void onError(Throwable t) {
                    loginSuccess = false;
                    stateLiveData.setValue(new LaunchResult(LaunchResult.STATUS_ERROR, null, null, null));
            }
        });
        return loginSuccess;
    }

}
