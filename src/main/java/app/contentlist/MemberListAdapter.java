/*
 * Lists conversation members with their name, email and profile picture. getView inflates a new
 * row on every call. A blank profile-picture string shows a placeholder at once. Otherwise an
 * ImageLoadTask fetches the picture into that row's ImageView and falls back to the placeholder
 * when no bitmap comes back.
 */
package app.contentlist;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.ConversationLearner;
import app.download.ImageLoadTask;

import com.quabenix.fablearning.R;

import java.util.ArrayList;

public class MemberListAdapter extends BaseAdapter {

    /**
     * This field always ends up pointing at the image view of the most recently built row.
     */
    public ImageView profileImageView;
    public final Context context;
    public final ArrayList<ConversationLearner> learners;

    public MemberListAdapter(Context context, ArrayList<ConversationLearner> learners) {
        this.context = context;
        this.learners = learners;
    }

    @Override
    public int getCount() {
       return learners.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        convertView = View.inflate(context, R.layout.item_member_list, null);
        profileImageView = convertView.findViewById(R.id.img_profile_pic_member_list);
        TextView lbl_member_name = convertView.findViewById(R.id.txt_member_name);
        TextView lbl_member_email = convertView.findViewById(R.id.txt_member_email);

        // trim makes a whitespace-only value such as "  " count as empty, so it gets the
        // placeholder with no load started.
        if (learners.get(position).getProfilePic().trim().isEmpty()) {
            profileImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.profileplaceholder));
        } else {
                // Keep this row's image view; the field is overwritten by later rows before the load finishes
                final ImageView rowImageView = profileImageView;
                // The profile-picture string is used as the complete URL, with no base prefix
                // added.
                ImageLoadTask loadTask = new ImageLoadTask(learners.get(position).getProfilePic(), rowImageView) {
                    @Override
                    public void onPostExecute(Bitmap bitmap) {
                        super.onPostExecute(bitmap);
                        if ((bitmap == null)) {
                            rowImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.profileplaceholder));
                        }
                    }
                };
                loadTask.execute();
            }
        // Name and email are set synchronously, so they appear before the picture load completes.
        lbl_member_name.setText(this.learners.get(position).getName());
        lbl_member_email.setText(this.learners.get(position).getEmail());

        return convertView;
    }

}
