/*
 * Shows a FullHtmlFragment that receives the launching intent's extras as its arguments, inside an
 * ad-hosting activity. onCreate reads the extras' SOURCE value into source. On back, the activity
 * marks the application's ad loader as dismissed only when source is 1. onResume leaves the screen
 * whenever exitOnResume is set.
 */
package ixbezo.cucumbering.ui.screen.owner

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import activity.AdHostActivity
import app.init.SmartApplication
import app.screens.FullHtmlFragment
import com.calteto.kechuyencotich.R

class DudeActivity : AdHostActivity() {
    var transaction: FragmentTransaction? = null
    @JvmField
    var fragmentManager: FragmentManager? = null
    var extras: Bundle? = null
    /**
     * Defaults to 1, so the early exit in onCreate when there are no extras still marks the ad
     * loader as dismissed.
     */
    var source = 1

    override fun onBackPressed() {
        val smartApplication = application as SmartApplication
        if (source == 1) {
            smartApplication.adLoader?.let {
                it.setDismissed(true)
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_utilize)
        fragmentManager = supportFragmentManager
        extras = intent.getExtras()
        if (extras == null) {
            // Nothing to show without extras: leave the screen
            onBackPressed()
            return
        }
        // Bundle.getInt yields 0 when SOURCE is absent, and a 0 skips the dismiss step on back.
        source = extras!!.getInt("SOURCE")
        fragmentManager?.let {
            transaction = it.beginTransaction()
        }
        val fullHtmlFragment = FullHtmlFragment()
        fullHtmlFragment.arguments = extras
        transaction?.replace(R.id.content, fullHtmlFragment)?.setTransition(0)
        transaction?.commit()
    }

    override fun onResume() {
        super.onResume()

        if (exitOnResume)
            onBackPressed()
    }
}
