/*
 * Wraps the member list item layout. bind finds the profile-picture card, the profile image and
 * the email and name text views under the root, and exposes the root RelativeLayout twice, as
 * rootView and as content. Both inflate methods inflate the layout and then call bind, so every
 * entry point runs the same lookups. A missing child raises a NullPointerException that names its
 * ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.quabenix.fablearning.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MemberListItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView cardMemberListProfilePic;

  /**
   * Refers to the same RelativeLayout object as rootView; no separate view is looked up for it.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ImageView imgProfilePicMemberList;

  @NonNull
  public final TextView txtMemberEmail;

  @NonNull
  public final TextView txtMemberName;

  public MemberListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardMemberListProfilePic, @NonNull RelativeLayout content,
      @NonNull ImageView imgProfilePicMemberList, @NonNull TextView txtMemberEmail,
      @NonNull TextView txtMemberName) {
    this.rootView = rootView;
    this.cardMemberListProfilePic = cardMemberListProfilePic;
    this.content = content;
    this.imgProfilePicMemberList = imgProfilePicMemberList;
    this.txtMemberEmail = txtMemberEmail;
    this.txtMemberName = txtMemberName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand afterwards, so this method requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each one sets id first, so the thrown message names the first
    // missing child. For example, a layout with the card and image but no txt_member_email fails
    // on that ID even if the name view is also absent.
    missingId: {
      id = R.id.card_member_list_profile_pic;
      CardView cardMemberListProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (cardMemberListProfilePic == null) {
        break missingId;
      }

      // The root layout doubles as the content container
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.img_profile_pic_member_list;
      ImageView imgProfilePicMemberList = ViewBindings.findChildViewById(rootView, id);
      if (imgProfilePicMemberList == null) {
        break missingId;
      }

      id = R.id.txt_member_email;
      TextView txtMemberEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtMemberEmail == null) {
        break missingId;
      }

      id = R.id.txt_member_name;
      TextView txtMemberName = ViewBindings.findChildViewById(rootView, id);
      if (txtMemberName == null) {
        break missingId;
      }

      // Together with the content cast above, this requires the root to be a RelativeLayout. If it
      // is not, a ClassCastException is thrown instead of the missing-view error, but only once
      // the card lookup has succeeded.
      return new MemberListItemBinding((RelativeLayout) rootView, cardMemberListProfilePic, content,
          imgProfilePicMemberList, txtMemberEmail, txtMemberName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
