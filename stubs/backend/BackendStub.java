package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the gym chain's backend servers, for tests and the start command; state in memory.
 *
 * One server answers every url_* base of the app: a request is routed by its endpoint path (the part
 * that comes from an endpoint_* string), whatever prefix the base URL puts in front of it. The state
 * is seeded at start from stubs/backend/seed.json, read from the file system: the system property
 * "backend.seed" names the file, else it is found under the working directory (the project root for
 * a plain run and for Maven tests).
 */
public final class BackendStub {

    static final Gson GSON = new Gson();

    private final HttpServer server;
    final State state;
    private final List<Route> routes = new ArrayList<>();

    private BackendStub(HttpServer server, State state) {
        this.server = server;
        this.state = state;
    }

    /** Starts a server on 127.0.0.1 at the port (0 picks a free one), seeded afresh. */
    public static BackendStub start(int port) throws IOException {
        String seed = System.getProperty("backend.seed", "stubs/backend/seed.json");
        State state = State.load(seed);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BackendStub stub = new BackendStub(server, state);
        new AccountHandlers(state).register(stub);
        new MemberAccountHandlers(state).register(stub);
        new DiaryHandlers(state).register(stub);
        new NotificationHandlers(state).register(stub);
        new DiaryxHandlers(state).register(stub);
        new CentreHandlers(state).register(stub);
        new DietqHandlers(state).register(stub);
        // Before RoutineHandlers, whose sessions/{} would also take member/{m}/sessions/summary.
        new WdetailHandlers(state).register(stub);
        new WorkoutHandlers(state).register(stub);
        new AddrepHandlers(state).register(stub);
        new RoutineHandlers(state).register(stub);
        new ShopHandlers(state).register(stub);
        new WeightHandlers(state, Files.readAllBytes(Paths.get(seed).resolveSibling("document.pdf"))).register(stub);
        new BookingHandlers(state).register(stub);
        new SettingsHandlers(state).register(stub);
        server.createContext("/", stub::handle);
        // The seeded pictures (ads, products, classes, external activities, members' QR): plain placeholder PNGs beside the seed.
        for (String path : new String[] {"/ads/ad.png", "/img/product.png", "/img/class.png", "/img/activity.png", "/qr/member.png"}) {
            byte[] picture = Files.readAllBytes(Paths.get(seed).resolveSibling(path.substring(path.lastIndexOf('/') + 1)));
            server.createContext(path, exchange -> send(exchange, Reply.picture("image/png", picture)));
        }
        server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    /** The stand-in's record of the member with that idUser, or null: what the calls have changed. */
    public JsonObject member(int idUser) {
        synchronized (state) {
            for (JsonObject member : state.members) {
                if (member.get("idUser").getAsInt() == idUser) {
                    return member;
                }
            }
            return null;
        }
    }

    /** The base of every url_* string: "http://127.0.0.1:PORT/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        System.out.println("Backend stand-in listening at " + start(port).url());
    }

    // ---------------------------------------------------------------------------------------------
    // Routing

    /** What one endpoint does with a call. */
    interface Endpoint {
        Reply answer(Call call);
    }

    /**
     * Adds a route. The path is the endpoint string with its arguments written as "{}", or "{m}"
     * for the member id, which must be that of the token's member. With withToken the "token"
     * header must hold a token this server issued.
     */
    void route(String method, String path, boolean withToken, Endpoint endpoint) {
        List<Boolean> memberGroups = new ArrayList<>();
        StringBuilder regex = new StringBuilder("(?:^|/)");
        Matcher m = Pattern.compile("\\{m?\\}").matcher(path);
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
            memberGroups.add(m.group().equals("{m}"));
            last = m.end();
        }
        regex.append(Pattern.quote(path.substring(last))).append("/?$");
        routes.add(new Route(method, Pattern.compile(regex.toString()), memberGroups, withToken, endpoint));
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<Boolean> memberGroups;
        final boolean withToken;
        final Endpoint endpoint;

        Route(String method, Pattern pattern, List<Boolean> memberGroups, boolean withToken, Endpoint endpoint) {
            this.method = method;
            this.pattern = pattern;
            this.memberGroups = memberGroups;
            this.withToken = withToken;
            this.endpoint = endpoint;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (RuntimeException e) {
            reply = Reply.error(500, 500, String.valueOf(e));
        }
        send(exchange, reply);
    }

    private Reply dispatch(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        for (Route route : routes) {
            Matcher matcher = route.pattern.matcher(path);
            if (!route.method.equals(method) || !matcher.find()) {
                continue;
            }
            Call call = new Call(exchange, readBody(exchange));
            for (int i = 0; i < route.memberGroups.size(); i++) {
                call.params.add(URLDecoder.decode(matcher.group(i + 1), StandardCharsets.UTF_8));
            }
            synchronized (state) {
                if (route.withToken) {
                    call.member = state.memberOfToken(exchange.getRequestHeaders().getFirst("token"));
                    if (call.member == null) {
                        return Reply.error(401, 401, "Invalid or missing token");
                    }
                    for (int i = 0; i < route.memberGroups.size(); i++) {
                        if (route.memberGroups.get(i)
                                && !call.params.get(i).equals(call.member.get("idUser").getAsString())) {
                            return Reply.error(403, 403, "The token belongs to another member");
                        }
                    }
                }
                return route.endpoint.answer(call);
            }
        }
        return Reply.error(404, 404, "No stand-in for " + method + " " + path);
    }

    private static JsonElement readBody(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        return text.isBlank() ? null : new JsonParser().parse(text);
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        if (reply.bytes != null) {
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            exchange.sendResponseHeaders(reply.status, reply.bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.bytes);
            }
            return;
        }
        if (reply.body == null) {
            exchange.sendResponseHeaders(reply.status, -1);
            exchange.close();
            return;
        }
        // Seeded dates are written relative to the day the server answers.
        byte[] bytes = GSON.toJson(reply.body).replace("{today}", LocalDate.now().toString())
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Calls and replies

    /** One request: path arguments in order, query, JSON body, and the token's member if checked. */
    static final class Call {
        final HttpExchange exchange;
        final JsonElement body;
        final List<String> params = new ArrayList<>();
        final Map<String, String> query = new HashMap<>();
        JsonObject member;

        Call(HttpExchange exchange, JsonElement body) {
            this.exchange = exchange;
            this.body = body;
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                            URLDecoder.decode(value, StandardCharsets.UTF_8));
                }
            }
        }

        JsonObject bodyObject() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }
    }

    /** Status and JSON body; a null body sends none. A picture's reply sends its bytes instead. */
    static final class Reply {
        final int status;
        final JsonElement body;
        String type;
        byte[] bytes;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }

        static Reply ok(JsonElement body) {
            return new Reply(200, body);
        }

        static Reply empty() {
            return new Reply(200, null);
        }

        static Reply picture(String type, byte[] bytes) {
            Reply reply = empty();
            reply.type = type;
            reply.bytes = bytes;
            return reply;
        }

        /** The older services' answer: {d: {d}} whose d is the JSON text {"resultado": "true"|"false"}. */
        static Reply resultado(boolean value) {
            JsonObject result = new JsonObject();
            result.addProperty("resultado", String.valueOf(value));
            JsonObject inner = new JsonObject();
            inner.addProperty("d", GSON.toJson(result));
            JsonObject body = new JsonObject();
            body.add("d", inner);
            return ok(body);
        }

        /** The error shape the repositories read: ErrorArray {errors: [ErrorData {code, message}]}. */
        static Reply error(int status, int code, String message) {
            JsonObject error = new JsonObject();
            error.addProperty("code", code);
            error.addProperty("message", message);
            return error(status, error);
        }

        static Reply error(int status, JsonObject errorData) {
            JsonArray errors = new JsonArray();
            errors.add(errorData);
            JsonObject body = new JsonObject();
            body.add("errors", errors);
            return new Reply(status, body);
        }

        /**
         * The member's part under key if it has one, else its seeded error under key + "Error"
         * (HTTP 404), else a plain 404.
         */
        static Reply partOf(JsonObject owner, String key) {
            if (owner.has(key) && !owner.get(key).isJsonNull()) {
                return ok(owner.get(key));
            }
            if (owner.has(key + "Error")) {
                return error(404, owner.getAsJsonObject(key + "Error"));
            }
            return error(404, 404, "Nothing seeded for " + key);
        }
    }
}
