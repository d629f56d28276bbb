package app.library;

import androidx.annotation.NonNull;

import dialog.ConfirmDialog;
import dialog.DialogResult;

/**
 * Dialog listener that ignores the result. The fragment argument is accepted but not kept.
 */
public class EmptyDialogCallback implements ConfirmDialog.ConfirmListener {

    public EmptyDialogCallback(FavouriteFragment fragment) {

    }

    @Override
    public void onConfirm(@NonNull ConfirmDialog dialog, @NonNull DialogResult result) {
        // Nothing to do when the dialog is declined
    }

}
