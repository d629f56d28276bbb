/*
 * Confirm handler for removing a favourite at a fixed position. It deletes the song's file on a
 * background task, then drops the favourite record and the list entry.
 */
package app.library;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import app.media2.DeleteFileTask;
import app.callbacks.ConfirmCallback;
import dialog.ConfirmDialog;
import dialog.DialogResult;
import model.Song;
import viewmodel.MusicViewModel;

public class SongDeleteListener implements ConfirmDialog.ConfirmListener {
    public final FavouriteFragment fragment;
    public final int position;

    public SongDeleteListener(FavouriteFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onConfirm(@NonNull ConfirmDialog dialog, @NonNull DialogResult result) {
        // The dialog result is not checked, so any confirm starts the deletion.
        MusicViewModel musicViewModel = fragment.viewModel;
        // The song is taken before the task starts, so the callback removes this song even when
        // the list has changed meanwhile.
        final Song song = fragment.songs.get(position);
        String path = song.path;
        ConfirmCallback callback = new ConfirmCallback() {
            @Override
            public void onResult(boolean b) {
                // Runs whatever boolean the task reports and passes no callback to
                // deleteFavourite. It then removes the captured song from the shared list using
                // equals and redraws the rows.
                fragment.viewModel.deleteFavourite(song.itemId, null);
                fragment.songs.remove(song);
                fragment.adapter.notifyDataSetChanged();
            }
        };
        new DeleteFileTask(musicViewModel.repository, callback)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{path});
    }
}
