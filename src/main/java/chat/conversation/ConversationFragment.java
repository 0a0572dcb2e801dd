/*
 * Shows one chat conversation described by UserSession's shared details and lets the user read,
 * search, select, reply to, forward, delete and send messages, including voice notes recorded
 * while a button is held. When offline, onCreateView loads messages from the local DataRepository.
 * When online, it asks ConversationViewModel, whose events reach handleSharedEvent, which stores
 * each received row and rebuilds the list through setupAdapter. Every listener reads and writes
 * the shared fields messages and selectedMessages, and selection mode is a flag held in the
 * UserSession singleton. A broadcast receiver, registered in onResume and removed in onPause,
 * triggers a fresh load, and the record button drives startAudioRecording, startRecordTimer,
 * stopAudioRecording and resetRecordTimer in press-then-release order.
 */
package chat.conversation;

import app.binding.FragmentConversationChatBinding;
import callback.CompletionCallback;
import callback.ResultListener;
import app.chat.ChatMessage;
import app.chat.ConversationHome;
import app.contentlist.ChatAdapter;
import crypto.CryptoUtils;
import app.data.DataRepository;
import app.download.FileDownloadTask;
import app.download.ImageLoadTask;
import app.download.ProgressDialog;
import app.download.UploadTask;
import groupinfo.GroupInfoFragment;
import host.ChatHost;
import newchat.NewChatFragment;
import preview.MediaPreviewFragment;
import app.util.AppUtils;
import app.util.DateTimeUtils;
import app.util.PreferenceHelper;
import app.util.UserSession;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quabenix.fablearning.ActivityHome;
import com.quabenix.fablearning.R;
import com.quabenix.fablearning.utils.custom.broadcastreceiver.ConversationBroadcastReceiver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be hosted by an activity that implements ChatHost, and the info menu also casts that
 * activity to ActivityHome. Every move to another screen goes through ChatHost.openFragment,
 * except leaving, which goes through the activity's onBackPressed.
 */
public class ConversationFragment extends Fragment {

    /**
     * Inflated in onCreateView and used by every listener and callback below, so none of them may
     * run before the view exists.
     */
    public FragmentConversationChatBinding binding;
    public ConversationViewModel viewModel;
    public ProgressDialog loadingDialog;
    /**
     * The full conversation as last loaded. Reloads replace it with a new list rather than
     * changing it in place, and every adapter callback index is looked up in this list.
     */
    public ArrayList<ChatMessage> messages;
    /**
     * Taken from UserSession when the view is created. It supplies the group id, group type, name,
     * members and picture used by every request and label here.
     */
    public ConversationHome sharedDetails;
    public RecyclerView recyclerView;
    /**
     * Set in onAttach and used for every forward navigation to another fragment.
     */
    public ChatHost listener;
    /**
     * A new adapter is built on each setupAdapter call, so this always points at the one currently
     * attached.
     */
    public ChatAdapter messageAdapter;
    /**
     * Holds three things at different times: the messages picked in selection mode, the reply
     * target at index 0, and the search results while the search bar is open. Each of these flows
     * resets it to a new empty list before use.
     */
    public ArrayList<ChatMessage> selectedMessages;
    /**
     * Created at the end of view setup. It is registered in onResume and unregistered in onPause.
     */
    public ConversationBroadcastReceiver broadcastReceiver;

    /**
     * Non-null only between startAudioRecording and stopAudioRecording. stopAudioRecording always
     * sets it back to null.
     */
    public MediaRecorder recorder;
    /**
     * Static, so the value outlives this fragment instance. An empty or blank value means there is
     * no recording to upload.
     */
    public static String audioPath = "";
    /**
     * Set to true once the recorder has started. stopAudioRecording calls stop only while this is
     * true.
     */
    public boolean isRecording = false;
    /**
     * A null value means no timer is running. The tick runnable checks this field before posting
     * itself again.
     */
    public Handler timerHandler;
    /**
     * Delays the start of recording after a long click. The touch listener cancels pending work
     * and nulls it on release, and onLongClick recreates it when needed.
     */
    public Handler longPressHandler;
    /**
     * Elapsed recording time in whole seconds, shown by the timer as mm:ss.
     */
    public int recordSeconds = 0;
    /**
     * True only after the delayed runnable has actually started recording. On release, it decides
     * between stopping and uploading the recording or showing the hold hint.
     */
    public boolean isLongPressing = false;
    /**
     * Rebuilt on every long click, so removeCallbacks inside it targets the instance that was
     * posted.
     */
    public Runnable longPressRunnable;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement ChatHost.
        this.listener = (ChatHost) context;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Scoped to this fragment, so the same view model survives view recreation while the
        // fragment lives.
        viewModel = new ViewModelProvider(this).get(ConversationViewModel.class);
        // Both singletons are initialised here, before any getInstance call below relies on them.
        PreferenceHelper.initializeInstance(requireActivity());
        DataRepository.initializeInstance(requireActivity().getApplication());
        loadingDialog = new ProgressDialog(requireActivity(), R.color.ulms_theam_blue_colour);
        messages = new ArrayList<>();
        selectedMessages = new ArrayList<>();
        // Read once per view creation. The setup below calls its getters without null checks, so
        // UserSession must hold the details before this screen opens.
        sharedDetails = UserSession.getInstance().getSharedDetails();

        // The observer is tied to the view lifecycle, and null events are ignored. LiveData
        // delivers only once that lifecycle is at least started, which comes after onCreateView
        // returns, so binding is already set when handleSharedEvent runs.
        viewModel.getEvents().observe(getViewLifecycleOwner(), new Observer<ConversationViewModel.ConversationEvent>() {
            @Override
            public void onChanged(@Nullable ConversationViewModel.ConversationEvent event) {
                if (event != null) {
                    handleSharedEvent(event);
                }
            }
        });

        binding = FragmentConversationChatBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();

