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
import android.content.Intent;
import org.robolectric.Robolectric;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import stubserver.StubServer;
import u7.AdsPreferences;

/** The ad set-up that the app runs at start, against the stub ad server. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(8089);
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
        waitFor(() -> AdsPreferences.getInstance(app).preferences.getBoolean("Key_Init_done", false)
                && AdLoader2.dudes(app) != null);
        assertEquals(1, AdsPreferences.getInstance(app).getAppInfo().live);
        assertEquals("More fairy tales", AdLoader2.dudes(app).getDudes().get(0).pickRandomTitle());
        waitFor(() -> server.requests.contains("/ads/toop"));
        waitFor(() -> smart.getAppReady());
    }

    private void initialised(Application app) throws InterruptedException {
        ((SmartApplication) app).startInit();
        waitFor(() -> AdsPreferences.getInstance(app).preferences.getBoolean("Key_Init_done", false)
                && AdLoader2.dudes(app) != null);
    }

    @Test
    public void anOwnAdDueShowsBeforeTheNavigationWhichGoesOnWhenItCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        initialised(app);
        AdsPreferences.getInstance(app).saveDeviceId("device");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        boolean[] navigated = {false};
        main.navigate(shown -> navigated[0] = true);

        Intent ad = shadowOf(app).getNextStartedActivity();
        assertEquals(UtilizeActivity.class.getName(), ad.getComponent().getClassName());
        assertFalse(navigated[0]);
        Robolectric.buildActivity(UtilizeActivity.class, ad).setup().pause().stop().destroy();
        assertTrue(navigated[0]);
    }

    @Test
    public void withNoAdDueTheNavigationGoesOnAtOnceAndTheThrottleHoldsTheNextAdBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        boolean[] navigated = {false};
        main.navigate(shown -> navigated[0] = true);
        assertTrue(navigated[0]);
        assertNull(shadowOf(app).getNextStartedActivity());

        initialised(app);
        AdsPreferences.getInstance(app).saveDeviceId("device");
        AdsPreferences.getInstance(app).putLong("LastAdsInAppTime", System.currentTimeMillis());
        navigated[0] = false;
        main.navigate(shown -> navigated[0] = true);
        assertTrue(navigated[0]);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
