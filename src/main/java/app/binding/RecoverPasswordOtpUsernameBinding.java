/*
 * Inflates R.layout.activity_recover_password_otp_username, or wraps an existing view of it. It
 * exposes the root ConstraintLayout plus six children found by id: a button, an edit text, an
 * image view, two LinearLayoutCompat containers and an AppCompatTextView. Both inflate overloads
 * end in bind, which looks the six ids up in a fixed order. bind returns a fully set binding or
 * throws NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class RecoverPasswordOtpUsernameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnRecoverPasswordSendOtp;

  @NonNull
  public final AppCompatEditText edtRecoverPasswordOtpUsername;

  @NonNull
  public final AppCompatImageView imgPortalLogoRecoverOtp;

  @NonNull
  public final LinearLayoutCompat linearActionbarRecoverPasswordOtpUsername;

  @NonNull
  public final LinearLayoutCompat linearOrgUrl;

  @NonNull
  public final AppCompatTextView txtRecoverPasswordWithLink;

  /**
   * Stores references as passed without checks; only bind ensures none is null.
   */
  public RecoverPasswordOtpUsernameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnRecoverPasswordSendOtp,
      @NonNull AppCompatEditText edtRecoverPasswordOtpUsername,
      @NonNull AppCompatImageView imgPortalLogoRecoverOtp,
      @NonNull LinearLayoutCompat linearActionbarRecoverPasswordOtpUsername,
      @NonNull LinearLayoutCompat linearOrgUrl,
      @NonNull AppCompatTextView txtRecoverPasswordWithLink) {
    this.rootView = rootView;
    this.btnRecoverPasswordSendOtp = btnRecoverPasswordSendOtp;
    this.edtRecoverPasswordOtpUsername = edtRecoverPasswordOtpUsername;
    this.imgPortalLogoRecoverOtp = imgPortalLogoRecoverOtp;
    this.linearActionbarRecoverPasswordOtpUsername = linearActionbarRecoverPasswordOtpUsername;
    this.linearOrgUrl = linearOrgUrl;
    this.txtRecoverPasswordWithLink = txtRecoverPasswordWithLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecoverPasswordOtpUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecoverPasswordOtpUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, the parent only supplies layout params. attachToParent true adds
    // the view below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_recover_password_otp_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh view, so a layout lacking any of the six ids fails right after
    // inflation.
    return bind(root);
  }

  @NonNull
  public static RecoverPasswordOtpUsernameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out with id still on that resource, so the throw after the block
    // reports exactly that id.
    missingId: {
      id = R.id.btn_recover_password_send_otp;
      // The generic lookup casts on assignment, so a view with this id of a different class throws
      // ClassCastException rather than being reported as missing.
      AppCompatButton btnRecoverPasswordSendOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnRecoverPasswordSendOtp == null) {
        break missingId;
      }

      id = R.id.edt_recover_password_otp_username;
      AppCompatEditText edtRecoverPasswordOtpUsername = ViewBindings.findChildViewById(rootView, id);
      if (edtRecoverPasswordOtpUsername == null) {
        break missingId;
      }

      id = R.id.img_portal_logo_recover_otp;
      AppCompatImageView imgPortalLogoRecoverOtp = ViewBindings.findChildViewById(rootView, id);
      if (imgPortalLogoRecoverOtp == null) {
        break missingId;
      }

      id = R.id.linear_actionbar_recover_password_otp_username;
      LinearLayoutCompat linearActionbarRecoverPasswordOtpUsername = ViewBindings.findChildViewById(rootView, id);
      if (linearActionbarRecoverPasswordOtpUsername == null) {
        break missingId;
      }

      // Example: if linear_org_url is absent, the message names it and
      // txt_recover_password_with_link is never searched.
      id = R.id.linear_org_url;
      LinearLayoutCompat linearOrgUrl = ViewBindings.findChildViewById(rootView, id);
      if (linearOrgUrl == null) {
        break missingId;
      }

      id = R.id.txt_recover_password_with_link;
      AppCompatTextView txtRecoverPasswordWithLink = ViewBindings.findChildViewById(rootView, id);
      if (txtRecoverPasswordWithLink == null) {
        break missingId;
      }

      // Reached only with all six found; the root cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new RecoverPasswordOtpUsernameBinding((ConstraintLayout) rootView,
          btnRecoverPasswordSendOtp, edtRecoverPasswordOtpUsername, imgPortalLogoRecoverOtp,
          linearActionbarRecoverPasswordOtpUsername, linearOrgUrl, txtRecoverPasswordWithLink);
    }
    // getResourceName expands the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
