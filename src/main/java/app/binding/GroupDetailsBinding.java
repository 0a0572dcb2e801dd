/*
 * Holds typed references to the views of the group details layout, so callers reach them without
 * repeated lookups. An instance comes from bind on an existing view tree, or from an inflate
 * overload that first builds the tree from R.layout.fragment_conversation_group_details and then
 * calls bind. bind resolves each required child by ID. It either returns a binding in which no
 * field is null, or throws and names the first ID it could not find. All fields are final and set
 * once by the constructor, so they reflect the tree as it was when bind ran.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenix.fablearning.R;

public final class GroupDetailsBinding implements ViewBinding {
  /**
   * The layout's root. bind receives it as a plain View and casts it, and getRoot returns this
   * same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat actionbarLayout;

  @NonNull
  public final TextView backIconText;

  @NonNull
  public final TextView clientNameText;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final ImageView detailImage1;

  @NonNull
  public final ImageView detailImage2;

  @NonNull
  public final ImageView detailImage3;

  /**
   * Bound from the img_detail4 ID but typed as RelativeLayout, so the element with that ID in the
   * layout has to be a RelativeLayout or a subclass of it.
   */
  @NonNull
  public final RelativeLayout detailLogoLayout;

  @NonNull
  public final TextView groupDescriptionText;

  @NonNull
  public final TextView groupMembersCountText;

  @NonNull
  public final TextView mediaCountText;

  @NonNull
  public final LinearLayout mediaLayout;

  @NonNull
  public final LinearLayout mediaType1Layout;

  @NonNull
  public final TextView mediaType1Text;

  @NonNull
  public final LinearLayout mediaType2Layout;

  @NonNull
  public final TextView mediaType2Text;

  @NonNull
  public final LinearLayout mediaType3Layout;

  @NonNull
  public final TextView mediaType3Text;

  @NonNull
  public final LinearLayout membersLayout;

  @NonNull
  public final ListView membersList;

  @NonNull
  public final AppCompatImageView portalLogo;

  @NonNull
  public final ImageView profilePic;

  @NonNull
  public final ImageView profilePicDetails;

  /**
   * Parameters come in the order bind looks views up, which is alphabetical by ID name, not field
   * order. Five parameters are ImageView, seven are LinearLayout (counting rootView) and eight are
   * TextView, so swapping two arguments of one type still compiles but quietly binds each field to
   * the other's view.
   */
  public GroupDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView profilePic,
      @NonNull ImageView detailImage1, @NonNull ImageView detailImage2,
      @NonNull ImageView detailImage3, @NonNull RelativeLayout detailLogoLayout,
      @NonNull AppCompatImageView portalLogo, @NonNull ImageView profilePicDetails,
      @NonNull LinearLayoutCompat actionbarLayout, @NonNull LinearLayout descriptionLayout,
      @NonNull LinearLayout mediaLayout, @NonNull LinearLayout mediaType1Layout,
      @NonNull LinearLayout mediaType2Layout, @NonNull LinearLayout mediaType3Layout,
      @NonNull LinearLayout membersLayout, @NonNull ListView membersList,
      @NonNull TextView clientNameText, @NonNull TextView groupMembersCountText,
      @NonNull TextView backIconText, @NonNull TextView groupDescriptionText,
      @NonNull TextView mediaCountText, @NonNull TextView mediaType1Text,
      @NonNull TextView mediaType2Text, @NonNull TextView mediaType3Text) {
    this.rootView = rootView;
    this.actionbarLayout = actionbarLayout;
    this.backIconText = backIconText;
    this.clientNameText = clientNameText;
    this.descriptionLayout = descriptionLayout;
    this.detailImage1 = detailImage1;
    this.detailImage2 = detailImage2;
    this.detailImage3 = detailImage3;
    this.detailLogoLayout = detailLogoLayout;
    this.groupDescriptionText = groupDescriptionText;
    this.groupMembersCountText = groupMembersCountText;
    this.mediaCountText = mediaCountText;
    this.mediaLayout = mediaLayout;
    this.mediaType1Layout = mediaType1Layout;
    this.mediaType1Text = mediaType1Text;
    this.mediaType2Layout = mediaType2Layout;
    this.mediaType2Text = mediaType2Text;
    this.mediaType3Layout = mediaType3Layout;
    this.mediaType3Text = mediaType3Text;
    this.membersLayout = membersLayout;
    this.membersList = membersList;
    this.portalLogo = portalLogo;
    this.profilePic = profilePic;
    this.profilePicDetails = profilePicDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root stored at construction. No view is created or looked up again here.
    return rootView;
  }

  @NonNull
  public static GroupDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment. The returned root is detached, and the layout
    // parameters on its XML root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build suitable layout parameters, but attachToRoot
    // stays false. With true, inflate would return the parent instead of the layout root, and bind
    // would then search and cast the wrong view, so attachment is done by hand below.
    View root = inflater.inflate(R.layout.fragment_conversation_group_details, parent, false);
    // attachToParent true needs a non-null parent. With a null parent, this addView call throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a required view is missing, the exception is thrown
    // while the root is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static GroupDetailsBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported.
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding exactly the ID that
    // came back null, and the code after the block uses it for the message. Reaching the return
    // inside the block means all twenty-three required children were found.
    missingId: {
      id = R.id.img_conversation_detail_profile_pic;
      // findChildViewById is generic and its result is assigned to the declared type. A view that
      // exists under this ID but has another class therefore causes a ClassCastException rather
      // than the missing-view exception below.
      ImageView profilePic = ViewBindings.findChildViewById(rootView, id);
      if (profilePic == null) {
        break missingId;
      }

      id = R.id.img_detail1;
      ImageView detailImage1 = ViewBindings.findChildViewById(rootView, id);
      if (detailImage1 == null) {
        break missingId;
      }

      id = R.id.img_detail2;
      ImageView detailImage2 = ViewBindings.findChildViewById(rootView, id);
      if (detailImage2 == null) {
        break missingId;
      }

      id = R.id.img_detail3;
      ImageView detailImage3 = ViewBindings.findChildViewById(rootView, id);
      if (detailImage3 == null) {
        break missingId;
      }

      id = R.id.img_detail4;
      RelativeLayout detailLogoLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLogoLayout == null) {
        break missingId;
      }

      id = R.id.img_portal_logo_group_detail_page;
      AppCompatImageView portalLogo = ViewBindings.findChildViewById(rootView, id);
      if (portalLogo == null) {
        break missingId;
      }

      id = R.id.img_profile_pic_details;
      ImageView profilePicDetails = ViewBindings.findChildViewById(rootView, id);
      if (profilePicDetails == null) {
        break missingId;
      }

      id = R.id.linear_actionbar_group_detail_fragment;
      LinearLayoutCompat actionbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionbarLayout == null) {
        break missingId;
      }

      id = R.id.linear_description;
      LinearLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.linear_media;
      LinearLayout mediaLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaLayout == null) {
        break missingId;
      }

      id = R.id.linear_mediatype1;
      LinearLayout mediaType1Layout = ViewBindings.findChildViewById(rootView, id);
      if (mediaType1Layout == null) {
        break missingId;
      }

      id = R.id.linear_mediatype2;
      LinearLayout mediaType2Layout = ViewBindings.findChildViewById(rootView, id);
      if (mediaType2Layout == null) {
        break missingId;
      }

      id = R.id.linear_mediatype3;
      LinearLayout mediaType3Layout = ViewBindings.findChildViewById(rootView, id);
      if (mediaType3Layout == null) {
        break missingId;
      }

      id = R.id.linear_members;
      LinearLayout membersLayout = ViewBindings.findChildViewById(rootView, id);
      if (membersLayout == null) {
        break missingId;
      }

      id = R.id.list_members;
      ListView membersList = ViewBindings.findChildViewById(rootView, id);
      if (membersList == null) {
        break missingId;
      }

      id = R.id.txt_chat_detail_client_name;
      TextView clientNameText = ViewBindings.findChildViewById(rootView, id);
      if (clientNameText == null) {
        break missingId;
      }

      id = R.id.txt_chat_detail_group_members_count;
      TextView groupMembersCountText = ViewBindings.findChildViewById(rootView, id);
      if (groupMembersCountText == null) {
        break missingId;
      }

      id = R.id.txt_conversation_group_details_back_icon;
      TextView backIconText = ViewBindings.findChildViewById(rootView, id);
      if (backIconText == null) {
        break missingId;
      }

      id = R.id.txt_group_details_description;
      TextView groupDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (groupDescriptionText == null) {
        break missingId;
      }

      id = R.id.txt_media_count;
      TextView mediaCountText = ViewBindings.findChildViewById(rootView, id);
      if (mediaCountText == null) {
        break missingId;
      }

      id = R.id.txt_media_type1;
      TextView mediaType1Text = ViewBindings.findChildViewById(rootView, id);
      if (mediaType1Text == null) {
        break missingId;
      }

      id = R.id.txt_media_type2;
      TextView mediaType2Text = ViewBindings.findChildViewById(rootView, id);
      if (mediaType2Text == null) {
        break missingId;
      }

      id = R.id.txt_media_type3;
      TextView mediaType3Text = ViewBindings.findChildViewById(rootView, id);
      if (mediaType3Text == null) {
        break missingId;
      }

      // The cast accepts only a LinearLayout root; any other root type throws ClassCastException
      // here even when every child was found.
      return new GroupDetailsBinding((LinearLayout) rootView, profilePic, detailImage1,
          detailImage2, detailImage3, detailLogoLayout, portalLogo, profilePicDetails,
          actionbarLayout, descriptionLayout, mediaLayout, mediaType1Layout, mediaType2Layout,
          mediaType3Layout, membersLayout, membersList, clientNameText, groupMembersCountText,
          backIconText, groupDescriptionText, mediaCountText, mediaType1Text, mediaType2Text,
          mediaType3Text);
    }
    // getResourceName yields the full "package:type/entry" form. For example, a missing
    // list_members gives "Missing required view with ID:
    // com.quabenix.fablearning:id/list_members".
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing in this class catches it, so it propagates out of bind and out of both inflate
    // overloads to their caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
