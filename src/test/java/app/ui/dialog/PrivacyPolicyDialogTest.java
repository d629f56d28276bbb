/*
 * Shows the privacy dialog fragment in a Robolectric activity and checks that its web view loads
 * the privacy page bundled in the app's assets. It then checks that the negative button dismisses
 * the dialog.
 */
package app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PrivacyPolicyDialogTest {

    @Test
    public void theDialogShowsThePrivacyPageAndCancelClosesIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PrivacyPolicyDialogFragment fragment = new PrivacyPolicyDialogFragment();
        fragment.show(activity.getSupportFragmentManager(), "privacy");
        // Idling the main looper runs the pending fragment transaction, so the dialog and its web
        // view exist before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(fragment.webView).getLastLoadedUrl());
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        assertTrue(dialog.isShowing());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idled again so any work the click posted has run before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
