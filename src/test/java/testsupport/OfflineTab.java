package testsupport;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quabenix.fablearning.ActivityHome;
import com.quabenix.fablearning.R;
import com.quabenix.fablearning.database.QuabeNixAppDB;
import com.quabenix.fablearning.ui.offlinecontents.OfflineContentFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;

import app.data.DataRepository;
import app.learning.tracking.ReferenceTrack;
import app.tracking.CourseItem;
import app.util.PreferenceHelper;
import app.util.UserSession;
import crypto.CryptoUtils;
import lesson.LessonContent;
import ui.hometabs.HomeTabFragment;

import static org.robolectric.Shadows.shadowOf;

/**
 * A signed-in learner of northwind whose course, video and document were downloaded (rows and files as the download
 * job leaves them: a course zip with its manifest, an .mp4, a .pdf), and the home screen open on the Offline tab.
 */
public final class OfflineTab {

    /**
     * The same client id is stored, encrypted, in preferences and set on every downloaded row, so
     * the rows belong to the signed-in client.
     */
    public static final int CLIENT = 101;
    public final int learner;
    public final ActivityHome home;
    public final File files;
    private String server;

    private OfflineTab(int learner, boolean downloads) throws Exception {
        this.learner = learner;
        Application app = RuntimeEnvironment.getApplication();
        // AsyncTask work now runs inline on the calling thread, so tasks the app starts finish
        // during settle instead of on a pool the looper idling cannot wait for.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        server = ServerStandIn.start();
        // Each test starts with a server that holds no synced progress yet.
        java.lang.reflect.Field progress = Class.forName("OfflineJobs").getDeclaredField("progress");
        // setAccessible lets the static field be read even if it is not public; get(null) works
        // because the field is static.
        progress.setAccessible(true);
        ((Map<?, ?>) progress.get(null)).clear();
        PreferenceHelper.initializeInstance(app);
        PreferenceHelper prefs = PreferenceHelper.getInstance();
        // Cleared before the puts, so keys an earlier test left behind cannot leak into this one.
        prefs.clearAll();
        prefs.putString("baseurl", server + "/northwind");
        // The key and ids are stored encrypted with CryptoUtils, while the name and loggedIn flag
        // stay plain.
        prefs.putString("clientkey", CryptoUtils.encrypt("NW-4821"));
        prefs.putString("learnerid", CryptoUtils.encrypt(String.valueOf(learner)));
        prefs.putString("clientid", CryptoUtils.encrypt(String.valueOf(CLIENT)));
        prefs.putString("learnerName", "Ben");
        prefs.putBoolean("loggedIn", true);
        files = app.getFilesDir();
        // download() calls DataRepository.getInstance(), so initialisation has to come first.
        DataRepository.initializeInstance(app);
        if (downloads) {
            download();
        }
        // setup() drives the activity through create, start and resume; settle then lets the tab's
        // loads and any server calls finish.
        home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        tabs().tabLayout.getTabAt(1).select();
        settle();
    }

    public static OfflineTab open(int learner, boolean downloads) throws Exception {
        return new OfflineTab(learner, downloads);
    }

