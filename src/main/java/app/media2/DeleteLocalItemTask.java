package app.media2;

import android.os.AsyncTask;

import app.callbacks.ConfirmCallback;

public class DeleteLocalItemTask extends AsyncTask<String, Integer, Void> {
    public final SongRepository repository;
    public final String name;
    public final ConfirmCallback callback;

    public DeleteLocalItemTask(SongRepository repository, String name, ConfirmCallback callback) {
        this.repository = repository;
        this.name = name;
        this.callback = callback;
    }

    @Override
    public Void doInBackground(String... strings) {
        // Deletes playlist rows by name. onResult always receives true, because no outcome is
        // read.
        repository.playlistDao.deleteByItemId(name);
        return null;
    }

    @Override
    public void onPostExecute(final Void result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onResult(true);
        }
    }
}
