/*
 * After the ad step, shows the story with the given id inside the main activity, marked with
 * TYPE_XML true; the ad result flag is not read.
 */
package app.listeners2;

import android.os.Bundle;

import com.calteto.kechuyencotich.ui.MainActivity;

import app.ads.AdListener2;

public class XmlStoryNavigationCallback implements AdListener2 {
    public final MainActivity activity;
    public final String storyId;

    public XmlStoryNavigationCallback(MainActivity activity, String id) {
        this.activity = activity;
        storyId = id;
    }

    @Override
    public void onResult(boolean flag) {
        Bundle b = new Bundle();
        b.putString("ID", this.storyId);
        // MainNavigationCallback passes false here for category stories.
        b.putBoolean("TYPE_XML", true);

        MainActivity.showStory(this.activity, b);
    }
}
