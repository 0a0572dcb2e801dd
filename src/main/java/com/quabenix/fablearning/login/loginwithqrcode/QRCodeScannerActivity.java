/*
 * Scans QR codes from the camera to set up and sign in the app, then sends the user to the next
 * screen. onCreate checks runtime permissions and, when they are granted, builds a CameraSource
 * with a barcode frame processor. onResume starts the preview; onPause stops it and onDestroy
 * releases the source. When a code is read, the camera stops and the payload is handled as plain
 * JSON or as an encrypted, encoded payload. Both paths store client key, base URL, learner and
 * session values in PreferenceHelper and call RemoteRepository, whose callback stores SSO settings
 * and routes onward.
 */
package com.quabenix.fablearning.login.loginwithqrcode;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.api.RemoteRepository;
import app.download.ProgressDialog;
import app.util.AppUtils;
import app.util.PreferenceHelper;

import com.quabenix.fablearning.ActivityHome;
import com.quabenix.fablearning.R;
import com.quabenix.fablearning.login.launchscreen.LaunchScreenActivity;
import com.quabenix.fablearning.login.usernamepasswordactivity.UsernamePasswordActivity;
import com.quabenix.fablearning.scannerui.BarcodeScannerProcessor;
import com.quabenix.fablearning.scannerui.CameraSourcePreview;
import com.quabenix.fablearning.scannerui.GraphicOverlay;

import crypto.CryptoUtils;

import callback.ApiCallback;

import app.sso.SsoConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import encoding.EncodedPayload;

