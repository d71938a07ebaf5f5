/*
 * Stand-in for the app's web server, which can't be had here: index.php (users and their number
 * requests), reqnum.php (a new request) and MobApps/index.php (the addresses of the app walls, and
 * their pages). It keeps its records in memory. The start and the tests run it on a free port of
 * this machine and send the app's https traffic to it through its proxy port, which tunnels each
 * CONNECT to it; the app never contains it. It answers with the key that the build makes in the
 * trust store of the tests (javax.net.ssl.trustStore).
 */
package appserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AppServer {
    private static final List<String> WALLS = Arrays.asList("start1", "start2", "exit1", "exit2");

    private final HttpsServer server;
    private final ServerSocket proxy;
    private final Gson gson = new Gson();
    /** Users by their phone, each with its email and its requests. */
    private final Map<String, String> emails = new LinkedHashMap<>();
    private final Map<String, List<Map<String, String>>> requests = new HashMap<>();

    public AppServer() throws IOException, GeneralSecurityException {
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls()));
        server.createContext("/", this::handle);
        server.start();
        proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accepting = new Thread(this::tunnel);
        accepting.setDaemon(true);
        accepting.start();
    }

    /** Starts a server and makes it the proxy of all https traffic of this process. */
    public static AppServer startAsProxy() throws IOException, GeneralSecurityException {
        AppServer appServer = new AppServer();
        System.setProperty("https.proxyHost", appServer.proxy.getInetAddress().getHostAddress());
        System.setProperty("https.proxyPort", String.valueOf(appServer.proxy.getLocalPort()));
        return appServer;
    }

    /** Lets a test answer the requests of a path itself. */
    public void answer(String path, HttpHandler handler) {
        server.createContext(path, handler);
    }

    public void stop() throws IOException {
        proxy.close();
        server.stop(0);
    }

    /** The server's key, from the store that the clients trust. */
    private static SSLContext tls() throws IOException, GeneralSecurityException {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    /** Answers each CONNECT, whatever host it names, with a tunnel to the https server. */
    private void tunnel() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                InputStream in = client.getInputStream();
                for (int c, last = 0; (c = in.read()) != -1 && !(c == '\n' && last == '\n'); ) {
                    last = c == '\r' ? last : c;
                }
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                Socket target = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort());
                pipe(in, target.getOutputStream(), client, target);
                pipe(target.getInputStream(), client.getOutputStream(), client, target);
            } catch (IOException closed) {
                // The proxy port was closed by stop(), or a client went away.
            }
        }
    }

    private static void pipe(InputStream from, OutputStream to, Socket client, Socket target) {
        Thread piping = new Thread(() -> {
            try (Socket a = client; Socket b = target) {
                from.transferTo(to);
            } catch (IOException closed) {
                // Either end went away; both are closed.
            }
        });
        piping.setDaemon(true);
        piping.start();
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
            send(exchange, 200, "text/plain", "https://" + host + "/MobApps/" + name + ".html");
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
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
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
