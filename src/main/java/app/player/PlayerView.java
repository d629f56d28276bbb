package app.player;

import com.like.OnLikeListener;

/** The player's like button listener. */
public interface PlayerView extends OnLikeListener {
}
