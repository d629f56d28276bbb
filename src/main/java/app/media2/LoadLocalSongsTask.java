/*
 * Scans the device's MediaStore for music files in the background and delivers them as Song
 * objects, newest first, to a QueueListener on the main thread. Each row's title, artist, duration
 * and file path are copied, missing text is replaced by the app's unknown string, and rows whose
 * file no longer exists are dropped.
 */
package app.media2;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.calteto.kechuyencotich.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.callbacks.QueueListener;
import model.Song;
import util.PermissionUtils;

public class LoadLocalSongsTask extends AsyncTask<String, Integer, List<Song>> {
    public final SongRepository repository;
    public final QueueListener callback;

    public LoadLocalSongsTask(SongRepository repository, QueueListener callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public List<Song> doInBackground(String... strings) {
        Context context = repository.application;

        String sort = MediaStore.Audio.Media.DATE_ADDED + " DESC";
        // A null projection returns every column, and IS_MUSIC != 0 keeps only the rows flagged as
        // music.
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null,
                MediaStore.Audio.Media.IS_MUSIC + " != 0",
                null,
                sort
        );

        ArrayList<Song> songs = new ArrayList<>();
        // A null or empty cursor skips the loop, so an empty list is returned rather than null.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                Song song = new Song();
                String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                String data = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                if (title == null) {
                    title = context.getString(R.string.unknown);
                }
                song.title = title;
                // The match is case sensitive, so an artist that contains Unknown with a capital U
                // is kept as it is.
                if (artist == null || artist.contains("unknown")) {
                    artist = context.getString(R.string.unknown);
                }
                song.artist = artist;
                // Converts milliseconds to whole seconds, truncating: 125999 becomes 125.
                song.duration = duration / 1000;
                song.path = data;
                // A file's key, for the favourites and the playing mark, is its path.
                song.itemId = data;
                song.fileName = PermissionUtils.fileName(data);
                song.isLocal = true;

                // Rows whose file is gone, or that name none, are skipped.
                if (data != null && new File(data).exists()) {
                    songs.add(song);
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return songs;
    }

    @Override
    public void onPostExecute(final List<Song> result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onLoaded(result);
        }
    }
}
