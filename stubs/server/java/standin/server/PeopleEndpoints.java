// Part of the backend stand-in (see BackendServer): the account area's people endpoints of
// ApiServer: user home pages, following and fans, favourites, browsing history and activities.
package standin.server;

import static standin.server.BackendServer.Envelope.BASE;
import static standin.server.Endpoints.PAGE_SIZE;
import static standin.server.Endpoints.signedIn;
import static standin.server.Endpoints.signedInOrFail;
import static standin.server.Endpoints.sorted;
import static standin.server.Endpoints.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Set;

final class PeopleEndpoints {

    /** The seed records' itemType of an article, a long video and a short video. */
    static final int ARTICLE = 1001;
    static final int VIDEO = 1003;
    static final int SHORT_VIDEO = 2001;

    private PeopleEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("homepage/personalHomepage.json", BASE, PeopleEndpoints::homePage);
        server.on("attention/attSeller.json", BASE, PeopleEndpoints::follow);
        server.on("attention/attentionList.json", BASE, (request, store) -> people(request, store, "uid", "targetUid"));
        server.on("homepage/followersList.json", BASE, (request, store) -> people(request, store, "targetUid", "uid"));
        server.on("attention/AttMyContentList.json", BASE, PeopleEndpoints::favourites);
        server.on("userHistory/GetHistory.json", BASE, PeopleEndpoints::history);
        server.on("myCollectActivity/list.json", BASE, PeopleEndpoints::joinedActivities);
        server.on("brokerShop/hotActivityList.json", BASE, PeopleEndpoints::hotActivities);
    }

    /** The user of a uid, or else of an author id; "" and "0" name nobody. */
    private static JsonObject person(Store store, String uid, String authorId) {
        JsonObject person = uid.isEmpty() || "0".equals(uid) ? null : store.find("users", "uid", uid);
        return person != null || authorId.isEmpty() || "0".equals(authorId) ? person : store.find("users", "author_id", authorId);
    }

    /** MineBean of the user of uid or authorId as the signed-in user (if any) sees the page. */
    private static JsonElement homePage(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject person = person(store, request.param("uid", ""), request.param("authorId", ""));
        if (person == null) {
            throw new BackendServer.ApiError(0, "用户不存在");
        }
        return Endpoints.homePage(person, signedIn(request, store), Math.max(1, request.intParam("page", 1)), store);
    }

    /**
     * Follows a user (smid a uid, an author id with type 1, either for a salesperson, type 2) or
     * stops following: to is_att when the app sends it, else the other way round. FocusBean:
     * is_att, the state now.
     */
    private static JsonElement follow(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject user = signedInOrFail(request, store);
        String smid = request.param("smid", "");
        JsonObject target = "1".equals(request.param("type", "")) ? person(store, "", smid)
                : person(store, smid, "2".equals(request.param("type", "")) ? smid : "");
        if (target == null || text(target, "uid").equals(text(user, "uid"))) {
            throw new BackendServer.ApiError(0, "无法关注该用户");
        }
        JsonObject follow = null;
        for (JsonElement element : store.list("follows")) {
            JsonObject record = element.getAsJsonObject();
            if (text(user, "uid").equals(text(record, "uid")) && text(target, "uid").equals(text(record, "targetUid"))) {
                follow = record;
            }
        }
        boolean on = "1".equals(request.param("is_att", follow == null ? "1" : "0"));
        if (on && follow == null) {
            follow = new JsonObject();
            follow.addProperty("uid", text(user, "uid"));
            follow.addProperty("targetUid", text(target, "uid"));
            store.list("follows").add(follow);
        } else if (!on && follow != null) {
            store.list("follows").remove(follow);
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_att", on ? 1 : 0);
        data.addProperty("is_like", 0);
        return data;
    }

    /**
     * IndexBigVBean: the users whom the signed-in user follows (self "uid", other "targetUid") or
     * who follow the user (the other way round), latest first, each marked whether the user
     * follows them.
     */
    private static JsonElement people(BackendServer.Request request, Store store, String self, String other)
            throws BackendServer.ApiError {
        JsonObject user = signedInOrFail(request, store);
        JsonArray all = new JsonArray();
        JsonArray follows = store.list("follows");
        for (int i = follows.size() - 1; i >= 0; i--) {
            JsonObject follow = follows.get(i).getAsJsonObject();
            JsonObject person = text(user, "uid").equals(text(follow, self)) ? store.find("users", "uid", text(follow, other)) : null;
            if (person == null) {
                continue;
            }
            int fans = 0;
            boolean followed = false;
            for (JsonElement element : follows) {
                JsonObject record = element.getAsJsonObject();
                fans += text(person, "uid").equals(text(record, "targetUid")) ? 1 : 0;
                followed |= text(user, "uid").equals(text(record, "uid")) && text(person, "uid").equals(text(record, "targetUid"));
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("cuid", text(person, "uid"));
            entry.addProperty("author_id", text(person, "author_id"));
            entry.addProperty("name", text(person, "nickname"));
            entry.addProperty("avatar", text(person, "avatar"));
            entry.addProperty("isV", person.get("isV").getAsInt());
            entry.addProperty("fans_desc", "粉丝 " + fans);
            entry.addProperty("isFollow", followed ? 1 : 0);
            all.add(entry);
        }
        int page = Math.max(1, request.intParam("page", 1));
        boolean more = page * PAGE_SIZE < all.size();
        JsonObject pageBean = new JsonObject();
        pageBean.addProperty("page", page);
        pageBean.addProperty("hasNextPage", more ? 1 : 0);
        pageBean.addProperty("nextPage", more ? page + 1 : 0);
        JsonObject data = new JsonObject();
        data.add("list", Store.page(all, page, PAGE_SIZE));
        data.add("page", pageBean);
        return data;
    }

    /**
     * The signed-in user's records of a list ({uid, id, time}), latest first and each once, that
     * are of the itemType: the collects or the content history.
     */
    static JsonArray records(Store store, String list, JsonObject user, int itemType) {
        JsonArray records = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        JsonArray marks = store.list(list);
        for (int i = marks.size() - 1; i >= 0; i--) {
            JsonObject mark = marks.get(i).getAsJsonObject();
            JsonObject record = store.find("articles", "id", text(mark, "id"));
            if (record != null && text(user, "uid").equals(text(mark, "uid")) && record.get("itemType").getAsInt() == itemType
                    && seen.add(text(record, "id"))) {
                records.add(record);
            }
        }
        return records;
    }

    /**
     * The page of the records as the list screens read them: ShortVideoDetailBean.ListBean for
     * short videos, else ListBean (type 0 an article, 4 a video that plays its source).
     */
    private static JsonArray items(JsonArray records, int page, JsonObject user, Store store) {
        JsonArray items = new JsonArray();
        for (JsonElement element : Store.page(records, page, PAGE_SIZE)) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("itemType").getAsInt() == SHORT_VIDEO) {
                items.add(Endpoints.videoItem(record, user, store));
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", text(record, "id"));
            item.addProperty("type", record.get("itemType").getAsInt() == VIDEO ? 4 : 0);
            item.addProperty("title", text(record, "title"));
            item.addProperty("cover", text(record, "cover"));
            item.addProperty("rel_video", text(record, "videoSrc"));
            item.addProperty("wifi_rel_video", text(record, "videoSrc"));
            item.addProperty("size_msg", record.has("videoSrc") ? text(record, "views") + "次播放" : null);
            items.add(item);
        }
        return items;
    }

    private static int itemType(String type) throws BackendServer.ApiError {
        switch (type) {
            case "1":
            case "6":
                return SHORT_VIDEO;
            case "2":
                return ARTICLE;
            case "3":
            case "5":
                return VIDEO;
            default:
                throw new BackendServer.ApiError(0, "类型错误");
        }
    }

    /** The signed-in user's favourites (the collects) of type 1 short videos, 2 articles, 3 videos. */
    private static JsonElement favourites(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject user = signedInOrFail(request, store);
        JsonArray records = records(store, "collects", user, itemType(request.param("type", "")));
        int page = Math.max(1, request.intParam("page", 1));
        JsonObject pageBean = new JsonObject();
        pageBean.addProperty("nextPage", page * PAGE_SIZE < records.size() ? page + 1 : 0);
        JsonObject data = new JsonObject();
        data.add("list", items(records, page, user, store));
        data.add("page", pageBean);
        return data;
    }

    /**
     * The signed-in user's browsing history of type 3 series (HistoryCarBean, from the series
     * visits), 2 articles, 5 videos, 6 short videos (from the content visits).
     */
    private static JsonElement history(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject user = signedInOrFail(request, store);
        int page = Math.max(1, request.intParam("page", 1));
        JsonArray records;
        JsonArray list;
        if ("3".equals(request.param("type", ""))) {
            records = new JsonArray();
            Set<String> seen = new LinkedHashSet<>();
            for (JsonElement element : sorted(store.list("seriesHistory"), "time", true)) {
                JsonObject series = store.find("series", "psid", text(element.getAsJsonObject(), "psid"));
                if (text(user, "uid").equals(text(element.getAsJsonObject(), "uid")) && series != null
                        && seen.add(text(series, "psid"))) {
                    records.add(series);
                }
            }
            list = new JsonArray();
            for (JsonElement element : Store.page(records, page, PAGE_SIZE)) {
                JsonObject series = element.getAsJsonObject();
                JsonObject entry = new JsonObject();
                for (String field : new String[]{"psid", "psname", "leadPic", "pseries_type"}) {
                    entry.addProperty(field, text(series, field));
                }
                entry.addProperty("price", text(series, "min_price") + "-" + text(series, "max_price") + "万");
                list.add(entry);
            }
        } else {
            records = records(store, "history", user, itemType(request.param("type", "")));
            list = items(records, page, user, store);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("nextPage", page * PAGE_SIZE < records.size() ? page + 1 : 0);
        return data;
    }

    /** MyJoinActivityListBean: the dealers' activities the signed-in user joined, latest first. */
    private static JsonElement joinedActivities(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject user = signedInOrFail(request, store);
        JsonArray all = new JsonArray();
        JsonArray joins = store.list("activityJoins");
        for (int i = joins.size() - 1; i >= 0; i--) {
            JsonObject join = joins.get(i).getAsJsonObject();
            JsonObject activity = store.find("brokerActivities", "id", text(join, "id"));
            if (activity == null || !text(user, "uid").equals(text(join, "uid"))) {
                continue;
            }
            JsonObject entry = new JsonObject();
            for (String field : new String[]{"act_type", "start_time", "end_time", "check_end_time", "broker_name",
                    "shop_name", "tpl_type_desc"}) {
                entry.add(field, activity.get(field));
            }
            entry.addProperty("act_title", text(activity, "title"));
            entry.addProperty("act_top_pic", text(activity, "image"));
            entry.addProperty("http_url", text(activity, "link_url"));
            entry.add("act_status", join.get("status"));
            all.add(entry);
        }
        int page = Math.max(1, request.intParam("page", 1));
        JsonObject data = new JsonObject();
        data.add("list", Store.page(all, page, PAGE_SIZE));
        data.addProperty("page", page);
        data.addProperty("totalPage", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return data;
    }

    /** HotActivityBean: the broker's (brokerBuid) activities and coupons, newest first, pageSize a page. */
    private static JsonElement hotActivities(BackendServer.Request request, Store store) {
        String broker = request.param("brokerBuid", "");
        JsonArray all = new JsonArray();
        for (JsonElement element : sorted(store.list("brokerActivities"), "id", true)) {
            JsonObject activity = element.getAsJsonObject();
            if (broker.equals(text(activity, "buid"))) {
                JsonObject entry = new JsonObject();
                for (String field : new String[]{"id", "contentSourceType", "title", "label", "image", "link_url"}) {
                    entry.add(field, activity.get(field));
                }
                all.add(entry);
            }
        }
        int page = Math.max(1, request.intParam("page", 1));
        int size = Math.max(1, request.intParam("pageSize", PAGE_SIZE));
        JsonObject pageBean = new JsonObject();
        pageBean.addProperty("nextPage", page * size < all.size() ? page + 1 : 0);
        JsonObject data = new JsonObject();
        data.add("list", Store.page(all, page, size));
        data.add("page", pageBean);
        return data;
    }
}
