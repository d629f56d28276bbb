/*
 * Transform that converts text to a BigInteger or a Short and back; the kind field chooses which.
 */
package app.convert;

import java.math.BigInteger;

import org.simpleframework.xml.transform.Transform;

public class BigShortConverter implements Transform {
    // 0 converts BigInteger values, any other kind converts Short values
    public final int kind;

    public BigShortConverter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object read(String value) {
        switch (this.kind) {
            case 0:
                return new BigInteger(value);
            default:
                // Short.valueOf rejects values outside -32768 to 32767, so "40000" throws
                // NumberFormatException; BigInteger accepts any number of digits.
                return Short.valueOf(value);
        }

    }

    @Override
    public String write(Object value) {

        switch (this.kind) {
            case 0:
                return ((BigInteger) value).toString();
            default:
                return ((Short) value).toString();
        }

    }


}
