/*
 * Runs each dispatch task directly under Robolectric and checks what it hands on, whether to
 * lists, listeners, futures, the main looper or a view. Each test builds its target, sets the
 * fields the task reads, calls run once or more and asserts on what was recorded. The tasks run on
 * the test thread, so the asserts can follow at once; only the script test has to step the main
 * looper, and it moves the looper's clock forward to reach the timeout.
 */
package ads.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.internal.zzs;
import com.google.android.gms.internal.ads.ej;
import com.google.android.gms.internal.ads.gg;
import com.google.android.gms.internal.ads.o7_2;
import com.google.android.gms.internal.ads.s_2;
import com.google.android.gms.internal.ads.va;
import com.google.android.gms.internal.ads.vl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DispatchTasksTest {

    @Test
    public void aMediaSourceAsksForMoreLoadingUntilItIsReleased() {
        s_2 source = new s_2();
        List<s_2> asked = new ArrayList<>();
        // n receives each object that asks, and the list records every call.
        source.n = asked::add;
        new ActionTask(source).run();
        source.I = true;
        new ActionTask(source).run();
        assertEquals(Collections.singletonList(source), asked);
    }

    @Test
    public void anSdkEventIsSentOnceWithItsVersion() {
        // The test relies on this call giving the same object the task reads.
        o7_2 reporter = zzs.zzg().a();
        reporter.b = "https://ads.example/event";
        reporter.f = "21.0";
        // Events already in g count as sent, so "seen" is skipped and only "fresh" goes out.
        reporter.g.add("seen");
        new ActionTask("seen").run();
        new ActionTask("fresh").run();
        // The URL gets f as sdkVersion and the event as ue.
        assertEquals(Collections.singletonList("https://ads.example/event?sdkVersion=21.0&ue=fresh"), reporter.sent);
    }

    @Test
    public void aLoadedNativeAdReachesTheListenerOfItsTemplate() throws Exception {
        NativeAdLoadDispatcher dispatcher = new NativeAdLoadDispatcher();
        // A one-element array lets the anonymous NativeAdInfo return a template number that the
        // test changes between runs.
        int[] template = {1};
        dispatcher.nativeAd = new NativeAdInfo() {
            @Override public int t() { return template[0]; }
            @Override public String j() { return "custom"; }
            @Override public Object k() { return null; }
            @Override public Object h() { return null; }
        };
        dispatcher.template1Ad = () -> "ad 1";
        dispatcher.template3Ad = () -> "ad 3";
        List<Object> received = new ArrayList<>();
        dispatcher.listeners.template1Listener = new NativeTemplateListener() {
            @Override public void w3(Object ad) { received.add(ad); }
            @Override public void B2(Object ad) { }
            @Override public void e3(Object ad) { }
        };
        // Ads of the custom template go into the same list, keyed by the name that j returns.
        dispatcher.listeners.customTemplateListeners.put("custom", received::add);

        new ActionTask(dispatcher).run();
        // Template 1 reaches the template-1 listener through w3, and the run sets the attribution
        // to Google.
        assertEquals("Google", dispatcher.attribution);
        dispatcher.attribution = null;
        // Template 3 goes to the custom listener registered under "custom" and carries the
        // template-3 ad.
        template[0] = 3;
        new ActionTask(dispatcher).run();
        // A custom template with no attribution source is notified without one.
        assertNull(dispatcher.attribution);
        // Template 5 reaches no listener, so the list ends with just two ads.
        template[0] = 5;
        new ActionTask(dispatcher).run();
        assertEquals(List.of("ad 1", "ad 3"), received);
    }

    @Test
    public void anUnfinishedInitializationTimesOutAndTheInspectorPublishesItsState() {
        InitializationTracker tracker = new InitializationTracker();
        tracker.startTime = zzs.zzj().a();
        new ActionTask(tracker).run();
        // After one run the tracker records the MobileAds status as "Timeout." and fails its init
        // future.
        assertEquals("Timeout.", tracker.adapterStatuses.get("com.google.android.gms.ads.MobileAds").zzd);
        assertTrue(tracker.initFuture.isCompletedExceptionally());

        AdInspectorSession session = new AdInspectorSession();
        session.state = new ej();
        session.state.f = "21.0";
        // d and e supply the texts the session publishes; the last assert shows that e's "{}" is
        // also stored in h.
        session.state.d = () -> "[]";
        session.state.e = () -> "{}";
        String[] published = {null};
        // The bridge records name=value, so the assert can check the start of the JSON that was
        // published.
        session.bridge = (name, value) -> published[0] = name + "=" + value;
        new ActionTask(session).run();
        assertTrue(published[0].startsWith("window.inspectorInfo={\"platform\":\"ANDROID\",\"internalSdkVersion\":\"21.0\""));
        assertEquals("{}", session.state.h);
    }

    @Test
    public void theListenerTasksHandTheirEventToTheDispatchersListener() {
        List<Object> events = new ArrayList<>();
        ListenerDispatcher dispatcher = new ListenerDispatcher(new DispatchListener() {
            @Override public void onResult(DispatchResult result) { events.add(result.value); }
            @Override public void onMessage(String message) { events.add(message); }
            @Override public void onError(Exception error) { events.add(error.getMessage()); }
        });
        // Each task calls the listener method that matches its argument: onResult for a
        // DispatchResult, onMessage for a String and onError for an Exception.
        new ActionTask2(dispatcher, new DispatchResult(7)).run();
        new ActionTask2(dispatcher, "hello").run();
        new ActionTask2(dispatcher, new Exception("failed")).run();
        assertEquals(List.of(7, "hello", "failed"), events);

        Set<ListenerRegistration<Listener>> registrations = new HashSet<>();
        int[] heard = {0};
        // Two distinct lambdas make two set entries, each with an executor that runs in place, so
        // the broadcast counts 2.
        registrations.add(new ListenerRegistration<>(() -> heard[0]++, Runnable::run));
        registrations.add(new ListenerRegistration<>(() -> heard[0]++, Runnable::run));
        new ListenerBroadcaster(registrations).onEvent();
        assertEquals(2, heard[0]);
    }

    @Test
    public void aFutureTaskHandsOnTheValueOrTheFailure() {
        List<Object> outcome = new ArrayList<>();
        FutureResultCallback callback = new FutureResultCallback() {
            @Override public void zza(Throwable failure) { outcome.add("failed: " + failure.getMessage()); }
            @Override public void zzb(Object value) { outcome.add(value); }
        };
        // A completed future hands its value to zzb; a failed one hands its cause to zza, which
        // gives "failed: no".
        new ActionTask2(CompletableFuture.completedFuture("done"), callback).run();
        new ActionTask2(CompletableFuture.failedFuture(new IllegalStateException("no")), callback).run();
        assertEquals(List.of("done", "failed: no"), outcome);
    }

    @Test
    public void theEngineLoadsAScriptIntoItsPageOrFailsWithoutAContext() {
        va setup = new va();
        setup.b = RuntimeEnvironment.getApplication();
        // b is the context and c the script URL; with b null, the task fails at once.
        setup.c = "https://ads.example/engine.js";
        boolean[] failed = {false};
        new ActionTask2(setup, () -> failed[0] = true).run();
        // idle runs what the task posted to the main looper without moving the clock, so nothing
        // has failed yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(failed[0]);
        // The page never reports "/jsLoaded": after a minute the load fails.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        assertTrue(failed[0]);

        failed[0] = false;
        // With no context, the failure callback runs before any looper step.
        setup.b = null;
        new ActionTask2(setup, () -> failed[0] = true).run();
        assertTrue(failed[0]);
    }

    @Test
    public void theServersAdapterConfigurationStartsEachAdapterAndRecordsItsStatus() throws Exception {
        AdapterInitializer initializer = new AdapterInitializer();
        // Both executors run in place, which keeps adapter start-up on the test thread.
        initializer.callbackExecutor = Runnable::run;
        initializer.adapterExecutor = Runnable::run;
        initializer.scheduler = Executors.newSingleThreadScheduledExecutor();
        // The factory builds one object for each adapter name.
        initializer.adapterFactory = (name, settings) -> new vl(name);
        InitializerCallback callback = new InitializerCallback();
        callback.target = initializer;
        // The config holds one adapter under initializer_settings.config with one banner entry, so
        // exactly one adapter should start.
        String config = "{\"initializer_settings\":{\"config\":{\"com.example.Adapter\":{\"data\":[{\"format\":\"banner\",\"data\":{\"id\":\"1\"}}]}}}}";

        new ActionTask2(callback, config).run();

        assertEquals(List.of("com.example.Adapter"), initializer.initTracker.started);
        // zzb of the adapter's recorded status is true once it has started.
        assertTrue(initializer.statuses.get("com.example.Adapter").zzb);
        initializer.scheduler.shutdownNow();
        // Text that is not JSON adds no status, so the count stays at 1.
        new ActionTask2(callback, "not json").run();
        assertEquals(1, initializer.statuses.size());
    }

    @Test
    public void thePolicyOverlayShowsTheAdsValidatorView() {
        gg adView = new gg();
        adView.overlay = new View(RuntimeEnvironment.getApplication());
        adView.overlay.setVisibility(View.GONE);
        // Given an empty map, showOverlay makes the overlay view visible.
        NativePolicyOverlay.instance.showOverlay(adView, Collections.emptyMap());
        assertEquals(View.VISIBLE, adView.overlay.getVisibility());
    }
}
