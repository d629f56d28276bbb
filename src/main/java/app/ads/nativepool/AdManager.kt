/*
 * Coordinates two ad sources: a cached pool of Google native ads and a pool of in-app campaign
 * ads. refreshAds reads the stored app info and ad config, then builds or reuses the shared native
 * pool when all three checks pass, and always creates a new owner pool. Both pools report back
 * through this class's AdStateListener methods, which pass events to the outer listener only once
 * fallback mode is on. nextAd serves native ads in arrival order, then falls back to a random
 * owner ad, starting a reload whenever a pool is empty.
 */
package app.ads.nativepool

import app.init.SmartApplication
import model.AdType
import u7.AdsPreferences
import utils.RandomUtil

class AdManager(val context: SmartApplication) : AdStateListener {
    var ownerPool: OwnerAdPool? = null
    var nativePool: NativeAdPool? = null
    val settings = AdsPreferences.getInstance(context)!!
    /**
     * Set to true when refreshAds rules out native ads or when any TYPE_GG event arrives; nothing
     * here sets it back to false.
     */
    var useFallback = false
    var listener: AdStateListener? = null

    companion object {
        var instance: AdManager? = null
        fun getInstance(context: SmartApplication): AdManager? {
            if (instance == null) {
                instance = AdManager(context)
            }
            return instance
        }
    }

    override fun onAdUpdate(type: AdType) {
        notifyListener(type)
    }

    override fun onAdRequestFailed(type: AdType) {
        notifyListener(type)
    }

    fun refreshAds() {
        val gg = settings.getConfig()
        val appInfo = settings.getAppInfo()
        if (appInfo == null || appInfo.live != 1) {
            useFallback = true
        } else if (gg == null || gg.enable != 1) {
            useFallback = true
        } else if (gg.nativeAds.isNullOrEmpty()) {
            useFallback = true
        } else {
            // load native pool first
            if (NativeAdPool.instance == null) {
                NativeAdPool.instance = NativeAdPool(context, this)
            }
            nativePool = NativeAdPool.instance
            nativePool!!.loadAds()
        }
        // always load owner ads
        ownerPool = OwnerAdPool(context, this)
        ownerPool?.loadAds()
    }

    // try to get next ad
    fun nextAd(): Any? {
        // try to get gg ad
        var ad: Any? = nativePool?.let {
            if (it.ads.isNotEmpty()) {
                // Taking the head keeps first-in, first-out order, and a refill starts as soon as
                // the pool empties, so a later call may find ads waiting.
                val nativeAd = it.ads.removeAt(0)
                // pool drained, load more
                if (it.ads.isEmpty()) {
                    it.loadAds()
                }
                nativeAd
            } else {
                // no cached ad, load new
                it.loadAds()
                null
            }
        }
        // or  try to get of owner ad
        if (ad == null) {
            ownerPool?.let {
                ad = if (it.models.isEmpty()) {
                    // no cached ad, load new
                    it.loadAds()
                    null
                } else {
                    // return random.
                    it.models[RandomUtil.randomInRange(0, it.models.size-1)]
                }
            }
        }

        return ad
    }

    fun notifyListener(type: AdType) {
        if (type == AdType.TYPE_GG) {
            useFallback = true
        }


        // any ad updated but no fallback required.
        if (!useFallback) {
            return
        }

        // otherwise
        listener?.onAdUpdate(type)
    }
}
