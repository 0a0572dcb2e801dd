/*
 * The device's microphone, in Robolectric's MediaRecorder: stopping a recording leaves a small
 * prepared AMR recording (a second of silence) in the output file the app gave, where a device
 * would leave what it heard. Everything else is Robolectric's recorder.
 */
package devices;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;

@Implements(MediaRecorder.class)
public class Microphone extends ShadowMediaRecorder {

    @Override
    @Implementation
    protected void stop() {
        super.stop();
        try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
            out.write("#!AMR\n".getBytes());
            for (int frame = 0; frame < 50; frame++) {
                out.write(0x7C); // an AMR-NB "no data" frame: 20 ms of silence
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
