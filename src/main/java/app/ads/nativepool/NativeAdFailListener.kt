/*
 * Handles a failed native ad load by clearing the pool's loading flag so loadAds can retry,
 * reporting a TYPE_GG failure and counting it.
 */
package app.ads.nativepool

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import model.AdType

class NativeAdFailListener(val pool: NativeAdPool) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        pool.loading = false
        pool.listener?.onAdRequestFailed(AdType.TYPE_GG)
        pool.failCount++
    }
}
