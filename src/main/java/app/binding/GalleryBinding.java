/*
 * Gives typed access to the views of the grid_layout resource, so callers read each one from a
 * field instead of searching for it by id. inflate adds the layout's content directly into the
 * caller's parent and then passes that parent to bind, so the parent becomes the root of the
 * binding. bind looks up all twenty-six required ids in a fixed order and builds the object only
 * when every lookup returns a view. The first id that cannot be found ends the chain and is
 * reported by its resource name in a NullPointerException. All fields are final, so the references
 * are fixed once the binding exists.
 */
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

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * As a ViewBinding, the only contract callers can rely on is getRoot; every other view is reached
 * through the public fields below.
 */
public final class GalleryBinding implements ViewBinding {
    /**
     * Holds whatever view was handed to bind. On the inflate path this is the caller's parent
     * ViewGroup, not a view created from the layout, so getRoot returns that parent.
     */
    @NonNull
    public final View rootView;

    /**
     * The only field typed as AppCompatImageView. bind casts the found view to this type, so a
     * view with id arrow_up of any other class causes a ClassCastException instead of the
     * missing-view NullPointerException.
     */
    @NonNull
    public final AppCompatImageView arrowUp;

    @NonNull
    public final FrameLayout bottomSheet;

    @NonNull
    public final FrameLayout controlledLayout;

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

    /**
     * Filled from the id grid_layout, which is a separate resource from the layout
     * R.layout.grid_layout that inflate uses, even though the names match.
     */
    @NonNull
    public final FrameLayout gridLayout;

    @NonNull
    public final TextView imgCount;

    @NonNull
    public final LinearLayoutCompat initialRecyclerviewContainer;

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

    /**
     * A different view from instantRecyclerView; each of the two lists is looked up under its own
     * id, so both must be present for bind to succeed.
     */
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
     * The only field typed as plain View. bind stores the found view without a cast, so any view
     * class carrying the id status_bar_bg is accepted.
     */
    @NonNull
    public final View statusBarBg;

    @NonNull
    public final FrameLayout topbar;

    public GalleryBinding(@NonNull View rootView, @NonNull AppCompatImageView arrowUp,
            @NonNull FrameLayout bottomSheet, @NonNull FrameLayout controlledLayout,
            @NonNull TextView fastscrollBubble, @NonNull ImageView fastscrollHandle,
            @NonNull FrameLayout fastscrollScrollbar, @NonNull ImageView fastscrollTrack,
            @NonNull FrameLayout flashButton, @NonNull ImageView flashImage,
            @NonNull FrameLayout gridLayout, @NonNull TextView imgCount,
            @NonNull LinearLayoutCompat initialRecyclerviewContainer,
            @NonNull RecyclerView instantRecyclerView, @NonNull ImageView lensFacing,
            @NonNull CoordinatorLayout mainContent, @NonNull TextView messageBottom,
            @NonNull ImageView primaryClickBackground, @NonNull ImageView primaryClickButton,
            @NonNull RecyclerView recyclerView, @NonNull ImageView selectionBack,
            @NonNull ImageView selectionCheck, @NonNull TextView selectionCount,
            @NonNull TextView selectionOk, @NonNull FrameLayout sendButton,
            @NonNull View statusBarBg, @NonNull FrameLayout topbar) {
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

    /**
     * Returns the same object on every call, because rootView is final.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Binds into an existing container rather than returning a free-standing view. The caller must
     * already hold the parent and must not reuse it for a second inflation of this layout, as
     * explained below.
     */
    @NonNull
    public static GalleryBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The annotation does not stop a null at run time. This check fails at once with the
        // message parent, before the inflater is called with a null root, which would leave the
        // content unattached.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The return value is ignored. With a non-null root, the two-argument
        // LayoutInflater.inflate attaches the inflated content to parent and returns parent
        // itself, so binding parent reaches the new views.
        inflater.inflate(R.layout.grid_layout, parent);
        // The lookups search all of parent's children in child order. If parent already held a
        // view with one of these ids before the layout was added, the earlier view can be found
        // first and bound instead of the new one.
        return bind(parent);
    }

