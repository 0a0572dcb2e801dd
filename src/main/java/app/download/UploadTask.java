package app.download;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;

import app.chat.ConversationHome;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends one file to a conversation as a multipart POST to the given URL, with the conversation's
 * id and type, the learner id and the caption. The result is the server's reply, or the error's
 * text when the upload fails.
 */
public class UploadTask extends AsyncTask<String, Void, String> {

    public final ConversationHome target;
    public final String filePath;
    public final String url;
    public final String learnerId;
    public final String caption;

    public UploadTask(Context context, ConversationHome target, String filePath, String url, String learnerId, String caption) {
        this.target = target;
        this.filePath = filePath;
        this.url = url;
        this.learnerId = learnerId;
        this.caption = caption;
    }

    @Override
    public String doInBackground(String... params) {
        File file = new File(filePath);
        try {
            RequestBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("FK_SHARED_WITH_ID", String.valueOf(target.getGroupId()))
                    .addFormDataPart("TX_SHARED_TYPE", target.getGroupType())
                    .addFormDataPart("learnerId", learnerId)
                    .addFormDataPart("TX_CAPTION", caption)
                    .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse("application/octet-stream")))
                    .build();
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).post(body).build()).execute()) {
                return response.body().string();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return e.toString();
        }
    }
}
