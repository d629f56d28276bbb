/*
 * Copies each emitted song list into FavouriteFragment's songs list, shows the empty view when the
 * list is null or empty, and redraws the adapter.
 */
package app.library;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import java.util.List;

import model.Song;

public class LocalListObserver implements Observer {
    
    public final FavouriteFragment fragment;

    public LocalListObserver(FavouriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable Object object) {
        List<Song> bookmarks = (List<Song>) object;
        // Cleared first so that a null or empty emission leaves no stale rows.
        fragment.songs.clear();
        if (bookmarks != null && bookmarks.size() > 0) {
            fragment.songs.addAll(bookmarks);
            fragment.emptyView.setVisibility(View.GONE);
        } else {
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
        // Redraw adapter
        fragment.adapter.notifyDataSetChanged();
    }
}
