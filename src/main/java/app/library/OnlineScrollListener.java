/*
 * Fetches the next page for OnlineListFragment in paging mode once the last rows come into view.
 */
package app.library;

import androidx.recyclerview.widget.RecyclerView;

public class OnlineScrollListener extends RecyclerView.OnScrollListener {
    public final OnlineListFragment fragment;

    public OnlineScrollListener(OnlineListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        fragment.visibleItemCount = recyclerView.getChildCount();
        fragment.totalItemCount = fragment.layoutManager.getItemCount();
        fragment.firstVisibleItem = fragment.layoutManager.findFirstVisibleItemPosition();
        // Near-end test: with 20 items, 8 children and row 11 first visible, 20 - 8 = 12 <= 11 +
        // 1, so it fires. A load also needs at least 20 items, page <= maxPage and no load in
        // flight.
        if (fragment.totalItemCount - fragment.visibleItemCount <= fragment.firstVisibleItem + fragment.threshold) {
            if (fragment.items.size() >= 20 && fragment.page <= fragment.maxPage && !fragment.loading) {
                fragment.loadPage(2);
            }
        }
    }
}
