/*
 * Stub server: a small working replacement, on this machine, for the servers that the app talks to
 * and that cannot be had here (the story and list server and the ad server). It serves what it
 * builds from the data files in stubs/data: the start config, the home categories, pages of song
 * lists, XML playlists, and the ad server's init config, own ads and campaigns. Requests and
 * answers use the app's payload encoding (Base64 of UTF-8 JSON), and list requests must carry a
 * valid signature.
 * Run it with StubServer.start(port) or its main (port, default 8089).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every request enters handle, which records its path in requests and routes it, by exact path or
 * by prefix, to one handler that writes one reply; an exception thrown on the way becomes a 500
 * carrying the exception's text. Handlers reread the data files on each request and apply
 * initChanges or storyChanges to that fresh copy, so a test can change either map between calls
 * without touching the files. Addresses handed back to the app (sub_url, file_get, playlist track
 * locations) are built from the port the request arrived on, so they match whatever port the
 * server was bound to.
 */
public final class StubServer {
    private final HttpServer server;
    /**
     * The stubs/data folder that findData located; it is read again on every request, never
     * cached.
     */
    private final Path data;
    /** Each path the server was asked for, in order. */
    public final List<String> requests = new ArrayList<>();
    /** Values that a test puts into the init config by dotted path (such as "app.versioncode"), over ads.json's. */
    public final Map<String, Number> initChanges = new java.util.concurrent.ConcurrentHashMap<>();
    /** Top-level values of stories.json that a test replaces (such as "version" or "categories"). */
    public final Map<String, JsonElement> storyChanges = new java.util.concurrent.ConcurrentHashMap<>();

    private StubServer(int port, Path data) throws IOException {
        this.data = data;
        // Bound to the loopback address only, so other machines cannot reach it; a backlog of 0
        // lets the system choose the queue length, and port 0 would pick a free port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    /**
     * The constructor is private, so this is the only way in; it fails with IllegalStateException
     * before binding if no stubs/data folder is found.
     */
    public static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer(port, findData());
        stub.server.start();
        return stub;
    }

