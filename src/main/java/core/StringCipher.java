package core;

import android.content.Context;

import java.nio.charset.StandardCharsets;

/**
 * Reads the app's hidden strings. It decodes nothing: it hands back what it is given, as text.
 */
public final class StringCipher {
    private StringCipher() {
    }

    public static void init(Context context) {
    }

    public static String decode(byte[] data) {
        return data == null ? "" : new String(data, StandardCharsets.UTF_8);
    }
}
