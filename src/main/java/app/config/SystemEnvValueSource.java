/*
 * Answers lookups from process environment variables, returning null when a name is unset.
 */
package app.config;

public class SystemEnvValueSource implements ValueSource {

    @Override
    public String lookup(String property) {
        String value = System.getenv(property);
        if (value != null) {
            return value;
        }
        return null;
    }

}
