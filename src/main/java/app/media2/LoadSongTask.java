/*
 * Finds a favourite by item id in the background, wraps it as a Song and hands it to the
 * SongMenuCallback on the main thread.
 */
package app.media2;

import android.os.AsyncTask;

import app.callbacks.SongMenuCallback;
import app.model.Bookmark;
import model.Song;

public class LoadSongTask extends AsyncTask<String, Integer, Song> {
    public final SongRepository repository;
    public final SongMenuCallback callback;

    public LoadSongTask(SongRepository repository, SongMenuCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public Song doInBackground(String... strings) {
        Bookmark bookmark = repository.favouriteDao.findByItemId(strings[0]);
        // If no bookmark matches the id, the result is null and the callback receives that null.
        return bookmark != null ? new Song(bookmark) : null;
    }

    @Override
    public void onPostExecute(final Song result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onSongLoaded(result);
        }
    }
}
