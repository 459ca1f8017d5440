// Part of the backend stand-in (see BackendServer): the content area's endpoints of ApiServer: the
// record of a detail page, likes, collections, deleting one's own article, comments with their
// replies and likes, and reports.
package standin.server;

import static standin.server.BackendServer.Envelope.BASE;
import static standin.server.Endpoints.date;
import static standin.server.Endpoints.follows;
import static standin.server.Endpoints.liked;
import static standin.server.Endpoints.signedIn;
import static standin.server.Endpoints.signedInOrFail;
import static standin.server.Endpoints.sorted;
import static standin.server.Endpoints.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class ContentEndpoints {

    /** content_type of the comments on a news article (ArticleWebViewActivity). */
    private static final int NEWS = 1;

    private ContentEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("news/detail.json", BASE, ContentEndpoints::newsDetail);
        server.on("attention/likeNews.json", BASE, ContentEndpoints::likeNews);
        server.on("attention/CollectNews.json", BASE, ContentEndpoints::collectNews);
        server.on("news/batchDeleteArticle.json", BASE, ContentEndpoints::deleteArticle);
        server.on("comment/list.json", BASE, ContentEndpoints::comments);
        server.on("comment/replyList.json", BASE, ContentEndpoints::replies);
        server.on("comment/add.json", BASE, ContentEndpoints::addComment);
        server.on("comment/like.json", BASE, ContentEndpoints::likeComment);
        server.on("other/ReportCategory.json", BASE, (request, store) -> {
            JsonObject data = new JsonObject();
            data.add("list", store.list("reportReasons").deepCopy());
            return data;
        });
        server.on("other/Report.json", BASE, ContentEndpoints::report);
    }

    private static JsonObject article(Store store, String id) throws BackendServer.ApiError {
        JsonObject record = store.find("articles", "id", id);
        if (record == null) {
            throw new BackendServer.ApiError(0, "内容不存在");
        }
        return record;
    }

    /** Whether the list holds {uid, id} of the user and the record. */
    private static JsonObject mark(Store store, String list, JsonObject user, String id) {
        for (JsonElement element : store.list(list)) {
            JsonObject mark = element.getAsJsonObject();
            if (user != null && text(user, "uid").equals(text(mark, "uid")) && id.equals(text(mark, "id"))) {
                return mark;
            }
        }
        return null;
    }

    /** Adds or removes the user's {uid, id} mark; answers whether it is there now. */
    private static boolean setMark(Store store, String list, JsonObject user, String id, boolean on) {
        JsonObject mark = mark(store, list, user, id);
        if (on && mark == null) {
            mark = new JsonObject();
            mark.addProperty("uid", text(user, "uid"));
            mark.addProperty("id", id);
            store.list(list).add(mark);
        } else if (!on && mark != null) {
            store.list(list).remove(mark);
        }
        return on;
    }

    /**
     * The record of a detail page (assets appHtml/v500: news/index.html hands it to
     * ArticleWebViewActivity's toRetuenAllData) with the signed-in user's marks; pub_source 1 is
     * the user's own article. The read goes into the user's history.
     */
    private static JsonElement newsDetail(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject user = signedIn(request, store);
        JsonObject record = article(store, request.param("newsId", ""));
        JsonObject author = record.getAsJsonObject("author");
        String id = text(record, "id");
        String cuid = text(author, "cuid");
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("title", text(record, "title"));
        data.addProperty("content", text(record, "content"));
        data.addProperty("cover", text(record, "cover"));
        data.addProperty("rel_video", Endpoints.media(text(record, "videoSrc")));
        data.addProperty("createDateStr", date(record.get("createTime").getAsLong()));
        data.addProperty("author", text(author, "authorId"));
        data.addProperty("author_name", text(author, "authorName"));
        data.addProperty("avatar", text(author, "authorAvatar"));
        data.addProperty("large_v", author.get("isV").getAsInt());
        data.addProperty("cuid", cuid);
        int att = follows(user, cuid, store) ? 1 : 0;
        data.addProperty("isAtt", att);
        data.addProperty("is_favored", att);
        data.addProperty("isLike", liked(user, id, store) ? "1" : "0");
        data.addProperty("isCollect", mark(store, "collects", user, id) != null ? "1" : "0");
        data.addProperty("likes", text(record, "likes"));
        data.addProperty("comments", text(record, "comments"));
        data.addProperty("pub_source", user != null && text(user, "uid").equals(cuid) ? 1 : 0);
        data.addProperty("isTie", record.get("itemType").getAsInt() == 1002 ? 1 : 0);
        JsonObject topic = new JsonObject();
        topic.addProperty("id", 0);
        data.add("topic", topic);
        read(store, user, id);
        return data;
    }

    /** Keeps a signed-in user's read of the record ({uid, id, time}) for the browsing history. */
    static void read(Store store, JsonObject user, String id) {
        if (user != null) {
            JsonObject read = new JsonObject();
            read.addProperty("uid", text(user, "uid"));
            read.addProperty("id", id);
            read.addProperty("time", System.currentTimeMillis());
            store.list("history").add(read);
        }
    }

    /** Likes the article, or takes the like back (LikeArticleBean: is_like). */
    private static JsonElement likeNews(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject user = signedInOrFail(request, store);
        JsonObject record = article(store, request.param("newsId", ""));
        String id = text(record, "id");
        boolean like = setMark(store, "likes", user, id, !liked(user, id, store));
        record.addProperty("likes", record.get("likes").getAsInt() + (like ? 1 : -1));
        JsonObject data = new JsonObject();
        data.addProperty("is_like", like ? 1 : 0);
        data.addProperty("likes", record.get("likes").getAsInt());
        return data;
    }

    /** Collects the article (is_att 1) or takes it out of the collection (0). */
    private static JsonElement collectNews(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject user = signedInOrFail(request, store);
        String id = text(article(store, request.param("newsId", "")), "id");
        JsonObject data = new JsonObject();
        data.addProperty("is_att", setMark(store, "collects", user, id, "1".equals(request.param("is_att", ""))) ? 1 : 0);
        return data;
    }

    /** Deletes the signed-in user's own article. */
    private static JsonElement deleteArticle(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject user = signedInOrFail(request, store);
        JsonObject record = article(store, request.param("id", ""));
        if (!text(user, "uid").equals(text(record.getAsJsonObject("author"), "cuid"))) {
            throw new BackendServer.ApiError(0, "只能删除自己的作品");
        }
        store.list("articles").remove(record);
        return new JsonPrimitive("");
    }

    // ---- comments

    /** A comment as Marquee.ListBean, with its likes and replies and the user's like. */
    private static JsonObject comment(JsonObject record, JsonObject user, Store store) {
        String id = text(record, "id");
        JsonObject author = store.find("users", "uid", text(record, "uid"));
        int likes = 0;
        for (JsonElement element : store.list("commentLikes")) {
            likes += id.equals(text(element.getAsJsonObject(), "id")) ? 1 : 0;
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("contentType", record.get("contentType").getAsInt());
        item.addProperty("likeNum", likes);
        item.addProperty("replyCount", thread(store, text(record, "contentId"), record.get("contentType").getAsInt(), id).size());
        item.addProperty("canLike", mark(store, "commentLikes", user, id) == null);
        item.addProperty("nickname", text(author, "nickname"));
        item.addProperty("avatar", text(author, "avatar"));
        item.addProperty("content", text(record, "content"));
        item.addProperty("createTime", date(record.get("createTime").getAsLong()));
        return item;
    }

    /** The comments of a content item that answer replyId ("" for the top level), oldest first. */
    private static JsonArray thread(Store store, String contentId, int contentType, String replyId) {
        JsonArray result = new JsonArray();
        for (JsonElement element : store.list("comments")) {
            JsonObject record = element.getAsJsonObject();
            if (contentId.equals(text(record, "contentId")) && record.get("contentType").getAsInt() == contentType
                    && replyId.equals(text(record, "replyId"))) {
                result.add(record);
            }
        }
        return result;
    }

    /** One page of comments as Marquee, page.next 0 on the last; total counts the replies too. */
    private static JsonObject page(JsonArray records, int total, BackendServer.Request request, JsonObject user, Store store) {
        int page = Math.max(1, request.intParam("page", 1));
        int size = Math.max(1, request.intParam("page_size", Endpoints.PAGE_SIZE));
        JsonArray list = new JsonArray();
        for (JsonElement element : Store.page(records, page, size)) {
            list.add(comment(element.getAsJsonObject(), user, store));
        }
        JsonObject paging = new JsonObject();
        paging.addProperty("next", page * size < records.size() ? page + 1 : 0);
        paging.addProperty("total", total);
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.add("page", paging);
        return data;
    }

    /** The top-level comments of content_id, newest first. */
    private static JsonElement comments(BackendServer.Request request, Store store) {
        String contentId = request.param("content_id", "");
        int contentType = request.intParam("content_type", NEWS);
        int total = 0;
        for (JsonElement element : store.list("comments")) {
            JsonObject record = element.getAsJsonObject();
            total += contentId.equals(text(record, "contentId")) && record.get("contentType").getAsInt() == contentType ? 1 : 0;
        }
        return page(sorted(thread(store, contentId, contentType, ""), "createTime", true), total, request,
                signedIn(request, store), store);
    }

    /** The replies to comment_id, oldest first. */
    private static JsonElement replies(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject parent = store.find("comments", "id", request.param("comment_id", ""));
        if (parent == null) {
            throw new BackendServer.ApiError(0, "评论不存在");
        }
        JsonArray replies = thread(store, text(parent, "contentId"), parent.get("contentType").getAsInt(), text(parent, "id"));
        return page(replies, replies.size(), request, signedIn(request, store), store);
    }

    /** Stores a comment on content_id, or a reply to reply_id; an article counts it. */
    private static JsonElement addComment(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject user = signedInOrFail(request, store);
        String content = request.param("content", "").trim();
        if (content.isEmpty()) {
            throw new BackendServer.ApiError(0, "评论内容不能为空");
        }
        String contentId = request.param("content_id", "");
        String replyId = request.param("reply_id", "");
        if (!replyId.isEmpty() && store.find("comments", "id", replyId) == null) {
            throw new BackendServer.ApiError(0, "评论不存在");
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", "c" + (store.list("comments").size() + 1));
        record.addProperty("contentId", contentId);
        record.addProperty("contentType", request.intParam("content_type", NEWS));
        record.addProperty("replyId", replyId);
        record.addProperty("uid", text(user, "uid"));
        record.addProperty("content", content);
        record.addProperty("createTime", System.currentTimeMillis());
        store.list("comments").add(record);
        JsonObject article = store.find("articles", "id", contentId);
        if (article != null) {
            article.addProperty("comments", String.valueOf(article.get("comments").getAsInt() + 1));
        }
        return comment(record, user, store);
    }

    /** Likes a comment, or takes the like back. */
    private static JsonElement likeComment(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject user = signedInOrFail(request, store);
        JsonObject record = store.find("comments", "id", request.param("comment_id", ""));
        if (record == null) {
            throw new BackendServer.ApiError(0, "评论不存在");
        }
        String id = text(record, "id");
        JsonObject data = new JsonObject();
        data.addProperty("is_like", setMark(store, "commentLikes", user, id, mark(store, "commentLikes", user, id) == null) ? 1 : 0);
        return data;
    }

    /** Stores a report of the item (type and id of ReportStartActionUtils) with its reasons. */
    private static JsonElement report(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        String reason = request.param("reason", "");
        if (reason.isEmpty()) {
            throw new BackendServer.ApiError(0, "请选择举报理由");
        }
        if (!request.param("phone", "").matches("1\\d{10}")) {
            throw new BackendServer.ApiError(0, "手机号格式不正确");
        }
        JsonObject user = signedIn(request, store);
        JsonObject record = new JsonObject();
        record.addProperty("uid", user == null ? "" : text(user, "uid"));
        for (String field : new String[]{"type", "id", "phone", "reason", "description"}) {
            record.addProperty(field, request.param(field, ""));
        }
        store.list("reports").add(record);
        return new JsonPrimitive("");
    }
}
