// Stand-in for the app's backend, the servlet web app under .../appservlet_war/ that every screen
// posts to, which can't be had. A small working replacement: it keeps its state in memory (Db),
// reads form and multipart POSTs, answers JSON made with Gson by the contract's rules (result and
// every field the client compares as text are strings), stores uploaded files and serves them by
// GET under their folders, and serves its data files (www/) by GET and POST. Each area's servlets
// are in a file of their own that registers them here. Where the real backend would wait for an
// operator or send an SMS, the servlet says at its top what this stand-in does instead.
// Standalone: java appserver.AppServer [port]  (prints the address to give the app as -Dservweb).
package appserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class AppServer {
    public interface Servlet {
        Map<String, Object> handle(Req req) throws Exception;
    }

    /** Thrown by a servlet (or Db.auth) to answer {"result": code} at once. */
    public static class Fail extends RuntimeException {
        final String result;

        public Fail(String result) {
            super(result);
            this.result = result;
        }
    }

    public final Db db = new Db();
    final Map<String, Servlet> servlets = new HashMap<>();
    final Path www = Paths.get(System.getProperty("appserver.www", "stubs/appserver/www"));
    final Path uploads;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer http;

    public AppServer() throws IOException {
        uploads = Files.createTempDirectory("appserver");
        Root.register(this);
        Member.register(this);
        Dian.register(this);
        Job.register(this);
        XiangQin.register(this);
        JiaoYi.register(this);
    }

    public void add(String name, Servlet servlet) {
        servlets.put(name, servlet);
    }

    /** Starts on the loopback address (port 0: a free one) and returns the app's servweb. */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/appservlet_war/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/appservlet_war/";
    }

    public void stop() {
        http.stop(0);
    }

    /** A {"result":"1"} reply to fill with fields. */
    public static Db.Row ok() {
        return reply("1");
    }

    public static Db.Row reply(String result) {
        return new Db.Row().with("result", result);
    }

    /** Where an uploaded file of that folder is kept. */
    public Path file(String folder, String name) {
        return uploads.resolve(folder).resolve(name);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/appservlet_war/".length());
        try {
            Servlet servlet = servlets.get(path);
            if (servlet != null) {
                Req req = new Req(this, ex);
                Map<String, Object> out;
                try {
                    synchronized (db) {
                        out = servlet.handle(req);
                    }
                } catch (Fail f) {
                    out = reply(f.result);
                }
                send(ex, 200, "application/json;charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Path f = path.contains("..") ? null : uploads.resolve(path);
            if (f == null || !Files.isRegularFile(f)) f = path.contains("..") ? null : www.resolve(path);
            if (f != null && Files.isRegularFile(f)) {
                send(ex, 200, type(path), Files.readAllBytes(f));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String type(String path) {
        if (path.endsWith(".json")) return "application/json;charset=utf-8";
        if (path.endsWith(".html") || path.endsWith(".jsp")) return "text/html;charset=utf-8";
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".jpg") || path.endsWith(".jpeg")) return "image/jpeg";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        AppServer server = new AppServer();
        String url = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("app server at " + url);
    }
}
