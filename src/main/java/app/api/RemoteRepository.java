/*
 * Wraps a Retrofit ApiService behind one shared repository object and exposes one method per
 * remote endpoint, each of which enqueues an asynchronous call and reports to the ApiCallback it
 * is given. The service is built by connect from the stored "baseurl" preference, and getInstance
 * rebuilds it when that preference changes or no service exists. Each endpoint method takes a Call
 * from the shared service, or from a header client built per call from a URL argument, enqueues
 * it, and maps the outcome to listener.onResult(value, flag) or listener.onError(throwable). The
 * Class token passed in is never given to the service; it only selects between delivering a result
 * and reporting an error. Failed host lookups are mapped per method, either to onResult with the
 * token and a true or false flag, or to onError. Most endpoint methods read this.service without a
 * null check, so a missing service surfaces as an exception that the method's catch block sends to
 * onError.
 */
package app.api;

import android.util.Log;

import crypto.CryptoUtils;
import app.data.DataRepository;
import download.DownloadRequest;
import app.learning.tracking.ReferenceTrack;
import lesson.LessonContent;
import app.login.LoginRequest;
import app.login.StatusResponse;
import app.message.MessageResponse;
import callback.ApiCallback;
import app.network.ApiRequest;
import app.network.ApiService;
import app.sso.SsoConfig;
import app.util.PreferenceHelper;

import androidx.annotation.NonNull;

import java.net.UnknownHostException;

import model.ClientPolicy;
import model.LearnerProfile;
import model.LoginResponse;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The type parameter T only types the currentCall field. No endpoint method returns anything: all
 * outcomes reach the caller through the ApiCallback passed to that method. Because every request
 * is enqueued, the try/catch in each method covers only the synchronous part, which is building
 * the Call and enqueueing it. Exceptions thrown later inside a Callback are not caught by that
 * outer block.
 */
public class RemoteRepository<T> {
    /**
     * Retrofit-generated proxy for serviceBaseUrl, or null when ApiClient.getClient returned no
     * Retrofit. connect replaces the whole reference. A Call that is already enqueued stays bound
     * to the client it was created from, so reconnecting never redirects a request that is in
     * flight.
     */
    public ApiService service;
    /**
     * Holds the stored preference value exactly as read, without the "/" that connect appends for
     * the client. getInstance compares this field with the current preference to decide whether
     * the service must be rebuilt.
     */
    public String serviceBaseUrl;
    public ApiRequest<T> currentCall;
    public Call<T> tokenCall;
    public DataRepository listener;
    public int retryCount = 0;
    public int maxRetries = 5;
    /**
     * Connecting in the constructor gives the holder's single instance a service as soon as it is
     * created, provided a base URL is already stored. Later changes are picked up by getInstance,
     * not by the constructor.
     */
    public RemoteRepository() {
        connect();
    }

    /** Builds the service for the stored "baseurl"; until one is stored there is no service. */
    public final void connect() {
        // The base URL is read from the stored preferences.
        String base_url = PreferenceHelper.getInstance().getString("baseurl");
        // The field is written before the client is built. If getClient then returns null,
        // serviceBaseUrl still matches the preference, but service stays null. getInstance
        // therefore reconnects on its next call because of the null check, not because of the URL
        // comparison.
        serviceBaseUrl = base_url;
        // The slash is appended only for the client. For example, a stored value "B" gives a
        // client base of "B/", while serviceBaseUrl keeps "B" for the comparison in getInstance.
        Retrofit retrofit = ApiClient.getClient(base_url + "/");
        // With a null service, endpoint methods that call this.service directly throw
        // NullPointerException inside their own try block, which then reaches listener.onError.
        // The chat wrappers instead pass a null Call to enqueueChat.
        service = retrofit == null ? null : retrofit.create(ApiService.class);
    }

    /**
     * Returns the one shared instance, its service rebuilt when the stored "baseurl" has changed.
     */
    public static RemoteRepository getInstance() {
        // The first call here loads InstanceHolder, which constructs the repository and runs
        // connect once.
        RemoteRepository repository = InstanceHolder.get();
        // Either condition triggers a rebuild. For example, after connecting with "A", if the
        // preference now reads "B", then "A".equals("B") is false and connect runs. A null service
        // reconnects on every call until a client can be built.
        if (repository.service == null || !repository.serviceBaseUrl.equals(PreferenceHelper.getInstance().getString("baseurl"))) {
            repository.connect();
        }
        // The same object is returned every time. connect only mutates its fields, so every holder
        // of the repository sees the rebuilt service after any caller triggers a reconnect.
        return repository;
    }

    /**
     * Holder-class idiom: the JVM initialises InstanceHolder once, on first access, and class
     * initialisation is serialised by the language. The instance is therefore created exactly
     * once, without explicit locking.
     */
    public static class InstanceHolder {
        /**
         * Methods that take a url argument build their own client for each call.
         */
        public static final RemoteRepository instance = new RemoteRepository<>();

        /**
         * Returns the instance without the base-URL check that getInstance performs. A caller
         * using this directly may get a service built for an older preference value.
         */
        public static RemoteRepository get() {
            return instance;
        }
    }

