/*
 * Requests run one at a time through the synchronized handler, which routes on path and method. A
 * resumable upload waits in a separate map after its metadata POST, and its content PUT moves it
 * into files.
 */
package drive;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * Stand-in for the Google Drive v3 REST endpoints that the app calls, served on loopback: files
 * list (with the q conditions the app writes), create (folders, and files by resumable upload),
 * get with alt=media, and delete; gzip request bodies are unpacked. Files live in memory.
 */
public final class DriveStandIn implements AutoCloseable {
    public static final class StoredFile {
        public String id;
        public String name;
        public String mimeType;
        public List<String> parents = new ArrayList<>();
        public byte[] content = new byte[0];
    }

    public final Map<String, StoredFile> files = new LinkedHashMap<>();
    private final Map<String, StoredFile> uploads = new HashMap<>();
    private final HttpServer server;
    private int next;

    public DriveStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
    }

    /** The root URL the app's Drive client is pointed at. */
    public String rootUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    private static JsonObject json(StoredFile file) {
        JsonObject o = new JsonObject();
        o.addProperty("id", file.id);
        o.addProperty("name", file.name);
        o.addProperty("mimeType", file.mimeType);
        o.addProperty("size", String.valueOf(file.content.length));
        JsonArray parents = new JsonArray();
        file.parents.forEach(parents::add);
        o.add("parents", parents);
        return o;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void sendJson(HttpExchange exchange, JsonElement body) throws IOException {
        send(exchange, 200, "application/json; charset=UTF-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private StoredFile fromMetadata(byte[] body) {
        StoredFile file = new StoredFile();
        file.id = "file" + (++next);
        JsonObject o = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        file.name = o.has("name") ? o.get("name").getAsString() : null;
        file.mimeType = o.has("mimeType") ? o.get("mimeType").getAsString() : "application/octet-stream";
        if (o.has("parents")) {
            o.getAsJsonArray("parents").forEach(p -> file.parents.add(p.getAsString()));
        }
        return file;
    }

    /** q is a conjunction of name = '..', mimeType = '..' and '..' in parents. */
    private static boolean matches(StoredFile file, String q) {
        if (q == null) {
            return true;
        }
        for (String condition : q.split(" and ")) {
            Matcher m = Pattern.compile("\\s*(\\w+) = '(.*)'\\s*").matcher(condition);
            Matcher in = Pattern.compile("\\s*'(.*)' in parents\\s*").matcher(condition);
            boolean ok;
            if (m.matches()) {
                ok = m.group(2).equals(m.group(1).equals("name") ? file.name : file.mimeType);
            } else if (in.matches()) {
                ok = file.parents.contains(in.group(1));
            } else {
                // Any other condition ends in a 500 response here, while Drive rejects an invalid
                // q with 400.
                throw new IllegalArgumentException("Unsupported query: " + condition);
            }
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = query(exchange);
        byte[] body = exchange.getRequestBody().readAllBytes();
        if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            body = new GZIPInputStream(new ByteArrayInputStream(body)).readAllBytes();
        }
        // Only the presence of the header is checked, so any token passes, while Drive answers 401
        // to a token it does not accept.
        if (exchange.getRequestHeaders().getFirst("Authorization") == null) {
            send(exchange, 401, null, new byte[0]);
        } else if (path.equals("/drive/v3/files") && method.equals("GET")) {
            JsonArray list = new JsonArray();
            // All matches go back in one page with no nextPageToken, and the fields parameter is
            // ignored, so every entry carries id, name, mimeType, size and parents; Drive pages
            // its results and returns only the fields asked for.
            files.values().stream().filter(f -> matches(f, params.get("q"))).forEach(f -> list.add(json(f)));
            JsonObject o = new JsonObject();
            o.add("files", list);
            sendJson(exchange, o);
        } else if (path.equals("/drive/v3/files") && method.equals("POST")) {
            StoredFile file = fromMetadata(body);
            files.put(file.id, file);
            sendJson(exchange, json(file));
        } else if (path.equals("/upload/drive/v3/files") && method.equals("POST")) {
            StoredFile file = fromMetadata(body);
            uploads.put(file.id, file);
            exchange.getResponseHeaders().set("Location", rootUrl() + "upload/drive/v3/files?uploadType=resumable&upload_id=" + file.id);
            send(exchange, 200, null, new byte[0]);
        } else if (path.equals("/upload/drive/v3/files") && method.equals("PUT") && uploads.containsKey(params.get("upload_id"))) {
            StoredFile file = uploads.remove(params.get("upload_id"));
            // The whole body of one PUT becomes the content and Content-Range is ignored, whereas
            // Drive also takes chunked uploads, answering 308 until the last chunk.
            file.content = body;
            files.put(file.id, file);
            sendJson(exchange, json(file));
        } else if (path.matches("/(download/)?drive/v3/files/.+") && files.containsKey(path.substring(path.lastIndexOf('/') + 1))) {
            StoredFile file = files.get(path.substring(path.lastIndexOf('/') + 1));
            if (method.equals("DELETE")) {
                files.remove(file.id);
                send(exchange, 204, null, new byte[0]);
            } else if ("media".equals(params.get("alt"))) {
                send(exchange, 200, file.mimeType, file.content);
            } else {
                sendJson(exchange, json(file));
            }
        } else {
            send(exchange, 404, null, new byte[0]);
        }
    }
}
