/*
 * Builds a gift-opening animation from an inflated layout. A box animation plays on the background
 * and reports its end to an AnimationEndListener built with this layout. A light image, seven star
 * images and a jewelry image each get their own animation. starViews and starAnimations are filled
 * in the same order as starIds, so index i links an id, its view and its animation.
 * setAnimationsVisible restarts or stops all of these together; init ends by calling it with true.
 */
package ixbezo.cucumbering.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.ui.AnimationEndListener
import com.calteto.kechuyencotich.R

class GiftAnimationLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : LinearLayout(context, attrs) {
    /**
     * Seven star ids; their position sets each star's blink duration in init.
     */
    val starIds = intArrayOf(
        R.id.imgStar1, R.id.imgStar2, R.id.imgStar3, R.id.imgStar4, R.id.imgStar5,
        R.id.imgStar6, R.id.imgStar7
    )
    var faceImage: ImageView
    var jewelryImage: ImageView
    var lightImage: ImageView
    /**
     * Set through setOnAnimSuccessListener; stays null until then.
     */
    var successListener: AnimationSuccessListener? = null
    var starViews: MutableList<ImageView> = ArrayList()
    var starAnimations: MutableList<Animation> = ArrayList()
    var lightAnimation: Animation
    var jewelryAnimation: Animation

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_gift_anim, this, true)
        lightImage = findViewById(R.id.imgLigh)
        faceImage = findViewById(R.id.imgBorringFace)
        jewelryImage = findViewById(R.id.imgJewelry)
        val backgroundLayout = findViewById<RelativeLayout>(R.id.background)
        lightAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_alpha)
        jewelryAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_jewelry)
        val boxAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_box)
        boxAnimation.setAnimationListener(
            AnimationEndListener(this)
        )
        backgroundLayout.startAnimation(boxAnimation)
        lightImage.setAnimation(lightAnimation)
        starAnimations.clear()
        starViews.clear()
        // The fixed range 0..6 matches the seven entries of starIds, so each id gets exactly one
        // view and one animation.
        for (i in 0..6) {
            starViews.add(findViewById(starIds[i]))
            val starAnim = AnimationUtils.loadAnimation(context, R.anim.anim_alpha)
            // Stagger the blink durations of the stars
            if (i % 3 == 0) {
                starAnim.setDuration(600)
            } else {
                // A remainder of 1 gives 300 ms (stars 1 and 4), and a remainder of 2 gives 600 ms
                // (stars 2 and 5). That equals the 600 ms given to stars 0, 3 and 6, so only two
                // stars blink faster.
                starAnim.setDuration((i % 3).toLong() * 300)
            }
            starAnimations.add(starAnim)
        }
        for (i in starIds.indices) {
            starViews[i].setAnimation(starAnimations[i])
        }
        setAnimationsVisible(true)
    }

    /**
     * When visible is true, the light, star and jewelry animations are reset, restarted and
     * reattached so they play from the start. When it is false, those animations are cleared and
     * the views hidden, and faceImage is hidden too; the true branch never makes faceImage
     * visible.
     */
    fun setAnimationsVisible(visible: Boolean) {
        var i: Int
        if (visible) {
            lightImage.setVisibility(VISIBLE)
            lightAnimation.reset()
            lightAnimation.start()
            lightImage.setAnimation(lightAnimation)
            i = 0
            while (i < starIds.size) {
                starViews[i].setVisibility(VISIBLE)
                starAnimations[i].reset()
                starAnimations[i].start()
                starViews[i].setAnimation(starAnimations[i])
                i++
            }
            jewelryImage.setVisibility(VISIBLE)
            jewelryAnimation.reset()
            jewelryAnimation.start()
            jewelryImage.setAnimation(jewelryAnimation)
        } else {
            lightImage.clearAnimation()
            lightImage.setVisibility(INVISIBLE)
            i = 0
            while (i < starIds.size) {
                starViews[i].setVisibility(INVISIBLE)
                starViews[i].clearAnimation()
                i++
            }
            jewelryImage.setVisibility(INVISIBLE)
            jewelryImage.clearAnimation()
            faceImage.setVisibility(INVISIBLE)
        }
    }

    fun setOnAnimSuccessListener(successListener: AnimationSuccessListener?) {
        this.successListener = successListener
    }

    interface AnimationSuccessListener {
        fun onSuccess()
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
