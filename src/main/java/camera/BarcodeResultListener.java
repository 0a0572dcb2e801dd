package camera;

/**
 * Receives the text of a barcode the scanner found in a camera frame.
 */
public interface BarcodeResultListener {

    void onBarcodeResult(String result);
}
