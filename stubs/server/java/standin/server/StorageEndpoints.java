// Part of the backend stand-in (see BackendServer): the storage service of the app's uploads
// (Himekaidou). PUT /storage/<path> stores the body and answers, as text, the URL that serves it;
// GET of that URL answers the stored bytes with their content type.
package standin.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class StorageEndpoints {

    private static final String PREFIX = "/storage/";

    /** The stored files by path, each with its content type. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> types = new ConcurrentHashMap<>();

    private StorageEndpoints() {
    }

    static StorageEndpoints register(BackendServer server) {
        StorageEndpoints storage = new StorageEndpoints();
        server.raw(PREFIX, storage::serve);
        return storage;
    }

    /** Stores the bytes under /storage/<path> and answers the URL that serves them at the host. */
    String store(String path, String type, byte[] bytes, String host) {
        types.put(PREFIX + path, type == null ? "application/octet-stream" : type);
        files.put(PREFIX + path, bytes);
        return "http://" + host + PREFIX + path;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if ("PUT".equals(exchange.getRequestMethod()) && path.length() > PREFIX.length()) {
            // the address that the client reached, as the real service answers its own
            BackendServer.send(exchange, 200, "text/plain", store(path.substring(PREFIX.length()),
                    exchange.getRequestHeaders().getFirst("Content-Type"), BackendServer.readAll(exchange.getRequestBody()),
                    exchange.getRequestHeaders().getFirst("Host")));
        } else if ("GET".equals(exchange.getRequestMethod()) && files.containsKey(path)) {
            BackendServer.send(exchange, 200, types.get(path), files.get(path));
        } else {
            BackendServer.send(exchange, 404, "text/plain", "no such file: " + path);
        }
    }
}
