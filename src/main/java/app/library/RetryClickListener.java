/*
 * Retry action for ListFragment's loading view: resets paging to page 1 and asks the view model
 * for it again with code 0.
 */
package app.library;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {
    public final ListFragment fragment;
    public RetryClickListener(ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.page = 1;
        fragment.maxPage = 1;
        fragment.viewModel.loadSongs(fragment.categoryId, fragment.page, 0);
    }
}
