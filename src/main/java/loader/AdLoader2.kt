package loader

import android.content.Context
import app.ads4.FetchAdsForAppCoroutine
import app.ads4.PayloadCodec
import com.google.gson.Gson
import repository.AdResult
import u7.AdsPreferences

/**
 * The app's own ads (dudes): the list that the ad server last sent, kept encoded in the ads
 * preferences as {"dudes": [...]}.
 */
object AdLoader2 {
    @JvmStatic
    fun prepare(context: Context?) {
        if (context != null) AdsPreferences.getInstance(context)
    }

    /** The stored dudes, or null when none were fetched. */
    @JvmStatic
    fun dudes(context: Context): AdResult? {
        val stored = AdsPreferences.getInstance(context).appsForApp
        if (stored.isNullOrEmpty()) return null
        return Gson().fromJson(PayloadCodec.decode(stored), AdResult::class.java)
    }

    @JvmStatic
    fun loadDudes(context: Context): AdResult? = dudes(context)

    /** Fetches the list from the ad server, then reads it back. */
    @JvmStatic
    suspend fun fetchCampaign(context: Context): AdResult? {
        FetchAdsForAppCoroutine(context).run()
        return dudes(context)
    }
}
