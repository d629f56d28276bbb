/*
 * On the confirmation result, removes the song at position from the adapter's list, updates the
 * stored current index and only then calls notifyItemRemoved, because RecyclerView expects the
 * data to have changed already when it is notified.
 */
package adapter;

import app.callbacks.ConfirmCallback;

public class RemoveSongCallback implements ConfirmCallback {

    public final int position;
    public final DraggableSongAdapter adapter;

    public RemoveSongCallback(DraggableSongAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onResult(boolean ok) {
        adapter.items.remove(position);
        int currentIndex = adapter.prefs.getCurrentIndex();
        // Items before the current one shift the stored index down by one.
        if (position < currentIndex) {
            // Current index 5: removing position 2 stores 4, while removing 5 or 7 keeps 5.
            adapter.prefs.setCurrentIndex(--currentIndex);
        }
        adapter.notifyItemRemoved(position);
    }
}
