// Part of the backend stand-in (see BackendServer): the servers of a dev build's debug plugins. The
// plugin server lists the plugins that the plugin centre adds to its menu (data/plugins.json), as a
// bare JSON array; the log centre keeps the menu's click events (pluginClicks).
package standin.server;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Map;

final class DebugEndpoints {

    private DebugEndpoints() {
    }

    static void register(BackendServer server) {
        server.raw("/plugin/getPlugins", exchange -> BackendServer.send(exchange, 200,
                "application/json; charset=UTF-8", server.store().list("plugins").toString()));
        server.on("api/trackApi/commonAdd.json", BackendServer.Envelope.BASE, (request, store) -> {
            JsonObject click = new JsonObject();
            for (Map.Entry<String, String> param : request.params.entrySet()) {
                click.addProperty(param.getKey(), param.getValue());
            }
            store.list("pluginClicks").add(click);
            return JsonNull.INSTANCE;
        });
    }
}
