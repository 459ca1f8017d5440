// Part of the backend stand-in (see BackendServer): the seed data and what the app stored.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class Store {

    private final Map<String, JsonElement> collections = new HashMap<>();

    Store(String dataDir) throws IOException {
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get(dataDir), "*.json")) {
            for (Path file : files) {
                String name = file.getFileName().toString().replaceFirst("\\.json$", "");
                String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
                collections.put(name, new JsonParser().parse(text));
            }
        }
    }

    /** The records of a seed file (an array), or an empty list that the app's posts fill. */
    public synchronized JsonArray list(String name) {
        JsonElement element = collections.get(name);
        if (element == null) {
            element = new JsonArray();
            collections.put(name, element);
        }
        return element.getAsJsonArray();
    }

    /** A seed file that holds one object. */
    public synchronized JsonObject object(String name) {
        return collections.get(name).getAsJsonObject();
    }

    /** The record of a list whose field has the value, or null. */
    public JsonObject find(String name, String field, String value) {
        for (JsonElement element : list(name)) {
            JsonObject record = element.getAsJsonObject();
            if (record.has(field) && value.equals(record.get(field).getAsString())) {
                return record;
            }
        }
        return null;
    }

    /** The highest number that the field holds in a list's records, or floor when none is higher. */
    public int highest(String name, String field, int floor) {
        for (JsonElement element : list(name)) {
            floor = Math.max(floor, element.getAsJsonObject().get(field).getAsInt());
        }
        return floor;
    }

    /** Page `page` (from 1) of `size` records, copied so that answers don't share state. */
    public static JsonArray page(JsonArray records, int page, int size) {
        JsonArray result = new JsonArray();
        int from = Math.max(0, (page - 1) * size);
        for (int i = from; i < Math.min(records.size(), from + size); i++) {
            result.add(records.get(i).deepCopy());
        }
        return result;
    }
}
