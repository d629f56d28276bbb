/*
 * Looks up one song row by numeric id in the background and passes the result of findById to the
 * SongMenuCallback on the main thread.
 */
package app.media2;

import android.os.AsyncTask;

import app.callbacks.SongMenuCallback;
import model.Song;

public class LoadItemByIdTask extends AsyncTask<Integer, Integer, Song> {
    public final SongRepository repository;
    public final SongMenuCallback callback;

    public LoadItemByIdTask(SongRepository repository, SongMenuCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public Song doInBackground(Integer... ids) {
        // Only the first id is used, and executing with no argument throws.
        return repository.songDao.findById(ids[0]);
    }

    @Override
    public void onPostExecute(final Song result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onSongLoaded(result);
        }
    }
}
