/*
 * Deletes one file off the main thread, then reports on the main thread whether it was removed.
 */
package app.media2;

import android.os.AsyncTask;

import java.io.File;

import app.callbacks.ConfirmCallback;

public class DeleteFileTask extends AsyncTask<String, Integer, Boolean> {
    public final ConfirmCallback callback;

    /**
     * The repository is not kept.
     */
    public DeleteFileTask(SongRepository repository, ConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public Boolean doInBackground(String... strings) {
        // Only the first argument is used, and calling execute with no argument throws.
        File f = new File(strings[0]);
        if (!f.exists()) {
            return false;
        }
        return f.delete();
    }

    @Override
    public void onPostExecute(final Boolean result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
