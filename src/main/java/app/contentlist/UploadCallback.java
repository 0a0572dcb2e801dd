package app.contentlist;

import callback.ResultListener;

/**
 * After the save, plays the message that was downloaded.
 */
public class UploadCallback  implements ResultListener {

    public final UploadTask task;

    public UploadCallback(UploadTask task) {
        this.task = task;
    }
    @Override
    public void onResult(Class resultClass) {
        task.adapter.playMedia(task.message.getLocalPath(), task.bar, task.playButton, task.pauseButton);
    }
}
