/*
 * The device's camera. Pointed at a picture (a PNG file, or its address: a QR code the stand-in's
 * organisation shows at ${SERVER}/stub/qr?...), it hands that picture, frame after frame, to the
 * camera source the screen holds (the project's camera.CameraSource, which takes frames only while started),
 * as the camera would hand it what it sees.
 */
package hostrunner;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import camera.CameraSource;

class CameraStandIn {

    private Bitmap picture;

    void pointAt(String file) throws IOException {
        try (InputStream in = file.contains("://") ? new URL(file).openStream() : new FileInputStream(file)) {
            picture = BitmapFactory.decodeStream(in);
        }
        if (picture == null) {
            throw new IllegalArgumentException("not a picture: " + file);
        }
    }

    /** One frame to every camera source held by the activity or its fragments. */
    void frame(Activity activity) throws IllegalAccessException {
        if (picture == null) {
            return;
        }
        List<Object> holders = new ArrayList<>();
        holders.add(activity);
        if (activity instanceof FragmentActivity) {
            fragments(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), holders);
        }
        for (Object holder : holders) {
            for (Field field : holder.getClass().getFields()) {
                if (field.getType() == CameraSource.class && field.get(holder) != null) {
                    ((CameraSource) field.get(holder)).processFrame(picture);
                }
            }
        }
    }

    static void fragments(List<Fragment> list, List<Object> out) {
        for (Fragment f : list) {
            out.add(f);
            fragments(f.getChildFragmentManager().getFragments(), out);
        }
    }
}
