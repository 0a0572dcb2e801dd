package app.contentlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.ChatMessage;
import app.chat.ConversationHome;
import app.data.DataRepository;
import app.download.ImageLoadTask;
import app.util.AppUtils;
import app.util.DateTimeUtils;
import app.util.UserSession;

import com.quabenix.fablearning.R;
import com.quabenix.fablearning.application.QuabeNixApp;
import com.quabenix.fablearning.ui.offlinecontents.OfflineContentFragment;

import callback.ResultListener;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Date;

/**
 * Conversation list rows: group name, last-message preview, unread badge, time, group picture and
 * a selected mark.
 */
public class ConversationListAdapter extends RecyclerView.Adapter<ConversationListAdapter.ConversationViewHolder> {

    public final ArrayList<ConversationHome> items;
    public final Context context;
    public OfflineContentFragment fragment;

    public ConversationListAdapter(Context context, ArrayList<ConversationHome> items) {
        this.context = context;
        this.items = items;
        // Runs before binding, because onBindViewHolder queries the repository and saves groups
        // through it.
        DataRepository.initializeInstance(new QuabeNixApp());
        // Ids equal positions, so they stay stable only while items are not inserted, removed or
        // reordered.
        setHasStableIds(true);
    }

    public void onItemClick(int position) {
    }

    @Override
    public void onBindViewHolder(@NonNull ConversationViewHolder holder,  @SuppressLint("RecyclerView") int position) {
        holder.getGroupName().setText(this.items.get(position).getGroupName());
        // The result is used without a null check, so a latest message must exist for every
        // conversation.
        ChatMessage msg = DataRepository.getInstance().findItemLatest(this.items.get(position).getLearnerId(), this.items.get(position).getClientId(), this.items.get(position).getGroupId());
        String text = msg.getText();
        String mediaType = msg.getMediaType();
        // A preview appears when the conversation has a non-blank last message, or when the stored
        // text is neither null nor the literal "null". Otherwise the member label is shown.
        if (!this.items.get(position).getLastMsg().trim().isEmpty() || (text != null && !text.equalsIgnoreCase("null"))) {
            // The stored message's type takes priority over the conversation's own last-message
            // fields.
            if(mediaType!=null) {
                switch (mediaType) {
                    case "IMG":
                        // LEARNER groups show the bare preview. Other groups prefix it with the
                        // sender name and ": ".
                        if (this.items.get(position).getGroupType().equalsIgnoreCase("LEARNER")) {
                            holder.getLastMessage().setText(context.getResources().getString(R.string.photo));
                        } else {
                        holder.getLastMessage().setText(msg.getSenderName()+": "+context.getResources().getString(R.string.photo));
                        }
                        break;
                    case "VID":
                        if (this.items.get(position).getGroupType().equalsIgnoreCase("LEARNER")) {
                            holder.getLastMessage().setText(context.getResources().getString(R.string.video));
                        } else {
                            holder.getLastMessage().setText(msg.getSenderName()+": "+context.getResources().getString(R.string.video));
                        }
                        break;
                    case "AUD":
                        if (this.items.get(position).getGroupType().equalsIgnoreCase("LEARNER")) {
                            holder.getLastMessage().setText(context.getResources().getString(R.string.audio));
                        } else {
                            holder.getLastMessage().setText(msg.getSenderName()+": "+context.getResources().getString(R.string.audio));
                        }
                        break;
                    // An unmatched type leaves the preview text as it was.
                    case "TXT":
                        if (this.items.get(position).getGroupType().equalsIgnoreCase("LEARNER")) {
                            holder.getLastMessage().setText(text);
                        } else {
                            holder.getLastMessage().setText(msg.getSenderName()+": "+text);
                        }
                }
            }
            else {
                // No stored media type on the latest message: use the conversation's own last-message fields
                switch (this.items.get(position).getLastMsgType()) {
                    case "IMG":
                        if (this.items.get(position).getGroupType().equalsIgnoreCase("LEARNER")) {
                            holder.getLastMessage().setText(context.getResources().getString(R.string.photo));
                        } else {
                            holder.getLastMessage().setText(this.items.get(position).getLastMsgFrom()+": "+context.getResources().getString(R.string.photo));
                        }
                        break;
                    case "VID":
                        if (this.items.get(position).getGroupType().equalsIgnoreCase("LEARNER")) {
                            holder.getLastMessage().setText(context.getResources().getString(R.string.video));
                        } else {
                            holder.getLastMessage().setText(this.items.get(position).getLastMsgFrom()+": "+context.getResources().getString(R.string.video));
                        }
                        break;
                    case "AUD":
                        if (this.items.get(position).getGroupType().equalsIgnoreCase("LEARNER")) {
                            holder.getLastMessage().setText(context.getResources().getString(R.string.audio));
                        } else {
                            holder.getLastMessage().setText(this.items.get(position).getLastMsgFrom()+": "+context.getResources().getString(R.string.audio));
                        }
                        break;
                    case "TXT":
                        if (this.items.get(position).getGroupType().equalsIgnoreCase("LEARNER")) {
                            holder.getLastMessage().setText(this.items.get(position).getLastMsg());
                        } else {
                            holder.getLastMessage().setText(this.items.get(position).getLastMsgFrom()+": "+this.items.get(position).getLastMsg());
                        }
                }
            }
        } else {
            // With no message, LEARNER groups show a single member label. Other groups show the
            // count, e.g. 5 gives "5 " plus the members string.
            if (this.items.get(position).getGroupType().equalsIgnoreCase("LEARNER")) {
                holder.getLastMessage().setText(context.getResources().getString(R.string.member));
            } else {
                holder.getLastMessage().setText(this.items.get(position).getMemberCount() + " " + context.getResources().getString(R.string.members));
            }
        }
        // The badge is hidden when the count is 0 and shows the number otherwise.
        if (this.items.get(position).getUnreadCount() == 0) {
            holder.getUnreadCount().setVisibility(View.GONE);
        } else {
            holder.getUnreadCount().setVisibility(View.VISIBLE);
            holder.getUnreadCount().setText(this.items.get(position).getUnreadCount() + "");
        }

        holder.getDateTime().setText(DateTimeUtils.formatChatTime(this.items.get(position).getLastMsgDate()));

        if(this.items.get(position).getProfilePic().trim().isEmpty()){
            holder.getProfileImage().setImageDrawable(context.getResources().getDrawable(R.drawable.community));
        }
        else if(this.items.get(position).getProfilePic().contains("https://")){
            // The callback uses the holder and position captured at bind time.
            ImageLoadTask loadTask = new ImageLoadTask(this.items.get(position).getProfilePic(), holder.getProfileImage()) {
                @Override
                public void onPostExecute(Bitmap bitmap) {
                    super.onPostExecute(bitmap);
                    if ((bitmap == null)) {
                        holder.getProfileImage().setImageDrawable(context.getResources().getDrawable(R.drawable.community));
                    }
                    else {
                        // On success the URL is replaced by the encoded bitmap and the group is
                        // saved, so later binds decode it locally instead of downloading.
                        items.get(position).setProfilePic(new AppUtils().encodeBitmap(bitmap));
                        // The update time is stamped when the cached picture is written.
                        items.get(position).setUpdatedOn(DateTimeUtils.formatFlexibleDate(new Date().toLocaleString()));

                        DataRepository.getInstance().saveGroup(items.get(position), new ResultListener() {
                            @Override
                            public void onResult(Class value) {

                            }
                        });
                    }
                }
            };
            loadTask.execute();
        }
        else {
            holder.getProfileImage().setImageBitmap(new AppUtils().decodeBase64Bitmap(this.items.get(position).getProfilePic()));
        }

        if(this.items.get(position).isSelectedForSend()){
            holder.getSelectedIcon().setVisibility(View.VISIBLE);

        }
        else {
            holder.getSelectedIcon().setVisibility(View.GONE);
        }

        // Guest or suspended sessions never see the badge. This must stay after the unread-count
        // step, which would otherwise show it again.
        if(UserSession.getInstance().isGuest() || UserSession.getInstance().isSuspended()){
            holder.getUnreadCount().setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ConversationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_list, parent, false);
        return new ConversationViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so a holder is only reused for the same position. Fields
     * a branch leaves unset therefore keep that row's earlier values.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void onItemMove(int position) {

    }

