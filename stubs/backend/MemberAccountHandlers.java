package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import stubs.backend.BackendStub.Call;
import stubs.backend.BackendStub.Reply;

/**
 * The member's account beyond log in: password reset and replacement of a temporary password,
 * acceptance of the terms (LOPD) and of notifications, sign-up with e-mail verification, and log
 * out (ResetPasswordApi, PasswordApi, PushLopdApi, PushNotificationLopdApi, SignUpApi, LogoutApi).
 * A signed-up member is not verified (settings answer error 5317) until the link of the e-mail,
 * GET account/verify-email?email=..., is opened; the app itself never calls that one.
 */
final class MemberAccountHandlers {

    /** Code of the error for an e-mail address that already has an account. */
    private static final int EMAIL_IN_USE = 5303;

    private final State state;

    MemberAccountHandlers(State state) {
        this.state = state;
    }

    void register(BackendStub stub) {
        stub.route("POST", "account/reset-password", false, this::resetPassword);
        stub.route("POST", "member/{m}/change-password", true, this::changePassword);
        stub.route("POST", "member/{m}/lopd", true, this::acceptLopd);
        stub.route("POST", "member/{m}/notifications/check", true, this::checkNotifications);
        stub.route("GET", "centers/sign-up", false, this::centersToSignUp);
        stub.route("GET", "account/exists", false, this::existsEmail);
        stub.route("POST", "sign-up/center/{}", false, this::signUp);
        stub.route("POST", "account/verify-email/resend", true, call -> Reply.empty());
        stub.route("GET", "account/verify-email", false, this::verifyEmail);
        stub.route("POST", "account/logout", false, this::logout);
    }

    /**
     * ParamsResetPassword {username, password}: ResultResetPassword {d: {d}} whose d is the JSON
     * text {"resultado": "true"} when the e-mail has an account, else "false".
     */
    private Reply resetPassword(Call call) {
        String email = call.bodyObject().get("username").getAsString();
        return Reply.resultado(memberWithEmail(email) != null);
    }

    /** Password {password}: the member's new password; it is no longer a temporary one. */
    private Reply changePassword(Call call) {
        call.member.add("password", call.bodyObject().get("password"));
        call.member.remove("passwordMd5");
        call.member.getAsJsonObject("settings").getAsJsonObject("memberPermission")
                .addProperty("isTemporalPassword", false);
        return Reply.empty();
    }

    /** ParamsNotificationPushLopd {isActive}: whether the member accepts the terms. */
    private Reply acceptLopd(Call call) {
        preferences(call.member).getAsJsonObject("terms")
                .add("isAcceptedLOPD", call.bodyObject().get("isActive"));
        return Reply.empty();
    }

    /** ParamsNotificationPushLopd {isActive}: whether the member wants notifications. */
    private Reply checkNotifications(Call call) {
        preferences(call.member).getAsJsonObject("notifications")
                .add("wantPreference", call.bodyObject().get("isActive"));
        return Reply.empty();
    }

    /** CentersToRegister: the centres open for sign-up, each with the default regional settings. */
    private Reply centersToSignUp(Call call) {
        JsonArray centers = new JsonArray();
        for (JsonElement element : state.signUpCenters) {
            JsonObject center = element.getAsJsonObject().deepCopy();
            if (!center.has("regionalConfiguration")) {
                center.add("regionalConfiguration", state.defaultSettings.get("regionalConfiguration").deepCopy());
            }
            centers.add(center);
        }
        return Reply.ok(centers);
    }

    /** Query email (and the centre's public token): HTTP 200 when free, else error 5303. */
    private Reply existsEmail(Call call) {
        if (memberWithEmail(call.query.getOrDefault("email", "")) != null) {
            return Reply.error(409, EMAIL_IN_USE, "The e-mail address is already registered");
        }
        return Reply.empty();
    }

