/*
 * Grid list of one category's songs, loaded page by page from MusicViewModel. onCreateView reads
 * the category from the "ID" argument, hides the content, shows LoadingLayout and requests page 1.
 * LoadStateObserver then applies each SongListEvent to the items list and these fields,
 * PagingScrollListener asks for more rows near the end, and RetryClickListener restarts from page
 * 1.
 */
package app.library;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import adapter.SongAdapter;
import com.calteto.kechuyencotich.R;
import com.calteto.kechuyencotich.ui.widget.LoadingLayout;
import model.Song;
import viewmodel.MusicViewModel;

import java.util.ArrayList;
import java.util.List;

public class ListFragment extends BaseListFragment {
    public MusicViewModel viewModel;
    public LinearLayout rootLayout;
    public LoadingLayout loadingLayout;
    /**
     * page and maxPage both start at 1 and are overwritten from each loaded event.
     */
    public int page;
    public int maxPage;
    public String categoryId;
    public int visibleItemCount;
    public int totalItemCount;
    public int firstVisibleItem;
    /**
     * Number of extra rows before the end at which PagingScrollListener fetches the next page.
     */
    public int threshold = 1;
    /**
     * Raised by LoadStateObserver for statuses 1 and 2 and cleared on 3, 4 and 5; scrolling
     * fetches only while it is false.
     */
    public boolean loading = false;
    public List<Song> items;

    public void showContent() {
        if (this.loadingLayout != null) {
            this.loadingLayout.hide();
        }
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = new ArrayList<>();
        page = 1;
        maxPage = 1;
        categoryId = "";
    }

    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_on_list, container, false);
        Bundle args = getArguments();
        // getArguments must be non-null and carry the category under "ID".
        categoryId = args.getString("ID");
        rootLayout = view.findViewById(R.id.myLayoutRootView);
        recyclerView = view.findViewById(R.id.recyclerview);
        adapter = new SongAdapter(activity, items, new SongClickListener(this));
        recyclerView.addOnScrollListener(new PagingScrollListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        loadingLayout = view.findViewById(R.id.myLoadingLayout);
        loadingLayout.setOnclick(new RetryClickListener(this));
        viewModel = ViewModelProviders.of(this).get(MusicViewModel.class);
        viewModel.songListState.observe(this, new LoadStateObserver(this));
        rootLayout.setVisibility(View.GONE);
        if (loadingLayout != null) {
            loadingLayout.showLoading();
        }
        // Code 0 marks the first load; PagingScrollListener passes 2 for later pages.
        viewModel.loadSongs(categoryId, page, 0);
        return view;
    }

    public void onResume() {
        super.onResume();
    }
}
