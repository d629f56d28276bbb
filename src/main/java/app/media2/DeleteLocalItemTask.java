/*
 * Removes one item's favourite rows in the background, then confirms on the main thread if a
 * callback was given.
 */
package app.media2;

import android.os.AsyncTask;

import app.callbacks.ConfirmCallback;

public class DeleteLocalItemTask extends AsyncTask<String, Integer, Void> {
    public final SongRepository repository;
    /**
     * Fixed at construction; the strings passed to execute are ignored.
     */
    public final String itemId;
    public final ConfirmCallback callback;

    public DeleteLocalItemTask(SongRepository repository, String itemId, ConfirmCallback callback) {
        this.repository = repository;
        this.itemId = itemId;
        this.callback = callback;
    }

    @Override
    public Void doInBackground(String... strings) {
        // Deletes the favourite rows with this item id. onResult always receives true, because no
        // outcome is read.
        repository.favouriteDao.deleteByItemId(itemId);
        return null;
    }

    @Override
    public void onPostExecute(final Void result) {
        super.onPostExecute(result);
        // A null callback is allowed: the deletion still runs, but no one is told.
        if (callback != null) {
            callback.onResult(true);
        }
    }
}
