/*
 * Main screen. Three tabs swap the content fragment, and the drawer's items and the back stack are
 * kept in step with them. A now-playing bar follows media metadata changes. Taps on that bar and
 * playSongs both go through navigate, which only hands its callback to the base class's
 * setAdCallback. showStory opens a category's lists over the current tab on the back stack, and
 * the tab title returns when that stack empties. Back closes the drawer first, then pops the
 * stack, then asks before exiting.
 */
package com.calteto.kechuyencotich.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.calteto.kechuyencotich.R;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import app.ads.AdListener2;
import app.ads3.CallbackAdapter;
import app.library.FavouriteFragment;
import app.library.FavouriteFragment2;
import app.library.HomeFragment;
import app.library.OnlineListFragment;
import app.listeners2.DrawerToggleListener;
import app.listeners2.FinishActivityListener;
import app.listeners2.MediaPlaybackFragment;
import app.listeners2.NoOpDialogListener;
import app.listeners2.NowPlayingListener;
import base.AdEventForwarder;
import model.Song;

/**
 * The home shell: a drawer and tabs over the container content (home categories, the device's
 * songs, favourites), the now-playing bar, and the ad step before each navigation.
 */
public class MainActivity extends MediaPlaybackFragment {
    /**
     * API 33 and later grant audio reads through READ_MEDIA_AUDIO; older versions need the storage
     * permissions.
     */
    public static final String[] PERMISSIONS = Build.VERSION.SDK_INT >= 33
            ? new String[]{Manifest.permission.READ_MEDIA_AUDIO}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Fragment tags by tab index: showTab tags content with TAGS[index], and
     * onRequestPermissionsResult looks up TAGS[1], so the order must match the tabs.
     */
    public static final String[] TAGS = {"home", "library", "favourite"};
    /**
     * The same array object as TAGS, not a copy, so changing an element changes both.
     */
    public static final String[] DEFAULT_ITEMS = TAGS;

    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public TabLayout tabLayout;
    public TextView toolbarTitle;
    public FragmentManager fragmentManager;
    public View nowPlayingBar;
    public TextView nowPlayingTitle;
    public TextView nowPlayingArtist;
    /**
     * Media id of the current metadata, or null when there is none; set in onMetadataChanged.
     */
    public String currentSongKey;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        fragmentManager = getSupportFragmentManager();
        drawerLayout = findViewById(R.id.drawerLayout);
        navigationView = findViewById(R.id.navigationView);
        tabLayout = findViewById(R.id.tabLayout);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        nowPlayingBar = findViewById(R.id.nowPlayingBar);
        nowPlayingTitle = findViewById(R.id.nowPlayingTitle);
        nowPlayingArtist = findViewById(R.id.nowPlayingArtist);
        findViewById(R.id.myButtonMenu).setOnClickListener(new DrawerToggleListener(this));
        // A tap runs the ad step with a CallbackAdapter as what follows it.
        nowPlayingBar.setOnClickListener(v -> navigate(new CallbackAdapter(this)));
        // Tabs are added unselected (false), so no fragment is shown until the selectTab call at
        // the end of onCreate, after every listener is set.
        for (int title : new int[]{R.string.tab_home, R.string.tab_library, R.string.tab_favourite}) {
            tabLayout.addTab(tabLayout.newTab().setText(title), false);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting reloads the tab, since showTab also pops any category lists opened
                // over it.
                showTab(tab.getPosition());
            }
        });
        navigationView.setNavigationItemSelectedListener(item -> {
            int id = item.getItemId();
            // Maps the drawer item to a tab: nav_library gives 1, nav_favourite gives 2, and
            // anything else gives 0. Selecting that tab then runs showTab.
            selectTab(id == R.id.nav_library ? 1 : id == R.id.nav_favourite ? 2 : 0);
            drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        });
        fragmentManager.addOnBackStackChangedListener(() -> {
            // Back from a category's lists shows the selected tab again, under its own title.
            if (fragmentManager.getBackStackEntryCount() == 0) {
                toolbarTitle.setText(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getText());
            }
        });
        playbackConnector.registerCallback(new MediaControllerCompat.Callback() {
            @Override
            public void onMetadataChanged(MediaMetadataCompat metadata) {
                // Null metadata or a null media id hides the bar; otherwise the song is looked up
                // and NowPlayingListener receives it.
                currentSongKey = metadata == null ? null : metadata.getDescription().getMediaId();
                if (currentSongKey == null) {
                    nowPlayingBar.setVisibility(View.GONE);
                } else {
                    viewModel.findSong(currentSongKey, new NowPlayingListener(MainActivity.this));
                }
            }
        });
        // Ad init events from the application reach this activity through AdEventForwarder.
        getSmartApp().setInitListener(new AdEventForwarder(this));
        if (getSmartApp().getInitEnded() && savedInstanceState == null) {
            // Init runs once, from the application's start, and ended before this screen (a
            // recreated screen had its check).
            checkUpdate();
        }
        // A recreated screen gets back the index saved under "TAB", or 0 if it is absent;
        // selecting it fires showTab because no tab is selected yet.
        selectTab(savedInstanceState == null ? 0 : savedInstanceState.getInt("TAB", 0));
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the key that onCreate reads back.
        outState.putInt("TAB", tabLayout.getSelectedTabPosition());
    }

    /** Shows tab 0 (home), 1 (the device's songs) or 2 (favourites). */
    public void selectTab(int index) {
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        // An index outside 0 to 2 has no tab and is ignored.
        if (tab != null) {
            tab.select();
        }
    }

    private void showTab(int index) {
        // Index 1 gives FavouriteFragment, 2 gives FavouriteFragment2, and any other index gives
        // HomeFragment; each call builds a new instance.
        Fragment fragment = index == 1 ? new FavouriteFragment() : index == 2 ? new FavouriteFragment2() : new HomeFragment();
        // Pops every back stack entry, including lists added by showStory, so the new tab is not
        // left beneath old entries.
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // commitAllowingStateLoss permits the switch after state was saved, but this change is
        // lost if the activity is later restored from that state.
        fragmentManager.beginTransaction().replace(R.id.content, fragment, TAGS[index]).commitAllowingStateLoss();
        toolbarTitle.setText(tabLayout.getTabAt(index).getText());
        // The drawer's menu items are picked by the same index, so they must be in tab order.
        navigationView.getMenu().getItem(index).setChecked(true);
    }

    /** Opens an online song list (ID, TITLE, TYPE_XML) over the tabs. */
    public static void showStory(MainActivity activity, Bundle args) {
        OnlineListFragment fragment = new OnlineListFragment();
        fragment.setArguments(args);
        // add, not replace, keeps the tab fragment underneath; addToBackStack lets back remove the
        // list and return to it.
        activity.fragmentManager.beginTransaction().add(R.id.content, fragment).addToBackStack(null).commitAllowingStateLoss();
    }

    /** Runs the ad step, then the callback. */
    public void navigate(AdListener2 callback) {
        // Only stores the callback; when it runs is decided by the base class's ad step.
        setAdCallback(callback);
    }

    /** Makes the list the queue, plays the song at index and opens the player. */
    public void playSongs(int index, List<Song> songs) {
        // The queue is set and playback starts before the ad step begins.
        setQueueAndPlay(index, songs);
        navigate(new CallbackAdapter(this));
    }

    public void addToQueue(Song song) {
        addToQueueTable(song);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Acts only for request code 10102 with a granted first result; an empty result array
        // counts as not granted.
        if (requestCode == 10102 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Fragment library = fragmentManager.findFragmentByTag(TAGS[1]);
            // instanceof is false for null, which covers the case where that tab's fragment is not
            // present.
            if (library instanceof FavouriteFragment) {
                ((FavouriteFragment) library).loadFavourites();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            // At the root with the drawer closed, back asks before leaving; yes goes to
            // FinishActivityListener and no to NoOpDialogListener.
            new AlertDialog.Builder(this).setMessage(R.string.exit_message)
                    .setPositiveButton(R.string.yes, new FinishActivityListener(this))
                    .setNegativeButton(R.string.no, new NoOpDialogListener(this)).show();
        }
    }
}
