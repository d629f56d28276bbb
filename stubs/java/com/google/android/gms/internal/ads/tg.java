/* Stand-in for a Google Mobile Ads internal type under an R8 name: a task with the executor that it
   runs on. */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class tg {
    public Executor b;
    public Runnable work;
}
