package app.download;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads one URL (the execute argument) into the files folder of its type: "course",
 * "media", "reference" or "chatmessage". The file keeps the URL's last path segment as its name.
 * Progress is published as {bytes so far, total bytes} (total -1 when the server sends no length).
 * The result is the file's absolute path, or the error's text when the download fails.
 */
public class FileDownloadTask extends AsyncTask<String, Long, String> {

    public final Context context;
    public final String type;

    public FileDownloadTask(Context context, String type) {
        this.context = context.getApplicationContext();
        this.type = type;
    }

    public final String folderName() {
        switch (type) {
            case "course":
                return "QuabeNixCourses";
            case "media":
                return "QuabeNixMedia";
            case "reference":
                return "QuabeNixReference";
            default:
                return "QuabeNixChattMedis";
        }
    }

    @Override
    public String doInBackground(String... urls) {
        try {
            URLConnection connection = new URL(urls[0]).openConnection();
            long total = connection.getContentLengthLong();
            File folder = new File(context.getFilesDir(), folderName());
            folder.mkdirs();
            String path = connection.getURL().getPath();
            File file = new File(folder, path.substring(path.lastIndexOf('/') + 1));
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    publishProgress(done, total);
                }
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return e.toString();
        }
    }
}
