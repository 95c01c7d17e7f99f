package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;

/**
 * The backend's data in memory: members (each with its centres, settings and diary, the seed's
 * defaults filled in), the centres open for sign-up, the ads of each centre and the access tokens
 * handed out since start.
 * Callers hold the lock of this object while they read or change it.
 */
final class State {

    final List<JsonObject> members = new ArrayList<>();
    final JsonArray signUpCenters;
    final JsonArray ads;
    final JsonObject defaultSettings;
    private final JsonObject defaultDiary;
    private final Map<String, JsonObject> tokens = new HashMap<>();

    private State(JsonObject seed) {
        defaultSettings = seed.getAsJsonObject("defaultSettings");
        defaultDiary = seed.getAsJsonObject("defaultDiary");
        for (JsonElement element : seed.getAsJsonArray("members")) {
            addMember(element.getAsJsonObject());
        }
        signUpCenters = seed.getAsJsonArray("signUpCenters");
        ads = seed.getAsJsonArray("ads");
    }

    /** Adds the member with the seed's default settings and diary under its own values. */
    void addMember(JsonObject member) {
        member.add("settings", merged(defaultSettings, member.getAsJsonObject("settings")));
        member.add("diary", merged(defaultDiary, member.getAsJsonObject("diary")));
        members.add(member);
    }

    /**
     * The seed file, with each "seed-*.json" beside it put over it: their objects are merged member
     * by member, and their "members" object, keyed by idUser, is merged into those members.
     */
    static State load(String seedFile) throws IOException {
        JsonObject seed = read(Paths.get(seedFile));
        Path dir = Paths.get(seedFile).toAbsolutePath().getParent();
        try (DirectoryStream<Path> extras = Files.newDirectoryStream(dir, "seed-*.json")) {
            List<Path> sorted = new ArrayList<>();
            extras.forEach(sorted::add);
            Collections.sort(sorted);
            for (Path extra : sorted) {
                JsonObject part = read(extra);
                JsonObject members = part.has("members") ? part.remove("members").getAsJsonObject() : new JsonObject();
                for (JsonElement member : seed.getAsJsonArray("members")) {
                    JsonObject own = members.getAsJsonObject(member.getAsJsonObject().get("idUser").getAsString());
                    JsonObject mergedMember = merged(member.getAsJsonObject(), own);
                    member.getAsJsonObject().entrySet().clear();
                    mergedMember.entrySet().forEach(e -> member.getAsJsonObject().add(e.getKey(), e.getValue()));
                }
                seed = merged(seed, part);
            }
        }
        return new State(seed);
    }

    private static JsonObject read(Path file) throws IOException {
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        return new JsonParser().parse(text).getAsJsonObject();
    }

    /** A copy of base with the members of override put over it, objects merged member by member. */
    private static JsonObject merged(JsonObject base, JsonObject override) {
        JsonObject result = base.deepCopy();
        if (override == null) {
            return result;
        }
        for (Entry<String, JsonElement> entry : override.entrySet()) {
            JsonElement old = result.get(entry.getKey());
            if (old != null && old.isJsonObject() && entry.getValue().isJsonObject()) {
                result.add(entry.getKey(), merged(old.getAsJsonObject(), entry.getValue().getAsJsonObject()));
            } else {
                result.add(entry.getKey(), entry.getValue().deepCopy());
            }
        }
        return result;
    }

    /** Hands out a new access token for the member. */
    String issueToken(JsonObject member) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, member);
        return token;
    }

    /** The token is no longer accepted. */
    void revokeToken(String token) {
        tokens.remove(token);
    }

    JsonObject memberOfToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** The member's centre with that id, or its first centre when it has none by that id. */
    static JsonObject centerOf(JsonObject member, String centerId) {
        JsonArray centers = member.getAsJsonArray("centers");
        for (JsonElement center : centers) {
            if (center.getAsJsonObject().get("id").getAsString().equals(centerId)) {
                return center.getAsJsonObject();
            }
        }
        return centers.size() > 0 ? centers.get(0).getAsJsonObject() : null;
    }
}
