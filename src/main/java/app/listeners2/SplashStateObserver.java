package app.listeners2;

import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.calteto.kechuyencotich.R;
import com.calteto.kechuyencotich.ui.SplashActivity;

import java.util.Objects;

import app.config.ConfigResult;
import util.AppPrefs;
import repository.AdResult;
import app.screens.AdFragment;

/**
 * Shared observer for two screens. Type 0 handles SplashActivity config results, and any other
 * type handles AdFragment ad results.
 */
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

                SplashActivity a1 = (SplashActivity) this.target;
                ConfigResult r = (ConfigResult) o;
                int DEFAULT_LEVEL = SplashActivity.DEFAULT_LEVEL;

                Objects.requireNonNull(a1);

                // A null result on type 0 does nothing.
                if (r != null) {
                    // Status 3 stores locConfig with commit so it is written before the next
                    // screen opens.
                    if (r.status == 3) {
                        AppPrefs prefs = a1.prefs;
                        SharedPreferences.Editor editor = prefs.preferences.edit();
                        editor.putString("LocConfig", r.locConfig);
                        editor.commit();
                        a1.openNextScreen();
                        return;
                    }

                    // Only statuses 3 and 5 act. Status 1 and any other code do nothing.
                    if (r.status != 1) {
                        if (r.status == 5) {
                            // Status 5 falls back to a stored LocConfig when one exists. Without
                            // one, it shows a dialog offering exit or retry. getLocConfig must not
                            // return null here.
                            if (!a1.prefs.getLocConfig().isEmpty()) {
                                a1.openNextScreen();
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(a1);
                                // Not cancelable, so the user must pick exit or retry.
                                builder.setCancelable(false);
                                builder.setTitle(a1.getString(R.string.network_error));
                                builder.setMessage(a1.getString(R.string.check_network_connection));
                                builder.setNegativeButton(a1.getText(R.string.exit_2), new FinishActivityListener(a1));
                                builder.setPositiveButton(a1.getText(R.string.retry), new RetryDialogListener(a1));
                                builder.create().show();
                            }
                        }
                    }
                }
                break;
            default:
                AdFragment fr = (AdFragment) this.target;
                AdResult result = (AdResult) o;

                int DEFAULT_INDEX = AdFragment.DEFAULT_INDEX;

                // The result is kept on the fragment and shown only if getDudes() has items. A
                // null or empty list calls onBackPressed, and a null result calls finish.
                if (result != null) {
                    fr.repository = result;

                    if (result.getDudes() != null && !fr.repository.getDudes().isEmpty()) {
                        fr.showContent();
                        return;
                    }

                    fr.callback.onBackPressed();
                    return;
                }

                fr.callback.finish();
        }
    }
}
