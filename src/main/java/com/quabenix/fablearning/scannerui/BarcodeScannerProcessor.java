package com.quabenix.fablearning.scannerui;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import camera.BarcodeResultListener;

/**
 * Looks for a QR code in each camera frame (ZXing), marks it on the overlay and hands its text to
 * the listener.
 */
public class BarcodeScannerProcessor {

    public final BarcodeResultListener listener;
    public final MultiFormatReader reader = new MultiFormatReader();
    /** A second reading for a frame that is the code alone (a picture of it), which the finder can miss. */
    public final MultiFormatReader pureReader = new MultiFormatReader();

    public BarcodeScannerProcessor(BarcodeResultListener listener) {
        this.listener = listener;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
        Map<DecodeHintType, Object> pureHints = new EnumMap<>(hints);
        pureHints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        pureReader.setHints(pureHints);
    }

    /** One preview frame in NV21: its luminance plane (width x height bytes) comes first, and is all that is read. */
    public void process(byte[] frame, int width, int height, GraphicOverlay overlay) {
        Result result;
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(frame, width, height, 0, 0, width, height, false)));
        try {
            result = reader.decodeWithState(image);
        } catch (NotFoundException e) {
            try {
                result = pureReader.decodeWithState(image);
            } catch (NotFoundException notPure) {
                // No code in this frame; the next one is tried.
                return;
            }
        } finally {
            reader.reset();
        }
        overlay.clearGraphics();
        overlay.addGraphic(new BarcodeGraphic(overlay, new Barcode(new FoundCode(result))));
        overlay.postInvalidate();
        listener.onBarcodeResult(result.getText());
    }

    /** A decoded QR code as ML Kit's Barcode reads it: its text and the box around its corner marks. */
    public static class FoundCode implements BarcodeSource {
        public final Result result;

        public FoundCode(Result result) {
            this.result = result;
        }

        @Override public Rect getBoundingBox() {
            Rect box = null;
            for (ResultPoint p : result.getResultPoints()) {
                if (box == null) {
                    box = new Rect((int) p.getX(), (int) p.getY(), (int) p.getX(), (int) p.getY());
                } else {
                    box.union((int) p.getX(), (int) p.getY());
                }
            }
            return box == null ? new Rect() : box;
        }

        @Override public String getRawValue() { return result.getText(); }
        @Override public String getDisplayValue() { return result.getText(); }
        @Override public byte[] getRawBytes() { return result.getRawBytes(); }
        @Override public int getFormat() { return Barcode.FORMAT_QR_CODE; }
        @Override public int getValueType() { return Barcode.TYPE_TEXT; }
        @Override public Point[] getCornerPoints() { return null; }
        @Override public Barcode.CalendarEvent getCalendarEvent() { return null; }
        @Override public Barcode.ContactInfo getContactInfo() { return null; }
        @Override public Barcode.DriverLicense getDriverLicense() { return null; }
        @Override public Barcode.Email getEmail() { return null; }
        @Override public Barcode.GeoPoint getGeoPoint() { return null; }
        @Override public Barcode.Phone getPhone() { return null; }
        @Override public Barcode.Sms getSms() { return null; }
        @Override public Barcode.UrlBookmark getUrl() { return null; }
        @Override public Barcode.WiFi getWifi() { return null; }
    }
}
