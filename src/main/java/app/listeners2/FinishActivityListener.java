/*
 * Dialog button handler that finishes one of two activities; the constructor used fixes
 * screenType, which onClick reads to choose how to cast the stored target.
 */
package app.listeners2;

import android.content.DialogInterface;

import com.calteto.kechuyencotich.ui.MainActivity;
import com.calteto.kechuyencotich.ui.SplashActivity;

public final class FinishActivityListener implements DialogInterface.OnClickListener {

    public final int screenType;

    public final Object target;

    public FinishActivityListener(MainActivity activity) {
        this.screenType = 0;
        this.target = activity;
    }

    public FinishActivityListener(SplashActivity activity) {
        this.screenType = 1;
        this.target = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // screenType 0 comes only from the MainActivity constructor; any other value, which here
        // can only be 1, is treated as the splash screen.
        switch (this.screenType) {
            case 0:
                ((MainActivity) this.target).finish();
                return;
            default:
                ((SplashActivity) this.target).finish();
        }
    }
}
