package app.screens

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class ErrorWebViewClient(private val owner: FullHtmlFragment) : WebViewClient() {
    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        // An error on any request of the page, not only the main document, finishes the whole
        // task.
        owner.activity!!.finishAffinity()
    }
}
