/*
 * Binds layout group_media_liberary_fragment: a RelativeLayout root containing a GridView, a
 * LinearLayoutCompat and two text views. The inflate overloads inflate that layout and pass its
 * root to bind. bind looks up the four child ids in a fixed order and returns a binding only when
 * all are found. Otherwise it throws a NullPointerException naming the first id that was absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenix.fablearning.R;

public final class GroupMediaLibraryBinding implements ViewBinding {
  /**
   * bind fills this field by casting the received view to RelativeLayout, so a different root type
   * throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final GridView gridGroupMediaList;

  @NonNull
  public final LinearLayoutCompat linearActionbarGroupMediaGallery;

  @NonNull
  public final TextView txtGroupMediaGalleryBackIcon;

  @NonNull
  public final TextView txtVideoNamePlayer;

  /**
   * Stores the views without checking them. Callers other than bind must pass non-null references
   * themselves.
   */
  public GroupMediaLibraryBinding(@NonNull RelativeLayout rootView,
      @NonNull GridView gridGroupMediaList,
      @NonNull LinearLayoutCompat linearActionbarGroupMediaGallery,
      @NonNull TextView txtGroupMediaGalleryBackIcon, @NonNull TextView txtVideoNamePlayer) {
    this.rootView = rootView;
    this.gridGroupMediaList = gridGroupMediaList;
    this.linearActionbarGroupMediaGallery = linearActionbarGroupMediaGallery;
    this.txtGroupMediaGalleryBackIcon = txtGroupMediaGalleryBackIcon;
    this.txtVideoNamePlayer = txtVideoNamePlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMediaLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMediaLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root, which bind needs. Attaching
    // is handled separately below.
    View root = inflater.inflate(R.layout.group_media_liberary_fragment, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that holds these four ids. Lookups follow field order and stop at the first
   * failure.
   */
  @NonNull
  public static GroupMediaLibraryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Worked case: if grid_group_media_list is absent, the block is left right away. The message
      // names that id even if later views are also missing.
      id = R.id.grid_group_media_list;
      GridView gridGroupMediaList = ViewBindings.findChildViewById(rootView, id);
      if (gridGroupMediaList == null) {
        break missingId;
      }

      id = R.id.linear_actionbar_group_media_gallery;
      LinearLayoutCompat linearActionbarGroupMediaGallery = ViewBindings.findChildViewById(rootView, id);
      if (linearActionbarGroupMediaGallery == null) {
        break missingId;
      }

      id = R.id.txt_group_media_gallery_back_icon;
      TextView txtGroupMediaGalleryBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupMediaGalleryBackIcon == null) {
        break missingId;
      }

      id = R.id.txt_video_name_player;
      TextView txtVideoNamePlayer = ViewBindings.findChildViewById(rootView, id);
      if (txtVideoNamePlayer == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the RelativeLayout cast happens last.
      return new GroupMediaLibraryBinding((RelativeLayout) rootView, gridGroupMediaList,
          linearActionbarGroupMediaGallery, txtGroupMediaGalleryBackIcon, txtVideoNamePlayer);
    }
    // Converts the id of the failed step into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
