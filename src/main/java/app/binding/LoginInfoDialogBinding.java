/*
 * Exposes the two info panels and the close text view of the custom_login_info_dialogue layout as
 * typed fields. inflate builds the layout and defers to bind. bind finds each child by ID and
 * throws, naming the first one it cannot find; otherwise it wraps them together with the
 * LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenix.fablearning.R;

public final class LoginInfoDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearOrgurlCodeInfo;

  @NonNull
  public final LinearLayout linearQrCodeInfo;

  @NonNull
  public final TextView txtCloseDialogue;

  /**
   * No validation happens here; code that builds an instance directly, rather than through bind,
   * must supply real views itself.
   */
  public LoginInfoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearOrgurlCodeInfo, @NonNull LinearLayout linearQrCodeInfo,
      @NonNull TextView txtCloseDialogue) {
    this.rootView = rootView;
    this.linearOrgurlCodeInfo = linearOrgurlCodeInfo;
    this.linearQrCodeInfo = linearQrCodeInfo;
    this.txtCloseDialogue = txtCloseDialogue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the dialog layout's own root, which bind casts
    // to LinearLayout; attaching to the parent, when requested, is a separate addView.
    View root = inflater.inflate(R.layout.custom_login_info_dialogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginInfoDialogBinding bind(@NonNull View rootView) {
    int id;
    // With linear_qr_code_info missing, linear_orgurl_code_info resolves and the second lookup
    // returns null. The break then leaves id set to linear_qr_code_info for the message below.
    missingId: {
      id = R.id.linear_orgurl_code_info;
      LinearLayout linearOrgurlCodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearOrgurlCodeInfo == null) {
        break missingId;
      }

      id = R.id.linear_qr_code_info;
      LinearLayout linearQrCodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearQrCodeInfo == null) {
        break missingId;
      }

      id = R.id.txt_close_dialogue;
      TextView txtCloseDialogue = ViewBindings.findChildViewById(rootView, id);
      if (txtCloseDialogue == null) {
        break missingId;
      }

      return new LoginInfoDialogBinding((LinearLayout) rootView, linearOrgurlCodeInfo,
          linearQrCodeInfo, txtCloseDialogue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
