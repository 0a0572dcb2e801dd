/*
 * Drives the home screen's conversation tab through Robolectric against a local HTTP server. The
 * setup seeds preferences so ActivityHome starts signed in and selects the tab at index 3. The
 * teardown resets the shared singletons so the next test gets a new database and repository.
 * Helpers read what the conversation list and the resumed ConversationFragment show, find rows by
 * the name or text on screen, and make taps, long presses and sends. Every waiting helper goes
 * through await, which advances the paused main looper so results posted to it can run. The tests
 * combine these helpers to check opening, replying, deleting, forwarding, filtering, searching and
 * offline behaviour.
 */
package chat;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.quabenix.fablearning.ActivityHome;
import com.quabenix.fablearning.R;
import com.quabenix.fablearning.database.QuabeNixAppDB;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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
import testsupport.ServerStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Conversation tab of a signed-in learner (Ben, northwind) against the server stand-in. The
 * stand-in keeps what is sent for the whole run, so each test sends texts of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationsTest {

    /**
     * The activity under test, built again in each setup; every helper reaches its views through
     * it or through the resumed conversation fragment.
     */
    private ActivityHome home;

    @Before
    public void signedInHomeOnTheConversationTab() throws Exception {
        // start() returns the server's base URL; the organisation path is appended to it to form
        // the app's base URL.
        String server = ServerStandIn.start();
        PreferenceHelper.initializeInstance(RuntimeEnvironment.getApplication());
        PreferenceHelper prefs = PreferenceHelper.getInstance();
        prefs.putString("baseurl", server + "/northwind");
        // The ids are stored encrypted with CryptoUtils, the same stored form the recovery test
        // reads back with CryptoUtils.decrypt.
        prefs.putString("learnerid", CryptoUtils.encrypt("5002"));
        prefs.putString("clientid", CryptoUtils.encrypt("101"));
        prefs.putBoolean("loggedIn", true);
        // setup() takes the activity through create, start and resume, so the tab layout exists
        // before its tab at index 3 is selected.
        home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tab_layout_activity_home)).getTabAt(3).select();
    }

    @After
    public void signOut() {
        // Forwarding and selection modes live in the UserSession singleton, which outlives the
        // activity, so a test that stopped mid-forward or mid-selection would otherwise carry that
        // mode into the next test.
        UserSession.getInstance().setForwardingMessages(false);
        UserSession.getInstance().setSelectionMode(false);
        // Nulling the static instances makes the next setup build preferences, database and
        // repository again for the new application Robolectric makes per test; the database is
        // closed before its reference is dropped so its connection is released.
        PreferenceHelper.instance = null;
        QuabeNixAppDB.instance.close();
        QuabeNixAppDB.instance = null;
        DataRepository.instance = null;
    }

    /** Runs the main looper, its clock included, until the condition holds or 15 s pass. */
    private void await(BooleanSupplier condition) throws InterruptedException {
        // Each round advances the looper clock by 100 ms and then sleeps 20 ms of real time, so
        // work on other threads can post its results before the condition is checked again; the
        // loop stops early once the condition holds.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Checking once more after the last round fails the test when the condition never came
        // true.
        assertTrue(condition.getAsBoolean());
    }

    private void click(int id) {
        home.findViewById(id).performClick();
    }

    /** The conversation names the list shows, in order. */
    private List<String> conversations() {
        List<String> out = new ArrayList<>();
        RecyclerView list = home.findViewById(R.id.recycler_chatlist_data);
        // Only rows currently attached as children are read, so names scrolled out of view are not
        // returned, and a hidden list yields an empty result, which the search test uses for
        // "nothing found".
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_chat_group_name)).getText().toString());
        }
        return out;
    }

    private View row(String name) {
        RecyclerView list = home.findViewById(R.id.recycler_chatlist_data);
        // The index from conversations() matches getChildAt because both walk the same children in
        // order; an absent name gives -1, and ViewGroup.getChildAt(-1) returns null, which the
        // back-button test relies on.
        return list.getChildAt(conversations().indexOf(name));
    }

    /** A finger on the row of the conversation list that shows this name. */
    private void tap(String name) throws InterruptedException {
        // Waits until the row is attached, since its position and size are only known then.
        await(() -> conversations().contains(name));
        View row = row(name);
        // The touch point is the row's centre in the list's coordinates, e.g. a row at y 120 with
        // height 80 is touched at y 160; both events go to the list itself so its item touch
        // handling sees a down and, 50 ms later, an up, a short tap rather than a long press.
        long now = SystemClock.uptimeMillis();
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        ((View) row.getParent()).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        ((View) row.getParent()).dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Returns the first resumed ConversationFragment among the activity's fragments, or null; the
     * tests use null to mean the conversation screen has closed.
     */
    private ConversationFragment conversation() {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ConversationFragment && f.isResumed()) {
                return (ConversationFragment) f;
            }
        }
        return null;
    }

    private void open(String name) throws InterruptedException {
        tap(name);
        // Opening counts as done only when the header shows the tapped name, so a fragment still
        // resumed from another conversation is not mistaken for the new one.
        await(() -> conversation() != null && name.equals(((TextView) conversation().getView().findViewById(R.id.txt_chat_detail_client_name)).getText().toString()));
    }

    /** The texts of the messages the conversation's list holds. */
    private List<String> messages() {
        List<String> out = new ArrayList<>();
        // Reads the adapter's data rather than the rows, so messages scrolled off screen still
        // count; it yields an empty list while no conversation is resumed or the adapter is not
        // yet a ChatAdapter, and it collects each message's getMedia value, which the tests
        // compare with the sent text.
        RecyclerView list = conversation() == null ? null : conversation().getView().findViewById(R.id.recycler_chatdetails_data);
        if (list != null && list.getAdapter() instanceof ChatAdapter) {
            for (ChatMessage message : ((ChatAdapter) list.getAdapter()).messages) {
                out.add(message.getMedia());
            }
        }
        return out;
    }

    /** The message's row, scrolled into view. */
    private View message(String text) throws InterruptedException {
        // The index is looked up again on each use because the adapter's list can change while the
        // helper waits.
        await(() -> messages().contains(text));
        RecyclerView list = conversation().getView().findViewById(R.id.recycler_chatdetails_data);
        list.scrollToPosition(messages().indexOf(text));
        // scrollToPosition only requests a layout, so the helper waits until the looper has laid
        // out the row and its view holder exists.
        await(() -> list.findViewHolderForAdapterPosition(messages().indexOf(text)) != null);
        return list.findViewHolderForAdapterPosition(messages().indexOf(text)).itemView;
    }

    /** Whether each row of the conversation, scrolled through, shows its own message and no other. */
    private boolean rowsShowTheirOwnMessage() {
        RecyclerView list = conversation().getView().findViewById(R.id.recycler_chatdetails_data);
        // Each position is scrolled into view and the looper idled so the row is bound, then the
        // visible texts among the four message views are collected.
        for (int i = 0; i < messages().size(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            List<String> shown = new ArrayList<>();
            for (int id : new int[] {R.id.txt_user_message, R.id.txt_client_message, R.id.txt_user_sent_message_reply, R.id.txt_client_sent_message_reply}) {
                TextView text = list.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
                if (text.isShown()) {
                    shown.add(text.getText().toString());
                }
            }
            // A row passes only when exactly one of those views is visible and its text equals the
            // adapter's text at that position, so a row showing two texts, or an earlier message's
            // text, fails.
            if (!shown.equals(List.of(messages().get(i)))) {
                return false;
            }
        }
        return true;
    }

    /** A finger held on the message that shows this text. */
    private void hold(String text) throws InterruptedException {
        // Starts from the visible TextView with exactly this text and climbs to the nearest
        // long-clickable ancestor, because the long-click handling may sit on a container rather
        // than on the text.
        View view = shown(message(text), text);
        while (!view.isLongClickable()) {
            view = (View) view.getParent();
        }
        view.performLongClick();
    }

    /**
     * Depth-first search that returns the first visible TextView whose text equals the given text,
     * or null; the reply test also uses it to find the quoted original inside a reply's row.
     */
    private static View shown(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void send(String text) throws InterruptedException {
        ((EditText) conversation().getView().findViewById(R.id.edt_send_text_message)).setText(text);
        conversation().getView().findViewById(R.id.txt_send_text_message).performClick();
        // Returns only once the conversation's list contains the text, so callers can act on the
        // sent message straight away.
        await(() -> messages().contains(text));
    }

    @Test
    public void theListOpensAConversationAndBackReportsWhatWasRead() throws Exception {
        await(() -> conversations().containsAll(List.of("Anna Berg", "Site Safety 2027", "Forklift Licence")));
        // Before the group is opened its unread badge reads 2; after going back the badge must be
        // hidden, which shows that opening marked the messages read.
        assertEquals("2", ((TextView) row("Site Safety 2027").findViewById(R.id.txt_chat_unreadCount)).getText().toString());
        open("Site Safety 2027");
        await(() -> messages().containsAll(List.of("Welcome to the safety course group. The first module opens on Monday.",
                "Thanks! Is the hard hat quiz part of module one?")));
        click(R.id.txt_chat_detail_back_icon);
        await(() -> conversation() == null && row("Site Safety 2027") != null
                && !row("Site Safety 2027").findViewById(R.id.txt_chat_unreadCount).isShown());
    }

    @Test
    public void aSentTextAndAReplyWithItsQuoteComeBackWithTheConversation() throws Exception {
        open("Anna Berg");
        // The nanoTime suffix makes the text unique, so contains() cannot match a message another
        // test sent.
        String text = "Notes are in the shared folder " + System.nanoTime();
        send(text);
        // Holding the incoming message selects it; the reply icon then opens a reply bar whose own
        // edit box and send button are reached through the activity.
        hold("Hi Ben, could you share your notes from Tuesday?");
        click(R.id.txt_chat_reply_icon);
        String reply = "Sent them just now " + System.nanoTime();
        ((EditText) home.findViewById(R.id.edt_send_reply_text_message)).setText(reply);
        click(R.id.txt_send_reply_text_message);
        // The reply's row must also show the quoted original text.
        assertNotNull(shown(message(reply), "Hi Ben, could you share your notes from Tuesday?"));
        assertTrue(messages().contains(text));
    }

    @Test
    public void aSelectedMessageIsDeletedHereAndStaysHiddenAfterAReload() throws Exception {
        open("Site Safety 2027");
        String deleted = "Thanks! Is the hard hat quiz part of module one?";
        hold(deleted);
        // Holding one message gives a selection count of 1.
        assertEquals("1", ((TextView) home.findViewById(R.id.txt_selected_chat_count)).getText().toString());
        click(R.id.txt_delete_icon);
        await(() -> !messages().contains(deleted));
        // After the deletion, each remaining row must still show only its own message.
        assertTrue(rowsShowTheirOwnMessage());
        send("One message deleted here " + System.nanoTime());
        // After another send has updated the list, the deleted text must still be absent.
        assertFalse(messages().contains(deleted));
    }

    @Test
    public void aForwardedMessageArrivesInTheChosenConversation() throws Exception {
        open("Site Safety 2027");
        String text = "Bring your hard hat on Monday " + System.nanoTime();
        send(text);
        hold(text);
        click(R.id.txt_forword_icon);
        // Forwarding closes the conversation and shows the strip of selected contacts; tapping a
        // conversation in the list now marks it as a target rather than opening it.
        await(() -> conversation() == null && home.findViewById(R.id.linear_selected_contacts).isShown());
        tap("Forklift Licence");
        click(R.id.txt_send_file_to_selected_group);
        // Sending to the selected target opens that conversation, where the forwarded text must
        // appear.
        await(() -> conversation() != null && messages().contains(text));
    }

    @Test
    public void aConversationTappedAgainIsNoLongerAForwardTarget() throws Exception {
        open("Site Safety 2027");
        String text = "Gloves are in the store room " + System.nanoTime();
        send(text);
        hold(text);
        click(R.id.txt_forword_icon);
        await(() -> conversation() == null && home.findViewById(R.id.linear_selected_contacts).isShown());
        tap("Anna Berg");
        // Each tap is followed by a second of looper time so the selection has updated before the
        // next tap; the second tap on the same conversation must remove it as a target.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap("Anna Berg");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap("Forklift Licence");
        click(R.id.txt_send_file_to_selected_group);
        await(() -> conversation() != null && messages().contains(text));
        // Only the conversation tapped once is left as the target, so it is the one that opens.
        assertEquals("Forklift Licence", ((TextView) conversation().getView().findViewById(R.id.txt_chat_detail_client_name)).getText().toString());
    }

    @Test
    public void searchAndTheTypeFilterNarrowTheListAndTheServerFindsOtherLearners() throws Exception {
        await(() -> conversations().size() == 3);
        ListView types = home.findViewById(R.id.list_chatlist_types);
        // Position 2 of the type list must leave only the one-to-one conversation, and position 1
        // only the two others.
        types.performItemClick(null, 2, 0);
        await(() -> conversations().equals(List.of("Anna Berg")));
        types.performItemClick(null, 1, 0);
        await(() -> conversations().size() == 2 && !conversations().contains("Anna Berg"));
        click(R.id.txt_chat_search);
        EditText search = home.findViewById(R.id.edt_search_conversation_data);
        // "fork" matches the licence group despite the capital letter, so local matching ignores
        // case.
        search.setText("fork");
        await(() -> conversations().equals(List.of("Forklift Licence")));
        search.setText("carla");
        // A name with no local match empties the list; only the search key on the keyboard then
        // asks the server, which returns another learner.
        await(() -> conversations().isEmpty());
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> conversations().equals(List.of("Carla Diaz")));
    }

    @Test
    public void offlineAConversationOpensFromTheStoreAndSendingIsRefused() throws Exception {
        await(() -> conversations().size() == 3);
        // Clearing the active network is done after the list has loaded, so the conversation then
        // opens from the local store.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open("Forklift Licence");
        String text = "Written offline " + System.nanoTime();
        ((EditText) home.findViewById(R.id.edt_send_text_message)).setText(text);
        click(R.id.txt_send_text_message);
        // The refusal toast is checked right after the click, without any looper time.
        assertEquals(home.getString(R.string.you_are_offline_please_check), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two more seconds of looper time pass, and still nothing is listed and the empty-state
        // view is shown.
        assertTrue(messages().isEmpty() && home.findViewById(R.id.txt_no_record_found).isShown());
    }
}
