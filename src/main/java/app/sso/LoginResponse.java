/*
 * Gson model of the organisation lookup reply returned by ApiService.getSchoolInfo. Each field is
 * a String under the JSON key in its @SerializedName, so flags such as ssoenabled arrive as text
 * rather than booleans, and absent keys leave the field null.
 */
package app.sso;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Organisation lookup reply. baseurl is the organisation's server, used for every later call.
 */
public class LoginResponse {
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("baseurl")
    @Expose
    public String baseUrl;
    @SerializedName("clientkey")
    @Expose
    public String clientKey;
    @SerializedName("ssourl")
    @Expose
    public String ssoUrl;
    @SerializedName("ssoenabled")
    @Expose
    public String ssoEnabled;
    /**
     * The same key also appears in SsoConfig, so this value can come from either reply.
     */
    @SerializedName("otpWorkflow")
    @Expose
    public String otpWorkflow;
    @SerializedName("errorCode")
    @Expose
    public String errorCode;

    public String getErrorCode() {
        return errorCode;
    }

    public String getStatus() {
        return status;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getClientKey() {
        return clientKey;
    }

    public String getSsoUrl() {
        return ssoUrl;
    }

    public String getSsoEnabled() {
        return ssoEnabled;
    }

    public String getOtpWorkflow() {
        return otpWorkflow;
    }
}
