/*
 * Holds one event's type, position and duration so a ListenerSet can deliver it; invoke casts each
 * listener to EventSource.Listener and passes the three values unchanged.
 */
package app.media;

import app.coroutines.ListenerSet;

public final class ListenerNotification implements ListenerSet.Event {
    public final int eventType;
    public final long positionUs;
    public final long durationUs;

    public ListenerNotification(int eventType, long positionUs, long durationUs) {
        this.eventType = eventType;
        this.positionUs = positionUs;
        this.durationUs = durationUs;
    }

    @Override
    public final void invoke(Object listener) {
        ((EventSource.Listener)listener).onEvent(eventType, positionUs, durationUs);
    }
}
