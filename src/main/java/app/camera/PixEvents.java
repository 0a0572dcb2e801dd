package app.camera;

import android.net.Uri;

import java.util.List;

/** What the media picker reports. */
public final class PixEvents {

    /** The media picked, in the order they were picked. */
    public static final class Result {
        public final List<Uri> data;

        public Result(List<Uri> data) {
            this.data = data;
        }
    }
}
