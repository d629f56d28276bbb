package ads.dispatch;

import android.webkit.WebView;

/** Holds a web view. */
public class WebViewHolder {
    public WebView webView;
}
