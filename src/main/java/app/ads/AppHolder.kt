/*
 * Wraps a SmartApplication and exposes it read-only as smartApplication.
 */
package app.ads

import app.init.SmartApplication

internal class AppHolder(private val app: SmartApplication) {

    val smartApplication: SmartApplication
        get() = app
}