    /**
     * A delay of 0 closes the server at once, without waiting for exchanges still in progress.
     */
    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        // A first argument that is not a number throws NumberFormatException, and the server is
        // never started.
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stub server on http://localhost:" + (args.length > 0 ? args[0] : "8089") + "/");
    }

    /**
     * Walks up from the working directory: started in a/b/c, it tries a/b/c/stubs/data, then
     * a/b/stubs/data, then a/stubs/data, then the root's.
     */
    private static Path findData() {
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            if (Files.isDirectory(dir.resolve("stubs/data"))) {
                return dir.resolve("stubs/data");
            }
        }
        throw new IllegalStateException("stubs/data not found");
    }

    private JsonElement read(String file) throws IOException {
        // Parsed fresh on each call, so edits to a data file show up at the next request; a
        // missing file throws NoSuchFileException, which handle turns into a 500.
        return JsonParser.parseString(new String(Files.readAllBytes(data.resolve(file)), StandardCharsets.UTF_8));
    }

    private JsonObject stories() throws IOException {
        JsonObject stories = read("stories.json").getAsJsonObject();
        // JsonObject.add replaces a member of the same name, so each override swaps a whole
        // top-level value in this fresh copy while stories.json itself stays unchanged.
        storyChanges.forEach(stories::add);
        return stories;
    }

    static String encode(String text) {
        // The basic encoder, which writes a single line with no breaks.
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    static String decode(String data) {
        // The MIME decoder skips line breaks and any other character outside the Base64 alphabet,
        // so payloads wrapped over several lines still decode.
        return new String(Base64.getMimeDecoder().decode(data), StandardCharsets.UTF_8);
    }

    /**
     * The signature is the lowercase hex of SHA-256 over the decimal seconds text, always 64
     * characters, each byte written as two hex digits.
     */
    static String sign(String seconds) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(seconds.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        // An empty body yields an empty map; pieces with no '=' or with an empty name are skipped,
        // a repeated name keeps its last value, and URL decoding turns '+' into a space.
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        // Recorded before routing, so requests that fail or get a 404 are listed too; the list's
        // own lock guards it.
        synchronized (requests) {
            requests.add(path);
        }
        try {
            if (path.equals("/api/config")) {
                reply(exchange, 200, "application/json", read("config.json").toString());
            } else if (path.equals("/api/data")) {
                apiData(exchange);
            } else if (path.equals("/files/storyDb.bin")) {
                storyDatabase(exchange);
            } else if (path.startsWith("/media/")) {
                audio(exchange);
            } else if (path.startsWith("/api/playlist/")) {
                playlist(exchange, path.substring("/api/playlist/".length()));
            } else if (path.startsWith("/ads/")) {
                ads(exchange, path.substring("/ads/".length()));
            } else {
                reply(exchange, 404, "text/plain", "not found");
            }
        } catch (Exception e) {
            // String.valueOf gives the exception's class name followed by its message.
            reply(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    /** The story and list server: a signed, encoded request; an encoded answer. */
    private void apiData(HttpExchange exchange) throws Exception {
        Map<String, String> fields = form(exchange);
        long now = System.currentTimeMillis() / 1000;
        boolean signed = false;
        // Accepts the signature of any whole second within 300 s of the server clock, trying up to
        // 601 values: with now = 1000, sign("700") through sign("1300") all pass.
        for (long s = now - 300; s <= now + 300 && !signed; s++) {
            signed = sign(String.valueOf(s)).equals(fields.get("sign"));
        }
        // A missing data field is refused with the same 403 as a bad signature.
        if (!signed || fields.get("data") == null) {
            reply(exchange, 403, "text/plain", "bad signature");
            return;
        }
        JsonObject request = JsonParser.parseString(decode(fields.get("data"))).getAsJsonObject();
        // A request without action throws a NullPointerException, which handle answers with a 500.
        String action = request.get("action").getAsString();
        JsonObject answer = new JsonObject();
        if (action.equals("category")) {
            answer.add("cat_list", read("categories.json"));
        } else if (action.equals("list")) {
            JsonObject lists = read("songs.json").getAsJsonObject();
            String category = request.get("cat").getAsString();
            // An unknown category acts as an empty list: no items, and total_page 1.
            JsonObject list = lists.has(category) ? lists.getAsJsonObject(category) : new JsonObject();
            JsonArray items = list.has("items") ? list.getAsJsonArray("items") : new JsonArray();
            // offset is a 1-based page number, not an item index; both it and limit are raised to
            // at least 1.
            int limit = Math.max(request.get("limit").getAsInt(), 1);
            int page = Math.max(request.get("offset").getAsInt(), 1);
            // Rounds up: 25 items with limit 10 give 3 pages, and page 3 holds items 20 to 24;
            // page 5 comes back empty yet still reports current_page 5.
            int totalPages = Math.max((items.size() + limit - 1) / limit, 1);
            JsonArray pageItems = new JsonArray();
            for (int i = (page - 1) * limit; i < Math.min(page * limit, items.size()); i++) {
                pageItems.add(items.get(i));
            }
            answer.add("list_items", pageItems);
            // A list of files carries the address they are under; an album list's urls are playlist ids.
            answer.addProperty("sub_url", list.has("sub_url") ? list.get("sub_url").getAsString()
                    .replace("{base}", "http://localhost:" + exchange.getLocalAddress().getPort() + "/") : "");
            answer.addProperty("current_page", page);
            answer.addProperty("total_page", totalPages);
        } else if (action.equals("detail")) {
            JsonObject stories = stories();
            // version and passphrase come from stories(), so storyChanges can change what the app
            // is told here and what storyDatabase serves.
            answer.addProperty("ver", stories.get("version").getAsInt());
            answer.addProperty("file_get", "http://localhost:" + exchange.getLocalAddress().getPort() + "/files/storyDb.bin");
            // The same passphrase that storyDatabase XORs the database file with.
            answer.addProperty("ps", stories.get("passphrase").getAsString());
        } else {
            // An unknown action gets a plain-text 400, not the encoded envelope.
            reply(exchange, 400, "text/plain", "unknown action " + action);
            return;
        }
        JsonObject envelope = new JsonObject();
        // Every answer goes out as {"data": Base64 of the answer's JSON}.
        envelope.addProperty("data", encode(answer.toString()));
        reply(exchange, 200, "application/json", envelope.toString());
    }

    /**
     * The story database: tables category and story filled from stories.json, then each byte XORed
     * with the passphrase's bytes in turn, restarting at every 1024-byte block as the app does.
     */
    private void storyDatabase(HttpExchange exchange) throws Exception {
        JsonObject stories = stories();
        // Only the temp file's unique name is kept; the file is deleted so that SQLite creates a
        // new database there on connecting.
        Path file = Files.createTempFile("storyDb", ".db");
        Files.delete(file);
        // Needs an SQLite JDBC driver on the classpath; without one, getConnection throws
        // SQLException and the request gets a 500.
        try (java.sql.Connection db = java.sql.DriverManager.getConnection("jdbc:sqlite:" + file)) {
            db.createStatement().execute("CREATE TABLE category (id INTEGER PRIMARY KEY NOT NULL, name TEXT)");
            db.createStatement().execute("CREATE TABLE story (id INTEGER PRIMARY KEY NOT NULL, catId INTEGER NOT NULL, title TEXT, content TEXT)");
            try (java.sql.PreparedStatement insert = db.prepareStatement("INSERT INTO category (id, name) VALUES (?, ?)")) {
                // A repeated id breaks the primary key, the insert throws, and the request ends in
                // a 500.
                for (JsonElement e : stories.getAsJsonArray("categories")) {
                    insert.setInt(1, e.getAsJsonObject().get("id").getAsInt());
                    insert.setString(2, e.getAsJsonObject().get("name").getAsString());
                    insert.executeUpdate();
                }
            }
            try (java.sql.PreparedStatement insert = db.prepareStatement("INSERT INTO story (id, catId, title, content) VALUES (?, ?, ?, ?)")) {
                for (JsonElement e : stories.getAsJsonArray("stories")) {
                    JsonObject story = e.getAsJsonObject();
                    insert.setInt(1, story.get("id").getAsInt());
                    insert.setInt(2, story.get("catId").getAsInt());
                    insert.setString(3, story.get("title").getAsString());
                    insert.setString(4, story.get("content").getAsString());
                    insert.executeUpdate();
                }
            }
        }
        // Read only after the connection is closed, so the file holds every table and row written
        // above.
        byte[] bytes = Files.readAllBytes(file);
        Files.delete(file);
        byte[] key = stories.get("passphrase").getAsString().getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            // For a 3-byte key, byte 1023 uses key[0] and byte 1024 starts over at key[0], where a
            // plain i % 3 would give key[1]; an empty passphrase makes key.length 0 and the modulo
            // throws ArithmeticException.
            bytes[i] ^= key[(i % 1024) % key.length];
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A song's audio: one second of silence as 8 kHz 16-bit mono WAV, whatever its name. */
    private static void audio(HttpExchange exchange) throws IOException {
        // Neither the request path nor its body is read; every name gets the same 16,044 bytes.
        int samples = 8000;
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + samples * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own 8 bytes: 36 header bytes plus 16,000 data
        // bytes.
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        // PCM format 1, one channel, 8000 Hz, byte rate 8000 × 2 = 16000, block align 2, 16 bits
        // per sample.
        wav.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        // allocate zero-fills the buffer, so the samples after the header are silence.
        byte[] bytes = wav.array();
        exchange.getResponseHeaders().set("Content-Type", "audio/wav");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void playlist(HttpExchange exchange, String id) throws IOException {
        JsonObject lists = read("playlists.json").getAsJsonObject();
        // An id missing from playlists.json gets a 404.
        if (!lists.has(id)) {
            reply(exchange, 404, "text/plain", "no playlist " + id);
            return;
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><playlist><trackList>");
        String base = "http://localhost:" + exchange.getLocalAddress().getPort() + "/";
        for (JsonElement e : lists.getAsJsonArray(id)) {
            JsonObject track = e.getAsJsonObject();
            // Each track's location in the data is relative and is prefixed with this server's
            // base address; title, location and creator are wrapped in CDATA, and a track missing
            // any of them throws, so the request fails with a 500.
            xml.append("<track><title><![CDATA[").append(track.get("title").getAsString()).append("]]></title><location><![CDATA[")
                    .append(base).append(track.get("location").getAsString()).append("]]></location><creator><![CDATA[")
                    .append(track.get("creator").getAsString()).append("]]></creator></track>");
        }
        reply(exchange, 200, "application/xml", xml.append("</trackList></playlist>").toString());
    }

    /** The ad server: the init config, the own ads (dudes), campaigns and tracking. */
    private void ads(HttpExchange exchange, String what) throws IOException {
        Map<String, String> fields = form(exchange);
        // The nonce header only has to be present; its value is not checked.
        if (fields.get("data") == null || exchange.getRequestHeaders().getFirst("nonce") == null) {
            reply(exchange, 400, "text/plain", "missing data or nonce");
            return;
        }
        // Every action, even init and apps, which ignore it, needs data that decodes to a JSON
        // object; anything else throws and ends in a 500.
        JsonObject request = JsonParser.parseString(decode(fields.get("data"))).getAsJsonObject();
        JsonObject ads = read("ads.json").getAsJsonObject();
        JsonObject answer = new JsonObject();
        switch (what) {
            case "init":
                JsonObject init = ads.getAsJsonObject("init");
                // A dotted path walks through nested objects: "app.versioncode" sets
                // init.app.versioncode; a missing intermediate object gives null and throws, and
                // the request gets a 500.
                initChanges.forEach((path, value) -> {
                    String[] keys = path.split("\\.");
                    JsonObject at = init;
                    for (int i = 0; i < keys.length - 1; i++) {
                        at = at.getAsJsonObject(keys[i]);
                    }
                    at.addProperty(keys[keys.length - 1], value);
                });
                answer.addProperty("data", encode(init.toString()));
                break;
            case "apps":
                JsonObject dudes = new JsonObject();
                dudes.add("dudes", ads.get("dudes"));
                answer.addProperty("data", encode(dudes.toString()));
                break;
            case "toop":
                JsonObject campaign = new JsonObject();
                // The sign echoes the request's pk back in Base64; a request without pk throws and
                // gets a 500.
                campaign.addProperty("sign", encode(request.get("pk").getAsString()));
                // Campaigns in the data go to the app under the key that it reads (code 4);
                // none tells it to clear the ones that it keeps (code 3).
                JsonArray campaigns = ads.has("campaings") ? ads.getAsJsonArray("campaings") : new JsonArray();
                campaign.addProperty("code", campaigns.size() > 0 ? 4 : 3);
                campaign.add("campaings", campaigns);
                answer.addProperty("data", encode(campaign.toString()));
                break;
            case "tracking":
                // 10 when ad_id is present and non-empty; 0 when it is missing or empty.
                answer.addProperty("status", request.has("ad_id") && !request.get("ad_id").getAsString().isEmpty() ? 10 : 0);
                break;
            default:
                // An unknown name is refused only after the body was read and checked.
                reply(exchange, 404, "text/plain", "not found");
                return;
        }
        reply(exchange, 200, "application/json", new Gson().toJson(answer));
    }

    private static void reply(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        // With an empty body the length passed is 0, which HttpServer treats as chunked encoding;
        // closing the stream below ends the response.
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
