package com.calteto.kechuyencotich;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.media.MediaBrowserServiceCompat;

import com.calteto.kechuyencotich.data.room.MediaRoomDataBase;
import com.calteto.kechuyencotich.services.MusicService;
import com.squareup.picasso.Picasso;

import java.time.Duration;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import app.ads5.InterstitialAdManager;
import app.init.SmartApplication;
import u7.AdsPreferences;
import util.AppPrefs;

/** What the device gives the app and Robolectric does not, and waiting for the app's work. */
final class AppTestSupport {
    private AppTestSupport() {
    }

    /**
     * Clears the settings and the app's database (they live in process-wide singletons, which outlive one test's
     * application), hands Picasso the app (a device does it through Picasso's content provider) and
     * binds the playback service for the media browser; returns that service.
     */
    static MusicService prepare(Application app) {
        AppPrefs.getInstance(app).prefs.edit().clear().commit();
        AdsPreferences.getInstance(app).preferences.edit().clear().commit();
        try { // the queue and favourites, off the main thread as Room requires
            Executors.newSingleThreadExecutor().submit(() -> MediaRoomDataBase.getInstance(app).clearAllTables()).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(app).build());
        } catch (IllegalStateException alreadySet) {
            // set by an earlier test of this run
        }
        // The interstitial manager is a singleton that kept the first test's application.
        InterstitialAdManager.Companion.setInstance(null);
        ((SmartApplication) app).setInterstitialManager(InterstitialAdManager.getInstance((SmartApplication) app));
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        return service;
    }

    /** Runs the main looper until the condition holds, while the server answers on its threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Advancing the clock lets layout passes and delayed posts run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
