// Part of the backend stand-in (see BackendServer): the storage of the app's uploads. PUT
// /storage/<path> (Himekaidou) stores the body and answers, as text, the URL that serves it;
// publish/upload.json stores the files of a multipart form under /storage/publish/ and answers the
// first one's URL and name; GET of a URL answers the stored bytes with their content type.
package standin.server;

import static standin.server.BackendServer.Envelope.BASE;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class StorageEndpoints {

    private static final String PREFIX = "/storage/";
    private static final Pattern FILE_PART = Pattern.compile(
            "filename=\"[^\"]*?(\\.\\w+)?\"(?:[^\\n]*\\n)*?Content-Type: *([^\\r\\n]+)", Pattern.CASE_INSENSITIVE);

    /** The stored files by path, each with its content type. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> types = new ConcurrentHashMap<>();

    private StorageEndpoints() {
    }

    static void register(BackendServer server) {
        StorageEndpoints storage = new StorageEndpoints();
        server.raw(PREFIX, storage::serve);
        server.on("publish/upload.json", BASE, storage::upload);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if ("PUT".equals(exchange.getRequestMethod()) && path.length() > PREFIX.length()) {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            store(path, BackendServer.readAll(exchange.getRequestBody()), type == null ? "application/octet-stream" : type);
            BackendServer.send(exchange, 200, "text/plain", url(exchange.getRequestHeaders().getFirst("Host"), path));
        } else if ("GET".equals(exchange.getRequestMethod()) && files.containsKey(path)) {
            BackendServer.send(exchange, 200, types.get(path), files.get(path));
        } else {
            BackendServer.send(exchange, 404, "text/plain", "no such file: " + path);
        }
    }

    private void store(String path, byte[] bytes, String type) {
        types.put(path, type);
        files.put(path, bytes);
    }

    /** The address that the client reached, as the real service answers its own. */
    private static String url(String host, String path) {
        return "http://" + host + path;
    }

    /** PushlishImageBean and UpDataPhotoBean: url and url2 of the first file, basename its path. */
    private JsonElement upload(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        String contentType = request.headers.getFirst("Content-Type");
        if (contentType == null || !contentType.contains("boundary=")) {
            throw new BackendServer.ApiError(0, "没有上传文件");
        }
        byte[] boundary = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9)).getBytes(StandardCharsets.UTF_8);
        JsonObject first = null;
        int part = indexOf(request.bytes, boundary, 0);
        while (part >= 0) {
            int head = part + boundary.length;
            int data = indexOf(request.bytes, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), head);
            int next = indexOf(request.bytes, boundary, head);
            if (data < 0 || next < 0) {
                break;
            }
            Matcher file = FILE_PART.matcher(new String(request.bytes, head, data + 2 - head, StandardCharsets.UTF_8));
            if (file.find()) {
                String basename = "publish/" + UUID.randomUUID() + (file.group(1) == null ? "" : file.group(1));
                // the part's data ends with the CRLF before the next boundary
                store(PREFIX + basename, Arrays.copyOfRange(request.bytes, data + 4, next - 2), file.group(2).trim());
                if (first == null) {
                    String url = url(request.headers.getFirst("Host"), PREFIX + basename);
                    first = new JsonObject();
                    first.addProperty("url", url);
                    first.addProperty("url2", url);
                    first.addProperty("basename", basename);
                }
            }
            part = next;
        }
        if (first == null) {
            throw new BackendServer.ApiError(0, "没有上传文件");
        }
        return first;
    }

    private static int indexOf(byte[] bytes, byte[] what, int from) {
        for (int i = from; i <= bytes.length - what.length; i++) {
            int j = 0;
            while (j < what.length && bytes[i + j] == what[j]) {
                j++;
            }
            if (j == what.length) {
                return i;
            }
        }
        return -1;
    }
}
