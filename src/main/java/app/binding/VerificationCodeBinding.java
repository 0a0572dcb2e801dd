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

import f.m0_2;
import f.o0_2;
import n5.c_2;
import n5.d_2;

/**
 * Holds the child views of activity_verification_code. bind() returns one only when all ten views
 * below the root are found.
 */
public final class VerificationCodeBinding implements c_2 {
  @m0_2
  public final ConstraintLayout rootView;

  @m0_2
  public final AppCompatButton btnVerifyOtp;

  @m0_2
  public final AppCompatEditText edtOtpInput;

  @m0_2
  public final AppCompatImageView imgPortalLogoOtp;

  @m0_2
  public final LinearLayoutCompat linearActionbarVerificationCode;

  @m0_2
  public final LinearLayoutCompat linearUsernameVerificationCode;

  @m0_2
  public final TextView txtOtpRemainingTime;

  @m0_2
  public final TextView txtOtpSentInfo;

  @m0_2
  public final TextView txtPortalName;

  @m0_2
  public final TextView txtResendOtp;

  @m0_2
  public final AppCompatTextView txtResendOtpIcon;

  public VerificationCodeBinding(@m0_2 ConstraintLayout rootView,
      @m0_2 AppCompatButton btnVerifyOtp, @m0_2 AppCompatEditText edtOtpInput,
      @m0_2 AppCompatImageView imgPortalLogoOtp,
      @m0_2 LinearLayoutCompat linearActionbarVerificationCode,
      @m0_2 LinearLayoutCompat linearUsernameVerificationCode,
      @m0_2 TextView txtOtpRemainingTime, @m0_2 TextView txtOtpSentInfo,
      @m0_2 TextView txtPortalName, @m0_2 TextView txtResendOtp,
      @m0_2 AppCompatTextView txtResendOtpIcon) {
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
  @m0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static VerificationCodeBinding inflate(@m0_2 LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @m0_2
  public static VerificationCodeBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // false makes inflate() return the layout root that bind() expects. With attachToParent true,
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static VerificationCodeBinding bind(@m0_2 View rootView) {
    // id keeps the last id tried, so the exception names the first view in this order that came
    // back null.
    int id;
    missingId: {
      id = R.id.btn_verify_otp;
      AppCompatButton btnVerifyOtp = d_2.a(rootView, id);
      if (btnVerifyOtp == null) {
        break missingId;
      }

      id = R.id.edt_otp_input;
      AppCompatEditText edtOtpInput = d_2.a(rootView, id);
      if (edtOtpInput == null) {
        break missingId;
      }

      id = R.id.img_portal_logo_otp;
      AppCompatImageView imgPortalLogoOtp = d_2.a(rootView, id);
      if (imgPortalLogoOtp == null) {
        break missingId;
      }

      id = R.id.linear_actionbar_verification_code;
      LinearLayoutCompat linearActionbarVerificationCode = d_2.a(rootView, id);
      if (linearActionbarVerificationCode == null) {
        break missingId;
      }

      // activity_username_verification_code also requires this id name, so renaming it affects
      // both bindings.
      id = R.id.linear_username_verification_code;
      LinearLayoutCompat linearUsernameVerificationCode = d_2.a(rootView, id);
      if (linearUsernameVerificationCode == null) {
        break missingId;
      }

      id = R.id.txt_otp_remaining_time;
      TextView txtOtpRemainingTime = d_2.a(rootView, id);
      if (txtOtpRemainingTime == null) {
        break missingId;
      }

      id = R.id.txt_otp_sent_info;
      TextView txtOtpSentInfo = d_2.a(rootView, id);
      if (txtOtpSentInfo == null) {
        break missingId;
      }

      id = R.id.txt_portal_name;
      TextView txtPortalName = d_2.a(rootView, id);
      if (txtPortalName == null) {
        break missingId;
      }

      id = R.id.txt_resend_otp;
      TextView txtResendOtp = d_2.a(rootView, id);
      if (txtResendOtp == null) {
        break missingId;
      }

      id = R.id.txt_resend_otp_icon;
      AppCompatTextView txtResendOtpIcon = d_2.a(rootView, id);
      if (txtResendOtpIcon == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass. A root other than ConstraintLayout throws
      // ClassCastException.
      return new VerificationCodeBinding((ConstraintLayout) rootView, btnVerifyOtp, edtOtpInput,
          imgPortalLogoOtp, linearActionbarVerificationCode, linearUsernameVerificationCode,
          txtOtpRemainingTime, txtOtpSentInfo, txtPortalName, txtResendOtp, txtResendOtpIcon);
    }
    // Reached only through a break. getResourceName throws Resources.NotFoundException instead if
    // the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
