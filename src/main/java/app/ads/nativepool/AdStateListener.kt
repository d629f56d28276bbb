package app.ads.nativepool

import model.AdType

/** Told when an ad pool gains ads or a request of it fails. */
interface AdStateListener {
    fun onAdUpdate(type: AdType)
    fun onAdRequestFailed(type: AdType)
    fun onAdLoaded(type: AdType) {
        onAdUpdate(type)
    }
}
