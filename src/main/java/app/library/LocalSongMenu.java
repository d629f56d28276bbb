/*
 * Completes the popup for one song once findFavourite returns: the menu item at index 2 is hidden
 * if a favourite was found, then a click handler is attached and the menu shown. Play and queue
 * act directly; remove first asks for confirmation in a ConfirmDialog whose positive button goes
 * to SongDeleteListener with the stored position; add-favourite passes the song to the view model.
 */
package app.library;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.calteto.kechuyencotich.R;

import dialog.ConfirmDialog;
import app.callbacks.SongMenuCallback;
import model.Song;

public class LocalSongMenu implements SongMenuCallback {

    public final FavouriteFragment fragment;
    public final Song song;
    public final int position;
    public final PopupMenu menu;

    public LocalSongMenu(FavouriteFragment fragment, PopupMenu menu, Song song, int position) {
        this.fragment = fragment;
        this.menu = menu;
        this.song = song;
        this.position = position;
    }

    @Override
    public void onSongLoaded(Song foundSong) {
        if (foundSong != null) {
            // Index 2 is positional, so it depends on the order of items in menu_list_local.
            menu.getMenu().getItem(2).setVisible(false);
        } else {
            menu.getMenu().getItem(2).setVisible(true);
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
                    case R.id.menu_remove: {
                        // Ask for confirmation before deleting the song
                        String message = String.format(fragment.getString(R.string.delete_song), fragment.songs.get(position).title);
                        Context context = fragment.activity;
                        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(context);
                        builder.title = context.getText(R.string.app_name);
                        if (builder.customView != null) {
                            throw new IllegalStateException("You cannot set content() when you're using a custom view.");
                        }
                        builder.content = message;
                        builder.positiveText = context.getText(R.string.yes);
                        builder.negativeText = context.getText(R.string.no);
                        // Yes hands the row position to SongDeleteListener; No goes to
                        // EmptyDialogCallback, which does nothing.
                        builder.onPositive = new SongDeleteListener(fragment, position);
                        builder.onNegative = new EmptyDialogCallback(fragment);
                        builder.cancelable = true;
                        builder.canceledOnTouchOutside = true;
                        new ConfirmDialog(builder).show();
                        break;
                    }
                    case R.id.menu_add_to_queue:
                        fragment.activity.addToQueue(song);
                        break;
                    case R.id.menu_add_fav:
                        // addFavourite receives the whole Song, while the removal paths work by
                        // position or itemId.
                        fragment.viewModel.addFavourite(song);
                        break;
                }
                return false;
            }
        });
        menu.show();
    }
}
