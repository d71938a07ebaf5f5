/*
 * Stand-in for the app's web server, which can't be had here: index.php (users and their number
 * requests), reqnum.php (a new request) and MobApps/index.php (the addresses of the app walls, and
 * their pages). It keeps its records in memory. The start and the tests run it on a free port of
 * this machine and send the app's http traffic to it as their proxy; the app never contains it.
 */
package appserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppServer {
    private static final List<String> WALLS = Arrays.asList("start1", "start2", "exit1", "exit2");

    private final HttpServer server;
    private final Gson gson = new Gson();
    /** Users by their phone, each with its email and its requests. */
    private final Map<String, String> emails = new LinkedHashMap<>();
    private final Map<String, List<Map<String, String>>> requests = new HashMap<>();

    public AppServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server and makes it the proxy of all http traffic of this process. */
    public static AppServer startAsProxy() throws IOException {
        AppServer appServer = new AppServer();
        System.setProperty("http.proxyHost", appServer.server.getAddress().getHostString());
        System.setProperty("http.proxyPort", String.valueOf(appServer.server.getAddress().getPort()));
        return appServer;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        Map<String, String> query = parse(uri.getRawQuery());
        boolean post = "POST".equals(exchange.getRequestMethod());
        Map<String, String> form = post ? parse(read(exchange.getRequestBody())) : query;
        String name = query.get("name");
        String trimmed = path.replaceAll("/+$", "");
        String page = trimmed.substring(trimmed.lastIndexOf('/') + 1);

        if (path.startsWith("/MobApps/") && page.equals("index.php") && WALLS.contains(name)) {
            String host = exchange.getRequestHeaders().getFirst("Host");
            send(exchange, 200, "text/plain", "http://" + host + "/MobApps/" + name + ".html");
        } else if (path.startsWith("/MobApps/") && page.endsWith(".html") && WALLS.contains(page.replace(".html", ""))) {
            send(exchange, 200, "text/html", "<html><body><h1>" + page + "</h1></body></html>");
        } else if (page.equals("index.php") && post) {
            send(exchange, 200, "application/json", success(register(form)));
        } else if (page.equals("reqnum.php") && post) {
            send(exchange, 200, "application/json", success(request(form)));
        } else if (page.equals("index.php")) {
            send(exchange, 200, "application/json",
                    gson.toJson(Collections.singletonMap("jio", lookup(query.get("jioreqby"), query.get("phone")))));
        } else {
            send(exchange, 404, "text/plain", "not found");
        }
    }

    /** Stores a new user; a phone that is already registered is refused. */
    private boolean register(Map<String, String> form) {
        String phone = form.get("phone");
        if (phone == null || form.get("email") == null || emails.containsKey(phone)) {
            return false;
        }
        emails.put(phone, form.get("email"));
        requests.put(phone, new ArrayList<Map<String, String>>());
        return true;
    }

    /** Stores a number request of a registered user (usernum). */
    private boolean request(Map<String, String> form) {
        List<Map<String, String>> own = requests.get(form.get("usernum"));
        if (own == null || form.get("phone") == null || form.get("expdate") == null) {
            return false;
        }
        Map<String, String> record = new LinkedHashMap<>();
        record.put("phone", form.get("usernum"));
        record.put("jio_req_num", form.get("phone"));
        record.put("jio_exp_date", form.get("expdate"));
        own.add(record);
        return true;
    }

    /** The requests of the users with this email, or of this phone. */
    private List<Map<String, String>> lookup(String email, String phone) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map.Entry<String, String> user : emails.entrySet()) {
            if (user.getValue().equalsIgnoreCase(email) || user.getKey().equals(phone)) {
                found.addAll(requests.get(user.getKey()));
            }
        }
        return found;
    }

    private static String success(boolean stored) {
        return "{\"success\":" + (stored ? 1 : 0) + "}";
    }

    private static Map<String, String> parse(String encoded) throws IOException {
        Map<String, String> values = new HashMap<>();
        if (encoded != null) {
            for (String pair : encoded.split("&")) {
                String[] parts = pair.split("=", 2);
                values.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
            }
        }
        return values;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
