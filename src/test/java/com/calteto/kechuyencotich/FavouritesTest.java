/*
 * Tests the local songs tab and the favourites tab against a fake media store that lists two temp
 * MP3 files, reading favourites back from the Room database. The fake provider is registered under
 * the media store authority in setUp, so the app's audio queries return its two rows. Menus are
 * built directly from the local or favourite menu classes, and their items are fired by id.
 * Deletions go through a confirm dialog and are checked on the files, the list and the stored
 * favourite.
 */
package com.calteto.kechuyencotich;

import static com.calteto.kechuyencotich.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.calteto.kechuyencotich.data.room.MediaRoomDataBase;
import com.calteto.kechuyencotich.ui.MainActivity;
import com.calteto.kechuyencotich.ui.MusicPlayerActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import app.library.FavouriteFragment;
import app.library.FavouriteFragment2;
import app.library.FavouriteSongMenu;
import app.library.LocalSongMenu;
import app.model.Bookmark;

/** The device's audio and the favourites tabs. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    private Application app;
    private File song1;
    private File song2;

    /** The device's media store: the audio files it has indexed, newest first. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static so the registered provider can reach the files that setUp creates. query reads
         * two entries, so the array must hold at least two files.
         */
        static File[] files;

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the projection, selection and sort, and returns the same two rows in the same
         * order every time.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA});
            // The artist is the media store's unknown marker and the duration is 215900 ms. The
            // test expects the app's unknown string and 215 seconds, which is 215900 divided by
            // 1000 with the fraction dropped.
            cursor.addRow(new Object[]{"Bài hát một", "<unknown>", 215900L, files[0].getPath()});
            cursor.addRow(new Object[]{"Bài hát hai", "Ca sĩ", 60000L, files[1].getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.prepare(app);
        song1 = Files.createTempFile("song1", ".mp3").toFile();
        song2 = Files.createTempFile("song2", ".mp3").toFile();
        MediaStoreProvider.files = new File[]{song1, song2};
        // Registered under the media store authority, so the app's queries on audio URIs reach
        // this provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaStoreProvider());
        // Granted by default, and the first test denies them again to see the request.
        shadowOf(app).grantPermissions(MainActivity.PERMISSIONS);
    }

    /** The stored favourite with this key, read off the main thread as Room requires. */
    private Bookmark favourite(String itemId) {
        try {
            // Each call runs the lookup on a new single thread, and get blocks until it returns.
            // null means the song is not a favourite.
            return Executors.newSingleThreadExecutor().submit(
                    () -> MediaRoomDataBase.getInstance(app).getFavouriteDao().findByItemId(itemId)).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private FavouriteFragment library(MainActivity main) throws InterruptedException {
        // Tab 1 holds the local songs.
        main.selectTab(1);
        waitFor(() -> main.fragmentManager.findFragmentByTag(MainActivity.TAGS[1]) instanceof FavouriteFragment);
        return (FavouriteFragment) main.fragmentManager.findFragmentByTag(MainActivity.TAGS[1]);
    }

    /** A song's local menu, as LocalItemClickListener opens it after the favourite lookup. */
    private PopupMenu localMenu(FavouriteFragment library, int position) {
        PopupMenu menu = new PopupMenu(library.activity, library.recyclerView);
        menu.inflate(R.menu.menu_list_local);
        // onSongLoaded sets up the menu items that the tests fire with performIdentifierAction.
        new LocalSongMenu(library, menu, library.songs.get(position), position).onSongLoaded(null);
        return menu;
    }

    @Test
    public void theLibraryAsksForThePermissionThenListsTheDeviceSongsAndRemovesOneWithConfirm() throws Exception {
        shadowOf(app).denyPermissions(MainActivity.PERMISSIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FavouriteFragment library = library(main);
        waitFor(() -> shadowOf(main).getLastRequestedPermission() != null);
        // The library tab asks with request code 10102, the same code that is passed back below.
        assertEquals(10102, shadowOf(main).getLastRequestedPermission().requestCode);

        shadowOf(app).grantPermissions(MainActivity.PERMISSIONS);
        // The result is handed to the activity directly, after the grant, so the load it starts
        // finds the permission held.
        main.onRequestPermissionsResult(10102, MainActivity.PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> library.songs != null && library.songs.size() == 2);
        assertEquals(app.getString(R.string.unknown), library.songs.get(0).artist);
        assertEquals(215, library.songs.get(0).duration);

        localMenu(library, 0).getMenu().performIdentifierAction(R.id.menu_add_fav, 0);
        waitFor(() -> favourite(song1.getPath()) != null);
        localMenu(library, 0).getMenu().performIdentifierAction(R.id.menu_remove, 0);
        // Removal asks first, and only the positive button deletes the file and the row.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> library.songs.size() == 1);
        assertFalse(song1.exists());
        // The deleted song's favourite row is removed too, checked off the main thread.
        waitFor(() -> favourite(song1.getPath()) == null);
    }

    @Test
    public void twoSongsRemovedBeforeEitherDeleteEndsBothLeaveTheList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FavouriteFragment library = library(main);
        waitFor(() -> library.songs != null && library.songs.size() == 2);
        // Both confirm dialogs are open before either is clicked, so the second delete starts
        // while the first may still be under way. Both songs must still leave the list.
        localMenu(library, 0).getMenu().performIdentifierAction(R.id.menu_remove, 0);
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        localMenu(library, 1).getMenu().performIdentifierAction(R.id.menu_remove, 0);
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        first.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        second.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> library.songs.isEmpty());
        assertFalse(song1.exists() || song2.exists());
    }

    @Test
    public void aSongAddedFromAMenuShowsInTheFavouritesAndRemoveTakesItOut() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FavouriteFragment library = library(main);
        waitFor(() -> library.songs != null && library.songs.size() == 2);
        localMenu(library, 0).getMenu().performIdentifierAction(R.id.menu_add_fav, 0);
        localMenu(library, 1).getMenu().performIdentifierAction(R.id.menu_add_fav, 0);

        // Tab 2 holds the stored favourites.
        main.selectTab(2);
        waitFor(() -> main.fragmentManager.findFragmentByTag(MainActivity.TAGS[2]) instanceof FavouriteFragment2);
        FavouriteFragment2 favourites = (FavouriteFragment2) main.fragmentManager.findFragmentByTag(MainActivity.TAGS[2]);
        waitFor(() -> favourites.songs.size() == 2);
        PopupMenu menu = new PopupMenu(main, favourites.recyclerView);
        menu.inflate(R.menu.menu_list_song_favourite);
        new FavouriteSongMenu(favourites, menu, favourites.songs.get(0), 0).onSongLoaded(null);
        // Keeping the second title shows that the removal took the first song, not just any song.
        String kept = favourites.songs.get(1).title;
        menu.getMenu().performIdentifierAction(R.id.menu_remove, 0);
        waitFor(() -> favourites.songs.size() == 1);
        // Running the looper 500 ms more lets any late reload happen, and the count must still be
        // 1 after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, favourites.songs.size());
        assertEquals(kept, favourites.songs.get(0).title);
    }

    @Test
    public void thePlayersLikeButtonAddsAndRemovesTheFavourite() throws Exception {
        MusicPlayerActivity player = Robolectric.buildActivity(MusicPlayerActivity.class).setup().get();
        // The song row must exist before the like is tapped. It is inserted off the main thread.
        Executors.newSingleThreadExecutor().submit(() -> player.viewModel.repository.songDao.insertAll(PlaybackTest.songs("liked"))).get();
        // The song the player shows, as the session's metadata tells it on a device.
        player.currentSongId = "liked";
        // The first tap adds the favourite and the second removes it, each awaited in the
        // database.
        player.likeButton.performClick();
        waitFor(() -> favourite("liked") != null);
        player.likeButton.performClick();
        waitFor(() -> favourite("liked") == null);
    }
}
