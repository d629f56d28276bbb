/*
 * Holds native banner ads for the banner ad unit named in the stored config. Its loader sends
 * loaded ads to CallbackAdapter and failures to NativeBannerFailListener, which updates this
 * pool's flags.
 */
package app.ads.nativepool

import android.content.Context
import app.ads3.CallbackAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.nativead.NativeAd
import java.util.LinkedList

class NativeBannerPool(context: Context, listener: AdStateListener?) : AdPoolBase(context) {
    @JvmField
    val ads: MutableList<NativeAd> = LinkedList()
    @JvmField
    val listener: AdStateListener?
    private val loader: AdLoader

    companion object {
        var instance: NativeBannerPool? = null
    }

    init {
        this.listener = listener
        // The `!!` throws if no config has been stored yet.
        val builder = AdLoader.Builder(context, settings.getConfig()!!.nativeBannerAds)
        loader = builder.forNativeAd(CallbackAdapter(this))
            .withAdListener(NativeBannerFailListener(this))
            .build()
    }
}
