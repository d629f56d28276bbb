/*
 * Collects a device report and sends it to the tracking endpoint, returning the server's
 * ObjTacking reply, which AdTracker checks for status 10. The body holds the stored ad id and
 * referrer, the package name, the sdk version, a model name, the OS release, a network label and
 * the time in seconds. It is encoded by PayloadCodec and sent with a nonce from the current
 * second.
 */
package app.ads4

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import c7.RemoteServiceHolder
import u7.AdsPreferences
import u7.AdsUtils
import d7.ColorPalette
import org.json.JSONObject
import ixbezo.cucumbering.data.network.model.ObjTacking
import ixbezo.cucumbering.data.network.pool.RemoteServices
import java.util.Date

class SubmitTrackingCoroutine(private val context: Context) {
    suspend fun run(): ObjTacking? {
        if (RemoteServiceHolder.instance == null) {
            RemoteServiceHolder.instance = RemoteServiceHolder.getInstance()
        }
        val gAdHelper: RemoteServices = RemoteServiceHolder.instance!!.remoteServices!!
        val url: String = ColorPalette.getTrackingEndpoint()


        val postParam = JSONObject()
        // The ad id is read from preferences, so on a first run it must already have been saved.
        postParam.put("ad_id", AdsPreferences.getInstance(context)!!.adId)
        postParam.put("pk", context.packageName)
        postParam.put("sdk_ver", "4")
        postParam.put("referrer", AdsPreferences.getInstance(context)!!.preferences.getString("Referer", ""))

        val deviceManufacturer = Build.MANUFACTURER
        val deviceModel = Build.MODEL
        // The contains check is case sensitive. With manufacturer "Acme" and model "Acme X1", only
        // the formatted model is sent, while model "X1" gives the formatted "Acme" followed by "
        // X1".
        val modelName = if (deviceModel.contains(deviceManufacturer)) {
            AdsUtils.formatName(deviceModel)
        } else {
            AdsUtils.formatName(deviceManufacturer) + " " + deviceModel
        }
        postParam.put("model", modelName)

        val androidVersion = Build.VERSION.RELEASE
        postParam.put("os_version", androidVersion)

        val networkName =  run {
            var name: String
            try {
                // Without the network state permission, or on any exception, the label is an empty
                // string.
                if (AdsUtils.hasPermission(context, android.Manifest.permission.ACCESS_NETWORK_STATE)) {
                    val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    name = ""
                    // Below API 23 the type name of the first connected network is used; if none
                    // is connected, the label is "".
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        for (networkInfo in connectivity.getAllNetworkInfo()) {
                            if (networkInfo.getState() === NetworkInfo.State.CONNECTED) {
                                name = networkInfo.getTypeName()
                                break
                            }
                        }
                    } else {
                        val activeNetwork = connectivity.getActiveNetwork()
                        // No active network leaves the label empty.
                        if (activeNetwork != null) {
                            val networkCapabilities = connectivity.getNetworkCapabilities(activeNetwork)
                            // Cellular, Wi-Fi and VPN are checked in that order, so the first match
                            // wins. Null capabilities throw and are caught, giving "".
                            if (networkCapabilities!!.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) name = "Mobile" else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) name =
                                "Wifi" else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) name =
                                "Vpn" else name = "Undified"
                        }
                    }
                } else name = ""
            } catch (e: Exception) {
                name = ""
            }
            name
        }
        postParam.put("network",networkName)
        postParam.put("time",(Date().time / 1000))

        val body: String = PayloadCodec.encode(postParam.toString())
        val nonce = AdsUtils.encrypt((System.currentTimeMillis() / 1000).toString())

        // A null reply is passed back unchanged, and AdTracker records it as false.
        return gAdHelper.trackingData(url, body,  nonce)
    }

}
