// Part of the backend stand-in (see BackendServer): the car-data endpoints of ApiServer that the
// series screen (ChooseResultPsActivity) calls, answered from the seed series and brands.
package standin.server;

import static standin.server.BackendServer.Envelope.BASE;

import com.google.gson.JsonObject;

final class CarDataEndpoints {

    private CarDataEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("newcar/pricePseries/baseInfo.json", BASE, CarDataEndpoints::seriesBaseInfo);
    }

    /**
     * ChooseResultBean of the series sent as psid; an unknown psid is a business error. A
     * signed-in user's visit goes into the series history.
     */
    private static JsonObject seriesBaseInfo(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        JsonObject series = store.find("series", "psid", request.param("psid", ""));
        if (series == null) {
            throw new BackendServer.ApiError(0, "车系不存在");
        }
        boolean imported = series.get("import").getAsInt() == 1;
        String range = Endpoints.text(series, "min_price") + "-" + Endpoints.text(series, "max_price");
        JsonObject data = new JsonObject();
        data.addProperty("psname", Endpoints.text(series, "psname"));
        data.addProperty("leadPic", Endpoints.text(series, "leadPic"));
        // ChooseResultPsActivity.TYPE_NEW, TYPE_IMPROT, TYPE_ENERGY
        data.addProperty("pseries_type", imported ? 1 : series.get("newEnergy").getAsInt() == 1 ? 2 : 0);
        data.addProperty("price_text", range);
        data.addProperty("guide_price_text", range);
        data.addProperty("import_des", imported ? "进口" : "国产");
        data.addProperty("level_des", levelName(Endpoints.text(series, "level")));
        JsonObject user = Endpoints.signedIn(request, store);
        if (user != null) {
            JsonObject visit = new JsonObject();
            visit.addProperty("uid", Endpoints.text(user, "uid"));
            visit.addProperty("psid", Endpoints.text(series, "psid"));
            visit.addProperty("time", System.currentTimeMillis());
            store.list("seriesHistory").add(visit);
        }
        return data;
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
