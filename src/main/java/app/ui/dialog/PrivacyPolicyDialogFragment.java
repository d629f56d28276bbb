/*
 * Shows the privacy policy page bundled in the app's assets in a WebView inside a ConfirmDialog,
 * configured by setting builder fields directly, with one cancel button that dismisses the
 * fragment.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.calteto.kechuyencotich.R;

import dialog.ConfirmDialog;
import dialog.DialogResult;

public class PrivacyPolicyDialogFragment extends DialogFragment {

    public WebView webView;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Inflated without a parent because the builder takes it as its custom view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_privacy, null);
        webView = view.findViewById(R.id.webview);
        webView.loadUrl("file:///android_asset/privacy_policy.html");
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(getActivity());
        // Builder content and a custom view are mutually exclusive, so a builder already holding
        // content is rejected before the view is attached.
        if (builder.content != null) {
            throw new IllegalStateException("You cannot use customView() when you have content set.");
        }
        // Detach the view from any previous parent before using it as the dialog's custom view.
        if (view.getParent() != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        builder.customView = view;
        builder.wrapCustomViewInScroll = true;
        builder.negativeText = getString(R.string.cancel);
        builder.onNegative = new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(@NonNull ConfirmDialog dlg, @NonNull DialogResult res) {
                // Dismissing the fragment, not just the dialog, lets the fragment manager remove
                // it too.
                dismiss();
            }
        };
        return new ConfirmDialog(builder);
    }
}
