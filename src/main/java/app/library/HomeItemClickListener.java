/*
 * Opens the tapped category: the position indexes the application's pendingItems, the same list
 * the home adapter shows, and MainActivity navigates with a MainNavigationCallback built from that
 * item.
 */
package app.library;

import android.view.View;

import com.calteto.kechuyencotich.ui.MainActivity;

import app.listeners2.MainNavigationCallback;
import listener.ItemClickListener;

/**
 * Listener for home item click
 */
public class HomeItemClickListener implements ItemClickListener {

    public final HomeFragment fragment;

    public HomeItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        MainActivity activity = fragment.activity;
        activity.navigate(new MainNavigationCallback(activity, fragment.app.pendingItems.get(position)));
    }
}
