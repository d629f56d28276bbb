/*
 * Turns the outcome of a song page request into a SongListEvent on the view model: 3 for a first
 * page, 4 for an appended one and 5 for a failure.
 */
package viewmodel;

import java.util.List;

import app.callbacks.SongListCallback;
import model.Song;
import state.SongListEvent;

/** Hands a loaded page of songs to the view model's song list state. */
public class XmlLoadCallback implements SongListCallback {
    public final MusicViewModel viewModel;

    public XmlLoadCallback(MusicViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(boolean append, List<Song> songs, int page, int totalPages) {
        // Example: append true with page 2 of 5 posts state 4 with those songs, so observers can
        // tell a next page from a first.
        viewModel.songListState.setValue(new SongListEvent(append ? 4 : 3, page, totalPages, songs));
    }

    @Override
    public void onFailure() {
        viewModel.songListState.setValue(SongListEvent.of(5));
    }
}
