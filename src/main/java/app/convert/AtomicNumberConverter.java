/*
 * Simple XML Transform that turns text into an AtomicInteger or a Long and back; the kind given at
 * construction picks which.
 */
package app.convert;

import java.util.concurrent.atomic.AtomicInteger;

import org.simpleframework.xml.transform.Transform;

public class AtomicNumberConverter implements Transform {
    // 0 converts AtomicInteger values, any other kind converts Long values
    public final int kind;

    public AtomicNumberConverter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object read(String value) {
        switch (this.kind) {
            case 0:
                // Text outside the int range, such as "3000000000", makes Integer.valueOf throw
                // NumberFormatException, though kind 1 would accept the same text as a Long.
                Integer parsed = Integer.valueOf(value);
                return new AtomicInteger(parsed);
            default:
                return Long.valueOf(value);
        }
    }

    @Override
    public String write(Object value) {

        switch (this.kind) {
            case 0:
                return ((AtomicInteger) value).toString();
            default:
                return ((Long) value).toString();
        }

    }


}
