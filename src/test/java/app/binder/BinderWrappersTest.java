/*
 * Exercises two binder wrappers within one process. A local install-referrer stub answers by
 * echoing the request's package name into a referrer string, and the proxy's getInstallReferrer
 * must return that answer. ObjectWrapper.ObjectWrapperStub.asInterface is then expected to return
 * a local stub as itself and to wrap a bare Binder in an ObjectWrapperProxy that keeps that
 * binder.
 */
package app.binder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Bundle;

import app.google.dynamic.ObjectWrapper;
import app.google.dynamic.ObjectWrapperProxy;
import app.referrer.InstallReferrerService;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BinderWrappersTest {

    @Test
    public void theReferrerProxyRoundTripsThroughTheStoresBinder() throws Exception {
        IGetInstallReferrerService.Stub store = new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                Bundle answer = new Bundle();
                answer.putString("install_referrer", "utm_source=" + request.getString("package_name"));
                return answer;
            }
        };
        Bundle request = new Bundle();
        request.putString("package_name", "shop");
        // The proxy is given the stub as its binder, so the request reaches c in this process and
        // the returned Bundle carries what c put in it.
        Bundle answer = new InstallReferrerService.Stub.Proxy(store).getInstallReferrer(request);
        assertEquals("utm_source=shop", answer.getString("install_referrer"));
    }

    @Test
    public void anObjectWrapperIsFoundLocallyOrReachedThroughAProxy() {
        ObjectWrapper.ObjectWrapperStub local = new ObjectWrapper.ObjectWrapperStub() {
        };
        assertSame(local, ObjectWrapper.ObjectWrapperStub.asInterface(local));
        // A plain Binder holds no ObjectWrapper, so asInterface is expected to wrap it in a proxy
        // rather than return it.
        Binder remote = new Binder();
        ObjectWrapper proxy = ObjectWrapper.ObjectWrapperStub.asInterface(remote);
        assertTrue(proxy instanceof ObjectWrapperProxy);
        assertSame(remote, proxy.asBinder());
    }
}
