package ads.dispatch;

/** An item that the SDK tracks until its task drops it. */
public class TrackedItem {
}
