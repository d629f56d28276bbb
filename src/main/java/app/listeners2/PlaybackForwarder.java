/*
 * Passes a song loaded for the player screen on to the view model as the selected song, reaching
 * the view model through the player holder's activity.
 */
package app.listeners2;

import app.callbacks.SongMenuCallback;
import model.Song;

public class PlaybackForwarder implements SongMenuCallback {
    public final MusicPlayerHolder playerHolder;

    public PlaybackForwarder(MusicPlayerHolder playerHolder) {
        this.playerHolder = playerHolder;
    }

    @Override
    public void onSongLoaded(Song trackSelected) {
        this.playerHolder.activity.viewModel.selectSong(trackSelected);
    }
}
