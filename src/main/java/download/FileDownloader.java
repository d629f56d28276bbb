/*
 * Fetches urls[0] with a new OkHttpClient on AsyncTask's background thread and streams the body
 * into destination. onPostExecute then reports the result to the callback on the main thread. A
 * failed HTTP status, a missing body or any exception, including a bad url or a write error, ends
 * as false. The callback therefore always gets exactly one of onDownloaded or onFailed.
 */
package download;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Downloads a url (the task's argument) into a file, then tells the callback. */
public class FileDownloader extends AsyncTask<String, Void, Boolean> {
    public final Context context;
    public final File destination;
    public final DownloadCallback callback;

    public FileDownloader(Context context, File destination, DownloadCallback callback) {
        // Only the application context is kept, so the task does not hold an Activity while it
        // runs.
        this.context = context.getApplicationContext();
        this.destination = destination;
        this.callback = callback;
    }

    public interface DownloadCallback {
        void onDownloaded(File file);

        void onFailed();
    }

    @Override
    protected Boolean doInBackground(String... urls) {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(urls[0]).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(destination)) {
                byte[] buffer = new byte[8192];
                int read;
                // Copies 8 KB at a time until read returns -1 at the end of the stream.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        if (ok) {
            callback.onDownloaded(destination);
        } else {
            callback.onFailed();
        }
    }
}
