/*
 * Carries one learner's profile as Gson maps it from JSON keys onto public String fields, with
 * plain getters and setters over those same fields. Flags such as twoFactorEnabled and status stay
 * as text, so any true/false or code comparison happens in the caller.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LearnerProfile {
/**
 * Keys are case-sensitive and partly lowercase here: "photopath" fills photoPath, whereas
 * ClientPolicy fills its photoPath from "photoPath". One payload therefore cannot fill both fields
 * through a single key.
 */
@SerializedName("learnerid")
    @Expose
    public String learnerId;
    @SerializedName("firstname")
    @Expose
    public String firstName;
    @SerializedName("lastname")
    @Expose
    public String lastName;
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("photopath")
    @Expose
    public String photoPath;
    @SerializedName("clientid")
    @Expose
    public String clientId;
    @SerializedName("languageId")
    @Expose
    public String languageId;
    @SerializedName("accountType")
    @Expose
    public String accountType;
    @SerializedName("lrnStatus")
    @Expose
    public String lrnStatus;
    /**
     * Unlike the lowercase keys above, these two use the camelCase keys "defaultLandingView" and
     * "defaultLandingPage", which match the keys ClientPolicy binds.
     */
    @SerializedName("defaultLandingView")
    @Expose
    public String defaultLandingView;
    @SerializedName("defaultLandingPage")
    @Expose
    public String defaultLandingPage;
    @SerializedName("errorCode")
    @Expose
    public String errorCode;
    /**
     * Stored exactly as received; no format or length is enforced.
     */
    @SerializedName("mobileNumber")
    @Expose
    public String mobileNumber;
    /**
     * Kept as a String, so a boolean reading needs parsing. For example,
     * Boolean.parseBoolean("true") gives true, while null or "1" gives false.
     */
    @SerializedName("twoFactorEnabled")
    @Expose
    public String twoFactorEnabled;
    @SerializedName("smsModule")
    @Expose
    public String smsModule;

    /**
     * Gson sets fields by reflection and never calls these setters, so they only matter when code
     * builds or edits a profile by hand.
     */
    public void setLrnStatus(String lrnStatus) {
        this.lrnStatus = lrnStatus;
    }

    public void setTwoFactorEnabled(String twoFactorEnabled) {
        this.twoFactorEnabled = twoFactorEnabled;
    }

    public void setSmsModule(String smsModule) {
        this.smsModule = smsModule;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getTwoFactorEnabled() {
        return twoFactorEnabled;
    }

    public String getSmsModule() {
        return smsModule;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getLearnerId() {
        return learnerId;
    }

    public void setLearnerId(String learnerId) {
        this.learnerId = learnerId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    /**
     * lrnStatus is separate from status: each comes from its own JSON key, and the two are never
     * reconciled here.
     */
    public String getLrnStatus() {
        return lrnStatus;
    }

    public String getDefaultLandingView() {
        return defaultLandingView;
    }

    public String getDefaultLandingPage() {
        return defaultLandingPage;
    }

    public void setDefaultLandingPage(String defaultLandingPage) {
        this.defaultLandingPage = defaultLandingPage;
    }

    /**
     * A missing key leaves its field null and the getters return it as is, so callers must
     * null-check before use.
     */
    public void setDefaultLandingView(String defaultLandingView) {
        this.defaultLandingView = defaultLandingView;
    }


}
