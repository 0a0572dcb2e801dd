package app.message;

/**
 * Type token for the attendance call; the reply itself is encrypted text.
 */
public class MessageResponse {
}
