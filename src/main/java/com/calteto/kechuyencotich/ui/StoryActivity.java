/*
 * Shows the categories belonging to the category id and title passed in the launching intent. The
 * view model's `states` LiveData drives both the loading layout and the list. `onCreate` wires the
 * views and the observer first, then calls `loadStories`. `loadStories` sets the state to 1,
 * builds an encoded payload from the clock, package name, device id, version code and category,
 * and enqueues the request with a `ResponseCallback` built from the repository and a
 * `LoadErrorHandler`. The list given to the adapter is the same instance the observer refills.
 */
package com.calteto.kechuyencotich.ui;

import adapter.StoryAdapter;

import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calteto.kechuyencotich.R;
import com.calteto.kechuyencotich.data.network.RemoteServices;
import com.calteto.kechuyencotich.ui.widget.LoadingLayout;

import util.PayloadBuilder;
import app.ads4.PayloadCodec;
import util.SignatureUtils;

import ui.LoadErrorHandler;
import viewmodel.StoryViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import model.Category;

import client.ApiClient;

import status.ResultState;

import app.media2.ResponseCallback;
import app.media2.StoryManager;

import app.listeners2.StoryBackListener;
import app.listeners2.StoryItemClickListener;
import app.listeners2.StoryRetryListener;

/**
 * Lists the story categories of the home category passed in the "CAT" extra under the "TITLE"
 * heading. The list is filled only when the view model's state becomes 3.
 */
public class StoryActivity extends AppCompatActivity {

    /**
     * Scoped to this activity through `ViewModelProviders`, so it outlives configuration changes;
     * its `states` is observed in `onCreate` and written in `loadStories`.
     */
    public StoryViewModel viewModel;

    public RecyclerView recyclerView;
    public StoryAdapter adapter;
    /**
     * Shared with the adapter by reference, so it must be changed in place; assigning a new list
     * here after the adapter is built would leave the adapter showing the old one.
     */
    public List<Category> categories;
    public LoadingLayout loadingLayout;
    public String category;
    public String title;
    public final static int ZERO = 0;

    @Override
    public void onCreate (@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_story);
        loadingLayout = findViewById(R.id.myLoadingLayout);
        loadingLayout.setOnclick(new StoryRetryListener(this));
        TextView titleView = findViewById(R.id.myTextViewTitle);
        final View imageButtonBack = findViewById(R.id.myImageButtonBack);
        imageButtonBack.setOnClickListener(new StoryBackListener(this));
        Bundle bundle = getIntent().getExtras();
        // `finish()` only schedules closing, so without extras the rest of `onCreate` still runs
        // with `title` and `category` null.
        if (bundle != null) {
            title = bundle.getString("TITLE");
            category = bundle.getString("CAT");
        } else
            finish();
        titleView.setText(title);
        categories = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new StoryAdapter(this, categories, new StoryItemClickListener(this));
        recyclerView.setAdapter(adapter);
        // Get the ViewModel.
        viewModel = ViewModelProviders.of(this).get(StoryViewModel.class);
        // Registered before `loadStories` runs, so the state-1 update it sets is seen here and the
        // loading view appears.
        viewModel.states.observe(this, new Observer<ResultState>() {
            @Override
            public void onChanged (@Nullable ResultState state) {
                // 1: loading, 5: error, 3: loaded
                if (state.state == 1) {
                    if (loadingLayout != null) loadingLayout.showLoading();
                } else if (state.state == 5) {
                    if (loadingLayout != null)
                        loadingLayout.showError(false);
                }
                if (state.state == 3) {
                    if (loadingLayout != null) loadingLayout.hide();
                    // Replaces the old contents rather than appending; for example, 3 old items
                    // plus a result of 5 leaves 5 rows.
                    categories.clear();
                    categories.addAll(state.data);
                    adapter.notifyDataSetChanged();
				}
			}
		});
		// Reads the extras again just before loading, so `category` holds the CAT value that
		// `loadStories` sends.
		Bundle bundle2 = getIntent().getExtras();
		if (bundle2 != null) {
			category = bundle2.getString("CAT");
			title = bundle2.getString("TITLE");
		} else
			finish();
		loadStories();
	}

	/**
	 * Assumes `states` already holds a value, because `getValue()` is dereferenced directly.
	 */
	public final void loadStories() {
		// skip when a request is already loading
		if (viewModel.states.getValue().state != 1) {
			MutableLiveData<ResultState> states = viewModel.states;
			String payload = null;
			// Setting state 1 before sending both shows the loading view and makes later calls
			// return early until some other update moves the state away from 1.
			states.setValue(new ResultState(1, null));
			StoryManager manager = viewModel.repository;
			LoadErrorHandler handler = new LoadErrorHandler(viewModel);
			RemoteServices services = ApiClient.getInstance().services;
			// Milliseconds are divided down to whole seconds; for example, 12,345 ms becomes 12.
			long time = new Date().getTime() / 1000L;
			try {
				// Base64.DEFAULT appends a line break to the encoded id.
				String encodedId = Base64.encodeToString(manager.deviceInfo.getId().getBytes(), Base64.DEFAULT);
				String timestamp = "" + time;
				String packageName = manager.application.getPackageName();
				int versionCode = manager.versionCode;
				// If any step here throws, the exception is only printed and `payload` stays null,
				// yet the request below is still sent with that null payload.
				payload = PayloadCodec.encode(PayloadBuilder.build(timestamp, packageName, encodedId, versionCode, versionCode, "detail", category, 0, 20));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The signature covers its own fresh reading of the clock in seconds, separate from
			// the `time` value placed in the payload.
			services.fuckData(payload, SignatureUtils.sign(new StringBuilder("").append(new Date().getTime() / 1000L).toString()))
					.enqueue(new ResponseCallback(manager, handler));
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}
