/*
 * Toggles the navigation drawer at the start edge of the main activity's drawer layout on each
 * click: it opens the drawer when it is closed and closes it otherwise.
 */
package app.listeners2;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.calteto.kechuyencotich.ui.MainActivity;

public class DrawerToggleListener implements View.OnClickListener {
    public final MainActivity activity;

    public DrawerToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!this.activity.drawerLayout.isDrawerOpen(GravityCompat.START))
            this.activity.drawerLayout.openDrawer(GravityCompat.START);
        else this.activity.drawerLayout.closeDrawer(GravityCompat.START);
    }
}
