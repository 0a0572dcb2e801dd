package com.quabenix.fablearning.scannerui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * The layout view that holds the camera preview under the scanner's GraphicOverlay. Children fill it.
 */
public class CameraSourcePreview extends ViewGroup {

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); ++i) {
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
    }
}
