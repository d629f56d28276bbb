/*
 * Sends a click on the story screen's back control to the activity's own back handling.
 */
package app.listeners2;

import android.view.View;

import com.calteto.kechuyencotich.ui.StoryActivity;

public class StoryBackListener implements View.OnClickListener {
    public final StoryActivity activity;

    public StoryBackListener(StoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
