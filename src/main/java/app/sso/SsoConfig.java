/*
 * Gson model of the client configuration reply of ApiService.getUser, mapping each JSON key named
 * in @SerializedName onto a public String field. Callers may read through the getters or the
 * public fields directly. Setters exist for most fields, but otpWorkflow and message have none, so
 * only Gson or direct field assignment fills them.
 */
package app.sso;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Client configuration: SSO, branding and learner check. The keys are those of the encrypted reply.
 * twoFactorEnabled is "true" when the server accepted the client key (and learner, if one was sent).
 */
public class SsoConfig {
    /**
     * The ssourl, ssoenabled and otpWorkflow keys match those of app.sso.LoginResponse, so the
     * same values can arrive through either reply.
     */
    @SerializedName("ssourl")
    @Expose
    public String ssoUrl;
    @SerializedName("ssoenabled")
    @Expose
    public String ssoEnabled;
    @SerializedName("otpWorkflow")
    @Expose
    public String otpWorkflow;
    @SerializedName("clientid")
    @Expose
    public String clientId;
    /**
     * The branding JSON (topBar, clientLogo) as text.
     */
    @SerializedName("branding")
    @Expose
    public String brandingKeys;
    /**
     * Held as text, so an absent key gives null rather than false, and a caller must handle null
     * before comparing.
     */
    @SerializedName("twoFactorEnabled")
    @Expose
    public String twoFactorEnabled;
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("message")
    @Expose
    public String message;

    public String getSsoUrl() {
        return ssoUrl;
    }

    public void setSsoUrl(String ssoUrl) {
        this.ssoUrl = ssoUrl;
    }

    public String getSsoEnabled() {
        return ssoEnabled;
    }

    public void setSsoEnabled(String ssoEnabled) {
        this.ssoEnabled = ssoEnabled;
    }

    public String getOtpWorkflow() {
        return otpWorkflow;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getBrandingKeys() {
        return brandingKeys;
    }

    public void setBrandingKeys(String brandingKeys) {
        this.brandingKeys = brandingKeys;
    }

    /**
     * A second setter for the same brandingKeys field; whichever of the two setters runs last
     * decides the stored value.
     */
    public void setBranding(String branding) {
        this.brandingKeys = branding;
    }

    public String getTwoFactorEnabled() {
        return twoFactorEnabled;
    }

    public void setTwoFactorEnabled(String twoFactorEnabled) {
        this.twoFactorEnabled = twoFactorEnabled;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMessage() {
        return message;
    }
}
