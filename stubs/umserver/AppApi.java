/* Part of the stand-in server (see UmServer): the app's backend endpoints. */
package umserver;

import com.sun.net.httpserver.Headers;

import java.net.URI;

public class AppApi {
    private final UmServer server;

    AppApi(UmServer server) {
        this.server = server;
    }

    Reply handle(String path, URI uri, Headers headers, String body) {
        return new Reply(404, "text/plain; charset=utf-8", new byte[0]);
    }
}
