/*
 * Turns the category list response into CategoryItem objects and posts them to the view model's
 * home state. Gson serializes the body back to JSON, PayloadCodec.decode decodes its data string,
 * and the result is parsed for a cat_list array. A failed call, a null response or any exception
 * during decoding or parsing ends in onFailure.
 */
package app.media2;

import com.google.gson.Gson;

import viewmodel.MusicViewModel.CategoryLoader;
import app.callbacks.CategoryCallback;
import event.HomeEvent;
import model.CategoryItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.ads4.PayloadCodec;

public class CategoryListCallback implements Callback<Object> {
    /**
     * Must be a CategoryLoader, since every path casts it to one.
     */
    public final CategoryCallback callback;

    /**
     * The repository argument is not kept.
     */
    public CategoryListCallback(SongRepository repository, CategoryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        if (response != null) {
            Gson gson = new Gson();
            // Gson rebuilds JSON text from whatever object Retrofit produced for the body.
            String json = gson.toJson(response.body());
            try {
                String value = new JSONObject(json).optString("data");
                JSONObject data = new JSONObject(PayloadCodec.decode(value));
                JSONArray jsonArray = data.optJSONArray("cat_list");
                // Items keep cat_list order, and the list is posted under event code 3 even when
                // cat_list is missing or empty.
                ArrayList<CategoryItem> categoryItems = new ArrayList<>();
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        CategoryItem categoryItem = new CategoryItem();
                        // An element that is not an object makes optJSONObject return null, and
                        // the resulting NullPointerException is caught by the generic catch below.
                        categoryItem.title = jsonArray.optJSONObject(i).optString("title");
                        categoryItem.catId = jsonArray.optJSONObject(i).optString("cat_id");
                        categoryItem.thumb = jsonArray.optJSONObject(i).optString("thumb");
                        categoryItem.type = jsonArray.optJSONObject(i).optString("type");
                        categoryItems.add(categoryItem);
                    }
                }
                ((CategoryLoader) callback).viewModel.homeState.setValue(new HomeEvent(3, categoryItems));
            } catch (JSONException e) {
                ((CategoryLoader) callback).onFailure();
            } catch (Exception e) {
                ((CategoryLoader) callback).onFailure();
                e.printStackTrace();
            }
        } else {
            ((CategoryLoader) callback).onFailure();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        ((CategoryLoader) callback).onFailure();
    }
}
