/*
 * Holds typed references to the views of the fragment_scorm_player layout: an action bar, a course
 * name text, a back icon text and a WebView under a LinearLayout root. Both inflate overloads end
 * in bind. bind looks up the four children in a fixed order and either builds the object or throws
 * for the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenix.fablearning.R;

public final class ScormPlayerBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts it to LinearLayout, so another root type raises
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat actionbarLayout;

  @NonNull
  public final TextView courseNameText;

  @NonNull
  public final TextView scormPlayerBackIcon;

  @NonNull
  public final WebView webView;

  public ScormPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat actionbarLayout, @NonNull TextView courseNameText,
      @NonNull TextView scormPlayerBackIcon, @NonNull WebView webView) {
    this.rootView = rootView;
    this.actionbarLayout = actionbarLayout;
    this.courseNameText = courseNameText;
    this.scormPlayerBackIcon = scormPlayerBackIcon;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScormPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params apply and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScormPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here; attachToParent works through addView below, which throws
    // NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.fragment_scorm_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScormPlayerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves the block with the id of the missing view.
    missingId: {
      // If several views are absent, only the first in this order is reported; with all four
      // missing, the message names this action bar id.
      id = R.id.linear_actionbar_offline_course_player;
      LinearLayoutCompat actionbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionbarLayout == null) {
        break missingId;
      }

      id = R.id.txt_course_name_player;
      TextView courseNameText = ViewBindings.findChildViewById(rootView, id);
      if (courseNameText == null) {
        break missingId;
      }

      id = R.id.txt_scorm_player_back_icon;
      TextView scormPlayerBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (scormPlayerBackIcon == null) {
        break missingId;
      }

      id = R.id.webview_scorm_player;
      // The result is cast to WebView by inference; a view of another class with this id fails
      // with ClassCastException, not through the null check.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ScormPlayerBinding((LinearLayout) rootView, actionbarLayout, courseNameText,
          scormPlayerBackIcon, webView);
    }
    // id always holds one of the four ids above, because each break follows its own assignment.
    // getResourceName throws Resources.NotFoundException for unknown ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
