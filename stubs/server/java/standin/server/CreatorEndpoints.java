// Part of the backend stand-in (see BackendServer): the creator's endpoints of ApiServer: topics,
// chapters and series to choose, articles, posts and long videos (authorArticle), short videos
// (publishVideo), drafts and works. A work is stored among the articles under its author, a draft
// among the drafts (type 1 article or post, 2 long video, 3 short video). The uploads that they
// name by basename are StorageEndpoints'.
package standin.server;

import static standin.server.BackendServer.Envelope.BASE;
import static standin.server.Endpoints.PAGE_SIZE;
import static standin.server.Endpoints.signedInOrFail;
import static standin.server.Endpoints.sorted;
import static standin.server.Endpoints.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

final class CreatorEndpoints {

    /** The seed records' itemType of an article, a post, a long video and a short video. */
    private static final int ARTICLE = 1001;
    private static final int POST = 1002;
    private static final int VIDEO = 1003;
    private static final int SHORT_VIDEO = 2001;

    /** A draft's type: an article or post, a long video, a short video. */
    private static final int DRAFT_ARTICLE = 1;
    private static final int DRAFT_VIDEO = 2;
    private static final int DRAFT_SHORT_VIDEO = 3;

    private CreatorEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("authorArticle/getAllTopics.json", BASE, (request, store) -> {
            JsonArray list = new JsonArray();
            for (JsonElement element : store.list("topics")) {
                list.add(named(text(element.getAsJsonObject(), "id"), text(element.getAsJsonObject(), "name")));
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        server.on("authorArticle/getCategoryList.json", BASE, CreatorEndpoints::chapters);
        server.on("newcar/price/getAllPbrand.json", BASE, SelectCarEndpoints::brands);
        server.on("authorArticle/getPseries.json", BASE, CreatorEndpoints::seriesOfBrand);
        server.on("authorArticle/searchPseries.json", BASE, CreatorEndpoints::searchSeries);
        server.on("authorArticle/publish.json", BASE, CreatorEndpoints::publish);
        server.on("authorArticle/getArticleData.json", BASE, CreatorEndpoints::articleData);
        // a published work opened from its page (isWeb)
        server.on("authorArticle/getNewsInfo.json", BASE, CreatorEndpoints::articleData);
        server.on("authorArticle/getArticleList.json", BASE, (request, store) -> articles(request, store, false));
        server.on("authorArticle/getArticleDraftList.json", BASE, (request, store) -> articles(request, store, true));
        server.on("authorArticle/del.json", BASE, CreatorEndpoints::delete);
        server.on("publishVideo/DelVideo.json", BASE, CreatorEndpoints::delete);
        server.on("publishVideo/SaveVideo.json", BASE, CreatorEndpoints::saveVideo);
        server.on("publishVideo/videoList.json", BASE, CreatorEndpoints::videos);
        server.on("publishVideo/getDraftNums.json", BASE, (request, store) -> {
            String uid = text(signedInOrFail(request, store), "uid");
            JsonObject data = new JsonObject();
            data.addProperty("news", drafts(store, uid, DRAFT_ARTICLE).size());
            data.addProperty("longVideo", drafts(store, uid, DRAFT_VIDEO).size());
            data.addProperty("shortVideo", drafts(store, uid, DRAFT_SHORT_VIDEO).size());
            return data;
        });
        // CreativeCenterBean: the app reads no field of it
        server.on("my/worksCenter.json", BASE, (request, store) -> {
            signedInOrFail(request, store);
            return new JsonObject();
        });
    }

    private static JsonObject named(String id, String name) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", id);
        entry.addProperty("name", name);
        return entry;
    }

    /** The URL of an uploaded file's basename or of a seed's media path. */
    private static String url(Store store, String cover) {
        JsonObject upload = cover == null ? null : store.find("uploads", "basename", cover);
        return upload == null ? Endpoints.media(cover) : text(upload, "url");
    }

    // ---- what an article is filed under

    /** SelectChapterBean: each category with sub-categories is a chapter, its sub-categories the columns. */
    private static JsonElement chapters(BackendServer.Request request, Store store) {
        JsonArray chapters = new JsonArray();
        for (JsonElement element : store.list("categories")) {
            JsonObject category = element.getAsJsonObject();
            JsonArray columns = new JsonArray();
            for (JsonElement child : store.list("categories")) {
                if (text(category, "code").equals(text(child.getAsJsonObject(), "parent"))) {
                    JsonObject column = new JsonObject();
                    column.addProperty("columnId", text(child.getAsJsonObject(), "code"));
                    column.addProperty("columnName", text(child.getAsJsonObject(), "name"));
                    columns.add(column);
                }
            }
            if (columns.size() > 0) {
                JsonObject chapter = new JsonObject();
                chapter.addProperty("cid", text(category, "code"));
                chapter.addProperty("title", text(category, "name"));
                chapter.add("list", columns);
                chapters.add(chapter);
            }
        }
        return chapters;
    }

    /** SelectPseriesBean: the series of the brand pbid but those already chosen, as one group titled with the brand's name. */
    private static JsonElement seriesOfBrand(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject brand = store.find("brands", "pbid", request.param("pbid", ""));
        if (brand == null) {
            throw new BackendServer.ApiError(0, "品牌不存在");
        }
        List<String> chosen = Arrays.asList(request.param("selected_psids", "").split(","));
        JsonArray series = new JsonArray();
        for (JsonElement element : store.list("series")) {
            if (text(brand, "pbid").equals(text(element.getAsJsonObject(), "pbid"))
                    && !chosen.contains(text(element.getAsJsonObject(), "psid"))) {
                series.add(seriesItem(element.getAsJsonObject()));
            }
        }
        JsonObject group = new JsonObject();
        group.addProperty("t", text(brand, "name"));
        group.add("list", series);
        JsonArray list = new JsonArray();
        list.add(group);
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** SelectPseriesListBean: the series whose name holds the keyword, but those already chosen. */
    private static JsonElement searchSeries(BackendServer.Request request, Store store) {
        String keyword = request.param("keyword", "").trim().toLowerCase(Locale.ROOT);
        List<String> chosen = Arrays.asList(request.param("selected_psids", "").split(","));
        JsonArray list = new JsonArray();
        for (JsonElement element : store.list("series")) {
            JsonObject series = element.getAsJsonObject();
            if (!keyword.isEmpty() && text(series, "psname").toLowerCase(Locale.ROOT).contains(keyword)
                    && !chosen.contains(text(series, "psid"))) {
                list.add(seriesItem(series));
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    private static JsonObject seriesItem(JsonObject series) {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"pbid", "psid", "psname", "pseries_type"}) {
            item.addProperty(field, text(series, field));
        }
        return item;
    }

    /** The stored pseries of the comma-separated psids. */
    private static JsonArray pseries(Store store, String psids) {
        JsonArray pseries = new JsonArray();
        for (String psid : psids.split(",")) {
            JsonObject series = store.find("series", "psid", psid.trim());
            if (series != null) {
                JsonObject entry = new JsonObject();
                entry.addProperty("psid", text(series, "psid"));
                entry.addProperty("pbid", text(series, "pbid"));
                entry.addProperty("pseriesType", series.get("pseries_type").getAsInt());
                entry.addProperty("name", text(series, "psname"));
                pseries.add(entry);
            }
        }
        return pseries;
    }

    // ---- articles, posts and long videos

    /**
     * Publishes (is_draft 0) or saves as a draft (is_draft 1) the article, post (isTie 1) or long
     * video (view_type 2) of the form; an id sent is the draft or the work that is edited.
     */
    private static JsonElement publish(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject user = signedInOrFail(request, store);
        if (request.param("title", "").trim().isEmpty()) {
            throw new BackendServer.ApiError(0, "请填写标题");
        }
        boolean video = "2".equals(request.param("view_type", "1"));
        JsonObject record = new JsonObject();
        record.addProperty("itemType", video ? VIDEO : "1".equals(request.param("isTie", "")) ? POST : ARTICLE);
        record.addProperty("title", request.param("title", ""));
        record.addProperty("content", request.param("content", "[]"));
        JsonArray covers = request.param("covers", "").startsWith("[")
                ? new JsonParser().parse(request.param("covers", "")).getAsJsonArray() : new JsonArray();
        record.add("covers", covers);
        record.addProperty("cover", covers.size() > 0 && !covers.get(0).isJsonNull() ? covers.get(0).getAsString() : "");
        record.addProperty("videoSrc", request.param("videoUrl", ""));
        record.addProperty("topicId", request.param("topic_id", ""));
        record.addProperty("categoryId", request.param("tag_ids", ""));
        record.add("pseries", pseries(store, request.param("series_ids", "")));
        return save(store, user, record, request.param("id", ""), "1".equals(request.param("is_draft", "0")),
                video ? DRAFT_VIDEO : DRAFT_ARTICLE);
    }

    /**
     * Stores the record as the user's draft of the type, or as the user's work under review, in place
     * of the draft or work of the id (a work saved as a draft stays). Answers {id} (PublishArticleBean).
     */
    private static JsonElement save(Store store, JsonObject user, JsonObject record, String id, boolean draft, int type)
            throws BackendServer.ApiError {
        String uid = text(user, "uid");
        JsonObject old = id.isEmpty() ? null : own(store, uid, id);
        if (!id.isEmpty() && old == null) {
            throw new BackendServer.ApiError(0, "作品不存在");
        }
        boolean same = old != null && draft == "drafts".equals(text(old, "in"));
        if (same || !draft) {
            remove(store, uid, id);
        }
        record.addProperty("id", same ? id : (draft ? "d" : "w") + UUID.randomUUID().toString().substring(0, 8));
        record.addProperty("createTime", System.currentTimeMillis());
        if (draft) {
            record.addProperty("uid", uid);
            record.addProperty("type", type);
            store.list("drafts").add(record);
        } else {
            JsonObject author = new JsonObject();
            author.addProperty("authorAvatar", text(user, "avatar"));
            author.addProperty("authorId", text(user, "author_id"));
            author.addProperty("authorName", text(user, "nickname"));
            author.addProperty("cuid", uid);
            author.add("isV", user.get("isV"));
            record.add("author", author);
            record.addProperty("likes", 0);
            record.addProperty("comments", "0");
            record.addProperty("views", "0");
            record.addProperty("isWidth", 1);
            record.add("cates", new JsonArray());
            record.addProperty("status", 2);
            store.list("articles").add(record);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", text(record, "id"));
        return data;
    }

    /** The user's draft or work of the id, a copy marked with the list it is in ("in"), or null. */
    private static JsonObject own(Store store, String uid, String id) {
        for (String list : new String[]{"drafts", "articles"}) {
            JsonObject record = store.find(list, "id", id);
            if (record != null && uid.equals(list.equals("drafts") ? text(record, "uid")
                    : text(record.getAsJsonObject("author"), "cuid"))) {
                JsonObject copy = record.deepCopy();
                copy.addProperty("in", list);
                return copy;
            }
        }
        return null;
    }

    private static void remove(Store store, String uid, String id) {
        JsonObject old = own(store, uid, id);
        if (old != null) {
            Iterator<JsonElement> records = store.list(text(old, "in")).iterator();
            while (records.hasNext()) {
                if (id.equals(text(records.next().getAsJsonObject(), "id"))) {
                    records.remove();
                }
            }
        }
    }

    /** Deletes the user's drafts or works of the comma-separated ids. */
    private static JsonElement delete(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        String uid = text(signedInOrFail(request, store), "uid");
        for (String id : request.param("id", "").split(",")) {
            if (own(store, uid, id.trim()) == null) {
                throw new BackendServer.ApiError(0, "作品不存在");
            }
            remove(store, uid, id.trim());
        }
        return new JsonObject();
    }

    /**
     * ArticleContentBean (or UploadLongVideoBean) of the user's draft or work: title, date, body
     * blocks, covers, topic, column and series.
     */
    private static JsonElement articleData(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject record = own(store, text(signedInOrFail(request, store), "uid"), request.param("id", ""));
        if (record == null) {
            throw new BackendServer.ApiError(0, "作品不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", text(record, "id"));
        data.addProperty("title", text(record, "title"));
        data.addProperty("date", Endpoints.date(record.get("createTime").getAsLong()));
        data.add("content", content(record));
        data.add("covers", record.has("covers") ? record.get("covers") : new JsonArray());
        data.addProperty("cover", url(store, text(record, "cover")));
        data.addProperty("videoSrc", Endpoints.media(text(record, "videoSrc")));
        JsonObject topic = store.find("topics", "id", record.has("topicId") ? text(record, "topicId") : "");
        data.addProperty("topic_id", topic == null ? "" : text(topic, "id"));
        data.addProperty("topic_name", topic == null ? "" : text(topic, "name"));
        JsonObject column = store.find("categories", "code", record.has("categoryId") ? text(record, "categoryId") : "");
        if (column != null) {
            data.addProperty("category_id", text(column, "code"));
            data.addProperty("category_name", text(store.find("categories", "code", text(column, "parent")), "name")
                    + "-" + text(column, "name"));
        }
        JsonArray series = new JsonArray();
        for (JsonElement element : record.has("pseries") ? record.getAsJsonArray("pseries") : new JsonArray()) {
            JsonObject entry = new JsonObject();
            entry.addProperty("pbid", text(element.getAsJsonObject(), "pbid"));
            entry.addProperty("psid", text(element.getAsJsonObject(), "psid"));
            entry.addProperty("psname", text(element.getAsJsonObject(), "name"));
            series.add(entry);
        }
        data.add("series", series);
        return data;
    }

    /** ArticleContentBean's blocks: as the editor sent them, or a published piece's text as one text block. */
    private static JsonElement content(JsonObject record) {
        String content = record.has("content") ? text(record, "content") : "[]";
        if (content.startsWith("[")) {
            return new JsonParser().parse(content);
        }
        JsonObject block = new JsonObject();
        block.addProperty("type", 1);
        block.addProperty("content", content);
        JsonArray blocks = new JsonArray();
        blocks.add(block);
        return blocks;
    }

    /** The user's drafts of the type, newest first. */
    private static JsonArray drafts(Store store, String uid, int type) {
        JsonArray drafts = new JsonArray();
        for (JsonElement element : sorted(store.list("drafts"), "createTime", true)) {
            JsonObject draft = element.getAsJsonObject();
            if (uid.equals(text(draft, "uid")) && (draft.has("type") ? draft.get("type").getAsInt() : DRAFT_ARTICLE) == type) {
                drafts.add(draft);
            }
        }
        return drafts;
    }

    /** The user's works of the item types, newest first. */
    private static JsonArray works(Store store, String uid, int... itemTypes) {
        JsonArray works = new JsonArray();
        for (JsonElement element : sorted(store.list("articles"), "createTime", true)) {
            JsonObject work = element.getAsJsonObject();
            if (uid.equals(text(work.getAsJsonObject("author"), "cuid"))
                    && Arrays.stream(itemTypes).anyMatch(type -> type == work.get("itemType").getAsInt())) {
                works.add(work);
            }
        }
        return works;
    }

    /**
     * WorksContentBean: the user's articles and posts (type 1) or long videos (type 2), works page
     * by page or all drafts, each with its review status (2 under review, 3 published).
     */
    private static JsonElement articles(BackendServer.Request request, Store store, boolean draft) throws BackendServer.ApiError {
        String uid = text(signedInOrFail(request, store), "uid");
        boolean video = "2".equals(request.param("type", "1"));
        JsonArray records = draft ? drafts(store, uid, video ? DRAFT_VIDEO : DRAFT_ARTICLE)
                : video ? works(store, uid, VIDEO) : works(store, uid, ARTICLE, POST);
        int page = Math.max(1, request.intParam("page", 1));
        JsonArray list = new JsonArray();
        for (JsonElement element : draft ? records : Store.page(records, page, PAGE_SIZE)) {
            JsonObject record = element.getAsJsonObject();
            int status = draft ? 1 : record.has("status") ? record.get("status").getAsInt() : 3;
            JsonObject item = new JsonObject();
            item.addProperty("id", text(record, "id"));
            item.addProperty("news_id", text(record, "id"));
            item.addProperty("title", text(record, "title"));
            item.addProperty("cover", url(store, text(record, "cover")));
            item.addProperty("create_time", Endpoints.date(record.get("createTime").getAsLong()));
            item.addProperty("status", status);
            item.addProperty("status_name", draft ? "" : status == 2 ? "审核中" : "已发布");
            list.add(item);
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("next", !draft && page * PAGE_SIZE < records.size() ? page + 1 : 0);
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.add("page", pageInfo);
        return data;
    }

    // ---- short videos

    /** Publishes (status 0) or saves as a draft (status 1) the short video of the form. */
    private static JsonElement saveVideo(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject user = signedInOrFail(request, store);
        boolean draft = "1".equals(request.param("status", "0"));
        if (request.param("videoUrl", "").isEmpty()) {
            throw new BackendServer.ApiError(0, "请上传视频");
        }
        if (!draft && request.param("title", "").trim().isEmpty()) {
            throw new BackendServer.ApiError(0, "请填写标题");
        }
        JsonObject record = new JsonObject();
        record.addProperty("itemType", SHORT_VIDEO);
        record.addProperty("title", request.param("title", ""));
        record.addProperty("cover", request.param("cover", ""));
        record.addProperty("videoSrc", request.param("videoUrl", ""));
        record.addProperty("address", request.param("address", ""));
        record.addProperty("topicId", request.param("topic_id", ""));
        record.add("pseries", pseries(store, request.param("series_ids", request.param("psids", ""))));
        return save(store, user, record, request.param("id", ""), draft, DRAFT_SHORT_VIDEO);
    }

    /** ShortVideoDetailBean: the user's short videos, page by page, or the drafts (is_draft 1). */
    private static JsonElement videos(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject user = signedInOrFail(request, store);
        boolean draft = "1".equals(request.param("is_draft", "0"));
        JsonArray records = draft ? drafts(store, text(user, "uid"), DRAFT_SHORT_VIDEO) : works(store, text(user, "uid"), SHORT_VIDEO);
        int page = Math.max(1, request.intParam("page", 1));
        JsonArray list = new JsonArray();
        for (JsonElement element : Store.page(records, page, PAGE_SIZE)) {
            JsonObject record = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("id", text(record, "id"));
            item.addProperty("pid", draft ? text(record, "id") : "");
            item.addProperty("itemType", SHORT_VIDEO);
            item.addProperty("title", text(record, "title"));
            item.addProperty("cover", text(record, "cover"));
            item.addProperty("cover_url", url(store, text(record, "cover")));
            item.addProperty("detail_cover", url(store, text(record, "cover")));
            item.addProperty("video_src", Endpoints.media(text(record, "videoSrc")));
            item.addProperty("source_id", Endpoints.media(text(record, "videoSrc")));
            item.addProperty("address", record.has("address") ? text(record, "address") : "");
            JsonObject topic = store.find("topics", "id", record.has("topicId") ? text(record, "topicId") : "");
            item.addProperty("topic_id", topic == null ? "" : text(topic, "id"));
            item.addProperty("topic_name", topic == null ? "" : text(topic, "name"));
            item.addProperty("create_time", Endpoints.date(record.get("createTime").getAsLong()));
            item.addProperty("status_name", draft ? "" : record.has("status") && record.get("status").getAsInt() == 2 ? "审核中" : "已发布");
            JsonArray pseries = new JsonArray();
            for (JsonElement element2 : record.getAsJsonArray("pseries")) {
                JsonObject ps = new JsonObject();
                ps.addProperty("psid", text(element2.getAsJsonObject(), "psid"));
                ps.addProperty("psname", text(element2.getAsJsonObject(), "name"));
                ps.addProperty("pseries_type", element2.getAsJsonObject().get("pseriesType").getAsInt());
                pseries.add(ps);
            }
            item.add("pseries", pseries);
            list.add(item);
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("current", page);
        pageInfo.addProperty("nextPage", page * PAGE_SIZE < records.size() ? page + 1 : 0);
        pageInfo.addProperty("total", records.size());
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.add("page", pageInfo);
        return data;
    }
}
