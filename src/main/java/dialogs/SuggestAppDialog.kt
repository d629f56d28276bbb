/*
 * Shows a promotional dialog for an app described by the DudeModel in the fragment arguments.
 * onCreateDialog picks a random layout variant and a random style index, then builds layout and
 * drawable names from them and resolves those names at runtime. It binds the views and fills them
 * from the model, and the forced flag controls both the icon and how the link is built. The action
 * button opens the model's url and dismisses, while the close button only dismisses. On an
 * orientation change the fragment is detached and reattached.
 */
package dialogs

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.calteto.kechuyencotich.R
import com.squareup.picasso.Picasso
import ixbezo.cucumbering.data.model.DudeModel
import u7.AdsUtils
import utils.RandomUtil

class SuggestAppDialog : DialogFragment(), View.OnClickListener {

    /**
     * The layout variant, which is part of the layout and top-image names and is re-rolled on
     * every onCreateDialog.
     */
    private var variant: Int = 1
    /**
     * Read from the KEY_FORCE argument. When true, the icon is hidden and the url is opened
     * without placeholder substitution.
     */
    private var forced: Boolean = false
    private lateinit var titleView: TextView
    private lateinit var descView: TextView
    private lateinit var iconView: ImageView
    private lateinit var actionButton: Button
    /**
     * Nullable because findViewById returns null when the chosen layout variant has no
     * myImageViewTop.
     */
    private var topImageView: ImageView? = null
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only landscape or portrait reports trigger the refresh. The detach/attach transaction
        // runs inside try, so any exception is printed and the dialog stays as it is.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            try {
                val mFragmentManager = this.childFragmentManager
                val mFragmentTransaction = mFragmentManager.beginTransaction()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The version check limits this call to API 26 and above.
                    mFragmentTransaction.setReorderingAllowed(false)
                }
                mFragmentTransaction.detach(this).attach(this).commit()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

         // A recreated dialog rolls again, so it may come back with a different layout variant.
         variant = RandomUtil.randomInRange(1, 2)

        val builder: AlertDialog.Builder =
            AlertDialog.Builder(requireActivity(), R.style.MyTransparentDialogUpdate)
        // getIdentifier returns 0 when no resource has the built name, e.g. variant 2 must resolve
        // to a layout named dialog_suggest_app_2.
        val inflater = LayoutInflater.from(requireActivity())
        // The layout variant is looked up by name
        val view = inflater.inflate(
            resources.getIdentifier(
                "dialog_suggest_app_" + variant, "layout",
                context!!.packageName
            ), null
        )
        actionButton = view.findViewById(R.id.myButtonAction)
        titleView = view.findViewById(R.id.myTextViewTitle)
        descView = view.findViewById(R.id.myTextViewDes)
        iconView = view.findViewById(R.id.myImageViewIcon)
        topImageView = view.findViewById(R.id.myImageViewTop)
        // One pick is shared by the top image and the button background so they match, e.g.
        // variant 1 and pick 3 give bg_top_dialog_1_3 and button_selector_round_positive_3.
        val pick = RandomUtil.randomInRange(1, 3)
        if (topImageView != null) {
            val drId = String.format("bg_top_dialog_%d_%d", variant, pick)
            topImageView!!.setImageResource(
                resources.getIdentifier(
                    drId, "drawable",
                    context!!.packageName
                )
            )
        }
        view.findViewById<View>(R.id.myImageButtonClose).setOnClickListener(this)
        actionButton.setOnClickListener(this)
        actionButton.setBackgroundResource(
            resources.getIdentifier(
                "button_selector_round_positive_$pick", "drawable",
                context!!.packageName
            )
        )

        // The arguments must contain a parcelable under key_Data, otherwise the !! operators
        // throw.
        dudeModel = arguments!!.getParcelable("key_Data")!!
        // If KEY_FORCE is missing, getBoolean returns false, which gives the normal, non-forced
        // path.
        forced = arguments!!.getBoolean("KEY_FORCE")
        titleView.text = dudeModel.pickRandomTitle()
        descView.text = dudeModel.pickRandomShortDescription()
        actionButton.text = dudeModel.actionButton
        if (forced) {
            iconView.visibility = View.GONE

        } else {
            iconView.visibility = View.VISIBLE
            // A null or empty smallIcon loads the placeholder directly. A remote icon shows the
            // same placeholder while loading and on error.
            if (dudeModel.smallIcon != null && dudeModel.smallIcon!!.isNotEmpty()) {
                Picasso.get().load(dudeModel.smallIcon).placeholder(R.drawable.ic_placeholding)
                    .error(R.drawable.ic_placeholding).into(iconView, null)
            } else
                Picasso.get().load(R.drawable.ic_placeholding).into(iconView, null)
        }

        return builder.setView(view).create()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.myButtonAction) {
            // In the non-forced case the url must be non-null. The placeholder {SOURCE} becomes 1
            // and {ADS_TYPE} becomes native, e.g. "x?s={SOURCE}&t={ADS_TYPE}" becomes
            // "x?s=1&t=native".
            val url: String? = if (forced) dudeModel.url else
                dudeModel.url!!.replace("{SOURCE}", "1").replace("{ADS_TYPE}", "native")


            AdsUtils.openUrl(requireActivity(), url)

            dismiss()
        } else if (v.id == R.id.myImageButtonClose) {
            dismiss()
        }
    }

    /**
     * Assigned in onCreateDialog and read in onClick, so clicks rely on the dialog having been
     * created first.
     */
    private lateinit var dudeModel: DudeModel

}
