/*
 * Update dialog button handler: it opens the link from the app info's getNextone when that is set
 * and non-empty, and otherwise opens this package's app page through AdsUtils.openAppPage.
 */
package app.listeners2;

import android.content.DialogInterface;

import com.calteto.kechuyencotich.ui.MainActivity;


import u7.AdsUtils;
import ixbezo.cucumbering.data.network.model.sub.AppInFor;

public final class UpdateDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final AppInFor appInfo;

    public UpdateDialogListener(MainActivity activity, AppInFor appInfo) {
        this.activity = activity;
        this.appInfo = appInfo;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A null appInfo also takes the app page branch.
        if (appInfo != null && appInfo.getNextone() != null && !appInfo.getNextone().isEmpty()) {
            AdsUtils.openUrl(activity.context, appInfo.getNextone());
        } else AdsUtils.openAppPage(activity.context, activity.getPackageName());
    }
}
