package ixbezo.cucumbering.data.network.model.sub

import com.google.gson.annotations.SerializedName

/** Google ad unit ids, with the switch for Google ads. */
class Gg {
    @SerializedName("enable") var enable: Int = 0
    @SerializedName("full") var full: String? = null
    @SerializedName("native") var nativeAds: String? = null
    @SerializedName("native_banner") var nativeBannerAds: String? = null
    @SerializedName("open") var openAds: String? = null
}
