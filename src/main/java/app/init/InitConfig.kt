package app.init

import android.content.Context
import app.ads4.PayloadCodec
import c7.RemoteServiceHolder
import com.google.gson.Gson
import d7.ColorPalette
import ixbezo.cucumbering.data.network.model.sub.InitInfor
import org.json.JSONObject
import u7.AdsPreferences
import u7.AdsUtils

/** Asks the ad server for the init config; null when it does not answer with one. */
suspend fun fetchInitInfo(context: Context): InitInfor? {
    if (RemoteServiceHolder.instance == null) RemoteServiceHolder.instance = RemoteServiceHolder.getInstance()
    val request = JSONObject()
    request.put("pk", context.packageName)
    request.put("code", try { AdsUtils.getVersionCode(context) } catch (e: Exception) { 1 })
    request.put("time", System.currentTimeMillis() / 1000)
    val nonce = AdsUtils.encrypt((System.currentTimeMillis() / 1000).toString())
    val response = RemoteServiceHolder.instance!!.remoteServices.fuckData(
        ColorPalette.getInitEndpoint(), PayloadCodec.encode(request.toString()), nonce)
    val data = response?.data
    if (data.isNullOrEmpty()) return null
    return Gson().fromJson(PayloadCodec.decode(data), InitInfor::class.java)
}

/** Stores the init config for the ad managers; from then on the owner ads may load. */
fun applyInitInfo(info: InitInfor, context: Context) {
    AdsPreferences.getInstance(context).saveInitInfo(info)
}
