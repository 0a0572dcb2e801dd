/*
 * Feeds push payloads straight into QuabeNixMessagingService and checks the notifications it
 * posts, the session values it sets, and what ActivityHome does with them. A ChatScreens helper
 * signs in and gives access to the screens before each test, and it is closed after each test.
 * deliver builds a RemoteMessage from key-value pairs and hands it to onMessageReceived on a newly
 * created service. latest reads back the last notification from Robolectric's NotificationManager
 * shadow.
 */
package chat;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.RemoteMessage;
import com.quabenix.fablearning.ActivityHome;
import com.quabenix.fablearning.R;
import com.quabenix.fablearning.utils.firebase.QuabeNixMessagingService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.util.List;

import app.util.PreferenceHelper;
import app.util.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages to Ben's phone, delivered to the messaging service as Firebase would. */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {

    /**
     * Holds the signed-in screens and the server URL for one test; it is created again before each
     * test.
     */
    private ChatScreens screens;

    @Before
    public void signedIn() throws Exception {
        screens = new ChatScreens();
    }

    @After
    public void close() {
        screens.close();
    }

    private static void deliver(String... pairs) {
        // A nanoTime message id gives each delivered message a distinct id.
        RemoteMessage.Builder message = new RemoteMessage.Builder("stand-in@fcm.googleapis.com").setMessageId(String.valueOf(System.nanoTime()));
        // Arguments alternate key and value, so an odd count throws ArrayIndexOutOfBoundsException
        // on the last key.
        for (int i = 0; i < pairs.length; i += 2) {
            message.addData(pairs[i], pairs[i + 1]);
        }
        // create() runs the service's onCreate before the message is handed over, as the system
        // would.
        Robolectric.buildService(QuabeNixMessagingService.class).create().get().onMessageReceived(message.build());
    }

    private static Notification latest() {
        List<Notification> all = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Throws when nothing has been posted, since the last index is then -1.
        return all.get(all.size() - 1);
    }

    @Test
    public void aChatPushShowsANotificationReloadsTheOpenConversationAndItsTapOpensTheConversationTab() throws Exception {
        screens.open("Forklift Licence");
        String text = "Fire drill moved to 3 pm " + System.nanoTime();
        // The message is first stored on the server through its sendMessage API as another
        // learner's message to the group, so that reloading the open conversation can find it.
        screens.api("sendMessage", new JSONObject().put("senderDetails", new JSONObject().put("pk_learnerid", "5001").put("fk_clientID", "101"))
                .put("FK_CLIENTID", "101").put("TX_MEDIA", text).put("TX_MEDIA_TYPE", "TXT").put("FK_SHARED_WITH_ID", 902)
                .put("TX_SHARED_TYPE", "GROUP").put("TX_CAPTION", "").put("FK_REPLY_ID", ""));
        // A data-only message, as the server sends chat messages: it carries no notification part.
        deliver("messageid", "1", "communityid", "902", "messagetype", "TXT", "name", "Anna Berg", "message", text, "senderid", "5001");
        Notification notification = latest();
        assertEquals("Anna Berg", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(text, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The text showing up in the open conversation shows that the push made it reload.
        ChatScreens.await(() -> screens.index(text) >= 0);

        // The saved intent is what tapping the notification would launch; home built with it must
        // show page 3 of the view pager, the conversation tab.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        ActivityHome opened = Robolectric.buildActivity(ActivityHome.class, tap).setup().get();
        ChatScreens.await(() -> ((ViewPager) opened.findViewById(R.id.viewpager_classroom)).getCurrentItem() == 3);
    }

    @Test
    public void aGenericPushShowsItsTitleAndBodyAndNamesThePageHomeOpens() {
        deliver("type", "assesmntReq", "currId", "77", "title", "Assessment request", "body", "Fire safety, part 2 is waiting for you");
        assertEquals("Assessment request", latest().extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Fire safety, part 2 is waiting for you", latest().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The payload's type and currId end up in UserSession, where the test expects home to read
        // which page to open.
        assertEquals("assesmntReq", UserSession.getInstance().getRequestType());
        assertEquals("77", UserSession.getInstance().getCurrId());
    }

    @Test
    public void aNewTokenIsStoredAndTheNextRegistrationSendsIt() throws Exception {
        Robolectric.buildService(QuabeNixMessagingService.class).create().get().onNewToken("token-ben-2");
        // onNewToken keeps the new token in preferences under "token".
        assertEquals("token-ben-2", PreferenceHelper.getInstance().getString("token"));
        // Google services start Firebase on a device; here for a stand-in project that hands out no token itself.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new FirebaseOptions.Builder()
                .setApplicationId("1:0:android:0").setProjectId("stand-in").setApiKey("stand-in").build());
        Robolectric.buildActivity(ActivityHome.class).setup();
        // The registration is checked through the server's devices endpoint, polled until the
        // token appears.
        ChatScreens.await(() -> devices().contains("token-ben-2"));
    }

    private String devices() {
        try {
            // Any failure returns the exception text, which cannot contain the token, so the await
            // keeps polling instead of throwing.
            return new String(new URL(screens.server + "/stub/devices").openStream().readAllBytes());
        } catch (Exception e) {
            return e.toString();
        }
    }
}
