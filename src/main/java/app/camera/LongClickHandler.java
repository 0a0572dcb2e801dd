package app.camera;

import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.camera.video.Recording;

import app.binding.PixBinding;

import com.quabenix.fablearning.R;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import options.CameraOptions;
import options.CaptureMode;

/**
 * Hold-the-shutter video recording of the picker's camera.
 */
public final class LongClickHandler {

    /**
     * Starts recording a video, unless the camera takes photos only or options.count media are
     * already picked. A counter shows the time recorded and ends the recording at
     * options.videoDurationLimitInSeconds. The saved video's Uri goes to presenter with 1, or with 0
     * when the recording failed.
     */
    public static boolean handleLongClick(final CameraOptions options, PixCallback callback, final PixBinding binding,
                                          final Function2<Integer, Uri, Unit> presenter, final Ref.BooleanRef isRecording,
                                          final Ref.IntRef counter, final Ref.ObjectRef<Runnable> counterRunnable,
                                          final Handler handler, final CameraController controller, View view) {
        if (options.captureMode == CaptureMode.Picture) {
            return false;
        }
        if (callback.getSelectionCount() >= options.count) {
            Toast.makeText(view.getContext(), R.string.cant_share_media_message, Toast.LENGTH_SHORT).show();
            return false;
        }
        isRecording.element = true;
        counter.element = 0;
        binding.videoCounter.setText(R.string.chat_label_zero_time);
        binding.videoCounterLayout.setVisibility(View.VISIBLE);
        binding.videoPbr.setProgress(0);
        binding.videoPbr.setVisibility(View.VISIBLE);
        counterRunnable.element = new Runnable() {
            @Override
            public void run() {
                counter.element++;
                binding.videoCounter.setText(String.format(Locale.US, "%02d:%02d", counter.element / 60, counter.element % 60));
                binding.videoPbr.setProgress(counter.element * 100 / options.videoDurationLimitInSeconds);
                if (counter.element >= options.videoDurationLimitInSeconds) {
                    stopRecording(binding, isRecording, counterRunnable, handler, controller);
                } else {
                    handler.postDelayed(this, 1000);
                }
            }
        };
        handler.postDelayed(counterRunnable.element, 1000);
        ViewAnimationsKt.animateOut(binding);
        controller.captureVideo((uri, error) -> presenter.invoke(error == null ? 1 : 0, uri));
        return true;
    }

    /**
     * Ends a recording started by handleLongClick, which saves and reports the video, and brings
     * the shutter controls back. Does nothing when no recording runs.
     */
    public static void stopRecording(PixBinding binding, Ref.BooleanRef isRecording, Ref.ObjectRef<Runnable> counterRunnable,
                                     Handler handler, CameraController controller) {
        if (!isRecording.element) {
            return;
        }
        isRecording.element = false;
        handler.removeCallbacks(counterRunnable.element);
        Recording recording = controller.getRecording();
        if (recording != null) {
            recording.stop();
            controller.setRecording(null);
        }
        binding.videoCounterLayout.setVisibility(View.GONE);
        binding.videoPbr.setVisibility(View.GONE);
        ViewAnimationsKt.animateIn(binding);
    }
}
