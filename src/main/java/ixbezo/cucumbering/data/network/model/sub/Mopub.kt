/*
 * Gson model for one ad network's settings: an enable flag plus one string per ad format. Banner
 * and native count as enabled only when enable is exactly 1 and the matching string is non-empty.
 */
package ixbezo.cucumbering.data.network.model.sub

import com.google.gson.annotations.SerializedName

class Mopub {
    @SerializedName("enable") var enable :Int = 0
    @SerializedName("banner") var banner :String? = null
    @SerializedName("full") var full :String? = null
    @SerializedName("native") var nativeAds :String? = null
    @SerializedName("reward") var reward :String? = null
    @SerializedName("medium_rectangle") var medium_rectangle :String? = null



    /**
     * A null banner makes the ?. call yield null, and null == true is false, so a null or ""
     * banner both count as disabled.
     */
    fun isBannerEnable() = enable == 1 && banner?.isNotEmpty() == true
    fun isNativeEnable() = enable == 1 && nativeAds?.isNotEmpty() == true
}
