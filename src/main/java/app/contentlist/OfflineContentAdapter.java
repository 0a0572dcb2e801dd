/*
 * Shows offline-stored learning items in a RecyclerView. Each OfflineItem carries one of three
 * payloads, chosen by its type string: a course, a media lesson or a reference document.
 * onBindViewHolder reads the payload for that type and fills in the name, a time label, a
 * colour-coded status, and either a video thumbnail or an icon-font glyph. Each row also gets
 * click listeners: the menu icon opens a popup whose choices call deleteItem or
 * onDetailsRequested, and the details and icon areas call onItemClick, all with the row's bound
 * position.
 */
package app.contentlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.Html;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.quabenix.fablearning.ActivityHome;
import com.quabenix.fablearning.R;
import com.quabenix.fablearning.ui.offlinecontents.OfflineContentFragment;

import androidx.annotation.NonNull;
import app.offline.OfflineItem;
import app.tracking.CourseItem;
import lesson.LessonContent;
import app.learning.tracking.ReferenceTrack;

import java.util.ArrayList;

public class OfflineContentAdapter extends RecyclerView.Adapter<OfflineContentAdapter.OfflineContentViewHolder> {
    /**
     * Backing list shared with the caller. Its size is the row count, and each bound position
     * indexes it directly.
     */
    public final ArrayList<OfflineItem> items;
    public final Context context;
    public final OfflineContentFragment fragment;
    public OfflineContentAdapter(Context context, ArrayList<OfflineItem> items, OfflineContentFragment fragment) {
        this.context = context;
        this.items = items;
        this.fragment = fragment;
    }

    /**
     * Called by the popup menu's delete choice with the position captured when the row was bound.
     */
    public void deleteItem(int position){
    }

    /**
     * Called by the popup menu's details choice with the same bound position.
     */
    public void onDetailsRequested(int position){
    }

    /**
     * One instance is created per bind and remembers the adapter, holder and position, so a later
     * click acts on the row as it was bound.
     */
    class ItemMenuClickListener implements View.OnClickListener{

        final OfflineContentAdapter adapter;
        final OfflineContentViewHolder holder;
        final int position;

        public ItemMenuClickListener(OfflineContentAdapter adapter, OfflineContentViewHolder holder, int position){
            this.adapter = adapter;
            this.holder = holder;
            this.position = position;
        }
        @Override
        public void onClick(View view) {
            // The popup anchors to the row's menu icon. The context must be an ActivityHome,
            // because its menu inflater is obtained through a cast; any other Context throws
            // ClassCastException.
            PopupMenu popup = new PopupMenu(context, holder.menuIconView);
            ((ActivityHome) context).getMenuInflater().inflate(R.menu.offline_content_menu, popup.getMenu());
            // Passing this listener lets the menu handler reach the adapter and position stored
            // here.
            popup.setOnMenuItemClickListener(new MenuItemClickListener(this));
            popup.show();

        }


        /**
         * Maps menu item ids to adapter calls. Ids other than delete and view details are ignored.
         */
        class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
            final ItemMenuClickListener menuListener;

