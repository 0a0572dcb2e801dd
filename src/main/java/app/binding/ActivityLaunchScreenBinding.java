/*
 * Gives typed access to the views of layout activity_launch_screen, so callers do not look them up
 * by hand. Both inflate overloads build the view tree and pass its root to bind. bind looks up
 * fourteen child views by id in a fixed order and builds a binding only when every lookup
 * succeeds; otherwise it throws a NullPointerException naming the first id not found. bind can
 * also be called directly on a tree inflated elsewhere. All fields are final and set once, so a
 * binding stays tied to the tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quabenix.fablearning.R;

/**
 * Implementing ViewBinding lets code that works with any binding get this screen's root through
 * getRoot without knowing the concrete type.
 */
public final class ActivityLaunchScreenBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to ConstraintLayout, so a layout with
   * another top element fails with ClassCastException before any binding exists.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Every view field below is non-null after bind, because bind calls the constructor only once
   * all fourteen lookups have found a view.
   */
  @NonNull
  public final Button btnLoginWithOrgUrl;

  @NonNull
  public final Button btnLoginWithQrCode;

  @NonNull
  public final TextInputEditText edtInsertOrgUrl;

  @NonNull
  public final LinearLayoutCompat linearActionbar;

  @NonNull
  public final LinearLayoutCompat linearOrgUrl;

  @NonNull
  public final LinearLayoutCompat linearQrCode;

  @NonNull
  public final LinearLayoutCompat tableLayoutPrelogin;

  @NonNull
  public final TextView txtHintOrgUrl;

  @NonNull
  public final TextView txtHintQrCode;

  @NonNull
  public final TextView txtHowToFindOrgUrl;

  @NonNull
  public final TextView txtHowToFineQr;

  @NonNull
  public final TextInputLayout txtInsertOrgUrl;

  @NonNull
  public final TextView txtSegmentOrgurl;

  @NonNull
  public final TextView txtSegmentQr;

  public ActivityLaunchScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLoginWithOrgUrl, @NonNull Button btnLoginWithQrCode,
      @NonNull TextInputEditText edtInsertOrgUrl, @NonNull LinearLayoutCompat linearActionbar,
      @NonNull LinearLayoutCompat linearOrgUrl, @NonNull LinearLayoutCompat linearQrCode,
      @NonNull LinearLayoutCompat tableLayoutPrelogin, @NonNull TextView txtHintOrgUrl,
      @NonNull TextView txtHintQrCode, @NonNull TextView txtHowToFindOrgUrl,
      @NonNull TextView txtHowToFineQr, @NonNull TextInputLayout txtInsertOrgUrl,
      @NonNull TextView txtSegmentOrgurl, @NonNull TextView txtSegmentQr) {
    this.rootView = rootView;
    this.btnLoginWithOrgUrl = btnLoginWithOrgUrl;
    this.btnLoginWithQrCode = btnLoginWithQrCode;
    this.edtInsertOrgUrl = edtInsertOrgUrl;
    this.linearActionbar = linearActionbar;
    this.linearOrgUrl = linearOrgUrl;
    this.linearQrCode = linearQrCode;
    this.tableLayoutPrelogin = tableLayoutPrelogin;
    this.txtHintOrgUrl = txtHintOrgUrl;
    this.txtHintQrCode = txtHintQrCode;
    this.txtHowToFindOrgUrl = txtHowToFindOrgUrl;
    this.txtHowToFineQr = txtHowToFineQr;
    this.txtInsertOrgUrl = txtInsertOrgUrl;
    this.txtSegmentOrgurl = txtSegmentOrgurl;
    this.txtSegmentQr = txtSegmentQr;
  }

  /**
   * Returns the same ConstraintLayout passed at construction, narrowing ViewBinding's View return
   * type so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than parent, and bind needs that root. When parent is given, it still supplies the layout
    // params.
    View root = inflater.inflate(R.layout.activity_launch_screen, parent, false);
    // Attaching is done by hand after inflation. Passing true means parent must be non-null,
    // because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree that holds these ids. Lookups run in field order and stop at the first
   * failure, so later views are not searched once one is missing.
   */
  @NonNull
  public static ActivityLaunchScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every break comes after an assignment to id. That is what lets Java accept reading id after
    // the block even though it has no initial value.
    missingId: {
      // Worked case: if btn_login_with_qr_code and txt_segment_qr are both absent, the second
      // lookup breaks out first. id then holds btn_login_with_qr_code, so the message names only
      // that id.
      id = R.id.btn_login_with_org_url;
      Button btnLoginWithOrgUrl = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginWithOrgUrl == null) {
        break missingId;
      }

      id = R.id.btn_login_with_qr_code;
      Button btnLoginWithQrCode = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginWithQrCode == null) {
        break missingId;
      }

      id = R.id.edt_insert_org_url;
      TextInputEditText edtInsertOrgUrl = ViewBindings.findChildViewById(rootView, id);
      if (edtInsertOrgUrl == null) {
        break missingId;
      }

      id = R.id.linear_actionbar;
      LinearLayoutCompat linearActionbar = ViewBindings.findChildViewById(rootView, id);
      if (linearActionbar == null) {
        break missingId;
      }

      id = R.id.linear_org_url;
      LinearLayoutCompat linearOrgUrl = ViewBindings.findChildViewById(rootView, id);
      if (linearOrgUrl == null) {
        break missingId;
      }

      id = R.id.linear_qr_code;
      LinearLayoutCompat linearQrCode = ViewBindings.findChildViewById(rootView, id);
      if (linearQrCode == null) {
        break missingId;
      }

      id = R.id.table_layout_prelogin;
      LinearLayoutCompat tableLayoutPrelogin = ViewBindings.findChildViewById(rootView, id);
      if (tableLayoutPrelogin == null) {
        break missingId;
      }

      id = R.id.txt_hint_org_url;
      TextView txtHintOrgUrl = ViewBindings.findChildViewById(rootView, id);
      if (txtHintOrgUrl == null) {
        break missingId;
      }

      id = R.id.txt_hint_qr_code;
      TextView txtHintQrCode = ViewBindings.findChildViewById(rootView, id);
      if (txtHintQrCode == null) {
        break missingId;
      }

      id = R.id.txt_how_to_find_org_url;
      TextView txtHowToFindOrgUrl = ViewBindings.findChildViewById(rootView, id);
      if (txtHowToFindOrgUrl == null) {
        break missingId;
      }

      id = R.id.txt_how_to_fine_qr;
      TextView txtHowToFineQr = ViewBindings.findChildViewById(rootView, id);
      if (txtHowToFineQr == null) {
        break missingId;
      }

      id = R.id.txt_insert_org_url;
      TextInputLayout txtInsertOrgUrl = ViewBindings.findChildViewById(rootView, id);
      if (txtInsertOrgUrl == null) {
        break missingId;
      }

      id = R.id.txt_segment_orgurl;
      TextView txtSegmentOrgurl = ViewBindings.findChildViewById(rootView, id);
      if (txtSegmentOrgurl == null) {
        break missingId;
      }

      id = R.id.txt_segment_qr;
      TextView txtSegmentQr = ViewBindings.findChildViewById(rootView, id);
      if (txtSegmentQr == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast requires the root to be a
      // ConstraintLayout.
      return new ActivityLaunchScreenBinding((ConstraintLayout) rootView, btnLoginWithOrgUrl,
          btnLoginWithQrCode, edtInsertOrgUrl, linearActionbar, linearOrgUrl, linearQrCode,
          tableLayoutPrelogin, txtHintOrgUrl, txtHintQrCode, txtHowToFindOrgUrl, txtHowToFineQr,
          txtInsertOrgUrl, txtSegmentOrgurl, txtSegmentQr);
    }
    // Turns the numeric id of the failed lookup into its full resource name, in package:type/entry
    // form, so the message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
