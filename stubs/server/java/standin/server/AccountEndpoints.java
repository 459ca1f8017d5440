// Part of the backend stand-in (see BackendServer): the account area's endpoints: the profile and
// its edits, feedback, logout, the shield list, changing the phone, closing the account (with the
// human check before a code), media and shop binding, the author application and the face
// verification's certify id.
package standin.server;

import static standin.server.BackendServer.Envelope.BASE;
import static standin.server.BackendServer.Envelope.BOTH;
import static standin.server.BackendServer.Envelope.STD;
import static standin.server.Endpoints.checkCode;
import static standin.server.Endpoints.signedIn;
import static standin.server.Endpoints.signedInOrFail;
import static standin.server.Endpoints.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Iterator;
import java.util.UUID;

final class AccountEndpoints {

    private AccountEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("my/index.json", BASE, AccountEndpoints::profile);
        server.on("my/updateNickname.json", BASE, (request, store) -> update(request, store, "nickname", "昵称不能为空"));
        server.on("my/updateDescription.json", BASE, (request, store) -> update(request, store, "description", null));
        server.on("my/updateAvatar.json", BASE, (request, store) -> update(request, store, "avatar", "头像不能为空"));
        server.on("my/updateAddress.json", BASE, AccountEndpoints::updateAddress);
        server.on("my/addFeedBack.json", BASE, AccountEndpoints::feedback);
        server.on("login/logout.json", BOTH, AccountEndpoints::logout);
        server.on("userShield/list.json", BASE, AccountEndpoints::shields);
        server.on("userShield/add.json", BASE, AccountEndpoints::shield);
        server.on("userShield/del.json", BASE, AccountEndpoints::unshield);
        server.on("login/getNewVerify.json", BASE, (request, store) -> humanCheck(store, request.param("name", "")));
        server.on("login/closeAccountVerify.json", BASE,
                (request, store) -> humanCheck(store, text(signedInOrFail(request, store), "phone")));
        server.page("pages/safety-check/index", AccountEndpoints::humanCheckPage);
        server.on("login/sendCode.json", BASE, AccountEndpoints::sendCheckedCode);
        server.on("other/sendCode.json", BASE, AccountEndpoints::sendCheckedCode);
        server.on("my/updatePhone.json", BASE, AccountEndpoints::updatePhone);
        server.on("login/closeAccountBeSure.json", BASE, AccountEndpoints::closeAccount);
        server.on("yiluAuthor/acceptInvite.json", BASE, AccountEndpoints::authorApplication);
        server.on("my/outerAccount.json", STD, AccountEndpoints::mediaAccounts);
        server.on("my/queryShopByPhone.json", STD, (request, store) -> shop(request, store));
        server.on("my/bind.json", STD, AccountEndpoints::bindShop);
        server.on("lease/admittanceOrderApi/initFaceVerify.json", STD, AccountEndpoints::faceVerify);
    }

    /** bean.my.MineBean of the signed-in user for the profile screen; isLogin 0 when signed out. */
    private static JsonElement profile(BackendServer.Request request, Store store) {
        JsonObject user = signedIn(request, store);
        JsonObject data = new JsonObject();
        data.addProperty("isLogin", user == null ? 0 : 1);
        if (user != null) {
            data.addProperty("id", text(user, "uid"));
            for (String field : new String[]{"author_id", "nickname", "avatar", "description", "phone", "isBroker",
                    "city_name", "county_name"}) {
                data.add(field, user.has(field) ? user.get(field).deepCopy() : new JsonPrimitive(""));
            }
        }
        return data;
    }

    /** Sets one profile field of the signed-in user; emptyError refuses an empty value. */
    private static JsonElement update(BackendServer.Request request, Store store, String field, String emptyError)
            throws BackendServer.ApiError {
        JsonObject user = signedInOrFail(request, store);
        String value = request.param(field, "").trim();
        if (value.isEmpty() && emptyError != null) {
            throw new BackendServer.ApiError(0, emptyError);
        }
        user.addProperty(field, value);
        return new JsonObject();
    }

    /** The signed-in user's area: the names of the city and county sent, from the area seeds. */
    private static JsonElement updateAddress(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject user = signedInOrFail(request, store);
        for (JsonElement province : store.list("areas")) {
            for (JsonElement city : province.getAsJsonObject().getAsJsonArray("cities")) {
                if (sameId(city, request.param("city_id", ""))) {
                    user.addProperty("city_name", text(city.getAsJsonObject(), "name"));
                    user.addProperty("county_name", "");
                    for (JsonElement county : city.getAsJsonObject().getAsJsonArray("counties")) {
                        if (sameId(county, request.param("county_id", ""))) {
                            user.addProperty("county_name", text(county.getAsJsonObject(), "name"));
                        }
                    }
                    return new JsonObject();
                }
            }
        }
        throw new BackendServer.ApiError(0, "地区不存在");
    }

    /** Whether the record has the id; ids compare as numbers, as the app reads them as int. */
    private static boolean sameId(JsonElement record, String id) {
        String own = text(record.getAsJsonObject(), "id");
        return own.equals(id) || own.matches("\\d+") && id.matches("\\d+") && Long.parseLong(own) == Long.parseLong(id);
    }

    private static JsonElement feedback(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject user = signedInOrFail(request, store);
        String content = request.param("content", "").trim();
        if (content.isEmpty()) {
            throw new BackendServer.ApiError(0, "请输入反馈意见");
        }
        JsonObject record = new JsonObject();
        record.addProperty("uid", text(user, "uid"));
        record.addProperty("content", content);
        record.addProperty("createTime", System.currentTimeMillis());
        store.list("feedback").add(record);
        return new JsonObject();
    }

    /** Records the end of the session of the token sent; a request without one has nothing to end. */
    private static JsonElement logout(BackendServer.Request request, Store store) {
        JsonObject user = signedIn(request, store);
        if (user != null) {
            JsonObject record = new JsonObject();
            record.addProperty("uid", text(user, "uid"));
            record.addProperty("time", System.currentTimeMillis());
            store.list("logouts").add(record);
        }
        return new JsonObject();
    }

    /** UserShieldBean: the users and authors that the signed-in user shields, with their names. */
    private static JsonElement shields(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonArray list = new JsonArray();
        for (JsonElement element : ofUser(store, "shields", signedInOrFail(request, store))) {
            JsonObject shield = element.getAsJsonObject();
            // type 1 shields a user by uid, type 0 an author by author_id
            JsonObject target = store.find("users", "1".equals(text(shield, "type")) ? "uid" : "author_id",
                    text(shield, "targetid"));
            shield.addProperty("nickname", target == null ? "" : text(target, "nickname"));
            shield.addProperty("avatar", target == null ? "" : text(target, "avatar"));
            list.add(shield);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** Shields the user (type 1, targetid a uid) or the author (type 0, an author id) sent, once. */
    private static JsonElement shield(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        String uid = text(signedInOrFail(request, store), "uid");
        String target = request.param("targetid", "");
        String type = request.param("type", "");
        if (store.find("users", "1".equals(type) ? "uid" : "author_id", target) == null) {
            throw new BackendServer.ApiError(0, "用户不存在");
        }
        for (JsonElement element : store.list("shields")) {
            JsonObject shield = element.getAsJsonObject();
            if (uid.equals(text(shield, "uid")) && target.equals(text(shield, "targetid")) && type.equals(text(shield, "type"))) {
                return new JsonObject();
            }
        }
        JsonObject shield = new JsonObject();
        shield.addProperty("id", String.valueOf(store.highest("shields", "id", 0) + 1));
        shield.addProperty("uid", uid);
        shield.addProperty("targetid", target);
        shield.addProperty("type", type);
        store.list("shields").add(shield);
        return new JsonObject();
    }

    /** Removes the shield with the id sent, or of the targetid and type sent (the user's page). */
    private static JsonElement unshield(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        String uid = text(signedInOrFail(request, store), "uid");
        String id = request.param("id", "");
        String target = request.param("targetid", "");
        for (Iterator<JsonElement> it = store.list("shields").iterator(); it.hasNext(); ) {
            JsonObject shield = it.next().getAsJsonObject();
            if (uid.equals(text(shield, "uid")) && (id.equals(text(shield, "id"))
                    || target.equals(text(shield, "targetid")) && request.param("type", "").equals(text(shield, "type")))) {
                it.remove();
                return new JsonObject();
            }
        }
        throw new BackendServer.ApiError(0, "屏蔽记录不存在");
    }

    /** A phone that asks for a code again within this time passes the human check first. */
    private static final long CODE_INTERVAL = 60_000;

    /**
     * NewVerifyBean.LBean and CloseAccountVerifyBean: t 0 when the phone asked for no code in the
     * last minute; else t 1 with a new check's token and the url of its page (the check service is
     * not rebuilt: the stand-in serves a plain page that answers when tapped).
     */
    private static JsonElement humanCheck(Store store, String phone) {
        long now = System.currentTimeMillis();
        JsonObject ask = store.find("codeAsks", "phone", phone);
        if (ask == null) {
            ask = new JsonObject();
            ask.addProperty("phone", phone);
            store.list("codeAsks").add(ask);
        }
        boolean again = ask.has("time") && now - ask.get("time").getAsLong() < CODE_INTERVAL;
        ask.addProperty("time", now);
        ask.remove("sig");
        JsonObject data = new JsonObject();
        data.addProperty("t", again ? 1 : 0);
        if (again) {
            ask.addProperty("token", UUID.randomUUID().toString());
            data.addProperty("url", Endpoints.media("pages/safety-check/index"));
            data.addProperty("appkey", "roadc");
            data.addProperty("scene", "sms");
            data.addProperty("token", text(ask, "token"));
        } else {
            ask.remove("token");
        }
        return data;
    }

    /** The check's page for its token: tapped, it hands the session id and sig issued for the token to the app's bridge. */
    private static JsonElement humanCheckPage(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject ask = store.find("codeAsks", "token", request.param("token", ""));
        if (ask == null) {
            throw new BackendServer.ApiError(404, "验证已失效");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("sessionid", UUID.randomUUID().toString());
        answer.addProperty("sig", UUID.randomUUID().toString());
        ask.addProperty("sig", text(answer, "sig"));
        return new JsonPrimitive("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>安全验证</title></head><body>"
                + "<button onclick=\"check()\">点击完成验证</button><script>function check() {"
                + "WebViewJavascriptBridge.callHandler('safetyCheck', " + answer + ");}</script></body></html>");
    }

    /** The code, sent when the phone's pending human check (if any) is answered by the sig issued for its token. */
    private static JsonElement sendCheckedCode(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject ask = store.find("codeAsks", "phone", request.param("phone", ""));
        if (ask != null && ask.has("token")) {
            if (!ask.has("sig") || !text(ask, "token").equals(request.param("verify_token", ""))
                    || !text(ask, "sig").equals(request.param("sig", ""))) {
                throw new BackendServer.ApiError(0, "安全验证未通过");
            }
            ask.remove("token");
        }
        return Endpoints.sendSmsCode(request, store);
    }

    /** The signed-in user's new phone, with the code last sent to it; a phone can't have two users. */
    private static JsonElement updatePhone(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject user = signedInOrFail(request, store);
        String phone = request.param("phone", "");
        checkCode(store, phone, request.param("code", ""));
        JsonObject owner = store.find("users", "phone", phone);
        if (owner != null && owner != user) {
            throw new BackendServer.ApiError(0, "该手机号已被其他账号绑定");
        }
        user.addProperty("phone", phone);
        return new JsonObject();
    }

    /** Closes the signed-in user's account with the code last sent to its phone: the user is gone. */
    private static JsonElement closeAccount(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject user = signedInOrFail(request, store);
        checkCode(store, text(user, "phone"), request.param("code", ""));
        store.list("users").remove(user);
        JsonObject data = new JsonObject();
        data.addProperty("code", "200");
        return data;
    }

    /** Stores the signed-in user's author application; AuthorSuccessBean has no fields. */
    private static JsonElement authorApplication(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject user = signedInOrFail(request, store);
        JsonObject record = new JsonObject();
        record.addProperty("uid", text(user, "uid"));
        request.params.forEach(record::addProperty);
        record.remove("token");
        record.addProperty("status", "reviewing");
        store.list("authorApplications").add(record);
        return new JsonObject();
    }

    /** MediaDTOs: the media accounts bound to the signed-in user. */
    private static JsonElement mediaAccounts(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        return ofUser(store, "mediaAccounts", signedInOrFail(request, store));
    }

    /** Copies of the records of the list that belong to the user (their uid). */
    private static JsonArray ofUser(Store store, String name, JsonObject user) {
        JsonArray records = new JsonArray();
        for (JsonElement element : store.list(name)) {
            if (text(user, "uid").equals(text(element.getAsJsonObject(), "uid"))) {
                records.add(element.deepCopy());
            }
        }
        return records;
    }

    /** ShopDTO of the platform's (type) shop whose staff has the phone, with the code sent to it. */
    private static JsonObject shop(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        signedInOrFail(request, store);
        String phone = request.param("phone", "");
        checkCode(store, phone, request.param("captcha", ""));
        for (JsonElement element : store.list("shops")) {
            JsonObject shop = element.getAsJsonObject();
            if (phone.equals(text(shop, "phone")) && request.param("type", "").equals(text(shop, "type"))) {
                return shop.deepCopy();
            }
        }
        throw new BackendServer.ApiError(0, "未查询到店铺");
    }

    /** Binds the shop found for the phone to the signed-in user. */
    private static JsonElement bindShop(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject shop = shop(request, store);
        if (!shop.get("shopCode").getAsString().equals(request.param("shopCode", ""))) {
            throw new BackendServer.ApiError(0, "店铺不存在");
        }
        JsonObject user = signedInOrFail(request, store);
        user.addProperty("isBindShop", true);
        user.addProperty("shopType", shop.get("type").getAsInt());
        user.addProperty("shopCode", text(shop, "shopCode"));
        return new JsonPrimitive("");
    }

    /** A new certify id for the face verification that the app starts next. */
    private static JsonElement faceVerify(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject record = new JsonObject();
        record.addProperty("uid", text(signedInOrFail(request, store), "uid"));
        record.addProperty("certifyId", UUID.randomUUID().toString());
        store.list("faceVerifications").add(record);
        return new JsonPrimitive(text(record, "certifyId"));
    }
}
