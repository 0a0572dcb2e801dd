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

import f.m0_2;
import f.o0_2;
import n5.c_2;
import n5.d_2;

/**
 * Holds one field per view in the fragment_conversation_chat layout, so callers reach each view
 * without searching for it again. Every field is final and is set once, by the constructor.
 */
public final class FragmentConversationChatBinding implements c_2 {
    @m0_2
    public final ConstraintLayout rootView;

    @m0_2
    public final AppCompatButton btnGetOfflineCourses;

    @m0_2
    public final CardView cardChatDetailProfilePic;

    @m0_2
    public final AppCompatEditText edtSearchConversationChat;

    @m0_2
    public final EditText edtSendReplyTextMessage;

    @m0_2
    public final EditText edtSendTextMessage;

    @m0_2
    public final ImageView imgConversationChatProfilePic;

    @m0_2
    public final AppCompatImageView imgPortalLogoChatMessageListPage;

    @m0_2
    public final ImageView imgProfilePicChatDetail;

    @m0_2
    public final ImageView imgReplyImage;

    @m0_2
    public final LinearLayoutCompat linearActionbarChatMessageListFragment;

    @m0_2
    public final LinearLayout linearAudioMessage;

    @m0_2
    public final LinearLayout linearChatListFilters;

    @m0_2
    public final LinearLayout linearChatListReply;

    @m0_2
    public final LinearLayout linearGroupDetails;

    @m0_2
    public final LinearLayout linearSearchChats;

    @m0_2
    public final LinearLayout linearSendMessage;

    @m0_2
    public final LinearLayout linearSendReplyMessage;

    @m0_2
    public final LinearLayout linearSendTextMessage;

    @m0_2
    public final RecyclerView recyclerChatdetailsData;

    @m0_2
    public final RelativeLayout relativeNoChatdetailsData;

    @m0_2
    public final TextView txtAudioRecordingTime;

    @m0_2
    public final TextView txtCameraChatList;

    @m0_2
    public final TextView txtCameraChatView;

    @m0_2
    public final TextView txtChatDetailBackIcon;

    @m0_2
    public final TextView txtChatDetailClientName;

    @m0_2
    public final TextView txtChatDetailGroupMembersName;

    @m0_2
    public final TextView txtChatDetailInfoIcon;

    @m0_2
    public final TextView txtChatReplyBackIcon;

    @m0_2
    public final TextView txtChatReplyIcon;

    @m0_2
    public final TextView txtChatSearch;

    @m0_2
    public final TextView txtCloseReplyMessage;

    @m0_2
    public final TextView txtCloseSearchConversationChatIcon;

    @m0_2
    public final TextView txtDeleteIcon;

    @m0_2
    public final TextView txtDownArrow;

    @m0_2
    public final TextView txtForwordIcon;

    @m0_2
    public final TextView txtNoRecordFound;

    @m0_2
    public final TextView txtRecordAudioMessage;

    @m0_2
    public final TextView txtReplyMessage;

    @m0_2
    public final TextView txtReplyMessageSender;

    @m0_2
    public final TextView txtSelectedChatCount;

    @m0_2
    public final TextView txtSendReplyTextMessage;

    @m0_2
    public final TextView txtSendTextMessage;

