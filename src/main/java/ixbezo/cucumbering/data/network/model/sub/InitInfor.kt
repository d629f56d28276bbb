/*
 * Gson maps the config's app, among, network and duration keys onto these fields; an absent object
 * stays null and an absent duration stays 0.
 */
package ixbezo.cucumbering.data.network.model.sub

import com.google.gson.annotations.SerializedName
import ixbezo.cucumbering.data.network.model.sub.among.AppAmong

/** The ad server's init config. */
class InitInfor {
    @SerializedName("app") var appInFor: AppInFor? = null
    @SerializedName("among") var appAmong: AppAmong? = null
    @SerializedName("network") var network: NetworkModel? = null
    @SerializedName("duration") var duration: Int = 0
}
