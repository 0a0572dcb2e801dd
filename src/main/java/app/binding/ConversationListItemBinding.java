/*
 * Inflates R.layout.item_conversation_list, or wraps an existing view of it, and exposes the root
 * RelativeLayout plus eight children found by id as public final fields. Both inflate overloads
 * funnel into bind. bind looks the children up in a fixed order and either builds the binding with
 * every reference or throws NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenix.fablearning.R;

public final class ConversationListItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView cardChatListProfilePic;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView imgProfilePicChatList;

  @NonNull
  public final RelativeLayout relProfilePic;

  @NonNull
  public final TextView txtChatDateNTime;

  @NonNull
  public final TextView txtChatGroupName;

  @NonNull
  public final TextView txtChatLastMessage;

  @NonNull
  public final TextView txtChatSelected;

  @NonNull
  public final TextView txtChatUnreadCount;

  /**
   * Assigns references as passed with no checks; only bind guarantees they are non-null.
   */
  public ConversationListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardChatListProfilePic, @NonNull RelativeLayout container,
      @NonNull ImageView imgProfilePicChatList, @NonNull RelativeLayout relProfilePic,
      @NonNull TextView txtChatDateNTime, @NonNull TextView txtChatGroupName,
      @NonNull TextView txtChatLastMessage, @NonNull TextView txtChatSelected,
      @NonNull TextView txtChatUnreadCount) {
    this.rootView = rootView;
    this.cardChatListProfilePic = cardChatListProfilePic;
    this.container = container;
    this.imgProfilePicChatList = imgProfilePicChatList;
    this.relProfilePic = relProfilePic;
    this.txtChatDateNTime = txtChatDateNTime;
    this.txtChatGroupName = txtChatGroupName;
    this.txtChatLastMessage = txtChatLastMessage;
    this.txtChatSelected = txtChatSelected;
    this.txtChatUnreadCount = txtChatUnreadCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Since attach is false here, the parent only supplies layout params. attachToParent true
    // calls parent.addView, so it requires a non-null parent.
    View root = inflater.inflate(R.layout.item_conversation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out of this block to the throw below, with id still set to the
    // failing resource. The String missingId declared after the block is an unrelated local, since
    // labels and variables live in separate namespaces.
    missingId: {
      id = R.id.card_chat_list_profile_pic;
      CardView cardChatListProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (cardChatListProfilePic == null) {
        break missingId;
      }

      // There is no lookup for container; the root is reused, and this cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.img_profile_pic_chat_list;
      ImageView imgProfilePicChatList = ViewBindings.findChildViewById(rootView, id);
      if (imgProfilePicChatList == null) {
        break missingId;
      }

      id = R.id.rel_profile_pic;
      RelativeLayout relProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (relProfilePic == null) {
        break missingId;
      }

      id = R.id.txt_chat_date_n_time;
      TextView txtChatDateNTime = ViewBindings.findChildViewById(rootView, id);
      if (txtChatDateNTime == null) {
        break missingId;
      }

      id = R.id.txt_chat_group_name;
      TextView txtChatGroupName = ViewBindings.findChildViewById(rootView, id);
      if (txtChatGroupName == null) {
        break missingId;
      }

      id = R.id.txt_chat_last_message;
      TextView txtChatLastMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtChatLastMessage == null) {
        break missingId;
      }

      // Example: if txt_chat_selected is absent, the exception names it and txt_chat_unreadCount
      // is never searched, even if that view is also missing.
      id = R.id.txt_chat_selected;
      TextView txtChatSelected = ViewBindings.findChildViewById(rootView, id);
      if (txtChatSelected == null) {
        break missingId;
      }

      id = R.id.txt_chat_unreadCount;
      TextView txtChatUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (txtChatUnreadCount == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null.
      return new ConversationListItemBinding((RelativeLayout) rootView, cardChatListProfilePic,
          container, imgProfilePicChatList, relProfilePic, txtChatDateNTime, txtChatGroupName,
          txtChatLastMessage, txtChatSelected, txtChatUnreadCount);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
