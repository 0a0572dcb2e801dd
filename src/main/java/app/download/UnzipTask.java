/*
 * Extracts every entry of a zip file into a target folder on a background thread and creates
 * folders as needed. It then hands the folder's absolute path, or null, to onPostExecute. The
 * first refused entry or I/O error stops the whole extraction.
 */
package app.download;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unzips a downloaded course archive into a folder off the main thread. onPostExecute receives the
 * folder's path, or null when the archive could not be read or written out.
 */
public class UnzipTask extends AsyncTask<String, Void, String> {

    public final String zipPath;
    public final String destDir;

    public UnzipTask(Context context, String zipPath, String destDir) {
        this.zipPath = zipPath;
        this.destDir = destDir;
    }

    @Override
    public String doInBackground(String... args) {
        File dest = new File(destDir);
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File file = new File(dest, entry.getName());
                String destPath = dest.getCanonicalPath();
                String filePath = file.getCanonicalPath();
                // Canonical paths resolve .. and links, so an entry such as ../x lands outside and
                // is refused. The added separator keeps a sibling such as /data/course2 from
                // passing a prefix test against /data/course.
                if (!filePath.equals(destPath) && !filePath.startsWith(destPath + File.separator)) {
                    // This is caught below and makes the result null, and files already extracted
                    // stay on disk.
                    throw new IOException("Entry is outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    int read;
                    // read returns -1 at the end of the current entry, not of the archive, so this
                    // loop copies exactly one entry.
                    while ((read = zip.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                }
            }
            return dest.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
