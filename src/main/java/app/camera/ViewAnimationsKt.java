/*
 * Provides two opposite transitions for the camera controls of a PixBinding. animateOut enlarges
 * the primary button to 1.2 and fades the flash button, bottom message and lens switch to
 * transparent. animateIn brings the button back to scale 1.0 and those three views back to full
 * opacity. Each view gets its own ViewPropertyAnimator, and all of them run at once for 300 ms on
 * one shared accelerate-decelerate curve.
 */
package app.camera;

import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.binding.PixBinding;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ViewAnimationsKt {
    /**
     * Also sets the message to scale 1.0, which animateOut never changes, so the message ends at
     * 1.0 even if something else scaled it.
     */
    public static final void animateIn(@NotNull PixBinding bindings) {
        Intrinsics.checkNotNullParameter(bindings, "<this>");

        // Create an AccelerateDecelerateInterpolator instance
        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

        // primary button
        ViewPropertyAnimator animatorScaleX = bindings.primaryClickButton.animate();
        animatorScaleX.scaleX(1.0f);
        animatorScaleX.scaleY(1.0f);
        animatorScaleX.setDuration(300);
        animatorScaleX.setInterpolator(interpolator);
        // Starting a property animation on a view cancels any running animation of that property
        // on the same view. Calling animateIn partway through animateOut therefore reverses from
        // the current values.
        animatorScaleX.start();

        // flash
        ViewPropertyAnimator animatorFlash =  bindings.flashButton.animate();
        animatorFlash.alpha(1.0f);
        animatorFlash.setDuration(300);
        animatorFlash.setInterpolator(interpolator);
        animatorFlash.start();

        // message
        ViewPropertyAnimator animatorMessage = bindings.messageBottom.animate();
        animatorMessage.alpha(1.0f);
        animatorMessage.scaleX(1.0f);
        animatorMessage.scaleY(1.0f);
        animatorMessage.setDuration(300);
        animatorMessage.setInterpolator(interpolator);
        animatorMessage.start();

        // camera switch
        ViewPropertyAnimator animatorLenFacing =  bindings.lensFacing.animate();
        animatorLenFacing.alpha(1.0f);
        animatorLenFacing.setDuration(300);
        animatorLenFacing.setInterpolator(interpolator);
        animatorLenFacing.start();
    }

    public static final void animateOut(@NotNull PixBinding bindings) {
        Intrinsics.checkNotNullParameter(bindings, "<this>");

        // Create an AccelerateDecelerateInterpolator instance
        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

        // primary touch
        ViewPropertyAnimator animatorPrimary = bindings.primaryClickButton.animate();
        // These are absolute targets, not increments, so repeated calls settle at 1.2 rather than
        // growing.
        animatorPrimary.scaleX(1.2f);
        animatorPrimary.scaleY(1.2f);
        animatorPrimary.setDuration(300);
        animatorPrimary.setInterpolator(interpolator);
        animatorPrimary.start();

        // flash
        ViewPropertyAnimator animatorFlash = bindings.flashButton.animate();
        // Alpha 0 only makes the view transparent; its visibility setting stays as it was.
        animatorFlash.alpha(0.0f);
        animatorFlash.setDuration(300);
        animatorFlash.setInterpolator(interpolator);
        animatorFlash.start();

        // message
        ViewPropertyAnimator animatorMessage = bindings.messageBottom.animate();
        animatorMessage.alpha(0.0f);
        animatorMessage.setDuration(300);
        animatorMessage.setInterpolator(interpolator);
        animatorMessage.start();

        // camera switch
        ViewPropertyAnimator animatorLenFacing = bindings.lensFacing.animate();
        animatorLenFacing.alpha(0.0f);
        animatorLenFacing.setDuration(300);
        animatorLenFacing.setInterpolator(interpolator);
        animatorLenFacing.start();
    }
}
