package encoding;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The Base64 layer of a QR payload: decode takes the Base64 text, toText gives the UTF-8 text it
 * carries.
 */
public class EncodedPayload {

    public final byte[] bytes;

    public EncodedPayload(byte[] bytes) {
        this.bytes = bytes;
    }

    public static EncodedPayload decode(String base64) {
        return new EncodedPayload(Base64.decode(base64, Base64.DEFAULT));
    }

    public String toText() {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
