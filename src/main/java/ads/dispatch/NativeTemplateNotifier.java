package ads.dispatch;

/** Reports which template a native ad shows in. */
public class NativeTemplateNotifier {
    public NativeAdInfo nativeAd;
    public ImpressionListener listener;
    public AdConfig adConfig = new AdConfig();

    public static class AdConfig {
        public Object f;
    }
}
