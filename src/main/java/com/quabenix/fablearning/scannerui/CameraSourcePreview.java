package com.quabenix.fablearning.scannerui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.io.IOException;

import camera.CameraSource;

/**
 * The layout view for the camera preview, under the scanner's GraphicOverlay. Children fill it. The
 * camera's frames go to the scanner (CameraSource), not to the screen.
 */
public class CameraSourcePreview extends ViewGroup {

    public CameraSource cameraSource;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts the camera's preview (the back camera, opened if it isn't), with the overlay cleared of
     * any earlier marks.
     */
    public void start(CameraSource cameraSource, GraphicOverlay overlay) throws IOException {
        this.cameraSource = cameraSource;
        overlay.clearGraphics();
        cameraSource.start();
    }

    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); ++i) {
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
    }
}
