/*
 * The device's back camera, in Robolectric's android.hardware.Camera (ShadowCamera). Pointed at a picture (a PNG
 * file, or its address: a QR code the stand-in's organisation shows at ${SERVER}/stub/qr?...), it shows that picture,
 * frame after frame, as preview frames of the camera the app opened: the picture scaled to fit the preview size, on
 * white paper, in NV21, handed to the app's preview callback while the preview runs.
 */
package hostrunner;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class CameraStandIn {

    /** The camera the app opened last. */
    static Camera opened;

    private Bitmap picture;

    /** Robolectric's camera, which remembers the one the app opens (the host's and the tests' @Config name it). */
    @Implements(Camera.class)
    public static class Lens extends ShadowCamera {
        @Implementation
        protected static Camera open(int cameraId) {
            opened = ShadowCamera.open(cameraId);
            return opened;
        }
    }

    /** A device with one camera, facing back. */
    public CameraStandIn() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
    }

    void pointAt(String file) throws IOException {
        try (InputStream in = file.contains("://") ? new URL(file).openStream() : new FileInputStream(file)) {
            pointAt(BitmapFactory.decodeStream(in));
        }
        if (picture == null) {
            throw new IllegalArgumentException("not a picture: " + file);
        }
    }

    public void pointAt(Bitmap picture) {
        this.picture = picture;
    }

    /** One preview frame of the picture, if the camera's preview runs. */
    public void frame() {
        if (picture == null || opened == null) {
            return;
        }
        ShadowCamera lens = Shadow.extract(opened);
        if (lens.isPreviewing()) {
            Camera.Size size = opened.getParameters().getPreviewSize();
            lens.invokePreviewCallback(nv21(size.width, size.height));
        }
    }

    /** The picture scaled to fit width x height, centred on white: luminance plane, then V and U of each 2 x 2 block. */
    byte[] nv21(int width, int height) {
        int w = picture.getWidth();
        int h = picture.getHeight();
        int[] pixels = new int[w * h];
        picture.getPixels(pixels, 0, w, 0, 0, w, h);
        float scale = Math.min(width / (float) w, height / (float) h);
        int left = Math.round((width - w * scale) / 2);
        int top = Math.round((height - h * scale) / 2);
        byte[] frame = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int sx = (int) ((x - left) / scale);
                int sy = (int) ((y - top) / scale);
                int rgb = x < left || y < top || sx >= w || sy >= h ? 0xFFFFFFFF : pixels[sy * w + sx];
                int r = (rgb >> 16) & 0xFF;
                int g = (rgb >> 8) & 0xFF;
                int b = rgb & 0xFF;
                frame[y * width + x] = (byte) ((77 * r + 150 * g + 29 * b) >> 8);
                if (x % 2 == 0 && y % 2 == 0) {
                    int vu = width * height + (y / 2) * width + x;
                    frame[vu] = (byte) (((128 * r - 107 * g - 21 * b) >> 8) + 128);
                    frame[vu + 1] = (byte) (((-43 * r - 85 * g + 128 * b) >> 8) + 128);
                }
            }
        }
        return frame;
    }
}
