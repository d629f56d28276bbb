/*
 * Decides on each showAd call whether an interstitial may appear and which kind, and keeps one
 * Google interstitial preloaded for it. showAd first enforces a minimum gap since the last shown
 * ad, then orders the owner and Google types by configured weight and stored show counts, and
 * shows the first type that is ready: the Google ad on the current activity, or the owner ad by
 * starting UtilizeActivity. Exits that show nothing go through reloadAds, which answers the
 * pending listener with false. InterstitialLoadCallback and InterstitialShowCallback write load
 * and show results back into this manager's fields.
 */
package app.ads5

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.init.SmartApplication
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.safedk.android.internal.special.SpecialsBridge
import com.safedk.android.utils.Logger
import app.ads.AdListener2
import loader.AdLoader2
import ads.AdManager
import model.AdEntry
import model.AdType
import ixbezo.cucumbering.data.model.DudeModel
import ixbezo.cucumbering.data.network.model.sub.AppInFor
import ixbezo.cucumbering.data.network.model.sub.among.AppAmong
import ixbezo.cucumbering.ui.screen.owner.UtilizeActivity
import u7.AdsPreferences
import utils.RandomUtil
import java.util.Collections
import java.util.Date

class InterstitialAdManager private constructor(
    val context: SmartApplication
) {
    companion object {
        var instance: InterstitialAdManager? = null

        @JvmStatic
        fun getInstance(context: SmartApplication): InterstitialAdManager {
            if (instance == null) {
                instance = InterstitialAdManager(context)
            }
            return instance!!
        }

        // Mở activity kèm ghi log của SafeDK
        @JvmStatic
        fun safedkStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // The log line is written even when the intent is null; only the start is skipped.
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

    var prefs: AdsPreferences = AdsPreferences.getInstance(context)
    var appInfo: AppInFor? = null
    var adConfig: AppAmong? = null
    /**
     * True from the moment a Google load is requested until InterstitialLoadCallback reports
     * success or failure; loadAd starts no second request meanwhile.
     */
    var loading = false
    /**
     * Consecutive Google load failures. A successful load resets it, and so does loadAd once five
     * minutes have passed since the failure time stored at three or more.
     */
    var failedLoads = 0
    /**
     * The preloaded Google ad; showAd treats the Google type as ready only while this is set, and
     * InterstitialShowCallback sets it back to null after showing.
     */
    var interstitialAd: InterstitialAd? = null
    /**
     * Listener of the latest showAd call; reloadAds answers it with false and
     * InterstitialShowCallback with true.
     */
    var pendingCallback: AdListener2? = null
    /**
     * Attached to each loaded ad in InterstitialLoadCallback.onAdLoaded.
     */
    var fullScreenCallback: FullScreenContentCallback = InterstitialShowCallback(this)
    val loadCallback = InterstitialLoadCallback(this)

    /**
     * The common exit when nothing is shown: the pending listener gets false, then a Google ad
     * load is attempted so one may be ready next time.
     */
    fun reloadAds() {
        pendingCallback?.onResult(false)
        loadConfig()
    }

    fun showAd(callback: AdListener2?) {
        val listAdType: MutableList<AdType>?

        val initInfo = prefs.getInitInfo()
        // Stored before any check, so every reloadAds exit below answers this callback.
        pendingCallback = callback
        val preferences = prefs.preferences
        val lastShowKey = "LastAdsInAppTime"
        val lastTime = preferences.getLong(lastShowKey, 0)
        val date: Date = Date()
        // A zero or negative duration, or missing init info, shows nothing. The stored time is in
        // milliseconds and the gap is cut to whole seconds: with a duration of 30, a gap of 29,999
        // ms gives 29 and the ad is skipped. With no stored time the default 0 makes the first
        // check pass.
        if ((initInfo?.duration ?: 0) > 0) {
            if (((date.time - lastTime) / 1000).toInt() >= (initInfo?.duration ?: 0)) {
                val showDate: Date = Date()
                val among = prefs.appAmong()
                pendingCallback = callback

                // Xây dựng danh sách loại quảng cáo theo thứ tự ưu tiên
                val entries: ArrayList<AdEntry> = ArrayList()
                // Without an enabled placement config the order list stays null and nothing can be
                // selected.
                if (among != null && among.enable == 1) {
                    val appConfig = prefs.myAss()

                    // The owner type competes only when the app config enables interstitials,
                    // weighted by among.owner; a type with weight zero is left out of the list.
                    val ownerEntry = AdEntry(
                        AdType.TYPE_OWNER,
                        weight = if (appConfig != null && appConfig.interstitial == 1) among.owner else 0,
                        count = prefs.adCount(AdType.TYPE_OWNER)
                    )
                    if (ownerEntry.weight > 0) {
                        entries.add(ownerEntry)
                    }

                    val ggConfig = prefs.getConfig()
                    // The Google type competes only when its config is enabled, weighted by
                    // among.gg.
                    val ggEntry = AdEntry(
                        AdType.TYPE_GG,
                        weight = if (ggConfig != null && ggConfig.enable == 1) among.gg else 0,
                        count = prefs.adCount(AdType.TYPE_GG)
                    )
                    if (ggEntry.weight > 0) {
                        entries.add(ggEntry)
                    }

                    if (entries.isEmpty()) {
                        listAdType = null
                    } else {
                        var shownTotal = 0
                        for (entry in entries) {
                            shownTotal += entry.count
                        }

                        // Once the listed types together have 50 recorded shows, the counts
                        // restart from zero in memory and in preferences, so the next choices fall
                        // back to the weighted random draw until six shows are counted again.
                        if (shownTotal >= 50) {
                            for (entry in entries) {
                                entry.count = 0
                                prefs.setAdCount(entry.type, 0)
                            }
                        }

                        if (entries.isEmpty()) {
                            listAdType = null
                        } else {
                            val typeOrder = ArrayList<AdType>()
                            // Sorted by the weight comparator in RandomUtil; the fallback orders
                            // below walk this list backwards.
                            Collections.sort(entries, RandomUtil.WeightOrder())

                            var totalWeight = 0
                            var totalShows = 0
                            for (entry in entries) {
                                totalWeight += entry.weight
                                totalShows += entry.count
                            }
                            if (totalWeight > 0) {
                                // Fewer than six counted shows: one type is drawn at random in
                                // proportion to its weight.
                                if (totalShows < 6) {
                                    // Chọn ngẫu nhiên theo trọng số tích lũy
                                    val rand = RandomUtil.randomInRange(1, totalWeight)
                                    val size = entries.size
                                    // cumulative[i] holds the sum of weights 0..i. With weights 3
                                    // and 7 it is [3, 10]; a draw of 1 to 3 picks the first entry
                                    // and 4 to 10 the second.
                                    val cumulative = IntArray(size)
                                    for (index in 0 until size) {
                                        var previous = 0
                                        while (previous <= index) {
                                            cumulative[index] += entries[previous].weight
                                            previous++
                                        }
                                    }

                                    // Stays TYPE_EMPTY only if the draw falls in no range, for
                                    // instance above the last cumulative sum.
                                    var type: AdType? = AdType.TYPE_EMPTY

                                    if (rand <= cumulative[0]) {
                                        type = entries[0].type
                                    } else {
                                        var index = 1
                                        while (index < size) {
                                            if (rand > cumulative[index - 1] && rand <= cumulative[index]) {
                                                type = entries[index].type
                                                break
                                            }
                                            index++
                                        }
                                    }

                                    // The drawn type comes first and the other types follow in
                                    // reverse sorted order, so a drawn type that is not ready
                                    // still has a fallback.
                                    if (type != AdType.TYPE_EMPTY) {
                                        typeOrder.add(type!!)

                                        val reversed = ArrayList(entries).asReversed()
                                        for (other in reversed) {
                                            if (other.type != type && other.weight > 0) {
                                                typeOrder.add(other.type)
                                            }
                                        }
                                    } else {
                                        // No type drawn: every type is listed in reverse sorted
                                        // order.
                                        val reversed = ArrayList(entries).asReversed()
                                        for (other in reversed) {
                                            if (other.weight > 0) {
                                                typeOrder.add(other.type)
                                            }
                                        }
                                    }
                                } else {
                                    // Ưu tiên loại có tỉ lệ số lần hiển thị / trọng số thấp hơn
                                    for (entry in entries) {
                                        // With six or more counted shows, types are ordered by
                                        // shows per unit of weight. Example: owner with 4 shows
                                        // and weight 2 gives 2.0, Google with 3 shows and weight 6
                                        // gives 0.5.
                                        if (entry.weight > 0) {
                                            entry.ratio = entry.count.toFloat() / entry.weight.toFloat()
                                        } else {
                                            entry.ratio = 10000f
                                        }
                                    }

                                    // The order set by RandomUtil.RatioOrder is taken as is for
                                    // the list of types to try.
                                    Collections.sort(entries, RandomUtil.RatioOrder())

                                    for (entry in entries) {
                                        if (entry.weight > 0) {
                                            typeOrder.add(entry.type)
                                        }
                                    }
                                }
                            }

                            // Empty when total weight is zero, which leaves selectedType empty and
                            // ends in reloadAds.
                            listAdType = typeOrder
                        }
                    }
                } else {
                    listAdType = null
                }

                // Lấy loại quảng cáo đầu tiên đã sẵn sàng để hiển thị
                var selectedType = AdType.TYPE_EMPTY
                // Walks the order list and stops at the first type that can show right now; types
                // that are not ready are skipped, not retried.
                if (listAdType != null && listAdType.isNotEmpty()) {
                    for (adType in listAdType) {
                        when (adType) {
                            AdType.TYPE_GG -> {
                                // Google counts as ready only while a preloaded ad is held.
                                if (interstitialAd != null) {
                                    selectedType = AdType.TYPE_GG
                                    break
                                }
                            }

                            AdType.TYPE_OWNER -> {
                                val adId = prefs.adId
                                val games: MutableList<DudeModel> = ArrayList()
                                // Owner ads need a non-empty ad id, at least one entry from
                                // AdLoader2.dudes and AdManager reporting ready; an exception
                                // while reading the entries counts as no entries.
                                if (adId != null && adId != "") {
                                    try {
                                        val gameInfo = AdLoader2.dudes(context)
                                        if (gameInfo?.dudes != null) {
                                            if (!gameInfo.dudes!!.isEmpty()) {
                                                games.addAll(gameInfo.dudes!!)
                                            }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }

                                val adLoad = games.isNotEmpty() && AdManager.getInstance(context).isReady

                                if (adLoad) {
                                    selectedType = AdType.TYPE_OWNER
                                    break
                                }
                            }

                            else -> {}
                        }
                    }
                }

                // The show count rises as soon as a type is selected, before the show is
                // attempted, so a Google selection with no current activity still counts.
                if (selectedType != AdType.TYPE_EMPTY && among != null && among.enable == 1) {
                    val count = prefs.adCount(selectedType)
                    prefs.setAdCount(selectedType, count + 1)

                    if (selectedType != AdType.TYPE_GG) {
                        if (selectedType != AdType.TYPE_OWNER) {
                            reloadAds()
                        } else {
                            // among is enabled here, as the branch above checked.
                            val ownConfig = prefs.myAss()
                            // The owner config is read again here, so a change since the order
                            // list was built still blocks the launch.
                            if (ownConfig != null && ownConfig.interstitial == 1 && among.owner > 0) {
                                // The listener is left on the application for the owner flow; this
                                // path does not answer it when the activity is launched.
                                context.adLoader = callback

                                val intent = Intent(context, UtilizeActivity::class.java)
                                val bundle = Bundle()
                                bundle.putInt("SOURCE", 1)
                                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started
                                // from the application context rather than from an activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                                intent.putExtras(bundle)
                                safedkStartActivity(context, intent)

                                context.adsEnabled = true
                            } else if (!context.adsEnabled && callback != null) {
                                callback.onResult(false)
                            }
                            // The show time is recorded and a Google load attempted whether or not
                            // the owner activity was launched, so a blocked launch still starts a
                            // new waiting interval.
                            val editor = prefs.preferences.edit()
                            editor.putLong(lastShowKey, showDate.time)
                            editor.commit()
                            loadConfig()
                        }
                    } else {
                        val ad = interstitialAd
                        if (ad != null) {
                            // The Google ad needs an activity to show on; without one nothing is
                            // shown and reloadAds answers false.
                            val currentActivity = context.currentActivity
                            if (currentActivity != null) {
                                // The listener is answered later by InterstitialShowCallback when
                                // the ad closes or fails to show.
                                SpecialsBridge.interstitialAdShow(ad, currentActivity)

                                context.adsEnabled = true

                                // On the Google path, the time is recorded only when show is
                                // actually called.
                                val editor = prefs.preferences.edit()
                                editor.putLong(lastShowKey, showDate.time)
                                editor.commit()
                            } else {
                                reloadAds()
                            }
                        } else {
                            reloadAds()
                        }
                    }
                } else {
                    reloadAds()
                }
            } else {
                reloadAds()
            }
        } else {
            reloadAds()
        }
    }

    fun loadConfig() {
        adConfig = prefs.appAmong()
        appInfo = prefs.getAppInfo()

        // Loads only when placements are enabled, the Google unit id is non-empty, among.gg is
        // positive, appInfo.live is 1 and the Google config is enabled.
        if (adConfig != null && adConfig!!.enable == 1) {
            val ggConfig = prefs.getConfig()
            val ggid = ggConfig?.full
            if (ggid != null && ggid.length != 0 && adConfig != null && adConfig!!.gg > 0 && appInfo != null && appInfo!!.live == 1 && ggConfig!!.enable == 1) {
                // A held ad is replaced only when the last successful load is over 1,500,000 ms
                // (25 minutes) old; otherwise the cached one is kept.
                if (interstitialAd != null) {
                    val key = "Key_LastAdsLoaded_" + "TYPE_GG"
                    val lastTime = prefs.lastTime(key)
                    if (Date().time - lastTime > 1500000L) {
                        loadAd(ggid)
                    }
                } else {
                    loadAd(ggid)
                }
            }
        }
    }

    fun loadAd(ggId: String) {
        // A request already in flight blocks a second one; the load callbacks clear the flag.
        if (!loading) {
            // After three failures, loading pauses until 300,000 ms (five minutes) have passed
            // since the time InterstitialLoadCallback stored for the latest failure, then the
            // counter restarts.
            if (failedLoads >= 3) {
                val key = "LAST_TIME_Failed_load_" + "TYPE_GG"
                val lastTime = prefs.lastTime(key)
                if (Date().time - lastTime >= 300000L) {
                    failedLoads = 0
                }
            }
            if (failedLoads < 3) {
                loading = true
                val adRequest = AdRequest.Builder().build()
                // The outcome arrives asynchronously in loadCallback.
                InterstitialAd.load(
                    context.applicationContext,
                    ggId,
                    adRequest,
                    loadCallback
                )
            }
        }
    }
}
