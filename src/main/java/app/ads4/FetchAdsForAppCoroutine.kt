/*
 * Posts a request for app data to the AdsConstants endpoint and stores the response data as
 * appsForApp in AdsPreferences. The JSON body holds the time in seconds, the package name, the
 * sign and the version code. It is encoded by PayloadCodec and sent through the shared
 * RemoteServices with a nonce built from the current second.
 */
package app.ads4

import android.content.Context
import c7.RemoteServiceHolder
import u7.AdsConstants
import u7.AdsPreferences
import u7.AdsUtils
import org.json.JSONObject
import ixbezo.cucumbering.data.network.pool.RemoteServices
import java.util.Date

class FetchAdsForAppCoroutine(private val context: Context) {
    suspend fun run(): Boolean {
        if (RemoteServiceHolder.instance == null)
            RemoteServiceHolder.instance = RemoteServiceHolder.getInstance()
        val facebookAdsHelper: RemoteServices = RemoteServiceHolder.instance!!.remoteServices!!
        val url: String = AdsConstants.getEndpoint()



        // If the version code lookup throws, 1 is sent instead.
        val version: Int = try {
            u7.AdsUtils.getVersionCode(context)
        } catch (e: Exception) {
            e.printStackTrace()
            1
        }
        val timer = (Date().time / 1000).toString()

        val postParam = JSONObject()
        postParam.put("time",timer )
        postParam.put("pk", context.packageName)
        postParam.put("more_ver", "")
        postParam.put("sign", u7.AdsConstants.getSign())

        postParam.put("code", version)


        val body: String = PayloadCodec.encode(postParam.toString())
        val nonce = AdsUtils.encrypt((System.currentTimeMillis() / 1000).toString())

        val res = facebookAdsHelper.fuckData(url, body,  nonce)
        // A null response keeps the stored value and still returns true, so the Boolean does not
        // tell success from failure.
        if (res == null)
            return true
        else {
            AdsPreferences.getInstance(context)!!.appsForApp = res.data
        }
        return true

    }

}
