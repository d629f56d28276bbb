/*
 * Fills a FrameLayout with one text ad picked at random from the in-house ads that AdLoader2.dudes
 * returns, or leaves it empty when there are none. Each setStyle call rebuilds the content, and
 * the style only chooses dark or light colours. A tap opens the chosen ad's url with its
 * placeholders filled in.
 */
package ixbezo.cucumbering.ui.widget.medium;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calteto.kechuyencotich.R;

import ads.dispatch.NativeAdStyle;
import ixbezo.cucumbering.data.model.DudeModel;
import loader.AdLoader2;
import repository.AdResult;
import theme.LoadingTheme;
import u7.AdsUtils;
import utils.RandomUtil;

/**
 * The native ad container. Google's native ads never fill here, so it shows one of the app's own
 * ads when there are any (a tap opens its link), and stays empty otherwise.
 */
public class NativeAdsLayout extends FrameLayout {
    public NativeAdsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyle(NativeAdStyle style) {
        // Clearing first makes each call replace the previous ad instead of adding another.
        removeAllViews();
        AdResult result = AdLoader2.dudes(getContext());
        if (result == null || result.getDudes() == null || result.getDudes().isEmpty()) {
            return;
        }
        DudeModel dude = result.getDudes().get(RandomUtil.randomInRange(0, result.getDudes().size() - 1));
        TextView view = new TextView(getContext());
        view.setText(dude.pickRandomTitle());
        view.setGravity(Gravity.CENTER);
        view.setPadding(16, 16, 16, 16);
        // A null style gets the light colours.
        boolean dark = style != null && style.theme == LoadingTheme.Dark;
        view.setTextColor(dark ? Color.WHITE : Color.BLACK);
        view.setBackgroundResource(dark ? R.color.player_bg : R.color.md_grey_200);
        // String.valueOf keeps a null url from throwing here; {SOURCE} becomes 1 and {ADS_TYPE}
        // becomes native.
        view.setOnClickListener(v -> AdsUtils.openUrl(getContext(),
                String.valueOf(dude.getUrl()).replace("{SOURCE}", "1").replace("{ADS_TYPE}", "native")));
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
