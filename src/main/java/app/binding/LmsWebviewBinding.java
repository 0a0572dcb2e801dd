/*
 * Holds typed references to the views of R.layout.fragment_lms_webview: a WebView, a RecyclerView,
 * a ProgressBar, a button, image and text views, and a camera preview with an overlay of the app's
 * own classes. Instances come from bind, either called directly or through an inflate overload
 * that builds the tree first. bind resolves twenty-one required children by ID in a fixed order
 * and returns only when every one exists; otherwise it throws and names the first absent ID.
 * Fields are final, so the binding reflects the tree at bind time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenix.fablearning.R;
import com.quabenix.fablearning.scannerui.CameraSourcePreview;
import com.quabenix.fablearning.scannerui.GraphicOverlay;

public final class LmsWebviewBinding implements ViewBinding {
  /**
   * Root of the layout. bind receives it as a View and casts it to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView backArrowSsoText;

  @NonNull
  public final LinearLayout batchAttendanceLayout;

  @NonNull
  public final TextView closeQrDialogText;

  @NonNull
  public final TextView collapseViewIcon;

  @NonNull
  public final LinearLayout collapsedDownloadLayout;

  @NonNull
  public final RecyclerView downloadFilesList;

  @NonNull
  public final TextView downloadingTotalFilesText;

  @NonNull
  public final TextView expandViewIcon;

  @NonNull
  public final WebView lmsWebView;

  @NonNull
  public final RelativeLayout noInternetLayout;

  @NonNull
  public final AppCompatImageView portalSsoLogo;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final TextView progressText;

  /**
   * Typed as the app's CameraSourcePreview, so the element with ID batch_qr_Preview must be that
   * class or a subclass. A different class makes bind throw ClassCastException instead of
   * reporting a missing view.
   */
  @NonNull
  public final CameraSourcePreview qrPreview;

  /**
   * Same typing rule as qrPreview, applied to GraphicOverlay and the batch_qr_PreviewOverlay ID.
   */
  @NonNull
  public final GraphicOverlay qrOverlay;

  @NonNull
  public final AppCompatImageView qrWindowImage;

  @NonNull
  public final ConstraintLayout recyclerContainer;

  @NonNull
  public final AppCompatButton retryButton;

  @NonNull
  public final RelativeLayout ssoLoginActionbar;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final ProgressBar totalDownloadProgress;

  /**
   * Parameters follow bind's lookup order, which is alphabetical by ID name, not field order. Six
   * parameters are TextView and five are RelativeLayout (counting rootView), so two swapped
   * arguments of one type still compile and silently bind each field to the other's view.
   */
  public LmsWebviewBinding(@NonNull RelativeLayout rootView, @NonNull CameraSourcePreview qrPreview,
      @NonNull GraphicOverlay qrOverlay, @NonNull RelativeLayout topLayout,
      @NonNull AppCompatButton retryButton, @NonNull ConstraintLayout recyclerContainer,
      @NonNull AppCompatImageView portalSsoLogo, @NonNull AppCompatImageView qrWindowImage,
      @NonNull LinearLayout batchAttendanceLayout, @NonNull LinearLayout collapsedDownloadLayout,
      @NonNull ProgressBar totalDownloadProgress, @NonNull RelativeLayout progressLayout,
      @NonNull TextView progressText, @NonNull RecyclerView downloadFilesList,
      @NonNull RelativeLayout ssoLoginActionbar, @NonNull RelativeLayout noInternetLayout,
      @NonNull TextView backArrowSsoText, @NonNull TextView closeQrDialogText,
      @NonNull TextView collapseViewIcon, @NonNull TextView downloadingTotalFilesText,
      @NonNull TextView expandViewIcon, @NonNull WebView lmsWebView) {
    this.rootView = rootView;
    this.backArrowSsoText = backArrowSsoText;
    this.batchAttendanceLayout = batchAttendanceLayout;
    this.closeQrDialogText = closeQrDialogText;
    this.collapseViewIcon = collapseViewIcon;
    this.collapsedDownloadLayout = collapsedDownloadLayout;
    this.downloadFilesList = downloadFilesList;
    this.downloadingTotalFilesText = downloadingTotalFilesText;
    this.expandViewIcon = expandViewIcon;
    this.lmsWebView = lmsWebView;
    this.noInternetLayout = noInternetLayout;
    this.portalSsoLogo = portalSsoLogo;
    this.progressLayout = progressLayout;
    this.progressText = progressText;
    this.qrPreview = qrPreview;
    this.qrOverlay = qrOverlay;
    this.qrWindowImage = qrWindowImage;
    this.recyclerContainer = recyclerContainer;
    this.retryButton = retryButton;
    this.ssoLoginActionbar = ssoLoginActionbar;
    this.topLayout = topLayout;
    this.totalDownloadProgress = totalDownloadProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object on every call, because rootView is final.
    return rootView;
  }

  @NonNull
  public static LmsWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the returned root is detached and its XML layout
    // parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmsWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when parent is given, because true would make inflate return
    // the parent, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.fragment_lms_webview, parent, false);
    // With attachToParent true, parent must be non-null, or this addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before bind, so a missing view throws after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static LmsWebviewBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported.
    int id;
    // Each lookup sets id first, so breaking out leaves id on the ID that failed. The code after
    // the block turns that ID into the exception message.
    missingId: {
      id = R.id.batch_qr_Preview;
      // Lookups search only the views beneath rootView, not rootView itself. If rootView is not a
      // ViewGroup, every lookup returns null and bind reports batch_qr_Preview, the first ID
      // checked.
      CameraSourcePreview qrPreview = ViewBindings.findChildViewById(rootView, id);
      if (qrPreview == null) {
        break missingId;
      }

      id = R.id.batch_qr_PreviewOverlay;
      GraphicOverlay qrOverlay = ViewBindings.findChildViewById(rootView, id);
      if (qrOverlay == null) {
        break missingId;
      }

      id = R.id.batch_qr_TopLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.btn_try_again_to_load;
      AppCompatButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.constrain_recycler_download;
      ConstraintLayout recyclerContainer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContainer == null) {
        break missingId;
      }

      id = R.id.img_portal_sso;
      AppCompatImageView portalSsoLogo = ViewBindings.findChildViewById(rootView, id);
      if (portalSsoLogo == null) {
        break missingId;
      }

      id = R.id.img_qr_window;
      AppCompatImageView qrWindowImage = ViewBindings.findChildViewById(rootView, id);
      if (qrWindowImage == null) {
        break missingId;
      }

      id = R.id.linear_batch_qr_code_attendance;
      LinearLayout batchAttendanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (batchAttendanceLayout == null) {
        break missingId;
      }

      id = R.id.linear_collapsed_download;
      LinearLayout collapsedDownloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsedDownloadLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar_total_download_common;
      ProgressBar totalDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (totalDownloadProgress == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progress_text_common;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.recycler_download_files_list;
      RecyclerView downloadFilesList = ViewBindings.findChildViewById(rootView, id);
      if (downloadFilesList == null) {
        break missingId;
      }

      id = R.id.relative_actionbar_sso_login;
      RelativeLayout ssoLoginActionbar = ViewBindings.findChildViewById(rootView, id);
      if (ssoLoginActionbar == null) {
        break missingId;
      }

      id = R.id.relative_no_internet_connection;
      RelativeLayout noInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetLayout == null) {
        break missingId;
      }

      id = R.id.txt_back_arrow_sso;
      TextView backArrowSsoText = ViewBindings.findChildViewById(rootView, id);
      if (backArrowSsoText == null) {
        break missingId;
      }

      id = R.id.txt_close_qr_code_dialogue;
      TextView closeQrDialogText = ViewBindings.findChildViewById(rootView, id);
      if (closeQrDialogText == null) {
        break missingId;
      }

      id = R.id.txt_collaps_view_icon;
      TextView collapseViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (collapseViewIcon == null) {
        break missingId;
      }

      id = R.id.txt_downloading_total_files_common;
      TextView downloadingTotalFilesText = ViewBindings.findChildViewById(rootView, id);
      if (downloadingTotalFilesText == null) {
        break missingId;
      }

      id = R.id.txt_expand_view_icon;
      TextView expandViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandViewIcon == null) {
        break missingId;
      }

      // This is the last of the twenty-one checks, so its ID is reported only when every earlier
      // ID was found.
      id = R.id.webview_lms;
      WebView lmsWebView = ViewBindings.findChildViewById(rootView, id);
      if (lmsWebView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // here even with all children present.
      return new LmsWebviewBinding((RelativeLayout) rootView, qrPreview, qrOverlay, topLayout,
          retryButton, recyclerContainer, portalSsoLogo, qrWindowImage, batchAttendanceLayout,
          collapsedDownloadLayout, totalDownloadProgress, progressLayout, progressText,
          downloadFilesList, ssoLoginActionbar, noInternetLayout, backArrowSsoText,
          closeQrDialogText, collapseViewIcon, downloadingTotalFilesText, expandViewIcon,
          lmsWebView);
    }
    // For example, a layout without webview_lms produces "Missing required view with ID:
    // com.quabenix.fablearning:id/webview_lms".
    String missingId = rootView.getResources().getResourceName(id);
    // Not caught in this class; it reaches the caller of bind or of either inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
