/* Stand-in for a Google Mobile Ads internal type under an R8 name: holds a loaded engine, or a
   load's listener holder (d). */
package com.google.android.gms.internal.ads;

import ads.dispatch.EngineCallback;

public class r1_2 {
    public Object d;
    public va engine;
    public EngineCallback callback;
    public ua webView;
    public int refreshes;

    public r1_2() {
    }

    public r1_2(va engine, EngineCallback callback, ua webView) {
        this.engine = engine;
        this.callback = callback;
        this.webView = webView;
    }

    public void f() {
        refreshes++;
    }
}
