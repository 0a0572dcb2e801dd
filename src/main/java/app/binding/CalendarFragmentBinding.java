/*
 * Gives typed access to the retry button, the no-connection panel and the web view of the
 * fragment_calendar layout. The inflate overloads build the view tree and pass its root to bind.
 * bind looks up each child by ID in a fixed order and returns a binding only when all three are
 * present. The root itself must be a RelativeLayout, because bind casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenix.fablearning.R;

public final class CalendarFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnTryAgainToLoad;

  @NonNull
  public final RelativeLayout relativeNoInternetConnection;

  @NonNull
  public final WebView webviewCalendar;

  public CalendarFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnTryAgainToLoad,
      @NonNull RelativeLayout relativeNoInternetConnection, @NonNull WebView webviewCalendar) {
    this.rootView = rootView;
    this.btnTryAgainToLoad = btnTryAgainToLoad;
    this.relativeNoInternetConnection = relativeNoInternetConnection;
    this.webviewCalendar = webviewCalendar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The single-argument form inflates with no parent and no attachment, so the root gets no layout
   * params from a container.
   */
  @NonNull
  public static CalendarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; attaching happens in the next step, so bind
    // always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarFragmentBinding bind(@NonNull View rootView) {
    int id;
    // If the button is missing, the search stops there and the error reports
    // btn_try_again_to_load, even if later views are missing too.
    missingId: {
      id = R.id.btn_try_again_to_load;
      AppCompatButton btnTryAgainToLoad = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgainToLoad == null) {
        break missingId;
      }

      id = R.id.relative_no_internet_connection;
      RelativeLayout relativeNoInternetConnection = ViewBindings.findChildViewById(rootView, id);
      if (relativeNoInternetConnection == null) {
        break missingId;
      }

      id = R.id.webview_calendar;
      WebView webviewCalendar = ViewBindings.findChildViewById(rootView, id);
      if (webviewCalendar == null) {
        break missingId;
      }

      return new CalendarFragmentBinding((RelativeLayout) rootView, btnTryAgainToLoad,
          relativeNoInternetConnection, webviewCalendar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
