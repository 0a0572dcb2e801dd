/*
 * Fills a details screen for the conversation held in UserSession: its header picture and text,
 * the non-text messages from the session's message list as media, and a member list. onCreateView
 * does all the display work and lists the members already stored locally. Only when the device is
 * online does it call loadMembers, which posts an encrypted request, stores each returned member
 * twice through DataRepository, and relists once every save has reported back. showMedia fills one
 * preview cell, and showMediaLibrary reuses the same media list in a full-screen dialog, so the
 * count, the previews and the grid show the same items.
 */
package groupinfo;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.binding.GroupDetailsBinding;
import app.binding.GroupMediaLibraryBinding;
import app.chat.ChatMessage;
import app.api.RemoteRepository;
import app.chat.ConversationGroupMember;
import app.chat.ConversationHome;
import app.chat.ConversationLearner;
import app.contentlist.MediaLibraryAdapter;
import app.contentlist.MemberListAdapter;
import app.data.DataRepository;
import app.download.ImageLoadTask;
import app.util.AppUtils;
import app.util.PreferenceHelper;
import app.util.UserSession;

import callback.ApiCallback;
import callback.CompletionCallback;

import com.quabenix.fablearning.R;

import crypto.CryptoUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Details of the open conversation: picture, name, member count and description, the media sent in
 * it (count, the first three, and a grid of all on tap) and its members.
 */
public class GroupInfoFragment extends Fragment {

    public GroupDetailsBinding binding;
    /**
     * Read from UserSession when the view is created; its group id and type key both the
     * stored-member query and the server request.
     */
    public ConversationHome conversation;
    /** The conversation's photos, videos and voice notes, oldest first. */
    public ArrayList<ChatMessage> media;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = GroupDetailsBinding.inflate(inflater, container, false);
        conversation = UserSession.getInstance().getSharedDetails();
        AppUtils utils = new AppUtils();

        binding.backIconText.setOnClickListener(v -> requireActivity().onBackPressed());
        binding.portalLogo.setImageBitmap(utils.decodeBase64Bitmap(PreferenceHelper.getInstance().getString("clientLogo")));
        // Shows the learner's own picture only when a non-empty Base64 value is stored; otherwise
        // the layout's image stays.
        if (!PreferenceHelper.getInstance().getString("profilepic").isEmpty()) {
            binding.profilePicDetails.setImageBitmap(utils.decodeBase64Bitmap(PreferenceHelper.getInstance().getString("profilepic")));
        }
        if (conversation.getProfilePic().contains("https://")) {
            new ImageLoadTask(conversation.getProfilePic(), binding.profilePic).execute();
        } else if (!conversation.getProfilePic().isEmpty()) {
            binding.profilePic.setImageBitmap(utils.decodeBase64Bitmap(conversation.getProfilePic()));
        }
        binding.clientNameText.setText(conversation.getGroupName());
        binding.groupMembersCountText.setText(conversation.getMemberCount() + " " + getString(R.string.members));
        // Hidden for null or whitespace-only text, such as "  ".
        binding.descriptionLayout.setVisibility(conversation.getDescription() == null || conversation.getDescription().trim().isEmpty() ? View.GONE : View.VISIBLE);
        binding.groupDescriptionText.setText(conversation.getDescription());

        media = new ArrayList<>();
        for (ChatMessage message : UserSession.getInstance().getGroupMessages()) {
            // The literal comes first, so a message whose media type is null also counts as media;
            // only "TXT", in any letter case, is left out.
            if (!"TXT".equalsIgnoreCase(message.getMediaType())) {
                media.add(message);
            }
        }
        // Counts all media, though at most three are previewed.
        binding.mediaCountText.setText(String.valueOf(media.size()));
        ImageView[] images = {binding.detailImage1, binding.detailImage2, binding.detailImage3};
        TextView[] labels = {binding.mediaType1Text, binding.mediaType2Text, binding.mediaType3Text};
        View[] cells = {binding.mediaType1Layout, binding.mediaType2Layout, binding.mediaType3Layout};
        // The three arrays line up by index: with two media items, cells 0 and 1 show them and
        // cell 2 is hidden, and with none every cell is hidden.
        for (int i = 0; i < cells.length; i++) {
            cells[i].setVisibility(i < media.size() ? View.VISIBLE : View.GONE);
            if (i < media.size()) {
                showMedia(media.get(i), images[i], labels[i]);
            }
        }
        binding.mediaLayout.setOnClickListener(v -> showMediaLibrary());

