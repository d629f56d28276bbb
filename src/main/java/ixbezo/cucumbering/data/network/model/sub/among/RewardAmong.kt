/*
 * Gson model with one integer per network name; a key missing from the JSON keeps the default 0.
 */
package ixbezo.cucumbering.data.network.model.sub.among

import com.google.gson.annotations.SerializedName

class RewardAmong {
    @SerializedName("gg") var gg :Int = 0
    @SerializedName("mopub") var mopub :Int = 0
    @SerializedName("unity") var unity :Int = 0
}
