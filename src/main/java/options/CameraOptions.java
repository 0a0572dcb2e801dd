/*
 * Holds the picker's settings with their defaults and carries them between components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the fields in the same order,
 * because a Parcel is read back by position. Enums travel by name, and the video settings as
 * nullable boxed values. A new field has to be written and read at the same place in both.
 */
package options;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Options of the media picker and its camera, passed to the picker fragment under "param_pix".
 */
public class CameraOptions implements Parcelable {

    /** Video recording settings; null leaves the camera's default. */
    public static class VideoSettings {
        public Integer frameRate;
        public Integer bitRate;
        public Integer audioBitRate;
    }

    public AspectRatioMode ratio = AspectRatioMode.RATIO_AUTO;
    public FlashMode flashMode = FlashMode.Auto;
    public CaptureMode captureMode = CaptureMode.All;
    public boolean preferFront = false;
    /** Folder under the first external media directory that photos and videos are saved in. */
    public String outputDirectoryName = "Camera";
    /** Most media that can be picked at once. */
    public int count = 5;
    public int videoDurationLimitInSeconds = 30;
    public VideoSettings videoSettings = new VideoSettings();
    /**
     * Filled only when read from a parcel; the getter returns this same list, so callers can add
     * to it.
     */
    public final ArrayList<Uri> preSelectedUrls = new ArrayList<>();

    public CameraOptions() {
    }

    public ArrayList<Uri> getPreSelectedUrls() {
        return preSelectedUrls;
    }

    protected CameraOptions(Parcel in) {
        // valueOf throws on a name that is not in the enum, so renaming a constant breaks parcels
        // written with the old name.
        ratio = AspectRatioMode.valueOf(in.readString());
        flashMode = FlashMode.valueOf(in.readString());
        captureMode = CaptureMode.valueOf(in.readString());
        // The boolean travels as 1 or 0; any value other than 1 reads as false.
        preferFront = in.readInt() == 1;
        outputDirectoryName = in.readString();
        count = in.readInt();
        videoDurationLimitInSeconds = in.readInt();
        // readValue brings back a written null as null, so unset video settings stay unset.
        videoSettings.frameRate = (Integer) in.readValue(Integer.class.getClassLoader());
        videoSettings.bitRate = (Integer) in.readValue(Integer.class.getClassLoader());
        videoSettings.audioBitRate = (Integer) in.readValue(Integer.class.getClassLoader());
        // Appends into the final list, which is empty at this point.
        in.readTypedList(preSelectedUrls, Uri.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ratio.name());
        dest.writeString(flashMode.name());
        dest.writeString(captureMode.name());
        dest.writeInt(preferFront ? 1 : 0);
        dest.writeString(outputDirectoryName);
        dest.writeInt(count);
        dest.writeInt(videoDurationLimitInSeconds);
        // writeValue accepts null, which the reading side depends on.
        dest.writeValue(videoSettings.frameRate);
        dest.writeValue(videoSettings.bitRate);
        dest.writeValue(videoSettings.audioBitRate);
        dest.writeTypedList(preSelectedUrls);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags apply.
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances through the Parcel constructor.
     */
    public static final Creator<CameraOptions> CREATOR = new Creator<CameraOptions>() {
        @Override
        public CameraOptions createFromParcel(Parcel in) {
            return new CameraOptions(in);
        }

        @Override
        public CameraOptions[] newArray(int size) {
            return new CameraOptions[size];
        }
    };
}
