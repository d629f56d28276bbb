/*
 * Shows favourite songs in a vertical list. onCreateView wires a DraggableSongAdapter over the
 * shared songs list and observes the view model's favourites LiveData through LocalListObserver.
 * If the activity already holds MainActivity.PERMISSIONS, it starts a background load whose
 * FavouriteLoadCallback hands results to the view model; otherwise it only asks for the
 * permissions.
 */
package app.library;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import adapter.DraggableSongAdapter;
import app.media2.LoadLocalSongsTask;
import com.calteto.kechuyencotich.R;
import com.calteto.kechuyencotich.ui.MainActivity;
import util.PermissionUtils;
import model.Song;
import viewmodel.FavouriteLoadCallback;
import viewmodel.MusicViewModel;

import java.util.ArrayList;
import java.util.List;

public class FavouriteFragment extends BaseRecyclerFragment {
    public static final int DEFAULT_TYPE = 0;
    public MusicViewModel viewModel;
    public TextView emptyView;
    /**
     * Created in onCreate and handed to the adapter by reference, so edits here, such as removals
     * in SongDeleteListener, show after notifyDataSetChanged.
     */
    public List<Song> songs;

    public void loadFavourites() {
        // Runs LoadLocalSongsTask on AsyncTask's shared thread pool with no arguments, so separate
        // loads are not serialized against each other.
        new LoadLocalSongsTask(viewModel.repository, new FavouriteLoadCallback(viewModel))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        songs = new ArrayList<>();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.favourite_fragment, container, false);
        viewModel = ViewModelProviders.of(this).get(MusicViewModel.class);
        emptyView = rootView.findViewById(R.id.myTextViewEmpty);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        adapter = new DraggableSongAdapter(activity, songs, false, new LocalItemClickListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        viewModel.favourites.observe(this, new LocalListObserver(this));
        if (PermissionUtils.hasPermissions(activity, MainActivity.PERMISSIONS)) {
            loadFavourites();
        } else {
            // Without the permissions, no load is started from this path.
            ActivityCompat.requestPermissions(activity, MainActivity.PERMISSIONS, 10102);
        }
        return rootView;
    }
}
