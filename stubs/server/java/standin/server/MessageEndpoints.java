// Part of the backend stand-in (see BackendServer): the message screens' endpoints. ApiServer's
// lists of the comments and likes that the user received and of the pushes and notices sent to the
// user come from the notices seed; the message centre's types, lists and read marks
// (SysMsgService) from the messageTypes and messages seeds. A list that the user reads is marked
// read, so the unread counts go down.
package standin.server;

import static standin.server.BackendServer.Envelope.BASE;
import static standin.server.BackendServer.Envelope.STD;
import static standin.server.Endpoints.PAGE_SIZE;
import static standin.server.Endpoints.date;
import static standin.server.Endpoints.signedInOrFail;
import static standin.server.Endpoints.sorted;
import static standin.server.Endpoints.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class MessageEndpoints {

    /** The message centre's answer without a signed-in user (the app's RELOGIN_10001). */
    private static final int RELOGIN = 10001;

    private MessageEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("comment/myCommentsReplies.json", BASE, notices("react", "comment", MessageEndpoints::commentReceived));
        server.on("comment/myCommentLikeList.json", BASE, notices("react", "like", MessageEndpoints::likeReceived));
        server.on("notice/InteractList.json", BASE, notices("push", null, MessageEndpoints::push));
        server.on("notice/list.json", BASE, notices("notice", null, MessageEndpoints::notice));
        server.on("v1/message/type", STD, MessageEndpoints::types);
        server.on("v1/message/list", STD, MessageEndpoints::messages);
        server.on("v1/message/markMessage", STD, MessageEndpoints::mark);
    }

    // ---- comments, likes, pushes and notices (ApiServer)

    /** A row of a notice list, made from a notice of the signed-in user. */
    private interface Row {
        JsonObject of(JsonObject notice, JsonObject user, Store store);
    }

    /**
     * A page (form field page, from 1) of the user's notices of the kind, and of the type unless
     * null, newest first, as rows; the notices sent are read.
     */
    private static BackendServer.Handler notices(String kind, String type, Row row) {
        return (request, store) -> {
            JsonObject user = signedInOrFail(request, store);
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement element : sorted(store.list("notices"), "createTime", true)) {
                JsonObject notice = element.getAsJsonObject();
                if (text(user, "uid").equals(text(notice, "uid")) && kind.equals(text(notice, "kind"))
                        && (type == null || type.equals(text(notice, "type")))) {
                    all.add(notice);
                }
            }
            int page = Math.max(1, request.intParam("page", 1));
            JsonArray list = new JsonArray();
            for (JsonObject notice : all.subList(Math.min(all.size(), (page - 1) * PAGE_SIZE),
                    Math.min(all.size(), page * PAGE_SIZE))) {
                notice.addProperty("read", 1);
                list.add(row.of(notice, user, store));
            }
            JsonObject data = Endpoints.videoList(list, page, page * PAGE_SIZE < all.size(), all.size());
            // MessageCommentBean and MessageLikesBean read the next page as next
            data.getAsJsonObject("page").add("next", data.getAsJsonObject("page").get("nextPage"));
            return data;
        };
    }

    /** MessageCommentBean's row: a reply to the user's comment; the author's page or the seller's opens from it. */
    private static JsonObject commentReceived(JsonObject notice, JsonObject user, Store store) {
        JsonObject from = store.find("users", "uid", text(notice, "fromUid"));
        boolean author = !"0".equals(text(from, "author_id"));
        JsonObject item = new JsonObject();
        item.addProperty("id", text(from, author ? "author_id" : "uid"));
        item.addProperty("author_type", author ? "1" : "2");
        item.addProperty("date", date(notice.get("createTime").getAsLong()));
        item.addProperty("comment", text(notice, "comment"));
        item.add("creator", creator(from));
        JsonObject replyTo = new JsonObject();
        replyTo.addProperty("comment", text(notice, "myComment"));
        replyTo.add("creator", creator(user));
        JsonObject article = store.find("articles", "id", text(notice, "contentId"));
        JsonObject content = new JsonObject();
        content.addProperty("title", text(article, "title"));
        content.addProperty("cover", text(article, "cover"));
        replyTo.add("content", content);
        item.add("replyTo", replyTo);
        return item;
    }

    /** MessageLikesBean's row: a like of the user's comment, with what was commented on. */
    private static JsonObject likeReceived(JsonObject notice, JsonObject user, Store store) {
        JsonObject from = store.find("users", "uid", text(notice, "fromUid"));
        JsonObject article = store.find("articles", "id", text(notice, "contentId"));
        JsonObject item = new JsonObject();
        item.addProperty("contentID", text(article, "id"));
        item.addProperty("contentType", contentType(article));
        item.addProperty("video_type", 0);
        item.addProperty("title", text(article, "title"));
        item.addProperty("cover", text(article, "cover"));
        item.addProperty("date", date(notice.get("createTime").getAsLong()));
        item.addProperty("likeAvatar", text(from, "avatar"));
        item.addProperty("likeUserName", text(from, "nickname"));
        item.addProperty("commentUserName", text(user, "nickname"));
        item.addProperty("comment", text(notice, "myComment"));
        return item;
    }

    /** MyPushMessageBean's row: an article or video pushed to the user, by content type. */
    private static JsonObject push(JsonObject notice, JsonObject user, Store store) {
        JsonObject article = store.find("articles", "id", text(notice, "contentId"));
        int type = contentType(article);
        JsonObject item = new JsonObject();
        item.addProperty("content_type", String.valueOf(type));
        item.addProperty("push_time", date(notice.get("createTime").getAsLong()));
        if (type == 3) {
            item.add("short_video", Endpoints.videoItem(article, user, store));
        } else {
            JsonObject content = new JsonObject();
            content.addProperty("id", text(article, "id"));
            content.addProperty("title", text(article, "title"));
            content.addProperty("cover", text(article, "cover"));
            content.addProperty("rel_video", text(article, "videoSrc"));
            content.addProperty("wifi_rel_video", text(article, "videoSrc"));
            item.add(type == 1 ? "news" : "long_video", content);
        }
        return item;
    }

    /** MyPushNotifyBean's row: a notice sent to the user. */
    private static JsonObject notice(JsonObject notice, JsonObject user, Store store) {
        JsonObject item = new JsonObject();
        item.addProperty("title", text(notice, "title"));
        item.addProperty("content", text(notice, "content"));
        item.addProperty("create_time", date(notice.get("createTime").getAsLong()));
        return item;
    }

    private static JsonObject creator(JsonObject user) {
        JsonObject creator = new JsonObject();
        creator.addProperty("name", text(user, "nickname"));
        creator.addProperty("headPic", text(user, "avatar"));
        return creator;
    }

    /** The app's content types: 1 article, 2 video, 3 short video. */
    private static int contentType(JsonObject article) {
        int itemType = article.get("itemType").getAsInt();
        return itemType == 1001 ? 1 : itemType == 2001 ? 3 : 2;
    }

    // ---- the message centre (SysMsgService, StdResponse)

    /**
     * TypeWrapperDTO: one type (code), the children of a type (parentCode), else the categories
     * under the system and broadcast messages; each with its unread count and latest message unless
     * isOnlyType. totalCount is the user's unread messages.
     */
    private static JsonElement types(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject user = centreUser(request, store);
        String code = request.param("code", null);
        String parent = request.param("parentCode", null);
        boolean onlyType = Boolean.parseBoolean(request.param("isOnlyType", "false"));
        JsonArray list = new JsonArray();
        for (JsonElement element : store.list("messageTypes")) {
            JsonObject type = element.getAsJsonObject();
            String typeParent = text(type, "parent");
            if (code != null ? !code.equals(text(type, "code")) : parent != null ? !parent.equals(typeParent)
                    : !"notice".equals(typeParent) && !"broadcast".equals(typeParent)) {
                continue;
            }
            JsonObject entry = type.deepCopy();
            entry.remove("parent");
            List<JsonObject> messages = messagesOf(user, text(type, "code"), store);
            if (!onlyType) {
                entry.addProperty("unReadCount", unread(messages));
                if (!messages.isEmpty()) {
                    JsonObject newest = messages.get(0);
                    JsonObject latest = new JsonObject();
                    latest.addProperty("content", text(newest, "content"));
                    latest.addProperty("timestamp", text(newest, "createTime"));
                    latest.addProperty("timeDisplay", date(newest.get("createTime").getAsLong()));
                    entry.add("latestMessage", latest);
                }
            }
            list.add(entry);
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalCount", unread(messagesOf(user, "", store)));
        data.add("list", list);
        return data;
    }

    /**
     * MsgWrapperDTO: up to size messages of the type (a category or sub-category; all when empty),
     * newest first, after lastId when given; isMarkRead marks them read.
     */
    private static JsonElement messages(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject user = centreUser(request, store);
        long lastId = Long.parseLong(request.param("lastId", String.valueOf(Long.MAX_VALUE)));
        int size = request.intParam("size", 20);
        boolean markRead = Boolean.parseBoolean(request.param("isMarkRead", "false"));
        JsonArray list = new JsonArray();
        for (JsonObject message : messagesOf(user, request.param("type", ""), store)) {
            if (message.get("messageId").getAsLong() >= lastId || list.size() == size) {
                continue;
            }
            JsonObject dto = new JsonObject();
            dto.addProperty("id", text(message, "uid"));
            for (String field : new String[]{"messageId", "typeLevel2", "typeLevel3", "content"}) {
                dto.add(field, message.get(field));
            }
            dto.addProperty("isRead", message.get("read").getAsInt() == 1);
            dto.addProperty("isClick", message.get("click").getAsInt() == 1);
            dto.addProperty("timeDisplay", date(message.get("createTime").getAsLong()));
            dto.addProperty("traceId", "msg-" + text(message, "messageId"));
            dto.add("cardDef", message.get("card").deepCopy());
            list.add(dto);
            if (markRead) {
                message.addProperty("read", 1);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** Marks one message (messageId) read or clicked, or every message of a type (all when none) read. */
    private static JsonElement mark(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject user = centreUser(request, store);
        String messageId = request.param("messageId", "");
        boolean read = Boolean.parseBoolean(request.param("isRead", "false"));
        boolean click = Boolean.parseBoolean(request.param("isClick", "false"));
        for (JsonObject message : messagesOf(user, request.param("typeMarkedAsRead", ""), store)) {
            if (messageId.isEmpty() || messageId.equals(text(message, "messageId"))) {
                // a message that was opened has been read too
                message.addProperty("read", read || click ? 1 : message.get("read").getAsInt());
                message.addProperty("click", click ? 1 : message.get("click").getAsInt());
            }
        }
        return JsonNull.INSTANCE;
    }

    /** The user of the token header that the message centre's client sends. */
    private static JsonObject centreUser(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        String token = request.headers.getFirst("token");
        JsonObject user = token == null || token.isEmpty() ? null : store.find("users", "token", token);
        if (user == null) {
            throw new BackendServer.ApiError(RELOGIN, "请先登录");
        }
        return user;
    }

    /** The user's messages of a category or sub-category (all when code is empty), newest first. */
    private static List<JsonObject> messagesOf(JsonObject user, String code, Store store) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement element : sorted(store.list("messages"), "messageId", true)) {
            JsonObject message = element.getAsJsonObject();
            if (text(user, "uid").equals(text(message, "uid")) && (code.isEmpty()
                    || code.equals(text(message, "typeLevel2")) || code.equals(text(message, "typeLevel3")))) {
                result.add(message);
            }
        }
        return result;
    }

    private static int unread(List<JsonObject> messages) {
        int count = 0;
        for (JsonObject message : messages) {
            count += message.get("read").getAsInt() == 0 ? 1 : 0;
        }
        return count;
    }
}
