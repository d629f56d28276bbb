package app.listeners2;

import com.calteto.kechuyencotich.ui.MusicPlayerActivity;

import app.player.PlayerView;

/**
 * Gives PlayerView users, such as PlaybackForwarder, access to the player activity.
 */
public class MusicPlayerHolder implements PlayerView {
    public final MusicPlayerActivity activity;

    public MusicPlayerHolder(MusicPlayerActivity activity) {
        this.activity = activity;
    }
}
