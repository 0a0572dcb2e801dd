/*
 * Gives typed access to the views of the fragment_video_player layout, whose root must be a
 * RelativeLayout. Both inflate variants create the layout without attaching it, optionally add it
 * to a parent, and then pass the new root to bind. bind looks up nine required ids in order, stops
 * at the first one it cannot find, and reports it by resource name in a NullPointerException. When
 * all are found, it casts the root and builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.quabenix.fablearning.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoPlayerBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout because bind casts the root to that class, so getRoot can return it
     * without a further cast by the caller.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView audioOfflineContent;

    /**
     * Bound from the id linear_actionbar_offline_video_player, not from an id matching the field
     * name. Error messages and layout edits must use that id.
     */
    @NonNull
    public final LinearLayoutCompat actionbarLayout;

    @NonNull
    public final ProgressBar progressAudioUser;

    @NonNull
    public final RelativeLayout relativeAudioPlayer;

    @NonNull
    public final TextView txtAudioUserPause;

    @NonNull
    public final TextView txtAudioUserPlay;

    @NonNull
    public final TextView txtVideoNamePlayer;

    @NonNull
    public final TextView txtVideoPlayerBackIcon;

    @NonNull
    public final VideoView videoOfflineContent;

    /**
     * Stores the ten references as given, without lookups or null checks. Callers other than bind
     * must supply every view, in this order.
     */
    public VideoPlayerBinding(@NonNull RelativeLayout rootView, @NonNull TextView audioOfflineContent,
            @NonNull LinearLayoutCompat actionbarLayout, @NonNull ProgressBar progressAudioUser,
            @NonNull RelativeLayout relativeAudioPlayer, @NonNull TextView txtAudioUserPause,
            @NonNull TextView txtAudioUserPlay, @NonNull TextView txtVideoNamePlayer,
            @NonNull TextView txtVideoPlayerBackIcon, @NonNull VideoView videoOfflineContent) {
        this.rootView = rootView;
        this.audioOfflineContent = audioOfflineContent;
        this.actionbarLayout = actionbarLayout;
        this.progressAudioUser = progressAudioUser;
        this.relativeAudioPlayer = relativeAudioPlayer;
        this.txtAudioUserPause = txtAudioUserPause;
        this.txtAudioUserPlay = txtAudioUserPlay;
        this.txtVideoNamePlayer = txtVideoNamePlayer;
        this.txtVideoPlayerBackIcon = txtVideoPlayerBackIcon;
        this.videoOfflineContent = videoOfflineContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no container from which to build layout params. The root's
     * own layout_ attributes are therefore not applied until some container later adds the view.
     */
    @NonNull
    public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachment off, so parent is used only to build the root's layout
     * params, and then adds the view by hand when asked. attachToParent set to true requires a
     * non-null parent.
     */
    @NonNull
    public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_video_player, parent, false);
        if (attachToParent) {
            // Adding the view here rather than through the inflater keeps root as the inflated
            // RelativeLayout, not the parent. bind then receives the layout's own root, which is
            // what the cast in bind expects.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoPlayerBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so that the exception at the end names the first view
        // that was not found.
        int id;
        id = R.id.audio_offline_content;
        // Only the descendants of rootView are searched. If rootView is not a ViewGroup, this
        // first lookup returns null and the message names audio_offline_content.
        TextView audioOfflineContent = (TextView) ViewBindings.findChildViewById(rootView, R.id.audio_offline_content);
        if (audioOfflineContent != null) {
            id = R.id.linear_actionbar_offline_video_player;
            LinearLayoutCompat actionbarLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.linear_actionbar_offline_video_player);
            if (actionbarLayout != null) {
                id = R.id.progress_audio_user;
                ProgressBar progressAudioUser = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress_audio_user);
                if (progressAudioUser != null) {
                    id = R.id.relative_audio_player;
                    RelativeLayout relativeAudioPlayer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.relative_audio_player);
                    if (relativeAudioPlayer != null) {
                        id = R.id.txt_audio_user_pause;
                        TextView txtAudioUserPause = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_audio_user_pause);
                        if (txtAudioUserPause != null) {
                            id = R.id.txt_audio_user_play;
                            TextView txtAudioUserPlay = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_audio_user_play);
                            if (txtAudioUserPlay != null) {
                                id = R.id.txt_video_name_player;
                                TextView txtVideoNamePlayer = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_video_name_player);
                                if (txtVideoNamePlayer != null) {
                                    id = R.id.txt_video_player_back_icon;
                                    TextView txtVideoPlayerBackIcon = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_video_player_back_icon);
                                    if (txtVideoPlayerBackIcon != null) {
                                        id = R.id.video_offline_content;
                                        VideoView videoOfflineContent = (VideoView) ViewBindings.findChildViewById(rootView, R.id.video_offline_content);
                                        if (videoOfflineContent != null) {
                                            // Runs only after all nine lookups succeed. A rootView
                                            // that is not a RelativeLayout therefore gets past
                                            // every lookup and fails here with ClassCastException
                                            // rather than with the missing-view error.
                                            return new VideoPlayerBinding((RelativeLayout) rootView, audioOfflineContent, actionbarLayout,
                                                    progressAudioUser, relativeAudioPlayer, txtAudioUserPause, txtAudioUserPlay,
                                                    txtVideoNamePlayer, txtVideoPlayerBackIcon, videoOfflineContent);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if progress_audio_user is absent, the first two lookups pass, id holds
        // R.id.progress_audio_user, and the message ends with id/progress_audio_user.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
