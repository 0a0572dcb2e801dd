package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quabenix.fablearning.R;

import f.m0_2;
import n5.c_2;
import n5.d_2;

/**
 * Holds the views of the grid_layout layout. Unlike a binding with a typed root, its root is
 * whatever view was passed to bind. All 26 child views must be present for construction to
 * succeed.
 */
public final class GalleryBinding implements c_2 {
    /**
     * Declared as a plain View because bind accepts any view. After inflate, this is the caller's
     * parent, not a view created from the layout.
     */
    @m0_2
    public final View rootView;

    @m0_2
    public final AppCompatImageView arrowUp;

    @m0_2
    public final FrameLayout bottomSheet;

    @m0_2
    public final FrameLayout controlledLayout;

    @m0_2
    public final TextView fastscrollBubble;

    @m0_2
    public final ImageView fastscrollHandle;

    @m0_2
    public final FrameLayout fastscrollScrollbar;

    @m0_2
    public final ImageView fastscrollTrack;

    @m0_2
    public final FrameLayout flashButton;

    @m0_2
    public final ImageView flashImage;

    @m0_2
    public final FrameLayout gridLayout;

    @m0_2
    public final TextView imgCount;

    @m0_2
    public final LinearLayoutCompat initialRecyclerviewContainer;

    @m0_2
    public final RecyclerView instantRecyclerView;

    @m0_2
    public final ImageView lensFacing;

    @m0_2
    public final CoordinatorLayout mainContent;

    @m0_2
    public final TextView messageBottom;

    @m0_2
    public final ImageView primaryClickBackground;

    @m0_2
    public final ImageView primaryClickButton;

    @m0_2
    public final RecyclerView recyclerView;

    @m0_2
    public final ImageView selectionBack;

    @m0_2
    public final ImageView selectionCheck;

    @m0_2
    public final TextView selectionCount;

    @m0_2
    public final TextView selectionOk;

    @m0_2
    public final FrameLayout sendButton;

    /**
     * Kept as a plain View, so bind puts no type requirement on status_bar_bg. Any widget type in
     * the layout is accepted.
     */
    @m0_2
    public final View statusBarBg;

    @m0_2
    public final FrameLayout topbar;

    /**
     * Parameter order must match the call at the end of bind. Many parameters share a type (eleven
     * ImageView or AppCompatImageView, six TextView, six FrameLayout, two RecyclerView), so
     * swapping two of them still compiles but binds the wrong view.
     */
    public GalleryBinding(@m0_2 View rootView, @m0_2 AppCompatImageView arrowUp,
            @m0_2 FrameLayout bottomSheet, @m0_2 FrameLayout controlledLayout,
            @m0_2 TextView fastscrollBubble, @m0_2 ImageView fastscrollHandle,
            @m0_2 FrameLayout fastscrollScrollbar, @m0_2 ImageView fastscrollTrack,
            @m0_2 FrameLayout flashButton, @m0_2 ImageView flashImage,
            @m0_2 FrameLayout gridLayout, @m0_2 TextView imgCount,
            @m0_2 LinearLayoutCompat initialRecyclerviewContainer,
            @m0_2 RecyclerView instantRecyclerView, @m0_2 ImageView lensFacing,
            @m0_2 CoordinatorLayout mainContent, @m0_2 TextView messageBottom,
            @m0_2 ImageView primaryClickBackground, @m0_2 ImageView primaryClickButton,
            @m0_2 RecyclerView recyclerView, @m0_2 ImageView selectionBack,
            @m0_2 ImageView selectionCheck, @m0_2 TextView selectionCount,
            @m0_2 TextView selectionOk, @m0_2 FrameLayout sendButton,
            @m0_2 View statusBarBg, @m0_2 FrameLayout topbar) {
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
    }

    @Override
    @m0_2
    public View getRoot() {
        return rootView;
    }

    /**
     * The layout is always attached directly under parent. There is no detached variant.
     */
    @m0_2
    public static GalleryBinding inflate(@m0_2 LayoutInflater inflater, @m0_2 ViewGroup parent) {
        // Checked first because LayoutInflater.inflate with a null root does not attach anything.
        // Without this check, the inflate call below would succeed and bind would then be handed
        // null.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent because parent is non-null. Its return value
        // is ignored, since the lookups start from parent below.
        inflater.inflate(R.layout.grid_layout, parent);
        // Binds the parent rather than a view from the layout. The lookups therefore cover the
        // parent's whole subtree, so the parent's other children can also satisfy these IDs, and
        // getRoot returns the parent.
        return bind(parent);
    }

