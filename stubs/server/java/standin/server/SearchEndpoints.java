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

    /** Matches of each type on the overview. */
    private static final int OVERVIEW_SIZE = 3;

    private SearchEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("search/GetHotSearch.json", BASE, SearchEndpoints::hotSearch);
        server.on("search/SearchAssociate.json", BASE, SearchEndpoints::associate);
        server.on("search/yiluVideo.json", BASE, SearchEndpoints::videos);
        server.on("search/index.json", BASE, SearchEndpoints::overview);
        server.on("search/yiluDealers.json", BASE, SearchEndpoints::carShops);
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
        for (JsonElement element : series(keyword, store)) {
            JsonObject series = element.getAsJsonObject();
            JsonObject entry = new JsonObject();
            entry.addProperty("psid", series.get("psid").getAsInt());
            entry.addProperty("psname", text(series, "psname"));
            entry.addProperty("import", series.get("import").getAsInt());
            matches.add(entry);
        }
        JsonObject data = new JsonObject();
        data.add("data", matches);
        return data;
    }

    /** ShortVideoDetailBean: one page of the videos that match the keyword, newest first. */
    private static JsonElement videos(BackendServer.Request request, Store store) {
        JsonArray all = articles(request.param("keyword", ""), true, store);
        int page = Math.max(1, request.intParam("page", 1));
        return videoPage(Store.page(all, page, PAGE_SIZE), page, all.size(), signedIn(request, store), store);
    }

    /** SearchCarShop: one page of the dealers whose name, or one of whose brands' names, holds the keyword. */
    private static JsonElement carShops(BackendServer.Request request, Store store) {
        JsonArray all = dealers(request.param("keyword", ""), store);
        int page = Math.max(1, request.intParam("page", 1));
        return Endpoints.videoList(Store.page(all, page, PAGE_SIZE), page, page * PAGE_SIZE < all.size(), all.size());
    }

    /** SearchOverviewBean: the first matches of each type, the series, the news, the videos and the dealers. */
    private static JsonElement overview(BackendServer.Request request, Store store) {
        String keyword = request.param("keyword", "");
        JsonArray series = new JsonArray();
        for (JsonElement element : series(keyword, store)) {
            JsonObject record = element.getAsJsonObject();
            JsonObject brand = store.find("brands", "pbid", text(record, "pbid"));
            if (series.size() < OVERVIEW_SIZE) {
                JsonObject info = new JsonObject();
                info.addProperty("psid", text(record, "psid"));
                info.addProperty("psname", text(record, "psname"));
                info.addProperty("leadPic", Endpoints.media(text(record, "leadPic")));
                info.addProperty("min_price", text(record, "min_price"));
                info.addProperty("max_price", text(record, "max_price"));
                info.addProperty("pbid", record.get("pbid").getAsInt());
                info.addProperty("pbname", text(brand, "name"));
                info.addProperty("import", record.get("import").getAsInt());
                info.addProperty("pseries_type", record.get("pseries_type").getAsInt());
                series.add(info);
            }
        }
        JsonObject user = signedIn(request, store);
        JsonArray videos = articles(keyword, true, store);
        JsonArray dealers = dealers(keyword, store);
        JsonObject data = new JsonObject();
        data.add("psInfos", series);
        data.add("newsV5", Endpoints.feedItems(Store.page(articles(keyword, false, store), 1, OVERVIEW_SIZE), user, store));
        data.add("videos", videoPage(Store.page(videos, 1, OVERVIEW_SIZE), 1, videos.size(), user, store));
        data.add("dealers", Endpoints.videoList(Store.page(dealers, 1, OVERVIEW_SIZE), 1, OVERVIEW_SIZE < dealers.size(), dealers.size()));
        return data;
    }

    /** The series whose name, or whose brand's name, holds the keyword, hottest first. */
    static JsonArray series(String keyword, Store store) {
        JsonArray matches = new JsonArray();
        for (JsonElement element : sorted(store.list("series"), "hot", true)) {
            JsonObject series = element.getAsJsonObject();
            JsonObject brand = store.find("brands", "pbid", text(series, "pbid"));
            if (!keyword.isEmpty() && (holds(text(series, "psname"), keyword) || holds(text(brand, "name"), keyword))) {
                matches.add(series);
            }
        }
        return matches;
    }

    /** The videos (or the other articles) whose title, series or series' brand holds the keyword, newest first. */
    static JsonArray articles(String keyword, boolean videos, Store store) {
        JsonArray matches = new JsonArray();
        for (JsonElement element : sorted(store.list("articles"), "createTime", true)) {
            JsonObject record = element.getAsJsonObject();
            if (record.has("videoSrc") != videos || keyword.isEmpty()) {
                continue;
            }
            boolean match = holds(text(record, "title"), keyword);
            for (JsonElement series : record.getAsJsonArray("pseries")) {
                JsonObject known = store.find("series", "psid", text(series.getAsJsonObject(), "psid"));
                JsonObject brand = known == null ? null : store.find("brands", "pbid", text(known, "pbid"));
                match |= holds(text(series.getAsJsonObject(), "name"), keyword) || holds(text(brand, "name"), keyword);
            }
            if (match) {
                matches.add(record);
            }
        }
        return matches;
    }

    /** The dealers whose name or one of whose brands' names holds the keyword, as SearchCarShop.ListBean. */
    static JsonArray dealers(String keyword, Store store) {
        JsonArray matches = new JsonArray();
        for (JsonElement element : store.list("dealers")) {
            JsonObject dealer = element.getAsJsonObject();
            StringBuilder brands = new StringBuilder();
            boolean match = holds(text(dealer, "name"), keyword);
            for (JsonElement pbid : dealer.getAsJsonArray("brandIds")) {
                String name = text(store.find("brands", "pbid", pbid.getAsString()), "name");
                brands.append(brands.length() == 0 ? "" : " ").append(name);
                match |= holds(name, keyword);
            }
            if (match && !keyword.isEmpty()) {
                JsonObject shop = new JsonObject();
                shop.addProperty("title", text(dealer, "name"));
                shop.addProperty("brandlist", brands.toString());
                shop.addProperty("address", text(dealer, "address"));
                shop.addProperty("uid", text(dealer, "id"));
                matches.add(shop);
            }
        }
        return matches;
    }

    /** A page of video records as ShortVideoDetailBean. */
    private static JsonObject videoPage(JsonArray records, int page, int total, JsonObject user, Store store) {
        JsonArray list = new JsonArray();
        for (JsonElement element : records) {
            list.add(Endpoints.videoItem(element.getAsJsonObject(), user, store));
        }
        return Endpoints.videoList(list, page, page * PAGE_SIZE < total, total);
    }

    private static boolean holds(String text, String keyword) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(keyword.trim().toLowerCase(Locale.ROOT));
    }
}
