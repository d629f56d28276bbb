package toast;

import android.content.Context;
import android.widget.Toast;

/** One toast for the whole app: a new message replaces the one shown. */
public class ToastHelper {
    public static ToastHelper instance;
    public static Toast toast;

    public ToastHelper(Context context) {
        toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
    }

    public static ToastHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ToastHelper(context);
        }
        return instance;
    }

    public void show(String message) {
        toast.setText(message);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
