/*
 * Drives the signed-in home screen through ChatScreens to check chat media end to end. It covers
 * recording and uploading a voice note, downloading received media to preview or play it, picking
 * camera-roll photos with captions and sharing them, and the group info screen. Results are
 * checked on screen and also against the bytes and messages the local server holds, fetched over
 * HTTP. Each test builds a fresh ChatScreens and closes it afterwards, which resets the shared
 * session fields and singletons.
 */
package chat;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quabenix.fablearning.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.chat.ChatMessage;
import app.contentlist.ChatAdapter;
import app.util.UserSession;
import chat.media.MediaSendFragment;
import devices.Microphone;
import groupinfo.GroupInfoFragment;
import newchat.NewChatFragment;
import preview.MediaPreviewFragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Media in conversations for Ben (northwind): voice notes, received media, pick and share, group
 * info. Site Safety 2027 takes his recordings, Anna's photo and voice note wait in Forklift
 * Licence; the stand-in keeps uploads for the whole run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Microphone.class)
public class ChatMediaTest {

    private ChatScreens screens;

    @Before
    public void signedIn() throws Exception {
        screens = new ChatScreens();
    }

    @After
    public void close() {
        screens.close();
    }

    /**
     * Returns the first resumed fragment of the given type, or null while none is resumed, so
     * await can poll it.
     */
    private <T extends Fragment> T shown(Class<T> type) {
        for (Fragment f : screens.home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isResumed()) {
                return type.cast(f);
            }
        }
        return null;
    }

    private byte[] server(String path) throws Exception {
        // Reads a file straight from the server, under the same path prefix as the app's base URL.
        return new URL(screens.server + "/northwind" + path).openStream().readAllBytes();
    }

    @Test
    public void aVoiceNoteHeldThreeSecondsIsUploadedAndAppearsAnEarlyReleaseOnlyHints() throws Exception {
        screens.open("Site Safety 2027");
        View record = screens.conversation().getView().findViewById(R.id.txt_record_audio_message);
        // A one-second press only brings up the hold-and-release hint. The five-second press after
        // it records and sends.
        screens.touch(record, 1);
        assertEquals(screens.home.getString(R.string.hold_and_release), ShadowToast.getTextOfLatestToast());
        screens.touch(record, 5);
        // The upload is complete once a message whose media ends with the recorded file name
        // appears in the list.
        ChatScreens.await(() -> screens.index("-audiorecordtest.3gp") >= 0);
        ChatMessage note = screens.messages().get(screens.index("-audiorecordtest.3gp"));
        assertEquals("AUD", note.getMediaType());
        // 5002 is the learner id that ChatScreens stores in the preferences, so the note counts as
        // sent by the signed-in user.
        assertEquals(5002, note.getSenderId());
        // The server's copy must match the recorded file byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(screens.home.getFilesDir(), "audiorecordtest.3gp").toPath()), server(note.getMedia()));
    }

    @Test
    public void aReceivedPhotoDownloadsAndOpensInThePreview() throws Exception {
        screens.open("Forklift Licence");
        View row = screens.message("6-forklift-route.png");
        // Tapping this received photo's download control fetches the file and then opens the
        // preview.
        row.findViewById(R.id.linear_download_single_media_client).performClick();
        ChatScreens.await(() -> shown(MediaPreviewFragment.class) != null);
        String path = UserSession.getInstance().getPreviewMediaPath();
        assertTrue(path.contains("QuabeNixChattMedis"));
        assertArrayEquals(server("/files/chat/6-forklift-route.png"), Files.readAllBytes(new File(path).toPath()));
        ViewPager pager = shown(MediaPreviewFragment.class).getView().findViewById(R.id.pager_media_preview);
        assertEquals(1, pager.getAdapter().getCount());
    }

    @Test
    public void aReceivedVoiceNoteDownloadsThenPlaysInTheRow() throws Exception {
        screens.open("Forklift Licence");
        View row = screens.message("7-briefing.3gp");
        // Play on a message that is not yet downloaded first fetches the file, then starts the
        // adapter's media player.
        row.findViewById(R.id.txt_single_audio_client_play).performClick();
        ChatAdapter adapter = (ChatAdapter) ((RecyclerView) screens.conversation().getView().findViewById(R.id.recycler_chatdetails_data)).getAdapter();
        ChatScreens.await(() -> adapter.mediaPlayer != null && shadowOf(adapter.mediaPlayer).getState() == ShadowMediaPlayer.State.STARTED);
        assertTrue(new File(screens.messages().get(screens.index("7-briefing.3gp")).getLocalPath()).exists());
        // While playing, the row shows pause. The last wait passes once playback stops and play
        // shows again.
        assertEquals(View.VISIBLE, row.findViewById(R.id.txt_single_audio_client_pause).getVisibility());
        ChatScreens.await(() -> row.findViewById(R.id.txt_single_audio_client_play).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aVoiceNoteDownloadingWhileAnEarlierMessageLeavesTheListStillPlays() throws Exception {
        screens.open("Forklift Licence");
        ChatMessage briefing = screens.messages().get(screens.index("7-briefing.3gp"));
        screens.message("7-briefing.3gp").findViewById(R.id.txt_single_audio_client_play).performClick();
        // The photo's row goes (as a deletion confirmed meanwhile) before the download is saved.
        ChatAdapter adapter = (ChatAdapter) ((RecyclerView) screens.conversation().getView().findViewById(R.id.recycler_chatdetails_data)).getAdapter();
        int photo = screens.index("6-forklift-route.png");
        // Removing an earlier row moves the voice note up one position while its download is still
        // running.
        adapter.messages.remove(photo);
        adapter.notifyDataSetChanged();
        ChatScreens.await(() -> adapter.mediaPlayer != null && shadowOf(adapter.mediaPlayer).getState() == ShadowMediaPlayer.State.STARTED);
        // The player must hold the voice note's own downloaded file, not the file of whatever
        // message now sits at its former position.
        assertEquals(DataSource.toDataSource(briefing.getLocalPath()), shadowOf(adapter.mediaPlayer).getDataSource());
    }

    @Test
    public void aPickedPhotoWithACaptionIsSharedToTwoConversations() throws Exception {
        pickAndSend(1);
        ChatScreens.await(() -> screens.home.findViewById(R.id.edt_media_caption) != null);
        // nanoTime makes the caption unique, so the check below matches only this run's message.
        String caption = "Exit plan, ground floor " + System.nanoTime();
        ((EditText) screens.home.findViewById(R.id.edt_media_caption)).setText(caption);
        screens.home.findViewById(R.id.txt_send_mediapreview).performClick();
        // Sending from the caption screen opens the contact picker, where one group and one
        // learner are chosen.
        ChatScreens.await(() -> screens.shownOnTop(R.id.linear_selected_contacts));
        screens.tapRow("Site Safety 2027");
        screens.tapRow("Anna Berg");
        screens.top().findViewById(R.id.txt_send_file_to_selected_group).performClick();
        // Each conversation gets the camera roll's newest photo with the caption.
        ChatScreens.await(() -> lastMessage("GROUP", 901).equals("IMG IMG_0002.jpg " + caption)
                && lastMessage("LEARNER", 5001).equals("IMG IMG_0002.jpg " + caption));
    }

    @Test
    public void aCaptionEditedJustBeforeSwipingStaysWithItsPicture() throws Exception {
        pickAndSend(2);
        ChatScreens.await(() -> shown(MediaSendFragment.class) != null);
        MediaSendFragment send = shown(MediaSendFragment.class);
        ViewPager pager = send.getView().findViewById(R.id.pager_media_preview);
        EditText caption = send.getView().findViewById(R.id.edt_media_caption);
        // Pages 0 and 1 are the two picked photos. Smooth scrolling is off, so each switch happens
        // at once.
        pager.setCurrentItem(1, false);
        caption.setText("Dock");
        // Two seconds of looper time let any posted or delayed caption handling run before the
        // next page switch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        pager.setCurrentItem(0, false);
        pager.setCurrentItem(1, false);
        // The second picture's caption is changed and the first picture shown within the second.
        caption.setText("Dock 4");
        // Switching away right after the edit and then idling checks that the edit is kept for
        // page 1 and not copied onto page 0.
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // captions holds one entry per picture, in page order. The first picture was never given a
        // caption.
        assertEquals(List.of("", "Dock 4"), send.captions);
    }

    /** From the conversation list's camera: the first photos of the picker's strip, sent on to the caption screen. */
    private void pickAndSend(int photos) throws Exception {
        // Waiting for a named row makes sure the conversation list has loaded before the camera
        // control is used.
        ChatScreens.await(() -> screens.row("Anna Berg") != null);
        screens.top().findViewById(R.id.txt_camera_chat_list).performClick();
        // Two thumbnails in the picker's strip mean the photos have loaded. photos must not exceed
        // two, since only two children exist to touch.
        ChatScreens.await(() -> shown(NewChatFragment.class) != null && shown(NewChatFragment.class).binding.instantRecyclerView.getChildCount() == 2);
        NewChatFragment picker = shown(NewChatFragment.class);
        for (int i = 0; i < photos; i++) {
            screens.touch(picker.binding.instantRecyclerView.getChildAt(i), 0.05);
        }
        picker.binding.sendButton.performClick();
    }

    private String lastMessage(String type, int id) {
        try {
            JSONArray rows = screens.serverMessages("5002", type, id);
            JSONObject last = rows.getJSONObject(rows.length() - 1);
            String media = last.getString("TX_MEDIA");
            // Builds "type name caption", dropping the media text up to its first dash. For
            // example, media "42-IMG_0002.jpg" with type IMG becomes "IMG IMG_0002.jpg" followed
            // by the caption.
            return last.getString("TX_MEDIA_TYPE") + " " + media.substring(media.indexOf('-') + 1) + " " + last.getString("TX_CAPTION");
        } catch (Exception e) {
            // Any failure, such as an empty list or a failed request, becomes text that never
            // equals the expected value, so await keeps polling instead of throwing.
            return e.toString();
        }
    }

    @Test
    public void groupInfoListsTheMembersAndTheMedia() throws Exception {
        screens.open("Forklift Licence");
        // Tapping the group header opens group info, and the wait lasts until both members are
        // listed.
        screens.conversation().getView().findViewById(R.id.linear_group_details).performClick();
        ChatScreens.await(() -> shown(GroupInfoFragment.class) != null
                && ((ListView) shown(GroupInfoFragment.class).getView().findViewById(R.id.list_members)).getCount() == 2);
        View info = shown(GroupInfoFragment.class).getView();
        ListView members = info.findViewById(R.id.list_members);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < members.getCount(); i++) {
            names.add(((TextView) members.getAdapter().getView(i, null, members).findViewById(R.id.txt_member_name)).getText().toString());
        }
        assertTrue(names.containsAll(List.of("Anna Berg", "Ben Okafor")));
        assertEquals("2", ((TextView) info.findViewById(R.id.txt_media_count)).getText().toString());
        info.findViewById(R.id.linear_media).performClick();
        // The media count label and the dialog's grid both report the conversation's two media
        // messages.
        assertEquals(2, ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.grid_group_media_list)).getAdapter().getCount());
    }
}
