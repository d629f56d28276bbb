/*
 * Applies the same near-end paging test as the online list to ListFragment, calling MusicViewModel
 * directly with code 2 for the fragment's current page.
 */
package app.library;

import androidx.recyclerview.widget.RecyclerView;

public class PagingScrollListener extends RecyclerView.OnScrollListener {
    public final ListFragment fragment;

    public PagingScrollListener(ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        fragment.visibleItemCount = recyclerView.getChildCount();
        fragment.totalItemCount = fragment.layoutManager.getItemCount();
        fragment.firstVisibleItem = fragment.layoutManager.findFirstVisibleItemPosition();
        if (fragment.totalItemCount - fragment.visibleItemCount <= fragment.firstVisibleItem + fragment.threshold) {
            // Lists under 20 items never page. E.g. 40 items, 10 children and first row 29 give 30
            // <= 30, which requests a page unless loading is set or page exceeds maxPage.
            if (fragment.items.size() >= 20 && fragment.page <= fragment.maxPage && !fragment.loading) {
                fragment.viewModel.loadSongs(fragment.categoryId, fragment.page, 2);
            }
        }
    }
}
