/*
 * Binds the username-and-password login layout, whose ConstraintLayout root holds thirteen
 * required child views: inputs with their TextInputLayout wrappers, a button, a logo, containers
 * and text views. inflate turns the layout into views and hands the root to bind. bind looks up
 * each child under the root in field order and stops at the first absent one with a
 * NullPointerException that names it. The resulting object holds only final references, so callers
 * read views from its fields and get the root from getRoot.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UsernamePasswordLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnLoginWithUsernamePassword;

  /**
   * The edit texts and the TextInputLayout fields below are separate lookups, each found by its
   * own ID, so each input is exposed as two distinct views.
   */
  @NonNull
  public final TextInputEditText edtLoginPassword;

  @NonNull
  public final TextInputEditText edtLoginUsername;

  @NonNull
  public final AppCompatImageView imgPortalLogo;

  @NonNull
  public final LinearLayoutCompat linearActionbarUsernamePassword;

  @NonNull
  public final LinearLayoutCompat linearOrgUrl;

  @NonNull
  public final AppCompatTextView txtForgotPassword;

  @NonNull
  public final AppCompatTextView txtGoToOtp;

  @NonNull
  public final AppCompatTextView txtGoToScanQr;

  @NonNull
  public final TextInputLayout txtInputLoginPassword;

  @NonNull
  public final TextInputLayout txtInputLoginUsername;

  @NonNull
  public final AppCompatTextView txtNonssoLogin;

  @NonNull
  public final AppCompatTextView txtSsoLogin;

  public UsernamePasswordLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnLoginWithUsernamePassword,
      @NonNull TextInputEditText edtLoginPassword, @NonNull TextInputEditText edtLoginUsername,
      @NonNull AppCompatImageView imgPortalLogo,
      @NonNull LinearLayoutCompat linearActionbarUsernamePassword,
      @NonNull LinearLayoutCompat linearOrgUrl, @NonNull AppCompatTextView txtForgotPassword,
      @NonNull AppCompatTextView txtGoToOtp, @NonNull AppCompatTextView txtGoToScanQr,
      @NonNull TextInputLayout txtInputLoginPassword,
      @NonNull TextInputLayout txtInputLoginUsername, @NonNull AppCompatTextView txtNonssoLogin,
      @NonNull AppCompatTextView txtSsoLogin) {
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
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on every call, narrowed to ConstraintLayout from the View
    // type that ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static UsernamePasswordLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout parameters from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsernamePasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters, with attach false. The explicit addView then
    // attaches the view, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_username_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsernamePasswordLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so breaking out leaves id set to the absent view. For
    // example, if the button and both edit texts exist but img_portal_logo does not,
    // getResourceName turns that ID into its full resource name for the message, and the later
    // lookups never run.
    missingId: {
      id = R.id.btn_login_with_username_password;
      // findChildViewById is generic, so its result is cast to the declared type. A view that has
      // this ID but a different class fails with ClassCastException rather than the missing-view
      // error.
      AppCompatButton btnLoginWithUsernamePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginWithUsernamePassword == null) {
        break missingId;
      }

      id = R.id.edt_login_password;
      TextInputEditText edtLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtLoginPassword == null) {
        break missingId;
      }

      id = R.id.edt_login_username;
      TextInputEditText edtLoginUsername = ViewBindings.findChildViewById(rootView, id);
      if (edtLoginUsername == null) {
        break missingId;
      }

      id = R.id.img_portal_logo;
      AppCompatImageView imgPortalLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgPortalLogo == null) {
        break missingId;
      }

      id = R.id.linear_actionbar_username_password;
      LinearLayoutCompat linearActionbarUsernamePassword = ViewBindings.findChildViewById(rootView, id);
      if (linearActionbarUsernamePassword == null) {
        break missingId;
      }

      id = R.id.linear_org_url;
      LinearLayoutCompat linearOrgUrl = ViewBindings.findChildViewById(rootView, id);
      if (linearOrgUrl == null) {
        break missingId;
      }

      // The verification-code binding also looks up txt_forgot_password. Because the search starts
      // at the given root, this binding only finds the view inside its own tree.
      id = R.id.txt_forgot_password;
      AppCompatTextView txtForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtForgotPassword == null) {
        break missingId;
      }

      id = R.id.txt_go_to_otp;
      AppCompatTextView txtGoToOtp = ViewBindings.findChildViewById(rootView, id);
      if (txtGoToOtp == null) {
        break missingId;
      }

      id = R.id.txt_go_to_scan_qr;
      AppCompatTextView txtGoToScanQr = ViewBindings.findChildViewById(rootView, id);
      if (txtGoToScanQr == null) {
        break missingId;
      }

      id = R.id.txt_input_login_password;
      TextInputLayout txtInputLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtInputLoginPassword == null) {
        break missingId;
      }

      id = R.id.txt_input_login_username;
      TextInputLayout txtInputLoginUsername = ViewBindings.findChildViewById(rootView, id);
      if (txtInputLoginUsername == null) {
        break missingId;
      }

      id = R.id.txt_nonsso_login;
      AppCompatTextView txtNonssoLogin = ViewBindings.findChildViewById(rootView, id);
      if (txtNonssoLogin == null) {
        break missingId;
      }

      id = R.id.txt_sso_login;
      AppCompatTextView txtSsoLogin = ViewBindings.findChildViewById(rootView, id);
      if (txtSsoLogin == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a ConstraintLayout, and it runs only after
      // all thirteen lookups succeed.
      return new UsernamePasswordLoginBinding((ConstraintLayout) rootView,
          btnLoginWithUsernamePassword, edtLoginPassword, edtLoginUsername, imgPortalLogo,
          linearActionbarUsernamePassword, linearOrgUrl, txtForgotPassword, txtGoToOtp,
          txtGoToScanQr, txtInputLoginPassword, txtInputLoginUsername, txtNonssoLogin, txtSsoLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