        // Stored members are listed first so the screen has them offline; a decrypt or
        // number-parse failure here is printed and the view is still returned, without the server
        // refresh.
        try {
            showMembers();
            if (utils.isNetworkAvailable(requireContext())) {
                loadMembers();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return binding.getRoot();
    }

    /** The members stored for this conversation. */
    public void showMembers() throws Exception {
        // Learner and client ids are decrypted from preferences and parsed as ints; each call sets
        // a new adapter over a fresh query.
        binding.membersList.setAdapter(new MemberListAdapter(requireContext(), DataRepository.getInstance().listEntries(
                Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid"))),
                Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid"))),
                conversation.getGroupId())));
    }

    /** Asks the server for the conversation's members, stores them, then lists what is stored. */
    public void loadMembers() throws Exception {
        // Kept as the decrypted string: it is sent as is in the request and parsed to an int for
        // each stored member.
        final String clientId = CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid"));
        JSONObject json = new JSONObject();
        json.put("clientId", clientId);
        json.put("learnerId", CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid")));
        json.put("groupId", conversation.getGroupId());
        json.put("groupType", conversation.getGroupType());
        // The whole JSON body is encrypted before sending, and the result is expected to be an
        // encrypted string holding a "members" array.
        RemoteRepository.getInstance().fetchGroupMembers(String.class, CryptoUtils.encrypt(json.toString()), new ApiCallback() {
            @Override
            public void onResult(Object result, Boolean success) {
                try {
                    JSONArray members = new JSONObject(CryptoUtils.decrypt((String) result)).getJSONArray("members");
                    // Each member needs two saves, the learner entry and the membership record,
                    // and each save counts down once. Three members start at 6, and the list is
                    // rebuilt on the sixth callback. An empty array starts at 0, no save runs, and
                    // the stored list is not rebuilt. A one-element array lets the lambda change
                    // the count.
                    final int[] pending = {members.length() * 2};
                    CompletionCallback saved = type -> {
                        // Relists only at zero and only while the binding is still set.
                        if (--pending[0] == 0 && binding != null) {
                            try {
                                showMembers();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    for (int i = 0; i < members.length(); i++) {
                        JSONObject member = members.getJSONObject(i);
                        ConversationLearner learner = new ConversationLearner();
                        // A member missing any of these keys throws and ends the loop: earlier
                        // members stay saved, the count never reaches zero, and the list is not
                        // rebuilt.
                        learner.setLearnerId(member.getInt("learnerId"));
                        learner.setClientId(Integer.parseInt(clientId));
                        learner.setName(member.getString("name"));
                        learner.setFirstName(member.getString("firstName"));
                        learner.setLastName(member.getString("lastName"));
                        learner.setEmail(member.getString("email"));
                        learner.setDesignation(member.getString("designation"));
                        learner.setProfilePic(member.getString("profilePic"));
                        DataRepository.getInstance().insertEntry(learner, saved);
                        // Ties the learner to this conversation's group id and group type.
                        ConversationGroupMember record = new ConversationGroupMember();
                        record.setLearnerId(learner.getLearnerId());
                        record.setClientId(learner.getClientId());
                        record.setGroupId(conversation.getGroupId());
                        record.setGroupType(conversation.getGroupType());
                        DataRepository.getInstance().insertRecord(record, saved);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // The error is only printed; the locally stored list stays on screen.
                throwable.printStackTrace();
            }
        });
    }

    /** A photo or video shows its stored thumbnail, or the server copy; every item is labelled with its kind. */
    public void showMedia(ChatMessage message, ImageView image, TextView label) {
        String type = message.getMediaType();
        // "IMG" labels a photo, "VID" a video, and any other type, including null, audio.
        label.setText("IMG".equalsIgnoreCase(type) ? R.string.photo : "VID".equalsIgnoreCase(type) ? R.string.video : R.string.audio);
        // A stored thumbnail wins; without one, photos and videos are fetched from the base URL
        // plus the file path, and audio keeps the layout's image.
        if (message.getThumbnail() != null && !message.getThumbnail().isEmpty()) {
            image.setImageBitmap(new AppUtils().decodeBase64Bitmap(message.getThumbnail()));
        } else if ("IMG".equalsIgnoreCase(type) || "VID".equalsIgnoreCase(type)) {
            new ImageLoadTask(PreferenceHelper.getInstance().getString("baseurl") + message.getFilePath(), image).execute();
        }
    }

    /** All the conversation's media in a grid, over this screen until its back icon is tapped. */
    public void showMediaLibrary() {
        // Full-screen light theme without an action bar, so the grid covers this screen.
        Dialog dialog = new Dialog(requireContext(), android.R.style.Theme_Material_Light_NoActionBar);
        GroupMediaLibraryBinding library = GroupMediaLibraryBinding.inflate(getLayoutInflater());
        // Same list as the count and the previews, in the session's order.
        library.gridGroupMediaList.setAdapter(new MediaLibraryAdapter(media, requireContext()));
        library.txtGroupMediaGalleryBackIcon.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(library.getRoot());
        dialog.show();
    }
}
