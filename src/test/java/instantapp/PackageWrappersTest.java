/*
 * Checks that the provider from InstantAppCheckerHolder is created once and then reused, that it
 * answers for the app's own package and throws for an unknown one, and that it leaves the
 * application context and a false instant-app answer in AppContextHolder.
 */
package instantapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PackageWrappersTest {

    @Test
    public void theWrappersAnswerForTheAppsOwnPackageAndRejectAnUnknownOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the held checker makes the next getChecker call create one, and the following
        // call must return that same instance.
        InstantAppCheckerHolder.INSTANCE.checker = null;
        PackageInfoProvider provider = InstantAppCheckerHolder.getChecker(app);
        assertSame(provider, InstantAppCheckerHolder.getChecker(app));
        assertEquals(app.getPackageName(), provider.getPackageInfo(app.getPackageName(), 0).packageName);
        assertEquals(app.getPackageName(), provider.getApplicationInfo(app.getPackageName(), 0).packageName);
        assertThrows(PackageManager.NameNotFoundException.class, () -> provider.getPackageInfo("no.such.package", 0));

        assertFalse(provider.isInstantApp());
        assertSame(app, AppContextHolder.appContext);
        // After isInstantApp, the answer is cached as Boolean.FALSE.
        assertEquals(Boolean.FALSE, AppContextHolder.instantAppCache);
    }
}
