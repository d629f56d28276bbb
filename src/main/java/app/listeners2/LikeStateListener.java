/*
 * Sets up the player screen's like button when a song loads, then asks the view model whether the
 * current song id is liked and sets the heart from that answer.
 */
package app.listeners2;

import com.calteto.kechuyencotich.R;
import com.calteto.kechuyencotich.ui.MusicPlayerActivity;

import app.callbacks.SongMenuCallback;
import model.Song;

public class LikeStateListener implements SongMenuCallback {

    public final MusicPlayerActivity activity;

    public LikeStateListener(MusicPlayerActivity musicPlayerActivity) {
        this.activity = musicPlayerActivity;
    }

    @Override
    public void onSongLoaded(Song song) {
        // A song whose liked flag is set gets a disabled, unliked button with the grey outline,
        // and no lookup is made.
        if (song.liked) {
            this.activity.likeButton.setEnabled(false);
            this.activity.likeButton.setLiked(false);
            this.activity.likeButton.setUnlikeDrawableRes(R.drawable.heart_outline_grey);
            return;
        }
        this.activity.likeButton.setEnabled(true);
        this.activity.likeButton.setUnlikeDrawableRes(R.drawable.heart_outline);
        // The lookup is keyed by currentSongId, not by the loaded song; a null result means not
        // liked.
        this.activity.viewModel.checkLiked(this.activity.currentSongId, new SongMenuCallback() {

            @Override
            public void onSongLoaded(Song song) {
                if (song != null) {
                    LikeStateListener.this.activity.likeButton.setLiked(true);
                    return;
                }
                LikeStateListener.this.activity.likeButton.setLiked(false);
            }
        });
    }
}