    /**
     * RegisterData to the centre with that public token: a new member, logged in and not yet
     * verified. The answer is SignUpResponse {idUser, token, codeLanguage}.
     */
    private Reply signUp(Call call) {
        JsonObject data = call.bodyObject();
        JsonObject center = null;
        for (JsonElement element : state.signUpCenters) {
            if (element.getAsJsonObject().get("publicToken").getAsString().equals(call.params.get(0))) {
                center = element.getAsJsonObject();
            }
        }
        if (center == null) {
            return Reply.error(404, 404, "No centre open for sign-up with that token");
        }
        String email = data.get("email").getAsString();
        if (memberWithEmail(email) != null) {
            return Reply.error(409, EMAIL_IN_USE, "The e-mail address is already registered");
        }
        int idUser = 0;
        for (JsonObject member : state.members) {
            idUser = Math.max(idUser, member.get("idUser").getAsInt());
        }
        idUser++;
        String codeLanguage = languageCode(data.get("languageId"));

        JsonObject member = new JsonObject();
        member.addProperty("idUser", idUser);
        member.addProperty("email", email);
        member.add("password", data.get("password"));
        member.add("name", data.get("name"));
        member.addProperty("lastname", "");
        member.add("photoURL", null);
        member.addProperty("codeLanguage", codeLanguage);
        JsonObject memberCenter = new JsonObject();
        for (String key : new String[]{"id", "name", "address", "publicToken"}) {
            memberCenter.add(key, center.get(key));
        }
        JsonArray centers = new JsonArray();
        centers.add(memberCenter);
        member.add("centers", centers);

        JsonObject personalData = new JsonObject();
        personalData.add("gender", data.get("gender"));
        String birthday = data.has("birthday") && !data.get("birthday").isJsonNull()
                ? data.get("birthday").getAsString() : null;
        personalData.addProperty("birthdate", birthday == null || birthday.length() < 10 ? birthday : birthday.substring(0, 10));
        personalData.add("height", data.get("height"));
        JsonObject notifications = new JsonObject();
        notifications.add("wantPreference", choice(data, "preference", "acceptsPushEmail"));
        JsonObject terms = new JsonObject();
        terms.add("isAcceptedLOPD", choice(data, "terms", "acceptsGeneralTerms"));
        JsonObject memberPreference = new JsonObject();
        memberPreference.add("notifications", notifications);
        memberPreference.add("terms", terms);
        JsonObject settings = new JsonObject();
        settings.add("personalData", personalData);
        settings.add("memberPreference", memberPreference);
        member.add("settings", settings);

        JsonObject unverified = new JsonObject();
        unverified.addProperty("code", 5317);
        unverified.addProperty("message", "The e-mail address is not verified yet");
        member.add("settingsError", unverified);
        state.addMember(member);

        JsonObject response = new JsonObject();
        response.addProperty("idUser", idUser);
        response.addProperty("token", state.issueToken(member));
        response.addProperty("codeLanguage", codeLanguage);
        return Reply.ok(response);
    }

    /** The link of the verification e-mail: the members with that e-mail are verified. */
    private Reply verifyEmail(Call call) {
        String email = call.query.getOrDefault("email", "");
        for (JsonObject member : state.members) {
            if (member.get("email").getAsString().equalsIgnoreCase(email)) {
                member.remove("settingsError");
            }
        }
        return Reply.empty();
    }

    /** LogoutParams {token, centerId, deviceToken}: the token is no longer accepted. */
    private Reply logout(Call call) {
        JsonElement token = call.bodyObject().get("token");
        if (token != null && !token.isJsonNull()) {
            state.revokeToken(token.getAsString());
        }
        return Reply.empty();
    }

    private JsonObject memberWithEmail(String email) {
        for (JsonObject member : state.members) {
            if (member.get("email").getAsString().equalsIgnoreCase(email)) {
                return member;
            }
        }
        return null;
    }

    private static JsonObject preferences(JsonObject member) {
        return member.getAsJsonObject("settings").getAsJsonObject("memberPreference");
    }

    /** The flag under part.key of the registration, false when it is missing. */
    private static JsonElement choice(JsonObject data, String part, String key) {
        if (data.has(part) && data.get(part).isJsonObject() && data.getAsJsonObject(part).has(key)) {
            return data.getAsJsonObject(part).get(key);
        }
        return new JsonPrimitive(false);
    }

    /** The language code of the app's language id (1 es, 2 and 11 en, 3 de, 4 fr, 5 and 7 pt, ...). */
    private static String languageCode(JsonElement languageId) {
        String[] codes = {"es", "es", "en", "de", "fr", "pt", "ca", "pt", "eu", "it", "gl", "en"};
        int id = languageId == null || languageId.isJsonNull() ? 1 : languageId.getAsInt();
        return id > 0 && id < codes.length ? codes[id] : "es";
    }
}
