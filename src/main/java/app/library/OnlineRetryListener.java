/*
 * Retry action for OnlineListFragment's loading view: resets paging to page 1 and reloads with
 * code 0 through loadPage, so XML mode is covered too.
 */
package app.library;

import android.view.View;

public class OnlineRetryListener implements View.OnClickListener {
    public final OnlineListFragment fragment;

    public OnlineRetryListener(OnlineListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.page = 1;
        fragment.maxPage = 1;
        fragment.loadPage(0);
    }
}
