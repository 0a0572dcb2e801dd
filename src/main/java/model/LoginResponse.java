/*
 * Models the JSON answer to a login request for Gson, binding each key to a public String field
 * and exposing plain accessors over them.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @SerializedName("clientid")
    @Expose
    public String clientId;
    @SerializedName("clientkey")
    @Expose
    public String clientKey;
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("errorCode")
    @Expose
    public String errorCode;
    /**
     * Keyed as camelCase "firstName" here, while LearnerProfile expects "firstname"; Gson matches
     * keys case-sensitively.
     */
    @SerializedName("firstName")
    @Expose
    public String firstName;
    @SerializedName("languageId")
    @Expose
    public String languageId;
    @SerializedName("login")
    @Expose
    public String login;
    /**
     * Starts as an empty string instead of null. Because Gson creates the object through the
     * no-arg constructor, a response without this key keeps "", but an explicit JSON null still
     * sets the field to null.
     */
    @SerializedName("loginOTPTokenKey")
    @Expose
    public String loginOtpTokenKey="";

    /**
     * The key is "OTPGenerated" in capitals. The value is text, so any yes/no reading is left to
     * the caller.
     */
    @SerializedName("OTPGenerated")
    @Expose
    public String otpGenerated;
    @SerializedName("status")
    @Expose
    public String status;

    /**
     * Received as text, for example "40", and neither parsed nor range-checked.
     */
    @SerializedName("trainingPlanProgressPercentage")
    @Expose
    public String trainingPlanProgressPercentage;


    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientKey() {
        return clientKey;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }


    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getOtpGenerated() {
        return otpGenerated;
    }

    public void setOtpGenerated(String otpGenerated) {
        this.otpGenerated = otpGenerated;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setLoginOtpTokenKey(String loginOtpTokenKey) {
        this.loginOtpTokenKey = loginOtpTokenKey;
    }

    /**
     * May return "" rather than null when the key was absent, so callers should test for both.
     */
    public String getLoginOtpTokenKey() {
        return loginOtpTokenKey;
    }


    public String getTrainingPlanProgressPercentage() {
        return trainingPlanProgressPercentage;
    }

    public void setTrainingPlanProgressPercentage(String trainingPlanProgressPercentage) {
        this.trainingPlanProgressPercentage = trainingPlanProgressPercentage;
    }


}
