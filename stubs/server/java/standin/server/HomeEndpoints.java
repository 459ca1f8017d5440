// Part of the backend stand-in (see BackendServer): the home feed's tabs and likes, a series' works,
// the topics, the authors and the local activities of ApiServer, and the signed-in user's likes
// (following a user: PeopleEndpoints).
package standin.server;

import static standin.server.BackendServer.Envelope.BASE;
import static standin.server.Endpoints.PAGE_SIZE;
import static standin.server.Endpoints.feedItems;
import static standin.server.Endpoints.follows;
import static standin.server.Endpoints.liked;
import static standin.server.Endpoints.signedIn;
import static standin.server.Endpoints.signedInOrFail;
import static standin.server.Endpoints.sorted;
import static standin.server.Endpoints.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Iterator;

final class HomeEndpoints {

    private HomeEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("index/followList.json", BASE, HomeEndpoints::followFeed);
        server.on("index/hotColumnList.json", BASE, HomeEndpoints::hotColumn);
        server.on("index/localArea.json", BASE, HomeEndpoints::localFeed);
        server.on("index/activityArea.json", BASE, HomeEndpoints::localActivities);
        server.on("index/seriesCar/getPserNewsListV5.json", BASE, HomeEndpoints::seriesFeed);
        server.on("attention/likeVideo.json", BASE, HomeEndpoints::like);
        server.on("attention/AttMyLikeList.json", BASE, HomeEndpoints::myLikes);
        server.on("largeVarea/getLargeVList.json", BASE, HomeEndpoints::authors);
        server.on("largeVarea/getLargeVarea.json", BASE, HomeEndpoints::authorsArea);
        server.on("topic/getTopicList.json", BASE, HomeEndpoints::topics);
        server.on("topic/topicDetail.json", BASE, HomeEndpoints::topic);
        server.on("topic/attentionTopic.json", BASE, (request, store) -> followTopic(request, store, true));
        server.on("topic/cancelAttentionTopic.json", BASE, (request, store) -> followTopic(request, store, false));
    }

    // ---- home feed tabs (IndexIndexNewBean)

    /** The works of the authors the user follows, newest first, and the authors to follow as tag cards. */
    private static JsonElement followFeed(BackendServer.Request request, Store store) {
        JsonObject user = signedIn(request, store);
        JsonArray all = new JsonArray();
        for (JsonElement element : sorted(store.list("articles"), "createTime", true)) {
            if (follows(user, text(element.getAsJsonObject().getAsJsonObject("author"), "cuid"), store)) {
                all.add(element);
            }
        }
        JsonObject data = page(feedItems(all, user, store), request);
        JsonArray cards = new JsonArray();
        for (JsonElement card : authors(user, store)) {
            // IndexChildTagNewAdapter: 2 a follow card, 3 the "more" cell
            card.getAsJsonObject().addProperty("itemType", 2);
            cards.add(card);
        }
        JsonObject more = new JsonObject();
        more.addProperty("itemType", 3);
        cards.add(more);
        data.add("followList", cards);
        return data;
    }

    /** A (child) category's records, most liked first. */
    private static JsonElement hotColumn(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        String code = request.param("code", "");
        if (store.find("categories", "code", code) == null) {
            throw new BackendServer.ApiError(0, "分类不存在");
        }
        JsonObject user = signedIn(request, store);
        return page(feedItems(sorted(Endpoints.inCategory(store, code), "likes", true), user, store), request);
    }

    /** The works about the series sent as psid (the series page's 资讯 tab), newest first. */
    private static JsonElement seriesFeed(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        CarDataEndpoints.series(store, request.param("psid", ""));
        JsonArray works = new JsonArray();
        for (JsonElement element : sorted(store.list("articles"), "createTime", true)) {
            if (VideoEndpoints.inSeries(element.getAsJsonObject(), request.param("psid", ""))) {
                works.add(element);
            }
        }
        return page(feedItems(works, signedIn(request, store), store), request);
    }

    /**
     * The dealers' posts of the city sent as cityCode, newest first, under the row of local
     * entries; the city is kept as the device's, for the local activities.
     */
    private static JsonElement localFeed(BackendServer.Request request, Store store) {
        String city = request.param("cityCode", "");
        JsonObject device = new JsonObject();
        device.addProperty("device", device(request));
        device.addProperty("cityCode", city);
        store.list("deviceCities").add(device);
        JsonObject data = page(localPosts(city, 0, request, store), request);
        JsonArray entries = new JsonArray();
        JsonObject entry = new JsonObject();
        entry.addProperty("itemType", 5);
        entries.add(entry);
        data.add("childCate", entries);
        return data;
    }

    /** The activities (item type 1201) of the city that the device's local tab asked for last. */
    private static JsonElement localActivities(BackendServer.Request request, Store store) {
        String city = "";
        for (JsonElement element : store.list("deviceCities")) {
            if (device(request).equals(text(element.getAsJsonObject(), "device"))) {
                city = text(element.getAsJsonObject(), "cityCode");
            }
        }
        return page(localPosts(city, 1201, request, store), request);
    }

    /** The deviceOnlyId of the deviceInfo field that the app adds to every form. */
    static String device(BackendServer.Request request) {
        return String.valueOf(text(new JsonParser().parse(request.param("deviceInfo", "{}")).getAsJsonObject(),
                "deviceOnlyId"));
    }

    /** The local posts of a city (all cities when none is chosen), of one item type or all (0). */
    private static JsonArray localPosts(String city, int itemType, BackendServer.Request request, Store store) {
        JsonObject user = signedIn(request, store);
        JsonArray posts = new JsonArray();
        for (JsonElement element : sorted(store.list("localPosts"), "createTime", true)) {
            JsonObject post = element.getAsJsonObject().deepCopy();
            if ((city.isEmpty() || city.equals(text(post, "cityCode")))
                    && (itemType == 0 || itemType == post.get("itemType").getAsInt())) {
                post.addProperty("createDateStr", Endpoints.date(post.get("createTime").getAsLong()));
                post.addProperty("isLike", liked(user, text(post, "id"), store) ? 1 : 0);
                posts.add(post);
            }
        }
        return posts;
    }

    /** One page of feed items with the paging fields that the feeds read. */
    private static JsonObject page(JsonArray items, BackendServer.Request request) {
        int page = Math.max(1, request.intParam("page", 1));
        boolean more = page * PAGE_SIZE < items.size();
        JsonObject data = new JsonObject();
        data.add("list", Store.page(items, page, PAGE_SIZE));
        data.addProperty("curPage", page);
        data.addProperty("hasNextPage", more ? 1 : 0);
        return data;
    }

    // ---- likes (FocusBean)

    /** Likes the record sent as vid, or takes the like back; answers the new state. */
    private static JsonElement like(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject user = signedInOrFail(request, store);
        String id = request.param("vid", "");
        JsonObject record = store.find("articles", "id", id);
        record = record == null ? store.find("localPosts", "id", id) : record;
        if (record == null) {
            throw new BackendServer.ApiError(0, "内容不存在");
        }
        boolean like = toggle(store.list("likes"), "uid", text(user, "uid"), "id", id);
        record.addProperty("likes", Math.max(0, record.get("likes").getAsInt() + (like ? 1 : -1)));
        JsonObject data = new JsonObject();
        data.addProperty("is_att", like ? 1 : 0);
        data.addProperty("is_like", like ? 1 : 0);
        return data;
    }

    /**
     * The records the user liked, newest first: type 1 the short videos (ShortVideoDetailBean),
     * type 2 the others (CollectContentBean, type 4 a long video, 0 an article).
     */
    private static JsonElement myLikes(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject user = signedInOrFail(request, store);
        boolean videos = "1".equals(request.param("type", ""));
        JsonArray list = new JsonArray();
        for (JsonElement element : sorted(store.list("articles"), "createTime", true)) {
            JsonObject record = element.getAsJsonObject();
            boolean shortVideo = record.get("itemType").getAsInt() == 2001;
            if (shortVideo != videos || !liked(user, text(record, "id"), store)) {
                continue;
            }
            if (videos) {
                list.add(Endpoints.videoItem(record, user, store));
            } else {
                JsonObject item = new JsonObject();
                item.addProperty("id", text(record, "id"));
                item.addProperty("type", record.get("itemType").getAsInt() == 1003 ? 4 : 0);
                item.addProperty("title", text(record, "title"));
                item.addProperty("cover", text(record, "cover"));
                list.add(item);
            }
        }
        return nextPaged(list, request);
    }

    // ---- authors (IndexBigVBean)

    /** The authors list, most followed first. */
    private static JsonElement authors(BackendServer.Request request, Store store) {
        JsonArray list = authors(signedIn(request, store), store);
        return nextPaged(list, request);
    }

    /** The authors' area: the authors, and one page of the newest works. */
    private static JsonElement authorsArea(BackendServer.Request request, Store store) {
        JsonObject user = signedIn(request, store);
        JsonArray authors = authors(user, store);
        JsonObject author = new JsonObject();
        author.add("list", authors);
        author.addProperty("isShowMore", 1);
        author.addProperty("count", authors.size());
        JsonObject works = page(feedItems(sorted(store.list("articles"), "createTime", true), user, store), request);
        JsonObject pageBean = new JsonObject();
        pageBean.add("hasNextPage", works.get("hasNextPage"));
        pageBean.add("page", works.get("curPage"));
        JsonObject content = new JsonObject();
        content.add("list", works.get("list"));
        content.add("pageBean", pageBean);
        JsonObject data = new JsonObject();
        data.add("author", author);
        data.add("content", content);
        return data;
    }

    /**
     * The users who publish (an author id), but the user, most followed first: as BigVListBean,
     * AuthorBean.ListBean and the tag row's ChildCateBean, with the user's follow mark.
     */
    private static JsonArray authors(JsonObject user, Store store) {
        JsonArray authors = new JsonArray();
        for (JsonElement element : store.list("users")) {
            JsonObject author = element.getAsJsonObject();
            String uid = text(author, "uid");
            if ("0".equals(text(author, "author_id")) || user != null && text(user, "uid").equals(uid)) {
                continue;
            }
            int fans = 0;
            for (JsonElement follow : store.list("follows")) {
                fans += uid.equals(text(follow.getAsJsonObject(), "targetUid")) ? 1 : 0;
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("avatar", text(author, "avatar"));
            entry.addProperty("name", text(author, "nickname"));
            entry.addProperty("fans", fans);
            entry.addProperty("fans_desc", fans + "粉丝");
            entry.addProperty("recomm_at", text(author, "vDesc"));
            entry.addProperty("isFollow", follows(user, uid, store) ? 1 : 0);
            entry.addProperty("isV", author.get("isV").getAsInt());
            entry.addProperty("is_v", author.get("isV").getAsInt());
            entry.addProperty("author_id", text(author, "author_id"));
            entry.addProperty("cuid", uid);
            authors.add(entry);
        }
        return sorted(authors, "fans", true);
    }

    // ---- topics (TalkBean)

    private static JsonElement topics(BackendServer.Request request, Store store) {
        JsonObject user = signedIn(request, store);
        JsonArray list = new JsonArray();
        for (JsonElement element : store.list("topics")) {
            list.add(topicInfo(element.getAsJsonObject(), user, store));
        }
        return nextPaged(list, request);
    }

    /** A topic sent as topicId, and one page of its works, newest first. */
    private static JsonElement topic(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject topic = findTopic(request, store);
        JsonObject user = signedIn(request, store);
        JsonArray works = new JsonArray();
        for (JsonElement element : sorted(store.list("articles"), "createTime", true)) {
            if (topic.getAsJsonArray("articles").contains(element.getAsJsonObject().get("id"))) {
                works.add(element);
            }
        }
        int page = Math.max(1, request.intParam("page", 1));
        JsonObject data = new JsonObject();
        data.add("topicInfo", topicInfo(topic, user, store));
        data.add("opusList", Store.page(feedItems(works, user, store), page, PAGE_SIZE));
        data.add("page", nextPage(page, works.size()));
        return data;
    }

    private static JsonElement followTopic(BackendServer.Request request, Store store, boolean follow)
            throws BackendServer.ApiError {
        JsonObject user = signedInOrFail(request, store);
        JsonObject topic = findTopic(request, store);
        JsonArray topicFollows = store.list("topicFollows");
        // follows or unfollows as asked, whatever the state was
        if (toggle(topicFollows, "uid", text(user, "uid"), "topicId", text(topic, "id")) != follow) {
            toggle(topicFollows, "uid", text(user, "uid"), "topicId", text(topic, "id"));
        }
        JsonObject data = new JsonObject();
        data.add("topicInfo", topicInfo(topic, user, store));
        return data;
    }

    private static JsonObject findTopic(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject topic = store.find("topics", "id", request.param("topicId", ""));
        if (topic == null) {
            throw new BackendServer.ApiError(0, "话题不存在");
        }
        return topic;
    }

    /** TalkListBean: followers from the topic's follows, participants the distinct authors of its works. */
    private static JsonObject topicInfo(JsonObject topic, JsonObject user, Store store) {
        String id = text(topic, "id");
        int followers = 0;
        boolean attention = false;
        for (JsonElement element : store.list("topicFollows")) {
            JsonObject follow = element.getAsJsonObject();
            if (id.equals(text(follow, "topicId"))) {
                followers++;
                attention |= user != null && text(user, "uid").equals(text(follow, "uid"));
            }
        }
        JsonArray authors = new JsonArray();
        for (JsonElement articleId : topic.getAsJsonArray("articles")) {
            JsonObject article = store.find("articles", "id", articleId.getAsString());
            JsonElement cuid = article == null ? null : article.getAsJsonObject("author").get("cuid");
            if (cuid != null && !authors.contains(cuid)) {
                authors.add(cuid);
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("id", topic.get("id").getAsInt());
        info.addProperty("name", text(topic, "name"));
        info.addProperty("cover", text(topic, "cover"));
        info.addProperty("followers", followers);
        info.addProperty("participants", authors.size());
        info.addProperty("isAttention", attention ? 1 : 0);
        return info;
    }

    // ---- helpers

    /** One page of a list, with the page fields of TalkBean, IndexBigVBean and the likes lists. */
    private static JsonObject nextPaged(JsonArray list, BackendServer.Request request) {
        int page = Math.max(1, request.intParam("page", 1));
        JsonObject data = new JsonObject();
        data.add("list", Store.page(list, page, PAGE_SIZE));
        data.add("page", nextPage(page, list.size()));
        return data;
    }

    /** The page fields of a list: nextPage 0 on the last page. */
    private static JsonObject nextPage(int page, int total) {
        JsonObject paging = new JsonObject();
        paging.addProperty("nextPage", page * PAGE_SIZE < total ? page + 1 : 0);
        return paging;
    }

    /** Takes the pair out of the records, or adds it when it is not there; true when added. */
    private static boolean toggle(JsonArray records, String field1, String value1, String field2, String value2) {
        for (Iterator<JsonElement> it = records.iterator(); it.hasNext(); ) {
            JsonObject record = it.next().getAsJsonObject();
            if (value1.equals(text(record, field1)) && value2.equals(text(record, field2))) {
                it.remove();
                return false;
            }
        }
        JsonObject entry = new JsonObject();
        entry.addProperty(field1, value1);
        entry.addProperty(field2, value2);
        records.add(entry);
        return true;
    }
}
