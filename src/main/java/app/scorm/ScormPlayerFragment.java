/*
 * Hosts a SCORM course in a WebView. setupViews finds the views, applies an optional branding
 * colour, configures the WebView, registers two JavaScript bridges and asks the view model to load
 * the course manifest. When the view model publishes a PageResult, loadPage shows its HTML and
 * records the SCO it belongs to. A one-second Handler timer runs from onResume to onPause and
 * accumulates elapsedSeconds, which the bridges add to the SCO's total time before saving through
 * DataRepository. Within this class currentSco is set only by loadPage, so the bridges depend on a
 * page having loaded first.
 */
package app.scorm;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.quabenix.fablearning.R;

import app.data.DataRepository;
import app.tracking.CourseItem;
import app.util.PreferenceHelper;
import app.util.UserSession;

import callback.ResultListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.OffsetDateTime;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ScormPlayerFragment extends Fragment {

    public final boolean keepState = true;
    public ScormViewModel viewModel;
    public Handler timerHandler;

    public TextView backButton;
    public WebView webView;
    public TextView courseNameView;
    /**
     * SCO of the page currently shown; both bridges read, change and save this same object.
     */
    public CourseItem currentSco;
    /**
     * Seconds counted by the timer since the last save. The data bridge adds it to total time and
     * resets it to zero; finishApp adds it without resetting.
     */
    public int elapsedSeconds = 0;

    public final void loadPage(@NonNull ScormViewModel.PageResult pageResult) {
        String htmlContent = pageResult.getHtml();
        currentSco = pageResult.getSco();
        if (pageResult.getStatus() == ScormViewModel.PageResult.STATUS_OK) {
            webView.loadDataWithBaseURL("file:///android_asset/", htmlContent, "text/html", "UTF-8",
                                        null
            );
        }
    }

    /**
     * Called from onCreateView, so getActivity() and getViewLifecycleOwner() are available.
     * UserSession must already hold a current course, because both the course name and the
     * manifest load read it.
     */
    public final void setupViews(ScormViewModel viewModel, View myView) {

        // The repository and preference singletons are initialised before the branding lookup
        // below and before the bridges' saveScore calls use them.
        DataRepository.initializeInstance3(this.getActivity()
                                               .getApplication());
        PreferenceHelper.initializeInstance2(getActivity());

        // brandingKeys holds a JSON object whose topBar entry is a colour string that
        // Color.parseColor accepts, such as "#FF0000". Malformed JSON or a missing key throws
        // JSONException, and an unparsable colour throws IllegalArgumentException; in either case
        // the bar keeps its layout colour.
        if (!PreferenceHelper.getInstance()
                             .getString("brandingKeys")
                             .isEmpty()) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(String.valueOf(PreferenceHelper.getInstance()
                                                                           .getString(
                                                                               "brandingKeys")));
                View topBar = myView.findViewById(R.id
                                                      .linear_actionbar_offline_course_player);
                topBar.setBackgroundColor(Color.parseColor(jsonObject.getString("topBar")));
            } catch (JSONException | IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        }

        backButton = myView.findViewById(R.id.txt_scorm_player_back_icon);
        webView = myView.findViewById(R.id.webview_scorm_player);
        courseNameView = myView.findViewById(R.id.txt_course_name_player);
        courseNameView.setText(UserSession.getInstance()
                                          .getCurrentCourse()
                                          .getCourseName());

        // Observing with the view lifecycle owner stops delivery once the view is destroyed. Null
        // values are ignored. Because pageData is LiveData held by a retained view model, a
        // re-created view receives the last page again.
        viewModel.getPageData()
                 .observe(getViewLifecycleOwner(), new Observer<ScormViewModel.PageResult>() {
                     @Override
                     public void onChanged(@Nullable ScormViewModel.PageResult pageResult) {
                         if (pageResult != null) {
                             ScormPlayerFragment.this.loadPage(pageResult);
                         }
                     }
                 });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // JavaScript, DOM storage and database support let the runtime scripts run. File and
        // content access let the page read asset files and course folders on the device.
        webView.getSettings()
               .setDomStorageEnabled(true);
        webView.getSettings()
               .setJavaScriptEnabled(true);
        webView.getSettings()
               .setSupportMultipleWindows(true);
        webView.getSettings()
               .setEnableSmoothTransition(true);
        webView.getSettings()
               .setUseWideViewPort(true);
        webView.getSettings()
               .setLoadWithOverviewMode(true);
        webView.getSettings()
               .setAllowFileAccess(true);
        webView.getSettings()
               .setAllowContentAccess(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings()
               .setAllowUniversalAccessFromFileURLs(false);
        // The course's own page runs in a file:// frame and reaches the API in this file:// page
        webView.getSettings()
               .setAllowFileAccessFromFileURLs(true);
        webView.getSettings()
               .setDatabaseEnabled(true);
        webView.getSettings()
               .setLoadsImagesAutomatically(true);
        webView.getSettings()
               .setBuiltInZoomControls(true);
        webView.getSettings()
               .setSupportZoom(true);
        // Only the last cache mode set takes effect. LOAD_NO_CACHE, together with clearCache,
        // stops content from being reused from the cache.
        webView.getSettings()
               .setCacheMode(WebSettings.LOAD_NORMAL);
        webView.getSettings()
               .setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.clearCache(true);
        webView.getSettings()
               .setLoadsImagesAutomatically(true);
        webView.getSettings()
               .setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings()
               .setJavaScriptCanOpenWindowsAutomatically(true);
        // Page scripts reach these objects as UpdateScoData.updatedata(value) and
        // FinishCourse.finishApp(). Their methods run on a WebView background thread, not on the
        // UI thread.
        webView.addJavascriptInterface(new ScoDataBridge(), "UpdateScoData");
        webView.addJavascriptInterface(new FinishCourseBridge(), "FinishCourse");
        // The error callbacks only delegate to the defaults. Returning false from
        // shouldOverrideUrlLoading keeps every navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                            WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        // Alerts from course content are dismissed at once and no dialog is shown. Returning true
        // tells the WebView the alert has been handled.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                result.cancel();
                return true;
            }
        });
        // Starts the asynchronous manifest load. Its page arrives later through the pageData
        // observer registered above.
        viewModel.loadManifest(UserSession.getInstance()
                                          .getCurrentCourse());
    }

    /**
     * Posts a self-rescheduling tick every 1000 ms on the calling thread's looper, which is the
     * main thread when called from onResume. Each tick adds one to elapsedSeconds and reposts
     * itself only while timerHandler is non-null.
     */
    public void startTimer() {
        timerHandler = new Handler();
        timerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                elapsedSeconds++;
                if(timerHandler != null) {
                    timerHandler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    /**
     * Does nothing when no timer is running, so both onPause and finishApp can call it.
     */
    public void stopTimer() {
        if(timerHandler != null) {
            // Drop the pending tick so a later startTimer does not run two timers
            timerHandler.removeCallbacksAndMessages(null);
            timerHandler = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.fragment_scorm_player, container, false);

        // Reuse old view model
        viewModel = new ViewModelProvider(this).get(ScormViewModel.class);
        // setupViews runs before the root view is returned, so the views, settings and bridges all
        // exist before the fragment is shown.
        setupViews(viewModel, viewRoot);
        return viewRoot;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops the count, so time spent away from the screen is not added to the SCO.
        stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume creates a fresh handler. Because the pause has already removed the old tick,
        // only one tick loop is active at a time.
        startTimer();
    }

    /**
     * Page script calls this with the course's suspend data. It updates currentSco's status,
     * attempt count, timestamps and total time, then saves it through DataRepository on the
     * calling background thread.
     */
    public class ScoDataBridge {
        @JavascriptInterface
        public void updatedata(String value) {
            currentSco.setSuspendData(value.trim());
            viewModel.extractTagValue("lesson_status", currentSco.getContent());
            String status = "";
            // The stored lesson status is checked first: completed or complete, ignoring case,
            // marks the session completed. Otherwise the status is read from the SCO's content.
            // Any value containing failed, or equal to Not Attempted, becomes incomplete and
            // clears passed; a value containing passed becomes completed; other values such as
            // browsed are kept unchanged.
            if (currentSco.getLessonStatus()
                          .equalsIgnoreCase("completed") || currentSco.getLessonStatus()
                                                                      .equalsIgnoreCase(
                                                                          "complete")) {
                UserSession.getInstance()
                           .setCompleted(true);
                status = "completed";
            } else {
                status = viewModel.extractTagValue("lesson_status", currentSco.getContent());
                if (status.toLowerCase()
                          .contains("failed") || status.equalsIgnoreCase(
                                "Not Attempted")) {
                    UserSession.getInstance()
                               .setPassed(false);
                    status = "incomplete";
                } else if (status.toLowerCase()
                                 .contains(
                                     "passed")) {
                    status = "completed";
                }
            }

            String firstAccess = currentSco.getFirstAccess();
            String completionTime = currentSco.getCompletionTime();

            // Each call counts as one attempt, so content that posts data three times in one
            // session adds three.
            int attempts = currentSco.getAttempts() + 1;
            currentSco.setAttempts(attempts);

            // The start time is stamped only when first access is empty. OffsetDateTime.toString
            // gives ISO-8601 text that includes the offset.
            if (firstAccess.isEmpty()) {
                currentSco.setStartTime(OffsetDateTime.now()
                                                      .toString());
            }

            // The completion time is stamped only once. When it is already set, later completed
            // updates leave it and the session flags alone.
            if ((currentSco.getLessonStatus()
                           .equalsIgnoreCase("completed") || currentSco.getLessonStatus()
                                                                       .equalsIgnoreCase(
                                                                           "complete"))) {
                if (completionTime.isEmpty()) {
                    UserSession.getInstance()
                               .setPassed(true);
                    UserSession.getInstance()
                               .setCompleted(false);
                    currentSco.setCompletionTime(
                        OffsetDateTime.now()
                                      .toString());
                }
            }

            // This also covers content that reported passed, which was mapped to completed above.
            if (status.equalsIgnoreCase("completed") || status.equalsIgnoreCase(
                "complete")) {
                UserSession.getInstance()
                           .setPassed(true);
            }

            // The mapped status replaces the stored value in both lesson and access status, so the
            // next call compares against this value.
            currentSco.setLessonStatus(status);
            currentSco.setAccessStatus(status);

            currentSco.setLastAccess(OffsetDateTime.now()
                                                  .toString());

            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSS");
            try {
                df.parse(df.format(new Date()));
                // Seconds counted since the last save are added, then the counter is reset. For
                // example, 90 stored seconds plus 45 counted gives 135, and the next save adds
                // only seconds counted after this one.
                int totalTime = currentSco.getTotalTime() + elapsedSeconds;
                currentSco.setTotalTime(totalTime);
                elapsedSeconds = 0;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The callback body is empty, so nothing here waits for the save or reacts to it.
            DataRepository.getInstance()
                          .saveScore(false, currentSco, new ResultListener() {
                              @Override
                              public void onResult(Class courseItem) {
                              }
                          });
        }
    }

    /**
     * Called by page script when the course ends. The work is posted to the UI thread because the
     * WebView and activity navigation must be used there.
     */
    public class FinishCourseBridge {
        @JavascriptInterface
        public void finishApp() {
            if (webView != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The timer stops first so that elapsedSeconds is final before it is added
                        // to total time.
                        stopTimer();
                        currentSco.setTotalTime(currentSco.getTotalTime() + elapsedSeconds);
                        DataRepository.getInstance().saveScore(false, currentSco, null);
                        if (webView != null) {
                            // Loading an empty document unloads the course page and its frame
                            // before the activity handles back.
                            webView.loadDataWithBaseURL("http://localhost", "", "text/html",
                                                        "UTF-8", null
                            );
                            getActivity().onBackPressed();
                        }
                    }
                });
            }
        }
    }
}
