/*
 * Holds the data for one download row as plain public fields with getters and setters, and does no
 * formatting or range checking of its own.
 */
package app.downloads;

/**
 * One row of the Learn tab's download panel. The sizes are display texts; progress is a whole
 * percentage.
 */
public class DownloadItem {

    public String id;
    public String name;
    public String type;
    public String url;
    public String downloadedSize;
    public String totalSize;
    public boolean completed;
    /**
     * Nothing here clamps it, so a value outside 0 to 100 is stored as given.
     */
    public int progress;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the same type field as getType, so both always give the same value.
     */
    public String getFileType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the downloadedSize text unchanged, in the same way that getTotalCount returns
     * totalSize.
     */
    public String getDownloadedCount() {
        return downloadedSize;
    }

    public void setDownloadedSize(String downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public String getTotalCount() {
        return totalSize;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
