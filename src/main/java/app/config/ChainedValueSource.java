/*
 * Resolves a property by asking several value sources in turn and returning the first non-null
 * answer, with later-added sources taking precedence.
 */
package app.config;

import java.util.Map;
import java.util.Stack;

public class ChainedValueSource implements ValueSource {

    public Stack<ValueSource> sources = new Stack<ValueSource>();

    public ChainedValueSource(Map map) {
        sources.push(new SystemEnvValueSource());
        sources.push(new SystemPropertySource());
        // Pushed last, so map entries override system properties, which in turn override
        // environment variables.
        sources.push(new MapValueSource(map));
    }

    // The most recently pushed source wins
    @Override
    public String lookup(String property) {
        for (int i = sources.size() - 1; i >= 0; i--) {
            String value = sources.get(i).lookup(property);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

}
