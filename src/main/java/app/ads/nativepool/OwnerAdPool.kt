/*
 * Loads in-app campaign ads into models, and AdManager picks one of them at random. loadAds
 * checks, in order, the retry guard, the init-done preference and the controller's ads switch.
 * Each failed check counts a failure and reports a TYPE_OWNER failure. Otherwise the fetch runs on
 * the IO dispatcher and the result is handled back on the main thread. On success, ads are
 * appended, failCount resets to zero and a TYPE_OWNER update is sent.
 */
package app.ads.nativepool

import android.content.Context
import app.ads2.CampaignFetchCoroutine
import control.AdsController
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.AdType
import ixbezo.cucumbering.data.model.DudeModel
import u7.AdsPreferences
import repository.AdResult

//===================================
// In App, Custom Ads
//===================================
class OwnerAdPool(context: Context, val listener: AdStateListener) : AdPoolBase(context) {
    var models: MutableList<DudeModel> = ArrayList()
    var job: CompletableJob = Job()
    /**
     * Results are handled on the main dispatcher, and cancelling job cancels any fetch still
     * running.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)

    fun loadAds() {
        if (loading || failCount >= maxAttempts) {
            return
        }
        // init not complete.
        if (!AdsPreferences.getInstance(context)!!.preferences.getBoolean("Key_Init_done", false)) {
            failCount++
            loading = false
            listener.onAdRequestFailed(AdType.TYPE_OWNER)
            return
        }

        // AdsController disable ads
        if (!AdsController.getInstance(context)!!.isAdsEnabled) {
            failCount++
            loading = false
            listener.onAdRequestFailed(AdType.TYPE_OWNER)
            return
        }
        loading = true
        scope.launch {
            // this suspends this coroutine until result returns from background co-routine
            val result = withContext(Dispatchers.IO) { CampaignFetchCoroutine(context) } as AdResult?
            val pref = settings.myAss()

            // no ads, or ads disabled
            if (result == null || result.dudes!!.isEmpty() || pref == null || pref.nativeEnable == 0) {
                failCount++
                loading = false
                listener.onAdRequestFailed(AdType.TYPE_OWNER)
                return@launch
            }
            if (result.dudes!!.isEmpty()) {
                failCount++
            } else {
                models.addAll(result.dudes!!)
                failCount = 0
            }
            loading = false
            // trigger update
            listener.onAdUpdate(AdType.TYPE_OWNER)
        }
    }
}
