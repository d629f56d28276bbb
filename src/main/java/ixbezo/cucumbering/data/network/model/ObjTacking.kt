package ixbezo.cucumbering.data.network.model

import com.google.gson.annotations.SerializedName

/** The ad server's answer to a tracking post; status 10 means tracked. */
class ObjTacking {
    @SerializedName("status") var status: Int = 0
}
