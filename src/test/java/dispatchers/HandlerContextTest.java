/*
 * Checks that a HandlerContext over a main-looper handler posts each dispatched block rather than
 * running it inline. It also checks that only the immediate form reports no dispatch is needed on
 * the main thread the test runs on.
 */
package dispatchers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HandlerContextTest {

    @Test
    public void blocksRunOnTheMainLooperAndOnlyTheImmediateFormSkipsPosting() {
        Handler handler = MainHandlerKt.asHandler(Looper.getMainLooper(), true);
        assertEquals(Looper.getMainLooper(), handler.getLooper());
        HandlerContext context = new HandlerContext(handler, "main", false);
        List<String> ran = new ArrayList<>();
        // The block is only posted, so the list stays empty until the main looper is idled.
        context.dispatch(EmptyCoroutineContext.INSTANCE, () -> ran.add("posted"));
        assertTrue(ran.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("posted"), ran);

        // The plain context, built with invokeImmediately false, asks for a dispatch.
        assertTrue(context.isDispatchNeeded(EmptyCoroutineContext.INSTANCE));
        assertFalse(context.getImmediate().isDispatchNeeded(EmptyCoroutineContext.INSTANCE));
        // toString gives the name passed to the constructor.
        assertEquals("main", context.toString());
    }
}
