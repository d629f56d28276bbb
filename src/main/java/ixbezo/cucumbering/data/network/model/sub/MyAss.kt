package ixbezo.cucumbering.data.network.model.sub

import com.google.gson.annotations.SerializedName

/** The switches for the app's own (in-house) ads. */
class MyAss {
    @SerializedName("native") var nativeEnable: Int = 0
    @SerializedName("interstitial") var interstitial: Int = 0
    @SerializedName("ads_suggestion_app") var ads_suggestion_app: Int = 0
    @SerializedName("show_now") var show_now: Int = 0
}
