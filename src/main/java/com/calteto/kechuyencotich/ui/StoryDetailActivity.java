/*
 * Pages through the stories of one category in a `ViewPager`, opening at the POS index from the
 * intent. The pager is bound once with an empty list, then a `LoadItemsTask` on the thread pool
 * loads the items for ID through the view model's repository. Its callback refills the shared
 * `pages` list and binds a fresh adapter, which returns the pager to the starting position. Each
 * page inflates a layout that shows the story title and its content parsed as HTML.
 */
package com.calteto.kechuyencotich.ui;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calteto.kechuyencotich.R;

import viewmodel.StoryViewModel;

import java.util.ArrayList;
import java.util.List;

import model.Story;

import app.media2.LoadItemsTask;
import app.media2.StoryManager;

import callback.ItemsCallback;

import app.listeners2.StoryDetailBackListener;

public class StoryDetailActivity extends AppCompatActivity {

    public ViewPager pager;
    /**
     * `id` and `position` fall back to 0 when their keys are absent, since `Bundle.getInt`
     * defaults to 0.
     */
    public int id;
    public String category;
    public int position;
    /**
     * Shared by the load callback, which refills it, and the inner adapter, which reads its size
     * and items.
     */
    public List<Story> pages;

    @Override
    public void onCreate (@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_page);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            category = bundle.getString("CAT");
            id = bundle.getInt("ID");
            position = bundle.getInt("POS");
        } else
            finish();
        pager = findViewById(R.id.viewpager);
        TextView titleView = findViewById(R.id.myTextViewTitle);
        final View imageButtonBack = findViewById(R.id.myImageButtonBack);
        imageButtonBack.setOnClickListener(new StoryDetailBackListener(this));
        titleView.setText(category);
        titleView.setSelected(true);
        pages = new ArrayList<>();
        // Binds an adapter while the list is still empty, so the pager shows zero pages until the
        // load finishes.
        bindPager();
        StoryViewModel viewModel = ViewModelProviders.of(this).get(StoryViewModel.class);
        // Binds a new adapter instead of notifying the old one, so every page is rebuilt and the
        // pager jumps back to `position`.
        ItemsCallback callback = new ItemsCallback() {
                    @Override
                    public void onItemsLoaded (List<Story> items) {
                        pages.clear();
                        pages.addAll(items);
                        bindPager();
                    }
                };
        StoryManager manager = viewModel.repository;
        // The thread-pool executor lets this task run alongside other AsyncTasks instead of
        // queuing on the default serial executor; it takes no string parameters.
        new LoadItemsTask(manager, id, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    public class PagerAdapter2 extends PagerAdapter {

        /**
         * These fields hold only the views of the most recently instantiated page, because every
         * page overwrites them.
         */
        public TextView titleView, detailView;

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject (View view, Object object) {
            if (view instanceof RelativeLayout) {
                return ((LinearLayout) view).getChildAt(0) == object;
            }
            // The page object returned by `instantiateItem` is the inflated view itself, so
            // identity comparison matches them.
            return view == object;
        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public Object instantiateItem (ViewGroup container, int position) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View itemView = inflater.inflate(R.layout.fragmen_story_viewpage, container, false);
            titleView = itemView.findViewById(R.id.myTextViewTitle);
            detailView = itemView.findViewById(R.id.myTextViewDetail);
            titleView.setText(pages.get(position).title);
            // content
            String content = pages.get(position).content.replace("\\n", "");
            detailView.setText(Html.fromHtml(content));
            container.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            return itemView;
        }

        @Override
        public void destroyItem (ViewGroup container, int position, Object object) {
            // The cast requires the root of the page layout to be a `LinearLayout`.
            container.removeView((LinearLayout) object);
        }
    }

    public final void bindPager() {
        PagerAdapter2 adapter = new PagerAdapter2();
        pager.setAdapter(adapter);
        // Keeps one page alive on each side of the current one.
        pager.setOffscreenPageLimit(1);
        // `ViewPager` clamps an index past the last page to the last page.
        pager.setCurrentItem(position);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
