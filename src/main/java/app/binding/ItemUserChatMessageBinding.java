/*
 * Wraps one inflated chat-item layout and hands out typed references to 62 of its descendant
 * views, so callers can reach them without their own findViewById calls. Both inflate overloads
 * build the tree from R.layout.item_user_chatt_message and pass its root to bind. bind resolves
 * every child ID in a fixed order and calls the constructor only after all lookups succeed.
 * Otherwise it throws with the resource name of the first ID it failed to find. Every field is
 * final and set once in the constructor, so an instance never changes after creation.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quabenix.fablearning.R;

/**
 * Implements ViewBinding, whose contract is only getRoot. The other views are exposed as public
 * final fields rather than getters, so callers read them directly but can never reassign them.
 */
public final class ItemUserChatMessageBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind fills it by casting the view it receives,
   * so the layout's top element must be a RelativeLayout or a subclass.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * First of ten LinearLayout fields whose names start with card. Five carry a Client segment and
   * five a User segment, with the same suffixes: ChatMessage, ChatMessageReply, ChatMultipleMedia,
   * ChatSingleAudio and ChatSingleMedia. bind looks this one up first, so when several IDs are
   * missing, this ID is the one reported.
   */
  @NonNull
  public final LinearLayout cardClientChatMessage;

  /**
   * Resolved second in bind. If only this ID and later ones are absent, the exception names
   * card_client_chat_message_reply even though the first card was found.
   */
  @NonNull
  public final LinearLayout cardClientChatMessageReply;

  @NonNull
  public final LinearLayout cardClientChatMultipleMedia;

  @NonNull
  public final LinearLayout cardClientChatSingleAudio;

  @NonNull
  public final LinearLayout cardClientChatSingleMedia;

  /**
   * First User-segment card. bind looks up all five Client cards before any User card, so lookups
   * follow alphabetical field order rather than alternating between the two sides.
   */
  @NonNull
  public final LinearLayout cardUserChatMessage;

  @NonNull
  public final LinearLayout cardUserChatMessageReply;

  @NonNull
  public final LinearLayout cardUserChatMultipleMedia;

  @NonNull
  public final LinearLayout cardUserChatSingleAudio;

  /**
   * Last of the card LinearLayouts; the ImageView fields follow, and bind keeps that same
   * sequence.
   */
  @NonNull
  public final LinearLayout cardUserChatSingleMedia;

  /**
   * First of twelve ImageView fields. The single-image pair is spelled imgClientSingleGroupChatOne
   * and imgUserSingleGroupChatOne. The four-image set without a User segment has no Client segment
   * either, so search both spellings when changing one side.
   */
  @NonNull
  public final ImageView imgClientSingleGroupChatOne;

  /**
   * Fields are sorted alphabetically, so Four comes before One, Three and Two. The constructor
   * parameters and bind lookups use that same alphabetical order, not numeric order, and must stay
   * aligned with it.
   */
  @NonNull
  public final ImageView imgGroupChatFour;

  @NonNull
  public final ImageView imgGroupChatOne;

  @NonNull
  public final ImageView imgGroupChatThree;

  @NonNull
  public final ImageView imgGroupChatTwo;

  /**
   * Here the Client or User segment is a suffix rather than a prefix. The two download
   * LinearLayouts and the two SeekBars follow the same pattern, so a prefix-based search misses
   * them.
   */
  @NonNull
  public final ImageView imgReplyToImageClient;

  @NonNull
  public final ImageView imgReplyToImageUser;

  /**
   * Counterpart of imgGroupChatFour with a User segment; it is again sorted Four, One, Three, Two.
   */
  @NonNull
  public final ImageView imgUserGroupChatFour;

  @NonNull
  public final ImageView imgUserGroupChatOne;

  @NonNull
  public final ImageView imgUserGroupChatThree;

  @NonNull
  public final ImageView imgUserGroupChatTwo;

  @NonNull
  public final ImageView imgUserSingleGroupChatOne;

  /**
   * Typed LinearLayout, not ImageView or TextView, although it sits between the images and the
   * SeekBars. Its twin appends Client at the end of the name.
   */
  @NonNull
  public final LinearLayout linearDownloadSingleMedia;

  @NonNull
  public final LinearLayout linearDownloadSingleMediaClient;

  /**
   * One of the only two SeekBar fields. The lookup result in bind is assigned to a SeekBar local,
   * so a view of another class under this ID fails with ClassCastException rather than being
   * reported as missing.
   */
  @NonNull
  public final SeekBar seekSingleAudioClient;

  @NonNull
  public final SeekBar seekSingleAudioUser;

  /**
   * First of 36 TextView fields, the largest group. This name orders Chat before Client, unlike
   * the other Client TextViews, which is why it sorts first.
   */
  @NonNull
  public final TextView txtChatClientGroupImageSendTime;

  /**
   * Looked up right after txtChatClientGroupImageSendTime. Renaming either field changes its
   * sorted position, so the constructor parameters, the assignments and the argument list in bind
   * must all be reordered together.
   */
  @NonNull
  public final TextView txtClientMessage;

  @NonNull
  public final TextView txtClientMessageDateTime;

  @NonNull
  public final TextView txtClientMessageDateTimeReply;

  @NonNull
  public final TextView txtClientMessageReply;

  @NonNull
  public final TextView txtClientName;

  @NonNull
  public final TextView txtClientNameReply;

  @NonNull
  public final TextView txtClientNameReplySender;

  @NonNull
  public final TextView txtClientSentMessageReply;

  @NonNull
  public final TextView txtClientSingleAudioChatFilename;

  @NonNull
  public final TextView txtClientSingleAudioChatSendTime;

  @NonNull
  public final TextView txtClientSingleImgChatSendTime;

  @NonNull
  public final TextView txtClientSingleMediaChatCaption;

  /**
   * Has no exact User-segment twin by name. The nearest is txtUserSingleMediaDownload, which lacks
   * the Size suffix.
   */
  @NonNull
  public final TextView txtClientSingleMediaDownloadSize;

  @NonNull
  public final TextView txtClientVideoPlaySymbol;

  /**
   * Contains User in the middle of the name rather than as a side segment. Grouping fields by a
   * txtUser prefix does not pick it up.
   */
  @NonNull
  public final TextView txtGroupImageUserName;

  @NonNull
  public final TextView txtMultipleMediaClientName;

  @NonNull
  public final TextView txtSingleAudioClientName;

  /**
   * One of four play and pause fields, two per side. All four are typed TextView, so code that
   * configures them can only use TextView methods, not ImageView ones.
   */
  @NonNull
  public final TextView txtSingleAudioClientPause;

  @NonNull
  public final TextView txtSingleAudioClientPlay;

  @NonNull
  public final TextView txtSingleAudioUserPause;

  @NonNull
  public final TextView txtSingleAudioUserPlay;

  @NonNull
  public final TextView txtSingleImageClientName;

  @NonNull
  public final TextView txtUserGroupImgChatSendTime;

  /**
   * First of the plain TextViews whose names start with txtUser. It sorts after
   * txtUserGroupImgChatSendTime, so the User-side messages are not contiguous with the User-side
   * group fields.
   */
  @NonNull
  public final TextView txtUserMessage;

  @NonNull
  public final TextView txtUserMessageDateTime;

  @NonNull
  public final TextView txtUserMessageDateTimeReply;

  @NonNull
  public final TextView txtUserMessageReply;

  @NonNull
  public final TextView txtUserNameReply;

  @NonNull
  public final TextView txtUserSentMessageReply;

  @NonNull
  public final TextView txtUserSingleAudioChatFilename;

  @NonNull
  public final TextView txtUserSingleAudioChatSendTime;

  @NonNull
  public final TextView txtUserSingleImgChatSendTime;

  @NonNull
  public final TextView txtUserSingleMediaChatCaption;

  /**
   * Paired by name only loosely with txtClientSingleMediaDownloadSize; see that field before
   * assuming both sides share one suffix.
   */
  @NonNull
  public final TextView txtUserSingleMediaDownload;

  /**
   * Last field and last lookup in bind. Its ID is reported as missing only when all 61 earlier
   * lookups have succeeded.
   */
  @NonNull
  public final TextView txtUserVideoPlaySymbol;

  /**
   * Takes 63 views in the same order in which bind passes them. Nothing here checks for null; bind
   * is what ensures each argument was found. Many parameters share a type, so swapping two of them
   * still compiles. When adding or removing a view, update the parameter list, the assignments and
   * bind's argument list together.
   */
  public ItemUserChatMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cardClientChatMessage,
      @NonNull LinearLayout cardClientChatMessageReply,
      @NonNull LinearLayout cardClientChatMultipleMedia,
      @NonNull LinearLayout cardClientChatSingleAudio,
      @NonNull LinearLayout cardClientChatSingleMedia,
      @NonNull LinearLayout cardUserChatMessage,
      @NonNull LinearLayout cardUserChatMessageReply,
      @NonNull LinearLayout cardUserChatMultipleMedia,
      @NonNull LinearLayout cardUserChatSingleAudio, @NonNull LinearLayout cardUserChatSingleMedia,
      @NonNull ImageView imgClientSingleGroupChatOne, @NonNull ImageView imgGroupChatFour,
      @NonNull ImageView imgGroupChatOne, @NonNull ImageView imgGroupChatThree,
      @NonNull ImageView imgGroupChatTwo, @NonNull ImageView imgReplyToImageClient,
      @NonNull ImageView imgReplyToImageUser, @NonNull ImageView imgUserGroupChatFour,
      @NonNull ImageView imgUserGroupChatOne, @NonNull ImageView imgUserGroupChatThree,
      @NonNull ImageView imgUserGroupChatTwo, @NonNull ImageView imgUserSingleGroupChatOne,
      @NonNull LinearLayout linearDownloadSingleMedia,
      @NonNull LinearLayout linearDownloadSingleMediaClient,
      @NonNull SeekBar seekSingleAudioClient, @NonNull SeekBar seekSingleAudioUser,
      @NonNull TextView txtChatClientGroupImageSendTime, @NonNull TextView txtClientMessage,
      @NonNull TextView txtClientMessageDateTime,
      @NonNull TextView txtClientMessageDateTimeReply,
      @NonNull TextView txtClientMessageReply, @NonNull TextView txtClientName,
      @NonNull TextView txtClientNameReply, @NonNull TextView txtClientNameReplySender,
      @NonNull TextView txtClientSentMessageReply,
      @NonNull TextView txtClientSingleAudioChatFilename,
      @NonNull TextView txtClientSingleAudioChatSendTime,
      @NonNull TextView txtClientSingleImgChatSendTime,
      @NonNull TextView txtClientSingleMediaChatCaption,
      @NonNull TextView txtClientSingleMediaDownloadSize,
      @NonNull TextView txtClientVideoPlaySymbol, @NonNull TextView txtGroupImageUserName,
      @NonNull TextView txtMultipleMediaClientName, @NonNull TextView txtSingleAudioClientName,
      @NonNull TextView txtSingleAudioClientPause, @NonNull TextView txtSingleAudioClientPlay,
      @NonNull TextView txtSingleAudioUserPause, @NonNull TextView txtSingleAudioUserPlay,
      @NonNull TextView txtSingleImageClientName, @NonNull TextView txtUserGroupImgChatSendTime,
      @NonNull TextView txtUserMessage, @NonNull TextView txtUserMessageDateTime,
      @NonNull TextView txtUserMessageDateTimeReply, @NonNull TextView txtUserMessageReply,
      @NonNull TextView txtUserNameReply, @NonNull TextView txtUserSentMessageReply,
      @NonNull TextView txtUserSingleAudioChatFilename,
      @NonNull TextView txtUserSingleAudioChatSendTime,
      @NonNull TextView txtUserSingleImgChatSendTime,
      @NonNull TextView txtUserSingleMediaChatCaption,
      @NonNull TextView txtUserSingleMediaDownload, @NonNull TextView txtUserVideoPlaySymbol) {
    // Plain field assignments in declaration order. Since every field is final, this is the only
    // place any of them is set.
    this.rootView = rootView;
    this.cardClientChatMessage = cardClientChatMessage;
    this.cardClientChatMessageReply = cardClientChatMessageReply;
    this.cardClientChatMultipleMedia = cardClientChatMultipleMedia;
    this.cardClientChatSingleAudio = cardClientChatSingleAudio;
    this.cardClientChatSingleMedia = cardClientChatSingleMedia;
    this.cardUserChatMessage = cardUserChatMessage;
    this.cardUserChatMessageReply = cardUserChatMessageReply;
    this.cardUserChatMultipleMedia = cardUserChatMultipleMedia;
    this.cardUserChatSingleAudio = cardUserChatSingleAudio;
    this.cardUserChatSingleMedia = cardUserChatSingleMedia;
    this.imgClientSingleGroupChatOne = imgClientSingleGroupChatOne;
    this.imgGroupChatFour = imgGroupChatFour;
    this.imgGroupChatOne = imgGroupChatOne;
    this.imgGroupChatThree = imgGroupChatThree;
    this.imgGroupChatTwo = imgGroupChatTwo;
    this.imgReplyToImageClient = imgReplyToImageClient;
    this.imgReplyToImageUser = imgReplyToImageUser;
    this.imgUserGroupChatFour = imgUserGroupChatFour;
    this.imgUserGroupChatOne = imgUserGroupChatOne;
    this.imgUserGroupChatThree = imgUserGroupChatThree;
    this.imgUserGroupChatTwo = imgUserGroupChatTwo;
    this.imgUserSingleGroupChatOne = imgUserSingleGroupChatOne;
    this.linearDownloadSingleMedia = linearDownloadSingleMedia;
    this.linearDownloadSingleMediaClient = linearDownloadSingleMediaClient;
    this.seekSingleAudioClient = seekSingleAudioClient;
    this.seekSingleAudioUser = seekSingleAudioUser;
    this.txtChatClientGroupImageSendTime = txtChatClientGroupImageSendTime;
    this.txtClientMessage = txtClientMessage;
    this.txtClientMessageDateTime = txtClientMessageDateTime;
    this.txtClientMessageDateTimeReply = txtClientMessageDateTimeReply;
    this.txtClientMessageReply = txtClientMessageReply;
    this.txtClientName = txtClientName;
    this.txtClientNameReply = txtClientNameReply;
    this.txtClientNameReplySender = txtClientNameReplySender;
    this.txtClientSentMessageReply = txtClientSentMessageReply;
    this.txtClientSingleAudioChatFilename = txtClientSingleAudioChatFilename;
    this.txtClientSingleAudioChatSendTime = txtClientSingleAudioChatSendTime;
    this.txtClientSingleImgChatSendTime = txtClientSingleImgChatSendTime;
    this.txtClientSingleMediaChatCaption = txtClientSingleMediaChatCaption;
    this.txtClientSingleMediaDownloadSize = txtClientSingleMediaDownloadSize;
    this.txtClientVideoPlaySymbol = txtClientVideoPlaySymbol;
    this.txtGroupImageUserName = txtGroupImageUserName;
    this.txtMultipleMediaClientName = txtMultipleMediaClientName;
    this.txtSingleAudioClientName = txtSingleAudioClientName;
    this.txtSingleAudioClientPause = txtSingleAudioClientPause;
    this.txtSingleAudioClientPlay = txtSingleAudioClientPlay;
    this.txtSingleAudioUserPause = txtSingleAudioUserPause;
    this.txtSingleAudioUserPlay = txtSingleAudioUserPlay;
    this.txtSingleImageClientName = txtSingleImageClientName;
    this.txtUserGroupImgChatSendTime = txtUserGroupImgChatSendTime;
    this.txtUserMessage = txtUserMessage;
    this.txtUserMessageDateTime = txtUserMessageDateTime;
    this.txtUserMessageDateTimeReply = txtUserMessageDateTimeReply;
    this.txtUserMessageReply = txtUserMessageReply;
    this.txtUserNameReply = txtUserNameReply;
    this.txtUserSentMessageReply = txtUserSentMessageReply;
    this.txtUserSingleAudioChatFilename = txtUserSingleAudioChatFilename;
    this.txtUserSingleAudioChatSendTime = txtUserSingleAudioChatSendTime;
    this.txtUserSingleImgChatSendTime = txtUserSingleImgChatSendTime;
    this.txtUserSingleMediaChatCaption = txtUserSingleMediaChatCaption;
    this.txtUserSingleMediaDownload = txtUserSingleMediaDownload;
    this.txtUserVideoPlaySymbol = txtUserVideoPlaySymbol;
  }

  /**
   * Declares RelativeLayout as the return type, narrowing ViewBinding's View, so callers get the
   * concrete root type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment. With no parent, LayoutInflater cannot build
   * LayoutParams for the root, so the root element's layout attributes from the XML are not
   * applied until some container assigns its own.
   */
  @NonNull
  public static ItemUserChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Main factory for this layout. parent is optional unless attachToParent is true.
   */
  @NonNull
  public static ItemUserChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false even when the caller wants attachment. The inflater then uses
    // parent only to derive matching LayoutParams and returns the inflated root itself. With true
    // it would return the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.item_user_chatt_message, parent, false);
    // Attachment is done by hand so that root stays the value handed to bind. A true flag with a
    // null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups happen in bind. If the inflated layout lacks any of the IDs, bind throws here,
    // and with attachToParent true the root has already been added to parent at that point.
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere, provided it is a RelativeLayout containing all 62 IDs among
   * its descendants. The return value is never null: the method either returns a complete binding
   * or throws.
   */
  @NonNull
  public static ItemUserChatMessageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Labeled block. Each failed lookup breaks to just past the block, whose only other exit is
    // the return at its end. Reaching the code after it therefore means some lookup returned null,
    // and id still holds that ID.
    missingId: {
      // id is assigned before each lookup so that it names the view being searched for at the
      // moment of any break. Suppose the layout lacks card_client_chat_message_reply. The first
      // lookup succeeds, the second returns null, the break leaves id equal to
      // R.id.card_client_chat_message_reply, and the exception message ends with that ID's
      // resource name.
      id = R.id.card_client_chat_message;
      // findChildViewById searches below rootView, not rootView itself. Its generic result is cast
      // to the local's declared type, so a present view of the wrong class throws
      // ClassCastException instead of taking the missing-ID path.
      LinearLayout cardClientChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardClientChatMessage == null) {
        break missingId;
      }

      id = R.id.card_client_chat_message_reply;
      LinearLayout cardClientChatMessageReply = ViewBindings.findChildViewById(rootView, id);
      if (cardClientChatMessageReply == null) {
        break missingId;
      }

      id = R.id.card_client_chat_multiple_media;
      LinearLayout cardClientChatMultipleMedia = ViewBindings.findChildViewById(rootView, id);
      if (cardClientChatMultipleMedia == null) {
        break missingId;
      }

      id = R.id.card_client_chat_single_audio;
      LinearLayout cardClientChatSingleAudio = ViewBindings.findChildViewById(rootView, id);
      if (cardClientChatSingleAudio == null) {
        break missingId;
      }

      id = R.id.card_client_chat_single_media;
      LinearLayout cardClientChatSingleMedia = ViewBindings.findChildViewById(rootView, id);
      if (cardClientChatSingleMedia == null) {
        break missingId;
      }

      id = R.id.card_user_chat_message;
      LinearLayout cardUserChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardUserChatMessage == null) {
        break missingId;
      }

      id = R.id.card_user_chat_message_reply;
      LinearLayout cardUserChatMessageReply = ViewBindings.findChildViewById(rootView, id);
      if (cardUserChatMessageReply == null) {
        break missingId;
      }

      id = R.id.card_user_chat_multiple_media;
      LinearLayout cardUserChatMultipleMedia = ViewBindings.findChildViewById(rootView, id);
      if (cardUserChatMultipleMedia == null) {
        break missingId;
      }

      id = R.id.card_user_chat_single_audio;
      LinearLayout cardUserChatSingleAudio = ViewBindings.findChildViewById(rootView, id);
      if (cardUserChatSingleAudio == null) {
        break missingId;
      }

      id = R.id.card_user_chat_single_media;
      LinearLayout cardUserChatSingleMedia = ViewBindings.findChildViewById(rootView, id);
      if (cardUserChatSingleMedia == null) {
        break missingId;
      }

      // ImageView lookups start here, in the same alphabetical order as the fields, including the
      // Four, One, Three, Two ordering.
      id = R.id.img_client_single_group_chat_one;
      ImageView imgClientSingleGroupChatOne = ViewBindings.findChildViewById(rootView, id);
      if (imgClientSingleGroupChatOne == null) {
        break missingId;
      }

      id = R.id.img_group_chat_four;
      ImageView imgGroupChatFour = ViewBindings.findChildViewById(rootView, id);
      if (imgGroupChatFour == null) {
        break missingId;
      }

      id = R.id.img_group_chat_one;
      ImageView imgGroupChatOne = ViewBindings.findChildViewById(rootView, id);
      if (imgGroupChatOne == null) {
        break missingId;
      }

      id = R.id.img_group_chat_three;
      ImageView imgGroupChatThree = ViewBindings.findChildViewById(rootView, id);
      if (imgGroupChatThree == null) {
        break missingId;
      }

      id = R.id.img_group_chat_two;
      ImageView imgGroupChatTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgGroupChatTwo == null) {
        break missingId;
      }

      id = R.id.img_reply_to_image_client;
      ImageView imgReplyToImageClient = ViewBindings.findChildViewById(rootView, id);
      if (imgReplyToImageClient == null) {
        break missingId;
      }

      id = R.id.img_reply_to_image_user;
      ImageView imgReplyToImageUser = ViewBindings.findChildViewById(rootView, id);
      if (imgReplyToImageUser == null) {
        break missingId;
      }

      id = R.id.img_user_group_chat_four;
      ImageView imgUserGroupChatFour = ViewBindings.findChildViewById(rootView, id);
      if (imgUserGroupChatFour == null) {
        break missingId;
      }

      id = R.id.img_user_group_chat_one;
      ImageView imgUserGroupChatOne = ViewBindings.findChildViewById(rootView, id);
      if (imgUserGroupChatOne == null) {
        break missingId;
      }

      id = R.id.img_user_group_chat_three;
      ImageView imgUserGroupChatThree = ViewBindings.findChildViewById(rootView, id);
      if (imgUserGroupChatThree == null) {
        break missingId;
      }

      id = R.id.img_user_group_chat_two;
      ImageView imgUserGroupChatTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgUserGroupChatTwo == null) {
        break missingId;
      }

      id = R.id.img_user_single_group_chat_one;
      ImageView imgUserSingleGroupChatOne = ViewBindings.findChildViewById(rootView, id);
      if (imgUserSingleGroupChatOne == null) {
        break missingId;
      }

      // The download layouts are LinearLayout locals, so a different view type under these IDs
      // fails at this assignment.
      id = R.id.linear_download_single_media;
      LinearLayout linearDownloadSingleMedia = ViewBindings.findChildViewById(rootView, id);
      if (linearDownloadSingleMedia == null) {
        break missingId;
      }

      id = R.id.linear_download_single_media_client;
      LinearLayout linearDownloadSingleMediaClient = ViewBindings.findChildViewById(rootView, id);
      if (linearDownloadSingleMediaClient == null) {
        break missingId;
      }

      // The SeekBar lookups follow the same null check; only a missing ID breaks out, not a view
      // of an unexpected class.
      id = R.id.seek_single_audio_client;
      SeekBar seekSingleAudioClient = ViewBindings.findChildViewById(rootView, id);
      if (seekSingleAudioClient == null) {
        break missingId;
      }

      id = R.id.seek_single_audio_user;
      SeekBar seekSingleAudioUser = ViewBindings.findChildViewById(rootView, id);
      if (seekSingleAudioUser == null) {
        break missingId;
      }

      // TextView lookups begin here and make up 36 of the 62 checks. Each one repeats the pattern:
      // set id, look it up, break on null.
      id = R.id.txt_chat_client_group_image_send_time;
      TextView txtChatClientGroupImageSendTime = ViewBindings.findChildViewById(rootView, id);
      if (txtChatClientGroupImageSendTime == null) {
        break missingId;
      }

      id = R.id.txt_client_message;
      TextView txtClientMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtClientMessage == null) {
        break missingId;
      }

      id = R.id.txt_client_message_date_time;
      TextView txtClientMessageDateTime = ViewBindings.findChildViewById(rootView, id);
      if (txtClientMessageDateTime == null) {
        break missingId;
      }

      id = R.id.txt_client_message_date_time_reply;
      TextView txtClientMessageDateTimeReply = ViewBindings.findChildViewById(rootView, id);
      if (txtClientMessageDateTimeReply == null) {
        break missingId;
      }

      id = R.id.txt_client_message_reply;
      TextView txtClientMessageReply = ViewBindings.findChildViewById(rootView, id);
      if (txtClientMessageReply == null) {
        break missingId;
      }

      id = R.id.txt_client_name;
      TextView txtClientName = ViewBindings.findChildViewById(rootView, id);
      if (txtClientName == null) {
        break missingId;
      }

      id = R.id.txt_client_name_reply;
      TextView txtClientNameReply = ViewBindings.findChildViewById(rootView, id);
      if (txtClientNameReply == null) {
        break missingId;
      }

      id = R.id.txt_client_name_reply_sender;
      TextView txtClientNameReplySender = ViewBindings.findChildViewById(rootView, id);
      if (txtClientNameReplySender == null) {
        break missingId;
      }

      id = R.id.txt_client_sent_message_reply;
      TextView txtClientSentMessageReply = ViewBindings.findChildViewById(rootView, id);
      if (txtClientSentMessageReply == null) {
        break missingId;
      }

      id = R.id.txt_client_single_audio_chat_filename;
      TextView txtClientSingleAudioChatFilename = ViewBindings.findChildViewById(rootView, id);
      if (txtClientSingleAudioChatFilename == null) {
        break missingId;
      }

      id = R.id.txt_client_single_audio_chat_send_time;
      TextView txtClientSingleAudioChatSendTime = ViewBindings.findChildViewById(rootView, id);
      if (txtClientSingleAudioChatSendTime == null) {
        break missingId;
      }

      id = R.id.txt_client_single_img_chat_send_time;
      TextView txtClientSingleImgChatSendTime = ViewBindings.findChildViewById(rootView, id);
      if (txtClientSingleImgChatSendTime == null) {
        break missingId;
      }

      id = R.id.txt_client_single_media_chat_caption;
      TextView txtClientSingleMediaChatCaption = ViewBindings.findChildViewById(rootView, id);
      if (txtClientSingleMediaChatCaption == null) {
        break missingId;
      }

      id = R.id.txt_client_single_media_download_size;
      TextView txtClientSingleMediaDownloadSize = ViewBindings.findChildViewById(rootView, id);
      if (txtClientSingleMediaDownloadSize == null) {
        break missingId;
      }

      id = R.id.txt_client_video_play_symbol;
      TextView txtClientVideoPlaySymbol = ViewBindings.findChildViewById(rootView, id);
      if (txtClientVideoPlaySymbol == null) {
        break missingId;
      }

      id = R.id.txt_group_image_user_name;
      TextView txtGroupImageUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupImageUserName == null) {
        break missingId;
      }

      id = R.id.txt_multiple_media_client_name;
      TextView txtMultipleMediaClientName = ViewBindings.findChildViewById(rootView, id);
      if (txtMultipleMediaClientName == null) {
        break missingId;
      }

      id = R.id.txt_single_audio_client_name;
      TextView txtSingleAudioClientName = ViewBindings.findChildViewById(rootView, id);
      if (txtSingleAudioClientName == null) {
        break missingId;
      }

      // The four play and pause TextViews are checked as Client pause, Client play, User pause,
      // User play, following alphabetical order.
      id = R.id.txt_single_audio_client_pause;
      TextView txtSingleAudioClientPause = ViewBindings.findChildViewById(rootView, id);
      if (txtSingleAudioClientPause == null) {
        break missingId;
      }

      id = R.id.txt_single_audio_client_play;
      TextView txtSingleAudioClientPlay = ViewBindings.findChildViewById(rootView, id);
      if (txtSingleAudioClientPlay == null) {
        break missingId;
      }

      id = R.id.txt_single_audio_user_pause;
      TextView txtSingleAudioUserPause = ViewBindings.findChildViewById(rootView, id);
      if (txtSingleAudioUserPause == null) {
        break missingId;
      }

      id = R.id.txt_single_audio_user_play;
      TextView txtSingleAudioUserPlay = ViewBindings.findChildViewById(rootView, id);
      if (txtSingleAudioUserPlay == null) {
        break missingId;
      }

      id = R.id.txt_single_image_client_name;
      TextView txtSingleImageClientName = ViewBindings.findChildViewById(rootView, id);
      if (txtSingleImageClientName == null) {
        break missingId;
      }

      id = R.id.txt_user_group_img_chat_send_time;
      TextView txtUserGroupImgChatSendTime = ViewBindings.findChildViewById(rootView, id);
      if (txtUserGroupImgChatSendTime == null) {
        break missingId;
      }

      id = R.id.txt_user_message;
      TextView txtUserMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtUserMessage == null) {
        break missingId;
      }

      id = R.id.txt_user_message_date_time;
      TextView txtUserMessageDateTime = ViewBindings.findChildViewById(rootView, id);
      if (txtUserMessageDateTime == null) {
        break missingId;
      }

      id = R.id.txt_user_message_date_time_reply;
      TextView txtUserMessageDateTimeReply = ViewBindings.findChildViewById(rootView, id);
      if (txtUserMessageDateTimeReply == null) {
        break missingId;
      }

      id = R.id.txt_user_message_reply;
      TextView txtUserMessageReply = ViewBindings.findChildViewById(rootView, id);
      if (txtUserMessageReply == null) {
        break missingId;
      }

      id = R.id.txt_user_name_reply;
      TextView txtUserNameReply = ViewBindings.findChildViewById(rootView, id);
      if (txtUserNameReply == null) {
        break missingId;
      }

      id = R.id.txt_user_sent_message_reply;
      TextView txtUserSentMessageReply = ViewBindings.findChildViewById(rootView, id);
      if (txtUserSentMessageReply == null) {
        break missingId;
      }

      id = R.id.txt_user_single_audio_chat_filename;
      TextView txtUserSingleAudioChatFilename = ViewBindings.findChildViewById(rootView, id);
      if (txtUserSingleAudioChatFilename == null) {
        break missingId;
      }

      id = R.id.txt_user_single_audio_chat_send_time;
      TextView txtUserSingleAudioChatSendTime = ViewBindings.findChildViewById(rootView, id);
      if (txtUserSingleAudioChatSendTime == null) {
        break missingId;
      }

      id = R.id.txt_user_single_img_chat_send_time;
      TextView txtUserSingleImgChatSendTime = ViewBindings.findChildViewById(rootView, id);
      if (txtUserSingleImgChatSendTime == null) {
        break missingId;
      }

      id = R.id.txt_user_single_media_chat_caption;
      TextView txtUserSingleMediaChatCaption = ViewBindings.findChildViewById(rootView, id);
      if (txtUserSingleMediaChatCaption == null) {
        break missingId;
      }

      id = R.id.txt_user_single_media_download;
      TextView txtUserSingleMediaDownload = ViewBindings.findChildViewById(rootView, id);
      if (txtUserSingleMediaDownload == null) {
        break missingId;
      }

      // Final lookup. If it succeeds, every local is non-null and control falls through to the
      // constructor call.
      id = R.id.txt_user_video_play_symbol;
      TextView txtUserVideoPlaySymbol = ViewBindings.findChildViewById(rootView, id);
      if (txtUserVideoPlaySymbol == null) {
        break missingId;
      }

      // Reached only when all 62 locals are non-null. The cast to RelativeLayout runs after every
      // child lookup, so a layout that both has a different root type and lacks some child reports
      // the missing ID rather than a ClassCastException. The arguments must stay in constructor
      // order, because many adjacent parameters share a type.
      return new ItemUserChatMessageBinding((RelativeLayout) rootView, cardClientChatMessage,
          cardClientChatMessageReply, cardClientChatMultipleMedia, cardClientChatSingleAudio,
          cardClientChatSingleMedia, cardUserChatMessage,
          cardUserChatMessageReply, cardUserChatMultipleMedia, cardUserChatSingleAudio,
          cardUserChatSingleMedia, imgClientSingleGroupChatOne,
          imgGroupChatFour, imgGroupChatOne, imgGroupChatThree, imgGroupChatTwo,
          imgReplyToImageClient, imgReplyToImageUser, imgUserGroupChatFour, imgUserGroupChatOne,
          imgUserGroupChatThree, imgUserGroupChatTwo, imgUserSingleGroupChatOne,
          linearDownloadSingleMedia, linearDownloadSingleMediaClient, seekSingleAudioClient,
          seekSingleAudioUser, txtChatClientGroupImageSendTime, txtClientMessage,
          txtClientMessageDateTime, txtClientMessageDateTimeReply, txtClientMessageReply,
          txtClientName, txtClientNameReply, txtClientNameReplySender, txtClientSentMessageReply,
          txtClientSingleAudioChatFilename, txtClientSingleAudioChatSendTime,
          txtClientSingleImgChatSendTime, txtClientSingleMediaChatCaption,
          txtClientSingleMediaDownloadSize, txtClientVideoPlaySymbol, txtGroupImageUserName,
          txtMultipleMediaClientName, txtSingleAudioClientName, txtSingleAudioClientPause,
          txtSingleAudioClientPlay, txtSingleAudioUserPause, txtSingleAudioUserPlay,
          txtSingleImageClientName, txtUserGroupImgChatSendTime, txtUserMessage,
          txtUserMessageDateTime, txtUserMessageDateTimeReply, txtUserMessageReply,
          txtUserNameReply, txtUserSentMessageReply, txtUserSingleAudioChatFilename,
          txtUserSingleAudioChatSendTime, txtUserSingleImgChatSendTime,
          txtUserSingleMediaChatCaption, txtUserSingleMediaDownload, txtUserVideoPlaySymbol);
    }
    // getResourceName converts the int ID into its full name, with the package, the type id and
    // the entry name, using rootView's Resources. This gives a readable name such as the one
    // ending in card_client_chat_message_reply instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so bind and both inflate overloads never hand out a
    // partially filled binding. The message is the fixed prefix concatenated with the resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
