/*
 * Binds layout activity_new_password to six typed view fields plus its ConstraintLayout root.
 * Either inflate overload inflates the layout and hands the root to bind. bind resolves each child
 * id in turn and builds the binding only when all six are found; otherwise it throws a
 * NullPointerException naming the first missing id. A binding can also be made directly on an
 * existing tree through bind.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenix.fablearning.R;

public final class ActivityNewPasswordBinding implements ViewBinding {
  /**
   * Root of the tree, which bind casts to ConstraintLayout; a different root type throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * None of the six view fields can be null after bind, since the constructor runs only after
   * every lookup has succeeded.
   */
  @NonNull
  public final AppCompatButton btnSaveNSignin;

  @NonNull
  public final AppCompatEditText edtNewPasswordInput;

  @NonNull
  public final AppCompatImageView imgPortalLogoNewPassword;

  @NonNull
  public final LinearLayoutCompat linearActionbarNewPassword;

  @NonNull
  public final LinearLayoutCompat linearUsernameVerificationCode;

  @NonNull
  public final TextView txtNewPasswordUsername;

  /**
   * Copies the references without validating them. Callers other than bind must pass non-null
   * views, because the annotations do not enforce this at run time.
   */
  public ActivityNewPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSaveNSignin, @NonNull AppCompatEditText edtNewPasswordInput,
      @NonNull AppCompatImageView imgPortalLogoNewPassword,
      @NonNull LinearLayoutCompat linearActionbarNewPassword,
      @NonNull LinearLayoutCompat linearUsernameVerificationCode,
      @NonNull TextView txtNewPasswordUsername) {
    this.rootView = rootView;
    this.btnSaveNSignin = btnSaveNSignin;
    this.edtNewPasswordInput = edtNewPasswordInput;
    this.imgPortalLogoNewPassword = imgPortalLogoNewPassword;
    this.linearActionbarNewPassword = linearActionbarNewPassword;
    this.linearUsernameVerificationCode = linearUsernameVerificationCode;
    this.txtNewPasswordUsername = txtNewPasswordUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the return value is the layout root that bind expects,
    // not the parent.
    View root = inflater.inflate(R.layout.activity_new_password, parent, false);
    // A true flag needs a real parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree holding these ids. Lookups follow field order and stop at the first absent
   * view.
   */
  @NonNull
  public static ActivityNewPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Worked case: if edt_new_password_input and txt_new_password_username are both missing, the
      // break after the second lookup fires first. The exception therefore names
      // edt_new_password_input.
      id = R.id.btn_save_n_signin;
      AppCompatButton btnSaveNSignin = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveNSignin == null) {
        break missingId;
      }

      id = R.id.edt_new_password_input;
      AppCompatEditText edtNewPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (edtNewPasswordInput == null) {
        break missingId;
      }

      id = R.id.img_portal_logo_new_password;
      AppCompatImageView imgPortalLogoNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (imgPortalLogoNewPassword == null) {
        break missingId;
      }

      id = R.id.linear_actionbar_new_password;
      LinearLayoutCompat linearActionbarNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (linearActionbarNewPassword == null) {
        break missingId;
      }

      id = R.id.linear_username_verification_code;
      LinearLayoutCompat linearUsernameVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (linearUsernameVerificationCode == null) {
        break missingId;
      }

      id = R.id.txt_new_password_username;
      TextView txtNewPasswordUsername = ViewBindings.findChildViewById(rootView, id);
      if (txtNewPasswordUsername == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast to ConstraintLayout happens here,
      // after the lookups.
      return new ActivityNewPasswordBinding((ConstraintLayout) rootView, btnSaveNSignin,
          edtNewPasswordInput, imgPortalLogoNewPassword, linearActionbarNewPassword,
          linearUsernameVerificationCode, txtNewPasswordUsername);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
