/*
 * Robolectric tests of the QR sign-in. Each payload is a small JSON text, sent either as it is or
 * Base64-encoded and then encrypted. It is drawn as a QR image and handed to CameraStandIn as a
 * camera frame. Depending on the payload, the scanner either signs the learner in and opens home,
 * or opens the password screen when no learner id is present. The tests then read PreferenceHelper
 * to check what was stored. Other cases cover a client key the server rejects, having no network,
 * and a camera permission that was never granted.
 */
package com.quabenix.fablearning.login.loginwithqrcode;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.util.Base64;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quabenix.fablearning.ActivityHome;
import com.quabenix.fablearning.R;
import com.quabenix.fablearning.login.launchscreen.LaunchScreenActivity;
import com.quabenix.fablearning.login.usernamepasswordactivity.UsernamePasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Arrays;

import app.util.PreferenceHelper;
import crypto.CryptoUtils;
import hostrunner.CameraStandIn;
import testsupport.ServerStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Installs CameraStandIn.Lens as a Robolectric shadow for every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraStandIn.Lens.class)
public class QRCodeScannerActivityTest {

    /**
     * JUnit builds a fresh test instance for each test, so each test gets a new camera object.
     */
    private final CameraStandIn camera = new CameraStandIn();

    @Before
    public void freshPreferences() {
        // The helper keeps the first test's preferences file for the whole JVM.
        PreferenceHelper.instance = null;
    }

    /** The scanner screen, camera allowed, with the camera seeing a QR code that holds the text. */
    private QRCodeScannerActivity scan(String text) throws Exception {
        // Permission is granted before the activity is built, so setup already finds it granted;
        // the last test skips this step and sees the request instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        QRCodeScannerActivity activity = Robolectric.buildActivity(QRCodeScannerActivity.class).setup().get();
        // Encodes the text as a 300 by 300 module matrix using error correction level M.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300, Map.of(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M));
        int[] pixels = new int[300 * 300];
        // Pixels are row-major: i gives x = i % 300 and y = i / 300, so i = 301 maps to (1, 1).
        // Set modules become opaque black and all others opaque white.
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = matrix.get(i % 300, i / 300) ? 0xFF000000 : 0xFFFFFFFF;
        }
        // The image has to be set before a frame is delivered, because the frame is what hands the
        // image to the scanner.
        camera.pointAt(Bitmap.createBitmap(pixels, 300, 300, Bitmap.Config.ARGB_8888));
        camera.frame();
        return activity;
    }

    /**
     * Builds the payload by joining strings, so the values must not contain quotes or backslashes.
     * A null learnerId leaves out the learnerID key entirely, which is what sends the scan to the
     * password screen.
     */
    private String code(String server, String clientKey, String learnerId) {
        return "{\"clientKey\":\"" + clientKey + "\",\"contextPath\":\"" + server + "/northwind\""
                + (learnerId == null ? "" : ",\"learnerID\":\"" + learnerId + "\"") + "}";
    }

    @Test
    public void aPlainCodeWithALearnerSignsInAndOpensHome() throws Exception {
        String server = ServerStandIn.start();
        QRCodeScannerActivity activity = scan(code(server, "NW-4821", "5001"));
        // One code in the frame gives exactly one graphic on the overlay.
        assertEquals(1, activity.overlay.graphics.size());
        assertEquals(ActivityHome.class.getName(), ServerStandIn.nextStarted(activity).getComponent().getClassName());
        PreferenceHelper prefs = PreferenceHelper.getInstance();
        // A plain payload leaves the encrypted flag false; the encrypted payload in the next test
        // is expected to set it true.
        assertFalse(prefs.getBoolean("encrypted"));
        assertTrue(prefs.getBoolean("loggedIn"));
        assertEquals(server + "/northwind", prefs.getString("baseurl"));
        assertEquals("NW-4821", CryptoUtils.decrypt(prefs.getString("clientkey")));
        assertEquals("5001", CryptoUtils.decrypt(prefs.getString("learnerid")));
        // Email and client id are not in the payload, so they were stored from the server's
        // answer.
        assertEquals("anna@northwind.test", CryptoUtils.decrypt(prefs.getString("email")));
        assertEquals("101", CryptoUtils.decrypt(prefs.getString("clientid")));
        assertTrue(prefs.getString("brandingKeys").contains("#1F5F8B"));
    }

    @Test
    public void withoutALearnerTheCodeOpensThePasswordScreenPlainOrEncrypted() throws Exception {
        String server = ServerStandIn.start();
        QRCodeScannerActivity plain = scan(code(server, "NW-4821", null));
        assertEquals(UsernamePasswordActivity.class.getName(), ServerStandIn.nextStarted(plain).getComponent().getClassName());
        // Without a learner id, the scan only prepares the organisation and does not sign anyone
        // in.
        assertFalse(PreferenceHelper.getInstance().getBoolean("loggedIn"));

        String json = code(server, "NW-4821", null);
        // The wrapping order is JSON, then UTF-8 bytes, then Base64 without line breaks, then
        // CryptoUtils.encrypt; the scanner has to undo these steps in reverse.
        QRCodeScannerActivity encrypted = scan(CryptoUtils.encrypt(Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)));
        assertEquals(UsernamePasswordActivity.class.getName(), ServerStandIn.nextStarted(encrypted).getComponent().getClassName());
        assertTrue(PreferenceHelper.getInstance().getBoolean("encrypted"));
        assertTrue(PreferenceHelper.getInstance().getString("brandingKeys").contains("#1F5F8B"));
    }

    @Test
    public void anEncryptedCodeWithALearnerSignsIn() throws Exception {
        String server = ServerStandIn.start();
        String json = code(server, "NW-4821", "5002");
        QRCodeScannerActivity activity = scan(CryptoUtils.encrypt(Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)));
        assertEquals(ActivityHome.class.getName(), ServerStandIn.nextStarted(activity).getComponent().getClassName());
        assertEquals("ben@northwind.test", CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("email")));
        assertEquals("5002", CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid")));
    }

    @Test
    public void aCodeOfAnUnknownClientShowsTheServersMessage() throws Exception {
        String server = ServerStandIn.start();
        // This key differs from the one in the other tests; the server's rejection text is shown
        // as it is.
        QRCodeScannerActivity activity = scan(code(server, "ZZ-0000", "5001"));
        assertTrue(ServerStandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null));
        assertEquals("Invalid client key", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertFalse(PreferenceHelper.getInstance().getBoolean("loggedIn"));
    }

    @Test
    public void offlineTheScanSaysSoAndSendsNothing() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network info, the connectivity manager reports the device offline before
        // anything is scanned.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        QRCodeScannerActivity activity = scan(code("http://127.0.0.1:9", "NW-4821", "5001"));
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        // An empty string means no client key was stored; the address in the payload points at the
        // discard port on loopback.
        assertEquals("", PreferenceHelper.getInstance().getString("clientkey"));
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void withoutTheCameraPermissionItAsksAndBackReturnsToTheLaunchScreen() {
        // Built without granting the camera permission, so the screen requests it itself.
        QRCodeScannerActivity activity = Robolectric.buildActivity(QRCodeScannerActivity.class).setup().get();
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));
        activity.findViewById(R.id.txt_go_to_back_page).performClick();
        // Going back starts the launch screen and also finishes the scanner.
        assertEquals(LaunchScreenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
