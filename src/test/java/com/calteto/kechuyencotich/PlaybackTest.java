/*
 * Robolectric tests of playing stories through MusicService, against a stub HTTP server on port
 * 8089 that serves the song files. setUp starts the server and keeps the service that
 * AppTestSupport.prepare returns, so the tests can read its songs, currentIndex and mediaSession
 * directly. Robolectric does not pass controller commands on to the session, so most tests call
 * the service's SessionCallback themselves and then use waitFor to wait for the playback state.
 * The queue is read back from the Room table on a separate executor thread, because Room does not
 * allow queries on the main thread by default. Sleep-timer tests check the alarm through
 * ShadowAlarmManager and the shared preferences that AppPrefs wraps.
 */
package com.calteto.kechuyencotich;

import static com.calteto.kechuyencotich.StartTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.calteto.kechuyencotich.data.room.MediaRoomDataBase;
import com.calteto.kechuyencotich.services.MusicService;
import com.calteto.kechuyencotich.ui.MainActivity;
import com.calteto.kechuyencotich.ui.MusicPlayerActivity;
import com.calteto.kechuyencotich.ui.QueueActivity;
import com.makeramen.roundedimageview.RoundedDrawable;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowToast;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.ui.dialog.SleepTimerDialog;
import model.Song;
import stubserver.StubServer;
import swipe.SwipeCallback;
import util.AppPrefs;

