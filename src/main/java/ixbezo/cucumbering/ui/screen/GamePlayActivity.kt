/*
 * Shows a web game in a WebView, taking the address, title, orientation flag and icon from the
 * intent extras. A loading panel with the icon, title and progress bar covers the page. The chrome
 * client feeds load progress into the bar and sets pageLoaded at 100, and only after that can the
 * start click hide the panel. A page's file-upload request becomes activity request 1001, and its
 * result comes back through onActivityResult into the one stored fileCallback. The WebView is
 * paused, resumed and destroyed along with the activity.
 */
package ixbezo.cucumbering.ui.screen

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import app.binding.WebGameLayoutBinding
import com.calteto.kechuyencotich.R
import com.squareup.picasso.Picasso
import ads.dispatch.NativeAdStyle
import theme.LoadingTheme
import base.GamePageClient
import base.MainActivity2
import u7.AdsPreferences

class GamePlayActivity : MainActivity2() , View.OnClickListener{
    lateinit var binding : WebGameLayoutBinding
    private var url:String ? = null
    private var rotation: Int = 0
    private var fileCallback: ValueCallback<Array<Uri>>? = null

    var iconUrl :String? = null

    var pageLoaded = false

    /**
     * Sends the stored key_game_data_header string as the "log" header on the first page load. A
     * missing key gives "", while a null AdsPreferences instance or null preferences object makes
     * the !! throw.
     */
    fun buildLogHeaders():Map<String, String> {
        val headerLog = HashMap<String, String>()
        val preferences = AdsPreferences.getInstance(this)
        headerLog["log"] = preferences?.preferences?.getString("key_game_data_header", "")!!
        return headerLog
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Both the extras bundle and url_home are required, and a missing one throws at the !!.
        val extras = intent.extras!!
        var urlIntent = extras.getString("url_home")!!
        title = extras.getString("title")
        rotation = extras.getInt("rotate")
        iconUrl = extras.getString("icon")
        // Prepend a scheme when the address has none
        if (!urlIntent.contains("https://") && !urlIntent.contains("http://")) {
            urlIntent = "http://$urlIntent"
        }
        // After the prefix step the string is never empty, so url is always set here, which the
        // url!! on the loadUrl call relies on.
        if (urlIntent.isNotEmpty()) {
            url = urlIntent
        }
        // A rotate value of 1 picks landscape. Any other value picks portrait, and that includes a
        // missing extra, which reads as 0.
        requestedOrientation = if (rotation == 1) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to run before the content view is set on the next step.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        binding  = DataBindingUtil.setContentView(this, R.layout.activity_game_play)
        binding.closeImage.setOnClickListener(this)
        // Turns on JavaScript and DOM storage for the game, fits the page to the screen with a
        // wide viewport and overview mode, and lets media start without a tap.
        binding.webView.settings.setSupportZoom(false)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.mediaPlaybackRequiresUserGesture = false
        binding.webView.webChromeClient = GamePlayChromeClient()
        binding.webView.webViewClient = GamePageClient(this)
        binding.webView.loadUrl(url!!, buildLogHeaders())
        // The panel starts visible with the bar at 0, and GamePlayChromeClient moves the bar
        // forward as the page loads.
        binding.loadingLayout.visibility = View.VISIBLE
        binding.startButton.visibility = View.INVISIBLE
        binding.startButton.setOnClickListener(this)
        binding.progressBar.progress = 0
        binding.progressBar.isEnabled = false
        binding.titleText.text = title
        // Picasso shows bg_game_banner while the icon loads, when the load fails, and when iconUrl
        // is null.
        Picasso.get()
            .load(iconUrl)
            .placeholder(R.drawable.bg_game_banner)
            .error(R.drawable.bg_game_banner)
            .into(binding.logoImage, null)

    }

    override fun onDestroy() {
        super.onDestroy()

        // The check stops an unassigned lateinit binding from throwing while the activity is being
        // torn down.
        if (this::binding.isInitialized) {
            binding.webView.destroy()
            binding.unbind()
        }

    }

    override fun onPause() {
        super.onPause()
        // Pauses the WebView's own processing together with the activity.
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
        // The ad area's style is applied again, with the dark loading theme, on every resume.
        binding.adsLayout.setStyle(NativeAdStyle().apply {
            setTheme(LoadingTheme.Dark)
        })
    }


    companion object {
        const val NONE = 0
    }

    /** Hands the files chosen for the page (request 1001) to the page's waiting callback. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancel or an empty result hands null to the page, which ends its pending request.
        // Clearing the field then lets the next chooser request start fresh.
        if (requestCode == 1001) {
            val file = data?.data
            fileCallback?.onReceiveValue(if (resultCode == RESULT_OK && file != null) arrayOf(file) else null)
            fileCallback = null
        }
    }

    override fun onClick(view: View) {
        if (view.id == R.id.imageClose) {
            onBackPressed()
        } else if (view.id == R.id.myButtonStartGame && pageLoaded) {
            binding.loadingLayout.visibility = View.INVISIBLE
        }
    }

    inner class GamePlayChromeClient  : WebChromeClient() {

        /**
         * Confirms every alert right away without showing a dialog, so page scripts waiting on
         * alert() carry on.
         */
        override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
            result.confirm()
            return true
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // At 100 it calls the page's _fully_loaded JavaScript function and makes the WebView
            // visible.
            if (newProgress == 100) {
                binding.webView.loadUrl("javascript:_fully_loaded()")
                binding.webView.visibility = View.VISIBLE
            }
            // The bar follows only the first load, because once pageLoaded is true, later progress
            // leaves it alone. The 100 value still reaches the bar because pageLoaded is set only
            // afterwards.
            if (!pageLoaded) binding.progressBar.progress = newProgress
            if (newProgress == 100) pageLoaded = true
        }

        override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
            // Only one chooser request is kept. An older pending callback gets null first, so
            // every callback WebView handed over is answered.
            if (fileCallback != null) {
                fileCallback?.onReceiveValue(null)
                fileCallback = null
            }

            fileCallback = filePathCallback

            var intent: Intent? = null
            // On versions below API 21 the intent stays null, nothing is started, and true is
            // still returned with the callback stored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent = fileChooserParams.createIntent()
            }

            try {
                if (intent != null) {
                    startActivityForResult(intent, 1001)
                }
            } catch (e: ActivityNotFoundException) {
                fileCallback = null
                return false
            }
            return true
        }

    }
}
