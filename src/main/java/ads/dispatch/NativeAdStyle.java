package ads.dispatch;

import theme.LoadingTheme;

/** How a native ad container looks. */
public class NativeAdStyle {
    public LoadingTheme theme = LoadingTheme.Light;

    public void setTheme(LoadingTheme theme) {
        this.theme = theme;
    }
}
