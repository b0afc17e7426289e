// Part of the app-server stand-in (see AppServer): one request's form fields and uploaded files,
// from a query string, a urlencoded form or a multipart body.
package appserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Req {
    final Map<String, String> params = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    private final AppServer server;
    private final String base;

    Req(AppServer server, HttpExchange ex) throws IOException {
        this.server = server;
        base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/appservlet_war/";
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) form(query);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (m.find()) multipart(body, ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1));
        } else {
            form(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void form(String text) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private void multipart(byte[] body, byte[] boundary) {
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int start = pos + boundary.length + 2;
            int next = indexOf(body, boundary, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (name.find()) {
                if (head.contains("filename=")) files.put(name.group(1), data);
                else params.put(name.group(1), new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** The address the client reached the server at (what it calls servweb). */
    public String base() {
        return base;
    }

    /** The field as sent, or "" when it is missing. */
    public String s(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    public double d(String name) {
        try {
            return Double.parseDouble(s(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public long l(String name) {
        return (long) d(name);
    }

    public int i(String name) {
        return (int) d(name);
    }

    public boolean hasFile(String part) {
        return files.containsKey(part) && files.get(part).length > 0;
    }

    /** Stores the uploaded part under folder/ and returns its new file name, or null without one. */
    public String save(String part, String folder) throws IOException {
        if (!hasFile(part)) return null;
        String name = UUID.randomUUID().toString().replace("-", "") + ".jpg";
        Path f = server.file(folder, name);
        Files.createDirectories(f.getParent());
        Files.write(f, files.get(part));
        return name;
    }
}
