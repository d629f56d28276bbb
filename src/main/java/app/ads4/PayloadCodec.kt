package app.ads4

import android.util.Base64

/**
 * The encoding of request bodies and of the data that the servers answer with: Base64 of the
 * UTF-8 text, the same on both sides.
 */
object PayloadCodec {
    @JvmStatic
    fun encode(text: String): String = Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

    @JvmStatic
    fun decode(data: String): String = String(Base64.decode(data, Base64.DEFAULT), Charsets.UTF_8)
}