        // An exception at any step skips all the remaining steps, including listener wiring and
        // receiver creation. The inflated view is still returned.
        try {


            // The no-argument Handler binds to the looper of the calling thread, which here is the
            // main thread, so the delayed runnables touch views safely.
            longPressHandler = new Handler();


            // Branding applies only when a stored branding string exists. Its topBar value, for
            // example "#3366CC", becomes the action bar colour.
            if (!PreferenceHelper.getInstance().getString("brandingKeys").isEmpty()) {
                try {
                    // JSONException and the IllegalArgumentException that Color.parseColor throws
                    // for a topBar value it rejects are both caught here, so the rest of the setup
                    // below still runs.
                    JSONObject branding = new JSONObject(String.valueOf(PreferenceHelper.getInstance().getString("brandingKeys")));
                    binding.linearActionbarChatMessageListFragment.setBackgroundColor(Color.parseColor(branding.getString("topBar")));

                    // A missing or empty stored picture falls back to the placeholder drawable.
                    // Otherwise, the stored string is decoded as base64 into a bitmap.
                    if (PreferenceHelper.getInstance().getString("profilepic") == null || PreferenceHelper.getInstance().getString("profilepic").isEmpty()) {
                        binding.imgConversationChatProfilePic.setImageDrawable(requireActivity().getResources().getDrawable(R.drawable.profileplaceholder));
                    } else {
                        binding.imgConversationChatProfilePic.setImageBitmap(new AppUtils().decodeBase64Bitmap(PreferenceHelper.getInstance().getString("profilepic")));
                    }
                } catch (JSONException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }

            // The client logo is always decoded from its stored base64 string, with no empty check
            // of its own.
            binding.imgPortalLogoChatMessageListPage.setImageBitmap(new AppUtils().decodeBase64Bitmap(PreferenceHelper.getInstance().getString("clientLogo")));
            //init component
            recyclerView = binding.recyclerChatdetailsData;


            binding.txtChatDetailClientName.setText(sharedDetails.getGroupName());

            recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                }
            });

            // The comparison ignores case, so "LEARNER" and "learner" both hide the members line.
            // Any other type, for example a group, shows the member names.
            if (!sharedDetails.getGroupType().equalsIgnoreCase("LEARNER")) {
                binding.txtChatDetailGroupMembersName.setVisibility(View.VISIBLE);
                binding.txtChatDetailGroupMembersName.setText(sharedDetails.getMembersNames());
            } else {
                binding.txtChatDetailGroupMembersName.setVisibility(View.GONE);
            }
            if (sharedDetails.getProfilePic().contains("https://")) {
                new ImageLoadTask(sharedDetails.getProfilePic(), binding.imgProfilePicChatDetail) {
                    @Override
                    public void onPostExecute(Bitmap result) {
                        super.onPostExecute(result);

                        // A failed fetch yields a null bitmap, and the community drawable is shown
                        // instead.
                        if (result == null) {
                            binding.imgProfilePicChatDetail.setImageDrawable(requireActivity().getResources().getDrawable(R.drawable.community));
                        }
                    }
                }.execute();
            } else {
                binding.imgProfilePicChatDetail.setImageBitmap(new AppUtils().decodeBase64Bitmap(sharedDetails.getProfilePic()));
            }

            //load messages
            if (!new AppUtils().isNetworkAvailable(requireActivity())) {


                messages = new ArrayList<>();
                // The learner and client ids are stored encrypted. They are decrypted and parsed
                // as ints, so a non-numeric value throws NumberFormatException, which the outer
                // catch absorbs.
                messages = DataRepository.getInstance().listItems(Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid"))), Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid"))), sharedDetails.getGroupId());

                // An empty local result shows the no-record label, but the adapter is still set up
                // so the list shows empty.
                if (messages.size() == 0) {

                    binding.txtNoRecordFound.setVisibility(View.VISIBLE);

                }
                setupAdapter(messages);
            } else {
                //get details from server
                try {
                    // The dialog stays up until handleSharedEvent handles the response and
                    // dismisses it in its status 0 branch.
                    loadingDialog.show();
                    // The request names the conversation by type and id plus the current client,
                    // learner and device time zone. The whole JSON text is encrypted before being
                    // handed to the view model.
                    JSONObject json = new JSONObject();
                    json.put("TX_SHARED_TYPE", sharedDetails.getGroupType());
                    json.put("FK_SHARED_WITH_ID", sharedDetails.getGroupId());
                    json.put("FK_CLIENTID", CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid")));
                    json.put("learnerId", CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid")));
                    // Every conversation load in this class sends lastRowNum 0.
                    json.put("lastRowNum", 0);
                    json.put("timezone", TimeZone.getDefault().getID());
                    viewModel.loadConversation(CryptoUtils.encrypt(json.toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            binding.edtSendTextMessage.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Swaps the send button with the record button. Typing one character shows
                    // send, and deleting back to empty shows the microphone again.
                    if (s.length() > 0) {
                        binding.txtSendTextMessage.setVisibility(View.VISIBLE);
                        binding.txtRecordAudioMessage.setVisibility(View.GONE);
                    } else {
                        binding.txtSendTextMessage.setVisibility(View.GONE);
                        binding.txtRecordAudioMessage.setVisibility(View.VISIBLE);
                    }


                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            binding.txtSendTextMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only the trimmed text is checked, but the untrimmed text is sent, so "  hi "
                    // goes out with its spaces.
                    if (binding.edtSendTextMessage.getText().toString().trim().isEmpty()) {
                        Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.enter_correct_data), Toast.LENGTH_LONG).show();
                    } else {
                        sendTextMessage(binding.edtSendTextMessage.getText().toString(), "");
                    }
                }
            });

            binding.txtRecordAudioMessage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // This runs only if the handler still holds it after the delay, which means
                    // the button was not released in the meantime.
                    longPressRunnable = new Runnable() {
                        @Override
                        public void run() {

                            isLongPressing = true;
                            binding.linearSendTextMessage.setVisibility(View.GONE);
                            binding.linearAudioMessage.setVisibility(View.VISIBLE);
                            recordSeconds = 0;
                            startRecordTimer();
                            startAudioRecording();
                            // The runnable removes any other copies of itself so recording is not
                            // started twice.
                            longPressHandler.removeCallbacks(longPressRunnable);

                        }
                    };

                    // A previous release nulls the handler, so it is rebuilt before posting.
                    if (longPressHandler == null) {

                        longPressHandler = new Handler();
                    }
                    // recording starts once the button has been held for three seconds
                    longPressHandler.postDelayed(longPressRunnable, 3000);

                    // Returning true consumes the long click, so no ordinary click follows it.
                    return true;
                }
            });

            binding.txtRecordAudioMessage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        // Only release and cancel end the gesture. Other events return false so
                        // the view still detects the long click.
                        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            if (longPressHandler != null) {
                                // Drops the pending start. Releasing before the delay passes means
                                // the runnable never runs, isLongPressing stays false, and the
                                // hint toast shows.
                                longPressHandler.removeCallbacksAndMessages(null);
                                longPressHandler = null;
                            }
                            // A real recording is stopped and uploaded, the text input row comes
                            // back, and the timer label resets.
                            if (isLongPressing) {

                                stopAudioRecording();
                                binding.linearSendTextMessage.setVisibility(View.VISIBLE);
                                binding.linearAudioMessage.setVisibility(View.GONE);
                                resetRecordTimer();
                                isLongPressing = false;
                            } else {
                                isLongPressing = false;
                                Toast.makeText(requireActivity(), getResources().getString(R.string.hold_and_release), Toast.LENGTH_LONG).show();
                            }
                            // Consuming the up event stops it from also counting as a plain click
                            // on the button.
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            });


            binding.txtChatDetailBackIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With nothing loaded, the screen is left at once, and the refresh flag is set
                    // for the previous screen.
                    if (messages.size() > 0) {

                        try {
                            // A stored message for this conversation is looked up. Its id is sent
                            // as lastReadMessage.
                            ChatMessage message = DataRepository.getInstance().findItem(Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid"))), Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid"))), sharedDetails.getGroupId());

                            JSONObject json = new JSONObject();
                            json.put("learnerId", CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid")));
                            json.put("FK_CLIENTID", CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid")));
                            json.put("FK_SHARED_WITH_ID", sharedDetails.getGroupId());
                            json.put("TX_SHARED_TYPE", sharedDetails.getGroupType());
                            json.put("lastReadMessage", message.getMessageId());

                            // Online, this branch only shows the dialog and asks the view model to
                            // update the read position; it does not navigate. Offline, the read
                            // position is not reported, and the screen is left with the refresh
                            // flag set.
                            if (new AppUtils().isNetworkAvailable(requireActivity())) {
                                loadingDialog.show();
                                viewModel.updateLastReadMessage(CryptoUtils.encrypt(json.toString()));
                            } else {
                                UserSession.getInstance().setRefreshConversations(true);
                                requireActivity().onBackPressed();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        UserSession.getInstance().setRefreshConversations(true);
                        requireActivity().onBackPressed();
                    }
                }
            });

            binding.txtCameraChatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chat source flag "details" is stored before NewChatFragment opens, so
                    // that screen can tell where it was opened from.
                    UserSession.getInstance().setChatSource("details");
                    listener.openFragment(new NewChatFragment());
                }
            });

            binding.linearGroupDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // The full message list is handed to GroupInfoFragment through UserSession
                    // rather than through arguments.
                    UserSession.getInstance().setGroupMessages(messages);
                    listener.openFragment(new GroupInfoFragment());
                }
            });

            binding.txtChatReplyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Replaces the normal composer with the reply composer and hides the selection
                    // bar, leaving the filters visible.
                    binding.linearSendMessage.setVisibility(View.GONE);
                    binding.txtDownArrow.setVisibility(View.GONE);

                    binding.linearSendReplyMessage.setVisibility(View.VISIBLE);
                    binding.linearChatListReply.setVisibility(View.INVISIBLE);
                    binding.linearChatListFilters.setVisibility(View.VISIBLE);
                    UserSession.getInstance().setSelectionMode(false);


                    // Clears the selected flag on the row whose id matches the reply target. This
                    // needs at least one selected message, and the reply icon is visible only
                    // while exactly one is selected.
                    for (int index = 0; index < messages.size(); index++) {
                        if (messages.get(index).getMessageId() == selectedMessages.get(0).getMessageId()) {
                            messages.get(index).setSelected(false);
                            messageAdapter.notifyDataSetChanged();

                        }

                    }

                    // The preview depends on the media type: text shows the message, image and
                    // video show the thumbnail, and audio shows the file name. Any other type
                    // leaves the preview unchanged.
                    if (selectedMessages.get(0).getMediaType().equalsIgnoreCase("TXT")) {

                        binding.txtReplyMessage.setVisibility(View.VISIBLE);
                        binding.imgReplyImage.setVisibility(View.GONE);
                        binding.txtReplyMessage.setText(selectedMessages.get(0).getMedia());
                    } else if (selectedMessages.get(0).getMediaType().equalsIgnoreCase("IMG")) {
                        binding.txtReplyMessage.setVisibility(View.GONE);
                        binding.imgReplyImage.setVisibility(View.VISIBLE);

                        // The thumbnail URL is the stored base URL followed by the message's
                        // thumbnailPath.
                        new ImageLoadTask(PreferenceHelper.getInstance().getString("baseurl") + selectedMessages.get(0).getThumbnailPath(), binding.imgReplyImage).execute();
                    } else if (selectedMessages.get(0).getMediaType().equalsIgnoreCase("VID")) {

                        binding.txtReplyMessage.setVisibility(View.GONE);
                        binding.imgReplyImage.setVisibility(View.VISIBLE);
                        new ImageLoadTask(PreferenceHelper.getInstance().getString("baseurl") + selectedMessages.get(0).getThumbnailPath(), binding.imgReplyImage).execute();
                    } else if (selectedMessages.get(0).getMediaType().equalsIgnoreCase("AUD")) {

                        binding.txtReplyMessage.setVisibility(View.VISIBLE);
                        binding.imgReplyImage.setVisibility(View.GONE);

                        // Keeps the part after the last slash, so "uploads/chat/voice12.3gp" shows
                        // "voice12.3gp". A value with no slash gives lastIndexOf -1, plus 1 is 0,
                        // so the whole string is shown.
                        String fileName = selectedMessages.get(0).getMedia().substring(selectedMessages.get(0).getMedia().lastIndexOf("/") + 1);

                        binding.txtReplyMessage.setText(fileName);
                    }

                    // Conversations of type LEARNER hide the sender line. Other types show the
                    // selected message's sender name.
                    if (sharedDetails.getGroupType().equalsIgnoreCase("LEARNER")) {
                        binding.txtReplyMessageSender.setVisibility(View.GONE);

                    } else {

                        binding.txtReplyMessageSender.setText(selectedMessages.get(0).getSenderName());
                    }

                }
            });

            binding.txtCloseReplyMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing the reply composer brings back the plain composer and drops the
                    // reply target by replacing the selection list.
                    UserSession.getInstance().setSelectionMode(false);
                    binding.linearSendMessage.setVisibility(View.VISIBLE);
                    binding.linearSendReplyMessage.setVisibility(View.GONE);
                    binding.edtSendReplyTextMessage.setText("");
                    binding.txtReplyMessage.setText("");
                    binding.txtReplyMessageSender.setText("");
                    selectedMessages = new ArrayList<>();
                }
            });

            binding.txtForwordIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The selection is handed over through UserSession, with forward mode on, and
                    // then the activity goes back.
                    UserSession.getInstance().setSelectionMode(false);
                    UserSession.getInstance().setForwardMessages(selectedMessages);
                    UserSession.getInstance().setForwardMode(true);
                    requireActivity().onBackPressed();
                }
            });

            binding.txtChatReplyBackIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Cancels any pending forward, unselects every row, and hides the selection
                    // bar. It also clears the reply fields and the selection list.
                    UserSession.getInstance().setForwardMessages(new ArrayList<ChatMessage>());
                    UserSession.getInstance().setForwardMode(false);
                    for (int i1 = 0; i1 < messages.size(); i1++) {

                        messages.get(i1).setSelected(false);
                        messageAdapter.notifyDataSetChanged();

                    }
                    binding.linearChatListReply.setVisibility(View.GONE);
                    binding.linearChatListFilters.setVisibility(View.VISIBLE);
                    binding.edtSendReplyTextMessage.setText("");
                    binding.txtReplyMessage.setText("");
                    binding.txtReplyMessageSender.setText("");
                    selectedMessages = new ArrayList<>();
                }
            });

            binding.txtSendReplyTextMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A reply is sent with the id of the first selected message as the reply id.
                    // For example, id 42 becomes the string "42".
                    UserSession.getInstance().setSelectionMode(false);
                    if (binding.edtSendReplyTextMessage.getText().toString().trim().isEmpty()) {
                        Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.enter_correct_data), Toast.LENGTH_LONG).show();
                    } else {
                        sendTextMessage(binding.edtSendReplyTextMessage.getText().toString(), selectedMessages.get(0).getMessageId() + "");
                    }
                }
            });


            binding.txtDeleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Deleting is done in the local store only: each selected message is marked
                    // with deleteStatus 1 and saved through DataRepository, and this handler sends
                    // no request to the server.
                    UserSession.getInstance().setSelectionMode(false);
                    for (int i = 0; i < selectedMessages.size(); i++) {

                        final ChatMessage message = selectedMessages.get(i);


                        message.setDeleteStatus(1);

                        // When the save completes, the message with the same id is removed from
                        // messages and the list is rebuilt. The callback uses the message captured
                        // for this loop pass, not selectedMessages.
                        DataRepository.getInstance().saveItem(message, new ResultListener() {
                            @Override
                            public void onResult(Class type) {

                                for (int index = 0; index < messages.size(); index++) {

                                    if (messages.get(index).getMessageId() == message.getMessageId()) {
                                        messages.remove(index);

                                        messageAdapter.notifyItemRemoved(index);
                                        messageAdapter.notifyItemRangeChanged(index, messages.size());
                                        messageAdapter.notifyDataSetChanged();


                                    }
                                }
                                // Rows are built per position and only ever show cards, so the
                                // shifted rows are built anew.
                                setupAdapter(messages);

                            }
                        });


                    }

                    // This bar and field reset runs right after the loop, without waiting for the
                    // save callbacks to finish.
                    binding.linearChatListFilters.setVisibility(View.VISIBLE);
                    binding.linearChatListReply.setVisibility(View.GONE);
                    binding.edtSendReplyTextMessage.setText("");
                    binding.txtReplyMessage.setText("");
                    binding.txtReplyMessageSender.setText("");
                    selectedMessages = new ArrayList<>();


                }
            });

            binding.txtChatDetailInfoIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //creating a popup menu
                    PopupMenu popup = new PopupMenu(requireActivity(), binding.txtChatDetailInfoIcon);
                    //inflating menu from xml resource
                    ((ActivityHome) requireActivity()).getMenuInflater().inflate(R.menu.conversation_detail_menu, popup.getMenu());
                    //adding click listener
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // Group info behaves like tapping the header. Search opens the search
                            // bar and empties selectedMessages so the list can hold search
                            // results.
                            switch (item.getItemId()) {
                                case R.id.menu_group_info:

                                    UserSession.getInstance().setGroupMessages(messages);
                                    listener.openFragment(new GroupInfoFragment());
                                    break;
                                case R.id.menu_search_chat:

                                    selectedMessages = new ArrayList<>();
                                    binding.linearSearchChats.setVisibility(View.VISIBLE);
                                    binding.linearChatListReply.setVisibility(View.INVISIBLE);
                                    binding.linearChatListFilters.setVisibility(View.INVISIBLE);
                                    break;
                                default:
                                    break;
                            }
                            // Returns false for every item, including the two that are handled.
                            return false;
                        }
                    });
                    //displaying the popup
                    popup.show();
                }
            });

            binding.txtCloseSearchConversationChatIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Closing the search clears the query, hides the keyboard, and rebuilds the
                    // list from the full conversation.
                    selectedMessages = new ArrayList<>();
                    binding.linearSearchChats.setVisibility(View.GONE);
                    binding.linearChatListReply.setVisibility(View.INVISIBLE);
                    binding.linearChatListFilters.setVisibility(View.VISIBLE);
                    binding.edtSearchConversationChat.setText("");
                    InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(binding.edtSearchConversationChat.getWindowToken(), 0);
                    setupAdapter(messages);
                }
            });


            if (binding.edtSearchConversationChat != null) {

                binding.edtSearchConversationChat.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        // Matches are a case-insensitive substring test on each message's media
                        // text. For example, "Hi" matches "oh hi there". For media messages, that
                        // text is the stored media path.
                        if (s.length() > 0) {
                            selectedMessages = new ArrayList<>();
                            for (int i = 0; i < messages.size(); i++) {

                                if (messages.get(i).getMedia().toLowerCase().contains(s.toString().toLowerCase())) {

                                    selectedMessages.add(messages.get(i));
                                }
                            }


                            // The filtered list is shown, and an empty query restores the full
                            // list. In both cases a new adapter is built.
                            setupAdapter(selectedMessages);
                        } else {

                            setupAdapter(messages);
                        }

                        messageAdapter.notifyDataSetChanged();


                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

            }

            binding.recyclerChatdetailsData.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // A positive dy hides the jump-down arrow. Any other scroll, including dy 0,
                    // shows it.
                    if (dy > 0) {
                        binding.txtDownArrow.setVisibility(View.GONE);
                    } else {
                        binding.txtDownArrow.setVisibility(View.VISIBLE);
                    }
                }
            });

            binding.txtDownArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    binding.txtDownArrow.setVisibility(View.GONE);
                    // Jumps to the last entry of the full message list.
                    recyclerView.scrollToPosition(messages.size() - 1);
                }
            });

            // On each matching broadcast, the conversation is reloaded with the same request as
            // the first load. No dialog is shown for this reload.
            broadcastReceiver = new ConversationBroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    super.onReceive(context, intent);


                    try {
                        JSONObject json = new JSONObject();
                        json.put("TX_SHARED_TYPE", sharedDetails.getGroupType());
                        json.put("FK_SHARED_WITH_ID", sharedDetails.getGroupId());
                        json.put("FK_CLIENTID", CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid")));
                        json.put("learnerId", CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid")));
                        json.put("lastRowNum", 0);
                        json.put("timezone", TimeZone.getDefault().getID());
                        viewModel.loadConversation(CryptoUtils.encrypt(json.toString()));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }


    @Override
    public void onPause() {
        super.onPause();
        // This must pair with the registration in onResume. Unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        requireActivity().unregisterReceiver(broadcastReceiver);
        // Dismissing here keeps the dialog from staying on screen while the fragment is paused.
        loadingDialog.dismiss();
    }

    /**
     * A message from someone else opens in the preview only after it has been downloaded, that is
     * with status 1; otherwise a toast asks for a download. The user's own messages open directly
     * if they are text or have a non-zero status; otherwise they are downloaded from the base URL
     * plus the media path, saved, and then opened.
     */
    public void openMessage(final int index) {
        try {
            final ChatMessage message = messages.get(index);


            // The sender id is compared with the decrypted learner id to tell received messages
            // from the user's own.
            if (!(messages.get(index).getSenderId() == Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid"))))) {
                if (messages.get(index).getDownloadStatus() == 1) {
                    UserSession.getInstance().setPreviewMessage(messages.get(index));
                    UserSession.getInstance().setPreviewMediaPath(messages.get(index).getLocalPath());
                    listener.openFragment(new MediaPreviewFragment());
                } else {
                    Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.download_media_for_preview), Toast.LENGTH_LONG).show();
                }
            } else {


                if (messages.get(index).getMediaType().equalsIgnoreCase("TXT") || messages.get(index).getDownloadStatus() != 0) {

                    UserSession.getInstance().setPreviewMessage(messages.get(index));
                    UserSession.getInstance().setPreviewMediaPath(messages.get(index).getLocalPath());
                    listener.openFragment(new MediaPreviewFragment());
                } else {

                    final String link = PreferenceHelper.getInstance().getString("baseurl") + message.getMedia();

                    // The dialog is shown when the download task starts and dismissed when it
                    // ends, whatever the result.
                    FileDownloadTask downloadTask = new FileDownloadTask(requireActivity(), "chatmessage") {
                        @Override
                        public void onPostExecute(final String result) {
                            super.onPostExecute(result);
                            loadingDialog.dismiss();

                            // A returned path inside the chat media folder counts as success. The
                            // local path and status 1 are saved before the preview opens, so the
                            // next tap opens the message without downloading.
                            if (result.contains("QuabeNixChattMedis")) {
                                message.setLocalPath(result);
                                message.setDownloadStatus(1);
                                DataRepository.getInstance().saveItem(message, new ResultListener() {
                                    @Override
                                    public void onResult(Class type) {

                                        UserSession.getInstance().setPreviewMessage(message);
                                        UserSession.getInstance().setPreviewMediaPath(result);
                                        listener.openFragment(new MediaPreviewFragment());
                                    }
                                });
                            } else {

                                Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.something_went_wrong_try_again), Toast.LENGTH_LONG).show();
                            }

                        }

                        @Override
                        public void onPreExecute() {
                            super.onPreExecute();
                            loadingDialog.show();
                        }
                    };

                    downloadTask.execute(link);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used by the adapter's download button. Unlike openMessage, it does not check the sender, so
     * any message follows the same rule: open if text or non-zero status, otherwise download
     * first.
     */
    public void downloadAndOpenMessage(final int index) {
        final ChatMessage message = messages.get(index);

        if (message.getMediaType().equalsIgnoreCase("TXT") || message.getDownloadStatus() != 0) {

            UserSession.getInstance().setPreviewMessage(messages.get(index));
            UserSession.getInstance().setPreviewMediaPath(messages.get(index).getLocalPath());
            listener.openFragment(new MediaPreviewFragment());
        } else {

            final String link = PreferenceHelper.getInstance().getString("baseurl") + message.getMedia();

            FileDownloadTask downloadTask = new FileDownloadTask(requireActivity(), "chatmessage") {
                @Override
                public void onPostExecute(final String result) {
                    super.onPostExecute(result);
                    loadingDialog.dismiss();


                    // Only a returned path inside the chat media folder is stored as the local
                    // path, and the message is marked downloaded before the preview opens.
                    if (result != null && result.contains("QuabeNixChattMedis")) {
                        message.setLocalPath(result);
                        message.setDownloadStatus(1);
                        DataRepository.getInstance().saveItem(message, new ResultListener() {
                            @Override
                            public void onResult(Class type) {

                                UserSession.getInstance().setPreviewMessage(message);
                                UserSession.getInstance().setPreviewMediaPath(result);
                                listener.openFragment(new MediaPreviewFragment());
                            }
                        });
                    } else {
                        Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.something_went_wrong_try_again), Toast.LENGTH_LONG).show();
                    }


                }

                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                    loadingDialog.show();
                }
            };

            downloadTask.execute(link);
        }

    }

    /**
     * Turns view model results into screen changes. The status 0 branch parses and stores
     * messages, status 1 leaves the screen, and status 2 clears reply or selection state and
     * reloads.
     */
    public final void handleSharedEvent(ConversationViewModel.ConversationEvent event) {
        String result = event.getData();
        JSONObject json;

        // 0: messages received, 1: leave the conversation, 2: reload the conversation
        switch (event.getStatus()) {

            case 0:
                // messages starts empty for this response and is filled again only by the store
                // reload in the insert callbacks.
                messages = new ArrayList<>();
                loadingDialog.dismiss();
                if (result == null || result.isEmpty()) {
                    binding.txtNoRecordFound.setVisibility(View.VISIBLE);
                } else {
                    try {

                        loadingDialog.dismiss();
                        // The response is an encrypted JSON array of messages. It is decrypted
                        // before parsing.
                        JSONArray array = new JSONArray(CryptoUtils.decrypt(result));

                        if (array.length() > 0) {
                            binding.txtNoRecordFound.setVisibility(View.GONE);
                            for (int index = 0; index < array.length(); index++) {

                                final JSONObject obj = array.getJSONObject(index);
                                // Every row must carry senderDetails, replyDetails and each string
                                // field read below. A missing key throws JSONException, which
                                // skips the remaining rows and lands in the catch below.
                                JSONObject jsonObj = obj.getJSONObject("senderDetails");

                                ChatMessage message = new ChatMessage();
                                message.setMedia(obj.getString("TX_MEDIA"));
                                message.setLearnerId(Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid"))));
                                message.setClientId(Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid"))));
                                message.setSenderId(Integer.parseInt(jsonObj.getString("pk_learnerid")));
                                message.setSenderName(jsonObj.getString("name"));
                                message.setMessageDate(obj.getString("TX_MESSAGE_DATE"));
                                message.setMessageTime(obj.getString("TX_MESSAGE_TIME"));
                                message.setCaption(obj.getString("TX_CAPTION"));
                                message.setMediaType(obj.getString("TX_MEDIA_TYPE"));
                                message.setThumbnailPath(obj.getString("thumbnailPath"));
                                // An empty mediaSize is stored as "0".
                                message.setMediaSize(obj.getString("mediaSize").isEmpty() ? "0" : obj.getString("mediaSize"));
                                message.setReplyDetails(obj.getJSONObject("replyDetails").toString());
                                // Rows from the server start not downloaded, not deleted, and with
                                // no local path. The conversation ids come from the current shared
                                // details.
                                message.setDownloadStatus(0);
                                message.setDeleteStatus(0);
                                message.setLocalPath("");
                                message.setSharedWithId(sharedDetails.getGroupId());
                                message.setSharedType(sharedDetails.getGroupType());
                                // The created date is the current device time, passed through
                                // DateTimeUtils, not a time taken from the server.
                                message.setCreatedDate(DateTimeUtils.formatFlexibleDate(Calendar.getInstance().getTime().toString()));
                                // The primary key arrives as a string and is parsed to an int. A
                                // non-numeric value throws and ends parsing.
                                message.setMessageId(Integer.parseInt(obj.getString("PK_MOBILE_CONV_D_ID")));


                                // Each server row is written to the local store, and the callback
                                // reloads the whole conversation from that store and rebuilds the
                                // adapter. With N rows there are N reloads, and the list shown is
                                // always the stored data rather than the parsed array. The
                                // repository's insertItem is an INSERT OR IGNORE.
                                DataRepository.getInstance().insertItem(message, new CompletionCallback() {
                                    @Override
                                    public void onComplete(Class type) {

                                        try {

                                            messages = DataRepository.getInstance().listItems(Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid"))), Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid"))), sharedDetails.getGroupId());


                                            setupAdapter(messages);


                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                            }

                            // messages was emptied at the start of this case, so it is non-empty
                            // here only if an insert callback has already reloaded it.
                            if (messages.size() > 0) {
                                binding.txtNoRecordFound.setVisibility(View.GONE);
                            }

                        } else {

                            if (messages.size() == 0) {

                                binding.txtNoRecordFound.setVisibility(View.VISIBLE);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // If parsing failed and nothing is loaded, the no-record label is shown.
                        if (messages.size() == 0) {

                            binding.txtNoRecordFound.setVisibility(View.VISIBLE);
                        }
                    }


                }

                break;
            case 1:
                // Sets the refresh flag for the previous screen and then goes back.
                UserSession.getInstance().setRefreshConversations(true);
                requireActivity().onBackPressed();
                break;

            case 2:

                try {
                    // If a reply or selection was active, the selection is dropped and the normal
                    // composer and filters come back before reloading.
                    if (selectedMessages.size() > 0) {

                        selectedMessages = new ArrayList<>();
                        binding.linearSendMessage.setVisibility(View.VISIBLE);
                        binding.linearSendReplyMessage.setVisibility(View.GONE);
                        binding.linearChatListReply.setVisibility(View.INVISIBLE);
                        binding.linearChatListFilters.setVisibility(View.VISIBLE);

                    }

                    // Dismissing and then showing restarts the dialog for this reload. The status
                    // 0 branch dismisses it when the messages arrive.
                    loadingDialog.dismiss();
                    loadingDialog.show();
                    json = new JSONObject();
                    json.put("TX_SHARED_TYPE", sharedDetails.getGroupType());
                    json.put("FK_SHARED_WITH_ID", sharedDetails.getGroupId());
                    json.put("FK_CLIENTID", CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid")));
                    json.put("learnerId", CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid")));
                    json.put("lastRowNum", 0);
                    json.put("timezone", TimeZone.getDefault().getID());
                    viewModel.loadConversation(CryptoUtils.encrypt(json.toString()));

                } catch (Exception e) {
                    e.printStackTrace();
                }

        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // The broadcast action comes from a string resource. The sender must hold the INTERNET
        // permission, and RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
        IntentFilter filter = new IntentFilter(requireActivity().getResources().getString(R.string.chat_broadcast));
        requireActivity().registerReceiver(broadcastReceiver, filter, Manifest.permission.INTERNET, null, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Builds a TXT message with sender details, where name and photo are sent empty, and the
     * sender's time zone. When online, it encrypts the message and sends it through the view
     * model. The reply id is empty for a new message and holds the quoted message's id for a
     * reply.
     */
    public void sendTextMessage(String message, String replyId) {

        try {


            JSONObject json = new JSONObject();
            JSONObject senderDetails = new JSONObject();

            senderDetails.put("pk_learnerid", CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid")));
            senderDetails.put("name", "");
            senderDetails.put("photopath", "");
            senderDetails.put("fk_clientID", CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid")));

            json.put("senderDetails", senderDetails);
            json.put("FK_CLIENTID", CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid")));
            json.put("TX_MEDIA", message);
            json.put("TX_MEDIA_TYPE", "TXT");
            json.put("FK_SHARED_WITH_ID", sharedDetails.getGroupId());
            json.put("TX_SHARED_TYPE", sharedDetails.getGroupType());
            json.put("TX_CAPTION", "");
            json.put("FK_REPLY_ID", replyId);
            json.put("senderTimeZone", TimeZone.getDefault().getID());

            // Offline, only a toast is shown and nothing is queued.
            if (new AppUtils().isNetworkAvailable(requireActivity())) {
                loadingDialog.show();
                viewModel.sendMessage(CryptoUtils.encrypt(json.toString()));

            } else {
                Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.you_are_offline_please_check), Toast.LENGTH_LONG).show();
            }

            // Both inputs are cleared and the buttons reset to the microphone whether or not a
            // send happened, so the typed text is not kept offline.
            binding.edtSendReplyTextMessage.clearFocus();
            binding.edtSendReplyTextMessage.setText("");
            binding.edtSendTextMessage.clearFocus();
            binding.edtSendTextMessage.setText("");
            binding.txtSendTextMessage.setVisibility(View.GONE);
            binding.txtRecordAudioMessage.setVisibility(View.VISIBLE);

        } catch (Exception e) {

        }

    }

    /**
     * Builds a new ChatAdapter over the given list, attaches it with a vertical layout, and
     * scrolls to the end. It maps row taps to openMessage, download taps to
     * downloadAndOpenMessage, and long presses and taps to selection handling.
     */
    public final void setupAdapter(ArrayList<ChatMessage> details) {

        try {


            RecyclerView.LayoutManager recyclerViewLayoutManager = null;
            // The adapter receives the current learner id along with the rows. Each call replaces
            // the previous adapter completely.
            messageAdapter = new ChatAdapter(requireActivity(), details, Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid")))) {
                @Override
                public void onItemClick(int index) {
                    super.onItemClick(index);
                    // The adapter passes a row position, and the methods called here look that
                    // position up in the messages field.
                    openMessage(index);

                }

                @Override
                public void onDownloadClick(int index) {
                    super.onDownloadClick(index);
                    downloadAndOpenMessage(index);
                }

                @Override
                public void onItemLongClick(int index) {
                    super.onItemLongClick(index);

                    // A long press starts selection mode only when it is not already on. Selection
                    // begins with the pressed message, and the bar shows the count "1" with the
                    // reply icon visible.
                    if (!UserSession.getInstance().isSelectionMode()) {
                        UserSession.getInstance().setSelectionMode(true);
                        selectedMessages = new ArrayList<>();
                        messages.get(index).setSelected(true);
                        messageAdapter.notifyDataSetChanged();
                        selectedMessages.add(messages.get(index));
                        binding.linearSearchChats.setVisibility(View.GONE);
                        binding.linearChatListReply.setVisibility(View.VISIBLE);
                        binding.linearChatListFilters.setVisibility(View.INVISIBLE);
                        binding.txtChatReplyIcon.setVisibility(View.VISIBLE);
                        binding.txtSelectedChatCount.setText("" + selectedMessages.size());
                    }

                }

                @Override
                public void onItemSelected(int index) {
                    super.onItemSelected(index);

                    // Taps toggle rows only in selection mode. Selecting a second message shows
                    // "2" and hides reply. Unselecting everything hides the bar, but selection
                    // mode stays on.
                    if (UserSession.getInstance().isSelectionMode()) {

                        if (messages.get(index).isSelected()) {
                            messages.get(index).setSelected(false);
                            messageAdapter.notifyDataSetChanged();
                            // Removal relies on ChatMessage equality, so it removes the same
                            // object that was added.
                            selectedMessages.remove(messages.get(index));
                        } else {

                            messages.get(index).setSelected(true);
                            messageAdapter.notifyDataSetChanged();
                            selectedMessages.add(messages.get(index));

                        }
                        if (selectedMessages.size() > 0) {

                            binding.linearChatListReply.setVisibility(View.VISIBLE);
                            binding.linearChatListFilters.setVisibility(View.INVISIBLE);

                            if (selectedMessages.size() > 1) {

                                binding.txtChatReplyIcon.setVisibility(View.GONE);
                            } else {
                                binding.txtChatReplyIcon.setVisibility(View.VISIBLE);
                            }
                            binding.txtSelectedChatCount.setText("" + selectedMessages.size());
                        } else {

                            binding.linearChatListReply.setVisibility(View.INVISIBLE);
                            binding.linearChatListFilters.setVisibility(View.VISIBLE);
                        }
                    }

                }
            };
            // A fresh vertical linear layout manager is attached on every rebuild, along with the
            // new adapter.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(requireActivity());
            mLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerViewLayoutManager = mLayoutManager;
            recyclerView.setLayoutManager(recyclerViewLayoutManager);
            recyclerView.setAdapter(messageAdapter);
            messageAdapter.notifyDataSetChanged();
            // Scrolls to the last position of the full message list, whichever list was passed in.
            recyclerView.scrollToPosition(messages.size() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records from the microphone as 3GPP with the AMR-NB encoder into one fixed file under the
     * app's files directory. Each new recording overwrites the last one.
     */
    public final void startAudioRecording() {


        audioPath = requireActivity().getFilesDir().getAbsolutePath();
        audioPath = audioPath + "/audiorecordtest.3gp";
        recorder = new MediaRecorder();
        // MediaRecorder needs this order: source, then output format, then output file and
        // encoder, all before prepare.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setOutputFile(audioPath);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

        try {
            // If prepare fails, the recorder is released and dropped, and the path is emptied, so
            // a later stop uploads nothing and isRecording stays unchanged.
            recorder.prepare();
        } catch (IOException e) {
            Log.e("test001", "prepare() failed");
            recorder.release();
            recorder = null;
            audioPath = "";
            return;
        }

        recorder.start();
        isRecording = true;

    }


    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Starts a one-second tick that counts recordSeconds up and shows it as mm:ss. For example, 75
     * seconds shows "01:15". The tick posts itself again only while timerHandler is non-null.
     */
    public void startRecordTimer() {

        timerHandler = new Handler();
        timerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                recordSeconds++;
                // Minutes are recordSeconds / 60 and seconds are recordSeconds % 60, both padded
                // to two digits. Locale.US keeps the digits ASCII.
                binding.txtAudioRecordingTime.setText(String.format(Locale.US, "%02d:%02d", recordSeconds / 60, recordSeconds % 60));
                if (timerHandler != null)
                    timerHandler.postDelayed(this, 1000);
            }
        }, 1000);
    }

    /**
     * Stops and releases the recorder, then uploads the recorded file if a path remains. When the
     * upload ends, it asks for a fresh conversation load, so the new voice message appears through
     * handleSharedEvent.
     */
    public final void stopAudioRecording() throws Exception {
        try {


            if (recorder != null && isRecording) {
                // MediaRecorder.stop throws a RuntimeException when almost nothing was recorded.
                // That exception is swallowed; the recorder is still released and dropped below,
                // and the unusable file is not uploaded.
                recorder.stop();
                recorder.release();

            }
        } catch (RuntimeException e) {
            recorder.release();
            audioPath = "";
        }
        // The recorder reference is dropped in every path, so the next recording builds a new one.
        recorder = null;

        // audioPath is static and set only by startAudioRecording. It is emptied after a finished
        // upload or a failed recording, so a stop with no new recording sends nothing.
        if (!audioPath.trim().isEmpty()) {
            // The file goes to the stored base URL plus the chat file-message path, together with
            // the shared details and the decrypted learner id. The dialog shows while the upload
            // runs.
            new UploadTask(requireActivity(), sharedDetails, audioPath, PreferenceHelper.getInstance().getString("baseurl") + "/rest/mobilechat/chat/sendFileMessage", CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid")), "") {
                @Override
                public void onPostExecute(String result) {
                    super.onPostExecute(result);
                    loadingDialog.dismiss();
                    // Clearing the path first stops the same file from being sent again. The
                    // dialog is then shown for the reload, and the status 0 branch of
                    // handleSharedEvent dismisses it.
                    audioPath = "";
                    loadingDialog.show();
                    try {
                        JSONObject json = new JSONObject();
                        json.put("TX_SHARED_TYPE", sharedDetails.getGroupType());
                        json.put("FK_SHARED_WITH_ID", sharedDetails.getGroupId());
                        json.put("FK_CLIENTID", CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid")));
                        json.put("learnerId", CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid")));
                        json.put("lastRowNum", 0);
                        json.put("timezone", TimeZone.getDefault().getID());


                        viewModel.loadConversation(CryptoUtils.encrypt(json.toString()));


                    } catch (Exception e) {

                    }

                }

                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                    loadingDialog.show();
                }
            }.execute("");

        }
    }

    /**
     * Resets the label to "00:00". The counter and label change only while a timer exists.
     */
    public void resetRecordTimer() {
        if (timerHandler != null) {
            recordSeconds = 0;
            binding.txtAudioRecordingTime.setText(String.format(Locale.US, "%02d:%02d", recordSeconds / 60, recordSeconds % 60));

            // Nulling the field is what ends the tick loop: the posted runnable checks it before
            // posting itself again.
            this.timerHandler = null;
        }

    }
}
