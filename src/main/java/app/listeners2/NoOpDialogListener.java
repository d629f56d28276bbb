/*
 * Dialog button handler that takes no action and ignores the activity it is given.
 */
package app.listeners2;

import android.content.DialogInterface;

import com.calteto.kechuyencotich.ui.MainActivity;

public class NoOpDialogListener implements DialogInterface.OnClickListener {
    public NoOpDialogListener(MainActivity activity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
