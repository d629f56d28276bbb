package ads.dispatch;

import java.util.Map;

/** Handles a message from an ad web view. */
public interface AdMessageHandler {
    void showOverlay(Object adView, Map<?, ?> params);
}
