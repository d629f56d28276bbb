/* Stand-in for a Google Mobile Ads internal type under an R8 name: a service connection with the
   client that it disconnects. */
package com.google.android.gms.internal.ads;

public class ja {
    public Client a;

    public interface Client {
        void disconnect();
    }
}
