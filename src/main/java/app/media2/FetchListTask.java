/*
 * Reads every row of the song table in the background and hands the list to the QueueListener on
 * the main thread.
 */
package app.media2;

import android.os.AsyncTask;

import java.util.List;

import app.callbacks.QueueListener;
import model.Song;

public class FetchListTask extends AsyncTask<String, Integer, List<Song>> {
    public final SongRepository repository;
    public final QueueListener callback;

    public FetchListTask(SongRepository repository, QueueListener callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public List<Song> doInBackground(String... strings) {
        return repository.songDao.getAll();
    }

    @Override
    public void onPostExecute(final List<Song> result) {
        super.onPostExecute(result);
        if (callback != null) {
            // The list from getAll is passed on as is; with a null callback it is dropped.
            callback.onLoaded(result);
        }
    }
}
