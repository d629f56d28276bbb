/*
 * Drives MainActivity's album grid and online song lists against a stub HTTP server on port 8089,
 * which is started before each test and stopped after it. Each test builds a fully set-up
 * MainActivity and places or opens a list fragment in the content container. It then polls with
 * waitFor until the asynchronous loads have filled the list or the playback service. The tests
 * cover paging on scroll, opening an album's playlist and queuing a track, the favourite entry of
 * a song's option menu, and recovery from a failed load through the retry button.
 */
package com.calteto.kechuyencotich;

import static com.calteto.kechuyencotich.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import androidx.appcompat.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.calteto.kechuyencotich.data.room.MediaRoomDataBase;
import com.calteto.kechuyencotich.services.MusicService;
import com.calteto.kechuyencotich.ui.MainActivity;

import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.library.ListFragment;
import app.library.OnlineListFragment;
import app.library.SongListMenu;
import stubserver.StubServer;

/** The album grid and the online song lists. */
@RunWith(RobolectricTestRunner.class)
public class SongListsTest {
    private StubServer server;
    private Application app;
    private MainActivity main;
    private MusicService service;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(8089);
        app = RuntimeEnvironment.getApplication();
        // The music service returned by the preparation step is kept so the playback test can read
        // its song queue and metadata list.
        service = AppTestSupport.prepare(app);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Opens an online list through MainActivity.showStory with the list id and the XML flag, waits
     * until the content container holds an OnlineListFragment, and returns it.
     */
    private OnlineListFragment showList(String id, boolean xml) throws InterruptedException {
        Bundle args = new Bundle();
        args.putString("ID", id);
        args.putBoolean("TYPE_XML", xml);
        MainActivity.showStory(main, args);
        waitFor(() -> main.fragmentManager.findFragmentById(R.id.content) instanceof OnlineListFragment);
        return (OnlineListFragment) main.fragmentManager.findFragmentById(R.id.content);
    }

    @Test
    public void albumGridPagesOnScrollAndOpensAnAlbumsPlaylist() throws Exception {
        ListFragment albums = new ListFragment();
        Bundle args = new Bundle();
        args.putString("ID", "album");
        albums.setArguments(args);
        main.fragmentManager.beginTransaction().add(R.id.content, albums).commitNow();
        // The first page holds 20 albums. Scrolling to the last of them, index 19, brings a
        // further page and the total to 25.
        waitFor(() -> albums.items.size() == 20);
        albums.recyclerView.scrollToPosition(19);
        waitFor(() -> albums.items.size() == 25);

        RecyclerView grid = albums.recyclerView;
        // The first cell has been scrolled out of view, so the grid is scrolled back and the test
        // waits for its view holder before clicking it.
        grid.scrollToPosition(0);
        waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> main.fragmentManager.findFragmentById(R.id.content) instanceof OnlineListFragment);
        OnlineListFragment playlist = (OnlineListFragment) main.fragmentManager.findFragmentById(R.id.content);
        waitFor(() -> playlist.items.size() == 2);
        assertEquals("Tấm Cám - phần 1", playlist.items.get(0).title);
        // The list covers the home grid that it is added over.
        assertNotNull(playlist.getView().getBackground());

        // A tapped track is played from the queue, each track under its own media id.
        waitFor(() -> playlist.recyclerView.findViewHolderForAdapterPosition(1) != null);
        playlist.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Both the song queue and its metadata list must reach two entries, one for each track of
        // the playlist.
        waitFor(() -> service.songs.size() == 2 && service.metadataList.size() == 2);
    }

    /** The option menu as OnlineItemClickListener opens it: after the favourite lookup. */
    private PopupMenu openMenu(OnlineListFragment list, View anchor) throws InterruptedException {
        PopupMenu menu = new PopupMenu(main, anchor);
        menu.inflate(R.menu.menu_list_song_onl);
        boolean[] asked = {false};
        // A one-element array carries the done flag out of the callback lambda, and waitFor polls
        // it.
        list.viewModel.checkFavourite(list.items.get(0).itemId, found -> {
            new SongListMenu(list, menu, list.items.get(0), 0).onSongLoaded(found);
            asked[0] = true;
        });
        waitFor(() -> asked[0]);
        return menu;
    }

    @Test
    public void onlineListMenuAddsAFavouriteAndThenHidesThatItem() throws Exception {
        OnlineListFragment list = showList("2", false);
        waitFor(() -> list.items.size() == 3 && list.recyclerView.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Rùa và Thỏ", list.items.get(0).title);
        View anchor = list.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.option_img);

        PopupMenu menu = openMenu(list, anchor);
        // Before the favourite is stored, the third menu item is shown.
        assertTrue(menu.getMenu().getItem(2).isVisible());
        menu.getMenu().performIdentifierAction(R.id.menu_add_fav, 0);
        waitFor(() -> {
            try { // Room refuses queries on the main thread
                // Each poll submits the lookup to a fresh single-thread executor and blocks on the
                // result. The item must be found under the id "s-1".
                return Executors.newSingleThreadExecutor().submit(
                        () -> MediaRoomDataBase.getInstance(app).getFavouriteDao().findByItemId("s-1")).get() != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // A menu reopened after the favourite exists hides that same third item.
        assertFalse(openMenu(list, anchor).getMenu().getItem(2).isVisible());
    }

    @Test
    public void aServerErrorShowsRetryAndRetryLoads() throws Exception {
        // The server is stopped before the list opens, so its first load fails and the
        // connection-lost layout appears.
        server.stop();
        OnlineListFragment list = showList("2", false);
        waitFor(() -> list.loadingLayout.connectionLostLayout.getVisibility() == View.VISIBLE);
        // The server returns on the same port before retry is tapped, so the retried load can fill
        // the three items.
        server = StubServer.start(8089);
        list.loadingLayout.findViewById(R.id.myLayoutRetry).performClick();
        waitFor(() -> list.items.size() == 3);
    }
}
