/*
 * Transform that converts text to a Byte, or to a TimeZone looked up by id, and back.
 */
package app.convert;

import java.util.TimeZone;

import org.simpleframework.xml.transform.Transform;

public class ByteTimeZoneConverter implements Transform {
    // 0 converts Byte values, any other kind converts TimeZone values by id
    public final int kind;

    public ByteTimeZoneConverter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object read(String value) {
        switch (this.kind) {
            case 0:
                return Byte.valueOf(value);
            default:
                // An unknown id such as "Nowhere/Place" yields the GMT zone rather than an error,
                // so writing it back gives "GMT", not the original text.
                return TimeZone.getTimeZone(value);
        }

    }

    @Override
    public String write(Object value) {

        switch (this.kind) {
            case 0:
                return ((Byte) value).toString();
            default:
                return ((TimeZone) value).getID();
        }

    }


}
