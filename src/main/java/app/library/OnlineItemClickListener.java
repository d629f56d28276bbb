/*
 * Handles taps on rows of OnlineListFragment. The options icon builds a themed popup menu and
 * passes it, with the song and position, to SongListMenu through a favourite check on the view
 * model; a tap on the row itself schedules playback from that row.
 */
package app.library;

import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;

import listener.ItemClickListener;
import com.calteto.kechuyencotich.R;
import model.Song;

public class OnlineItemClickListener implements ItemClickListener {
    public final OnlineListFragment fragment;

    public OnlineItemClickListener(OnlineListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        int id = view.getId();
        if (id == R.id.option_img) {
            Song song = fragment.items.get(position);
            PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(fragment.activity, R.style.PopupMenuTheme), view);
            popupMenu.inflate(R.menu.menu_list_song_onl);
            fragment.viewModel.checkFavourite(song.itemId, new SongListMenu(fragment, popupMenu, song, position));
        } else if (id == R.id.root) {
            fragment.selectedPosition = position;
            // Removing any pending run first debounces taps: taps at 0 ms and 150 ms give one
            // playback at 350 ms, from the row of the later tap.
            fragment.handler.removeCallbacks(fragment.updateRunnable);
            fragment.handler.postDelayed(fragment.updateRunnable, 200);
        }
    }
}
