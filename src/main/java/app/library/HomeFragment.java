/*
 * Shows the home page's category grid from the application-wide pendingItems list. onCreate sizes
 * the grid; onCreateView wires the loading layout's retry and library buttons, builds the adapter
 * over pendingItems and observes the view model's homeState through HomeStateObserver.
 * onCreateView requests categories only when pendingItems is empty, so a list loaded earlier is
 * reused when the view is recreated.
 */
package app.library;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calteto.kechuyencotich.R;
import com.calteto.kechuyencotich.ads.MainApplication;
import com.calteto.kechuyencotich.ui.MainActivity;
import com.calteto.kechuyencotich.ui.widget.LoadingLayout;

import adapter.CategoryAdapter;
import viewmodel.MusicViewModel;

/**
 * Show online list on home page
 */
public class HomeFragment extends Fragment {

    public MainActivity activity;
    public MusicViewModel viewModel;
    public GridLayoutManager layoutManager;
    public CategoryAdapter adapter;
    public RecyclerView recyclerView;
    public LoadingLayout loadingLayout;
    public MainApplication app;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach precedes onCreate, so getActivity is available here; the cast requires the host
        // to be MainActivity.
        activity = (MainActivity) getActivity();
        app = (MainApplication) activity.getApplication();
        final float scale = this.getResources().getDisplayMetrics().density;
        // The dimension in pixels divided by density gives its size in dp, and minLayoutWidth
        // divided by that gives the column count, e.g. an item of 180 and a width of 400 give 2
        // columns after truncation. minLayoutWidth must be at least nItem, since GridLayoutManager
        // rejects a span count below 1.
        int nItem = (int) (getResources().getDimension(R.dimen.dimen_180) / scale);
        int column = app.minLayoutWidth / nItem;
        layoutManager = new GridLayoutManager(activity, column);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        loadingLayout = root.findViewById(R.id.myLoadingLayout);
        loadingLayout.setOnclick(new RetryClickListener2(this));
        loadingLayout.setOnNextOptionListener(new OpenLibraryClickListener(this));

        // Recycler view for category display.
        adapter = new CategoryAdapter(activity, app.pendingItems, new HomeItemClickListener(this));

        // Start recycler ui
        recyclerView = root.findViewById(R.id.recyclerview);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        // Start observer data changed
        viewModel = ViewModelProviders.of(this).get(MusicViewModel.class);
        // With the fragment as lifecycle owner, HomeStateObserver updates the grid and loading
        // layout only while the fragment is active.
        viewModel.homeState.observe(this, new HomeStateObserver(this));
        if (!(app.pendingItems.size() > 0)) {
            if (loadingLayout != null) {
                loadingLayout.showLoading();
            }
            viewModel.loadCategories();
        } else {
            if (loadingLayout != null) {
                loadingLayout.hide();
            }
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
