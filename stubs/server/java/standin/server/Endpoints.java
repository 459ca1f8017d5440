// Part of the backend stand-in (see BackendServer): the endpoints, by path, as the app's services
// declare them.
package standin.server;

import static standin.server.BackendServer.Envelope.BASE;
import static standin.server.BackendServer.Envelope.STD;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Answers the app's home feed, category, car price, live, mine, notice, SMS code, sign-in and
 * phone requests from the records held in Store, and passes every other path to the endpoint
 * classes that register calls. Paged answers share PAGE_SIZE of 4 records and order records with
 * the stable numeric sort in sorted. Likes and follows are marked through signedIn, which finds
 * the user by the token a request carries. Sign-in needs sendSmsCode to have stored a code for the
 * phone first, because loginByPhone compares against the last code stored, and it creates a user
 * record for an unknown phone.
 */
final class Endpoints {

    /** Records per page of every paged list. */
    static final int PAGE_SIZE = 4;

    /** ResponseStatus.NO_LOGIN of the app. */
    static final int NO_LOGIN = 2;

    private Endpoints() {
    }

    static void register(BackendServer server) {
        server.on("other/getBottomButton.json", BASE, (request, store) -> {
            JsonObject data = new JsonObject();
            data.add("data", sorted(store.list("bottomButtons"), "index", false));
            return data;
        });
        server.on("index/indexV5.json", BASE, Endpoints::indexFeed);
        server.on("index/newsListByCateId.json", BASE, Endpoints::categoryList);
        server.on("newcar/price/index.json", BASE, Endpoints::carPrices);
        server.on("newcar/price/pseriesHistory.json", BASE, (request, store) -> {
            JsonObject data = new JsonObject();
            data.add("history", seriesHistory(signedIn(request, store), store));
            return data;
        });
        server.on("liveUser/getCategoriesNActivities.json", BASE, Endpoints::liveCategories);
        server.on("homepage/myIndex.json", BASE, Endpoints::myIndex);
        server.on("notice/GetStatus.json", BASE, Endpoints::noticeStatus);
        server.on("captcha/sendSmsCaptcha.json", STD, Endpoints::sendSmsCode);
        server.on("login/loginByPhone.json", STD, Endpoints::loginByPhone);
        server.on("other/GetPhone.json", BASE, Endpoints::phone);
        server.page("pages/used-car/list", Endpoints::usedCarPage);
        CarDataEndpoints.register(server);
        SearchEndpoints.register(server);
        StorageEndpoints.register(server);
        LiveEndpoints.register(server);
        PeopleEndpoints.register(server);
        HomeEndpoints.register(server);
        ContentEndpoints.register(server);
        WebEndpoints.register(server);
        VideoEndpoints.register(server);
        AccountEndpoints.register(server);
        MessageEndpoints.register(server);
        SelectCarEndpoints.register(server);
        PlaceEndpoints.register(server);
        PlatformEndpoints.register(server);
        CreatorEndpoints.register(server);
        CommerceEndpoints.register(server);
        DebugEndpoints.register(server);
    }

