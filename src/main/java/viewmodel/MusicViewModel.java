/*
 * Backs the audio screens with signed list requests for the home categories and for pages of
 * songs, and with favourite and queue lookups run on background tasks. Each network result reaches
 * a LiveData through a pair of callback objects: CategoryListCallback with CategoryLoader for
 * categories, and JsonDataCallback with XmlLoadCallback for song pages. The repository is created
 * with the view model and shared by every request and task. songListState uses 1 or 2 while a page
 * loads, 3 or 4 once loaded and 5 on failure; homeState uses 1 while loading and 5 on failure.
 */
package viewmodel;

import android.app.Application;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.ads4.PayloadCodec;
import app.callbacks.CategoryCallback;
import app.callbacks.ConfirmCallback;
import app.callbacks.SongMenuCallback;
import app.media2.CategoryListCallback;
import app.media2.DeleteLocalItemTask;
import app.media2.JsonDataCallback;
import app.media2.LoadSongTask;
import app.media2.LoadTrackTask;
import app.media2.SongRepository;
import app.model.Bookmark;
import client.ApiClient;
import event.HomeEvent;
import model.Song;
import state.SongListEvent;
import util.PayloadBuilder;
import util.SignatureUtils;

/**
 * The audio screens' data: the home categories, the online song lists, the device's songs and
 * the lookups of the queue and the favourites.
 */
public class MusicViewModel extends AndroidViewModel {
    public final SongRepository repository;
    public final MutableLiveData<HomeEvent> homeState = new MutableLiveData<>();
    /**
     * Starts at state 0, so observers get a value before any load.
     */
    public final MutableLiveData<SongListEvent> songListState = new MutableLiveData<>(SongListEvent.of(0));
    public final MutableLiveData<List<Song>> favourites = new MutableLiveData<>();
    public final MutableLiveData<Song> selectedSong = new MutableLiveData<>();

    public MusicViewModel(@NonNull Application application) {
        super(application);
        repository = new SongRepository(application);
    }

    /** A signed list request to the server: the action, the category and the page. */
    private void request(String action, String category, int page, retrofit2.Callback<Object> callback) {
        // Stays null when building or encoding throws; the request is still sent in that case.
        String payload = null;
        try {
            // Milliseconds divided by 1000, so the time is a whole number of seconds.
            String time = String.valueOf(System.currentTimeMillis() / 1000L);
            String deviceId = Settings.Secure.getString(getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
            // The id goes into the JSON as Base64, encoded from the platform's default charset.
            String encodedId = Base64.encodeToString(String.valueOf(deviceId).getBytes(), Base64.DEFAULT);
            // The page size is fixed at 20, and the repository's versionCode fills both the ver
            // and the code fields.
            payload = PayloadCodec.encode(PayloadBuilder.build(time, getApplication().getPackageName(), encodedId,
                    repository.versionCode, repository.versionCode, action, category, page, 20));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // enqueue sends the request asynchronously; the callback passed in decides which state
        // follows.
        ApiClient.getInstance().services.fuckData(payload, SignatureUtils.sign(String.valueOf(System.currentTimeMillis() / 1000L)))
                .enqueue(callback);
    }

    public void loadCategories() {
        // State 1 shows loading before the request goes out; a callback replaces it with the
        // outcome.
        homeState.setValue(new HomeEvent(1, null));
        request("category", "", 0, new CategoryListCallback(repository, new CategoryLoader(this)));
    }

    /** Loads a page of a list; code 0 is a first load, 2 a next page. */
    public void loadSongs(String categoryId, int page, int code) {
        // Example: code 0 posts state 1, so the list can show a full loading view; any other code
        // posts 2.
        songListState.setValue(SongListEvent.of(code == 0 ? 1 : 2));
        request("list", categoryId, page, new JsonDataCallback(repository, new XmlLoadCallback(this)));
    }

    /** The favourite with this id, as a song, or null. */
    public void findFavourite(String itemId, SongMenuCallback callback) {
        // Runs on the shared thread pool rather than the serial executor, so several lookups can
        // overlap.
        new LoadSongTask(repository, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, itemId);
    }

    /**
     * checkFavourite and checkLiked both answer from the favourites lookup of findFavourite.
     */
    public void checkFavourite(String itemId, SongMenuCallback callback) {
        findFavourite(itemId, callback);
    }

    public void checkLiked(String itemId, SongMenuCallback callback) {
        findFavourite(itemId, callback);
    }

    /** The queue's song with this id, or null. */
    public void findSong(String itemId, SongMenuCallback callback) {
        new LoadTrackTask(repository, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, itemId);
    }

    /**
     * Answers from the queue lookup of findSong, not from the favourites.
     */
    public void observeLikeState(String itemId, SongMenuCallback callback) {
        findSong(itemId, callback);
    }

    public void addFavourite(Song song) {
        // Wraps the song in a Bookmark and stores it through the favourites DAO off the main
        // thread; no callback reports the outcome.
        new SongRepository.SongSaveTask(repository.favouriteDao).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Bookmark(song));
    }

    public void removeFavourite(String itemId, ConfirmCallback callback) {
        // Runs on the thread pool; deleteFavourite makes the same call.
        new DeleteLocalItemTask(repository, itemId, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, itemId);
    }

    public void deleteFavourite(String itemId, ConfirmCallback callback) {
        removeFavourite(itemId, callback);
    }

    public void selectSong(Song song) {
        // setValue, so selectSong has to be called on the main thread.
        selectedSong.setValue(song);
    }

    /** Hands the home categories' failure to homeState; CategoryListCallback sets the success. */
    public static class CategoryLoader implements CategoryCallback {
        public final MusicViewModel viewModel;

        public CategoryLoader(MusicViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void onFailure() {
            // State 5 marks the failure; because this uses setValue, onFailure has to run on the
            // main thread.
            viewModel.homeState.setValue(new HomeEvent(5, null));
        }
    }
}
