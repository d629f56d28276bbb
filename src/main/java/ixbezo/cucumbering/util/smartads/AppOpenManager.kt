/*
 * Loads one Google app-open ad at a time into appOpenAd, using the openAds unit from the config
 * stored in AdsPreferences. loadAd does nothing while a load runs, while an ad is already held, or
 * when no unit is configured. Both callbacks clear the loading flag, and a loaded ad gets an
 * AppOpenCallback tied to this manager.
 */
package ixbezo.cucumbering.util.smartads

import app.ads5.AppOpenCallback
import app.init.SmartApplication
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import u7.AdsPreferences

/** Keeps one app-open ad loaded, from the Google unit that the init config names. */
class AppOpenManager(val app: SmartApplication) {
    var appOpenAd: AppOpenAd? = null
    var isShowingAd = false
    var loading = false
    var completeListener: OnCompleteListener? = null

    fun interface OnCompleteListener {
        fun onComplete()
    }

    fun loadAd() {
        val unit = AdsPreferences.getInstance(app).config?.openAds
        // A held ad blocks loading, so the next load can start only after appOpenAd is set back to
        // null.
        if (loading || appOpenAd != null || unit.isNullOrEmpty()) return
        loading = true
        AppOpenAd.load(app, unit, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                loading = false
                appOpenAd = ad
                ad.setFullScreenContentCallback(AppOpenCallback(this@AppOpenManager))
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                loading = false
            }
        })
    }
}
