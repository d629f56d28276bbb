/*
 * Displays the favourites list: the fragment builds a song adapter over its own songs list, then
 * observes all favourites from the DAO through FavouriteListObserver, which refills that same
 * list. Item taps go to FavouriteItemClickListener, which reads the public fields set here.
 */
package app.library;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.calteto.kechuyencotich.R;

import adapter.DraggableSongAdapter;
import model.Song;
import viewmodel.MusicViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Show list favorite
 */
public class FavouriteFragment2 extends BaseRecyclerFragment {

    public List<Song> songs;
    public TextView emptyText;
    public MusicViewModel musicViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so the list exists before onCreateView hands it to the adapter;
        // observers later clear and refill this same instance instead of replacing it.
        songs = new ArrayList<>();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.favourite_fragment, container, false);
        musicViewModel = ViewModelProviders.of(this).get(MusicViewModel.class);
        emptyText = root.findViewById(R.id.myTextViewEmpty);

        // Start recycler ui
        recyclerView = root.findViewById(R.id.recyclerview);
        adapter = new DraggableSongAdapter(activity, songs, false, new FavouriteItemClickListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        // The fragment is the lifecycle owner, so updates reach the observer only while the
        // fragment is active; each delivery refills songs and sets the empty text.
        musicViewModel.repository.favouriteDao.getAllFavourites().observe(this, new FavouriteListObserver(this));
        return root;
    }

}
