/*
 * Click handler for one StoryAdapter row: it keeps the row position and, on click, passes the view
 * and that position to the adapter's listener field.
 */
package adapter;

import android.view.View;

public class ItemClickListener2 implements View.OnClickListener {
    public final int position;
    public final StoryAdapter adapter;

    public ItemClickListener2(StoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onItemClick(view, position);
    }

}
