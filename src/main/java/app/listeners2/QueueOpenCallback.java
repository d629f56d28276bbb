/*
 * Once the ad step calls back, starts QueueActivity from the music player. The queue opens whether
 * or not the ad was shown, since the flag is not read.
 */
package app.listeners2;

import android.content.Intent;

import com.calteto.kechuyencotich.ui.MusicPlayerActivity;
import com.calteto.kechuyencotich.ui.QueueActivity;

import app.ads.AdListener2;

/** After the ad step, the player opens the queue. */
public class QueueOpenCallback implements AdListener2 {
    public final MusicPlayerActivity activity;

    public QueueOpenCallback(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean shown) {
        activity.startActivity(new Intent(activity, QueueActivity.class));
    }
}
