/*
 * Runnable that calls recreate on the activity it holds, so recreating the activity can be handed
 * to anything that runs Runnables.
 */
package theme;

import com.raltebex.appthemehelper.ATHActivity;

public class ActivityRecreator implements Runnable {
    public final ATHActivity activity;

    public ActivityRecreator(ATHActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.recreate();
    }
}
