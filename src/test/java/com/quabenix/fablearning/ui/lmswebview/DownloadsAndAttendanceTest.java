/*
 * Drives the Learn tab's "mobileApp" bridge the way the portal page does, checking offline
 * downloads and batch QR attendance end to end. Each test signs a learner in, opens ActivityHome,
 * and calls the bridge on its own thread through fromPage. Results are then read back from three
 * places: DataRepository's tables, the files under the app's files directory, and the JSON records
 * the server exposes under /stub/. Work the bridge starts finishes later than the bridge call, so
 * checks poll with ServerStandIn.await instead of asserting at once. closeDatabase runs after
 * every test and drops the static database and repository singletons so no test sees another's
 * rows.
 */
package com.quabenix.fablearning.ui.lmswebview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quabenix.fablearning.ActivityHome;
import com.quabenix.fablearning.R;
import com.quabenix.fablearning.database.QuabeNixAppDB;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URL;
import java.util.function.Consumer;

import app.data.DataRepository;
import app.download.ProgressDialog;
import app.learning.tracking.ReferenceTrack;
import app.util.PreferenceHelper;
import crypto.CryptoUtils;
import hostrunner.CameraStandIn;
import testsupport.ServerStandIn;
import testsupport.SignedInLearner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Learn tab's downloads for offline use and batch attendance, called by the portal page through "mobileApp". */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CameraStandIn.Lens.class)
public class DownloadsAndAttendanceTest {

    /**
     * Base URL returned by SignedInLearner.ben(); every server read and picture URL is built on
     * it.
     */
    private String server;
    private ActivityHome home;
    private final CameraStandIn camera = new CameraStandIn();

    /** Home as sign-in leaves it for that learner of northwind; the Learn tab shows the portal. */
    private void signedIn(String learnerId, String email) throws Exception {
        // The learner id and email are overwritten only after this call, so the same server setup
        // serves either learner.
        server = SignedInLearner.ben();
        // Both values are stored encrypted, as the app reads them back through CryptoUtils; they
        // must be written before the activity is built so Home picks them up during setup.
        PreferenceHelper.getInstance().putString("learnerid", CryptoUtils.encrypt(learnerId));
        PreferenceHelper.getInstance().putString("email", CryptoUtils.encrypt(email));
        home = Robolectric.buildActivity(ActivityHome.class).setup().get();
    }

    /**
     * The static instances would otherwise outlive this test's application and hand the next test
     * a database with this test's rows still in it.
     */
    @After
    public void closeDatabase() {
        if (QuabeNixAppDB.instance != null) {
            QuabeNixAppDB.instance.close();
        }
        QuabeNixAppDB.instance = null;
        DataRepository.instance = null;
    }

    /** The page's call, made as a device makes it: on the WebView's bridge thread. */
    private void fromPage(Consumer<LMSWebViewFragment.JsBridge> call) throws InterruptedException {
        // The bridge is the object the fragment registered on its WebView under the name the page
        // uses, fetched from the Robolectric shadow.
        LMSWebViewFragment.JsBridge bridge = (LMSWebViewFragment.JsBridge) shadowOf((WebView) home.findViewById(R.id.webview_lms)).getJavascriptInterface("mobileApp");
        // A separate thread mirrors the device, where page calls never run on the main thread;
        // join only waits for the call itself, not for the work it posts.
        Thread page = new Thread(() -> call.accept(bridge));
        page.start();
        page.join();
    }

    private void download(String type, int contentId, String learnerId, String downloadStatus) throws InterruptedException {
        // Builds the comma-separated key=value form the bridge parses; for example, ("Course",
        // 301, "5002", "no") gives
        // "timezone=Europe/London,downloadStatus=no,contentType=Course,contentid=301,currid=31,learnerid=5002,clientid=101".
        fromPage(b -> b.downloadContentOnAndroid("timezone=Europe/London,downloadStatus=" + downloadStatus + ",contentType=" + type
                + ",contentid=" + contentId + ",currid=31,learnerid=" + learnerId + ",clientid=101"));
    }

