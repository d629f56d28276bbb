package app.slider

import android.view.View
import ixbezo.cucumbering.data.model.DudeModel

/** A tap on a slider card or its button opens that ad's link. */
class ActionClickListener(private val adapter: CardSliderAdapter, private val card: DudeModel) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.loadAdUrl(card.url)
    }
}
