// Part of the backend stand-in (see BackendServer): the H5 pages that the app's web containers
// open. A page's title is what the native bar shows; its script's bridge calls are the tests' part.
package standin.server;

import static standin.server.Endpoints.text;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

final class WebEndpoints {

    private WebEndpoints() {
    }

    static void register(BackendServer server) {
        server.page("pages/new-car/series-detail/index", WebEndpoints::seriesPage);
        // the search, the collections and the bound account's videos
        server.page("pages/global-search/global-search", WebEndpoints::searchPage);
        server.page("pages/my-collect/my-collect", WebEndpoints::collectPage);
        server.page("pages/connect-search/connect-search", WebEndpoints::connectSearchPage);
    }

    /** A series' H5 page (the link that a series' share sends): its name, price range and models. */
    private static JsonElement seriesPage(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject series = store.find("series", "psid", request.param("psid", ""));
        if (series == null) {
            throw new BackendServer.ApiError(404, "车系不存在");
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(text(series, "psname")).append("</title></head><body><h1>").append(text(series, "psname"))
                .append("</h1><p>").append(text(series, "min_price")).append("-").append(text(series, "max_price"))
                .append("万</p><ul>");
        for (JsonElement element : store.list("models")) {
            JsonObject model = element.getAsJsonObject();
            if (text(model, "psid").equals(text(series, "psid"))) {
                html.append("<li>").append(text(model, "name")).append(" ").append(text(model, "guidePrice")).append("万</li>");
            }
        }
        return new JsonPrimitive(html.append("</ul></body></html>").toString());
    }

    // ---- the search, the collections and the bound account's videos

    /**
     * The pages' script: bridge(name, data, answer) calls a bridge of the app's web container as
     * the Jockey event JarvisBridge, whose JarvisBridgeCallback event hands the bridge's data to answer.
     */
    private static final String BRIDGE = "<script>var answers = [];"
            + "var Jockey = {trigger: function (type, id, message) {"
            + "if (type == 'JarvisBridgeCallback' && answers[message.callbackId]) {answers[message.callbackId](message.data);}}};"
            + "function bridge(name, data, answer) {answers.push(answer);"
            + "location.href = 'jockey://JarvisBridge/' + answers.length + '?'"
            + " + encodeURIComponent(JSON.stringify({bridge: name, callbackId: answers.length - 1, data: data}));}</script>";

    /** Escapes ' as the onclick attributes need. */
    private static final Gson GSON = new Gson();

    private static StringBuilder page(String title) {
        return new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(title)
                .append("</title></head><body>").append(BRIDGE);
    }

    /** A row that calls the bridge with the data when tapped. */
    private static void row(StringBuilder html, String text, String bridge, JsonObject data) {
        html.append("<li onclick='bridge(\"").append(bridge).append("\", ").append(GSON.toJson(data)).append(")'>")
                .append(text).append("</li>");
    }

    /** A row that opens the router URL in the app through the router bridge. */
    private static void opens(StringBuilder html, String text, String protocol) {
        JsonObject data = new JsonObject();
        data.addProperty("protocol", protocol);
        row(html, text, "OpenVCBridge", data);
    }

    /** The router URL of the route with the parameters, an object's entries as key[sub]. */
    private static String route(String route, JsonObject params) {
        StringBuilder query = new StringBuilder();
        form(query, null, params);
        return route + "?" + query.substring(1);
    }

    private static void form(StringBuilder query, String prefix, JsonObject params) {
        for (Map.Entry<String, JsonElement> entry : params.entrySet()) {
            String key = prefix == null ? entry.getKey() : prefix + "[" + entry.getKey() + "]";
            if (entry.getValue().isJsonObject()) {
                form(query, key, entry.getValue().getAsJsonObject());
            } else {
                String value = entry.getValue().isJsonNull() ? "" : entry.getValue().getAsString();
                query.append('&').append(key).append('=').append(encode(value));
            }
        }
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A row that opens the article (the app's news page) or the video (the video detail, as the
     * lists of the content card open it) of the record.
     */
    private static void opensRecord(StringBuilder html, JsonObject record, String contentCard, String path, String keyword) {
        if (!record.has("videoSrc")) {
            opens(html, text(record, "title"), "road://open/webv?url="
                    + encode("file:///android_asset/appHtml/v500/news/index.html?newId=" + text(record, "id")));
            return;
        }
        JsonObject author = record.getAsJsonObject("author");
        JsonObject by = new JsonObject();
        by.addProperty("AuthorAvatar", Endpoints.media(text(author, "authorAvatar")));
        by.addProperty("AuthorName", text(author, "authorName"));
        by.addProperty("AuthorId", text(author, "authorId"));
        by.addProperty("Cuid", text(author, "cuid"));
        JsonObject video = new JsonObject();
        video.addProperty("Id", text(record, "id"));
        video.addProperty("Title", text(record, "title"));
        video.addProperty("VideoSrc", Endpoints.media(text(record, "videoSrc")));
        video.addProperty("Cover", Endpoints.media(text(record, "cover")));
        video.addProperty("IsLike", 0);
        video.addProperty("Likes", text(record, "likes"));
        video.addProperty("Comments", text(record, "comments"));
        video.addProperty("SourceType", 0);
        video.add("Author", by);
        JsonObject params = new JsonObject();
        params.add("video", video);
        params.addProperty("content_card", contentCard);
        params.addProperty("currentIndex", 0);
        params.addProperty("video_type", 1);
        params.addProperty("fromType", 0);
        params.addProperty("path", path);
        params.addProperty("keyword", keyword);
        params.addProperty("category_id", "");
        opens(html, text(record, "title"), route("road://open.present/videodetail", params));
    }

    /**
     * The app's search: a box for the keyword, and the series, articles, videos and dealers that
     * match it as the search screen matches them, each opening its page in the app.
     */
    private static JsonElement searchPage(BackendServer.Request request, Store store) {
        String keyword = request.param("keyword", "").trim();
        StringBuilder html = page("搜索").append("<form><input name=\"keyword\" placeholder=\"搜索车系、资讯、视频、车商\" value=\"")
                .append(keyword.replace("\"", "&quot;")).append("\"><button>搜索</button></form>");
        if (keyword.isEmpty()) {
            return new JsonPrimitive(html.append("</body></html>").toString());
        }
        JsonArray series = SearchEndpoints.series(keyword, store);
        JsonArray articles = SearchEndpoints.articles(keyword, false, store);
        JsonArray videos = SearchEndpoints.articles(keyword, true, store);
        JsonArray dealers = SearchEndpoints.dealers(keyword, store);
        html.append("<h2>车系</h2><ul>");
        for (JsonElement element : series) {
            JsonObject record = element.getAsJsonObject();
            opens(html, text(record, "psname") + " " + text(record, "min_price") + "-" + text(record, "max_price") + "万",
                    "road://open/cardetail?psid=" + text(record, "psid") + "&type=" + text(record, "pseries_type"));
        }
        html.append("</ul><h2>资讯</h2><ul>");
        for (JsonElement element : articles) {
            opensRecord(html, element.getAsJsonObject(), "search_page", "search/yiluVideo", keyword);
        }
        html.append("</ul><h2>视频</h2><ul>");
        for (JsonElement element : videos) {
            opensRecord(html, element.getAsJsonObject(), "search_page", "search/yiluVideo", keyword);
        }
        html.append("</ul><h2>车商</h2><ul>");
        for (JsonElement element : dealers) {
            JsonObject dealer = store.find("dealers", "id", text(element.getAsJsonObject(), "uid"));
            opens(html, text(dealer, "name") + " " + text(dealer, "address"), "road://open/map?shopName=" + encode(text(dealer, "name"))
                    + "&address=" + encode(text(dealer, "address")) + "&location=" + text(dealer, "lng") + "," + text(dealer, "lat"));
        }
        html.append("</ul>");
        if (series.size() + articles.size() + videos.size() + dealers.size() == 0) {
            html.append("<p>没有找到相关内容</p>");
        }
        return new JsonPrimitive(html.append("</body></html>").toString());
    }

    /**
     * The user of a page of the signed-in user. Without the token in its address, the page's
     * script asks the user bridge for the user and loads the page again with the user's token; a
     * token that names nobody asks to sign in.
     */
    private static JsonObject user(StringBuilder html, BackendServer.Request request, Store store) {
        if (!request.params.containsKey("token")) {
            html.append("<p>加载中</p><script>bridge('UserBridge', {}, function (user) {"
                    + "location.replace(location.pathname + '?token=' + encodeURIComponent(user.userToken || ''));});</script>");
            return null;
        }
        JsonObject user = Endpoints.signedIn(request, store);
        if (user == null) {
            html.append("<p>请先登录</p>");
        }
        return user;
    }

    /** The signed-in user's collected articles, videos and short videos, latest first, each opening its page in the app. */
    private static JsonElement collectPage(BackendServer.Request request, Store store) {
        StringBuilder html = page("我的收藏");
        JsonObject user = user(html, request, store);
        if (user != null) {
            String[] names = {"文章", "视频", "小视频"};
            int[] types = {PeopleEndpoints.ARTICLE, PeopleEndpoints.VIDEO, PeopleEndpoints.SHORT_VIDEO};
            for (int i = 0; i < types.length; i++) {
                JsonArray records = PeopleEndpoints.records(store, "collects", user, types[i]);
                html.append("<h2>").append(names[i]).append("</h2><ul>");
                for (JsonElement element : records) {
                    opensRecord(html, element.getAsJsonObject(), "my_favors", "attention/AttMyContentList", "");
                }
                html.append(records.size() == 0 ? "<li>暂无收藏</li></ul>" : "</ul>");
            }
        }
        return new JsonPrimitive(html.append("</body></html>").toString());
    }

    /**
     * The videos of the media accounts bound to the signed-in user; a tap hands the video's title
     * and id to the app as the notification jarvis_event.
     */
    private static JsonElement connectSearchPage(BackendServer.Request request, Store store) {
        StringBuilder html = page("关联视频");
        JsonObject user = user(html, request, store);
        if (user != null) {
            html.append("<ul>");
            for (JsonElement account : store.list("mediaAccounts")) {
                if (!text(user, "uid").equals(text(account.getAsJsonObject(), "uid")) || !account.getAsJsonObject().has("videos")) {
                    continue;
                }
                for (JsonElement video : account.getAsJsonObject().getAsJsonArray("videos")) {
                    JsonObject data = new JsonObject();
                    JsonArray names = new JsonArray();
                    names.add("jarvis_event");
                    data.add("names", names);
                    data.add("data", video);
                    row(html, text(account.getAsJsonObject(), "platform") + " " + text(video.getAsJsonObject(), "title"),
                            "jarvisPostNotifications", data);
                }
            }
            html.append("</ul>");
        }
        return new JsonPrimitive(html.append("</body></html>").toString());
    }
}
