/*
 * Prompts the user to update, using app info stored in AdsPreferences. onCreateDialog loads that
 * info and inflates the fixed update layout, giving the top image and button background a matching
 * random style. It then chooses the message from the force_update value. In onClick, the update
 * button opens either a custom link or this app's store page. When force_update is nonzero, both
 * the update and close buttons finish the activity and end the process instead of dismissing.
 * Orientation changes detach and reattach the fragment, as in the other dialog.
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
import ixbezo.cucumbering.data.network.model.sub.AppInFor
import u7.AdsPreferences
import u7.AdsUtils
import utils.RandomUtil
import kotlin.system.exitProcess

class UpdateAppDialog : DialogFragment(), View.OnClickListener {
    /**
     * Set in onCreateDialog and used only to load appInfo.
     */
    private lateinit var updateManager: AdsPreferences
    /**
     * Loaded in onCreateDialog and read again by onClick, so the click handling needs the dialog
     * to have been created. A force_update of 0 means the update is optional.
     */
    private lateinit var appInfo: AppInFor
    private lateinit var titleView: TextView
    private var topImageView: ImageView? = null
    private lateinit var messageView: TextView
    private lateinit var updateButton: Button

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only landscape or portrait triggers the detach/attach refresh, and any exception is
        // printed and ignored.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            try {
                val mFragmentManager = this.childFragmentManager
                val mFragmentTransaction = mFragmentManager.beginTransaction()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mFragmentTransaction.setReorderingAllowed(false)
                }
                mFragmentTransaction.detach(this).attach(this).commit()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val builder: AlertDialog.Builder =
            AlertDialog.Builder(requireActivity(), R.style.MyTransparentDialogUpdate)
        val inflater = LayoutInflater.from(requireActivity())
        val view = inflater.inflate(R.layout.dialog_update, null)
        // Both the preferences instance and the stored app info must be non-null, or the !!
        // operators throw while the dialog is being built.
        updateManager = AdsPreferences.getInstance(requireContext())!!
        appInfo = updateManager.getAppInfo()!!
        titleView = view.findViewById(R.id.myTextViewTitle)
        messageView = view.findViewById(R.id.myTextViewMsg)
        updateButton = view.findViewById(R.id.myButtonUpdate)
        view.findViewById<View>(R.id.myImageButtonClose).setOnClickListener(this)

        topImageView = view.findViewById(R.id.myImageViewTop)
        updateButton.setOnClickListener(this)
        // Unlike the suggest dialog, the top image always uses style prefix 1, e.g. pick 2 gives
        // bg_top_dialog_1_2 and button_selector_round_positive_2.
        val pick = RandomUtil.randomInRange(1, 3)
        // Layouts without a top image skip this step.
        if (topImageView != null) {
            val drId = String.format("bg_top_dialog_1_%d", pick)
            topImageView!!.setImageResource(
                resources.getIdentifier(
                    drId, "drawable",
                    context!!.packageName
                )
            )
        }
        updateButton.setBackgroundResource(
            resources.getIdentifier(
                "button_selector_round_positive_$pick", "drawable",
                context!!.packageName
            )
        )


        titleView.text = getString(R.string.new_version)

        // Every nonzero force_update value, not just 1, selects the forced message here and the
        // forced exit in onClick.
        if (appInfo.getForce_update() == 0)
            messageView.text = getString(R.string.suggest_update)
        else
            messageView.text = getString(R.string.force_update)
        return builder.setView(view).create()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.myImageButtonClose) {
            // With a forced update, closing does not return to the app, because the process ends
            // instead.
            if (appInfo.getForce_update() != 0)
                notifyUpdate()
            else
                dismiss()
        } else if (v.id == R.id.myButtonUpdate) {
            // A non-empty nextone link takes priority. Otherwise the store page for this app's own
            // package name is opened.
            if (appInfo.getNextone() != null && appInfo.getNextone()!!.isNotEmpty()) {
                AdsUtils.openUrl(requireContext(), appInfo.getNextone())
            } else {
                AdsUtils.openAppPage(requireContext(), requireActivity().packageName)
            }
            // The link is opened before the process exits, so the target screen is started first.
            if (appInfo.getForce_update() != 0)
                notifyUpdate()
            else
                dismiss()

        }
    }

    private fun notifyUpdate() {
        // A forced update closes the app
        requireActivity().finish()
        // Runs after finish() and ends the whole process with status 0.
        exitProcess(0)
    }

    companion object {
        var instance: UpdateAppDialog? = null
    }
}
