package activity

import androidx.appcompat.app.AppCompatActivity

/**
 * Hosts the app's own full-screen ads. Once the user has followed an ad, the screen closes when
 * they come back to it.
 */
open class AdHostActivity : AppCompatActivity() {
    var adShown = false
    var autoReloadOnResume = false
    val exitOnResume: Boolean
        get() = adShown || autoReloadOnResume
}
