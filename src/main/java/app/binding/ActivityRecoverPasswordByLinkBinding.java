/*
 * Binds layout activity_recover_password_by_link: a ConstraintLayout root plus seven typed views.
 * The inflate overloads inflate the layout and pass its root to bind. bind looks up each child id
 * in field order and builds the binding only when all seven are present. Otherwise it throws a
 * NullPointerException naming the first id it failed to find. Because every field is final and
 * assigned once, the binding always refers to the tree it was bound from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenix.fablearning.R;

public final class ActivityRecoverPasswordByLinkBinding implements ViewBinding {
  /**
   * bind casts the received view to ConstraintLayout to fill this field, so a layout with a
   * different root type throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * These seven fields are never null after bind, because construction happens only once every
   * lookup has succeeded.
   */
  @NonNull
  public final AppCompatButton btnRecoverPasswordSendLink;

  @NonNull
  public final AppCompatEditText edtRecoverPasswordByLinkUsername;

  @NonNull
  public final AppCompatImageView imgPortalLogoRecoverLink;

  @NonNull
  public final LinearLayoutCompat linearActionbarRecoverOtpByLink;

  @NonNull
  public final LinearLayoutCompat linearOrgUrl;

  @NonNull
  public final TextView txtRecoverPasswordWithLinkBack;

  @NonNull
  public final AppCompatTextView txtRecoverPasswordWithOtp;

  public ActivityRecoverPasswordByLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnRecoverPasswordSendLink,
      @NonNull AppCompatEditText edtRecoverPasswordByLinkUsername,
      @NonNull AppCompatImageView imgPortalLogoRecoverLink,
      @NonNull LinearLayoutCompat linearActionbarRecoverOtpByLink,
      @NonNull LinearLayoutCompat linearOrgUrl,
      @NonNull TextView txtRecoverPasswordWithLinkBack,
      @NonNull AppCompatTextView txtRecoverPasswordWithOtp) {
    this.rootView = rootView;
    this.btnRecoverPasswordSendLink = btnRecoverPasswordSendLink;
    this.edtRecoverPasswordByLinkUsername = edtRecoverPasswordByLinkUsername;
    this.imgPortalLogoRecoverLink = imgPortalLogoRecoverLink;
    this.linearActionbarRecoverOtpByLink = linearActionbarRecoverOtpByLink;
    this.linearOrgUrl = linearOrgUrl;
    this.txtRecoverPasswordWithLinkBack = txtRecoverPasswordWithLinkBack;
    this.txtRecoverPasswordWithOtp = txtRecoverPasswordWithOtp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecoverPasswordByLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecoverPasswordByLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes the inflater return the inflated root instead of
    // parent. parent, if present, still provides the layout params.
    View root = inflater.inflate(R.layout.activity_recover_password_by_link, parent, false);
    // Attaching by hand requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree that contains these ids. Lookups stop at the first absent view, so later ids
   * are not searched.
   */
  @NonNull
  public static ActivityRecoverPasswordByLinkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Worked case: if img_portal_logo_recover_link and txt_recover_password_with_otp are both
      // missing, id holds img_portal_logo_recover_link when the block is left. Only that id is
      // reported.
      id = R.id.btn_recover_password_send_link;
      AppCompatButton btnRecoverPasswordSendLink = ViewBindings.findChildViewById(rootView, id);
      if (btnRecoverPasswordSendLink == null) {
        break missingId;
      }

      id = R.id.edt_recover_password_by_link_username;
      AppCompatEditText edtRecoverPasswordByLinkUsername = ViewBindings.findChildViewById(rootView, id);
      if (edtRecoverPasswordByLinkUsername == null) {
        break missingId;
      }

      id = R.id.img_portal_logo_recover_link;
      AppCompatImageView imgPortalLogoRecoverLink = ViewBindings.findChildViewById(rootView, id);
      if (imgPortalLogoRecoverLink == null) {
        break missingId;
      }

      id = R.id.linear_actionbar_recover_otp_by_link;
      LinearLayoutCompat linearActionbarRecoverOtpByLink = ViewBindings.findChildViewById(rootView, id);
      if (linearActionbarRecoverOtpByLink == null) {
        break missingId;
      }

      id = R.id.linear_org_url;
      LinearLayoutCompat linearOrgUrl = ViewBindings.findChildViewById(rootView, id);
      if (linearOrgUrl == null) {
        break missingId;
      }

      id = R.id.txt_recover_password_with_link_back;
      TextView txtRecoverPasswordWithLinkBack = ViewBindings.findChildViewById(rootView, id);
      if (txtRecoverPasswordWithLinkBack == null) {
        break missingId;
      }

      id = R.id.txt_recover_password_with_otp;
      AppCompatTextView txtRecoverPasswordWithOtp = ViewBindings.findChildViewById(rootView, id);
      if (txtRecoverPasswordWithOtp == null) {
        break missingId;
      }

      // Only reached when all seven views exist. The cast to ConstraintLayout is the last thing
      // that can fail.
      return new ActivityRecoverPasswordByLinkBinding((ConstraintLayout) rootView,
          btnRecoverPasswordSendLink, edtRecoverPasswordByLinkUsername, imgPortalLogoRecoverLink,
          linearActionbarRecoverOtpByLink, linearOrgUrl, txtRecoverPasswordWithLinkBack,
          txtRecoverPasswordWithOtp);
    }
    // id names the lookup that broke out of the block. getResourceName turns it into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