            public MenuItemClickListener(ItemMenuClickListener menuListener){
                this.menuListener = menuListener;
            }
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int itemId = menuItem.getItemId();
                if (itemId == R.id.menu_delete_content) {
                    menuListener.adapter.deleteItem(menuListener.position);
                } else if (itemId == R.id.menu_view_details) {
                    menuListener.adapter.onDetailsRequested(menuListener.position);
                }
                // Returning false reports the click to PopupMenu as not consumed.
                return false;
            }
        }
    }

    /**
     * Holds the row's views, found once in the constructor, and registers itself as the row's
     * context-menu listener.
     */
    public class OfflineContentViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener{
        public final TextView nameView;
        public final TextView seekTimeView;
        public final TextView statusView;
        public final TextView iconView;
        public final TextView menuIconView;
        public final ImageView thumbnailView;
        public final TextView completeIconView;
        public final LinearLayout detailsLayout;
        public final RelativeLayout iconLayout;

        public final int initialFlag = 1;
        public final int noneFlag = -1;

        public OfflineContentViewHolder(View view){
            super(view);
            nameView = view.findViewById(R.id.txt_offline_content_name);
            statusView = view.findViewById(R.id.txt_offline_content_status);
            iconView = view.findViewById(R.id.txt_offline_content_icon);
            menuIconView = view.findViewById(R.id.txt_icon_offline_menu_popup);
            thumbnailView = view.findViewById(R.id.img_offlie_video_thumbnail);
            seekTimeView = view.findViewById(R.id.txt_offline_content_seek_time);
            completeIconView = view.findViewById(R.id.txt_complete_icon_item);
            detailsLayout = view.findViewById(R.id.linear_offline_data_details);
            iconLayout = view.findViewById(R.id.relative_icon_offline_data);
            view.setOnCreateContextMenuListener(this);
        }

        @Override
        public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {

        }
    }

    @NonNull
    @Override
    public OfflineContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can attach the row itself, while the parent still
        // supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offline_data_list, parent, false);
        return new OfflineContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OfflineContentViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Reset first so a recycled row does not keep the completion mark; only the completed
        // branches below show it again.
        holder.completeIconView.setVisibility(View.GONE);
        if(items.get(position).getType().equalsIgnoreCase("course")) {
            CourseItem courseItem = items.get(position).getCourseItem();
            holder.nameView.setText(courseItem.getName());
            // The stored value is prefixed with "00:", so a duration of 45 displays as "00:45".
            holder.seekTimeView.setText("00:" + courseItem.getDuration());
            // Status matching is case-insensitive and accepts both "complete" and "completed". A
            // status outside the listed values changes neither the status text nor its colour.
            if(courseItem.getStatus().equalsIgnoreCase("complete") || courseItem.getStatus().equalsIgnoreCase("completed")){
                holder.statusView.setTextColor(context.getResources().getColor(R.color.status_completed));
                holder.statusView.setText(context.getResources().getString(R.string.completed));
                holder.completeIconView.setVisibility(View.VISIBLE);
            } else if(courseItem.getStatus().equalsIgnoreCase("started")) {
                holder.statusView.setText(context.getResources().getString(R.string.started));
                holder.statusView.setTextColor(context.getResources().getColor(R.color.status_started));
            } else if (courseItem.getStatus().equalsIgnoreCase("not started") || courseItem.getStatus().equalsIgnoreCase("not accessed") || courseItem.getStatus().equalsIgnoreCase("incomplete") ){
                holder.statusView.setTextColor(context.getResources().getColor(R.color.status_notstarted));
                if(courseItem.getStatus().equalsIgnoreCase("incomplete")){
                    holder.statusView.setText(context.getResources().getString(R.string.incomplete));
                } else {
                    holder.statusView.setText(context.getResources().getString(R.string.not_started));
                }
            }

            // Courses never show a thumbnail; the course string resource serves as the icon
            // instead.
            holder.thumbnailView.setVisibility(View.GONE);
            holder.iconView.setText(R.string.course);
        } else if(items.get(position).getType().equalsIgnoreCase("media")){
            LessonContent lessonContent = items.get(position).getLessonContent();
            holder.nameView.setText(lessonContent.getName());
            holder.seekTimeView.setText("00:" + lessonContent.getSeekTime());
            if(lessonContent.getStatus().equalsIgnoreCase("complete") || lessonContent.getStatus().equalsIgnoreCase("completed")){
                holder.statusView.setTextColor(context.getResources().getColor(R.color.status_completed));
                holder.statusView.setText(context.getResources().getString(R.string.completed));
                holder.completeIconView.setVisibility(View.VISIBLE);
            } else if(lessonContent.getStatus().equalsIgnoreCase("started")) {
                holder.statusView.setTextColor(context.getResources().getColor(R.color.status_started));
                holder.statusView.setText(context.getResources().getString(R.string.started));
            } else if (lessonContent.getStatus().equalsIgnoreCase("not started") || lessonContent.getStatus().equalsIgnoreCase("not accessed") || lessonContent.getStatus().equalsIgnoreCase("incomplete")){
                holder.statusView.setTextColor(context.getResources().getColor(R.color.status_notstarted));
                holder.statusView.setText(context.getResources().getString(R.string.not_started));
            }

            // Any path containing ".mp4" anywhere, such as "lesson.mp4", gets a video thumbnail
            // and has its glyph text cleared. Other paths hide the image and show an icon-font
            // glyph.
            if(lessonContent.getFilePath().contains(".mp4")){
                holder.thumbnailView.setVisibility(View.VISIBLE);
                // MINI_KIND asks for the small thumbnail size. createVideoThumbnail returns null
                // when no frame can be read, and setImageBitmap then leaves the image empty.
                Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(lessonContent.getFilePath(),MediaStore.Images.Thumbnails.MINI_KIND);
                holder.thumbnailView.setImageBitmap(thumbnail);
                holder.iconView.setText("");
            } else{
                holder.thumbnailView.setVisibility(View.GONE);
                holder.iconView.setText(Html.fromHtml("&#xe005;"), TextView.BufferType.SPANNABLE);
            }
        } else if(items.get(position).getType().equalsIgnoreCase("reference")){
            ReferenceTrack referenceTrack = items.get(position).getReferenceTrack();
            holder.nameView.setText(referenceTrack.getReferenceName());
            // The reference's content seek time gets the same "00:" prefix as the other types.
            holder.seekTimeView.setText("00:" + referenceTrack.getContentSeekTime());
            if(referenceTrack.getReferenceStatus().equalsIgnoreCase("complete") || referenceTrack.getReferenceStatus().equalsIgnoreCase("completed")){
                holder.statusView.setTextColor(context.getResources().getColor(R.color.status_completed));
                holder.statusView.setText(context.getResources().getString(R.string.completed));
                holder.completeIconView.setVisibility(View.VISIBLE);
            } else if(referenceTrack.getReferenceStatus().equalsIgnoreCase("started")) {
                holder.statusView.setTextColor(context.getResources().getColor(R.color.status_started));
                holder.statusView.setText(context.getResources().getString(R.string.started));
            } else if (referenceTrack.getReferenceStatus().equalsIgnoreCase("not started") || referenceTrack.getReferenceStatus().equalsIgnoreCase("not accessed") || referenceTrack.getReferenceStatus().equalsIgnoreCase("incomplete")){
                holder.statusView.setTextColor(context.getResources().getColor(R.color.status_notstarted));
                holder.statusView.setText(context.getResources().getString(R.string.not_started));
            }

            holder.thumbnailView.setVisibility(View.GONE);
            // Icon font glyph for the document type; entity codes are rendered as HTML
            String type = items.get(position).getReferenceTrack().getTypeOfDoc();
            // Starts from the fallback glyph, so document types other than the four listed keep
            // "_".
            String iconCode = "_";
            if(type.equalsIgnoreCase("pdf")){
                iconCode = "`";
            } else if(type.equalsIgnoreCase("exel")){
                iconCode = "&#xe020;";
            } else if(type.equalsIgnoreCase("word")){
                iconCode = "&#xe01f;";
            } else if(type.equalsIgnoreCase("ppt")){
                iconCode = "&#xe021;";
            }
            // Only entity codes, which contain "&#", need HTML parsing. For example, type "Word"
            // matches case-insensitively to "&#xe01f;" and goes through Html.fromHtml, while "pdf"
            // keeps "`" as plain text.
            if(iconCode.contains("&#")){
                holder.iconView.setText(Html.fromHtml(iconCode), TextView.BufferType.SPANNABLE);
            } else {
                holder.iconView.setText(iconCode);
            }
        }
        // Listeners are replaced on every bind so that a recycled holder reports the position it
        // is now bound to, not the one it was created for.
        holder.menuIconView.setOnClickListener(new ItemMenuClickListener(this, holder, position));
        // A tap on the details area and a tap on the icon area both go to onItemClick with this
        // position.
        holder.detailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick(position);
            }
        });
        holder.iconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick(position);
            }
        });
    }

    /**
     * Receives taps on a row's details or icon area, with the position bound at that time.
     */
    public void onItemClick(int position){

    }
    @Override
    public int getItemCount(){
        // The row count equals the list size, so an empty list shows no rows.
        return items.size();
    }
}
