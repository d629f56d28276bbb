/*
 * Forwards a click to the owner's listener, with the position fixed when this listener was built;
 * owner.listener is called without a null check, so it must be set before any click.
 */
package adapter;

import android.view.View;

public class PositionClickListener implements View.OnClickListener {

    public final int position;
    public final CategoryStoryAdapter owner;

    public PositionClickListener(CategoryStoryAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onItemClick(v, position);
    }
}
