/*
 * Inflates R.layout.item_download_file_list, or wraps an existing view of it, and exposes the root
 * LinearLayout plus seven children found by id: a ProgressBar, a RelativeLayout and five
 * TextViews. Both inflate overloads end in bind. bind resolves the children in declaration order
 * and either returns a fully populated binding or throws NullPointerException naming the first
 * absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenix.fablearning.R;

public final class DownloadFileListItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ProgressBar progressBarDownloadItem;

    @NonNull
    public final RelativeLayout relativeProgressLayoutDownloadItem;

    @NonNull
    public final TextView txtDownloadCompleteSign;

    @NonNull
    public final TextView txtDownloadFileName;

    @NonNull
    public final TextView txtDownloadFileSize;

    @NonNull
    public final TextView txtFileIcon;

    @NonNull
    public final TextView txtProgressItemDownload;

    /**
     * Assigns each reference as passed; nothing here checks for null, so only bind guarantees a
     * complete binding.
     */
    public DownloadFileListItemBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressBar progressBarDownloadItem,
            @NonNull RelativeLayout relativeProgressLayoutDownloadItem,
            @NonNull TextView txtDownloadCompleteSign, @NonNull TextView txtDownloadFileName,
            @NonNull TextView txtDownloadFileSize, @NonNull TextView txtFileIcon,
            @NonNull TextView txtProgressItemDownload) {
        this.rootView = rootView;
        this.progressBarDownloadItem = progressBarDownloadItem;
        this.relativeProgressLayoutDownloadItem = relativeProgressLayoutDownloadItem;
        this.txtDownloadCompleteSign = txtDownloadCompleteSign;
        this.txtDownloadFileName = txtDownloadFileName;
        this.txtDownloadFileSize = txtDownloadFileSize;
        this.txtFileIcon = txtFileIcon;
        this.txtProgressItemDownload = txtProgressItemDownload;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadFileListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DownloadFileListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach is false, so the parent only provides layout params. When attachToParent is true
        // the view is added below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_download_file_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind does the lookups on the fresh view, so a layout missing any required child fails
        // right after inflation.
        return bind(root);
    }

    @NonNull
    public static DownloadFileListItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // The first null lookup leaves this block with id still holding the failed resource, and
        // the throw after it reports that id.
        missingId: {
            // Order matters for the message: with both progress_bar_download_item and
            // txt_file_icon absent, only the progress bar id is reported, because the search stops
            // at the first gap.
            id = R.id.progress_bar_download_item;
            // findChildViewById is generic, so the type check happens on this assignment. A view
            // with this id of another class throws ClassCastException instead of returning null.
            ProgressBar progressBarDownloadItem = ViewBindings.findChildViewById(rootView, id);
            if (progressBarDownloadItem == null) {
                break missingId;
            }

            id = R.id.relative_progress_layout_download_item;
            RelativeLayout relativeProgressLayoutDownloadItem = ViewBindings.findChildViewById(rootView, id);
            if (relativeProgressLayoutDownloadItem == null) {
                break missingId;
            }

            id = R.id.txt_download_complete_sign;
            TextView txtDownloadCompleteSign = ViewBindings.findChildViewById(rootView, id);
            if (txtDownloadCompleteSign == null) {
                break missingId;
            }

            id = R.id.txt_download_file_name;
            TextView txtDownloadFileName = ViewBindings.findChildViewById(rootView, id);
            if (txtDownloadFileName == null) {
                break missingId;
            }

            id = R.id.txt_download_file_size;
            TextView txtDownloadFileSize = ViewBindings.findChildViewById(rootView, id);
            if (txtDownloadFileSize == null) {
                break missingId;
            }

            id = R.id.txt_file_icon;
            TextView txtFileIcon = ViewBindings.findChildViewById(rootView, id);
            if (txtFileIcon == null) {
                break missingId;
            }

            id = R.id.txt_progress_item_download;
            TextView txtProgressItemDownload = ViewBindings.findChildViewById(rootView, id);
            if (txtProgressItemDownload == null) {
                break missingId;
            }

            // Every lookup has succeeded here; the root cast throws ClassCastException if the
            // layout's root is not a LinearLayout.
            return new DownloadFileListItemBinding((LinearLayout) rootView,
                    progressBarDownloadItem, relativeProgressLayoutDownloadItem,
                    txtDownloadCompleteSign, txtDownloadFileName, txtDownloadFileSize,
                    txtFileIcon, txtProgressItemDownload);
        }
        // Only reached through a break, so id is always the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
