/*
 * Binds a list of DownloadItem objects to RecyclerView rows that show per-download progress.
 * onCreateViewHolder inflates each row, and the holder looks up its child views once.
 * onBindViewHolder then fills those views from the item at the given position: a type glyph, a
 * downloaded-of-total count, and either a progress bar with a percentage or a completion mark. The
 * list is stored as passed, so a caller that changes it must notify the adapter itself.
 */
package app.contentlist;

import android.content.Context;
import android.text.Html;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quabenix.fablearning.R;

import androidx.annotation.NonNull;

import app.downloads.DownloadItem;

import java.util.ArrayList;

public class DownloadFileAdapter extends RecyclerView.Adapter<DownloadFileAdapter.DownloadFileViewHolder> {

    /**
     * Backing list shared with the caller. getItemCount and every bind read it directly, so its
     * size and order define the rows.
     */
    public final ArrayList<DownloadItem> items;
    public final Context context;

    /**
     * The context is used only for string lookups in onBindViewHolder. The layout inflater comes
     * from the parent view instead.
     */
    public DownloadFileAdapter(Context context, ArrayList<DownloadItem> downloadFileNames){
        this.context = context;
        this.items = downloadFileNames;
    }

    /**
     * Caches the row's child views in the constructor so that binding does not search the layout
     * again. It also registers itself as the row's context-menu listener.
     */
    public class DownloadFileViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener{

        public final TextView nameView;
        public final TextView sizeView;
        public final TextView iconView;
        public final TextView progressView;
        public final TextView completeSignView;

        public final ProgressBar progressBar;

        /**
         * Container for the progress bar and the percentage text. It is hidden as a whole once an
         * item reaches 100.
         */
        public final RelativeLayout progressLayout;

        public final int initialFlag = 1;
        public final int noneFlag = -1;

        public DownloadFileViewHolder(View view) {
            super(view);

            iconView = view.findViewById(R.id.txt_file_icon);
            nameView = view.findViewById(R.id.txt_download_file_name);
            sizeView = view.findViewById(R.id.txt_download_file_size);
            progressView = view.findViewById(R.id.txt_progress_item_download);
            completeSignView = view.findViewById(R.id.txt_download_complete_sign);

            progressBar = view.findViewById(R.id.progress_bar_download_item);

            progressLayout = view.findViewById(R.id.relative_progress_layout_download_item);

            view.setOnCreateContextMenuListener(this);
        }

        @Override
        public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {

        }
    }

    @NonNull
    @Override
    public DownloadFileAdapter.DownloadFileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while passing parent
        // still lets the layout's own LayoutParams apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_file_list, parent, false);
        return new DownloadFileViewHolder(view);
    }

    /**
     * Every view state is set on each call, because holders are recycled and would otherwise keep
     * values from an earlier row. The file type is lower-cased before the switch, so "PDF" and
     * "pdf" pick the same glyph. A null type throws, and any unlisted type falls to the default
     * string resource.
     */
    @Override
    public void onBindViewHolder(@NonNull DownloadFileAdapter.DownloadFileViewHolder holder, int position) {
        // Icon font glyph for the file type
        switch (items.get(position).getFileType().toLowerCase()){
            case "pdf":
                holder.iconView.setText("`");
                break;
            case "audio":
                // Entity-coded glyphs go through Html.fromHtml and are set as spannable text,
                // while single-character glyphs are set as plain text.
                holder.iconView.setText(Html.fromHtml("&#xe005;"), TextView.BufferType.SPANNABLE);
                break;
            case "video":
                holder.iconView.setText(";");
                break;
            case "html":
                holder.iconView.setText("d");
                break;
            case "exel":
                holder.iconView.setText(Html.fromHtml("&#xe020;"), TextView.BufferType.SPANNABLE);
                break;
            case "word":
                holder.iconView.setText(Html.fromHtml("&#xe01f;"), TextView.BufferType.SPANNABLE);
                break;
            case "document":
                holder.iconView.setText("_");
                break;
            case "ppt":
                holder.iconView.setText(Html.fromHtml("&#xe021;"), TextView.BufferType.SPANNABLE);
                break;
            default:
                holder.iconView.setText(R.string.file);
                break;
        }
        holder.nameView.setText(items.get(position).getName());
        // With 3 downloaded of 10, this shows "3 ", the of string, " 10 ", then the downloaded
        // string, the two words coming from localized resources.
        holder.sizeView.setText( items.get(position).getDownloadedCount() + " " + (context.getResources().getString(R.string.of)) + " " + items.get(position).getTotalCount() + " " + (context.getResources().getString(R.string.downloaded) ));
        // The second argument animates the bar toward the new value, and the same percentage is
        // shown as text beside it.
        holder.progressBar.setProgress(items.get(position).getProgress(), true);
        holder.progressView.setText(items.get(position).getProgress() + "%");
        // Only exactly 100 counts as finished: the progress block is removed from layout and the
        // completion mark is shown. Any other value, such as 99, restores the progress block and
        // hides the mark.
        if(items.get(position).getProgress() == 100){
            holder.progressLayout.setVisibility(View.GONE);
            holder.completeSignView.setVisibility(View.VISIBLE);
        } else {
            holder.progressLayout.setVisibility(View.VISIBLE);
            holder.completeSignView.setVisibility(View.GONE);
        }
    }
    @Override
    public int getItemCount() {
        return items.size();
    }
}
