/*
 * Packs the fields of one server request into a JSON object under short keys and returns its text,
 * which MusicViewModel then encodes before sending.
 */
package util;

import org.json.JSONException;
import org.json.JSONObject;

/** The JSON of a story or list request. */
public final class PayloadBuilder {
    private PayloadBuilder() {
    }

    public static String build(String time, String packageName, String deviceId, int version, int versionCode,
                               String action, String category, int offset, int limit) throws JSONException {
        // A null string value removes its key from a JSONObject rather than writing null, so that
        // field is then missing from the text.
        JSONObject json = new JSONObject();
        json.put("time", time);
        json.put("pk", packageName);
        json.put("device_id", deviceId);
        json.put("ver", version);
        json.put("code", versionCode);
        json.put("action", action);
        json.put("cat", category);
        json.put("offset", offset);
        json.put("limit", limit);
        return json.toString();
    }
}
