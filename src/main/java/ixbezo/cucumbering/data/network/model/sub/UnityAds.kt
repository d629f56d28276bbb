/*
 * Gson reads the enable switch into this; it stays 0 when the key is absent.
 */
package ixbezo.cucumbering.data.network.model.sub

import com.google.gson.annotations.SerializedName

class UnityAds {
    @SerializedName("enable") var enable: Int = 0
}
