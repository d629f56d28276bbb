package ads.dispatch;

/** What a loaded native ad is: its template id, custom template id and attribution. */
public interface NativeAdInfo {
    /** The template id: 1, 2, 3 (custom), 6 or 7. */
    int t();

    /** The custom template id. */
    String j();

    Object k();

    Object h();
}
