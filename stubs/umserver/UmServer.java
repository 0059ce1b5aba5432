/*
 * Stand-in for the app's backend and the IM cloud, which can't be had here: one small HTTP server
 * (com.sun.net.httpserver, state in memory) on this machine. The app reaches it through the
 * setting um.server (see HttpTool and README). Paths under /im/ are the IM side (ImStore), every
 * other path is the app's backend (AppApi). What it answers comes from what was sent to it.
 */
package umserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import umserver.im.ImStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UmServer {

    /** The IM side: accounts' IM tokens, messages, sessions, friends, teams, user infos. */
    public final ImStore im = new ImStore();
    /** The app's backend endpoints. */
    public final AppApi app = new AppApi(this);

    private HttpServer http;
    private ExecutorService workers;

    public static UmServer start(int port) throws IOException {
        UmServer server = new UmServer();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::serve);
        server.workers = Executors.newFixedThreadPool(4);
        server.http.setExecutor(server.workers);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        workers.shutdownNow();
    }

    private void serve(HttpExchange ex) throws IOException {
        byte[] reply;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            String path = ex.getRequestURI().toString().replaceFirst("[?#].*", "").replaceAll("/+", "/");
            String body = read(ex.getRequestBody());
            Reply r = path.startsWith("/im/")
                    ? im.handle(path.substring(4), body, ex.getRequestHeaders().getFirst("token"))
                    : app.handle(path, ex.getRequestURI(), ex.getRequestHeaders(), body);
            reply = r.body;
            type = r.type;
            status = r.status;
        } catch (Exception e) {
            e.printStackTrace();
            reply = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            status = 500;
            type = "text/plain; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply);
        }
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        in.transferTo(buf);
        return buf.toString(StandardCharsets.UTF_8);
    }

    /** Port from the first argument, else from the um.server setting, else 8088. */
    public static void main(String[] args) throws IOException {
        int port = 8088;
        String base = System.getProperty("um.server");
        if (args.length > 0) {
            port = Integer.parseInt(args[0]);
        } else if (base != null && !base.isEmpty()) {
            port = URI.create(base).getPort();
        }
        UmServer server = start(port);
        System.out.println("stand-in server on http://127.0.0.1:" + server.port());
    }
}
