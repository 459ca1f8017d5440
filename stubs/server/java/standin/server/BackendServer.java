// Stand-in for the app's backend servers (app API, horizon, roc, message centre), which can't be
// had here: a small HTTP server on 127.0.0.1 that answers the app's endpoint paths from the seed
// data in stubs/server/data and from what the app posted before.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public class BackendServer {

    /** The answer of one endpoint, computed from the request and the store. */
    public interface Handler {
        JsonElement handle(Request request, Store store) throws ApiError;
    }

    /** A business failure: the answer carries this status (code) and message. */
    public static class ApiError extends Exception {
        final int status;

        public ApiError(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** The envelope of a service's answers. */
    enum Envelope {
        /** BaseResponse of the app API: status, msg, data. */
        BASE,
        /** StdResponse of horizon, roc and the message centre: code, msg, data, traceId. */
        STD,
        /** A path that services of both kinds call (login/logout.json): status and code. */
        BOTH
    }

    private static final Gson GSON = new Gson();
    /** A relative file path such as cover/a1001.png. */
    private static final Pattern MEDIA_PATH = Pattern.compile("[\\w-]+/[\\w./-]+\\.\\w+");

    private final HttpServer http;
    private final Store store;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Handler> pages = new HashMap<>();
    private final Map<String, Envelope> envelopes = new HashMap<>();
    private final Map<String, ApiError> failures = new ConcurrentHashMap<>();
    private final Map<String, Request> lastRequests = new ConcurrentHashMap<>();
    /** The files the stand-in serves by their path (images, videos): stubs/server/media beside the data. */
    private final Path mediaDir;
    /** This server's base URL, for the media paths that answers hand out (see Endpoints.media). */
    static final ThreadLocal<String> BASE = new ThreadLocal<>();

    private BackendServer(int port, String dataDir) throws IOException {
        store = new Store(dataDir);
        mediaDir = Paths.get(dataDir).resolveSibling("media").toAbsolutePath().normalize();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::serve);
        Endpoints.register(this);
        http.start();
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the seed data of dataDir. */
    public static BackendServer start(int port, String dataDir) throws IOException {
        return new BackendServer(port, dataDir);
    }

    /** The base to give the app's roadc.host setting, e.g. http://127.0.0.1:39211. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    /** Until cleared, the endpoint at path answers this business failure. */
    public void fail(String path, int status, String msg) {
        failures.put(normalize(path), new ApiError(status, msg));
    }

    public void clearFailures() {
        failures.clear();
    }

    /** The last request the app sent to path, or null. */
    public Request lastRequest(String path) {
        return lastRequests.get(normalize(path));
    }

    void on(String path, Envelope envelope, Handler handler) {
        if (handlers.put(normalize(path), handler) != null) {
            throw new IllegalStateException("two endpoint files answer " + path);
        }
        envelopes.put(normalize(path), envelope);
    }

    /** An H5 page of the app's web views: the handler's answer is the page's HTML, as a string. */
    void page(String path, Handler handler) {
        pages.put(normalize(path), handler);
    }

    /** Paths under the prefix that the handler answers by itself, as bytes (the stored files). */
    void raw(String prefix, HttpHandler handler) {
        http.createContext(prefix, handler);
    }

    private static String normalize(String path) {
        return path.startsWith("/") ? path : "/" + path;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Request request = new Request(exchange.getRequestMethod(), path, exchange.getRequestHeaders(),
                    readAll(exchange.getRequestBody()));
            parseForm(exchange.getRequestURI().getRawQuery(), request.params);
            lastRequests.put(path, request);
            BASE.set("http://" + exchange.getRequestHeaders().getFirst("Host"));
            Path media = mediaDir.resolve(path.substring(1)).normalize();
            if ("GET".equals(request.method) && media.startsWith(mediaDir) && Files.isRegularFile(media)) {
                send(exchange, 200, path.endsWith(".mp4") ? "video/mp4" : "image/png", Files.readAllBytes(media));
                return;
            }
            if (pages.containsKey(path)) {
                try {
                    synchronized (store) {
                        send(exchange, 200, "text/html; charset=UTF-8", pages.get(path).handle(request, store).getAsString());
                    }
                } catch (ApiError error) {
                    send(exchange, 404, "text/plain", error.getMessage());
                }
                return;
            }
            Handler handler = handlers.get(path);
            if (handler == null) {
                send(exchange, 404, "text/plain", "no such endpoint: " + path);
                return;
            }
            Envelope envelope = envelopes.get(path);
            JsonObject answer = new JsonObject();
            try {
                ApiError failure = failures.get(path);
                if (failure != null) {
                    throw failure;
                }
                JsonElement data;
                synchronized (store) {
                    data = handler.handle(request, store);
                }
                status(answer, envelope, 200);
                answer.addProperty("msg", "");
                answer.add("data", data == null ? null : mediaUrls(data));
            } catch (ApiError error) {
                status(answer, envelope, error.status);
                answer.addProperty("msg", error.getMessage());
            }
            if (envelope != Envelope.BASE) {
                answer.addProperty("traceId", Long.toHexString(System.nanoTime()));
            }
            send(exchange, 200, "application/json; charset=UTF-8", GSON.toJson(answer));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    /** A copy of the answer in which each seed media path (under a folder of mediaDir) is the URL that serves it. */
    private JsonElement mediaUrls(JsonElement element) {
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            element.getAsJsonObject().entrySet().forEach(entry -> copy.add(entry.getKey(), mediaUrls(entry.getValue())));
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            element.getAsJsonArray().forEach(item -> copy.add(mediaUrls(item)));
            return copy;
        }
        String text = element.isJsonPrimitive() && element.getAsJsonPrimitive().isString() ? element.getAsString() : "";
        return MEDIA_PATH.matcher(text).matches() && Files.isDirectory(mediaDir.resolve(text.substring(0, text.indexOf('/'))))
                ? new JsonPrimitive(Endpoints.media(text)) : element;
    }

    private static void status(JsonObject answer, Envelope envelope, int status) {
        if (envelope != Envelope.STD) {
            answer.addProperty("status", status);
        }
        if (envelope != Envelope.BASE) {
            answer.addProperty("code", status);
        }
    }

    static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        send(exchange, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** One request of the app: its form fields and query parameters together. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Headers headers;
        public final String body;
        /** The body as sent (a multipart upload's files). */
        public final byte[] bytes;

        Request(String method, String path, Headers headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = new String(body, StandardCharsets.UTF_8);
            this.bytes = body;
            String contentType = headers.getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(this.body, params);
            }
        }

        public String param(String name, String fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name, String.valueOf(fallback)));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }
}
