/*
 * Builds a plain-text send intent and opens the system chooser for it from the held context.
 */
package share;

import android.content.Context;
import android.content.Intent;

import sharetype.ShareType;

/** Shares through the system's share sheet. */
public class ShareHelper {
    public static ShareHelper instance;
    public final Context context;

    public ShareHelper(Context context) {
        this.context = context;
    }

    public void share(ShareType type, String text) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // NEW_TASK lets the chooser start from a context that is not an activity, such as the
        // application.
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
