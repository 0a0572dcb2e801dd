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

import f.m0_2;
import f.o0_2;
import n5.c_2;
import n5.d_2;

/**
 * Holds the views of the fragment_video_player layout, which has a RelativeLayout as its root.
 * Every field is set once by the constructor. A binding only exists after bind has returned a
 * value for all nine child IDs.
 */
public final class VideoPlayerBinding implements c_2 {
    @m0_2
    public final RelativeLayout rootView;

    @m0_2
    public final TextView audioOfflineContent;

    @m0_2
    public final LinearLayoutCompat actionbarLayout;

    @m0_2
    public final ProgressBar progressAudioUser;

    @m0_2
    public final RelativeLayout relativeAudioPlayer;

    @m0_2
    public final TextView txtAudioUserPause;

    @m0_2
    public final TextView txtAudioUserPlay;

    @m0_2
    public final TextView txtVideoNamePlayer;

    @m0_2
    public final TextView txtVideoPlayerBackIcon;

    @m0_2
    public final VideoView videoOfflineContent;

    /**
     * Parameter order must match the call at the end of bind. Fields of the same type, like the
     * four TextViews, can be swapped without any compile error.
     */
    public VideoPlayerBinding(@m0_2 RelativeLayout rootView, @m0_2 TextView audioOfflineContent,
            @m0_2 LinearLayoutCompat actionbarLayout, @m0_2 ProgressBar progressAudioUser,
            @m0_2 RelativeLayout relativeAudioPlayer, @m0_2 TextView txtAudioUserPause,
            @m0_2 TextView txtAudioUserPlay, @m0_2 TextView txtVideoNamePlayer,
            @m0_2 TextView txtVideoPlayerBackIcon, @m0_2 VideoView videoOfflineContent) {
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
    @m0_2
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached to one.
     */
    @m0_2
    public static VideoPlayerBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
     * root.
     */
    @m0_2
    public static VideoPlayerBinding inflate(@m0_2 LayoutInflater inflater, @o0_2 ViewGroup parent,
            boolean attachToParent) {
        // Always passes false, so the inflater does not attach the root itself. Parent only
        // supplies layout params here. Attaching is done separately below so that bind always gets
        // the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_video_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout, or the cast at the end throws ClassCastException. The IDs
     * are checked in a fixed order, and the first one that comes back null ends the search.
     */
    @m0_2
    public static VideoPlayerBinding bind(@m0_2 View rootView) {
        int id;
        // id is set before each lookup so that, when a lookup returns null, it still holds that
        // view's ID for the error message.
        id = R.id.audio_offline_content;
        TextView audioOfflineContent = (TextView) d_2.a(rootView, R.id.audio_offline_content);
        if (audioOfflineContent != null) {
            id = R.id.linear_actionbar_offline_video_player;
            LinearLayoutCompat actionbarLayout = (LinearLayoutCompat) d_2.a(rootView, R.id.linear_actionbar_offline_video_player);
            if (actionbarLayout != null) {
                id = R.id.progress_audio_user;
                ProgressBar progressAudioUser = (ProgressBar) d_2.a(rootView, R.id.progress_audio_user);
                if (progressAudioUser != null) {
                    id = R.id.relative_audio_player;
                    RelativeLayout relativeAudioPlayer = (RelativeLayout) d_2.a(rootView, R.id.relative_audio_player);
                    if (relativeAudioPlayer != null) {
                        id = R.id.txt_audio_user_pause;
                        TextView txtAudioUserPause = (TextView) d_2.a(rootView, R.id.txt_audio_user_pause);
                        if (txtAudioUserPause != null) {
                            id = R.id.txt_audio_user_play;
                            TextView txtAudioUserPlay = (TextView) d_2.a(rootView, R.id.txt_audio_user_play);
                            if (txtAudioUserPlay != null) {
                                id = R.id.txt_video_name_player;
                                TextView txtVideoNamePlayer = (TextView) d_2.a(rootView, R.id.txt_video_name_player);
                                if (txtVideoNamePlayer != null) {
                                    id = R.id.txt_video_player_back_icon;
                                    TextView txtVideoPlayerBackIcon = (TextView) d_2.a(rootView, R.id.txt_video_player_back_icon);
                                    if (txtVideoPlayerBackIcon != null) {
                                        id = R.id.video_offline_content;
                                        VideoView videoOfflineContent = (VideoView) d_2.a(rootView, R.id.video_offline_content);
                                        if (videoOfflineContent != null) {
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
        // Reached only when some lookup returned null. The message names the first missing ID in
        // check order, not every missing one.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
