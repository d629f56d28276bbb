package ads.dispatch;

/** The client of the ad web view, which takes page hooks. */
public interface WebViewClientHost {
}
