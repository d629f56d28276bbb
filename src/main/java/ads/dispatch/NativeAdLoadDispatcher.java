/*
 * Holds a loaded native ad, the listeners by template, the ad built for each template id, and the
 * ad's attribution.
 */
package ads.dispatch;

/** Hands a loaded native ad to the listener of its template. */
public class NativeAdLoadDispatcher {
    public NativeAdInfo nativeAd;
    public NativeAdListeners listeners = new NativeAdListeners();
    public TemplateAd template1Ad;
    public TemplateAd template2Ad;
    public TemplateAd template3Ad;
    public TemplateAd template6Ad;
    public TemplateAd template7Ad;
    public String attribution;
    public boolean attributionShown;

    /**
     * Sets the attribution text and whether it was shown, together.
     */
    public void setAttribution(String attribution, boolean shown) {
        this.attribution = attribution;
        this.attributionShown = shown;
    }
}
