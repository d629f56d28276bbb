/*
 * Completes the popup for one song of OnlineListFragment once the song lookup returns: the menu
 * item at index 2 is hidden when a song was found, and a handler for play, queue and add-favourite
 * is attached before the menu is shown. Play starts fragment.items at the stored position.
 */
package app.library;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.calteto.kechuyencotich.R;

import app.callbacks.SongMenuCallback;
import model.Song;

public class SongListMenu implements SongMenuCallback {

    public final Song song;
    public final OnlineListFragment fragment;
    public final int position;
    /**
     * The popup arrives already inflated; this class only sets visibility and the click handler,
     * then shows it.
     */
    public final PopupMenu menu;

    public SongListMenu(OnlineListFragment fragment, PopupMenu menu, Song song, int position) {
        this.fragment = fragment;
        this.menu = menu;
        this.song = song;
        this.position = position;
    }

    @Override
    public void onSongLoaded(Song foundSong) {
        if (foundSong != null) {
            // Index 2 is positional in whichever menu the caller inflated.
            menu.getMenu().getItem(2).setVisible(false);
        } else {
            menu.getMenu().getItem(2).setVisible(true);
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    // Play the list from this position
                    case R.id.menu_play:
                        fragment.activity.playSongs(position, fragment.items);
                        // Redraw adapter
                        fragment.adapter.notifyDataSetChanged();
                        break;
                    // Add to queue.
                    case R.id.menu_add_to_queue:
                        fragment.activity.addToQueue(song);
                        break;
                    // Add to favourite list.
                    case R.id.menu_add_fav:
                        fragment.viewModel.addFavourite(song);
                        break;
                }
                // Returning false marks the click as not consumed by this listener.
                return false;
            }
        });
        menu.show();
    }
}
