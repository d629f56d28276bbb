/*
 * Stores markup under the loadHtml key of the engine's messages when run.
 */
package ads.dispatch;

import com.google.android.gms.internal.ads.ua;

/** Loads markup into the engine's page. */
public class WebViewHtmlTask implements Runnable {
    public final ua engine;
    public final String html;
    public final int mode;

    public WebViewHtmlTask(ua engine, String html, int mode) {
        this.engine = engine;
        this.html = html;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Uses the same key as mode 0 of WebViewLoadTask.
        engine.a.messages.put("loadHtml", html);
    }
}
