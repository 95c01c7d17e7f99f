package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.backend.BackendStub.Call;
import stubs.backend.BackendStub.Reply;

/**
 * Log in (e-mail and password, or from another app), the member's centres and the settings of a
 * centre (LoginApi, CentersApi, SettingsApi).
 */
final class AccountHandlers {

    private final State state;

    AccountHandlers(State state) {
        this.state = state;
    }

    void register(BackendStub stub) {
        stub.route("POST", "login/app/list", false, this::login);
        stub.route("POST", "external-app/autologin", false, this::autoLogin);
        stub.route("GET", "member/{m}/centers", true, this::centers);
        stub.route("GET", "settings/center/{}", true, this::settings);
    }

    /**
     * LoginAccounts: one entry per account with this e-mail and password, each with a new token
     * and its centres. No match is HTTP 401 with error code 1; an account seeded with
     * "loginError" answers that error instead (codes 10 and 1125 show their message in the app).
     */
    private Reply login(Call call) {
        JsonObject user = call.bodyObject();
        String email = user.has("email") ? user.get("email").getAsString() : "";
        String password = user.has("password") ? user.get("password").getAsString() : "";
        JsonArray accounts = new JsonArray();
        for (JsonObject member : state.members) {
            if (!member.get("email").getAsString().equalsIgnoreCase(email)
                    || !SettingsHandlers.passwordMatches(member, password)) {
                continue;
            }
            if (member.has("loginError")) {
                return Reply.error(403, member.getAsJsonObject("loginError"));
            }
            JsonArray centers = new JsonArray();
            for (JsonElement element : member.getAsJsonArray("centers")) {
                JsonObject center = new JsonObject();
                center.add("id", element.getAsJsonObject().get("id"));
                center.add("name", element.getAsJsonObject().get("name"));
                centers.add(center);
            }
            JsonObject account = new JsonObject();
            account.add("idUser", member.get("idUser"));
            account.add("name", member.get("name"));
            account.add("lastname", member.get("lastname"));
            account.add("photoURL", member.get("photoURL"));
            account.addProperty("token", state.issueToken(member));
            account.add("codeLanguage", member.get("codeLanguage"));
            account.add("centers", centers);
            accounts.add(account);
        }
        if (accounts.size() == 0) {
            return Reply.error(401, 1, "Incorrect e-mail or password");
        }
        return Reply.ok(accounts);
    }

    /**
     * AutoLoginUser {userId, token} as another app sends it (the member's seeded "externalApp").
     * The answer is Response {response: {data}} whose data is AutoLoginData as JSON text: one entry
     * per centre, each with the member id and a new access token.
     */
    private Reply autoLogin(Call call) {
        JsonObject body = call.bodyObject();
        for (JsonObject member : state.members) {
            JsonObject external = member.getAsJsonObject("externalApp");
            if (external == null || !external.get("userId").equals(body.get("userId"))
                    || !external.get("token").equals(body.get("token"))) {
                continue;
            }
            String accessToken = state.issueToken(member);
            JsonArray listCenters = new JsonArray();
            for (JsonElement element : member.getAsJsonArray("centers")) {
                JsonObject center = element.getAsJsonObject();
                JsonObject entry = new JsonObject();
                entry.add("userId", member.get("idUser"));
                entry.addProperty("accessToken", accessToken);
                entry.add("codeLanguage", member.get("codeLanguage"));
                entry.add("idCenter", center.get("id"));
                entry.add("nameCenter", center.get("name"));
                entry.add("addressCenter", center.get("address"));
                entry.add("publicToken", center.get("publicToken"));
                listCenters.add(entry);
            }
            JsonObject data = new JsonObject();
            data.add("listCenters", listCenters);
            JsonObject inner = new JsonObject();
            inner.addProperty("data", BackendStub.GSON.toJson(data));
            JsonObject response = new JsonObject();
            response.add("response", inner);
            return Reply.ok(response);
        }
        return Reply.error(401, 1, "Unknown user or token of the external app");
    }

    /** CentersDataList: the member's centres, each id also as idTgCenter. */
    private Reply centers(Call call) {
        JsonArray centers = new JsonArray();
        for (JsonElement element : call.member.getAsJsonArray("centers")) {
            JsonObject center = element.getAsJsonObject();
            JsonObject data = new JsonObject();
            data.add("id", center.get("id"));
            data.add("name", center.get("name"));
            data.add("address", center.get("address"));
            data.add("publicToken", center.get("publicToken"));
            data.add("idTgCenter", center.get("id"));
            data.add("nameTgCenter", center.get("name"));
            centers.add(data);
        }
        return Reply.ok(centers);
    }

    /**
     * SettingsData of the member, with the asked centre (the "idCentro" header's when
     * the path says -1; its first centre when the id is not one of its own) and its e-mail in the
     * personal data. A member seeded with "settingsError" gets that error (5317: e-mail not verified).
     */
    private Reply settings(Call call) {
        if (call.member.has("settingsError")) {
            return Reply.error(403, call.member.getAsJsonObject("settingsError"));
        }
        JsonObject settings = call.member.getAsJsonObject("settings").deepCopy();
        settings.getAsJsonObject("personalData").add("email", call.member.get("email"));
        // The app asks with the centre id of its login preferences, which stays -1; the centre it
        // picked comes in the "idCentro" header (AuthInterceptor), so that one is taken then.
        String centerId = call.params.get(0);
        String picked = call.exchange.getRequestHeaders().getFirst("idCentro");
        if (picked != null && !picked.isEmpty() && "-1".equals(centerId)) {
            centerId = picked;
        }
        JsonObject center = State.centerOf(call.member, centerId);
        if (center != null) {
            // The centre as the member's list holds it: its name and its external booking pages.
            settings.getAsJsonObject("centerSettingAndPermission").add("center", center.deepCopy());
        }
        return Reply.ok(settings);
    }
}
