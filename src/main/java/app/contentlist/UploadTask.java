/*
 * Downloads a chat message's media through FileDownloadTask. When the download finishes, it stores
 * the returned string as the message's local path, marks the message downloaded and saves it.
 * UploadCallback then has the adapter play that path, using the seek bar and buttons kept here.
 */
package app.contentlist;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

import app.chat.ChatMessage;
import app.data.DataRepository;
import app.download.FileDownloadTask;

public class UploadTask extends FileDownloadTask {

    public final ChatMessage message;
    public final int position;
    public final SeekBar bar;
    public final View playButton;
    public final View pauseButton;
    public final ChatAdapter adapter;

    public UploadTask(ChatAdapter adapter, Context context, String type, ChatMessage message, int position, SeekBar seekBar, View play, View pause) {
        super(context, type);
        this.adapter = adapter;
        this.message = message;
        this.position = position;
        this.bar = seekBar;
        this.playButton = play;
        this.pauseButton = pause;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void onPostExecute(String s) {
        super.onPostExecute(s);

        // Status 1 makes the adapter's later binds and audio taps treat this message as stored on
        // the device.
        message.setLocalPath(s);
        message.setDownloadStatus(1);

        DataRepository dataSource = DataRepository.getInstance();
        dataSource.saveItem(message, new UploadCallback(this));
    }
}
