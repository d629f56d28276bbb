/*
 * Applies home loading events to HomeFragment: it shows the spinner, fills the application's
 * pendingItems and redraws, or shows the error view.
 */
package app.library;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import java.util.List;

import event.HomeEvent;
import model.CategoryItem;

/**
 * UI observer callback
 */
public class HomeStateObserver implements Observer {

    public final HomeFragment fragment;

    public HomeStateObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable Object object) {
        HomeEvent event = (HomeEvent) object;
        // 1: loading, 3: loaded, 5: failed
        if (event.type == 1) {
            if (fragment.loadingLayout != null) {
                fragment.loadingLayout.showLoading();
            }
        } else if (event.type == 3) {
            if (fragment.loadingLayout != null) {
                fragment.loadingLayout.hide();
            }
            List<CategoryItem> result = event.items;
            // A load that returns null or no items is shown as an error and leaves pendingItems
            // untouched, so categories loaded earlier are kept.
            if (result == null || result.size() == 0) {
                if (fragment.loadingLayout != null) {
                    fragment.loadingLayout.showError(true);
                }
            } else {
                // Cleared and refilled in place because the adapter holds this same list instance.
                fragment.app.pendingItems.clear();
                fragment.app.pendingItems.addAll(result);
                // Refresh view
                fragment.adapter.notifyDataSetChanged();
            }
        } else if (event.type == 5) {
            if (fragment.loadingLayout != null) {
                fragment.loadingLayout.showError(true);
            }
        }
    }
}
