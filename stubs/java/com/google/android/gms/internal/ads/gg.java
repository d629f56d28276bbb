/* Stand-in for a Google Mobile Ads internal type under an R8 name: the ad web view: its overlay
   view, its messages and its handlers. */
package com.google.android.gms.internal.ads;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import ads.dispatch.WebViewClientHost;

public class gg {
    public View overlay;
    public WebViewClientHost client = new hg();
    /** The messages sent to the page, by name. */
    public final Map<String, Object> messages = new LinkedHashMap<>();
    public final Map<String, Object> handlers = new LinkedHashMap<>();

    public View i() {
        return overlay;
    }

    public void O(String name, org.json.JSONObject value) {
        messages.put(name, value);
    }

    public void J(String name, Map<?, ?> value) {
        messages.put(name, value);
    }

    public void G(String path, Object handler) {
        handlers.put(path, handler);
    }

    public WebViewClientHost v0() {
        return client;
    }
}
