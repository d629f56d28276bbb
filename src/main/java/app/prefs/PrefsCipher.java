package app.prefs;

/**
 * Holds the two keys that the app sets up at start for its stored values.
 */
public final class PrefsCipher {
    public static String first;
    public static String second;

    private PrefsCipher() {
    }

    public static void saveFirst(String key) {
        first = key;
    }

    public static void saveSecond(String key) {
        second = key;
    }
}
