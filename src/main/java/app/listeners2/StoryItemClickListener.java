/*
 * Opens the story list for a tapped category on the story screen, passing that category's name, id
 * and position to ListStoryActivity.
 */
package app.listeners2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calteto.kechuyencotich.ui.ListStoryActivity;
import com.calteto.kechuyencotich.ui.StoryActivity;
import com.safedk.android.utils.Logger;


import listener.ItemClickListener;

public class StoryItemClickListener implements ItemClickListener {

    public final StoryActivity activity;


    public StoryItemClickListener(StoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int pos) {
        Intent intent = new Intent(activity, ListStoryActivity.class);
        Bundle b = new Bundle();
        // pos indexes activity.categories directly, so it has to fall within that list's bounds.
        b.putString("CAT", activity.categories.get(pos).name);
        b.putInt("ID", activity.categories.get(pos).id);
        b.putInt("POS", pos);
        intent.putExtras(b);

        startActivityLogged(activity, intent);
    }

    /**
     * Writes a fixed debug log line, then starts the activity unless the intent is null.
     */
    public static void startActivityLogged(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null)
            return;
        activity.startActivity(intent);
    }
}
