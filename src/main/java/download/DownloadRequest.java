package download;

/** Type token for the download-information requests. */
public class DownloadRequest {
}
