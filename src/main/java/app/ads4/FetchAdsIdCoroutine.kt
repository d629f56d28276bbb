/*
 * Produces the id used for tracking: the Google Play advertising id when it can be read, otherwise
 * a random UUID. The id is passed through AdsUtils.encrypt, and the plain id is kept if that
 * returns null, so the value returned is never null despite the nullable type.
 */
package app.ads4

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import u7.AdsUtils
import java.util.UUID

class FetchAdsIdCoroutine(private val context: Context) {
    suspend fun run(): String? {
        var adInfo: AdvertisingIdClient.Info? = null
        try {
            // This call blocks, which is why callers run it under Dispatchers.IO. Any failure is
            // logged and falls through to the UUID.
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
        } catch (e: GooglePlayServicesNotAvailableException) {
            e.printStackTrace()
        } catch (e: GooglePlayServicesRepairableException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var adId: String? = null
        if (adInfo != null) {
            try {
                adId = adInfo.id
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Fall back to a random id when no advertising id is available
        if (adId == null || adId.length==0) adId = UUID.randomUUID().toString()
        return AdsUtils.encrypt(adId)?:adId
    }

}