    /**
     * Requires rootView to be a ViewGroup whose descendants include a view for each of the
     * twenty-six ids, each of the field's class or a subclass of it. Only the children of rootView
     * and their descendants are searched, so rootView's own id never satisfies a lookup.
     */
    @NonNull
    public static GalleryBinding bind(@NonNull View rootView) {
        // Always holds the id currently being looked up. When a lookup fails, the chain falls
        // through to the throw at the end with id still naming that view, which lets the message
        // identify the first missing one.
        int id;
        id = R.id.arrow_up;
        // ViewBindings.findChildViewById returns null when rootView is not a ViewGroup. In that
        // case the chain stops at this first lookup and the exception names arrow_up, whatever
        // else is wrong.
        AppCompatImageView arrowUp = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.arrow_up);
        // Each nested test proceeds only when the previous view was found. The order of these
        // blocks is therefore the order in which missing views are reported, and only the first
        // missing one is ever named.
        if (arrowUp != null) {
            id = R.id.bottom_sheet;
            FrameLayout bottomSheet = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.bottom_sheet);
            if (bottomSheet != null) {
                id = R.id.controlled_layout;
                FrameLayout controlledLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.controlled_layout);
                if (controlledLayout != null) {
                    id = R.id.fastscroll_bubble;
                    TextView fastscrollBubble = (TextView) ViewBindings.findChildViewById(rootView, R.id.fastscroll_bubble);
                    if (fastscrollBubble != null) {
                        id = R.id.fastscroll_handle;
                        ImageView fastscrollHandle = (ImageView) ViewBindings.findChildViewById(rootView, R.id.fastscroll_handle);
                        if (fastscrollHandle != null) {
                            id = R.id.fastscroll_scrollbar;
                            FrameLayout fastscrollScrollbar = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fastscroll_scrollbar);
                            if (fastscrollScrollbar != null) {
                                id = R.id.fastscroll_track;
                                ImageView fastscrollTrack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.fastscroll_track);
                                if (fastscrollTrack != null) {
                                    id = R.id.flash_button;
                                    FrameLayout flashButton = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.flash_button);
                                    if (flashButton != null) {
                                        id = R.id.flash_image;
                                        ImageView flashImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.flash_image);
                                        if (flashImage != null) {
                                            id = R.id.grid_layout;
                                            FrameLayout gridLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.grid_layout);
                                            if (gridLayout != null) {
                                                id = R.id.img_count;
                                                TextView imgCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.img_count);
                                                if (imgCount != null) {
                                                    id = R.id.initial_recyclerview_container;
                                                    // The id here, initial_recyclerview_container, maps
                                                    // onto the field initialRecyclerviewContainer. A
                                                    // failure message reports the id spelling, not the
                                                    // field name.
                                                    LinearLayoutCompat initialRecyclerviewContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.initial_recyclerview_container);
                                                    if (initialRecyclerviewContainer != null) {
                                                        id = R.id.instantRecyclerView;
                                                        RecyclerView instantRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.instantRecyclerView);
                                                        if (instantRecyclerView != null) {
                                                            id = R.id.lens_facing;
                                                            ImageView lensFacing = (ImageView) ViewBindings.findChildViewById(rootView, R.id.lens_facing);
                                                            if (lensFacing != null) {
                                                                id = R.id.main_content;
                                                                // The cast to CoordinatorLayout happens before the
                                                                // null test. A view with this id but of another
                                                                // class therefore throws ClassCastException here,
                                                                // even though views further down have not been
                                                                // checked.
                                                                CoordinatorLayout mainContent = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, R.id.main_content);
                                                                if (mainContent != null) {
                                                                    id = R.id.message_bottom;
                                                                    TextView messageBottom = (TextView) ViewBindings.findChildViewById(rootView, R.id.message_bottom);
                                                                    if (messageBottom != null) {
                                                                        id = R.id.primary_click_background;
                                                                        ImageView primaryClickBackground = (ImageView) ViewBindings.findChildViewById(rootView, R.id.primary_click_background);
                                                                        if (primaryClickBackground != null) {
                                                                            id = R.id.primary_click_button;
                                                                            ImageView primaryClickButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.primary_click_button);
                                                                            if (primaryClickButton != null) {
                                                                                id = R.id.recyclerView;
                                                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
                                                                                if (recyclerView != null) {
                                                                                    id = R.id.selection_back;
                                                                                    ImageView selectionBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.selection_back);
                                                                                    if (selectionBack != null) {
                                                                                        id = R.id.selection_check;
                                                                                        ImageView selectionCheck = (ImageView) ViewBindings.findChildViewById(rootView, R.id.selection_check);
                                                                                        if (selectionCheck != null) {
                                                                                            id = R.id.selection_count;
                                                                                            TextView selectionCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.selection_count);
                                                                                            if (selectionCount != null) {
                                                                                                id = R.id.selection_ok;
                                                                                                TextView selectionOk = (TextView) ViewBindings.findChildViewById(rootView, R.id.selection_ok);
                                                                                                if (selectionOk != null) {
                                                                                                    id = R.id.sendButton;
                                                                                                    FrameLayout sendButton = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.sendButton);
                                                                                                    if (sendButton != null) {
                                                                                                        id = R.id.status_bar_bg;
                                                                                                        // No cast is applied at this step, unlike every
                                                                                                        // other lookup, because the field type is View.
                                                                                                        View statusBarBg = ViewBindings.findChildViewById(rootView, R.id.status_bar_bg);
                                                                                                        if (statusBarBg != null) {
                                                                                                            id = R.id.topbar;
                                                                                                            FrameLayout topbar = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.topbar);
                                                                                                            if (topbar != null) {
                                                                                                                // Reached only when all twenty-six lookups returned
                                                                                                                // non-null views. The arguments must follow the
                                                                                                                // constructor's parameter order, and several
                                                                                                                // neighbours share a type: for example, swapping
                                                                                                                // selectionBack and selectionCheck, both ImageView,
                                                                                                                // would still compile but bind each field to the
                                                                                                                // wrong view.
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
        // Reports the last attempted id through getResourceName, which gives the form
        // package:id/entry. For example, if only fastscroll_handle is absent, the five lookups
        // before it succeed, id is R.id.fastscroll_handle, and the message ends with
        // id/fastscroll_handle.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
