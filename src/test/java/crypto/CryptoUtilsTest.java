/*
 * Checks that CryptoUtils.decrypt undoes encrypt for JSON text, and throws both for text the app
 * never encrypted and for an encrypted value whose last four characters were replaced.
 */
package crypto;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class CryptoUtilsTest {

    @Test
    public void decryptGivesBackWhatWasEncryptedAndRefusesForeignText() throws Exception {
        String json = "{\"clientkey\":\"NW-4821\",\"login\":\"anna\"}";
        assertEquals(json, CryptoUtils.decrypt(CryptoUtils.encrypt(json)));
        assertThrows(Exception.class, () -> CryptoUtils.decrypt("bm90IG1hZGUgYnkgdGhlIGFwcA=="));
        String tampered = CryptoUtils.encrypt(json);
        // Only the end of a real ciphertext is changed, so the failure comes from the altered
        // content rather than from malformed input.
        assertThrows(Exception.class, () -> CryptoUtils.decrypt(tampered.substring(0, tampered.length() - 4) + "AAAA"));
    }
}
