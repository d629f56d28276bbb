/*
 * Holds one PropertyMap, created with the store, in a public final field.
 */
package property;

public class PropertyStore {
    public final PropertyMap store = new PropertyMap();

}
