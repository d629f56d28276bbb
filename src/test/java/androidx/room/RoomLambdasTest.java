/*
 * Checks a set of lambda holders in this package in two roles: as functions applied to a writable
 * Room database, and as events and callbacks sent to listeners. The database is opened once, and
 * each holder's function result is asserted. Five holders are then sent in a fixed order through
 * one ListenerNotifier to a LoadCallback that logs each callback, so the logged order must follow
 * the array order. Finally, two holders are invoked against a listener with position-discontinuity
 * and seek callbacks.
 */
package androidx.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.calteto.kechuyencotich.data.room.MediaRoomDataBase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ads3.LoadCallback;
import util.ListenerNotifier;

/** The R8-merged lambdas kept in androidx/room: their database functions and their events. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomLambdasTest {

    @Test
    public void theyApplyTheirDatabaseFunctionAndSendTheirLoadEvent() throws Exception {
        // The database is opened on a separate single-thread executor, and get() blocks until it
        // is ready; any failure while opening is rethrown wrapped in an ExecutionException.
        SupportSQLiteDatabase db = Executors.newSingleThreadExecutor().submit(() ->
                MediaRoomDataBase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper().getWritableDatabase()).get();
        // The expected values are boxed: 1 is compared as an Integer and false as a Boolean, so a
        // result of another boxed type would fail assertEquals even with the same value.
        assertEquals(1, d_2.b.apply(db));
        assertEquals(false, e_2.b.apply(db));
        assertEquals(false, h_2.b.apply(db));
        // Only the sign of this Long is checked, so any positive value passes.
        assertTrue((Long) i_2.b.apply(db) > 0);
        assertFalse(((List<?>) j_2.a.apply(db)).isEmpty());

        List<String> events = new ArrayList<>();
        ListenerNotifier<LoadCallback> notifier = new ListenerNotifier<>();
        notifier.add(new LoadCallback() {
            public void onCancel() { events.add("cancel"); }
            public void onEmpty() { events.add("empty"); }
            public void onLoaded() { events.add("loaded"); }
            public void onRetry() { events.add("retry"); }
            public void onError(Exception e) { events.add("error"); }
        });
        // Order matters here because each send adds exactly one entry to the log asserted below,
        // from "empty" for the first event through "loaded" for the last.
        for (ListenerNotifier.Event event : new ListenerNotifier.Event[]{h_2.b, i_2.b, j_2.b, k_2.b, m_2.a}) {
            notifier.send(event);
        }
        assertEquals("[empty, loaded, cancel, retry, loaded]", events.toString());

        List<String> player = new ArrayList<>();
        com.google.android.exoplayer2.k_2.a_2 listener = new com.google.android.exoplayer2.k_2.a_2() {
            public void onPositionDiscontinuity(int reason) { player.add("discontinuity " + reason); }
            public void onSeekProcessed() { player.add("seek processed"); }
        };
        // Each call is expected to reach one listener method: the first reports a discontinuity
        // with reason 1, and the second reports a processed seek.
        d_2.b.a(listener);
        e_2.b.a(listener);
        assertEquals("[discontinuity 1, seek processed]", player.toString());
    }
}
