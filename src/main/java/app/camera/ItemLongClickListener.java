package app.camera;

import android.os.Handler;
import android.view.View;

import app.binding.PixBinding;

import bh.PixCallback;
import bh.PixOptions;

import ji.p_2;

import ki.k1_2;

/**
 * Fixes a set of collaborators when built and passes them, with the long-pressed view, to
 * LongClickHandler.handleLongClick on each press. All fields are final, so every press uses the
 * same objects.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final PixOptions options;
    public final PixCallback callback;
    public final PixBinding bindingHolder;
    public final p_2 presenter;
    public final k1_2.a_2 aCallback;
    public final k1_2.f_2 fCallback;
    public final k1_2.h_2 hCallback;
    public final Handler handler;
    public final CameraController clickAction;

    // Constructor to initialize the listener with parameters passed from the class
    public ItemLongClickListener(PixOptions options,
                                PixCallback callback,
                                PixBinding bindingHolder,
                                p_2 presenter,
                                k1_2.a_2 aCallback,
                                k1_2.f_2 fCallback,
                                k1_2.h_2 hCallback,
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
