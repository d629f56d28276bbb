/*
 * Gson model that groups the settings objects for each network under their JSON keys; a key absent
 * from the JSON leaves its field null.
 */
package ixbezo.cucumbering.data.network.model.sub

import com.google.gson.annotations.SerializedName

class NetworkModel {
    @SerializedName("gg") var gg :Gg? = null

    @SerializedName("mopub") var mopub :Mopub? = null

    @SerializedName("unity") var unityAds :UnityAds? = null

    @SerializedName("inhouse") var myAss :MyAss? = null

}
