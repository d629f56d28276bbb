/*
 * Runs the splash screen's config request and turns its outcome into a ConfigResult on one
 * LiveData; retry simply repeats the whole load.
 */
package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.config.ConfigResult;
import client.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Loads the start config from the server: state 1 while loading, then 3 with it or 5. */
public class SplashViewModel extends AndroidViewModel {
    public final MutableLiveData<ConfigResult> state = new MutableLiveData<>();

    public SplashViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadState() {
        // Posting 1 first lets the screen show progress and clears an earlier 5 when the user
        // retries.
        state.setValue(new ConfigResult(1, null));
        ApiClient.getInstance().services.getConfig().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String body = response.body();
                // An HTTP error, a null body and an empty body all count as failure; for example,
                // a 200 with an empty string gives 5.
                state.setValue(response.isSuccessful() && body != null && !body.isEmpty()
                        ? new ConfigResult(3, body) : new ConfigResult(5, null));
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network and conversion errors end here; on Android, Retrofit delivers callbacks
                // on the main thread, so setValue is allowed.
                state.setValue(new ConfigResult(5, null));
            }
        });
    }

    public void retry() {
        loadState();
    }
}
