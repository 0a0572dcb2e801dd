package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.quabenix.fablearning.R;

import f.m0_2;
import f.o0_2;
import n5.c_2;
import n5.d_2;

/**
 * Holds the image and video views of item_media_preview_pager. bind() fails unless both are
 * present.
 */
public final class MediaPreviewPagerBinding implements c_2 {
  @m0_2
  public final RelativeLayout rootView;

  @m0_2
  public final ImageView imgMediaPreview;

  @m0_2
  public final VideoView videoMediaPreview;

  public MediaPreviewPagerBinding(@m0_2 RelativeLayout rootView,
      @m0_2 ImageView imgMediaPreview, @m0_2 VideoView videoMediaPreview) {
    this.rootView = rootView;
    this.imgMediaPreview = imgMediaPreview;
    this.videoMediaPreview = videoMediaPreview;
  }

  @Override
  @m0_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static MediaPreviewPagerBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static MediaPreviewPagerBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root. With attachToParent true, parent must not be
    // null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_media_preview_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static MediaPreviewPagerBinding bind(@m0_2 View rootView) {
    int id;
    // id is left at the first id whose lookup returns null, and the exception below names it.
    missingId: {
      id = R.id.img_mediapreview;
      ImageView imgMediaPreview = d_2.a(rootView, id);
      if (imgMediaPreview == null) {
        break missingId;
      }

      id = R.id.video_mediapreview;
      VideoView videoMediaPreview = d_2.a(rootView, id);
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
