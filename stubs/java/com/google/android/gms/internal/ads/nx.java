/* Stand-in for a Google Mobile Ads internal type under an R8 name: a player's message queue. */
package com.google.android.gms.internal.ads;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class nx {
    public final BlockingQueue<qx> b = new LinkedBlockingQueue<>();
}
