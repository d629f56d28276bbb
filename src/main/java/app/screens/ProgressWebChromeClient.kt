/*
 * Feeds page progress back to FullHtmlFragment: at 30 percent or more it hides the loading layout
 * and clears loading, so the timeout will not finish the task. JavaScript alerts are confirmed
 * without any dialog.
 */
package app.screens

import android.view.View
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView

class ProgressWebChromeClient(private val owner: FullHtmlFragment) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        owner.apply {
            if (newProgress >= 30) {
                loadingLayout.visibility = View.GONE
                loading = false
            } else {
                loading = true
            }
        }
    }

    override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
        result.confirm()
        return true
    }
}
