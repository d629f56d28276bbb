/*
 * Handles the install referrer connection result: it reads the referrer string, saves it in the
 * app's preferences under "Referer", closes the connection, then runs AdTracker.track on the IO
 * dispatcher inside the application's scope. It needs the application to have set referrerClient
 * and prefs before the callback arrives, since both are read with !!.
 */
package app.init

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import android.os.RemoteException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ads4.AdTracker

class InstallReferrerListener(private val app: SmartApplication) : InstallReferrerStateListener {

    override fun onInstallReferrerServiceDisconnected() {}
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                val response = app.referrerClient!!.installReferrer
                val referrer = response.installReferrer
                val sp = app.prefs!!.preferences
                // commit() writes synchronously, so the referrer is stored before the tracking
                // coroutine is launched.
                sp.edit().putString("Referer", referrer).commit()
                app.referrerClient!!.endConnection()

                app.scope.launch {
                    try {
                        withContext(Dispatchers.IO) {

                            AdTracker.track(app)
                        }
                    } catch (e: Exception) {
                        // tracking failures are ignored
                    }
                }
            } catch (e: RemoteException) {
                // A RemoteException while reading the referrer only closes the connection; no
                // tracking starts from this path.
                e.printStackTrace()
                app.referrerClient?.endConnection()
            }
        } else {
            // Any non-OK response just closes the connection, with nothing stored or tracked.
            app.referrerClient?.endConnection()
        }
    }
}
