// Part of the backend stand-in (see BackendServer): the endpoints, by path, as the app's services
// declare them.
package standin.server;

import static standin.server.BackendServer.Envelope.BASE;

final class Endpoints {

    private Endpoints() {
    }

    static void register(BackendServer server) {
    }
}
