/*
 * Receives a loaded song list and puts it in the view model's favourites for observers.
 */
package viewmodel;

import java.util.List;

import app.callbacks.QueueListener;
import model.Song;

/** Hands the device's songs to the view model. */
public class FavouriteLoadCallback implements QueueListener {
    public final MusicViewModel viewModel;

    public FavouriteLoadCallback(MusicViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onLoaded(List<Song> songs) {
        // setValue, so onLoaded has to be called on the main thread.
        viewModel.favourites.setValue(songs);
    }
}
