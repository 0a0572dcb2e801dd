/*
 * Shows a list of ChatMessage objects as RecyclerView rows and plays audio attachments through one
 * shared MediaPlayer. Every row inflates the same layout that holds all card variants.
 * onBindViewHolder reveals the card that matches the sender side, the type code and any reply
 * JSON, and loads thumbnails from a stored string, a local file or the network. Listeners pass the
 * row position to hook methods. startAudio either plays the local file through playMedia or first
 * downloads it with UploadTask, whose callback then calls playMedia. playMedia, releasePlayer and
 * the progress loop share the playing flag, duration and active-row fields.
 */
package app.contentlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quabenix.fablearning.R;
import com.quabenix.fablearning.application.QuabeNixApp;

import app.chat.ChatMessage;
import app.data.DataRepository;
import app.download.ImageLoadTask;
import app.util.AppUtils;
import app.util.DateTimeUtils;
import app.util.PreferenceHelper;
import app.util.UserSession;

import callback.ResultListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.MessageViewHolder>{
    public static final int VIEW_TYPE_CLIENT = 0;
    public static final int VIEW_TYPE_USER = 1;

    public final Context context;
    /**
     * The adapter reads this list by position on every bind and for audio. It keeps the caller's
     * list reference, so any change to the list must be followed by the usual RecyclerView notify
     * call before the views match it.
     */
    public final ArrayList<ChatMessage> messages;
    /**
     * A row whose sender id equals this value uses the user-side views. Every other sender uses
     * the client-side views, which also show the sender name.
     */
    public final int currentUserId;
    /**
     * playMedia sets this flag before it tries to start a clip, and only releasePlayer clears it.
     * playMedia reads it to decide whether a running clip must be released before the new one is
     * built.
     */
    public boolean isPlaying = false;
    /**
     * All rows share this player, so only one clip plays at a time. releasePlayer releases it and
     * sets it to null, and playMedia creates a new one when it finds null.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Clip length in milliseconds, taken from the player. Zero means no clip, and it also makes
     * the progress loop stop at its next tick.
     */
    public int duration = 0;
    /**
     * One percent of duration in milliseconds. For example, a 200000 ms clip gives 2000. It is
     * reset to zero together with duration.
     */
    public int progressStep = 0;
    /**
     * Drives the once-a-second seek-bar refresh. The loop reposts itself only while this field is
     * non-null.
     */
    public Handler progressHandler;
    /**
     * Views of the row that last started playback, so that row can be put back to its idle state
     * when another row starts a clip.
     */
    private View activePlay, activePause;
    private SeekBar activeSeekBar;

    /**
     * Stores the arguments, sets up the data repository, enables stable ids and creates the first
     * MediaPlayer, so the first playMedia call finds a player ready.
     */
    public ChatAdapter(Context context, ArrayList<ChatMessage> messages, int currentUserId) {
        this.context = context;
        this.messages = messages;
        this.currentUserId = currentUserId;

        // The thumbnail and download callbacks later call DataRepository.getInstance to save
        // messages, so the instance is set up here with a new application object before any bind.
        DataRepository.initializeInstance(new QuabeNixApp());
        // This call must happen before the adapter gets observers, because setHasStableIds throws
        // once the adapter is attached to a RecyclerView.
        setHasStableIds(true);
        mediaPlayer = new MediaPlayer();
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the stable id. An item keeps its id only while its position is
        // unchanged, so an insertion above it gives it a new id.
        return position;
    }

    /**
     * Converts a byte count to a string with two decimals in KB, MB or GB, using steps of 1024. A
     * unit is used only when the value in the unit below is strictly over 1024. For example,
     * 5242880 bytes is 5120 KB, which is over 1024, so the result is 5.00 MB. 1048576 bytes is
     * exactly 1024 KB, not over, so the result is 1024.00 KB. 500 bytes gives 0.49 KB, and zero
     * gives 0.00 KB.
     */
    public String formatFileSize(int sizeInBytes) {
        double sizeInKb = 0;
        double sizeInMb = 0;
        double sizeInGb = 0;

        sizeInKb = sizeInBytes / 1024.0;
        if (sizeInKb > 1024) {
            sizeInMb = sizeInKb / 1024.0;
        }

        if (sizeInMb > 1024) {
            sizeInGb = sizeInMb / 1024.0;
        }

        // Both larger units stay at zero unless their threshold is crossed, so a positive GB value
        // wins first, then MB, else KB. String.format uses the default locale, so the decimal
        // separator can be a comma.
        return sizeInGb > 0 ? String.format("%.2f", sizeInGb) + " GB" : sizeInMb > 0 ? String.format("%.2f", sizeInMb) + " MB" : String.format("%.2f", sizeInKb) + " KB";
    }

    @Override
    public int getItemViewType(int position) {
        // The position itself is the view type, so every row has its own type. RecyclerView only
        // gives a holder back to a bind of the same type, and onCreateViewHolder ignores viewType.
        return position;
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot must be false because RecyclerView adds the view to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_chatt_message, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MessageViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        try {


            // message is captured by the thumbnail callbacks below. They run after their download
            // ends and write the result into this same object.
            final ChatMessage message = messages.get(position);

            Log.d("test1", "Media thumbnail paths ====== " + message.getThumbnailPath() + " ::::: " + message.getType());

            // Both branches set the color. This matters because a recycled holder otherwise keeps
            // the tint from its last bind.
            if (messages.get(position).isSelected()) {
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.blue_transparent_thin));
            } else {
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }

            // Reply data is stored as a JSON string. When it is absent, an empty object stands in,
            // so the has checks below report no reply without null checks. Malformed JSON throws
            // in the constructor and is caught by the outer try.
            JSONObject jsonReply;
            if (messages.get(position).getReplyData() != null) {
                jsonReply = new JSONObject(messages.get(position).getReplyData());
            } else {
                jsonReply = new JSONObject();
            }

           // The sender id decides the side. Each side then switches on the type code, and no
           // default case exists, so any other code leaves every card as the layout or an earlier
           // bind left it.
           if (messages.get(position).getSenderId() == currentUserId) {


               switch (messages.get(position).getType()) {
                   case "TXT":

                       // A present fk_replyID key marks this text as a reply. The reply card shows
                       // the new text together with a preview of the quoted message, chosen by the
                       // quoted message's type.
                       if (jsonReply.has("fk_replyID")) {
                           holder.clientReplyCard.setVisibility(View.GONE);
                           holder.userReplyCard.setVisibility(View.VISIBLE);
                           // The reply card is made visible and the client reply card hidden, so
                           // only one reply bubble shows in the row.
                           holder.userSentReplyMessage.setText(messages.get(position).getMessage());
                           // For a non-text quoted message, IMG and VID show an image preview and
                           // AUD shows the audio label. A quoted text message instead shows its
                           // replayToSend string.
                           if (!jsonReply.getString("type").equalsIgnoreCase("TXT")) {
                               if (jsonReply.getString("type").equalsIgnoreCase("IMG")) {
                                   holder.userReplyMessage.setVisibility(View.GONE);
                                   holder.userReplyImage.setVisibility(View.VISIBLE);
                                   // A thumbnail path that contains the tested directory segment
                                   // is read as a file on the device. Any other path is appended
                                   // to the stored baseurl preference and fetched by
                                   // ImageLoadTask.
                                   if(!jsonReply.getString("thumbnailPath").contains("/com.quabenix.mobile/")){
                                       // The override first runs the superclass handling with the
                                       // loaded bitmap. Then, on a non-null result, it keeps the
                                       // bitmap on this message and saves the message.
                                       ImageLoadTask imageLoadTask = new ImageLoadTask(PreferenceHelper.getInstance().getString("baseurl") + jsonReply.getString("thumbnailPath"), holder.userReplyImage) {
                                           @Override
                                           public void onPostExecute(Bitmap bitmap) {
                                               super.onPostExecute(bitmap);
                                               if(bitmap!= null) {
                                                   // AppUtils.encodeBitmap produces the string kept as
                                                   // the thumbnail. The media branches below read such
                                                   // a string back with decodeBase64Bitmap.
                                                   message.setThumbnail(new AppUtils().encodeBitmap(bitmap));
                                                   // Nothing waits for the save, so the result listener
                                                   // is empty. The thumbnail is already set on the
                                                   // in-memory message either way.
                                                   DataRepository.getInstance().saveItem(message, new ResultListener() {
                                                       @Override
                                                       public void onResult(Class resultClass) {
                                                       }
                                                   });
                                               }
                                           }
                                       };
                                       // execute starts the load. The bind returns at once, and
                                       // the image appears when onPostExecute runs.
                                       imageLoadTask.execute();
                                   } else{
                                       // A missing file leaves the view as it was. decodeFile
                                       // returns null for a file it cannot decode, and setting
                                       // null clears the image.
                                       File imgfile = new File(jsonReply.getString("thumbnailPath"));
                                       if (imgfile.exists()) {
                                           Bitmap myBitmap = BitmapFactory.decodeFile(imgfile.getAbsolutePath());
                                           holder.userReplyImage.setImageBitmap(myBitmap);
                                       }
                                   }
                               } else if (jsonReply.getString("type").equalsIgnoreCase("VID")) {
                                   holder.userReplyMessage.setVisibility(View.GONE);
                                   holder.userReplyImage.setVisibility(View.VISIBLE);
                                   // Video replies follow the same local-or-network rule on the
                                   // quoted thumbnailPath and show it in the same reply image
                                   // view.
                                   if(!jsonReply.getString("thumbnailPath").contains("/com.quabenix.mobile/")) {
                                       ImageLoadTask imageLoadTask = new ImageLoadTask(PreferenceHelper.getInstance().getString("baseurl") + jsonReply.getString("thumbnailPath"), holder.userReplyImage) {
                                           @Override
                                           public void onPostExecute(Bitmap bitmap) {
                                               super.onPostExecute(bitmap);
                                               if (bitmap != null) {
                                                   message.setThumbnail(new AppUtils().encodeBitmap(bitmap));
                                                   DataRepository.getInstance().saveItem(message, new ResultListener() {
                                                       @Override
                                                       public void onResult(Class resultClass) {

                                                       }
                                                   });
                                               }
                                           }
                                       };
                                       imageLoadTask.execute();
                                   } else{
                                       File imgfile = new File(jsonReply.getString("thumbnailPath"));
                                       if (imgfile.exists()) {
                                           Bitmap myBitmap = BitmapFactory.decodeFile(imgfile.getAbsolutePath());
                                           holder.userReplyImage.setImageBitmap(myBitmap);
                                       }
                                   }
                               } else if (jsonReply.getString("type").equalsIgnoreCase("AUD")) {
                                   // Audio has no preview image, so the text line is shown with
                                   // the audio label and the image view is hidden.
                                   holder.userReplyMessage.setVisibility(View.VISIBLE);
                                   holder.userReplyImage.setVisibility(View.GONE);
                                   holder.userReplyMessage.setText(context.getResources().getString(R.string.audio));
                               }
                           } else {
                               // replayToSend holds the quoted text for a text reply. A missing
                               // key throws JSONException, which the outer try catches.
                               holder.userReplyMessage.setText(jsonReply.getString("replayToSend"));
                           }

                           // name in the reply JSON labels the quoted message. The time line joins
                           // the day text from DateTimeUtils.formatRelativeDay and the stored time
                           // with a space.
                           holder.userReplyName.setText(jsonReply.getString("name"));
                           holder.userReplyTime.setText(DateTimeUtils.formatRelativeDay(messages.get(position).getDate()) + " " + messages.get(position).getTime());
                       }
                       else {
                           // Plain text from the current user. The client card is hidden here, so
                           // a recycled holder does not show both bubbles.
                           holder.userMessageCard.setVisibility(View.VISIBLE);
                           holder.clientMessageCard.setVisibility(View.GONE);
                           holder.userMessageText.setText(messages.get(position).getMessage());
                           holder.userMessageTime.setText(DateTimeUtils.formatRelativeDay(messages.get(position).getDate()) + " " + messages.get(position).getTime());
                       }
                       break;
                   case "IMG":
                       // A reply that carries an image shows only the photo label in the reply
                       // card, not the image itself.
                       if(jsonReply.has("fk_replyID")) {
                           holder.clientReplyCard.setVisibility(View.GONE);
                           holder.userReplyCard.setVisibility(View.VISIBLE);
                           holder.userSentReplyMessage.setText(messages.get(position).getMessage());
                           holder.userReplyMessage.setText(context.getResources().getString(R.string.photo));
                           holder.userReplyName.setText(jsonReply.getString("name"));
                           holder.userReplyTime.setText(DateTimeUtils.formatRelativeDay(messages.get(position).getDate()) + " " + messages.get(position).getTime());
                       } else {
                           // The single media card serves both images and videos. The VID case
                           // below adds the play symbol.
                           holder.userSingleMediaCard.setVisibility(View.VISIBLE);

                           // Thumbnails are tried in this order: a stored thumbnail string, then a
                           // local file when mediaPath contains the tested segment, then a network
                           // fetch of mediaPath. The fetched result is stored on the message, so
                           // later binds take the first branch.
                           if (messages.get(position).getThumbnail() != null && !messages.get(position).getThumbnail().isEmpty()) {
                               holder.userSingleImage.setImageBitmap(new AppUtils().decodeBase64Bitmap(messages.get(position).getThumbnail()));
                           } else if(messages.get(position).getMediaPath().contains("/com.quabenix.mobile/")){
                               File imgfile = new File(message.getThumbnailPath());
                               if (imgfile.exists()) {
                                   Bitmap myBitmap = BitmapFactory.decodeFile(imgfile.getAbsolutePath());
                                   holder.userSingleImage.setImageBitmap(myBitmap);
                               }
                           } else {
                               // The URL is the baseurl preference followed by the media path, so
                               // mediaPath is expected to be relative to that base.
                               ImageLoadTask imageLoadTask = new ImageLoadTask(PreferenceHelper.getInstance().getString("baseurl") + messages.get(position).getMediaPath(), holder.userSingleImage) {
                                   @Override
                                   public void onPostExecute(Bitmap bitmap) {
                                   super.onPostExecute(bitmap);
                                   if(bitmap!= null) {
                                       message.setThumbnail(new AppUtils().encodeBitmap(bitmap));
                                       DataRepository.getInstance().saveItem(message, new ResultListener() {
                                       @Override
                                       public void onResult(Class resultClass) {

                                       }
                                       });
                                   }
                                   }
                               };
                               imageLoadTask.execute();
                           }
                           // The time is set in every branch of the thumbnail choice, even when no
                           // image could be loaded.
                           holder.userSingleImageTime.setText(DateTimeUtils.formatRelativeDay(messages.get(position).getDate()) + " " + messages.get(position).getTime());
                           // A caption of only whitespace counts as empty and hides the caption
                           // view. Otherwise the text is set, and the view keeps its visibility
                           // from the layout.
                           if (messages.get(position).getCaption().trim().isEmpty()) {
                               holder.userMediaCaption.setVisibility(View.GONE);
                           } else {
                               holder.userMediaCaption.setText(messages.get(position).getCaption());
                           }
                       }
                       break;
                   case "VID":
                       if(jsonReply.has("fk_replyID")) {
                           holder.clientReplyCard.setVisibility(View.GONE);
                           holder.userReplyCard.setVisibility(View.VISIBLE);
                           holder.userSentReplyMessage.setText(messages.get(position).getMessage());
                           // Like image replies, video replies show only the video label in the
                           // reply card.
                           holder.userReplyMessage.setText(context.getResources().getString(R.string.video));
                           holder.userReplyName.setText(jsonReply.getString("name"));
                           holder.userReplyTime.setText(DateTimeUtils.formatRelativeDay(messages.get(position).getDate()) + " " + messages.get(position).getTime());
                       } else {
                           holder.userSingleMediaCard.setVisibility(View.VISIBLE);
                           // Video rows reuse the single media card and image view. The play
                           // symbol is what sets them apart from image rows.
                           holder.userVideoPlaySymbol.setVisibility(View.VISIBLE);
                           // Same thumbnail order as the IMG case: stored string, then local file,
                           // then network fetch with the result saved.
                           if (messages.get(position).getThumbnail() != null && !messages.get(position).getThumbnail().isEmpty()) {
                               holder.userSingleImage.setImageBitmap(new AppUtils().decodeBase64Bitmap(messages.get(position).getThumbnail()));

                           } else if(messages.get(position).getMediaPath().contains("/com.quabenix.mobile/")){
                               File imgfile = new File(message.getThumbnailPath());
                               if (imgfile.exists()) {
                                   Bitmap myBitmap = BitmapFactory.decodeFile(imgfile.getAbsolutePath());
                                   holder.userSingleImage.setImageBitmap(myBitmap);
                               }
                           } else {
                               ImageLoadTask imageLoadTask = new ImageLoadTask(PreferenceHelper.getInstance().getString("baseurl") + messages.get(position).getMediaPath(), holder.userSingleImage) {
                                   @Override
                                   public void onPostExecute(Bitmap bitmap) {
                                       super.onPostExecute(bitmap);
                                       if(bitmap!= null) {
                                           message.setThumbnail(new AppUtils().encodeBitmap(bitmap));
                                           DataRepository.getInstance().saveItem(message, new ResultListener() {
                                               @Override
                                               public void onResult(Class resultClass) {

                                               }
                                           });
                                       }
                                   }
                               };
                               imageLoadTask.execute();
                           }

                           holder.userSingleImageTime.setText(DateTimeUtils.formatRelativeDay(messages.get(position).getDate()) + " " + messages.get(position).getTime());

                           if (messages.get(position).getCaption().trim().isEmpty()) {
                               holder.userMediaCaption.setVisibility(View.GONE);
                           } else {
                               holder.userMediaCaption.setText(messages.get(position).getCaption());
                           }
                       }
                       break;
                   case "AUD":
                       if(jsonReply.has("fk_replyID")){
                           holder.clientReplyCard.setVisibility(View.GONE);
                           holder.userReplyCard.setVisibility(View.VISIBLE);
                           holder.userSentReplyMessage.setText(messages.get(position).getMessage());
                           // Audio replies show only the audio label, and the new text goes into
                           // the sent-reply field.
                           holder.userReplyMessage.setText(context.getResources().getString(R.string.audio));
                           holder.userReplyName.setText(jsonReply.getString("name"));
                           holder.userReplyTime.setText(DateTimeUtils.formatRelativeDay(messages.get(position).getDate()) + " " + messages.get(position).getTime());
                       } else {
                           // For an audio message, the message text holds the media path. It is
                           // reused below as the download URL suffix in startAudio.
                           holder.userSingleAudioCard.setVisibility(View.VISIBLE);
                           // The file name is the text after the last slash. For example,
                           // media/voice_01.mp3 gives voice_01.mp3. With no slash, lastIndexOf
                           // returns -1, so the whole text is used.
                           String fileName = messages.get(position).getMessage().substring(messages.get(position).getMessage().lastIndexOf("/") + 1);
                           holder.userSingleAudioTime.setText(DateTimeUtils.formatRelativeDay(messages.get(position).getDate()) + " " + messages.get(position).getTime());
                           holder.userAudioFileName.setText(fileName);
                       }
                       break;
               }



           } else{

               switch (messages.get(position).getType()) {
                   case "TXT":

                       // Client replies also show the sender's name in their own field. Apart from
                       // that, the preview rules are the same as for user replies, applied to the
                       // client reply views.
                       if (jsonReply.has("fk_replyID")) {
                           holder.clientReplyCard.setVisibility(View.VISIBLE);
                           holder.userReplyCard.setVisibility(View.GONE);
                           holder.clientReplySenderName.setText(messages.get(position).getSenderName());
                           holder.clientSentReplyMessage.setText(messages.get(position).getMessage());
                           if (!jsonReply.getString("type").equalsIgnoreCase("TXT")) {
                               if (jsonReply.getString("type").equalsIgnoreCase("IMG")) {
                                   holder.clientReplyMessage.setVisibility(View.GONE);
                                   holder.clientReplyImage.setVisibility(View.VISIBLE);
                                   // Same local-or-network choice as in the user reply branch,
                                   // with the client reply image as the target.
                                   if (!jsonReply.getString("thumbnailPath").contains("/com.quabenix.mobile/")) {
                                       ImageLoadTask imageLoadTask = new ImageLoadTask(PreferenceHelper.getInstance().getString("baseurl") + jsonReply.getString("thumbnailPath"), holder.clientReplyImage) {
                                           @Override
                                           public void onPostExecute(Bitmap bitmap) {
                                               super.onPostExecute(bitmap);
                                               if (bitmap != null) {
                                                   message.setThumbnail(new AppUtils().encodeBitmap(bitmap));
                                                   DataRepository.getInstance().saveItem(message, new ResultListener() {
                                                       @Override
                                                       public void onResult(Class resultClass) {

                                                       }
                                                   });
                                               }
                                           }
                                       };
                                       imageLoadTask.execute();
                                   } else {
                                       File imgfile = new File(jsonReply.getString("thumbnailPath"));
                                       if (imgfile.exists()) {
                                           Bitmap myBitmap = BitmapFactory.decodeFile(imgfile.getAbsolutePath());
                                           holder.clientReplyImage.setImageBitmap(myBitmap);
                                       }
                                   }
                               } else if (jsonReply.getString("type").equalsIgnoreCase("VID")) {
                                   holder.clientReplyMessage.setVisibility(View.GONE);
                                   holder.clientReplyImage.setVisibility(View.VISIBLE);
                                   if (!jsonReply.getString("thumbnailPath").contains("/com.quabenix.mobile/")) {
                                       ImageLoadTask imageLoadTask = new ImageLoadTask(PreferenceHelper.getInstance().getString("baseurl") + jsonReply.getString("thumbnailPath"), holder.clientReplyImage) {
                                           @Override
                                           public void onPostExecute(Bitmap bitmap) {
                                               super.onPostExecute(bitmap);
                                               if (bitmap != null) {
                                                   message.setThumbnail(new AppUtils().encodeBitmap(bitmap));
                                                   DataRepository.getInstance().saveItem(message, new ResultListener() {
                                                       @Override
                                                       public void onResult(Class resultClass) {

                                                       }
                                                   });
                                               }
                                           }
                                       };
                                       imageLoadTask.execute();
                                   } else {
                                       File imgfile = new File(jsonReply.getString("thumbnailPath"));
                                       if (imgfile.exists()) {
                                           Bitmap myBitmap = BitmapFactory.decodeFile(imgfile.getAbsolutePath());
                                           holder.clientReplyImage.setImageBitmap(myBitmap);
                                       }
                                   }
                               } else if (jsonReply.getString("type").equalsIgnoreCase("AUD")) {
                                   holder.clientReplyMessage.setVisibility(View.VISIBLE);
                                   holder.clientReplyImage.setVisibility(View.GONE);
                                   holder.clientReplyMessage.setText(context.getResources().getString(R.string.audio));
                               }
                           } else {
                               // A quoted text message shows its replayToSend string. A missing
                               // key throws and is caught by the outer try.
                               holder.clientReplyMessage.setText(jsonReply.getString("replayToSend"));
                           }

                           holder.clientReplyName.setText(jsonReply.getString("name"));
                           holder.clientReplyTime.setText(DateTimeUtils.formatRelativeDay(messages.get(position).getDate()) + " " + messages.get(position).getTime());
                       }
                       else {
                           // Received text shows the sender name. The user card is hidden so only
                           // the client bubble is visible.
                           holder.clientMessageCard.setVisibility(View.VISIBLE);
                           holder.userMessageCard.setVisibility(View.GONE);
                           holder.clientNameText.setText(messages.get(position).getSenderName());
                           holder.clientMessageText.setText(messages.get(position).getMessage());
                           holder.clientMessageTime.setText(DateTimeUtils.formatRelativeDay(messages.get(position).getDate()) + " " + messages.get(position).getTime());
                       }
                       break;
                   case "IMG":
                       // Received media whose download status is not 1 shows the download bar with
                       // a formatted size. For example, a stored size of 2048.6 rounds to 2049
                       // bytes and shows 2.00 KB. A null or non-numeric size throws and is caught
                       // by the outer try.
                       if (messages.get(position).getDownloadStatus() != 1) {
                           holder.downloadLayout.setVisibility(View.VISIBLE);
                           float size = Float.parseFloat(messages.get(position).getFileSize());
                           holder.clientDownloadSize.setText(formatFileSize(Math.round(size)));
                       }
                       // The download bar check runs before this reply check, so reply rows of
                       // received media can show the bar as well.
                       if(jsonReply.has("fk_replyID")) {
                           holder.clientReplyCard.setVisibility(View.VISIBLE);
                           holder.userReplyCard.setVisibility(View.GONE);
                           holder.clientReplySenderName.setText(messages.get(position).getSenderName());
                           holder.clientSentReplyMessage.setText(messages.get(position).getMessage());
                           holder.clientReplyMessage.setText(context.getResources().getString(R.string.photo));
                           holder.clientReplyName.setText(jsonReply.getString("name"));
                           holder.clientReplyTime.setText(DateTimeUtils.formatRelativeDay(messages.get(position).getDate()) + " " + messages.get(position).getTime());
                       } else{
                           holder.clientSingleMediaCard.setVisibility(View.VISIBLE);

                           // Same thumbnail order as the user IMG case, written into the client
                           // image view.
                           if (messages.get(position).getThumbnail() != null && !messages.get(position).getThumbnail().isEmpty()) {
                               holder.clientSingleImage.setImageBitmap(new AppUtils().decodeBase64Bitmap(messages.get(position).getThumbnail()));
                           } else if(messages.get(position).getMediaPath().contains("/com.quabenix.mobile/")){
                               File imgfile = new File(message.getThumbnailPath());
                               if (imgfile.exists()) {
                                   Bitmap myBitmap = BitmapFactory.decodeFile(imgfile.getAbsolutePath());
                                   holder.clientSingleImage.setImageBitmap(myBitmap);
                               }
                           } else {
                               ImageLoadTask imageLoadTask = new ImageLoadTask(PreferenceHelper.getInstance().getString("baseurl") + messages.get(position).getMediaPath(), holder.clientSingleImage) {
                                   @Override
                                   public void onPostExecute(Bitmap bitmap) {
                                       super.onPostExecute(bitmap);
                                       if (bitmap != null) {
                                           message.setThumbnail(new AppUtils().encodeBitmap(bitmap));
                                           DataRepository.getInstance().saveItem(message, new ResultListener() {
                                               @Override
                                               public void onResult(Class resultClass) {

                                               }
                                           });
                                       }
                                   }
                               };
                               imageLoadTask.execute();
                           }

                           holder.clientSingleImageTime.setText(DateTimeUtils.formatRelativeDay(messages.get(position).getDate()) + " " + messages.get(position).getTime());
                           // Received single media also shows the sender name next to the media.
                           holder.singleImageClientName.setText(messages.get(position).getSenderName());

                           if (messages.get(position).getCaption().trim().isEmpty()) {
                               holder.clientMediaCaption.setVisibility(View.GONE);
                           } else {
                               holder.clientMediaCaption.setText(messages.get(position).getCaption());
                           }
                       }
                       break;
                   case "VID":
                       // Same download bar rule as for received images.
                       if (messages.get(position).getDownloadStatus() != 1) {
                           holder.downloadLayout.setVisibility(View.VISIBLE);
                           float size = Float.parseFloat(messages.get(position).getFileSize());
                           holder.clientDownloadSize.setText(formatFileSize(Math.round(size)));
                       }

                       if(jsonReply.has("fk_replyID")) {
                           holder.clientReplyCard.setVisibility(View.VISIBLE);
                           holder.userReplyCard.setVisibility(View.GONE);
                           holder.clientReplySenderName.setText(messages.get(position).getSenderName());
                           holder.clientSentReplyMessage.setText(messages.get(position).getMessage());
                           holder.clientReplyMessage.setText(context.getResources().getString(R.string.video));
                           holder.clientReplyName.setText(jsonReply.getString("name"));
                           holder.clientReplyTime.setText(DateTimeUtils.formatRelativeDay(messages.get(position).getDate()) + " " + messages.get(position).getTime());
                       } else {
                           holder.clientSingleMediaCard.setVisibility(View.VISIBLE);
                           // The client play symbol marks this row as video in the shared client
                           // media card.
                           holder.clientVideoPlaySymbol.setVisibility(View.VISIBLE);
                           if (messages.get(position).getThumbnail() != null && !messages.get(position).getThumbnail().isEmpty()) {
                               holder.clientSingleImage.setImageBitmap(new AppUtils().decodeBase64Bitmap(messages.get(position).getThumbnail()));
                           } else if(messages.get(position).getMediaPath().contains("/com.quabenix.mobile/")){
                               File imgfile = new File(message.getThumbnailPath());
                               if (imgfile.exists()) {
                                   Bitmap myBitmap = BitmapFactory.decodeFile(imgfile.getAbsolutePath());
                                   holder.clientSingleImage.setImageBitmap(myBitmap);
                               }
                           } else {
                               ImageLoadTask imageLoadTask = new ImageLoadTask(PreferenceHelper.getInstance().getString("baseurl") + messages.get(position).getMediaPath(), holder.clientSingleImage) {
                                   @Override
                                   public void onPostExecute(Bitmap bitmap) {
                                       super.onPostExecute(bitmap);
                                       if (bitmap != null) {
                                           message.setThumbnail(new AppUtils().encodeBitmap(bitmap));
                                           DataRepository.getInstance().saveItem(message, new ResultListener() {
                                               @Override
                                               public void onResult(Class resultClass) {

                                               }
                                           });
                                       }
                                   }
                               };
                               imageLoadTask.execute();
                           }

                           holder.clientSingleImageTime.setText(DateTimeUtils.formatRelativeDay(messages.get(position).getDate()) + " " + messages.get(position).getTime());
                           holder.singleImageClientName.setText(messages.get(position).getSenderName());

                           if (messages.get(position).getCaption().trim().isEmpty()) {
                               holder.clientMediaCaption.setVisibility(View.GONE);
                           } else {
                               holder.clientMediaCaption.setText(messages.get(position).getCaption());
                           }

                       }
                       break;
                   case "AUD":
                       // For audio the non-reply case comes first. The reply branch matches the
                       // other client reply layouts, showing the audio label.
                       if(!jsonReply.has("fk_replyID")) {
                           holder.clientSingleAudioCard.setVisibility(View.VISIBLE);
                           // The file name is the text after the last slash of the message, or the
                           // whole text when it has no slash.
                           String fileName = messages.get(position).getMessage().substring(messages.get(position).getMessage().lastIndexOf("/") + 1);
                           holder.clientSingleAudioTime.setText(DateTimeUtils.formatRelativeDay(messages.get(position).getDate()) + " " + messages.get(position).getTime());
                           holder.singleAudioClientName.setText(messages.get(position).getSenderName());
                           holder.clientAudioFileName.setText(fileName);
                       } else {
                           holder.clientReplyCard.setVisibility(View.VISIBLE);
                           holder.userReplyCard.setVisibility(View.GONE);
                           holder.clientReplySenderName.setText(messages.get(position).getSenderName());
                           holder.clientSentReplyMessage.setText(messages.get(position).getMessage());
                           holder.clientReplyMessage.setText(context.getResources().getString(R.string.audio));
                           holder.clientReplyName.setText(jsonReply.getString("name"));
                           holder.clientReplyTime.setText(DateTimeUtils.formatRelativeDay(messages.get(position).getDate()) + " " + messages.get(position).getTime());
                       }
                       break;
               }
            }

            // Tapping play swaps to the pause button at once, before startAudio runs. startAudio
            // may first need a download, and playMedia puts the play button back if starting
            // fails.
            holder.clientAudioPlayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.clientAudioPauseButton.setVisibility(View.VISIBLE);
                    holder.clientAudioPlayButton.setVisibility(View.GONE);
                    startAudio(position, holder.clientAudioSeekBar, holder.clientAudioPlayButton, holder.clientAudioPauseButton);
                }
            });

            // Same as the client play button, driving the user-side audio views of this row.
            holder.userAudioPlayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.userAudioPauseButton.setVisibility(View.VISIBLE);
                    holder.userAudioPlayButton.setVisibility(View.GONE);
                    startAudio(position, holder.userAudioSeekBar, holder.userAudioPlayButton, holder.userAudioPauseButton);
                }
            });

            // Pause releases the shared player and resets this row's seek bar. Playing again
            // therefore starts the clip from the beginning with a new MediaPlayer.
            holder.clientAudioPauseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    releasePlayer(holder.clientAudioSeekBar);
                    holder.clientAudioPauseButton.setVisibility(View.GONE);
                    holder.clientAudioPlayButton.setVisibility(View.VISIBLE);
                }
            });

            // Same as the client pause button, for the user-side audio views.
            holder.userAudioPauseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    releasePlayer(holder.userAudioSeekBar);
                    holder.userAudioPauseButton.setVisibility(View.GONE);
                    holder.userAudioPlayButton.setVisibility(View.VISIBLE);
                }
            });

            // In selection mode, as reported by UserSession, a tap on the image goes to
            // onItemSelected. Otherwise it goes to onItemClick.
            holder.userSingleImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserSession.getInstance().isSelectionMode()) {
                        onItemSelected(position);
                    } else {
                        onItemClick(position);
                    }
                }
            });

            // Returning true consumes the long press, so no click is sent after it.
            holder.userSingleImage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongClick(position);
                    return true;
                }
            });

            // The client image follows the same selection-mode rule as the user image.
            holder.clientSingleImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserSession.getInstance().isSelectionMode()) {
                        onItemSelected(position);
                    } else {
                        onItemClick(position);
                    }
                }
            });

            holder.clientSingleImage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongClick(position);
                    return true;
                }
            });

            // Taps on the cards always go to onItemSelected, whether or not selection mode is on.
            // The listeners capture the bound position, and the SuppressLint on that parameter
            // silences the lint check about doing so.
            holder.userReplyCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemSelected(position);
                }
            });

            holder.clientReplyCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemSelected(position);
                }
            });

            holder.clientMessageCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemSelected(position);
                }
            });

            holder.userMessageCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemSelected(position);
                }
            });

            holder.clientMultipleMediaCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemSelected(position);
                }
            });

            holder.userMultipleMediaCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemSelected(position);
                }
            });

            holder.clientSingleMediaCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemSelected(position);
                }
            });

            holder.userSingleMediaCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemSelected(position);
                }
            });

            holder.clientSingleAudioCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemSelected(position);
                }
            });

            holder.userSingleAudioCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemSelected(position);
                }
            });

            // Long presses on every card go to onItemLongClick and are consumed.
            holder.userReplyCard.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongClick(position);
                    return true;
                }
            });

            holder.clientReplyCard.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongClick(position);
                    return true;
                }
            });

            holder.clientMessageCard.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongClick(position);
                    return true;
                }
            });

            holder.userMessageCard.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongClick(position);
                    return true;
                }
            });

            holder.clientMultipleMediaCard.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongClick(position);
                    return true;
                }
            });

            holder.userMultipleMediaCard.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongClick(position);
                    return true;
                }
            });

            holder.clientSingleMediaCard.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongClick(position);
                    return true;
                }
            });

            holder.userSingleMediaCard.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongClick(position);
                    return true;
                }
            });

            holder.clientSingleAudioCard.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongClick(position);
                    return true;
                }
            });

            holder.userSingleAudioCard.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongClick(position);
                    return true;
                }
            });

            // The download bar sends the bound position to onDownloadClick.
            holder.downloadLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDownloadClick(position);
                }
            });
        } catch(Exception e) {
            // The exception is only printed. The row stays partly bound, and nothing reaches the
            // caller.
            e.printStackTrace();
        }
    }

    /**
     * Looks up every view of the shared row layout once, so binds only switch visibility and set
     * content. It also implements the context-menu listener with an empty body.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener {
        public TextView clientNameText, clientMessageText, clientMessageTime, userMessageText,
                userMessageTime, multipleMediaClientName, clientGroupImageTime, userGroupImageTime, singleImageClientName, clientSingleImageTime, userSingleImageTime,
                clientVideoPlaySymbol, userVideoPlaySymbol, singleAudioClientName, clientSingleAudioTime, userSingleAudioTime, clientAudioFileName, userAudioFileName,
                clientMediaCaption, userMediaCaption, clientAudioPlayButton, clientAudioPauseButton, userAudioPlayButton, userAudioPauseButton, clientReplySenderName, clientReplyName,
                userReplyName, clientReplyMessage, userReplyMessage, userSentReplyMessage, clientSentReplyMessage, userReplyTime, clientReplyTime, clientDownloadSize;
        public LinearLayout clientMessageCard, userMessageCard, clientMultipleMediaCard, userMultipleMediaCard, clientSingleMediaCard, userSingleMediaCard,
                clientSingleAudioCard, userSingleAudioCard, clientReplyCard, userReplyCard, downloadLayout;
        public ImageView groupImageOne, groupImageTwo, groupImageThree, groupImageFour, clientSingleImage, userGroupImageOne,
                userGroupImageTwo, userGroupImageThree, userGroupImageFour, userSingleImage, userReplyImage, clientReplyImage;
        public SeekBar clientAudioSeekBar, userAudioSeekBar;


        /**
         * findViewById returns null for an id that is not in the layout. Using such a field later
         * would throw inside the bind's try block.
         */
        public MessageViewHolder(View itemView) {
            super(itemView);
            clientNameText = itemView.findViewById(R.id.txt_client_name);
            clientMessageText = itemView.findViewById(R.id.txt_client_message);
            clientMessageTime = itemView.findViewById(R.id.txt_client_message_date_time);
            userMessageText = itemView.findViewById(R.id.txt_user_message);
            userMessageTime = itemView.findViewById(R.id.txt_user_message_date_time);
            multipleMediaClientName = itemView.findViewById(R.id.txt_multiple_media_client_name);
            clientGroupImageTime = itemView.findViewById(R.id.txt_chat_client_group_image_send_time);
            userGroupImageTime = itemView.findViewById(R.id.txt_user_group_img_chat_send_time);
            singleImageClientName = itemView.findViewById(R.id.txt_single_image_client_name);
            clientSingleImageTime = itemView.findViewById(R.id.txt_client_single_img_chat_send_time);
            userSingleImageTime = itemView.findViewById(R.id.txt_user_single_img_chat_send_time);
            clientVideoPlaySymbol = itemView.findViewById(R.id.txt_client_video_play_symbol);
            userVideoPlaySymbol = itemView.findViewById(R.id.txt_user_video_play_symbol);
            singleAudioClientName = itemView.findViewById(R.id.txt_single_audio_client_name);
            clientSingleAudioTime = itemView.findViewById(R.id.txt_client_single_audio_chat_send_time);
            userSingleAudioTime = itemView.findViewById(R.id.txt_user_single_audio_chat_send_time);
            clientAudioFileName = itemView.findViewById(R.id.txt_client_single_audio_chat_filename);
            userAudioFileName = itemView.findViewById(R.id.txt_user_single_audio_chat_filename);
            clientMediaCaption = itemView.findViewById(R.id.txt_client_single_media_chat_caption);
            userMediaCaption = itemView.findViewById(R.id.txt_user_single_media_chat_caption);
            clientAudioPlayButton = itemView.findViewById(R.id.txt_single_audio_client_play);
            clientAudioPauseButton = itemView.findViewById(R.id.txt_single_audio_client_pause);
            userAudioPlayButton = itemView.findViewById(R.id.txt_single_audio_user_play);
            userAudioPauseButton = itemView.findViewById(R.id.txt_single_audio_user_pause);
            clientReplySenderName = itemView.findViewById(R.id.txt_client_name_reply_sender);
            clientReplyName = itemView.findViewById(R.id.txt_client_name_reply);
            userReplyName = itemView.findViewById(R.id.txt_user_name_reply);
            clientReplyMessage = itemView.findViewById(R.id.txt_client_message_reply);
            userReplyMessage = itemView.findViewById(R.id.txt_user_message_reply);
            userSentReplyMessage = itemView.findViewById(R.id.txt_user_sent_message_reply);
            clientSentReplyMessage = itemView.findViewById(R.id.txt_client_sent_message_reply);
            userReplyTime = itemView.findViewById(R.id.txt_user_message_date_time_reply);
            clientReplyTime = itemView.findViewById(R.id.txt_client_message_date_time_reply);
            clientDownloadSize = itemView.findViewById(R.id.txt_client_single_media_download_size);


            clientMessageCard = itemView.findViewById(R.id.card_client_chat_message);
            userMessageCard = itemView.findViewById(R.id.card_user_chat_message);
            clientMultipleMediaCard = itemView.findViewById(R.id.card_client_chat_multiple_media);
            userMultipleMediaCard = itemView.findViewById(R.id.card_user_chat_multiple_media);
            clientSingleMediaCard = itemView.findViewById(R.id.card_client_chat_single_media);
            userSingleMediaCard = itemView.findViewById(R.id.card_user_chat_single_media);
            clientSingleAudioCard = itemView.findViewById(R.id.card_client_chat_single_audio);
            userSingleAudioCard = itemView.findViewById(R.id.card_user_chat_single_audio);
            clientReplyCard = itemView.findViewById(R.id.card_client_chat_message_reply);
            userReplyCard = itemView.findViewById(R.id.card_user_chat_message_reply);
            downloadLayout = itemView.findViewById(R.id.linear_download_single_media_client);

            groupImageOne = itemView.findViewById(R.id.img_group_chat_one);
            groupImageTwo = itemView.findViewById(R.id.img_group_chat_two);
            groupImageThree = itemView.findViewById(R.id.img_group_chat_three);
            groupImageFour = itemView.findViewById(R.id.img_group_chat_four);
            clientSingleImage = itemView.findViewById(R.id.img_client_single_group_chat_one);

            userGroupImageOne = itemView.findViewById(R.id.img_user_group_chat_one);
            userGroupImageTwo = itemView.findViewById(R.id.img_user_group_chat_two);
            userGroupImageThree = itemView.findViewById(R.id.img_user_group_chat_three);
            userGroupImageFour = itemView.findViewById(R.id.img_user_group_chat_four);
            userSingleImage = itemView.findViewById(R.id.img_user_single_group_chat_one);
            userReplyImage = itemView.findViewById(R.id.img_reply_to_image_user);
            clientReplyImage = itemView.findViewById(R.id.img_reply_to_image_client);

            clientAudioSeekBar = itemView.findViewById(R.id.seek_single_audio_client);
            userAudioSeekBar = itemView.findViewById(R.id.seek_single_audio_user);

        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

        }
    }

    @Override
    public int getItemCount() {
        return messages.size(); // Return the size of the list
    }

    /**
     * This hook receives the position of a tapped image outside selection mode. Its body is empty
     * in this class, so a subclass has to override it for the tap to do anything.
     */
    public void onItemClick(int position) {

    }

    /**
     * This hook receives the position of a row whose download bar was tapped. Its body is empty
     * here as well.
     */
    public void onDownloadClick(int position) {

    }

    /**
     * Plays the audio of a row, downloading it first when needed. A non-text message with download
     * status 0 is fetched by UploadTask from the baseurl preference followed by the message text.
     * The task saves the local path and then calls playMedia through UploadCallback. Any other
     * status plays getLocalPath directly, so a status that is neither 0 nor 1 also goes straight
     * to playback.
     */
    public void startAudio(int position, SeekBar clientAudioSeekBar, View play, View pause) {
        ChatMessage message = messages.get(position);

        // Media not stored locally yet: download it first, then play
        if (!message.getType().equalsIgnoreCase("TXT") && message.getDownloadStatus() == 0) {
            // The seek bar and both buttons travel with the task, so playback can drive this row's
            // views once the download is saved.
            UploadTask task = new UploadTask(this, context,"chatmessage", message, position, clientAudioSeekBar, play, pause);
            task.execute(PreferenceHelper.getInstance().getString("baseurl") + message.getMessage());
        } else {
            // The path is read through messages.get(position) again. For an unchanged list this is
            // the same message read at the top.
            playMedia(messages.get(position).getLocalPath(), clientAudioSeekBar, play, pause);
        }
    }

    /**
     * This hook receives the position of a tapped card, or of a tapped image in selection mode.
     * Its body is empty in this class.
     */
    public void onItemSelected(int position) {

    }

    /**
     * This hook receives the position of any long-pressed card or image. Its body is empty in this
     * class.
     */
    public void onItemLongClick(int position) {

    }

    /**
     * Starts a clip from a file path on the shared player and makes the given row the active one.
     * When nothing is playing, it uses the existing player or creates one. When a clip is playing,
     * it releases that player and builds a new one. If starting fails, the row gets its play
     * button back and pause is hidden.
     */
    public void playMedia(String filePath, SeekBar clientAudioSeekBar, View play, View pause) {

        // The row of the clip that is replaced gets its play button and seek bar back.
        if (isPlaying && activePlay != null && activePlay != play) {
            activePlay.setVisibility(View.VISIBLE);
            activePause.setVisibility(View.GONE);
            // The active seek bar is always assigned together with activePlay, so it is set
            // whenever activePlay is.
            activeSeekBar.setProgress(0);
        }
        // These fields are overwritten on every call, so a later call can only reset the row that
        // started most recently.
        activePlay = play;
        activePause = pause;
        activeSeekBar = clientAudioSeekBar;

        if(!isPlaying) {
            // The flag is raised before the start attempt, so it is set even when setDataSource or
            // prepare throws.
            isPlaying = true;

            try {
                // The constructor creates a player, but releasePlayer leaves the field null. A
                // play after a pause therefore needs a new instance here.
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                }
                mediaPlayer.setDataSource(filePath);
                // prepare runs synchronously, so start follows only after the source is ready. A
                // bad path throws before start is reached.
                mediaPlayer.prepare();
                mediaPlayer.start();

                // This callback reads the clip length and the one-percent step, then starts the
                // progress loop for this row's seek bar. For example, a 180000 ms clip gives a
                // step of 1800.
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        duration = mp.getDuration();
                        progressStep = duration / 100; // Each step represents 1%
                        startProgressUpdates(mp, clientAudioSeekBar);
                    }
                });

                // When a clip ends, duration is set to zero, which also stops the progress loop at
                // its next tick, and the row returns to its play state.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        duration = 0;
                        progressStep = 0;
                        clientAudioSeekBar.setProgress(0);
                        play.setVisibility(View.VISIBLE);
                        pause.setVisibility(View.GONE);
                    }
                });

            } catch (Exception e) {
                // The row returns to its play state so the user can try again.
                Log.e("test", "prepare() failed");
                play.setVisibility(View.VISIBLE);
                pause.setVisibility(View.GONE);
            }
        } else {
            // Releasing also zeroes duration and resets the seek bar passed to this call.
            // isPlaying is then raised again for the new clip.
            releasePlayer(clientAudioSeekBar);
            isPlaying = true;

            // A released MediaPlayer cannot be used again, so a fresh instance is needed before
            // setDataSource.
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(filePath);
                mediaPlayer.prepare();
                mediaPlayer.start();

                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Same duration and step calculation as in the first branch, for the newly
                        // built player.
                        duration = mp.getDuration();
                        progressStep = duration / 100; // Each step represents 1%
                        startProgressUpdates(mp, clientAudioSeekBar);
                    }
                });

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Same end-of-clip reset as in the first branch, applied to this call's
                        // views.
                        duration = 0;
                        progressStep = 0;
                        clientAudioSeekBar.setProgress(0);
                        play.setVisibility(View.VISIBLE);
                        pause.setVisibility(View.GONE);
                    }
                });

            } catch (IOException e) {
                Log.e("test", "prepare()1 failed");
                play.setVisibility(View.VISIBLE);
                pause.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Refreshes the seek bar once a second as a percentage of the clip, treating 100 as full. Each
     * run reads the player position and reposts itself while duration is non-zero and progress is
     * below 100. For example, 45000 ms into a 180000 ms clip gives 4500000 / 180000 = 25. When
     * duration is zero, as after completion or releasePlayer, or progress reaches 100, it clears
     * the handler and stops.
     */
    public void startProgressUpdates(MediaPlayer mediaPlayer, SeekBar clientAudioSeekBar) {
        // A Handler built with no arguments binds to the calling thread's Looper and throws if
        // that thread has none.
        progressHandler = new Handler();
        progressHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if(duration != 0 && clientAudioSeekBar.getProgress() < 100) {
                    int currentProgress = clientAudioSeekBar.getProgress();
                    int currentPosition = mediaPlayer.getCurrentPosition();
                    // The multiplication is done in long because currentPosition times 100
                    // overflows int for positions above 21474836 ms. For example, 30000000 ms
                    // would wrap to a negative number as an int.
                    int newProgress = (int) (((long) currentPosition * (long) 100) / duration);
                    clientAudioSeekBar.setProgress(newProgress);

                    // The repost goes through the field, so once the field is null the loop ends
                    // after this run.
                    if (progressHandler != null) {
                        progressHandler.postDelayed(this, 1000);
                    }
                } else {
                    // Clearing the field marks the loop as stopped for the repost check above.
                    progressHandler = null;
                }
            }
        }, 1000);
    }

    /**
     * Stops playback fully. The player is released and dropped, the playing flag, duration and
     * step are cleared, and the given seek bar goes to zero. Zeroing duration also makes the next
     * progress tick end its loop.
     */
    public final void releasePlayer(SeekBar clientAudioSeekBar) {
        isPlaying = false;

        // With no player, as after an earlier release, the release call is skipped but the rest of
        // the state is still reset.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        duration = 0;
        progressStep = 0;
        // Only the bar passed in is reset. Another row's bar is reset by playMedia when that row
        // is replaced as the active one.
        clientAudioSeekBar.setProgress(0);
        // Setting null after release tells playMedia to create a new player next time, since a
        // released one cannot be used again.
        mediaPlayer = null;
    }

}
