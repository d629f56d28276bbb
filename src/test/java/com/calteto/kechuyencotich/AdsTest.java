/*
 * Runs the app's ad start-up against a stub ad server on port 8089. It covers the init config and
 * own ads, whether an own ad is shown before navigation, the own-ad screens and their links, an
 * app-open ad that fails to show, the web view activity, and install referrer tracking. Tests that
 * need ad data call startInit again, because the application was created before this test's server
 * was listening. Most checks poll stored preference flags, loaded data or the server's request log
 * until they hold.
 */
package com.calteto.kechuyencotich;

import static com.calteto.kechuyencotich.StartTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.init.SmartApplication;
import loader.AdLoader2;
import com.calteto.kechuyencotich.ui.MainActivity;
import ixbezo.cucumbering.ui.screen.owner.UtilizeActivity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import app.ads5.AppOpenCallback;
import app.slider.CardSliderAdapter;
import com.google.android.gms.ads.AdError;
import ixbezo.cucumbering.util.smartads.AppOpenManager;
import java.util.Collections;
import java.util.Map;
import com.android.installreferrer.api.InstallReferrerClient;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import app.init.InstallReferrerListener;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.screens.FullHtmlFragment;
import app.screens.SliderFragment;
import app.screens.StyleFragment;
import ixbezo.cucumbering.ui.screen.WebviewActivity;
import ixbezo.cucumbering.ui.screen.owner.DudeActivity;
import org.robolectric.Robolectric;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import stubserver.StubServer;
import app.ads4.PayloadCodec;
import org.robolectric.android.controller.ActivityController;
import u7.AdsPreferences;

