package app.data

import app.init.SmartApplication
import loader.AdLoader2

/** The owner campaigns that the app has stored. */
object CampaignStore {
    @JvmStatic
    fun load(app: SmartApplication): Any? = AdLoader2.dudes(app)
}
