/*
 * Ties the views of the conversation chat layout to typed final fields, so callers reach each
 * widget without doing their own id lookups. The two inflate methods build the view tree and hand
 * its root to bind. bind looks up all forty-two child views one by one and calls the constructor
 * only after every lookup succeeds; a missing id aborts with an exception that names it. The
 * constructor only stores its arguments, and getRoot gives back the top-level ConstraintLayout
 * that every other field sits under. Nothing is cached between calls, so each inflate or bind call
 * produces a new, independent object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quabenix.fablearning.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one reference per looked-up view plus the root. Every field is public and final, so an
 * instance is a plain holder that cannot be pointed at another tree after construction.
 */
public final class FragmentConversationChatBinding implements ViewBinding {
    /**
     * Top of the inflated tree. bind casts the view it receives to this type, so a layout whose
     * root is another class fails with ClassCastException rather than with the missing-view
     * exception.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Each field's declared class is also the class that bind casts its lookup result to, so a
     * layout element of an unrelated class under the same id makes bind throw ClassCastException.
     */
    @NonNull
    public final AppCompatButton btnGetOfflineCourses;

    @NonNull
    public final CardView cardChatDetailProfilePic;

    @NonNull
    public final AppCompatEditText edtSearchConversationChat;

    @NonNull
    public final EditText edtSendReplyTextMessage;

    @NonNull
    public final EditText edtSendTextMessage;

    @NonNull
    public final ImageView imgConversationChatProfilePic;

    @NonNull
    public final AppCompatImageView imgPortalLogoChatMessageListPage;

    @NonNull
    public final ImageView imgProfilePicChatDetail;

    @NonNull
    public final ImageView imgReplyImage;

    @NonNull
    public final LinearLayoutCompat linearActionbarChatMessageListFragment;

    @NonNull
    public final LinearLayout linearAudioMessage;

    @NonNull
    public final LinearLayout linearChatListFilters;

    @NonNull
    public final LinearLayout linearChatListReply;

    @NonNull
    public final LinearLayout linearGroupDetails;

    @NonNull
    public final LinearLayout linearSearchChats;

    @NonNull
    public final LinearLayout linearSendMessage;

    @NonNull
    public final LinearLayout linearSendReplyMessage;

    @NonNull
    public final LinearLayout linearSendTextMessage;

    @NonNull
    public final RecyclerView recyclerChatdetailsData;

    @NonNull
    public final RelativeLayout relativeNoChatdetailsData;

    @NonNull
    public final TextView txtAudioRecordingTime;

    @NonNull
    public final TextView txtCameraChatList;

    @NonNull
    public final TextView txtCameraChatView;

    @NonNull
    public final TextView txtChatDetailBackIcon;

    @NonNull
    public final TextView txtChatDetailClientName;

    @NonNull
    public final TextView txtChatDetailGroupMembersName;

    @NonNull
    public final TextView txtChatDetailInfoIcon;

    @NonNull
    public final TextView txtChatReplyBackIcon;

    @NonNull
    public final TextView txtChatReplyIcon;

    @NonNull
    public final TextView txtChatSearch;

    @NonNull
    public final TextView txtCloseReplyMessage;

    @NonNull
    public final TextView txtCloseSearchConversationChatIcon;

    @NonNull
    public final TextView txtDeleteIcon;

    @NonNull
    public final TextView txtDownArrow;

    @NonNull
    public final TextView txtForwordIcon;

    @NonNull
    public final TextView txtNoRecordFound;

    @NonNull
    public final TextView txtRecordAudioMessage;

    @NonNull
    public final TextView txtReplyMessage;

    @NonNull
    public final TextView txtReplyMessageSender;

    @NonNull
    public final TextView txtSelectedChatCount;

    @NonNull
    public final TextView txtSendReplyTextMessage;

    @NonNull
    public final TextView txtSendTextMessage;

