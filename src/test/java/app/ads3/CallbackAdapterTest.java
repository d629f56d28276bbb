/*
 * Verifies that a CallbackAdapter built around an exception hands that same exception to the
 * onError of the LoadCallback passed to dispatchError, while the other four callbacks do nothing.
 */
package app.ads3;

import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

public class CallbackAdapterTest {

    @Test
    public void aStoredFailureReachesTheLoadCallbacksError() {
        Exception failure = new IllegalStateException("load failed");
        AtomicReference<Exception> received = new AtomicReference<>();
        new CallbackAdapter(failure).dispatchError(new LoadCallback() {
            @Override public void onCancel() { }
            @Override public void onEmpty() { }
            @Override public void onLoaded() { }
            @Override public void onRetry() { }
            @Override public void onError(Exception e) { received.set(e); }
        });
        // assertSame checks identity, so a wrapped or copied exception would fail.
        assertSame(failure, received.get());
    }
}
