/*
 * Answers lookups from a map and turns any found value into text with toString.
 */
package app.config;

import java.util.Map;

public class MapValueSource implements ValueSource {

    public Map map;

    public MapValueSource(Map map) {
        this.map = map;
    }

    @Override
    public String lookup(String property) {
        // A null map behaves as empty, so every lookup then yields null.
        Object v = map != null ? map.get(property) : null;
        if (v != null) {
            return v.toString();
        }
        return null;
    }

}
