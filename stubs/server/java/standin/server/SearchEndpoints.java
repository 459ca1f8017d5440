// Part of the backend stand-in (see BackendServer): the search screen's endpoints of ApiServer.
package standin.server;

import static standin.server.BackendServer.Envelope.BASE;
import static standin.server.Endpoints.PAGE_SIZE;
import static standin.server.Endpoints.signedIn;
import static standin.server.Endpoints.sorted;
import static standin.server.Endpoints.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

final class SearchEndpoints {

    /** Hot searches shown before any input. */
    private static final int HOT_SEARCHES = 8;

    private SearchEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("search/GetHotSearch.json", BASE, SearchEndpoints::hotSearch);
        server.on("search/SearchAssociate.json", BASE, SearchEndpoints::associate);
        server.on("search/yiluVideo.json", BASE, SearchEndpoints::videos);
    }

    /** SearchBean: the hottest series' names, and the hottest as the box's hint. */
    private static JsonElement hotSearch(BackendServer.Request request, Store store) {
        JsonArray series = sorted(store.list("series"), "hot", true);
        JsonArray names = new JsonArray();
        for (int i = 0; i < Math.min(HOT_SEARCHES, series.size()); i++) {
            names.add(text(series.get(i).getAsJsonObject(), "psname"));
        }
        JsonObject data = new JsonObject();
        data.add("data", names);
        if (series.size() > 0) {
            data.addProperty("adSearchText", text(series.get(0).getAsJsonObject(), "psname"));
        }
        return data;
    }

    /** SearchPsBean: the series whose name, or whose brand's name, holds the keyword, hottest first. */
    private static JsonElement associate(BackendServer.Request request, Store store) {
        String keyword = request.param("keyword", "");
        JsonArray matches = new JsonArray();
        for (JsonElement element : sorted(store.list("series"), "hot", true)) {
            JsonObject series = element.getAsJsonObject();
            JsonObject brand = store.find("brands", "pbid", text(series, "pbid"));
            if (!keyword.isEmpty() && (holds(text(series, "psname"), keyword) || holds(text(brand, "name"), keyword))) {
                JsonObject entry = new JsonObject();
                entry.addProperty("psid", series.get("psid").getAsInt());
                entry.addProperty("psname", text(series, "psname"));
                entry.addProperty("import", series.get("import").getAsInt());
                matches.add(entry);
            }
        }
        JsonObject data = new JsonObject();
        data.add("data", matches);
        return data;
    }

    /** ShortVideoDetailBean: one page of the videos whose title or series holds the keyword, newest first. */
    private static JsonElement videos(BackendServer.Request request, Store store) {
        String keyword = request.param("keyword", "");
        JsonObject user = signedIn(request, store);
        JsonArray all = new JsonArray();
        for (JsonElement element : sorted(store.list("articles"), "createTime", true)) {
            JsonObject record = element.getAsJsonObject();
            if (!record.has("videoSrc") || keyword.isEmpty()) {
                continue;
            }
            boolean match = holds(text(record, "title"), keyword);
            for (JsonElement series : record.getAsJsonArray("pseries")) {
                match |= holds(text(series.getAsJsonObject(), "name"), keyword);
            }
            if (match) {
                all.add(record);
            }
        }
        int page = Math.max(1, request.intParam("page", 1));
        JsonArray list = new JsonArray();
        for (JsonElement element : Store.page(all, page, PAGE_SIZE)) {
            list.add(Endpoints.videoItem(element.getAsJsonObject(), user, store));
        }
        return Endpoints.videoList(list, page, page * PAGE_SIZE < all.size(), all.size());
    }

    private static boolean holds(String text, String keyword) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(keyword.trim().toLowerCase(Locale.ROOT));
    }
}
