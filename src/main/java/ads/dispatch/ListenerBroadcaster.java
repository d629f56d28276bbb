/*
 * Exposes a set of listener registrations as one Listener; onEvent passes the Listener::onEvent
 * reference to the inherited y0.
 */
package ads.dispatch;

import com.google.android.gms.internal.ads.ih;

import java.util.Set;

public final class ListenerBroadcaster extends ih<Listener> implements Listener {
    public ListenerBroadcaster(Set<ListenerRegistration<Listener>> set) {
        super(set);
    }

    @Override // ads.dispatch.Listener
    public final void onEvent() {
        y0(Listener::onEvent);
    }
}
