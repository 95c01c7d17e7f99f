/*
 * Serves a SignalR hub over long polling only, from a loopback HTTP server that is started on the
 * first redirect and lives on daemon threads. Each connection is listed in two maps, by token and
 * by id. Each has an outbox of framed messages, guarded by the connection's own monitor. A held
 * poll drains the outbox, while sends and handshakes fill it and wake the poll.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import stubs.backend.BackendStub.Call;
import stubs.backend.BackendStub.Reply;

/**
 * The booking hub (url_base_signalr + endpoint_signalr_connect): what the SignalR Java client needs
 * of an ASP.NET Core hub, with the JSON hub protocol over long polling.
 *
 * The main server answers the first negotiation with a redirect to a small server of its own (a
 * long poll is held open there, which the main server, answering one call at a time, cannot do).
 * There the client negotiates again, gets a connection with the LongPolling transport, sends its
 * handshake (POST), and polls (GET) for the hub's messages, each ended by the record separator
 * 0x1E: the handshake answer, then "onConnectedAsync" {connectionId}, then whatever the booking
 * calls send to that connection id, or to all the member's connections when the id is not one of
 * them ("scheduleBookingBooked", "scheduleBookingCanceled", "scheduleBookingError"). A poll with nothing to send waits up to ten seconds and answers a
 * ping. DELETE closes the connection.
 */
final class BookingHub {

    static final char RS = '\u001e';
    private static final long POLL_WAIT_MS = 10000;

    private final State state;
    private HttpServer server;
    /** Connections by connection token (the "id" of the transport's URL). */
    private final Map<String, Connection> byToken = new ConcurrentHashMap<>();
    /** The same connections by connection id (what the app sends as connectionClientId). */
    private final Map<String, Connection> byId = new ConcurrentHashMap<>();

    BookingHub(State state) {
        this.state = state;
    }

    private static final class Connection {
        final String id = UUID.randomUUID().toString();
        final String token = UUID.randomUUID().toString();
        final List<String> outbox = new ArrayList<>();
        /** idUser of the member whose token opened it. */
        String member;
        boolean polled;
        boolean handshakeSent;
        boolean connectedPending;
        boolean closed;
    }

    void register(BackendStub stub) {
        stub.route("POST", "signalr/booking/negotiate", false, this::redirect);
    }

    /** The first negotiation: a redirect, with the member's token, to the hub's own server. */
    private Reply redirect(Call call) {
        String token = bearer(call.exchange);
        if (state.memberOfToken(token) == null) {
            return Reply.error(401, 401, "Invalid or missing token");
        }
        JsonObject body = new JsonObject();
        String centerId = call.query.getOrDefault("centerId", "");
        body.addProperty("url", hubUrl() + "signalr/booking?centerId=" + centerId);
        body.addProperty("accessToken", token);
        return Reply.ok(body);
    }

