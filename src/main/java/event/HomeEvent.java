package event;

import java.util.List;

import model.CategoryItem;

/** The home categories' state: 1 loading, 3 loaded (items), 5 failed. */
public class HomeEvent {
    public final int type;
    public final List<CategoryItem> items;

    public HomeEvent(int type, List<CategoryItem> items) {
        this.type = type;
        this.items = items;
    }
}
