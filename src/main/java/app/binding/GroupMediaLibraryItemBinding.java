/*
 * Inflates R.layout.item_group_media_library, or wraps an existing view of it, and exposes the
 * root LinearLayout, one ImageView and one TextView found by id. Both inflate overloads end in
 * bind, which returns a binding only when both children exist and otherwise throws
 * NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenix.fablearning.R;

public final class GroupMediaLibraryItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView imgGroupMedia;

    @NonNull
    public final TextView txtGroupMediaIcon;

    public GroupMediaLibraryItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgGroupMedia, @NonNull TextView txtGroupMediaIcon) {
        this.rootView = rootView;
        this.imgGroupMedia = imgGroupMedia;
        this.txtGroupMediaIcon = txtGroupMediaIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupMediaLibraryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupMediaLibraryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params here; attachToParent true adds the view below and
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_group_media_library, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupMediaLibraryItemBinding bind(@NonNull View rootView) {
        ImageView imgGroupMedia;
        TextView txtGroupMediaIcon;

        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // If img_group_media is missing, the break skips the txt_group_media_icon lookup, so only
        // the first missing id is ever reported.
        missingId: {
            id = R.id.img_group_media;
            imgGroupMedia = ViewBindings.findChildViewById(rootView, id);
            if (imgGroupMedia == null) {
                break missingId;
            }

            id = R.id.txt_group_media_icon;
            txtGroupMediaIcon = ViewBindings.findChildViewById(rootView, id);
            if (txtGroupMediaIcon == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new GroupMediaLibraryItemBinding((LinearLayout) rootView, imgGroupMedia,
                    txtGroupMediaIcon);
        }
        // id here is the lookup that broke out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
