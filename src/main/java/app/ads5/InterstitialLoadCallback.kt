/*
 * Receives the outcome of each Google interstitial request made by InterstitialAdManager.loadAd
 * and writes it back into the manager. Either outcome clears the loading flag; a failure drops the
 * held ad and counts toward the pause, while a success stores the ad, attaches the manager's show
 * callback and resets the failure count.
 */
package app.ads5

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import java.util.Date

class InterstitialLoadCallback(val manager: InterstitialAdManager) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        manager.loading = false
        manager.interstitialAd = null
        manager.failedLoads++

        if (manager.failedLoads >= 3) {
            val now = Date()
            val key = "LAST_TIME_Failed_load_" + "TYPE_GG"
            manager.prefs.putLong(key, now.time)
        }
    }

    override fun onAdLoaded(p0: InterstitialAd) {
        super.onAdLoaded(p0)
        manager.loading = false
        manager.interstitialAd = p0
        p0.fullScreenContentCallback = manager.fullScreenCallback
        manager.failedLoads = 0

        // Lưu thời gian quảng cáo được tải thành công
        val key = "Key_LastAdsLoaded_" + "TYPE_GG"
        manager.prefs.putLong(key, Date().time)
    }
}
