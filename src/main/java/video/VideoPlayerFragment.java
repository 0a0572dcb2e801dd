/*
 * Plays the session's current lesson file, as video in a VideoView when its path contains ".mp4"
 * and otherwise as audio through a MediaPlayer with a progress bar and play and pause icons.
 * bindViews wires the views, players and click handlers once the layout is inflated. onResume and
 * onPause start and stop a one-second elapsed counter, and the back icon folds those seconds, a
 * session count, dates and a status into the content, saves it through the repository and then
 * leaves. Finishing playback marks the content completed and saves it right away. The completed
 * flag, elapsedSeconds and duration are shared between these callbacks, all of which run on the
 * main thread.
 */
package video;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.quabenix.fablearning.R;

import app.data.DataRepository;
import app.util.PreferenceHelper;
import app.util.UserSession;

import callback.ResultListener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lesson.LessonContent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds its playback and timing state in public fields, which the listeners created in bindViews
 * read and change later.
 */
public class VideoPlayerFragment extends Fragment {

    public final boolean retained = true;
    public TextView backIcon, titleView;
    public VideoView videoView;
    /**
     * Set only by the completion listeners; the back handler reads it through isCompleted to
     * decide the saved status and the session's completed flag.
     */
    public boolean completed = false;
    public MediaPlayer audioPlayer;
    public LessonContent content;
    /**
     * Length of the prepared audio in milliseconds; zero stops the progress loop in
     * updateProgress.
     */
    public int duration = 0;
    /**
     * One hundredth of duration, for example 250000 ms gives 2500; completion resets it to 0 and
     * pause sets it to 1.
     */
    public int progressStep = 0;
    public ProgressBar progressBar;
    /**
     * Cancelled in onDestroy.
     */
    public Timer timer = new Timer();
    /**
     * Seconds counted while the fragment is resumed; it is not reset here, so a pause and resume
     * keeps adding to the same total.
     */
    public int elapsedSeconds = 0;
    /**
     * Handler that drives the elapsed counter; null whenever the counter is stopped.
     */
    public Handler handler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // With a null parent the attach flag has no effect, and the inflated root is returned
        // unattached, as a fragment view must be.
        View view = inflater.inflate(R.layout.fragment_video_player, null, true);

