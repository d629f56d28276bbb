/*
 * Static guards that throw NullPointerException naming a null argument or value; the two methods
 * differ only in message wording.
 */
package app.util;

/** Null checks of arguments and values. */
public final class Checks {
    private Checks() {
    }

    public static void checkParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkValue(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }
}
