/*
 * Replaces the queue screen's list with newly loaded songs and refreshes the adapter.
 */
package app.listeners2;

import com.calteto.kechuyencotich.ui.QueueActivity;

import java.util.List;

import app.callbacks.QueueListener;
import model.Song;

public class QueueListListener implements QueueListener {
    public final QueueActivity activity;

    public QueueListListener(QueueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(List<Song> items) {
        this.activity.queueItems.clear();
        // A null or empty result leaves the list cleared, so the screen shows an empty queue.
        if (items != null && items.size() > 0)
            this.activity.queueItems.addAll(items);
        this.activity.adapter.notifyDataSetChanged();
    }
}
