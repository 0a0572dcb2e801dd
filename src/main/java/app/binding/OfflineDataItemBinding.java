/*
 * Binds the ten child views of the item_offline_data_list layout to one object rooted at a
 * LinearLayout. These cover a thumbnail, an indicator card, a details container, an icon container
 * and six text views for the name, status, seek time and icons. The inflate overloads create the
 * view tree and pass the root to bind. bind resolves every ID in a fixed order and either builds
 * the binding or throws, naming the first missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenix.fablearning.R;

public final class OfflineDataItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cardOfflineContentIndicatorIcon;

  @NonNull
  public final ImageView imgOfflieVideoThumbnail;

  @NonNull
  public final LinearLayout linearOfflineDataDetails;

  @NonNull
  public final RelativeLayout relativeIconOfflineData;

  @NonNull
  public final TextView txtCompleteIconItem;

  @NonNull
  public final TextView txtIconOfflineMenuPopup;

  @NonNull
  public final TextView txtOfflineContentIcon;

  @NonNull
  public final TextView txtOfflineContentName;

  @NonNull
  public final TextView txtOfflineContentSeekTime;

  @NonNull
  public final TextView txtOfflineContentStatus;

  /**
   * Parameter order matches the field order. Six of the parameters are TextViews, so a swap among
   * those compiles but binds the wrong view.
   */
  public OfflineDataItemBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardOfflineContentIndicatorIcon,
      @NonNull ImageView imgOfflieVideoThumbnail, @NonNull LinearLayout linearOfflineDataDetails,
      @NonNull RelativeLayout relativeIconOfflineData, @NonNull TextView txtCompleteIconItem,
      @NonNull TextView txtIconOfflineMenuPopup, @NonNull TextView txtOfflineContentIcon,
      @NonNull TextView txtOfflineContentName, @NonNull TextView txtOfflineContentSeekTime,
      @NonNull TextView txtOfflineContentStatus) {
    this.rootView = rootView;
    this.cardOfflineContentIndicatorIcon = cardOfflineContentIndicatorIcon;
    this.imgOfflieVideoThumbnail = imgOfflieVideoThumbnail;
    this.linearOfflineDataDetails = linearOfflineDataDetails;
    this.relativeIconOfflineData = relativeIconOfflineData;
    this.txtCompleteIconItem = txtCompleteIconItem;
    this.txtIconOfflineMenuPopup = txtIconOfflineMenuPopup;
    this.txtOfflineContentIcon = txtOfflineContentIcon;
    this.txtOfflineContentName = txtOfflineContentName;
    this.txtOfflineContentSeekTime = txtOfflineContentSeekTime;
    this.txtOfflineContentStatus = txtOfflineContentStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the item's root are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater create layout params for the root
    // from the parent's type; attachment, if wanted, is a separate addView.
    View root = inflater.inflate(R.layout.item_offline_data_list, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineDataItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id set to that view's ID, so control
    // reaches the throw below without constructing anything; only a full pass reaches the return.
    missingId: {
      // CardView comes from the androidx cardview library; if the layout uses another class at
      // this ID, the assignment throws a ClassCastException.
      id = R.id.card_offline_content_indicator_icon;
      CardView cardOfflineContentIndicatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardOfflineContentIndicatorIcon == null) {
        break missingId;
      }

      id = R.id.img_offlie_video_thumbnail;
      ImageView imgOfflieVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgOfflieVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.linear_offline_data_details;
      LinearLayout linearOfflineDataDetails = ViewBindings.findChildViewById(rootView, id);
      if (linearOfflineDataDetails == null) {
        break missingId;
      }

      id = R.id.relative_icon_offline_data;
      RelativeLayout relativeIconOfflineData = ViewBindings.findChildViewById(rootView, id);
      if (relativeIconOfflineData == null) {
        break missingId;
      }

      id = R.id.txt_complete_icon_item;
      TextView txtCompleteIconItem = ViewBindings.findChildViewById(rootView, id);
      if (txtCompleteIconItem == null) {
        break missingId;
      }

      id = R.id.txt_icon_offline_menu_popup;
      TextView txtIconOfflineMenuPopup = ViewBindings.findChildViewById(rootView, id);
      if (txtIconOfflineMenuPopup == null) {
        break missingId;
      }

      id = R.id.txt_offline_content_icon;
      TextView txtOfflineContentIcon = ViewBindings.findChildViewById(rootView, id);
      if (txtOfflineContentIcon == null) {
        break missingId;
      }

      id = R.id.txt_offline_content_name;
      TextView txtOfflineContentName = ViewBindings.findChildViewById(rootView, id);
      if (txtOfflineContentName == null) {
        break missingId;
      }

      id = R.id.txt_offline_content_seek_time;
      TextView txtOfflineContentSeekTime = ViewBindings.findChildViewById(rootView, id);
      if (txtOfflineContentSeekTime == null) {
        break missingId;
      }

      id = R.id.txt_offline_content_status;
      TextView txtOfflineContentStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtOfflineContentStatus == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root cast fails with a ClassCastException
      // if the item's root is not a LinearLayout.
      return new OfflineDataItemBinding((LinearLayout) rootView, cardOfflineContentIndicatorIcon,
          imgOfflieVideoThumbnail, linearOfflineDataDetails, relativeIconOfflineData,
          txtCompleteIconItem, txtIconOfflineMenuPopup, txtOfflineContentIcon,
          txtOfflineContentName, txtOfflineContentSeekTime, txtOfflineContentStatus);
    }
    // Example: a layout lacking only txt_offline_content_status passes nine lookups and breaks on
    // the tenth, and the message ends with id/txt_offline_content_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
