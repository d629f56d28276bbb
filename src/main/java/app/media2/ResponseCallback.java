/*
 * Bridges a Retrofit call to StoryManager: the body is turned back into JSON text and parsed, and
 * a transport failure or parse error goes to onLoadFailed.
 */
package app.media2;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Response;

import listener.LoadCallback;
import ui.LoadErrorHandler;

public class ResponseCallback implements retrofit2.Callback<Object> {

    public final StoryManager manager;
    public final LoadCallback callback;

    public ResponseCallback(StoryManager manager, LoadCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        ((LoadErrorHandler) callback).onLoadFailed();
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> resp) {
        if (resp != null) {
            Gson gson = new Gson();
            // A missing body, as Retrofit gives for non-success statuses, serializes to the text
            // null, which JSONObject rejects, so it ends in the catch below.
            String response = gson.toJson(resp.body());
            try {
                StoryManager.parseResponse(manager, response, callback);
            } catch (Exception e) {
                ((LoadErrorHandler) callback).onLoadFailed();
            }
        } else {
            ((LoadErrorHandler) callback).onLoadFailed();
        }
    }
}
