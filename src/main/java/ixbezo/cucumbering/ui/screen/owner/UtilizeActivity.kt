/*
 * Shows either a StyleFragment or a SliderFragment, picked at random in onCreate, and passes the
 * intent extras to it as arguments. The extras' SOURCE value is stored in source. In onDestroy,
 * source decides whether the application's ad loader is marked as dismissed. onDestroy also
 * switches the application's adsEnabled flag off. onResume leaves the screen whenever exitOnResume
 * is set.
 */
package ixbezo.cucumbering.ui.screen.owner

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import activity.AdHostActivity
import app.init.SmartApplication
import app.screens.SliderFragment
import app.screens.StyleFragment
import utils.RandomUtil
import com.calteto.kechuyencotich.R

class UtilizeActivity : AdHostActivity() {
    var transaction: FragmentTransaction? = null
    @JvmField
    var fragmentManager: FragmentManager? = null
    var extras: Bundle? = null
    /**
     * Defaults to 1, so when extras are missing, onDestroy still treats the screen as source 1.
     */
    var source = 1

    /**
     * Only delegates; the ad cleanup for this screen lives in onDestroy, not here.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_utilize)
        fragmentManager = getSupportFragmentManager()
        extras = getIntent().getExtras()
        if (extras == null) {
            // Nothing to show without extras: leave the screen
            onBackPressed()
            return
        }
        source = extras!!.getInt("SOURCE")
        fragmentManager?.let {
            transaction = it.beginTransaction()
        }
        val fragment: Fragment
        // Show one of the two fragments at random
        when (RandomUtil.randomInRange(0, 3)) {
            1 -> {
                fragment = StyleFragment()
                fragment.setArguments(extras)
                transaction?.replace(R.id.content, fragment)?.setTransition(0)
                transaction?.commit()
            }

            2 -> {
                fragment = SliderFragment()
                fragment.setArguments(extras)
                transaction?.replace(R.id.content, fragment)?.setTransition(0)
                transaction?.commit()
            }

            3 -> {
                fragment = StyleFragment()
                fragment.setArguments(extras)
                transaction?.replace(R.id.content, fragment)?.setTransition(0)
                transaction?.commit()
            }

            0 -> {
                fragment = SliderFragment()
                fragment.setArguments(extras)
                transaction?.replace(R.id.content, fragment)?.setTransition(0)
                transaction?.commit()
            }
        }
    }

    /**
     * The cleanup runs here, so it happens whichever way the activity ends. The dismiss step
     * depends on source being 1, while adsEnabled is turned off in every case.
     */
    override fun onDestroy() {
        super.onDestroy()
        val smartApplication = application as SmartApplication
        if (source == 1) {
            smartApplication.adLoader?.let {
                it.setDismissed(true)
            }
        }
        smartApplication.adsEnabled = false
    }

    override fun onResume() {
        super.onResume()

        if (exitOnResume) onBackPressed()
    }
}
