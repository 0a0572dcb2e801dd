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

import f.m0_2;
import f.o0_2;
import n5.c_2;
import n5.d_2;

/**
 * Holds the child views of activity_username_verification_code. bind() returns one only when all
 * ten views below the root are found.
 */
public final class UsernameVerificationCodeBinding implements c_2 {
  @m0_2
  public final ConstraintLayout rootView;

  @m0_2
  public final AppCompatButton btnSendVerificationCode;

  @m0_2
  public final TextInputEditText edtOtpUsername;

  @m0_2
  public final AppCompatImageView imgPortalLogoUsername;

  @m0_2
  public final LinearLayoutCompat linearActionbarUsernameOtp;

  @m0_2
  public final LinearLayoutCompat linearUsernameVerificationCode;

  @m0_2
  public final TextView txtForgotPassword;

  @m0_2
  public final TextInputLayout txtInputOtpUsername;

  @m0_2
  public final TextView txtOtpGoToAccount;

  @m0_2
  public final TextView txtOtpPortal;

  @m0_2
  public final TextView txtOtpScanQr;

  public UsernameVerificationCodeBinding(@m0_2 ConstraintLayout rootView,
      @m0_2 AppCompatButton btnSendVerificationCode, @m0_2 TextInputEditText edtOtpUsername,
      @m0_2 AppCompatImageView imgPortalLogoUsername,
      @m0_2 LinearLayoutCompat linearActionbarUsernameOtp,
      @m0_2 LinearLayoutCompat linearUsernameVerificationCode,
      @m0_2 TextView txtForgotPassword, @m0_2 TextInputLayout txtInputOtpUsername,
      @m0_2 TextView txtOtpGoToAccount, @m0_2 TextView txtOtpPortal,
      @m0_2 TextView txtOtpScanQr) {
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
  @m0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static UsernameVerificationCodeBinding inflate(@m0_2 LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @m0_2
  public static UsernameVerificationCodeBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // false makes inflate() return the layout root, which bind() expects. Attachment happens only
    // in the branch below, where a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_username_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static UsernameVerificationCodeBinding bind(@m0_2 View rootView) {
    // id keeps the last id tried, so the exception names the first view in this order that came
    // back null.
    int id;
    missingId: {
      id = R.id.btn_send_verification_code;
      AppCompatButton btnSendVerificationCode = d_2.a(rootView, id);
      if (btnSendVerificationCode == null) {
        break missingId;
      }

      id = R.id.edt_otp_username;
      TextInputEditText edtOtpUsername = d_2.a(rootView, id);
      if (edtOtpUsername == null) {
        break missingId;
      }

      id = R.id.img_portal_logo_username;
      AppCompatImageView imgPortalLogoUsername = d_2.a(rootView, id);
      if (imgPortalLogoUsername == null) {
        break missingId;
      }

      id = R.id.linear_actionbar_username_otp;
      LinearLayoutCompat linearActionbarUsernameOtp = d_2.a(rootView, id);
      if (linearActionbarUsernameOtp == null) {
        break missingId;
      }

      id = R.id.linear_username_verification_code;
      LinearLayoutCompat linearUsernameVerificationCode = d_2.a(rootView, id);
      if (linearUsernameVerificationCode == null) {
        break missingId;
      }

      // activity_username_password uses the same id name and reads it as AppCompatTextView. Here
      // it is read as TextView, so renaming the id affects both bindings.
      id = R.id.txt_forgot_password;
      TextView txtForgotPassword = d_2.a(rootView, id);
      if (txtForgotPassword == null) {
        break missingId;
      }

      id = R.id.txt_input_otp_username;
      TextInputLayout txtInputOtpUsername = d_2.a(rootView, id);
      if (txtInputOtpUsername == null) {
        break missingId;
      }

      id = R.id.txt_otp_go_to_account;
      TextView txtOtpGoToAccount = d_2.a(rootView, id);
      if (txtOtpGoToAccount == null) {
        break missingId;
      }

      id = R.id.txt_otp_portal;
      TextView txtOtpPortal = d_2.a(rootView, id);
      if (txtOtpPortal == null) {
        break missingId;
      }

      id = R.id.txt_otp_scan_qr;
      TextView txtOtpScanQr = d_2.a(rootView, id);
      if (txtOtpScanQr == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass. A root other than ConstraintLayout throws
      // ClassCastException.
      return new UsernameVerificationCodeBinding((ConstraintLayout) rootView,
          btnSendVerificationCode, edtOtpUsername, imgPortalLogoUsername, linearActionbarUsernameOtp,
          linearUsernameVerificationCode, txtForgotPassword, txtInputOtpUsername, txtOtpGoToAccount,
          txtOtpPortal, txtOtpScanQr);
    }
    // Reached only through a break. A missing view is always reported as NullPointerException,
    // never as a null binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
