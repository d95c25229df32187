// Stand-in for the app's backend: answers the app's POST paths with CuscResult JSON on 127.0.0.1.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Requests arrive as POST http://127.0.0.1:PORT/<prefix>/app-backstages/<path> with a JSON body.
 * The path after the last "app-backstages/" picks the handler; for other prefixes the longest
 * run of trailing path segments that names a handler does. Later issues add their paths to
 * {@link #routes}.
 */
public class BackendServer {

    public static final String OK = "00000";
    public static final String BAD_FIELD = "10001";
    public static final String NOT_LOGGED_IN = "10003";
    public static final String UNKNOWN_PATH = "40400";
    public static final String BAD_METHOD = "40500";
    public static final String SERVER_ERROR = "50000";

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final String MARK = "app-backstages/";
    private static final String FILES = "/files/";

    /** Path (e.g. "login/user-login") to handler. */
    final Map<String, Handler> routes = new HashMap<>();
    final JsonObject seed;
    final Accounts accounts;
    private HttpServer server;

    public interface Handler {
        Reply handle(JsonObject body, Headers headers);
    }

    /** A success reply: code "00000", a message and the result. */
    public static class Reply {
        final String message;
        final Object result;

        Reply(String message, Object result) {
            this.message = message;
            this.result = result;
        }
    }

    /** Thrown by handlers for a refused request; becomes {code, message, result: null}. */
    public static class ApiError extends RuntimeException {
        final String code;

        public ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static Reply ok(Object result) {
        return new Reply("操作成功", result);
    }

    static Reply ok(Object result, String message) {
        return new Reply(message, result);
    }

    /** The string field {@code name} of the body, or null when absent or empty. */
    static String str(JsonObject body, String name) {
        JsonElement e = body.get(name);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return null;
        }
        String s = e.getAsString();
        return s.isEmpty() ? null : s;
    }

    /** Like {@link #str} but a missing field is refused. */
    static String need(JsonObject body, String name) {
        String s = str(body, name);
        if (s == null) {
            throw new ApiError(BAD_FIELD, "缺少参数: " + name);
        }
        return s;
    }

    /** A mobile number: 1 and ten digits. */
    static String phone(String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(BAD_FIELD, "手机号格式错误");
        }
        return phone;
    }

    /** A whole number of 1 or more. */
    static int positive(String s, String field) {
        try {
            int n = Integer.parseInt(s);
            if (n > 0) {
                return n;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new ApiError(BAD_FIELD, field + " 须为正整数");
    }

    /** The great-circle distance between two points, in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    BackendServer(JsonObject seed) {
        this.seed = seed;
        this.accounts = new Accounts(seed);
        Cars cars = new Cars(seed, accounts);
        accounts.cars = cars;
        Booking booking = new Booking(seed, accounts, cars);
        Rescues rescues = new Rescues(seed, accounts);
        ConnectedCars connectedCars = new ConnectedCars(seed, accounts);
        accounts.addRoutes(routes);
        new Catalogue(seed).addRoutes(routes);
        new Maps(accounts, connectedCars).addRoutes(routes);
        new Home(seed, accounts, booking).addRoutes(routes);
        booking.addRoutes(routes);
        connectedCars.addRoutes(routes);
        cars.addRoutes(routes);
        rescues.addRoutes(routes);
        new Profiles(seed, accounts, cars, booking, rescues).addRoutes(routes);
        new Queries(seed, accounts).addRoutes(routes);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer b = new BackendServer(loadSeed());
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        b.server.createContext("/", b::serve);
        b.server.start();
        log("listening on http://127.0.0.1:" + b.port() + "/");
        log(str(b.seed, "loginHint"));
        return b;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    /** seed.json from the class path (backend/seed.json), else stubs/backend/seed.json from here. */
    static JsonObject loadSeed() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("seed.json");
        if (in == null) {
            in = new FileInputStream(new File("stubs/backend/seed.json"));
        }
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        }
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    /** The handler path for a request path, or null when no handler serves it. */
    String route(String path) {
        int at = path.lastIndexOf(MARK);
        if (at >= 0) {
            String p = path.substring(at + MARK.length());
            return routes.containsKey(p) ? p : null;
        }
        String p = path.startsWith("/") ? path.substring(1) : path;
        while (!p.isEmpty()) {
            if (routes.containsKey(p)) {
                return p;
            }
            int slash = p.indexOf('/');
            p = slash < 0 ? "" : p.substring(slash + 1);
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if ("GET".equals(ex.getRequestMethod()) && path.startsWith(FILES)) {
            download(ex, new File("stubs/backend/files", path.substring(FILES.length())));
            return;
        }
        int status = 200;
        JsonObject reply = new JsonObject();
        try {
            String p = route(path);
            if (p == null) {
                status = 404;
                throw new ApiError(UNKNOWN_PATH, "接口不存在: " + path);
            }
            if (!"POST".equals(ex.getRequestMethod())) {
                status = 405;
                throw new ApiError(BAD_METHOD, "请求方法不支持: " + ex.getRequestMethod());
            }
            JsonObject body = readBody(ex);
            Reply r;
            synchronized (this) {
                r = routes.get(p).handle(body, ex.getRequestHeaders());
            }
            reply.addProperty("code", OK);
            reply.addProperty("message", r.message);
            reply.add("result", GSON.toJsonTree(r.result));
        } catch (ApiError e) {
            reply.addProperty("code", e.code);
            reply.addProperty("message", e.getMessage());
            reply.add("result", null);
        } catch (RuntimeException e) {
            status = 500;
            reply.addProperty("code", SERVER_ERROR);
            reply.addProperty("message", "服务器错误: " + e);
            reply.add("result", null);
        }
        log(ex.getRequestMethod() + " " + path + " -> " + reply.get("code").getAsString());
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A file the app downloads (a new app version), from stubs/backend/files. */
    private static void download(HttpExchange ex, File file) throws IOException {
        boolean found = file.isFile() && file.getParentFile().getName().equals("files");
        log("GET " + ex.getRequestURI().getPath() + (found ? " -> 200" : " -> 404"));
        ex.sendResponseHeaders(found ? 200 : 404, found ? file.length() : -1);
        try (OutputStream os = ex.getResponseBody()) {
            if (found) {
                java.nio.file.Files.copy(file.toPath(), os);
            }
        }
    }

    private static JsonObject readBody(HttpExchange ex) throws IOException {
        try (InputStreamReader r = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement e = new JsonParser().parse(r);
            if (e.isJsonNull()) {
                return new JsonObject();
            }
            if (!e.isJsonObject()) {
                throw new ApiError(BAD_FIELD, "请求体必须是JSON对象");
            }
            return e.getAsJsonObject();
        } catch (com.google.gson.JsonParseException e) {
            throw new ApiError(BAD_FIELD, "请求体不是合法的JSON");
        }
    }
}
