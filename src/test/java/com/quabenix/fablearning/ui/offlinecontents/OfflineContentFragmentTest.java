/*
 * Drives the Offline tab's list as OfflineTab builds it: filtering by type, searching, the per-row
 * menu, the details popup, deletion and sync with the server. OfflineTab.open(learner, downloaded)
 * prepares a learner with or without stored downloads and opens the tab. rows() returns what the
 * list shows as "name: status", in list order. Actions that switch tabs or reach the server finish
 * later, so tests call settle() or poll with until() before asserting. tearDown closes the tab
 * after every test.
 */
package com.quabenix.fablearning.ui.offlinecontents;

import android.view.View;

import com.quabenix.fablearning.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import app.util.UserSession;
import testsupport.OfflineTab;
import testsupport.ServerStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OfflineContentFragmentTest {

    private OfflineTab tab;

    @After
    public void tearDown() {
        tab.close();
    }

    @Test
    public void theTabListsTheDownloadsNarrowsThemAndShowsAFoundRowsDetails() throws Exception {
        // With downloads stored, learner 5002 has one course, one video and one document, listed
        // in that order.
        tab = OfflineTab.open(5002, true);
        OfflineContentFragment offline = tab.fragment();
        assertEquals(List.of("Fire safety: Not started", "Evacuation video: Not started", "Floor plan: Not started"), tab.rows());
        // Filter positions used here: 2 keeps videos, 1 keeps courses, and 0 shows every type
        // again.
        offline.filterListView.performItemClick(null, 2, 0);
        assertEquals(List.of("Evacuation video: Not started"), tab.rows());
        offline.filterListView.performItemClick(null, 1, 0);
        assertEquals(List.of("Fire safety: Not started"), tab.rows());
        offline.filterListView.performItemClick(null, 0, 0);

        offline.binding.txtSearchOfflineDataIcon.performClick();
        // The search ignores case: "PLAN" finds "Floor plan".
        offline.binding.edtSearchOfflineData.setText("PLAN");
        assertEquals(List.of("Floor plan: Not started"), tab.rows());
        // Menu actions act on the row at the given position among the rows currently shown, here
        // the only one left after the search.
        tab.menu(0, R.id.menu_view_details);
        assertEquals(View.VISIBLE, offline.binding.relativeInfoPopup.getVisibility());
        assertEquals("Floor plan", offline.binding.txtPopupContentName.getText().toString());

        offline.binding.txtInfoViewCurriculumBtn.performClick();
        // Switching tabs is posted, so the pager is checked only after settle.
        tab.settle();
        assertEquals(0, tab.tabs().viewPager.getCurrentItem());
        // The curriculum button opens the Learn tab, position 0, with a pending URL for that
        // item's curriculum, currId=31.
        assertTrue(UserSession.getInstance().getPendingUrl().endsWith("/northwind/lr/my_learning.jsp?currId=31"));
    }

    @Test
    public void aFileTypeWithNothingStoredShowsNoRowsOfTheTypeBefore() throws Exception {
        tab = OfflineTab.open(5002, true);
        // Deletes row 1, the video, leaving the course and the document.
        tab.menu(1, R.id.menu_delete_content);
        assertEquals(List.of("Fire safety: Not started", "Floor plan: Not started"), tab.rows());
        tab.fragment().filterListView.performItemClick(null, 2, 0);
        // Filtering by a type with no rows left shows the empty-state view rather than an empty
        // list.
        assertEquals(View.VISIBLE, tab.fragment().binding.relativeNoOfflineData.getVisibility());
        assertEquals(List.of(), tab.rows());
    }

    @Test
    public void withNothingDownloadedTheTabLeadsToTheOfflineContentPage() throws Exception {
        // false opens the tab with nothing stored for the learner.
        tab = OfflineTab.open(5002, false);
        OfflineContentFragment offline = tab.fragment();
        assertEquals(View.VISIBLE, offline.binding.relativeNoOfflineData.getVisibility());
        offline.binding.btnGetOfflineCourses.performClick();
        tab.settle();
        assertEquals(0, tab.tabs().viewPager.getCurrentItem());
        // The button sends the learner to the learning page filtered to videos and reference
        // material.
        assertTrue(UserSession.getInstance().getPendingUrl().endsWith("/northwind/lr/my_learning.jsp?resourceTypeFromURL=Video,ReferenceMaterial"));
    }

    @Test
    public void deleteRemovesTheRowAndItsFilesAndTellsTheServer() throws Exception {
        tab = OfflineTab.open(5002, true);
        // Opening the course unpacks its zip into a folder of the same name; the check proves
        // there is a folder to delete.
        tab.tap(0);
        assertTrue(tab.file("QuabeNixCourses/fire_safety/lesson/index.html").length() > 0);
        tab.home.onBackPressed();
        tab.settle();

        tab.menu(0, R.id.menu_delete_content);
        // After the first deletion, searching "video" makes the video row 0, so the same position
        // deletes the video next.
        tab.fragment().binding.txtSearchOfflineDataIcon.performClick();
        tab.fragment().binding.edtSearchOfflineData.setText("video");
        tab.menu(0, R.id.menu_delete_content);

        assertEquals(List.of("Floor plan: Not started"), tab.rows());
        // Deleting a course removes both its unpacked folder and its zip; the document's PDF is
        // kept.
        assertFalse(new java.io.File(tab.files, "QuabeNixCourses/fire_safety").exists());
        assertFalse(new java.io.File(tab.files, "QuabeNixCourses/fire_safety.zip").exists());
        assertFalse(new java.io.File(tab.files, "QuabeNixMedia/evacuation.mp4").exists());
        assertTrue(new java.io.File(tab.files, "QuabeNixReference/plan.pdf").exists());
        // The server is told of each deletion separately, so the test waits until both items read
        // downloaded "no".
        assertTrue(tab.until(() -> "no".equals(tab.server("downloads").getJSONObject("5002").getJSONObject("301").getString("downloaded"))
                && "no".equals(tab.server("downloads").getJSONObject("5002").getJSONObject("302").getString("downloaded"))));
    }

    @Test
    public void syncSendsTheStoredProgressAndStoresWhatTheServerHolds() throws Exception {
        // The server holds the document as completed on another device (data.properties). Opening the tab synced.
        tab = OfflineTab.open(5001, true);
        // Opening the tab starts a sync, so the document's status changes only after the server's
        // answer is stored.
        assertTrue(tab.until(() -> tab.rows().contains("Floor plan: Completed")));
        assertEquals(List.of("Fire safety: Not started", "Evacuation video: Not started", "Floor plan: Completed"), tab.rows());
        assertEquals("Fire safety", tab.serverRow("course", 301).get("courseName"));
        assertEquals("not started", tab.serverRow("video", 302).get("learnerContStatus"));
        // Values the server held for the document are kept as the server sent them, including its
        // completion time text.
        assertEquals("2024-05-02 10:00:00.0000 +00:00", tab.serverRow("reference", 303).get("dtCompletedOn"));

        // A server that lost what it held gets it again from the sync icon.
        java.lang.reflect.Field progress = Class.forName("OfflineJobs").getDeclaredField("progress");
        // setAccessible lets the test read the static field whatever its access; clear() empties
        // the map in place.
        progress.setAccessible(true);
        ((Map<?, ?>) progress.get(null)).clear();
        tab.fragment().syncView.performClick();
        // The sync view stays visible while the sync runs.
        assertEquals(View.VISIBLE, tab.fragment().binding.relativeSyncData.getVisibility());
        // The document's row is null on the server until the sync sends it again.
        assertTrue(tab.until(() -> tab.serverRow("reference", 303) != null));
        assertEquals("not started", tab.serverRow("course", 301).get("accessStatus"));
        // What is sent back is the status stored on the device, which came from the earlier sync.
        assertEquals("Completed", tab.serverRow("reference", 303).get("learnerContStatus"));
    }
}
