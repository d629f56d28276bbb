/*
 * Screen listing the playback queue, with the current item tracked by the adapter. onCreate sets
 * up a RecyclerView backed by a DraggableSongAdapter over queueItems and attaches the adapter's
 * touch helper. It then loads the queue in the background with a FetchListTask that reports to a
 * QueueListListener, and registers QueueMediaCallback. The callback keeps the adapter's
 * selectedKey equal to the playing media id, shows the loading bar while buffering, and redraws
 * the list on each change.
 */
package com.calteto.kechuyencotich.ui;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.DraggableSongAdapter;

import app.listeners2.MediaPlaybackFragment;
import app.listeners2.QueueItemClickListener;
import app.listeners2.QueueListListener;
import app.media2.FetchListTask;

import com.calteto.kechuyencotich.R;

import java.util.ArrayList;
import java.util.List;

import model.Song;

@SuppressWarnings("ConstantConditions")
public class QueueActivity extends MediaPlaybackFragment implements View.OnClickListener {

    public ProgressBar loadingBar;
    public DraggableSongAdapter adapter;
    /**
     * The list object handed to the adapter; it starts empty when the screen opens.
     */
    public List<Song> queueItems;
    public RecyclerView recyclerView;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        if ((v.getId()) == R.id.myImageButtonBack) {
            onBackPressed();
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_queue);
        //region setup recyclerview
        this.recyclerView = findViewById(R.id.recyclerview);
        findViewById(R.id.myImageButtonBack).setOnClickListener(this);
        this.loadingBar = findViewById(R.id.myProgressBarLoading);
        // Hidden until the callback reports a buffering state.
        this.loadingBar.setVisibility(View.GONE);
        this.recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(mLayoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.queueItems = new ArrayList<>();
        this.adapter = new DraggableSongAdapter(this, this.queueItems, true, new QueueItemClickListener(this));
        this.recyclerView.setAdapter(this.adapter);
        // Attaches the adapter's ItemTouchHelper so touch gestures on this list's rows reach it.
        this.adapter.itemTouchHelper.attachToRecyclerView(recyclerView);
        //endregion
        // load the queue in the background
        new FetchListTask(this.viewModel.repository, new QueueListListener(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        // Registered after the adapter and loading bar exist, since both callback methods use them
        // without null checks.
        playbackConnector.registerCallback(new QueueMediaCallback());
    }

    public class QueueMediaCallback extends MediaControllerCompat.Callback {

        public QueueMediaCallback() {
            // no-op
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            // A null metadata leaves the current selection unchanged.
            if (metadata == null) return;
            currentSongId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
            // Sets selectedKey to the new media id and redraws every row, so each row can be
            // compared against it.
            adapter.selectedKey = currentSongId;
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat playbackState) {
            // A null state counts as not playing.
            isPlaying = (playbackState != null && playbackState.getState() == PlaybackStateCompat.STATE_PLAYING);
            if (isPlaying) {
                loadingBar.setVisibility(View.GONE);
            } else {
                // Only the buffering state shows the loading bar; paused, stopped and missing
                // states hide it.
                if (playbackState != null && playbackState.getState() == PlaybackStateCompat.STATE_BUFFERING) {
                    loadingBar.setVisibility(View.VISIBLE);
                } else {
                    loadingBar.setVisibility(View.GONE);
                }
            }
            // Every row is redrawn on each state change, including pause and buffering, not only
            // on track changes.
            adapter.notifyDataSetChanged();
        }
    }
}