    /** The used-car tab's H5 page: the series on sale, as a plain list. */
    private static JsonElement usedCarPage(BackendServer.Request request, Store store) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<title>二手车</title></head><body><h1>二手车</h1><ul>");
        for (JsonElement element : store.list("series")) {
            JsonObject series = element.getAsJsonObject();
            html.append("<li>").append(text(series, "psname")).append(" ").append(text(series, "min_price"))
                    .append("-").append(text(series, "max_price")).append("万</li>");
        }
        return new JsonPrimitive(html.append("</ul></body></html>").toString());
    }

    /**
     * PhoneBean: the phone of what PhoneUtils.getPhone names by type and targetid: a dealer (1, 3),
     * a shop or a dealer's page (10, the id that its page was opened with; 20, an online store's
     * uid), a salesperson by the phone the shop or store page shows (6, 21) or by uid (the others).
     */
    private static JsonElement phone(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        String type = request.param("type", "");
        String id = request.param("targetid", "");
        JsonObject record = type.equals("1") || type.equals("3") ? store.find("dealers", "id", id)
                : type.equals("10") || type.equals("20") ? CommerceEndpoints.shop(store, id)
                : store.find("users", type.equals("6") || type.equals("21") ? "phone" : "uid", id);
        if (record == null) {
            throw new BackendServer.ApiError(0, "暂无联系方式");
        }
        JsonArray phones = new JsonArray();
        phones.add(text(record, "phone"));
        JsonObject data = new JsonObject();
        data.add("phone", phones);
        return data;
    }

    // ---- SMS codes

    private static final Random RANDOM = new Random();

    /** Issues a four-digit code (the length VerifyCodeActivity takes) to a mainland mobile number; a later sign-in checks it. */
    static JsonElement sendSmsCode(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        String phone = request.param("phone", "");
        if (!phone.matches("1\\d{10}")) {
            throw new BackendServer.ApiError(0, "手机号格式不正确");
        }
        JsonObject code = new JsonObject();
        code.addProperty("phone", phone);
        code.addProperty("bizType", request.param("bizType", ""));
        // The code is only kept in smsCodes for checkCode to compare against; this handler sends
        // no text message to the phone and returns an empty string.
        code.addProperty("code", String.format(Locale.ROOT, "%04d", RANDOM.nextInt(10_000)));
        store.list("smsCodes").add(code);
        return new JsonPrimitive("");
    }

    /** A business error unless the code is the last one issued to the phone. */
    static void checkCode(Store store, String phone, String code) throws BackendServer.ApiError {
        String issued = null;
        for (JsonElement element : store.list("smsCodes")) {
            if (phone.equals(text(element.getAsJsonObject(), "phone"))) {
                issued = text(element.getAsJsonObject(), "code");
            }
        }
        if (issued == null || !issued.equals(code)) {
            throw new BackendServer.ApiError(0, "验证码错误");
        }
    }

    /**
     * LoginDTO of the phone's user when the captcha is the last code issued to the phone; a phone
     * that has no user yet gets a new one.
     */
    private static JsonElement loginByPhone(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        String phone = request.param("phone", "");
        checkCode(store, phone, request.param("captcha", ""));
        JsonObject user = store.find("users", "phone", phone);
        if (user == null) {
            String uid = String.valueOf(store.highest("users", "uid", 10000) + 1);
            user = new JsonObject();
            user.addProperty("uid", uid);
            user.addProperty("author_id", "0");
            user.addProperty("token", UUID.randomUUID().toString());
            user.addProperty("nickname", "用户" + phone.substring(phone.length() - 4));
            user.addProperty("avatar", "");
            user.addProperty("phone", phone);
            for (String field : new String[]{"description", "vDesc", "weixin"}) {
                user.addProperty(field, "");
            }
            for (String field : new String[]{"isV", "isBroker", "vip_level", "shopType"}) {
                user.addProperty(field, 0);
            }
            user.addProperty("isBindMedia", false);
            user.addProperty("isBindShop", false);
            store.list("users").add(user);
        }
        JsonObject tempUser = new JsonObject();
        tempUser.addProperty("id", text(user, "uid"));
        tempUser.addProperty("iid", text(user, "uid"));
        tempUser.addProperty("userId", text(user, "uid"));
        tempUser.addProperty("phone", phone);
        tempUser.addProperty("loginPhone", phone);
        tempUser.addProperty("nickName", text(user, "nickname"));
        tempUser.addProperty("avatar", text(user, "avatar"));
        tempUser.addProperty("isBindPhone", true);
        JsonObject data = new JsonObject();
        data.addProperty("token", text(user, "token"));
        data.add("user", tempUser);
        return data;
    }

    // ---- the signed-in user

    /**
     * The user of the token the app sends: the form field token (DefaultCookiesInterceptor), or on
     * a request without a form the Lanvitor-Security-Token header, or the token header of the
     * horizon and roc clients (NetWork). Null when signed out.
     */
    static JsonObject signedIn(BackendServer.Request request, Store store) {
        String token = request.param("token", request.headers.getFirst("Lanvitor-Security-Token"));
        if (token == null || token.isEmpty()) {
            token = request.headers.getFirst("token");
        }
        return token == null || token.isEmpty() ? null : store.find("users", "token", token);
    }

    /** The signed-in user, or the NO_LOGIN answer that sends the app to its login screen. */
    static JsonObject signedInOrFail(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject user = signedIn(request, store);
        if (user == null) {
            throw new BackendServer.ApiError(NO_LOGIN, "请先登录");
        }
        return user;
    }

    private static boolean has(Store store, String name, String field1, String value1, String field2, String value2) {
        for (JsonElement element : store.list(name)) {
            JsonObject record = element.getAsJsonObject();
            if (value1.equals(text(record, field1)) && value2.equals(text(record, field2))) {
                return true;
            }
        }
        return false;
    }

    // ---- home feed

    private static JsonElement indexFeed(BackendServer.Request request, Store store) {
        JsonObject user = signedIn(request, store);
        JsonArray all = sorted(store.list("articles"), "createTime", true);
        int page = Math.max(1, request.intParam("page", 1));
        JsonObject data = new JsonObject();
        JsonArray cateList = new JsonArray();
        JsonArray newest = new JsonArray();
        for (JsonElement element : store.list("categories")) {
            JsonObject category = element.getAsJsonObject();
            if (category.has("parent")) {
                continue;
            }
            JsonObject tab = new JsonObject();
            tab.addProperty("name", text(category, "name"));
            tab.addProperty("code", text(category, "code"));
            cateList.add(tab);
            JsonArray records = inCategory(store, text(category, "code"));
            if (records.size() > 0) {
                JsonObject time = new JsonObject();
                time.addProperty("code", text(category, "code"));
                time.addProperty("lastTime", sorted(records, "createTime", true).get(0).getAsJsonObject()
                        .get("createTime").getAsLong());
                newest.add(time);
            }
        }
        data.add("cateList", cateList);
        data.add("list", feedItems(Store.page(all, page, PAGE_SIZE), user, store));
        data.addProperty("hasNextPage", page * PAGE_SIZE < all.size() ? 1 : 0);
        data.addProperty("curPage", page);
        data.add("ownNewestTime", newest);
        JsonArray series = sorted(store.list("series"), "hot", true);
        if (series.size() > 0) {
            data.addProperty("adSearchText", text(series.get(0).getAsJsonObject(), "psname"));
        }
        return data;
    }

    /**
     * One category's records, newest first, in the two shapes its readers take: list
     * (IndexIndexNewBean) and list2 (IndexIndexBean), with the category's child tabs.
     */
    private static JsonElement categoryList(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        String code = request.param("cateCode", "");
        if (store.find("categories", "code", code) == null) {
            throw new BackendServer.ApiError(0, "分类不存在");
        }
        JsonObject user = signedIn(request, store);
        JsonArray all = sorted(inCategory(store, code), "createTime", true);
        int page = Math.max(1, request.intParam("page", 1));
        JsonArray records = Store.page(all, page, PAGE_SIZE);
        boolean more = page * PAGE_SIZE < all.size();
        JsonObject data = new JsonObject();
        data.add("list", feedItems(records, user, store));
        JsonArray list2 = new JsonArray();
        for (JsonElement element : records) {
            list2.add(videoItem(element.getAsJsonObject(), user, store));
        }
        data.add("list2", list2);
        data.addProperty("curPage", page);
        data.addProperty("nextPage", more ? page + 1 : 0);
        data.addProperty("hasNextPage", more ? 1 : 0);
        data.addProperty("total", all.size());
        JsonArray children = new JsonArray();
        for (JsonElement element : store.list("categories")) {
            JsonObject category = element.getAsJsonObject();
            if (code.equals(text(category, "parent"))) {
                JsonObject child = new JsonObject();
                child.addProperty("name", text(category, "name"));
                child.addProperty("code", text(category, "code"));
                child.addProperty("select", false);
                // A child category is a named tab: the text chip (type 1) of IndexChildTagNewAdapter.
                child.addProperty("itemType", 1);
                children.add(child);
            }
        }
        data.add("childCate", children);
        return data;
    }

    /** The articles tagged with the category or one of its children. */
    static JsonArray inCategory(Store store, String code) {
        Set<String> codes = new LinkedHashSet<>();
        codes.add(code);
        for (JsonElement element : store.list("categories")) {
            JsonObject category = element.getAsJsonObject();
            if (code.equals(text(category, "parent"))) {
                codes.add(text(category, "code"));
            }
        }
        JsonArray result = new JsonArray();
        for (JsonElement element : store.list("articles")) {
            for (JsonElement cate : element.getAsJsonObject().getAsJsonArray("cates")) {
                if (codes.contains(cate.getAsString())) {
                    result.add(element);
                    break;
                }
            }
        }
        return result;
    }

    /** Feed records as IndexIndexNewBean.ListBean, with the user's like and follow marks. */
    static JsonArray feedItems(JsonArray records, JsonObject user, Store store) {
        JsonArray items = new JsonArray();
        for (JsonElement element : records) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            item.remove("cates");
            item.addProperty("createDateStr", date(item.get("createTime").getAsLong()));
            item.addProperty("cover", media(text(item, "cover")));
            if (item.has("videoSrc")) {
                item.addProperty("videoSrc", media(text(item, "videoSrc")));
                item.addProperty("videoType", 1);
            }
            item.addProperty("isLike", liked(user, text(item, "id"), store) ? 1 : 0);
            item.addProperty("isAtt", follows(user, text(item.getAsJsonObject("author"), "cuid"), store) ? 1 : 0);
            items.add(item);
        }
        return items;
    }

    /** A feed record as ShortVideoDetailBean.ListBean. */
    static JsonObject videoItem(JsonObject record, JsonObject user, Store store) {
        JsonObject author = record.getAsJsonObject("author");
        JsonObject item = new JsonObject();
        item.addProperty("id", text(record, "id"));
        item.addProperty("itemType", record.get("itemType").getAsInt());
        item.addProperty("title", text(record, "title"));
        item.addProperty("cover", media(text(record, "cover")));
        item.addProperty("cover_url", media(text(record, "cover")));
        item.addProperty("video_src", media(text(record, "videoSrc")));
        item.addProperty("author", text(author, "authorName"));
        item.addProperty("author_id", text(author, "authorId"));
        item.addProperty("avatar", media(text(author, "authorAvatar")));
        item.addProperty("cuid", text(author, "cuid"));
        item.addProperty("likes", text(record, "likes"));
        item.addProperty("comments", text(record, "comments"));
        item.addProperty("views", text(record, "views"));
        item.addProperty("is_liked", liked(user, text(record, "id"), store) ? 1 : 0);
        item.addProperty("is_attention", follows(user, text(author, "cuid"), store) ? 1 : 0);
        JsonArray pseries = new JsonArray();
        for (JsonElement element : record.getAsJsonArray("pseries")) {
            JsonObject series = element.getAsJsonObject();
            JsonObject ps = new JsonObject();
            ps.addProperty("psid", text(series, "psid"));
            ps.addProperty("psname", text(series, "name"));
            ps.addProperty("pseries_type", series.get("pseriesType").getAsInt());
            pseries.add(ps);
        }
        item.add("pseries", pseries);
        item.addProperty("video_type", 1);
        return item;
    }

    /** ShortVideoDetailBean: one page of video items, with its paging (PageBean). */
    static JsonObject videoList(JsonArray list, int page, boolean more, int total) {
        JsonObject paging = new JsonObject();
        paging.addProperty("current", page);
        paging.addProperty("nextPage", more ? page + 1 : 0);
        paging.addProperty("pageSize", PAGE_SIZE);
        paging.addProperty("total", total);
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.add("page", paging);
        return data;
    }

    static boolean liked(JsonObject user, String id, Store store) {
        return user != null && has(store, "likes", "uid", text(user, "uid"), "id", id);
    }

    static boolean follows(JsonObject user, String targetUid, Store store) {
        return user != null && has(store, "follows", "uid", text(user, "uid"), "targetUid", targetUid);
    }

    // ---- car prices

    /**
     * The brand index of one price tab, chosen by the form field type: 0 new cars (all series),
     * 1 imported series, 2 new-energy series; brands are those with a series of the tab.
     */
    private static JsonElement carPrices(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        int type = request.intParam("type", 0);
        if (type < 0 || type > 2) {
            throw new BackendServer.ApiError(0, "类型错误");
        }
        JsonArray series = new JsonArray();
        Set<String> brandIds = new LinkedHashSet<>();
        for (JsonElement element : sorted(store.list("series"), "hot", true)) {
            JsonObject record = element.getAsJsonObject();
            if (type == 0 || type == 1 && record.get("import").getAsInt() == 1
                    || type == 2 && record.get("newEnergy").getAsInt() == 1) {
                series.add(record);
                brandIds.add(text(record, "pbid"));
            }
        }
        TreeMap<String, JsonArray> byLetter = new TreeMap<>();
        JsonArray hotBrands = new JsonArray();
        for (JsonElement element : sorted(store.list("brands"), "hot", true)) {
            JsonObject brand = element.getAsJsonObject();
            if (!brandIds.contains(text(brand, "pbid"))) {
                continue;
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("pbid", text(brand, "pbid"));
            entry.addProperty("name", text(brand, "name"));
            entry.addProperty("name1", text(brand, "name"));
            entry.addProperty("pic", text(brand, "pic"));
            byLetter.computeIfAbsent(text(brand, "letter"), letter -> new JsonArray()).add(entry);
            if (hotBrands.size() < 10) {
                JsonObject hot = new JsonObject();
                hot.addProperty("pbid", text(brand, "pbid"));
                hot.addProperty("pbname", text(brand, "name"));
                hot.addProperty("pic", text(brand, "pic"));
                hot.addProperty("isAd", 0);
                hotBrands.add(hot);
            }
        }
        JsonArray allBrands = new JsonArray();
        byLetter.forEach((letter, list) -> {
            JsonObject group = new JsonObject();
            group.addProperty("letter", letter);
            group.add("list", list);
            allBrands.add(group);
        });
        JsonObject data = new JsonObject();
        data.add("allBrands", allBrands);
        data.add("hotBrands", hotBrands);
        if (type == 2) {
            data.add("chooses", store.object("priceFilters").get("chooses").deepCopy());
            return data;
        }
        JsonArray hotPseries = new JsonArray();
        for (int i = 0; i < Math.min(8, series.size()); i++) {
            JsonObject record = series.get(i).getAsJsonObject();
            JsonObject hot = new JsonObject();
            for (String field : new String[]{"psid", "psname", "pseries_type", "leadPic", "min_price"}) {
                hot.addProperty(field, text(record, field));
            }
            hot.addProperty("isAd", 0);
            hotPseries.add(hot);
        }
        data.add("hotPseries", hotPseries);
        data.add("history", seriesHistory(signedIn(request, store), store));
        if (type == 0) {
            data.add("priceRange", store.object("priceFilters").get("priceRange").deepCopy());
        }
        return data;
    }

    /** The series the user looked at, latest first, each once (HistoryBean); none when signed out. */
    private static JsonArray seriesHistory(JsonObject user, Store store) {
        JsonArray history = new JsonArray();
        if (user == null) {
            return history;
        }
        Set<String> seen = new LinkedHashSet<>();
        for (JsonElement element : sorted(store.list("seriesHistory"), "time", true)) {
            JsonObject visit = element.getAsJsonObject();
            JsonObject series = store.find("series", "psid", text(visit, "psid"));
            if (text(user, "uid").equals(text(visit, "uid")) && series != null && seen.add(text(series, "psid"))
                    && seen.size() <= 10) {
                JsonObject entry = new JsonObject();
                entry.addProperty("name", text(series, "psname"));
                entry.addProperty("pseries_type", text(series, "pseries_type"));
                entry.addProperty("psid", text(series, "psid"));
                history.add(entry);
            }
        }
        return history;
    }

    // ---- live tab

    /** The live categories, and as banner the featured shows that are on or coming. */
    private static JsonElement liveCategories(BackendServer.Request request, Store store) {
        JsonArray categories = new JsonArray();
        for (JsonElement element : store.list("liveCategories")) {
            JsonObject category = element.getAsJsonObject();
            JsonObject entry = new JsonObject();
            entry.addProperty("id", text(category, "id"));
            entry.addProperty("title", text(category, "title"));
            categories.add(entry);
        }
        JsonArray activities = new JsonArray();
        for (JsonElement element : sorted(store.list("lives"), "startTime", false)) {
            JsonObject live = element.getAsJsonObject();
            if (live.get("featured").getAsInt() == 1 && live.get("status").getAsInt() != 2) {
                JsonObject entry = new JsonObject();
                entry.addProperty("live_id", text(live, "id"));
                entry.addProperty("url", "");
                entry.addProperty("title", text(live, "title"));
                entry.addProperty("cover", text(live, "cover"));
                activities.add(entry);
            }
        }
        JsonObject data = new JsonObject();
        data.add("categories", categories);
        data.add("activities", activities);
        return data;
    }

    // ---- mine tab

    /** MineBean of the signed-in user: profile, counts and first page of works; isLogin 0 when signed out. */
    private static JsonElement myIndex(BackendServer.Request request, Store store) {
        JsonObject user = signedIn(request, store);
        return homePage(user, user, 1, store);
    }

    /**
     * MineBean of a user's home page as the viewer sees it: profile, counts, whether the viewer
     * follows and shields the user, and page pageNo of the works; isLogin 0 when the viewer is signed out.
     */
    static JsonObject homePage(JsonObject user, JsonObject viewer, int pageNo, Store store) {
        JsonObject info = new JsonObject();
        JsonObject data = new JsonObject();
        JsonObject page = new JsonObject();
        page.addProperty("page", pageNo);
        if (user == null) {
            info.addProperty("isLogin", 0);
            info.addProperty("uid", "");
            info.addProperty("author_id", "");
            info.addProperty("nickname", "");
            info.addProperty("avatar", "");
            for (String count : new String[]{"attentionCount", "followersCount", "wonPraiseCount"}) {
                info.addProperty(count, "0");
            }
            data.add("userInfo", info);
            data.add("page", page);
            return data;
        }
        String uid = text(user, "uid");
        for (String field : new String[]{"uid", "author_id", "nickname", "avatar", "description", "isV", "vDesc",
                "isBroker", "phone", "weixin", "vip_level", "isBindMedia", "isBindShop", "shopType"}) {
            if (user.has(field)) {
                info.add(field, user.get(field).deepCopy());
            }
        }
        info.addProperty("isLogin", viewer == null ? 0 : 1);
        info.addProperty("isFollow", follows(viewer, uid, store) ? 1 : 0);
        int attention = 0;
        int followers = 0;
        for (JsonElement element : store.list("follows")) {
            JsonObject follow = element.getAsJsonObject();
            attention += uid.equals(text(follow, "uid")) ? 1 : 0;
            followers += uid.equals(text(follow, "targetUid")) ? 1 : 0;
        }
        JsonArray works = new JsonArray();
        long praise = 0;
        for (JsonElement element : sorted(store.list("articles"), "createTime", true)) {
            JsonObject article = element.getAsJsonObject();
            if (uid.equals(text(article.getAsJsonObject("author"), "cuid"))) {
                works.add(article);
                praise += article.get("likes").getAsLong();
            }
        }
        int drafts = 0;
        for (JsonElement element : store.list("drafts")) {
            drafts += uid.equals(text(element.getAsJsonObject(), "uid")) ? 1 : 0;
        }
        int shielded = 0;
        for (JsonElement element : store.list("shields")) {
            JsonObject shield = element.getAsJsonObject();
            shielded |= viewer != null && text(viewer, "uid").equals(text(shield, "uid")) && text(user,
                    "1".equals(text(shield, "type")) ? "uid" : "author_id").equals(text(shield, "targetid")) ? 1 : 0;
        }
        data.addProperty("isShield", shielded);
        info.addProperty("attentionCount", String.valueOf(attention));
        info.addProperty("followersCount", String.valueOf(followers));
        info.addProperty("wonPraiseCount", String.valueOf(praise));
        data.addProperty("isMy", viewer != null && uid.equals(text(viewer, "uid")) ? 1 : 0);
        data.addProperty("releasedCount", works.size());
        data.addProperty("draftCount", drafts);
        data.add("userInfo", info);
        JsonArray opus = feedItems(Store.page(works, pageNo, PAGE_SIZE), viewer, store);
        if (viewer != null && uid.equals(text(viewer, "uid"))) {
            // one's own works with their review status (2 under review, 3 passed) as the feed numbers
            // it: 1 and 2, or 20 and 30 for a short video
            for (JsonElement element : opus) {
                JsonObject item = element.getAsJsonObject();
                int status = item.has("status") ? item.get("status").getAsInt() : 3;
                item.addProperty("status", item.get("itemType").getAsInt() == 2001 ? status * 10 : status - 1);
            }
        }
        data.add("opusList", opus);
        boolean more = works.size() > pageNo * PAGE_SIZE;
        page.addProperty("hasNextPage", more ? 1 : 0);
        page.addProperty("nextPage", more ? pageNo + 1 : 0);
        data.add("page", page);
        return data;
    }

    /** GetStatusBean: the signed-in user's unread interactions and notices. */
    private static JsonElement noticeStatus(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject user = signedIn(request, store);
        if (user == null) {
            throw new BackendServer.ApiError(NO_LOGIN, "请先登录");
        }
        int react = 0;
        int notice = 0;
        for (JsonElement element : store.list("notices")) {
            JsonObject record = element.getAsJsonObject();
            if (text(user, "uid").equals(text(record, "uid")) && record.get("read").getAsInt() == 0) {
                react += "react".equals(text(record, "kind")) ? 1 : 0;
                notice += "notice".equals(text(record, "kind")) ? 1 : 0;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("react_count", react);
        data.addProperty("notice_count", notice);
        return data;
    }

    // ---- helpers

    /** The field as text, or null when absent. */
    static String text(JsonObject record, String field) {
        JsonElement value = record == null ? null : record.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** A media path of the seed data (cover/a1001.png) as the URL that this server serves it at. */
    static String media(String path) {
        return path == null || path.isEmpty() || path.contains("://") ? path : BackendServer.BASE.get() + "/" + path;
    }

    /** The records ordered by a numeric field (a stable sort: ties keep the seed order). */
    static JsonArray sorted(JsonArray records, String field, boolean descending) {
        List<JsonElement> list = new ArrayList<>();
        records.forEach(list::add);
        Comparator<JsonElement> order = Comparator.comparingDouble(e -> e.getAsJsonObject().get(field).getAsDouble());
        list.sort(descending ? order.reversed() : order);
        JsonArray result = new JsonArray();
        list.forEach(result::add);
        return result;
    }

    static String date(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return format.format(new Date(millis));
    }
}
