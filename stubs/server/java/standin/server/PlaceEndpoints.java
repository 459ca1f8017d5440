// Part of the backend stand-in (see BackendServer): provinces, cities and their districts from the
// seed areas, and the city each device chose, which the dealer list measures its distances from.
package standin.server;

import static standin.server.BackendServer.Envelope.BASE;
import static standin.server.Endpoints.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class PlaceEndpoints {

    private PlaceEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("area/getCityList.json", BASE, PlaceEndpoints::cityList);
        server.on("area/GetCounty.json", BASE, (request, store) -> {
            JsonObject city = city(store, "id", request.param("id", ""));
            if (city == null) {
                throw new BackendServer.ApiError(0, "城市不存在");
            }
            JsonObject data = new JsonObject();
            data.add("data", city.getAsJsonArray("counties").deepCopy());
            return data;
        });
        server.on("area/SetPccManual.json", BASE, (request, store) -> choose(request, store, city(store, "id", request.param("city_id", ""))));
        server.on("area/SetChoose.json", BASE, (request, store) -> choose(request, store, city(store, "areacode", request.param("adcode", ""))));
        server.on("/my/getAreaByName.json", BASE, (request, store) -> choose(request, store, city(store, "name", request.param("name", "").replaceFirst("市$", ""))));
        server.on("/my/getAllArea.json", BASE, (request, store) -> {
            JsonObject data = new JsonObject();
            data.add("list", byLetter(store, ""));
            return data;
        });
        server.on("other/areaAssociate.json", BASE, (request, store) -> {
            JsonArray list = new JsonArray();
            String name = request.param("name", "");
            for (JsonElement group : byLetter(store, name)) {
                group.getAsJsonObject().getAsJsonArray("data").forEach(list::add);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
    }

    /** Every city as {province, city}, in seed order. */
    private static List<JsonObject[]> cities(Store store) {
        List<JsonObject[]> cities = new ArrayList<>();
        for (JsonElement province : store.list("areas")) {
            for (JsonElement city : province.getAsJsonObject().getAsJsonArray("cities")) {
                cities.add(new JsonObject[]{province.getAsJsonObject(), city.getAsJsonObject()});
            }
        }
        return cities;
    }

    /** The city whose field has the value (ids compare as numbers: the app reads them as int), or null. */
    private static JsonObject city(Store store, String field, String value) {
        for (JsonObject[] pair : cities(store)) {
            String own = text(pair[1], field);
            if (own.equals(value) || "id".equals(field) && value.matches("\\d+") && Integer.parseInt(own) == Integer.parseInt(value)) {
                return pair[1];
            }
        }
        return null;
    }

    /** The province of the city of that name, or null. */
    static JsonObject provinceOf(Store store, String cityName) {
        for (JsonObject[] pair : cities(store)) {
            if (text(pair[1], "name").equals(cityName)) {
                return pair[0];
            }
        }
        return null;
    }

    /** AllAddressBean: the cities under their initials, with their provinces. */
    private static JsonElement cityList(BackendServer.Request request, Store store) {
        Map<String, JsonArray> byLetter = new TreeMap<>();
        for (JsonObject[] pair : cities(store)) {
            JsonObject entry = new JsonObject();
            entry.addProperty("id", Integer.parseInt(text(pair[1], "id")));
            entry.addProperty("name", text(pair[1], "name"));
            entry.addProperty("letter", text(pair[1], "letter"));
            entry.addProperty("province_id", text(pair[0], "id"));
            entry.addProperty("province_name", text(pair[0], "name"));
            byLetter.computeIfAbsent(text(pair[1], "letter"), letter -> new JsonArray()).add(entry);
        }
        JsonArray list = new JsonArray();
        byLetter.forEach((letter, cities) -> {
            JsonObject group = new JsonObject();
            group.addProperty("letter", letter);
            group.add("list", cities);
            list.add(group);
        });
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** CityAllBean.ListBean groups of the cities whose name holds the text, under their initials. */
    private static JsonArray byLetter(Store store, String text) {
        Map<String, JsonArray> byLetter = new TreeMap<>();
        for (JsonObject[] pair : cities(store)) {
            if (!text(pair[1], "name").contains(text)) {
                continue;
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("name", text(pair[1], "name"));
            entry.addProperty("shouName", text(pair[1], "name") + "市，" + text(pair[0], "name"));
            entry.addProperty("areacode", text(pair[1], "areacode"));
            entry.addProperty("province_id", text(pair[0], "id"));
            byLetter.computeIfAbsent(text(pair[1], "letter"), letter -> new JsonArray()).add(entry);
        }
        JsonArray list = new JsonArray();
        byLetter.forEach((letter, cities) -> {
            JsonObject group = new JsonObject();
            group.addProperty("letter", letter);
            group.add("data", cities);
            list.add(group);
        });
        return list;
    }

    /** Keeps the city as the device's choice; AddressLocationBean of it. */
    private static JsonElement choose(BackendServer.Request request, Store store, JsonObject city) throws BackendServer.ApiError {
        if (city == null) {
            throw new BackendServer.ApiError(0, "城市不存在");
        }
        JsonObject province = provinceOf(store, text(city, "name"));
        String device = HomeEndpoints.device(request);
        JsonArray chosenCities = store.list("chosenCities");
        for (int i = chosenCities.size() - 1; i >= 0; i--) {
            if (device.equals(text(chosenCities.get(i).getAsJsonObject(), "device"))) {
                chosenCities.remove(i);
            }
        }
        JsonObject chosen = new JsonObject();
        chosen.addProperty("device", device);
        chosen.addProperty("city", text(city, "id"));
        chosenCities.add(chosen);
        JsonObject data = new JsonObject();
        data.addProperty("adcode", text(city, "areacode"));
        data.addProperty("pro_id", text(province, "id"));
        data.addProperty("pro_name", text(province, "name"));
        data.addProperty("city_id", text(city, "id"));
        data.addProperty("city_name", text(city, "name"));
        return data;
    }

    /** The city the device chose last, or null. */
    static JsonObject chosenCity(BackendServer.Request request, Store store) {
        String device = HomeEndpoints.device(request);
        for (JsonElement element : store.list("chosenCities")) {
            if (device.equals(text(element.getAsJsonObject(), "device"))) {
                return city(store, "id", text(element.getAsJsonObject(), "city"));
            }
        }
        return null;
    }

    /** The distance in km between two records with lat and lng (haversine). */
    static double km(JsonObject a, JsonObject b) {
        double lat1 = Math.toRadians(a.get("lat").getAsDouble());
        double lat2 = Math.toRadians(b.get("lat").getAsDouble());
        double dLng = Math.toRadians(b.get("lng").getAsDouble() - a.get("lng").getAsDouble());
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }
}
