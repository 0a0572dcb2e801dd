/*
 * Gives typed, non-null access to the views of the fragment_media_preview layout through one
 * object, so callers do not look up each view by hand. Both inflate overloads build the view tree
 * and pass its root to bind. bind finds seven children by id in a fixed order and either returns a
 * complete instance or throws, naming the first id it could not find. The constructor only stores
 * references, so an instance holds no state beyond the views it was given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.quabenix.fablearning.R;

public final class MediaPreviewBinding implements ViewBinding {
    /**
     * Root of the layout. bind casts the view it receives to RelativeLayout, so any other root
     * type fails there with ClassCastException.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final EditText edtMediaCaption;

    @NonNull
    public final LinearLayout linearSendTextMessage;

    @NonNull
    public final ViewPager pagerMediaPreview;

    @NonNull
    public final TextView txtBackMediapreview;

    @NonNull
    public final TextView txtCameraChatView;

    @NonNull
    public final TextView txtGalleryMediapreview;

    @NonNull
    public final TextView txtSendMediapreview;

    public MediaPreviewBinding(
            @NonNull RelativeLayout rootView,
            @NonNull EditText edtMediaCaption,
            @NonNull LinearLayout linearSendTextMessage,
            @NonNull ViewPager pagerMediaPreview,
            @NonNull TextView txtBackMediapreview,
            @NonNull TextView txtCameraChatView,
            @NonNull TextView txtGalleryMediapreview,
            @NonNull TextView txtSendMediapreview
    ) {
        this.rootView = rootView;
        this.edtMediaCaption = edtMediaCaption;
        this.linearSendTextMessage = linearSendTextMessage;
        this.pagerMediaPreview = pagerMediaPreview;
        this.txtBackMediapreview = txtBackMediapreview;
        this.txtCameraChatView = txtCameraChatView;
        this.txtGalleryMediapreview = txtGalleryMediapreview;
        this.txtSendMediapreview = txtSendMediapreview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach. The inflater then has no container to build layout
        // params from, so layout_* attributes on the root are ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MediaPreviewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is passed only so the inflater can build layout params; attach stays false in
        // this call. Attaching happens by hand below, and with attachToParent true and a null
        // parent, addView throws NullPointerException before bind runs.
        View root = inflater.inflate(R.layout.fragment_media_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediaPreviewBinding bind(@NonNull View rootView) {
        // Set before every lookup so that, when a break leaves the block, it still holds the id of
        // the view that was not found.
        int id;
        // A failed lookup leaves the block with the id of the missing view.
        missingId: {
            id = R.id.edt_media_caption;
            // findChildViewById searches the descendants of rootView and returns null when none
            // matches. If a view with this id has another class, the explicit cast throws
            // ClassCastException instead of reaching the null check.
            EditText edtMediaCaption = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (edtMediaCaption == null) {
                break missingId;
            }

            id = R.id.linear_send_text_message;
            LinearLayout linearSendTextMessage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearSendTextMessage == null) {
                break missingId;
            }

            id = R.id.pager_media_preview;
            ViewPager pagerMediaPreview = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (pagerMediaPreview == null) {
                break missingId;
            }

            id = R.id.txt_back_mediapreview;
            TextView txtBackMediapreview = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtBackMediapreview == null) {
                break missingId;
            }

            id = R.id.txt_camera_chat_view;
            TextView txtCameraChatView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtCameraChatView == null) {
                break missingId;
            }

            id = R.id.txt_gallery_mediapreview;
            TextView txtGalleryMediapreview = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtGalleryMediapreview == null) {
                break missingId;
            }

            id = R.id.txt_send_mediapreview;
            TextView txtSendMediapreview = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtSendMediapreview == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed. Lookup order decides which id is
            // reported: with both the caption and the pager absent, the break at the caption ends
            // the search and only the caption id is named.
            return new MediaPreviewBinding(
                    (RelativeLayout) rootView,
                    edtMediaCaption,
                    linearSendTextMessage,
                    pagerMediaPreview,
                    txtBackMediapreview,
                    txtCameraChatView,
                    txtGalleryMediapreview,
                    txtSendMediapreview
            );
        }
        // The label and this local are both named missingId, which Java allows because labels live
        // in a separate namespace. getResourceName turns the numeric id into its full
        // package:type/entry name and throws Resources.NotFoundException for an id these resources
        // do not define.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
