/*
 * Binds the username verification code layout: a ConstraintLayout root plus ten required children,
 * including a send button, a username input with its TextInputLayout, a logo, two
 * LinearLayoutCompat containers and four text views. The inflate methods inflate the layout and
 * pass the root to bind, which can also be called directly on an inflated view. bind resolves the
 * children in field order and throws a NullPointerException that names the first absent ID, so any
 * object returned by bind has every field found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quabenix.fablearning.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UsernameVerificationCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSendVerificationCode;

  @NonNull
  public final TextInputEditText edtOtpUsername;

  @NonNull
  public final AppCompatImageView imgPortalLogoUsername;

  @NonNull
  public final LinearLayoutCompat linearActionbarUsernameOtp;

  @NonNull
  public final LinearLayoutCompat linearUsernameVerificationCode;

  /**
   * Declared as a plain TextView, so any TextView subclass found under this ID satisfies the
   * lookup.
   */
  @NonNull
  public final TextView txtForgotPassword;

  @NonNull
  public final TextInputLayout txtInputOtpUsername;

  @NonNull
  public final TextView txtOtpGoToAccount;

  @NonNull
  public final TextView txtOtpPortal;

  @NonNull
  public final TextView txtOtpScanQr;

  public UsernameVerificationCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSendVerificationCode, @NonNull TextInputEditText edtOtpUsername,
      @NonNull AppCompatImageView imgPortalLogoUsername,
      @NonNull LinearLayoutCompat linearActionbarUsernameOtp,
      @NonNull LinearLayoutCompat linearUsernameVerificationCode,
      @NonNull TextView txtForgotPassword, @NonNull TextInputLayout txtInputOtpUsername,
      @NonNull TextView txtOtpGoToAccount, @NonNull TextView txtOtpPortal,
      @NonNull TextView txtOtpScanQr) {
    this.rootView = rootView;
    this.btnSendVerificationCode = btnSendVerificationCode;
    this.edtOtpUsername = edtOtpUsername;
    this.imgPortalLogoUsername = imgPortalLogoUsername;
    this.linearActionbarUsernameOtp = linearActionbarUsernameOtp;
    this.linearUsernameVerificationCode = linearUsernameVerificationCode;
    this.txtForgotPassword = txtForgotPassword;
    this.txtInputOtpUsername = txtInputOtpUsername;
    this.txtOtpGoToAccount = txtOtpGoToAccount;
    this.txtOtpPortal = txtOtpPortal;
    this.txtOtpScanQr = txtOtpScanQr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsernameVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the returned root has no container until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsernameVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching happens through addView below, so
    // attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_username_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsernameVerificationCodeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so a break reports exactly the view that
    // was absent. For example, if btn_send_verification_code is found but edt_otp_username is not,
    // the exception names edt_otp_username and the eight later IDs are never searched.
    missingId: {
      id = R.id.btn_send_verification_code;
      AppCompatButton btnSendVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendVerificationCode == null) {
        break missingId;
      }

      id = R.id.edt_otp_username;
      TextInputEditText edtOtpUsername = ViewBindings.findChildViewById(rootView, id);
      if (edtOtpUsername == null) {
        break missingId;
      }

      id = R.id.img_portal_logo_username;
      AppCompatImageView imgPortalLogoUsername = ViewBindings.findChildViewById(rootView, id);
      if (imgPortalLogoUsername == null) {
        break missingId;
      }

      id = R.id.linear_actionbar_username_otp;
      LinearLayoutCompat linearActionbarUsernameOtp = ViewBindings.findChildViewById(rootView, id);
      if (linearActionbarUsernameOtp == null) {
        break missingId;
      }

      // VerificationCodeBinding binds the same ID as well. Because lookups are scoped to the given
      // root, each binding sees only the view in its own tree.
      id = R.id.linear_username_verification_code;
      LinearLayoutCompat linearUsernameVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (linearUsernameVerificationCode == null) {
        break missingId;
      }

      id = R.id.txt_forgot_password;
      TextView txtForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtForgotPassword == null) {
        break missingId;
      }

      id = R.id.txt_input_otp_username;
      TextInputLayout txtInputOtpUsername = ViewBindings.findChildViewById(rootView, id);
      if (txtInputOtpUsername == null) {
        break missingId;
      }

      id = R.id.txt_otp_go_to_account;
      TextView txtOtpGoToAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtOtpGoToAccount == null) {
        break missingId;
      }

      id = R.id.txt_otp_portal;
      TextView txtOtpPortal = ViewBindings.findChildViewById(rootView, id);
      if (txtOtpPortal == null) {
        break missingId;
      }

      id = R.id.txt_otp_scan_qr;
      TextView txtOtpScanQr = ViewBindings.findChildViewById(rootView, id);
      if (txtOtpScanQr == null) {
        break missingId;
      }

      // Casting here requires the root to be a ConstraintLayout. This happens only after every
      // child has been found.
      return new UsernameVerificationCodeBinding((ConstraintLayout) rootView,
          btnSendVerificationCode, edtOtpUsername, imgPortalLogoUsername, linearActionbarUsernameOtp,
          linearUsernameVerificationCode, txtForgotPassword, txtInputOtpUsername, txtOtpGoToAccount,
          txtOtpPortal, txtOtpScanQr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
