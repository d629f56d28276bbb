package a7

import com.google.gson.annotations.SerializedName

/** The decoded campaign answer: the next request signature and what to do with the stored list. */
class AdResult2 {
    @SerializedName("sign") var sign: String? = null
    @SerializedName("code") var code: Int = 0
}