    public FragmentConversationChatBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnGetOfflineCourses,
            @NonNull CardView cardChatDetailProfilePic,
            @NonNull AppCompatEditText edtSearchConversationChat,
            @NonNull EditText edtSendReplyTextMessage, @NonNull EditText edtSendTextMessage,
            @NonNull ImageView imgConversationChatProfilePic,
            @NonNull AppCompatImageView imgPortalLogoChatMessageListPage,
            @NonNull ImageView imgProfilePicChatDetail, @NonNull ImageView imgReplyImage,
            @NonNull LinearLayoutCompat linearActionbarChatMessageListFragment,
            @NonNull LinearLayout linearAudioMessage, @NonNull LinearLayout linearChatListFilters,
            @NonNull LinearLayout linearChatListReply, @NonNull LinearLayout linearGroupDetails,
            @NonNull LinearLayout linearSearchChats, @NonNull LinearLayout linearSendMessage,
            @NonNull LinearLayout linearSendReplyMessage,
            @NonNull LinearLayout linearSendTextMessage, @NonNull RecyclerView recyclerChatdetailsData,
            @NonNull RelativeLayout relativeNoChatdetailsData,
            @NonNull TextView txtAudioRecordingTime, @NonNull TextView txtCameraChatList,
            @NonNull TextView txtCameraChatView, @NonNull TextView txtChatDetailBackIcon,
            @NonNull TextView txtChatDetailClientName,
            @NonNull TextView txtChatDetailGroupMembersName, @NonNull TextView txtChatDetailInfoIcon,
            @NonNull TextView txtChatReplyBackIcon, @NonNull TextView txtChatReplyIcon,
            @NonNull TextView txtChatSearch, @NonNull TextView txtCloseReplyMessage,
            @NonNull TextView txtCloseSearchConversationChatIcon,
            @NonNull TextView txtDeleteIcon, @NonNull TextView txtDownArrow,
            @NonNull TextView txtForwordIcon, @NonNull TextView txtNoRecordFound,
            @NonNull TextView txtRecordAudioMessage, @NonNull TextView txtReplyMessage,
            @NonNull TextView txtReplyMessageSender, @NonNull TextView txtSelectedChatCount,
            @NonNull TextView txtSendReplyTextMessage, @NonNull TextView txtSendTextMessage) {
        // Argument order must match the call in bind exactly. Many parameters share a type, such
        // as twenty-two TextViews and eight LinearLayouts, so a swap would still compile but wire
        // the wrong widget to a field.
        this.rootView = rootView;
        this.btnGetOfflineCourses = btnGetOfflineCourses;
        this.cardChatDetailProfilePic = cardChatDetailProfilePic;
        this.edtSearchConversationChat = edtSearchConversationChat;
        this.edtSendReplyTextMessage = edtSendReplyTextMessage;
        this.edtSendTextMessage = edtSendTextMessage;
        this.imgConversationChatProfilePic = imgConversationChatProfilePic;
        this.imgPortalLogoChatMessageListPage = imgPortalLogoChatMessageListPage;
        this.imgProfilePicChatDetail = imgProfilePicChatDetail;
        this.imgReplyImage = imgReplyImage;
        this.linearActionbarChatMessageListFragment = linearActionbarChatMessageListFragment;
        this.linearAudioMessage = linearAudioMessage;
        this.linearChatListFilters = linearChatListFilters;
        this.linearChatListReply = linearChatListReply;
        this.linearGroupDetails = linearGroupDetails;
        this.linearSearchChats = linearSearchChats;
        this.linearSendMessage = linearSendMessage;
        this.linearSendReplyMessage = linearSendReplyMessage;
        this.linearSendTextMessage = linearSendTextMessage;
        this.recyclerChatdetailsData = recyclerChatdetailsData;
        this.relativeNoChatdetailsData = relativeNoChatdetailsData;
        this.txtAudioRecordingTime = txtAudioRecordingTime;
        this.txtCameraChatList = txtCameraChatList;
        this.txtCameraChatView = txtCameraChatView;
        this.txtChatDetailBackIcon = txtChatDetailBackIcon;
        this.txtChatDetailClientName = txtChatDetailClientName;
        this.txtChatDetailGroupMembersName = txtChatDetailGroupMembersName;
        this.txtChatDetailInfoIcon = txtChatDetailInfoIcon;
        this.txtChatReplyBackIcon = txtChatReplyBackIcon;
        this.txtChatReplyIcon = txtChatReplyIcon;
        this.txtChatSearch = txtChatSearch;
        this.txtCloseReplyMessage = txtCloseReplyMessage;
        this.txtCloseSearchConversationChatIcon = txtCloseSearchConversationChatIcon;
        this.txtDeleteIcon = txtDeleteIcon;
        this.txtDownArrow = txtDownArrow;
        this.txtForwordIcon = txtForwordIcon;
        this.txtNoRecordFound = txtNoRecordFound;
        this.txtRecordAudioMessage = txtRecordAudioMessage;
        this.txtReplyMessage = txtReplyMessage;
        this.txtReplyMessageSender = txtReplyMessageSender;
        this.txtSelectedChatCount = txtSelectedChatCount;
        this.txtSendReplyTextMessage = txtSendReplyTextMessage;
        this.txtSendTextMessage = txtSendTextMessage;
    }

    /**
     * Meets the ViewBinding contract by returning the stored root. The return type is narrowed to
     * ConstraintLayout, which Java allows for an override, so callers get the concrete class
     * without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent. The root then gets no layout params from a container and is
     * attached nowhere, so placing it is left to the caller.
     */
    @NonNull
    public static FragmentConversationChatBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so this path never reaches addView.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates and binds in one step. parent, when given, supplies layout params for the new root,
     * and attachToParent decides whether the root is also added to parent.
     */
    @NonNull
    public static FragmentConversationChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attaching, even when attachToParent is true. With true,
        // LayoutInflater returns the parent instead of the new root, and bind would then search
        // and cast the wrong view. Attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_conversation_chat, parent, false);
        if (attachToParent) {
            // Adds the inflated root as the last child of parent, after its whole subtree has been
            // built.
            parent.addView(root);
        }
        // Binding runs after attaching, so the lookups run on the same tree that parent now holds.
        // If an id is missing, this still throws, and when attachToParent was true the root has
        // already been added to parent.
        return bind(root);
    }

    /**
     * Works on any tree the caller already has, not only one from inflate. The lookups run in
     * field order, and the first that returns null ends the search, so only the earliest missing
     * id is reported even if several are absent.
     */
    @NonNull
    public static FragmentConversationChatBinding bind(@NonNull View rootView) {
        // The id of each lookup is kept so a missing view can be reported by name.
        int id;
        // The labeled block provides early exits. Each failed lookup breaks out to the code after
        // the block, and success falls through to the return inside it, so reaching the line after
        // the block always means a view was missing.
        missingId: {
            // Assigning id before the lookup, not after, is what makes the reported name match the
            // view that failed.
            id = R.id.btn_get_offline_courses;
            // The lookup searches the views below rootView, not rootView itself. Its generic
            // result is cast to the declared local type, so an id that resolves to a view of
            // another class throws ClassCastException here instead of breaking out.
            AppCompatButton btnGetOfflineCourses = ViewBindings.findChildViewById(rootView, id);
            if (btnGetOfflineCourses == null) {
                break missingId;
            }

            id = R.id.card_chat_detail_profile_pic;
            CardView cardChatDetailProfilePic = ViewBindings.findChildViewById(rootView, id);
            if (cardChatDetailProfilePic == null) {
                break missingId;
            }

            // Declared as AppCompatEditText, while the two message inputs below are plain
            // EditText. Each local's type fixes the cast the lookup performs, so the layout
            // element must be that class or a subclass.
            id = R.id.edt_search_conversation_chat;
            AppCompatEditText edtSearchConversationChat = ViewBindings.findChildViewById(rootView, id);
            if (edtSearchConversationChat == null) {
                break missingId;
            }

            id = R.id.edt_send_reply_text_message;
            EditText edtSendReplyTextMessage = ViewBindings.findChildViewById(rootView, id);
            if (edtSendReplyTextMessage == null) {
                break missingId;
            }

            id = R.id.edt_send_text_message;
            EditText edtSendTextMessage = ViewBindings.findChildViewById(rootView, id);
            if (edtSendTextMessage == null) {
                break missingId;
            }

            id = R.id.img_conversation_chat_profile_pic;
            ImageView imgConversationChatProfilePic = ViewBindings.findChildViewById(rootView, id);
            if (imgConversationChatProfilePic == null) {
                break missingId;
            }

            id = R.id.img_portal_logo_chat_message_list_page;
            AppCompatImageView imgPortalLogoChatMessageListPage = ViewBindings.findChildViewById(rootView, id);
            if (imgPortalLogoChatMessageListPage == null) {
                break missingId;
            }

            id = R.id.img_profile_pic_chat_detail;
            ImageView imgProfilePicChatDetail = ViewBindings.findChildViewById(rootView, id);
            if (imgProfilePicChatDetail == null) {
                break missingId;
            }

            id = R.id.img_reply_image;
            ImageView imgReplyImage = ViewBindings.findChildViewById(rootView, id);
            if (imgReplyImage == null) {
                break missingId;
            }

            // Typed as LinearLayoutCompat rather than LinearLayout. The cast follows this
            // declaration, so the element under this id must be that class or a subclass.
            id = R.id.linear_actionbar_chat_message_list_fragment;
            LinearLayoutCompat linearActionbarChatMessageListFragment = ViewBindings.findChildViewById(rootView, id);
            if (linearActionbarChatMessageListFragment == null) {
                break missingId;
            }

            id = R.id.linear_audio_message;
            LinearLayout linearAudioMessage = ViewBindings.findChildViewById(rootView, id);
            if (linearAudioMessage == null) {
                break missingId;
            }

            id = R.id.linear_chat_list_filters;
            LinearLayout linearChatListFilters = ViewBindings.findChildViewById(rootView, id);
            if (linearChatListFilters == null) {
                break missingId;
            }

            id = R.id.linear_chat_list_reply;
            LinearLayout linearChatListReply = ViewBindings.findChildViewById(rootView, id);
            if (linearChatListReply == null) {
                break missingId;
            }

            id = R.id.linear_group_details;
            LinearLayout linearGroupDetails = ViewBindings.findChildViewById(rootView, id);
            if (linearGroupDetails == null) {
                break missingId;
            }

            id = R.id.linear_search_chats;
            LinearLayout linearSearchChats = ViewBindings.findChildViewById(rootView, id);
            if (linearSearchChats == null) {
                break missingId;
            }

            id = R.id.linear_send_message;
            LinearLayout linearSendMessage = ViewBindings.findChildViewById(rootView, id);
            if (linearSendMessage == null) {
                break missingId;
            }

            id = R.id.linear_send_reply_message;
            LinearLayout linearSendReplyMessage = ViewBindings.findChildViewById(rootView, id);
            if (linearSendReplyMessage == null) {
                break missingId;
            }

            id = R.id.linear_send_text_message;
            LinearLayout linearSendTextMessage = ViewBindings.findChildViewById(rootView, id);
            if (linearSendTextMessage == null) {
                break missingId;
            }

            // The list and the container next to it are both required, so a layout that drops
            // either one fails the whole bind even when the other is present.
            id = R.id.recycler_chatdetails_data;
            RecyclerView recyclerChatdetailsData = ViewBindings.findChildViewById(rootView, id);
            if (recyclerChatdetailsData == null) {
                break missingId;
            }

            id = R.id.relative_no_chatdetails_data;
            RelativeLayout relativeNoChatdetailsData = ViewBindings.findChildViewById(rootView, id);
            if (relativeNoChatdetailsData == null) {
                break missingId;
            }

            id = R.id.txt_audio_recording_time;
            TextView txtAudioRecordingTime = ViewBindings.findChildViewById(rootView, id);
            if (txtAudioRecordingTime == null) {
                break missingId;
            }

            id = R.id.txt_camera_chat_list;
            TextView txtCameraChatList = ViewBindings.findChildViewById(rootView, id);
            if (txtCameraChatList == null) {
                break missingId;
            }

            id = R.id.txt_camera_chat_view;
            TextView txtCameraChatView = ViewBindings.findChildViewById(rootView, id);
            if (txtCameraChatView == null) {
                break missingId;
            }

            id = R.id.txt_chat_detail_back_icon;
            TextView txtChatDetailBackIcon = ViewBindings.findChildViewById(rootView, id);
            if (txtChatDetailBackIcon == null) {
                break missingId;
            }

            id = R.id.txt_chat_detail_client_name;
            TextView txtChatDetailClientName = ViewBindings.findChildViewById(rootView, id);
            if (txtChatDetailClientName == null) {
                break missingId;
            }

            id = R.id.txt_chat_detail_group_members_name;
            TextView txtChatDetailGroupMembersName = ViewBindings.findChildViewById(rootView, id);
            if (txtChatDetailGroupMembersName == null) {
                break missingId;
            }

            id = R.id.txt_chat_detail_info_icon;
            TextView txtChatDetailInfoIcon = ViewBindings.findChildViewById(rootView, id);
            if (txtChatDetailInfoIcon == null) {
                break missingId;
            }

            id = R.id.txt_chat_reply_back_icon;
            TextView txtChatReplyBackIcon = ViewBindings.findChildViewById(rootView, id);
            if (txtChatReplyBackIcon == null) {
                break missingId;
            }

            id = R.id.txt_chat_reply_icon;
            TextView txtChatReplyIcon = ViewBindings.findChildViewById(rootView, id);
            if (txtChatReplyIcon == null) {
                break missingId;
            }

            // For example, if this id were absent but every earlier id were present, the block
            // would exit here with id holding this entry, and the twelve lookups after it would
            // never run.
            id = R.id.txt_chat_search;
            TextView txtChatSearch = ViewBindings.findChildViewById(rootView, id);
            if (txtChatSearch == null) {
                break missingId;
            }

            id = R.id.txt_close_reply_message;
            TextView txtCloseReplyMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtCloseReplyMessage == null) {
                break missingId;
            }

            id = R.id.txt_close_search_conversation_chat_icon;
            TextView txtCloseSearchConversationChatIcon = ViewBindings.findChildViewById(rootView, id);
            if (txtCloseSearchConversationChatIcon == null) {
                break missingId;
            }

            id = R.id.txt_delete_icon;
            TextView txtDeleteIcon = ViewBindings.findChildViewById(rootView, id);
            if (txtDeleteIcon == null) {
                break missingId;
            }

            id = R.id.txt_down_arrow;
            TextView txtDownArrow = ViewBindings.findChildViewById(rootView, id);
            if (txtDownArrow == null) {
                break missingId;
            }

            id = R.id.txt_forword_icon;
            TextView txtForwordIcon = ViewBindings.findChildViewById(rootView, id);
            if (txtForwordIcon == null) {
                break missingId;
            }

            // No lookup is optional. The layout must define all forty-two ids under this root for
            // bind to return.
            id = R.id.txt_no_record_found;
            TextView txtNoRecordFound = ViewBindings.findChildViewById(rootView, id);
            if (txtNoRecordFound == null) {
                break missingId;
            }

            id = R.id.txt_record_audio_message;
            TextView txtRecordAudioMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtRecordAudioMessage == null) {
                break missingId;
            }

            id = R.id.txt_reply_message;
            TextView txtReplyMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtReplyMessage == null) {
                break missingId;
            }

            id = R.id.txt_reply_message_sender;
            TextView txtReplyMessageSender = ViewBindings.findChildViewById(rootView, id);
            if (txtReplyMessageSender == null) {
                break missingId;
            }

            id = R.id.txt_selected_chat_count;
            TextView txtSelectedChatCount = ViewBindings.findChildViewById(rootView, id);
            if (txtSelectedChatCount == null) {
                break missingId;
            }

            id = R.id.txt_send_reply_text_message;
            TextView txtSendReplyTextMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtSendReplyTextMessage == null) {
                break missingId;
            }

            // Last lookup. Once it passes, all forty-two locals are non-null and the constructor
            // can run.
            id = R.id.txt_send_text_message;
            TextView txtSendTextMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtSendTextMessage == null) {
                break missingId;
            }

            // The cast of rootView happens only here, after every lookup. A root of the wrong
            // class is therefore reported only after all ids were found, and a missing id is
            // reported first even when the root class is also wrong.
            return new FragmentConversationChatBinding((ConstraintLayout) rootView,
                    btnGetOfflineCourses, cardChatDetailProfilePic, edtSearchConversationChat,
                    edtSendReplyTextMessage, edtSendTextMessage, imgConversationChatProfilePic,
                    imgPortalLogoChatMessageListPage, imgProfilePicChatDetail, imgReplyImage,
                    linearActionbarChatMessageListFragment, linearAudioMessage,
                    linearChatListFilters, linearChatListReply, linearGroupDetails,
                    linearSearchChats, linearSendMessage, linearSendReplyMessage,
                    linearSendTextMessage, recyclerChatdetailsData, relativeNoChatdetailsData,
                    txtAudioRecordingTime, txtCameraChatList, txtCameraChatView, txtChatDetailBackIcon,
                    txtChatDetailClientName, txtChatDetailGroupMembersName, txtChatDetailInfoIcon,
                    txtChatReplyBackIcon, txtChatReplyIcon, txtChatSearch, txtCloseReplyMessage,
                    txtCloseSearchConversationChatIcon, txtDeleteIcon, txtDownArrow, txtForwordIcon,
                    txtNoRecordFound, txtRecordAudioMessage, txtReplyMessage, txtReplyMessageSender,
                    txtSelectedChatCount, txtSendReplyTextMessage, txtSendTextMessage);
        }
        // Reached only by a break, with id left at the failed lookup. getResourceName gives the
        // full package:type/entry name of that id, so the message identifies the exact entry. It
        // can itself throw Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound object.
        // The exception type is NullPointerException, so code that catches a narrower type will
        // not intercept it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
