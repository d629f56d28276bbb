package app.cache.naming;

/**
 * Turns a cache key (an image uri) into the file name it is stored under.
 */
public interface FileNameGenerator {
    String generate(String key);
}
