/*
 * Binds the verification code entry layout, exposing a ConstraintLayout root and ten required
 * children: a verify button, a code input, a logo, two LinearLayoutCompat containers and five text
 * views. inflate inflates the layout, attaches it only on request, and passes the root to bind.
 * bind walks the IDs in field order and throws a NullPointerException that names the first ID with
 * no matching view under the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quabenix.fablearning.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VerificationCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnVerifyOtp;

  /**
   * An AppCompatEditText rather than a TextInputEditText, and this binding looks up no
   * TextInputLayout for it.
   */
  @NonNull
  public final AppCompatEditText edtOtpInput;

  @NonNull
  public final AppCompatImageView imgPortalLogoOtp;

  @NonNull
  public final LinearLayoutCompat linearActionbarVerificationCode;

  @NonNull
  public final LinearLayoutCompat linearUsernameVerificationCode;

  @NonNull
  public final TextView txtOtpRemainingTime;

  @NonNull
  public final TextView txtOtpSentInfo;

  @NonNull
  public final TextView txtPortalName;

  @NonNull
  public final TextView txtResendOtp;

  /**
   * Declared as AppCompatTextView while the other text fields are plain TextView. A view of
   * another class under this ID makes bind fail with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView txtResendOtpIcon;

  /**
   * Keeps the references exactly as passed. Nothing checks them, so callers who skip bind must
   * pass the views themselves.
   */
  public VerificationCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnVerifyOtp, @NonNull AppCompatEditText edtOtpInput,
      @NonNull AppCompatImageView imgPortalLogoOtp,
      @NonNull LinearLayoutCompat linearActionbarVerificationCode,
      @NonNull LinearLayoutCompat linearUsernameVerificationCode,
      @NonNull TextView txtOtpRemainingTime, @NonNull TextView txtOtpSentInfo,
      @NonNull TextView txtPortalName, @NonNull TextView txtResendOtp,
      @NonNull AppCompatTextView txtResendOtpIcon) {
    this.rootView = rootView;
    this.btnVerifyOtp = btnVerifyOtp;
    this.edtOtpInput = edtOtpInput;
    this.imgPortalLogoOtp = imgPortalLogoOtp;
    this.linearActionbarVerificationCode = linearActionbarVerificationCode;
    this.linearUsernameVerificationCode = linearUsernameVerificationCode;
    this.txtOtpRemainingTime = txtOtpRemainingTime;
    this.txtOtpSentInfo = txtOtpSentInfo;
    this.txtPortalName = txtPortalName;
    this.txtResendOtp = txtResendOtp;
    this.txtResendOtpIcon = txtResendOtpIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, leaving it to the caller to place the returned root in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout parameters. addView below attaches the view, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerificationCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so the break target always sees the failing ID. For
    // example, if the first nine views are present and txt_resend_otp_icon is absent, id ends as
    // that ID and the message carries its resource name.
    missingId: {
      id = R.id.btn_verify_otp;
      AppCompatButton btnVerifyOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyOtp == null) {
        break missingId;
      }

      id = R.id.edt_otp_input;
      AppCompatEditText edtOtpInput = ViewBindings.findChildViewById(rootView, id);
      if (edtOtpInput == null) {
        break missingId;
      }

      id = R.id.img_portal_logo_otp;
      AppCompatImageView imgPortalLogoOtp = ViewBindings.findChildViewById(rootView, id);
      if (imgPortalLogoOtp == null) {
        break missingId;
      }

      id = R.id.linear_actionbar_verification_code;
      LinearLayoutCompat linearActionbarVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (linearActionbarVerificationCode == null) {
        break missingId;
      }

      id = R.id.linear_username_verification_code;
      LinearLayoutCompat linearUsernameVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (linearUsernameVerificationCode == null) {
        break missingId;
      }

      id = R.id.txt_otp_remaining_time;
      TextView txtOtpRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (txtOtpRemainingTime == null) {
        break missingId;
      }

      id = R.id.txt_otp_sent_info;
      TextView txtOtpSentInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtOtpSentInfo == null) {
        break missingId;
      }

      id = R.id.txt_portal_name;
      TextView txtPortalName = ViewBindings.findChildViewById(rootView, id);
      if (txtPortalName == null) {
        break missingId;
      }

      id = R.id.txt_resend_otp;
      TextView txtResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (txtResendOtp == null) {
        break missingId;
      }

      id = R.id.txt_resend_otp_icon;
      AppCompatTextView txtResendOtpIcon = ViewBindings.findChildViewById(rootView, id);
      if (txtResendOtpIcon == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all ten lookups succeed, so a root of
      // another type fails here with ClassCastException.
      return new VerificationCodeBinding((ConstraintLayout) rootView, btnVerifyOtp, edtOtpInput,
          imgPortalLogoOtp, linearActionbarVerificationCode, linearUsernameVerificationCode,
          txtOtpRemainingTime, txtOtpSentInfo, txtPortalName, txtResendOtp, txtResendOtpIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName resolves the ID through the root's Resources. The message is built by
    // appending that name to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
