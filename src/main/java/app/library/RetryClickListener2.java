/*
 * Retries the home category load through HomeFragment's view model; HomeStateObserver then reports
 * the result.
 */
package app.library;

import android.view.View;

public class RetryClickListener2 implements View.OnClickListener {

    public final HomeFragment fragment;

    public RetryClickListener2(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.viewModel.loadCategories();
    }
}
