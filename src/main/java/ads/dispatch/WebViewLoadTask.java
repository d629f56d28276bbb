/*
 * Stores a page source among the engine's messages when run, under a key chosen by mode.
 */
package ads.dispatch;

import com.google.android.gms.internal.ads.ua;

/** Loads the engine's page: mode 0 takes markup, mode 1 an address. */
public class WebViewLoadTask implements Runnable {
    public final ua engine;
    public final String source;
    public final int mode;

    public WebViewLoadTask(ua engine, String source, int mode) {
        this.engine = engine;
        this.source = source;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Only 0 picks loadHtml; any other mode, such as 2, is treated as an address.
        engine.a.messages.put(mode == 0 ? "loadHtml" : "loadUrl", source);
    }
}
