/*
 * Single-method callback interface that receives the View that was clicked.
 */
package app.listeners

import android.view.View

interface OnViewClickListener {
    fun onClick(view: View)
}
