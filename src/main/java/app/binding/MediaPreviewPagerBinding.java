/*
 * Wraps the media preview pager item layout so callers get its root RelativeLayout, an image view
 * and a video view as typed fields instead of looking them up by ID. Both inflate methods end in
 * bind, and bind can also take a view that is already inflated. bind resolves each child under the
 * root and throws a NullPointerException that names the first ID it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.quabenix.fablearning.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MediaPreviewPagerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgMediaPreview;

  @NonNull
  public final VideoView videoMediaPreview;

  public MediaPreviewPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgMediaPreview, @NonNull VideoView videoMediaPreview) {
    this.rootView = rootView;
    this.imgMediaPreview = imgMediaPreview;
    this.videoMediaPreview = videoMediaPreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaPreviewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaPreviewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root, while false stops it
    // from attaching. The addView below does the attaching, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_media_preview_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaPreviewPagerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the ID that failed. For
    // example, a layout that has the image but lacks the video view throws with the resource name
    // of video_mediapreview.
    missingId: {
      id = R.id.img_mediapreview;
      ImageView imgMediaPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgMediaPreview == null) {
        break missingId;
      }

      id = R.id.video_mediapreview;
      VideoView videoMediaPreview = ViewBindings.findChildViewById(rootView, id);
      if (videoMediaPreview == null) {
        break missingId;
      }

      return new MediaPreviewPagerBinding((RelativeLayout) rootView, imgMediaPreview,
          videoMediaPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
