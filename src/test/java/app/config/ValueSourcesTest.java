/*
 * Checks the lookup order in ChainedValueSource: its own map first, then system properties, then
 * environment variables, with null when no layer has the name. A second test checks that an
 * anonymous TypeToken subclass captures its full type argument and raw class, and that equality
 * and hash code follow the type alone.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;

/** The lookup chain and the simple-xml TypeToken. */
public class ValueSourcesTest {

    @Test
    public void mapWinsOverSystemPropertyWhichWinsOverEnvironment() {
        // Borrows the name of an existing environment variable to test the environment layer; at
        // least one variable must exist, otherwise next() throws NoSuchElementException.
        String envName = System.getenv().keySet().iterator().next();
        System.setProperty("chain.test", "from-property");
        System.setProperty(envName, "property-over-env");
        try {
            ChainedValueSource chain = new ChainedValueSource(Collections.singletonMap("chain.test", 42));
            // The map holds the Integer 42, yet lookup returns the String "42".
            assertEquals("42", chain.lookup("chain.test"));
            assertEquals("property-over-env", chain.lookup(envName));
            // Once the property is cleared, the same name falls through to the environment's
            // value.
            System.clearProperty(envName);
            assertEquals(System.getenv(envName), chain.lookup(envName));
            assertNull(chain.lookup("no.such.value.anywhere"));
            assertNull(new MapValueSource(null).lookup("x"));
        } finally {
            // Both properties are removed even when an assertion fails, so later tests see the JVM
            // properties as they were.
            System.clearProperty("chain.test");
            System.clearProperty(envName);
        }
    }

    @Test
    public void typeTokenKeepsTheTypeArgumentAndItsRawType() {
        app.reflect.TypeToken<Map<String, Integer>> token = new app.reflect.TypeToken<Map<String, Integer>>() {
        };
        assertEquals(Map.class, token.rawType);
        assertEquals("java.util.Map<java.lang.String, java.lang.Integer>", token.toString());
        // A TypeToken built directly from the captured type is equal to the subclass instance and
        // has the same hash code.
        assertEquals(token, new app.reflect.TypeToken<Object>(token.type));
        assertEquals(token.hashCode(), new app.reflect.TypeToken<Object>(token.type).hashCode());
    }
}
