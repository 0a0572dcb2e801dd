/*
 * Draws a white stroked rectangle around one detected barcode on a GraphicOverlay. It maps the
 * barcode's bounding box from image coordinates to view coordinates through the inherited
 * translate methods, which use the scale factors the overlay computes in onDraw.
 */
package com.quabenix.fablearning.scannerui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.mlkit.vision.barcode.common.Barcode;

/**
 * Graphic instance for rendering barcode position and size within an associated graphic
 * overlay view.
 */
public class BarcodeGraphic extends GraphicOverlay.Graphic {

    public static final int DEFAULT_COLOR = Color.WHITE;

    public static final float TEXT_SIZE = 54.0f;

    public static final float STROKE_WIDTH = 4.0f;

    public final Paint strokePaint;

    public final Paint textPaint;

    public final Barcode barcode;

    public BarcodeGraphic(GraphicOverlay overlay, Barcode barcode) {
        super(overlay);
        this.barcode = barcode;
        strokePaint = new Paint();
        strokePaint.setColor(DEFAULT_COLOR);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(STROKE_WIDTH);

        textPaint = new Paint();
        textPaint.setColor(DEFAULT_COLOR);
        textPaint.setTextSize(TEXT_SIZE);
    }

    /**
     * Draws the barcode's bounding box on the supplied canvas.
     */
    @Override
    public void draw(Canvas canvas) {
        // Building the graphic with a null barcode makes every draw call throw, because there is
        // no box to map.
        if (barcode == null) {
            throw new IllegalStateException("Attempting to draw a null barcode.");
        }

        // Draws the bounding box around the barcode.
        RectF rect = new RectF(barcode.getBoundingBox());
        // Each edge is mapped on its own: with overlay facing 1 and scale 1.5 on a view 1080 wide,
        // left 100 becomes 930 and right 300 becomes 630, so the mirrored left edge ends up to the
        // right of the right edge.
        rect.left = translateX(rect.left);
        rect.top = translateY(rect.top);
        rect.right = translateX(rect.right);
        rect.bottom = translateY(rect.bottom);
        canvas.drawRect(rect, strokePaint);
    }
}
