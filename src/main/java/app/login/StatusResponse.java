/*
 * Gson model of a status and error-code reply, returned by ApiService's updateProfile and
 * saveSettings form calls.
 */
package app.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusResponse {
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("errorCode")
    @Expose
    public String errorCode;

    public String getStatus() {
        return status;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
