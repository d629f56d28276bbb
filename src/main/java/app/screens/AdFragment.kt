/*
 * Base class for the full-screen ad screens. onCreate binds the host activity and the ad
 * preferences, reads the source, and builds a fragment-scoped DudeViewModel whose dudesResult is
 * observed by SplashStateObserver. Subclasses implement showContent, and they call loadDudes when
 * repository holds no items.
 */
package app.screens

import activity.AdHostActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.init.SmartApplication
import app.listeners2.SplashStateObserver
import repository.AdResult
import u7.AdsPreferences
import viewmodel.DudeViewModel

abstract class AdFragment : Fragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    var prefs: AdsPreferences? = null

    @JvmField
    var callback: AdHostActivity? = null

    var container: FrameLayout? = null

    var inflater: LayoutInflater? = null

    var source = DEFAULT_INDEX

    abstract fun showContent()

    var viewModel: DudeViewModel? = null

    @JvmField
    var repository: AdResult? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws ClassCastException if the host activity is not an AdHostActivity.
        callback = requireActivity() as AdHostActivity

        prefs = AdsPreferences.getInstance(requireContext())

        arguments?.let { source = it.getInt("SOURCE") }

        // A missing "SOURCE" argument leaves DEFAULT_INDEX 0, and any value below 1 is raised to
        // 1, so source is at least 1 after onCreate.
        if (source < 1) source = 1

        /** ViewModel setup */

        val application = callback!!.application as SmartApplication
        val model = ViewModelProvider(this, DudeViewModel.Factory(application)).get(DudeViewModel::class.java)
        viewModel = model

        model.dudesResult.observe(this, SplashStateObserver(this))
    }

    /*
        Load dudes through the view model
     */

    fun loadDudes() {
        // Only valid after onCreate has set viewModel.
        viewModel!!.loadDudes()
    }
}
