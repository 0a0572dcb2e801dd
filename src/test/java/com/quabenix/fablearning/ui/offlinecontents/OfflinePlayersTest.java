/*
 * Opens each offline player from the Offline tab through OfflineTab and checks what it saves when
 * the learner leaves: the SCORM course through its ScoDataBridge and FinishCourseBridge, the video
 * through its completion listener and lifecycle, and the document on back. Time spent is measured
 * by advancing the main looper's clock with idleFor, so the number of seconds idled is the time
 * stored. After each player closes, settle() runs the pending work and the tab's matching popup is
 * checked. Continuing from a popup syncs the item, and the test polls the server row with until().
 */
package com.quabenix.fablearning.ui.offlinecontents;

import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.data.DataRepository;
import app.learning.tracking.ReferenceTrack;
import app.scorm.ScormPlayerFragment;
import app.tracking.CourseItem;
import lesson.LessonContent;
import player.ReferencePlayerFragment;
import testsupport.OfflineTab;
import video.VideoPlayerFragment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each player opens from the Offline tab and saves the item's progress; back on the tab its popup shows. */
@RunWith(RobolectricTestRunner.class)
public class OfflinePlayersTest {

    /** What the SCO page's runtime hands over on commit (src/main/assets/RTEMaster.js). */
    private static final String TRACKING = "<raw>80</raw><max>100</max><min>0</min><lesson_status>%s</lesson_status>"
            + "<exit>suspend</exit><total_time>0000:02:00.00</total_time><session_time>0000:00:00.00</session_time>"
            + "<_count>0</_count><lesson_location>page-3</lesson_location><mastery_score></mastery_score>"
            + "<max_time_allowed></max_time_allowed><time_limit_action></time_limit_action><launch_data></launch_data>"
            + "<comments></comments><comments_from_lms></comments_from_lms><suspend_data>step=3</suspend_data>";

    /**
     * Opened fresh in each test and closed after it.
     */
    private OfflineTab tab;

    @After
    public void tearDown() {
        tab.close();
    }

    private ScormPlayerFragment openCourse() throws Exception {
        // Row 0 is the course; shown() returns the player fragment once it is on screen.
        tab.tap(0);
        return tab.shown(ScormPlayerFragment.class);
    }

    private CourseItem course() {
        // Reads the course row again on each call, so every check sees what is stored at that
        // moment.
        return DataRepository.getInstance().listScores(tab.learner, OfflineTab.CLIENT).get(0);
    }

    @Test
    public void aCourseOpensOnItsScoPageAndCompletingItIsSavedShownAndSynced() throws Exception {
        tab = OfflineTab.open(5002, true);
        ScormPlayerFragment player = openCourse();
        // The player loads generated HTML with a base URL, so the page text itself shows which
        // script and which launch file it uses.
        String page = shadowOf(player.webView).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("src='file:///android_asset/APIWrapper.js'"));
        // The lesson is launched from the unpacked folder under files, with the SCO id "sco-1".
        assertTrue(page.contains("/files/QuabeNixCourses/fire_safety/lesson/index.html','sco-1');"));
        assertEquals(1, course().getDownloadStatus());

        // The SCO commits on each page, then finishes (the page's runtime commits once more on LMSFinish).
        ScormPlayerFragment.ScoDataBridge sco = (ScormPlayerFragment.ScoDataBridge) shadowOf(player.webView).getJavascriptInterface("UpdateScoData");
        // Each commit counts as an attempt, so these three plus the one after the wait give 4
        // attempts.
        sco.updatedata(String.format(TRACKING, "incomplete"));
        sco.updatedata(String.format(TRACKING, "passed"));
        sco.updatedata(String.format(TRACKING, "passed"));
        // Advances the clock 90 seconds between commits; that time becomes the 90 seconds of time
        // spent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        sco.updatedata(String.format(TRACKING, "passed"));
        ((ScormPlayerFragment.FinishCourseBridge) shadowOf(player.webView).getJavascriptInterface("FinishCourse")).finishApp();
        tab.settle();
        assertEquals("completed", course().getStatus());
        assertEquals(4, course().getAttempts());
        assertEquals(90, course().getTimeSpent());
        // The SCO data stored is the text of the last commit as it was received.
        assertEquals(String.format(TRACKING, "passed"), course().getScoData());

        OfflineContentFragment offline = tab.fragment();
        // Finishing the course returns to the Offline tab, at pager position 1.
        assertEquals(1, tab.tabs().viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, offline.binding.relativePopupCourseComplete.getVisibility());
        assertEquals("Good job, Ben", offline.binding.txtCourseGoodjobTitle.getText().toString());
        offline.binding.txtCourseCompleteContinue.performClick();
        // Continue from the popup syncs the course; the server's access status becomes
        // "completed".
        assertTrue(tab.until(() -> "completed".equals(tab.serverRow("course", 301).get("accessStatus"))));
        assertTrue(tab.rows().contains("Fire safety: Completed"));

