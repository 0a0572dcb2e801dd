/*
 * Collects the views of the fragment_pix layout, 31 children under a FrameLayout root, into final
 * fields. They include two RecyclerViews, a CameraX PreviewView, four fast-scroll views, selection
 * controls and video counter views. Either inflate overload builds the tree and passes its root to
 * bind, which resolves every child by id in one fixed sequence. The first lookup that returns null
 * stops that sequence, and bind throws with that view's resource name. A returned object therefore
 * never lacks a view, and since it only stores references, any state lives in the views
 * themselves.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.camera.view.PreviewView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenix.fablearning.R;

public final class PixBinding implements ViewBinding {
    /**
     * Root of the layout, cast from the view given to bind; a root that is not a FrameLayout
     * causes ClassCastException in bind.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * Typed as AppCompatImageView rather than ImageView, so bind's cast succeeds only when the
     * inflated object is that class or a subclass of it.
     */
    @NonNull
    public final AppCompatImageView arrowUp;

    @NonNull
    public final FrameLayout bottomSheet;

    @NonNull
    public final FrameLayout controlledLayout;

    /**
     * One of four fast-scroll views (bubble, handle, scrollbar and track); bind requires each of
     * them separately.
     */
    @NonNull
    public final TextView fastscrollBubble;

    @NonNull
    public final ImageView fastscrollHandle;

    @NonNull
    public final FrameLayout fastscrollScrollbar;

    @NonNull
    public final ImageView fastscrollTrack;

    @NonNull
    public final FrameLayout flashButton;

    @NonNull
    public final ImageView flashImage;

    @NonNull
    public final FrameLayout gridLayout;

    @NonNull
    public final TextView imgCount;

    @NonNull
    public final LinearLayoutCompat initialRecyclerviewContainer;

    /**
     * One of two RecyclerViews here. It and recyclerView share a type and differ only by id, so
     * swapping their ids in the layout would swap these fields with no error.
     */
    @NonNull
    public final RecyclerView instantRecyclerView;

    @NonNull
    public final ImageView lensFacing;

    @NonNull
    public final CoordinatorLayout mainContent;

    @NonNull
    public final TextView messageBottom;

    @NonNull
    public final ImageView primaryClickBackground;

    @NonNull
    public final ImageView primaryClickButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView selectionBack;

    @NonNull
    public final ImageView selectionCheck;

    @NonNull
    public final TextView selectionCount;

    @NonNull
    public final TextView selectionOk;

    @NonNull
    public final FrameLayout sendButton;

    /**
     * Declared as plain View, so any view class carrying this id is accepted.
     */
    @NonNull
    public final View statusBarBg;

    @NonNull
    public final FrameLayout topbar;

    @NonNull
    public final TextView txtCameraBackIcon;

    @NonNull
    public final TextView videoCounter;

    @NonNull
    public final LinearLayout videoCounterLayout;

    @NonNull
    public final ProgressBar videoPbr;

    /**
     * A CameraX PreviewView. It is the last lookup in bind, so it is reported missing only when
     * every other view was found.
     */
    @NonNull
    public final PreviewView viewFinder;

    public PixBinding(
            @NonNull FrameLayout rootView,
            @NonNull AppCompatImageView arrowUp,
            @NonNull FrameLayout bottomSheet,
            @NonNull FrameLayout controlledLayout,
            @NonNull TextView fastscrollBubble,
            @NonNull ImageView fastscrollHandle,
            @NonNull FrameLayout fastscrollScrollbar,
            @NonNull ImageView fastscrollTrack,
            @NonNull FrameLayout flashButton,
            @NonNull ImageView flashImage,
            @NonNull FrameLayout gridLayout,
            @NonNull TextView imgCount,
            @NonNull LinearLayoutCompat initialRecyclerviewContainer,
            @NonNull RecyclerView instantRecyclerView,
            @NonNull ImageView lensFacing,
            @NonNull CoordinatorLayout mainContent,
            @NonNull TextView messageBottom,
            @NonNull ImageView primaryClickBackground,
            @NonNull ImageView primaryClickButton,
            @NonNull RecyclerView recyclerView,
            @NonNull ImageView selectionBack,
            @NonNull ImageView selectionCheck,
            @NonNull TextView selectionCount,
            @NonNull TextView selectionOk,
            @NonNull FrameLayout sendButton,
            @NonNull View statusBarBg,
            @NonNull FrameLayout topbar,
            @NonNull TextView txtCameraBackIcon,
            @NonNull TextView videoCounter,
            @NonNull LinearLayout videoCounterLayout,
            @NonNull ProgressBar videoPbr,
            @NonNull PreviewView viewFinder
    ) {
        this.rootView = rootView;
        this.arrowUp = arrowUp;
        this.bottomSheet = bottomSheet;
        this.controlledLayout = controlledLayout;
        this.fastscrollBubble = fastscrollBubble;
        this.fastscrollHandle = fastscrollHandle;
        this.fastscrollScrollbar = fastscrollScrollbar;
        this.fastscrollTrack = fastscrollTrack;
        this.flashButton = flashButton;
        this.flashImage = flashImage;
        this.gridLayout = gridLayout;
        this.imgCount = imgCount;
        this.initialRecyclerviewContainer = initialRecyclerviewContainer;
        this.instantRecyclerView = instantRecyclerView;
        this.lensFacing = lensFacing;
        this.mainContent = mainContent;
        this.messageBottom = messageBottom;
        this.primaryClickBackground = primaryClickBackground;
        this.primaryClickButton = primaryClickButton;
        this.recyclerView = recyclerView;
        this.selectionBack = selectionBack;
        this.selectionCheck = selectionCheck;
        this.selectionCount = selectionCount;
        this.selectionOk = selectionOk;
        this.sendButton = sendButton;
        this.statusBarBg = statusBarBg;
        this.topbar = topbar;
        this.txtCameraBackIcon = txtCameraBackIcon;
        this.videoCounter = videoCounter;
        this.videoCounterLayout = videoCounterLayout;
        this.videoPbr = videoPbr;
        this.viewFinder = viewFinder;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Narrows the ViewBinding return type to FrameLayout, so callers need no cast to use the
        // root as one.
        return rootView;
    }

    @NonNull
    public static PixBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attach; the inflater then ignores layout_* attributes on
        // the root, since there is no container to build layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PixBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is given only for layout params; attach is always false in this call, so
        // attaching is decided solely by the check below.
        View root = inflater.inflate(R.layout.fragment_pix, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true. A null parent here throws
            // NullPointerException, and bind never runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PixBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; every break below leaves it set to the id whose
        // lookup returned null.
        int id;
        // A failed lookup leaves the block with the id of the missing view.
        missingId: {
            id = R.id.arrow_up;
            // findChildViewById searches the descendants of rootView and returns null when none
            // matches. A view with the right id but another class does not give null; this cast
            // throws ClassCastException instead.
            AppCompatImageView arrowUp = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (arrowUp == null) {
                break missingId;
            }

            // Each step has the same form: set id, look up, cast, and break on null. A new
            // required view must follow it, or a failure would report the previous id.
            id = R.id.bottom_sheet;
            FrameLayout bottomSheet = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }

            id = R.id.controlled_layout;
            FrameLayout controlledLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (controlledLayout == null) {
                break missingId;
            }

            id = R.id.fastscroll_bubble;
            TextView fastscrollBubble = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fastscrollBubble == null) {
                break missingId;
            }

            id = R.id.fastscroll_handle;
            ImageView fastscrollHandle = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (fastscrollHandle == null) {
                break missingId;
            }

            id = R.id.fastscroll_scrollbar;
            FrameLayout fastscrollScrollbar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (fastscrollScrollbar == null) {
                break missingId;
            }

            id = R.id.fastscroll_track;
            ImageView fastscrollTrack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (fastscrollTrack == null) {
                break missingId;
            }

            id = R.id.flash_button;
            FrameLayout flashButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flashButton == null) {
                break missingId;
            }

            id = R.id.flash_image;
            ImageView flashImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (flashImage == null) {
                break missingId;
            }

            // Checks run one at a time. If grid_layout and video_pbr were both absent, the break
            // here would end the search, and the exception would name only grid_layout.
            id = R.id.grid_layout;
            FrameLayout gridLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (gridLayout == null) {
                break missingId;
            }

            id = R.id.img_count;
            TextView imgCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (imgCount == null) {
                break missingId;
            }

            id = R.id.initial_recyclerview_container;
            LinearLayoutCompat initialRecyclerviewContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (initialRecyclerviewContainer == null) {
                break missingId;
            }

            id = R.id.instantRecyclerView;
            RecyclerView instantRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (instantRecyclerView == null) {
                break missingId;
            }

            id = R.id.lens_facing;
            ImageView lensFacing = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (lensFacing == null) {
                break missingId;
            }

            // Looked up among descendants, so this CoordinatorLayout may sit at any depth below
            // the root rather than as a direct child.
            id = R.id.main_content;
            CoordinatorLayout mainContent = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
            if (mainContent == null) {
                break missingId;
            }

            id = R.id.message_bottom;
            TextView messageBottom = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageBottom == null) {
                break missingId;
            }

            id = R.id.primary_click_background;
            ImageView primaryClickBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (primaryClickBackground == null) {
                break missingId;
            }

            id = R.id.primary_click_button;
            ImageView primaryClickButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (primaryClickButton == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            // Fetched after instantRecyclerView under its own id; the two lists are told apart
            // only by the ids used here.
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.selection_back;
            ImageView selectionBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (selectionBack == null) {
                break missingId;
            }

            id = R.id.selection_check;
            ImageView selectionCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (selectionCheck == null) {
                break missingId;
            }

            id = R.id.selection_count;
            TextView selectionCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (selectionCount == null) {
                break missingId;
            }

            id = R.id.selection_ok;
            TextView selectionOk = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (selectionOk == null) {
                break missingId;
            }

            id = R.id.sendButton;
            FrameLayout sendButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            id = R.id.status_bar_bg;
            // No cast is written, as the result is used as a View, so this step can fail only by
            // returning null.
            View statusBarBg = ViewBindings.findChildViewById(rootView, id);
            if (statusBarBg == null) {
                break missingId;
            }

            id = R.id.topbar;
            FrameLayout topbar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (topbar == null) {
                break missingId;
            }

            id = R.id.txt_camera_back_icon;
            TextView txtCameraBackIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtCameraBackIcon == null) {
                break missingId;
            }

            id = R.id.video_counter;
            TextView videoCounter = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (videoCounter == null) {
                break missingId;
            }

            id = R.id.video_counter_layout;
            LinearLayout videoCounterLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (videoCounterLayout == null) {
                break missingId;
            }

            id = R.id.video_pbr;
            ProgressBar videoPbr = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (videoPbr == null) {
                break missingId;
            }

            id = R.id.viewFinder;
            // Last required view; passing this check means all 31 lookups succeeded.
            PreviewView viewFinder = (PreviewView) ViewBindings.findChildViewById(rootView, id);
            if (viewFinder == null) {
                break missingId;
            }

            // rootView is cast only here, after every child was found. A wrong root type therefore
            // shows up as ClassCastException only when the layout is otherwise complete.
            return new PixBinding(
                    (FrameLayout) rootView,
                    arrowUp,
                    bottomSheet,
                    controlledLayout,
                    fastscrollBubble,
                    fastscrollHandle,
                    fastscrollScrollbar,
                    fastscrollTrack,
                    flashButton,
                    flashImage,
                    gridLayout,
                    imgCount,
                    initialRecyclerviewContainer,
                    instantRecyclerView,
                    lensFacing,
                    mainContent,
                    messageBottom,
                    primaryClickBackground,
                    primaryClickButton,
                    recyclerView,
                    selectionBack,
                    selectionCheck,
                    selectionCount,
                    selectionOk,
                    sendButton,
                    statusBarBg,
                    topbar,
                    txtCameraBackIcon,
                    videoCounter,
                    videoCounterLayout,
                    videoPbr,
                    viewFinder
            );
        }
        // getResourceName maps the numeric value left in id to its package:type/entry form. It
        // throws Resources.NotFoundException for an id these resources do not define.
        final String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers of bind or either inflate never receive a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
