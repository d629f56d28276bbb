package core;

import java.util.Map;

/**
 * Values the app sets up at start (the decoded secrets and request headers) and the address of
 * its servers. That address is a setting: the system property server.url, by default the stub
 * server on this machine.
 */
public final class Constants {
    public static final String BASE_URL = System.getProperty("server.url", "http://localhost:8089/");
    /** The story server's request key; it hides nothing in this build. */
    public static final String KEY = "";
    public static String secret;
    public static String emptySecret;
    public static String timeKey;
    public static String emptyValue;
    public static Map<String, String> headers;

    private Constants() {
    }
}
