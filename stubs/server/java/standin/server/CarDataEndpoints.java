// Part of the backend stand-in (see BackendServer): the car-data endpoints of ApiServer and
// HorizonService that the price tab, the series and model pages, the comparison and the ask-price
// form call, answered from the seed brands, series, models (with configuration items and dealers'
// quotes), dealers and the shops that quote them (their salespeople and articles), and from what
// the app stored (follows, compared models, leads).
package standin.server;

import static standin.server.BackendServer.Envelope.BASE;
import static standin.server.BackendServer.Envelope.STD;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.TreeSet;

final class CarDataEndpoints {

    private CarDataEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("newcar/pricePseries/baseInfo.json", BASE, CarDataEndpoints::seriesBaseInfo);
        server.on("newcar/price/GetPseries.json", BASE, CarDataEndpoints::brandSeries);
        server.on("priceReduce/NewPublisParams.json", BASE, CarDataEndpoints::launchMonths);
        server.on("priceReduce/NewPublis.json", BASE, CarDataEndpoints::launches);
        server.on("pricePseriesStore/GetPrices.json", BASE, CarDataEndpoints::importQuotes);
        server.on("newcar/pricePseries/modelList.json", BASE, CarDataEndpoints::modelList);
        server.on("newcar/pricePseries/modelBaseInfo.json", BASE, CarDataEndpoints::modelBaseInfo);
        server.on("seriesCar/SalesStar.json", BASE, CarDataEndpoints::salesStars);
        server.on("seriesCar/ArticleList.json", BASE, CarDataEndpoints::promotions);
        server.on("newcar/pricePseriesStore/GetStores.json", BASE, CarDataEndpoints::dealerQuotes);
        server.on("price/carDetail.json", BASE, CarDataEndpoints::dealerPrice);
        server.on("pricePseries/nakedCarOrderList.json", BASE, CarDataEndpoints::paidPrices);
        server.on("attention/attPseris.json", BASE, (request, store) -> follow(request, store, "pseries", "psid"));
        server.on("attention/AttModel.json", BASE, (request, store) -> follow(request, store, "model", "mid"));
        server.on("attention/AttPserisList.json", BASE, (request, store) -> followed(request, store, "pseries"));
        server.on("attention/AttModelList.json", BASE, (request, store) -> followed(request, store, "model"));
        server.on("newcar/pricePseries/addCompareModels.json", BASE, CarDataEndpoints::addCompareModels);
        server.on("newcar/pricePseries/compareModelsList.json", BASE, CarDataEndpoints::compareModels);
        server.on("newcar/pricePseries/commonPseriesModelList.json", BASE, CarDataEndpoints::compareSeriesModels);
        server.on("newcar/pricePseries/carModelConfigs.json", BASE, CarDataEndpoints::modelConfigs);
        server.on("offer/carBrand.json", BASE, CarDataEndpoints::brandsByLetter);
        server.on("newcar/lead/getModelBase.json", BASE, CarDataEndpoints::leadForm);
        server.on("newcar/shop/clueRecommend.json", STD, CarDataEndpoints::recommendDealers);
        server.on("clueApi/addClueForIOS.json", BASE, CarDataEndpoints::addLead);
        server.on("quote/simpleDetail.json", BASE, CarDataEndpoints::quoteDetail);
        server.on("soLead/isSendCode.json", BASE, (request, store) -> {
            JsonObject data = new JsonObject();
            // true: no SMS code needed, as for a signed-in user
            data.addProperty("res", Endpoints.signedIn(request, store) != null);
            return data;
        });
        server.on("soLead/sendCode.json", BASE, CarDataEndpoints::sendClueCode);
        server.on("soLead/soClue.json", BASE, CarDataEndpoints::addClue);
        server.on("lead/GetModelsInPseries.json", BASE, (request, store) -> leadModels(request, store, ""));
        server.on("lead/getPrivateModes.json", BASE, (request, store) -> leadModels(request, store, request.param("uid", "")));
        server.on("lead/GetPrivateBrand.json", BASE, CarDataEndpoints::leadBrands);
        server.on("lead/GetPrivatePseries.json", BASE, CarDataEndpoints::leadSeries);
    }

    // ---- series

    /** ChooseResultBean of the series sent as psid; an unknown psid is a business error. A visit of a signed-in user is kept for the history strip. */
    private static JsonObject seriesBaseInfo(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject series = series(store, request.param("psid", ""));
        String range = Endpoints.text(series, "min_price") + "-" + Endpoints.text(series, "max_price");
        List<JsonObject> models = models(store, "psid", Endpoints.text(series, "psid"));
        JsonObject data = new JsonObject();
        data.addProperty("psname", Endpoints.text(series, "psname"));
        data.addProperty("leadPic", Endpoints.text(series, "leadPic"));
        // ChooseResultPsActivity.TYPE_NEW, TYPE_IMPROT, TYPE_ENERGY
        data.addProperty("pseries_type", seriesType(series));
        data.addProperty("price_text", range);
        data.addProperty("guide_price_text", range);
        data.addProperty("import_des", series.get("import").getAsInt() == 1 ? "进口" : "国产");
        data.addProperty("level_des", levelName(Endpoints.text(series, "level")));
        data.addProperty("buttonWord", "询底价");
        data.add("tabs", tabs("车型", "推荐经销商", "销售之星", "促销", "小视频", "资讯"));
        JsonArray mids = new JsonArray();
        int pictures = 0;
        for (JsonObject model : models) {
            mids.add(model.get("mid").getAsInt());
            pictures += model.get("picCount").getAsInt();
        }
        data.add("mids", mids);
        data.addProperty("picCount", pictures);
        if (!models.isEmpty()) {
            data.addProperty("configStr", models.size() + "款车型");
            for (String field : new String[]{"rl", "lc", "kscd", "mscd"}) {
                data.addProperty(field, Endpoints.text(models.get(0), field));
            }
        }
        String paid = lowestPaid(models);
        data.addProperty("isShowNaked", paid.isEmpty() ? 0 : 1);
        data.addProperty("nakedCarPrice", paid.isEmpty() ? "" : paid + "万起");
        data.addProperty("pkCount", compareList(request, store).size());
        JsonObject user = Endpoints.signedIn(request, store);
        data.addProperty("attention", follows(store, user, "pseries", Endpoints.text(series, "psid")) ? 1 : 0);
        if (user != null) {
            JsonObject visit = new JsonObject();
            visit.addProperty("uid", Endpoints.text(user, "uid"));
            visit.addProperty("psid", Endpoints.text(series, "psid"));
            visit.addProperty("time", System.currentTimeMillis());
            store.list("seriesHistory").add(visit);
        }
        return data;
    }

    /** GetPseriesBean: the brand's series of the tab type (0 all, 1 imported, 2 new energy), made here then imported. */
    private static JsonElement brandSeries(BackendServer.Request request, Store store) {
        String type = request.param("type", "0");
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        groups.put("国产", new JsonArray());
        groups.put("进口", new JsonArray());
        for (JsonElement element : Endpoints.sorted(store.list("series"), "hot", true)) {
            JsonObject series = element.getAsJsonObject();
            boolean imported = series.get("import").getAsInt() == 1;
            if (!request.param("pbid", "").equals(Endpoints.text(series, "pbid"))
                    || "1".equals(type) && !imported || "2".equals(type) && series.get("newEnergy").getAsInt() != 1) {
                continue;
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("psid", Endpoints.text(series, "psid"));
            entry.addProperty("psname", Endpoints.text(series, "psname"));
            entry.addProperty("leadPic", Endpoints.text(series, "leadPic"));
            entry.addProperty("priceText", priceRange(series));
            entry.addProperty("desc", levelName(Endpoints.text(series, "level")));
            entry.addProperty("pseries_type", String.valueOf(seriesType(series)));
            groups.get(imported ? "进口" : "国产").add(entry);
        }
        groups.values().removeIf(list -> list.size() == 0);
        JsonObject data = new JsonObject();
        data.add("onsale", grouped(groups, "title", "list"));
        return data;
    }

    /** The page's tabs ({text}) in the order given. */
    private static JsonArray tabs(String... texts) {
        JsonArray tabs = new JsonArray();
        for (String text : texts) {
            JsonObject tab = new JsonObject();
            tab.addProperty("text", text);
            tabs.add(tab);
        }
        return tabs;
    }

    /**
     * ChooseMarketBean and CarBaoJiaMarketBean: the salespeople of the shops that quote the model
     * sent as mid, else the series sent as psid, a page of them.
     */
    private static JsonElement salesStars(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonArray stars = new JsonArray();
        for (JsonObject shop : sellingShops(request, store)) {
            for (JsonElement id : shop.getAsJsonArray("sellers")) {
                JsonObject user = store.find("users", "uid", id.getAsString());
                JsonObject star = new JsonObject();
                star.addProperty("smid", Endpoints.text(user, "uid"));
                star.addProperty("alias", Endpoints.text(user, "nickname"));
                star.addProperty("avatar", Endpoints.media(Endpoints.text(user, "avatar")));
                star.addProperty("title", Endpoints.text(shop, "title"));
                stars.add(star);
            }
        }
        JsonObject listed = new JsonObject();
        listed.addProperty("nextPage", putPage(request, stars, listed));
        JsonObject data = new JsonObject();
        data.add("list", listed);
        return data;
    }

    /** MarketArticleBean: the articles on the series sent as psid that the shops quoting it published, a page of them. */
    private static JsonElement promotions(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonArray articles = new JsonArray();
        for (JsonObject shop : sellingShops(request, store)) {
            for (JsonElement id : shop.getAsJsonArray("articles")) {
                JsonObject article = store.find("articles", "id", id.getAsString());
                if (article == null || !VideoEndpoints.inSeries(article, request.param("psid", ""))) {
                    continue;
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("aid", Endpoints.text(article, "id"));
                entry.addProperty("title", Endpoints.text(article, "title"));
                entry.addProperty("cover", Endpoints.media(Endpoints.text(article, "cover")));
                entry.addProperty("shopname", Endpoints.text(shop, "title"));
                entry.addProperty("create_time", Endpoints.date(article.get("createTime").getAsLong()));
                entry.addProperty("is_activity", 0);
                articles.add(entry);
            }
        }
        JsonObject listed = new JsonObject();
        JsonObject page = new JsonObject();
        page.addProperty("nextPage", putPage(request, articles, listed));
        JsonObject data = new JsonObject();
        data.add("data", listed.get("list"));
        data.add("page", page);
        return data;
    }

    /** The shops (shops.json) that quote the model sent as mid, or with no mid, a model of the series sent as psid. */
    private static List<JsonObject> sellingShops(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        String mid = request.param("mid", "");
        if (mid.isEmpty()) {
            series(store, request.param("psid", ""));
        } else {
            model(store, mid);
        }
        List<JsonObject> shops = new ArrayList<>();
        for (JsonElement element : store.list("shops")) {
            JsonObject shop = element.getAsJsonObject();
            for (JsonElement quote : shop.has("quotes") ? shop.getAsJsonArray("quotes") : new JsonArray()) {
                if (mid.isEmpty() ? request.param("psid", "").equals(Endpoints.text(quote.getAsJsonObject(), "psid"))
                        : mid.equals(Endpoints.text(quote.getAsJsonObject(), "mid"))) {
                    shops.add(shop);
                    break;
                }
            }
        }
        return shops;
    }

    // ---- launches

    /** NewCarPublishMonthBean: the months in which models were launched, latest first. */
    private static JsonElement launchMonths(BackendServer.Request request, Store store) {
        TreeSet<String> months = new TreeSet<>(Comparator.reverseOrder());
        for (JsonElement element : store.list("models")) {
            months.add(Endpoints.text(element.getAsJsonObject(), "launch").substring(0, 7));
        }
        JsonArray list = new JsonArray();
        for (String month : months) {
            JsonObject entry = new JsonObject();
            entry.addProperty("value", month);
            entry.addProperty("year", month.substring(0, 4) + "年");
            entry.addProperty("month", Integer.parseInt(month.substring(5)) + "月");
            list.add(entry);
        }
        JsonObject data = new JsonObject();
        data.add("month", list);
        return data;
    }

    /** NewPublishBean: a page of the series launched in the month (one row per series and day), latest first. */
    private static JsonElement launches(BackendServer.Request request, Store store) {
        String month = request.param("month", "");
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        List<JsonElement> models = new ArrayList<>();
        store.list("models").forEach(models::add);
        models.sort(Comparator.comparing((JsonElement e) -> Endpoints.text(e.getAsJsonObject(), "launch")).reversed());
        for (JsonElement element : models) {
            JsonObject model = element.getAsJsonObject();
            String launch = Endpoints.text(model, "launch");
            JsonObject series = store.find("series", "psid", Endpoints.text(model, "psid"));
            if (!launch.startsWith(month) || series == null || rows.containsKey(launch + Endpoints.text(series, "psid"))) {
                continue;
            }
            boolean earlier = false;
            for (JsonObject other : models(store, "psid", Endpoints.text(series, "psid"))) {
                earlier |= Endpoints.text(other, "launch").compareTo(launch) < 0;
            }
            JsonObject row = new JsonObject();
            row.addProperty("psid", Endpoints.text(series, "psid"));
            row.addProperty("type", String.valueOf(seriesType(series)));
            row.addProperty("showDay", launch.substring(5));
            row.addProperty("pic", Endpoints.text(series, "leadPic"));
            row.addProperty("psname", Endpoints.text(series, "psname"));
            row.addProperty("tag", earlier ? "新款上市" : "全新上市");
            row.addProperty("price", priceRange(series));
            row.addProperty("bottommsg", Endpoints.text(model, "name"));
            rows.put(launch + Endpoints.text(series, "psid"), row);
        }
        JsonArray all = new JsonArray();
        rows.values().forEach(all::add);
        JsonObject data = new JsonObject();
        data.addProperty("nextPage", putPage(request, all, data));
        JsonArray list = data.getAsJsonArray("list");
        data.addProperty("day", list.size() > 0 ? Endpoints.text(list.get(list.size() - 1).getAsJsonObject(), "showDay") : "");
        return data;
    }

    // ---- models and dealers' quotes

    /** ChooseCarTypeBean: the series' models grouped by engine, filtered by year or by on sale (a dealer quotes it), with the tags to filter by. */
    private static JsonElement modelList(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject series = series(store, request.param("psid", ""));
        List<JsonObject> models = models(store, "psid", Endpoints.text(series, "psid"));
        List<String> compared = compareList(request, store);
        JsonArray params = new JsonArray();
        params.add(tag("on_sale", "1", "在售"));
        TreeSet<String> years = new TreeSet<>(Comparator.reverseOrder());
        models.forEach(model -> years.add(Endpoints.text(model, "year")));
        years.forEach(year -> params.add(tag("year", year, year + "款")));
        String year = request.param("year", "");
        boolean onSale = "1".equals(request.param("on_sale", "0"));
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject model : models) {
            if (!year.isEmpty() && !year.equals(Endpoints.text(model, "year"))
                    || onSale && model.getAsJsonArray("quotes").size() == 0) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("mid", Endpoints.text(model, "mid"));
            item.addProperty("name", Endpoints.text(model, "name"));
            item.addProperty("description", configValue(model, "变速箱"));
            item.addProperty("guidePrice", Endpoints.text(model, "guidePrice"));
            item.addProperty("minPrice", lowestQuote(model));
            item.addProperty("pkSelect", compared.contains(Endpoints.text(model, "mid")) ? 1 : 0);
            item.addProperty("pseries_type", String.valueOf(seriesType(series)));
            groups.computeIfAbsent(Endpoints.text(model, "group"), group -> new JsonArray()).add(item);
        }
        JsonObject page = new JsonObject();
        page.addProperty("next", 0);
        JsonObject listX = new JsonObject();
        listX.add("list", grouped(groups, "groupTitle", "groupItem"));
        listX.add("page", page);
        JsonObject data = new JsonObject();
        data.add("params", params);
        data.add("list", listX);
        return data;
    }

    /** CarBaoJiaDetailBean of the model sent as mid: its prices, pictures, follow and comparison state. */
    private static JsonElement modelBaseInfo(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject model = model(store, request.param("mid", ""));
        JsonObject series = store.find("series", "psid", Endpoints.text(model, "psid"));
        List<String> compared = compareList(request, store);
        JsonObject data = new JsonObject();
        data.addProperty("name", Endpoints.text(series, "psname") + " " + Endpoints.text(model, "name"));
        data.addProperty("min_price", lowestQuote(model));
        data.addProperty("guide_price", Endpoints.text(model, "guidePrice"));
        data.addProperty("buttonWord", "询底价");
        data.add("tabs", tabs("推荐经销商", "销售之星"));
        data.addProperty("leadPic", Endpoints.text(series, "leadPic"));
        data.addProperty("picCount", model.get("picCount").getAsInt());
        data.addProperty("attention", follows(store, Endpoints.signedIn(request, store), "model", Endpoints.text(model, "mid")) ? 1 : 0);
        data.addProperty("pkSelect", compared.contains(Endpoints.text(model, "mid")) ? 1 : 0);
        data.addProperty("pkCount", compared.size());
        for (String field : new String[]{"rl", "lc", "kscd", "mscd"}) {
            data.addProperty(field, Endpoints.text(model, field));
        }
        return data;
    }

    /**
     * ChooseShopBean: the dealers that quote the model sent as mid, or any model of the series sent
     * as psid (their lowest quote), a page at a time; order 1 puts the lowest price first.
     */
    private static JsonElement dealerQuotes(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        List<JsonObject> models = request.params.containsKey("mid")
                ? Collections.singletonList(model(store, request.param("mid", "")))
                : models(store, "psid", Endpoints.text(series(store, request.param("psid", "")), "psid"));
        Map<String, Double> lowest = new LinkedHashMap<>();
        for (JsonObject model : models) {
            for (JsonElement element : model.getAsJsonArray("quotes")) {
                JsonObject quote = element.getAsJsonObject();
                lowest.merge(Endpoints.text(quote, "dealerId"), quote.get("price").getAsDouble(), Math::min);
            }
        }
        List<String> dealers = new ArrayList<>(lowest.keySet());
        if ("1".equals(request.param("order", "0"))) {
            dealers.sort(Comparator.comparing(lowest::get));
        }
        JsonArray all = new JsonArray();
        for (String id : dealers) {
            JsonObject dealer = store.find("dealers", "id", id);
            JsonObject entry = new JsonObject();
            entry.addProperty("uid", id);
            entry.addProperty("title", Endpoints.text(dealer, "name"));
            entry.addProperty("address", Endpoints.text(dealer, "address"));
            entry.addProperty("pic", "");
            entry.addProperty("priceDesc", (models.size() > 1 ? "最低报价 " : "报价 ") + String.format(Locale.ROOT, "%.2f万", lowest.get(id)));
            for (String list : new String[]{"couponList", "storeYear", "showTag"}) {
                entry.add(list, new JsonArray());
            }
            all.add(entry);
        }
        JsonArray sort = new JsonArray();
        sort.add(tag(null, "0", "默认排序"));
        sort.add(tag(null, "1", "价格最低"));
        JsonObject data = new JsonObject();
        JsonObject next = new JsonObject();
        next.addProperty("next", putPage(request, all, data));
        data.add("page", next);
        data.add("sort", sort);
        data.addProperty("pcc", request.param("cityCode", ""));
        return data;
    }

    /** NakeCarPriceBean: the prices owners paid for the series' models (one model when mid is sent), latest first. */
    private static JsonElement paidPrices(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        String mid = request.param("mid", "");
        List<JsonObject> paid = new ArrayList<>();
        for (JsonObject model : models(store, "psid", Endpoints.text(series(store, request.param("psid", "")), "psid"))) {
            if ((mid.isEmpty() || mid.equals(Endpoints.text(model, "mid"))) && model.has("paid")) {
                for (JsonElement element : model.getAsJsonArray("paid")) {
                    JsonObject entry = element.getAsJsonObject().deepCopy();
                    entry.addProperty("title", Endpoints.text(model, "name"));
                    entry.addProperty("owner", Endpoints.text(entry, "owner") + " " + Endpoints.text(entry, "city"));
                    entry.addProperty("preferential", String.format(Locale.ROOT, "%.2f",
                            model.get("guidePrice").getAsDouble() - entry.get("price").getAsDouble()));
                    paid.add(entry);
                }
            }
        }
        paid.sort(Comparator.comparing((JsonObject entry) -> Endpoints.text(entry, "invoiceDate")).reversed());
        JsonArray all = new JsonArray();
        paid.forEach(all::add);
        JsonObject data = new JsonObject();
        data.addProperty("nextPage", putPage(request, all, data));
        return data;
    }

    /** CarDetailBean: the model sent as id as the dealer sent as sellerId quotes it, else at its lowest quote. */
    private static JsonElement dealerPrice(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject model = model(store, request.param("id", ""));
        JsonObject series = store.find("series", "psid", Endpoints.text(model, "psid"));
        JsonObject quote = null;
        for (JsonElement element : model.getAsJsonArray("quotes")) {
            JsonObject candidate = element.getAsJsonObject();
            if (request.param("sellerId", "").equals(Endpoints.text(candidate, "dealerId"))
                    || quote == null && Endpoints.text(candidate, "price").equals(lowestQuote(model))) {
                quote = candidate;
            }
        }
        JsonObject dealer = quote == null ? null : store.find("dealers", "id", Endpoints.text(quote, "dealerId"));
        JsonObject data = new JsonObject();
        data.addProperty("mid", Endpoints.text(model, "mid"));
        data.addProperty("mname", Endpoints.text(model, "name"));
        data.addProperty("psname", Endpoints.text(series, "psname"));
        data.addProperty("leadPic", Endpoints.text(series, "leadPic"));
        data.addProperty("guide_price", Endpoints.text(model, "guidePrice"));
        data.addProperty("price", quote == null ? "" : Endpoints.text(quote, "price"));
        data.addProperty("shopCode", Endpoints.text(dealer, "id"));
        data.addProperty("shopName", Endpoints.text(dealer, "name"));
        data.addProperty("shopAddress", Endpoints.text(dealer, "address"));
        return data;
    }

    /** ChooseQuotationBean: the dealers' quotes of the series' models, as the imported-car page lists them. */
    private static JsonElement importQuotes(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject series = series(store, request.param("psid", ""));
        JsonArray all = new JsonArray();
        for (JsonObject model : models(store, "psid", Endpoints.text(series, "psid"))) {
            for (JsonElement element : model.getAsJsonArray("quotes")) {
                JsonObject quote = element.getAsJsonObject();
                JsonObject dealer = store.find("dealers", "id", Endpoints.text(quote, "dealerId"));
                JsonObject entry = new JsonObject();
                entry.addProperty("title", Endpoints.text(series, "psname") + " " + Endpoints.text(model, "name"));
                entry.addProperty("cover", Endpoints.text(series, "leadPic"));
                entry.addProperty("price_special", Endpoints.text(quote, "price"));
                entry.addProperty("price_unit", "万");
                entry.addProperty("desc1", "指导价 " + Endpoints.text(model, "guidePrice") + "万");
                entry.addProperty("bottommsg", Endpoints.text(dealer, "name"));
                entry.addProperty("address", Endpoints.text(dealer, "city"));
                entry.addProperty("time", Endpoints.text(model, "launch"));
                all.add(entry);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("nextPage", putPage(request, all, data));
        return data;
    }

    // ---- follows

    /** Follows (is_att 1) or unfollows (is_att 0) the series or model of the signed-in user. */
    private static JsonElement follow(BackendServer.Request request, Store store, String kind, String idField)
            throws BackendServer.ApiError {
        JsonObject user = Endpoints.signedInOrFail(request, store);
        String id = request.param(idField, "");
        if ("pseries".equals(kind)) {
            series(store, id);
        } else {
            model(store, id);
        }
        JsonArray follows = store.list("carFollows");
        for (int i = follows.size() - 1; i >= 0; i--) {
            JsonObject follow = follows.get(i).getAsJsonObject();
            if (Endpoints.text(user, "uid").equals(Endpoints.text(follow, "uid")) && kind.equals(Endpoints.text(follow, "kind"))
                    && id.equals(Endpoints.text(follow, "id"))) {
                follows.remove(i);
            }
        }
        if ("1".equals(request.param("is_att", "0"))) {
            JsonObject follow = new JsonObject();
            follow.addProperty("uid", Endpoints.text(user, "uid"));
            follow.addProperty("kind", kind);
            follow.addProperty("id", id);
            follows.add(follow);
        }
        return new JsonObject();
    }

    /** FollowPserisBean or FollowModelBean: the signed-in user's followed series or models, latest first. */
    private static JsonElement followed(BackendServer.Request request, Store store, String kind) throws BackendServer.ApiError {
        JsonObject user = Endpoints.signedInOrFail(request, store);
        JsonArray all = new JsonArray();
        JsonArray follows = store.list("carFollows");
        for (int i = follows.size() - 1; i >= 0; i--) {
            JsonObject follow = follows.get(i).getAsJsonObject();
            if (!Endpoints.text(user, "uid").equals(Endpoints.text(follow, "uid")) || !kind.equals(Endpoints.text(follow, "kind"))) {
                continue;
            }
            JsonObject model = "model".equals(kind) ? store.find("models", "mid", Endpoints.text(follow, "id")) : null;
            JsonObject series = store.find("series", "psid", model != null ? Endpoints.text(model, "psid") : Endpoints.text(follow, "id"));
            JsonObject entry = new JsonObject();
            entry.addProperty("leadPic", Endpoints.text(series, "leadPic"));
            entry.addProperty("psname", Endpoints.text(series, "psname"));
            entry.addProperty("psid", Endpoints.text(series, "psid"));
            entry.addProperty("pseries_type", String.valueOf(seriesType(series)));
            if (model == null) {
                entry.addProperty("price_text", priceRange(series));
            } else {
                entry.addProperty("mid", Endpoints.text(model, "mid"));
                entry.addProperty("name", Endpoints.text(model, "name"));
                entry.addProperty("min_price", lowestQuote(model));
            }
            all.add(entry);
        }
        JsonObject data = new JsonObject();
        JsonObject next = new JsonObject();
        next.addProperty("nextPage", putPage(request, all, data));
        data.add("page", next);
        return data;
    }

    // ---- comparison

    /** Adds the models sent as mids (comma separated) to the comparison list of the user, or of the device when signed out. */
    private static JsonElement addCompareModels(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        List<String> compared = compareList(request, store);
        for (String mid : request.param("mids", "").split(",")) {
            model(store, mid);
            if (!compared.contains(mid)) {
                JsonObject entry = new JsonObject();
                entry.addProperty("owner", owner(request, store));
                entry.addProperty("mid", mid);
                store.list("compareModels").add(entry);
            }
        }
        return new JsonObject();
    }

    /** CompareModelsListBean: the models on the comparison list, first added first. */
    private static JsonElement compareModels(BackendServer.Request request, Store store) {
        JsonArray list = new JsonArray();
        for (String mid : compareList(request, store)) {
            JsonObject model = store.find("models", "mid", mid);
            JsonObject series = store.find("series", "psid", Endpoints.text(model, "psid"));
            JsonObject entry = new JsonObject();
            entry.addProperty("mid", mid);
            entry.addProperty("mname", Endpoints.text(model, "name"));
            entry.addProperty("psname", Endpoints.text(series, "psname"));
            entry.addProperty("price_text", "指导价 " + Endpoints.text(model, "guidePrice") + "万");
            list.add(entry);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** CommonPseriesModelListBean: the series' models of the year sent (all years when empty), grouped by engine, with the year tags. */
    private static JsonElement compareSeriesModels(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject series = series(store, request.param("psid", ""));
        List<JsonObject> models = models(store, "psid", Endpoints.text(series, "psid"));
        JsonArray topParams = new JsonArray();
        topParams.add(tag("year", "", "全部"));
        TreeSet<String> years = new TreeSet<>(Comparator.reverseOrder());
        models.forEach(model -> years.add(Endpoints.text(model, "year")));
        years.forEach(year -> topParams.add(tag("year", year, year + "款")));
        String year = request.param("year", "");
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject model : models) {
            if (year.isEmpty() || year.equals(Endpoints.text(model, "year"))) {
                JsonObject item = new JsonObject();
                item.addProperty("mid", Endpoints.text(model, "mid"));
                item.addProperty("name", Endpoints.text(model, "name"));
                item.addProperty("guide_price_text", "指导价 " + Endpoints.text(model, "guidePrice") + "万");
                item.addProperty("eAble", true);
                groups.computeIfAbsent(Endpoints.text(model, "group"), group -> new JsonArray()).add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("topParams", topParams);
        data.add("list", grouped(groups, "groupTitle", "groupItem"));
        return data;
    }

    /**
     * OfferCarModelConfigsBean of the models sent as model_ids: one row per configuration item of
     * any of them ("-" where a model lacks it), grouped as the seed groups them; the models' year,
     * displacement and gearbox to filter by.
     */
    private static JsonElement modelConfigs(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        List<JsonObject> models = new ArrayList<>();
        for (String mid : request.param("model_ids", "").split(",")) {
            if (!mid.isEmpty()) {
                models.add(model(store, mid));
            }
        }
        if (models.isEmpty()) {
            throw new BackendServer.ApiError(0, "请选择车型");
        }
        Map<String, Map<String, String[]>> groups = new LinkedHashMap<>();
        for (int m = 0; m < models.size(); m++) {
            for (JsonElement element : models.get(m).getAsJsonArray("config")) {
                JsonArray item = element.getAsJsonArray();
                String[] values = groups.computeIfAbsent(item.get(0).getAsString(), group -> new LinkedHashMap<>())
                        .computeIfAbsent(item.get(1).getAsString(), name -> new String[models.size()]);
                values[m] = item.get(2).getAsString();
            }
        }
        JsonArray configList = new JsonArray();
        groups.forEach((group, items) -> {
            JsonArray paramitems = new JsonArray();
            items.forEach((name, values) -> {
                JsonArray valueitems = new JsonArray();
                for (int m = 0; m < values.length; m++) {
                    JsonObject value = new JsonObject();
                    value.addProperty("specid", m);
                    value.addProperty("value", values[m] == null ? "-" : values[m]);
                    valueitems.add(value);
                }
                JsonObject param = new JsonObject();
                param.addProperty("name", name);
                param.add("valueitems", valueitems);
                paramitems.add(param);
            });
            JsonObject config = new JsonObject();
            config.addProperty("name", group);
            config.add("paramitems", paramitems);
            configList.add(config);
        });
        JsonArray otherData = new JsonArray();
        Map<String, TreeSet<String>> sieve = new LinkedHashMap<>();
        for (JsonObject model : models) {
            JsonObject series = store.find("series", "psid", Endpoints.text(model, "psid"));
            JsonObject other = new JsonObject();
            other.addProperty("mid", Endpoints.text(model, "mid"));
            other.addProperty("mname", Endpoints.text(series, "psname") + " " + Endpoints.text(model, "name"));
            other.addProperty("pseries_type", String.valueOf(seriesType(series)));
            other.addProperty("price_text", "指导价 " + Endpoints.text(model, "guidePrice") + "万");
            other.addProperty("year", Endpoints.text(model, "year"));
            other.addProperty("displacement", Endpoints.text(model, "group").split(" ")[0]);
            other.addProperty("transmission", configValue(model, "变速箱"));
            other.addProperty("ep", "");
            otherData.add(other);
            for (String code : new String[]{"year", "displacement", "transmission"}) {
                if (!other.get(code).getAsString().isEmpty()) {
                    sieve.computeIfAbsent(code, c -> new TreeSet<>()).add(other.get(code).getAsString());
                }
            }
        }
        JsonArray sieveItems = new JsonArray();
        sieve.forEach((code, items) -> {
            JsonObject entry = new JsonObject();
            entry.addProperty("code", code);
            JsonArray values = new JsonArray();
            items.forEach(values::add);
            entry.add("items", values);
            sieveItems.add(entry);
        });
        JsonObject sieveData = new JsonObject();
        sieveData.add("sieveItems", sieveItems);
        JsonObject data = new JsonObject();
        data.add("sieveData", sieveData);
        data.add("configList", configList);
        data.add("otherData", otherData);
        return data;
    }

    /** OfferCarBrandBean: the brands that have a model, by initial letter. */
    private static JsonElement brandsByLetter(BackendServer.Request request, Store store) {
        Map<String, JsonArray> letters = new TreeMap<>();
        for (JsonElement element : store.list("brands")) {
            JsonObject brand = element.getAsJsonObject();
            boolean hasModel = false;
            for (JsonElement model : store.list("models")) {
                JsonObject series = store.find("series", "psid", Endpoints.text(model.getAsJsonObject(), "psid"));
                hasModel |= Endpoints.text(brand, "pbid").equals(Endpoints.text(series, "pbid"));
            }
            if (hasModel) {
                JsonObject entry = new JsonObject();
                entry.addProperty("pbid", Endpoints.text(brand, "pbid"));
                entry.addProperty("name", Endpoints.text(brand, "name"));
                entry.addProperty("pic", Endpoints.text(brand, "pic"));
                letters.computeIfAbsent(Endpoints.text(brand, "letter"), letter -> new JsonArray()).add(entry);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", grouped(letters, "letter", "list"));
        return data;
    }

    // ---- ask price

    /**
     * AdvisoryBean: the car of the ask-price form, by the content card and the ids it sends
     * (series, model, dealer); a card about a post or a video carries no car and gets an empty form.
     */
    private static JsonElement leadForm(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject data = new JsonObject();
        String mid = request.param("mid", "");
        String psid = request.param("psid", "");
        if (mid.isEmpty() && psid.isEmpty()) {
            return data;
        }
        JsonObject model = mid.isEmpty() ? null : model(store, mid);
        JsonObject series = series(store, model != null ? Endpoints.text(model, "psid") : psid);
        if (model == null) {
            List<JsonObject> models = models(store, "psid", psid);
            model = models.isEmpty() ? null : models.get(0);
        }
        JsonObject user = Endpoints.signedIn(request, store);
        data.addProperty("id", model != null ? Endpoints.text(model, "mid") : psid);
        data.addProperty("uid", request.param("uid", ""));
        data.addProperty("psid", Endpoints.text(series, "psid"));
        data.addProperty("psname", Endpoints.text(series, "psname"));
        data.addProperty("leadPic", Endpoints.text(series, "leadPic"));
        data.addProperty("user_phone", user == null ? "" : Endpoints.text(user, "phone"));
        if (model != null) {
            data.addProperty("mid", Endpoints.text(model, "mid"));
            data.addProperty("mname", Endpoints.text(model, "name"));
            data.addProperty("price", lowestQuote(model));
            data.addProperty("market_price", Endpoints.text(model, "guidePrice"));
        }
        return data;
    }

    /** List of ShopTempDTO: the dealers of the series' brand, those that quote the model sent first. */
    private static JsonElement recommendDealers(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject series = series(store, request.param("psid", ""));
        JsonObject model = store.find("models", "mid", request.param("mid", ""));
        List<JsonObject> dealers = new ArrayList<>();
        for (JsonElement element : store.list("dealers")) {
            JsonObject dealer = element.getAsJsonObject();
            if (dealer.getAsJsonArray("brandIds").contains(new JsonPrimitive(Endpoints.text(series, "pbid")))) {
                dealers.add(dealer);
            }
        }
        dealers.sort(Comparator.comparing(dealer -> !quotes(model, Endpoints.text(dealer, "id"))));
        JsonArray list = new JsonArray();
        for (JsonObject dealer : dealers) {
            JsonObject shop = new JsonObject();
            shop.addProperty("shopName", Endpoints.text(dealer, "name"));
            shop.addProperty("shopCode", Endpoints.text(dealer, "id"));
            shop.addProperty("address", Endpoints.text(dealer, "address"));
            list.add(shop);
        }
        return list;
    }

    /**
     * Stores a lead of the ask-price form: a mainland mobile number, the SMS code last issued to it
     * when the user is signed out, and a known series; the dealers sent as shopCode get it.
     */
    private static JsonElement addLead(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        if (request.param("phone", "").isEmpty() && !request.param("mobile", "").isEmpty()) {
            return addClue(request, store); // the shops' and activities' forms: a mobile for the shop
        }
        String phone = request.param("phone", "");
        JsonObject user = checkedContact(request, store, phone);
        series(store, request.param("seriesCode", ""));
        JsonObject lead = new JsonObject();
        lead.addProperty("uid", user == null ? "" : Endpoints.text(user, "uid"));
        lead.addProperty("phone", phone);
        lead.addProperty("name", request.param("calledName", ""));
        lead.addProperty("psid", request.param("seriesCode", ""));
        lead.addProperty("mid", request.param("modelCode", ""));
        lead.addProperty("shopCode", request.param("shopCode", ""));
        lead.addProperty("cityCode", request.param("cityCode", ""));
        lead.addProperty("contentCard", request.param("contentCard", ""));
        lead.addProperty("time", System.currentTimeMillis());
        store.list("leads").add(lead);
        return new JsonObject();
    }

    /** MySiftBean.QuoteListBean: the quoted model (mid, else the series' first) at its lowest quote. */
    private static JsonElement quoteDetail(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject model = store.find("models", "mid", request.param("mid", ""));
        if (model == null) {
            List<JsonObject> models = models(store, "psid", request.param("psid", ""));
            if (models.isEmpty()) {
                throw new BackendServer.ApiError(0, "报价不存在");
            }
            model = models.get(0);
        }
        JsonObject series = store.find("series", "psid", Endpoints.text(model, "psid"));
        String price = lowestQuote(model);
        JsonObject data = new JsonObject();
        data.addProperty("series_name", Endpoints.text(series, "psname"));
        data.addProperty("model_name_format", Endpoints.text(model, "name"));
        data.addProperty("model_count", "1");
        data.addProperty("cover", Endpoints.text(series, "leadPic"));
        data.addProperty("price", price);
        data.addProperty("reduce_price", price.isEmpty() ? "" : String.format(Locale.ROOT, "%.2f",
                model.get("guidePrice").getAsDouble() - Double.parseDouble(price)));
        return data;
    }

    /** Issues a four-digit SMS code to the mobile number of a clue, as the sign-in's codes are issued. */
    private static JsonElement sendClueCode(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        String phone = request.param("mobile", "");
        if (!phone.matches("1\\d{10}")) {
            throw new BackendServer.ApiError(0, "手机号格式不正确");
        }
        JsonObject code = new JsonObject();
        code.addProperty("phone", phone);
        code.addProperty("code", String.format(Locale.ROOT, "%04d", new Random().nextInt(10_000)));
        store.list("smsCodes").add(code);
        return new JsonObject();
    }

    /** Stores a clue for a salesperson (buid): a mainland mobile number, checked as a lead's phone is. */
    private static JsonElement addClue(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        String phone = request.param("mobile", "");
        JsonObject user = checkedContact(request, store, phone);
        JsonObject clue = new JsonObject();
        clue.addProperty("uid", user == null ? "" : Endpoints.text(user, "uid"));
        clue.addProperty("phone", phone);
        clue.addProperty("buid", request.param("buid", request.param("uid", ""))); // the dealer pages send uid
        clue.addProperty("aboutId", request.param("about_id", ""));
        clue.addProperty("refer", request.param("http_refer", ""));
        clue.addProperty("time", System.currentTimeMillis());
        store.list("clues").add(clue);
        return new JsonObject();
    }

    /**
     * AskPricePublicOrderChooseModelBean or AskPricePrivateOrderChooseModelBean: the series' models
     * by engine, with the lowest quote, or only those the dealer sent as uid quotes, with its quote.
     */
    private static JsonElement leadModels(BackendServer.Request request, Store store, String dealerId)
            throws BackendServer.ApiError {
        JsonObject series = series(store, request.param("psid", ""));
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject model : models(store, "psid", Endpoints.text(series, "psid"))) {
            String price = dealerId.isEmpty() ? lowestQuote(model) : null;
            for (JsonElement element : model.getAsJsonArray("quotes")) {
                if (dealerId.equals(Endpoints.text(element.getAsJsonObject(), "dealerId"))) {
                    price = Endpoints.text(element.getAsJsonObject(), "price");
                }
            }
            if (price == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("psid", Endpoints.text(series, "psid"));
            item.addProperty("psname", Endpoints.text(series, "psname"));
            item.addProperty("mid", Endpoints.text(model, "mid"));
            item.addProperty("mname", Endpoints.text(model, "name"));
            item.addProperty("infoid", "");
            item.addProperty("price", price);
            item.addProperty("market_price", Endpoints.text(model, "guidePrice"));
            item.addProperty("leadPic", Endpoints.text(series, "leadPic"));
            groups.computeIfAbsent(Endpoints.text(model, "group"), group -> new JsonArray()).add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", grouped(groups, "title", "list"));
        return data;
    }

    /** AskPricePrivateOrderChooseBrandBean: the brands of the series the dealer sent as uid (any dealer when empty) quotes. */
    private static JsonElement leadBrands(BackendServer.Request request, Store store) {
        JsonArray list = new JsonArray();
        for (JsonElement element : store.list("brands")) {
            JsonObject brand = element.getAsJsonObject();
            if (!quotedSeries(store, request.param("uid", ""), Endpoints.text(brand, "pbid")).isEmpty()) {
                JsonObject entry = new JsonObject();
                entry.addProperty("pbid", Endpoints.text(brand, "pbid"));
                entry.addProperty("name", Endpoints.text(brand, "name"));
                list.add(entry);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** AskPricePrivateOrderChoosePseriesBean: the series of the brand sent as pbid that the dealer sent as uid quotes. */
    private static JsonElement leadSeries(BackendServer.Request request, Store store) {
        JsonArray list = new JsonArray();
        for (JsonObject series : quotedSeries(store, request.param("uid", ""), request.param("pbid", ""))) {
            JsonObject entry = new JsonObject();
            entry.addProperty("psid", Endpoints.text(series, "psid"));
            entry.addProperty("psname", Endpoints.text(series, "psname"));
            list.add(entry);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** The brand's series with a model that the dealer (any dealer when empty) quotes. */
    private static List<JsonObject> quotedSeries(Store store, String dealerId, String pbid) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement element : store.list("series")) {
            JsonObject series = element.getAsJsonObject();
            boolean quoted = false;
            for (JsonObject model : models(store, "psid", Endpoints.text(series, "psid"))) {
                quoted |= dealerId.isEmpty() ? model.getAsJsonArray("quotes").size() > 0 : quotes(model, dealerId);
            }
            if (quoted && pbid.equals(Endpoints.text(series, "pbid"))) {
                result.add(series);
            }
        }
        return result;
    }

    // ---- helpers

    /** Puts page "page" (from 1) of the records into data as its list; returns the next page, 0 after the last. */
    private static int putPage(BackendServer.Request request, JsonArray all, JsonObject data) {
        int page = Math.max(1, request.intParam("page", 1));
        data.add("list", Store.page(all, page, Endpoints.PAGE_SIZE));
        return page * Endpoints.PAGE_SIZE < all.size() ? page + 1 : 0;
    }

    /** The groups in their order, each an object of its title and its items under the given names. */
    private static JsonArray grouped(Map<String, JsonArray> groups, String titleField, String itemsField) {
        JsonArray list = new JsonArray();
        groups.forEach((title, items) -> {
            JsonObject group = new JsonObject();
            group.addProperty(titleField, title);
            group.add(itemsField, items);
            list.add(group);
        });
        return list;
    }

    /**
     * The signed-in user of a lead or clue, or null when signed out; a phone that is no mainland
     * mobile number, or a signed-out sender whose captcha is not the code last issued to the phone,
     * is a business error.
     */
    private static JsonObject checkedContact(BackendServer.Request request, Store store, String phone)
            throws BackendServer.ApiError {
        if (!phone.matches("1\\d{10}")) {
            throw new BackendServer.ApiError(0, "手机号格式不正确");
        }
        JsonObject user = Endpoints.signedIn(request, store);
        if (user == null) {
            String issued = null;
            for (JsonElement element : store.list("smsCodes")) {
                if (phone.equals(Endpoints.text(element.getAsJsonObject(), "phone"))) {
                    issued = Endpoints.text(element.getAsJsonObject(), "code");
                }
            }
            if (issued == null || !issued.equals(request.param("captcha", ""))) {
                throw new BackendServer.ApiError(0, "验证码错误");
            }
        }
        return user;
    }

    static JsonObject series(Store store, String psid) throws BackendServer.ApiError {
        JsonObject series = store.find("series", "psid", psid);
        if (series == null) {
            throw new BackendServer.ApiError(0, "车系不存在");
        }
        return series;
    }

    static JsonObject model(Store store, String mid) throws BackendServer.ApiError {
        JsonObject model = store.find("models", "mid", mid);
        if (model == null) {
            throw new BackendServer.ApiError(0, "车型不存在");
        }
        return model;
    }

    private static List<JsonObject> models(Store store, String field, String value) {
        List<JsonObject> models = new ArrayList<>();
        for (JsonElement element : store.list("models")) {
            if (value != null && value.equals(Endpoints.text(element.getAsJsonObject(), field))) {
                models.add(element.getAsJsonObject());
            }
        }
        return models;
    }

    /** ChooseResultPsActivity's series types: 1 imported, 2 new energy, 0 other. */
    private static int seriesType(JsonObject series) {
        return series.get("import").getAsInt() == 1 ? 1 : series.get("newEnergy").getAsInt() == 1 ? 2 : 0;
    }

    private static String priceRange(JsonObject series) {
        return Endpoints.text(series, "min_price") + "-" + Endpoints.text(series, "max_price") + "万";
    }

    /** The lowest dealer's quote of the model, or "" when no dealer quotes it. */
    private static String lowestQuote(JsonObject model) {
        double lowest = Double.MAX_VALUE;
        for (JsonElement quote : model.getAsJsonArray("quotes")) {
            lowest = Math.min(lowest, quote.getAsJsonObject().get("price").getAsDouble());
        }
        return lowest == Double.MAX_VALUE ? "" : String.format(Locale.ROOT, "%.2f", lowest);
    }

    /** The lowest price that owners paid for any of the models, or "". */
    private static String lowestPaid(List<JsonObject> models) {
        double lowest = Double.MAX_VALUE;
        for (JsonObject model : models) {
            if (model.has("paid")) {
                for (JsonElement paid : model.getAsJsonArray("paid")) {
                    lowest = Math.min(lowest, paid.getAsJsonObject().get("price").getAsDouble());
                }
            }
        }
        return lowest == Double.MAX_VALUE ? "" : String.format(Locale.ROOT, "%.2f", lowest);
    }

    private static boolean quotes(JsonObject model, String dealerId) {
        if (model != null) {
            for (JsonElement quote : model.getAsJsonArray("quotes")) {
                if (dealerId.equals(Endpoints.text(quote.getAsJsonObject(), "dealerId"))) {
                    return true;
                }
            }
        }
        return false;
    }

    static String configValue(JsonObject model, String name) {
        for (JsonElement element : model.getAsJsonArray("config")) {
            if (name.equals(element.getAsJsonArray().get(1).getAsString())) {
                return element.getAsJsonArray().get(2).getAsString();
            }
        }
        return "";
    }

    private static JsonObject tag(String key, String value, String text) {
        JsonObject tag = new JsonObject();
        if (key != null) {
            tag.addProperty("key", key);
        }
        tag.addProperty("value", value);
        tag.addProperty("text", text);
        return tag;
    }

    private static boolean follows(Store store, JsonObject user, String kind, String id) {
        for (JsonElement element : store.list("carFollows")) {
            JsonObject follow = element.getAsJsonObject();
            if (user != null && Endpoints.text(user, "uid").equals(Endpoints.text(follow, "uid"))
                    && kind.equals(Endpoints.text(follow, "kind")) && id.equals(Endpoints.text(follow, "id"))) {
                return true;
            }
        }
        return false;
    }

    /** Whose comparison list a request reaches: the signed-in user's, else the device's (deviceOnlyId of deviceInfo). */
    private static String owner(BackendServer.Request request, Store store) {
        JsonObject user = Endpoints.signedIn(request, store);
        if (user != null) {
            return Endpoints.text(user, "uid");
        }
        String deviceInfo = request.param("deviceInfo", "{}");
        return "device:" + Endpoints.text(new JsonParser().parse(deviceInfo).getAsJsonObject(), "deviceOnlyId");
    }

    private static List<String> compareList(BackendServer.Request request, Store store) {
        String owner = owner(request, store);
        List<String> mids = new ArrayList<>();
        for (JsonElement element : store.list("compareModels")) {
            if (owner.equals(Endpoints.text(element.getAsJsonObject(), "owner"))) {
                mids.add(Endpoints.text(element.getAsJsonObject(), "mid"));
            }
        }
        return mids;
    }

    private static String levelName(String level) {
        switch (level) {
            case "jiaoche":
                return "轿车";
            case "suv":
                return "SUV";
            case "mpv":
                return "MPV";
            default:
                return level;
        }
    }
}
