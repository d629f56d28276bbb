/*
 * Holds one promoted item that Gson fills from JSON by the serialized names, and it can be passed
 * between Android components as a Parcelable. The two pick methods choose one entry from the
 * titles or shortDescriptions list and return an empty string when that list is empty.
 * writeToParcel writes the fields in a fixed order, and anything that reads the parcel back must
 * use the same order.
 */
package ixbezo.cucumbering.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import utils.RandomUtil

class DudeModel() : Parcelable {
    @SerializedName("small_icon") val smallIcon :String? = null
    @SerializedName("rate") val rate :Float = 0f
    @SerializedName("feature_banner") val featureBanner :String? = null
    @SerializedName("large_banner") val largeBanner :String? = null
    @SerializedName("action_button") var actionButton :String? = null
    @SerializedName("package_name") var packageName :String? = null
    @SerializedName("url") var url :String? = null
    @SerializedName("html") val html :String? = null

    @SerializedName("title") val titles :MutableList<String> = ArrayList()
    @SerializedName("short_des") val shortDescriptions :MutableList<String> = ArrayList()


    /**
     * With one entry it returns that entry without calling RandomUtil. With more, it passes 0 and
     * size-1 as the bounds to RandomUtil.randomInRange, so three descriptions give bounds 0 and 2.
     */
    fun pickRandomShortDescription():String {
        val size = shortDescriptions.size
        return if (size > 0) {
            if (size == 1) {
                shortDescriptions.first()
            } else {
                val idx = RandomUtil.randomInRange(0, shortDescriptions.size-1)
                return shortDescriptions[idx]
            }
        } else {
            ""
        }
    }

    /**
     * Applies the same selection rule as pickRandomShortDescription, but to titles.
     */
    fun pickRandomTitle():String {
        val size = titles.size
        return if (size > 0) {
            if (size == 1) {
                   titles.first()
            } else {
                val idx = RandomUtil.randomInRange(0, titles.size-1)
                titles[idx]
            }
        } else {
            ""
        }
    }

    /**
     * Writes the strings, then the float rate, then more strings, then the two string lists, with
     * html last even though it is declared before the lists.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(smallIcon)
        parcel.writeFloat(rate)
        parcel.writeString(featureBanner)
        parcel.writeString(largeBanner)
        parcel.writeString(actionButton)
        parcel.writeString(packageName)
        parcel.writeString(url)
        parcel.writeStringList(titles)
        parcel.writeStringList(shortDescriptions)
        parcel.writeString(html)
    }

    /**
     * Returning 0 reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }


}
