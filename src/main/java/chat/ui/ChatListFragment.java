/*
 * Shows the conversation list for the learner and client ids kept in PreferenceHelper. The list
 * comes through the view model when the network is available and from DataRepository otherwise.
 * Users can search it, filter it into groups or individuals, and pick conversations as targets for
 * shared files or forwarded messages. Outgoing requests decrypt those ids, put them in JSON and
 * encrypt the JSON string before calling the view model, and results return as ChatState values
 * that applyChatState handles by type. allConversations, filteredConversations and
 * selectedConversations are shared by all listeners, and UserSession flags decide whether a row
 * tap opens a conversation or toggles a send target. onResume registers the broadcast receiver and
 * loads the list, and onPause unregisters it, so broadcast-driven reloads happen only between
 * those two calls.
 */
package chat.ui;

import app.binding.ConversationFragmentBinding;
import app.chat.ChatMessage;
import app.chat.ConversationHome;
import app.contentlist.ConversationListAdapter;
import app.contentlist.FilterDropdownAdapter;
import app.data.DataRepository;
import app.download.Payload;
import app.download.ProgressDialog;
import app.download.UploadTask;
import app.util.AppUtils;
import app.util.PreferenceHelper;
import app.util.UserSession;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import crypto.CryptoUtils;
import host.ChatHost;
import chat.conversation.ConversationFragment;

import com.quabenix.fablearning.utils.custom.broadcastreceiver.ConversationBroadcastReceiver;

import callback.CompletionCallback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import listeners.RecyclerClickListener;

import java.util.ArrayList;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import newchat.NewChatFragment;

/**
 * Fragment that owns the list screen; every listener is wired in onCreateView, data is loaded from
 * onResume, and all server replies come back through applyChatState.
 */
