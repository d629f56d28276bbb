package callback

import app.ads.nativepool.NativeAdPool
import com.google.android.gms.ads.nativead.NativeAd
import model.AdType

/** Puts each loaded native ad in the pool and tells its listener. */
class NativeAdLoadedAdapter(val pool: NativeAdPool) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        pool.ads.add(ad)
        pool.loading = false
        pool.failCount = 0
        pool.listener?.onAdLoaded(AdType.TYPE_GG)
    }
}
