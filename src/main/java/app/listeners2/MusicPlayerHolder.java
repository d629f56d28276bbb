/*
 * Handles like and unlike taps on the player screen, adding the current song to favourites or
 * removing it through the view model.
 */
package app.listeners2;

import com.calteto.kechuyencotich.ui.MusicPlayerActivity;

import app.player.PlayerView;
import com.like.LikeButton;

public class MusicPlayerHolder implements PlayerView {
    public final MusicPlayerActivity activity;

    public MusicPlayerHolder(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    /** Liking the playing song makes it a favourite. */
    @Override
    public void liked(LikeButton likeButton) {
        // The song is looked up by currentSongId first, and nothing is added if no song is found.
        activity.viewModel.findSong(activity.currentSongId, song -> {
            if (song != null) {
                activity.viewModel.addFavourite(song);
            }
        });
    }

    @Override
    public void unLiked(LikeButton likeButton) {
        // Removal goes by id only and passes no callback, so no result comes back.
        activity.viewModel.removeFavourite(activity.currentSongId, null);
    }
}
