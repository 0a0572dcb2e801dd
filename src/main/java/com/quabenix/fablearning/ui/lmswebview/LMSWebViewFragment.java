/*
 * Hosts the learning portal in a WebView and bridges it to native download, scanning and session
 * handling. The first page is either a navigation URL built from stored, decrypted credentials or
 * a stored SSO URL, and MainWebViewClient reacts to later navigations by opening external viewers,
 * reloading the start page, logging out or refreshing the title. Page script calls JsBridge to
 * queue downloads, store user details, open URLs or open the QR scanner; download requests go to
 * the view model as encrypted JSON, and its results return through handleUiEvent. handleUiEvent
 * parses each result into a course, media or reference record and appends it to the index-aligned
 * lists downloadItems and downloadEntries. Those lists are downloaded one at a time, and each
 * finished item is stored through DataRepository before the next index starts. The scanner
 * decrypts and decodes a QR payload, posts attendance through RemoteRepository and shows the
 * outcome in a full-screen dialog.
 */
package com.quabenix.fablearning.ui.lmswebview;

import app.binding.LmsWebviewBinding;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quabenix.fablearning.ActivityHome;
import com.quabenix.fablearning.R;
import com.quabenix.fablearning.login.launchscreen.LaunchScreenActivity;
import com.quabenix.fablearning.login.usernamepasswordactivity.UsernamePasswordActivity;
import com.quabenix.fablearning.scannerui.BarcodeScannerProcessor;
import com.quabenix.fablearning.scannerui.CameraSourcePreview;
import com.quabenix.fablearning.scannerui.GraphicOverlay;

import app.util.AppUtils;
import app.util.PreferenceHelper;
import app.util.UserSession;

import app.api.RemoteRepository;
import app.data.DataRepository;
import app.contentlist.DownloadFileAdapter;
import app.tracking.CourseItem;
import app.learning.tracking.ReferenceTrack;
import lesson.LessonContent;
import ui.hometabs.HomeTabFragment;
import app.download.FileDownloadTask;
import app.download.ProgressDialog;
import app.offline.OfflineItem;

import crypto.CryptoUtils;
import app.downloads.DownloadItem;
import camera.CameraSource;
import camera.BarcodeResultListener;
import encoding.EncodedPayload;
import app.message.MessageResponse;
import callback.CompletionCallback;
import callback.ApiCallback;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the click listener for the scanner close text, the collapse and expand icons, the
 * SSO back arrow and the retry button, all registered in setupViews and routed through onClick by
 * view id.
 */
public class LMSWebViewFragment extends Fragment implements View.OnClickListener {


    /**
     * Scoped to this fragment by ViewModelProvider in onCreateView. Its getResults LiveData feeds
     * handleUiEvent, and its save, delete, download and fetch* methods each take an encrypted JSON
     * string.
     */
    public LmsWebViewModel viewModel;
    /**
     * Inflated in onCreateView and set to null in onDestroyView. Callbacks that can outlive the
     * view, such as the web client's error and navigation handlers, check it for null before
     * touching views.
     */
    public LmsWebviewBinding binding;

    /**
     * The only model name for which startBarcodeScanner installs a frame processor; callers pass
     * this constant rather than detectionModel.
     */
    public static final String BARCODE_DETECTION_MODEL =
            "Barcode Detection";

    /**
     * Initial value of detectionModel. startBarcodeScanner has no case for it and would only log
     * it as unknown.
     */
    public static final String FACE_CONTOUR_MODEL = "Face Contour";
    public CameraSourcePreview cameraPreview;
    public GraphicOverlay graphicOverlay;

    /**
     * Created in setupViews only when the network is available, and replaced by the retry button
     * handler. Many paths show or dismiss it; MainWebViewClient checks it for null first, while
     * most other callers do not.
     */
    public ProgressDialog loadingDialog;
    /**
     * The stored "baseurl" preference with a "/" appended. It is the prefix of the navigation URL
     * and the origin fromPortal compares pages against; download URLs and the curriculum link
     * instead concatenate the raw preference without the added slash.
     */
    public String baseUrl;
    public WebView webView;

    public final boolean isInitialized = true;
    /**
     * Set on the first call to logoutAndRestart so that several logout URLs arriving in a row
     * clear the session and start the launch screen only once.
     */
    public boolean logoutStarted = false;

    /**
     * Created lazily by startBarcodeScanner. It is released and reset to null by resetScannerView,
     * the close click and a failed startCameraSource, so null means the scanner must be rebuilt
     * before the next preview.
     */
    public CameraSource cameraSource = null;
    public String detectionModel = FACE_CONTOUR_MODEL;

    /**
     * Set once in onCreateView to "Tablet" or "Phone" and sent as the deviceType query parameter
     * of the navigation URL.
     */
    public String deviceType = "";
    /**
     * Holds the parent fragment cast in onCreateView. It is used only to hide the tabs while the
     * scanner is shown and to restore them afterwards or when the SSO bar is dropped.
     */
    public HomeTabFragment hostActivity;
    /**
     * Set to true when the page opens a child window through onCreateWindow.
     */
    public boolean popupCreated;

    public static final int PERMISSION_REQUEST_CODE = 100;

    /**
     * Queue shown in the download list. Every add here is paired with an add to downloadEntries,
     * so index i names the same content in both lists; finished entries stay and are only flagged
     * completed.
     */
    public ArrayList<DownloadItem> downloadItems;
    public DownloadFileAdapter downloadAdapter;
    public ProgressBar progressBar;
    /**
     * progressBar and progressText show the percentage of the item currently downloading,
     * statusText shows the "Downloading N" or "Downloaded X of N" count, and the two icons toggle
     * collapsibleLayout.
     */
    public TextView progressText, expandIcon, collapseIcon, statusText;
    public RecyclerView recyclerView;
    public LinearLayout downloadStatusLayout,scannerLayout;
    public ConstraintLayout collapsibleLayout;
    /**
     * True while a chain of downloads runs. The handle*Response methods start a download only when
     * it is false; while it is true, new items wait until the running chain advances to their
     * index.
     */
    public boolean isDownloading = false;
    /**
     * currentIndex is the index, in both queues, of the item being downloaded. completedCount
     * grows by one per finished download and is never reset in this class, while setupViews
     * replaces the lists with new empty ones.
     */
    public int currentIndex = 0, completedCount = 0;
    /**
     * Parallel to downloadItems and holding, per index, the parsed record (course, lesson content
     * or reference) that is stored once that index finishes downloading.
     */
    public ArrayList<OfflineItem> downloadEntries;

