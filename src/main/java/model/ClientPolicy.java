/*
 * Holds one policy-and-identity payload as Gson reads it from JSON. Each public field is bound to
 * a JSON key through @SerializedName, and the getters and setters only read and write those same
 * fields. Every value, including the lengths and the progress percentage, is kept as a String, so
 * callers must parse and null-check them themselves.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson fills the fields directly by reflection and doesn't go through the setters, so logic added
 * to a setter would not run during parsing.
 */
public class ClientPolicy {

/**
 * Keys are matched case-sensitively and may differ from the field names: JSON "clientid" fills
 * clientId. A key missing from the JSON leaves its field null.
 */
@SerializedName("clientid")
    @Expose
    public String clientId;
    @SerializedName("clientkey")
    @Expose
    public String clientKey;
    @SerializedName("defaultLandingPage")
    @Expose
    public String defaultLandingPage;
    @SerializedName("defaultLandingView")
    @Expose
    public String defaultLandingView;
    @SerializedName("learnerid")
    @Expose
    public String learnerId;
    @SerializedName("login")
    @Expose
    public String login;
    /**
     * The JSON key is "OTPValid" with capitals, so a payload spelling it otpValid would not fill
     * this field.
     */
    @SerializedName("OTPValid")
    @Expose
    public String otpValid;
    @SerializedName("photoPath")
    @Expose
    public String photoPath;

    /**
     * Stored as received, for example "75", with no parsing or range check.
     */
    @SerializedName("trainingPlanProgressPercentage")
    @Expose
    public String trainingPlanProgressPercentage;

    /**
     * The password fields that follow hold their values as text. For example, pwdMinLength "8"
     * must be parsed with Integer.parseInt before it is used as a number, and that call throws on
     * null or non-numeric text.
     */
    @SerializedName("pwdMinLength")
    @Expose
    public String pwdMinLength;
    @SerializedName("pwdMaxLength")
    @Expose
    public String pwdMaxLength;
    @SerializedName("pwdLetter")
    @Expose
    public String pwdLetter;
    @SerializedName("pwdNumber")
    @Expose
    public String pwdNumber;
    @SerializedName("pwdCapLetter")
    @Expose
    public String pwdCapLetter;
    @SerializedName("pwdSpecialCharacter")
    @Expose
    public String pwdSpecialCharacter;
    @SerializedName("errorCode")
    @Expose
    public String errorCode;

    public void setPwdCapLetter(String pwdCapLetter) {
        this.pwdCapLetter = pwdCapLetter;
    }

    public void setPwdLetter(String pwdLetter) {
        this.pwdLetter = pwdLetter;
    }

    public void setPwdMaxLength(String pwdMaxLength) {
        this.pwdMaxLength = pwdMaxLength;
    }

    public void setPwdMinLength(String pwdMinLength) {
        this.pwdMinLength = pwdMinLength;
    }

    public void setPwdNumber(String pwdNumber) {
        this.pwdNumber = pwdNumber;
    }

    public void setPwdSpecialCharacter(String pwdSpecialCharacter) {
        this.pwdSpecialCharacter = pwdSpecialCharacter;
    }

    public String getTrainingPlanProgressPercentage() {
        return trainingPlanProgressPercentage;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientKey() {
        return clientKey;
    }

    public String getDefaultLandingPage() {
        return defaultLandingPage;
    }

    public String getDefaultLandingView() {
        return defaultLandingView;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getLearnerId() {
        return learnerId;
    }

    public String getLogin() {
        return login;
    }

    public String getOtpValid() {
        return otpValid;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getPwdCapLetter() {
        return pwdCapLetter;
    }

    public String getPwdLetter() {
        return pwdLetter;
    }

    public String getPwdMaxLength() {
        return pwdMaxLength;
    }

    public String getPwdMinLength() {
        return pwdMinLength;
    }

    public String getPwdNumber() {
        return pwdNumber;
    }

    public String getPwdSpecialCharacter() {
        return pwdSpecialCharacter;
    }

    /**
     * Each of the sixteen fields has a setter, so a policy can also be built or altered in code
     * before use.
     */
    public void setTrainingPlanProgressPercentage(String trainingPlanProgressPercentage) {
        this.trainingPlanProgressPercentage = trainingPlanProgressPercentage;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public void setDefaultLandingPage(String defaultLandingPage) {
        this.defaultLandingPage = defaultLandingPage;
    }

    public void setDefaultLandingView(String defaultLandingView) {
        this.defaultLandingView = defaultLandingView;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setLearnerId(String learnerId) {
        this.learnerId = learnerId;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setOtpValid(String otpValid) {
        this.otpValid = otpValid;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }


}
