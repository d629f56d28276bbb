package app.config;

/**
 * One source of configuration values; lookup returns null when the source has no value.
 */
public interface ValueSource {
    String lookup(String property);
}
