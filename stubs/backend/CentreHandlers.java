package stubs.backend;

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

/**
 * The centre tab: the option menu and the contact details of the centre in the "idCentro" header
 * (OptionsMenuApi, ContactDetailsApi), and the scheme of a partner app (ExternalAppApi). The
 * centres' data is the "centreDetails" object of seed-centre.json, keyed by centre id.
 */
final class CentreHandlers {

    private final State state;
    private final JsonObject centres;

    CentreHandlers(State state) {
        this.state = state;
        Path seed = Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json")).toAbsolutePath();
        Path own = seed.getParent().resolve("seed-centre.json");
        try {
            JsonObject part = new JsonParser().parse(new String(Files.readAllBytes(own), StandardCharsets.UTF_8))
                    .getAsJsonObject();
            centres = part.getAsJsonObject("centreDetails");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    void register(BackendStub stub) {
        stub.route("GET", "center/menu/options", true, call -> Reply.partOf(centre(call), "menu"));
        stub.route("GET", "center/contact-details", true, call -> Reply.partOf(centre(call), "contact"));
        stub.route("GET", "member/{m}/external-app/scheme", true, this::scheme);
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
}
