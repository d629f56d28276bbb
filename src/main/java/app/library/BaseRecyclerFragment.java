/*
 * Base fragment for vertical song lists that highlight one song: it holds the host MainActivity, a
 * LinearLayoutManager and a DraggableSongAdapter that subclasses must create in onCreateView, and
 * keeps the adapter's selected key in step with the activity.
 */
package app.library;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.DraggableSongAdapter;
import com.calteto.kechuyencotich.ui.MainActivity;

public abstract class BaseRecyclerFragment extends Fragment {
    public MainActivity activity;
    public DraggableSongAdapter adapter;
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public int selectedPosition;


    public void setFilter(String selected) {
        adapter.selectedKey = selected;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity) this.getActivity();
        layoutManager = new LinearLayoutManager(this.activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreateView, so the adapter exists; it resyncs the highlight with the song
        // the activity now holds as current.
        adapter.selectedKey = activity.currentSongKey;
        adapter.notifyDataSetChanged();
    }

}
