/*
 * Shortens a count for display. Counts below 1000 print as they are; larger ones get one decimal
 * and a K or M suffix.
 */
package util;

import java.util.Locale;

/** A count in short form: 999, 1.2K, 3.4M. */
public final class CountFormatter {
    private CountFormatter() {
    }

    public static String format(long count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        if (count < 1_000_000) {
            // For example, 1234 gives 1.2K; Locale.US keeps the decimal point a dot.
            return String.format(Locale.US, "%.1fK", count / 1000.0);
        }
        return String.format(Locale.US, "%.1fM", count / 1_000_000.0);
    }
}
