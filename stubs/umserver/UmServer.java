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
        String location = null;
        try {
            String path = ex.getRequestURI().toString().replaceFirst("[?#].*", "").replaceAll("/+", "/");
            String body = read(ex.getRequestBody());
            Reply r = path.startsWith("/im/")
                    ? im.handle(path.substring(4), body, ex.getRequestHeaders().getFirst("token"))
                    : app.handle(path, ex.getRequestURI(), ex.getRequestHeaders(), body);
            reply = r.body;
            type = r.type;
            status = r.status;
            location = r.location;
        } catch (Exception e) {
            e.printStackTrace();
            reply = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            status = 500;
            type = "text/plain; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        if (location != null) {
            ex.getResponseHeaders().set("Location", location);
        }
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
        java.io.BufferedReader console = new java.io.BufferedReader(new java.io.InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = console.readLine()) != null; ) {
            if (!line.isBlank()) {
                System.out.println(server.command(line.trim()));
            }
        }
    }

    /** A line typed on the server's console: "announce TITLE|TEXT" or "announce TITLE|TEXT|LINK" publishes an announcement. */
    public String command(String line) {
        String[] w = line.split(" ", 2);
        String[] parts = w.length > 1 ? w[1].split("\\|", 3) : new String[0];
        if (!w[0].equals("announce") || parts.length < 2 || parts[0].isBlank() || parts[1].isBlank()) {
            return "commands: announce TITLE|TEXT, announce TITLE|TEXT|LINK";
        }
        int id = app.announce(parts[0].trim(), parts[1].trim(), parts.length > 2 ? parts[2].trim() : "");
        return "[announcement] " + id + " sent to every account";
    }
}
