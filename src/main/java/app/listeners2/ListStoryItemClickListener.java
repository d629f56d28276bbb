/*
 * Opens the story detail screen for a tapped row of the story list, passing the list's category
 * name, its category id and the tapped position as extras.
 */
package app.listeners2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calteto.kechuyencotich.ui.ListStoryActivity;
import com.calteto.kechuyencotich.ui.StoryDetailActivity;
import com.safedk.android.utils.Logger;


import listener.ItemClickListener;

public class ListStoryItemClickListener implements ItemClickListener {

    public final ListStoryActivity activity;


    public ListStoryItemClickListener(ListStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int pos) {
        Intent intent = new Intent(activity, StoryDetailActivity.class);
        Bundle b = new Bundle();
        b.putString("CAT", activity.category);
        b.putInt("ID", activity.categoryId);
        // POS is the adapter position of the tapped row, so the detail screen can start at that
        // item within the category.
        b.putInt("POS", pos);
        intent.putExtras(b);
        startActivityLogged(activity, intent);
    }

    /**
     * Writes a fixed debug log line, then starts the activity; a null intent is logged but not
     * started.
     */
    public static void startActivityLogged(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null)
            return;
        activity.startActivity(intent);
    }
}
