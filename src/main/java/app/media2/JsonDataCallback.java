/*
 * Handles a song list response in two stages. On the callback, Gson turns the body back into JSON,
 * PayloadCodec decodes its data string and the result is parsed; ListItemsParseTask then builds
 * the songs from it in the background. A failed call, a null response or any exception before the
 * task starts ends in onFailure.
 */
package app.media2;

import android.os.AsyncTask;

import com.google.gson.Gson;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.callbacks.SongListCallback;
import app.ads4.PayloadCodec;

public class JsonDataCallback implements Callback<Object> {
    public final SongRepository repository;
    public final SongListCallback callback;

    public JsonDataCallback(SongRepository repository, SongListCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        if (response != null) {
            Gson gson = new Gson();
            String json = gson.toJson(response.body());
            try {
                String value = new JSONObject(json).optString("data");
                JSONObject data = new JSONObject(PayloadCodec.decode(value));
                // A null repository throws here, and the generic catch reports it as a failure.
                Objects.requireNonNull(repository);
                // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
                // waiting in line behind them.
                new ListItemsParseTask(repository, data, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (JSONException e) {
                callback.onFailure();
            } catch (Exception e) {
                callback.onFailure();
                e.printStackTrace();
            }
        } else {
            callback.onFailure();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        callback.onFailure();
    }
}
