/*
 * Answers the centre, notification and push routes from the seed file and the member's JSON, which
 * it changes in place; Parse installations are kept only in memory and are lost on restart.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubs.backend.BackendStub.Call;
import stubs.backend.BackendStub.Reply;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The centre tab: the option menu and the contact details of the centre in the "idCentro" header
 * (OptionsMenuApi, ContactDetailsApi), and the scheme of a partner app (ExternalAppApi). The
 * centres' data is the "centreDetails" object of seed-centre.json, keyed by centre id. Also the
 * member's messages (NotificationsApi): its "messages" {idPush, message, dateSent, isRead}; reading
 * them clears the pending flag of its settings once none is unread. And push registration: the
 * Parse installation (its answer carries the device token of the seed's "pushDeviceToken", which
 * the messaging service cannot give here) and the token sent with the session (PushTokenApi),
 * kept under the member's "pushTokens".
 */
final class CentreHandlers {

    private final State state;
    private final JsonObject centres;
    private final String deviceToken;
    /** The Parse installations saved since start, by objectId. */
    final Map<String, JsonObject> installations = new LinkedHashMap<>();

    CentreHandlers(State state) {
        this.state = state;
        Path seed = Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json")).toAbsolutePath();
        Path own = seed.getParent().resolve("seed-centre.json");
        try {
            JsonObject part = new JsonParser().parse(new String(Files.readAllBytes(own), StandardCharsets.UTF_8))
                    .getAsJsonObject();
            centres = part.getAsJsonObject("centreDetails");
            deviceToken = part.get("pushDeviceToken").getAsString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    void register(BackendStub stub) {
        stub.route("GET", "center/menu/options", true, call -> Reply.partOf(centre(call), "menu"));
        stub.route("GET", "center/contact-details", true, call -> Reply.partOf(centre(call), "contact"));
        stub.route("GET", "member/{m}/external-app/scheme", true, this::scheme);
        stub.route("GET", "notifications/history", true, this::history);
        stub.route("PUT", "notifications/history/read-all", true, this::readAll);
        stub.route("PUT", "notifications/history/{}/seen", true, this::seen);
        stub.route("POST", "parse/{}/classes/_Installation", false, this::saveInstallation);
        stub.route("PUT", "parse/{}/classes/_Installation/{}", false, this::saveInstallation);
        stub.route("POST", "push/token", false, this::registerToken);
    }

    /** The seeded details of the member's centre named by the "idCentro" header. */
    private JsonObject centre(Call call) {
        JsonObject center = State.centerOf(call.member, call.exchange.getRequestHeaders().getFirst("idCentro"));
        JsonElement details = center == null ? null : centres.get(center.get("id").getAsString());
        return details == null ? new JsonObject() : details.getAsJsonObject();
    }

    /**
     * ExternalApp {packageAndroid, token, apiKey} of the centre's partner app whose endPoint the
     * app sends as "locale"; the token is a new access token of the member. None is HTTP 404 with
     * an ErrorData the app shows.
     */
    private Reply scheme(Call call) {
        JsonObject apps = centre(call).getAsJsonObject("partnerApps");
        JsonElement app = apps == null ? null : apps.get(call.query.get("locale"));
        if (app == null) {
            return Reply.error(404, 404, "No partner app " + call.query.get("locale"));
        }
        JsonObject answer = app.getAsJsonObject().deepCopy();
        answer.addProperty("token", state.issueToken(call.member));
        return Reply.ok(answer);
    }

    /**
     * NotificationsHistoryList: "size" messages from position "page", newest first, grouped by the
     * day of dateSent (UTC) in the member's zone; each day's dateSent is its start, in UTC.
     */
    private Reply history(Call call) {
        List<JsonObject> messages = new ArrayList<>();
        for (JsonElement message : messages(call.member)) {
            messages.add(message.getAsJsonObject());
        }
        messages.sort(Comparator.comparing((JsonObject m) -> m.get("dateSent").getAsString()).reversed());
        int from = Math.min(Integer.parseInt(call.query.getOrDefault("page", "0")), messages.size());
        int to = Math.min(from + Integer.parseInt(call.query.getOrDefault("size", "50")), messages.size());
        ZoneId zone = ZoneId.of(call.member.getAsJsonObject("settings").getAsJsonObject("timeZoneData").get("zoneIana").getAsString());
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonObject message : messages.subList(from, to)) {
            String day = LocalDateTime.parse(message.get("dateSent").getAsString()).atOffset(ZoneOffset.UTC)
                    .atZoneSameInstant(zone).toLocalDate().atStartOfDay(zone).withZoneSameInstant(ZoneOffset.UTC)
                    .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
            days.computeIfAbsent(day, d -> new JsonArray()).add(message);
        }
        JsonArray list = new JsonArray();
        days.forEach((day, push) -> {
            JsonObject entry = new JsonObject();
            entry.addProperty("dateSent", day);
            entry.add("push", push);
            list.add(entry);
        });
        return Reply.ok(list);
    }

    private Reply readAll(Call call) {
        for (JsonElement message : messages(call.member)) {
            message.getAsJsonObject().addProperty("isRead", true);
        }
        updatePending(call.member);
        return Reply.empty();
    }

    private Reply seen(Call call) {
        for (JsonElement message : messages(call.member)) {
            if (message.getAsJsonObject().get("idPush").getAsString().equals(call.params.get(0))) {
                message.getAsJsonObject().addProperty("isRead", true);
                updatePending(call.member);
                return Reply.empty();
            }
        }
        return Reply.error(404, 404, "No message " + call.params.get(0));
    }

    private static JsonArray messages(JsonObject member) {
        if (!member.has("messages")) {
            member.add("messages", new JsonArray());
        }
        return member.getAsJsonArray("messages");
    }

    /** The settings' hasPushNotificationPending: whether an unread message is left. */
    private static void updatePending(JsonObject member) {
        boolean pending = false;
        for (JsonElement message : messages(member)) {
            pending |= !message.getAsJsonObject().get("isRead").getAsBoolean();
        }
        member.getAsJsonObject("settings").getAsJsonObject("memberPreference").getAsJsonObject("notifications")
                .addProperty("hasPushNotificationPending", pending);
    }

    /** Keeps the installation and answers its objectId, dates and the device token. */
    private Reply saveInstallation(Call call) {
        JsonObject installation = call.bodyObject().deepCopy();
        String objectId = call.params.size() > 1 ? call.params.get(1) : "installation-" + (installations.size() + 1);
        String now = java.time.Instant.now().toString();
        installation.addProperty("objectId", objectId);
        // The client's deviceToken is always replaced by the seeded one, both in the kept object
        // and in the answer, where Parse Server keeps the token the client sends.
        installation.addProperty("deviceToken", deviceToken);
        // An update replaces the whole kept object with the sent fields, and an unknown objectId
        // is simply created; Parse merges an update into the saved object and answers an unknown
        // objectId with "object not found". A new objectId here is a counter, not a random Parse
        // id.
        installations.put(objectId, installation);
        JsonObject answer = new JsonObject();
        answer.addProperty("objectId", objectId);
        answer.addProperty(call.params.size() > 1 ? "updatedAt" : "createdAt", now);
        answer.addProperty("deviceToken", deviceToken);
        return Reply.ok(answer);
    }

    /** RegisterTokenData {accessToken, centerId, token, ...}: kept for the session's member. */
    private Reply registerToken(Call call) {
        JsonObject data = call.bodyObject();
        JsonObject member = state.memberOfToken(data.has("accessToken") ? data.get("accessToken").getAsString() : null);
        if (member == null) {
            return Reply.error(401, 401, "Invalid or missing token");
        }
        if (!member.has("pushTokens")) {
            member.add("pushTokens", new JsonArray());
        }
        member.getAsJsonArray("pushTokens").add(data);
        return Reply.empty();
    }
}
