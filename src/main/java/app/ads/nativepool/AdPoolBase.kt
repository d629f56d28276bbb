/*
 * Holds the state the ad pools share: settings, a loading flag against overlapping requests, and a
 * failure count capped by maxAttempts.
 */
package app.ads.nativepool

import android.content.Context
import u7.AdsPreferences

//===================================
// Common Ad Loader
//===================================
abstract class AdPoolBase(val context: Context) {
    val settings = AdsPreferences.getInstance(context)!!
    val maxAttempts = 3
    @JvmField
    var loading: Boolean = false
    @JvmField
    var failCount: Int = 0
}
