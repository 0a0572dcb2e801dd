package textrecognition;

import aa.m_2;

import com.google.android.gms.internal.firebase_ml.d6_2;
import com.google.android.gms.internal.firebase_ml.f5_2;
import com.google.android.gms.internal.firebase_ml.m5_2;
import com.google.android.gms.internal.firebase_ml.s6_2;
import com.google.android.gms.internal.firebase_ml.y6_2;

import f.m0_2;

import fe.a_2;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.concurrent.GuardedBy;

import w8.y_2;

import yc.FirebaseApp;

/**
 * Recognizes text in a given image on the device.
 */
public class TextRecognizer extends s6_2<FirebaseVisionText>
		implements Closeable {

	/** Map of FirebaseApp name and TextRecognizer pair. */
	@GuardedBy("FirebaseVisionTextDetector.class")
	public static final Map<String, TextRecognizer> instances = new HashMap();

	/**
	 * Returns the {@link TextRecognizer} of the given app, creating it on first use.
	 *
	 * @param firebaseApp the {@link FirebaseApp} to which the recognizer belongs.
	 */
	public static synchronized TextRecognizer getInstance(
			@m0_2 FirebaseApp firebaseApp) {
		// Checked before firebaseApp.t() is called, so a null app fails with this message rather
		// than a NullPointerException from t().
		y_2.l(firebaseApp,
				"FirebaseApp can not be null.");
		y_2.l(firebaseApp.t(),
				"Firebase app name must not be null");
		// One recognizer per app name. Later calls for the same name return the cached object,
		// even if it has since been closed.
		TextRecognizer textDetector = instances.get(firebaseApp.t());
		if (textDetector == null) {
			textDetector = new TextRecognizer(firebaseApp);
			instances.put(firebaseApp.t(), textDetector);
		}
		return textDetector;
	}

	//Constructs a firebase vision text recognizer implementation for the given firebase app.
	public TextRecognizer(@m0_2 FirebaseApp firebaseApp) {
		super(firebaseApp, new y6_2(firebaseApp));
		// Every construction reports ON_DEVICE_TEXT_CREATE, including direct constructor calls
		// that bypass getInstance and its cache.
		d6_2.b(firebaseApp, 1).c(
				f5_2.o_2.N().A(f5_2.w_2.x()),
				m5_2.ON_DEVICE_TEXT_CREATE);
	}

	/**
	 * Detects text in the input image.
	 *
	 * @param image The input image.
	 */
	public m_2<FirebaseVisionText> process(
			@m0_2 a_2 image) {
		return super.d(image, true);
	}

	/**
	 * Closes the recognizer.
	 */
	@Override
	public void close() throws IOException {
		super.close();
	}
}