/** The ad set-up that the app runs at start, against the stub ad server. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Started fresh for each test in setUp and stopped in tearDown, so the next test can take port
     * 8089 again.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(8089);
        // Clearing the stored settings means an init flag left by an earlier test cannot make the
        // waits below pass at once.
        AppTestSupport.prepare(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startUpFetchesTheInitConfigAndTheOwnAds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SmartApplication smart = (SmartApplication) app;
        // The application started before this test's server: init again, as the app does on its next try.
        smart.startInit();
        // Both must hold: the init flag is stored and the own-ad list is loaded. With only one of
        // them, the asserts below could read missing data.
        waitFor(() -> AdsPreferences.getInstance(app).preferences.getBoolean("Key_Init_done", false)
                && AdLoader2.dudes(app) != null);
        // The stub's init config has live set to 1.
        assertEquals(1, AdsPreferences.getInstance(app).getAppInfo().live);
        assertEquals("More fairy tales", AdLoader2.dudes(app).getDudes().get(0).pickRandomTitle());
        // Awaited on its own, since the init wait above does not cover the campaign request.
        waitFor(() -> server.requests.contains("/ads/toop"));
        // The campaigns that the ad server has are kept, as the app reads them on its next start.
        waitFor(() -> PayloadCodec.INSTANCE.decode(AdsPreferences.getInstance(app).getToopObject()).contains("com.example.stories"));
        // Waited for last, so the test ends only once the application reports itself ready.
        waitFor(() -> smart.getAppReady());
    }

    /**
     * Shared set-up for tests that need the init config and own ads: the same re-init and wait as
     * the first test.
     */
    private void initialised(Application app) throws InterruptedException {
        ((SmartApplication) app).startInit();
        waitFor(() -> AdsPreferences.getInstance(app).preferences.getBoolean("Key_Init_done", false)
                && AdLoader2.dudes(app) != null);
    }

    @Test
    public void anOwnAdDueShowsBeforeTheNavigationWhichGoesOnWhenItCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        initialised(app);
        // A device id is stored before navigating, as the throttled test also does, so the own-ad
        // check has one to use.
        AdsPreferences.getInstance(app).saveDeviceId("device");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        boolean[] navigated = {false};
        // The one-element array lets the lambda set a flag that the test reads afterwards.
        main.navigate(shown -> navigated[0] = true);

        // The ad host is started as an activity, and the navigation callback has not run yet at
        // this point.
        Intent ad = shadowOf(app).getNextStartedActivity();
        assertEquals(UtilizeActivity.class.getName(), ad.getComponent().getClassName());
        assertFalse(navigated[0]);
        ActivityController<UtilizeActivity> host = Robolectric.buildActivity(UtilizeActivity.class, ad).setup();
        RuntimeEnvironment.setQualifiers("+land");
        host.configurationChange(); // the ad goes on through a turn of the screen
        assertFalse(navigated[0]);
        // Only the full close of the ad host, from pause through destroy, lets the navigation go
        // on.
        host.pause().stop().destroy();
        assertTrue(navigated[0]);
    }

    @Test
    public void withNoAdDueTheNavigationGoesOnAtOnceAndTheThrottleHoldsTheNextAdBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Before init there is no own-ad data, so navigation runs at once and no activity is
        // started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        boolean[] navigated = {false};
        main.navigate(shown -> navigated[0] = true);
        assertTrue(navigated[0]);
        assertNull(shadowOf(app).getNextStartedActivity());

        initialised(app);
        AdsPreferences.getInstance(app).saveDeviceId("device");
        // A last-ad time of now puts the next ad inside the throttle window, so even with init
        // done and a device id stored, no ad starts.
        AdsPreferences.getInstance(app).putLong("LastAdsInAppTime", System.currentTimeMillis());
        navigated[0] = false;
        main.navigate(shown -> navigated[0] = true);
        assertTrue(navigated[0]);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Puts an own-ad fragment in the host, waits for its action button, taps it, and expects a
     * VIEW intent whose link carries the campaign's package.
     */
    private void showsTheOwnAd(UtilizeActivity host, Fragment fragment) throws InterruptedException {
        host.getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitNow();
        // Polled because the button can be found only once the fragment's view has been built with
        // it.
        waitFor(() -> fragment.getView() != null && fragment.getView().findViewById(R.id.myButtonAction) != null);
        View view = fragment.getView();
        view.findViewById(R.id.myButtonAction).performClick();
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertTrue(link.getDataString().contains("com.example.stories"));
    }

    @Test
    public void theOwnAdScreensShowTheAdsAndOpenTheirLinks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        initialised(app);
        // SOURCE 1 goes to every screen, and the page URL checked below carries it back as src=1.
        Intent intent = new Intent(app, UtilizeActivity.class).putExtra("SOURCE", 1);
        UtilizeActivity host = Robolectric.buildActivity(UtilizeActivity.class, intent).setup().get();
        StyleFragment style = new StyleFragment();
        style.setArguments(intent.getExtras());
        showsTheOwnAd(host, style);
        assertEquals("More fairy tales", ((TextView) style.getView().findViewById(R.id.myTextViewTitle)).getText().toString());
        SliderFragment slider = new SliderFragment();
        slider.setArguments(intent.getExtras());
        host.getSupportFragmentManager().beginTransaction().replace(R.id.content, slider).commitNow();
        // The stub data holds one own ad, so the adapter's count is 1.
        waitFor(() -> slider.getAdapter() != null && slider.getAdapter().getCount() == 1);
        slider.getAdapter().loadAdUrl(slider.getDudes().get(0).getUrl());
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().contains("com.example.stories"));

        DudeActivity dude = Robolectric.buildActivity(DudeActivity.class, intent).setup().get();
        waitFor(() -> dude.getSupportFragmentManager().findFragmentById(R.id.content) instanceof FullHtmlFragment);
        FullHtmlFragment html = (FullHtmlFragment) dude.getSupportFragmentManager().findFragmentById(R.id.content);
        waitFor(() -> shadowOf(html.webView).getLastLoadedUrl() != null);
        // The page is served by the stub server, with the SOURCE extra appended as src.
        assertEquals("http://localhost:8089/ads/page.html?src=1", shadowOf(html.webView).getLastLoadedUrl());
        // A failed image on the page leaves it open.
        shadowOf(html.webView).getWebViewClient().onReceivedError(html.webView, new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse("http://localhost:8089/ads/missing.png"); }
            // Marks a sub-resource failure rather than a failure of the page itself, which is the
            // case the assertion expects to leave the activity running.
            @Override public boolean isForMainFrame() { return false; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        }, new WebResourceError() {
            @Override public int getErrorCode() { return android.webkit.WebViewClient.ERROR_FILE_NOT_FOUND; }
            @Override public CharSequence getDescription() { return "not found"; }
        });
        assertFalse(dude.isFinishing());
        // A null list gives the adapter a count of 0 rather than an error.
        assertEquals(0, new CardSliderAdapter(app, null).getCount());
    }

    @Test
    public void aTapOnAnOwnAdStillLoadingDoesNothingAndAnAppOpenAdThatCannotShowLetsTheFlowGoOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The own ads are not there yet.
        initialised(app);
        // An empty stored list, set after init, stands for the ads that have not loaded.
        AdsPreferences.getInstance(app).setAppsForApp("");
        UtilizeActivity host = Robolectric.buildActivity(UtilizeActivity.class).setup().get();
        StyleFragment style = new StyleFragment();
        host.getSupportFragmentManager().beginTransaction().replace(R.id.content, style).commitNow();
        // -1 means no ad was chosen, so the tap below must start nothing.
        assertEquals(-1, style.getDudeIndex());
        style.getView().findViewById(R.id.root).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());

        // A full-screen show that fails must still call the complete listener, and afterwards the
        // manager no longer holds it.
        AppOpenManager manager = new AppOpenManager((SmartApplication) app);
        boolean[] done = {false};
        manager.setCompleteListener(() -> done[0] = true);
        new AppOpenCallback(manager).onAdFailedToShowFullScreenContent(new AdError());
        assertTrue(done[0]);
        assertNull(manager.getCompleteListener());
    }

    @Test
    public void webviewActivityLoadsItsUrlAndSendsStoreLinksOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        initialised(app);
        // The URL extra is the page the activity loads on create.
        Intent intent = new Intent(app, WebviewActivity.class).putExtra("URL", "http://localhost:8089/ads/page.html");
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        assertEquals("http://localhost:8089/ads/page.html", shadowOf(web.webView).getLastLoadedUrl());
        // A market link is handed out as an activity to start, and the web activity finishes.
        shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, "market://details?id=com.example.stories");
        assertEquals("market://details?id=com.example.stories", shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(web.isFinishing());
    }

    @Test
    public void theInstallReferrerIsStoredAndTheInstallTracked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A Play Store that answers the referrer request, as a device has.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 80837300;
        shadowOf(app.getPackageManager()).installPackage(store);
        // The store service name and bind action that the install referrer library looks for when
        // it connects.
        ComponentName referrer = new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(referrer);
        shadowOf(app.getPackageManager()).addIntentFilterForService(referrer,
                new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        // Binding returns this stub, whose c method answers every request with the same referrer
        // string.
        shadowOf(app).setComponentNameAndServiceForBindService(referrer, new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                Bundle details = new Bundle();
                details.putString("install_referrer", "utm_source=stories");
                return details;
            }
        });

        // What SmartApplication.onCreate starts, now that the store is there.
        SmartApplication smart = (SmartApplication) app;
        smart.setReferrerClient(InstallReferrerClient.newBuilder(app).build());
        smart.getReferrerClient().startConnection(new InstallReferrerListener(smart));
        // Key_Tracked is awaited, then the stored referrer and the tracking request on the server
        // are checked.
        waitFor(() -> AdsPreferences.getInstance(app).preferences.getBoolean("Key_Tracked", false));
        assertEquals("utm_source=stories", AdsPreferences.getInstance(app).preferences.getString("Referer", ""));
        assertTrue(server.requests.contains("/ads/tracking"));
    }
}
