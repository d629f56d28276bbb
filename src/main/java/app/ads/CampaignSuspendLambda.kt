/*
 * Invoking it loads campaign data from CampaignStore for the held application.
 */
package app.ads

import app.data.CampaignStore

internal class CampaignSuspendLambda(private val holder: AppHolder) {
    operator fun invoke(): Any? {
        return CampaignStore.load(holder.smartApplication)
    }
}
