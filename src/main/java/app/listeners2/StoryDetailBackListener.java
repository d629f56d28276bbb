/*
 * Sends a click on the story detail screen's back control to the activity's own back handling,
 * like the system back key.
 */
package app.listeners2;

import android.view.View;

import com.calteto.kechuyencotich.ui.StoryDetailActivity;

public class StoryDetailBackListener implements View.OnClickListener {
    public final StoryDetailActivity activity;

    public StoryDetailBackListener(StoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
