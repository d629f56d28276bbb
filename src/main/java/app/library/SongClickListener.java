/*
 * Handles row taps in ListFragment by opening the tapped item through MainActivity.navigate with
 * an XmlStoryNavigationCallback.
 */
package app.library;

import android.view.View;

import app.listeners2.XmlStoryNavigationCallback;
import listener.ItemClickListener;
import com.calteto.kechuyencotich.R;
import com.calteto.kechuyencotich.ui.MainActivity;

public class SongClickListener implements ItemClickListener {
    public final ListFragment fragment;

    public SongClickListener(ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only clicks on the row root navigate.
        if (view.getId() == R.id.root) {
            MainActivity activity = fragment.activity;
            // The item's path, not its itemId, is what the navigation callback receives as the id.
            String itemId = fragment.items.get(position).path;
            activity.navigate(new XmlStoryNavigationCallback(activity, itemId));
        }
    }
}
