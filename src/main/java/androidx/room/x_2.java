/*
 * Appends four strings to the builder in the order given, first to fourth.
 */
package androidx.room;

public final class x_2 {
    public static void a(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
    }
}
