/*
 * Pager adapter that inflates one card per DudeModel. Each card shows a title, description, banner
 * image, rating and an action button tinted with a palette color. The adapter stores each card
 * view by position so CardPageChangeListener can scale and raise it during swipes. Clicks on the
 * button or the card go to ActionClickListener. loadAdUrl marks an AdHostActivity as having shown
 * an ad, fills in URL placeholders and opens the result through AdsUtils.
 */
package app.slider

import activity.AdHostActivity
import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import com.calteto.kechuyencotich.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import core.ColorPalette
import ixbezo.cucumbering.data.model.DudeModel
import u7.AdsUtils
import utils.RandomUtil

class CardSliderAdapter(
    val context: Context,
    val dudes: List<DudeModel>?
) : PagerAdapter() {

    /**
     * destroyItem empties a slot again, so getCardView returns null for destroyed pages. The
     * number of slots is fixed by the list passed in at construction.
     */
    val cardViews: ArrayList<CardView?> = ArrayList()

    /**
     * Base elevation shared by every card, read from the first instantiated card's layout; 0 means
     * it has not been read yet.
     */
    var cardElevation = 0f

    init {
        // one empty slot per page, filled when the page is instantiated
        if (dudes != null && dudes.size > 0) {
            for (i in 0..dudes.size - 1) cardViews.add(null)
        }
    }
    fun getCardView(position: Int) :CardView? {
        // Throws for a position outside the slot list, for example any position when dudes was
        // null or empty.
        return cardViews.get(position)
    }
    fun loadAdUrl(adUrl: String?) {
        val context = context
        if (context is AdHostActivity) context.adShown =
            true
        // Throws when adUrl is null. Every occurrence of each placeholder is replaced, and a URL
        // without placeholders passes through unchanged.
        val adsUrl = adUrl!!.replace("{SOURCE}", "1")
            .replace("{ADS_TYPE}", "full")
        AdsUtils.openUrl(context,adsUrl)

    }
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View?)
        // Clearing the slot stops the scroll listener from changing a card that is no longer
        // attached.
        cardViews.set(position, null)
    }

    override fun getCount(): Int = dudes?.size ?: 0

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(container.context)
        val view = inflater.inflate(R.layout.page_adapter_slider, container, false)
        container.addView(view)
        // getCount is 0 when dudes is null, so the pager asks for no positions in that case.
        val card = dudes!!.get(position)
        val myTextViewTitle = view.findViewById(R.id.myTextViewTitle) as TextView
        val myTextViewDes = view.findViewById(R.id.myTextViewDes) as TextView
        val myButtonAction = view.findViewById(R.id.myButtonAction) as Button
        myButtonAction.text = card.actionButton

        val myImageViewIcon = view.findViewById(R.id.myImageViewIcon) as ImageView
        val imageLink = card.featureBanner
        val picasso = Picasso.get()
        val builder: RequestCreator = picasso.load(imageLink)
        // The same drawable shows while the image loads and stays if the load fails.
        builder.error(R.drawable.ic_placeholding)
        builder.placeholder(R.drawable.ic_placeholding)
        builder.into(myImageViewIcon, null)







        myTextViewTitle.text = card.pickRandomTitle();
        myTextViewDes.text = card.pickRandomShortDescription();

        myButtonAction.setOnClickListener(ActionClickListener(this, card))
        // tint the action button with a random palette color
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            val wrappedDrawable = myButtonAction.background
            val colors: IntArray = ColorPalette.colors
            // Draws a palette index each time a page is instantiated, so a re-created page can get
            // a different color.
            wrappedDrawable.setTint(ContextCompat.getColor(context, colors[RandomUtil.randomInRange(0, colors.size - 1)]))
        } else {
            val wrappedDrawable = myButtonAction.background
            val colors: IntArray = ColorPalette.colors
            wrappedDrawable.setColorFilter(ContextCompat.getColor(context, colors[RandomUtil.randomInRange(0, colors.size - 1)]), PorterDuff.Mode.SRC_IN)
        }
        val cardView: View = view.findViewById(R.id.cardView)
        cardView.setOnClickListener(ActionClickListener(this, card))
        val ratingBar = view.findViewById(R.id.ratingBar) as RatingBar
        ratingBar.rating = card.rate
        val cv = view.findViewById(R.id.cardView) as CardView
        // Only the first card read sets the base, so later cards share it even if their own layout
        // value differs.
        if (cardElevation == 0F) cardElevation = cv.cardElevation
        // Reserves room for the largest elevation the scroll listener can apply, which is the base
        // times MAX_ELEVATION_FACTOR.
        cv.maxCardElevation = cardElevation * CardPageChangeListener.MAX_ELEVATION_FACTOR
        cardViews[position] = cv
        return view
    }

    /**
     * instantiateItem returns the view itself as the page key, so this is an identity check.
     */
    override fun isViewFromObject(view: View, o: Any): Boolean = view == o
}
