/*
 * Base activity that registers itself with SmartApplication when it is created. When asked, it
 * compares the installed version code with the app info stored in AdsPreferences. An older install
 * gets the shared UpdateAppDialog. Otherwise, while the application's resumed flag is false, it
 * may show a SuggestAppDialog for a randomly chosen DudeModel. setAdCallback passes a listener to
 * the application's interstitial manager.
 */
package base

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import app.init.SmartApplication

import dialogs.SuggestAppDialog
import dialogs.UpdateAppDialog

import loader.AdLoader2
import app.ads.AdListener2
import u7.AdsPreferences
import u7.AdsUtils
import utils.RandomUtil

import ixbezo.cucumbering.data.model.DudeModel

open class MainActivity2 : AppCompatActivity() {

    @JvmField
    var context: Context? = null
    var smartApp: SmartApplication? = null
    var updateDialog: UpdateAppDialog? = null

    /**
     * This uses smartApp with !!, so onCreate must have run before it is called.
     */
    fun checkUpdate() {
        if (AdsPreferences.instance == null) {
            AdsPreferences.instance = AdsPreferences(this)
        }
        val appInFor = AdsPreferences.instance!!.getAppInfo()
        // If reading the version code throws, version stays 0 and the update prompt is skipped,
        // since it needs a version above 0.
        var version = DEFAULT_VALUE
        try {
            version = AdsUtils.getVersionCode(this)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // When the app info is null, no dialog is shown. Example: installed 5 against stored 7
        // prompts for an update, while 7 against 7, or an unread 0, goes to the suggestion branch.
        if (appInFor != null) {
            // prompt for update when the installed version is older
            if (version > DEFAULT_VALUE && version < appInFor.versioncode) {
                if (UpdateAppDialog.instance == null) UpdateAppDialog.instance =
                    UpdateAppDialog()
                updateDialog = UpdateAppDialog.instance
                // Shows the dialog only if it was never created or is hidden, which avoids showing
                // the same fragment twice.
                if (updateDialog!!.dialog == null || updateDialog!!.isHidden) {
                    updateDialog!!.show(supportFragmentManager, "UpdateDialog")
                }
            } else {
                // otherwise suggest another app once
                if (!smartApp!!.resumed) {
                    // The flag lives on the application and is set before loading, so later calls
                    // skip this branch even if loading throws.
                    smartApp!!.resumed = true
                    if (AdsPreferences.instance == null) {
                        AdsPreferences.instance = AdsPreferences(this)
                    }
                    val myAss = AdsPreferences.instance!!.myAss()
                    val suggestApp = myAss!!.ads_suggestion_app == 1
                    val showNow = myAss.show_now == 1
                    // Ads are prepared and loaded if either flag is on, but the dialog is shown
                    // only when show_now is 1 and dudes were loaded.
                    if (suggestApp || showNow) {
                        try {
                            AdLoader2.prepare(context)
                            val result = AdLoader2.loadDudes(this)
                            if (result != null && result.dudes != null && !result.dudes!!.isEmpty() && showNow) {
                                val dudeModels = ArrayList<DudeModel>()
                                dudeModels.addAll(result.dudes!!)
                                if (!dudeModels.isEmpty()) {
                                    val dudeModel = dudeModels[RandomUtil.randomInRange(0, dudeModels.size - 1)]
                                    val suggestDialog = SuggestAppDialog()
                                    val bundle = Bundle()
                                    // The chosen model goes into the fragment arguments under
                                    // key_Data, with KEY_FORCE set to false.
                                    bundle.putParcelable("key_Data", dudeModel)
                                    bundle.putBoolean("KEY_FORCE", false)
                                    suggestDialog.arguments = bundle
                                    suggestDialog.show(supportFragmentManager, "Suggest")
                                }
                            }
                        } catch (e: Exception) {
                            // Any failure while loading or showing is printed and swallowed.
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }


    /**
     * Stores the listener on the application, then asks the interstitial manager to show an ad
     * with it right away; this throws if smartApp or the manager is null.
     */
    fun setAdCallback(callback: AdListener2?) {
        smartApp!!.adLoader = callback
        smartApp!!.interstitialManager!!.showAd(smartApp!!.adLoader)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this

        // The cast throws ClassCastException unless the application object is a SmartApplication.
        smartApp = application as SmartApplication
        smartApp!!.currentActivity = this

        // Interstitial config is loaded here only if the application already reports ready.
        if (smartApp!!.appReady) {
            smartApp!!.interstitialManager!!.loadConfig()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        smartApp!!.initListener = null
        if (updateDialog != null) {
            if (updateDialog!!.dialog != null && !updateDialog!!.isHidden) updateDialog!!.dismiss()
            // Clearing the singleton makes the next checkUpdate create a new dialog instead of
            // reusing this activity's.
            if (UpdateAppDialog.instance != null) UpdateAppDialog.instance = null
        }
    }

    companion object {
        /**
         * Used when the version code cannot be read; an update prompt needs a version above it.
         */
        const val DEFAULT_VALUE = 0
    }
}
