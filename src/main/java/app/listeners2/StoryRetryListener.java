/*
 * Retry click handler for the story screen that loads the stories again.
 */
package app.listeners2;

import android.view.View;

import com.calteto.kechuyencotich.ui.StoryActivity;
import com.calteto.kechuyencotich.ui.widget.LoadingLayout;

public class StoryRetryListener implements View.OnClickListener {
    public final StoryActivity activity;

    public StoryRetryListener(StoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If loading throws, the trace is printed and the loading layout, when present, shows its
        // error view with false passed, so the click never passes the exception on.
        try {
            this.activity.loadStories();
        } catch (Exception e) {
            e.printStackTrace();
            LoadingLayout loadingLayout = this.activity.loadingLayout;

            if (loadingLayout != null) {
                loadingLayout.showError(false);
                return;
            }
        }
    }
}