        // Opened again, its stored data is back on the SCO page; a course completed before shows no popup.
        player = openCourse();
        // The stored suspend data is written into the generated page so the SCO resumes from it.
        assertTrue(shadowOf(player.webView).getLastLoadDataWithBaseURL().data.contains("oSCO.cmi__suspend_data='step=3';"));
        player.getActivity().onBackPressed();
        tab.settle();
        assertEquals(View.GONE, tab.fragment().binding.relativePopupCourseComplete.getVisibility());
        assertEquals(View.GONE, tab.fragment().binding.relativePopupCourseIncomplete.getVisibility());
    }

    @Test
    public void aCourseLeftWithBackAfterACommitKeepsItsTime() throws Exception {
        tab = OfflineTab.open(5002, true);
        ScormPlayerFragment player = openCourse();
        // Time passes before any commit; the commit then saves it, and back keeps the 40 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        ((ScormPlayerFragment.ScoDataBridge) shadowOf(player.webView).getJavascriptInterface("UpdateScoData")).updatedata(String.format(TRACKING, "incomplete"));
        player.backButton.performClick();
        tab.settle();
        assertEquals(40, course().getTimeSpent());
    }

    @Test
    public void aVideoPlayedToTheEndIsSavedAndTheCourseOpenedNextShowsItsOwnPopup() throws Exception {
        tab = OfflineTab.open(5002, true);
        tab.tap(1);
        VideoPlayerFragment player = tab.shown(VideoPlayerFragment.class);
        assertTrue(shadowOf(player.videoView).getVideoPath().endsWith("/files/QuabeNixMedia/evacuation.mp4"));
        DisplayMetrics screen = player.getResources().getDisplayMetrics();
        // The video's width never exceeds the longer side of the screen.
        assertTrue(player.videoView.getLayoutParams().width <= Math.max(screen.widthPixels, screen.heightPixels));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // Completion is triggered through the listener the player registered, as the VideoView
        // would when playback ends.
        shadowOf(player.videoView).getOnCompletionListener().onCompletion(null);
        player.backIcon.performClick();
        tab.settle();
        LessonContent video = DataRepository.getInstance().listSessions(5002, OfflineTab.CLIENT).get(0);
        assertEquals("Completed", video.getStatus());
        // A single playback gives a session count of 1 and sets an end date.
        assertEquals(1, video.getSessionCount());
        assertEquals(30, video.getTimeSpent());
        assertTrue(!video.getEndDate().isEmpty());

        OfflineContentFragment offline = tab.fragment();
        assertEquals(View.VISIBLE, offline.binding.relativePopupVideoComplete.getVisibility());
        offline.binding.txtContentCompleteContinue.performClick();
        assertTrue(tab.until(() -> "Completed".equals(tab.serverRow("video", 302).get("learnerContStatus"))));

        // The course was left without completing, so its own incomplete popup shows and the
        // earlier video popup is gone.
        openCourse().getActivity().onBackPressed();
        tab.settle();
        assertEquals(View.VISIBLE, tab.fragment().binding.relativePopupCourseIncomplete.getVisibility());
        assertEquals(View.GONE, tab.fragment().binding.relativePopupCourseComplete.getVisibility());
    }

    @Test
    public void aVideoLeftForAWhileCountsOnlyItsTimeOnScreen() throws Exception {
        tab = OfflineTab.open(5002, true);
        tab.tap(1);
        VideoPlayerFragment player = tab.shown(VideoPlayerFragment.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Capping the player at STARTED pauses it as if another screen covered it; the 60 seconds
        // that follow are not counted.
        player.getParentFragmentManager().beginTransaction().setMaxLifecycle(player, Lifecycle.State.STARTED).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        player.getParentFragmentManager().beginTransaction().setMaxLifecycle(player, Lifecycle.State.RESUMED).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        player.backIcon.performClick();
        tab.settle();
        // Only the time while resumed counts: 10 s before the pause plus 20 s after, 30 in all.
        assertEquals(30, DataRepository.getInstance().listSessions(5002, OfflineTab.CLIENT).get(0).getTimeSpent());
    }

    @Test
    public void aDocumentOpensAndItsVisitIsSavedOnBack() throws Exception {
        tab = OfflineTab.open(5002, true);
        tab.tap(2);
        ReferencePlayerFragment player = tab.shown(ReferencePlayerFragment.class);
        assertEquals("Floor plan", player.binding.pdfNameText.getText().toString());
        player.binding.backIcon.performClick();
        tab.settle();
        ReferenceTrack document = DataRepository.getInstance().listProfiles(5002, OfflineTab.CLIENT).get(0);
        // Opening the document and going back marks it "Started" with one attempt, and the tab
        // shows the document's incomplete popup.
        assertEquals("Started", document.getReferenceStatus());
        assertEquals(1, document.getAttempts());
        assertEquals(View.VISIBLE, tab.fragment().binding.relativePopupReferenceIncomplete.getVisibility());
    }
}
