/*
 * Finishes the popup menu for one favourite song once the lookup started by
 * FavouriteItemClickListener returns: it sets the visibility of the menu item at index 1 from the
 * result, attaches a click handler and shows the menu. The handler plays from the stored position,
 * removes the favourite or queues the song, acting on the fragment's shared fields.
 */
package app.library;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.calteto.kechuyencotich.R;

import app.callbacks.ConfirmCallback;
import app.callbacks.SongMenuCallback;
import model.Song;

/**
 * Show song menu
 */
public class FavouriteSongMenu implements SongMenuCallback {

    public final Song song;
    public final FavouriteFragment2 fragment;
    /**
     * Row index captured when the options icon was tapped; play uses it as the start index into
     * fragment.songs.
     */
    public final int position;
    public final PopupMenu menu;

    public FavouriteSongMenu(FavouriteFragment2 fragment, PopupMenu menu, Song song, int position) {
        this.fragment = fragment;
        this.menu = menu;
        this.song = song;
        this.position = position;
    }

    @Override
    public void onSongLoaded(Song foundSong) {
        if (foundSong != null) {
            // Index 1 is positional, so it depends on the order of items in
            // menu_list_song_favourite.
            menu.getMenu().getItem(1).setVisible(false);
        } else {
            menu.getMenu().getItem(1).setVisible(true);
        }

        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.menu_play:
                        fragment.activity.playSongs(position, fragment.songs);
                        // Redraw adapter
                        fragment.adapter.notifyDataSetChanged();
                        break;
                    case R.id.menu_remove:
                        // Removal is keyed by the song's itemId; the ok flag is not consulted, so
                        // the redraw and empty-text update run either way.
                        fragment.musicViewModel.removeFavourite(song.itemId, new ConfirmCallback() {
                            @Override
                            public void onResult(boolean ok) {
                                // The row itself goes with the bookmark observer's update of
                                // the list; the empty text then follows the list's size.
                                // Redraw adapter
                                fragment.adapter.notifyDataSetChanged();
                                if (fragment.songs.size() > 0) {
                                    fragment.emptyText.setVisibility(View.GONE);
                                } else {
                                    fragment.emptyText.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                        break;
                    case R.id.menu_add_to_queue:
                        fragment.activity.addToQueue(song);
                        break;
                }
                // Returning false reports the click as not consumed.
                return false;
            }
        });
        menu.show();
    }
}
