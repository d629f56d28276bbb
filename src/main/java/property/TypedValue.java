/*
 * Mutable Property holding a class, a value and an int flags field. The value starts null,
 * setValue stores any object without checking it against type, and isReadOnly returns false
 * whatever flags holds.
 */
package property;

public class TypedValue implements Property {
    public Class type;
    public Object value;
    public int flags;

    public TypedValue(Class type, int flags) {
        this.type = type;
        this.flags = flags;
    }

    @Override
    public Class getType() {
        return type;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }
}
