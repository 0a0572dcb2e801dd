/*
 * Declares no fields; ApiService uses it only as the reply type of submitReview.
 */
package app.login;

public class LoginRequest {
}
