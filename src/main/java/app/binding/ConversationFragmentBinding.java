/*
 * Holds typed references to the twenty-one child views of the fragment_conversation layout, from
 * the search field and filter views to the chat list's RecyclerView and the empty-state panel. An
 * instance comes from bind, either directly or through the inflate overloads, which inflate the
 * layout and pass its root on. bind resolves every ID in a fixed order and constructs the binding
 * only after all of them resolve, so every public field is non-null on any instance obtained that
 * way. The root is cast to LinearLayout, so the layout's outermost element must be one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenix.fablearning.R;

public final class ConversationFragmentBinding implements ViewBinding {
  /**
   * The outermost view of the layout, the same object passed to bind; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared field types must match the element types in the layout. findChildViewById is generic
   * and the assignment in bind casts its result, so a mismatch shows up as a ClassCastException at
   * run time rather than at compile time.
   */
  @NonNull
  public final AppCompatButton btnGetOfflineCourses;

  @NonNull
  public final AppCompatEditText edtSearchConversationData;

  @NonNull
  public final ImageView imgConversationHomeProfilePic;

  /**
   * AppCompatImageView here, against the plain ImageView for the profile picture above; the lookup
   * in bind relies on the view at this ID being that type or a subclass.
   */
  @NonNull
  public final AppCompatImageView imgPortalLogoChatListPage;

  /**
   * LinearLayoutCompat does not extend LinearLayout, so this field is not interchangeable with the
   * three LinearLayout fields that follow.
   */
  @NonNull
  public final LinearLayoutCompat linearActionbarChatListFragment;

  @NonNull
  public final LinearLayout linearChatFilterSpinner;

  @NonNull
  public final LinearLayout linearChatListFilters;

  @NonNull
  public final LinearLayout linearSelectedContacts;

  /**
   * A ListView and a RecyclerView are both bound here; each still needs its own adapter set by the
   * caller, because this class sets none.
   */
  @NonNull
  public final ListView listChatlistTypes;

  @NonNull
  public final RecyclerView recyclerChatlistData;

  @NonNull
  public final RelativeLayout relativeChatLists;

  @NonNull
  public final RelativeLayout relativeNoChatlistData;

  @NonNull
  public final TextView txtBackSelectedContacts;

  @NonNull
  public final TextView txtCameraChatList;

  @NonNull
  public final TextView txtChatSearch;

  @NonNull
  public final TextView txtCloseSearchConversationDataIcon;

  @NonNull
  public final TextView txtFilterSelectedChatType;

  @NonNull
  public final TextView txtNoRecordFoundChatList;

  @NonNull
  public final TextView txtOpenFilterDownArrow;

  @NonNull
  public final TextView txtSearchNewGroup;

  @NonNull
  public final TextView txtSendFileToSelectedGroup;

  /**
   * The parameters follow the same name-sorted order as the fields, and nothing here checks for
   * null. Swapping two arguments of the same type, such as two of the nine TextViews, compiles
   * without error but binds the wrong view.
   */
  public ConversationFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnGetOfflineCourses,
      @NonNull AppCompatEditText edtSearchConversationData,
      @NonNull ImageView imgConversationHomeProfilePic,
      @NonNull AppCompatImageView imgPortalLogoChatListPage,
      @NonNull LinearLayoutCompat linearActionbarChatListFragment,
      @NonNull LinearLayout linearChatFilterSpinner, @NonNull LinearLayout linearChatListFilters,
      @NonNull LinearLayout linearSelectedContacts, @NonNull ListView listChatlistTypes,
      @NonNull RecyclerView recyclerChatlistData, @NonNull RelativeLayout relativeChatLists,
      @NonNull RelativeLayout relativeNoChatlistData,
      @NonNull TextView txtBackSelectedContacts, @NonNull TextView txtCameraChatList,
      @NonNull TextView txtChatSearch, @NonNull TextView txtCloseSearchConversationDataIcon,
      @NonNull TextView txtFilterSelectedChatType, @NonNull TextView txtNoRecordFoundChatList,
      @NonNull TextView txtOpenFilterDownArrow, @NonNull TextView txtSearchNewGroup,
      @NonNull TextView txtSendFileToSelectedGroup) {
    this.rootView = rootView;
    this.btnGetOfflineCourses = btnGetOfflineCourses;
    this.edtSearchConversationData = edtSearchConversationData;
    this.imgConversationHomeProfilePic = imgConversationHomeProfilePic;
    this.imgPortalLogoChatListPage = imgPortalLogoChatListPage;
    this.linearActionbarChatListFragment = linearActionbarChatListFragment;
    this.linearChatFilterSpinner = linearChatFilterSpinner;
    this.linearChatListFilters = linearChatListFilters;
    this.linearSelectedContacts = linearSelectedContacts;
    this.listChatlistTypes = listChatlistTypes;
    this.recyclerChatlistData = recyclerChatlistData;
    this.relativeChatLists = relativeChatLists;
    this.relativeNoChatlistData = relativeNoChatlistData;
    this.txtBackSelectedContacts = txtBackSelectedContacts;
    this.txtCameraChatList = txtCameraChatList;
    this.txtChatSearch = txtChatSearch;
    this.txtCloseSearchConversationDataIcon = txtCloseSearchConversationDataIcon;
    this.txtFilterSelectedChatType = txtFilterSelectedChatType;
    this.txtNoRecordFoundChatList = txtNoRecordFoundChatList;
    this.txtOpenFilterDownArrow = txtOpenFilterDownArrow;
    this.txtSearchNewGroup = txtSearchNewGroup;
    this.txtSendFileToSelectedGroup = txtSendFileToSelectedGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes have no container to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept out of the inflater call so the returned view is this layout's root,
    // which bind needs to cast; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_conversation, parent, false);
    // Requires a non-null parent when true; with a null parent, the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block lets any failed lookup jump straight to the error code after it, with id set
    // to the ID that failed; only a full pass reaches the return.
    missingId: {
      // Lookups run in field order, and the first null ends the search. For example, a layout
      // lacking both edt_search_conversation_data and txt_chat_search reports only the former.
      id = R.id.btn_get_offline_courses;
      AppCompatButton btnGetOfflineCourses = ViewBindings.findChildViewById(rootView, id);
      if (btnGetOfflineCourses == null) {
        break missingId;
      }

      id = R.id.edt_search_conversation_data;
      AppCompatEditText edtSearchConversationData = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchConversationData == null) {
        break missingId;
      }

      id = R.id.img_conversation_home_profile_pic;
      ImageView imgConversationHomeProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (imgConversationHomeProfilePic == null) {
        break missingId;
      }

      id = R.id.img_portal_logo_chat_list_page;
      AppCompatImageView imgPortalLogoChatListPage = ViewBindings.findChildViewById(rootView, id);
      if (imgPortalLogoChatListPage == null) {
        break missingId;
      }

      id = R.id.linear_actionbar_chat_list_fragment;
      LinearLayoutCompat linearActionbarChatListFragment = ViewBindings.findChildViewById(rootView, id);
      if (linearActionbarChatListFragment == null) {
        break missingId;
      }

      id = R.id.linear_chat_filter_spinner;
      LinearLayout linearChatFilterSpinner = ViewBindings.findChildViewById(rootView, id);
      if (linearChatFilterSpinner == null) {
        break missingId;
      }

      id = R.id.linear_chat_list_filters;
      LinearLayout linearChatListFilters = ViewBindings.findChildViewById(rootView, id);
      if (linearChatListFilters == null) {
        break missingId;
      }

      id = R.id.linear_selected_contacts;
      LinearLayout linearSelectedContacts = ViewBindings.findChildViewById(rootView, id);
      if (linearSelectedContacts == null) {
        break missingId;
      }

      id = R.id.list_chatlist_types;
      ListView listChatlistTypes = ViewBindings.findChildViewById(rootView, id);
      if (listChatlistTypes == null) {
        break missingId;
      }

      id = R.id.recycler_chatlist_data;
      RecyclerView recyclerChatlistData = ViewBindings.findChildViewById(rootView, id);
      if (recyclerChatlistData == null) {
        break missingId;
      }

      id = R.id.relative_chat_lists;
      RelativeLayout relativeChatLists = ViewBindings.findChildViewById(rootView, id);
      if (relativeChatLists == null) {
        break missingId;
      }

      id = R.id.relative_no_chatlist_data;
      RelativeLayout relativeNoChatlistData = ViewBindings.findChildViewById(rootView, id);
      if (relativeNoChatlistData == null) {
        break missingId;
      }

      id = R.id.txt_back_selected_contacts;
      TextView txtBackSelectedContacts = ViewBindings.findChildViewById(rootView, id);
      if (txtBackSelectedContacts == null) {
        break missingId;
      }

      id = R.id.txt_camera_chat_list;
      TextView txtCameraChatList = ViewBindings.findChildViewById(rootView, id);
      if (txtCameraChatList == null) {
        break missingId;
      }

      id = R.id.txt_chat_search;
      TextView txtChatSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtChatSearch == null) {
        break missingId;
      }

      id = R.id.txt_close_search_conversation_data_icon;
      TextView txtCloseSearchConversationDataIcon = ViewBindings.findChildViewById(rootView, id);
      if (txtCloseSearchConversationDataIcon == null) {
        break missingId;
      }

      id = R.id.txt_filter_selected_chat_type;
      TextView txtFilterSelectedChatType = ViewBindings.findChildViewById(rootView, id);
      if (txtFilterSelectedChatType == null) {
        break missingId;
      }

      id = R.id.txt_no_record_found_chat_list;
      TextView txtNoRecordFoundChatList = ViewBindings.findChildViewById(rootView, id);
      if (txtNoRecordFoundChatList == null) {
        break missingId;
      }

      id = R.id.txt_open_filter_down_arrow;
      TextView txtOpenFilterDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (txtOpenFilterDownArrow == null) {
        break missingId;
      }

      id = R.id.txt_search_new_group;
      TextView txtSearchNewGroup = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchNewGroup == null) {
        break missingId;
      }

      id = R.id.txt_send_file_to_selected_group;
      TextView txtSendFileToSelectedGroup = ViewBindings.findChildViewById(rootView, id);
      if (txtSendFileToSelectedGroup == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups have succeeded; the cast throws a
      // ClassCastException if the root is not a LinearLayout.
      return new ConversationFragmentBinding((LinearLayout) rootView, btnGetOfflineCourses,
          edtSearchConversationData, imgConversationHomeProfilePic, imgPortalLogoChatListPage,
          linearActionbarChatListFragment, linearChatFilterSpinner, linearChatListFilters,
          linearSelectedContacts, listChatlistTypes, recyclerChatlistData, relativeChatLists,
          relativeNoChatlistData, txtBackSelectedContacts, txtCameraChatList, txtChatSearch,
          txtCloseSearchConversationDataIcon, txtFilterSelectedChatType, txtNoRecordFoundChatList,
          txtOpenFilterDownArrow, txtSearchNewGroup, txtSendFileToSelectedGroup);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message, for
    // example ending in id/txt_chat_search.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never get a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
