/*
 * Sets up ads when the process starts. It records the foreground activity, prepares cipher values,
 * starts the install referrer lookup unless ads are off, and launches a remote init fetch. The
 * init coroutine gets InitInfor on IO, applies it, tells initListener the outcome, then calls
 * initAdManagers and two ad fetches. Ad managers start only once prefs.isEnabled and appReady both
 * hold. appReady is set by the MobileAds callback, which is posted one second after onCreate, so
 * initAdManagers can be reached twice.
 */
package app.init

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.multidex.MultiDex
import com.android.installreferrer.api.InstallReferrerClient
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.gson.Gson
import d7.ColorPalette
import app.ads.AdListener2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ads.nativepool.AdManager
import app.ads.nativepool.OwnerAdPool
import app.ads4.AdsSecurity
import app.ads4.FetchAdsForAppCoroutine
import app.ads4.FetchToopAdsCoroutine
import app.ads4.AdTracker
import app.ads5.InterstitialAdManager
import ixbezo.cucumbering.data.network.model.sub.InitInfor
import ixbezo.cucumbering.ui.screen.WebviewActivity
import ixbezo.cucumbering.ui.screen.owner.DudeActivity
import ixbezo.cucumbering.ui.screen.owner.UtilizeActivity
import ixbezo.cucumbering.util.smartads.AppOpenManager
import u7.AdsPreferences
import app.prefs.PrefsCipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