    /**
     * Sends the device registration through a header client built from url for this call only, so
     * it does not depend on the shared service or on the stored "baseurl". Eight string fields are
     * read from jsonObject: name, learnerid, clientid, notification, devicetoken, deviceType,
     * osVersion and appVersion. The literal "android" is inserted as the seventh argument. A
     * missing key makes JSONObject.getString throw JSONException before any request is sent; the
     * catch block then routes it to onError.
     */
    public void registerDevice(Class<String> type, JSONObject jsonObject, String url, ApiCallback listener) {
        try {
            Call<String> call = null;
            call = ApiClient.getHeaderClient(url).create(ApiService.class).registerDevice(jsonObject.getString("name"),
                    jsonObject.getString("learnerid"), jsonObject.getString("clientid"),
                    jsonObject.getString("notification"), jsonObject.getString("devicetoken"),
                    jsonObject.getString("deviceType"), "android", jsonObject.getString("osVersion"),
                    jsonObject.getString("appVersion"));

            // A null Call is reported as NullPointerException. This method uses the same exception
            // class for a wrong type token and for an empty body, so the listener cannot tell
            // these three cases apart by error class.
            if (call != null) {
                call.enqueue(new Callback<>() {
                    // UnknownHostException means the host name could not be resolved, for example
                    // with no network. It is delivered as a result rather than an error: the
                    // listener receives the String.class token itself with flag true. A true flag
                    // here therefore does not mean a body arrived.
                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            listener.onResult(type, true);
                        } else {
                            listener.onError(t);
                        }
                    }

                    // Retrofit calls onResponse for any HTTP status. For a non-2xx status, body()
                    // is null, so a server error such as 500 ends in onError(NullPointerException)
                    // through the inner branch.
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (type == String.class) {
                            if (response.body() != null) {
                                listener.onResult(response.body(), true);
                            } else {
                                listener.onError(new NullPointerException());
                            }
                        } else {
                            listener.onError(new NullPointerException());
                        }
                    }
                });
            } else {
                listener.onError(new NullPointerException());
            }

        } catch (Exception e) {
            // Reached only for failures before the request is queued: JSON lookup, client creation
            // or enqueue. Callback-time failures are handled inside the anonymous Callback.
            listener.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Queries the status endpoint with the shared service, passing device unchanged. The token
     * must be LoginResponse.class, although the delivered body is a raw String. The token only
     * gates the branch and does not affect how the reply is parsed.
     */
    public void fetchStatus(Class<LoginResponse> type, String device, ApiCallback listener) {
        try {
            Call<String> call = null;
            call = this.service.getStatus(device);
            if (call != null) {
                call.enqueue(new Callback<>() {
                    // An offline lookup failure gives onResult(LoginResponse.class, true). Any
                    // other transport failure, such as a timeout or refused connection, goes to
                    // onError with the original Throwable.
                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            listener.onResult(type, true);
                        } else {
                            listener.onError(t);
                        }
                    }

                    // The flag mirrors body presence. A 401 reply, for example, has a null body
                    // and yields onResult(null, false) rather than onError, so the listener must
                    // handle a null value with a false flag.
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (type == LoginResponse.class) {
                            String loginResponse = response.body();
                            listener.onResult(response.body(), loginResponse != null);
                        } else {
                            listener.onError(new NullPointerException());
                        }
                    }
                });
            } else {
                listener.onError(new NullPointerException());
            }
        } catch (Exception e) {
            listener.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Sends data and deviceId to the login endpoint as given. The reply is converted to
     * LoginResponse by whatever converter the shared Retrofit uses. The mapping to the listener is
     * the same as in fetchStatus: a result with a body-presence flag, a token with true on
     * host-lookup failure, and onError for everything else.
     */
    public void login(Class<LoginResponse> type, String data, String deviceId, ApiCallback listener) {
        try {
            Call<LoginResponse> call;
            call = this.service.login(data, deviceId);
            if (call != null) {
                call.enqueue(new Callback<>() {
                    @Override
                    public void onFailure(@NonNull Call<LoginResponse> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            listener.onResult(type, true);
                        } else {
                            listener.onError(t);
                        }
                    }

                    // A response the converter turns into LoginResponse still arrives with a true
                    // flag, even if its fields are empty. Only a missing body, as for any non-2xx
                    // status, sets the flag to false.
                    @Override
                    public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
                        if (type == LoginResponse.class) {
                            LoginResponse loginResponse = response.body();
                            listener.onResult(response.body(), loginResponse != null);
                        } else {
                            listener.onError(new NullPointerException());
                        }
                    }
                });
            } else {
                listener.onError(new NullPointerException());
            }
        } catch (Exception e) {
            listener.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Unlike fetchStatus and login, a host-lookup failure is reported with flag false. The
     * listener therefore receives onResult(LoginResponse.class, false) when offline, and
     * onResult(null, false) on an HTTP error. Only the value distinguishes the two.
     */
    public void fetchToken(Class<LoginResponse> type, String deviceId, ApiCallback listener) {
        try {
            Call<String> call = null;
            call = this.service.getToken(deviceId);
            if (call != null) {
                call.enqueue(new Callback<>() {
                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            listener.onResult(type, false);
                        } else {
                            listener.onError(t);
                        }
                    }

                    // A token reply is delivered as the raw String body. Any trimming or parsing
                    // is left to the listener.
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (type == LoginResponse.class) {
                            String token = response.body();
                            listener.onResult(response.body(), token != null);
                        } else {
                            listener.onError(new NullPointerException());
                        }
                    }
                });
            } else {
                listener.onError(new NullPointerException());
            }
        } catch (Exception e) {
            listener.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Forwards username, twoFactorToken and code, with the fixed literal "2Factor" as the fourth
     * argument, so callers cannot choose that value. Host-lookup failure yields the token with
     * flag false, matching fetchToken rather than login.
     */
    public void verifyTwoFactor(Class<LoginResponse> type, String username, String twoFactorToken, String code, ApiCallback listener) {
        try {
            Call<LoginResponse> call = null;
            call = this.service.verifyTwoFactor(username, twoFactorToken, code, "2Factor");
            if (call != null) {
                call.enqueue(new Callback<>() {
                    @Override
                    public void onFailure(@NonNull Call<LoginResponse> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            listener.onResult(type, false);
                        } else {
                            listener.onError(t);
                        }
                    }

                    @Override
                    public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
                        if (type == LoginResponse.class) {
                            LoginResponse loginResponse = response.body();
                            listener.onResult(response.body(), loginResponse != null);
                        } else {
                            listener.onError(new NullPointerException());
                        }
                    }
                });
            } else {
                listener.onError(new NullPointerException());
            }
        } catch (Exception e) {
            listener.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Fetches text from the getEncryptedData endpoint and delivers it after CryptoUtils.decrypt.
     * The flag is computed from the raw body, not from the decrypted text. So a non-null reply
     * that decrypts to an empty string is still reported with flag true.
     */
    public void fetchDecryptedData(Class<LoginResponse> type, String data, ApiCallback listener) {
        try {
            Call<String> call = null;
            call = this.service.getEncryptedData(data);
            if (call != null) {
                call.enqueue(new Callback<>() {
                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            listener.onResult(type, true);
                        } else {
                            listener.onError(t);
                        }
                    }

                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (type == LoginResponse.class) {
                            String loginResponse = response.body();
                            // This try is needed because the outer catch is no longer active when
                            // the callback runs. Without it, a decryption exception would escape
                            // into the callback thread instead of reaching the listener.
                            try {
                                String decryptedData = CryptoUtils.decrypt(response.body());
                                listener.onResult(decryptedData, loginResponse != null);
                            } catch (Exception e) {
                                e.printStackTrace();
                                listener.onError(e);
                            }
                        } else {
                            listener.onError(new NullPointerException());
                        }
                    }
                });
            } else {
                listener.onError(new NullPointerException());
            }
        } catch (Exception e) {
            listener.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Sends data and username to the password-login endpoint. Apart from the arguments, this is
     * handled exactly like login: a LoginResponse body, the token with true when the host is
     * unresolvable, and onError for other failures.
     */
    public void loginWithPassword(Class<LoginResponse> type, String data, String username, ApiCallback listener) {
        try {
            Call<LoginResponse> call = null;
            call = this.service.loginWithPassword(data, username);
            if (call != null) {
                call.enqueue(new Callback<>() {
                    @Override
                    public void onFailure(@NonNull Call<LoginResponse> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            listener.onResult(type, true);
                        } else {
                            listener.onError(t);
                        }
                    }

                    @Override
                    public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
                        if (type == LoginResponse.class) {
                            LoginResponse loginResponse = response.body();
                            listener.onResult(response.body(), loginResponse != null);
                        } else {
                            listener.onError(new NullPointerException());
                        }
                    }
                });
            } else {
                listener.onError(new NullPointerException());
            }
        } catch (Exception e) {
            listener.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Calls service.getUser(userId, token). getUserDetails and checkUserStatus issue the same
     * request. This method and getUserDetails behave identically, while checkUserStatus differs in
     * how it reports failures and empty bodies.
     */
    public void getUserProfile(Class<SsoConfig> type, String userId, String token, ApiCallback listener) {
        try {
            Call<SsoConfig> call;
            call = this.service.getUser(userId, token);
            if (call != null) {
                call.enqueue(new Callback<>() {
                    @Override
                    public void onFailure(@NonNull Call<SsoConfig> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            listener.onResult(type, true);
                        } else {
                            listener.onError(t);
                        }
                    }

                    // The SsoConfig body is whatever the converter produced. A null body, as for
                    // any non-2xx status, gives flag false rather than an error.
                    @Override
                    public void onResponse(@NonNull Call<SsoConfig> call, @NonNull Response<SsoConfig> response) {
                        if (type == SsoConfig.class) {
                            SsoConfig loginResponse = response.body();
                            listener.onResult(response.body(), loginResponse != null);
                        } else {
                            listener.onError(new NullPointerException());
                        }
                    }
                });
            } else {
                listener.onError(new NullPointerException());
            }
        } catch (Exception e) {
            listener.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Same request and same callback mapping as getUserProfile, so for equal inputs the listener
     * receives the same calls from either method.
     */
    public void getUserDetails(Class<SsoConfig> type, String userId, String token, ApiCallback listener) {
        try {
            Call<SsoConfig> call;
            call = this.service.getUser(userId, token);
            if (call != null) {
                call.enqueue(new Callback<>() {
                    @Override
                    public void onFailure(@NonNull Call<SsoConfig> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            listener.onResult(type, true);
                        } else {
                            listener.onError(t);
                        }
                    }

                    @Override
                    public void onResponse(@NonNull Call<SsoConfig> call, @NonNull Response<SsoConfig> response) {
                        if (type == SsoConfig.class) {
                            SsoConfig loginResponse = response.body();
                            listener.onResult(response.body(), loginResponse != null);
                        } else {
                            listener.onError(new NullPointerException());
                        }
                    }
                });
            } else {
                listener.onError(new NullPointerException());
            }
        } catch (Exception e) {
            listener.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Delivers the settings reply as a raw String. The StatusResponse.class token is only a branch
     * gate; no StatusResponse is built here.
     */
    public void fetchSettings(Class<StatusResponse> type, String userId, ApiCallback listener) {
        try {
            Call<String> call;
            call = this.service.getSettings(userId);
            if (call != null) {
                call.enqueue(new Callback<>() {
                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            listener.onResult(type, true);
                        } else {
                            listener.onError(t);
                        }
                    }

                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (type == StatusResponse.class) {
                            String userDetails = response.body();
                            listener.onResult(response.body(), userDetails != null);
                        } else {
                            listener.onError(new NullPointerException());
                        }
                    }
                });
            } else {
                listener.onError(new NullPointerException());
            }
        } catch (Exception e) {
            listener.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Sends userId, body and lang in that order, and the reply is converted to StatusResponse. A
     * host-lookup failure reports the token with flag true, the same as fetchSettings.
     */
    public void updateProfile(Class<StatusResponse> type, String userId, String body, String lang, ApiCallback listener) {
        try {
            Call<StatusResponse> call;
            call = this.service.updateProfile(userId, body, lang);
            if (call != null) {
                call.enqueue(new Callback<>() {
                    @Override
                    public void onFailure(@NonNull Call<StatusResponse> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            listener.onResult(type, true);
                        } else {
                            listener.onError(t);
                        }
                    }

                    @Override
                    public void onResponse(@NonNull Call<StatusResponse> call, @NonNull Response<StatusResponse> response) {
                        if (type == StatusResponse.class) {
                            StatusResponse statusResponse = response.body();
                            listener.onResult(response.body(), statusResponse != null);
                        } else {
                            listener.onError(new NullPointerException());
                        }
                    }
                });
            } else {
                listener.onError(new NullPointerException());
            }
        } catch (Exception e) {
            listener.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * This is one of the methods whose UnknownHostException branch is empty, so every transport
     * failure, including offline, reaches onError. A result is only produced once the server has
     * answered.
     */
    public void logout(Class<DownloadRequest> type, String deviceId, ApiCallback listener) {
        try {
            Call<String> call = this.service.logout(deviceId);
            if (call != null) {
                call.enqueue(new Callback<>() {
                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                        }
                        listener.onError(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (type == DownloadRequest.class) {
                            String lessonContent = response.body();
                            // The flag is true even when response.body() is null, so callers must
                            // check the value itself. The same applies in deleteAccount,
                            // resetPassword, fetchNotifications, fetchMessages, fetchCertificates,
                            // fetchCalendar and fetchHistory.
                            listener.onResult(response.body(), true);
                        } else {
                            listener.onError(new NullPointerException());
                        }
                    }
                });
            } else {
                listener.onError(new NullPointerException());
            }

        } catch (Exception e) {
            listener.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Same shape as logout, with LessonContent.class as the gate. deviceId is passed to the
     * deleteAccount endpoint. Offline failures reach onError.
     */
    public void deleteAccount(Class<LessonContent> type, String deviceId, ApiCallback listener) {
        try {
            Call<String> call = this.service.deleteAccount(deviceId);
            if (call != null) {
                call.enqueue(new Callback<>() {
                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                        }
                        listener.onError(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        // A wrong token ends in onError(NullPointerException) even when the
                        // request itself succeeded, so the server-side deletion may already have
                        // happened by the time the error is reported.
                        if (type == LessonContent.class) {
                            String lessonContent = response.body();
                            listener.onResult(response.body(), true);
                        } else {
                            listener.onError(new NullPointerException());
                        }
                    }
                });
            } else {
                listener.onError(new NullPointerException());
            }

        } catch (Exception e) {
            listener.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Same shape as logout, gated on ReferenceTrack.class. The single argument, named deviceId
     * here, is forwarded unchanged to resetPassword.
     */
    public void resetPassword(Class<ReferenceTrack> type, String deviceId, ApiCallback listener) {
        try {
            Call<String> call = this.service.resetPassword(deviceId);
            if (call != null) {
                call.enqueue(new Callback<>() {
                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                        }
                        listener.onError(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (type == ReferenceTrack.class) {
                            String referenceTrack = response.body();
                            listener.onResult(response.body(), true);
                        } else {
                            listener.onError(new NullPointerException());
                        }
                    }
                });
            } else {
                listener.onError(new NullPointerException());
            }

        } catch (Exception e) {
            listener.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Requests an OTP with deviceId. Host-lookup failure yields String.class with flag false. A
     * reply is delivered as its raw text, with the flag showing whether any body arrived.
     */
    public void requestOtp(Class<String> type, String deviceId, ApiCallback listener) {
        try {
            Call<String> call = null;
            call = this.service.requestOtp(deviceId);
            if (call != null) {
                call.enqueue(new Callback<>() {
                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            listener.onResult(type, false);
                        } else {
                            listener.onError(t);
                        }
                    }

                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (type == String.class) {
                            String string = response.body();
                            listener.onResult(response.body(), string != null);
                        } else {
                            listener.onError(new NullPointerException());
                        }
                    }
                });
            } else {
                listener.onError(new NullPointerException());
            }
        } catch (Exception e) {
            listener.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Decrypts the reply exactly as fetchDecryptedData does, but gated on ClientPolicy.class. The
     * flag is taken from the encrypted body, and a decryption exception is routed to onError from
     * inside the callback.
     */
    public void validateCode(Class<ClientPolicy> type, String deviceId, ApiCallback listener) {
        try {
            Call<String> call = null;
            call = this.service.validateCode(deviceId);
            if (call != null) {
                call.enqueue(new Callback<>() {
                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            listener.onResult(type, true);
                        } else {
                            listener.onError(t);
                        }
                    }

                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (type == ClientPolicy.class) {
                            String clientPolicy = response.body();
                            try {
                                String decryptedData = CryptoUtils.decrypt(response.body());
                                listener.onResult(decryptedData, clientPolicy != null);
                            } catch (Exception e) {
                                e.printStackTrace();
                                listener.onError(e);
                            }
                        } else {
                            listener.onError(new NullPointerException());
                        }
                    }
                });
            } else {
                listener.onError(new NullPointerException());
            }
        } catch (Exception e) {
            listener.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Forwards deviceId, uId, firstName, lastName and email in that order; swapping arguments here
     * changes what the server receives. The reply is converted to ClientPolicy, and an offline
     * failure reports the token with flag true.
     */
    public void registerUser(Class<ClientPolicy> type, String deviceId, String uId,
                             String firstName, String lastName, String email, ApiCallback listener) {
        try {
            Call<ClientPolicy> call = null;
            call = this.service.registerUser(deviceId, uId, firstName, lastName, email);
            if (call != null) {
                call.enqueue(new Callback<>() {
                    @Override
                    public void onFailure(@NonNull Call<ClientPolicy> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            listener.onResult(type, true);
                        } else {
                            listener.onError(t);
                        }
                    }

                    @Override
                    public void onResponse(@NonNull Call<ClientPolicy> call, @NonNull Response<ClientPolicy> response) {
                        if (type == ClientPolicy.class) {
                            ClientPolicy clientPolicy = response.body();
                            listener.onResult(response.body(), clientPolicy != null);
                        } else {
                            listener.onError(new NullPointerException());
                        }
                    }
                });
            } else {
                listener.onError(new NullPointerException());
            }
        } catch (Exception e) {
            listener.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * fetchCourses, fetchLessons, fetchProfile, fetchAssignments, fetchGrades and fetchProgress
     * share one shape. Each passes userId to its endpoint, requires String.class, delivers the raw
     * body with a body-presence flag, and reports an unresolvable host as onResult(String.class,
     * false).
     */
    public void fetchCourses(Class<String> type, String userId, ApiCallback listener) {
        try {
            Call<String> call = null;
            call = this.service.getCourses(userId);
            if (call != null) {
                call.enqueue(new Callback<>() {
                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            listener.onResult(type, false);
                        } else {
                            listener.onError(t);
                        }
                    }

                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (type == String.class) {
                            String courses = response.body();
                            listener.onResult(response.body(), courses != null);
                        } else {
                            listener.onError(new NullPointerException());
                        }
                    }
                });
            } else {
                listener.onError(new NullPointerException());
            }
        } catch (Exception e) {
            listener.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Differs from fetchCourses only in calling getLessons.
     */
    public void fetchLessons(Class<String> type, String userId, ApiCallback listener) {
        try {
            Call<String> call = null;
            call = this.service.getLessons(userId);
            if (call != null) {
                call.enqueue(new Callback<>() {
                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            listener.onResult(type, false);
                        } else {
                            listener.onError(t);
                        }
                    }

                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (type == String.class) {
                            String user = response.body();
                            listener.onResult(response.body(), user != null);
                        } else {
                            listener.onError(new NullPointerException());
                        }
                    }
                });
            } else {
                listener.onError(new NullPointerException());
            }
        } catch (Exception e) {
            listener.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Differs from fetchCourses only in calling getProfile. Unlike getUserProfile, it delivers a
     * raw String and uses false on host-lookup failure.
     */
    public void fetchProfile(Class<String> type, String userId, ApiCallback listener) {
        try {
            Call<String> call = null;
            call = this.service.getProfile(userId);
            if (call != null) {
                call.enqueue(new Callback<>() {
                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            listener.onResult(type, false);
                        } else {
                            listener.onError(t);
                        }
                    }

                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (type == String.class) {
                            String user = response.body();
                            listener.onResult(response.body(), user != null);
                        } else {
                            listener.onError(new NullPointerException());
                        }
                    }
                });
            } else {
                listener.onError(new NullPointerException());
            }
        } catch (Exception e) {
            listener.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Differs from fetchCourses only in calling getAssignments.
     */
    public void fetchAssignments(Class<String> type, String userId, ApiCallback listener) {
        try {
            Call<String> call = null;
            call = this.service.getAssignments(userId);
            if (call != null) {
                call.enqueue(new Callback<>() {
                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            listener.onResult(type, false);
                        } else {
                            listener.onError(t);
                        }
                    }

                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (type == String.class) {
                            String assignment = response.body();
                            listener.onResult(response.body(), assignment != null);
                        } else {
                            listener.onError(new NullPointerException());
                        }
                    }
                });
            } else {
                listener.onError(new NullPointerException());
            }
        } catch (Exception e) {
            listener.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Differs from fetchCourses only in calling getGrades.
     */
    public void fetchGrades(Class<String> type, String userId, ApiCallback listener) {
        try {
            Call<String> call = null;
            call = this.service.getGrades(userId);
            if (call != null) {
                call.enqueue(new Callback<>() {
                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            listener.onResult(type, false);
                        } else {
                            listener.onError(t);
                        }
                    }

                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (type == String.class) {
                            String grades = response.body();
                            listener.onResult(response.body(), grades != null);
                        } else {
                            listener.onError(new NullPointerException());
                        }
                    }
                });
            } else {
                listener.onError(new NullPointerException());
            }
        } catch (Exception e) {
            listener.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Serialises the whole jsonObject with toString and encrypts it with CryptoUtils.encrypt
     * before building a header client from url. An encryption failure therefore aborts before any
     * request and reaches onError. The response callback does not check the type token, so any
     * token is accepted.
     */
    public void uploadEncryptedUrl(Class<String> type, JSONObject jsonObject, String url, ApiCallback listener) {
        try {
            Call<String> call = null;
            call = ApiClient.getHeaderClient(url).create(ApiService.class).uploadEncryptedUrl(CryptoUtils.encrypt(jsonObject.toString()));

            if (call != null) {
                call.enqueue(new Callback<>() {
                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            listener.onResult(type, true);
                        } else {
                            listener.onError(t);
                        }
                    }

                    // The reply body is written to the debug log under the tag "test". A null body
                    // goes to onError, so a result from this method always carries flag true.
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        Log.d("test", "Encrypted string of org url is : " + response.body());
                        if (response.body() != null) {
                            listener.onResult(response.body(), true);
                        } else {
                            listener.onError(new NullPointerException());
                        }
                    }
                });
            } else {
                listener.onError(new NullPointerException());
            }

        } catch (Exception e) {
            listener.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * The deviceId argument is handed to ApiClient.getHeaderClient, the same slot other per-call
     * clients fill with a URL. The reply is converted to the sso package's LoginResponse. Each
     * failure type uses its own exception class, so the listener can tell them apart:
     * IndexOutOfBoundsException for a wrong token, NullPointerException for an empty body, and
     * UnknownHostException for a null Call.
     */
    public void fetchSchoolInfo(Class<app.sso.LoginResponse> type, String body, String deviceId, ApiCallback listener) {
        try {
            Call<app.sso.LoginResponse> call = null;
            call = ApiClient.getHeaderClient(deviceId).create(ApiService.class).getSchoolInfo(body);

            if (call != null) {
                call.enqueue(new Callback<>() {
                    // A real DNS failure is delivered as onResult(type, true), whereas the
                    // UnknownHostException created further down for a null Call goes to onError.
                    // Both carry the same class, but they arrive through different listener
                    // methods.
                    @Override
                    public void onFailure(@NonNull Call<app.sso.LoginResponse> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            listener.onResult(type, true);
                        } else {
                            listener.onError(t);
                        }
                    }

                    @Override
                    public void onResponse(@NonNull Call<app.sso.LoginResponse> call, @NonNull Response<app.sso.LoginResponse> response) {
                        if (type == app.sso.LoginResponse.class) {
                            if (response.body() != null) {
                                listener.onResult(response.body(), true);
                            } else {
                                listener.onError(new NullPointerException());
                            }
                        } else {
                            listener.onError(new IndexOutOfBoundsException());
                        }
                    }
                });
            } else {
                listener.onError(new UnknownHostException());
            }

        } catch (Exception e) {
            listener.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Uses the shared service, not a per-call client, and skips the type check. Within the
     * non-null branch text is never null, so the flag passed is always true. A null body goes to
     * onError instead.
     */
    public void fetchBrandingCode(Class<SsoConfig> type, String body, ApiCallback listener) {
        try {
            Call<String> call = null;
            call = this.service.getBrandingCode(body);

            if (call != null) {
                call.enqueue(new Callback<>() {
                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            listener.onResult(type, true);
                        } else {
                            listener.onError(t);
                        }
                    }

                    // The body is logged under the tag "test" before the listener receives it.
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (response.body() != null) {
                            String text = response.body();
                            Log.d("test", "Response of ENC Branding code ======= " + response.body());
                            listener.onResult(response.body(), text != null);
                        } else {
                            listener.onError(new NullPointerException());
                        }
                    }
                });
            } else {
                listener.onError(new NullPointerException());
            }
        } catch (Exception e) {
            listener.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Issues the same getUser request as getUserProfile but reports differently. Offline and all
     * other failures go to onError. An empty body yields onResult("null", false), passing the
     * four-character string rather than a null reference.
     */
    public void checkUserStatus(Class<SsoConfig> type, String user, String token, ApiCallback listener) {
        try {
            Call<SsoConfig> call;
            call = this.service.getUser(user, token);
            if (call != null) {
                call.enqueue(new Callback<>() {
                    @Override
                    public void onFailure(@NonNull Call<SsoConfig> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                        }
                        listener.onError(t);
                    }

                    // This try also wraps the listener's onResult. Any exception thrown by the
                    // listener itself is printed and replaced by a new NullPointerException sent
                    // to onError, so the original exception class is not passed on.
                    @Override
                    public void onResponse(@NonNull Call<SsoConfig> call, @NonNull Response<SsoConfig> response) {
                        try {
                            if (type == SsoConfig.class) {
                                SsoConfig userDetails = response.body();
                                if (response.body() != null) {
                                    listener.onResult(response.body(), userDetails != null);
                                } else {
                                    listener.onResult("null", false);
                                }
                            } else {
                                listener.onError(new NullPointerException());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onError(new NullPointerException());
                        }
                    }
                });
            } else {
                listener.onError(new NullPointerException());
            }

        } catch (Exception e) {
            listener.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Same shape as logout, with DownloadRequest.class as the gate. Host-lookup failures reach
     * onError, and the flag is true whether or not a body arrived.
     */
    public void fetchNotifications(Class<DownloadRequest> type, String userId, ApiCallback listener) {
        try {
            Call<String> call;
            call = this.service.getNotifications(userId);
            if (call != null) {
                call.enqueue(new Callback<>() {
                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                        }
                        listener.onError(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (type == DownloadRequest.class) {
                            String notifications = response.body();
                            listener.onResult(response.body(), true);
                        } else {
                            listener.onError(new NullPointerException());
                        }
                    }
                });
            } else {
                listener.onError(new NullPointerException());
            }
        } catch (Exception e) {
            listener.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Unlike the logout group, a missing body here is reported as onError(NullPointerException). A
     * result therefore always carries a non-null String with flag true.
     */
    public void fetchBranding(Class<LessonContent> type, String userId, ApiCallback listener) {
        try {
            Call<String> call;
            call = this.service.getBranding(userId);
            if (call != null) {
                call.enqueue(new Callback<>() {
                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                        }
                        listener.onError(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (type == LessonContent.class) {
                            String userDetails = response.body();
                            if (response.body() != null) {
                                listener.onResult(response.body(), true);
                            } else {
                                listener.onError(new NullPointerException());
                            }
                        } else {
                            listener.onError(new NullPointerException());
                        }
                    }
                });
            } else {
                listener.onError(new NullPointerException());
            }

        } catch (Exception e) {
            listener.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Same mapping as fetchBranding, gated on ReferenceTrack.class. Every failure, including an
     * unresolvable host, reaches onError, and only a non-null body produces a result.
     */
    public void fetchReport(Class<ReferenceTrack> type, String device, ApiCallback listener) {
        try {
            Call<String> call = null;
            call = this.service.getReport(device);
            if (call != null) {
                call.enqueue(new Callback<>() {
                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                        }
                        listener.onError(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (type == ReferenceTrack.class) {
                            if (response.body() != null) {
                                listener.onResult(response.body(), true);
                            } else {
                                listener.onError(new NullPointerException());
                            }
                        } else {
                            listener.onError(new NullPointerException());
                        }
                    }
                });
            } else {
                listener.onError(new NullPointerException());
            }
        } catch (Exception e) {
            listener.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Leaderboard text is delivered raw. Unlike the fetchCourses group, a host-lookup failure
     * reports String.class with flag true.
     */
    public void fetchLeaderboard(Class<String> type, String userId, ApiCallback listener) {
        try {
            Call<String> call = null;
            call = this.service.getLeaderboard(userId);
            if (call != null) {
                call.enqueue(new Callback<>() {
                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            listener.onResult(type, true);
                        } else {
                            listener.onError(t);
                        }
                    }

                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (type == String.class) {
                            String leaderboard = response.body();
                            listener.onResult(response.body(), leaderboard != null);
                        } else {
                            listener.onError(new NullPointerException());
                        }
                    }
                });
            } else {
                listener.onError(new NullPointerException());
            }
        } catch (Exception e) {
            listener.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Passes userId, locale and deviceId, and the reply is converted to LearnerProfile. A
     * host-lookup failure gives onResult(LearnerProfile.class, true), and an empty body gives
     * onResult(null, false).
     */
    public void fetchSchedule(Class<LearnerProfile> type, String userId, String locale, String deviceId, ApiCallback listener) {
        try {
            Call<LearnerProfile> call = null;
            call = this.service.getSchedule(userId, locale, deviceId);
            if (call != null) {
                call.enqueue(new Callback<>() {
                    @Override
                    public void onFailure(@NonNull Call<LearnerProfile> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            listener.onResult(type, true);
                        } else {
                            listener.onError(t);
                        }
                    }

                    @Override
                    public void onResponse(@NonNull Call<LearnerProfile> call, @NonNull Response<LearnerProfile> response) {
                        if (type == LearnerProfile.class) {
                            LearnerProfile schedule = response.body();
                            listener.onResult(response.body(), schedule != null);
                        } else {
                            listener.onError(new NullPointerException());
                        }
                    }
                });
            } else {
                listener.onError(new NullPointerException());
            }
        } catch (Exception e) {
            listener.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Same shape as logout, gated on MessageResponse.class. The message list arrives as raw text,
     * and the flag stays true even when no body arrived.
     */
    public void fetchMessages(Class<MessageResponse> type, String userId, ApiCallback listener) {
        try {
            Call<String> call;
            call = this.service.getMessages(userId);
            if (call != null) {
                call.enqueue(new Callback<>() {
                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                        }
                        listener.onError(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (type == MessageResponse.class) {
                            String userDetails = response.body();
                            listener.onResult(response.body(), true);
                        } else {
                            listener.onError(new NullPointerException());
                        }
                    }
                });
            } else {
                listener.onError(new NullPointerException());
            }

        } catch (Exception e) {
            listener.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Same shape as logout, gated on StatusResponse.class, for the certificates endpoint.
     */
    public void fetchCertificates(Class<StatusResponse> type, String userId, ApiCallback listener) {
        try {
            Call<String> call;
            call = this.service.getCertificates(userId);
            if (call != null) {
                call.enqueue(new Callback<>() {
                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                        }
                        listener.onError(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (type == StatusResponse.class) {
                            String userDetails = response.body();
                            listener.onResult(response.body(), true);
                        } else {
                            listener.onError(new NullPointerException());
                        }
                    }
                });
            } else {
                listener.onError(new NullPointerException());
            }

        } catch (Exception e) {
            listener.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Same shape as fetchCourses, including flag false on an unresolvable host, for the
     * deleteSession endpoint.
     */
    public void deleteSession(Class<String> type, String userId, ApiCallback listener) {
        try {
            Call<String> call = null;
            call = this.service.deleteSession(userId);
            if (call != null) {
                call.enqueue(new Callback<>() {
                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            listener.onResult(type, false);
                        } else {
                            listener.onError(t);
                        }
                    }

                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (type == String.class) {
                            String notifications = response.body();
                            listener.onResult(response.body(), notifications != null);
                        } else {
                            listener.onError(new NullPointerException());
                        }
                    }
                });
            } else {
                listener.onError(new NullPointerException());
            }
        } catch (Exception e) {
            listener.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Same shape as logout, gated on StatusResponse.class, for the calendar endpoint.
     */
    public void fetchCalendar(Class<StatusResponse> type, String userId, ApiCallback listener) {
        try {
            Call<String> call;
            call = this.service.getCalendar(userId);
            if (call != null) {
                call.enqueue(new Callback<>() {
                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                        }
                        listener.onError(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (type == StatusResponse.class) {
                            String userDetails = response.body();
                            listener.onResult(response.body(), true);
                        } else {
                            listener.onError(new NullPointerException());
                        }
                    }
                });
            } else {
                listener.onError(new NullPointerException());
            }

        } catch (Exception e) {
            listener.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Same shape as logout, gated on StatusResponse.class, for the history endpoint.
     */
    public void fetchHistory(Class<StatusResponse> type, String userId, ApiCallback listener) {
        try {
            Call<String> call;
            call = this.service.getHistory(userId);
            if (call != null) {
                call.enqueue(new Callback<>() {
                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                        }
                        listener.onError(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (type == StatusResponse.class) {
                            String userDetails = response.body();
                            listener.onResult(response.body(), true);
                        } else {
                            listener.onError(new NullPointerException());
                        }
                    }
                });
            } else {
                listener.onError(new NullPointerException());
            }

        } catch (Exception e) {
            listener.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Same shape as fetchCourses for the progress endpoint: String.class gate, raw body with a
     * body-presence flag, and false on an unresolvable host.
     */
    public void fetchProgress(Class<String> type, String userId, ApiCallback listener) {
        try {
            Call<String> call = null;
            call = this.service.getProgress(userId);
            if (call != null) {
                call.enqueue(new Callback<>() {
                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            listener.onResult(type, false);
                        } else {
                            listener.onError(t);
                        }
                    }

                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (type == String.class) {
                            String progress = response.body();
                            listener.onResult(response.body(), progress != null);
                        } else {
                            listener.onError(new NullPointerException());
                        }
                    }
                });
            } else {
                listener.onError(new NullPointerException());
            }
        } catch (Exception e) {
            listener.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Raw summary text with a body-presence flag. An unresolvable host reports
     * StatusResponse.class with flag true, unlike the logout group, which sends it to onError.
     */
    public void fetchSummary(Class<StatusResponse> type, String userId, ApiCallback listener) {
        try {
            Call<String> call;
            call = this.service.getSummary(userId);
            if (call != null) {
                call.enqueue(new Callback<>() {
                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            listener.onResult(type, true);
                        } else {
                            listener.onError(t);
                        }
                    }

                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (type == StatusResponse.class) {
                            String notifications = response.body();
                            listener.onResult(response.body(), notifications != null);
                        } else {
                            listener.onError(new NullPointerException());
                        }
                    }
                });
            } else {
                listener.onError(new NullPointerException());
            }
        } catch (Exception e) {
            listener.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Sends userId and body, and the reply is converted to StatusResponse. The callback mapping is
     * identical to updateProfile.
     */
    public void saveSettings(Class<StatusResponse> type, String userId, String body, ApiCallback listener) {
        try {
            Call<StatusResponse> call;
            call = this.service.saveSettings(userId, body);
            if (call != null) {
                call.enqueue(new Callback<>() {
                    @Override
                    public void onFailure(@NonNull Call<StatusResponse> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            listener.onResult(type, true);
                        } else {
                            listener.onError(t);
                        }
                    }

                    @Override
                    public void onResponse(@NonNull Call<StatusResponse> call, @NonNull Response<StatusResponse> response) {
                        if (type == StatusResponse.class) {
                            StatusResponse statusResponse = response.body();
                            listener.onResult(response.body(), statusResponse != null);
                        } else {
                            listener.onError(new NullPointerException());
                        }
                    }
                });
            } else {
                listener.onError(new NullPointerException());
            }
        } catch (Exception e) {
            listener.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Calls the same getSummary endpoint as fetchSummary and differs only in requiring
     * LoginRequest.class. For equal userId, both deliver the same raw text and flags.
     */
    public void fetchReviews(Class<LoginRequest> type, String userId, ApiCallback listener) {
        try {
            Call<String> call;
            call = this.service.getSummary(userId);
            if (call != null) {
                call.enqueue(new Callback<>() {
                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            listener.onResult(type, true);
                        } else {
                            listener.onError(t);
                        }
                    }

                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (type == LoginRequest.class) {
                            String userDetails = response.body();
                            listener.onResult(response.body(), userDetails != null);
                        } else {
                            listener.onError(new NullPointerException());
                        }
                    }
                });
            } else {
                listener.onError(new NullPointerException());
            }
        } catch (Exception e) {
            listener.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Sends userId and body to submitReview, and the reply is converted to LoginRequest. Mapping:
     * token with true when offline, body with a body-presence flag otherwise.
     */
    public void submitReview(Class<LoginRequest> type, String userId, String body, ApiCallback listener) {
        try {
            Call<LoginRequest> call;
            call = this.service.submitReview(userId, body);
            if (call != null) {
                call.enqueue(new Callback<>() {
                    @Override
                    public void onFailure(@NonNull Call<LoginRequest> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            listener.onResult(type, true);
                        } else {
                            listener.onError(t);
                        }
                    }

                    @Override
                    public void onResponse(@NonNull Call<LoginRequest> call, @NonNull Response<LoginRequest> response) {
                        if (type == LoginRequest.class) {
                            LoginRequest userDetails = response.body();
                            listener.onResult(response.body(), userDetails != null);
                        } else {
                            listener.onError(new NullPointerException());
                        }
                    }
                });
            } else {
                listener.onError(new NullPointerException());
            }
        } catch (Exception e) {
            listener.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Like registerDevice, this builds a header client from url for each call instead of using the
     * shared service, so it works without a stored base URL. Only a non-null String body produces
     * a result, always with flag true.
     */
    public void fetchPlan(Class<String> type, String body, String url, ApiCallback listener) {
        try {
            Call<String> call = null;
            call = ApiClient.getHeaderClient(url).create(ApiService.class).getPlan(body);

            if (call != null) {
                call.enqueue(new Callback<>() {
                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            listener.onResult(type, true);
                        } else {
                            listener.onError(t);
                        }
                    }

                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (type == String.class) {
                            if (response.body() != null) {
                                listener.onResult(response.body(), true);
                            } else {
                                listener.onError(new NullPointerException());
                            }
                        } else {
                            listener.onError(new NullPointerException());
                        }
                    }
                });
            } else {
                listener.onError(new NullPointerException());
            }

        } catch (Exception e) {
            listener.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * The chat calls below send one encrypted JSON text and hand the reply text to the listener:
     * flag true with a body, flag false with a null body or a failed host lookup (the result is
     * then the type token), onError for any other failure.
     */
    public void fetchConversations(Class<String> type, String data, ApiCallback listener) {
        // The null check on service passes a null Call to enqueueChat instead of throwing here, so
        // the failure surfaces there as a NullPointerException routed to onError.
        enqueueChat(type, this.service == null ? null : this.service.getConversations(data), listener);
    }

    public void searchConversations(Class<String> type, String data, ApiCallback listener) {
        // Same pattern as fetchConversations, for the search endpoint.
        enqueueChat(type, this.service == null ? null : this.service.searchConversations(data), listener);
    }

    /**
     * Same pattern as fetchConversations, for forwarding messages.
     */
    public void forwardMessages(Class<String> type, String data, ApiCallback listener) {
        enqueueChat(type, this.service == null ? null : this.service.forwardMessages(data), listener);
    }

    /**
     * Same pattern as fetchConversations, for loading a single conversation.
     */
    public void fetchConversation(Class<String> type, String data, ApiCallback listener) {
        enqueueChat(type, this.service == null ? null : this.service.getConversation(data), listener);
    }

    /**
     * Same pattern as fetchConversations, for updating the last-read marker.
     */
    public void updateLastReadMessage(Class<String> type, String data, ApiCallback listener) {
        enqueueChat(type, this.service == null ? null : this.service.updateLastReadMessage(data), listener);
    }

    /**
     * Same pattern as fetchConversations, for sending a message.
     */
    public void sendMessage(Class<String> type, String data, ApiCallback listener) {
        enqueueChat(type, this.service == null ? null : this.service.sendMessage(data), listener);
    }

    /**
     * Same pattern as fetchConversations, for listing group members.
     */
    public void fetchGroupMembers(Class<String> type, String data, ApiCallback listener) {
        enqueueChat(type, this.service == null ? null : this.service.getGroupMembers(data), listener);
    }

    /**
     * Shared callback for every chat wrapper. There is no null check on call: a null Call makes
     * call.enqueue throw NullPointerException, which the catch block hands to onError. The type
     * token is used only as the value reported when the host cannot be resolved; replies are never
     * gated on it.
     */
    public void enqueueChat(Class<String> type, Call<String> call, ApiCallback listener) {
        try {
            call.enqueue(new Callback<>() {
                @Override
                public void onFailure(@NonNull Call<String> call, Throwable t) {
                    if (t instanceof UnknownHostException) {
                        listener.onResult(type, false);
                    } else {
                        listener.onError(t);
                    }
                }

                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    // body() is read twice, but for a given Response it returns the same value
                    // both times. An HTTP error status therefore gives onResult(null, false).
                    listener.onResult(response.body(), response.body() != null);
                }
            });
        } catch (Exception e) {
            listener.onError(e);
            e.printStackTrace();
        }
    }
}
