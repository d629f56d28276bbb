package ixbezo.cucumbering.data.network.model

import com.google.gson.annotations.SerializedName

/** A server answer whose data is encoded with PayloadCodec. */
class PayloadResponse {
    @SerializedName("data") var data: String? = null
}
