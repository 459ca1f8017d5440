// Part of the backend stand-in (see BackendServer): the H5 pages that the app's web containers
// open. A page's title is what the native bar shows; its script's bridge calls are the tests' part.
package standin.server;

import static standin.server.Endpoints.text;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class WebEndpoints {

    private WebEndpoints() {
    }

    static void register(BackendServer server) {
        registerAccountPages(server);
        server.page("pages/new-car/series-detail/index", WebEndpoints::seriesPage);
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
     * A page of the user's: without a token in its address it asks the user bridge for one and comes
     * back with it. The car list's form posts a model (mid) to order; the orders page answers it.
     */
    private static JsonElement userPage(BackendServer.Request request, Store store, boolean orders) throws BackendServer.ApiError {
        String title = orders ? "试驾订单" : "试驾选车";
        if (!request.params.containsKey("token")) {
            return new JsonPrimitive(html(title, "", "bridge('UserBridge', {}, function (user) {"
                    + "location.replace(location.pathname + '?token=' + encodeURIComponent(user.userToken || '')); });"));
        }
        JsonObject user = Endpoints.signedIn(request, store);
        if (user == null) {
            return new JsonPrimitive(html(title, "<p>请先登录</p>", ""));
        }
        if ("POST".equals(request.method)) {
            JsonObject model = CarDataEndpoints.model(store, request.param("mid", ""));
            if (!model.has("quotes") || model.getAsJsonArray("quotes").size() == 0) {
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
                if (model.has("quotes") && model.getAsJsonArray("quotes").size() > 0) {
                    body.append("<li>").append(modelName(model, store)).append("<form method=\"post\">")
                            .append("<input type=\"hidden\" name=\"mid\" value=\"").append(text(model, "mid"))
                            .append("\"><button>预约试驾</button></form></li>");
                }
            }
            body.append("</ul>");
        }
        return new JsonPrimitive(html(title, body.toString(), ""));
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
        java.util.regex.Matcher displacement = java.util.regex.Pattern.compile("^([\\d.]+)[LT]").matcher(CarDataEndpoints.configValue(model, "发动机"));
        long vessel = 0;
        for (long[] band : VESSEL_TAX) {
            if (displacement.find(0) && Double.parseDouble(displacement.group(1)) * 10 <= band[0]) {
                vessel = band[1];
                break;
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
}
