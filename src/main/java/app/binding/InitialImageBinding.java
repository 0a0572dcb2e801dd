/*
 * Binds layout inital_image: a FrameLayout root holding three ImageViews. The inflate overloads
 * inflate the layout and pass its root to bind. bind first stores the root as rootAlias, then
 * looks up the three image ids in order, throwing a NullPointerException named after the first
 * missing one. The root appears in both rootView and rootAlias.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenix.fablearning.R;

public final class InitialImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The same object as rootView, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final FrameLayout rootAlias;

  @NonNull
  public final ImageView isVideo;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final ImageView selection;

  public InitialImageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootAlias,
      @NonNull ImageView isVideo, @NonNull ImageView preview, @NonNull ImageView selection) {
    this.rootView = rootView;
    this.rootAlias = rootAlias;
    this.isVideo = isVideo;
    this.preview = preview;
    this.selection = selection;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InitialImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitialImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false yields the layout's own root for bind. A true attachToParent flag
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.inital_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitialImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException before id is first assigned. Every break still follows an assignment to
      // id.
      FrameLayout rootAlias = (FrameLayout) rootView;

      // Worked case: if isVideo and selection are both absent, the block is left here. The message
      // names isVideo alone.
      id = R.id.isVideo;
      ImageView isVideo = ViewBindings.findChildViewById(rootView, id);
      if (isVideo == null) {
        break missingId;
      }

      id = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.selection;
      ImageView selection = ViewBindings.findChildViewById(rootView, id);
      if (selection == null) {
        break missingId;
      }

      // Both root arguments receive rootAlias, the already cast FrameLayout, so no second cast is
      // needed.
      return new InitialImageBinding(rootAlias, rootAlias, isVideo, preview,
          selection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
