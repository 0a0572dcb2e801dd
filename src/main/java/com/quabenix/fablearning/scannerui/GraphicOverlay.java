package com.quabenix.fablearning.scannerui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A view which renders a series of custom graphics to be overlaid on top of an associated preview
 * (i.e., the camera preview). The creator can add graphics objects, update the objects, and remove
 * them, triggering the appropriate drawing and invalidation within the view.
 *
 * <p>Supports scaling and mirroring of the graphics relative the camera's preview properties. The
 * idea is that detection items are expressed in terms of an image size, but need to be scaled up
 * to the full view size, and also mirrored in the case of the front-facing camera.
 */
public class GraphicOverlay extends View {

    /**
     * Guards graphics, image size, facing and scale. onDraw holds it while iterating, so graphics
     * added or removed from another thread cannot change the list mid-draw.
     */
    public final Object lock = new Object();
    public final List<Graphic> graphics = new ArrayList<>();
    // Scale factors from image coordinates to overlay view coordinates.
    public float scaleX = 1.0f;

    public float scaleY = 1.0f;
    public int facing = 0;
    public int imageWidth;
    public int imageHeight;

    /**
     * Base class for a custom graphics object to be rendered within the graphic overlay. Subclass
     * this and implement the {@link Graphic#draw(Canvas)} method to define the graphics element. Add
     * instances to the overlay using {@link GraphicOverlay#addGraphic(Graphic)}.
     */
    public static abstract class Graphic {
        public final GraphicOverlay overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        /**
         * Draw the graphic on the supplied canvas. Drawing should use the following methods to convert
         * to view coordinates for the graphics that are drawn:
         * <ol>
         * <li>{@link Graphic#scaleX(float)} and {@link Graphic#scaleY(float)} adjust the size of the
         * supplied value from the image scale to the view scale.
         * <li>{@link Graphic#translateX(float)} and {@link Graphic#translateY(float)} adjust the
         * coordinate from the image's coordinate system to the view coordinate system.
         * </ol>
         *
         * @param canvas drawing canvas
         */
        public abstract void draw(Canvas canvas);

        /**
         * Adjusts a horizontal value of the supplied value from the preview scale to the view scale.
         */
        public float scaleX(float horizontal) {
            return horizontal * overlay.scaleX;
        }

        /**
         * Adjusts a vertical value of the supplied value from the preview scale to the view scale.
         */
        public float scaleY(float vertical) {
            return vertical * overlay.scaleY;
        }

        /**
         * Adjusts the x coordinate from the preview's coordinate system to the view coordinate
         * system.
         */
        public float translateX(float x) {
            // Facing 1 is mirrored horizontally.
            if (this.overlay.facing == 1) {
                // Mirrors about the view width. With width 1080, scale 2.25 and x = 100, the
                // result is 1080 - 225 = 855.
                return this.overlay.getWidth() - scaleX(x);
            } else {
                return scaleX(x);
            }
        }

        /**
         * Adjusts the y coordinate from the preview's coordinate system to the view coordinate
         * system.
         */
        public float translateY(float y) {
            // Only the horizontal axis is mirrored; y is scaled and never flipped.
            return scaleY(y);
        }

        public void invalidate() {
            overlay.postInvalidate();
        }

        /**
         * Returns the application context of the app.
         */
        public Context getAppContext() {
            return overlay.getContext().getApplicationContext();
        }
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Removes all graphics from the overlay.
     */
    public void clearGraphics() {
        synchronized (lock) {
            graphics.clear();
        }
        // postInvalidate is used so this can be called off the UI thread.
        postInvalidate();
    }

    /**
     * Adds a graphic to the overlay.
     */
    public void addGraphic(Graphic graphic) {
        synchronized (lock) {
            // Unlike removal, adding does not redraw. Callers must trigger a redraw, for example
            // through Graphic.invalidate.
            graphics.add(graphic);
        }
    }

    /**
     * Removes a graphic from the overlay.
     */
    public void removeGraphic(Graphic graphic) {
        synchronized (lock) {
            graphics.remove(graphic);
        }
        postInvalidate();
    }

    /**
     * Sets the camera attributes for size and facing direction, which informs how to transform image
     * coordinates later.
     */
    public void setSourceInfo(int width, int height, int facing) {
        synchronized (lock) {
            this.imageWidth = width;
            this.imageHeight = height;
            this.facing = facing;
        }
        postInvalidate();
    }

    /**
     * Draws the overlay with its associated graphic objects.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        synchronized (lock) {
            // A zero image size skips recomputation, which avoids division by zero. The scale then
            // keeps its last value, 1.0 before any source info is set.
            if (imageWidth != 0 && imageHeight != 0) {
                // For example, a canvas 1080 wide over an image 480 wide gives scaleX = 2.25. The
                // scale is only refreshed here, so scaleX and scaleY reflect the last drawn frame.
                scaleX = canvas.getWidth() / (float) imageWidth;
                scaleY = canvas.getHeight() / (float) imageHeight;
            }

            for (Graphic graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }
}
