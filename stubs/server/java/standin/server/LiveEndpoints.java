// Part of the backend stand-in (see BackendServer): the live endpoints of ApiServer (the live tab's
// lists, a show's detail and reservation, the anchor's own shows, application and platforms),
// answered from the seed lives and what the app posted.
package standin.server;

import static standin.server.BackendServer.Envelope.BASE;
import static standin.server.Endpoints.PAGE_SIZE;
import static standin.server.Endpoints.signedIn;
import static standin.server.Endpoints.signedInOrFail;
import static standin.server.Endpoints.sorted;
import static standin.server.Endpoints.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.function.Predicate;

final class LiveEndpoints {

    /** The seed's status of a show: coming, on air, ended. */
    private static final int COMING = 0;
    private static final int ON_AIR = 1;
    private static final int ENDED = 2;

    private LiveEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("liveUser/live.json", BASE, LiveEndpoints::onAir);
        server.on("liveUser/liveList.json", BASE, LiveEndpoints::onAir);
        server.on("liveUser/announce.json", BASE, LiveEndpoints::announcements);
        server.on("liveUser/cityList.json", BASE, LiveEndpoints::cities);
        server.on("liveUser/brandList.json", BASE, LiveEndpoints::brands);
        server.on("liveUser/pserieList.json", BASE, LiveEndpoints::seriesOfBrand);
        server.on("liveUser/Search.json", BASE, LiveEndpoints::search);
        server.on("liveUser/detail.json", BASE, LiveEndpoints::detail);
        server.on("liveAnnounce/detail.json", BASE, LiveEndpoints::detail);
        server.on("liveReservation/addReservation.json", BASE, LiveEndpoints::reserve);
        server.on("liveAnnounce/allList.json", BASE, LiveEndpoints::myShows);
        server.on("liveAnnounce/getList.json", BASE, LiveEndpoints::myComingShows);
        server.on("liveAnnounce/add.json", BASE, LiveEndpoints::add);
        server.on("liveAnnounce/edit.json", BASE, LiveEndpoints::edit);
        server.on("liveAnnounce/delete.json", BASE, LiveEndpoints::delete);
        server.on("liveAuthor/getAttributes.json", BASE, (request, store) -> {
            JsonObject data = new JsonObject();
            data.add("list", store.list("liveAttributes").deepCopy());
            return data;
        });
        server.on("liveAuthor/join.json", BASE, LiveEndpoints::join);
        server.on("liveAnnounce/platformList.json", BASE, LiveEndpoints::platforms);
        server.on("liveAuthor/setPlatform.json", BASE, LiveEndpoints::setPlatform);
    }

    // ---- the live tab

    /** LiveingBean: one page of the shows on air in the category, city and series or brand sent. */
    private static JsonElement onAir(BackendServer.Request request, Store store) {
        JsonArray all = shows(store, request, live -> status(live) == ON_AIR);
        int page = Math.max(1, request.intParam("page", 1));
        JsonArray data = new JsonArray();
        for (JsonElement element : Store.page(all, page, PAGE_SIZE)) {
            data.add(liveItem(element.getAsJsonObject(), store));
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        answer.addProperty("nextPage", nextPage(page, all.size()));
        return answer;
    }

    /** HomeAllBean: one page of the shows not on air, by day, with the same filters. */
    private static JsonElement announcements(BackendServer.Request request, Store store) {
        return datedPage(shows(store, request, live -> status(live) != ON_AIR), request, store);
    }

    /**
     * The shows that pass the filter and the form's category_id, city_id and psid (a series, or a
     * brand: the live tab sends either under psid), newest first; "0" or none is no filter.
     */
    private static JsonArray shows(Store store, BackendServer.Request request, Predicate<JsonObject> filter) {
        String category = request.param("category_id", "");
        String city = request.param("city_id", "0");
        String psid = request.param("psid", "0");
        JsonArray result = new JsonArray();
        for (JsonElement element : sorted(store.list("lives"), "startTime", true)) {
            JsonObject live = element.getAsJsonObject();
            JsonObject series = store.find("series", "psid", String.valueOf(text(live, "psid")));
            boolean match = filter.test(live)
                    && (category.isEmpty() || category.equals(text(live, "categoryId")))
                    && ("0".equals(city) || city.equals(text(live, "cityId")))
                    && ("0".equals(psid) || psid.equals(text(live, "psid")) || psid.equals(text(series, "pbid")));
            if (match) {
                result.add(live);
            }
        }
        return result;
    }

    /** LiveUserCityListBean: "全国" (no filter), then each city that has shows (of the series sent). */
    private static JsonElement cities(BackendServer.Request request, Store store) {
        JsonArray all = new JsonArray();
        all.add(city("0", "全国"));
        JsonArray withShows = new JsonArray();
        Map<String, String> seen = new LinkedHashMap<>();
        for (JsonElement element : shows(store, request, live -> true)) {
            JsonObject live = element.getAsJsonObject();
            if (!"0".equals(text(live, "cityId")) && seen.put(text(live, "cityId"), text(live, "cityName")) == null) {
                withShows.add(city(text(live, "cityId"), text(live, "cityName")));
            }
        }
        JsonArray groups = new JsonArray();
        for (JsonArray citys : new JsonArray[]{all, withShows}) {
            JsonObject group = new JsonObject();
            group.add("citys", citys);
            groups.add(group);
        }
        JsonObject data = new JsonObject();
        data.add("list", groups);
        return data;
    }

    private static JsonObject city(String id, String name) {
        JsonObject city = new JsonObject();
        city.addProperty("city_id", id);
        city.addProperty("city_name", name);
        return city;
    }

    /** LiveUserBrandListBean: the brands that have shows, by initial letter. */
    private static JsonElement brands(BackendServer.Request request, Store store) {
        Map<String, JsonArray> byLetter = new TreeMap<>();
        for (JsonElement element : store.list("brands")) {
            JsonObject brand = element.getAsJsonObject();
            String pbid = text(brand, "pbid");
            if (shows(store, request, live -> pbid.equals(text(store.find("series", "psid",
                    String.valueOf(text(live, "psid"))), "pbid"))).size() > 0) {
                JsonObject entry = new JsonObject();
                entry.addProperty("pbid", pbid);
                entry.addProperty("name", text(brand, "name"));
                byLetter.computeIfAbsent(text(brand, "letter"), letter -> new JsonArray()).add(entry);
            }
        }
        JsonArray groups = new JsonArray();
        byLetter.forEach((letter, list) -> {
            JsonObject group = new JsonObject();
            group.addProperty("letter", letter);
            group.add("list", list);
            groups.add(group);
        });
        JsonObject data = new JsonObject();
        data.add("list", groups);
        return data;
    }

    /** LiveUserBrandSeriesListBean: the series of the brand sent (pbid) that have shows. */
    private static JsonElement seriesOfBrand(BackendServer.Request request, Store store) {
        String pbid = request.param("pbid", "");
        JsonArray list = new JsonArray();
        for (JsonElement element : store.list("series")) {
            JsonObject series = element.getAsJsonObject();
            if (pbid.equals(text(series, "pbid"))
                    && shows(store, request, live -> text(series, "psid").equals(text(live, "psid"))).size() > 0) {
                JsonObject entry = new JsonObject();
                entry.addProperty("psid", text(series, "psid"));
                entry.addProperty("psname", text(series, "psname"));
                list.add(entry);
            }
        }
        JsonObject group = new JsonObject();
        group.addProperty("name", text(store.find("brands", "pbid", pbid), "name"));
        group.add("list", list);
        JsonArray groups = new JsonArray();
        groups.add(group);
        JsonObject data = new JsonObject();
        data.add("list", groups);
        return data;
    }

    /** LiveSearchResultAllBean: the shows whose title, and the anchors whose name, holds the keyword. */
    private static JsonElement search(BackendServer.Request request, Store store) {
        String keyword = request.param("keyword", "").trim().toLowerCase(Locale.ROOT);
        JsonArray lives = new JsonArray();
        JsonArray authors = new JsonArray();
        if (!keyword.isEmpty()) {
            for (JsonElement element : shows(store, request, live -> holds(text(live, "title"), keyword))) {
                lives.add(liveItem(element.getAsJsonObject(), store));
            }
            for (JsonElement element : store.list("users")) {
                JsonObject user = element.getAsJsonObject();
                String uid = text(user, "uid");
                if (holds(text(user, "nickname"), keyword) && store.find("lives", "anchorUid", uid) != null) {
                    JsonObject author = new JsonObject();
                    author.addProperty("author_id", text(user, "author_id"));
                    author.addProperty("author_name", text(user, "nickname"));
                    author.addProperty("avatar", text(user, "avatar"));
                    authors.add(author);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("live", lives);
        data.add("author", authors);
        return data;
    }

    private static boolean holds(String text, String keyword) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(keyword);
    }

    // ---- a show

    /** LiveListBean of the show sent as id, with the user's reservations; null when there is none. */
    private static JsonElement detail(BackendServer.Request request, Store store) {
        JsonObject live = store.find("lives", "id", request.param("id", ""));
        if (live == null) {
            return JsonNull.INSTANCE;
        }
        JsonObject user = signedIn(request, store);
        JsonObject anchor = store.find("users", "uid", text(live, "anchorUid"));
        JsonObject data = new JsonObject();
        data.addProperty("live_title", text(live, "title"));
        data.addProperty("live_img_url", text(live, "cover"));
        data.addProperty("live_start_time", String.valueOf(live.get("startTime").getAsLong() / 1000));
        data.addProperty("live_description", text(live, "description"));
        data.addProperty("time", System.currentTimeMillis() / 1000);
        data.addProperty("hits", hits(live, store));
        // the app's states: 3 coming, 4 on air, 5 ended
        data.addProperty("php_status", String.valueOf(status(live) + 3));
        data.addProperty("status_name", statusName(live));
        data.addProperty("author_id", Integer.parseInt(text(anchor, "author_id")));
        data.addProperty("author_name", text(anchor, "nickname"));
        data.addProperty("avatar", text(anchor, "avatar"));
        data.addProperty("description", text(anchor, "description"));
        data.addProperty("is_reservation", reserved(user, live, 0, store) ? 1 : 0);
        data.addProperty("is_reservation_next", reserved(user, live, 1, store) ? 1 : 0);
        return data;
    }

    /**
     * Reserves the show (type 0) or its anchor's next show (type 1) for the signed-in user; the
     * same call again cancels it (the endpoint does both).
     */
    private static JsonElement reserve(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject user = signedInOrFail(request, store);
        JsonObject live = store.find("lives", "id", request.param("announce_id", ""));
        if (live == null) {
            throw new BackendServer.ApiError(0, "直播不存在");
        }
        int type = request.intParam("type", 0);
        JsonArray reservations = store.list("liveReservations");
        for (int i = 0; i < reservations.size(); i++) {
            JsonObject reservation = reservations.get(i).getAsJsonObject();
            if (same(reservation, user, live, type)) {
                reservations.remove(i);
                return JsonNull.INSTANCE;
            }
        }
        JsonObject reservation = new JsonObject();
        reservation.addProperty("uid", text(user, "uid"));
        reservation.addProperty("liveId", text(live, "id"));
        reservation.addProperty("type", type);
        reservations.add(reservation);
        return JsonNull.INSTANCE;
    }

    private static boolean reserved(JsonObject user, JsonObject live, int type, Store store) {
        if (user == null) {
            return false;
        }
        for (JsonElement element : store.list("liveReservations")) {
            if (same(element.getAsJsonObject(), user, live, type)) {
                return true;
            }
        }
        return false;
    }

    private static boolean same(JsonObject reservation, JsonObject user, JsonObject live, int type) {
        return text(user, "uid").equals(text(reservation, "uid")) && text(live, "id").equals(text(reservation, "liveId"))
                && reservation.get("type").getAsInt() == type;
    }

    // ---- the anchor's own shows

    /** AllLiveBean: one page (pageSize) of the signed-in user's shows, by day. */
    private static JsonElement myShows(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        String uid = text(signedInOrFail(request, store), "uid");
        return datedPage(shows(store, request, live -> uid.equals(text(live, "anchorUid"))), request, store);
    }

    /** ManageLiveBean: the signed-in user's coming shows, by day. */
    private static JsonElement myComingShows(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        String uid = text(signedInOrFail(request, store), "uid");
        JsonObject data = new JsonObject();
        data.add("list", byDay(shows(store, request, live -> uid.equals(text(live, "anchorUid")) && status(live) == COMING), store));
        return data;
    }

    /** A new coming show of the signed-in user, from the form; SetLiveTabSucBean with its id. */
    private static JsonElement add(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject user = signedInOrFail(request, store);
        JsonObject live = new JsonObject();
        int id = 3001;
        for (JsonElement element : store.list("lives")) {
            id = Math.max(id, Integer.parseInt(text(element.getAsJsonObject(), "id")) + 1);
        }
        live.addProperty("id", String.valueOf(id));
        live.addProperty("categoryId", request.param("category_id", "1"));
        live.addProperty("anchorUid", text(user, "uid"));
        live.addProperty("status", COMING);
        live.addProperty("featured", 0);
        live.addProperty("cityId", "0");
        live.addProperty("cityName", "");
        live.addProperty("psid", "");
        live.addProperty("hits", 0);
        fill(live, request);
        store.list("lives").add(live);
        JsonObject data = new JsonObject();
        data.addProperty("id", String.valueOf(id));
        return data;
    }

    /** Changes the signed-in user's show sent as id to the form's values. */
    private static JsonElement edit(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject live = ownShow(request, store);
        fill(live, request);
        JsonObject data = new JsonObject();
        data.addProperty("id", text(live, "id"));
        return data;
    }

    /** Deletes the signed-in user's show sent as id, with its reservations. */
    private static JsonElement delete(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject live = ownShow(request, store);
        store.list("lives").remove(live);
        JsonArray reservations = store.list("liveReservations");
        for (int i = reservations.size() - 1; i >= 0; i--) {
            if (text(live, "id").equals(text(reservations.get(i).getAsJsonObject(), "liveId"))) {
                reservations.remove(i);
            }
        }
        return new JsonObject();
    }

    private static JsonObject ownShow(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject user = signedInOrFail(request, store);
        JsonObject live = store.find("lives", "id", request.param("id", ""));
        if (live == null || !text(user, "uid").equals(text(live, "anchorUid"))) {
            throw new BackendServer.ApiError(0, "直播不存在");
        }
        return live;
    }

    /** The form's title, start (yyyy-MM-dd HH:mm or seconds), description and cover; title and start are required. */
    private static void fill(JsonObject live, BackendServer.Request request) throws BackendServer.ApiError {
        String title = request.param("live_title", "").trim();
        if (title.isEmpty()) {
            throw new BackendServer.ApiError(0, "请填写直播标题");
        }
        String start = request.param("live_start_time", "").trim();
        long startTime;
        try {
            startTime = start.matches("\\d+") ? Long.parseLong(start) * 1000 : dayFormat("yyyy-MM-dd HH:mm").parse(start).getTime();
        } catch (ParseException e) {
            throw new BackendServer.ApiError(0, "开播时间格式应为 yyyy-MM-dd HH:mm");
        }
        live.addProperty("title", title);
        live.addProperty("startTime", startTime);
        live.addProperty("description", request.param("live_description", ""));
        live.addProperty("cover", request.param("live_img_url", ""));
    }

    /** The signed-in user's application to announce shows, as the attribute sent (attribute_id). */
    private static JsonElement join(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        String uid = text(signedInOrFail(request, store), "uid");
        String attribute = request.param("attribute_id", "");
        if (store.find("liveAttributes", "id", attribute) == null) {
            throw new BackendServer.ApiError(0, "请选择主播身份");
        }
        JsonObject anchor = store.find("liveAnchors", "uid", uid);
        if (anchor == null) {
            anchor = new JsonObject();
            anchor.addProperty("uid", uid);
            store.list("liveAnchors").add(anchor);
        }
        anchor.addProperty("attributeId", attribute);
        return new JsonObject();
    }

    /** LiveTabBean: the live platforms with the QR code that the signed-in anchor set for each. */
    private static JsonElement platforms(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        String uid = text(signedInOrFail(request, store), "uid");
        JsonArray list = new JsonArray();
        for (JsonElement element : store.list("livePlatforms")) {
            JsonObject platform = element.getAsJsonObject().deepCopy();
            platform.addProperty("live_qrcode_url", "");
            for (JsonElement code : store.list("livePlatformCodes")) {
                if (uid.equals(text(code.getAsJsonObject(), "uid"))
                        && text(platform, "platform_id").equals(text(code.getAsJsonObject(), "platform_id"))) {
                    platform.addProperty("live_qrcode_url", text(code.getAsJsonObject(), "qrcode"));
                }
            }
            list.add(platform);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** Sets the signed-in anchor's QR code (an uploaded file) of the platform sent. */
    private static JsonElement setPlatform(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        String uid = text(signedInOrFail(request, store), "uid");
        String platformId = request.param("platform_id", "");
        String qrcode = request.param("qrcode", "");
        if (store.find("livePlatforms", "platform_id", platformId) == null || qrcode.isEmpty()) {
            throw new BackendServer.ApiError(0, "图片未上传");
        }
        JsonArray codes = store.list("livePlatformCodes");
        for (int i = codes.size() - 1; i >= 0; i--) {
            JsonObject code = codes.get(i).getAsJsonObject();
            if (uid.equals(text(code, "uid")) && platformId.equals(text(code, "platform_id"))) {
                codes.remove(i);
            }
        }
        JsonObject code = new JsonObject();
        code.addProperty("uid", uid);
        code.addProperty("platform_id", platformId);
        code.addProperty("qrcode", qrcode);
        codes.add(code);
        return new JsonObject();
    }

    // ---- helpers

    private static int status(JsonObject live) {
        return live.get("status").getAsInt();
    }

    private static String statusName(JsonObject live) {
        return status(live) == ON_AIR ? "直播中" : status(live) == ENDED ? "已结束" : "预告";
    }

    /** The seed's base count and the reservations made here. */
    private static int hits(JsonObject live, Store store) {
        int hits = live.get("hits").getAsInt();
        for (JsonElement element : store.list("liveReservations")) {
            hits += text(live, "id").equals(text(element.getAsJsonObject(), "liveId")) ? 1 : 0;
        }
        return hits;
    }

    private static int nextPage(int page, int total) {
        return page * PAGE_SIZE < total ? page + 1 : 0;
    }

    /** One page (pageSize, else PAGE_SIZE) of the shows by day with the next page: HomeAllBean, AllLiveBean. */
    private static JsonObject datedPage(JsonArray all, BackendServer.Request request, Store store) {
        int page = Math.max(1, request.intParam("page", 1));
        int size = Math.max(1, request.intParam("pageSize", PAGE_SIZE));
        JsonObject paging = new JsonObject();
        paging.addProperty("nextPage", page * size < all.size() ? page + 1 : 0);
        JsonObject data = new JsonObject();
        data.add("list", byDay(Store.page(all, page, size), store));
        data.add("page", paging);
        return data;
    }

    /** LiveingBean.DataBean of a show. */
    private static JsonObject liveItem(JsonObject live, Store store) {
        JsonObject anchor = store.find("users", "uid", text(live, "anchorUid"));
        JsonObject item = new JsonObject();
        item.addProperty("id", text(live, "id"));
        item.addProperty("live_title", text(live, "title"));
        item.addProperty("live_img_url", text(live, "cover"));
        item.addProperty("author_name", text(anchor, "nickname"));
        item.addProperty("avatar", text(anchor, "avatar"));
        item.addProperty("hits", hits(live, store));
        return item;
    }

    /** ManageLiveBean.ListBeanX: the shows, in their order, under each day. */
    private static JsonArray byDay(JsonArray shows, Store store) {
        SimpleDateFormat day = dayFormat("yyyy-MM-dd");
        SimpleDateFormat clock = dayFormat("HH:mm");
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonElement element : shows) {
            JsonObject live = element.getAsJsonObject();
            Date start = new Date(live.get("startTime").getAsLong());
            JsonObject anchor = store.find("users", "uid", text(live, "anchorUid"));
            JsonObject item = new JsonObject();
            item.addProperty("id", text(live, "id"));
            item.addProperty("live_title", text(live, "title"));
            item.addProperty("live_img_url", text(live, "cover"));
            item.addProperty("live_start_time", clock.format(start));
            item.addProperty("author_name", text(anchor, "nickname"));
            item.addProperty("status_name", statusName(live));
            days.computeIfAbsent(day.format(start), d -> new JsonArray()).add(item);
        }
        JsonArray groups = new JsonArray();
        days.forEach((date, list) -> {
            JsonObject group = new JsonObject();
            group.addProperty("date", date);
            group.add("list", list);
            groups.add(group);
        });
        return groups;
    }

    private static SimpleDateFormat dayFormat(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return format;
    }
}
