package app.media2;

import android.os.AsyncTask;

import java.util.List;

import app.callbacks.ItemCallback;
import model.Song;

public class SaveListTask extends AsyncTask<String, Integer, Void> {
    public final SongRepository repository;
    public final List<Song> songs;
    public final ItemCallback callback;

    public SaveListTask(SongRepository repository, List<Song> songs, ItemCallback callback) {
        this.repository = repository;
        this.songs = songs;
        this.callback = callback;
    }

    @Override
    public Void doInBackground(String... strings) {
        // Replaces the whole table. All rows are deleted, then the given Song objects are numbered
        // 1..n in list order, in place, and inserted under that number as their row id, which
        // orders the table when it is read back.
        repository.songDao.deleteAll();
        for (int i = 0; i < songs.size(); i++) {
            songs.get(i).position = i + 1;
            songs.get(i).id = songs.get(i).position;
        }
        repository.songDao.insertAll(songs);
        return null;
    }

    @Override
    public void onPostExecute(final Void result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onComplete();
        }
    }
}
