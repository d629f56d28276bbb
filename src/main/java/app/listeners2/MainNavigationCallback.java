/*
 * Runs after an ad step for a chosen home category and routes by the category's type string:
 * "list_data_sql" launches the story screen, "list_ntc" stacks a list fragment in the main content
 * area, and any other type shows a story inside the main activity. The flag is not read, so the ad
 * outcome does not change the route.
 */
package app.listeners2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import com.calteto.kechuyencotich.R;

import com.calteto.kechuyencotich.ui.MainActivity;
import com.calteto.kechuyencotich.ui.StoryActivity;
import com.safedk.android.utils.Logger;


import app.ads.AdListener2;
import app.library.ListFragment;
import model.CategoryItem;

public class MainNavigationCallback implements AdListener2 {

    public final MainActivity activity;

    public final CategoryItem category;

    public MainNavigationCallback(MainActivity activity, CategoryItem category) {
        this.activity = activity;
        this.category = category;
    }

    /**
     * @noinspection ConstantConditions
     */
    @Override
    public void onResult(boolean flag) {
        // Holds the title, the category id as a string under ID, and TYPE_XML false; it feeds the
        // fragment and showStory but not the launched activity.
        Bundle b = new Bundle();
        b.putString("TITLE", this.category.title);
        b.putString("ID", this.category.catId);
        b.putBoolean("TYPE_XML", false);

        if (this.category.type.equals("list_data_sql")) {
            Intent intent = new Intent(activity, StoryActivity.class);
            // StoryActivity gets its own bundle, keyed CAT and TITLE.
            Bundle b1 = new Bundle();
            b1.putString("CAT", category.catId);
            b1.putString("TITLE", category.title);
            intent.putExtras(b1);

            startActivityLogged(activity, intent);
        } else if (this.category.type.equals("list_ntc")) {
            activity.toolbarTitle.setText(category.title);

            Fragment fragment = new ListFragment();
            fragment.setArguments(b);
            FragmentTransaction transaction = this.activity.fragmentManager.beginTransaction();
            transaction.add(R.id.content, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            // The back stack entry lets the back key remove the list fragment and show what was
            // under it.
            transaction.addToBackStack(null);
            // Allowing state loss lets the commit go through after the activity has saved its
            // state.
            transaction.commitAllowingStateLoss();
        } else {
            activity.toolbarTitle.setText(category.title);
            MainActivity.showStory(this.activity, b);
        }

    }

    public static void startActivityLogged(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
