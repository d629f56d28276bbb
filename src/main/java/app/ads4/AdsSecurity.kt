package app.ads4

import android.content.Context

/**
 * Reads the ads part's hidden strings. It decodes nothing: it hands back what it is given, as text.
 */
object AdsSecurity {
    @JvmStatic
    fun setup(context: Context) {
    }

    @JvmStatic
    fun toText(data: ByteArray?): String? = data?.toString(Charsets.UTF_8)
}