        // Branding is applied only when a stored branding string exists; its "topBar" entry
        // colours the action bar.
        if(!PreferenceHelper.getInstance().getString("brandingKeys").isEmpty()) {
            try {
                JSONObject branding = new JSONObject(String.valueOf(PreferenceHelper.getInstance().getString("brandingKeys")));

                View actionBar = view.findViewById(R.id.linear_actionbar_offline_video_player);
                actionBar.setBackgroundColor(Color.parseColor(branding.getString("topBar")));
            }
            catch (JSONException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        bindViews(view);
        return view;
    }


    /**
     * Must run after inflation, because every lookup here is against the given view and the
     * listeners keep a reference to it for later icon swaps.
     */
    public final void bindViews(View view){
        videoView = (VideoView) view.findViewById(R.id.video_offline_content);
        backIcon = (TextView) view.findViewById(R.id.txt_video_player_back_icon);

        titleView = (TextView) view.findViewById(R.id.txt_video_name_player);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_audio_user);

        // The play icon starts hidden because playback begins on its own below.
        View audioPlayButton = view.findViewById(R.id.txt_audio_user_play);

        audioPlayButton.setVisibility(View.GONE);

        // The content comes from the session singleton and must already be set, since its name,
        // status and path are read straight away.
        content = UserSession.getInstance().getCurrentContent();
        titleView.setText(content.getName());

       // Whether the content was finished before this viewing is stored before any completion
       // listener can change its status.
       if(content.getStatus().equalsIgnoreCase("completed")){
           UserSession.getInstance().setPreviouslyCompleted(true);

        }
        // The media kind is decided only by ".mp4" appearing anywhere in the path, and every other
        // file is played as audio. onResume uses the same test to choose landscape, so both checks must
        // stay in step.
        if(content.getFilePath().contains(".mp4")) {
            // video player
            videoView.setVisibility(View.VISIBLE);


            // Screen size in pixels, used to size the video before the rotation requested in
            // onResume.
            DisplayMetrics metrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                // As wide as the screen in landscape, which onResume turns to.
                lp.width = Math.max(metrics.widthPixels, metrics.heightPixels);
                // Height is taken as the current height, unlike the width, which uses the larger
                // side.
                lp.height = metrics.heightPixels;
                lp.leftMargin = 0;
            videoView.setLayoutParams(lp);


            // The audio controls are hidden when a video is shown.
            View rlAudioPlayer = view.findViewById(R.id.relative_audio_player);
                    rlAudioPlayer.setVisibility(View.GONE);

            //Set media controller
            final MediaController mediaController = new MediaController(getActivity());
            // Anchoring ties the playback controls' position to the video view.
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);
            videoView.setKeepScreenOn(true);
            // The stored path is made into a file URI, so it is expected to be an absolute local
            // path.
            videoView.setVideoPath("file://" + content.getFilePath());
            // VideoView defers the start until the file is prepared, so calling it right after
            // setting the path is allowed.
            videoView.start();
            videoView.requestFocus();
            // Finishing the video records completion on the content and saves it without waiting
            // for the back icon.
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
            {
                public void onCompletion(MediaPlayer mediaPlayer) {

                    completed=true;
                    content.setStatus("Completed");

                    Calendar cal = Calendar.getInstance();
                    // "SSSS" pads the milliseconds to four digits and "XXX" writes the zone offset
                    // such as +05:30; the same pattern is used for every date saved here.
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSS XXX", Locale.ENGLISH);

                    // Existing dates are kept; only empty ones take the completion time.
                    if (content.getStartDate().isEmpty()) {
                        content.setStartDate(format.format(cal.getTime()));
                    }
                    if (content.getEndDate().isEmpty()) {
                        content.setEndDate(format.format(cal.getTime()));
                    }

                    if(content.getStatus().equalsIgnoreCase("completed") || content.getStatus().equalsIgnoreCase("complete"))
                    {
                        if(content.getEndDate().isEmpty())
                        {
                            content.setEndDate(format.format(cal.getTime()));
                        }
                    }

                    // manually set the end date of last session
                    content.setSessionEndDate(format.format(cal.getTime()));


                    // The empty callback means nothing further happens after this save.
                    DataRepository.getInstance().saveSession(false, content, new ResultListener() {
                        @Override
                        public void onResult(Class cls) {

                        }
                    });


                }
            });
        }
        else{
            // Any path without ".mp4" takes the audio branch, with its own player and progress
            // bar.
            videoView.setVisibility(View.GONE);
            View rlAudioPlayer = view.findViewById(R.id.relative_audio_player);
                    rlAudioPlayer.setVisibility(View.VISIBLE);

            Uri myUri = Uri.parse("file://" + content.getFilePath());


            // MediaPlayer.create prepares the player before returning, and it returns null if the
            // file cannot be opened.
            audioPlayer =MediaPlayer.create(getActivity(), myUri);
            audioPlayer.start();

            audioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mediaPlayer) {

                    // Zeroing duration ends any running progress loop, and the icons go back to
                    // showing play.
                    duration = 0;
                    progressStep = 0;
                    progressBar.setProgress(0);

                    View audioPauseIcon = view.findViewById(R.id.txt_audio_user_pause);
                    audioPauseIcon.setVisibility(View.GONE);

                    View audioPlayIcon = view.findViewById(R.id.txt_audio_user_play);
                    audioPlayIcon.setVisibility(View.VISIBLE);

                    completed=true;
                    content.setStatus("Completed");

                    Calendar cal = Calendar.getInstance();
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSS XXX", Locale.ENGLISH);

                    if (content.getStartDate().isEmpty()) {
                        content.setStartDate(format.format(cal.getTime()));
                    }
                    if (content.getEndDate().isEmpty()) {
                        content.setEndDate(format.format(cal.getTime()));
                    }

                    if(content.getStatus().equalsIgnoreCase("completed") || content.getStatus().equalsIgnoreCase("complete"))
                    {
                        if(content.getEndDate().isEmpty())
                        {
                            content.setEndDate(format.format(cal.getTime()));
                        }
                    }

                    // manually set the end date of last session
                    content.setSessionEndDate(format.format(cal.getTime()));

                    DataRepository.getInstance().saveSession(false, content, new ResultListener() {
                        @Override
                        public void onResult(Class cls) {

                        }
                    });
                }
            });

            audioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mp) {
                    // Duration is in milliseconds, and the progress loop is started from here.
                    duration = mp.getDuration();
                    progressStep = duration / 100;
                    updateProgress(mp);
                }
            });
        }

        //back icon click
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A stopped or null player is left alone; onDestroyView releases it later.
                if(audioPlayer != null && audioPlayer.isPlaying()) //stop audio player when back pressed
                 {
                    audioPlayer.stop();
                }


                // Portrait is requested before leaving because onResume switches video content to
                // landscape.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                // One clock reading supplies every date written by this click.
                Calendar cal = Calendar.getInstance();
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSS XXX", Locale.ENGLISH);

                // manually set the end date of last session
                content.setSessionEndDate(format.format(cal.getTime()));

                // Dates are read before any change, so the checks below use the values as they
                // were when back was pressed.
                String startDate = content.getStartDate();
                String endDate = content.getEndDate();

                // manually increment the number of sessions
                int sessionCount = content.getSessionCount();
                // Each press of back counts as one session, for example 3 becomes 4.
                content.setSessionCount(sessionCount + 1);

                // stop the elapsed seconds counter
                stopElapsedCounter();

                // add the elapsed seconds to the time spent
                int timeSpent = content.getTimeSpent() + getElapsedSeconds();
                // The seconds counted since onResume ran are added to the stored total; for example 120
                // stored plus 45 elapsed saves 165.
                content.setTimeSpent(timeSpent);


                if(startDate.isEmpty()) {
                    content.setStartDate(format.format(cal.getTime()));
                }

                // A completion seen during this viewing overrides the status; otherwise the status
                // becomes Started, unless the content was already completed earlier.
                if (isCompleted()) {
                    UserSession.getInstance().setCompleted(isCompleted());
                    content.setStatus("Completed");

                    if (endDate.isEmpty()) {
                        content.setEndDate(format.format(cal.getTime()));
                    }
                }

                else {
                    UserSession.getInstance().setCompleted(false);
                    if (!content.getStatus().equalsIgnoreCase("completed")) {
                        content.setStatus("Started");
                    }
                }

                // The fragment is left only from the save callback, so the activity goes back
                // after the repository reports a result.
                DataRepository.getInstance().saveSession(false, content, new ResultListener() {
                    @Override
                    public void onResult(Class cls) {

                        getActivity().onBackPressed();
                    }
                });

            }
        });


        //play icon click
        View audioPlayIcon = view.findViewById(R.id.txt_audio_user_play);
        // Play builds a new player each time because pause calls stop, so playback restarts from
        // the beginning rather than resuming.
        audioPlayIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //handle pause and play icon for audio player
                View audioPauseIcon = view.findViewById(R.id.txt_audio_user_pause);
                audioPauseIcon.setVisibility(View.VISIBLE);

                View audioPlayIcon = view.findViewById(R.id.txt_audio_user_play);
                audioPlayIcon.setVisibility(View.GONE);

                Uri myUri = Uri.parse("file://" + content.getFilePath());

                // The previous player is released before it is replaced, so its resources are
                // freed.
                if (audioPlayer != null) {
                    audioPlayer.release();
                }
                // The field is reassigned, so a progress loop still tied to the old player stops
                // on its next tick.
                audioPlayer = MediaPlayer.create(getActivity(), myUri);
                getAudioPlayer().start();

                getAudioPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mediaPlayer) {

                        duration = 0;
                        progressStep = 0;
                        progressBar.setProgress(0);

                        View audioPauseIcon = view.findViewById(R.id.txt_audio_user_pause);
                        audioPauseIcon.setVisibility(View.GONE);

                        View audioPlayIcon = view.findViewById(R.id.txt_audio_user_play);
                        audioPlayIcon.setVisibility(View.VISIBLE);

                        completed=true;
                        content.setStatus("Completed");

                        Calendar cal = Calendar.getInstance();
                        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSS XXX", Locale.ENGLISH);

                        if (content.getStartDate().isEmpty()) {
                            content.setStartDate(format.format(cal.getTime()));
                        }
                        if (content.getEndDate().isEmpty()) {
                            content.setEndDate(format.format(cal.getTime()));
                        }

                        if(content.getStatus().equalsIgnoreCase("completed") || content.getStatus().equalsIgnoreCase("complete"))
                        {
                            if(content.getEndDate().isEmpty())
                            {
                                content.setEndDate(format.format(cal.getTime()));
                            }
                        }

                        // manually set the end date of last session
                        content.setSessionEndDate(format.format(cal.getTime()));


                        DataRepository.getInstance().saveSession(false, content, new ResultListener() {
                            @Override
                            public void onResult(Class cls) {

                            }
                        });
                    }
                });

                // Same progress setup as the first audio player, now bound to the new instance.
                getAudioPlayer().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mp) {
                        duration = mp.getDuration();
                        progressStep = duration / 100;
                        updateProgress(mp);
                    }
                });
            }
        });

        //pause audio icon
        View audioPauseIcon = view.findViewById(R.id.txt_audio_user_pause);
        // Pause stops the player outright, so a stopped player cannot simply be started again and
        // must be rebuilt by play.
        audioPauseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAudioPlayer().stop();
                View audioPauseIcon = view.findViewById(R.id.txt_audio_user_pause);
                audioPauseIcon.setVisibility(View.GONE);

                View audioPlayIcon = view.findViewById(R.id.txt_audio_user_play);
                audioPlayIcon.setVisibility(View.VISIBLE);

                //reset the progress state
                duration = 0;
                // Duration set to zero ends the progress loop before its next update.
                progressStep = 1;
                progressBar.setProgress(0);
            }
        });
    }

    /**
     * Polls the player once a second and shows its position as a percentage, for example 30000 ms
     * of 120000 ms gives 25.
     */
    public void updateProgress(MediaPlayer mp) {
        // Created on the calling thread's looper, which is the main thread here, so the bar can be
        // updated from the tick.
        final Handler progressHandler = new Handler();
        // Kept so that each tick can compare it with the current audioPlayer and stop once that
        // player has been replaced or cleared.
        final MediaPlayer player = mp;
        progressHandler.postDelayed(new Runnable()
        {
            public void run() {
                int currentProgress;

                // A zero duration, set by completion or pause, ends the loop and also keeps the
                // division below from dividing by zero; reaching 100 or a replaced or released
                // player ends it too.
                if ((duration != 0) && (player == audioPlayer) && (progressBar.getProgress() < 100)) {
                    currentProgress = progressBar.getProgress();
                    // The long multiply keeps large positions from overflowing; an int product
                    // would wrap past about 21,474,836 ms.
                    currentProgress = (int)(player.getCurrentPosition() * 100L / duration);
                    progressBar.setProgress(currentProgress);
                    // The tick reposts itself on its own handler, so the elapsed counter's handler
                    // field is left untouched.
                    progressHandler.postDelayed(this, 1000L);
                }
            }
        }, 1000L);
    }

    /**
     * Replaces the handler field and posts a tick that adds one second and posts itself again
     * while the field is still set.
     */
    public void startElapsedCounter() {
        handler = new Handler();

        handler.postDelayed(new Runnable() {
            public void run() {

                elapsedSeconds = elapsedSeconds + 1;
                // stopElapsedCounter clears the field, and this check keeps a tick already running
                // from posting another.
                if (handler != null) {
                    handler.postDelayed(this, 1000L);
                }
            }
        }, 1000L);
    }

    /**
     * The pending tick is removed and the field is cleared.
     */
    public void stopElapsedCounter()
    {
        // Calling this while the counter is already stopped does nothing.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The count goes on from where onPause stopped it, so time before a pause is kept.
        startElapsedCounter();

        // Same ".mp4" test as bindViews; video content is forced to landscape on every resume.
        if(content.getFilePath().contains(".mp4")) //rotate screen for video
        {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }


    }

    @Override
    public void onPause()
    {
        // Time spent paused is not counted, because the counter stops here and restarts in
        // onResume.
        stopElapsedCounter();
        super.onPause();
    }

    @Override
    public void onDestroyView()
    {
        // Releasing here frees the audio player's resources when the view goes; clearing the field
        // lets later checks see there is no player.
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy()
    {
        // The timer's thread is ended when the fragment itself is destroyed.
        timer.cancel();
        super.onDestroy();
    }

    private boolean isCompleted()
    {
        return completed;
    }

    private MediaPlayer getAudioPlayer()
    {
        return audioPlayer;
    }

    /**
     * Read by the back handler only after the counter has been stopped.
     */
    private int getElapsedSeconds()
    {
        return elapsedSeconds;
    }
}
