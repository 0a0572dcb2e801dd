/*
 * Sets up a signed-in home screen for the chat tests and gives them helpers. The helpers poll the
 * main looper until a condition holds, touch views, find the top screen, conversation rows and
 * message rows, and call the server's encrypted API. Each construction must be paired with close,
 * which clears the static preferences, database and repository and the session fields that the
 * constructor or the screens set.
 */
package chat;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.quabenix.fablearning.ActivityHome;
import com.quabenix.fablearning.R;
import com.quabenix.fablearning.database.QuabeNixAppDB;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.chat.ChatMessage;
import app.contentlist.ChatAdapter;
import app.data.DataRepository;
import app.util.PreferenceHelper;
import app.util.UserSession;
import chat.conversation.ConversationFragment;
import crypto.CryptoUtils;
import devices.Devices;
import testsupport.ServerStandIn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ben (northwind) signed in, home on the Conversation tab, with the device stand-ins; a finger and the stand-in's API. */
final class ChatScreens {

    /**
     * Base URL of the local server. App calls and raw file reads both add the same path prefix to
     * it.
     */
    final String server;
    final ActivityHome home;

    ChatScreens() throws Exception {
        server = ServerStandIn.start();
        Devices.install(RuntimeEnvironment.getApplication());
        PreferenceHelper.initializeInstance(RuntimeEnvironment.getApplication());
        PreferenceHelper prefs = PreferenceHelper.getInstance();
        prefs.putString("baseurl", server + "/northwind");
        // The ids are stored encrypted with CryptoUtils, the same way api encrypts request bodies.
        // Learner 5002 under client 101 is the signed-in user the tests check against.
        prefs.putString("learnerid", CryptoUtils.encrypt("5002"));
        prefs.putString("clientid", CryptoUtils.encrypt("101"));
        prefs.putBoolean("loggedIn", true);
        // UserSession is a process-wide singleton, so the share mode, picked media paths and
        // captions left by an earlier test are cleared before the activity starts.
        UserSession.getInstance().setSharingFiles(false);
        UserSession.getInstance().getMediaPaths().clear();
        UserSession.getInstance().getCaptions().clear();
        home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tab_layout_activity_home)).getTabAt(3).select();
    }

    void close() {
        UserSession.getInstance().setOpenConversationTab(false);
        UserSession.getInstance().setMessageType("");
        UserSession.getInstance().setCurrentId("");
        PreferenceHelper.instance = null;
        QuabeNixAppDB.instance.close();
        QuabeNixAppDB.instance = null;
        DataRepository.instance = null;
    }

    /** Runs the main looper, its clock included, until the condition holds or 15 s pass. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Each pass advances the looper clock by 100 ms and sleeps 20 ms of real time, so work on
        // other threads, such as network calls, can progress. The condition is tested before every
        // pass.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Fails the test if the condition still does not hold after the last pass.
        assertTrue(condition.getAsBoolean());
    }

    /** A finger down on the middle of the view, up after the given seconds (given to its parent, which finds it). */
    void touch(View view, double seconds) {
        // Events go to the parent, with the view's centre in the parent's coordinates, so the
        // parent's own touch handling picks the child as a real touch would.
        View parent = (View) view.getParent();
        long down = SystemClock.uptimeMillis();
        float x = view.getX() + view.getWidth() / 2f;
        float y = view.getY() + view.getHeight() / 2f;
        parent.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the clock for the hold lets long-press and timed handlers fire: 0.05 gives a
        // 50 ms tap, and 5 gives a five-second hold.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
        parent.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen on top: the view of the fragment added last. */
    View top() {
        List<Fragment> all = home.getSupportFragmentManager().getFragments();
        // Callers handle a null view, because the last fragment may not have one yet.
        return all.get(all.size() - 1).getView();
    }

    boolean shownOnTop(int id) {
        View view = top() == null ? null : top().findViewById(id);
        return view != null && view.isShown();
    }

    /** The row of the conversation list on top with this name. */
    View row(String name) {
        RecyclerView list = top() == null ? null : top().findViewById(R.id.recycler_chatlist_data);
        // Only rows currently laid out in a shown list are searched, so callers wait until the row
        // exists.
        for (int i = 0; list != null && list.isShown() && i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.txt_chat_group_name)).getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    void tapRow(String name) throws InterruptedException {
        await(() -> row(name) != null);
        touch(row(name), 0.05);
    }

    ConversationFragment conversation() {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ConversationFragment && f.isResumed()) {
                return (ConversationFragment) f;
            }
        }
        return null;
    }

    void open(String name) throws InterruptedException {
        tapRow(name);
        // Opening counts as done once a resumed conversation screen shows at least one message.
        await(() -> conversation() != null && !messages().isEmpty());
    }

    List<ChatMessage> messages() {
        RecyclerView list = conversation() == null ? null : conversation().getView().findViewById(R.id.recycler_chatdetails_data);
        // Returns an empty list rather than null when no conversation or adapter is present, so
        // callers can call isEmpty or index directly.
        return list != null && list.getAdapter() instanceof ChatAdapter ? ((ChatAdapter) list.getAdapter()).messages : new ArrayList<>();
    }

    /** The bound row of the message whose media (text or server path) ends with this, scrolled into view. */
    View message(String mediaEnd) throws InterruptedException {
        RecyclerView list = conversation().getView().findViewById(R.id.recycler_chatdetails_data);
        await(() -> index(mediaEnd) >= 0);
        // Scrolling makes the list bind the row. The second wait covers the layout pass that must
        // happen before its view holder exists.
        list.scrollToPosition(index(mediaEnd));
        await(() -> list.findViewHolderForAdapterPosition(index(mediaEnd)) != null);
        return list.findViewHolderForAdapterPosition(index(mediaEnd)).itemView;
    }

    int index(String mediaEnd) {
        List<ChatMessage> all = messages();
        for (int i = 0; i < all.size(); i++) {
            // The first match wins, and -1 means no such message has arrived yet.
            if (all.get(i).getMedia().endsWith(mediaEnd)) {
                return i;
            }
        }
        return -1;
    }

    /** Another client calling the stand-in's encrypted API under northwind; the decrypted reply. */
    String api(String name, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server + "/northwind/api/" + name).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // The request body is sent as encrypted text, and the reply is decrypted the same way.
            out.write(CryptoUtils.encrypt(body.toString()).getBytes(StandardCharsets.UTF_8));
        }
        return CryptoUtils.decrypt(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** The conversation's messages on the stand-in, as the learner with this id loads them. */
    JSONArray serverMessages(String learnerId, String type, int id) throws Exception {
        // Client 101 is fixed to match the signed-in preferences. The learner id decides whose
        // view of the conversation comes back.
        return new JSONArray(api("getConversation", new JSONObject().put("TX_SHARED_TYPE", type).put("FK_SHARED_WITH_ID", id)
                .put("FK_CLIENTID", "101").put("learnerId", learnerId).put("lastRowNum", 0).put("timezone", "UTC")));
    }
}