    /**
     * Any View is accepted as the root. Each result except status_bar_bg is cast to its declared
     * widget type, so a layout change to a different widget class throws ClassCastException here
     * rather than later.
     */
    @m0_2
    public static GalleryBinding bind(@m0_2 View rootView) {
        // id is updated before each lookup so the exception below can name the view that came back
        // null.
        int id;
        id = R.id.arrow_up;
        AppCompatImageView arrowUp = (AppCompatImageView) d_2.a(rootView, R.id.arrow_up);
        if (arrowUp != null) {
            id = R.id.bottom_sheet;
            FrameLayout bottomSheet = (FrameLayout) d_2.a(rootView, R.id.bottom_sheet);
            if (bottomSheet != null) {
                id = R.id.controlled_layout;
                FrameLayout controlledLayout = (FrameLayout) d_2.a(rootView, R.id.controlled_layout);
                if (controlledLayout != null) {
                    id = R.id.fastscroll_bubble;
                    TextView fastscrollBubble = (TextView) d_2.a(rootView, R.id.fastscroll_bubble);
                    if (fastscrollBubble != null) {
                        id = R.id.fastscroll_handle;
                        ImageView fastscrollHandle = (ImageView) d_2.a(rootView, R.id.fastscroll_handle);
                        if (fastscrollHandle != null) {
                            id = R.id.fastscroll_scrollbar;
                            FrameLayout fastscrollScrollbar = (FrameLayout) d_2.a(rootView, R.id.fastscroll_scrollbar);
                            if (fastscrollScrollbar != null) {
                                id = R.id.fastscroll_track;
                                ImageView fastscrollTrack = (ImageView) d_2.a(rootView, R.id.fastscroll_track);
                                if (fastscrollTrack != null) {
                                    id = R.id.flash_button;
                                    FrameLayout flashButton = (FrameLayout) d_2.a(rootView, R.id.flash_button);
                                    if (flashButton != null) {
                                        id = R.id.flash_image;
                                        ImageView flashImage = (ImageView) d_2.a(rootView, R.id.flash_image);
                                        if (flashImage != null) {
                                            id = R.id.grid_layout;
                                            FrameLayout gridLayout = (FrameLayout) d_2.a(rootView, R.id.grid_layout);
                                            if (gridLayout != null) {
                                                id = R.id.img_count;
                                                TextView imgCount = (TextView) d_2.a(rootView, R.id.img_count);
                                                if (imgCount != null) {
                                                    id = R.id.initial_recyclerview_container;
                                                    LinearLayoutCompat initialRecyclerviewContainer = (LinearLayoutCompat) d_2.a(rootView, R.id.initial_recyclerview_container);
                                                    if (initialRecyclerviewContainer != null) {
                                                        id = R.id.instantRecyclerView;
                                                        RecyclerView instantRecyclerView = (RecyclerView) d_2.a(rootView, R.id.instantRecyclerView);
                                                        if (instantRecyclerView != null) {
                                                            id = R.id.lens_facing;
                                                            ImageView lensFacing = (ImageView) d_2.a(rootView, R.id.lens_facing);
                                                            if (lensFacing != null) {
                                                                id = R.id.main_content;
                                                                CoordinatorLayout mainContent = (CoordinatorLayout) d_2.a(rootView, R.id.main_content);
                                                                if (mainContent != null) {
                                                                    id = R.id.message_bottom;
                                                                    TextView messageBottom = (TextView) d_2.a(rootView, R.id.message_bottom);
                                                                    if (messageBottom != null) {
                                                                        id = R.id.primary_click_background;
                                                                        ImageView primaryClickBackground = (ImageView) d_2.a(rootView, R.id.primary_click_background);
                                                                        if (primaryClickBackground != null) {
                                                                            id = R.id.primary_click_button;
                                                                            ImageView primaryClickButton = (ImageView) d_2.a(rootView, R.id.primary_click_button);
                                                                            if (primaryClickButton != null) {
                                                                                id = R.id.recyclerView;
                                                                                RecyclerView recyclerView = (RecyclerView) d_2.a(rootView, R.id.recyclerView);
                                                                                if (recyclerView != null) {
                                                                                    id = R.id.selection_back;
                                                                                    ImageView selectionBack = (ImageView) d_2.a(rootView, R.id.selection_back);
                                                                                    if (selectionBack != null) {
                                                                                        id = R.id.selection_check;
                                                                                        ImageView selectionCheck = (ImageView) d_2.a(rootView, R.id.selection_check);
                                                                                        if (selectionCheck != null) {
                                                                                            id = R.id.selection_count;
                                                                                            TextView selectionCount = (TextView) d_2.a(rootView, R.id.selection_count);
                                                                                            if (selectionCount != null) {
                                                                                                id = R.id.selection_ok;
                                                                                                TextView selectionOk = (TextView) d_2.a(rootView, R.id.selection_ok);
                                                                                                if (selectionOk != null) {
                                                                                                    id = R.id.sendButton;
                                                                                                    FrameLayout sendButton = (FrameLayout) d_2.a(rootView, R.id.sendButton);
                                                                                                    if (sendButton != null) {
                                                                                                        id = R.id.status_bar_bg;
                                                                                                        // No cast here, which matches the View-typed
                                                                                                        // statusBarBg field.
                                                                                                        View statusBarBg = d_2.a(rootView, R.id.status_bar_bg);
                                                                                                        if (statusBarBg != null) {
                                                                                                            id = R.id.topbar;
                                                                                                            FrameLayout topbar = (FrameLayout) d_2.a(rootView, R.id.topbar);
                                                                                                            if (topbar != null) {
                                                                                                                // Reached only when all 26 lookups returned
                                                                                                                // non-null, so a constructed GalleryBinding never
                                                                                                                // has a null field.
                                                                                                                return new GalleryBinding(rootView, arrowUp, bottomSheet, controlledLayout, fastscrollBubble, fastscrollHandle, fastscrollScrollbar, fastscrollTrack, flashButton, flashImage, gridLayout, imgCount, initialRecyclerviewContainer, instantRecyclerView, lensFacing, mainContent, messageBottom, primaryClickBackground, primaryClickButton, recyclerView, selectionBack, selectionCheck, selectionCount, selectionOk, sendButton, statusBarBg, topbar);
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup. The message names only that ID, even if views checked
        // later would also be missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
