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
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class WebEndpoints {

    private WebEndpoints() {
    }

    static void register(BackendServer server) {
        registerAccountPages(server);
        server.page("pages/new-car/series-detail/index", WebEndpoints::seriesPage);
        registerSearchPages(server);
    }

    // ---- the try-and-buy orders and car list, the calculator, 关于 and 注销

    private static void registerAccountPages(BackendServer server) {
        server.page("order/try-order", (request, store) -> userPage(request, store, true));
        server.page("try-and-buy-guide/car-list", (request, store) -> userPage(request, store, false));
        server.page("pages/car-calc/index", WebEndpoints::calculatorPage);
        server.page("pages/about/index", (request, store) -> new JsonPrimitive(html("关于我们",
                "<h1>汽车资讯</h1><p id=\"version\"></p><p>新车资讯、视频、直播、报价与经销商。</p>",
                "bridge('getAppState', {}, function (state) {"
                        + "document.getElementById('version').textContent = '版本 ' + state.appVersion; });")));
        server.page("pages/user/logout/index", (request, store) -> new JsonPrimitive(html("注销须知",
                "<h1>注销账号</h1><ul><li>注销须验证绑定的手机号：验证码发送至该手机。</li>"
                        + "<li>注销后账号即被删除，它的资料、作品、评论、收藏与关注无法恢复，也无法再登录。</li>"
                        + "<li>该手机号之后可重新登录，登录的是一个新账号。</li></ul>"
                        + "<p>在 设置 → 账号与安全 中注销。</p>", "")));
    }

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

    private static String html(String title, String body, String script) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + BRIDGE + body
                + "<script>" + script + "</script></body></html>";
    }

    /**
     * A page of the user's without a token in its address: it asks the user bridge for one and comes
     * back with it; with a token of nobody's, it asks to sign in. Null for a signed-in user's request.
     */
    private static JsonElement asksUser(BackendServer.Request request, Store store, String title) {
        if (!request.params.containsKey("token")) {
            return new JsonPrimitive(html(title, "", "bridge('UserBridge', {}, function (user) {"
                    + "location.replace(location.pathname + '?token=' + encodeURIComponent(user.userToken || '')); });"));
        }
        return Endpoints.signedIn(request, store) == null ? new JsonPrimitive(html(title, "<p>请先登录</p>", "")) : null;
    }

    /** The try-and-buy orders or car list of the user's. The car list's form posts a model (mid) to order; the orders page answers it. */
    private static JsonElement userPage(BackendServer.Request request, Store store, boolean orders) throws BackendServer.ApiError {
        String title = orders ? "试驾订单" : "试驾选车";
        JsonElement asks = asksUser(request, store, title);
        if (asks != null) {
            return asks;
        }
        JsonObject user = Endpoints.signedIn(request, store);
        if ("POST".equals(request.method)) {
            JsonObject model = CarDataEndpoints.model(store, request.param("mid", ""));
            if (!quoted(model)) {
                throw new BackendServer.ApiError(404, "该车型暂无经销商报价，不能预约");
            }
            JsonObject order = new JsonObject();
            order.addProperty("id", store.highest("tryOrders", "id", 0) + 1);
            order.addProperty("uid", text(user, "uid"));
            order.addProperty("mid", text(model, "mid"));
            order.addProperty("createTime", System.currentTimeMillis());
            store.list("tryOrders").add(order);
            orders = true;
            title = "试驾订单";
        }
        StringBuilder body = new StringBuilder("<ul>");
        if (orders) {
            int listed = 0;
            for (JsonElement element : Endpoints.sorted(store.list("tryOrders"), "id", true)) {
                JsonObject order = element.getAsJsonObject();
                if (text(order, "uid").equals(text(user, "uid"))) {
                    listed++;
                    body.append("<li>").append(modelName(store.find("models", "mid", text(order, "mid")), store))
                            .append(" 预约于 ").append(Endpoints.date(order.get("createTime").getAsLong())).append("</li>");
                }
            }
            body.append(listed == 0 ? "<li>暂无试驾订单</li>" : "").append("</ul><a href=\"/try-and-buy-guide/car-list?token=")
                    .append(request.param("token", "")).append("\">选车预约试驾</a>");
        } else {
            // the models that a dealer quotes can be ordered
            for (JsonElement element : store.list("models")) {
                JsonObject model = element.getAsJsonObject();
                if (quoted(model)) {
                    body.append("<li>").append(modelName(model, store)).append("<form method=\"post\">")
                            .append("<input type=\"hidden\" name=\"mid\" value=\"").append(text(model, "mid"))
                            .append("\"><button>预约试驾</button></form></li>");
                }
            }
            body.append("</ul>");
        }
        return new JsonPrimitive(html(title, body.toString(), ""));
    }

    /** Whether a dealer quotes the model, so that it can be ordered. */
    private static boolean quoted(JsonObject model) {
        return model.has("quotes") && model.getAsJsonArray("quotes").size() > 0;
    }

    private static String modelName(JsonObject model, Store store) {
        return text(store.find("series", "psid", text(model, "psid")), "psname") + " " + text(model, "name")
                + " 指导价" + text(model, "guidePrice") + "万";
    }

    /** The vehicle and vessel tax a year by the displacement's upper bound (in tenths of a litre). */
    private static final long[][] VESSEL_TAX = {{10, 300}, {16, 420}, {20, 480}, {25, 900}, {30, 1920}, {40, 3480},
            {Long.MAX_VALUE, 5280}};

    /**
     * The model's (mid) costs in yuan: its guide price, the purchase tax (10% of the price less its
     * 13% VAT; none for a pure electric car), the registration fee, the vehicle and vessel tax by the
     * engine's displacement (none without an engine) and the compulsory insurance of a family car.
     */
    private static JsonElement calculatorPage(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject model = CarDataEndpoints.model(store, request.param("mid", ""));
        long price = Math.round(Double.parseDouble(text(model, "guidePrice")) * 10000);
        boolean electric = CarDataEndpoints.configValue(model, "电动机").contains("纯电动");
        Matcher displacement = Pattern.compile("^([\\d.]+)[LT]").matcher(CarDataEndpoints.configValue(model, "发动机"));
        long vessel = 0;
        if (displacement.find()) {
            double tenths = Double.parseDouble(displacement.group(1)) * 10;
            for (long[] band : VESSEL_TAX) {
                if (tenths <= band[0]) {
                    vessel = band[1];
                    break;
                }
            }
        }
        long[] costs = {price, electric ? 0 : Math.round(price / 1.13 * 0.1), 500, vessel, 950};
        String[] names = {"指导价", "购置税", "上牌费", "车船税", "交强险"};
        StringBuilder body = new StringBuilder("<h1>").append(modelName(model, store)).append("</h1><ul>");
        long total = 0;
        for (int i = 0; i < costs.length; i++) {
            body.append("<li>").append(names[i]).append("：").append(costs[i]).append("元</li>");
            total += costs[i];
        }
        return new JsonPrimitive(html("购车计算器", body.append("</ul><p>全款落地价：").append(total).append("元</p>").toString(), ""));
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

    private static void registerSearchPages(BackendServer server) {
        server.page("pages/global-search/global-search", WebEndpoints::searchPage);
        server.page("pages/my-collect/my-collect", (request, store) -> ofUser(request, store, "我的收藏", user -> collections(user, store)));
        server.page("pages/connect-search/connect-search",
                (request, store) -> ofUser(request, store, "关联视频", user -> boundVideos(user, store)));
    }

    /** Escapes ' as the onclick attributes need. */
    private static final Gson GSON = new Gson();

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
        StringBuilder body = new StringBuilder("<form><input name=\"keyword\" placeholder=\"搜索车系、资讯、视频、车商\" value=\"")
                .append(keyword.replace("\"", "&quot;")).append("\"><button>搜索</button></form>");
        if (keyword.isEmpty()) {
            return new JsonPrimitive(html("搜索", body.toString(), ""));
        }
        JsonArray series = SearchEndpoints.series(keyword, store);
        JsonArray articles = SearchEndpoints.articles(keyword, false, store);
        JsonArray videos = SearchEndpoints.articles(keyword, true, store);
        JsonArray dealers = SearchEndpoints.dealers(keyword, store);
        body.append("<h2>车系</h2><ul>");
        for (JsonElement element : series) {
            JsonObject record = element.getAsJsonObject();
            opens(body, text(record, "psname") + " " + text(record, "min_price") + "-" + text(record, "max_price") + "万",
                    "road://open/cardetail?psid=" + text(record, "psid") + "&type=" + text(record, "pseries_type"));
        }
        body.append("</ul><h2>资讯</h2><ul>");
        for (JsonElement element : articles) {
            opensRecord(body, element.getAsJsonObject(), "search_page", "search/yiluVideo", keyword);
        }
        body.append("</ul><h2>视频</h2><ul>");
        for (JsonElement element : videos) {
            opensRecord(body, element.getAsJsonObject(), "search_page", "search/yiluVideo", keyword);
        }
        body.append("</ul><h2>车商</h2><ul>");
        for (JsonElement element : dealers) {
            JsonObject dealer = store.find("dealers", "id", text(element.getAsJsonObject(), "uid"));
            opens(body, text(dealer, "name") + " " + text(dealer, "address"), "road://open/map?shopName=" + encode(text(dealer, "name"))
                    + "&address=" + encode(text(dealer, "address")) + "&location=" + text(dealer, "lng") + "," + text(dealer, "lat"));
        }
        body.append("</ul>");
        if (series.size() + articles.size() + videos.size() + dealers.size() == 0) {
            body.append("<p>没有找到相关内容</p>");
        }
        return new JsonPrimitive(html("搜索", body.toString(), ""));
    }

    /** A page of the user's (see asksUser) that shows the body made for the signed-in user. */
    private static JsonElement ofUser(BackendServer.Request request, Store store, String title, Function<JsonObject, String> body) {
        JsonElement asks = asksUser(request, store, title);
        return asks != null ? asks : new JsonPrimitive(html(title, body.apply(Endpoints.signedIn(request, store)), ""));
    }

    /** The user's collected articles, videos and short videos, latest first, each opening its page in the app. */
    private static String collections(JsonObject user, Store store) {
        StringBuilder body = new StringBuilder();
        String[] names = {"文章", "视频", "小视频"};
        int[] types = {PeopleEndpoints.ARTICLE, PeopleEndpoints.VIDEO, PeopleEndpoints.SHORT_VIDEO};
        for (int i = 0; i < types.length; i++) {
            JsonArray records = PeopleEndpoints.records(store, "collects", user, types[i]);
            body.append("<h2>").append(names[i]).append("</h2><ul>");
            for (JsonElement element : records) {
                opensRecord(body, element.getAsJsonObject(), "my_favors", "attention/AttMyContentList", "");
            }
            body.append(records.size() == 0 ? "<li>暂无收藏</li></ul>" : "</ul>");
        }
        return body.toString();
    }

    /**
     * The videos of the media accounts bound to the user; a tap hands the video's title and id to
     * the app as the notification jarvis_event.
     */
    private static String boundVideos(JsonObject user, Store store) {
        StringBuilder body = new StringBuilder("<ul>");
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
                row(body, text(account.getAsJsonObject(), "platform") + " " + text(video.getAsJsonObject(), "title"),
                        "jarvisPostNotifications", data);
            }
        }
        return body.append("</ul>").toString();
    }
}
