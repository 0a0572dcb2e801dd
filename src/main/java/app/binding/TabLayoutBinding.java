/*
 * Inflates R.layout.activity_tab_layout, or wraps an existing view of it, and exposes the root
 * RelativeLayout plus one FrameLayout found by id. Both inflate overloads end in bind, which
 * returns the binding when that FrameLayout exists and otherwise throws NullPointerException
 * naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenix.fablearning.R;

public final class TabLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout frameFragmentContainer;

    public TabLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout frameFragmentContainer) {
        this.rootView = rootView;
        this.frameFragmentContainer = frameFragmentContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Since attach is false, the parent only supplies layout params. attachToParent true adds
        // the view below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_tab_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.frame_fragment_container;
            // A view with this id that is not a FrameLayout throws ClassCastException on this
            // assignment instead of the missing-view exception.
            FrameLayout frameFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameFragmentContainer == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's root is not a
            // RelativeLayout.
            return new TabLayoutBinding((RelativeLayout) rootView, frameFragmentContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
