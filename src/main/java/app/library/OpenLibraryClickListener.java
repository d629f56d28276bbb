/*
 * Switches MainActivity to the library page from the home page's loading layout by selecting tab 1
 * and checking the library item in the navigation menu, so tab and menu stay in step.
 */
package app.library;

import android.view.View;

import com.calteto.kechuyencotich.R;
import com.calteto.kechuyencotich.ui.MainActivity;

public class OpenLibraryClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public OpenLibraryClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MainActivity activity = fragment.activity;
        // Tab 1 is the library page
        activity.selectTab(1);
        activity.navigationView.getMenu().findItem(R.id.nav_library).setChecked(true);
    }
}
