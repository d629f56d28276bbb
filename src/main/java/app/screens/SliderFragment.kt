/*
 * Shows up to six items as swipeable cards in a ViewPager. The selected card's large banner
 * becomes the root background, and a blurred, tinted copy goes into backgroundImage. onCreateView
 * returns a FrameLayout container that inflateView empties and refills, so a configuration change
 * rebuilds the layout inside the same root view. showContent picks a run of consecutive items only
 * once, and loadImage runs for the first card and on every page selection.
 */
package app.screens

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import blur.BlurDoneCallback
import blur.BlurEngine
import com.calteto.kechuyencotich.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import imaging.BlurExecutorTask
import imaging.BlurOptions
import imaging.BlurProcessor
import imaging.BlurRunnable
import app.slider.CardPageChangeListener
import app.slider.CardSliderAdapter
import ixbezo.cucumbering.data.model.DudeModel
import utils.RandomUtil

class SliderFragment : AdFragment(), View.OnClickListener {

    /**
     * Index into dudes of the selected card; it is reset to 0 on each rebuild.
     */
    var currentPage: Int = 0

    var adapter: CardSliderAdapter? = null

    var fadeHelper: CardPageChangeListener? = null

    var pager: ViewPager? = null

    /**
     * Cap on the number of cards taken from the repository.
     */
    val maxItems = 6

    /**
     * Filled only while empty, so a rebuild after rotation shows the same cards.
     */
    var dudes: MutableList<DudeModel> = mutableListOf()

    var pageTransformer: CardPageChangeListener? = null

    var backgroundImage: ImageView? = null

    var rootLayout: RelativeLayout? = null
    var imageTarget: Target? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context = activity!!
        // This container stays the fragment's root view across every inflateView call.
        this.container = FrameLayout(context)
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
        }
    }

    fun inflateView() {
        // Drops the previous layout so that a rebuild never stacks two copies.
        container!!.removeAllViews()
        val contentView = inflater!!.inflate(R.layout.fragment_slider, null, false)
        pager = contentView.findViewById<ViewPager>(R.id.viewPage)
        backgroundImage = contentView.findViewById<ImageView>(R.id.myImageViewbg)
        rootLayout = contentView.findViewById<RelativeLayout>(R.id.root)

        val buttonClose = contentView.findViewById<View>(R.id.myButtonClose)
        buttonClose.setOnClickListener(this)

        // A rebuild starts again at the first card, matching the new pager's first page.
        currentPage = 0

        // showContent runs before the layout is attached, but it only needs pager and the other
        // views already found above.
        if (repository?.dudes.isNullOrEmpty()) {
            loadDudes()
        } else {
            showContent()
        }

        container!!.addView(contentView)
    }

    override fun showContent() {
        if (dudes.isEmpty()) {
            val repoSize = repository!!.dudes!!.size
            // More items than maxItems: a window of 6 consecutive items starts at a random offset.
            // For example, 10 items give diff 4 and a start of 0 to 4; a start of 4 takes indices
            // 4 to 9, so the window never passes the last index.
            if (repoSize > maxItems) {
                val diff = repoSize - maxItems
                val random = RandomUtil.randomInRange(0, diff)
                for (i in random until random + maxItems) {
                    dudes.add(repository!!.dudes!![i])
                }
            } else {
                if (repository!!.dudes!!.size == 0) {
                    callback!!.onBackPressed()
                }
                // With 6 or fewer items, all of them are used in repository order.
                dudes.addAll(repository!!.dudes!!)
            }
        }

        // A new adapter and new listeners are bound to the pager created by the current
        // inflateView.
        adapter = CardSliderAdapter(requireActivity(), dudes)
        pager!!.adapter = adapter

        fadeHelper = CardPageChangeListener(pager!!, adapter!!)
        pageTransformer = CardPageChangeListener(pager!!, adapter!!)
        fadeHelper!!.updateScale(true)
        pageTransformer!!.updateScale(true)

        // Only pageTransformer is installed as the pager's transformer, with the normal drawing
        // order.
        pager!!.setPageTransformer(false, pageTransformer)
        pager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Each newly selected card reloads the background images.
            override fun onPageSelected(position: Int) {
                currentPage = position
                loadImage()
            }
        })

        currentPage = 0

        loadImage()
    }

    /**
     * Loads the current dude's banner as the root background and a blurred copy into backgroundImage
     */

    fun loadImage() {
        // Both the placeholder and the error drawable are the same white loading background.
        val builder = Picasso.get().load(dudes[currentPage].largeBanner)
        builder.placeholder(R.drawable.bg_loading_full_white)
        builder.error(R.drawable.bg_loading_full_white)
        val target = object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                // A recycled bitmap cannot be drawn, so it is skipped and the current background
                // stays.
                if (!bitmap.isRecycled) {
                    rootLayout!!.background = BitmapDrawable(resources, bitmap)
                    val context = requireContext()
                    View(context).tag = "b"
                    val options = BlurOptions()
                    // Ten-pixel radius, eight passes and a tint from the resource color make up
                    // the blur settings.
                    options.radius = 10
                    options.passes = 8
                    options.overlayColor = ContextCompat.getColor(this@SliderFragment.requireContext(), R.color.md_black_1000_50)
                    val composer = BlurEngine.BitmapComposer(context, bitmap, options, true, null)
                    val imageView = backgroundImage!!
                    // Width and height are set to the bitmap's size before the blur starts.
                    options.width = bitmap.width
                    composer.options.height = composer.bitmap.height
                    // With the async flag, blurring runs on BlurExecutorTask.executor and
                    // BlurDoneCallback delivers the result to the image view; otherwise it blurs
                    // on this thread and sets the drawable at once.
                    if (composer.async) {
                        val task = BlurExecutorTask(imageView.context, composer.bitmap, composer.options, BlurDoneCallback(composer, imageView))
                        BlurExecutorTask.executor.execute(BlurRunnable(task))
                    } else {
                        imageView.setImageDrawable(
                            BitmapDrawable(
                                composer.context.resources,
                                BlurProcessor.blur(imageView.context, composer.bitmap, composer.options)
                            )
                        )
                    }
                }
            }

            // A failed load leaves whatever background onPrepareLoad set.
            override fun onBitmapFailed(e: java.lang.Exception, errorDrawable: Drawable?) {}

            // The placeholder fills the root background while the banner loads.
            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                rootLayout!!.background = placeHolderDrawable
            }
        }
        // Picasso holds its targets weakly: the fragment keeps this one until it is called.
        imageTarget = target
        builder.into(target)
    }
}
