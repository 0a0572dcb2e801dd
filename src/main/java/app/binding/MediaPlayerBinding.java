/*
 * Holds typed references to the views of R.layout.fragment_conversation_media_player. Four IDs are
 * required and five audio-related IDs are optional. bind checks the required lookups and throws
 * naming the first missing one, while it stores the optional lookups as found, null included. The
 * inflate overloads build the tree and hand it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenix.fablearning.R;

public final class MediaPlayerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * This field and the next four are nullable, because bind stores whatever the lookup returns
   * without a check. A layout lacking the ID yields null here, so callers must test before use.
   */
  @Nullable
  public final TextView audioChatContentText;

  @Nullable
  public final TextView audioPauseText;

  @Nullable
  public final RelativeLayout audioPlayerLayout;

  @Nullable
  public final TextView audioPlayText;

  @Nullable
  public final ProgressBar audioProgressBar;

  @NonNull
  public final TextView backIconText;

  @NonNull
  public final VideoView conversationVideo;

  @NonNull
  public final ImageView conversationMediaImage;

  @NonNull
  public final LinearLayoutCompat mediaPlayerActionbar;

  /**
   * Parameter order matches bind's lookup order, with nullable and non-null arguments interleaved.
   * Four parameters are TextView and three of those are nullable, so a swapped TextView argument
   * can put null into a field marked non-null, which the annotations do not stop at runtime.
   */
  public MediaPlayerBinding(@NonNull RelativeLayout rootView, @Nullable TextView audioChatContentText,
      @NonNull ImageView conversationMediaImage, @NonNull LinearLayoutCompat mediaPlayerActionbar,
      @Nullable ProgressBar audioProgressBar, @Nullable RelativeLayout audioPlayerLayout,
      @Nullable TextView audioPauseText, @Nullable TextView audioPlayText,
      @NonNull TextView backIconText, @NonNull VideoView conversationVideo) {
    this.rootView = rootView;
    this.audioChatContentText = audioChatContentText;
    this.conversationMediaImage = conversationMediaImage;
    this.mediaPlayerActionbar = mediaPlayerActionbar;
    this.audioProgressBar = audioProgressBar;
    this.audioPlayerLayout = audioPlayerLayout;
    this.audioPauseText = audioPauseText;
    this.audioPlayText = audioPlayText;
    this.backIconText = backIconText;
    this.conversationVideo = conversationVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than parent; attaching is
    // done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_conversation_media_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaPlayerBinding bind(@NonNull View rootView) {
    // Optional views may be absent; required ones are checked in order and the first missing one is reported.
    int id;
    missingId: {
      TextView audioChatContentText;
      // Optional lookup: the ID is passed directly and id is not assigned, so a miss neither
      // breaks out of the block nor changes the ID reported later.
      audioChatContentText = ViewBindings.findChildViewById(rootView, R.id.audio_chat_content);
      id = R.id.img_conversation_media;
      ImageView conversationMediaImage = ViewBindings.findChildViewById(rootView, id);
      if (conversationMediaImage == null) {
        break missingId;
      }

      id = R.id.linear_actionbar_conversation_media_player;
      LinearLayoutCompat mediaPlayerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayerActionbar == null) {
        break missingId;
      }

      // The four audio controls use the same optional pattern, and each may come back null
      // independently of the others.
      ProgressBar audioProgressBar;
      audioProgressBar = ViewBindings.findChildViewById(rootView, R.id.progress_audio_chat);

      RelativeLayout audioPlayerLayout;
      audioPlayerLayout = ViewBindings.findChildViewById(rootView, R.id.relative_audio_player_chat);

      TextView audioPauseText;
      audioPauseText = ViewBindings.findChildViewById(rootView, R.id.txt_audio_chat_pause);

      TextView audioPlayText;
      audioPlayText = ViewBindings.findChildViewById(rootView, R.id.txt_audio_chat_play);

      id = R.id.txt_conversation_media_player_back_icon;
      TextView backIconText = ViewBindings.findChildViewById(rootView, id);
      if (backIconText == null) {
        break missingId;
      }

      id = R.id.video_conversation_media;
      VideoView conversationVideo = ViewBindings.findChildViewById(rootView, id);
      if (conversationVideo == null) {
        break missingId;
      }

      // The cast accepts only a RelativeLayout root; any other type throws ClassCastException even
      // when all required views exist.
      return new MediaPlayerBinding((RelativeLayout) rootView, audioChatContentText,
          conversationMediaImage, mediaPlayerActionbar, audioProgressBar, audioPlayerLayout,
          audioPauseText, audioPlayText, backIconText, conversationVideo);
    }
    // Because optional lookups never assign id, at this point it holds one of the four required
    // IDs: img_conversation_media, linear_actionbar_conversation_media_player,
    // txt_conversation_media_player_back_icon or video_conversation_media.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
