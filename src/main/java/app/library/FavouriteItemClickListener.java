/*
 * Handles taps on favourite rows by the id of the clicked view: the options icon opens a popup
 * menu whose setup waits for a song lookup, and a tap on the row starts playback from that
 * position over the fragment's songs list.
 */
package app.library;

import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;

import com.calteto.kechuyencotich.R;

import listener.ItemClickListener;
import model.Song;

/**
 * List item click listener - play the list or show menu
 */
public class FavouriteItemClickListener implements ItemClickListener {

    public final FavouriteFragment2 fragment;

    public FavouriteItemClickListener(FavouriteFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.option_img:
                Song song = fragment.songs.get(position);
                PopupMenu menu = new PopupMenu(new ContextThemeWrapper(fragment.activity, R.style.PopupMenuTheme), view);
                menu.inflate(R.menu.menu_list_song_favourite);
                // The menu is not shown here; FavouriteSongMenu shows it once findSong reports
                // whether the song was found.
                fragment.musicViewModel.findSong(song.itemId, new FavouriteSongMenu(fragment, menu, song, position));
                break;
            case R.id.root:
                fragment.activity.playSongs(position, fragment.songs);
                // Redraw adapter
                fragment.adapter.notifyDataSetChanged();
                break;
        }
    }
}