open class SmartApplication : Application(), Application.ActivityLifecycleCallbacks {
    var referrerClient: InstallReferrerClient? = null
    var interstitialManager: InterstitialAdManager? = null
    var prefs: AdsPreferences? = null
    var initListener: InitCallback? = null
    /** Set when init has told its outcome; a listener set after that has missed it. */
    var initEnded = false
    var adLoader: AdListener2? = null
    /**
     * Stops startInit from launching a second init coroutine while one is still running.
     */
    var initInProgress = false
    var initialized = false
    var adsEnabled = false
    var gson: Gson? = null
    var currentActivity: Activity? = null
    var resumed = false
    var adPools: AdManager? = null
    var ownerPool: OwnerAdPool? = null
    var appOpenManager: AppOpenManager? = null
    /**
     * Becomes true only in onAdsInitialized; until then initAdManagers does nothing.
     */
    var appReady = false
    private var job = Job()
    /**
     * Coroutines run on the main dispatcher under job, so cancelling job in onTerminate cancels
     * any init or tracking still running.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)
    /**
     * Time of the last successful init; startInit refuses to run again within 600000 ms of it. At
     * 0 the first call always passes the time check.
     */
    private var lastInitTime = 0L

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    /**
     * Both start and resume set currentActivity, and nothing clears it on pause or stop.
     */
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }
    override fun onActivityStopped(activity: Activity) {}
    @JvmField
    val activityWhitelist: MutableList<String?> = mutableListOf()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installed in attachBaseContext so secondary dex files are loaded before onCreate runs.
        MultiDex.install(base)
    }

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(this)
        // Must be set first, because the isAdsFree check, the referrer listener and initAdManagers
        // all dereference prefs with !!.
        prefs = AdsPreferences.getInstance(this)
        // An exception here is printed and onCreate carries on with whichever ColorPalette and
        // PrefsCipher values were set before it.
        try {
            AdsSecurity.setup(this)
            val iv = AdsSecurity.toText("".toByteArray())!!
            ColorPalette.ivText = iv
            ColorPalette.keyText = AdsSecurity.toText("".toByteArray())!!
            ColorPalette.saltText = AdsSecurity.toText("".toByteArray())!!
            ColorPalette.prefixText = AdsSecurity.toText("".toByteArray())!!
            ColorPalette.suffixText = AdsSecurity.toText("".toByteArray())!!
            ColorPalette.ivSpec = IvParameterSpec(ColorPalette.ivText.toByteArray())
            ColorPalette.keySpec = SecretKeySpec(ColorPalette.keyText.toByteArray(), "AES")
            PrefsCipher.saveFirst(
                AdsSecurity.toText(
                    "".toByteArray()
                )!!
            )
            AdsSecurity.toText(
                "".toByteArray()
            )!!
            AdsSecurity.toText(
                "".toByteArray()
            )!!
            PrefsCipher.saveSecond(
                AdsSecurity.toText(
                    "".toByteArray()
                )!!
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        gson = Gson()
        interstitialManager = InterstitialAdManager.getInstance(this)
        adPools = AdManager.getInstance(this)
        ownerPool = adPools!!.ownerPool
        // Referrer lookup is skipped when isAdsFree is set; if building or connecting the client
        // throws, AdTracker.track is launched directly instead of through the listener.
        if (!prefs!!.isAdsFree) {
            try {
                referrerClient = InstallReferrerClient.newBuilder(this).build()
                referrerClient!!.startConnection(InstallReferrerListener(this))
            } catch (e: Exception) {
                scope.launch {
                    AdTracker.track(this@SmartApplication)
                }
            }
        }
        startInit()
        activityWhitelist.add(UtilizeActivity::class.java.name)
        activityWhitelist.add(DudeActivity::class.java.name)
        activityWhitelist.add(WebviewActivity::class.java.name)
        activityWhitelist.add(AdActivity::class.java.name)
        activityWhitelist.add("com.mopub.mobileads.MoPubActivity")
        activityWhitelist.add("com.mopub.mobileads.MraidActivity")
        activityWhitelist.add("com.mopub.mobileads.RewardedMraidActivity")
        activityWhitelist.add("com.mopub.mobileads.MraidVideoPlayerActivity")
        // MobileAds initialization is posted 1000 ms later on the main looper; its callback sets
        // appReady and calls initAdManagers again.
        mainHandler.postDelayed(initRetry, 1000)
    }

    override fun onTerminate() {
        if (interstitialManager != null) {
            interstitialManager = null
        }
        job.cancel()
        currentActivity = null
        super.onTerminate()
    }

    interface InitCallback {
        fun onReady()
        fun onFailed()
    }

    fun initAdManagers() {
        // Called after init and again from the MobileAds callback; whichever call comes last
        // starts the ads. The AppOpenManager is created once and then reused.
        if (prefs!!.isEnabled && appReady) {
            if (appOpenManager == null) appOpenManager = AppOpenManager(this)
            adPools!!.refreshAds()
            ownerPool = adPools!!.ownerPool
            if (appOpenManager != null) appOpenManager!!.loadAd()
        }
    }

    fun startInit() {
        // Example: a call five minutes after a successful init gives a difference of 300000, not
        // above 600000, so nothing runs. A failed init never updates lastInitTime, so it can be
        // retried at once.
        if (System.currentTimeMillis() - lastInitTime > 600000L && !initInProgress) {
            initInProgress = true
            scope.launch {
                try {
                    val output: InitInfor? = withContext(Dispatchers.IO) {

                        fetchInitInfo(this@SmartApplication)
                    }
                    // A null result counts as failure: initialized stays false, onFailed is
                    // called, and lastInitTime is left unchanged.
                    if (output == null) {
                        initialized = false
                        initEnded = true
                        initListener?.onFailed()
                    } else {
                        withContext(Dispatchers.Default) {
                            applyInitInfo(output, this@SmartApplication)
                        }
                        initEnded = true
                        initListener?.onReady()
                        // initialized and lastInitTime are set only after onReady returns, so a
                        // listener reading initialized inside onReady still sees the old value.
                        initialized = true
                        lastInitTime = System.currentTimeMillis()
                    }
                    // Runs on both the success and the null paths, before the two ad fetches,
                    // which run one after the other on IO.
                    initAdManagers()
                    withContext(Dispatchers.IO) {
                        FetchAdsForAppCoroutine(this@SmartApplication).run()
                    }
                    withContext(Dispatchers.IO) {
                        FetchToopAdsCoroutine(this@SmartApplication).run()
                    }
                } catch (e: Exception) {
                    initialized = false
                    initAdManagers()
                    initEnded = true
                    initListener?.onFailed()
                }
                // Cleared after both the success and the failure paths, so a later startInit is
                // not blocked.
                initInProgress = false
            }
        }
    }

    private var mainHandler = Handler(Looper.getMainLooper())
    private var initRetry = Runnable {
        initAds(this@SmartApplication)
    }

    companion object {
        const val VERSION = 0

        fun onAdsInitialized(
            component: SmartApplication,
            status: InitializationStatus
        ) {
            component.appReady = true
            component.initAdManagers()
            // interstitialManager is dereferenced with !!, so it must already have been set in
            // onCreate before the MobileAds callback arrives.
            if (component.appReady) component.interstitialManager!!.loadConfig()

        }

        fun initAds(c: SmartApplication) {
            // The listener runs when MobileAds initialization completes and passes control to
            // onAdsInitialized.
            MobileAds.initialize(c) { status: InitializationStatus ->
                onAdsInitialized(c, status)
            }
        }

    }
}