    /** What the stand-in holds, by learner id. */
    private JSONObject serverRecords(String view) throws Exception {
        // Performs a plain GET on server + "/stub/" + view and parses the whole body as one JSON
        // object.
        return new JSONObject(new String(new URL(server + "/stub/" + view).openStream().readAllBytes()));
    }

    private void assertKept(String storedPath, String file) {
        // The stored path must be the absolute path under getFilesDir(), not a relative or
        // external location, and the file must have content.
        assertEquals(new File(home.getFilesDir(), file).getAbsolutePath(), storedPath);
        assertTrue(new File(storedPath).length() > 0);
    }

    /** The dialog showing once the loading circle is gone. */
    private Dialog latestDialog() throws InterruptedException {
        // ProgressDialog is excluded because the loading circle is itself the latest dialog while
        // a request is still running.
        ServerStandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aCourseAVideoAndADocumentDownloadIntoTheirFoldersAndTablesAndTheServerHearsOfIt() throws Exception {
        signedIn("5002", "ben@northwind.test");
        download("Course", 301, "5002", "no");
        download("Video", 302, "5002", "no");
        download("ReferenceMaterial", 303, "5002", "no");
        // Polls until the server has one record per download for learner 5002; each download
        // reports to the server separately.
        assertTrue(ServerStandIn.await(() -> {
            try {
                // has() is checked first because getJSONObject throws when the learner key is not
                // there yet; that exception, and a failed read, count as not done yet.
                return serverRecords("downloads").has("5002") && serverRecords("downloads").getJSONObject("5002").length() == 3;
            } catch (Exception e) {
                return false;
            }
        }));
        DataRepository db = DataRepository.getInstance();
        // Each content type lands in its own table and folder: Course in listScores under
        // QuabeNixCourses, Video in listSessions under QuabeNixMedia, ReferenceMaterial in
        // listProfiles under QuabeNixReference.
        assertKept(db.listScores(5002, 101).get(0).getFilePath(), "QuabeNixCourses/fire-safety.zip");
        assertKept(db.listSessions(5002, 101).get(0).getFilePath(), "QuabeNixMedia/welcome.mp4");
        assertKept(db.listProfiles(5002, 101).get(0).getFilePath(), "QuabeNixReference/staff-handbook.pdf");
        assertEquals("yes", serverRecords("downloads").getJSONObject("5002").getJSONObject("302").getString("downloaded"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.linear_collapsed_download).getVisibility());
        // The panel counts all three downloads of the session: "Downloaded 3 of 3 files".
        assertEquals("Downloaded 3 of 3 files", ((TextView) home.findViewById(R.id.txt_downloading_total_files_common)).getText().toString());
    }

    @Test
    public void anItemAlreadyDownloadedAsksFirstAndDownloadsAgainOnDownload() throws Exception {
        signedIn("5001", "anna@northwind.test");
        TextView panel = home.findViewById(R.id.txt_downloading_total_files_common);
        download("ReferenceMaterial", 303, "5001", "no");
        // With one file the panel text uses the singular, "1 of 1 file".
        assertTrue(ServerStandIn.await(() -> panel.getText().toString().equals("Downloaded 1 of 1 file")));
        // downloadStatus=yes tells the app the page already marks the item as downloaded, which
        // brings up the confirmation instead of starting straight away.
        download("ReferenceMaterial", 303, "5001", "yes");
        AlertDialog dialog = (AlertDialog) latestDialog();
        assertEquals(home.getString(R.string.selected_document_already_downloaded), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The counter adds up across downloads, so the second download of the same item reads "2
        // of 2 files".
        assertTrue(ServerStandIn.await(() -> panel.getText().toString().equals("Downloaded 2 of 2 files")));
        // The repeated download replaces the stored document row rather than adding a second one.
        assertEquals(1, DataRepository.getInstance().listProfiles(5001, 101).size());
        // Anna's progress on the handbook, synced before, comes with the download.
        ReferenceTrack handbook = DataRepository.getInstance().listProfiles(5001, 101).get(0);
        assertEquals("Completed 2024-05-02 10:00:00.0000 +00:00, 2 attempts", handbook.getReferenceStatus() + " " + handbook.getCompletedOn() + ", " + handbook.getAttempts() + " attempts");
    }

    @Test
    public void aDownloadWithAnEmptyTimezoneStillDownloads() throws Exception {
        signedIn("5001", "anna@northwind.test");
        // The timezone value is empty, so parsing must accept a key with nothing after "=".
        fromPage(b -> b.downloadContentOnAndroid("timezone=,downloadStatus=no,contentType=Video,contentid=302,currid=31,learnerid=5001,clientid=101"));
        assertTrue(ServerStandIn.await(() -> DataRepository.getInstance().listSessions(5001, 101).size() == 1));
        assertKept(DataRepository.getInstance().listSessions(5001, 101).get(0).getFilePath(), "QuabeNixMedia/welcome.mp4");
    }

    @Test
    public void withoutNetworkADownloadShowsTheNoInternetDialog() throws Exception {
        signedIn("5002", "ben@northwind.test");
        // A null active network is what the app's connectivity check reads as offline.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        download("Course", 301, "5002", "no");
        assertEquals(home.getString(R.string.no_internet), ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    /** The learner allows the camera the Learn tab asks for (this Android grants the app no storage permission). */
    private void allowCamera() {
        // Grants the permissions in the application shadow so that checkSelfPermission reports
        // them granted below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.ACCESS_NETWORK_STATE");
        // Answers the last request the activity made; results[i] must match
        // requestedPermissions[i], so each entry is read back from the grant state.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = home.checkSelfPermission(asked.requestedPermissions[i]);
        }
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    /** The portal opens the scanner, and the camera sees the stand-in's QR picture. */
    private Dialog scan(String picture) throws Exception {
        allowCamera();
        // The query string hands the curriculum id and the timezone to the scanner; the timezone
        // later reaches the attendance record.
        fromPage(b -> b.scanQRCodeForBatchAndroid("currId=31&timezone=Europe/London"));
        // Opening the scanner is posted to the main thread, so the QR layout is awaited before the
        // camera is fed a picture.
        ServerStandIn.await(() -> home.findViewById(R.id.linear_batch_qr_code_attendance).getVisibility() == View.VISIBLE);
        // The picture is fetched from the server under /northwind/files/ and decoded into the
        // bitmap the camera returns.
        camera.pointAt(BitmapFactory.decodeStream(new URL(server + "/northwind/files/" + picture).openStream()));
        // Delivers one frame, which is enough for the scanner to decode the code and send it to
        // the server.
        camera.frame();
        return latestDialog();
    }

    @Test
    public void aBatchQrRecordsAttendanceAndShowsTheServersMessage() throws Exception {
        signedIn("5002", "ben@northwind.test");
        Dialog dialog = scan("batches/B7-S1.png");
        // The dialog shows the text the server sent back, not a string from the app's resources.
        assertEquals("Attendance marked for Safety induction, March group, session S1",
                ((TextView) dialog.findViewById(R.id.txt_attendance_alert_Message)).getText().toString());
        JSONObject mark = serverRecords("attendance").getJSONArray("5002").getJSONObject(0);
        // The server stores the batch and session decoded from the QR picture, together with the
        // timezone passed in when the scanner opened.
        assertEquals("B7 S1 Europe/London", mark.getString("batchId") + " " + mark.getString("sessionId") + " " + mark.getString("timezone"));
    }

    @Test
    public void aLearnerOutsideTheBatchSeesTheServersError() throws Exception {
        signedIn("5001", "anna@northwind.test");
        // The same layout shows the server's error message when the learner is not part of the
        // batch.
        assertEquals("You are not enrolled in this batch",
                ((TextView) scan("batches/B7-S2.png").findViewById(R.id.txt_attendance_alert_Message)).getText().toString());
    }

    @Test
    public void aQrWithoutABatchShowsTheQrError() throws Exception {
        signedIn("5002", "ben@northwind.test");
        // A code the app cannot read as a batch gets the app's own error string in a standard
        // AlertDialog message instead.
        assertEquals(home.getString(R.string.qrcode_error_message),
                ((TextView) scan("qr/northwind.png").findViewById(android.R.id.message)).getText().toString());
    }
}
