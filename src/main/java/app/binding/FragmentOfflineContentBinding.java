/*
 * Holds typed references to the views of the fragment_offline_content layout, so callers can reach
 * them without their own findViewById calls. A caller gets an instance from one of the two inflate
 * methods, which build the view tree with a LayoutInflater and pass its root to bind, or calls
 * bind directly on a tree inflated elsewhere. bind looks up each view id under that root in a
 * fixed order and throws a NullPointerException naming the first required view it cannot find.
 * Otherwise it hands every reference to the constructor. Fields are final and set once, and
 * getRoot returns the tree's root for placing on screen.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenix.fablearning.R;

/**
 * Implements ViewBinding so code that handles bindings generally can reach the root through
 * getRoot; every other member is specific to this one layout.
 */
public final class FragmentOfflineContentBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout; getRoot returns this reference and no
   * other view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound to btn_get_offline_courses and the first view bind checks, so a layout without it fails
   * before any other lookup runs.
   */
  @NonNull
  public final AppCompatButton btnGetOfflineCourses;

  /**
   * One of three fields marked Nullable, with relativeSyncData and txtCloseSearchOfflineDataIcon.
   * bind stores whatever the lookup for edt_search_offline_data returns without a null check, so
   * code that uses this field must test for null first.
   */
  @Nullable
  public final AppCompatEditText edtSearchOfflineData;

  /**
   * Required, like every image field in this class: bind throws if any of the seven image ids is
   * absent, and it never stores null in these fields.
   */
  @NonNull
  public final ImageView imgContentInfoThumbnail;

  /**
   * imgCourseComplete and imgCourseIncomplete come from two separate ids, img_course_complete and
   * img_course_incomplete, and each is checked on its own. If one is present, that does not stand
   * in for the other.
   */
  @NonNull
  public final ImageView imgCourseComplete;

  @NonNull
  public final ImageView imgCourseIncomplete;

  @NonNull
  public final ImageView imgOfflinePageProfilePic;

  /**
   * Typed as AppCompatImageView rather than ImageView, so the view under
   * img_portal_logo_offline_page must be that class or a subclass. A plain ImageView there makes
   * bind's cast throw ClassCastException.
   */
  @NonNull
  public final AppCompatImageView imgPortalLogoOfflinePage;

  /**
   * Paired with imgVideoIncomplete below; both are required, in the same way as the two course
   * images above.
   */
  @NonNull
  public final ImageView imgVideoComplete;

  @NonNull
  public final ImageView imgVideoIncomplete;

  /**
   * Typed as LinearLayoutCompat, so the cast in bind needs that class, or a subclass, under
   * linear_actionbar_offline_fragment; a plain LinearLayout would not pass.
   */
  @NonNull
  public final LinearLayoutCompat linearActionbarOfflineFragment;

  /**
   * bind fills this from the id linear_content_complete_btn_diveder, spelled "diveder", and
   * linearCourseCompleteBtnDivider likewise from linear_course_complete_btn_diveder. A search of
   * the layout for the field's own spelling will therefore not find the view.
   */
  @NonNull
  public final LinearLayout linearContentCompleteBtnDivider;

  @NonNull
  public final LinearLayout linearCourseCompleteBtnDivider;

  /**
   * First of six required LinearLayout fields for the cpd_points ids. There is one for each
   * pairing of content, course or reference with complete or incomplete.
   */
  @NonNull
  public final LinearLayout linearCpdPointsContentComplete;

  @NonNull
  public final LinearLayout linearCpdPointsContentIncomplete;

  @NonNull
  public final LinearLayout linearCpdPointsCourseComplete;

  @NonNull
  public final LinearLayout linearCpdPointsCourseIncomplete;

  @NonNull
  public final LinearLayout linearCpdPointsReferenceComplete;

  @NonNull
  public final LinearLayout linearCpdPointsReferenceIncomplete;

  /**
   * linearOfflineFilterSpinner and linearOfflineFilters are bound from two distinct ids and both
   * are required.
   */
  @NonNull
  public final LinearLayout linearOfflineFilterSpinner;

  @NonNull
  public final LinearLayout linearOfflineFilters;

  /**
   * Typed as the framework ListView; if the layout held a different list class under
   * list_offline_file_types, the cast in bind would throw.
   */
  @NonNull
  public final ListView listOfflineFileTypes;

  /**
   * Required even though relativeSyncData is optional. bind checks the two independently, so
   * progress_sync_offline_data must exist even in a tree that lacks relative_sync_data.
   */
  @NonNull
  public final ProgressBar progressSyncOfflineData;

  /**
   * The androidx RecyclerView, not a framework class; the view under recycler_offline_data must be
   * that type for bind's cast to succeed.
   */
  @NonNull
  public final RecyclerView recyclerOfflineData;

  @NonNull
  public final RelativeLayout relativeInfoPopup;

  /**
   * relativeNoOfflineData and relativeNoOfflineDataBySearch are two required views with separate
   * ids; bind does not treat either as a fallback for the other.
   */
  @NonNull
  public final RelativeLayout relativeNoOfflineData;

  @NonNull
  public final RelativeLayout relativeNoOfflineDataBySearch;

  /**
   * First of six required popup RelativeLayouts: course, reference and video, each in a complete
   * and an incomplete form, bound from the relative_popup_* ids in that order.
   */
  @NonNull
  public final RelativeLayout relativePopupCourseComplete;

  @NonNull
  public final RelativeLayout relativePopupCourseIncomplete;

  @NonNull
  public final RelativeLayout relativePopupReferenceComplete;

  @NonNull
  public final RelativeLayout relativePopupReferenceIncomplete;

  @NonNull
  public final RelativeLayout relativePopupVideoComplete;

  @NonNull
  public final RelativeLayout relativePopupVideoIncomplete;

  /**
   * Optional: bind passes the lookup result for relative_sync_data straight through, so this may
   * be null while the progress bar and sync icon fields are not.
   */
  @Nullable
  public final RelativeLayout relativeSyncData;

  /**
   * The third optional field and the only TextView that bind lets be null. Every TextView field
   * after it is checked and never null in an instance built by bind.
   */
  @Nullable
  public final TextView txtCloseSearchOfflineDataIcon;

  @NonNull
  public final TextView txtCompletedReferenceName;

  @NonNull
  public final TextView txtCompletedReferenceTitle;

  @NonNull
  public final TextView txtContentCompleteContinue;

  @NonNull
  public final TextView txtContentCompleteLaunchNext;

  @NonNull
  public final TextView txtContentIncompleteLaunchAgain;

  /**
   * Paired with txtContentIncompleteMessageWithoutcpd. Both are required, so code can show one and
   * hide the other without testing either for null; the other Withcpd and Withoutcpd pairs below
   * follow the same rule.
   */
  @NonNull
  public final TextView txtContentIncompleteMessageWithcpd;

  @NonNull
  public final TextView txtContentIncompleteMessageWithoutcpd;

  @NonNull
  public final TextView txtContentIncompleteSkip;

  /**
   * Bound from txt_content_info_icons and required; it is one of several views whose names start
   * with txtContentInfo or txtInfo and that bind checks one by one.
   */
  @NonNull
  public final TextView txtContentInfoIcons;

  @NonNull
  public final TextView txtContentInfoPopupSeekTime;

  @NonNull
  public final TextView txtCourseCompleteContinue;

  /**
   * txtCourseGoodjobTitle and txtGoodjobTitle come from two different ids,
   * txt_course_goodjob_title and txt_goodjob_title, so setting one does not change the other.
   */
  @NonNull
  public final TextView txtCourseGoodjobTitle;

  @NonNull
  public final TextView txtCourseIncompleteLaunchAgain;

  @NonNull
  public final TextView txtCourseIncompleteMessageWithcpd;

  @NonNull
  public final TextView txtCourseIncompleteMessageWithoutcpd;

  @NonNull
  public final TextView txtCourseIncompleteSkip;

  @NonNull
  public final TextView txtCourseLaunchNext;

  @NonNull
  public final TextView txtCpdPointsContentIncomplete;

  @NonNull
  public final TextView txtCpdPointsCourseIncomplete;

  /**
   * txtFilterSelectedFileType and txtOpenFilterDownArrow are both required TextViews bound from
   * their own txt_ ids.
   */
  @NonNull
  public final TextView txtFilterSelectedFileType;

  @NonNull
  public final TextView txtGoodjobTitle;

  @NonNull
  public final TextView txtIncompletedReferenceName;

  @NonNull
  public final TextView txtIncompletedReferenceTitle;

  @NonNull
  public final TextView txtInfoContentStatus;

  @NonNull
  public final TextView txtInfoContinueBtn;

  @NonNull
  public final TextView txtInfoCpdPointIcon;

  @NonNull
  public final TextView txtInfoCpdPoints;

  @NonNull
  public final TextView txtInfoCpdPointsContentComplete;

  @NonNull
  public final TextView txtInfoCpdPointsCourseComplete;

  @NonNull
  public final TextView txtInfoCpdPointsReferenceComplete;

  @NonNull
  public final TextView txtInfoCpdPointsReferenceIncomplete;

  @NonNull
  public final TextView txtInfoViewCurriculumBtn;

  @NonNull
  public final TextView txtOpenFilterDownArrow;

  @NonNull
  public final TextView txtPopupContentCompleteMessageWithcpd;

  @NonNull
  public final TextView txtPopupContentCompleteMessageWithoutcpd;

  @NonNull
  public final TextView txtPopupContentDescription;

  @NonNull
  public final TextView txtPopupContentName;

  @NonNull
  public final TextView txtPopupCourseCompleteMessageWithcpd;

  @NonNull
  public final TextView txtPopupCourseCompleteMessageWithoutcpd;

  @NonNull
  public final TextView txtPopupReferenceCompleteMessageWithcpd;

  @NonNull
  public final TextView txtPopupReferenceCompleteMessageWithoutcpd;

  @NonNull
  public final TextView txtPopupReferenceIncompleteMessageWithcpd;

  @NonNull
  public final TextView txtPopupReferenceIncompleteMessageWithoutcpd;

  @NonNull
  public final TextView txtReferenceIncompleteSkipForNow;

  @NonNull
  public final TextView txtReferenceMarkAsComplete;

  @NonNull
  public final TextView txtReferenceOpenAgain;

  @NonNull
  public final TextView txtReferenceSkipForNow;

  /**
   * Required even though edtSearchOfflineData and txtCloseSearchOfflineDataIcon are optional, so
   * bind fails on a tree that lacks txt_search_offline_data_icon even where those two are absent.
   */
  @NonNull
  public final TextView txtSearchOfflineDataIcon;

  /**
   * Last field and last lookup in bind. It is required, although relativeSyncData is optional.
   */
  @NonNull
  public final TextView txtSyncOfflineDataIcon;

  /**
   * Stores each argument as given, with no checks of its own. The NonNull and Nullable marks are
   * not enforced at runtime, so a direct call with null for a NonNull view builds an instance
   * whose field fails only when used; bind is the path that checks required views first.
   */
  public FragmentOfflineContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnGetOfflineCourses,
      @Nullable AppCompatEditText edtSearchOfflineData, @NonNull ImageView imgContentInfoThumbnail,
      @NonNull ImageView imgCourseComplete, @NonNull ImageView imgCourseIncomplete,
      @NonNull ImageView imgOfflinePageProfilePic,
      @NonNull AppCompatImageView imgPortalLogoOfflinePage, @NonNull ImageView imgVideoComplete,
      @NonNull ImageView imgVideoIncomplete,
      @NonNull LinearLayoutCompat linearActionbarOfflineFragment,
      @NonNull LinearLayout linearContentCompleteBtnDivider,
      @NonNull LinearLayout linearCourseCompleteBtnDivider,
      @NonNull LinearLayout linearCpdPointsContentComplete,
      @NonNull LinearLayout linearCpdPointsContentIncomplete,
      @NonNull LinearLayout linearCpdPointsCourseComplete,
      @NonNull LinearLayout linearCpdPointsCourseIncomplete,
      @NonNull LinearLayout linearCpdPointsReferenceComplete,
      @NonNull LinearLayout linearCpdPointsReferenceIncomplete,
      @NonNull LinearLayout linearOfflineFilterSpinner, @NonNull LinearLayout linearOfflineFilters,
      @NonNull ListView listOfflineFileTypes, @NonNull ProgressBar progressSyncOfflineData,
      @NonNull RecyclerView recyclerOfflineData, @NonNull RelativeLayout relativeInfoPopup,
      @NonNull RelativeLayout relativeNoOfflineData,
      @NonNull RelativeLayout relativeNoOfflineDataBySearch,
      @NonNull RelativeLayout relativePopupCourseComplete,
      @NonNull RelativeLayout relativePopupCourseIncomplete,
      @NonNull RelativeLayout relativePopupReferenceComplete,
      @NonNull RelativeLayout relativePopupReferenceIncomplete,
      @NonNull RelativeLayout relativePopupVideoComplete,
      @NonNull RelativeLayout relativePopupVideoIncomplete,
      @Nullable RelativeLayout relativeSyncData,
      @Nullable TextView txtCloseSearchOfflineDataIcon,
      @NonNull TextView txtCompletedReferenceName, @NonNull TextView txtCompletedReferenceTitle,
      @NonNull TextView txtContentCompleteContinue,
      @NonNull TextView txtContentCompleteLaunchNext,
      @NonNull TextView txtContentIncompleteLaunchAgain,
      @NonNull TextView txtContentIncompleteMessageWithcpd,
      @NonNull TextView txtContentIncompleteMessageWithoutcpd,
      @NonNull TextView txtContentIncompleteSkip, @NonNull TextView txtContentInfoIcons,
      @NonNull TextView txtContentInfoPopupSeekTime,
      @NonNull TextView txtCourseCompleteContinue, @NonNull TextView txtCourseGoodjobTitle,
      @NonNull TextView txtCourseIncompleteLaunchAgain,
      @NonNull TextView txtCourseIncompleteMessageWithcpd,
      @NonNull TextView txtCourseIncompleteMessageWithoutcpd,
      @NonNull TextView txtCourseIncompleteSkip, @NonNull TextView txtCourseLaunchNext,
      @NonNull TextView txtCpdPointsContentIncomplete,
      @NonNull TextView txtCpdPointsCourseIncomplete,
      @NonNull TextView txtFilterSelectedFileType, @NonNull TextView txtGoodjobTitle,
      @NonNull TextView txtIncompletedReferenceName,
      @NonNull TextView txtIncompletedReferenceTitle, @NonNull TextView txtInfoContentStatus,
      @NonNull TextView txtInfoContinueBtn, @NonNull TextView txtInfoCpdPointIcon,
      @NonNull TextView txtInfoCpdPoints, @NonNull TextView txtInfoCpdPointsContentComplete,
      @NonNull TextView txtInfoCpdPointsCourseComplete,
      @NonNull TextView txtInfoCpdPointsReferenceComplete,
      @NonNull TextView txtInfoCpdPointsReferenceIncomplete,
      @NonNull TextView txtInfoViewCurriculumBtn, @NonNull TextView txtOpenFilterDownArrow,
      @NonNull TextView txtPopupContentCompleteMessageWithcpd,
      @NonNull TextView txtPopupContentCompleteMessageWithoutcpd,
      @NonNull TextView txtPopupContentDescription, @NonNull TextView txtPopupContentName,
      @NonNull TextView txtPopupCourseCompleteMessageWithcpd,
      @NonNull TextView txtPopupCourseCompleteMessageWithoutcpd,
      @NonNull TextView txtPopupReferenceCompleteMessageWithcpd,
      @NonNull TextView txtPopupReferenceCompleteMessageWithoutcpd,
      @NonNull TextView txtPopupReferenceIncompleteMessageWithcpd,
      @NonNull TextView txtPopupReferenceIncompleteMessageWithoutcpd,
      @NonNull TextView txtReferenceIncompleteSkipForNow,
      @NonNull TextView txtReferenceMarkAsComplete, @NonNull TextView txtReferenceOpenAgain,
      @NonNull TextView txtReferenceSkipForNow, @NonNull TextView txtSearchOfflineDataIcon,
      @NonNull TextView txtSyncOfflineDataIcon) {
    // After rootView, the assignments follow the parameter list, which is in alphabetical order of
    // field name. bind's argument list must keep exactly this order: many neighbours share a type,
    // so a swap would still compile and bind the wrong view to a field.
    this.rootView = rootView;
    this.btnGetOfflineCourses = btnGetOfflineCourses;
    this.edtSearchOfflineData = edtSearchOfflineData;
    this.imgContentInfoThumbnail = imgContentInfoThumbnail;
    this.imgCourseComplete = imgCourseComplete;
    this.imgCourseIncomplete = imgCourseIncomplete;
    this.imgOfflinePageProfilePic = imgOfflinePageProfilePic;
    this.imgPortalLogoOfflinePage = imgPortalLogoOfflinePage;
    this.imgVideoComplete = imgVideoComplete;
    this.imgVideoIncomplete = imgVideoIncomplete;
    this.linearActionbarOfflineFragment = linearActionbarOfflineFragment;
    this.linearContentCompleteBtnDivider = linearContentCompleteBtnDivider;
    this.linearCourseCompleteBtnDivider = linearCourseCompleteBtnDivider;
    this.linearCpdPointsContentComplete = linearCpdPointsContentComplete;
    this.linearCpdPointsContentIncomplete = linearCpdPointsContentIncomplete;
    this.linearCpdPointsCourseComplete = linearCpdPointsCourseComplete;
    this.linearCpdPointsCourseIncomplete = linearCpdPointsCourseIncomplete;
    this.linearCpdPointsReferenceComplete = linearCpdPointsReferenceComplete;
    this.linearCpdPointsReferenceIncomplete = linearCpdPointsReferenceIncomplete;
    this.linearOfflineFilterSpinner = linearOfflineFilterSpinner;
    this.linearOfflineFilters = linearOfflineFilters;
    this.listOfflineFileTypes = listOfflineFileTypes;
    this.progressSyncOfflineData = progressSyncOfflineData;
    this.recyclerOfflineData = recyclerOfflineData;
    this.relativeInfoPopup = relativeInfoPopup;
    this.relativeNoOfflineData = relativeNoOfflineData;
    this.relativeNoOfflineDataBySearch = relativeNoOfflineDataBySearch;
    this.relativePopupCourseComplete = relativePopupCourseComplete;
    this.relativePopupCourseIncomplete = relativePopupCourseIncomplete;
    this.relativePopupReferenceComplete = relativePopupReferenceComplete;
    this.relativePopupReferenceIncomplete = relativePopupReferenceIncomplete;
    this.relativePopupVideoComplete = relativePopupVideoComplete;
    this.relativePopupVideoIncomplete = relativePopupVideoIncomplete;
    this.relativeSyncData = relativeSyncData;
    this.txtCloseSearchOfflineDataIcon = txtCloseSearchOfflineDataIcon;
    this.txtCompletedReferenceName = txtCompletedReferenceName;
    this.txtCompletedReferenceTitle = txtCompletedReferenceTitle;
    this.txtContentCompleteContinue = txtContentCompleteContinue;
    this.txtContentCompleteLaunchNext = txtContentCompleteLaunchNext;
    this.txtContentIncompleteLaunchAgain = txtContentIncompleteLaunchAgain;
    this.txtContentIncompleteMessageWithcpd = txtContentIncompleteMessageWithcpd;
    this.txtContentIncompleteMessageWithoutcpd = txtContentIncompleteMessageWithoutcpd;
    this.txtContentIncompleteSkip = txtContentIncompleteSkip;
    this.txtContentInfoIcons = txtContentInfoIcons;
    this.txtContentInfoPopupSeekTime = txtContentInfoPopupSeekTime;
    this.txtCourseCompleteContinue = txtCourseCompleteContinue;
    this.txtCourseGoodjobTitle = txtCourseGoodjobTitle;
    this.txtCourseIncompleteLaunchAgain = txtCourseIncompleteLaunchAgain;
    this.txtCourseIncompleteMessageWithcpd = txtCourseIncompleteMessageWithcpd;
    this.txtCourseIncompleteMessageWithoutcpd = txtCourseIncompleteMessageWithoutcpd;
    this.txtCourseIncompleteSkip = txtCourseIncompleteSkip;
    this.txtCourseLaunchNext = txtCourseLaunchNext;
    this.txtCpdPointsContentIncomplete = txtCpdPointsContentIncomplete;
    this.txtCpdPointsCourseIncomplete = txtCpdPointsCourseIncomplete;
    this.txtFilterSelectedFileType = txtFilterSelectedFileType;
    this.txtGoodjobTitle = txtGoodjobTitle;
    this.txtIncompletedReferenceName = txtIncompletedReferenceName;
    this.txtIncompletedReferenceTitle = txtIncompletedReferenceTitle;
    this.txtInfoContentStatus = txtInfoContentStatus;
    this.txtInfoContinueBtn = txtInfoContinueBtn;
    this.txtInfoCpdPointIcon = txtInfoCpdPointIcon;
    this.txtInfoCpdPoints = txtInfoCpdPoints;
    this.txtInfoCpdPointsContentComplete = txtInfoCpdPointsContentComplete;
    this.txtInfoCpdPointsCourseComplete = txtInfoCpdPointsCourseComplete;
    this.txtInfoCpdPointsReferenceComplete = txtInfoCpdPointsReferenceComplete;
    this.txtInfoCpdPointsReferenceIncomplete = txtInfoCpdPointsReferenceIncomplete;
    this.txtInfoViewCurriculumBtn = txtInfoViewCurriculumBtn;
    this.txtOpenFilterDownArrow = txtOpenFilterDownArrow;
    this.txtPopupContentCompleteMessageWithcpd = txtPopupContentCompleteMessageWithcpd;
    this.txtPopupContentCompleteMessageWithoutcpd = txtPopupContentCompleteMessageWithoutcpd;
    this.txtPopupContentDescription = txtPopupContentDescription;
    this.txtPopupContentName = txtPopupContentName;
    this.txtPopupCourseCompleteMessageWithcpd = txtPopupCourseCompleteMessageWithcpd;
    this.txtPopupCourseCompleteMessageWithoutcpd = txtPopupCourseCompleteMessageWithoutcpd;
    this.txtPopupReferenceCompleteMessageWithcpd = txtPopupReferenceCompleteMessageWithcpd;
    this.txtPopupReferenceCompleteMessageWithoutcpd = txtPopupReferenceCompleteMessageWithoutcpd;
    this.txtPopupReferenceIncompleteMessageWithcpd = txtPopupReferenceIncompleteMessageWithcpd;
    this.txtPopupReferenceIncompleteMessageWithoutcpd = txtPopupReferenceIncompleteMessageWithoutcpd;
    this.txtReferenceIncompleteSkipForNow = txtReferenceIncompleteSkipForNow;
    this.txtReferenceMarkAsComplete = txtReferenceMarkAsComplete;
    this.txtReferenceOpenAgain = txtReferenceOpenAgain;
    this.txtReferenceSkipForNow = txtReferenceSkipForNow;
    this.txtSearchOfflineDataIcon = txtSearchOfflineDataIcon;
    this.txtSyncOfflineDataIcon = txtSyncOfflineDataIcon;
  }

  /**
   * Overrides the ViewBinding method with the narrower ConstraintLayout return type, so callers
   * get the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored reference itself; no new view is created.
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. The inflater then has no parent from which to
   * build layout params for the new root, and the caller places the tree itself.
   */
  @NonNull
  public static FragmentOfflineContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); both paths end in bind, with its checks and
    // exceptions.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, and then binds it. When attachToParent is
   * true, parent must be non-null, because addView is then called on it directly.
   */
  @NonNull
  public static FragmentOfflineContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching even when attachToParent is true, because LayoutInflater returns
    // parent instead of the new root when it attaches. bind would then search parent and cast it
    // to ConstraintLayout. parent is still passed so the inflater can build the root's layout
    // params from it.
    View root = inflater.inflate(R.layout.fragment_offline_content, parent, false);
    if (attachToParent) {
      // Adds the new root itself, which gives the same tree shape as attaching inside inflate
      // while keeping the reference to the layout's own root.
      parent.addView(root);
    }
    // bind runs whether or not the tree was attached. If a required view is missing, the exception
    // comes after addView, so the tree may already be part of parent at that point.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout holding the expected ids, whether inflated
   * here or elsewhere. It either returns a full instance or throws; it never returns null.
   */
  @NonNull
  public static FragmentOfflineContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Labelled so that each failed required lookup can leave with break, skip the return and reach
    // the throw below with id still set. The String declared after the block has the same name,
    // which Java allows because labels live in their own namespace.
    missingId: {
      // id is assigned before each lookup because it is what the throw reports. Checks run top to
      // bottom, so if img_course_complete and a later required view are both missing, only
      // img_course_complete is named.
      id = R.id.btn_get_offline_courses;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, so a root carrying a matching id does not count. If the found view has another
      // class, the cast throws ClassCastException instead of this method's NullPointerException.
      AppCompatButton btnGetOfflineCourses = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnGetOfflineCourses == null) {
        break missingId;
      }

      // No null check follows, because this view is optional and a null result goes to the
      // constructor as is. The next assignment to id replaces this value before any break can
      // happen, so a missing optional view is never reported.
      id = R.id.edt_search_offline_data;
      AppCompatEditText edtSearchOfflineData = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);

      id = R.id.img_content_info_thumbnail;
      ImageView imgContentInfoThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgContentInfoThumbnail == null) {
        break missingId;
      }

      // Example: if this lookup returns null, the break leaves the block with id equal to
      // R.id.img_course_complete. The message then names img_course_complete, and none of the
      // lookups after this one run.
      id = R.id.img_course_complete;
      ImageView imgCourseComplete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCourseComplete == null) {
        break missingId;
      }

      id = R.id.img_course_incomplete;
      ImageView imgCourseIncomplete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCourseIncomplete == null) {
        break missingId;
      }

      id = R.id.img_offline_page_profile_pic;
      ImageView imgOfflinePageProfilePic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgOfflinePageProfilePic == null) {
        break missingId;
      }

      // The cast here is to AppCompatImageView, which is stricter than the ImageView casts around
      // it.
      id = R.id.img_portal_logo_offline_page;
      AppCompatImageView imgPortalLogoOfflinePage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPortalLogoOfflinePage == null) {
        break missingId;
      }

      id = R.id.img_video_complete;
      ImageView imgVideoComplete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgVideoComplete == null) {
        break missingId;
      }

      id = R.id.img_video_incomplete;
      ImageView imgVideoIncomplete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgVideoIncomplete == null) {
        break missingId;
      }

      id = R.id.linear_actionbar_offline_fragment;
      LinearLayoutCompat linearActionbarOfflineFragment = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (linearActionbarOfflineFragment == null) {
        break missingId;
      }

      // The layout must define this id with the "diveder" spelling; the field's spelling plays no
      // part in the lookup.
      id = R.id.linear_content_complete_btn_diveder;
      LinearLayout linearContentCompleteBtnDivider = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearContentCompleteBtnDivider == null) {
        break missingId;
      }

      id = R.id.linear_course_complete_btn_diveder;
      LinearLayout linearCourseCompleteBtnDivider = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearCourseCompleteBtnDivider == null) {
        break missingId;
      }

      id = R.id.linear_cpd_points_content_complete;
      LinearLayout linearCpdPointsContentComplete = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearCpdPointsContentComplete == null) {
        break missingId;
      }

      id = R.id.linear_cpd_points_content_incomplete;
      LinearLayout linearCpdPointsContentIncomplete = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearCpdPointsContentIncomplete == null) {
        break missingId;
      }

      id = R.id.linear_cpd_points_course_complete;
      LinearLayout linearCpdPointsCourseComplete = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearCpdPointsCourseComplete == null) {
        break missingId;
      }

      id = R.id.linear_cpd_points_course_incomplete;
      LinearLayout linearCpdPointsCourseIncomplete = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearCpdPointsCourseIncomplete == null) {
        break missingId;
      }

      id = R.id.linear_cpd_points_reference_complete;
      LinearLayout linearCpdPointsReferenceComplete = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearCpdPointsReferenceComplete == null) {
        break missingId;
      }

      id = R.id.linear_cpd_points_reference_incomplete;
      LinearLayout linearCpdPointsReferenceIncomplete = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearCpdPointsReferenceIncomplete == null) {
        break missingId;
      }

      id = R.id.linear_offline_filter_spinner;
      LinearLayout linearOfflineFilterSpinner = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearOfflineFilterSpinner == null) {
        break missingId;
      }

      // Each id is checked once: no id appears twice in this method, so each field gets a distinct
      // lookup.
      id = R.id.linear_offline_filters;
      LinearLayout linearOfflineFilters = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearOfflineFilters == null) {
        break missingId;
      }

      id = R.id.list_offline_file_types;
      ListView listOfflineFileTypes = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (listOfflineFileTypes == null) {
        break missingId;
      }

      // Checked even though the optional sync container further down is not; each required view is
      // tested only for its own presence.
      id = R.id.progress_sync_offline_data;
      ProgressBar progressSyncOfflineData = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressSyncOfflineData == null) {
        break missingId;
      }

      id = R.id.recycler_offline_data;
      RecyclerView recyclerOfflineData = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerOfflineData == null) {
        break missingId;
      }

      // From here to relative_popup_video_incomplete, every RelativeLayout except
      // relative_sync_data must be present.
      id = R.id.relative_info_popup;
      RelativeLayout relativeInfoPopup = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeInfoPopup == null) {
        break missingId;
      }

      id = R.id.relative_no_offline_data;
      RelativeLayout relativeNoOfflineData = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeNoOfflineData == null) {
        break missingId;
      }

      id = R.id.relative_no_offline_data_by_search;
      RelativeLayout relativeNoOfflineDataBySearch = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeNoOfflineDataBySearch == null) {
        break missingId;
      }

      id = R.id.relative_popup_course_complete;
      RelativeLayout relativePopupCourseComplete = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativePopupCourseComplete == null) {
        break missingId;
      }

      id = R.id.relative_popup_course_incomplete;
      RelativeLayout relativePopupCourseIncomplete = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativePopupCourseIncomplete == null) {
        break missingId;
      }

      id = R.id.relative_popup_reference_complete;
      RelativeLayout relativePopupReferenceComplete = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativePopupReferenceComplete == null) {
        break missingId;
      }

      id = R.id.relative_popup_reference_incomplete;
      RelativeLayout relativePopupReferenceIncomplete = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativePopupReferenceIncomplete == null) {
        break missingId;
      }

      id = R.id.relative_popup_video_complete;
      RelativeLayout relativePopupVideoComplete = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativePopupVideoComplete == null) {
        break missingId;
      }

      id = R.id.relative_popup_video_incomplete;
      RelativeLayout relativePopupVideoIncomplete = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativePopupVideoIncomplete == null) {
        break missingId;
      }

      // relative_sync_data and txt_close_search_offline_data_icon, the next lookup, are the other
      // two optional views. Like edt_search_offline_data, they go to the constructor even when
      // null.
      id = R.id.relative_sync_data;
      RelativeLayout relativeSyncData = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);

      id = R.id.txt_close_search_offline_data_icon;
      TextView txtCloseSearchOfflineDataIcon = (TextView) ViewBindings.findChildViewById(rootView, id);

      // Every TextView lookup from here to the end of the block is followed by a null check, so
      // each one is required.
      id = R.id.txt_completed_reference_name;
      TextView txtCompletedReferenceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCompletedReferenceName == null) {
        break missingId;
      }

      id = R.id.txt_completed_reference_title;
      TextView txtCompletedReferenceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCompletedReferenceTitle == null) {
        break missingId;
      }

      id = R.id.txt_content_complete_continue;
      TextView txtContentCompleteContinue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtContentCompleteContinue == null) {
        break missingId;
      }

      id = R.id.txt_content_complete_launch_next;
      TextView txtContentCompleteLaunchNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtContentCompleteLaunchNext == null) {
        break missingId;
      }

      id = R.id.txt_content_incomplete_launch_again;
      TextView txtContentIncompleteLaunchAgain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtContentIncompleteLaunchAgain == null) {
        break missingId;
      }

      // The withcpd and withoutcpd ids are looked up separately and both must exist; bind does not
      // choose between them.
      id = R.id.txt_content_incomplete_message_withcpd;
      TextView txtContentIncompleteMessageWithcpd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtContentIncompleteMessageWithcpd == null) {
        break missingId;
      }

      id = R.id.txt_content_incomplete_message_withoutcpd;
      TextView txtContentIncompleteMessageWithoutcpd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtContentIncompleteMessageWithoutcpd == null) {
        break missingId;
      }

      id = R.id.txt_content_incomplete_skip;
      TextView txtContentIncompleteSkip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtContentIncompleteSkip == null) {
        break missingId;
      }

      id = R.id.txt_content_info_icons;
      TextView txtContentInfoIcons = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtContentInfoIcons == null) {
        break missingId;
      }

      id = R.id.txt_content_info_popup_seek_time;
      TextView txtContentInfoPopupSeekTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtContentInfoPopupSeekTime == null) {
        break missingId;
      }

      id = R.id.txt_course_complete_continue;
      TextView txtCourseCompleteContinue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCourseCompleteContinue == null) {
        break missingId;
      }

      // Order matters only for which missing view gets reported, since each lookup reads just
      // rootView and its own id.
      id = R.id.txt_course_goodjob_title;
      TextView txtCourseGoodjobTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCourseGoodjobTitle == null) {
        break missingId;
      }

      id = R.id.txt_course_incomplete_launch_again;
      TextView txtCourseIncompleteLaunchAgain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCourseIncompleteLaunchAgain == null) {
        break missingId;
      }

      id = R.id.txt_course_incomplete_message_withcpd;
      TextView txtCourseIncompleteMessageWithcpd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCourseIncompleteMessageWithcpd == null) {
        break missingId;
      }

      id = R.id.txt_course_incomplete_message_withoutcpd;
      TextView txtCourseIncompleteMessageWithoutcpd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCourseIncompleteMessageWithoutcpd == null) {
        break missingId;
      }

      id = R.id.txt_course_incomplete_skip;
      TextView txtCourseIncompleteSkip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCourseIncompleteSkip == null) {
        break missingId;
      }

      id = R.id.txt_course_launch_next;
      TextView txtCourseLaunchNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCourseLaunchNext == null) {
        break missingId;
      }

      id = R.id.txt_cpd_points_content_incomplete;
      TextView txtCpdPointsContentIncomplete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCpdPointsContentIncomplete == null) {
        break missingId;
      }

      id = R.id.txt_cpd_points_course_incomplete;
      TextView txtCpdPointsCourseIncomplete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCpdPointsCourseIncomplete == null) {
        break missingId;
      }

      id = R.id.txt_filter_selected_file_type;
      TextView txtFilterSelectedFileType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtFilterSelectedFileType == null) {
        break missingId;
      }

      id = R.id.txt_goodjob_title;
      TextView txtGoodjobTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtGoodjobTitle == null) {
        break missingId;
      }

      id = R.id.txt_incompleted_reference_name;
      TextView txtIncompletedReferenceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtIncompletedReferenceName == null) {
        break missingId;
      }

      id = R.id.txt_incompleted_reference_title;
      TextView txtIncompletedReferenceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtIncompletedReferenceTitle == null) {
        break missingId;
      }

      // The txt_info_* lookups bind seven fields that sit in the info group, as the field names
      // show; each is required.
      id = R.id.txt_info_content_status;
      TextView txtInfoContentStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtInfoContentStatus == null) {
        break missingId;
      }

      id = R.id.txt_info_continue_btn;
      TextView txtInfoContinueBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtInfoContinueBtn == null) {
        break missingId;
      }

      id = R.id.txt_info_cpd_point_icon;
      TextView txtInfoCpdPointIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtInfoCpdPointIcon == null) {
        break missingId;
      }

      id = R.id.txt_info_cpd_points;
      TextView txtInfoCpdPoints = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtInfoCpdPoints == null) {
        break missingId;
      }

      id = R.id.txt_info_cpd_points_content_complete;
      TextView txtInfoCpdPointsContentComplete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtInfoCpdPointsContentComplete == null) {
        break missingId;
      }

      id = R.id.txt_info_cpd_points_course_complete;
      TextView txtInfoCpdPointsCourseComplete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtInfoCpdPointsCourseComplete == null) {
        break missingId;
      }

      id = R.id.txt_info_cpd_points_reference_complete;
      TextView txtInfoCpdPointsReferenceComplete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtInfoCpdPointsReferenceComplete == null) {
        break missingId;
      }

      id = R.id.txt_info_cpd_points_reference_incomplete;
      TextView txtInfoCpdPointsReferenceIncomplete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtInfoCpdPointsReferenceIncomplete == null) {
        break missingId;
      }

      id = R.id.txt_info_view_curriculum_btn;
      TextView txtInfoViewCurriculumBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtInfoViewCurriculumBtn == null) {
        break missingId;
      }

      id = R.id.txt_open_filter_down_arrow;
      TextView txtOpenFilterDownArrow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtOpenFilterDownArrow == null) {
        break missingId;
      }

      // Six popup message ids follow in withcpd and withoutcpd pairs for content, course and
      // reference.
      id = R.id.txt_popup_content_complete_message_withcpd;
      TextView txtPopupContentCompleteMessageWithcpd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPopupContentCompleteMessageWithcpd == null) {
        break missingId;
      }

      id = R.id.txt_popup_content_complete_message_withoutcpd;
      TextView txtPopupContentCompleteMessageWithoutcpd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPopupContentCompleteMessageWithoutcpd == null) {
        break missingId;
      }

      id = R.id.txt_popup_content_description;
      TextView txtPopupContentDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPopupContentDescription == null) {
        break missingId;
      }

      id = R.id.txt_popup_content_name;
      TextView txtPopupContentName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPopupContentName == null) {
        break missingId;
      }

      id = R.id.txt_popup_course_complete_message_withcpd;
      TextView txtPopupCourseCompleteMessageWithcpd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPopupCourseCompleteMessageWithcpd == null) {
        break missingId;
      }

      id = R.id.txt_popup_course_complete_message_withoutcpd;
      TextView txtPopupCourseCompleteMessageWithoutcpd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPopupCourseCompleteMessageWithoutcpd == null) {
        break missingId;
      }

      id = R.id.txt_popup_reference_complete_message_withcpd;
      TextView txtPopupReferenceCompleteMessageWithcpd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPopupReferenceCompleteMessageWithcpd == null) {
        break missingId;
      }

      id = R.id.txt_popup_reference_complete_message_withoutcpd;
      TextView txtPopupReferenceCompleteMessageWithoutcpd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPopupReferenceCompleteMessageWithoutcpd == null) {
        break missingId;
      }

      id = R.id.txt_popup_reference_incomplete_message_withcpd;
      TextView txtPopupReferenceIncompleteMessageWithcpd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPopupReferenceIncompleteMessageWithcpd == null) {
        break missingId;
      }

      id = R.id.txt_popup_reference_incomplete_message_withoutcpd;
      TextView txtPopupReferenceIncompleteMessageWithoutcpd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPopupReferenceIncompleteMessageWithoutcpd == null) {
        break missingId;
      }

      // txt_reference_incomplete_skip_for_now and txt_reference_skip_for_now, looked up further
      // down, are two different ids and two different fields.
      id = R.id.txt_reference_incomplete_skip_for_now;
      TextView txtReferenceIncompleteSkipForNow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtReferenceIncompleteSkipForNow == null) {
        break missingId;
      }

      id = R.id.txt_reference_mark_as_complete;
      TextView txtReferenceMarkAsComplete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtReferenceMarkAsComplete == null) {
        break missingId;
      }

      id = R.id.txt_reference_open_again;
      TextView txtReferenceOpenAgain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtReferenceOpenAgain == null) {
        break missingId;
      }

      id = R.id.txt_reference_skip_for_now;
      TextView txtReferenceSkipForNow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtReferenceSkipForNow == null) {
        break missingId;
      }

      // Required although the edit field and the close icon looked up earlier were optional.
      id = R.id.txt_search_offline_data_icon;
      TextView txtSearchOfflineDataIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSearchOfflineDataIcon == null) {
        break missingId;
      }

      // Last required check. Reaching the return below means every required lookup succeeded.
      id = R.id.txt_sync_offline_data_icon;
      TextView txtSyncOfflineDataIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSyncOfflineDataIcon == null) {
        break missingId;
      }

      // The root cast requires rootView to be a ConstraintLayout and throws ClassCastException if
      // it is not. The arguments must follow the constructor's parameter order exactly, since most
      // are TextViews and a misplaced one would still compile.
      return new FragmentOfflineContentBinding((ConstraintLayout) rootView, btnGetOfflineCourses,
          edtSearchOfflineData, imgContentInfoThumbnail, imgCourseComplete, imgCourseIncomplete,
          imgOfflinePageProfilePic, imgPortalLogoOfflinePage, imgVideoComplete, imgVideoIncomplete,
          linearActionbarOfflineFragment, linearContentCompleteBtnDivider,
          linearCourseCompleteBtnDivider, linearCpdPointsContentComplete,
          linearCpdPointsContentIncomplete, linearCpdPointsCourseComplete,
          linearCpdPointsCourseIncomplete, linearCpdPointsReferenceComplete,
          linearCpdPointsReferenceIncomplete, linearOfflineFilterSpinner, linearOfflineFilters,
          listOfflineFileTypes, progressSyncOfflineData, recyclerOfflineData, relativeInfoPopup,
          relativeNoOfflineData, relativeNoOfflineDataBySearch, relativePopupCourseComplete,
          relativePopupCourseIncomplete, relativePopupReferenceComplete,
          relativePopupReferenceIncomplete, relativePopupVideoComplete,
          relativePopupVideoIncomplete, relativeSyncData, txtCloseSearchOfflineDataIcon,
          txtCompletedReferenceName, txtCompletedReferenceTitle, txtContentCompleteContinue,
          txtContentCompleteLaunchNext, txtContentIncompleteLaunchAgain,
          txtContentIncompleteMessageWithcpd, txtContentIncompleteMessageWithoutcpd,
          txtContentIncompleteSkip, txtContentInfoIcons, txtContentInfoPopupSeekTime,
          txtCourseCompleteContinue, txtCourseGoodjobTitle, txtCourseIncompleteLaunchAgain,
          txtCourseIncompleteMessageWithcpd, txtCourseIncompleteMessageWithoutcpd,
          txtCourseIncompleteSkip, txtCourseLaunchNext, txtCpdPointsContentIncomplete,
          txtCpdPointsCourseIncomplete, txtFilterSelectedFileType, txtGoodjobTitle,
          txtIncompletedReferenceName, txtIncompletedReferenceTitle, txtInfoContentStatus,
          txtInfoContinueBtn, txtInfoCpdPointIcon, txtInfoCpdPoints,
          txtInfoCpdPointsContentComplete, txtInfoCpdPointsCourseComplete,
          txtInfoCpdPointsReferenceComplete, txtInfoCpdPointsReferenceIncomplete,
          txtInfoViewCurriculumBtn, txtOpenFilterDownArrow, txtPopupContentCompleteMessageWithcpd,
          txtPopupContentCompleteMessageWithoutcpd, txtPopupContentDescription,
          txtPopupContentName, txtPopupCourseCompleteMessageWithcpd,
          txtPopupCourseCompleteMessageWithoutcpd, txtPopupReferenceCompleteMessageWithcpd,
          txtPopupReferenceCompleteMessageWithoutcpd, txtPopupReferenceIncompleteMessageWithcpd,
          txtPopupReferenceIncompleteMessageWithoutcpd, txtReferenceIncompleteSkipForNow,
          txtReferenceMarkAsComplete, txtReferenceOpenAgain, txtReferenceSkipForNow,
          txtSearchOfflineDataIcon, txtSyncOfflineDataIcon);
    }
    // Reached only through a break. getResourceName turns the int id into the form
    // package:type/entry, so a missing img_video_complete gives a name ending in
    // ":id/img_video_complete". It would throw Resources.NotFoundException instead for an id that
    // is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException, so code that catches only other runtime types will
    // not catch it. The message carries just the first missing view, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
