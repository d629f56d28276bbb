/*
 * Shows a themed, non-cancelable AlertDialog whose content view is an inflated data-binding
 * layout, configured by a mutable Builder. The caller fills the Builder's fields and passes it to
 * the constructor. The init block reads those fields once: it picks the style, adds only the
 * buttons that have text, fills title and message with string-resource fallbacks, and creates the
 * dialog.
 */
package dialogs

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.calteto.kechuyencotich.R
import theme.LoadingTheme
import app.binding.MessageDialogBinding

class RateDialog(val config: Builder) {
    val dialog: AlertDialog

    /**
     * Property initializers and init blocks run in declaration order, so this binding exists
     * before init hands binding.root to setView.
     */
    var binding: MessageDialogBinding = DataBindingUtil.inflate(
        LayoutInflater.from(config.context),
        R.layout.layout_custom_dialog,
        null,
        false
    )

    class Builder(val context: Context) {
        var theme: LoadingTheme = LoadingTheme.Light
        var title: String? = null
        var message: String? = null
        var positiveText: String? = null
        var negativeText: String? = null
        var neutralText: String? = null
        var positiveListener: DialogInterface.OnClickListener? = null
        var negativeListener: DialogInterface.OnClickListener? = null
        var neutralListener: DialogInterface.OnClickListener? = null
    }


    init {
        val builder = AlertDialog.Builder(
            config.context,
            when (config.theme) {
                // Every theme other than Light gets the dark style.
                LoadingTheme.Light -> R.style.MyAlertDialogThemeLight
                else -> R.style.MyAlertDialogThemeDark
            }
        ).setView(binding.root)
        // A null or empty label leaves the button out, so its listener is never attached, e.g.
        // neutralText "" with a neutralListener set gives no neutral button.
        if (config.positiveText != null && config.positiveText!!.isNotEmpty())
            builder.setPositiveButton(config.positiveText, config.positiveListener)
        if (config.negativeText != null && config.negativeText!!.isNotEmpty())
            builder.setNegativeButton(config.negativeText, config.negativeListener)
        if (config.neutralText != null && config.neutralText!!.isNotEmpty())
            builder.setNeutralButton(config.neutralText, config.neutralListener)

        dialog = builder.create()
        // The texts are set after create(), which works because the dialog holds the same root
        // view the binding owns.
        if (config.title != null && config.title!!.isNotEmpty())
            binding.titleText.setText(config.title)
        else
            binding.titleText.setText(R.string.rate_this_app)
        if (config.message != null && config.message!!.isNotEmpty()) {
            binding.messageText.setText(config.message)
        }else{
            binding.messageText.setText(R.string.rate_me_2)
        }
         // Back presses and outside touches cannot close it, so the buttons are the only way out.
         dialog.setCancelable(false)
    }
}
