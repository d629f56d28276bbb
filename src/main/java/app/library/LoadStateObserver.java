package app.library;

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
        int s = songListEvent.status;
        if (s == 1) {
            fragment.loading = true;
            fragment.rootLayout.setVisibility(8);
            if (fragment.loadingLayout != null) {
                fragment.loadingLayout.showLoading();
            }
        } else if (s == 2) {
            fragment.loading = true;
            fragment.showContent();
            fragment.rootLayout.setVisibility(0);
        } else if (s == 3) {
            fragment.rootLayout.setVisibility(8);
            fragment.showContent();
            fragment.page = songListEvent.page;
            fragment.maxPage = songListEvent.totalPages;
            // Status 3 replaces the items, and status 4 below appends them.
            fragment.items.clear();
            if (songListEvent.songs != null) {
                fragment.items.addAll(songListEvent.songs);
            }
            fragment.adapter.notifyDataSetChanged();
            fragment.loading = false;
        } else if (s == 4) {
            fragment.rootLayout.setVisibility(8);
            fragment.showContent();
            fragment.page = songListEvent.page;
            fragment.maxPage = songListEvent.totalPages;
            if (songListEvent.songs != null) {
                fragment.items.addAll(songListEvent.songs);
                fragment.adapter.notifyDataSetChanged();
            }
            fragment.loading = false;
        } else if (s == 5) {
            fragment.rootLayout.setVisibility(8);

            // Status 5 shows the error view only when nothing is listed yet. Otherwise the
            // existing items stay.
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
