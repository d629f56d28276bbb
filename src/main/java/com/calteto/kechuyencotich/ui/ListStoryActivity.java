/*
 * Shows the stories of one category in a scrolling list. onCreate reads the category title, id and
 * a position from the launching intent's extras, starts a LoadItemsTask on the thread-pool
 * executor with the view model's repository, and builds a RecyclerView whose adapter wraps the
 * stories list. When loading finishes, the callback empties that same list, refills it and tells
 * the adapter to redraw. The adapter and the callback therefore share one list object, which must
 * be changed in place rather than replaced.
 */
package com.calteto.kechuyencotich.ui;

import adapter.CategoryStoryAdapter;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.ItemsCallback;

import com.calteto.kechuyencotich.R;

import java.util.ArrayList;
import java.util.List;

import app.listeners2.ListStoryBackListener;
import app.listeners2.ListStoryItemClickListener;

import app.media2.LoadItemsTask;
import app.media2.StoryManager;

import model.Story;

import viewmodel.StoryViewModel;

@SuppressWarnings("ConstantConditions")
public class ListStoryActivity extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;
    public CategoryStoryAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Held by both the adapter and the load callback, so it is always cleared and refilled rather
     * than reassigned.
     */
    public List<Story> stories;
    public String category;
    public int categoryId, position;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_story);
        Bundle extras = getIntent().getExtras();
        // Without extras the activity is finished, and category stays null while categoryId and
        // position keep their default of 0.
        if (extras != null) {
            category = extras.getString("CAT");
            categoryId = extras.getInt("ID");
            position = extras.getInt("POS");
        } else {
            finish();
        }
        StoryViewModel viewModel = ViewModelProviders.of(this).get(StoryViewModel.class);
        ItemsCallback storyCallback = new ItemsCallback() {
            @Override
            public void onItemsLoaded(List<Story> items) {
                // Clearing first means a reload replaces the old stories instead of appending to
                // them; an empty result leaves the list empty.
                stories.clear();
                stories.addAll(items);
                adapter.notifyDataSetChanged();
            }
        };
        // load the stories of this category in the background
        StoryManager storyManager = viewModel.repository;
        new LoadItemsTask(storyManager, categoryId, storyCallback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        TextView titleView = findViewById(R.id.myTextViewTitle);
        findViewById(R.id.myImageButtonBack).setOnClickListener(new ListStoryBackListener(this));
        // The title view is selected so a title too long for the view can scroll as a marquee.
        titleView.setText(category);
        titleView.setSelected(true);
        stories = new ArrayList<>();
        //region setup recyclerview
        recyclerView = findViewById(R.id.recyclerview);
        // Lets the RecyclerView skip re-measuring itself when only the items change.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter also receives the position extra and a click listener bound to this
        // activity.
        adapter = new CategoryStoryAdapter(this, stories, position, new ListStoryItemClickListener(this));
        recyclerView.setAdapter(adapter);
        //endregion
    }
}
