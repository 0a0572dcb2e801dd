package app.camera;

import android.net.Uri;
import android.os.Handler;
import android.view.View;

import app.binding.PixBinding;

import bh.PixCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import options.CameraOptions;

/**
 * Fixes a set of collaborators when built and passes them, with the long-pressed view, to
 * LongClickHandler.handleLongClick on each press. All fields are final, so every press uses the
 * same objects.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final CameraOptions options;
    public final PixCallback callback;
    public final PixBinding bindingHolder;
    public final Function2<Integer, Uri, Unit> presenter;
    public final Ref.BooleanRef aCallback;
    public final Ref.IntRef fCallback;
    public final Ref.ObjectRef<Runnable> hCallback;
    public final Handler handler;
    public final CameraController clickAction;

    // Constructor to initialize the listener with parameters passed from the class
    public ItemLongClickListener(CameraOptions options,
                                PixCallback callback,
                                PixBinding bindingHolder,
                                Function2<Integer, Uri, Unit> presenter,
                                Ref.BooleanRef aCallback,
                                Ref.IntRef fCallback,
                                Ref.ObjectRef<Runnable> hCallback,
                                Handler handler,
                                CameraController clickAction) {
        this.options = options;
        this.callback = callback;
        this.bindingHolder = bindingHolder;
        this.presenter = presenter;
        this.aCallback = aCallback;
        this.fCallback = fCallback;
        this.hCallback = hCallback;
        this.handler = handler;
        this.clickAction = clickAction;
    }

    /**
     * The handler's result is returned as is. True consumes the long press, so no click is
     * delivered when the finger lifts.
     */
    @Override
    public final boolean onLongClick(View v) {
        // Delegate to LongClickHandler with all captured values and the clicked view
        return LongClickHandler.handleLongClick(
                options,
                callback,
                bindingHolder,
                presenter,
                aCallback,
                fCallback,
                hCallback,
                handler,
                clickAction,
                v
        );
    }
}
