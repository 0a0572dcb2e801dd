/*
 * Gives typed access to the fragment_offline_document_viewer layout: a LinearLayout root holding
 * an action bar, a PDFView, a WebView and two text views. inflate builds the tree and hands its
 * root to bind. bind resolves the five children by id in a fixed order and returns a complete
 * instance or throws with the first missing id.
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

import com.github.barteksc.pdfviewer.PDFView;
import com.quabenix.fablearning.R;

public final class OfflineDocumentViewerBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts it to LinearLayout while constructing, so any other root type
   * raises ClassCastException there.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat actionbarLayout;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final TextView pdfNameText;

  @NonNull
  public final TextView backIcon;

  @NonNull
  public final WebView webView;

  public OfflineDocumentViewerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat actionbarLayout, @NonNull PDFView pdfView,
      @NonNull TextView pdfNameText, @NonNull TextView backIcon,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.actionbarLayout = actionbarLayout;
    this.pdfView = pdfView;
    this.pdfNameText = pdfNameText;
    this.backIcon = backIcon;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineDocumentViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineDocumentViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call; attachToParent is applied through addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_offline_document_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineDocumentViewerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves the block with the id of the missing view.
    missingId: {
      id = R.id.linear_actionbar_offline_pdf_viewer;
      // No explicit cast is written. The generic return type is inferred from the variable, so a
      // view of another class fails with ClassCastException at this assignment rather than
      // yielding null.
      LinearLayoutCompat actionbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionbarLayout == null) {
        break missingId;
      }

      id = R.id.pdfview_offline_document;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.txt_pdf_name_viewer;
      TextView pdfNameText = ViewBindings.findChildViewById(rootView, id);
      if (pdfNameText == null) {
        break missingId;
      }

      id = R.id.txt_pdf_viewer_back_icon;
      TextView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.webview_offline_document;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // An instance is never built unless the PDFView and the WebView were both found.
      return new OfflineDocumentViewerBinding((LinearLayout) rootView, actionbarLayout, pdfView,
          pdfNameText, backIcon, webView);
    }
    // Every break follows an assignment to id, so this always names one of the five ids set above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