public class ChatListFragment extends Fragment {
    /**
     * Set in onAttach and used for every fragment change from this screen: new chat, open
     * conversation and the single-target forward result.
     */
    public ChatHost host;
    /**
     * Send targets picked while sharing or forwarding; rebuilt as a new empty list after a send
     * finishes or the selection is cancelled.
     */
    public ArrayList<ConversationHome> selectedConversations;
    /**
     * File paths copied from UserSession when a share starts; sendMediaAt indexes this list by
     * currentMedia.
     */
    public ArrayList<String> selectedPaths;
    /**
     * Captions matched to selectedPaths by index, so entry i is the caption sent with path i.
     */
    public ArrayList<String> mediaCaptions;
    public ChatViewModel viewModel;
    /**
     * The three entries of the type dropdown; their display text is also what the dropdown click
     * handler compares to pick a filter.
     */
    public ArrayList<Payload> filterItems;
    public ConversationFragmentBinding binding;
    public ConversationListAdapter conversationAdapter;
    /**
     * Result of the latest search or type filter; when it is non-empty, a normal row tap reads the
     * tapped conversation from here instead of allConversations.
     */
    public ArrayList<ConversationHome> filteredConversations;
    public RecyclerView recyclerView;
    public ProgressDialog loadingIndicator;
    /**
     * Full conversation list, replaced whenever it is parsed from a reply or read back from
     * DataRepository.
     */
    public ArrayList<ConversationHome> allConversations;
    /**
     * Indices of the upload in progress: currentGroup walks selectedConversations and currentMedia
     * walks selectedPaths, and both are back at zero after a finished run.
     */
    public int currentGroup = 0;
    public int currentMedia = 0;
    /**
     * Created in onCreateView, registered in onResume and unregistered in onPause.
     */
    public ConversationBroadcastReceiver chatReceiver;
    /**
     * Holds the Handler from the most recent delayed refresh in applyChatState; a later state
     * replaces the reference, but a Runnable already posted still runs.
     */
    public Handler handler;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The attaching context must implement ChatHost, or this cast throws ClassCastException.
        host = (ChatHost) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view model is scoped to this fragment, and the two singletons are initialized here
        // so that later getInstance calls in listeners and in onResume find them ready.
        viewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        PreferenceHelper.initializeInstance(requireActivity());
        DataRepository.initializeInstance(requireActivity().getApplication());
        loadingIndicator = new ProgressDialog(requireActivity(), com.quabenix.fablearning.R.color.appGreen);
        allConversations = new ArrayList<>();
        selectedConversations = new ArrayList<ConversationHome>();
        // Observed with the view lifecycle owner, so updates stop when the view is destroyed; null
        // states are skipped.
        viewModel.getChatState().observe(getViewLifecycleOwner(), new Observer<ChatViewModel.ChatState>() {
            @Override
            public void onChanged(@Nullable ChatViewModel.ChatState state) {
                if(state != null) {
                    applyChatState(state);
                }
            }
        });
        binding = ConversationFragmentBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        // Branding is applied only when the stored branding JSON is non-empty. A malformed JSON
        // string or an unparsable topBar colour throws, and the catch prints it and leaves the
        // default look. The profile picture is also set only inside this branch.
        if(!PreferenceHelper.getInstance().getString("brandingKeys").isEmpty()) {
            try {
                JSONObject brandingKey = new JSONObject(String.valueOf(PreferenceHelper.getInstance().getString("brandingKeys")));
                binding.linearActionbarChatListFragment.setBackgroundColor(Color.parseColor(brandingKey.getString("topBar")));
                // A missing or empty stored picture falls back to the placeholder drawable;
                // otherwise the stored Base64 text is decoded into a bitmap.
                if (PreferenceHelper.getInstance().getString("profilepic") == null || PreferenceHelper.getInstance().getString("profilepic").isEmpty()) {
                    binding.imgConversationHomeProfilePic.setImageDrawable(requireActivity().getResources().getDrawable(com.quabenix.fablearning.R.drawable.profileplaceholder));
                } else {
                    binding.imgConversationHomeProfilePic.setImageBitmap(new AppUtils().decodeBase64Bitmap(PreferenceHelper.getInstance().getString("profilepic")));
                }
            } catch (JSONException | IllegalArgumentException exception) {
                exception.printStackTrace();
            }
        }
        // The client logo is decoded from preferences on every view creation, whether or not
        // branding keys exist.
        binding.imgPortalLogoChatListPage.setImageBitmap(new AppUtils().decodeBase64Bitmap(PreferenceHelper.getInstance().getString("clientLogo")));
        recyclerView = binding.recyclerChatlistData;
        // Marks the new-chat flow as started from the list before opening NewChatFragment, so that
        // screen can read where it came from.
        binding.txtCameraChatList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserSession.getInstance().setNewChatSource("list");
                host.openFragment(new NewChatFragment());
            }
        });
        // Taps are detected by a touch listener on the RecyclerView, so position is the adapter
        // position of whichever list the current adapter shows.
        recyclerView.addOnItemTouchListener(new RecyclerClickListener(requireActivity(), new RecyclerClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // In share or forward mode, a tap adds the row to the send targets instead of
                // opening it. Tapping a row that is already a target removes it again.
                if(UserSession.getInstance().isSharingFiles() || UserSession.getInstance().isForwardingMessages()) {
                    binding.txtSendFileToSelectedGroup.setVisibility(View.VISIBLE);
                    binding.txtSearchNewGroup.setVisibility(View.GONE);
                    // The tapped row is read from allConversations even if a filtered adapter is
                    // showing. remove returns whether the row was already a target, so one call
                    // both tests and clears it. Example: tapping row 2 once adds it, and tapping
                    // it again removes it.
                    ConversationHome tapped = allConversations.get(position);
                    boolean wasSelected = selectedConversations.remove(tapped);
                    if(!wasSelected) {
                        selectedConversations.add(tapped);
                    }
                    // The flag on the row mirrors membership in selectedConversations, and the
                    // adapter redraw shows the new check state.
                    tapped.setSelectedForSend(!wasSelected);
                    conversationAdapter.notifyDataSetChanged();
                } else {
                    // Outside selection mode, a non-empty filteredConversations means a search or
                    // filter result is showing, so the row is taken from it; otherwise it comes
                    // from the full list.
                    if(filteredConversations != null && filteredConversations.size() > 0) {
                        UserSession.getInstance().setSelectedConversation(filteredConversations.get(position));
                    } else {
                        UserSession.getInstance().setSelectedConversation(allConversations.get(position));
                    }
                    host.openFragment(new ConversationFragment());
                }
            }
        }));
        // Switches the toolbar to search mode by hiding the filter, camera, search and new-group
        // controls and showing the search box and its close icon.
        binding.txtChatSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.linearChatFilterSpinner.setVisibility(View.GONE);
                binding.txtCameraChatList.setVisibility(View.GONE);
                binding.txtChatSearch.setVisibility(View.GONE);
                binding.txtSearchNewGroup.setVisibility(View.GONE);
                binding.edtSearchConversationData.setVisibility(View.VISIBLE);
                binding.txtCloseSearchConversationDataIcon.setVisibility(View.VISIBLE);
            }
        });
        // Does exactly the same toolbar switch as the search icon, so both controls open the same
        // search box.
        binding.txtSearchNewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.linearChatFilterSpinner.setVisibility(View.GONE);
                binding.txtCameraChatList.setVisibility(View.GONE);
                binding.txtChatSearch.setVisibility(View.GONE);
                binding.txtSearchNewGroup.setVisibility(View.GONE);
                binding.edtSearchConversationData.setVisibility(View.VISIBLE);
                binding.txtCloseSearchConversationDataIcon.setVisibility(View.VISIBLE);
            }
        });
        if(binding.txtCloseSearchConversationDataIcon != null) {
            binding.txtCloseSearchConversationDataIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.linearChatFilterSpinner.setVisibility(View.VISIBLE);
                    binding.txtCameraChatList.setVisibility(View.VISIBLE);
                    binding.txtChatSearch.setVisibility(View.VISIBLE);
                    binding.txtSearchNewGroup.setVisibility(View.VISIBLE);
                    // Clearing the text fires the TextWatcher below with an empty string, and its
                    // empty branch puts allConversations back into a fresh adapter.
                    binding.edtSearchConversationData.setText("");
                    binding.edtSearchConversationData.setVisibility(View.GONE);
                    // With filteredConversations empty, a row tap falls back to reading from
                    // allConversations.
                    filteredConversations = new ArrayList<>();
                    if (allConversations.size() > 0) {
                        binding.txtNoRecordFoundChatList.setVisibility(View.GONE);
                        binding.txtNoRecordFoundChatList.setText(requireActivity().getResources().getString(com.quabenix.fablearning.R.string.record_not_found));
                    }
                    // The keyboard is hidden using the search box's window token, before the close
                    // icon itself is hidden.
                    InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    //Hide the soft keyboard
                    imm.hideSoftInputFromWindow(binding.edtSearchConversationData.getWindowToken(), 0);
                    binding.txtCloseSearchConversationDataIcon.setVisibility(View.GONE);
                }
            });
        }
        if(binding.edtSearchConversationData != null) {
            binding.edtSearchConversationData.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Filtering is local and case-insensitive on group name: both sides are
                    // lowercased and matched by contains. Example: typing "ma" keeps "Math Club"
                    // and "Grammar", because "math club" and "grammar" both contain "ma".
                    if (s.length() > 0) {
                        filteredConversations = new ArrayList<>();
                        for (int i = 0; i < allConversations.size(); i++) {
                            if (allConversations.get(i).getGroupName().toLowerCase().contains(s.toString().toLowerCase())) {
                                filteredConversations.add(allConversations.get(i));
                            }
                        }

                        // When nothing matches, the no-record label is shown; the adapter is still
                        // replaced, so the list appears empty.
                        if(filteredConversations.size() == 0) {
                            binding.txtNoRecordFoundChatList.setVisibility(View.VISIBLE);
                            binding.txtNoRecordFoundChatList.setText(requireActivity().getResources().getString(com.quabenix.fablearning.R.string.record_not_found));
                        }

                        // Each keystroke builds a new adapter and a new vertical layout manager
                        // rather than updating the existing ones.
                        conversationAdapter = new ConversationListAdapter(requireActivity(), filteredConversations);
                        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(requireActivity());
                        horizontalLayoutManagaer.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(horizontalLayoutManagaer);
                        recyclerView.setAdapter(conversationAdapter);
                    } else {
                        // An empty query clears the filter, hides the no-record label when there
                        // is data, and shows the full list again.
                        filteredConversations = new ArrayList<>();
                        if (allConversations.size() > 0) {
                            binding.txtNoRecordFoundChatList.setVisibility(View.GONE);
                            binding.txtNoRecordFoundChatList.setText(requireActivity().getResources().getString(com.quabenix.fablearning.R.string.record_not_found));
                        }
                        conversationAdapter = new ConversationListAdapter(requireActivity(), allConversations);
                        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(requireActivity());
                        horizontalLayoutManagaer.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(horizontalLayoutManagaer);
                        recyclerView.setAdapter(conversationAdapter);
                    }
                    conversationAdapter.notifyDataSetChanged();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            binding.edtSearchConversationData.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Search, Next and Done on the keyboard all send the lowercased text to the
                    // server search. The method returns true to consume the action; other actions
                    // return false so default handling continues.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH
                            || actionId == EditorInfo.IME_ACTION_NEXT
                            || actionId == EditorInfo.IME_ACTION_DONE) {
                        searchConversations(binding.edtSearchConversationData.getText().toString().toLowerCase());
                        return true;
                    }
                    return false;
                }
            });
        }
        // The same send button serves both modes. Sharing uploads files one by one through
        // sendMediaAt, and forwarding sends one batched request through sendSelectedMedia.
        binding.txtSendFileToSelectedGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(UserSession.getInstance().isSharingFiles()) {
                    selectedPaths = UserSession.getInstance().getSharedFilePaths();
                    mediaCaptions = UserSession.getInstance().getSharedFileCaptions();
                    // When no captions were stored, one empty caption is added per path so
                    // mediaCaptions.get(media) has an entry for every file. Example: 3 paths and 0
                    // captions give 3 empty captions.
                    if(mediaCaptions.size() == 0) {
                        for (int i = 0; i < selectedPaths.size(); i++) {
                            mediaCaptions.add("");
                        }
                    }
                    // Uploading starts only when there is at least one path and at least one
                    // target; otherwise the tap does nothing.
                    if(selectedPaths != null && selectedPaths.size() > 0 && selectedConversations.size() > 0) {
                        try {
                            // The chain starts from the stored indices; each upload's
                            // onPostExecute starts the next, so this single call drives the whole
                            // run.
                            sendMediaAt(currentGroup, currentMedia);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                } else if(UserSession.getInstance().isForwardingMessages()) {
                    sendSelectedMedia();
                }
            }
        });
        // The back control works only in share or forward mode. It clears both session flags and
        // the shared paths and captions, unmarks every row, empties the targets and restores the
        // normal toolbar.
        binding.txtBackSelectedContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(UserSession.getInstance().isSharingFiles() || UserSession.getInstance().isForwardingMessages()) {
                    UserSession.getInstance().setSharingFiles(false);
                    UserSession.getInstance().setForwardingMessages(false);
                    selectedPaths = new ArrayList<>();
                    UserSession.getInstance().setSharedFilePaths(selectedPaths);
                    mediaCaptions = new ArrayList<>();
                    UserSession.getInstance().setSharedFileCaptions(mediaCaptions);
                    // Rows are unmarked before the adapter redraw so no check marks remain. This
                    // calls notifyDataSetChanged on conversationAdapter, so an adapter must
                    // already be set.
                    for(int i = 0; i < allConversations.size(); i++) {
                        allConversations.get(i).setSelectedForSend(false);
                    }
                    conversationAdapter.notifyDataSetChanged();
                    selectedConversations = new ArrayList<>();
                    binding.linearChatFilterSpinner.setVisibility(View.VISIBLE);
                    binding.txtCameraChatList.setVisibility(View.VISIBLE);
                    binding.txtChatSearch.setVisibility(View.VISIBLE);
                    binding.txtSearchNewGroup.setVisibility(View.VISIBLE);
                    binding.edtSearchConversationData.setVisibility(View.GONE);
                    binding.txtCloseSearchConversationDataIcon.setVisibility(View.GONE);
                    binding.linearSelectedContacts.setVisibility(View.GONE);
                }
            }
        });
        // Entries are built from string resources in a fixed order: all, groups, individuals. The
        // "all" entry starts checked.
        filterItems = new ArrayList<>();
        Payload allItem = new Payload();
        allItem.setText(requireActivity().getResources().getString(com.quabenix.fablearning.R.string.all_conversations));
        allItem.setChecked(true);

        Payload groupsItem = new Payload();
        groupsItem.setText(requireActivity().getResources().getString(com.quabenix.fablearning.R.string.groups));
        groupsItem.setChecked(false);

        Payload individualsItem = new Payload();
        individualsItem.setText(requireActivity().getResources().getString(com.quabenix.fablearning.R.string.individuals));
        individualsItem.setChecked(false);

        filterItems.add(allItem);
        filterItems.add(groupsItem);
        filterItems.add(individualsItem);

        FilterDropdownAdapter dropdownAdapter = new FilterDropdownAdapter(filterItems, requireActivity());
        binding.listChatlistTypes.setAdapter(dropdownAdapter);
        // Tapping the filter bar makes the dropdown visible and animates it open to its measured
        // height.
        binding.linearChatFilterSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.listChatlistTypes.setVisibility(View.VISIBLE);
                expandView(binding.listChatlistTypes);
            }
        });
        // Selecting an entry copies its text to the filter label, checks only that entry, rebuilds
        // the list for the chosen type and then collapses the dropdown.
        binding.listChatlistTypes.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int i, long l) {
                binding.txtFilterSelectedChatType.setText(filterItems.get(i).getText());
                // Exactly one entry ends up checked: index i gets true and all others false.
                for (int j = 0; j < filterItems.size(); j++) {
                    Payload payment = filterItems.get(j);
                    if(j == i) {
                        payment.setChecked(true);
                        dropdownAdapter.notifyDataSetChanged();
                    } else {
                        payment.setChecked(false);
                    }
                }
                // The chosen filter is found by comparing entry text with the same resource
                // strings used to build the entries, ignoring case.
                if (filterItems.get(i).getText().equalsIgnoreCase(requireActivity().getResources().getString(com.quabenix.fablearning.R.string.all_conversations))) {
                    // With no conversations loaded, "all" only shows the no-record label and
                    // leaves the current adapter in place.
                    if(allConversations.size() <= 0) {
                        binding.txtNoRecordFoundChatList.setVisibility(View.VISIBLE);
                        binding.txtNoRecordFoundChatList.setText(requireActivity().getResources().getString(com.quabenix.fablearning.R.string.record_not_found));
                    } else {
                        filteredConversations = new ArrayList<>();
                        conversationAdapter = new ConversationListAdapter(requireActivity(), allConversations);
                        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(requireActivity());
                        horizontalLayoutManagaer.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(horizontalLayoutManagaer);
                        recyclerView.setAdapter(conversationAdapter);
                    }
                } else if (filterItems.get(i).getText().equalsIgnoreCase(requireActivity().getResources().getString(com.quabenix.fablearning.R.string.groups))) {
                    filteredConversations = new ArrayList<>();
                    if(allConversations.size() > 0) {
                        for (int k = 0; k < allConversations.size(); k++) {
                            if (!allConversations.get(k).getGroupType().equalsIgnoreCase("LEARNER")) {
                                filteredConversations.add(allConversations.get(k));
                            }
                        }

                        // The label is shown only when a non-empty full list yields no groups; an
                        // empty full list still gets an empty adapter but no label change here.
                        if (filteredConversations.size() == 0) {
                            binding.txtNoRecordFoundChatList.setVisibility(View.VISIBLE);
                            binding.txtNoRecordFoundChatList.setText(requireActivity().getResources().getString(com.quabenix.fablearning.R.string.record_not_found));
                        }
                    }
                    conversationAdapter = new ConversationListAdapter(requireActivity(), filteredConversations);
                    LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(requireActivity());
                    horizontalLayoutManagaer.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(horizontalLayoutManagaer);
                    recyclerView.setAdapter(conversationAdapter);
                } else if (filterItems.get(i).getText().equalsIgnoreCase(requireActivity().getResources().getString(com.quabenix.fablearning.R.string.individuals))) {
                    filteredConversations = new ArrayList<>();
                    if(allConversations.size() > 0) {
                        for (int k = 0; k < allConversations.size(); k++) {
                            if (allConversations.get(k).getGroupType().equalsIgnoreCase("LEARNER")) {
                                filteredConversations.add(allConversations.get(k));
                            }
                        }

                        if (filteredConversations.size() == 0) {
                            binding.txtNoRecordFoundChatList.setVisibility(View.VISIBLE);
                            binding.txtNoRecordFoundChatList.setText(requireActivity().getResources().getString(com.quabenix.fablearning.R.string.record_not_found));
                        }
                    }
                    conversationAdapter = new ConversationListAdapter(requireActivity(), filteredConversations);
                    LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(requireActivity());
                    horizontalLayoutManagaer.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(horizontalLayoutManagaer);
                    recyclerView.setAdapter(conversationAdapter);
                }
                // The collapse animation is started from the current measured height, then the
                // list is hidden at once.
                collapseView(binding.listChatlistTypes);
                binding.listChatlistTypes.setVisibility(View.GONE);
            }
        });
        // Each broadcast reloads the list only when the network is available; exceptions,
        // including those from requireActivity when detached, are caught and printed.
        chatReceiver = new ConversationBroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                super.onReceive(context, intent);
                try {
                    if (new AppUtils().isNetworkAvailable(requireActivity())) {
                        loadConversations();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        return view;
    }

    /**
     * Animates the view's height from its current measured height down to zero and hides it on the
     * last frame.
     */
    public void collapseView(final View view) {
        final int initialHeight = view.getMeasuredHeight();
        Animation a = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // On the final frame the view is set GONE instead of being left at height zero.
                if(interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    // Height shrinks linearly with the interpolated time. Example: starting at 200
                    // px, at time 0.25 it is 200 - 50 = 150 px.
                    view.getLayoutParams().height = initialHeight - (int)(initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // Duration is one millisecond per density-independent pixel. Example: 240 px at density
        // 3.0 gives 80 ms.
        a.setDuration((int)(initialHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(a);
    }

    /**
     * Animates the view open from almost nothing to the full height of its content.
     */
    public void expandView(final View view) {
        // Measures with the parent's exact width and an unspecified height, so getMeasuredHeight
        // returns the full content height.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View)view.getParent()).getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targtetHeight = view.getMeasuredHeight();
        // The view starts at 1 px tall and visible, and the animation grows it from there.
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // Intermediate frames set a pixel height scaled by time; the last frame switches
                // to WRAP_CONTENT so later content changes still resize the view. Example: a
                // target of 300 px is 150 px at time 0.5.
                view.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int)(targtetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // Uses the same one-ms-per-dp rule as collapseView. Example: 300 px at density 2.0 gives
        // 150 ms.
        a.setDuration((int)(targtetHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(a);
    }

    /**
     * Refreshes the conversation list. Offline it reads the local store; online it asks the view
     * model and the reply arrives later in applyChatState.
     */
    public void loadConversations() {
        try {
            if (!new AppUtils().isNetworkAvailable(requireActivity())) {
                // The stored ids are decrypted and parsed as ints; a decrypt failure or
                // NumberFormatException is caught below and nothing changes. This branch sets only
                // the empty label, not the adapter.
                allConversations = DataRepository.getInstance().listGroups(Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid"))), Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid"))));
                if (allConversations.size() == 0) {
                    binding.txtNoRecordFoundChatList.setVisibility(View.VISIBLE);
                    binding.txtNoRecordFoundChatList.setText(requireActivity().getResources().getString(com.quabenix.fablearning.R.string.record_not_found));
                }
            } else {
                // The loading indicator shown here is dismissed at the start of applyChatState
                // when the reply arrives.
                loadingIndicator.show();
                JSONObject paramsObject = new JSONObject();
                paramsObject.put("clientId", CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid")));
                paramsObject.put("learnerId", CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid")));
                // The whole JSON string is encrypted before it is handed to the view model, so the
                // request carries one encrypted string.
                viewModel.fetchConversations(CryptoUtils.encrypt(paramsObject.toString()));
            }
        } catch (Exception exception) {
            try {
                exception.printStackTrace();
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks the server to search; when offline it does nothing at all, not even a message.
     */
    public void searchConversations(String newData) {
        if (new AppUtils().isNetworkAvailable(requireActivity())) {
            try {
                loadingIndicator.show();
                JSONObject paramsObject = new JSONObject();
                paramsObject.put("clientId", CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid")));
                paramsObject.put("learnerId", CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid")));
                // The query is sent as given; the editor listener has already lowercased it.
                paramsObject.put("searchString", newData);
                viewModel.searchConversations(CryptoUtils.encrypt(paramsObject.toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Forwards the messages stored in UserSession to every selected conversation in one encrypted
     * request.
     */
    public void sendSelectedMedia() {
        ArrayList<ChatMessage> chats = UserSession.getInstance().getForwardMessages();
        try {
            JSONArray postParams = new JSONArray();
            JSONObject paramsObject = new JSONObject();
            // Builds one entry for each message and target pair, ordered by message first.
            // Example: 2 messages and 3 targets give 6 entries, the first three for message 0.
            for(int i = 0; i < chats.size(); i++) {
                for(int j = 0; j < selectedConversations.size(); j++) {
                    JSONObject chatParamObject = new JSONObject();
                    JSONObject userDetails = new JSONObject();
                    userDetails.put("pk_learnerid", CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid")));
                    userDetails.put("fk_clientID", CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid")));
                    userDetails.put("name", CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid")));
                    String profilePic = CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid"));
                    userDetails.put("photopath", profilePic);
                    chatParamObject.put("senderDetails", userDetails);
                    chatParamObject.put("FK_CLIENTID", CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid")));
                    chatParamObject.put("TX_MEDIA", chats.get(i).getMedia());
                    chatParamObject.put("TX_MEDIA_TYPE", chats.get(i).getMediaType());
                    chatParamObject.put("TX_CAPTION", chats.get(i).getCaption());
                    // Each entry carries the device's default time zone id and an empty reply id.
                    chatParamObject.put("senderTimeZone", TimeZone.getDefault().getID());
                    chatParamObject.put("FK_REPLY_ID", "");
                    chatParamObject.put("thumbnailPath", chats.get(i).getThumbnailPath());
                    chatParamObject.put("mediaSize", chats.get(i).getMediaSize());
                    // The target is identified by its group id and group type, so the same message
                    // copy can go to groups and individuals alike.
                    chatParamObject.put("FK_SHARED_WITH_ID", selectedConversations.get(j).getGroupId());
                    chatParamObject.put("TX_SHARED_TYPE", selectedConversations.get(j).getGroupType());
                    postParams.put(chatParamObject);
                }
            }
            // The entries are wrapped under chatArray in one object, and that object is encrypted
            // as a whole.
            paramsObject.put("chatArray", postParams);
            // Network is checked only after the payload is built; offline, the user sees a toast
            // and nothing is sent or cleared.
            if (new AppUtils().isNetworkAvailable(requireActivity())) {
                try {
                    loadingIndicator.show();
                    viewModel.forwardMessages(CryptoUtils.encrypt(paramsObject.toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(requireActivity(), requireActivity().getResources().getString(com.quabenix.fablearning.R.string.please_check_internet_connection), Toast.LENGTH_LONG).show();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume.
        requireActivity().unregisterReceiver(chatReceiver);
        // Dismissing here stops the loading indicator from staying on screen after the fragment
        // pauses.
        if(loadingIndicator != null) {
            loadingIndicator.dismiss();
        }
    }

    /**
     * Handles every ChatState reply. Type 0 rebuilds the full list, type 1 shows server search
     * results and type 2 finishes a forward. Other types only dismiss the indicator.
     */
    public final void applyChatState(ChatViewModel.ChatState state) {
        try {
            // The indicator is dismissed before any type check, so every reply closes it,
            // including unknown types.
            loadingIndicator.dismiss();
            String chatData = state.getData();
            int chatOpType = state.getType();
            switch (chatOpType) {
                case 0: {
                    // The normal toolbar comes back only outside share and forward mode. This lets
                    // a refresh keep the selection layout that onResume showed.
                    if((!UserSession.getInstance().isForwardingMessages() && !UserSession.getInstance().isSharingFiles())) {
                        binding.linearChatFilterSpinner.setVisibility(View.VISIBLE);
                        binding.txtCameraChatList.setVisibility(View.VISIBLE);
                        binding.txtChatSearch.setVisibility(View.VISIBLE);
                        binding.txtSearchNewGroup.setVisibility(View.VISIBLE);
                        binding.edtSearchConversationData.setVisibility(View.GONE);
                        binding.txtCloseSearchConversationDataIcon.setVisibility(View.GONE);
                        binding.linearSelectedContacts.setVisibility(View.GONE);
                    }

                    // A null or empty payload takes the local-store path.
                    if(chatData == null || chatData.isEmpty()) {
                        // Nothing came back: show the locally stored conversations
                        handler = new Handler();
                        final Runnable r = new Runnable() {
                            public void run() {
                                try {
                                    // This runs one second after the state arrives and replaces
                                    // allConversations with the stored rows for the stored ids.
                                    allConversations = DataRepository.getInstance().listGroups(Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid"))), Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid"))));
                                    if (allConversations.size() == 0) {
                                        binding.txtNoRecordFoundChatList.setVisibility(View.VISIBLE);
                                        // An empty store shows the click-on-message-icon text
                                        // rather than the record-not-found text.
                                        binding.txtNoRecordFoundChatList.setText(requireActivity().getResources().getString(com.quabenix.fablearning.R.string.click_on_message_icon));
                                    } else {
                                        conversationAdapter = new ConversationListAdapter(requireActivity(), allConversations);
                                        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(requireActivity());
                                        horizontalLayoutManagaer.setOrientation(LinearLayoutManager.VERTICAL);
                                        recyclerView.setLayoutManager(horizontalLayoutManagaer);
                                        recyclerView.setAdapter(conversationAdapter);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                        handler.postDelayed(r, 1000);
                    } else {
                        try {
                            // The payload is decrypted and parsed as a JSON array of conversation
                            // objects.
                            String responseData = CryptoUtils.decrypt(chatData);
                            JSONArray rawConversations = new JSONArray(responseData);
                            Log.d("test2", "Conversation decrypted data is ========= " + rawConversations.length());
                            // The list is replaced before parsing, so if any entry lacks a
                            // required key, getString throws, the loop stops, and allConversations
                            // keeps only the entries parsed so far; the delayed store step is then
                            // never posted.
                            allConversations = new ArrayList<>();
                            for(int i = 0; i < rawConversations.length(); i++) {
                                JSONObject conversation = rawConversations.getJSONObject(i);
                                ConversationHome chatConversation = new ConversationHome();
                                // Numeric fields arrive as strings and are parsed with
                                // Integer.parseInt; a non-numeric value throws and is handled like
                                // a missing key.
                                chatConversation.setGroupId(Integer.parseInt(conversation.getString("groupId")));
                                chatConversation.setGroupName(conversation.getString("groupName"));
                                chatConversation.setLearnerId(Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid"))));
                                chatConversation.setLastMsgDate(conversation.getString("lastMsgTime"));
                                chatConversation.setClientId(Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid"))));
                                chatConversation.setActiveStatus(conversation.getString("status"));
                                chatConversation.setMobileConvId(Integer.parseInt(conversation.getString("lastGroupMessageId")));
                                chatConversation.setLastMsg(conversation.getString("lastMessage"));
                                chatConversation.setLastMsgType(conversation.getString("lastMsgType"));
                                // senderName is the only optional key; without it the last sender
                                // is set to an empty string.
                                if(conversation.has("senderName")) {
                                    chatConversation.setLastMsgFrom(conversation.getString("senderName"));
                                } else {
                                    chatConversation.setLastMsgFrom("");
                                }
                                chatConversation.setMembersNames(conversation.getString("groupMembers"));
                                chatConversation.setMemberCount(Integer.parseInt(conversation.getString("groupMembersCount")));
                                chatConversation.setGroupType(conversation.getString("groupType"));
                                // A blank logo after trimming leaves the picture empty.
                                if(!conversation.getString("groupLogo").trim().isEmpty()) {
                                    // Otherwise the logo path loses its first character and is
                                    // joined to the base URL with a slash. Example: "/img/a.png"
                                    // becomes baseurl + "/img/a.png".
                                    chatConversation.setProfilePic(PreferenceHelper.getInstance().getString("baseurl") + "/" + conversation.getString("groupLogo").substring(1));
                                } else {
                                    chatConversation.setProfilePic("");
                                }
                                chatConversation.setDescription(conversation.getString("description"));
                                chatConversation.setUnreadCount(Integer.parseInt(conversation.getString("unreadMessageCount")));
                                chatConversation.setSelectedForSend(false);
                                allConversations.add(chatConversation);
                            }
                            // Three seconds later the parsed list goes to insertGroups. Once that
                            // completes, the list is read back from the local store. What the user
                            // sees is what listGroups returns, not the parsed array itself.
                            handler = new Handler();
                            final Runnable r = new Runnable() {
                                public void run() {
                                    // insertGroups receives allConversations as it is when the
                                    // Runnable runs, and the callback then replaces it with what
                                    // listGroups returns.
                                    DataRepository.getInstance().insertGroups(allConversations, new CompletionCallback() {
                                        @Override
                                        public void onComplete(Class cls) {
                                            try {
                                                // The list is replaced twice in a row; only the
                                                // listGroups result remains.
                                                allConversations = new ArrayList<>();
                                                allConversations = DataRepository.getInstance().listGroups(Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid"))), Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid"))));
                                                if (allConversations.size() == 0) {
                                                    binding.txtNoRecordFoundChatList.setVisibility(View.VISIBLE);
                                                    binding.txtNoRecordFoundChatList.setText(requireActivity().getResources().getString(com.quabenix.fablearning.R.string.click_on_message_icon));
                                                } else {
                                                    conversationAdapter = new ConversationListAdapter(requireActivity(), allConversations);
                                                    LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(requireActivity());
                                                    horizontalLayoutManagaer.setOrientation(LinearLayoutManager.VERTICAL);
                                                    recyclerView.setLayoutManager(horizontalLayoutManagaer);
                                                    recyclerView.setAdapter(conversationAdapter);
                                                    conversationAdapter.notifyDataSetChanged();
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            };
                            handler.postDelayed(r, 3000);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                    break;
                }
                // Builds the search result list from the reply and shows it, leaving
                // allConversations as it was.
                case 1: {
                    filteredConversations = new ArrayList<>();
                    // With an empty payload this returns with filteredConversations empty and the
                    // previous adapter still showing.
                    if(chatData == null || chatData.isEmpty()) {
                        return;
                    }
                    try {
                        String responseData = CryptoUtils.decrypt(chatData);
                        JSONArray rawConversations = new JSONArray(responseData);
                        for(int i = 0; i < rawConversations.length(); i++) {
                            JSONObject conversation = rawConversations.getJSONObject(i);
                            ConversationHome chatConversation = new ConversationHome();
                            chatConversation.setGroupId(Integer.parseInt(conversation.getString("groupId")));
                            chatConversation.setGroupName(conversation.getString("groupName"));
                            chatConversation.setLearnerId(Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid"))));
                            chatConversation.setLastMsgDate(conversation.getString("lastMsgTime"));
                            chatConversation.setClientId(Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid"))));
                            chatConversation.setActiveStatus(conversation.getString("status"));
                            chatConversation.setMobileConvId(Integer.parseInt(conversation.getString("lastGroupMessageId")));
                            chatConversation.setLastMsg(conversation.getString("lastMessage"));
                            chatConversation.setLastMsgType(conversation.getString("lastMsgType"));
                            if(conversation.has("senderName")) {
                                chatConversation.setLastMsgFrom(conversation.getString("senderName"));
                            } else {
                                chatConversation.setLastMsgFrom("");
                            }
                            chatConversation.setMembersNames(conversation.getString("groupMembers"));
                            chatConversation.setMemberCount(Integer.parseInt(conversation.getString("groupMembersCount")));
                            chatConversation.setGroupType(conversation.getString("groupType"));
                            if(!conversation.getString("groupLogo").trim().isEmpty()) {
                                chatConversation.setProfilePic(PreferenceHelper.getInstance().getString("baseurl") + "/" + conversation.getString("groupLogo").substring(1));
                            } else {
                                chatConversation.setProfilePic("");
                            }
                            chatConversation.setDescription(conversation.getString("description"));
                            chatConversation.setUnreadCount(Integer.parseInt(conversation.getString("unreadMessageCount")));
                            chatConversation.setSelectedForSend(false);
                            filteredConversations.add(chatConversation);
                        }
                        // The no-record label is hidden only when results exist; an empty result
                        // keeps whatever label state was there.
                        if (filteredConversations.size() > 0) {
                            binding.txtNoRecordFoundChatList.setVisibility(View.GONE);
                        }
                        conversationAdapter = new ConversationListAdapter(requireActivity(), filteredConversations);
                        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(requireActivity());
                        horizontalLayoutManagaer.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(horizontalLayoutManagaer);
                        recyclerView.setAdapter(conversationAdapter);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    break;
                }
                // A non-empty payload means the forward went through; session forward and share
                // state is cleared, rows are unmarked and the normal toolbar is restored.
                case 2: {
                    if(chatData != null && !chatData.isEmpty()) {
                        try {
                            UserSession.getInstance().setForwardingMessages(false);
                            UserSession.getInstance().setForwardMessages(new ArrayList<>());
                            UserSession.getInstance().setSharingFiles(false);
                            selectedPaths = new ArrayList<>();
                            UserSession.getInstance().setSharedFilePaths(selectedPaths);
                            mediaCaptions = new ArrayList<>();
                            UserSession.getInstance().setSharedFileCaptions(mediaCaptions);
                            for(int i = 0; i < allConversations.size(); i++) {
                                allConversations.get(i).setSelectedForSend(false);
                            }
                            conversationAdapter.notifyDataSetChanged();
                            binding.linearChatFilterSpinner.setVisibility(View.VISIBLE);
                            binding.txtChatSearch.setVisibility(View.VISIBLE);
                            binding.edtSearchConversationData.setVisibility(View.GONE);
                            binding.txtCloseSearchConversationDataIcon.setVisibility(View.GONE);
                            binding.linearSelectedContacts.setVisibility(View.GONE);
                            binding.txtCameraChatList.setVisibility(View.VISIBLE);
                            binding.txtSearchNewGroup.setVisibility(View.VISIBLE);
                            // With several targets the list is reloaded; with exactly one, that
                            // conversation is opened. If selectedConversations is empty, get(0)
                            // throws and the catch prints the error.
                            if(selectedConversations.size() > 1) {
                                selectedConversations = new ArrayList<>();
                                loadConversations();
                            } else {
                                // The single target becomes the selected conversation before the
                                // list of targets is replaced, so ConversationFragment can read it
                                // from UserSession.
                                UserSession.getInstance().setSelectedConversation(selectedConversations.get(0));
                                selectedConversations = new ArrayList<>();
                                host.openFragment(new ConversationFragment());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Uploads one file to one selected conversation, then moves on to the next conversation and then the next file
    public void sendMediaAt(final int group, final int media) throws Exception {
        // Each task uploads one path with its caption to one conversation, posting to the
        // sendFileMessage endpoint under the stored base URL with the decrypted learner id.
        UploadTask task = new UploadTask(requireActivity(), selectedConversations.get(group), selectedPaths.get(media), PreferenceHelper.getInstance().getString("baseurl") + "/rest/mobilechat/chat/sendFileMessage", CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid")), mediaCaptions.get(media)) {
            @Override
            public void onPostExecute(String s) {
                // The task's result string is passed to the super call only; this override uses it
                // for nothing else.
                super.onPostExecute(s);
                try {
                    loadingIndicator.dismiss();
                    // Targets advance first. Example with 2 targets and 3 files: the uploads run
                    // as (0,0), (1,0), (0,1), (1,1), (0,2), (1,2), and then the run ends.
                    currentGroup = group + 1;
                    if (currentGroup < selectedConversations.size()) {
                        sendMediaAt(currentGroup, media);
                    } else {
                        // After the last target of a file, the next file starts again from target
                        // 0.
                        currentMedia = media + 1;
                        currentGroup = 0;
                        if (currentMedia < selectedPaths.size()) {
                            sendMediaAt(currentGroup, currentMedia);
                        } else {
                            // After the last upload the send button is hidden, the indices and
                            // lists are reset, share mode is turned off and the list is reloaded
                            // from scratch.
                            binding.txtSendFileToSelectedGroup.setVisibility(View.GONE);
                            binding.txtSearchNewGroup.setVisibility(View.VISIBLE);
                            currentMedia = 0;
                            selectedConversations = new ArrayList<>();
                            allConversations = new ArrayList<>();
                            UserSession.getInstance().setSharingFiles(false);
                            loadConversations();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Each upload shows the indicator before it starts, and onPostExecute dismisses it
            // when it ends.
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                loadingIndicator.show();
            }
        };
        // The task receives one empty-string argument; its target and file come from the
        // constructor.
        task.execute("");
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            IntentFilter intentFilter = new IntentFilter(requireActivity().getResources().getString(com.quabenix.fablearning.R.string.chat_broadcast));
            // Only senders holding the INTERNET permission can deliver to this receiver, and
            // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
            requireActivity().registerReceiver(chatReceiver, intentFilter, "android.permission.INTERNET", null, Context.RECEIVER_NOT_EXPORTED);

            // Online, the view model fetches the list and applyChatState shows it; offline, the
            // local store fills the adapter directly below.
            if (new AppUtils().isNetworkAvailable(requireActivity())) {
                loadConversations();
            } else {
                // Unlike the offline branch of loadConversations, this path also sets up the
                // adapter and layout manager when stored rows exist.
                allConversations = DataRepository.getInstance().listGroups(Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid"))), Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid"))));
                if (allConversations.size() == 0) {
                    binding.txtNoRecordFoundChatList.setVisibility(View.VISIBLE);
                    binding.txtNoRecordFoundChatList.setText(requireActivity().getResources().getString(com.quabenix.fablearning.R.string.click_on_message_icon));
                } else {
                    conversationAdapter = new ConversationListAdapter(requireActivity(), allConversations);
                    LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(requireActivity());
                    horizontalLayoutManagaer.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(horizontalLayoutManagaer);
                    recyclerView.setAdapter(conversationAdapter);
                    conversationAdapter.notifyDataSetChanged();
                }
            }
            // In share or forward mode the normal toolbar is hidden and the selected-contacts bar
            // is shown, so row taps toggle targets.
            if(UserSession.getInstance().isSharingFiles() || UserSession.getInstance().isForwardingMessages()) {
                binding.linearChatFilterSpinner.setVisibility(View.GONE);
                binding.txtCameraChatList.setVisibility(View.GONE);
                binding.txtChatSearch.setVisibility(View.GONE);
                binding.txtSearchNewGroup.setVisibility(View.GONE);
                binding.edtSearchConversationData.setVisibility(View.GONE);
                binding.txtCloseSearchConversationDataIcon.setVisibility(View.GONE);
                binding.linearSelectedContacts.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
