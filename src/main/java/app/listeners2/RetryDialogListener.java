/*
 * Retry button handler for the splash screen's network-error dialog; it asks the splash view model
 * to run its load again.
 */
package app.listeners2;

import android.content.DialogInterface;

import com.calteto.kechuyencotich.ui.SplashActivity;

public final class RetryDialogListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public RetryDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.viewModel.retry();
    }
}
