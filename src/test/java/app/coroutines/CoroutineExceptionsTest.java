/*
 * Checks handleCoroutineException in two cases. A CoroutineExceptionHandler in the context
 * receives the exception unchanged. When that handler itself throws, the current thread's
 * uncaught-exception handler gets a RuntimeException whose cause is the handler's exception and
 * whose first suppressed exception is the original failure.
 */
package app.coroutines;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CoroutineExceptionsTest {

    @Test
    public void theContextHandlerTakesTheExceptionAndItsOwnFailureGoesToTheThread() {
        IllegalStateException failure = new IllegalStateException("boom");
        List<Throwable> handled = new ArrayList<>();
        CoroutineExceptionsKt.handleCoroutineException(
                CoroutineExceptionHandlerKt.CoroutineExceptionHandler((context, e) -> {
                    handled.add(e);
                    return kotlin.Unit.INSTANCE;
                }), failure);
        assertSame(failure, handled.get(0));

        List<Throwable> uncaught = new ArrayList<>();
        Thread thread = Thread.currentThread();
        // The thread's handler is swapped for one that records, and the old one is restored in the
        // finally block so it is not left installed for later tests.
        Thread.UncaughtExceptionHandler previous = thread.getUncaughtExceptionHandler();
        thread.setUncaughtExceptionHandler((t, e) -> uncaught.add(e));
        try {
            // The test expects delivery during this call and on this thread, since uncaught is
            // read as soon as the call returns.
            CoroutineExceptionsKt.handleCoroutineException(
                    CoroutineExceptionHandlerKt.CoroutineExceptionHandler((context, e) -> {
                        throw new IllegalArgumentException("handler broke");
                    }), failure);
        } finally {
            thread.setUncaughtExceptionHandler(previous);
        }
        Throwable reported = uncaught.get(0);
        assertTrue(reported instanceof RuntimeException);
        assertTrue(reported.getCause() instanceof IllegalArgumentException);
        // The original failure is kept as a suppressed exception rather than lost behind the
        // handler's own error.
        assertSame(failure, reported.getSuppressed()[0]);
    }
}
