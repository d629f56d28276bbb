/*
 * Registers itself on a ViewPager when constructed and runs on each scroll callback. It uses the
 * card views the adapter stores by position to blend elevation between the card leaving and the
 * card arriving. It blends scale as well when the enlarged flag is set. updateScale animates the
 * current card between normal and 1.1x size when that flag flips.
 */
package app.slider

import android.view.View
import androidx.viewpager.widget.ViewPager

class CardPageChangeListener(
        val pager: ViewPager,
        val adapter: CardSliderAdapter
) : ViewPager.OnPageChangeListener,
        ViewPager.PageTransformer {
    /**
     * Holds the positionOffset from the previous scroll callback; the next callback compares
     * against it to tell the swipe direction.
     */
    var lastOffset: Float = 0.toFloat()
    var enlarged: Boolean = false

    init {
        pager.addOnPageChangeListener(this)
    }

    /**
     * Animates only when the flag changes. True to false returns the current card to 1x, and false
     * to true grows it to 1.1x. Passing the same value again only stores it.
     */
    fun updateScale(enlarged: Boolean) {
        if (this.enlarged && !enlarged) {
            val currentCardView = adapter.getCardView(pager.getCurrentItem())

            if (currentCardView != null) {
                currentCardView.animate().scaleY(1f)
                currentCardView.animate().scaleX(1f)
            }
        } else if (!this.enlarged && enlarged) {
            val currentCardView = adapter.getCardView(pager.getCurrentItem())
            if (currentCardView != null) {
                currentCardView.animate().scaleY(1.1f)
                currentCardView.animate().scaleX(1.1f)
            }
        }
        this.enlarged = enlarged
    }

    override fun transformPage(page: View, position: Float) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val realCurrentPosition: Int
        val nextPosition: Int
        val baseElevation = adapter.cardElevation
        val realOffset: Float
        // A shrinking offset means a leftward swipe, so the card at position+1 is the one leaving
        // and the offset is inverted. For example, 0.7 after 0.8 gives realOffset 0.3.
        val goingLeft = lastOffset > positionOffset
        if (goingLeft) {
            realCurrentPosition = position + 1
            nextPosition = position
            realOffset = 1 - positionOffset
        } else {
            nextPosition = position + 1
            realCurrentPosition = position
            realOffset = positionOffset
        }

        // On the last page there is no neighbour card to blend with, so nothing changes.
        if (nextPosition > adapter.count - 1
                || realCurrentPosition > adapter.count - 1)
            return


        val currentCard = adapter.getCardView(realCurrentPosition)

        if (currentCard != null) {
            if (enlarged) {
                currentCard.setScaleX((1 + 0.1 * (1 - realOffset)).toFloat())
                currentCard.setScaleY((1 + 0.1 * (1 - realOffset)).toFloat())
            }
            // Elevation runs from the base value at realOffset 1 up to MAX_ELEVATION_FACTOR times
            // the base at 0. With base 2 and realOffset 0.25 it is 2 + 2*7*0.75 = 12.5.
            currentCard.setCardElevation(baseElevation + baseElevation
                    * (MAX_ELEVATION_FACTOR - 1) * (1 - realOffset))
        }

        val nextCard = adapter.getCardView(nextPosition)


        if (nextCard != null) {
            if (enlarged) {
                nextCard.setScaleX((1 + 0.1 * realOffset).toFloat())
                nextCard.setScaleY((1 + 0.1 * realOffset).toFloat())
            }
            nextCard.setCardElevation(baseElevation + baseElevation
                    * (MAX_ELEVATION_FACTOR - 1) * realOffset)
        }

        lastOffset = positionOffset
    }

    override fun onPageScrollStateChanged(i: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

    companion object {
        /**
         * Top multiplier for card elevation; the adapter also uses it to set each card's
         * maxCardElevation.
         */
        val MAX_ELEVATION_FACTOR = 8
    }
}
