/*
 * Lets Kotlin code open a link from any context; whether it opened is dropped.
 */
package utils

import android.content.Context
import u7.AdsUtils

fun Context.openUrl(url: String) {
    AdsUtils.openUrl(this, url)
}
