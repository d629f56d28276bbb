/*
 * Runs the app's start sequence through Robolectric against the stub server on port 8089 and
 * checks which activity each step starts. On a first start the splash screen leads to the policy
 * screen and then to main, while a consent stored beforehand skips the policy screen. The policy
 * screen's Next stays put without the tick. A splash with no server and no stored configuration
 * offers a dialog whose positive button retries.
 */
package com.calteto.kechuyencotich;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.calteto.kechuyencotich.ui.MainActivity;
import com.calteto.kechuyencotich.ui.PolicyActivity;
import com.calteto.kechuyencotich.ui.SplashActivity;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.library.HomeFragment;
import stubserver.StubServer;
import util.AppPrefs;

/** The app's start as Android runs it: MainApplication, SplashActivity, PolicyActivity, MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Static so the other test classes can import it. It hands the condition to
     * AppTestSupport.waitFor unchanged.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        AppTestSupport.waitFor(condition);
    }

    private StubServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(8089);
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.prepare(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Waits until an activity start has been recorded, then takes it off the application's queue,
     * so each call consumes one started intent, in order.
     */
    private Intent nextStarted() throws InterruptedException {
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void firstStartGoesThroughConsentToTheHomeCategories() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent policyIntent = nextStarted();
        assertEquals(PolicyActivity.class.getName(), policyIntent.getComponent().getClassName());
        // After the splash the configuration fetched from the server is stored, so it is no longer
        // empty.
        assertFalse(AppPrefs.getInstance(app).getLocConfig().isEmpty());

        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, policyIntent).setup().get();
        ((CheckBox) policy.findViewById(R.id.myCheckBox)).setChecked(true);
        policy.findViewById(R.id.myButtonNext).performClick();
        // Ticking the box and pressing Next stores the consent flag under key_AcceptPrivacy.
        assertTrue(AppPrefs.getInstance(app).prefs.getBoolean("key_AcceptPrivacy", false));
        Intent mainIntent = nextStarted();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        // The home fragment is the one under the first tag. It counts as loaded only when its list
        // has an adapter holding the three categories served.
        waitFor(() -> {
            HomeFragment home = (HomeFragment) main.fragmentManager.findFragmentByTag(MainActivity.TAGS[0]);
            return home != null && home.recyclerView != null && home.recyclerView.getAdapter() != null
                    && home.recyclerView.getAdapter().getItemCount() == 3;
        });
        assertEquals("Home", main.toolbarTitle.getText().toString());
    }

    @Test
    public void nextWithoutTheTickStaysWithAToast() {
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        policy.findViewById(R.id.myButtonNext).performClick();
        // Without the tick, the policy screen shows the agree_policy toast, does not finish and
        // starts nothing.
        assertEquals(app.getString(R.string.agree_policy), ShadowToast.getTextOfLatestToast());
        assertFalse(policy.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void noServerAndNoStoredConfigOffersExitAndRetry() throws Exception {
        // With the server down and no configuration stored yet, the splash screen cannot continue
        // and shows a dialog.
        server.stop();
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));

        // The server is back before the positive button is clicked, so the retry succeeds and the
        // policy screen is started.
        server = StubServer.start(8089);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(PolicyActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aLaterStartWithConsentGoesStraightHome() throws Exception {
        // With consent stored beforehand, the splash starts MainActivity directly.
        AppPrefs.getInstance(app).put("key_AcceptPrivacy", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
