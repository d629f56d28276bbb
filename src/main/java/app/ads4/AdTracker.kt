/*
 * Runs the tracking flow on the IO dispatcher. It reads the stored ad id from AdsPreferences and,
 * if there is one, submits tracking at once. Otherwise it obtains an id through
 * FetchAdsIdCoroutine, saves it and then submits. The submit step reads the id from AdsPreferences
 * rather than taking it as a parameter, so saving must come first.
 */
package app.ads4

import android.content.Context
import u7.AdsPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AdTracker {
    suspend fun track(context: Context){
        withContext(Dispatchers.IO){
            TrackingCoroutine(context).run()
        }
    }

    private class TrackingCoroutine(private val context: Context) {
        suspend fun run() {
            val instance = AdsPreferences.getInstance(context)!!
            if (instance.adId!!.isNotEmpty()) {
                val res = withContext(Dispatchers.IO) {
                    SubmitTrackingCoroutine(context).run()
                }
                // A null response, or any status other than 10, records false.
                instance.updateTrackingStatus(res?.status == 10)
            } else {
                // No stored id yet: fetch one, store it, then submit tracking
                var adId = withContext(Dispatchers.IO) {
                    FetchAdsIdCoroutine(context).run()
                }
                if (adId != null && adId.isNotEmpty()) {
                    instance.saveDeviceId(adId)

                    val res = withContext(Dispatchers.IO) {
                        SubmitTrackingCoroutine(context).run()
                    }
                    instance.updateTrackingStatus(res?.status == 10)
                }
            }
        }

    }
}
