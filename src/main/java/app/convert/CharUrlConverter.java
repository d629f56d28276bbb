/*
 * Transform that converts text to a single Character or to a URL and back; the kind field chooses
 * which.
 */
package app.convert;

import java.net.URL;

import org.simpleframework.xml.transform.InvalidFormatException;
import org.simpleframework.xml.transform.Transform;

public class CharUrlConverter implements Transform {
    // 0 converts single characters, any other kind converts URLs
    public final int kind;

    public CharUrlConverter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object read(String value) {
        Character c;
        URL x;

        try {
            switch (this.kind) {
                case 0:
                    // Only one-character text passes: "a" gives 'a', while "" or "ab" throws
                    // InvalidFormatException.
                    if (value.length() != 1)
                        throw new InvalidFormatException("Cannot convert '%s' to a character", value);
                    c = value.charAt(0);
                    return c;
                default:
                    x = new URL(value);
                    return x;
            }
        } catch (Throwable g) {
            // Whatever was thrown, including a MalformedURLException from new URL, propagates
            // unchanged rather than wrapped; the throw in front tells the compiler this path never
            // returns.
            throw sneakyThrow(g);
        }

    }

    @Override
    public String write(Object value) {

        switch (this.kind) {
            case 0:
                return ((Character) value).toString();
            default:
                return ((URL) value).toString();
        }

    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check runs at runtime and the original object is thrown.
        throw (T) thrown;
    }
}
