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
import stubserver.StubServer;
import u7.AdsPreferences;

/** The ad set-up that the app runs at start, against the stub ad server. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(8089);
        AdsPreferences.getInstance(RuntimeEnvironment.getApplication()).preferences.edit().clear().commit();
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
}
