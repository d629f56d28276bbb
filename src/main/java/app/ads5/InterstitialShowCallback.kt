/*
 * Handles the end of a shown Google interstitial for InterstitialAdManager. Whether the ad closes
 * or fails to show, it clears adsEnabled and the held ad, answers the pending listener with true,
 * and calls loadConfig so the next ad starts loading.
 */
package app.ads5

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class InterstitialShowCallback(val manager: InterstitialAdManager) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        manager.context.adsEnabled = false
        manager.interstitialAd = null
        manager.pendingCallback?.onResult(true)
        
        // Tải quảng cáo mới để sử dụng sau
        manager.loadConfig()
        
        super.onAdDismissedFullScreenContent()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        manager.context.adsEnabled = false
        manager.interstitialAd = null
        // A failed show is reported as true, the same as a dismissal.
        manager.pendingCallback?.onResult(true)
        
        // Tải quảng cáo mới để thử lại
        manager.loadConfig()
    }
}
