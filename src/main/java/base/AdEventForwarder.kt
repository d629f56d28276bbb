/*
 * Calls the host activity's update check once app initialization reports either ready or failed.
 */
package base

import app.init.SmartApplication

class AdEventForwarder(val host: MainActivity2) : SmartApplication.InitCallback {
    override fun onReady() {
        host.checkUpdate()
    }

    override fun onFailed() {
        host.checkUpdate()
    }

}
