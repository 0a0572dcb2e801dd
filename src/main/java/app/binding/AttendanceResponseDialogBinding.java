/*
 * Binds the three text views of the custom_attandance_response_dialog layout to typed final
 * fields, so callers reach them without their own lookups. A caller gets an instance from one of
 * the inflate methods, which inflate the layout and hand its root to bind, or calls bind on a root
 * it already has. bind checks every required child and either builds the object or throws. The
 * root must be a LinearLayout because bind casts it.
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

public final class AttendanceResponseDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView txtAttendanceAlertMessage;

  @NonNull
  public final TextView txtAttendanceContinue;

  @NonNull
  public final TextView txtAttendanceViewCurriculum;

  /**
   * Stores the views as given without checking them; bind is the path that guarantees each one was
   * found.
   */
  public AttendanceResponseDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtAttendanceAlertMessage, @NonNull TextView txtAttendanceContinue,
      @NonNull TextView txtAttendanceViewCurriculum) {
    this.rootView = rootView;
    this.txtAttendanceAlertMessage = txtAttendanceAlertMessage;
    this.txtAttendanceContinue = txtAttendanceContinue;
    this.txtAttendanceViewCurriculum = txtAttendanceViewCurriculum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendanceResponseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with the parent but with attachToParent false, so the parent can supply
   * layout params; the view is then added by hand only if asked. Passing true with a null parent
   * fails at addView with a NullPointerException.
   */
  @NonNull
  public static AttendanceResponseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_attandance_response_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceResponseDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's ID, so the
    // exception below names the first missing view.
    missingId: {
      id = R.id.txt_attendance_alert_Message;
      TextView txtAttendanceAlertMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtAttendanceAlertMessage == null) {
        break missingId;
      }

      id = R.id.txt_attendance_continue;
      TextView txtAttendanceContinue = ViewBindings.findChildViewById(rootView, id);
      if (txtAttendanceContinue == null) {
        break missingId;
      }

      id = R.id.txt_attendance_view_curriculum;
      TextView txtAttendanceViewCurriculum = ViewBindings.findChildViewById(rootView, id);
      if (txtAttendanceViewCurriculum == null) {
        break missingId;
      }

      return new AttendanceResponseDialogBinding((LinearLayout) rootView,
          txtAttendanceAlertMessage, txtAttendanceContinue, txtAttendanceViewCurriculum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
