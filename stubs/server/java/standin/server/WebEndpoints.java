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
        server.page("pages/new-car/series-detail/index", WebEndpoints::seriesPage);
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
