package options;

/** What the shutter captures: photos, videos (long press), or both. */
public enum CaptureMode {
    All, Picture, Video
}
