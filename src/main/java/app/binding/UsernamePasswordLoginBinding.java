package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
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
 * Holds the child views of activity_username_password. bind() returns one only when all thirteen
 * views below the root are found.
 */
public final class UsernamePasswordLoginBinding implements c_2 {
  @m0_2
  public final ConstraintLayout rootView;

  @m0_2
  public final AppCompatButton btnLoginWithUsernamePassword;

  @m0_2
  public final TextInputEditText edtLoginPassword;

  @m0_2
  public final TextInputEditText edtLoginUsername;

  @m0_2
  public final AppCompatImageView imgPortalLogo;

  @m0_2
  public final LinearLayoutCompat linearActionbarUsernamePassword;

  @m0_2
  public final LinearLayoutCompat linearOrgUrl;

  @m0_2
  public final AppCompatTextView txtForgotPassword;

  @m0_2
  public final AppCompatTextView txtGoToOtp;

  @m0_2
  public final AppCompatTextView txtGoToScanQr;

  @m0_2
  public final TextInputLayout txtInputLoginPassword;

  @m0_2
  public final TextInputLayout txtInputLoginUsername;

  @m0_2
  public final AppCompatTextView txtNonssoLogin;

  @m0_2
  public final AppCompatTextView txtSsoLogin;

  public UsernamePasswordLoginBinding(@m0_2 ConstraintLayout rootView,
      @m0_2 AppCompatButton btnLoginWithUsernamePassword,
      @m0_2 TextInputEditText edtLoginPassword, @m0_2 TextInputEditText edtLoginUsername,
      @m0_2 AppCompatImageView imgPortalLogo,
      @m0_2 LinearLayoutCompat linearActionbarUsernamePassword,
      @m0_2 LinearLayoutCompat linearOrgUrl, @m0_2 AppCompatTextView txtForgotPassword,
      @m0_2 AppCompatTextView txtGoToOtp, @m0_2 AppCompatTextView txtGoToScanQr,
      @m0_2 TextInputLayout txtInputLoginPassword,
      @m0_2 TextInputLayout txtInputLoginUsername, @m0_2 AppCompatTextView txtNonssoLogin,
      @m0_2 AppCompatTextView txtSsoLogin) {
    this.rootView = rootView;
    this.btnLoginWithUsernamePassword = btnLoginWithUsernamePassword;
    this.edtLoginPassword = edtLoginPassword;
    this.edtLoginUsername = edtLoginUsername;
    this.imgPortalLogo = imgPortalLogo;
    this.linearActionbarUsernamePassword = linearActionbarUsernamePassword;
    this.linearOrgUrl = linearOrgUrl;
    this.txtForgotPassword = txtForgotPassword;
    this.txtGoToOtp = txtGoToOtp;
    this.txtGoToScanQr = txtGoToScanQr;
    this.txtInputLoginPassword = txtInputLoginPassword;
    this.txtInputLoginUsername = txtInputLoginUsername;
    this.txtNonssoLogin = txtNonssoLogin;
    this.txtSsoLogin = txtSsoLogin;
  }

  @Override
  @m0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static UsernamePasswordLoginBinding inflate(@m0_2 LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @m0_2
  public static UsernamePasswordLoginBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate() return the layout root rather than the parent, which bind()
    // needs. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_username_password, parent, false);
    if (attachToParent) {
      // parent is only touched here, so null is allowed only while attachToParent is false. With
      // true and a null parent this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static UsernamePasswordLoginBinding bind(@m0_2 View rootView) {
    // id always holds the id last tried. After a break, the message names the first view in the
    // order below that came back null, so reordering changes which id is reported.
    int id;
    missingId: {
      id = R.id.btn_login_with_username_password;
      AppCompatButton btnLoginWithUsernamePassword = d_2.a(rootView, id);
      if (btnLoginWithUsernamePassword == null) {
        break missingId;
      }

      id = R.id.edt_login_password;
      TextInputEditText edtLoginPassword = d_2.a(rootView, id);
      if (edtLoginPassword == null) {
        break missingId;
      }

      id = R.id.edt_login_username;
      TextInputEditText edtLoginUsername = d_2.a(rootView, id);
      if (edtLoginUsername == null) {
        break missingId;
      }

      id = R.id.img_portal_logo;
      AppCompatImageView imgPortalLogo = d_2.a(rootView, id);
      if (imgPortalLogo == null) {
        break missingId;
      }

      id = R.id.linear_actionbar_username_password;
      LinearLayoutCompat linearActionbarUsernamePassword = d_2.a(rootView, id);
      if (linearActionbarUsernamePassword == null) {
        break missingId;
      }

      id = R.id.linear_org_url;
      LinearLayoutCompat linearOrgUrl = d_2.a(rootView, id);
      if (linearOrgUrl == null) {
        break missingId;
      }

      id = R.id.txt_forgot_password;
      AppCompatTextView txtForgotPassword = d_2.a(rootView, id);
      if (txtForgotPassword == null) {
        break missingId;
      }

      id = R.id.txt_go_to_otp;
      AppCompatTextView txtGoToOtp = d_2.a(rootView, id);
      if (txtGoToOtp == null) {
        break missingId;
      }

      id = R.id.txt_go_to_scan_qr;
      AppCompatTextView txtGoToScanQr = d_2.a(rootView, id);
      if (txtGoToScanQr == null) {
        break missingId;
      }

      id = R.id.txt_input_login_password;
      TextInputLayout txtInputLoginPassword = d_2.a(rootView, id);
      if (txtInputLoginPassword == null) {
        break missingId;
      }

      id = R.id.txt_input_login_username;
      TextInputLayout txtInputLoginUsername = d_2.a(rootView, id);
      if (txtInputLoginUsername == null) {
        break missingId;
      }

      id = R.id.txt_nonsso_login;
      AppCompatTextView txtNonssoLogin = d_2.a(rootView, id);
      if (txtNonssoLogin == null) {
        break missingId;
      }

      id = R.id.txt_sso_login;
      AppCompatTextView txtSsoLogin = d_2.a(rootView, id);
      if (txtSsoLogin == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds. It throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new UsernamePasswordLoginBinding((ConstraintLayout) rootView,
          btnLoginWithUsernamePassword, edtLoginPassword, edtLoginUsername, imgPortalLogo,
          linearActionbarUsernamePassword, linearOrgUrl, txtForgotPassword, txtGoToOtp,
          txtGoToScanQr, txtInputLoginPassword, txtInputLoginUsername, txtNonssoLogin, txtSsoLogin);
    }
    // Reached only through a break. getResourceName throws Resources.NotFoundException instead if
    // the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is always reported as NullPointerException, never as a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