import camera.BarcodeResultListener;
import camera.CameraSource;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QRCodeScannerActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Model keys passed to startImageProcessor; only BARCODE_DETECTION has a case in its switch,
     * so any other value only logs "Unknown model" and sets no frame processor.
     */
    public static final String BARCODE_DETECTION = "Barcode Detection";
    public static final String FACE_CONTOUR = "Face Contour";
    public static final String LOG_TAG = "permission";
    /**
     * Request code handed to ActivityCompat.requestPermissions; onRequestPermissionsResult does
     * not compare against it.
     */
    public static final int REQUEST_CODE_PERMISSIONS = 1;
    /**
     * Created lazily by startImageProcessor and reused on later calls; reset to null when the
     * preview fails to start, and released in onDestroy.
     */
    public CameraSource cameraSource = null;

    public CameraSourcePreview preview;
    public GraphicOverlay overlay;
    /**
     * Starts as FACE_CONTOUR and becomes BARCODE_DETECTION only in onCreate once permissions are
     * present; onRequestPermissionsResult passes whatever value it holds at that time.
     */
    public String detectionModel = FACE_CONTOUR;

    /**
     * Empty means the scanned code had no learnerID; the SSO callbacks read it to choose between
     * the home screen and the username and password screen.
     */
    public String learnerId = "";

    /**
     * Shown while a RemoteRepository request is in flight and dismissed in both onResult and
     * onError.
     */
    public ProgressDialog progressDialog;

    /**
     * Compares the runtime grant state with PERMISSION_GRANTED and logs the outcome either way, so
     * each check leaves a line under the "permission" tag.
     */
    public static boolean hasPermission(Context context, String permission) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            Log.i(LOG_TAG, "Permission granted: " + permission);
            return true;
        }
        Log.i(LOG_TAG, "Permission NOT granted: " + permission);
        return false;
    }

    /**
     * Accepts a payload that parses as either a JSON object or a JSON array. An array such as
     * "[1,2]" passes this check, but the plain branch then builds a JSONObject from it, which
     * throws and lands in the catch that shows the QR error toast and restarts the camera.
     */
    public boolean isJsonString(String payload) {
        try {
            new JSONObject(payload);
        } catch (JSONException ex) {
            // e.g. in case JSONArray is valid as well...
            try {
                new JSONArray(payload);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the launch screen is opened explicitly and this
        // activity finished, so back always returns to the launch screen.
        super.onBackPressed();

        Intent i = new Intent(QRCodeScannerActivity.this, LaunchScreenActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code_scanner);
        // The preference helper is initialised here, before the scan callback later calls
        // PreferenceHelper.getInstance().
        PreferenceHelper.initializeInstance2(QRCodeScannerActivity.this);
        // Created once per activity instance and reached from the nested callbacks through
        // getProgressDialog.
        progressDialog = new ProgressDialog(QRCodeScannerActivity.this, R.color.ulms_theam_blue_colour);

        preview = (CameraSourcePreview) findViewById(R.id.cam_Qr_Code_Preview);
        overlay = (GraphicOverlay) findViewById(R.id.cam_Qr_Code_Overlay);

        // Determine if runtime permission request is necessary.
        if (hasAllPermissions()) {
            // Recording the model keeps detectionModel in step with the processor that
            // startImageProcessor installs.
            detectionModel = BARCODE_DETECTION;
            startImageProcessor(BARCODE_DETECTION);
        } else {
            // When permissions are missing, no camera source is built here; the flow continues in
            // onRequestPermissionsResult.
            requestMissingPermissions();
        }
        View backbutton = findViewById(R.id.txt_go_to_back_page);
        // The on-screen back control goes through onBackPressed, so it takes the same route to the
        // launch screen as the system back key.
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cameraSource stays null when permissions were never granted or the preview failed to
        // start, so the release is guarded.
        if (cameraSource != null) {
            cameraSource.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the preview on every pause; onResume starts it again through startCameraSource.
        preview.stop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Acts only on the camera grant. recreate rebuilds the activity, so onCreate runs again
        // and repeats the permission check and processor setup.
        if (hasPermission(this, android.Manifest.permission.CAMERA)) {
            startImageProcessor(detectionModel);
            recreate();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();

        startCameraSource();
    }

    /**
     * Static accessors let the anonymous listener and callback classes below reach the activity's
     * fields through QRCodeScannerActivity.this.
     */
    public static CameraSource getCameraSource(QRCodeScannerActivity qrCodeScannerActivity) {
        return qrCodeScannerActivity.cameraSource;
    }

    public static CameraSourcePreview getPreview(QRCodeScannerActivity qrCodeScannerActivity) {
        return qrCodeScannerActivity.preview;
    }

    public static String getLearnerId(QRCodeScannerActivity qrCodeScannerActivity) {
        return qrCodeScannerActivity.learnerId;
    }

    /**
     * Assigns the field and returns the same value.
     */
    public static String setLearnerId(QRCodeScannerActivity qrCodeScannerActivity, String learnerId) {
        return qrCodeScannerActivity.learnerId = learnerId;
    }

    public static ProgressDialog getProgressDialog(QRCodeScannerActivity qrCodeScannerActivity) {
        return qrCodeScannerActivity.progressDialog;
    }

    /**
     * Returns false on the first failed check and true when every pass succeeds; each pass checks
     * the camera permission, and an empty list from getRequiredPermissions gives true.
     */
    public final boolean hasAllPermissions() {
        for (String permission : getRequiredPermissions()) {
            if (!hasPermission(this, android.Manifest.permission.CAMERA)) {
                return false;
            }
        }
        return true;
    }

    public final void startCameraSource() {
        // Does nothing until startImageProcessor has built a source, so onResume before
        // permissions are granted leaves the screen without a preview.
        if (cameraSource != null) {
            try {
                preview.start(cameraSource, overlay);
            } catch (IOException e) {
                Log.e(LOG_TAG, "Unable to start camera source.", e);
                // On failure the source is released and dropped, so later startCameraSource calls
                // do nothing until startImageProcessor creates a new one.
                cameraSource.release();
                cameraSource = null;
            }
        }
    }

    public final void startImageProcessor(String model) {
        // Reuses an existing source and only replaces its frame processor, so repeated calls do
        // not open a second camera source.
        if (cameraSource == null) {
            cameraSource = new CameraSource(this, overlay);
        }
        try {
            switch (model) {
                case BARCODE_DETECTION:
                    Log.i(LOG_TAG, "Using Barcode Detector Processor");
                    cameraSource.setFrameProcessor(new BarcodeScannerProcessor(new BarcodeResultListener() {
                        @Override
                        public void onBarcodeResult(String result) {

                            // Stopping the camera and preview first keeps further frames from
                            // firing more results while this code is being handled; the error
                            // paths restart it through startCameraSource.
                            getCameraSource(QRCodeScannerActivity.this).stop();
                            getPreview(QRCodeScannerActivity.this).stop();
                            // Without a network only a toast is shown, and none of the code's
                            // values are stored.
                            if (new AppUtils().isNetworkAvailable(QRCodeScannerActivity.this)) {

                                String baseUrl = null;
                                String clientKey = "";

                                String requestParams = "";

                                // Plain JSON codes carry the settings directly, anything else is treated as encrypted.
                                if (isJsonString(result)) {
                                    // Records which format the code used; the encrypted branch
                                    // stores true under the same key.
                                    PreferenceHelper.getInstance().putBoolean2("encrypted", false);
                                    try {
                                        JSONObject jsonObject = new JSONObject(String.valueOf(result));
                                        // A JSON code without clientKey stores nothing more and
                                        // makes no request.
                                        if (jsonObject.has("clientKey")) {

                                            // The client key is stored only in encrypted form,
                                            // while the plain value is what checkUserStatus
                                            // receives.
                                            clientKey = CryptoUtils.encrypt(jsonObject.getString("clientKey"));
                                            PreferenceHelper.getInstance().putString2("clientkey", clientKey);

                                            // getString throws when contextPath is missing, which
                                            // reaches the outer catch: QR error toast and camera
                                            // restart.
                                            baseUrl = jsonObject.getString("contextPath");
                                            PreferenceHelper.getInstance().putString2("baseurl", baseUrl);

                                            String learnerId = "";

                                            // learnerID is optional; it is stored encrypted in
                                            // preferences and kept in plain text in the field for
                                            // the routing decision in the callback.
                                            if (jsonObject.has("learnerID")) {
                                                PreferenceHelper.getInstance().putString2("learnerid", CryptoUtils.encrypt(jsonObject.getString("learnerID")));
                                                learnerId = jsonObject.getString("learnerID");
                                                setLearnerId(QRCodeScannerActivity.this, jsonObject.getString("learnerID"));
                                            }
                                            if (jsonObject.has("sessionID")) {
                                                // The session ID is stored as scanned, without
                                                // encryption.
                                                PreferenceHelper.getInstance().putString2("sessionid", jsonObject.getString("sessionID"));

                                            }
                                            getProgressDialog(QRCodeScannerActivity.this).show();

                                            RemoteRepository.getInstance().checkUserStatus(SsoConfig.class,
                                                    jsonObject.getString("clientKey"), learnerId, new ApiCallback() {
                                                        @Override
                                                        public void onResult(Object t, Boolean isSuccess) {

                                                            try {
                                                                getProgressDialog(QRCodeScannerActivity.this).dismiss();
                                                                // When isSuccess is false only the dialog is
                                                                // dismissed.
                                                                if (isSuccess) {
                                                                    SsoConfig ssoConfig = (SsoConfig) t;
                                                                    PreferenceHelper.getInstance().putString2("ssourl",
                                                                            ssoConfig.getSsoUrl());
                                                                    PreferenceHelper.getInstance().putString2("ssoenabled",
                                                                            ssoConfig.getSsoEnabled());
                                                                    PreferenceHelper.getInstance().putString2("otpWorkflow",
                                                                            ssoConfig.getOtpWorkflow());
                                                                    PreferenceHelper.getInstance().putString2("clientid",
                                                                            CryptoUtils.encrypt(ssoConfig.getClientId()));


                                                                    PreferenceHelper.getInstance().putString2("brandingKeys",
                                                                            ssoConfig.getBrandingKeys());


                                                                    // Routing here depends on the server's
                                                                    // twoFactorEnabled value: "true" in any letter case
                                                                    // continues to a screen, anything else shows the
                                                                    // server message in a dialog.
                                                                    if (ssoConfig.getTwoFactorEnabled().equalsIgnoreCase("true")) {
                                                                        // With a learner ID, for example a code carrying
                                                                        // learnerID "L1", the user is marked logged in and
                                                                        // sent home; without one the user must enter
                                                                        // credentials.
                                                                        if (!getLearnerId(QRCodeScannerActivity.this).isEmpty()) {

                                                                            PreferenceHelper.getInstance().putBoolean2("loggedIn", true);
                                                                            PreferenceHelper.getInstance().putString2("email", CryptoUtils.encrypt(ssoConfig.getEmail()));
                                                                            Intent i = new Intent(QRCodeScannerActivity.this, ActivityHome.class);
                                                                            startActivity(i);
                                                                            finish();
                                                                        } else {
                                                                            Intent i = new Intent(QRCodeScannerActivity.this, UsernamePasswordActivity.class);
                                                                            startActivity(i);
                                                                            finish();
                                                                        }
                                                                    } else {
                                                                        AppUtils appUtils = new AppUtils();
                                                                        appUtils.showMessageDialog(QRCodeScannerActivity.this, ssoConfig.getMessage());
                                                                    }

                                                                }
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        }

                                                        @Override
                                                        public void onError(Throwable t) {
                                                            // On a request error the dialog closes and scanning
                                                            // resumes so the user can try another code.
                                                            getProgressDialog(QRCodeScannerActivity.this).dismiss();
                                                            startCameraSource();
                                                        }
                                                    });

                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // Covers JSON parse errors and a missing contextPath in
                                        // the plain branch; the camera restarts so another code
                                        // can be scanned.
                                        Toast.makeText(QRCodeScannerActivity.this, getResources().getString(R.string.qrcode_error_message), Toast.LENGTH_LONG).show();
                                        startCameraSource();
                                    }
                                } else {

                                    PreferenceHelper.getInstance().putBoolean2("encrypted", true);
                                    try {
                                        // The scanned text is decrypted with CryptoUtils, decoded
                                        // with EncodedPayload and read as text before it is
                                        // parsed; any failure in these steps goes to the outer
                                        // catch, which shows the error toast and restarts the
                                        // camera.
                                        String decryptResult = EncodedPayload.decode(CryptoUtils.decrypt(result)).toText();
                                        JSONObject jsonObject = new JSONObject(decryptResult);
                                        // Same field handling as the plain branch: clientKey gates
                                        // the rest and contextPath is required once it is present.
                                        if (jsonObject.has("clientKey")) {

                                            clientKey = CryptoUtils.encrypt(jsonObject.getString("clientKey"));
                                            PreferenceHelper.getInstance().putString2("clientkey", clientKey);

                                            baseUrl = jsonObject.getString("contextPath");
                                            PreferenceHelper.getInstance().putString2("baseurl", baseUrl);

                                            String learnerId = "";

                                            if (jsonObject.has("learnerID")) {
                                                PreferenceHelper.getInstance().putString2("learnerid", CryptoUtils.encrypt(jsonObject.getString("learnerID")));
                                                learnerId = jsonObject.getString("learnerID");
                                                setLearnerId(QRCodeScannerActivity.this, jsonObject.getString("learnerID"));
                                            }
                                            if (jsonObject.has("sessionID")) {
                                                PreferenceHelper.getInstance().putString2("sessionid", jsonObject.getString("sessionID"));

                                            }

                                            getProgressDialog(QRCodeScannerActivity.this).show();

                                            try {
                                                // The request body carries the plain client key, the
                                                // learner ID or "" and an empty sessionID, even when
                                                // the code supplied a session ID; the whole JSON
                                                // string is encrypted before sending.
                                                JSONObject object = new JSONObject();
                                                object.put("clientkey", jsonObject.getString("clientKey"));
                                                object.put("learnerid", learnerId);
                                                object.put("sessionID", "");

                                                requestParams = CryptoUtils.encrypt(object.toString());

                                                RemoteRepository.getInstance().fetchBrandingCode(SsoConfig.class, requestParams, new ApiCallback() {
                                                    @Override
                                                    public void onResult(Object t, Boolean isSuccess) {

                                                        try {
                                                            getProgressDialog(QRCodeScannerActivity.this).dismiss();
                                                            if (isSuccess) {

                                                                // The branding response arrives encrypted;
                                                                // t.toString is decrypted and then parsed as JSON.
                                                                String xdata = CryptoUtils.decrypt(t.toString());
                                                                JSONObject j = new JSONObject(xdata);
                                                                SsoConfig ssoConfig = new SsoConfig();
                                                                // When ssourl is present, ssoenabled must also be
                                                                // present or getString throws; without ssourl both
                                                                // are stored as empty strings.
                                                                if (j.has("ssourl")) {

                                                                    ssoConfig.setSsoUrl(j.getString("ssourl"));
                                                                    ssoConfig.setSsoEnabled(j.getString("ssoenabled"));


                                                                } else {
                                                                    ssoConfig.setSsoUrl("");
                                                                    ssoConfig.setSsoEnabled("");
                                                                }
                                                                // Missing optional fields get defaults, "off" for
                                                                // two-factor and "" for email, so later getters
                                                                // never read an absent key; clientid and branding
                                                                // are required and throw when absent.
                                                                if (j.has("twoFactorEnabled")) {
                                                                    ssoConfig.setTwoFactorEnabled(j.getString("twoFactorEnabled"));
                                                                } else {
                                                                    ssoConfig.setTwoFactorEnabled("off");
                                                                }
                                                                if (j.has("email")) {
                                                                    ssoConfig.setEmail(j.getString("email"));
                                                                } else {
                                                                    ssoConfig.setEmail("");
                                                                }
                                                                ssoConfig.setClientId(j.getString("clientid"));
                                                                ssoConfig.setBranding(j.getString("branding"));


                                                                // This branch stores ssourl, ssoenabled, clientid
                                                                // and brandingKeys but not otpWorkflow, which only
                                                                // the plain JSON branch stores.
                                                                PreferenceHelper.getInstance().putString2("ssourl",
                                                                        ssoConfig.getSsoUrl());
                                                                PreferenceHelper.getInstance().putString2("ssoenabled",
                                                                        ssoConfig.getSsoEnabled());
                                                                PreferenceHelper.getInstance().putString2("clientid",
                                                                        CryptoUtils.encrypt(ssoConfig.getClientId()));
                                                                PreferenceHelper.getInstance().putString2("brandingKeys",
                                                                        ssoConfig.getBrandingKeys());


                                                                // Unlike the plain branch, twoFactorEnabled is not
                                                                // consulted here; the learner ID alone decides
                                                                // between the home screen and the credentials
                                                                // screen.
                                                                if (!getLearnerId(QRCodeScannerActivity.this).isEmpty()) {

                                                                    PreferenceHelper.getInstance().putBoolean2("loggedIn", true);
                                                                    PreferenceHelper.getInstance().putString2("email", CryptoUtils.encrypt(ssoConfig.getEmail()));
                                                                    Intent i = new Intent(QRCodeScannerActivity.this, ActivityHome.class);
                                                                    startActivity(i);
                                                                    finish();
                                                                } else {
                                                                    Intent i = new Intent(QRCodeScannerActivity.this, UsernamePasswordActivity.class);
                                                                    startActivity(i);
                                                                    finish();
                                                                }

                                                            } else {
                                                                // An unsuccessful branding request shows the QR
                                                                // error toast; the camera is not restarted on this
                                                                // path.
                                                                Toast.makeText(QRCodeScannerActivity.this, getResources().getString(R.string.qrcode_error_message), Toast.LENGTH_LONG).show();
                                                            }
                                                        } catch (Exception e) {
                                                            // Parse or decryption failures in the response, such
                                                            // as a missing clientid, are only printed after the
                                                            // dialog has been dismissed.
                                                            e.printStackTrace();
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(Throwable t) {
                                                        getProgressDialog(QRCodeScannerActivity.this).dismiss();
                                                        startCameraSource();
                                                    }
                                                });

                                            } catch (Exception e) {
                                                // Errors while building or encrypting the request
                                                // body are printed, and no request is sent.
                                                e.printStackTrace();
                                            }


                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // Covers failures to decrypt, decode or parse the scanned
                                        // text and missing required fields; scanning restarts
                                        // afterwards.
                                        Toast.makeText(QRCodeScannerActivity.this, getResources().getString(R.string.qrcode_error_message), Toast.LENGTH_LONG).show();
                                        startCameraSource();
                                    }


                                }
                            } else {
                                // The camera was stopped above and is not restarted on this path.
                                Toast.makeText(QRCodeScannerActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_LONG).show();
                            }


                        }
                    }));

                    break;
                default:
                    // Unknown model names only log; the outer catch logs any exception thrown
                    // while building the processor.
                    Log.e(LOG_TAG, "Unknown model: " + model);
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "Can not create image processor: " + model, e);
        }
    }

    public final String[] getRequiredPermissions() {
        try {
            // Reads the package info before building the list, so a failure in this call returns
            // an empty array instead of the list below.
            getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
            // The same six runtime permissions are returned on every call, whatever the manifest
            // declares.
            String[] ps = new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_NETWORK_STATE,
                    android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.USE_BIOMETRIC};

            return ps;
        } catch (Exception e) {
            // With an empty array requestMissingPermissions asks for nothing and hasAllPermissions
            // returns true.
            return new String[0];
        }
    }

    public final void requestMissingPermissions() {
        // Collects only the permissions not yet granted, so the dialog asks just for those; if all
        // are granted no request is made and onRequestPermissionsResult is not called.
        List<String> reqList = new ArrayList<>();

        for (String permission : getRequiredPermissions()) {
            if (!hasPermission(this, permission)) {
                reqList.add(permission);
            }
        }
        if (!reqList.isEmpty()) {
            ActivityCompat.requestPermissions(this, reqList.toArray(new String[0]), REQUEST_CODE_PERMISSIONS);
        }
    }
}