    private void download() throws Exception {
        // file() creates the zip empty first, then the ZipOutputStream replaces its content with a
        // manifest and one lesson page.
        File zip = file("QuabeNixCourses/fire_safety.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("imsmanifest.xml"));
            // One organization holds item i1, whose identifierref names resource sco-1, whose href
            // is lesson/index.html, the entry written next.
            out.write(("<manifest identifier='fire' xmlns:adlcp='http://www.adlnet.org/xsd/adlcp_rootv1p2'><organizations>"
                    + "<organization identifier='org'><title>Fire safety</title><item identifier='i1' identifierref='sco-1'>"
                    + "<title>Lesson 1</title></item></organization></organizations><resources><resource identifier='sco-1'"
                    + " type='webcontent' adlcp:scormtype='sco' href='lesson/index.html'/></resources></manifest>").getBytes());
            out.putNextEntry(new ZipEntry("lesson/index.html"));
            out.write("<html><body>Lesson 1</body></html>".getBytes());
        }
        // All three rows share curriculum 31, with content ids 301 for the course, 302 for the
        // video and 303 for the document. Each starts as "not started" with empty date strings.
        CourseItem course = new CourseItem();
        course.setLearnerId(learner);
        course.setClientId(CLIENT);
        course.setContentId(301);
        course.setCurrId(31);
        course.setCurrName("Workplace safety");
        course.setCourseName("Fire safety");
        course.setStatus("not started");
        course.setAccessStatus("not started");
        course.setSeatMins(30);
        course.setCpdPoints(5);
        course.setStartedOn("");
        course.setCompletedOn("");
        course.setLastAccessedOn("");
        course.setScoData("");
        course.setFilePath(zip.getAbsolutePath());
        DataRepository.getInstance().insertScore(course, null);

        LessonContent video = new LessonContent();
        video.setLearnerId(learner);
        video.setClientId(CLIENT);
        video.setContentId(302);
        video.setCurrId(31);
        video.setContentName("Evacuation video");
        video.setLearnerContStatus("not started");
        video.setStartedOn("");
        video.setCompletedOn("");
        // The video and document only need to exist on disk, so they are empty files.
        video.setFilePath(file("QuabeNixMedia/evacuation.mp4").getAbsolutePath());
        DataRepository.getInstance().insertSession(video, null);

        ReferenceTrack document = new ReferenceTrack();
        document.setLearnerId(learner);
        document.setClientId(CLIENT);
        document.setReferenceId(303);
        document.setCurriculumId(31);
        document.setReferenceName("Floor plan");
        document.setReferenceStatus("not started");
        document.setTypeOfDoc("pdf");
        document.setStartedOn("");
        document.setCompletedOn("");
        document.setLastAccessedOn("");
        document.setFilePath(file("QuabeNixReference/plan.pdf").getAbsolutePath());
        DataRepository.getInstance().insertProfile(document, null);
        // Runs any work the inserts posted to the main looper before the activity is built.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An empty file at this path under the app's files folder. */
    public File file(String path) throws Exception {
        File file = new File(files, path);
        file.getParentFile().mkdirs();
        // Append mode creates the file if it is absent without truncating an existing one, so
        // calling file() again on a written path keeps its bytes.
        new FileOutputStream(file, true).close();
        return file;
    }

    /** Lets the app's tasks run for a second (the stand-in answers within it). */
    public void settle() throws InterruptedException {
        // 20 passes of 50 ms make about one second; each pass runs the main looper's due tasks,
        // and the sleep gives the server threads time to reply.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Settles until the condition holds (at most 10 s); whether it holds. */
    public boolean until(java.util.concurrent.Callable<Boolean> condition) throws InterruptedException {
        // An exception counts as "not yet", so a check that throws because the fragment or list is
        // not ready keeps waiting, up to 200 × 50 ms.
        return ServerStandIn.await(() -> {
            try {
                return condition.call();
            } catch (Exception e) {
                return false;
            }
        });
    }

    public HomeTabFragment tabs() {
        // Gives null if the tab fragment was not added under its class name as tag.
        return (HomeTabFragment) home.getSupportFragmentManager().findFragmentByTag(HomeTabFragment.class.getName());
    }

    /** The Offline tab's fragment on screen. */
    public OfflineContentFragment fragment() {
        // Only a resumed child counts, so a page created but not current is skipped; with none,
        // null comes back and list() then throws.
        for (Fragment f : tabs().getChildFragmentManager().getFragments()) {
            if (f instanceof OfflineContentFragment && f.isResumed()) {
                return (OfflineContentFragment) f;
            }
        }
        return null;
    }

    /** The screen opened over the tabs, if it is of this class. */
    public <T extends Fragment> T shown(Class<T> type) {
        // type.cast(null) is null, so this gives null when no fragment holds that tag.
        return type.cast(home.getSupportFragmentManager().findFragmentByTag(type.getName()));
    }

    private RecyclerView list() {
        RecyclerView list = fragment().binding.recyclerOfflineData;
        // Under Robolectric the list is not laid out here, so it is measured at 1080×1920 and laid
        // out to bind its rows as child views. Only rows that fit in that height exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The rows shown, as "name: status". */
    public List<String> rows() {
        List<String> rows = new ArrayList<>();
        RecyclerView list = list();
        // Children are the laid-out rows in screen order, not every adapter position.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.txt_offline_content_name)).getText() + ": "
                    + ((TextView) row.findViewById(R.id.txt_offline_content_status)).getText());
        }
        return rows;
    }

    public void tap(int row) throws InterruptedException {
        // row is a child index among the laid-out rows, as rows() reports them.
        list().getChildAt(row).findViewById(R.id.linear_offline_data_details).performClick();
        settle();
    }

    /** Opens the row's menu and picks this item. */
    public void menu(int row, int item) throws InterruptedException {
        list().getChildAt(row).findViewById(R.id.txt_icon_offline_menu_popup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The row's menu is taken to be the popup shown last; its ListView is found by walking the
        // popup's content view.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView menu = findList(popup.getContentView());
        // Every entry whose id equals item is clicked, with position and id both i; if none
        // matches, nothing is clicked and settle still runs.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((android.view.MenuItem) menu.getAdapter().getItem(i)).getItemId() == item) {
                menu.performItemClick(null, i, i);
            }
        }
        settle();
    }

    /**
     * Depth-first: the first ListView in child order wins, and null comes back if the tree holds
     * none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** What the server stand-in shows at /stub/<view> (progress, downloads). */
    public JSONObject server(String view) throws Exception {
        return new JSONObject(new String(new URL(server + "/stub/" + view).openStream().readAllBytes()));
    }

    /** The item's row as the stand-in holds it after syncs, or null. */
    public JSONObject serverRow(String kind, int contentId) throws Exception {
        // The progress view is nested as learner id, then kind, then content id.
        JSONObject rows = server("progress").optJSONObject(String.valueOf(learner));
        // Null when the learner or kind is absent; optJSONObject also gives null for a missing
        // content id.
        return rows == null || rows.optJSONObject(kind) == null ? null : rows.getJSONObject(kind).optJSONObject(String.valueOf(contentId));
    }

    /**
     * The database is closed before its singleton and the repository's are nulled, so the next
     * fixture's initializeInstance builds fresh ones. The server is left running, since start
     * reuses it.
     */
    public void close() {
        UserSession.getInstance().setCurrentCourse(null);
        PreferenceHelper.getInstance().clearAll();
        QuabeNixAppDB.instance.close();
        QuabeNixAppDB.instance = null;
        DataRepository.instance = null;
    }
}
