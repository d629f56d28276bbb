/*
 * Exercises the home categories, the screens each category opens, and the story screens built on a
 * story database downloaded from the stub server on port 8089. Rows are clicked through a helper
 * that waits for their view holders. Each recorded activity start is followed by building that
 * activity with Robolectric, and asynchronous loads are polled with waitFor. The server's request
 * log and its storyChanges map let tests check that the database is fetched only once, and that a
 * newer version served later replaces the stored one.
 */
package com.calteto.kechuyencotich;

import static com.calteto.kechuyencotich.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import com.calteto.kechuyencotich.ui.ListStoryActivity;
import com.calteto.kechuyencotich.ui.MainActivity;
import com.calteto.kechuyencotich.ui.StoryActivity;
import com.calteto.kechuyencotich.ui.StoryDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.library.HomeFragment;
import app.library.ListFragment;
import app.library.OnlineListFragment;
import app.media2.StoryManager;
import stubserver.StubServer;
import util.AppPrefs;

/** Home categories, opening one, and the story screens over the downloaded story database. */
@RunWith(RobolectricTestRunner.class)
public class StoriesTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(8089);
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.prepare(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The home fragment is the one registered under the first of MainActivity's tags.
     */
    private static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.fragmentManager.findFragmentByTag(MainActivity.TAGS[0]);
    }

    /**
     * Waits until the adapter holds more than position items and the row at position has a view
     * holder, then clicks that row. Without the wait, a click right after setup could find no
     * holder.
     */
    private static void click(RecyclerView list, int position) throws InterruptedException {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position
                && list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void homeRetriesAfterAnErrorAndItsNextOpensTheLibrary() throws Exception {
        // The server is down when MainActivity is built, so home's first load fails and shows the
        // connection-lost layout.
        server.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> home(main).loadingLayout.connectionLostLayout.getVisibility() == View.VISIBLE);

        server = StubServer.start(8089);
        home(main).loadingLayout.findViewById(R.id.myLayoutRetry).performClick();
        // After the retry the three categories are shown and the loading layout is hidden.
        waitFor(() -> home(main).recyclerView.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, home(main).loadingLayout.getVisibility());

        // The loading layout's next button selects the tab bar's second tab, index 1.
        home(main).loadingLayout.nextButton.performClick();
        assertEquals(1, main.tabLayout.getSelectedTabPosition());
    }

    @Test
    public void eachCategoryTypeOpensItsScreenAfterTheAdStep() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first category starts StoryActivity, passing its category id "1" under CAT.
        click(home(main).recyclerView, 0);
        Intent story = shadowOf(app).getNextStartedActivity();
        assertEquals(StoryActivity.class.getName(), story.getComponent().getClassName());
        assertEquals("1", story.getStringExtra("CAT"));

        // The second category replaces the content with a ListFragment titled after the album
        // category.
        click(home(main).recyclerView, 1);
        waitFor(() -> main.fragmentManager.findFragmentById(R.id.content) instanceof ListFragment);
        assertEquals("Album truyện audio", main.toolbarTitle.getText().toString());

        // Back returns to home, recognised by the tab_home title, before the third category opens
        // an online list.
        main.onBackPressed();
        waitFor(() -> main.getString(R.string.tab_home).contentEquals(main.toolbarTitle.getText()));
        click(home(main).recyclerView, 2);
        waitFor(() -> main.fragmentManager.findFragmentById(R.id.content) instanceof OnlineListFragment);
    }

    @Test
    public void storyCategoriesComeFromTheDownloadedDatabaseAndOpenTheirStories() throws Exception {
        Intent intent = new Intent(app, StoryActivity.class).putExtra("CAT", "1").putExtra("TITLE", "Cổ tích");
        StoryActivity stories = Robolectric.buildActivity(StoryActivity.class, intent).setup().get();
        waitFor(() -> stories.adapter != null && stories.adapter.getItemCount() == 2);
        // The download stores database version 3 in the preferences.
        assertEquals(3, AppPrefs.getInstance(app).getVersion());
        // A second StoryActivity over the same intent finds the database already stored, so the
        // server log shows a single request for the database file.
        StoryActivity again = Robolectric.buildActivity(StoryActivity.class, intent).setup().get();
        waitFor(() -> again.adapter != null && again.adapter.getItemCount() == 2);
        assertEquals(1, server.requests.stream().filter("/files/storyDb.bin"::equals).count());

        click(stories.recyclerView, 0);
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(ListStoryActivity.class.getName(), list.getComponent().getClassName());
        ListStoryActivity listStory = Robolectric.buildActivity(ListStoryActivity.class, list).setup().get();
        RecyclerView titles = listStory.findViewById(R.id.recyclerview);
        waitFor(() -> titles.getAdapter() != null && titles.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, listStory.findViewById(R.id.myLoadingLayout).getVisibility()); // no spinner over the titles

        click(titles, 1);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(StoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        StoryDetailActivity page = Robolectric.buildActivity(StoryDetailActivity.class, detail).setup().get();
        // The detail pager holds three pages, one for each title in the list, and opens on the
        // clicked title at index 1.
        waitFor(() -> page.pager.getAdapter() != null && page.pager.getAdapter().getCount() == 3);
        waitFor(() -> page.pager.getCurrentItem() == 1);
        assertTrue(((TextView) page.findViewById(R.id.myTextViewTitle)).getText().length() > 0);
    }

    @Test
    public void aStoryAnswerWithoutDataIsAFailedLoad() throws Exception {
        boolean[] failed = {false};
        // A JSON object without data makes parseResponse call the failure callback.
        StoryManager.parseResponse(new StoryManager(app), "{}", () -> failed[0] = true);
        assertTrue(failed[0]);
    }

    @Test
    public void aNewerStoryDatabaseReplacesTheOpenOne() throws Exception {
        Intent intent = new Intent(app, StoryActivity.class).putExtra("CAT", "1").putExtra("TITLE", "Cổ tích");
        StoryActivity stories = Robolectric.buildActivity(StoryActivity.class, intent).setup().get();
        waitFor(() -> stories.adapter != null && stories.adapter.getItemCount() == 2);

        // The server's next story answer reports version 4 and a single category. A newly built
        // StoryActivity fetches it, stores version 4 and lists only that category.
        server.storyChanges.put("version", new JsonPrimitive(4));
        JsonArray categories = new JsonArray();
        JsonObject only = new JsonObject();
        only.addProperty("id", 7);
        only.addProperty("name", "Truyện mới");
        categories.add(only);
        server.storyChanges.put("categories", categories);
        StoryActivity newer = Robolectric.buildActivity(StoryActivity.class, intent).setup().get();
        waitFor(() -> AppPrefs.getInstance(app).getVersion() == 4);
        waitFor(() -> newer.adapter != null && newer.adapter.getItemCount() == 1);
    }
}
