package property;

import java.util.LinkedHashMap;

/**
 * Properties by name, in the order they were put.
 */
public class PropertyMap extends LinkedHashMap<String, Property> {
}
