package util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** A request's signature: the SHA-256 of its time, in hex, the same on both sides. */
public final class SignatureUtils {
    private SignatureUtils() {
    }

    public static String sign(String seconds) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(seconds.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