/**
 * Playing a list: the queue is saved, MusicService plays the chosen song, the player opens. A
 * playing song shows its notification. The queue screen moves and removes songs; the player's
 * repeat and shuffle buttons set the modes that skipping follows. The player's sleep
 * timer sets the alarm that the service's pause receiver takes.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    private StubServer server;
    private Application app;
    /**
     * The running MusicService from prepare. The tests change its currentIndex and read its fields
     * directly.
     */
    private MusicService service;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(8089);
        app = RuntimeEnvironment.getApplication();
        service = AppTestSupport.prepare(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each song uses its name as both title and itemId, with a path on the stub server. Because of
     * this, queueOrder() can spell the queue order with one letter per song, for example "bca".
     */
    static List<Song> songs(String... names) {
        List<Song> list = new ArrayList<>();
        for (String name : names) {
            Song song = new Song();
            song.title = name;
            song.artist = "Kể chuyện";
            song.itemId = name;
            song.path = "http://localhost:8089/media/" + name + ".mp3";
            // Robolectric's media player plays only sources it was told of: an hour, ready at once.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.path), new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
            list.add(song);
        }
        return list;
    }

    /** Plays the list from its first song, as the main screen does, until the service holds it. */
    private void playFromTheStart(String... names) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // playSongs is called only once the main screen's controller exists. The next wait ends
        // when the service has received every song of the list.
        waitFor(() -> main.mediaController != null);
        main.playSongs(0, songs(names));
        waitFor(() -> service.songs.size() == names.length);
    }

    @Test
    public void playingAListSavesTheQueuePlaysTheSongAndOpensThePlayer() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.mediaController != null);
        // Index 1 picks "b" from a, b, c. The player screen opens at once, while the queue reaches
        // the service and the Room table afterwards.
        main.playSongs(1, songs("a", "b", "c"));
        assertEquals(MusicPlayerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> service.songs.size() == 3);
        // The count runs on its own executor thread because Room rejects queries on the main
        // thread. Three rows means the whole list was saved.
        assertEquals(3, Executors.newSingleThreadExecutor().submit(
                () -> MediaRoomDataBase.getInstance(app).getMediaDao().getAll().size()).get().intValue());

        // Robolectric carries no command from a media controller to the session: the service's
        // session callback gets the ACTION_ITEM_CLICK that the app sent.
        Bundle index = new Bundle();
        index.putInt("INDEX", 1);
        service.new SessionCallback().onCustomAction("com.calteto.kechuyencotich.services.ACTION_ITEM_CLICK", index);
        // The state starts out null, so the wait checks for null before it reads getState.
        waitFor(() -> service.mediaSession.getController().getPlaybackState() != null
                && service.mediaSession.getController().getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING);
        assertEquals("b", service.songs.get(service.currentIndex).title);
        // The chosen index is also saved in AppPrefs, which is where the queue and player screens
        // read the playing position from.
        assertEquals(1, AppPrefs.getInstance(app).getCurrentIndex());
        // Playing puts the service in the foreground with the song's notification.
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals("b", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // While the song plays, the second action is pause. The next check masks the flags to
        // confirm that the content PendingIntent is immutable.
        assertEquals(app.getString(R.string.label_pause), shown.actions[1].title.toString());
        assertEquals(PendingIntent.FLAG_IMMUTABLE, shadowOf(shown.contentIntent).getFlags() & PendingIntent.FLAG_IMMUTABLE);
        // A state with no previous or next shows only play in the compact view.
        PlaybackStateCompat playOnly = new PlaybackStateCompat.Builder().setActions(PlaybackStateCompat.ACTION_PLAY)
                .setState(PlaybackStateCompat.STATE_PAUSED, 0, 0f).build();
        // The same notification helper, given a state that allows only ACTION_PLAY, builds one
        // action. The compact view then lists only that action's index, 0.
        Notification compact = service.notificationHelper.getNotification(service.createMetadata(1), playOnly, service.getSessionToken());
        assertEquals(1, compact.actions.length);
        assertArrayEquals(new int[]{0}, compact.extras.getIntArray(Notification.EXTRA_COMPACT_ACTIONS));

        // The player shows the song that the session reports, its seek bar at the saved position.
        MusicPlayerActivity player = Robolectric.buildActivity(MusicPlayerActivity.class).setup().get();
        waitFor(() -> player.playbackConnector.controller != null);
        // The saved position is set before the metadata is delivered, so the player reads 30 000
        // ms for its seek bar when it handles the song change.
        AppPrefs.getInstance(app).setCurrentPosition(30_000);
        shadowOf((android.media.session.MediaController) player.playbackConnector.controller.getMediaController())
                .executeOnMetadataChanged((android.media.MediaMetadata) service.createMetadata(1).getMediaMetadata());
        waitFor(() -> "b".contentEquals(player.titleView.getText()));
        assertEquals(30_000, player.seekBar.getProgress());
        // The same art again keeps showing.
        Bitmap art = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        MediaMetadataCompat withArt = new MediaMetadataCompat.Builder(service.createMetadata(1))
                .putBitmap(MediaMetadataCompat.METADATA_KEY_ART, art).build();
        // The same art is delivered twice to the player's own callback. The disk view still shows
        // the very same bitmap instance afterwards, not a copy or a placeholder.
        MusicPlayerActivity.PlayerMediaCallback callback = player.new PlayerMediaCallback();
        callback.onMetadataChanged(withArt);
        callback.onMetadataChanged(withArt);
        assertSame(art, ((RoundedDrawable) player.diskView.thumb.getDrawable()).getSourceBitmap());
    }

    @Test
    public void aPlayerStoppedWhileItsBrowserConnectsConnectsOnItsNextStart() throws Exception {
        // create().start() begins connecting to the media browser. stop() right after, with 500 ms
        // of main-looper time passed, must leave no controller, and the next start() must connect
        // again.
        ActivityController<MusicPlayerActivity> screen = Robolectric.buildActivity(MusicPlayerActivity.class).create().start();
        screen.stop();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(screen.get().playbackConnector.controller);
        screen.start();
        waitFor(() -> screen.get().playbackConnector.controller != null);
    }

    @Test
    public void skippingBeforeTheListHasLoadedLeavesTheServiceRunning() {
        // With no songs loaded yet, next with shuffle off, then next and previous with shuffle on,
        // all leave currentIndex at 0 without failing.
        MusicService.SessionCallback session = service.new SessionCallback();
        session.onSkipToNext();
        // commit() writes at once, so the next skip already reads shuffle as on.
        AppPrefs.getInstance(app).prefs.edit().putBoolean("KEY_SHUFFLE", true).commit();
        session.onSkipToNext();
        session.onSkipToPrevious();
        assertEquals(0, service.currentIndex);
    }

    @Test
    public void thePlayersQueueShareAndDownButtonsOpenTheirScreens() throws Exception {
        playFromTheStart("a", "b", "c");
        shadowOf(app).clearNextStartedActivities();
        // FROM_NOTI marks a player opened from the notification. That changes where the down
        // button leads.
        Intent fromNotification = new Intent(app, MusicPlayerActivity.class).putExtra("FROM_NOTI", true);
        MusicPlayerActivity player = Robolectric.buildActivity(MusicPlayerActivity.class, fromNotification).setup().get();
        player.findViewById(R.id.myImageButtonQueue).performClick();
        assertEquals(QueueActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        player.findViewById(R.id.myButtonShare).performClick();
        // Share starts a chooser, and the actual share intent sits inside it as EXTRA_INTENT. Its
        // text ends with the app's package name.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(app.getPackageName()));
        // Back from a player opened by the notification goes to the main screen.
        player.findViewById(R.id.myImageButtonDown).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(player.isFinishing());
    }

    @Test
    public void theSleepTimerSetsAnAlarmThatReachesTheServiceAndCancelClearsIt() {
        MusicPlayerActivity player = Robolectric.buildActivity(MusicPlayerActivity.class).setup().get();
        player.findViewById(R.id.myButtonAlarm).performClick();
        SleepTimerDialog dialog = (SleepTimerDialog) ShadowDialog.getLatestDialog();
        // A progress of 15 reads as "15 minutes". now is taken just before the click, so the alarm
        // should fall about 15 × 60 000 ms later, within the 5 s tolerance.
        dialog.seekBar.setProgress(15);
        assertEquals("15 minutes", dialog.timeText.getText().toString());
        long now = System.currentTimeMillis();
        dialog.setTimerButton.performClick();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(now + 15 * 60_000, alarm.getTriggerAtMs(), 5_000);
        assertTrue(AppPrefs.getInstance(app).prefs.getBoolean("SleepTimeEnable", false));
        // The intent saved in the alarm's PendingIntent is one the service's pauseReceiver is
        // registered for, so when the alarm fires it pauses playback.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertTrue(shadowOf(app).getReceiversForIntent(fired).contains(service.pauseReceiver));

        // 90 s later the reopened dialog shows the whole minutes left.
        int started = AppPrefs.getInstance(app).prefs.getInt("START_TIME_ALARM", 0);
        // START_TIME_ALARM is moved back by 90. Fifteen minutes less 90 s leaves 810 s, or 13.5
        // minutes, and the reopened dialog reports 14.
        AppPrefs.getInstance(app).prefs.edit().putInt("START_TIME_ALARM", started - 90).commit();
        player.findViewById(R.id.myButtonAlarm).performClick();
        SleepTimerDialog reopened = (SleepTimerDialog) ShadowDialog.getLatestDialog();
        assertEquals(14, reopened.remainingMinutes);
        // Cancel removes the scheduled alarm and sets SleepTimeEnable to false.
        reopened.cancelButton.performClick();
        assertNull(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
        assertFalse(AppPrefs.getInstance(app).prefs.getBoolean("SleepTimeEnable", true));
    }

    /** The item ids of the queue table's rows, as the service reads them back. */
    private String queueOrder() {
        try {
            StringBuilder order = new StringBuilder();
            for (Song song : Executors.newSingleThreadExecutor().submit(() -> MediaRoomDataBase.getInstance(app).getMediaDao().getAll()).get()) {
                order.append(song.itemId);
            }
            return order.toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theQueueScreenMovesAndRemovesSongsAndFollowsThePlayingOne() throws Exception {
        playFromTheStart("a", "b", "c");
        // Marks "a" as the playing song, so the moves below can show the current index following
        // it.
        AppPrefs.getInstance(app).setCurrentIndex(0);
        QueueActivity queue = Robolectric.buildActivity(QueueActivity.class).setup().get();
        waitFor(() -> queue.adapter.items.size() == 3);
        RecyclerView list = queue.recyclerView;
        // Measuring and laying out the list creates the view holders that
        // findViewHolderForAdapterPosition returns. Without this it would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        // ItemTouchHelper hands a drag of "a" below "c" and a swipe of "b" to this callback.
        SwipeCallback callback = new SwipeCallback(queue.adapter);
        // Dragging position 0 onto 2 turns a, b, c into b, c, a. "c" is now at 1, and the saved
        // current index follows "a" from 0 to 2.
        callback.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(2));
        assertEquals("c", queue.adapter.items.get(1).itemId);
        assertEquals(2, AppPrefs.getInstance(app).getCurrentIndex());
        // The drop saves the new order, which the queue table gives back.
        callback.clearView(list, list.findViewHolderForAdapterPosition(2));
        waitFor(() -> queueOrder().equals("bca"));
        // A left swipe on position 0 removes "b", leaving c, a in both the adapter and the table.
        callback.onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        waitFor(() -> queue.adapter.items.size() == 2);
        assertEquals(2, Executors.newSingleThreadExecutor().submit(
                () -> MediaRoomDataBase.getInstance(app).getMediaDao().getAll().size()).get().intValue());

        // The playing row can be neither dragged nor swiped away.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        int playing = AppPrefs.getInstance(app).getCurrentIndex();
        assertEquals("a", queue.adapter.items.get(playing).itemId);
        // The playing row gets no movement flags, so it can be neither dragged nor swiped, and a
        // toast explains why.
        assertEquals(0, callback.getMovementFlags(list, list.findViewHolderForAdapterPosition(playing)));
        assertEquals(app.getString(R.string.can_not_remove_item), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePlayersRepeatAndShuffleButtonsSetTheModesThatSkippingFollows() throws Exception {
        playFromTheStart("a", "b", "c");
        MusicPlayerActivity player = Robolectric.buildActivity(MusicPlayerActivity.class).setup().get();
        AppPrefs prefs = AppPrefs.getInstance(app);
        // From mode 0, each click on the repeat button advances the mode: 1, then 2, then back to
        // 0.
        for (int mode : new int[] {1, 2, 0}) {
            player.findViewById(R.id.myButtonRepeat).performClick();
            assertEquals(mode, prefs.getRepeatMode());
        }

        MusicService.SessionCallback session = service.new SessionCallback();
        // With repeat back at 0, next from the last index, 2, goes to 0. After shuffle is turned
        // on, next from 0 lands on a different index.
        service.currentIndex = 2;
        session.onSkipToNext();
        assertEquals(0, service.currentIndex);
        player.findViewById(R.id.myButtonShuffle).performClick();
        assertTrue(prefs.isShuffle());
        session.onSkipToNext();
        assertTrue(service.currentIndex != 0);
    }

    /**
     * Only valid once the session has a playback state. The callers wait for playback first.
     */
    private int state() {
        return service.mediaSession.getController().getPlaybackState().getState();
    }

    @Test
    public void pausePlaySeekAndPreviousChangeWhatTheSessionReportsAndTheArtArrives() throws Exception {
        playFromTheStart("a", "b", "c");
        MusicService.SessionCallback session = service.new SessionCallback();
        // Play starts the song at index 1, "b". The service then decodes the default art, because
        // these songs have no thumbnail.
        service.currentIndex = 1;
        session.onPlay();
        waitFor(() -> state() == PlaybackStateCompat.STATE_PLAYING);
        // The song has no thumbnail: the default art is decoded into the session's metadata.
        waitFor(() -> service.albumArt != null);

        // Pause sets the paused state at once, so no wait is needed. The seek position appears in
        // the reported state only later.
        session.onPause();
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state());
        session.onSeekTo(30_000);
        waitFor(() -> service.mediaSession.getController().getPlaybackState().getPosition() == 30_000);
        session.onPlay();
        waitFor(() -> state() == PlaybackStateCompat.STATE_PLAYING);

        // Past five seconds, previous restarts the song; within them, it goes to the song before.
        session.onSkipToPrevious();
        assertEquals(1, service.currentIndex);
        waitFor(() -> service.mediaSession.getController().getPlaybackState().getPosition() < 5_000);
        session.onSkipToPrevious();
        assertEquals(0, service.currentIndex);
        assertEquals(0, AppPrefs.getInstance(app).getCurrentIndex());
    }

    /** Robolectric does not carry the session's song and state to the player's controller: the test does. */
    private void showSessionState(MusicPlayerActivity player) {
        // The player's compat controller wraps a framework MediaController, whose shadow can fire
        // the metadata and state callbacks. The looper is then idled so the player handles them.
        ShadowMediaController controller = shadowOf((android.media.session.MediaController) player.playbackConnector.controller.getMediaController());
        controller.executeOnMetadataChanged((android.media.MediaMetadata) service.createMetadata(service.currentIndex).getMediaMetadata());
        controller.executeOnPlaybackStateChanged((android.media.session.PlaybackState) service.mediaSession.getController().getPlaybackState().getPlaybackState());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    @Config(shadows = ShadowTransportControls.class)
    public void aQueueTapAndThePlayersButtonsControlThePlayback() throws Exception {
        // The service's SessionCallback is handed to ShadowTransportControls before playback
        // starts, so it is already in place when the screens are created.
        ShadowTransportControls.session = service.new SessionCallback();
        playFromTheStart("a", "b", "c");
        waitFor(() -> state() == PlaybackStateCompat.STATE_PLAYING);
        QueueActivity queue = Robolectric.buildActivity(QueueActivity.class).setup().get();
        waitFor(() -> queue.adapter.items.size() == 3);
        RecyclerView list = queue.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // A tap on row 2 of the queue makes "c" the current song and plays it.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, service.currentIndex);
        waitFor(() -> state() == PlaybackStateCompat.STATE_PLAYING);

        // From here no time passes: Robolectric's clock runs ahead while the player's seek bar
        // animates, and the songs would end.
        MusicPlayerActivity player = Robolectric.buildActivity(MusicPlayerActivity.class).setup().get();
        showSessionState(player);
        // The play button pauses playback. showSessionState then passes the paused state to the
        // player, so the next click plays again.
        player.findViewById(R.id.myBigButtonPlay).performClick();
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state());
        showSessionState(player);
        player.findViewById(R.id.myBigButtonPlay).performClick();
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state());
        // Next from the last song, 2, wraps to 0. Previous at once, still within five seconds,
        // goes back to 2.
        player.findViewById(R.id.myButtonNext).performClick();
        assertEquals(0, service.currentIndex);
        player.findViewById(R.id.myButtonPrev).performClick();
        assertEquals(2, service.currentIndex);
    }

    @Test
    @Config(shadows = ShadowTransportControls.class)
    public void theLastSongsEndFollowsTheRepeatMode() throws Exception {
        ShadowTransportControls.session = service.new SessionCallback();
        playFromTheStart("a", "b", "c");
        Bundle last = new Bundle();
        last.putInt("INDEX", 2);
        // Repeat 0 stops at the last song, 1 plays it again, 2 wraps to the first.
        for (int mode : new int[] {0, 1, 2}) {
            // KEY_REPEAT is written directly and commit() stores it at once, before the last song
            // is started again.
            AppPrefs.getInstance(app).prefs.edit().putInt("KEY_REPEAT", mode).commit();
            ShadowTransportControls.session.onCustomAction("com.calteto.kechuyencotich.services.ACTION_ITEM_CLICK", last);
            waitFor(() -> state() == PlaybackStateCompat.STATE_PLAYING);
            // Each song was registered as one hour long, so idling for one hour plus 100 ms lets
            // the song reach its end and the service's completion handling run.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3_600_100));
            assertEquals(mode == 2 ? 0 : 2, service.currentIndex);
            // Repeat 0 ends paused on "c". Repeats 1 and 2 keep playing, on "c" and "a"
            // respectively.
            waitFor(() -> state() == (mode == 0 ? PlaybackStateCompat.STATE_PAUSED : PlaybackStateCompat.STATE_PLAYING));
        }
    }
}
