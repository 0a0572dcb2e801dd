package camera;

import android.app.Activity;
import android.graphics.Bitmap;

import com.quabenix.fablearning.scannerui.BarcodeScannerProcessor;
import com.quabenix.fablearning.scannerui.GraphicOverlay;

/**
 * The scanner's camera. Frames reach it through processFrame from whatever delivers the device's
 * pictures; while started, each one goes to the frame processor on the activity's main thread.
 */
public class CameraSource {

    public static final int CAMERA_FACING_BACK = 0;

    public final Activity activity;
    public final GraphicOverlay graphicOverlay;
    public BarcodeScannerProcessor frameProcessor;
    public boolean started = false;

    public CameraSource(Activity activity, GraphicOverlay overlay) {
        this.activity = activity;
        this.graphicOverlay = overlay;
    }

    public void setFrameProcessor(BarcodeScannerProcessor processor) {
        frameProcessor = processor;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void release() {
        stop();
        frameProcessor = null;
    }

    public void processFrame(Bitmap frame) {
        activity.runOnUiThread(() -> {
            if (started && frameProcessor != null) {
                graphicOverlay.setSourceInfo(frame.getWidth(), frame.getHeight(), CAMERA_FACING_BACK);
                frameProcessor.process(frame, graphicOverlay);
            }
        });
    }
}
