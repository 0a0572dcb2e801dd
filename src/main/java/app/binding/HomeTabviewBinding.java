/*
 * Binds layout home_tabview_fragment: a RelativeLayout root holding a TabLayout and a
 * CustomViewPager. The inflate overloads inflate the layout and pass its root to bind. bind looks
 * up both child ids in order and builds the binding only when both are found; otherwise it throws
 * a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.quabenix.fablearning.R;
import com.quabenix.fablearning.utils.custom.CustomViewPager;

public final class HomeTabviewBinding implements ViewBinding {
  /**
   * Filled by casting the bound view to RelativeLayout, so a layout with another root type throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TabLayout tabLayoutActivityHome;

  @NonNull
  public final CustomViewPager viewpagerClassroom;

  public HomeTabviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout tabLayoutActivityHome, @NonNull CustomViewPager viewpagerClassroom) {
    this.rootView = rootView;
    this.tabLayoutActivityHome = tabLayoutActivityHome;
    this.viewpagerClassroom = viewpagerClassroom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTabviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTabviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, so bind gets the right
    // view. Passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.home_tabview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTabviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Worked case: if both ids are missing, the block is left after this first lookup. The
      // message names tab_layout_activity_home, never viewpager_classroom.
      id = R.id.tab_layout_activity_home;
      TabLayout tabLayoutActivityHome = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutActivityHome == null) {
        break missingId;
      }

      id = R.id.viewpager_classroom;
      CustomViewPager viewpagerClassroom = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerClassroom == null) {
        break missingId;
      }

      // Reached only when both lookups found a view. The cast to RelativeLayout happens here.
      return new HomeTabviewBinding((RelativeLayout) rootView, tabLayoutActivityHome,
          viewpagerClassroom);
    }
    // Turns the id of the failed lookup into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
