package app.screens

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class ErrorWebViewClient(private val owner: FullHtmlFragment) : WebViewClient() {
    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        // Only an error on the main document finishes the whole task; a failed image or script
        // leaves the page.
        if (request.isForMainFrame) owner.activity!!.finishAffinity()
    }
}
