/*
 * Turns a long press on a view into one call of LongClickHandler.handleLongClick, passing the nine
 * values stored at construction plus the pressed view, and returns that call's answer. The Kotlin
 * Ref boxes let the handler and whoever built this listener read and change the same recording
 * flag, counter and pending Runnable across presses.
 */
package app.camera;

import android.net.Uri;
import android.os.Handler;
import android.view.View;

import app.binding.PixBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import options.CameraOptions;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final CameraOptions options;
    public final PixCallback callback;
    public final PixBinding binding;
    public final Function2<Integer, Uri, Unit> presenter;
    /**
     * These three are shared mutable boxes, not copies: a value one side writes to element is seen
     * by the other on the next press.
     */
    public final Ref.BooleanRef isRecording;
    public final Ref.IntRef counter;
    public final Ref.ObjectRef<Runnable> counterRunnable;
    public final Handler handler;
    public final CameraController controller;

    // Constructor to initialize the listener with parameters passed from the class
    public ItemLongClickListener(CameraOptions options,
                                PixCallback callback,
                                PixBinding binding,
                                Function2<Integer, Uri, Unit> presenter,
                                Ref.BooleanRef isRecording,
                                Ref.IntRef counter,
                                Ref.ObjectRef<Runnable> counterRunnable,
                                Handler handler,
                                CameraController controller) {
        this.options = options;
        this.callback = callback;
        this.binding = binding;
        this.presenter = presenter;
        this.isRecording = isRecording;
        this.counter = counter;
        this.counterRunnable = counterRunnable;
        this.handler = handler;
        this.controller = controller;
    }

    /**
     * Under the Android contract, returning true tells the view the long press was handled, so it
     * does no default long-press handling of its own.
     */
    @Override
    public final boolean onLongClick(View v) {
        // Delegate to LongClickHandler with all captured values and the clicked view
        return LongClickHandler.handleLongClick(
                options,
                callback,
                binding,
                presenter,
                isRecording,
                counter,
                counterRunnable,
                handler,
                controller,
                v
        );
    }
}
