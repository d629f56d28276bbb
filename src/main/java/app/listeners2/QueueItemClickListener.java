/*
 * Turns a tap on a queue row into a play request: the row's position is sent to the music service
 * as the item-click action, then the list is redrawn.
 */
package app.listeners2;

import android.os.Bundle;
import android.view.View;

import com.calteto.kechuyencotich.R;
import com.calteto.kechuyencotich.ui.QueueActivity;

import java.util.Objects;

import listener.ItemClickListener;

public class QueueItemClickListener implements ItemClickListener {
    public final QueueActivity activity;

    public QueueItemClickListener(QueueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        // Only taps whose view id is the row root count; taps on any other view id are ignored.
        if (v.getId() == R.id.root) {
            QueueActivity activity = this.activity;
            Objects.requireNonNull(activity);

            Bundle bundle = new Bundle();
            bundle.putInt("INDEX", position);
            activity.playbackConnector.getTransportControls().sendCustomAction("com.calteto.kechuyencotich.services.ACTION_ITEM_CLICK", bundle);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
