// Part of the backend stand-in (see BackendServer): the platform's services. The collector stores
// each record that the app's uploader posts (page events, events, exposures), the event log each
// online store tab's event; the log service issues its credentials and stores each log group
// posted to a log store; the message centre keeps the devices' push registrations; the share
// texts of a piece of content come from its record.
package standin.server;

import static standin.server.BackendServer.Envelope.BASE;
import static standin.server.BackendServer.Envelope.STD;
import static standin.server.Endpoints.media;
import static standin.server.Endpoints.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

final class PlatformEndpoints {

    private PlatformEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("dataupload/collect", STD, (request, store) -> {
            store.list("collected").add(new JsonParser().parse(request.body));
            return new JsonPrimitive("");
        });
        server.on("eventLog/putLog.json", BASE, (request, store) -> {
            JsonObject event = new JsonObject();
            request.params.forEach(event::addProperty);
            store.list("eventLogs").add(event);
            return new JsonObject();
        });
        server.on("alisls/getSLSAuth.json", BASE, PlatformEndpoints::logCredentials);
        server.raw("/logstores/", exchange -> postLogs(exchange, server.store()));
        server.on("v1/util/jpush/reginfo", STD, PlatformEndpoints::pushRegistration);
        server.on("share/Wechart.json", BASE, (request, store) -> {
            JsonObject record = shared(request, store);
            JsonObject data = new JsonObject();
            data.addProperty("title", text(record, "title"));
            data.addProperty("thumbImage", text(record, "cover"));
            data.addProperty("webpageUrl", text(record, "url"));
            data.addProperty("path", "pages/" + request.param("type", "") + "/index?id=" + request.param("id", ""));
            data.addProperty("userName", "gh_roadc");
            return data;
        });
        server.on("share/webPage.json", BASE, (request, store) -> {
            JsonObject record = shared(request, store);
            JsonObject data = new JsonObject();
            data.addProperty("title", text(record, "title"));
            data.addProperty("description", text(record, "description"));
            data.addProperty("thumbImage", text(record, "cover"));
            data.addProperty("url", text(record, "url"));
            return data;
        });
        server.on("share/Info.json", BASE, PlatformEndpoints::shared);
    }

    /** Temporary keys of the log service; a log group posted with another token is refused. */
    private static JsonElement logCredentials(BackendServer.Request request, Store store) {
        JsonObject keys = new JsonObject();
        keys.addProperty("AccessKeyId", "STS." + UUID.randomUUID().toString().substring(0, 8));
        keys.addProperty("AccessKeySecret", UUID.randomUUID().toString());
        keys.addProperty("SecurityToken", UUID.randomUUID().toString());
        store.list("logCredentials").add(keys);
        return keys;
    }

    /** POST /logstores/<store>/shards/lb: a log group, stored with its log store when the token is one issued. */
    private static void postLogs(HttpExchange exchange, Store store) throws IOException {
        JsonObject group = new JsonParser().parse(new String(BackendServer.readAll(exchange.getRequestBody()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        group.addProperty("logstore", exchange.getRequestURI().getPath().split("/")[2]);
        String token = exchange.getRequestHeaders().getFirst("x-acs-security-token");
        synchronized (store) {
            if (token == null || store.find("logCredentials", "SecurityToken", token) == null) {
                BackendServer.send(exchange, 401, "text/plain", "Unauthorized");
                return;
            }
            store.list("logs").add(group);
        }
        BackendServer.send(exchange, 200, "text/plain", "");
    }

    /** POST registers the device's push id for the user (one entry per id); DELETE removes it. */
    private static JsonElement pushRegistration(BackendServer.Request request, Store store) {
        JsonArray registrations = store.list("pushRegistrations");
        String regId = request.param("regId", "");
        for (int i = registrations.size() - 1; i >= 0; i--) {
            if (regId.equals(text(registrations.get(i).getAsJsonObject(), "regId"))) {
                registrations.remove(i);
            }
        }
        if ("DELETE".equals(request.method)) {
            return new JsonPrimitive("");
        }
        JsonObject registration = new JsonObject();
        for (String field : new String[]{"userId", "regId", "app", "appKeyAlias", "version", "env", "platform"}) {
            registration.addProperty(field, request.param(field, ""));
        }
        registrations.add(registration);
        JsonObject status = new JsonObject();
        status.addProperty("alias", request.param("userId", ""));
        status.add("tags", new JsonArray());
        JsonObject data = new JsonObject();
        data.addProperty("serialId", store.list("pushRegistrations").size());
        data.add("status", status);
        return data;
    }

    /** The share text of the content of the type (live, user, pb: a model, business: a shop, else an article) and id sent. */
    private static JsonObject shared(BackendServer.Request request, Store store) throws BackendServer.ApiError {
        String type = request.param("type", "");
        String id = request.param("id", "");
        JsonObject record;
        if ("live".equals(type)) {
            record = store.find("lives", "id", id);
        } else if ("user".equals(type)) {
            record = store.find("users", "uid", id);
        } else if ("pb".equals(type)) {
            record = store.find("models", "mid", id);
        } else if ("business".equals(type)) {
            record = CommerceEndpoints.shop(store, id);
        } else {
            record = store.find("articles", "id", id);
        }
        if (record == null) {
            throw new BackendServer.ApiError(0, "内容不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("title", first(record, "title", "name", "nickname"));
        data.addProperty("description", first(record, "description", "content", "vDesc", "address"));
        data.addProperty("cover", media(first(record, "cover", "avatar")));
        data.addProperty("url", BackendServer.BASE.get() + "/share/" + type + "/" + id);
        return data;
    }

    private static String first(JsonObject record, String... fields) {
        for (String field : fields) {
            if (text(record, field) != null) {
                return text(record, field);
            }
        }
        return "";
    }
}