    private synchronized String hubUrl() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.setExecutor(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "booking-hub");
                thread.setDaemon(true);
                return thread;
            }));
            server.createContext("/signalr/booking", this::handle);
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The token of an "Authorization" header, with or without "Bearer ". */
    private static String bearer(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Bearer ") ? header.substring(7) : header;
    }

    /**
     * Sends an invocation of target with one argument to the connection with that id or, when
     * there is none by that id, to every open connection of the member (idUser).
     */
    void send(String connectionId, String member, String target, JsonElement argument) {
        Connection connection = connectionId == null ? null : byId.get(connectionId);
        if (connection != null) {
            send(connection, target, argument);
            return;
        }
        for (Connection open : byId.values()) {
            if (member.equals(open.member)) {
                send(open, target, argument);
            }
        }
    }

    private void send(Connection connection, String target, JsonElement argument) {
        JsonArray arguments = new JsonArray();
        arguments.add(argument);
        JsonObject message = new JsonObject();
        message.addProperty("type", 1);
        message.addProperty("target", target);
        message.add("arguments", arguments);
        synchronized (connection) {
            if (!connection.closed) {
                connection.outbox.add(BackendStub.GSON.toJson(message) + RS);
                connection.notifyAll();
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // The hub's own server

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (path.endsWith("/negotiate") && method.equals("POST")) {
                negotiate(exchange);
                return;
            }
            Connection connection = byToken.get(queryValue(exchange, "id"));
            if (connection == null) {
                respond(exchange, 404, "No connection with that id");
            } else if (method.equals("GET")) {
                poll(exchange, connection);
            } else if (method.equals("POST")) {
                receive(exchange, connection);
            } else if (method.equals("DELETE")) {
                close(connection);
                respond(exchange, 202, "");
            } else {
                respond(exchange, 405, "");
            }
        } finally {
            exchange.close();
        }
    }

    private void negotiate(HttpExchange exchange) throws IOException {
        JsonObject member;
        synchronized (state) {
            member = state.memberOfToken(bearer(exchange));
        }
        if (member == null) {
            respond(exchange, 401, "Invalid or missing token");
            return;
        }
        Connection connection = new Connection();
        connection.member = member.get("idUser").getAsString();
        byToken.put(connection.token, connection);
        byId.put(connection.id, connection);
        JsonObject transport = new JsonObject();
        transport.addProperty("transport", "LongPolling");
        JsonArray formats = new JsonArray();
        formats.add("Text");
        formats.add("Binary");
        transport.add("transferFormats", formats);
        JsonArray transports = new JsonArray();
        transports.add(transport);
        JsonObject body = new JsonObject();
        // Only the LongPolling transport is offered, where an ASP.NET Core hub by default also
        // lists WebSockets and ServerSentEvents, so the client cannot choose another transport
        // here.
        body.addProperty("negotiateVersion", 1);
        body.addProperty("connectionId", connection.id);
        body.addProperty("connectionToken", connection.token);
        body.add("availableTransports", transports);
        respond(exchange, 200, BackendStub.GSON.toJson(body));
    }

    /**
     * The first poll answers at once (the transport's check that it can connect); later ones
     * answer what is waiting, or wait for it. "onConnectedAsync" follows the poll that carried the
     * handshake answer, when the client counts itself connected.
     */
    private void poll(HttpExchange exchange, Connection connection) throws IOException {
        StringBuilder text = new StringBuilder();
        synchronized (connection) {
            if (!connection.polled) {
                connection.polled = true;
            } else {
                if (connection.handshakeSent && connection.connectedPending) {
                    connection.connectedPending = false;
                    JsonObject connected = new JsonObject();
                    connected.addProperty("connectionId", connection.id);
                    JsonArray arguments = new JsonArray();
                    arguments.add(connected);
                    JsonObject message = new JsonObject();
                    message.addProperty("type", 1);
                    message.addProperty("target", "onConnectedAsync");
                    message.add("arguments", arguments);
                    connection.outbox.add(BackendStub.GSON.toJson(message) + RS);
                }
                // An idle poll is held at most ten seconds here and then answered with a ping
                // (type 6); an ASP.NET Core server holds it for its poll timeout, 90 seconds by
                // default.
                long end = System.currentTimeMillis() + POLL_WAIT_MS;
                while (connection.outbox.isEmpty() && !connection.closed
                        && System.currentTimeMillis() < end) {
                    try {
                        connection.wait(Math.max(1, end - System.currentTimeMillis()));
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
                if (connection.closed) {
                    respond(exchange, 204, "");
                    return;
                }
                if (connection.outbox.isEmpty()) {
                    text.append("{\"type\":6}").append(RS);
                }
                for (String message : connection.outbox) {
                    if (message.equals("{}" + RS)) {
                        connection.handshakeSent = true;
                    }
                    text.append(message);
                }
                connection.outbox.clear();
            }
        }
        respond(exchange, 200, text.toString());
    }

    /** Messages from the client: the handshake is answered, a close closes, the rest is read. */
    private void receive(HttpExchange exchange, Connection connection) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String part : body.split(String.valueOf(RS))) {
            if (part.isBlank()) {
                continue;
            }
            JsonObject message = new JsonParser().parse(part).getAsJsonObject();
            // Any handshake gets the empty success answer, whatever protocol or version it names;
            // an ASP.NET Core hub answers an unsupported protocol with an error in its handshake
            // response instead.
            if (message.has("protocol")) {
                synchronized (connection) {
                    connection.outbox.add("{}" + RS);
                    connection.connectedPending = true;
                    connection.notifyAll();
                }
            } else if (message.has("type") && message.get("type").getAsInt() == 7) {
                close(connection);
            }
        }
        respond(exchange, 200, "");
    }

    private void close(Connection connection) {
        synchronized (connection) {
            connection.closed = true;
            connection.notifyAll();
        }
        byToken.remove(connection.token);
        byId.remove(connection.id);
    }

    private static String queryValue(HttpExchange exchange, String key) {
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.startsWith(key + "=")) {
                    return pair.substring(key.length() + 1);
                }
            }
        }
        return "";
    }

    private static void respond(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        if (bytes.length == 0) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
