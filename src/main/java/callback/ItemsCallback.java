package callback;

import java.util.List;

import model.Story;

/** Told the stories of a category. */
public interface ItemsCallback {
    void onItemsLoaded(List<Story> stories);
}
