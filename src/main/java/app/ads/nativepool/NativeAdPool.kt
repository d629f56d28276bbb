/*
 * Keeps a first-in, first-out cache of Google native ads for the native ad unit in the stored
 * config. Its AdLoader sends loaded ads to NativeAdLoadedAdapter and failures to
 * NativeAdFailListener, which clears loading and raises failCount until loadAds stops after three
 * failures.
 */
package app.ads.nativepool

import android.content.Context
import callback.NativeAdLoadedAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import java.util.LinkedList

class NativeAdPool(context: Context, listener: AdStateListener?) : AdPoolBase(context) {
    val ads: MutableList<NativeAd> = LinkedList()
    val listener: AdStateListener?
    var loader: AdLoader

    companion object {
        var instance: NativeAdPool? = null
    }

    init {
        this.listener = listener
        val opt = NativeAdOptions.Builder()
        opt.setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
        // The `!!` throws if no config is stored, and refreshAds creates this pool only after it
        // has checked that a config exists.
        val builder = AdLoader.Builder(context, settings.getConfig()!!.nativeAds)
        builder.withNativeAdOptions(opt.build())
        loader = builder.forNativeAd(NativeAdLoadedAdapter(this))
            .withAdListener(NativeAdFailListener(this))
            .build()
    }

    fun loadAds() {
        // already loading or too many failures
        if (loading || failCount >= maxAttempts)
            return
        loading = true
        // Asks the loader for up to three ads in one request.
        loader.loadAds(AdRequest.Builder().build(), 3)
    }
}
