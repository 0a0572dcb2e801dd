/*
 * The QR sign-in's part of the stand-in.
 *
 * getUser, the plain form of the client settings the QR screen asks for: a refusal carries the settings' fields too
 * (empty for an unknown client), as the screen stores them before it reads the flag and the message. The encrypted
 * form (getBrandingCode) stays as it is: there a reply without clientid is a refusal.
 *
 * The organisation's sign-in QR codes, as its portal hands them out, for the scanner screen:
 *   GET /stub/qr?org=<url or client key>[&learner=<username, e-mail or learner id>][&form=encrypted]   -> PNG
 * The code holds the JSON {clientKey, contextPath (the organisation's address), learnerID (if a learner is
 * named)}; in the encrypted form that JSON in Base64, then encrypted with the app's cipher. A client key
 * the stand-in does not know is put in as given (a code of some other organisation).
 */

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import crypto.CryptoUtils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

final class QrCodes {

    static void register(Map<String, StubServer.Job> plain, Map<String, StubServer.Job> enc) {
        StubServer.Job settings = plain.get("getUser");
        plain.put("getUser", (in, base) -> {
            Map<String, Object> out = settings.run(in, base);
            String org = StubServer.findOrg(in.get("clientkey"));
            for (String field : List.of("ssourl", "ssoenabled", "otpWorkflow", "clientid")) {
                out.putIfAbsent(field, StubServer.org(org, field));
            }
            out.putIfAbsent("branding", "{}");
            out.putIfAbsent("email", "");
            return out;
        });
    }

    static byte[] picture(Map<String, String> query, String base) throws Exception {
        String org = StubServer.findOrg(query.get("org"));
        Map<String, Object> code = new LinkedHashMap<>();
        code.put("clientKey", org == null ? query.get("org") : StubServer.org(org, "clientkey"));
        code.put("contextPath", base + "/" + (org == null ? query.get("org") : StubServer.org(org, "url")));
        String user = StubServer.findLearner(org, query.get("learner"));
        if (user != null) {
            code.put("learnerID", StubServer.lrn(user, "learnerid"));
        }
        String text = StubServer.json(code);
        if ("encrypted".equals(query.get("form"))) {
            text = CryptoUtils.encrypt(Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)));
        }
        System.out.println("QR code for " + (org == null ? "unknown client " + query.get("org") : org) + ": " + text);
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400, Map.of(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M));
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
