/*
 * Shows one randomly chosen item as a single ad card, with title, short description, rating, icon
 * and feature banner, in one of two layouts picked in onCreate. inflateView empties and refills a
 * FrameLayout container, so configuration changes rebuild the views while keeping layoutIndex and
 * dudeIndex. Tapping the action button or the root opens the item's url with its placeholders
 * filled in; the close button goes back.
 */
package app.screens

import core.ColorPalette
import android.content.res.Configuration
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calteto.kechuyencotich.R
import com.squareup.picasso.Picasso
import utils.RandomUtil
import utils.openUrl

class StyleFragment : AdFragment(), View.OnClickListener {

    var backgroundView: ImageView? = null

    var iconView: ImageView? = null

    var titleView: TextView? = null

    var descView: TextView? = null

    var ratingBar: RatingBar? = null

    var actionButton: Button? = null

    /**
     * Picked once in onCreate, so every rebuild uses the same layout.
     */
    var layoutIndex = 0

    /**
     * -1 until showContent picks an item; after that, rebuilds keep the same item.
     */
    var dudeIndex = -1

    val layouts = intArrayOf(
        R.layout.fragment_style_4_1, R.layout.fragment_style_4_2
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With two layouts the range is 0 to 1.
        layoutIndex = RandomUtil.randomInRange(0, layouts.size - 1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.container = FrameLayout(requireActivity())
        this.inflater = inflater
        inflateView()
        return this.container
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        inflateView()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.myButtonClose -> {
                activity!!.onBackPressed()
            }
            // A tap anywhere on the root acts the same as the action button.
            R.id.myButtonAction, R.id.root -> {
                // While the items load, no item is chosen yet and the tap does nothing.
                if (dudeIndex < 0) return
                val url = repository!!.dudes!![dudeIndex].url!!
                callback!!.autoReloadOnResume = true
                // For example, with source 2 the text "...s={SOURCE}&t={ADS_TYPE}" becomes
                // "...s=2&t=full".
                val urlString = url.replace("{SOURCE}", source.toString()).replace("{ADS_TYPE}", "full")
                requireContext().openUrl(urlString)
            }
        }
    }

    fun inflateView() {
        container!!.removeAllViews()
        val contentView = inflater!!.inflate(layouts.get(layoutIndex), null, false)
        backgroundView = contentView.findViewById<ImageView>(R.id.myImageViewbg)

        contentView.findViewById<View>(R.id.myButtonClose).setOnClickListener(this)

        actionButton = contentView.findViewById<Button>(R.id.myButtonAction)
        actionButton!!.setOnClickListener(this)
        contentView.findViewById<View>(R.id.root).setOnClickListener(this)

        // API 29 and later take a BlendModeColorFilter, and older versions take the PorterDuff
        // form; both tint with SRC_ATOP using a random ColorPalette color, so each rebuild may
        // recolor the button.
        if (Build.VERSION.SDK_INT >= 29) {
            actionButton!!.background.colorFilter = BlendModeColorFilter(
                ContextCompat.getColor(requireContext(), ColorPalette.colors.get(RandomUtil.randomInRange(0, ColorPalette.colors.size - 1))), BlendMode.SRC_ATOP
            )
        } else {
            actionButton!!.background.setColorFilter(
                ContextCompat.getColor(
                    requireContext(), ColorPalette.colors.get(
                        RandomUtil.randomInRange(0, ColorPalette.colors.size - 1)
                    )
                ), PorterDuff.Mode.SRC_ATOP
            )
        }

        titleView = contentView.findViewById<TextView>(R.id.myTextViewTitle)
        descView = contentView.findViewById<TextView>(R.id.myTextViewDes)
        ratingBar = contentView.findViewById<RatingBar>(R.id.ratingBar)
        // A step of 0.1 lets fractional ratings show; showContent sets it again after the rating.
        ratingBar!!.stepSize = 0.1f

        iconView = contentView.findViewById<ImageView>(R.id.myImageViewIcon)

        // With no items, loading is requested and the views stay empty; otherwise they are filled
        // at once.
        if (repository?.dudes.isNullOrEmpty()) {
            loadDudes()
        } else {
            showContent()
        }

        container!!.addView(contentView)
    }

    override fun showContent() {
        if (dudeIndex == -1)
            // The upper bound passed is the last index, so 4 items give a range of 0 to 3.
            dudeIndex = RandomUtil.randomInRange(0, repository!!.dudes!!.size - 1)
        actionButton!!.text = repository!!.dudes!![dudeIndex].actionButton
        // Title and description come from the item's own random pickers, so a rebuild may show
        // different text for the same item.
        titleView!!.text = repository!!.dudes!![dudeIndex].pickRandomTitle()
        descView!!.text = repository!!.dudes!![dudeIndex].pickRandomShortDescription()
        ratingBar!!.rating = repository!!.dudes!![dudeIndex].rate
        ratingBar!!.stepSize = 0.1f

        // The icon and banner loads both use the same drawable for placeholder and error, and
        // neither passes a callback.
        Picasso.get().load(repository!!.dudes!![dudeIndex].smallIcon)
                .apply {
                    this.error(R.drawable.ic_placeholding)
                    this.placeholder(R.drawable.ic_placeholding)
                }
                .into(iconView!!, null)

        Picasso.get().load(repository!!.dudes!![dudeIndex].featureBanner)
                .apply {
                    this.error(R.drawable.ic_placeholding)
                    this.placeholder(R.drawable.ic_placeholding)
                }
                .into(backgroundView!!, null)
    }
}
