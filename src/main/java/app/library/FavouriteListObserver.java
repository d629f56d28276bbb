/*
 * Turns each emitted list of bookmarks into Song objects in the fragment's shared songs list,
 * toggles the empty text and redraws the adapter.
 */
package app.library;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import java.util.List;

import app.model.Bookmark;
import model.Song;

public class FavouriteListObserver implements Observer {

    public final FavouriteFragment2 fragment;

    public FavouriteListObserver(FavouriteFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable Object object) {
        // The cast assumes the observed data is a List of Bookmark; a null or empty list leaves
        // songs cleared and shows the empty text.
        List<Bookmark> bookmarks = (List<Bookmark>) object;
        fragment.songs.clear();
        if (bookmarks != null && bookmarks.size() > 0) {
            for (int i = 0; i < bookmarks.size(); i++) {
                fragment.songs.add(new Song(bookmarks.get(i)));
            }
            fragment.emptyText.setVisibility(View.GONE);
        } else {
            fragment.emptyText.setVisibility(View.VISIBLE);
        }
        // Redraw adapter
        fragment.adapter.notifyDataSetChanged();
    }
}
