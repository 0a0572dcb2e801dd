/*
 * Declares the server endpoints as a Retrofit interface. Each method maps to one POST under a
 * relative "api/" path, which is resolved against the Retrofit base URL, and returns an unstarted
 * Call that the caller runs with execute or enqueue. Form-encoded methods name each value with
 * @Field and have their reply turned into a model class. The body-only methods take one String and
 * are typed as returning String. The interface holds no state; the instance Retrofit builds from
 * it performs every request.
 */
package app.network;

import app.login.LoginRequest;
import app.login.StatusResponse;
import app.sso.SsoConfig;

import model.ClientPolicy;
import model.LearnerProfile;
import model.LoginResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The server API. A single String argument is one CryptoUtils-encrypted JSON text sent as the raw
 * body, and the reply is encrypted text. Plain calls send form fields and get JSON back.
 */
public interface ApiService {

    /**
     * Sends nine form fields, all as strings, so a caller must supply each one. Unlike every other
     * form call here, the reply is typed as String rather than a model.
     */
    @FormUrlEncoded
    @POST("api/registerDevice")
    Call<String> registerDevice(@Field("name") String name, @Field("learnerid") String learnerId,
                                @Field("clientid") String clientId, @Field("notification") String notification,
                                @Field("devicetoken") String deviceToken, @Field("deviceType") String deviceType,
                                @Field("platform") String platform, @Field("osVersion") String osVersion,
                                @Field("appVersion") String appVersion);

    @POST("api/getStatus")
    Call<String> getStatus(@Body String data);

    /**
     * Sends the client key and email as form fields and maps the reply onto model.LoginResponse,
     * not the app.sso type with the same simple name.
     */
    @FormUrlEncoded
    @POST("api/login")
    Call<LoginResponse> login(@Field("clientkey") String clientKey, @Field("email") String email);

    @POST("api/getToken")
    Call<String> getToken(@Body String data);

    /**
     * Adds mobileNumber and type to the login fields and shares login's reply model.
     */
    @FormUrlEncoded
    @POST("api/verifyTwoFactor")
    Call<LoginResponse> verifyTwoFactor(@Field("clientkey") String clientKey, @Field("email") String email,
                                        @Field("mobileNumber") String mobileNumber, @Field("type") String type);

    @POST("api/getEncryptedData")
    Call<String> getEncryptedData(@Body String data);

    /**
     * Sends the single login form field, in place of email, next to the client key.
     */
    @FormUrlEncoded
    @POST("api/loginWithPassword")
    Call<LoginResponse> loginWithPassword(@Field("clientkey") String clientKey, @Field("login") String login);

    @FormUrlEncoded
    @POST("api/getUser")
    Call<SsoConfig> getUser(@Field("clientkey") String clientKey, @Field("learnerid") String learnerId);

    @POST("api/getSettings")
    Call<String> getSettings(@Body String data);

    /**
     * Carries the new password as the newpwd form field; only status and errorCode are read from
     * the reply, through StatusResponse.
     */
    @FormUrlEncoded
    @POST("api/updateProfile")
    Call<StatusResponse> updateProfile(@Field("clientkey") String clientKey, @Field("email") String email,
                                       @Field("newpwd") String newPassword);

    @POST("api/logout")
    Call<String> logout(@Body String data);

    @POST("api/deleteAccount")
    Call<String> deleteAccount(@Body String data);

    @POST("api/resetPassword")
    Call<String> resetPassword(@Body String data);

    @POST("api/requestOtp")
    Call<String> requestOtp(@Body String data);

    @POST("api/validateCode")
    Call<String> validateCode(@Body String data);

    /**
     * Passes the code the user entered and the token key as form fields, and maps the reply onto
     * model.ClientPolicy.
     */
    @FormUrlEncoded
    @POST("api/registerUser")
    Call<ClientPolicy> registerUser(@Field("clientkey") String clientKey, @Field("login") String login,
                                    @Field("otpFromUser") String otp, @Field("codeType") String codeType,
                                    @Field("tokenKeyFromUser") String tokenKey);

    @POST("api/getCourses")
    Call<String> getCourses(@Body String data);

    @POST("api/getLessons")
    Call<String> getLessons(@Body String data);

    @POST("api/getProfile")
    Call<String> getProfile(@Body String data);

    @POST("api/getAssignments")
    Call<String> getAssignments(@Body String data);

    @POST("api/getGrades")
    Call<String> getGrades(@Body String data);

    @POST("api/uploadEncryptedUrl")
    Call<String> uploadEncryptedUrl(@Body String data);

    /**
     * Written with the full name because the import of model.LoginResponse already takes the
     * simple name LoginResponse in this file.
     */
    @FormUrlEncoded
    @POST("api/getSchoolInfo")
    Call<app.sso.LoginResponse> getSchoolInfo(@Field("clientkey") String clientKeyOrUrl);

    @POST("api/getBrandingCode")
    Call<String> getBrandingCode(@Body String data);

    @POST("api/getNotifications")
    Call<String> getNotifications(@Body String data);

    @POST("api/getBranding")
    Call<String> getBranding(@Body String data);

    @POST("api/getReport")
    Call<String> getReport(@Body String data);

    @POST("api/getLeaderboard")
    Call<String> getLeaderboard(@Body String data);

    /**
     * Sends login, password and client key as separate form fields rather than as one encrypted
     * body, and maps the reply onto LearnerProfile.
     */
    @FormUrlEncoded
    @POST("api/getSchedule")
    Call<LearnerProfile> getSchedule(@Field("login") String login, @Field("password") String password,
                                     @Field("clientkey") String clientKey);

    @POST("api/getMessages")
    Call<String> getMessages(@Body String data);

    @POST("api/getCertificates")
    Call<String> getCertificates(@Body String data);

    @POST("api/deleteSession")
    Call<String> deleteSession(@Body String data);

    @POST("api/getCalendar")
    Call<String> getCalendar(@Body String data);

    @POST("api/getHistory")
    Call<String> getHistory(@Body String data);

    @POST("api/getProgress")
    Call<String> getProgress(@Body String data);

    @POST("api/getSummary")
    Call<String> getSummary(@Body String data);

    /**
     * Shares StatusResponse with updateProfile but sends only the client key and email.
     */
    @FormUrlEncoded
    @POST("api/saveSettings")
    Call<StatusResponse> saveSettings(@Field("clientkey") String clientKey, @Field("email") String email);

    /**
     * The reply type LoginRequest declares no fields, so nothing from the reply body is mapped
     * into it.
     */
    @FormUrlEncoded
    @POST("api/submitReview")
    Call<LoginRequest> submitReview(@Field("learnerid") String learnerId, @Field("review") String review);

    @POST("api/getPlan")
    Call<String> getPlan(@Body String data);

    @POST("api/getConversations")
    Call<String> getConversations(@Body String data);

    @POST("api/searchConversations")
    Call<String> searchConversations(@Body String data);

    @POST("api/forwardMessages")
    Call<String> forwardMessages(@Body String data);

    @POST("api/getConversation")
    Call<String> getConversation(@Body String data);

    @POST("api/updateLastReadMessage")
    Call<String> updateLastReadMessage(@Body String data);

    @POST("api/sendMessage")
    Call<String> sendMessage(@Body String data);

    @POST("api/getGroupMembers")
    Call<String> getGroupMembers(@Body String data);
}
