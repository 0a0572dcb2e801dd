/*
 * Binds layout activity_qr_code_scanner, whose RelativeLayout root holds a GraphicOverlay, a
 * CameraSourcePreview, an image and a text view. The inflate overloads inflate the layout and pass
 * its root to bind. bind looks up four child ids in order and throws a NullPointerException naming
 * the first one missing. It also exposes the root a second time through the layout field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenix.fablearning.R;
import com.quabenix.fablearning.scannerui.CameraSourcePreview;
import com.quabenix.fablearning.scannerui.GraphicOverlay;

public final class ActivityQrCodeScannerBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts it to RelativeLayout, both for this field and for layout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final GraphicOverlay camQrCodeOverlay;

  @NonNull
  public final CameraSourcePreview camQrCodePreview;

  @NonNull
  public final AppCompatImageView imgQrWindow;

  /**
   * The same object as rootView: bind stores the cast root in both, so this is not a separate
   * child view.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView txtGoToBackPage;

  public ActivityQrCodeScannerBinding(@NonNull RelativeLayout rootView,
      @NonNull GraphicOverlay camQrCodeOverlay, @NonNull CameraSourcePreview camQrCodePreview,
      @NonNull AppCompatImageView imgQrWindow, @NonNull RelativeLayout layout,
      @NonNull TextView txtGoToBackPage) {
    this.rootView = rootView;
    this.camQrCodeOverlay = camQrCodeOverlay;
    this.camQrCodePreview = camQrCodePreview;
    this.imgQrWindow = imgQrWindow;
    this.layout = layout;
    this.txtGoToBackPage = txtGoToBackPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's root, which bind requires.
    // Attaching, when asked for, follows as a separate step.
    View root = inflater.inflate(R.layout.activity_qr_code_scanner, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are resolved in field order, and the first view not found decides which id the exception
   * reports.
   */
  @NonNull
  public static ActivityQrCodeScannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Worked case: if cam_Qr_Code_Preview and txt_go_to_back_page are both absent, the loop
      // stops at cam_Qr_Code_Preview. That id alone appears in the message.
      id = R.id.cam_Qr_Code_Overlay;
      GraphicOverlay camQrCodeOverlay = ViewBindings.findChildViewById(rootView, id);
      if (camQrCodeOverlay == null) {
        break missingId;
      }

      id = R.id.cam_Qr_Code_Preview;
      CameraSourcePreview camQrCodePreview = ViewBindings.findChildViewById(rootView, id);
      if (camQrCodePreview == null) {
        break missingId;
      }

      id = R.id.img_qr_window;
      AppCompatImageView imgQrWindow = ViewBindings.findChildViewById(rootView, id);
      if (imgQrWindow == null) {
        break missingId;
      }

      // No lookup happens here: the root itself fills this field. id is left as it was, and the
      // only way this step can fail is the cast.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.txt_go_to_back_page;
      TextView txtGoToBackPage = ViewBindings.findChildViewById(rootView, id);
      if (txtGoToBackPage == null) {
        break missingId;
      }

      return new ActivityQrCodeScannerBinding((RelativeLayout) rootView, camQrCodeOverlay,
          camQrCodePreview, imgQrWindow, layout, txtGoToBackPage);
    }
    // Resolves the numeric id from the failed step into a readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