    /**
     * Holds "file:" plus the absolute path of the temporary camera image made in
     * onShowFileChooser. onActivityResult returns it when a successful result carries no intent.
     */
    public String photoPath;
    public final Uri pendingUri = null;
    /**
     * The pending WebView file-chooser callback. WebView expects exactly one onReceiveValue per
     * chooser, so onActivityResult clears it after delivery and onShowFileChooser first answers
     * any older one with null.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Matched in onActivityResult, together with a non-null filePathCallback, to recognise the
     * chooser's result.
     */
    public static final int FILE_CHOOSER_REQUEST_CODE = 1;
    public static final int CAMERA_REQUEST_CODE = 1;
    public static final int GALLERY_REQUEST_CODE = 1;
    public ValueCallback<Uri> singleFileCallback;
    public static final String TAG = "test";
    /**
     * Masks the size bits of screenLayout and treats LARGE or XLARGE as a tablet. For example,
     * SCREENLAYOUT_SIZE_NORMAL (2) is below SCREENLAYOUT_SIZE_LARGE (3), so a normal-size screen
     * reports "Phone".
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Configures the main web view, and is called near the end of setupViews after the first
     * loadWebPage call has been issued. JavaScript may open windows and multiple windows are
     * supported, which routes window.open to onCreateWindow; universal and file-URL access from
     * file pages is off, while plain file and content access stay on.
     */
    @JavascriptInterface
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void setWebViewSettings() {

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setEnableSmoothTransition(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // clearCache(true) also deletes the disk cache. Together with LOAD_NO_CACHE on the next
        // line, every load goes to the network.
        webView.clearCache(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Page script reaches JsBridge under the name "mobileApp". The bridge is bound to this
        // view, so fromPortal reads this view's tag.
        webView.addJavascriptInterface(new JsBridge(webView), "mobileApp");
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

    }

    /**
     * Runs in this order: view model, preference helper, parent fragment, base URL, binding, data
     * repository, device type, result observer, then setupViews. setupViews reads views from the
     * binding and may start the first page load and the scanner, so the binding must exist before
     * it.
     */
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        viewModel = new ViewModelProvider(this).get(LmsWebViewModel.class);
        // Must run before the PreferenceHelper.getInstance() call on the next line that reads
        // "baseurl".
        PreferenceHelper.initializeInstance2(getActivity());
        // A plain cast: it throws ClassCastException if the parent is another fragment type, and
        // it gives null when there is no parent fragment.
        hostActivity = (HomeTabFragment) getParentFragment();
        // If the stored base URL is X, baseUrl becomes "X/", ready for "navigationcontroller" to
        // be appended in loadWebPage.
        baseUrl = PreferenceHelper.getInstance().getString("baseurl") + "/";
        binding = LmsWebviewBinding.inflate(inflater, container, false);
        DataRepository.initializeInstance3(getActivity().getApplication());

        deviceType = isTablet(getActivity()) ? "Tablet" : "Phone";

        // Observing with the view lifecycle owner stops delivery after onDestroyView, when binding
        // is already null. Null results are dropped, and all others go to handleUiEvent, which
        // switches on the result code.
        viewModel.getResults().observe(getViewLifecycleOwner(),
             new Observer<LmsWebViewModel.ViewResult>() {
                        @Override
                        public void onChanged(@Nullable LmsWebViewModel.ViewResult result) {
                            if (result == null) {
                                return;
                            }
                            LMSWebViewFragment.this.handleUiEvent(result);
                        }
                    });

        RelativeLayout root = binding.getRoot();
        setupViews();

        return root;
    }

    /**
     * Releases the camera and dismisses the loading dialog before dropping the binding. Fields
     * such as webView and cameraPreview still reference the old views until setupViews runs again
     * for a new view.
     */
    @Override
    public void onDestroyView() {

        super.onDestroyView();
        if (cameraSource != null) {
            cameraSource.release();
        }
        if(loadingDialog!=null)
            loadingDialog.dismiss();
        // Cleanup your binding
        binding = null;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Rechecks connectivity each time the fragment becomes visible and shows or hides the
     * no-internet overlay. Only the retry button or this method hides it again.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (new AppUtils().isNetworkAvailable(getActivity())) {
            binding.noInternetLayout.setVisibility(View.GONE);
        } else {
            binding.noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops only the preview. The camera source object is kept and is started again through
     * startCameraSource from showScannerLayout.
     */
    @Override
    public void onStop() {
        super.onStop();
        cameraPreview.stop();
        if(loadingDialog!=null)
            loadingDialog.dismiss();
    }

    /**
     * Builds the permission list checked by hasAllPermissions and requestMissingPermissions. Any
     * exception, such as a failed package lookup, yields an empty array, and an empty list makes
     * hasAllPermissions return true.
     */
    public final String[] getRequiredPermissions() {
        try {
            getActivity().getPackageManager()
                    .getPackageInfo(getActivity().getPackageName(), PackageManager.GET_PERMISSIONS);
            // From Android 13 an app targeting 33 or more (this one: 34) is never granted the storage permissions; the scanner needs none.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) return new String[]{"android.permission.CAMERA", "android.permission.ACCESS_NETWORK_STATE"};
            // Below API level 33 the storage permissions are part of the required set, so a user
            // who denies storage also keeps the scanner from being built.
            return new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_NETWORK_STATE"};
        } catch (Exception e) {
            return new String[0];
        }
    }

    /**
     * Ignores requestCode and the result arrays and rechecks every required permission instead.
     * The scanner is built only when all are granted; the log line runs on every callback,
     * whatever the outcome.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "Permission granted!");
        if (hasAllPermissions()) {
            startBarcodeScanner(BARCODE_DETECTION_MODEL);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Requests only the permissions not yet granted, under request code 1, and makes no request
     * when none are missing. The answer arrives in onRequestPermissionsResult.
     */
    public final void requestMissingPermissions() {
        List<String> allNeededPermissions = new ArrayList<>();
        for (String permission : getRequiredPermissions()) {
            if (!hasPermission(getActivity(), permission)) {
                allNeededPermissions.add(permission);
            }
        }
        if (!allNeededPermissions.isEmpty()) {
            requestPermissions(
                    allNeededPermissions.toArray(new String[0]), 1);
        }
    }

    /**
     * Returns true when the list is empty, and false on the first permission that is not granted.
     */
    public final boolean hasAllPermissions() {
        for (String permission : getRequiredPermissions()) {
            if (!hasPermission(getActivity(), permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Logs every permission found not granted, so each hasAllPermissions or
     * requestMissingPermissions pass logs the missing ones.
     */
    public static boolean hasPermission(Context context, String permission) {
        if (ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        Log.i(TAG, "Permission NOT granted: " + permission);
        return false;
    }

    /**
     * Code 0 is parsed as a course, 1 as media and 2 as a reference; each first dismisses the
     * loading dialog shown when the request was sent. Code 5 applies a language and profile
     * update, and any other code is ignored.
     */
    public final void handleUiEvent(@NonNull LmsWebViewModel.ViewResult uiEvent) {

        String result = uiEvent.getContent();
        switch (uiEvent.getCode()){

            case 0:
                // runOnUiThread runs the dismissal at once when already on the main thread and
                // otherwise posts it there.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                    }
                });
                // An empty result ends here after the dialog is dismissed, and nothing is queued.
                if(result.isEmpty()) return;
                JSONObject jsonObject = null;
                try {
                    // A JSONException from parsing or from reading onlineFilePath afterwards is
                    // printed and swallowed. In the second case handleCourseResponse has already
                    // queued the item.
                    jsonObject = new JSONObject(result);

                    handleCourseResponse(jsonObject);
                    String fileUrl = PreferenceHelper.getInstance().getString("baseurl")+jsonObject.getString("onlineFilePath");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 1:
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                    }
                });
                if(result.isEmpty()) return;
                JSONObject jsonObjectMedia = null;

                try {
                    // Parsed and handed to handleMediaResponse; the "filepath" read that follows
                    // also throws JSONException when absent, and that is caught here.
                    jsonObjectMedia = new JSONObject(result);
                    handleMediaResponse(jsonObjectMedia);
                    String fileUrl = PreferenceHelper.getInstance().getString("baseurl")+jsonObjectMedia.getString("filepath");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 2:
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                    }
                });
                if(result.isEmpty()) return;
                JSONObject jsonObjectRef = null;
                try {
                    // Parsed and handed to handleReferenceResponse; a missing "filepath" after
                    // that is caught by the same handler.
                    jsonObjectRef = new JSONObject(result);
                    handleReferenceResponse(jsonObjectRef);
                    String fileUrl = PreferenceHelper.getInstance().getString("baseurl")+jsonObjectRef.getString("filepath");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            // Stores the new languageId. If a non-empty photopath is present, it stores the path
            // and fetches the picture with ProfilePicTask, then applies the language and recreates
            // the host activity, which is cast to ActivityHome. A non-numeric languageId throws
            // NumberFormatException, which the JSONException catch does not handle.
            case 5:
                if(result == null || result.isEmpty()) return;
                try {
                    JSONObject object = new JSONObject(result);
                    PreferenceHelper.getInstance().putString2("languageId",object.getString("languageId"));
                    Log.d("test000","Here is the language ID after changed from LMS ===== "+object);
                    if(object.has("photopath") && !object.getString("photopath").isEmpty()) {
                        UserSession.getInstance().setPhotoPath(object.getString("photopath"));
                        // The task writes its result to preferences rather than to views, so it
                        // can finish after the activity has been recreated.
                        new ProfilePicTask().execute(PreferenceHelper.getInstance().getString("baseurl") + object.getString("photopath"));
                    }
                    new AppUtils().setAppLanguage(getActivity(), getActivity(), Integer.parseInt(PreferenceHelper.getInstance().getString("languageId")));
                    ((ActivityHome)getActivity()).recreateActivity();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    // Exposed to the page's JavaScript as "mobileApp". Only the portal's own pages may use it: a call
    // from a page that the web view started on another origin does nothing.
    public class JsBridge {
        /**
         * Each web view gets its own bridge instance, and the tag check in fromPortal uses this
         * view's tag.
         */
        public final WebView view;

        public JsBridge(WebView view) {
            this.view = view;
        }

        // The web view's clients keep the address of the page they started as its tag (none before the
        // first page starts).
        public boolean fromPortal() {
            // With no tag yet, because no onPageStarted has run on this view, every call is
            // accepted.
            Object started = view.getTag();
            if (started == null) return true;
            // Compares scheme and encoded authority (user info, host and port) and ignores the
            // path. A page on the portal's host but another port fails, and any path on the same
            // scheme and authority passes.
            Uri page = Uri.parse(started.toString()), portal = Uri.parse(baseUrl);
            return Objects.equals(page.getScheme(), portal.getScheme()) && Objects.equals(page.getEncodedAuthority(), portal.getEncodedAuthority());
        }

        /**
         * Expects comma-separated key=value pairs. For example,
         * "contentType=Video,downloadStatus=no,contentid=7" gives three map entries, a pair
         * without "=" maps to "", and a value containing "=" keeps only the text before its second
         * "=". The downloadStatus and contentType keys must be present, since they are
         * dereferenced directly.
         */
        @JavascriptInterface
        public void downloadContentOnAndroid(String result) {
            if (!fromPortal()) return;

            Map<String, String> params = new HashMap<String, String>();
            String[] pairs = result.split(",");
            for (String pair : pairs) {
                String[] keyValue = pair.split("=");
                params.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
            }

            // A call without a timezone stores "" so that a value from an earlier call does not
            // remain.
            if(params.get("timezone")!=null) {
                PreferenceHelper.getInstance().putString2("offlinetimezone", params.get("timezone"));
            }else {
                PreferenceHelper.getInstance().putString2("offlinetimezone", "");
            }
            // Bridge methods run on a WebView background thread rather than the main thread, which
            // is why dialogs and the loading indicator are posted through runOnUiThread.
            if (new AppUtils().isNetworkAvailable(getActivity())) {

                // A "yes" download status asks for confirmation through showDownloadOptions, with
                // a type-specific message. Content types other than Video, podcast,
                // ReferenceMaterial and Course do nothing.
                if (params.get("downloadStatus").equalsIgnoreCase("yes")) {
                    if (params.get("contentType").equalsIgnoreCase("Video") || params.get("contentType").equalsIgnoreCase("podcast")) {

                        showDownloadOptions(getActivity().getResources().getString(R.string.selected_video_already_downloaded), params);

                    } else if (params.get("contentType").equalsIgnoreCase("ReferenceMaterial")) {
                        showDownloadOptions(getActivity().getResources().getString(R.string.selected_document_already_downloaded), params);

                    } else if (params.get("contentType").equalsIgnoreCase("Course")) {

                        showDownloadOptions(getActivity().getResources().getString(R.string.selected_course_already_downloaded), params);

                    }
                } else {
                    if (params.get("contentType").equalsIgnoreCase("Video") || params.get("contentType").equalsIgnoreCase("podcast")) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.show();
                            }
                        });
                        try {
                            JSONObject json = new JSONObject();
                            json.put("contentType", params.get("contentType"));
                            json.put("contentId", params.get("contentid"));
                            json.put("currId", params.get("currid"));
                            json.put("learnerId", params.get("learnerid"));
                            json.put("clientId", params.get("clientid"));
                            json.put("osType", params.get("osType"));
                            json.put("downloadStatus", params.get("downloadStatus"));
                            json.put("clientType", params.get("clientType"));
                            // The encrypted payload goes to the view model. The result returns
                            // through getResults to handleUiEvent, where cases 0 to 2 dismiss the
                            // loading dialog shown above.
                            String encrypttxt = CryptoUtils.encrypt(json.toString());
                            viewModel.save(encrypttxt);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (params.get("contentType").equalsIgnoreCase("ReferenceMaterial")) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.show();
                            }
                        });
                        try {
                            JSONObject json = new JSONObject();
                            json.put("contentType", params.get("contentType"));
                            json.put("contentId", params.get("contentid"));
                            json.put("currId", params.get("currid"));
                            json.put("learnerId", params.get("learnerid"));
                            json.put("clientId", params.get("clientid"));
                            json.put("osType", params.get("osType"));
                            json.put("downloadStatus", params.get("downloadStatus"));
                            json.put("clientType", params.get("clientType"));
                            String encrypttxt = CryptoUtils.encrypt(json.toString());
                            viewModel.delete(encrypttxt);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (params.get("contentType").equalsIgnoreCase("Course")) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.show();
                            }
                        });
                        try {
                            JSONObject json = new JSONObject();
                            json.put("contentType", params.get("contentType"));
                            json.put("contentId", params.get("contentid"));
                            json.put("currId", params.get("currid"));
                            json.put("learnerId", params.get("learnerid"));
                            json.put("clientId", params.get("clientid"));
                            json.put("osType", params.get("osType"));
                            json.put("downloadStatus", params.get("downloadStatus"));
                            json.put("clientType", params.get("clientType"));
                            String encrypttxt = CryptoUtils.encrypt(json.toString());
                            viewModel.download(encrypttxt);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                // Offline calls only show the no-internet dialog on the main thread, and no
                // request is queued.
                getActivity().runOnUiThread(() -> new AppUtils().showMessageDialog(getActivity(), getActivity().getResources().getString(R.string.no_internet)));
            }

        }

        /**
         * Expects "&"-separated segments matched with contains in a fixed order, so a segment
         * containing "learnerId=" is never tested for the later keys. The learner id, client id
         * and email are stored encrypted, while the language id is stored plain and applied at
         * once.
         */
        @JavascriptInterface
        public void getUserInfoInAndroid(String data) {
            if (!fromPortal()) return;
            try {
                Log.d("test33", "Inside getUserInfoInAndroid === " + data);
                String[] params = data.split("&");
                for (int i = 0; i < params.length; i++) {
                    if (params[i].contains("learnerId=")) {
                        // replace removes every occurrence of "learnerId=", so for example
                        // "learnerId=42" stores the encryption of "42".
                        PreferenceHelper.getInstance().putString2("learnerid", CryptoUtils.encrypt(params[i].replace("learnerId=", "")));
                    } else if (params[i].contains("clientId=")) {
                        PreferenceHelper.getInstance().putString2("clientid", CryptoUtils.encrypt(params[i].replace("clientId=", "")));
                    } else if (params[i].contains("emailId=")) {
                        PreferenceHelper.getInstance().putString2("email", CryptoUtils.encrypt(params[i].replace("emailId=", "")));
                    } else if (params[i].contains("langId=")) {
                        PreferenceHelper.getInstance().putString2("languageId", params[i].replace("langId=", ""));
                        new AppUtils().setAppLanguage(getActivity(), getActivity(), Integer.parseInt(PreferenceHelper.getInstance().getString("languageId")));

                    }
                }

                // Marks the session as logged in and leaves SSO mode whether or not any field was
                // found in the data.
                PreferenceHelper.getInstance().putBoolean2("loggedIn", true);
                PreferenceHelper.getInstance().putBoolean2("ssoclicked", false);

                Log.d("test000", "Url in get user info is ======== ");
                // The title request uses the stored values decrypted back. A field missing from
                // this call falls back to whatever an earlier call or login stored, and
                // "clientkey" always comes from preferences.
                JSONObject json = new JSONObject();
                json.put("learnerid", CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid")));
                json.put("clientid", CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid")));
                json.put("clientkey", CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientkey")));
                String encrypttxt = CryptoUtils.encrypt(json.toString());
                viewModel.fetchTitle(encrypttxt);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Either branch passes the URL to openInExternalViewer, which starts an ACTION_VIEW
         * activity; a URL no installed app can open throws ActivityNotFoundException.
         */
        @JavascriptInterface
        public void sendToAndroid(String url) {
            if (!fromPortal()) return;
            if (url != null && url.contains("open=browser")) {
                openInExternalViewer(url);
            } else {
                openInExternalViewer(url);
            }
        }

        /**
         * Stores the value of any segment containing "timezone", in the form "timezone=value",
         * with whitespace trimmed. startBarcodeScanner later puts it into the attendance payload.
         * The scanner layout is then shown on the main thread.
         */
        @JavascriptInterface
        public void scanQRCodeForBatchAndroid(String data) {
            if (!fromPortal()) return;
            String[] params = data.split("&");
            for (int i = 0; i < params.length; i++) {
                if (params[i].contains("timezone")) {
                    String[] pair = params[i].split("=");
                    PreferenceHelper.getInstance().putString2("timezone", pair[1].trim());
                }
            }
            showScannerLayout();
        }
    }

    /**
     * Handles navigation in the main web view: it shows and dismisses the loading dialog around
     * each page, maps special URLs to native actions and shows the offline overlay on connection
     * errors.
     */
    public class MainWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, final Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The tag is set as soon as a page starts, so bridge calls from that page are checked
            // against its own address.
            view.setTag(url);
            // Null when setupViews ran while offline, because the dialog is only created when a
            // network is available.
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }

        @Override
        public void onPageFinished(WebView view, final String url) {
            super.onPageFinished(view, url);
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        /**
         * The String overload; on newer platforms the default request-based overload calls it. It
         * returns super's result, so after whichever branch runs, the web view still handles the
         * navigation itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("test111", "Inside shouldOverrideUrlLoading URL ===== " + url);
            // Registers a fresh bridge on the navigating view each time, so a view that received
            // no bridge at creation, such as a popup, still exposes "mobileApp" to later pages.
            view.addJavascriptInterface(new JsBridge(view), "mobileApp");

            // Takes the text after the last '.'. For example, ".../courses/x/file.pdf" gives
            // "pdf", while "file.pdf?x=1" gives "pdf?x=1", which matches none of the listed types.
            String fileType = "";
            int i = url.lastIndexOf('.');
            if (i > 0) {
                fileType = url.substring(i + 1);
            }

            // Explicit open=browser links, and office or PDF files under /courses/, go to an
            // external viewer after the in-view load is stopped.
            if (url.contains("open=browser") || (url.contains("/courses/") && (fileType.equals("doc") || fileType.equals("docx") || fileType.equals("ppt") || fileType.equals("pptx") || fileType.equals("xls") || fileType.equals("xlsx") || fileType.equals("pdf")))) {
                view.stopLoading();
                loadingDialog.dismiss();
                openInExternalViewer(url);
            } else if (url.contains("overridden=overridden") || url.contains("/login/") || url.contains("errorCode=SessionTimeOut")) {

                view.stopLoading();
                loadingDialog.dismiss();
                loadWebPage("");

            } else if (url.contains("errorCode=SSOlogout") || url.contains("errorCode=invalid_access") || url.contains("lr_logout")) {
                loadingDialog.dismiss();
                logoutAndRestart();
            }else if (url.contains("my_learning.jsp")){
                // With updatecount=1 the title is refreshed from stored ids. Any other my_learning
                // page drops the SSO bar, shows the tabs and consumes the pending URL.
                if(url.contains("my_learning.jsp?updatecount=1")) {

                    try {
                        JSONObject json = new JSONObject();
                        json.put("learnerid", CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid")));
                        json.put("clientid", CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid")));
                        json.put("clientkey", CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientkey")));
                        String encrypttxt = CryptoUtils.encrypt(json.toString());
                        viewModel.fetchTitle(encrypttxt);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    // binding is null once the view is destroyed, and navigation callbacks can
                    // still arrive after that.
                    if (binding != null) {
                        binding.ssoLoginActionbar.setVisibility(View.GONE);
                        hostActivity.setTabVisibility(View.VISIBLE);
                    }
                    // The pending URL is loaded once and then cleared along with its target and
                    // action, so later visits to this page do not repeat it.
                    if (!UserSession.getInstance().getPendingUrl().isEmpty()) {
                        view.loadUrl(UserSession.getInstance().getPendingUrl());
                        UserSession.getInstance().setPendingUrl("");
                        UserSession.getInstance().setPendingTarget("");
                        UserSession.getInstance().setPendingAction("");
                    }
                }
            } else if(url.contains("e_language.jsp?successfull=yes") || url.contains("my_learning.jsp?updatecount=1")){

                try {
                    JSONObject json = new JSONObject();
                    json.put("learnerid", CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid")));
                    json.put("clientid", CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid")));
                    json.put("clientkey", CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientkey")));
                    String encrypttxt = CryptoUtils.encrypt(json.toString());
                    viewModel.fetchTitle(encrypttxt);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * The older four-argument callback. The overlay appears only for the listed connection
         * errors, found by substring in the description, and only while the binding still exists.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            if ((description.contains("net::ERR_INTERNET_DISCONNECTED") || description.contains("net::ERR_EMPTY_RESPONSE") || description.contains("net::ERR_HTTP_RESPONSE_CODE_FAIL") || description.contains("net::ERR_ADDRESS_UNREACHABLE")) && binding != null) {
                binding.noInternetLayout.setVisibility(View.VISIBLE);
            }

        }
    }



    /**
     * Web client for windows created in onCreateWindow. Navigations inside a popup are sent to the
     * main web view, except open=browser links, which go to an external activity.
     */
    public class PopupWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, final Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Sets the popup's own tag, which the bridge added to it in shouldOverrideUrlLoading
            // checks.
            view.setTag(url);
            // No null check, unlike MainWebViewClient; a popup exists only after the main page has
            // loaded.
            loadingDialog.show();
        }

        @Override
        public void onPageFinished(WebView view, final String url) {
            super.onPageFinished(view, url);
            loadingDialog.dismiss();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @JavascriptInterface
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            view.addJavascriptInterface(new JsBridge(view), "mobileApp");

            // Stops both the popup and the main view before handing the URL to ACTION_VIEW, so
            // neither keeps loading it.
            if (url.contains("open=browser")) {
                view.stopLoading();
                webView.stopLoading();
                loadingDialog.dismiss();
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } else {
                // Any other popup navigation loads in the main web view, while the popup stays
                // attached to it.
                webView.loadUrl(url);
            }

            return super.shouldOverrideUrlLoading(view, url);

        }
    }

    /**
     * Creates an empty file in the public Pictures directory, named "JPEG_" plus a yyyyMMdd_HHmmss
     * stamp, an underscore, a random part added by createTempFile, and ".jpg". It throws
     * IOException if the file cannot be created there.
     */
    public final File createImageFile() throws IOException {
        String timeStamp=new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName="JPEG_" + timeStamp + "_";
        File storageDir= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName,".jpg",storageDir);

    }

    /**
     * Walks the tree depth-first and deletes only regular files; a directory's own entry is left,
     * so a tree ends as empty directories. The recursive call comes before "&& deletedAll" so
     * every child is visited even after a failure, and a null argument returns true.
     */
    public final boolean deleteRecursively(File file) {
        boolean deletedAll = true;
        if (file != null) {
            if (file.isDirectory()) {
                String[] children = file.list();
                for (int i = 0; i < children.length; i++) {
                    deletedAll = deleteRecursively(new File(file, children[i])) && deletedAll;
                }
            }
            else {
                deletedAll = file.delete();
            }
        }

        return deletedAll;
    }


    /**
     * Clears all preferences, then starts the launch screen in a new, cleared task and finishes
     * the host activity, so the back stack cannot return to the portal.
     */
    public final void logoutAndRestart(){
        if(!logoutStarted) {
            logoutStarted = true;
            clearSession();
            Intent intent = new Intent(getActivity(), LaunchScreenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            getActivity().finish();
        }
    }
    public final void clearSession() {

    PreferenceHelper.getInstance().clearAll();
    }

    /**
     * Resets the web view by clearing cache, view and history, resumes timers and reloads, then
     * loads a new URL when online. An empty action builds the navigation controller URL; a
     * non-empty action is loaded directly in SSO mode, and otherwise a pending URL takes priority
     * over it. Any exception is printed.
     */
    public final void loadWebPage(String action) {
        try {

            webView.clearCache(true);
            webView.clearView();
            webView.clearHistory();
            // resumeTimers is process-wide and restarts JavaScript timers for every WebView,
            // undoing an earlier pauseTimers.
            webView.resumeTimers();
            webView.reload();

            if (new AppUtils().isNetworkAvailable(getActivity())) {

                if(action.isEmpty()){
                    String email = CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("email"));
                    // Example: "uniqueIdentifier4=learningplan&clientKey=<encoded
                    // key>&uniqueIdentifier3=<email>&deviceType=Phone&osVersion=34". Uri.encode
                    // keeps '@' unescaped in the email, so "a b@x" becomes "a%20b@x".
                    String initialPart = "uniqueIdentifier4=learningplan" + "&clientKey=" + Uri.encode(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientkey"))) + "&uniqueIdentifier3=" + Uri.encode(email, "@") + "&deviceType=" + deviceType + "&osVersion=" + Build.VERSION.SDK_INT;

                    Log.d("test111","Inside url to load as action  ==== "+baseUrl + "navigationcontroller");
                    webView.loadUrl(baseUrl + "navigationcontroller?" + initialPart);

                }else{

                    // In SSO mode the given action wins, and any pending URL is discarded with its
                    // target and action.
                    if(PreferenceHelper.getInstance().getBoolean("ssoclicked")) {
                        webView.loadUrl(action);
                        UserSession.getInstance().setPendingUrl("");
                        UserSession.getInstance().setPendingTarget("");
                        UserSession.getInstance().setPendingAction("");
                    }else {
                        // Outside SSO mode a non-empty pending URL replaces the action. For
                        // example, with a pending curriculum link and action A, the pending link
                        // loads and A is ignored. Either way, pending state is cleared.
                        webView.loadUrl(UserSession.getInstance().getPendingUrl().isEmpty() ? action : UserSession.getInstance().getPendingUrl());
                        UserSession.getInstance().setPendingUrl("");
                        UserSession.getInstance().setPendingTarget("");
                        UserSession.getInstance().setPendingAction("");
                    }

                }



            } else {
                // getActivity is checked here because the page may reload after the fragment is
                // detached.
                if (getActivity() != null) {
                    new AppUtils().showMessageDialog(getActivity(), getActivity().getResources().getString(R.string.no_internet));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    // Parsing json and storing in an ArrayList
    public void handleCourseResponse(JSONObject json) {
        // Builds the offline course record and its queue entry, then starts a download if none is
        // running. Numeric fields go through Integer.parseInt, so a non-numeric value throws
        // NumberFormatException, which the JSONException catch does not handle; blank cpdPoints,
        // seatmins and time values become 0.
        CourseItem courseItem = new CourseItem();
        try {

            courseItem.setClientId(Integer.parseInt(json.getString("clientId")));
            courseItem.setLearnerId(Integer.parseInt(json.getString("learnerId")));
            courseItem.setContentId(Integer.parseInt(json.getString("contentId")));
            courseItem.setCurrId(Integer.parseInt(json.getString("currId")));
            courseItem.setCurrName(json.getString("currName"));
            courseItem.setCpdPoints(json.getString("cpdPoints").trim().isEmpty() ? 0 : Integer.parseInt(json.getString("cpdPoints")));
            // Blank attempts become 0, and so does any value longer than four characters. For
            // example, "12" gives 12, while "12345" gives 0 without being parsed.
            courseItem.setAttempts(json.getString("attempts").trim().isEmpty() ? 0 : (json.getString("attempts").trim().length() > 4 ? 0 : Integer.parseInt(json.getString("attempts"))));
            courseItem.setDtUpdatedOn(json.getString("dtUpdatedON"));
            courseItem.setCourseName(json.getString("courseName"));
            courseItem.setCourseType(json.getString("courseType"));
            courseItem.setImage(json.getString("image"));
            courseItem.setSeatMins(json.getString("seatmins").trim().isEmpty() ? 0 : Integer.parseInt(json.getString("seatmins")));
            courseItem.setOnlineFilePath(json.getString("onlineFilePath"));
            courseItem.setMandatory(json.getString("mandatory"));
            courseItem.setSequence(json.getString("sequence"));
            // Status and access status are both taken from the accessStatus key.
            courseItem.setStatus(json.getString("accessStatus"));
            courseItem.setAccessStatus(json.getString("accessStatus"));
            courseItem.setCurrStatus(json.getString("currStatus"));
            courseItem.setCurrStartDate(json.getString("currStartDate"));
            courseItem.setCurrEndDate(json.getString("currEndDate"));
            courseItem.setStartedOn(json.getString("startedOn"));
            courseItem.setCompletedOn(json.getString("completedOn"));
            courseItem.setLastAccessedOn(json.getString("lastAccessedOn"));
            courseItem.setTimeSpent(json.getString("timesepnt").trim().isEmpty() ? 0 : Integer.parseInt(json.getString("timesepnt")));
            courseItem.setScoData(json.getString("Scodata"));
            courseItem.setPreviousContentStatus(json.getString("previousContentStatus"));
            courseItem.setPreviousContentType(json.getString("previousContentType"));

            // The list row starts at 0 of 0 and is filled in by onProgressUpdate. Its URL is the
            // raw "baseurl" preference followed by onlineFilePath, with no slash inserted.
            DownloadItem downloadItem = new DownloadItem();
            downloadItem.setId(json.getString("contentId"));
            downloadItem.setDownloadedSize("0");
            downloadItem.setTotalSize("0");
            downloadItem.setName(json.getString("courseName"));
            downloadItem.setType(json.getString("courseType"));
            downloadItem.setUrl(PreferenceHelper.getInstance().getString("baseurl") + json.getString("onlineFilePath"));
            downloadItem.setCompleted(false);
            downloadItem.setProgress(0);

            // When the queue is non-empty, an id (compared case-insensitively) that is still
            // queued and not completed is skipped, so both lists stay aligned; an id whose earlier
            // download completed is queued again. The empty case adds unconditionally.
            if (downloadItems.size() > 0) {
                if (!isAlreadyQueued(json.getString("contentId"))) {
                    downloadItems.add(downloadItem);
                    OfflineItem item = new OfflineItem();
                    item.setCourseItem(courseItem);
                    item.setCategory("course");
                    downloadEntries.add(item);
                }
            } else if (downloadItems.size() == 0) {
                downloadItems.add(downloadItem);
                OfflineItem item = new OfflineItem();
                item.setCourseItem(courseItem);
                item.setCategory("course");
                downloadEntries.add(item);
            }

            // The status reads "Downloading N file" or "files" by count, and a new adapter is set
            // each time so the whole list redraws.
            if (downloadItems.size() > 0) {
                downloadStatusLayout.setVisibility(View.VISIBLE);
                if (downloadItems.size() == 1) {
                    statusText.setText(getActivity().getResources().getString(R.string.downloading) + " " + downloadItems.size() + " " + getActivity().getResources().getString(R.string.file));
                } else {
                    statusText.setText(getActivity().getResources().getString(R.string.downloading) + " " + downloadItems.size() + " " + getActivity().getResources().getString(R.string.files));
                }
                downloadAdapter = new DownloadFileAdapter(getActivity(), downloadItems);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(downloadAdapter);
                downloadAdapter.notifyDataSetChanged();
                // When idle, the download starts at the last index, which is the item just added.
                // For example, a queue of three finished items plus one new one starts index 3.
                if (!isDownloading) {
                    currentIndex = downloadItems.size() - 1;
                    downloadCourse(currentIndex, downloadEntries.get(currentIndex));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same queue pattern as handleCourseResponse, but reads the media keys contentCPDPoints,
     * dtStartedOn, dtCompletedOn and timespent. The record's media type is always "video", with
     * synced data and offline time set to 0.
     */
    public void handleMediaResponse(JSONObject json) {

        LessonContent mediaContentItem = new LessonContent();
        try {

            mediaContentItem.setClientId(Integer.parseInt(json.getString("clientId")));
            mediaContentItem.setLearnerId(Integer.parseInt(json.getString("learnerId")));
            mediaContentItem.setContentId(Integer.parseInt(json.getString("contentId")));
            mediaContentItem.setCurrId(Integer.parseInt(json.getString("currId")));

            mediaContentItem.setCurrName(json.getString("currName"));
            mediaContentItem.setCpdPoints(json.getString("contentCPDPoints").trim().isEmpty() ? 0 : Integer.parseInt(json.getString("contentCPDPoints")));
            mediaContentItem.setAttempts(json.getString("attempts").trim().isEmpty() ? 0 : Integer.parseInt(json.getString("attempts")));

            mediaContentItem.setDtUpdatedOn(json.getString("dtUpdatedOn"));
            mediaContentItem.setContentName(json.getString("contentName"));
            mediaContentItem.setContentType(json.getString("type"));
            mediaContentItem.setSeekTime(json.getString("seekTime").trim().isEmpty() ? 0 : Integer.parseInt(json.getString("seekTime")));
            mediaContentItem.setFilePath(json.getString("filepath"));
            mediaContentItem.setMandatory(json.getString("mandatory"));
            mediaContentItem.setSequence(json.getString("sequence"));

            mediaContentItem.setLearnerContStatus(json.getString("learnerContStatus"));
            mediaContentItem.setCurrStatus(json.getString("currStatus"));
            mediaContentItem.setLrnCurrStatus(json.getString("currStatus"));
            mediaContentItem.setCurrStartDate(json.getString("currStartDate"));
            mediaContentItem.setCurrEndDate(json.getString("currEndDate"));
            mediaContentItem.setStartedOn(json.getString("dtStartedOn"));
            mediaContentItem.setCompletedOn(json.getString("dtCompletedOn"));
            mediaContentItem.setLastAccessedOn(json.getString("lastAccessedOn"));
            mediaContentItem.setTimeSpent(json.getString("timespent").trim().isEmpty() ? 0 : Integer.parseInt(json.getString("timespent")));

            mediaContentItem.setPreContStatus(json.getString("previousContentStatus"));
            mediaContentItem.setPreContType(json.getString("previousContentType"));

            mediaContentItem.setCurriculumCertificate(json.getString("currCertification"));
            mediaContentItem.setSyncedData(0);
            mediaContentItem.setOfflineTimeSpent(0);
            mediaContentItem.setMediaType("video");

            DownloadItem downloadItem = new DownloadItem();
            downloadItem.setId(json.getString("contentId"));
            downloadItem.setDownloadedSize("0");
            downloadItem.setTotalSize("0");
            downloadItem.setName(json.getString("contentName"));
            // The type drives which download method the chain picks: ".mp4" gives video, ".mp3" or
            // ".m4a" gives audio, and anything else defaults to video. Both route to
            // downloadMedia.
            if (json.getString("filepath").contains(".mp4")) {
                downloadItem.setType("video");
            } else if (json.getString("filepath").contains(".mp3") || json.getString("filepath").contains(".m4a")) {
                downloadItem.setType("audio");
            } else {
                downloadItem.setType("video");
            }

            downloadItem.setUrl(PreferenceHelper.getInstance().getString("baseurl") + json.getString("filepath"));
            downloadItem.setCompleted(false);
            downloadItem.setProgress(0);
            // Same duplicate rule as for courses: an uncompleted entry with the same id is not
            // queued twice, and the paired entry is tagged "media".
            if (downloadItems.size() > 0) {
                if (!isAlreadyQueued(json.getString("contentId"))) {
                    downloadItems.add(downloadItem);
                    OfflineItem item = new OfflineItem();
                    item.setLessonContent(mediaContentItem);
                    item.setCategory("media");
                    downloadEntries.add(item);
                }
            } else if (downloadItems.size() == 0) {
                downloadItems.add(downloadItem);
                OfflineItem item = new OfflineItem();
                item.setLessonContent(mediaContentItem);
                item.setCategory("media");
                downloadEntries.add(item);
            }

            if (downloadItems.size() > 0) {
                downloadStatusLayout.setVisibility(View.VISIBLE);
                if (downloadItems.size() == 1) {
                    statusText.setText(getActivity().getResources().getString(R.string.downloading) + " " + downloadItems.size() + " " + getActivity().getResources().getString(R.string.file));
                } else {
                    statusText.setText(getActivity().getResources().getString(R.string.downloading) + " " + downloadItems.size() + " " + getActivity().getResources().getString(R.string.files));
                }
                downloadAdapter = new DownloadFileAdapter(getActivity(), downloadItems);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(downloadAdapter);
                downloadAdapter.notifyDataSetChanged();
                // When idle, starts downloadMedia at the last index, which is the entry just
                // added.
                if (!isDownloading) {
                    currentIndex = downloadItems.size() - 1;
                    downloadMedia(currentIndex, downloadEntries.get(currentIndex));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an offline reference record with the same queue pattern. The contentSeatTime value
     * becomes "00:00" only when it is exactly empty (it is not trimmed). The certification key
     * here is "CurrCertification", capitalised unlike the "currCertification" key read by
     * handleMediaResponse.
     */
    public void handleReferenceResponse(JSONObject json) {

        String fileType;
        ReferenceTrack referenceTrackItem = new ReferenceTrack();
        try {
            referenceTrackItem.setClientId(Integer.parseInt(json.getString("clientId")));
            referenceTrackItem.setLearnerId(Integer.parseInt(json.getString("learnerId")));
            referenceTrackItem.setReferenceId(Integer.parseInt(json.getString("contentId")));
            referenceTrackItem.setCurriculumId(Integer.parseInt(json.getString("currId")));

            referenceTrackItem.setCurriculumName(json.getString("currName"));
            referenceTrackItem.setCpdPoints(json.getString("contentCPDPoints").trim().isEmpty() ? 0 : Integer.parseInt(json.getString("contentCPDPoints")));
            referenceTrackItem.setAttempts(json.getString("attempts").trim().isEmpty() ? 0 : Integer.parseInt(json.getString("attempts")));

            referenceTrackItem.setUpdatedOn(json.getString("dtUpdatedOn"));
            referenceTrackItem.setReferenceName(json.getString("contentName"));
            referenceTrackItem.setAccessType(json.getString("contentType"));
            referenceTrackItem.setContentSeekTime(json.getString("contentSeatTime").isEmpty() ? "00:00" : json.getString("contentSeatTime"));
            referenceTrackItem.setFilePath(json.getString("filepath"));
            referenceTrackItem.setMandatory(json.getString("mandatory"));
            referenceTrackItem.setSequence(json.getString("sequence"));

            referenceTrackItem.setReferenceStatus(json.getString("learnerContStatus"));
            referenceTrackItem.setCurrStatus(json.getString("currStatus"));
            referenceTrackItem.setLrnCurrStatus(json.getString("currStatus"));
            referenceTrackItem.setCurriculumStartDate(json.getString("currStartDate"));
            referenceTrackItem.setCurriculumEndDate(json.getString("currEndDate"));
            referenceTrackItem.setStartedOn(json.getString("dtStartedOn"));
            referenceTrackItem.setCompletedOn(json.getString("dtCompletedOn"));
            referenceTrackItem.setLastAccessedOn(json.getString("lastAccessedOn"));
            referenceTrackItem.setTimeSpent(json.getString("timespent").trim().isEmpty() ? 0 : Integer.parseInt(json.getString("timespent")));

            referenceTrackItem.setPreContStatus(json.getString("previousContentStatus"));
            referenceTrackItem.setPreContType(json.getString("previousContentType"));

            referenceTrackItem.setCurriculumCertificate(json.getString("CurrCertification"));
            referenceTrackItem.setVDownStatus(0);
            referenceTrackItem.setSyncedData(0);
            referenceTrackItem.setCurrentPage(0);

            // Substring matching decides the type. ".xls" also matches ".xlsx" and ".ppt" matches
            // ".pptx", while "report.docx" contains no ".docs" and falls to "document".
            if (json.getString("filepath").contains(".pdf")){
                fileType = "pdf";
            }else if (json.getString("filepath").contains(".xls")){
                fileType = "exel";
            }else if (json.getString("filepath").contains(".docs")){
                fileType = "word";
            }else if (json.getString("filepath").contains(".ppt")){
                fileType = "ppt";
            }else {
                fileType = "document";
            }
            referenceTrackItem.setTypeOfDoc(fileType);

            DownloadItem downloadItem = new DownloadItem();
            downloadItem.setId(json.getString("contentId"));
            downloadItem.setDownloadedSize("0");
            downloadItem.setTotalSize("0");
            downloadItem.setName(json.getString("contentName"));
            // Since none of these types is "html", "video" or "audio", the chain in the download
            // callbacks routes reference items to downloadReference.
            downloadItem.setType(fileType);
            downloadItem.setUrl(PreferenceHelper.getInstance().getString("baseurl") + json.getString("filepath"));
            downloadItem.setCompleted(false);
            downloadItem.setProgress(0);
            // Same duplicate rule as the other handlers; the paired entry is tagged "reference".
            if (downloadItems.size() > 0) {
                if (!isAlreadyQueued(json.getString("contentId"))) {
                    downloadItems.add(downloadItem);
                    OfflineItem item = new OfflineItem();
                    item.setReferenceTrack(referenceTrackItem);
                    item.setCategory("reference");
                    downloadEntries.add(item);
                }
            } else if (downloadItems.size() == 0) {
                downloadItems.add(downloadItem);
                OfflineItem item = new OfflineItem();
                item.setReferenceTrack(referenceTrackItem);
                item.setCategory("reference");
                downloadEntries.add(item);
            }


            if (downloadItems.size() > 0) {
                downloadStatusLayout.setVisibility(View.VISIBLE);
                if (downloadItems.size() == 1) {
                    statusText.setText(getActivity().getResources().getString(R.string.downloading) + " " + downloadItems.size() + " " + getActivity().getResources().getString(R.string.file));
                } else {
                    statusText.setText(getActivity().getResources().getString(R.string.downloading) + " " + downloadItems.size() + " " + getActivity().getResources().getString(R.string.files));
                }
                downloadAdapter = new DownloadFileAdapter(getActivity(), downloadItems);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(downloadAdapter);
                downloadAdapter.notifyDataSetChanged();
                // When idle, starts downloadReference at the last index.
                if (!isDownloading) {
                    currentIndex = downloadItems.size() - 1;
                    downloadReference(currentIndex, downloadEntries.get(currentIndex));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles only the chooser request while a callback is pending. A non-OK result gives null
     * (cancel); OK with no intent gives the camera photo path; OK with an intent gives its data
     * string, or null if it has none. Other request codes go to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        if (requestCode == FILE_CHOOSER_REQUEST_CODE && filePathCallback != null) {
            Uri[] results = null;
            if (resultCode != Activity.RESULT_OK) {
                results = null;
            } else if (intent == null) {
                if (photoPath != null) {
                    results = new Uri[]{Uri.parse(photoPath)};
                }
            } else {
                String dataString = intent.getDataString();
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
            // The callback is cleared after this single delivery, because WebView accepts only one
            // value per chooser.
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }
    /**
     * Compares ids case-insensitively and ignores completed entries, so only an item still waiting
     * or downloading counts as queued. An empty queue returns false.
     */
    public boolean isAlreadyQueued(String id) {
        if (downloadItems.size() > 0) {
            for (DownloadItem downloadItem : downloadItems) {
                if (downloadItem.getId().equalsIgnoreCase(id) && !downloadItem.completed) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Confirmation dialog for content already on the device. The download button repeats the
     * dispatch of downloadContentOnAndroid (save for Video or podcast, delete for
     * ReferenceMaterial, download for Course), and close only dismisses. It is built on the bridge
     * thread and shown on the main thread.
     */
    public void showDownloadOptions(String message, Map<String, String> params) {
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder((getActivity()));
        builder.setTitle(getActivity().getResources().getString(R.string.label_alert));
        builder.setMessage(message);
        builder.setPositiveButton(getActivity().getResources().getString(R.string.download), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (params.get("contentType").equalsIgnoreCase("Video") || params.get("contentType").equalsIgnoreCase("podcast")) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.show();
                        }
                    });
                    try {
                        JSONObject json = new JSONObject();
                        json.put("contentType", params.get("contentType"));
                        json.put("contentId", params.get("contentid"));
                        json.put("currId", params.get("currid"));
                        json.put("learnerId", params.get("learnerid"));
                        json.put("clientId", params.get("clientid"));
                        json.put("osType", params.get("osType"));
                        json.put("downloadStatus", params.get("downloadStatus"));
                        json.put("clientType", params.get("clientType"));
                        String encrypttxt = CryptoUtils.encrypt(json.toString());
                        viewModel.save(encrypttxt);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (params.get("contentType").equalsIgnoreCase("ReferenceMaterial")) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.show();
                        }
                    });
                    try {
                        JSONObject json = new JSONObject();
                        json.put("contentType", params.get("contentType"));
                        json.put("contentId", params.get("contentid"));
                        json.put("currId", params.get("currid"));
                        json.put("learnerId", params.get("learnerid"));
                        json.put("clientId", params.get("clientid"));
                        json.put("osType", params.get("osType"));
                        json.put("downloadStatus", params.get("downloadStatus"));
                        json.put("clientType", params.get("clientType"));
                        String encrypttxt = CryptoUtils.encrypt(json.toString());
                        viewModel.delete(encrypttxt);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (params.get("contentType").equalsIgnoreCase("Course")) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.show();
                        }
                    });
                    try {
                        JSONObject json = new JSONObject();
                        json.put("contentType", params.get("contentType"));
                        json.put("contentId", params.get("contentid"));
                        json.put("currId", params.get("currid"));
                        json.put("learnerId", params.get("learnerid"));
                        json.put("clientId", params.get("clientid"));
                        json.put("osType", params.get("osType"));
                        json.put("downloadStatus", params.get("downloadStatus"));
                        json.put("clientType", params.get("clientType"));
                        String encrypttxt = CryptoUtils.encrypt(json.toString());
                        viewModel.download(encrypttxt);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        builder.setNegativeButton(getActivity().getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // builder::show runs on the main thread, because this method is reached from the bridge's
        // background thread.
        getActivity().runOnUiThread(builder::show);
    }

    /**
     * Picks units by threshold. For example, 1536 bytes gives "1.50 KB" and 3,145,728 gives "3.00
     * MB", while exactly 1,048,576 gives "1024.00 KB", since MB applies only above 1024 KB.
     * String.format uses the default locale, so the decimal separator can be a comma, and callers
     * pass Long.intValue(), which wraps above Integer.MAX_VALUE.
     */
    public String formatFileSize(int size) {
        String hrSize;
        double kb = size / 1024.0;
        double mb = ((kb > 1024) ? (kb / 1024) : 0.0);
        double gb = ((mb > 1024) ? (mb / 1024) : 0.0);

        if (gb > 0) {
            hrSize = String.format("%.2f", gb).concat(" GB");
        } else if (mb > 0) {
            hrSize = String.format("%.2f", mb).concat(" MB");
        } else {
            hrSize = String.format("%.2f", kb).concat(" KB");
        }

        return hrSize;
    }


    /**
     * Reuses an existing camera source, or creates one drawing on graphicOverlay, and installs a
     * barcode processor for BARCODE_DETECTION_MODEL. Any other model is only logged. A failure
     * while setting up the processor shows a toast and leaves any camera source in place.
     */
    public final void startBarcodeScanner(String model) {

        if (cameraSource == null) {
            cameraSource = new CameraSource(getActivity(), graphicOverlay);
        }
        try {
            switch (model) {
                case BARCODE_DETECTION_MODEL:
                    Log.i(TAG, "Using Barcode Detector Processor");
                    cameraSource.setFrameProcessor(
                            new BarcodeScannerProcessor(new BarcodeResultListener() {
                                @Override
                                public void onBarcodeResult(String barcode) {
                                    // Stops camera and preview on the first result, so later
                                    // frames cannot trigger a second attendance request.
                                    cameraSource.stop();
                                    cameraPreview.stop();
                                    JSONObject jsonObject;
                                    try {
                                        // The barcode text is decrypted, decoded with
                                        // EncodedPayload and parsed as JSON. Any failure there, or
                                        // a missing sessionId, currId or batch date, reaches the
                                        // outer catch, which resets the scanner and shows the QR
                                        // error dialog.
                                        jsonObject = new JSONObject(EncodedPayload.decode(CryptoUtils.decrypt(barcode)).toText());
                                        Log.d("test", "QR code Enc data is ==== "+jsonObject);
                                        // Only payloads carrying batchId are treated as
                                        // attendance. The request combines the stored ids
                                        // (decrypted), the QR fields, a fixed "learner" and
                                        // "Attended", and the timezone saved by
                                        // scanQRCodeForBatchAndroid.
                                        if(jsonObject.has("batchId")){
                                            JSONObject json = new JSONObject();
                                            json.put("clientId",CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid")));
                                            json.put("learnerId",CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid")));
                                            json.put("batchId",jsonObject.getString("batchId"));
                                            json.put("sessionId",jsonObject.getString("sessionId"));
                                            json.put("currId",jsonObject.getString("currId"));
                                            json.put("batchStartedOn",jsonObject.getString("batchStartedOn"));
                                            json.put("batchEndedOn",jsonObject.getString("batchEndedOn"));
                                            json.put("markedBy","learner");
                                            json.put("status","Attended");
                                            json.put("timezone",PreferenceHelper.getInstance().getString("timezone"));
                                            String encrypttxt = CryptoUtils.encrypt(json.toString());
                                            loadingDialog.show();

                                            // On success, the result is an encrypted string. A
                                            // "true" status shows successMsg, and any other status
                                            // shows the errorCode text; both go to the attendance
                                            // dialog with the scanned currId.
                                            RemoteRepository.getInstance().fetchMessages(MessageResponse.class, encrypttxt, new ApiCallback() {
                                                @Override
                                                public void onResult(Object result, Boolean b) {
                                                    loadingDialog.dismiss();
                                                    Log.d("test", "Data of non enc branding url 111==== " + result.toString());
                                                    if (b) {
                                                        try {

                                                            String enc = (String) result;
                                                            String dec = CryptoUtils.decrypt(enc);
                                                            JSONObject mainJson = new JSONObject(dec);
                                                            if (mainJson.getString("status").equalsIgnoreCase("true")) {

                                                                resetScannerView();
                                                                showAttendanceDialog(mainJson.getString("successMsg"),jsonObject.getString("currId"));

                                                            } else {
                                                                resetScannerView();
                                                                showAttendanceDialog(mainJson.getString("errorCode"),jsonObject.getString("currId"));

                                                            }

                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }

                                                    } else {

                                                        // When the call reports failure, the scanner is
                                                        // reset and a generic error dialog is shown.
                                                        resetScannerView();
                                                        new AppUtils().showMessageDialog(getActivity(), getActivity().getResources().getString(R.string.something_wrong));

                                                    }
                                                }

                                                @Override
                                                public void onError(Throwable t) {
                                                    loadingDialog.dismiss();

                                                }
                                            });
                                        }else {
                                            resetScannerView();
                                            new AppUtils().showTitledDialog(getActivity(), getActivity().getResources().getString(R.string.qrcode_error_title), getActivity().getResources().getString(R.string.qrcode_error_message));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        resetScannerView();
                                        new AppUtils().showTitledDialog(getActivity(), getActivity().getResources().getString(R.string.qrcode_error_title), getActivity().getResources().getString(R.string.qrcode_error_message));
                                    }

                                }
                            }));

                    break;
                default:
                    Log.e(TAG, "Unknown model: " + model);
            }
        } catch (Exception e) {
            Log.e(TAG, "Can not create image processor: " + model, e);
            Toast.makeText(
                            getActivity(),
                            "Can not create image processor: " + e.getMessage(),
                            Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Full-screen dialog that cannot be cancelled with back, so one of its two buttons must close
     * it. "View curriculum" passes the my_learning link to loadWebPage as a non-empty action, and
     * outside SSO mode a pending URL takes its place.
     */
    public void showAttendanceDialog(String msg, String currid) {

        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_attandance_response_dialog);
        TextView modileNumberFromDashBoard = (TextView) dialog.findViewById(R.id.txt_attendance_alert_Message);

        modileNumberFromDashBoard.setText(msg);


        TextView viewCurriculum = (TextView) dialog.findViewById(R.id.txt_attendance_view_curriculum);
        TextView cContinue = (TextView) dialog.findViewById(R.id.txt_attendance_continue);
        viewCurriculum.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                loadWebPage(PreferenceHelper.getInstance().getString("baseurl")+"/lr/my_learning.jsp?currId=" + currid);
            }
        });

        cContinue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    /**
     * Returns from the scanner to the portal: the web view and tabs are shown again, and the
     * camera source is released and set to null so the next scan builds a fresh one. It matches
     * the close-button branch of onClick.
     */
    public void resetScannerView() {

        webView.setVisibility(View.VISIBLE);
        cameraPreview.stop();
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
        }
        viewModel.slideOut(scannerLayout);
        scannerLayout.setVisibility(View.GONE);
        hostActivity.setTabVisibility(View.VISIBLE);
    }
    /**
     * Runs on the main thread because it is reached from the bridge. Without all permissions the
     * camera source stays null and startCameraSource does nothing, so the layout slides in with an
     * empty preview.
     */
    public void showScannerLayout() {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.setVisibility(View.INVISIBLE);
                if (cameraSource == null && hasAllPermissions()) {
                    startBarcodeScanner(BARCODE_DETECTION_MODEL);
                }
                startCameraSource();
                viewModel.slideIn(scannerLayout);
                scannerLayout.setVisibility(View.VISIBLE);
                hostActivity.setTabVisibility(View.GONE);
            }
        });

    }

    /**
     * Multiplies in long so large byte counts cannot overflow. For example, 512,000 of 2,048,000
     * gives 25, and 30,000,000 times 100 would exceed the int range. A totalSize of 0 throws
     * ArithmeticException.
     */
    public final int computePercent(int progress, int totalSize) {
        return (int) (progress * 100L / totalSize);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Same teardown as resetScannerView, for the scanner's close text.
            case R.id.txt_close_qr_code_dialogue:
                webView.setVisibility(View.VISIBLE);
                cameraPreview.stop();
                if (cameraSource != null) {
                    cameraSource.release();
                    cameraSource = null;
                }
                viewModel.slideOut(scannerLayout);
                scannerLayout.setVisibility(View.GONE);
                hostActivity.setTabVisibility(View.VISIBLE);

                break;

            // Collapse and expand swap the two icons and hide or show the download list, with the
            // view model animating the container.
            case R.id.txt_collaps_view_icon:
                expandIcon.setVisibility(View.VISIBLE);
                viewModel.collapse(collapsibleLayout);
                collapseIcon.setVisibility(View.GONE);
                collapsibleLayout.setVisibility(View.GONE);
                break;

            case R.id.txt_expand_view_icon:
                expandIcon.setVisibility(View.GONE);
                viewModel.expand(collapsibleLayout);
                collapseIcon.setVisibility(View.VISIBLE);
                collapsibleLayout.setVisibility(View.VISIBLE);
                break;

            // Leaves SSO mode, opens the username and password screen and finishes the host
            // activity.
            case R.id.txt_back_arrow_sso:
                PreferenceHelper.getInstance().putBoolean2("ssoclicked", false);
                Intent intent = new Intent(getActivity(), UsernamePasswordActivity.class);
                getActivity().startActivity(intent);
                getActivity().finish();
                break;

            // Does nothing while offline. Online, it hides the overlay, makes a new loading dialog
            // and rebuilds the SSO bar if in SSO mode, then loads the SSO URL, or "" for the
            // credential start page.
            case R.id.btn_try_again_to_load:

                if (new AppUtils().isNetworkAvailable(getActivity())) {
                    binding.noInternetLayout.setVisibility(View.GONE);
                    loadingDialog = new ProgressDialog(getActivity(), R.color.app_black);
                    String aurl = "";

                    if (PreferenceHelper.getInstance().getBoolean("ssoclicked")) {
                        binding.ssoLoginActionbar.setVisibility(View.VISIBLE);
                        try {
                            // String.valueOf turns a missing preference into "null", which
                            // JSONObject rejects with JSONException; that, and an invalid "topBar"
                            // colour, are caught and leave the bar's colour unchanged.
                            JSONObject pobject = new JSONObject(String.valueOf(PreferenceHelper.getInstance().getString("brandingKeys")));
                            binding.ssoLoginActionbar.setBackgroundColor(Color.parseColor(pobject.getString("topBar")));
                        } catch (JSONException | IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        binding.portalSsoLogo.setImageBitmap(new AppUtils().decodeBase64Bitmap(PreferenceHelper.getInstance().getString("clientLogo")));
                        aurl = PreferenceHelper.getInstance().getString("ssourl");

                    } else {
                        binding.ssoLoginActionbar.setVisibility(View.GONE);
                    }

                    loadWebPage(aurl);
                }
                break;

            default:
                break;

        }

    }


    /**
     * Does nothing without a camera source. If the preview fails to start, the source is released
     * and set to null so the next showScannerLayout builds a new one.
     */
    public final void startCameraSource() {

        if (cameraSource != null) {
            try {

                cameraPreview.start(cameraSource, graphicOverlay);
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, "Unable to start camera source.", e);
                cameraSource.release();
                cameraSource = null;
            }
        }
    }

    /**
     * Starts one course download and sets isDownloading. On completion it marks the item done,
     * updates the count, stores the course with its local path, reports the download and starts
     * the next index. If the entry has no course record, neither storage nor chaining happens, and
     * isDownloading stays true.
     */
    public void downloadCourse(int position, OfflineItem item) {
        isDownloading = true;
        new FileDownloadTask(getActivity(), "course") {
            @Override
            public void onPostExecute(String downloadedfile) {
                super.onPostExecute(downloadedfile);

                downloadItems.get(position).setCompleted(true);
                completedCount++;
                // The status reads "Downloaded X of N file" or "files". For example, the second of
                // three finished items shows 2 of 3.
                if (completedCount > 0 && completedCount <= downloadItems.size()) {
                    if (downloadItems.size() == 1) {
                        statusText.setText(getActivity().getResources().getString(R.string.downloaded) + " " + completedCount + " " + getActivity().getResources().getString(R.string.of) + " " + downloadItems.size() + " " + getActivity().getResources().getString(R.string.file));
                    } else {
                        statusText.setText(getActivity().getResources().getString(R.string.downloaded) + " " + completedCount + " " + getActivity().getResources().getString(R.string.of) + " " + downloadItems.size() + " " + getActivity().getResources().getString(R.string.files));
                    }
                }

                if (item.getCourseItem() != null) {
                    item.getCourseItem().setFilePath(downloadedfile);

                    // Chaining runs only inside this completion callback, so the next download
                    // waits until the record is stored.
                    DataRepository.getInstance().insertScore(item.getCourseItem(), new CompletionCallback() {
                        @Override
                        public void onComplete(Class aClass) {

                            try {
                                JSONObject json = new JSONObject();
                                json.put("clientId", item.getCourseItem().getClientId());
                                json.put("currId", item.getCourseItem().getCurrId());
                                json.put("contentId", item.getCourseItem().getContentId());
                                json.put("learnerId", item.getCourseItem().getLearnerId());
                                json.put("cDownloadStatus", "yes");

                                String encrypttxt = CryptoUtils.encrypt(json.toString());
                                viewModel.fetchDetails(encrypttxt);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Advances while there is a later index. For example, with three
                            // items, index 0 leads to 1 and 1 leads to 2; at index 2 isDownloading
                            // is cleared. The next item's type decides the route: "html" goes to
                            // downloadCourse, "video" or "audio" to downloadMedia, and anything
                            // else to downloadReference.
                            if (downloadItems.size() > 1 && currentIndex < downloadItems.size() - 1) {
                                currentIndex++;
                                if (downloadItems.get(currentIndex).getType().equalsIgnoreCase("html")) {
                                    downloadCourse(currentIndex, downloadEntries.get(currentIndex));
                                } else if (downloadItems.get(currentIndex).getType().equalsIgnoreCase("video") || downloadItems.get(currentIndex).getType().equalsIgnoreCase("audio")) {
                                    downloadMedia(currentIndex, downloadEntries.get(currentIndex));
                                } else {
                                    downloadReference(currentIndex, downloadEntries.get(currentIndex));
                                }
                            } else {
                                isDownloading = false;
                            }


                        }
                    });

                }
            }

            @Override
            public void onProgressUpdate(Long... values) {
                super.onProgressUpdate(values);

                // values[0] is written as the downloaded size and values[1] as the total. For
                // example, 512,000 of 2,048,000 shows 25%. The adapter is recreated on every
                // update so the row redraws.
                downloadItems.get(position).setTotalSize(formatFileSize(values[1].intValue()));
                downloadItems.get(position).setDownloadedSize(formatFileSize(values[0].intValue()));
                downloadItems.get(position).setProgress(computePercent(values[0].intValue(), values[1].intValue()));

                progressBar.setProgress(computePercent(values[0].intValue(), values[1].intValue()));
                progressText.setText(computePercent(values[0].intValue(), values[1].intValue()) + "%");

                downloadAdapter = new DownloadFileAdapter(getActivity(), downloadItems);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(downloadAdapter);
                downloadAdapter.notifyDataSetChanged();
            }
        }.execute(downloadItems.get(position).getUrl());
    }

    /**
     * Same flow as downloadCourse for media. The lesson content is stored through insertSession
     * and reported with vDownloadStatus "yes" via fetchSummary before the chain moves to the next
     * index.
     */
    public void downloadMedia(int position, OfflineItem item) {

        isDownloading = true;
        new FileDownloadTask(getActivity(), "media") {
            @Override
            public void onPostExecute(String result) {
                super.onPostExecute(result);

                downloadItems.get(position).setCompleted(true);
                completedCount++;
                if (completedCount > 0 && completedCount <= downloadItems.size()) {
                    if (downloadItems.size() == 1) {
                        statusText.setText(getActivity().getResources().getString(R.string.downloaded) + " " + completedCount + " " + getActivity().getResources().getString(R.string.of) + " " + downloadItems.size() + " " + getActivity().getResources().getString(R.string.file));
                    } else {
                        statusText.setText(getActivity().getResources().getString(R.string.downloaded) + " " + completedCount + " " + getActivity().getResources().getString(R.string.of) + " " + downloadItems.size() + " " + getActivity().getResources().getString(R.string.files));
                    }
                }

                // Without lesson content in the entry, storage and chaining are both skipped and
                // isDownloading stays true.
                if (item.getLessonContent() != null) {
                    item.getLessonContent().setFilePath(result);

                    DataRepository.getInstance().insertSession(item.getLessonContent(), new CompletionCallback() {
                        @Override
                        public void onComplete(Class aClass) {
                            try {
                                JSONObject json = new JSONObject();
                                json.put("clientId", item.getLessonContent().getClientId());
                                json.put("currId", item.getLessonContent().getCurrId());
                                json.put("contentId", item.getLessonContent().getContentId());
                                json.put("learnerId", item.getLessonContent().getLearnerId());
                                json.put("vDownloadStatus", "yes");
                                String encrypttxt = CryptoUtils.encrypt(json.toString());
                                viewModel.fetchSummary(encrypttxt);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Same routing by the next item's type as in downloadCourse; clears
                            // isDownloading after the last index.
                            if (downloadItems.size() > 1 && currentIndex < downloadItems.size() - 1) {
                                currentIndex++;
                                if (downloadItems.get(currentIndex).getType().equalsIgnoreCase("html")) {
                                    downloadCourse(currentIndex, downloadEntries.get(currentIndex));
                                } else if (downloadItems.get(currentIndex).getType().equalsIgnoreCase("video") || downloadItems.get(currentIndex).getType().equalsIgnoreCase("audio")) {
                                    downloadMedia(currentIndex, downloadEntries.get(currentIndex));
                                } else {
                                    downloadReference(currentIndex, downloadEntries.get(currentIndex));
                                }
                            } else {
                                isDownloading = false;
                            }

                        }
                    });

                }


            }

            @Override
            public void onProgressUpdate(Long... values) {
                super.onProgressUpdate(values);
                // Progress values are applied the same way as in downloadCourse.
                downloadItems.get(position).setTotalSize(formatFileSize(values[1].intValue()));
                downloadItems.get(position).setDownloadedSize(formatFileSize(values[0].intValue()));
                downloadItems.get(position).setProgress(computePercent(values[0].intValue(), values[1].intValue()));

                progressBar.setProgress(computePercent(values[0].intValue(), values[1].intValue()));
                progressText.setText(computePercent(values[0].intValue(), values[1].intValue()) + "%");

                downloadAdapter = new DownloadFileAdapter(getActivity(), downloadItems);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(downloadAdapter);
                downloadAdapter.notifyDataSetChanged();
            }
        }.execute(downloadItems.get(position).getUrl());
    }

    /**
     * Same flow for reference material. The record is stored through insertProfile and reported
     * with refdownloadStatus "yes" via fetchContent before chaining.
     */
    public void downloadReference(int position, OfflineItem item) {
        isDownloading = true;
        new FileDownloadTask(getActivity(), "reference") {
            @Override
            public void onPostExecute(String result) {
                super.onPostExecute(result);
                downloadItems.get(position).setCompleted(true);
                completedCount++;
                if (completedCount > 0 && completedCount <= downloadItems.size()) {
                    if (downloadItems.size() == 1) {
                        statusText.setText(getActivity().getResources().getString(R.string.downloaded) + " " + completedCount + " " + getActivity().getResources().getString(R.string.of) + " " + downloadItems.size() + " " + getActivity().getResources().getString(R.string.file));
                    } else {
                        statusText.setText(getActivity().getResources().getString(R.string.downloaded) + " " + completedCount + " " + getActivity().getResources().getString(R.string.of) + " " + downloadItems.size() + " " + getActivity().getResources().getString(R.string.files));
                    }
                }

                if (item.getReferenceTrack() != null) {
                    item.getReferenceTrack().setFilePath(result);

                    DataRepository.getInstance().insertProfile(item.getReferenceTrack(), new CompletionCallback() {
                        @Override
                        public void onComplete(Class aClass) {

                            try {
                                JSONObject json = new JSONObject();
                                json.put("clientId", item.getReferenceTrack().getClientId());
                                json.put("currId", item.getReferenceTrack().getCurriculumId());
                                json.put("contentId", item.getReferenceTrack().getReferenceId());
                                json.put("learnerId", item.getReferenceTrack().getLearnerId());
                                json.put("refdownloadStatus", "yes");
                                String encrypttxt = CryptoUtils.encrypt(json.toString());
                                viewModel.fetchContent(encrypttxt);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Same routing by the next item's type; clears isDownloading after the
                            // last index.
                            if (downloadItems.size() > 1 && currentIndex < downloadItems.size() - 1) {
                                currentIndex++;
                                if (downloadItems.get(currentIndex).getType().equalsIgnoreCase("html")) {
                                    downloadCourse(currentIndex, downloadEntries.get(currentIndex));
                                } else if (downloadItems.get(currentIndex).getType().equalsIgnoreCase("video") || downloadItems.get(currentIndex).getType().equalsIgnoreCase("audio")) {
                                    downloadMedia(currentIndex, downloadEntries.get(currentIndex));
                                } else {
                                    downloadReference(currentIndex, downloadEntries.get(currentIndex));
                                }
                            } else {
                                isDownloading = false;
                            }

                        }
                    });

                }
            }

            @Override
            public void onProgressUpdate(Long... values) {
                super.onProgressUpdate(values);
                // Progress values are applied the same way as in downloadCourse.
                downloadItems.get(position).setTotalSize(formatFileSize(values[1].intValue()));
                downloadItems.get(position).setDownloadedSize(formatFileSize(values[0].intValue()));
                downloadItems.get(position).setProgress(computePercent(values[0].intValue(), values[1].intValue()));

                progressBar.setProgress(computePercent(values[0].intValue(), values[1].intValue()));
                progressText.setText(computePercent(values[0].intValue(), values[1].intValue()) + "%");

                downloadAdapter = new DownloadFileAdapter(getActivity(), downloadItems);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(downloadAdapter);
                downloadAdapter.notifyDataSetChanged();
            }
        }.execute(downloadItems.get(position).getUrl());
    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW for it. An unparseable or unhandled URL
     * throws from startActivity.
     */
    public final void openInExternalViewer(final String fileUrl) {

        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fileUrl)));

    }

    /**
     * Runs once per created view. It takes views from the binding, starts new empty download
     * queues, requests permissions or builds the scanner, registers click listeners and starts the
     * first load when online. It then installs the chrome client, the web view settings and
     * MainWebViewClient, in that order.
     */
    public final void setupViews() {

        webView = binding.lmsWebView;

        downloadItems = new ArrayList<>();
        downloadEntries = new ArrayList<>();

        progressBar = binding.totalDownloadProgress;
        progressText = binding.progressText;
        statusText = binding.downloadingTotalFilesText;
        recyclerView = binding.downloadFilesList;
        collapsibleLayout = binding.recyclerContainer;
        expandIcon = binding.expandViewIcon;
        collapseIcon = binding.collapseViewIcon;
        downloadStatusLayout = binding.collapsedDownloadLayout;
        scannerLayout = binding.batchAttendanceLayout;
        cameraPreview = binding.qrPreview;

        graphicOverlay = binding.qrOverlay;

        // When permissions are missing, the scanner is built later in onRequestPermissionsResult,
        // and only if everything is granted.
        if (!hasAllPermissions()) {
            requestMissingPermissions();
        } else {
            detectionModel = BARCODE_DETECTION_MODEL;
            startBarcodeScanner(BARCODE_DETECTION_MODEL);
        }

        binding.closeQrDialogText.setOnClickListener(this);
        expandIcon.setOnClickListener(this);
        collapseIcon.setOnClickListener(this);
        binding.backArrowSsoText.setOnClickListener(this);
        binding.retryButton.setOnClickListener(this);

        if (new AppUtils().isNetworkAvailable(getActivity())) {

            // Created only when online. Offline, only a toast appears, and loadingDialog stays as
            // it was, which is null on first creation.
            loadingDialog = new ProgressDialog(getActivity(), R.color.orange);

            String aurl = "";
            if (PreferenceHelper.getInstance().getBoolean("ssoclicked")) {
                binding.ssoLoginActionbar.setVisibility(View.VISIBLE);
                try {
                    // A missing "brandingKeys" preference becomes the string "null" and fails to
                    // parse; the exception is caught and the SSO bar keeps its default colour.
                    JSONObject pobject = new JSONObject(String.valueOf(PreferenceHelper.getInstance().getString("brandingKeys")));
                    binding.ssoLoginActionbar.setBackgroundColor(Color.parseColor(pobject.getString("topBar")));
                } catch (JSONException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                binding.portalSsoLogo.setImageBitmap(new AppUtils().decodeBase64Bitmap(PreferenceHelper.getInstance().getString("clientLogo")));
                // In SSO mode the stored SSO URL is the first page; otherwise "" makes loadWebPage
                // build the credential URL.
                aurl = PreferenceHelper.getInstance().getString("ssourl");
            } else {
                binding.ssoLoginActionbar.setVisibility(View.GONE);
            }

            loadWebPage(aurl);


        } else {
            Toast.makeText(getActivity(), "Please check your internet connection!", Toast.LENGTH_LONG).show();
        }


        webView.setWebChromeClient(new WebChromeClient() {

            @JavascriptInterface
            @SuppressLint("SetJavaScriptEnabled")
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

                WebView newWebView = new WebView(getActivity());
                // WebView settings
                newWebView.getSettings().setJavaScriptEnabled(true);
                newWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                newWebView.getSettings().setDomStorageEnabled(true);
                newWebView.getSettings().setSupportMultipleWindows(true);
                newWebView.getSettings().setUseWideViewPort(true);
                newWebView.getSettings().setLoadWithOverviewMode(true);
                newWebView.getSettings().setBuiltInZoomControls(true);
                newWebView.getSettings().setSupportZoom(false);
                newWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
                newWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

                view.addView(newWebView);
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                popupCreated = true;
                newWebView.setWebViewClient(new PopupWebViewClient());
                return true;

            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

                new AlertDialog.Builder(getActivity())
                        .setMessage(message)
                        .setPositiveButton(getActivity().getResources().getString(R.string.label_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                                result.cancel();
                            }

                        })
                        .show();

                return true;

            }

            @Override
            public boolean onShowFileChooser(WebView mWebView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {

                // WebView expects each chooser callback to be answered once, so any earlier one is
                // answered with null before the new one is stored.
                if (LMSWebViewFragment.this.filePathCallback != null) {
                    LMSWebViewFragment.this.filePathCallback.onReceiveValue(null);
                }

                LMSWebViewFragment.this.filePathCallback = filePathCallback;

                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera option is offered only if an app can take pictures and the temporary
                // file was created; otherwise the chooser lists only image pickers.
                if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                    // Create the File where the photo should go
                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                        takePictureIntent.putExtra("PhotoPath", photoPath);
                    } catch (IOException ex) {
                        // Error occurred while creating the File
                    }
                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        // Saved so that onActivityResult can return this path when the camera app
                        // returns no intent.
                        photoPath = "file:" + photoFile.getAbsolutePath();
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    } else {
                        takePictureIntent = null;
                    }
                }

                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                contentSelectionIntent.setType("image/*");

                Intent[] intentArray;
                if (takePictureIntent != null) {
                    intentArray = new Intent[]{takePictureIntent};
                } else {
                    intentArray = new Intent[0];
                }

                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

                // The chosen image or photo comes back in onActivityResult under
                // FILE_CHOOSER_REQUEST_CODE.
                startActivityForResult(chooserIntent, FILE_CHOOSER_REQUEST_CODE);

                return true;

            }


        });

        setWebViewSettings();
        webView.setWebViewClient(new MainWebViewClient());

    }


    /**
     * Fetches the profile picture off the main thread and stores it in preferences under
     * "profilepic" as a string produced by AppUtils.encodeBitmap.
     */
    public class ProfilePicTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        public Bitmap doInBackground(String... urls) {
            String urlOfImage = urls[0];

            Log.d("test","Url of Profile pic is === "+urlOfImage);
            Bitmap profilepic = null;
            // try-with-resources closes the stream even when decoding fails. Any exception leaves
            // the bitmap null, and a null bitmap is not stored.
            try (InputStream is = new URL(urlOfImage).openStream()) {
                profilepic = BitmapFactory.decodeStream(is);
            } catch (Exception e) { // Catch the download exception
                Log.e("test","Error bitrmap : "+e.getMessage());
                e.printStackTrace();
            }
            return profilepic;

        }


        @Override
        public void onPostExecute(Bitmap bitmap) {
            // Nothing is written when the download or decode failed, so any earlier stored picture
            // stays.
            if(bitmap != null) {
                PreferenceHelper.getInstance().putString2("profilepic",new AppUtils().encodeBitmap(bitmap));
            }
        }
    }
}
