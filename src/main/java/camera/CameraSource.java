package camera;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.quabenix.fablearning.scannerui.BarcodeScannerProcessor;
import com.quabenix.fablearning.scannerui.GraphicOverlay;

import java.io.IOException;

/**
 * The scanner's camera: the device's back camera (android.hardware.Camera), opened when the preview
 * starts. Each preview frame (NV21, at the camera's preview size) goes to the frame processor on the
 * thread that opened the camera, the activity's main thread; stop() stops the preview, release() lets
 * the camera go (a later start opens it again).
 */
public class CameraSource {

    public static final int CAMERA_FACING_BACK = 0;

    public final Activity activity;
    public final GraphicOverlay graphicOverlay;
    public BarcodeScannerProcessor frameProcessor;
    public Camera camera;
    /** The preview's target: the camera delivers preview frames only while it draws them somewhere. */
    public SurfaceTexture previewTexture;

    public CameraSource(Activity activity, GraphicOverlay overlay) {
        this.activity = activity;
        this.graphicOverlay = overlay;
    }

    public void setFrameProcessor(BarcodeScannerProcessor processor) {
        frameProcessor = processor;
    }

    public void start() throws IOException {
        if (camera == null) {
            camera = Camera.open(backCameraId());
            previewTexture = new SurfaceTexture(0);
            camera.setPreviewTexture(previewTexture);
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        graphicOverlay.setSourceInfo(size.width, size.height, CAMERA_FACING_BACK);
        camera.setPreviewCallback((data, c) -> {
            if (frameProcessor != null) {
                frameProcessor.process(data, size.width, size.height, graphicOverlay);
            }
        });
        camera.startPreview();
    }

    public void stop() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
        }
    }

    public void release() {
        stop();
        if (camera != null) {
            camera.release();
            camera = null;
            previewTexture.release();
        }
    }

    public static int backCameraId() throws IOException {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return id;
            }
        }
        throw new IOException("The device has no back camera.");
    }
}