    /**
     * Stores the views exactly as given and checks none of them. Instances should come from bind
     * or inflate, which refuse to build a binding when any view is null.
     */
    public FragmentConversationChatBinding(@m0_2 ConstraintLayout rootView,
            @m0_2 AppCompatButton btnGetOfflineCourses,
            @m0_2 CardView cardChatDetailProfilePic,
            @m0_2 AppCompatEditText edtSearchConversationChat,
            @m0_2 EditText edtSendReplyTextMessage, @m0_2 EditText edtSendTextMessage,
            @m0_2 ImageView imgConversationChatProfilePic,
            @m0_2 AppCompatImageView imgPortalLogoChatMessageListPage,
            @m0_2 ImageView imgProfilePicChatDetail, @m0_2 ImageView imgReplyImage,
            @m0_2 LinearLayoutCompat linearActionbarChatMessageListFragment,
            @m0_2 LinearLayout linearAudioMessage, @m0_2 LinearLayout linearChatListFilters,
            @m0_2 LinearLayout linearChatListReply, @m0_2 LinearLayout linearGroupDetails,
            @m0_2 LinearLayout linearSearchChats, @m0_2 LinearLayout linearSendMessage,
            @m0_2 LinearLayout linearSendReplyMessage,
            @m0_2 LinearLayout linearSendTextMessage, @m0_2 RecyclerView recyclerChatdetailsData,
            @m0_2 RelativeLayout relativeNoChatdetailsData,
            @m0_2 TextView txtAudioRecordingTime, @m0_2 TextView txtCameraChatList,
            @m0_2 TextView txtCameraChatView, @m0_2 TextView txtChatDetailBackIcon,
            @m0_2 TextView txtChatDetailClientName,
            @m0_2 TextView txtChatDetailGroupMembersName, @m0_2 TextView txtChatDetailInfoIcon,
            @m0_2 TextView txtChatReplyBackIcon, @m0_2 TextView txtChatReplyIcon,
            @m0_2 TextView txtChatSearch, @m0_2 TextView txtCloseReplyMessage,
            @m0_2 TextView txtCloseSearchConversationChatIcon,
            @m0_2 TextView txtDeleteIcon, @m0_2 TextView txtDownArrow,
            @m0_2 TextView txtForwordIcon, @m0_2 TextView txtNoRecordFound,
            @m0_2 TextView txtRecordAudioMessage, @m0_2 TextView txtReplyMessage,
            @m0_2 TextView txtReplyMessageSender, @m0_2 TextView txtSelectedChatCount,
            @m0_2 TextView txtSendReplyTextMessage, @m0_2 TextView txtSendTextMessage) {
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
     * Returns the layout's own root view, not the parent it may have been attached to.
     */
    @Override
    @m0_2
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_* attributes in the XML have nothing to resolve against
     * and are ignored. The caller must attach the root and give it layout params.
     */
    @m0_2
    public static FragmentConversationChatBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent may be null only when attachToParent is false. If attachToParent is true and the
     * parent is null, parent.addView throws NullPointerException after the layout has already been
     * inflated.
     */
    @m0_2
    public static FragmentConversationChatBinding inflate(@m0_2 LayoutInflater inflater,
            @o0_2 ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attach set to false, even when a parent is given. The
        // parent still supplies the root's layout params. Attaching here would make inflate return
        // the parent instead of the layout root, and bind would then get the wrong view.
        View root = inflater.inflate(R.layout.fragment_conversation_chat, parent, false);
        // The root is added only after inflation, so the returned view is always the layout root
        // whatever attachToParent is.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any view id absent from the inflated layout surfaces here as a NullPointerException,
        // after the root may already have been added to the parent.
        return bind(root);
    }

    /**
     * Builds a binding from a view tree that was inflated elsewhere. The tree must contain every
     * listed id, and rootView itself must be a ConstraintLayout. Views are looked up in a fixed
     * order and the first null result stops the search, so only one missing id is ever reported.
     * Views that come later in the order are not checked.
     */
    @m0_2
    public static FragmentConversationChatBinding bind(@m0_2 View rootView) {
        // The id of each lookup is kept so a missing view can be reported by name.
        int id;
        // The labelled block is used so that all 43 lookups share one failure path. Falling off
        // the end of the block is impossible because it ends in a return, so the code after it
        // runs only after a break. The label and the String declared later are both named
        // missingId, but Java keeps labels and variables apart, so they do not clash.
        missingId: {
            id = R.id.btn_get_offline_courses;
            // A null result jumps straight to the throw. At that point id still holds this
            // lookup's id, which is why id is assigned before each lookup and not after.
            AppCompatButton btnGetOfflineCourses = d_2.a(rootView, id);
            if (btnGetOfflineCourses == null) {
                break missingId;
            }

            id = R.id.card_chat_detail_profile_pic;
            CardView cardChatDetailProfilePic = d_2.a(rootView, id);
            if (cardChatDetailProfilePic == null) {
                break missingId;
            }

            id = R.id.edt_search_conversation_chat;
            AppCompatEditText edtSearchConversationChat = d_2.a(rootView, id);
            if (edtSearchConversationChat == null) {
                break missingId;
            }

            id = R.id.edt_send_reply_text_message;
            EditText edtSendReplyTextMessage = d_2.a(rootView, id);
            if (edtSendReplyTextMessage == null) {
                break missingId;
            }

            id = R.id.edt_send_text_message;
            EditText edtSendTextMessage = d_2.a(rootView, id);
            if (edtSendTextMessage == null) {
                break missingId;
            }

            id = R.id.img_conversation_chat_profile_pic;
            ImageView imgConversationChatProfilePic = d_2.a(rootView, id);
            if (imgConversationChatProfilePic == null) {
                break missingId;
            }

            id = R.id.img_portal_logo_chat_message_list_page;
            AppCompatImageView imgPortalLogoChatMessageListPage = d_2.a(rootView, id);
            if (imgPortalLogoChatMessageListPage == null) {
                break missingId;
            }

            id = R.id.img_profile_pic_chat_detail;
            ImageView imgProfilePicChatDetail = d_2.a(rootView, id);
            if (imgProfilePicChatDetail == null) {
                break missingId;
            }

            id = R.id.img_reply_image;
            ImageView imgReplyImage = d_2.a(rootView, id);
            if (imgReplyImage == null) {
                break missingId;
            }

            id = R.id.linear_actionbar_chat_message_list_fragment;
            LinearLayoutCompat linearActionbarChatMessageListFragment = d_2.a(rootView, id);
            if (linearActionbarChatMessageListFragment == null) {
                break missingId;
            }

            id = R.id.linear_audio_message;
            LinearLayout linearAudioMessage = d_2.a(rootView, id);
            if (linearAudioMessage == null) {
                break missingId;
            }

            id = R.id.linear_chat_list_filters;
            LinearLayout linearChatListFilters = d_2.a(rootView, id);
            if (linearChatListFilters == null) {
                break missingId;
            }

            id = R.id.linear_chat_list_reply;
            LinearLayout linearChatListReply = d_2.a(rootView, id);
            if (linearChatListReply == null) {
                break missingId;
            }

            id = R.id.linear_group_details;
            LinearLayout linearGroupDetails = d_2.a(rootView, id);
            if (linearGroupDetails == null) {
                break missingId;
            }

            id = R.id.linear_search_chats;
            LinearLayout linearSearchChats = d_2.a(rootView, id);
            if (linearSearchChats == null) {
                break missingId;
            }

            id = R.id.linear_send_message;
            LinearLayout linearSendMessage = d_2.a(rootView, id);
            if (linearSendMessage == null) {
                break missingId;
            }

            id = R.id.linear_send_reply_message;
            LinearLayout linearSendReplyMessage = d_2.a(rootView, id);
            if (linearSendReplyMessage == null) {
                break missingId;
            }

            id = R.id.linear_send_text_message;
            LinearLayout linearSendTextMessage = d_2.a(rootView, id);
            if (linearSendTextMessage == null) {
                break missingId;
            }

            id = R.id.recycler_chatdetails_data;
            RecyclerView recyclerChatdetailsData = d_2.a(rootView, id);
            if (recyclerChatdetailsData == null) {
                break missingId;
            }

            id = R.id.relative_no_chatdetails_data;
            RelativeLayout relativeNoChatdetailsData = d_2.a(rootView, id);
            if (relativeNoChatdetailsData == null) {
                break missingId;
            }

            id = R.id.txt_audio_recording_time;
            TextView txtAudioRecordingTime = d_2.a(rootView, id);
            if (txtAudioRecordingTime == null) {
                break missingId;
            }

            id = R.id.txt_camera_chat_list;
            TextView txtCameraChatList = d_2.a(rootView, id);
            if (txtCameraChatList == null) {
                break missingId;
            }

            id = R.id.txt_camera_chat_view;
            TextView txtCameraChatView = d_2.a(rootView, id);
            if (txtCameraChatView == null) {
                break missingId;
            }

            id = R.id.txt_chat_detail_back_icon;
            TextView txtChatDetailBackIcon = d_2.a(rootView, id);
            if (txtChatDetailBackIcon == null) {
                break missingId;
            }

            id = R.id.txt_chat_detail_client_name;
            TextView txtChatDetailClientName = d_2.a(rootView, id);
            if (txtChatDetailClientName == null) {
                break missingId;
            }

            id = R.id.txt_chat_detail_group_members_name;
            TextView txtChatDetailGroupMembersName = d_2.a(rootView, id);
            if (txtChatDetailGroupMembersName == null) {
                break missingId;
            }

            id = R.id.txt_chat_detail_info_icon;
            TextView txtChatDetailInfoIcon = d_2.a(rootView, id);
            if (txtChatDetailInfoIcon == null) {
                break missingId;
            }

            id = R.id.txt_chat_reply_back_icon;
            TextView txtChatReplyBackIcon = d_2.a(rootView, id);
            if (txtChatReplyBackIcon == null) {
                break missingId;
            }

            id = R.id.txt_chat_reply_icon;
            TextView txtChatReplyIcon = d_2.a(rootView, id);
            if (txtChatReplyIcon == null) {
                break missingId;
            }

            id = R.id.txt_chat_search;
            TextView txtChatSearch = d_2.a(rootView, id);
            if (txtChatSearch == null) {
                break missingId;
            }

            id = R.id.txt_close_reply_message;
            TextView txtCloseReplyMessage = d_2.a(rootView, id);
            if (txtCloseReplyMessage == null) {
                break missingId;
            }

            id = R.id.txt_close_search_conversation_chat_icon;
            TextView txtCloseSearchConversationChatIcon = d_2.a(rootView, id);
            if (txtCloseSearchConversationChatIcon == null) {
                break missingId;
            }

            id = R.id.txt_delete_icon;
            TextView txtDeleteIcon = d_2.a(rootView, id);
            if (txtDeleteIcon == null) {
                break missingId;
            }

            id = R.id.txt_down_arrow;
            TextView txtDownArrow = d_2.a(rootView, id);
            if (txtDownArrow == null) {
                break missingId;
            }

            id = R.id.txt_forword_icon;
            TextView txtForwordIcon = d_2.a(rootView, id);
            if (txtForwordIcon == null) {
                break missingId;
            }

            id = R.id.txt_no_record_found;
            TextView txtNoRecordFound = d_2.a(rootView, id);
            if (txtNoRecordFound == null) {
                break missingId;
            }

            id = R.id.txt_record_audio_message;
            TextView txtRecordAudioMessage = d_2.a(rootView, id);
            if (txtRecordAudioMessage == null) {
                break missingId;
            }

            id = R.id.txt_reply_message;
            TextView txtReplyMessage = d_2.a(rootView, id);
            if (txtReplyMessage == null) {
                break missingId;
            }

            id = R.id.txt_reply_message_sender;
            TextView txtReplyMessageSender = d_2.a(rootView, id);
            if (txtReplyMessageSender == null) {
                break missingId;
            }

            id = R.id.txt_selected_chat_count;
            TextView txtSelectedChatCount = d_2.a(rootView, id);
            if (txtSelectedChatCount == null) {
                break missingId;
            }

            id = R.id.txt_send_reply_text_message;
            TextView txtSendReplyTextMessage = d_2.a(rootView, id);
            if (txtSendReplyTextMessage == null) {
                break missingId;
            }

            id = R.id.txt_send_text_message;
            TextView txtSendTextMessage = d_2.a(rootView, id);
            if (txtSendTextMessage == null) {
                break missingId;
            }

            // Reached only when all 43 lookups returned non-null. The cast throws
            // ClassCastException if the root passed to bind is not a ConstraintLayout. That check
            // comes after all the child lookups, so a wrong root type is reported only when no
            // child id is missing.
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
        // Resolving the name needs the id to exist in the view's resources. Every id used above is
        // an R.id constant from the same package as the layout, so the name resolves to something
        // like package:id/txt_send_text_message.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is thrown here, not IllegalStateException, so code that catches the
        // exception from bind or inflate sees the same type a null view would cause.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
