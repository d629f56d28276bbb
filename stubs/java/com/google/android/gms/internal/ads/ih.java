/* Stand-in for a Google Mobile Ads internal type under an R8 name: a set of listeners, each called
   on its own executor. */
package com.google.android.gms.internal.ads;

import java.util.Set;

import ads.dispatch.ListenerRegistration;

public class ih<T> {
    private final Set<ListenerRegistration<T>> registrations;

    public ih(Set<ListenerRegistration<T>> registrations) {
        this.registrations = registrations;
    }

    /** Hands each listener to the action on the listener's executor. */
    public void y0(Action<T> action) {
        for (ListenerRegistration<T> registration : registrations) {
            registration.executor.execute(() -> action.a(registration.listener));
        }
    }

    public interface Action<T> {
        void a(T listener);
    }
}
