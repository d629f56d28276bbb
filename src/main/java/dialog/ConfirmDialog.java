/*
 * Builds an AlertDialog from a Builder's public fields. The constructor reads the title, view or
 * message, button texts and cancel flags once. The button lambdas read the listeners from the
 * builder only when a button is clicked, so a listener set on the builder after construction still
 * receives the click. Each click goes through answer, which hands the dialog and a DialogResult to
 * that button's listener.
 */
package dialog;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;

/**
 * A dialog with a title, a message or a custom view, and a positive and a negative button, each
 * answering its listener.
 */
public class ConfirmDialog extends AlertDialog {
    public final Builder builder;

    public ConfirmDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        setTitle(builder.title);
        // A custom view takes the place of the message, so content is not shown when customView is
        // set.
        if (builder.customView != null) {
            View view = builder.customView;
            // The view becomes the ScrollView's only child, so it must not already have a parent,
            // or ViewGroup.addView throws.
            if (builder.wrapCustomViewInScroll) {
                ScrollView scroll = new ScrollView(builder.context);
                scroll.addView(view);
                view = scroll;
            }
            setView(view);
        } else {
            setMessage(builder.content);
        }
        // A null text leaves the button out, so its listener can never be called.
        if (builder.positiveText != null) {
            setButton(BUTTON_POSITIVE, builder.positiveText, (d, w) -> answer(builder.onPositive, DialogResult.POSITIVE));
        }
        if (builder.negativeText != null) {
            setButton(BUTTON_NEGATIVE, builder.negativeText, (d, w) -> answer(builder.onNegative, DialogResult.NEGATIVE));
        }
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
    }

    /**
     * With a null listener the click does nothing beyond what AlertDialog itself does for a
     * button.
     */
    private void answer(ConfirmListener listener, DialogResult result) {
        if (listener != null) {
            listener.onConfirm(this, result);
        }
    }

    public interface ConfirmListener {
        void onConfirm(ConfirmDialog dialog, DialogResult result);
    }

    public static class Builder {
        public final Context context;
        public CharSequence title;
        public CharSequence content;
        public View customView;
        public boolean wrapCustomViewInScroll;
        public CharSequence positiveText;
        public CharSequence negativeText;
        public ConfirmListener onPositive;
        public ConfirmListener onNegative;
        public boolean cancelable = true;
        public boolean canceledOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
