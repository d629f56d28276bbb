/*
 * Base fragment for grid song lists: onCreate caches the host MainActivity and its MainApplication
 * and builds a GridLayoutManager whose column count fits the app's minimum layout width, ready for
 * subclasses to attach in onCreateView.
 */
package app.library;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.SongAdapter;
import com.calteto.kechuyencotich.R;
import com.calteto.kechuyencotich.ads.MainApplication;
import com.calteto.kechuyencotich.ui.MainActivity;

public abstract class BaseListFragment extends Fragment {
    public MainActivity activity;
    public MainApplication application;
    public GridLayoutManager layoutManager;
    public SongAdapter adapter;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity) this.getActivity();
        application = (MainApplication) activity.getApplication();
        float dimension = this.getResources().getDimension(R.dimen.dimen_180);
        // Converts the pixel dimension back to dp and truncates; e.g. 360px at density 2.0 gives
        // 180, so a minLayoutWidth of 540 yields 3 columns.
        int dp = (int) (dimension / getResources().getDisplayMetrics().density);
        int spanCount = application.minLayoutWidth / dp;
        layoutManager = new GridLayoutManager(this.getContext(), spanCount);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
