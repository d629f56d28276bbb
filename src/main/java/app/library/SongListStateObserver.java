/*
 * Applies paged song-list events to OnlineListFragment: it sets the fragment's loading flag, page
 * and maxPage, replaces items on the first page and appends them on later pages, and switches
 * between the loading layout, rootLayout and content. The loading flag is true after a start event
 * and false again after any loaded or failed event.
 */
package app.library;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import state.SongListEvent;

public class SongListStateObserver implements Observer {

    public final OnlineListFragment fragment;

    public SongListStateObserver(OnlineListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable Object object) {
        SongListEvent event = (SongListEvent) object;
        // 1: first load started, 2: next page started, 3: first page loaded,
        // 4: next page loaded, 5: load failed
        if (event.status == 1) {
            fragment.loading = true;
            fragment.rootLayout.setVisibility(View.GONE);
            if (fragment.loadingLayout != null) {
                fragment.loadingLayout.showLoading();
            }
        } else if (event.status == 2) {
            fragment.loading = true;
            fragment.showContent();
            fragment.rootLayout.setVisibility(View.VISIBLE);
        } else if (event.status == 3) {
            fragment.rootLayout.setVisibility(View.GONE);
            fragment.showContent();
            fragment.page = event.page;
            fragment.maxPage = event.totalPages;
            // The first page replaces the list; a null songs field leaves it empty.
            fragment.items.clear();
            if (event.songs != null) {
                fragment.items.addAll(event.songs);
            }
            fragment.adapter.notifyDataSetChanged();
            fragment.loading = false;
        } else if (event.status == 4) {
            fragment.rootLayout.setVisibility(View.GONE);
            fragment.showContent();
            fragment.page = event.page;
            fragment.maxPage = event.totalPages;
            // A later page appends to items, e.g. 20 items plus a page of 20 gives 40; null songs
            // changes nothing but still clears loading.
            if (event.songs != null) {
                fragment.items.addAll(event.songs);
                fragment.adapter.notifyDataSetChanged();
            }
            fragment.loading = false;
        } else if (event.status == 5) {
            fragment.rootLayout.setVisibility(View.GONE);
            // A failure with nothing shown yet shows the error view; if items already exist, the
            // content stays visible.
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
