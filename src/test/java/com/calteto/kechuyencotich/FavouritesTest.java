package com.calteto.kechuyencotich;

import static com.calteto.kechuyencotich.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.calteto.kechuyencotich.data.room.MediaRoomDataBase;
import com.calteto.kechuyencotich.ui.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import app.library.FavouriteFragment;
import app.library.FavouriteFragment2;
import app.library.SongDeleteListener;
import app.model.Bookmark;
import dialog.DialogResult;

/** The device's audio and the favourites tabs. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    private Application app;
    private File song1;
    private File song2;

    /** The device's media store: the audio files it has indexed, newest first. */
    public static class MediaStoreProvider extends ContentProvider {
        static File[] files;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA});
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
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaStoreProvider());
        shadowOf(app).grantPermissions(MainActivity.PERMISSIONS);
    }

    /** The stored favourite with this key, read off the main thread as Room requires. */
    private Bookmark favourite(String itemId) {
        try {
            return Executors.newSingleThreadExecutor().submit(
                    () -> MediaRoomDataBase.getInstance(app).getFavouriteDao().findByItemId(itemId)).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void deviceSongsAreListedAndRemovingOneDeletesItsFileAndFavourite() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(1);
        waitFor(() -> main.fragmentManager.findFragmentByTag(MainActivity.TAGS[1]) instanceof FavouriteFragment);
        FavouriteFragment library = (FavouriteFragment) main.fragmentManager.findFragmentByTag(MainActivity.TAGS[1]);
        waitFor(() -> library.songs != null && library.songs.size() == 2);
        assertEquals(app.getString(R.string.unknown), library.songs.get(0).artist);
        assertEquals(215, library.songs.get(0).duration);

        library.viewModel.addFavourite(library.songs.get(0));
        waitFor(() -> favourite(song1.getPath()) != null);
        new SongDeleteListener(library, 0).onConfirm(null, DialogResult.POSITIVE);
        waitFor(() -> library.songs.size() == 1);
        assertFalse(song1.exists());
        waitFor(() -> favourite(song1.getPath()) == null);
    }

    @Test
    public void favouritesListTheLikedSongsAndDropARemovedOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(2);
        waitFor(() -> main.fragmentManager.findFragmentByTag(MainActivity.TAGS[2]) instanceof FavouriteFragment2);
        FavouriteFragment2 favourites = (FavouriteFragment2) main.fragmentManager.findFragmentByTag(MainActivity.TAGS[2]);
        model.Song song = PlaybackTest.songs("x").get(0);
        favourites.musicViewModel.addFavourite(song);
        waitFor(() -> favourites.songs.size() == 1);
        assertEquals("x", favourites.songs.get(0).title);

        favourites.musicViewModel.removeFavourite("x", null);
        waitFor(() -> favourites.songs.isEmpty());
    }
}
