/*
 * Observes two kinds of result, chosen by the constructor used: type 0 handles config results on
 * the splash screen and type 1 handles ad results in AdFragment. On the splash, status 3 stores
 * the fetched LocConfig and moves on. Status 5 moves on only if a LocConfig was saved earlier;
 * otherwise it shows a network-error dialog with exit and retry. Any other status, and a null
 * result, wait for the next value.
 */
package app.listeners2;

import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.calteto.kechuyencotich.R;
import com.calteto.kechuyencotich.ui.SplashActivity;


import app.config.ConfigResult;
import util.AppPrefs;
import repository.AdResult;
import app.screens.AdFragment;

public final class SplashStateObserver implements Observer {

    public final int type;
    public final Object target;

    public SplashStateObserver(SplashActivity activity) {
        this.type = 0;
        this.target = activity;
    }

    public SplashStateObserver(AdFragment fragment) {
        this.type = 1;
        this.target = fragment;
    }

    /**
     * @noinspection unchecked
     */
    @Override
    public final void onChanged(Object o) {

        switch (type) {
            case 0:

                SplashActivity activity = (SplashActivity) this.target;
                ConfigResult config = (ConfigResult) o;

                if (config != null) {
                    // The commit writes LocConfig before openNextScreen runs, so the next screen
                    // can already read it.
                    if (config.status == 3) {
                        AppPrefs prefs = activity.prefs;
                        SharedPreferences.Editor editor = prefs.preferences.edit();
                        editor.putString("LocConfig", config.locConfig);
                        editor.commit();
                        activity.openNextScreen();
                        return;
                    }

                    if (config.status != 1) {
                        if (config.status == 5) {
                            if (!activity.prefs.getLocConfig().isEmpty()) {
                                activity.openNextScreen();
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                // Not cancelable, so the user has to choose exit or retry.
                                builder.setCancelable(false);
                                builder.setTitle(activity.getString(R.string.network_error));
                                builder.setMessage(activity.getString(R.string.check_network_connection));
                                // Exit finishes the splash activity through the type 1 branch of
                                // FinishActivityListener.
                                builder.setNegativeButton(activity.getText(R.string.exit_2), new FinishActivityListener(activity));
                                builder.setPositiveButton(activity.getText(R.string.retry), new RetryDialogListener(activity));
                                builder.create().show();
                            }
                        }
                    }
                }
                break;
            default:
                AdFragment fragment = (AdFragment) this.target;
                AdResult result = (AdResult) o;

                // A non-null result is stored on the fragment; if its getDudes list is non-empty
                // the content is shown, otherwise the callback goes back. A null result finishes
                // the callback instead.
                if (result != null) {
                    fragment.repository = result;

                    if (result.getDudes() != null && !fragment.repository.getDudes().isEmpty()) {
                        fragment.showContent();
                        return;
                    }

                    fragment.callback.onBackPressed();
                    return;
                }

                fragment.callback.finish();
        }
    }
}
