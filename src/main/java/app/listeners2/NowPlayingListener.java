/*
 * Shows the main screen's now-playing bar with the loaded song's title and artist, or hides it
 * with GONE when no song is loaded, so the bar then takes no layout space.
 */
package app.listeners2;

import android.view.View;

import com.calteto.kechuyencotich.ui.MainActivity;

import app.callbacks.SongMenuCallback;
import model.Song;

public class NowPlayingListener implements SongMenuCallback {
    public final MainActivity activity;

    public NowPlayingListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSongLoaded(Song song) {
        if (song != null) {
            this.activity.nowPlayingBar.setVisibility(View.VISIBLE);
            this.activity.nowPlayingTitle.setText(song.title);
            this.activity.nowPlayingArtist.setText(song.artist);
            return;
        }
        this.activity.nowPlayingBar.setVisibility(View.GONE);
    }
}
