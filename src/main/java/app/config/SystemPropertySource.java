/*
 * Answers lookups from JVM system properties, returning null when a key is unset.
 */
package app.config;

public class SystemPropertySource implements ValueSource {

    @Override
    public String lookup(String property) {
        String value = System.getProperty(property);
        if (value != null) {
            return value;
        }
        return null;
    }

}
