package property;

/**
 * A typed value holder. Callers should check isReadOnly before calling setValue.
 */
public interface Property {

    /**
     * @return the encapsulated Property-Type.
     */
    Class getType();

    /**
     * @return the value of the encapsulated property.
     */
    Object getValue();

    /**
     * sets the value of encapsulated property.
     *
     * @param value
     *            an Object.
     */
    void setValue(Object value);

    /**
     * @return true if the encapsulated property is read-only.
     */
    boolean isReadOnly();
}
