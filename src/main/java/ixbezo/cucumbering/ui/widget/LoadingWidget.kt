/*
 * Inflates a loading layout that holds a loading text and a connection-lost group with an error
 * message, a network icon and a retry area. The retry area's clicks go to a RetryClickListener
 * built with this widget. applyTheme recolors the error text, the icon and the loading text for
 * the given LoadingTheme.
 */
package ixbezo.cucumbering.ui.widget

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import theme.LoadingTheme
import app.ui.RetryClickListener
import com.calteto.kechuyencotich.R

class LoadingWidget(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {
    var connectionLostLayout: LinearLayout
    var errorMessageView: TextView
    var networkIconView: ImageView
    var loadingTextView: TextView
    /**
     * Set to null again in init after inflation, so it starts empty until something assigns it.
     */
    var onRetryClickListener: View.OnClickListener? = null

    /**
     * Starts as true.
     */
    var retryEnabled = true

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.loading_custom_data_layout, this, true)
        onRetryClickListener = null
        connectionLostLayout = findViewById(R.id.ll_connection_lost)
        errorMessageView = connectionLostLayout.findViewById(R.id.tv_error_message)
        networkIconView =
            connectionLostLayout.findViewById(R.id.myImageViewNetworkIcon)
        loadingTextView = findViewById(R.id.mytextViewLoading)
        // The listener is attached to the retry area inside the connection-lost group, not to the
        // whole widget.
        connectionLostLayout.findViewById<View>(R.id.myLayoutRetry)
            .setOnClickListener(RetryClickListener(this))
    }

    /**
     * Only LoadingTheme.Light gets black text and a black icon. Every other theme gets grey error
     * text with a white icon and white loading text.
     */
    fun applyTheme(loadingTheme: LoadingTheme) {
        if (loadingTheme == LoadingTheme.Light) {
            errorMessageView.setTextColor(ContextCompat.getColor(context, R.color.md_black_1000))
            // SRC_IN paints the icon's opaque pixels in the given color and keeps its shape.
            networkIconView.setColorFilter(
                ContextCompat.getColor(context, R.color.md_black_1000),
                PorterDuff.Mode.SRC_IN
            )
            loadingTextView.setTextColor(ContextCompat.getColor(context, R.color.md_black_1000))
        } else {
            errorMessageView.setTextColor(ContextCompat.getColor(context, R.color.md_grey_200))
            networkIconView.setColorFilter(
                ContextCompat.getColor(context, R.color.md_white_1000),
                PorterDuff.Mode.SRC_IN
            )
            loadingTextView.setTextColor(ContextCompat.getColor(context, R.color.md_white_1000))
        }
    }

    companion object {
        const val NONE = 0
    }
}
