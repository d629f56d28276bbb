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
    public void onItemClick(View view, int viewType) {
        // Only clicks on the row root navigate. Here viewType is used as the item's position in
        // items.
        if (view.getId() == R.id.root) {
            MainActivity activity = fragment.activity;
            String itemId = fragment.items.get(viewType).path;
            activity.navigate(new XmlStoryNavigationCallback(activity, itemId));
        }
    }
}
