package util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.Locale;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** The last part of a path or url. */
    public static String fileName(String path) {
        if (path == null) {
            return "";
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** A song's id when the server gives none: its file name without the extension. */
    public static String idFromUrl(String url) {
        String name = fileName(url);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** A time in seconds as m:ss, or h:mm:ss when the whole item lasts an hour or more. */
    public static String formatTime(int totalSeconds, int seconds) {
        int h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
        return totalSeconds >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%d:%02d", seconds / 60, s);
    }
}
