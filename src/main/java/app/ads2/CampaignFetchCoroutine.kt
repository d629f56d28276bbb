/*
 * Suspending function that hands the context to AdLoader2.fetchCampaign and returns its untyped
 * result unchanged.
 */
package app.ads2

import android.content.Context
import loader.AdLoader2

suspend  fun CampaignFetchCoroutine(
    context: Context
):  Any? = AdLoader2.fetchCampaign(
    context
)
