// Part of the backend stand-in (see BackendServer): the commerce endpoints of ApiServer: the user's
// tickets and their withdrawal, the shops' coupons, the online stores (home, quotes, dynamics,
// following) and the dealers' and salespeople's pages. Shops (shops.json) are keyed by their uid,
// which is both the broker's buid and the shop code; a dealer of dealers.json without a shop record
// answers as a plain shop at its position. Salespeople are users whom a shop lists under "sellers";
// coupons are the brokers' activities of contentSourceType 1103; a received coupon becomes one of the
// user's tickets.
package standin.server;

import static standin.server.BackendServer.Envelope.BASE;
import static standin.server.Endpoints.PAGE_SIZE;
import static standin.server.Endpoints.signedIn;
import static standin.server.Endpoints.signedInOrFail;
import static standin.server.Endpoints.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CommerceEndpoints {

    /** The contentSourceType of a broker's activity that is a coupon. */
    private static final String COUPON = "1103";

    /** The ticket type of a fuel coupon, withdrawn through myTicket/. */
    private static final int FUEL = 9;

    private CommerceEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("myAllCoupon/getCouponList.json", BASE, CommerceEndpoints::tickets);
        server.on("myChCoupon/checkCoupon.json", BASE, CommerceEndpoints::checkCoupon);
        server.on("myTicket/withdrawalInfo.json", BASE, (request, store) ->
                ticketDetail(ticket(request, store, "ticket_id"), store));
        server.on("myTicket/withdrawal.json", BASE, (request, store) -> withdraw(request, store, "ticket_id"));
        server.on("myChCoupon/withdrawalInfo.json", BASE, (request, store) ->
                ticketDetail(ticket(request, store, "coupons_id"), store));
        server.on("myChCoupon/withdrawal.json", BASE, (request, store) -> withdraw(request, store, "coupons_id"));
        server.on("coupon/couponInfo.json", BASE, CommerceEndpoints::couponInfo);
        server.on("coupon/receiveCoupon.json", BASE, (request, store) ->
                receive(request, store, coupon(store, request.param("coupon_id", "")), request.param("phone", "")));
        server.on("coupon/getCouponCodeInfo.json", BASE, CommerceEndpoints::couponCode);
        server.on("coupon/getOne.json", BASE, CommerceEndpoints::dealerCoupon);
        server.on("coupon/scadd.json", BASE, (request, store) ->
                receive(request, store, coupon(store, request.param("conId", "")), request.param("mobile", "")));
        server.on("brokerShop/index.json", BASE, CommerceEndpoints::storeHome);
        server.on("brokerShop/screening.json", BASE, (request, store) -> {
            JsonObject data = new JsonObject();
            data.add("pbrand", brandsAndSeries(shopOrFail(store, request.param("brokerBuid", "")), store).get("brand"));
            return data;
        });
        server.on("brokerShop/quoteList.json", BASE, CommerceEndpoints::quoteList);
        server.on("brokerShop/dynamicList.json", BASE, CommerceEndpoints::storeDynamics);
        server.on("cardVideo/detail.json", BASE, CommerceEndpoints::dynamicVideo);
        server.on("cardVideo/liked.json", BASE, CommerceEndpoints::likeDynamic);
        server.on("attention/AttShop.json", BASE, CommerceEndpoints::followShop);
        server.on("attention/AttShopList.json", BASE, CommerceEndpoints::followedShops);
        server.on("dealerShow/index.json", BASE, CommerceEndpoints::dealerPage);
        server.on("dealer/indexPage.json", BASE, CommerceEndpoints::dealerPage);
        server.on("dealerShow/articleList.json", BASE, CommerceEndpoints::dealerArticles);
        server.on("dealerShow/carList.json", BASE, CommerceEndpoints::dealerCars);
        server.on("dealerShow/dynamic.json", BASE, CommerceEndpoints::dealerDynamics);
        server.on("dealer/pseries.json", BASE, (request, store) ->
                series(request.param("pbid", ""), shopOrFail(store, request.param("uid", "")), store));
        server.on("salesHome/pseries.json", BASE, (request, store) ->
                series(request.param("pbid", ""), shopOfSeller(store, seller(store, request.param("smid", ""))), store));
        server.on("offer/carPseries.json", BASE, (request, store) -> series(request.param("pkid", ""), null, store));
        server.page("pages/shop/new-car-shop", CommerceEndpoints::shopPage);
    }

    // ---- shops and salespeople

    /** The shop of a uid (or of a dealer id), or null. */
    static JsonObject shop(Store store, String id) {
        JsonObject shop = store.find("shops", "uid", id);
        if (shop == null) {
            shop = store.find("shops", "dealerId", id);
        }
        JsonObject dealer = shop == null ? store.find("dealers", "id", id) : null;
        if (dealer != null) {
            shop = new JsonObject();
            shop.addProperty("uid", id);
            shop.addProperty("title", text(dealer, "name"));
            shop.addProperty("address", text(dealer, "address"));
            shop.addProperty("phone", text(dealer, "phone"));
            shop.addProperty("is_yilu_vip", 0);
            shop.addProperty("location", text(dealer, "lng") + "," + text(dealer, "lat"));
        }
        return shop;
    }

    private static JsonObject shopOrFail(Store store, String id) throws BackendServer.ApiError {
        JsonObject shop = shop(store, id);
        if (shop == null) {
            throw new BackendServer.ApiError(0, "店铺不存在");
        }
        return shop;
    }

    private static JsonArray list(JsonObject record, String field) {
        return record.has(field) ? record.getAsJsonArray(field) : new JsonArray();
    }

    /** The salesperson of a user id or author id, or null. */
    private static JsonObject seller(Store store, String id) {
        JsonObject user = id.isEmpty() ? null : store.find("users", "uid", id);
        return user != null ? user : id.isEmpty() || "0".equals(id) ? null : store.find("users", "author_id", id);
    }

    private static JsonObject shopOfSeller(Store store, JsonObject seller) throws BackendServer.ApiError {
        for (JsonElement element : store.list("shops")) {
            if (seller != null && list(element.getAsJsonObject(), "sellers").contains(new JsonPrimitive(text(seller, "uid")))) {
                return element.getAsJsonObject();
            }
        }
        throw new BackendServer.ApiError(0, "销售顾问不存在");
    }

    /** The shop's salespeople as the store and dealer pages list them (ShopSalesBean, SellersBean). */
    private static JsonArray sellers(JsonObject shop, Store store) {
        JsonArray sellers = new JsonArray();
        for (JsonElement id : list(shop, "sellers")) {
            JsonObject user = store.find("users", "uid", id.getAsString());
            JsonObject seller = new JsonObject();
            seller.addProperty("uid", text(shop, "uid"));
            seller.addProperty("id", text(user, "uid"));
            seller.addProperty("alias", text(user, "nickname"));
            seller.addProperty("avatar", text(user, "avatar"));
            seller.addProperty("phone", text(user, "phone"));
            seller.addProperty("wechat", text(user, "weixin"));
            sellers.add(seller);
        }
        return sellers;
    }

    /** The brands and the series of the shop's quotes, each once: {brand: [{pbid, name}], series: [{psid, name}]}. */
    private static JsonObject brandsAndSeries(JsonObject shop, Store store) {
        Map<String, String> brands = new LinkedHashMap<>();
        Map<String, String> series = new LinkedHashMap<>();
        for (JsonElement element : list(shop, "quotes")) {
            JsonObject ps = store.find("series", "psid", text(element.getAsJsonObject(), "psid"));
            series.put(text(ps, "psid"), text(ps, "psname"));
            brands.put(text(ps, "pbid"), text(store.find("brands", "pbid", text(ps, "pbid")), "name"));
        }
        JsonObject result = new JsonObject();
        result.add("brand", pairs(brands, "pbid"));
        result.add("series", pairs(series, "psid"));
        return result;
    }

    private static JsonArray pairs(Map<String, String> names, String idField) {
        JsonArray pairs = new JsonArray();
        names.forEach((id, name) -> {
            JsonObject pair = new JsonObject();
            pair.addProperty(idField, id);
            pair.addProperty("name", name);
            pairs.add(pair);
        });
        return pairs;
    }

    private static boolean followsShop(Store store, JsonObject user, String shopUid) {
        return shopFollow(store, user, shopUid) != null;
    }

    private static JsonObject shopFollow(Store store, JsonObject user, String shopUid) {
        for (JsonElement element : store.list("shopFollows")) {
            JsonObject follow = element.getAsJsonObject();
            if (user != null && text(user, "uid").equals(text(follow, "uid")) && shopUid.equals(text(follow, "shopUid"))) {
                return follow;
            }
        }
        return null;
    }

    private static JsonObject page(JsonArray all, int page, int size, String listField) {
        JsonObject data = new JsonObject();
        data.add(listField, Store.page(all, page, size));
        data.addProperty("nextPage", page * size < all.size() ? page + 1 : 0);
        return data;
    }

    /** {list, page: {current, page, nextPage}}: a page of a list of total records, its page bean beside it. */
    private static JsonObject pageWithBean(JsonArray list, int page, int total) {
        JsonObject pageBean = new JsonObject();
        pageBean.addProperty("current", page);
        pageBean.addProperty("page", page);
        pageBean.addProperty("nextPage", page * PAGE_SIZE < total ? page + 1 : 0);
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.add("page", pageBean);
        return data;
    }

    // ---- tickets

    private static boolean expired(String date) {
        return date != null && date.compareTo(Endpoints.date(System.currentTimeMillis())) < 0;
    }

    /** The face value and the bonus together, as text ("1200"). */
    private static String cashTotal(JsonObject ticket) {
        return new BigDecimal(text(ticket, "face")).add(new BigDecimal(text(ticket, "helpAmt"))).toPlainString();
    }

    /** The ticket's withdrawal, or null. */
    private static JsonObject withdrawal(Store store, JsonObject ticket) {
        return store.find("withdrawals", "ticketId", text(ticket, "id"));
    }

    /** The signed-in user's ticket of the id sent under the field. */
    private static JsonObject ticket(BackendServer.Request request, Store store, String field) throws BackendServer.ApiError {
        JsonObject user = signedInOrFail(request, store);
        JsonObject ticket = store.find("tickets", "id", request.param(field, ""));
        if (ticket == null || !text(user, "uid").equals(text(ticket, "uid"))) {
            throw new BackendServer.ApiError(0, "卡券不存在");
        }
        return ticket;
    }

    /** TicketListBean: the signed-in user's tickets, latest first. */
    private static JsonElement tickets(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject user = signedInOrFail(request, store);
        JsonArray all = new JsonArray();
        JsonArray tickets = store.list("tickets");
        for (int i = tickets.size() - 1; i >= 0; i--) {
            JsonObject ticket = tickets.get(i).getAsJsonObject();
            if (!text(user, "uid").equals(text(ticket, "uid"))) {
                continue;
            }
            JsonObject item = new JsonObject();
            for (String field : new String[]{"id", "pcLogo", "helpAmt", "type", "title", "instruction", "valid", "face"}) {
                item.add(field, ticket.get(field));
            }
            boolean expired = expired(text(ticket, "valid"));
            String withdrawn = withdrawal(store, ticket) == null ? null : "提现中";
            item.addProperty("ylticket_status_desc", withdrawn != null ? withdrawn : "可提现");
            item.addProperty("status_desc", withdrawn != null ? withdrawn : expired ? "已过期，可申请提现" : "未使用");
            item.addProperty("failed", expired);
            all.add(item);
        }
        return page(all, Math.max(1, request.intParam("page", 1)), PAGE_SIZE, "list");
    }

    /** CouponCheckBean: type 1 when the ticket has expired (its withdrawal opens), else 0 with its code. */
    private static JsonElement checkCoupon(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject ticket = ticket(request, store, "coupons_id");
        JsonObject info = new JsonObject();
        info.addProperty("id", text(ticket, "id"));
        info.addProperty("title", text(ticket, "title"));
        info.addProperty("pcLogo", text(ticket, "pcLogo"));
        info.addProperty("user_phone", text(store.find("users", "uid", text(ticket, "uid")), "phone"));
        info.addProperty("coupon_no", text(ticket, "coupon_no"));
        info.addProperty("pic_coupon_no", "coupon/qr/" + text(ticket, "coupon_no") + ".png");
        JsonObject data = new JsonObject();
        data.addProperty("type", expired(text(ticket, "valid")) ? 1 : 0);
        data.add("info", info);
        return data;
    }

    /** TicketDetailBean and TicketDetailBeanNew of a ticket with its withdrawal, if any (audit status "0" none, "1" applied). */
    private static JsonElement ticketDetail(JsonObject ticket, Store store) {
        JsonObject data = new JsonObject();
        for (String field : new String[]{"id", "pcLogo", "title", "face", "helpAmt", "valid", "coupon_no"}) {
            data.add(field, ticket.get(field));
        }
        data.addProperty("pcId", text(ticket, "shopUid"));
        data.addProperty("shopName", text(shop(store, text(ticket, "shopUid")), "title"));
        data.addProperty("pic_coupon_no", "coupon/qr/" + text(ticket, "coupon_no") + ".png");
        data.addProperty("cash_total", cashTotal(ticket));
        JsonObject withdrawal = withdrawal(store, ticket);
        data.addProperty("audit_status", withdrawal == null ? "0" : text(withdrawal, "audit_status"));
        data.addProperty("audit_status_desc", withdrawal == null ? "未提现" : "提现中");
        if (withdrawal != null) {
            for (String field : new String[]{"user_name", "card_number", "idcard_number", "apply_time"}) {
                data.add(field, withdrawal.get(field));
            }
        }
        return data;
    }

    /**
     * Withdraws the ticket's cash total (face value and bonus) to the bank card sent; what was
     * withdrawn before leaves nothing, and an amount over what is left is refused.
     */
    private static JsonElement withdraw(BackendServer.Request request, Store store, String idField) throws BackendServer.ApiError {
        JsonObject ticket = ticket(request, store, idField);
        BigDecimal amount = new BigDecimal(cashTotal(ticket));
        BigDecimal balance = withdrawal(store, ticket) == null ? amount : BigDecimal.ZERO;
        if (amount.compareTo(balance) > 0) {
            throw new BackendServer.ApiError(0, "提现金额超出可提现余额");
        }
        JsonObject withdrawal = new JsonObject();
        withdrawal.addProperty("ticketId", text(ticket, "id"));
        withdrawal.addProperty("uid", text(ticket, "uid"));
        for (String field : new String[]{"user_name", "card_number", "idcard_number", "bank_name", "phone"}) {
            withdrawal.addProperty(field, request.param(field, ""));
        }
        withdrawal.addProperty("amount", amount.toPlainString());
        withdrawal.addProperty("audit_status", "1");
        withdrawal.addProperty("apply_time", Endpoints.date(System.currentTimeMillis()));
        store.list("withdrawals").add(withdrawal);
        return new JsonObject();
    }

    // ---- coupons

    private static JsonObject coupon(Store store, String id) throws BackendServer.ApiError {
        JsonObject coupon = store.find("brokerActivities", "id", id);
        if (coupon == null || !COUPON.equals(text(coupon, "contentSourceType"))) {
            throw new BackendServer.ApiError(0, "优惠券不存在");
        }
        return coupon;
    }

    /** The user's ticket of the coupon, or null. */
    private static JsonObject received(Store store, JsonObject user, JsonObject coupon) {
        for (JsonElement element : store.list("tickets")) {
            JsonObject ticket = element.getAsJsonObject();
            if (user != null && text(user, "uid").equals(text(ticket, "uid")) && text(coupon, "id").equals(text(ticket, "couponId"))) {
                return ticket;
            }
        }
        return null;
    }

    /** How many of the coupon are left to receive. */
    private static int left(Store store, JsonObject coupon) {
        int left = coupon.get("amount").getAsInt();
        for (JsonElement element : store.list("tickets")) {
            left -= text(coupon, "id").equals(text(element.getAsJsonObject(), "couponId")) ? 1 : 0;
        }
        return left;
    }

    /** The names of the shop's cars that the coupon applies to: all for scope 1, else those it lists. */
    private static List<String> couponCars(JsonObject coupon, JsonObject shop) {
        List<String> names = new ArrayList<>();
        for (JsonElement element : list(shop, "quotes")) {
            JsonObject quote = element.getAsJsonObject();
            if (coupon.get("apply_scope_int").getAsInt() == 1 || list(coupon, "mids").contains(quote.get("mid"))) {
                names.add(text(quote, "name"));
            }
        }
        return names;
    }

    /** The broker who gives the coupon (UserBean): the shop's first salesperson. */
    private static JsonObject broker(JsonObject shop, Store store) {
        JsonArray sellers = sellers(shop, store);
        JsonObject user = new JsonObject();
        user.addProperty("name", sellers.size() == 0 ? text(shop, "title") : text(sellers.get(0).getAsJsonObject(), "alias"));
        user.addProperty("avatar", sellers.size() == 0 ? text(shop, "cover") : text(sellers.get(0).getAsJsonObject(), "avatar"));
        return user;
    }

    /** OnlineCouponInfoBean; valid_status 1 can be received, 2 expired, 3 none left, 4 received by the user. */
    private static JsonElement couponInfo(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject coupon = coupon(store, request.param("coupon_id", ""));
        JsonObject shop = shopOrFail(store, text(coupon, "buid"));
        int status = received(store, signedIn(request, store), coupon) != null ? 4
                : expired(text(coupon, "end_time")) ? 2 : left(store, coupon) <= 0 ? 3 : 1;
        JsonObject info = new JsonObject();
        for (String field : new String[]{"apply_scope", "apply_scope_int", "content", "money", "title"}) {
            info.add(field, coupon.get(field));
        }
        info.addProperty("begin_date", text(coupon, "start_time"));
        info.addProperty("end_date", text(coupon, "end_time"));
        info.addProperty("valid_status", status);
        JsonArray cars = new JsonArray();
        if (coupon.get("apply_scope_int").getAsInt() != 1) {
            for (String name : couponCars(coupon, shop)) {
                JsonObject car = new JsonObject();
                car.addProperty("quoteName", name);
                cars.add(car);
            }
        }
        JsonObject quote = new JsonObject();
        quote.addProperty("title", "适用车型");
        quote.add("content", cars);
        JsonObject data = new JsonObject();
        data.add("coupon", info);
        data.add("quote", quote);
        data.add("user", broker(shop, store));
        data.addProperty("buid", text(shop, "uid"));
        data.addProperty("shop_name", text(shop, "title"));
        data.addProperty("shop_address", text(shop, "address"));
        return data;
    }

    /** CouponInfoBean of a dealer's coupon (conId). */
    private static JsonElement dealerCoupon(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject coupon = coupon(store, request.param("conId", ""));
        JsonObject shop = shopOrFail(store, text(coupon, "buid"));
        JsonObject data = new JsonObject();
        data.addProperty("title", text(coupon, "title"));
        data.addProperty("coname", text(shop, "title"));
        data.addProperty("address", text(shop, "address"));
        data.addProperty("mobile", text(shop, "phone"));
        data.addProperty("money", text(coupon, "money"));
        data.addProperty("begin_time", text(coupon, "start_time"));
        data.addProperty("end_time", text(coupon, "end_time"));
        data.addProperty("desc", text(coupon, "content"));
        JsonArray cars = new JsonArray();
        for (String name : couponCars(coupon, shop)) {
            JsonObject car = new JsonObject();
            car.addProperty("mname", name);
            cars.add(car);
        }
        data.add("relatedCar", cars);
        return data;
    }

    /** The signed-in user receives the coupon for a phone (the user's own when none is sent): it becomes a ticket. */
    private static JsonElement receive(BackendServer.Request request, Store store, JsonObject coupon, String phone)
            throws BackendServer.ApiError {
        JsonObject user = signedInOrFail(request, store);
        if (received(store, user, coupon) != null) {
            throw new BackendServer.ApiError(0, "您已领取过该优惠券");
        } else if (expired(text(coupon, "end_time"))) {
            throw new BackendServer.ApiError(0, "优惠券已过期");
        } else if (left(store, coupon) <= 0) {
            throw new BackendServer.ApiError(0, "优惠券已领完");
        }
        JsonObject shop = shopOrFail(store, text(coupon, "buid"));
        int id = 50001;
        for (JsonElement element : store.list("tickets")) {
            id = Math.max(id, element.getAsJsonObject().get("id").getAsInt() + 1);
        }
        JsonObject ticket = new JsonObject();
        ticket.addProperty("id", String.valueOf(id));
        ticket.addProperty("uid", text(user, "uid"));
        ticket.addProperty("type", 1);
        ticket.addProperty("couponId", text(coupon, "id"));
        ticket.addProperty("shopUid", text(shop, "uid"));
        ticket.addProperty("title", text(coupon, "title"));
        ticket.addProperty("pcLogo", text(shop, "cover"));
        ticket.addProperty("face", text(coupon, "money"));
        ticket.addProperty("helpAmt", "0");
        ticket.addProperty("instruction", text(coupon, "content"));
        ticket.addProperty("valid", text(coupon, "end_time"));
        ticket.addProperty("coupon_no", "YL" + id);
        ticket.addProperty("phone", phone.isEmpty() ? text(user, "phone") : phone);
        store.list("tickets").add(ticket);
        return new JsonObject();
    }

    /** CouponCodeBean: the code of the coupon that the signed-in user received. */
    private static JsonElement couponCode(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject coupon = coupon(store, request.param("coupon_id", ""));
        JsonObject ticket = received(store, signedInOrFail(request, store), coupon);
        if (ticket == null) {
            throw new BackendServer.ApiError(0, "您还未领取该优惠券");
        }
        JsonObject shop = shopOrFail(store, text(coupon, "buid"));
        JsonObject title = new JsonObject();
        title.addProperty("title", text(coupon, "title"));
        JsonObject data = new JsonObject();
        data.add("user", broker(shop, store));
        data.add("coupon", title);
        data.addProperty("coupon_no", text(ticket, "coupon_no"));
        data.addProperty("coupon_no_qr", "coupon/qr/" + text(ticket, "coupon_no") + ".png");
        data.addProperty("shop_name", text(shop, "title"));
        data.addProperty("shop_address", text(shop, "address"));
        return data;
    }

    /** The shop's coupons as the dealer pages list them: {id, title, money, amount left}. */
    private static JsonArray coupons(JsonObject shop, Store store) {
        JsonArray coupons = new JsonArray();
        for (JsonElement element : store.list("brokerActivities")) {
            JsonObject coupon = element.getAsJsonObject();
            if (text(shop, "uid").equals(text(coupon, "buid")) && COUPON.equals(text(coupon, "contentSourceType"))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", text(coupon, "id"));
                item.addProperty("title", text(coupon, "title"));
                item.addProperty("money", text(coupon, "money"));
                item.addProperty("amount", Math.max(0, left(store, coupon)));
                coupons.add(item);
            }
        }
        return coupons;
    }

    // ---- online stores

    /** StoreHomeBean of the store brokerBuid as the signed-in user (if any) sees it. */
    private static JsonElement storeHome(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject shop = shopOrFail(store, request.param("brokerBuid", ""));
        JsonObject info = new JsonObject();
        info.addProperty("title", text(shop, "title"));
        info.addProperty("shopCode", text(shop, "uid"));
        info.addProperty("address", text(shop, "address"));
        JsonArray banner = new JsonArray();
        for (JsonElement element : list(shop, "photos")) {
            JsonObject photo = element.getAsJsonObject().deepCopy();
            photo.addProperty("pic", text(photo, "url"));
            banner.add(photo);
        }
        JsonArray quotes = new JsonArray();
        JsonArray posterCars = new JsonArray();
        for (JsonElement element : Store.page(list(shop, "quotes"), 1, 3)) {
            JsonObject quote = element.getAsJsonObject();
            quote.remove("guide_price");
            quotes.add(quote);
            JsonObject car = new JsonObject();
            car.addProperty("type", 1);
            car.addProperty("series_name", text(store.find("series", "psid", text(quote, "psid")), "psname"));
            car.addProperty("model_name_format", text(quote, "name"));
            car.addProperty("quote_type", 2);
            car.addProperty("price", text(quote, "price"));
            car.addProperty("cover", text(quote, "pic"));
            posterCars.add(car);
        }
        JsonObject poster = new JsonObject();
        poster.add("car", posterCars);
        poster.addProperty("codeUrl", "");
        poster.addProperty("company_name", text(shop, "title"));
        poster.addProperty("address", text(shop, "address"));
        poster.addProperty("cover", text(shop, "cover"));
        JsonObject share = new JsonObject();
        share.add("sharePoster", poster);
        JsonObject data = new JsonObject();
        data.add("agency_info", info);
        data.add("banner", banner);
        data.addProperty("head_img", text(shop, "cover"));
        data.addProperty("user_type", 1);
        data.addProperty("attention_shop", followsShop(store, signedIn(request, store), text(shop, "uid")) ? 1 : 0);
        data.add("activity_list", coupons(shop, store));
        data.add("brandSeries", brandsAndSeries(shop, store));
        data.add("quote_list", quotes);
        data.add("shopSales", sellers(shop, store));
        data.add("share", share);
        data.addProperty("shop_introduce_url", "http://" + request.headers.getFirst("Host")
                + "/pages/shop/new-car-shop?shopCode=" + text(shop, "uid"));
        return data;
    }

    /**
     * QuoteResultBean: the store's quotes of the brand (pbrand) and series (psid) sent, whose
     * model, series or brand name holds the keyword, at most price (in 10,000 yuan, 0 for any);
     * sort 1 cheapest first, 2 dearest first, else as the store lists them.
     */
    private static JsonElement quoteList(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject shop = shopOrFail(store, request.param("brokerBuid", ""));
        JsonArray all = quotes(request, store, shop, request.param("pbrand", ""), BigDecimal.ZERO,
                BigDecimal.valueOf(request.intParam("price", 0)));
        return page(all, Math.max(1, request.intParam("page", 1)), Math.max(1, request.intParam("pageSize", PAGE_SIZE)), "list");
    }

    /**
     * QuotedPriceForHomePageBean: the dealer's (uid) quotes as quoteList filters them, with the
     * brand pbid and the prices min_price and max_price in yuan (0 for any).
     */
    private static JsonElement dealerCars(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject shop = shopOrFail(store, request.param("uid", ""));
        JsonArray all = quotes(request, store, shop, request.param("pbid", ""),
                BigDecimal.valueOf(request.intParam("min_price", 0), 4), BigDecimal.valueOf(request.intParam("max_price", 0), 4));
        return page(all, Math.max(1, request.intParam("page", 1)), Math.max(1, request.intParam("pageSize", PAGE_SIZE)), "list");
    }

    /** The shop's quotes of the brand, the series (psid) and the keyword sent, priced from min to max (0 for any), sorted. */
    private static JsonArray quotes(BackendServer.Request request, Store store, JsonObject shop, String pbid,
                                    BigDecimal min, BigDecimal max) {
        String psid = request.param("psid", "");
        String keyword = request.param("keyword", "");
        List<JsonObject> quotes = new ArrayList<>();
        for (JsonElement element : list(shop, "quotes")) {
            JsonObject quote = element.getAsJsonObject();
            JsonObject series = store.find("series", "psid", text(quote, "psid"));
            String names = text(quote, "name") + " " + text(series, "psname") + " "
                    + text(store.find("brands", "pbid", text(series, "pbid")), "name");
            BigDecimal price = new BigDecimal(text(quote, "price"));
            if ((pbid.isEmpty() || pbid.equals(text(series, "pbid"))) && (psid.isEmpty() || psid.equals(text(quote, "psid")))
                    && names.contains(keyword) && price.compareTo(min) >= 0 && (max.signum() <= 0 || price.compareTo(max) <= 0)) {
                quotes.add(quote);
            }
        }
        String sort = request.param("sort", "");
        if ("1".equals(sort) || "2".equals(sort)) {
            Comparator<JsonObject> cheapest = Comparator.comparing((JsonObject quote) -> new BigDecimal(text(quote, "price")));
            quotes.sort("1".equals(sort) ? cheapest : cheapest.reversed());
        }
        JsonArray all = new JsonArray();
        quotes.forEach(all::add);
        return all;
    }

    /** QuoteInfoBean of the shop's quote of a model, or null. */
    private static JsonObject quoteInfo(JsonObject shop, String mid) {
        for (JsonElement element : list(shop, "quotes")) {
            JsonObject quote = element.getAsJsonObject();
            if (mid != null && mid.equals(text(quote, "mid"))) {
                JsonObject info = new JsonObject();
                info.addProperty("id", mid);
                info.addProperty("mid", mid);
                info.addProperty("psid", text(quote, "psid"));
                info.addProperty("type", "1");
                info.addProperty("quote_type", "2");
                info.addProperty("price", text(quote, "price"));
                info.addProperty("reduce_price", new BigDecimal(text(quote, "guide_price"))
                        .subtract(new BigDecimal(text(quote, "price"))).movePointRight(4).toPlainString());
                info.addProperty("title", text(quote, "name"));
                info.addProperty("model_name", text(quote, "name"));
                info.addProperty("jump_url", "");
                return info;
            }
        }
        return null;
    }

    /** The shop's dynamics, newest first. */
    private static JsonArray dynamics(JsonObject shop, Store store) {
        JsonArray dynamics = new JsonArray();
        for (JsonElement element : store.list("shopDynamics")) {
            if (text(shop, "uid").equals(text(element.getAsJsonObject(), "uid"))) {
                dynamics.add(element);
            }
        }
        return dynamics;
    }

    /** DynamicBeanResult: a page of the store's dynamics, each with the quote of its car. */
    private static JsonElement storeDynamics(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject shop = shopOrFail(store, request.param("brokerBuid", ""));
        int page = Math.max(1, request.intParam("page", 1));
        JsonArray all = dynamics(shop, store);
        JsonArray list = new JsonArray();
        for (JsonElement element : Store.page(all, page, PAGE_SIZE)) {
            JsonObject dynamic = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String field : new String[]{"id", "contentSourceType", "cover", "title", "videoUrl"}) {
                item.add(field, dynamic.get(field));
            }
            item.add("quoteInfo", quoteInfo(shop, text(dynamic, "mid")));
            list.add(item);
        }
        return pageWithBean(list, page, all.size());
    }

    private static JsonObject dynamic(Store store, String id) throws BackendServer.ApiError {
        JsonObject dynamic = store.find("shopDynamics", "id", id);
        if (dynamic == null) {
            throw new BackendServer.ApiError(0, "内容不存在");
        }
        return dynamic;
    }

    private static JsonObject dynamicLike(Store store, JsonObject user, String id) {
        for (JsonElement element : store.list("dynamicLikes")) {
            JsonObject like = element.getAsJsonObject();
            if (user != null && text(user, "uid").equals(text(like, "uid")) && id.equals(text(like, "id"))) {
                return like;
            }
        }
        return null;
    }

    /** DynamicVideo: a video dynamic (vid) with its store, likes and car, as the signed-in user (if any) sees it. */
    private static JsonElement dynamicVideo(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject dynamic = dynamic(store, request.param("vid", ""));
        JsonObject shop = shopOrFail(store, text(dynamic, "uid"));
        JsonObject user = signedIn(request, store);
        int likes = dynamic.get("goodNum").getAsInt();
        for (JsonElement element : store.list("dynamicLikes")) {
            likes += text(dynamic, "id").equals(text(element.getAsJsonObject(), "id")) ? 1 : 0;
        }
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("name", text(shop, "title"));
        userInfo.addProperty("avatar", text(shop, "cover"));
        JsonObject video = new JsonObject();
        video.addProperty("goodNum", likes);
        JsonObject quote = quoteInfo(shop, text(dynamic, "mid"));
        JsonObject car = new JsonObject();
        car.addProperty("model_name", text(quote, "model_name"));
        car.addProperty("cover", text(dynamic, "cover"));
        JsonObject share = new JsonObject();
        share.addProperty("title", text(dynamic, "title"));
        share.addProperty("thumbImage", text(dynamic, "cover"));
        share.addProperty("webpageUrl", "http://" + request.headers.getFirst("Host")
                + "/pages/shop/new-car-shop?shopCode=" + text(shop, "uid"));
        JsonObject data = new JsonObject();
        data.addProperty("attention", followsShop(store, user, text(shop, "uid")));
        data.addProperty("liked", dynamicLike(store, user, text(dynamic, "id")) != null);
        data.addProperty("shopCode", text(shop, "uid"));
        data.add("userInfo", userInfo);
        data.add("video", video);
        data.add("car", car);
        data.add("share", share);
        return data;
    }

    /** Likes a dynamic (like "true") or takes the like back. */
    private static JsonElement likeDynamic(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject user = signedInOrFail(request, store);
        JsonObject dynamic = dynamic(store, request.param("vid", ""));
        JsonObject like = dynamicLike(store, user, text(dynamic, "id"));
        if ("true".equals(request.param("like", "")) && like == null) {
            like = new JsonObject();
            like.addProperty("uid", text(user, "uid"));
            like.addProperty("id", text(dynamic, "id"));
            store.list("dynamicLikes").add(like);
        } else if (!"true".equals(request.param("like", "")) && like != null) {
            store.list("dynamicLikes").remove(like);
        }
        return new JsonObject();
    }

    /** Follows the shop of buid (else of the shop code uid) or stops following it. AttentionAttShopBean: is_att, the state now. */
    private static JsonElement followShop(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject user = signedInOrFail(request, store);
        JsonObject shop = shop(store, request.param("buid", ""));
        shop = shop != null ? shop : shopOrFail(store, request.param("uid", ""));
        JsonObject follow = shopFollow(store, user, text(shop, "uid"));
        if (follow == null) {
            follow = new JsonObject();
            follow.addProperty("uid", text(user, "uid"));
            follow.addProperty("shopUid", text(shop, "uid"));
            store.list("shopFollows").add(follow);
        } else {
            store.list("shopFollows").remove(follow);
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_att", store.list("shopFollows").contains(follow) ? 1 : 0);
        return data;
    }

    /** FollowShopBean: the shops that the signed-in user follows, latest first. */
    private static JsonElement followedShops(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject user = signedInOrFail(request, store);
        JsonArray all = new JsonArray();
        JsonArray follows = store.list("shopFollows");
        for (int i = follows.size() - 1; i >= 0; i--) {
            JsonObject follow = follows.get(i).getAsJsonObject();
            JsonObject shop = text(user, "uid").equals(text(follow, "uid")) ? shop(store, text(follow, "shopUid")) : null;
            if (shop == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("uid", text(shop, "uid"));
            item.addProperty("buid", text(shop, "uid"));
            item.addProperty("covers", text(shop, "cover"));
            item.addProperty("title", text(shop, "title"));
            item.addProperty("address", text(shop, "address"));
            item.addProperty("tag", shop.has("tag") ? text(shop, "tag") : "");
            item.addProperty("isBeiDou", shop.has("isBeiDou") ? shop.get("isBeiDou").getAsInt() : 0);
            item.add("is_yilu_vip", shop.get("is_yilu_vip"));
            all.add(item);
        }
        int page = Math.max(1, request.intParam("page", 1));
        return pageWithBean(Store.page(all, page, PAGE_SIZE), page, all.size());
    }

    // ---- dealers and salespeople

    /**
     * HomePageForShopBean of the dealer (uid) or, with smid, of its salesperson, as the signed-in
     * user (if any) sees it.
     */
    private static JsonElement dealerPage(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject shop = shopOrFail(store, request.param("uid", ""));
        JsonObject viewer = signedIn(request, store);
        JsonObject photos = new JsonObject();
        photos.addProperty("shopPhotoCount", list(shop, "photos").size());
        photos.add("shopHead", list(shop, "photos"));
        JsonObject shopBean = new JsonObject();
        shopBean.addProperty("title", text(shop, "title"));
        shopBean.addProperty("covers", text(shop, "cover"));
        shopBean.addProperty("address", text(shop, "address"));
        shopBean.addProperty("location", text(shop, "location"));
        shopBean.addProperty("is_att", followsShop(store, viewer, text(shop, "uid")) ? 1 : 0);
        shopBean.add("shopPhotos", photos);
        JsonObject data = new JsonObject();
        data.add("shop", shopBean);
        String smid = request.param("smid", "");
        if (!smid.isEmpty()) {
            JsonObject seller = seller(store, smid);
            shopOfSeller(store, seller);
            JsonObject sale = new JsonObject();
            sale.addProperty("alias", text(seller, "nickname"));
            sale.addProperty("avatar", text(seller, "avatar"));
            sale.addProperty("attention", Endpoints.follows(viewer, text(seller, "uid"), store) ? 1 : 0);
            data.add("sale", sale);
        }
        JsonArray coupons = coupons(shop, store);
        JsonObject covers = new JsonObject();
        covers.addProperty("total", coupons.size());
        covers.add("list", coupons);
        data.add("articleCovers", covers);
        JsonArray articles = list(shop, "articles");
        if (articles.size() > 0) {
            JsonObject article = new JsonObject();
            article.addProperty("title", text(store.find("articles", "id", articles.get(0).getAsString()), "title"));
            data.add("article", article);
        }
        JsonObject major = new JsonObject();
        major.addProperty("type", smid.isEmpty() ? 1 : 2);
        major.add("data", brandsAndSeries(shop, store).get(smid.isEmpty() ? "brand" : "series"));
        data.add("major", major);
        JsonArray cars = new JsonArray();
        for (JsonElement element : list(shop, "quotes")) {
            JsonObject quote = element.getAsJsonObject();
            JsonObject car = new JsonObject();
            car.addProperty("id", text(quote, "mid"));
            car.addProperty("name", text(quote, "name"));
            car.addProperty("pic", text(quote, "pic"));
            car.addProperty("price", text(quote, "price"));
            cars.add(car);
        }
        data.add("car", cars);
        data.add("sellers", sellers(shop, store));
        return data;
    }

    /** ExerciseListBean: the dealer's articles (acid 87, the market page) a page at a time; its coupons with the first page. */
    private static JsonElement dealerArticles(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject shop = shopOrFail(store, request.param("uid", ""));
        int page = Math.max(1, request.intParam("page", 1));
        JsonArray all = new JsonArray();
        for (JsonElement id : list(shop, "articles")) {
            JsonObject article = store.find("articles", "id", id.getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("id", text(article, "id"));
            item.addProperty("aid", text(article, "id"));
            item.addProperty("acid", 87);
            item.addProperty("title", text(article, "title"));
            item.addProperty("cover", text(article, "cover"));
            item.addProperty("create_time", Endpoints.date(article.get("createTime").getAsLong()));
            item.add("tag", new JsonArray());
            all.add(item);
        }
        JsonObject data = pageWithBean(Store.page(all, page, PAGE_SIZE), page, all.size());
        data.add("coupon", page == 1 ? coupons(shop, store) : new JsonArray());
        return data;
    }

    /** ShopDynamicBean: a page of the dealer's dynamics with their pictures and cars. */
    private static JsonElement dealerDynamics(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject shop = shopOrFail(store, request.param("uid", ""));
        int page = Math.max(1, request.intParam("page", 1));
        JsonArray all = dynamics(shop, store);
        JsonArray list = new JsonArray();
        for (JsonElement element : Store.page(all, page, PAGE_SIZE)) {
            JsonObject dynamic = element.getAsJsonObject();
            JsonArray media = new JsonArray();
            for (JsonElement image : list(dynamic, "images")) {
                JsonObject picture = new JsonObject();
                picture.addProperty("url", image.getAsString());
                picture.addProperty("url1", image.getAsString());
                media.add(picture);
            }
            JsonArray cars = new JsonArray();
            JsonObject quote = quoteInfo(shop, text(dynamic, "mid"));
            if (quote != null) {
                JsonObject car = new JsonObject();
                car.addProperty("mid", text(quote, "mid"));
                car.addProperty("mname", text(quote, "model_name"));
                car.addProperty("infoid", text(quote, "psid"));
                car.addProperty("price", text(quote, "price"));
                car.addProperty("cover", text(dynamic, "cover"));
                cars.add(car);
            }
            JsonObject item = new JsonObject();
            item.add("mediaData", media);
            item.add("related_cars", cars);
            item.addProperty("content", text(dynamic, "title"));
            item.addProperty("create_time", text(dynamic, "create_time"));
            list.add(item);
        }
        return pageWithBean(list, page, all.size());
    }

    /** ComparePsPseriesBean: the series of a brand, those that the shop quotes when a shop is given. */
    private static JsonElement series(String pbid, JsonObject shop, Store store) {
        JsonArray series = new JsonArray();
        for (JsonElement element : store.list("series")) {
            JsonObject ps = element.getAsJsonObject();
            boolean quoted = shop == null;
            for (JsonElement quote : shop == null ? new JsonArray() : list(shop, "quotes")) {
                quoted |= text(ps, "psid").equals(text(quote.getAsJsonObject(), "psid"));
            }
            if (pbid.equals(text(ps, "pbid")) && quoted) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"pbid", "psid", "psname", "min_price", "max_price"}) {
                    item.add(field, ps.get(field));
                }
                item.addProperty("img", text(ps, "leadPic"));
                series.add(item);
            }
        }
        JsonObject group = new JsonObject();
        group.addProperty("t", text(store.find("brands", "pbid", pbid), "name"));
        group.add("list", series);
        JsonArray groups = new JsonArray();
        groups.add(group);
        JsonObject data = new JsonObject();
        data.add("list", groups);
        return data;
    }

    /** The shop's introduction page that the store's "门店介绍" tab shows. */
    private static JsonElement shopPage(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject shop = shop(store, request.param("shopCode", ""));
        if (shop == null) {
            throw new BackendServer.ApiError(0, "店铺不存在");
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>门店介绍</title></head><body>")
                .append("<h1>").append(text(shop, "title")).append("</h1><p>").append(shop.has("intro") ? text(shop, "intro") : "")
                .append("</p><p>地址：").append(text(shop, "address")).append("</p><p>电话：").append(text(shop, "phone"))
                .append("</p><ul id=\"saller\">");
        for (JsonElement seller : sellers(shop, store)) {
            html.append("<li>销售顾问 ").append(text(seller.getAsJsonObject(), "alias")).append("</li>");
        }
        html.append("</ul>");
        if (shop.has("location")) {
            // the map button as the dealer page's script (js/shop.js) offers it
            JsonObject location = new JsonObject();
            location.addProperty("location", text(shop, "location"));
            location.addProperty("u_address", text(shop, "address"));
            location.addProperty("title", text(shop, "title"));
            JsonObject data = new JsonObject();
            data.add("location", location);
            html.append("<button onclick=\"map()\">地图</button><script>function map() {")
                    .append("WebViewJavascriptBridge.callHandler('clickToMap', JSON.stringify(").append(data).append("));}</script>");
        }
        return new JsonPrimitive(html.append("</body></html>").toString());
    }
}
