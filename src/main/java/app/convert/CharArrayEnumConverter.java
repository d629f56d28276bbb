/*
 * Transform that converts text either to an array of a character component type or to an enum
 * constant, with the type field holding the component class or the enum class. Reading splits the
 * string into chars and, unless the component is primitive char, copies them into a new array of
 * that type by reflection. Writing joins the elements back into one string.
 */
package app.convert;

import java.lang.reflect.Array;

import org.simpleframework.xml.transform.Transform;

public class CharArrayEnumConverter implements Transform {
    // 0 converts character arrays of the given component type, any other kind converts enum constants
    public final int kind;
    /**
     * For kind 0 this is the array component type, such as char.class or Character.class;
     * otherwise it is the enum class passed to Enum.valueOf.
     */
    public final Class type;

    public CharArrayEnumConverter(Class type, int kind) {
        this.kind = kind;
        switch (this.kind) {
            case 0:
            case 1:
                this.type = type;
                break;

            default:
                this.type = type;
                break;
        }

    }

    @Override
    public Object read(String value) {
        switch (this.kind) {
            case 0: {
                char[] chars = value.toCharArray();
                Object result = chars;
                int length = chars.length;
                Class t = type;
                if (t == char.class) {
                    return result;
                } else {
                    Object target = Array.newInstance(type, length);
                    for (int i = 0; i < length; i++)
                        Array.set(target, i, chars[i]);
                    return target;
                }

            }
            default:
                // Enum.valueOf needs the exact constant name and throws IllegalArgumentException
                // otherwise; write uses name(), so a written value reads back to the same
                // constant.
                return Enum.valueOf(type, value);
        }

    }

    @Override
    public String write(Object value) {

        switch (this.kind) {
            case 0:
                int length = Array.getLength(value);
                if (type == char.class)
                    return new String((char[]) value);
                else {
                    StringBuilder builder = new StringBuilder(length);
                    for (int i = 0; i < length; i++) {

                        Object item = Array.get(value, i);

                        // Null elements are skipped, so Character[]{'a', null, 'c'} writes "ac".
                        if (item != null) {
                            builder.append(item);
                        }
                    }
                    return builder.toString();

                }

            default:
                Enum constant = (Enum) value;
                return constant.name();
        }

    }


}
