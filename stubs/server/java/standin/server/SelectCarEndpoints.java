// Part of the backend stand-in (see BackendServer): choosing a car by conditions, the sales ranking
// and the dealers near the chosen city, answered from the seed series, brands, sales and dealers.
package standin.server;

import static standin.server.BackendServer.Envelope.BASE;
import static standin.server.Endpoints.PAGE_SIZE;
import static standin.server.Endpoints.sorted;
import static standin.server.Endpoints.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

final class SelectCarEndpoints {

    /** The ticks of the price slider, in 万. */
    private static final int[] PRICE_TICKS = {0, 5, 10, 15, 20, 30, 50, 100};
    private static final String ALL = "全部";

    private SelectCarEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("newcar/price/getNewSearchItem.json", BASE, SelectCarEndpoints::searchItems);
        server.on("newcar/price/getSearchNum.json", BASE, (request, store) -> {
            JsonObject data = new JsonObject();
            data.addProperty("number", matching(request, store).size());
            return data;
        });
        server.on("newcar/price/getSearchList.json", BASE, SelectCarEndpoints::searchList);
        server.on("priceReduce/TopSalesParams.json", BASE, SelectCarEndpoints::topSalesParams);
        server.on("priceReduce/TopSales.json", BASE, SelectCarEndpoints::topSales);
        server.on("priceReduce/NearbyShop.json", BASE, SelectCarEndpoints::nearbyShops);
        server.on("priceReduce/GetProvince.json", BASE, SelectCarEndpoints::provinces);
        server.on("priceReduce/GetPbrandList.json", BASE, SelectCarEndpoints::brands);
    }

    // ---- choosing a car

    /** SearchItemBean[]: the price tags and slider ticks, and the levels, of the price tab's filters. */
    private static JsonElement searchItems(BackendServer.Request request, Store store) {
        JsonArray ranges = store.object("priceFilters").getAsJsonArray("priceRange");
        JsonArray prices = new JsonArray();
        prices.add(tag("price", "价格不限", "0_0"));
        for (JsonElement element : ranges.get(0).getAsJsonArray()) {
            JsonObject range = element.getAsJsonObject();
            prices.add(tag("price", text(range, "text"), text(range, "min") + "_" + text(range, "max")));
        }
        JsonArray ticks = new JsonArray();
        Arrays.stream(PRICE_TICKS).forEach(ticks::add);
        JsonArray levels = new JsonArray();
        for (JsonElement element : ranges.get(1).getAsJsonArray()) {
            JsonObject level = element.getAsJsonObject();
            if (!text(level, "value").contains("|")) {
                levels.add(tag("level", text(level, "text"), text(level, "value")));
            }
        }
        JsonArray items = new JsonArray();
        items.add(item("price", "价格", prices));
        items.get(0).getAsJsonObject().add("l2", ticks);
        items.add(item("level", "级别", levels));
        return items;
    }

    private static JsonObject tag(String t, String n, String v) {
        JsonObject tag = new JsonObject();
        tag.addProperty("t", t);
        tag.addProperty("n", n);
        tag.addProperty("v", v);
        return tag;
    }

    private static JsonObject item(String t, String n, JsonArray l) {
        JsonObject item = tag(t, n, "");
        item.add("l", l);
        return item;
    }

    /**
     * The series of the tab (type 0 all, 1 imported, 2 new energy) that meet every condition sent:
     * price "min_max" in 万 (0 is an open end) overlapping the series' range, level and pbid each
     * one value or several joined by "|", the new-energy series' range in km (xuhang) in one of the
     * "min_max" bands sent (0 is an open end) and their energy (fuel: 4 electric, 5 plug-in hybrid,
     * 6 range-extended) one of those sent; hottest first.
     */
    private static JsonArray matching(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        int type = request.intParam("type", 0);
        String[] price = request.param("price", "0_0").split("_");
        if (!request.param("price", "0_0").matches("\\d+(\\.\\d+)?_\\d+(\\.\\d+)?")) {
            throw new BackendServer.ApiError(0, "价格条件错误");
        }
        double min = Double.parseDouble(price[0]);
        double max = Double.parseDouble(price[1]);
        List<String> levels = Arrays.asList(request.param("level", "").split("\\|"));
        List<String> brands = Arrays.asList(request.param("pbid", "").split("\\|"));
        List<String> fuels = Arrays.asList(request.param("fuel", "").split("\\|"));
        String bands = request.param("xuhang", "0_0");
        if (!bands.matches("\\d+_\\d+(\\|\\d+_\\d+)*")) {
            throw new BackendServer.ApiError(0, "续航条件错误");
        }
        JsonArray result = new JsonArray();
        for (JsonElement element : sorted(store.list("series"), "hot", true)) {
            JsonObject series = element.getAsJsonObject();
            if (type == 1 && series.get("import").getAsInt() != 1 || type == 2 && series.get("newEnergy").getAsInt() != 1
                    || !request.param("level", "").isEmpty() && !levels.contains(text(series, "level"))
                    || !request.param("pbid", "").isEmpty() && !brands.contains(text(series, "pbid"))
                    || !request.param("fuel", "").isEmpty() && !fuels.contains(text(series, "fuel"))
                    || !inBands(bands, series.has("xuhang") ? series.get("xuhang").getAsInt() : 0)
                    || max > 0 && series.get("min_price").getAsDouble() > max
                    || series.get("max_price").getAsDouble() < min) {
                continue;
            }
            result.add(series);
        }
        return result;
    }

    private static boolean inBands(String bands, int range) {
        for (String band : bands.split("\\|")) {
            int min = Integer.parseInt(band.split("_")[0]);
            int max = Integer.parseInt(band.split("_")[1]);
            if (range >= min && (max == 0 || range <= max)) {
                return true;
            }
        }
        return false;
    }

    /** SelectCarResultBean: a page of the matching series. */
    private static JsonElement searchList(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonArray all = matching(request, store);
        int page = Math.max(1, request.intParam("page", 1));
        JsonArray list = new JsonArray();
        for (JsonElement element : Store.page(all, page, PAGE_SIZE)) {
            JsonObject series = element.getAsJsonObject();
            JsonObject entry = new JsonObject();
            for (String field : new String[]{"psid", "psname", "leadPic", "pseries_type"}) {
                entry.addProperty(field, text(series, field));
            }
            entry.addProperty("price", priceText(series));
            list.add(entry);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("nextPage", page * PAGE_SIZE < all.size() ? page + 1 : 0);
        data.addProperty("total", all.size());
        return data;
    }

    private static String priceText(JsonObject series) {
        return text(series, "min_price") + "-" + text(series, "max_price") + "万";
    }

    /** The level's name as the price tab's filters give it. */
    private static String levelName(Store store, String level) {
        for (JsonElement element : store.object("priceFilters").getAsJsonArray("priceRange").get(1).getAsJsonArray()) {
            if (level.equals(text(element.getAsJsonObject(), "value"))) {
                return text(element.getAsJsonObject(), "text");
            }
        }
        return level;
    }

    // ---- sales ranking

    /** TopSalesParamsBean: the level tags of the ranking, the first (全部) chosen. */
    private static JsonElement topSalesParams(BackendServer.Request request, Store store) {
        JsonArray child = new JsonArray();
        child.add(chip(ALL, true));
        for (JsonElement element : store.object("priceFilters").getAsJsonArray("priceRange").get(1).getAsJsonArray()) {
            if (!text(element.getAsJsonObject(), "value").contains("|")) {
                child.add(chip(text(element.getAsJsonObject(), "text"), false));
            }
        }
        JsonObject level = new JsonObject();
        level.addProperty("name", "级别");
        level.add("child", child);
        JsonArray levels = new JsonArray();
        levels.add(level);
        JsonObject data = new JsonObject();
        data.add("levels", levels);
        return data;
    }

    private static JsonObject chip(String name, boolean select) {
        JsonObject chip = new JsonObject();
        chip.addProperty("name", name);
        chip.addProperty("select", select);
        return chip;
    }

    /** TopSalesBean: the series of the level sent (by name; 全部 for all) by their latest month's sales. */
    private static JsonElement topSales(BackendServer.Request request, Store store) {
        String level = request.param("level", ALL);
        String month = "";
        for (JsonElement element : store.list("sales")) {
            month = text(element.getAsJsonObject(), "month").compareTo(month) > 0 ? text(element.getAsJsonObject(), "month") : month;
        }
        JsonArray ranked = new JsonArray();
        for (JsonElement element : store.list("sales")) {
            JsonObject sale = element.getAsJsonObject();
            JsonObject series = store.find("series", "psid", text(sale, "psid"));
            if (series == null || !month.equals(text(sale, "month"))
                    || !ALL.equals(level) && !level.equals(levelName(store, text(series, "level")))) {
                continue;
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("psid", text(series, "psid"));
            entry.addProperty("pic", text(series, "leadPic"));
            entry.addProperty("name", text(series, "psname"));
            entry.addProperty("price", priceText(series));
            entry.addProperty("sales_num", sale.get("sales").getAsInt());
            ranked.add(entry);
        }
        JsonObject data = new JsonObject();
        data.add("list", sorted(ranked, "sales_num", true));
        return data;
    }

    // ---- nearby dealers

    /**
     * NearByShopBean: the dealers of the province sent as proid (any for "" or 0) that sell the
     * brand sent as pbid (any for ""), nearest to the device's chosen city first, a page at a time.
     */
    private static JsonElement nearbyShops(BackendServer.Request request, Store store) {
        String proid = request.param("proid", "0");
        String pbid = request.param("pbid", "");
        JsonObject here = PlaceEndpoints.chosenCity(request, store);
        JsonArray dealers = new JsonArray();
        for (JsonElement element : store.list("dealers")) {
            JsonObject dealer = element.getAsJsonObject().deepCopy();
            JsonObject province = PlaceEndpoints.provinceOf(store, text(dealer, "city"));
            if (!"0".equals(proid) && (province == null || !proid.equals(text(province, "id")))
                    || !pbid.isEmpty() && !dealer.getAsJsonArray("brandIds").toString().contains("\"" + pbid + "\"")) {
                continue;
            }
            dealer.addProperty("km", here == null ? 0 : PlaceEndpoints.km(here, dealer));
            dealers.add(dealer);
        }
        JsonArray all = sorted(dealers, "km", false);
        int page = Math.max(1, request.intParam("page", 1));
        JsonArray list = new JsonArray();
        for (JsonElement element : Store.page(all, page, PAGE_SIZE)) {
            JsonObject dealer = element.getAsJsonObject();
            StringBuilder brandNames = new StringBuilder();
            for (JsonElement id : dealer.getAsJsonArray("brandIds")) {
                brandNames.append(brandNames.length() == 0 ? "" : " ").append(text(store.find("brands", "pbid", id.getAsString()), "name"));
            }
            // a dealer with a member store (is_yilu_vip 1) hands on the store's id
            JsonObject record = CommerceEndpoints.shop(store, text(dealer, "id"));
            JsonObject shop = new JsonObject();
            shop.addProperty("uid", text(dealer, "id"));
            shop.addProperty("buid", text(record, "uid"));
            shop.add("is_yilu_vip", record.get("is_yilu_vip"));
            shop.addProperty("title", text(dealer, "name"));
            shop.addProperty("address", text(dealer, "address"));
            shop.addProperty("brandlist", brandNames.toString());
            shop.addProperty("distance", here == null ? "" : String.format(Locale.ROOT, "%.1fkm", dealer.get("km").getAsDouble()));
            shop.addProperty("pic", "");
            list.add(shop);
        }
        JsonObject pageBean = new JsonObject();
        pageBean.addProperty("next", page * PAGE_SIZE < all.size() ? page + 1 : 0);
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.add("page", pageBean);
        return data;
    }

    /** SelectAreaBean: one group of the provinces, after the whole country (id 0). */
    private static JsonElement provinces(BackendServer.Request request, Store store) {
        JsonArray provinces = new JsonArray();
        provinces.add(area("0", "全国"));
        for (JsonElement element : store.list("areas")) {
            provinces.add(area(text(element.getAsJsonObject(), "id"), text(element.getAsJsonObject(), "name")));
        }
        JsonObject group = new JsonObject();
        group.add("l", provinces);
        JsonArray groups = new JsonArray();
        groups.add(group);
        JsonObject data = new JsonObject();
        data.add("l", groups);
        return data;
    }

    private static JsonObject area(String id, String name) {
        JsonObject area = new JsonObject();
        area.addProperty("id", id);
        area.addProperty("name", name);
        return area;
    }

    /** SelectAllPbrand[] (and SelectPseresBean): the brands under their initials. */
    static JsonElement brands(BackendServer.Request request, Store store) {
        TreeMap<String, JsonArray> byLetter = new TreeMap<>();
        for (JsonElement element : sorted(store.list("brands"), "hot", true)) {
            JsonObject brand = element.getAsJsonObject();
            JsonObject entry = new JsonObject();
            entry.addProperty("pbid", text(brand, "pbid"));
            entry.addProperty("name", text(brand, "name"));
            entry.addProperty("pic", text(brand, "pic"));
            byLetter.computeIfAbsent(text(brand, "letter"), letter -> new JsonArray()).add(entry);
        }
        JsonArray groups = new JsonArray();
        byLetter.values().forEach(list -> {
            JsonObject group = new JsonObject();
            group.add("l", list);
            groups.add(group);
        });
        return groups;
    }
}
