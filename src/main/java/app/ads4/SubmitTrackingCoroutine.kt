package app.ads4

import android.content.Context
import android.net.ConnectivityManager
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
        postParam.put("ad_id", AdsPreferences.getInstance(context)!!.adId)
        postParam.put("pk", context.packageName)
        postParam.put("sdk_ver", "4")
        postParam.put("referrer", AdsPreferences.getInstance(context)!!.preferences.getString("Referer", ""))

        val deviceManufacturer = Build.MANUFACTURER
        val deviceModel = Build.MODEL
        // Avoids repeating the maker when the model already contains it. The check is
        // case-sensitive, e.g. "Google" with "Pixel 7" sends formatName("Google") + " Pixel 7".
        val modelName = if (deviceModel.contains(deviceManufacturer)) {
            AdsUtils.formatName(deviceModel)
        } else {
            AdsUtils.formatName(deviceManufacturer) + " " + deviceModel
        }
        postParam.put("model", modelName)

        val androidVerison = Build.VERSION.RELEASE
        postParam.put("os_version", androidVerison)

        val networkName =  run {
            var network_name: String
            try {
                // Without ACCESS_NETWORK_STATE, or on any exception, the network is sent as an
                // empty string.
                if (AdsUtils.hasPermission(context, android.Manifest.permission.ACCESS_NETWORK_STATE)) {
                    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    network_name = ""
                    // getAllNetworkInfo is used only below API 23. From M on, the active network's
                    // capabilities are read, and no active network leaves "".
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        for (networkInfo in cm.getAllNetworkInfo()) {
                            if (networkInfo.getState() === NetworkInfo.State.CONNECTED) {
                                network_name = networkInfo.getTypeName()
                                break
                            }
                        }
                    } else {
                        val activeNetwork = cm.getActiveNetwork()
                        if (activeNetwork != null) {
                            val networkCapabilities = cm.getNetworkCapabilities(activeNetwork)
                            // 0, 1 and 4 are NetworkCapabilities TRANSPORT_CELLULAR,
                            // TRANSPORT_WIFI and TRANSPORT_VPN, checked in that order so the first
                            // match wins. Null capabilities throw and are caught, giving "".
                            if (networkCapabilities!!.hasTransport(0)) network_name = "Mobile" else if (networkCapabilities.hasTransport(1)) network_name =
                                "Wifi" else if (networkCapabilities.hasTransport(4)) network_name =
                                "Vpn" else network_name = "Undified"
                        }
                    }
                } else network_name = ""
            } catch (e: Exception) {
                network_name = ""
            }
            network_name
        }
        postParam.put("network",networkName)
        postParam.put("time",(Date().time / 1000))

        val body: String = PayloadCodec.encode(postParam.toString())
        val nonce = AdsUtils.encrypt((System.currentTimeMillis() / 1000).toString())

        // The result may be null. The caller reads its status.
        val res = gAdHelper.trackingData(url, body,  nonce)
        return res
    }

}
