/*
 * Inflates R.layout.activity_recover_password_otp_input, or wraps an existing view of it. It
 * exposes the root ConstraintLayout plus nine children found by id, typed as a mix of AppCompat
 * widgets, LinearLayoutCompat containers and plain TextViews. Both inflate overloads end in bind,
 * which resolves the nine ids in a fixed order. bind either returns a binding with every reference
 * set or throws NullPointerException naming the first id it could not find. Fields are final, so a
 * binding stays tied to the view tree it was built from.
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

public final class RecoverPasswordOtpInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnRecoverPasswordVerifyOtp;

  @NonNull
  public final AppCompatEditText edtRecoverPasswordOtpInput;

  @NonNull
  public final AppCompatImageView imgPortalLogoRecoverOtpInput;

  @NonNull
  public final LinearLayoutCompat linearActionbarRecoverPasswordOtpInput;

  @NonNull
  public final LinearLayoutCompat linearUsernameVerificationCode;

  @NonNull
  public final TextView txtRecoverPasswordOtpTimer;

  @NonNull
  public final TextView txtRecoverPasswordResendOtp;

  @NonNull
  public final AppCompatTextView txtRecoverPasswordResendOtpIcon;

  @NonNull
  public final TextView txtRecoverPasswordSentInfo;

  /**
   * Assigns each reference as passed, with no null checks; bind is the path that guarantees every
   * field is present.
   */
  public RecoverPasswordOtpInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnRecoverPasswordVerifyOtp,
      @NonNull AppCompatEditText edtRecoverPasswordOtpInput,
      @NonNull AppCompatImageView imgPortalLogoRecoverOtpInput,
      @NonNull LinearLayoutCompat linearActionbarRecoverPasswordOtpInput,
      @NonNull LinearLayoutCompat linearUsernameVerificationCode,
      @NonNull TextView txtRecoverPasswordOtpTimer, @NonNull TextView txtRecoverPasswordResendOtp,
      @NonNull AppCompatTextView txtRecoverPasswordResendOtpIcon,
      @NonNull TextView txtRecoverPasswordSentInfo) {
    this.rootView = rootView;
    this.btnRecoverPasswordVerifyOtp = btnRecoverPasswordVerifyOtp;
    this.edtRecoverPasswordOtpInput = edtRecoverPasswordOtpInput;
    this.imgPortalLogoRecoverOtpInput = imgPortalLogoRecoverOtpInput;
    this.linearActionbarRecoverPasswordOtpInput = linearActionbarRecoverPasswordOtpInput;
    this.linearUsernameVerificationCode = linearUsernameVerificationCode;
    this.txtRecoverPasswordOtpTimer = txtRecoverPasswordOtpTimer;
    this.txtRecoverPasswordResendOtp = txtRecoverPasswordResendOtp;
    this.txtRecoverPasswordResendOtpIcon = txtRecoverPasswordResendOtpIcon;
    this.txtRecoverPasswordSentInfo = txtRecoverPasswordSentInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecoverPasswordOtpInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecoverPasswordOtpInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the parent only supplies layout params. attachToParent true adds the
    // view below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_recover_password_otp_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run on the new view at once, so a layout lacking any of the nine ids fails right
    // after inflation.
    return bind(root);
  }

  @NonNull
  public static RecoverPasswordOtpInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out of this block with id left on the failed resource. The String
    // named missingId below is a separate local, as labels and variables do not clash.
    missingId: {
      id = R.id.btn_recover_password_verify_otp;
      // findChildViewById is generic, so the cast to AppCompatButton happens on this assignment. A
      // view with this id of another class throws ClassCastException, not the missing-view
      // exception.
      AppCompatButton btnRecoverPasswordVerifyOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnRecoverPasswordVerifyOtp == null) {
        break missingId;
      }

      id = R.id.edt_recover_password_otp_input;
      AppCompatEditText edtRecoverPasswordOtpInput = ViewBindings.findChildViewById(rootView, id);
      if (edtRecoverPasswordOtpInput == null) {
        break missingId;
      }

      id = R.id.img_portal_logo_recover_otp_input;
      AppCompatImageView imgPortalLogoRecoverOtpInput = ViewBindings.findChildViewById(rootView, id);
      if (imgPortalLogoRecoverOtpInput == null) {
        break missingId;
      }

      id = R.id.linear_actionbar_recover_password_otp_input;
      LinearLayoutCompat linearActionbarRecoverPasswordOtpInput = ViewBindings.findChildViewById(rootView, id);
      if (linearActionbarRecoverPasswordOtpInput == null) {
        break missingId;
      }

      id = R.id.linear_username_verification_code;
      LinearLayoutCompat linearUsernameVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (linearUsernameVerificationCode == null) {
        break missingId;
      }

      // Declared as plain TextView, so this lookup accepts any TextView subclass, while the resend
      // icon below must be an AppCompatTextView.
      id = R.id.txt_recover_password_otp_timer;
      TextView txtRecoverPasswordOtpTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtRecoverPasswordOtpTimer == null) {
        break missingId;
      }

      id = R.id.txt_recover_password_resend_otp;
      TextView txtRecoverPasswordResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (txtRecoverPasswordResendOtp == null) {
        break missingId;
      }

      id = R.id.txt_recover_password_resend_otp_icon;
      AppCompatTextView txtRecoverPasswordResendOtpIcon = ViewBindings.findChildViewById(rootView, id);
      if (txtRecoverPasswordResendOtpIcon == null) {
        break missingId;
      }

      // Example: with only txt_recover_password_sent_info absent, the eight earlier lookups
      // succeed and the exception names this id.
      id = R.id.txt_recover_password_sent_info;
      TextView txtRecoverPasswordSentInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtRecoverPasswordSentInfo == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new RecoverPasswordOtpInputBinding((ConstraintLayout) rootView,
          btnRecoverPasswordVerifyOtp, edtRecoverPasswordOtpInput, imgPortalLogoRecoverOtpInput,
          linearActionbarRecoverPasswordOtpInput, linearUsernameVerificationCode,
          txtRecoverPasswordOtpTimer, txtRecoverPasswordResendOtp, txtRecoverPasswordResendOtpIcon,
          txtRecoverPasswordSentInfo);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
