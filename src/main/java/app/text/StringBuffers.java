/*
 * Copies a string into a new, separately mutable StringBuffer.
 */
package app.text;

public final class StringBuffers {
    public static StringBuffer toStringBuffer(String s){
        // A null argument yields a buffer holding the text "null".
        return new StringBuffer().append(s);
    }
}
