/*
 * Looks up a song in the song table by item id in the background and hands the result to the
 * SongMenuCallback on the main thread.
 */
package app.media2;

import android.os.AsyncTask;

import app.callbacks.SongMenuCallback;
import model.Song;

public class LoadTrackTask extends AsyncTask<String, Integer, Song> {
    public final SongRepository repository;
    public final SongMenuCallback callback;

    public LoadTrackTask(SongRepository repository, SongMenuCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public Song doInBackground(String... strings) {
        // Only the first argument is read.
        return repository.songDao.findByItemId(strings[0]);
    }

    @Override
    public void onPostExecute(final Song result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onSongLoaded(result);
        }
    }
}
