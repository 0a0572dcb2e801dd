/*
 * Runs the login steps for a username/password screen: reading an encrypted payload from a login
 * URL, signing in with a client key, email and mobile number, and requesting a one-time password.
 * Each step hands an ApiCallback to the shared RemoteRepository, and the callback wraps the
 * outcome in a LoginResult, publishes it on the result LiveData that observers read through
 * getResult, and records it in the shared succeeded flag. The OTP request sends either an
 * encrypted JSON body or plain parameters, depending on the stored "encrypted" preference.
 */
package com.quabenix.fablearning.login.usernamepasswordactivity;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import app.api.RemoteRepository;
import app.util.PreferenceHelper;

import crypto.CryptoUtils;

import callback.ApiCallback;

import model.LearnerProfile;
import model.LoginResponse;

import org.json.JSONObject;

public class UsernamePasswordViewModel extends ViewModel {

    public RemoteRepository api = RemoteRepository.getInstance();

    /**
     * Shared by all three requests: each callback sets it to true when it publishes its result
     * without error and to false when it publishes STATUS_FAILED.
     */
    public Boolean succeeded = false;
    public final MutableLiveData<LoginResult> result = new MutableLiveData<>();

    public class LoginResult {
        public static final int STATUS_IDLE = 0;
        public static final int STATUS_FAILED = 0;
        public static final int STATUS_SUCCESS = 1;
        public static final int STATUS_OTP_REQUIRED = 2;

        /**
         * Each result fills at most one payload field: user from signIn, otp from requestOtp, and
         * message with the decrypted text from loginWithUrl, while every failure carries none.
         */
        public final int status;
        public final LearnerProfile user;
        public final LoginResponse otp;
        public final String message;

        public LoginResult(int status, LearnerProfile user, LoginResponse otp, String message) {
            this.status = status;
            this.user = user;
            this.otp = otp;
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        public LearnerProfile getUser() {
            return user;
        }

        public int getStatus() {
            return status;
        }

        public LoginResponse getOtp() {
            return otp;
        }
    }


    public LiveData<LoginResult> getResult() {
        return result;
    }

    /**
     * Fetches the given URL through the repository, treats the response text as ciphertext and
     * publishes the decrypted text as the result message.
     */
    public boolean loginWithUrl(String loginUrl) {
        api.fetchLeaderboard(String.class, loginUrl, new ApiCallback() {
            @Override
            public void onError(Throwable throwable) {
                result.setValue(new LoginResult(LoginResult.STATUS_FAILED, null, null, null));
                succeeded = false;
            }

            @Override
            public void onResult(Object object, Boolean response) {
                String decrypt = null;
                try {
                    // If decryption throws, a failure is published and succeeded is cleared.
                    decrypt = CryptoUtils.decrypt(object.toString());
                    Log.d("test", "Enc Login url data decrypted");
                    result.setValue(new LoginResult(LoginResult.STATUS_IDLE, null, null, decrypt));
                    succeeded = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    result.setValue(new LoginResult(LoginResult.STATUS_FAILED, null, null, null));
                    succeeded = false;
                }

            }
        });
        return succeeded;
    }

    /**
     * The repository response is cast to LearnerProfile before setValue runs, so any other object
     * type throws a ClassCastException inside onResult and no result is published.
     */
    public boolean signIn(String clientKey, String email, String mobileNumber) {
        api.fetchSchedule(LearnerProfile.class, clientKey, email, mobileNumber, new ApiCallback() {
            @Override
            public void onError(Throwable throwable) {
                result.setValue(new LoginResult(LoginResult.STATUS_FAILED, null, null, null));
                succeeded = false;
            }

            @Override
            public void onResult(Object object, Boolean response) {
                result.setValue(new LoginResult(LoginResult.STATUS_IDLE, (LearnerProfile) object, null, null));
                succeeded = true;
            }
        });
        return succeeded;
    }

    public boolean requestOtp(String clientKey, String email, String mobileNumber) {

        // The stored flag picks the branch: true sends a single encrypted JSON string to
        // fetchToken, and false passes the three values as separate arguments to verifyTwoFactor.
        boolean isEncryptionEnabled = PreferenceHelper.getInstance().getBoolean("encrypted");
        JSONObject tokenreqObj = new JSONObject();
        if (isEncryptionEnabled) {
            try {
                tokenreqObj.put("clientkey", clientKey);
                tokenreqObj.put("email", email);
                tokenreqObj.put("mobileNumber", mobileNumber);
                tokenreqObj.put("type", "2Factor");
                // The whole JSON text, including the fixed "2Factor" type, is encrypted into one
                // string that becomes the only request argument.
                String enctokenreqObj = CryptoUtils.encrypt(tokenreqObj.toString());
                api.fetchToken(LoginResponse.class, enctokenreqObj, new ApiCallback() {
                    @Override
                    public void onError(Throwable throwable) {
                        result.setValue(new LoginResult(LoginResult.STATUS_FAILED, null, null, null));
                        succeeded = false;
                    }

                    @Override
                    public void onResult(Object object, Boolean response) {
                        try {
                            // The reply is decrypted first and then parsed by Gson into
                            // LoginResponse, and a failure in either step lands in the catch
                            // below, which publishes STATUS_FAILED.
                            result.setValue(new LoginResult(LoginResult.STATUS_OTP_REQUIRED, null, new Gson().fromJson(CryptoUtils.decrypt(object.toString()), LoginResponse.class), null));
                            succeeded = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            result.setValue(new LoginResult(LoginResult.STATUS_FAILED, null, null, null));
                            succeeded = false;
                        }
                    }
                });
            } catch (Exception e) {
                // Reached when putting a field or encrypting the request throws; no request is
                // sent and nothing is published, so result and succeeded keep their earlier
                // values.
                e.printStackTrace();
            }
        } else {
            api.verifyTwoFactor(LoginResponse.class, clientKey, email, mobileNumber, new ApiCallback() {
                @Override
                public void onError(Throwable throwable) {
                    result.setValue(new LoginResult(LoginResult.STATUS_FAILED, null, null, null));
                    succeeded = false;
                }

                @Override
                public void onResult(Object object, Boolean response) {
                    // The response object is used directly as a LoginResponse, with no decryption.
                    result.setValue(new LoginResult(LoginResult.STATUS_OTP_REQUIRED, null, (LoginResponse) object, null));
                    succeeded = true;
                }
            });
        }

        return succeeded;
    }

}
