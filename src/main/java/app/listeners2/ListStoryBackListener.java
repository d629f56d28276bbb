/*
 * Sends a click on the list screen's back control to the activity's own back handling, so it acts
 * like the system back key.
 */
package app.listeners2;

import android.view.View;

import com.calteto.kechuyencotich.ui.ListStoryActivity;

public class ListStoryBackListener implements View.OnClickListener {
    public final ListStoryActivity activity;

    public ListStoryBackListener(ListStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
