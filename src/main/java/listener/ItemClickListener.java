package listener;

import android.view.View;

/** Told of a tap on a list row (or on a view inside it) at a position. */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