    public void onItemDismiss(int i) {

    }
    /**
     * Looks up the row's views once when the holder is created.
     */
    public class ConversationViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener {

        public final TextView groupNameView;
        public final TextView lastMessageView;
        public final TextView unreadCountView;
        public final TextView dateTimeView;
        public final ImageView profileImageView;
        public final TextView selectedIconView;
        public final int defaultType = 1;
        public final int noSelection = -1;
        public RelativeLayout relativeLayout;
        public LinearLayout linearLayout;

        public ConversationViewHolder(View itemView) {
            super(itemView);
            groupNameView = itemView.findViewById(R.id.txt_chat_group_name);
            lastMessageView = itemView.findViewById(R.id.txt_chat_last_message);
            dateTimeView = itemView.findViewById(R.id.txt_chat_date_n_time);
            unreadCountView = itemView.findViewById(R.id.txt_chat_unreadCount);
            profileImageView = itemView.findViewById(R.id.img_profile_pic_chat_list);
            selectedIconView = itemView.findViewById(R.id.txt_chat_selected);
        }

        @Override
        public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextmenuinfo) {
        }

        public TextView getGroupName() {
            return groupNameView;
        }

        public TextView getLastMessage() {
            return lastMessageView;
        }

        public TextView getUnreadCount() {
            return unreadCountView;
        }

        public TextView getDateTime() {
            return dateTimeView;
        }

        public ImageView getProfileImage() {
            return profileImageView;
        }

        public TextView getSelectedIcon() {
            return selectedIconView;
        }
    }
}
