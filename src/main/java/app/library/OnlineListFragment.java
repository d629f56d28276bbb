/*
 * Vertical list of one category's online songs, with two loading paths chosen by the "TYPE_XML"
 * argument. Without it, loadPage asks MusicViewModel for pages and OnlineScrollListener fetches
 * more near the end. With it, loadPage downloads one XML document through Retrofit, hands the
 * response to TrackXmlCallback and ignores paging. In both modes SongListStateObserver observes
 * the view model's songListState, and the shared handler delays playback after a row tap.
 */
package app.library;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import adapter.DraggableSongAdapter;
import app.media2.SongRepository;
import app.media2.TrackXmlCallback;
import com.calteto.kechuyencotich.R;
import com.calteto.kechuyencotich.data.network.SoundServices;
import com.calteto.kechuyencotich.ui.widget.LoadingLayout;
import core.Constants;
import model.Song;
import state.SongListEvent;
import viewmodel.MusicViewModel;
import viewmodel.XmlLoadCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class OnlineListFragment extends BaseRecyclerFragment {
    public MusicViewModel viewModel;
    public boolean xmlMode;
    public LinearLayout rootLayout;
    public LoadingLayout loadingLayout;
    public int page;
    public int maxPage;
    public String categoryId;
    public int visibleItemCount;
    public int totalItemCount;
    public int firstVisibleItem;
    public int threshold = 1;
    public boolean loading = false;
    public List<Song> items;
    /**
     * Bound to the looper of the thread that constructs the fragment; updateRunnable runs there.
     */
    public Handler handler = new Handler();
    public Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            // Playback starts from the tapped position over the whole list.
            activity.playSongs(selectedPosition, items);
            adapter.notifyDataSetChanged();
            handler.removeCallbacks(this);
        }
    };
    public Observer<SongListEvent> observer;

    public void showContent() {
        if (this.loadingLayout != null) {
            this.loadingLayout.hide();
        }
    }

    /**
     * code is passed to loadSongs unchanged in paging mode: 0 from the first load and from retry,
     * 2 from OnlineScrollListener. XML mode ignores both code and page.
     */
    public final void loadPage(final int code) {
        if (!xmlMode) {
            viewModel.loadSongs(categoryId, page, code);
            return;
        }

        // Skips the request while the state is 1 or 2, so repeated calls cannot stack downloads;
        // songListState must already hold a non-null value.
        if (viewModel.songListState.getValue().status != 1 && viewModel.songListState.getValue().status != 2) {
            // Set before the request so observers show loading and any call arriving meanwhile
            // fails the check above.
            viewModel.songListState.setValue(SongListEvent.of(1));
            SongRepository repository = viewModel.repository;
            XmlLoadCallback callback = new XmlLoadCallback(viewModel);
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // Level NONE makes the interceptor log nothing.
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            TimeUnit unit = TimeUnit.MILLISECONDS;
            // Writes and reads each time out after 10 seconds.
            OkHttpClient client = builder.writeTimeout(10000L, unit).readTimeout(10000L, unit)
                    .addInterceptor(interceptor).build();
            // ScalarsConverterFactory delivers the body as a scalar such as a String, and the
            // callback executor posts to the main looper so TrackXmlCallback runs on the UI
            // thread. A new client and Retrofit instance are built on every call.
            new Retrofit.Builder().baseUrl(Constants.BASE_URL).addConverterFactory(ScalarsConverterFactory.create())
                    .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                    .client(client).build().create(SoundServices.class).getXml(categoryId)
                    .enqueue(new TrackXmlCallback(repository, callback));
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
        // getArguments must be non-null; a missing "TYPE_XML" reads as false, which selects paging
        // mode.
        xmlMode = args.getBoolean("TYPE_XML");
        categoryId = args.getString("ID");
        rootLayout = view.findViewById(R.id.myLayoutRootView);
        recyclerView = view.findViewById(R.id.recyclerview);
        adapter = new DraggableSongAdapter(activity, items, false, new OnlineItemClickListener(this));
        // XML mode's loadPage ignores page, so no scroll paging is attached.
        if (!xmlMode)
            recyclerView.addOnScrollListener(new OnlineScrollListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        loadingLayout = view.findViewById(R.id.myLoadingLayout);
        loadingLayout.setOnclick(new OnlineRetryListener(this));

        viewModel = ViewModelProviders.of(this).get(MusicViewModel.class);
        observer = new SongListStateObserver(this);
        viewModel.songListState.observe(this, observer);
        rootLayout.setVisibility(View.GONE);
        if (loadingLayout != null) {
            loadingLayout.showLoading();
        }

        loadPage(0);
        return view;
    }

    public void onResume() {
        super.onResume();
    }
}
