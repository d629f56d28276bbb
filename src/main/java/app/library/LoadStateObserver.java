/*
 * Applies each SongListEvent from the view model to a ListFragment, switching between its loading
 * view, content and error view and updating its items, page counters and loading flag. The event
 * must be a non-null SongListEvent, or the cast and field read fail.
 */
package app.library;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import state.SongListEvent;

public class LoadStateObserver implements Observer {
    public final ListFragment fragment;

    public LoadStateObserver(ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable Object event) {
        SongListEvent songListEvent = (SongListEvent) event;
        int status = songListEvent.status;
        // Statuses 1 and 2 both set loading so the scroll listener stops requesting; 1 shows the
        // loading view, while 2 hides it and reveals rootLayout.
        if (status == 1) {
            fragment.loading = true;
            fragment.rootLayout.setVisibility(View.GONE);
            if (fragment.loadingLayout != null) {
                fragment.loadingLayout.showLoading();
            }
        } else if (status == 2) {
            fragment.loading = true;
            fragment.showContent();
            fragment.rootLayout.setVisibility(View.VISIBLE);
        } else if (status == 3) {
            fragment.rootLayout.setVisibility(View.GONE);
            fragment.showContent();
            fragment.page = songListEvent.page;
            fragment.maxPage = songListEvent.totalPages;
            // Status 3 replaces the list, while 4 below appends to it; e.g. 20 shown items plus a
            // status-4 event carrying 20 songs leaves 40.
            fragment.items.clear();
            if (songListEvent.songs != null) {
                fragment.items.addAll(songListEvent.songs);
            }
            fragment.adapter.notifyDataSetChanged();
            fragment.loading = false;
        } else if (status == 4) {
            fragment.rootLayout.setVisibility(View.GONE);
            fragment.showContent();
            fragment.page = songListEvent.page;
            fragment.maxPage = songListEvent.totalPages;
            if (songListEvent.songs != null) {
                fragment.items.addAll(songListEvent.songs);
                fragment.adapter.notifyDataSetChanged();
            }
            fragment.loading = false;
        } else if (status == 5) {
            fragment.rootLayout.setVisibility(View.GONE);

            // An error with nothing loaded shows the error view; with items already shown, the
            // list stays and only the loading view is hidden.
            if (fragment.items.size() == 0) {
                if (fragment.loadingLayout != null) {
                    fragment.loadingLayout.showError(false);
                }
            } else {
                fragment.showContent();
            }
            fragment.loading = false;
        }

    }
}
