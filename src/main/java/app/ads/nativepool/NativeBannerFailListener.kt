/*
 * Applies the native pool's failure handling to the banner pool: it clears loading, reports a
 * TYPE_GG failure and counts one more failure.
 */
package app.ads.nativepool

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import model.AdType

class NativeBannerFailListener(val pool: NativeBannerPool) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        pool.loading = false
        pool.listener?.onAdRequestFailed(AdType.TYPE_GG)
        pool.failCount++
    }
}
