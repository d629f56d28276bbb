/*
 * Transform that reads and writes either Boolean values or plain strings; the kind field chooses
 * which.
 */
package app.convert;

import org.simpleframework.xml.transform.Transform;

public class BooleanStringConverter implements Transform {
    // 0 converts Boolean values, any other kind passes strings through unchanged
    public final int kind;

    public BooleanStringConverter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object read(String value) {
        switch (this.kind) {
            case 0:
                // Boolean.valueOf yields true only for "true" in any letter case; "yes", "1" or
                // null all give false.
                return Boolean.valueOf(value);
            default:
                return value;
        }

    }

    @Override
    public String write(Object value) {

        switch (this.kind) {
            case 0:
                return ((Boolean) value).toString();
            default:
                return (String) value;
        }

    }


}
