/*
 * Handles taps on rows of FavouriteFragment's song list: the options icon inflates menu_list_local
 * and asks the view model whether the song is a favourite, leaving LocalSongMenu to show the menu;
 * a tap on the row plays fragment.songs from that position and redraws the adapter.
 */
package app.library;

import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;

import com.calteto.kechuyencotich.R;

import listener.ItemClickListener;
import model.Song;

public class LocalItemClickListener implements ItemClickListener {

    public final FavouriteFragment fragment;

    public LocalItemClickListener(FavouriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.option_img:
                Song song = fragment.songs.get(position);
                PopupMenu menu = new PopupMenu(new ContextThemeWrapper(fragment.activity, R.style.PopupMenuTheme), view);
                menu.inflate(R.menu.menu_list_local);
                // findFavourite is keyed by itemId; the menu appears only after its callback runs.
                fragment.viewModel.findFavourite(song.itemId, new LocalSongMenu(fragment, menu, song, position));
                break;
            case R.id.root:
                fragment.activity.playSongs(position, fragment.songs);
                // Redraw adapter
                fragment.adapter.notifyDataSetChanged();
                break;
        }
    }
}
