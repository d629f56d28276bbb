/*
 * Connects a game page's WebView to its GamePlayActivity. When a page finishes loading or fails,
 * the activity's start button is shown and its pageLoaded flag is set. Every navigation is
 * reloaded in this same view with headers that the activity builds.
 */
package base

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import java.net.MalformedURLException
import java.net.URL

import ixbezo.cucumbering.ui.screen.GamePlayActivity

class GamePageClient(val activity: GamePlayActivity) : WebViewClient() {

    // to check if an URL of request is .mp4 or .jpg file -> pass
    override fun onLoadResource(webView: WebView, str: String) {
        var url: URL? = null
        try {
            url = URL(str)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }

        if (url != null && (url.getPath().endsWith(".mp4") || url.getPath().endsWith(".mp4/"))) {
        }

        if (str.endsWith(".jpg") || str.endsWith(".mp4")){

        }

    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        activity.binding.startButton.visibility = View.VISIBLE
        activity.pageLoaded = true
        // Runs the page's myFunction script only after loading, when the page's scripts are
        // available.
        view.loadUrl("javascript:myFunction()")
    }

    /**
     * This is the older error callback; a failed load still reveals the start button, just like a
     * finished one.
     */
    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        activity.binding.startButton.visibility = View.VISIBLE
        activity.pageLoaded = true
    }

    @TargetApi(21)
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // Loading the URL here and returning true keeps navigation in this view and adds the
        // activity's headers to each request.
        val url = request.url.toString()
        view.loadUrl(url, activity.buildLogHeaders())
        return true
    }

    @SuppressLint("InlinedApi")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url, activity.buildLogHeaders())
        return true
    }

}
