// Part of the backend stand-in (see BackendServer): the short video feed (its lists, collect, views,
// delete; liking is HomeEndpoints', following its authors PeopleEndpoints') and the car pictures,
// answered from the seed articles and pictures.
package standin.server;

import static standin.server.BackendServer.Envelope.BASE;
import static standin.server.Endpoints.NO_LOGIN;
import static standin.server.Endpoints.PAGE_SIZE;
import static standin.server.Endpoints.media;
import static standin.server.Endpoints.signedIn;
import static standin.server.Endpoints.sorted;
import static standin.server.Endpoints.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Predicate;

final class VideoEndpoints {

    /** itemType of a short video among the articles. */
    private static final int SHORT_VIDEO = 2001;

    private VideoEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("index/shortVideoShowList.json", BASE, (request, store) ->
                videoPage(request, store, r -> Endpoints.inCategory(store, request.param("column", "")).contains(r)));
        server.on("seriesCar/GetPserVideoList.json", BASE, (request, store) -> {
            String psid = text(CarDataEndpoints.series(store, request.param("psid", "")), "psid");
            return videoPage(request, store, r -> inSeries(r, psid));
        });
        server.on("homepage/shortVideoList.json", BASE, (request, store) -> videoPage(request, store,
                r -> request.param("uid", "").equals(text(r.getAsJsonObject("author"), "cuid"))
                        || request.param("authorId", "").equals(text(r.getAsJsonObject("author"), "authorId"))));
        server.on("topic/topicShortVideoList.json", BASE, (request, store) -> videoPage(request, store,
                r -> inTopic(store, request.param("topicId", ""), text(r, "id"))));
        server.on("attention/CollectVideos.json", BASE, VideoEndpoints::collect);
        server.on("video/SetViewed.json", BASE, VideoEndpoints::viewed);
        server.on("video/delShortVideo.json", BASE, VideoEndpoints::delete);
        for (String path : new String[]{"pseriesModelPicBase", "pseriesModelPicBaseToPx", "modelPicBase"}) {
            server.on("newcar/pricePseries/" + path + ".json", BASE, VideoEndpoints::pictureBase);
        }
        for (String path : new String[]{"pseriesModelPicList", "pseriesModelPicListToPx", "modelPicList"}) {
            server.on("newcar/pricePseries/" + path + ".json", BASE, VideoEndpoints::pictureList);
        }
    }

    // ---- short videos

    /**
     * ShortVideoDetailBean: one page of the short videos that match, newest first; after the video
     * sent as vid when it is among them (the feed's next videos), else page `page`.
     */
    private static JsonElement videoPage(BackendServer.Request request, Store store, Predicate<JsonObject> match) {
        JsonObject user = signedIn(request, store);
        JsonArray all = new JsonArray();
        int from = -1;
        for (JsonElement element : sorted(store.list("articles"), "createTime", true)) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("itemType").getAsInt() == SHORT_VIDEO && match.test(record)) {
                if (text(record, "id").equals(request.param("vid", ""))) {
                    from = all.size() + 1;
                }
                all.add(record);
            }
        }
        int page = Math.max(1, request.intParam("page", 1));
        if (from < 0) {
            from = (page - 1) * PAGE_SIZE;
        }
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + PAGE_SIZE); i++) {
            list.add(feedVideo(all.get(i).getAsJsonObject(), user, store));
        }
        return Endpoints.videoList(list, page, from + PAGE_SIZE < all.size(), all.size());
    }

    /** A short video as the feed plays it: an author's personal video, with the user's favourite mark. */
    private static JsonObject feedVideo(JsonObject record, JsonObject user, Store store) {
        JsonObject item = Endpoints.videoItem(record, user, store);
        item.addProperty("author_page_type", 1);
        item.addProperty("is_favored", user != null && mark(store, "collects", user, text(record, "id")) != null ? 1 : 0);
        if (record.has("b2cinfo")) {
            // the car on sale in the video, for its ask-price button
            JsonObject car = record.getAsJsonObject("b2cinfo").deepCopy();
            car.addProperty("cover", media(text(car, "cover")));
            item.add("b2cinfo", car);
        }
        return item;
    }

    static boolean inSeries(JsonObject record, String psid) {
        for (JsonElement series : record.getAsJsonArray("pseries")) {
            if (psid.equals(text(series.getAsJsonObject(), "psid"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean inTopic(Store store, String topicId, String id) {
        JsonObject topic = store.find("topics", "id", topicId);
        return topic != null && topic.getAsJsonArray("articles").contains(new JsonPrimitive(id));
    }

    /** The video put into the user's favourites (is_att 1) or taken out of them. */
    private static JsonElement collect(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject user = user(request, store);
        String id = text(video(request.param("vid", ""), store), "id");
        JsonObject mark = mark(store, "collects", user, id);
        if ("1".equals(request.param("is_att", "")) && mark == null) {
            toggle(store, "collects", user, id);
        } else if (!"1".equals(request.param("is_att", "")) && mark != null) {
            store.list("collects").remove(mark);
        }
        return new JsonObject();
    }

    /** Counts a view of the video; a signed-in user's view goes into their history. */
    private static JsonElement viewed(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject video = video(request.param("vid", ""), store);
        video.addProperty("views", String.valueOf(Long.parseLong(text(video, "views")) + 1));
        ContentEndpoints.read(store, signedIn(request, store), text(video, "id"));
        return new JsonObject();
    }

    /** Deletes a short video of the signed-in user's own. */
    private static JsonElement delete(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject user = user(request, store);
        JsonObject video = video(request.param("id", ""), store);
        if (!text(user, "uid").equals(text(video.getAsJsonObject("author"), "cuid"))) {
            throw new BackendServer.ApiError(0, "只能删除自己的作品");
        }
        store.list("articles").remove(video);
        return new JsonObject();
    }

    private static JsonObject user(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject user = signedIn(request, store);
        if (user == null) {
            throw new BackendServer.ApiError(NO_LOGIN, "请先登录");
        }
        return user;
    }

    private static JsonObject video(String id, Store store) throws BackendServer.ApiError {
        JsonObject video = store.find("articles", "id", id);
        if (video == null) {
            throw new BackendServer.ApiError(0, "内容不存在");
        }
        return video;
    }

    /** The user's record {uid, id} in the list, or null. */
    private static JsonObject mark(Store store, String list, JsonObject user, String id) {
        for (JsonElement element : store.list(list)) {
            JsonObject record = element.getAsJsonObject();
            if (text(user, "uid").equals(text(record, "uid")) && id.equals(text(record, "id"))) {
                return record;
            }
        }
        return null;
    }

    /** Adds the user's record of the id to the list, or removes it; whether it is there now. */
    private static boolean toggle(Store store, String list, JsonObject user, String id) {
        JsonObject mark = mark(store, list, user, id);
        if (mark != null) {
            store.list(list).remove(mark);
            return false;
        }
        mark = new JsonObject();
        mark.addProperty("uid", text(user, "uid"));
        mark.addProperty("id", id);
        store.list(list).add(mark);
        return true;
    }

    // ---- car pictures

    /**
     * ChooseCarPictureBean of a series (psid) or a model (mid): the picture types, colours and
     * models that its pictures have, and its name.
     */
    private static JsonElement pictureBase(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonArray pictures = pictures(request, store);
        Set<String> types = new LinkedHashSet<>();
        Set<String> colors = new LinkedHashSet<>();
        Set<String> mids = new LinkedHashSet<>();
        for (JsonElement element : pictures) {
            types.add(text(element.getAsJsonObject(), "type"));
            colors.add(text(element.getAsJsonObject(), "colorId"));
            mids.add(text(element.getAsJsonObject(), "mid"));
        }
        JsonObject kinds = store.object("pictureKinds");
        JsonObject data = new JsonObject();
        data.add("tabs", having(kinds.getAsJsonArray("types"), "value", types));
        data.add("colors", having(kinds.getAsJsonArray("colors"), "id", colors));
        JsonArray models = new JsonArray();
        for (String mid : mids) {
            JsonObject model = store.find("models", "mid", mid);
            if (model != null) {
                JsonObject entry = new JsonObject();
                entry.addProperty("id", mid);
                entry.addProperty("name", text(model, "name"));
                models.add(entry);
            }
        }
        data.add("models", models);
        JsonObject name = new JsonObject();
        if (request.params.containsKey("mid")) {
            JsonObject model = store.find("models", "mid", request.param("mid", ""));
            name.addProperty("name", text(model, "name"));
            data.add("modelBaseInfo", name);
        } else {
            name.addProperty("name", text(store.find("series", "psid", request.param("psid", "")), "psname"));
            data.add("psBaseInfo", name);
        }
        return data;
    }

    /** PseriesModelPicListBean[]: the pictures of one type, of the colour when one is chosen. */
    private static JsonElement pictureList(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        String color = request.param("color_id", "");
        JsonArray list = new JsonArray();
        for (JsonElement element : pictures(request, store)) {
            JsonObject picture = element.getAsJsonObject();
            if (request.param("type", "").equals(text(picture, "type"))
                    && (color.isEmpty() || color.equals(text(picture, "colorId")))) {
                JsonObject entry = new JsonObject();
                entry.addProperty("pic", media(text(picture, "pic")));
                entry.addProperty("bigPic", media(text(picture, "pic")));
                list.add(entry);
            }
        }
        return list;
    }

    /** The pictures of the model sent as mid, else of the series sent as psid; none is an error. */
    private static JsonArray pictures(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        boolean byModel = request.params.containsKey("mid");
        String id = request.param(byModel ? "mid" : "psid", "");
        JsonArray result = new JsonArray();
        for (JsonElement element : store.list("pictures")) {
            if (id.equals(text(element.getAsJsonObject(), byModel ? "mid" : "psid"))) {
                result.add(element);
            }
        }
        if (result.size() == 0 && store.find(byModel ? "models" : "series", byModel ? "mid" : "psid", id) == null) {
            throw new BackendServer.ApiError(0, byModel ? "车型不存在" : "车系不存在");
        }
        return result;
    }

    /** The entries of the list whose field is one of the values, in the list's order. */
    private static JsonArray having(JsonArray list, String field, Set<String> values) {
        JsonArray result = new JsonArray();
        for (JsonElement element : list) {
            if (values.contains(text(element.getAsJsonObject(), field))) {
                result.add(element.deepCopy());
            }
        }
        return result;
    }
}
