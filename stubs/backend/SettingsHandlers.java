package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubs.backend.BackendStub.Call;
import stubs.backend.BackendStub.Reply;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The settings screens: personal data (PersonalDataApi), change of password (ChangePasswordApi,
 * both passwords as hex MD5), the languages and the member's language (LanguageApi), the induction
 * assistant permission (PropertyPermissionApi) and the request of a copy of the member's data
 * (StatusApi). The languages are the "languages" array of seed-settings.json.
 */
final class SettingsHandlers {

    private final State state;
    private final JsonArray languages;

    SettingsHandlers(State state) {
        this.state = state;
        Path seed = Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json")).toAbsolutePath();
        Path own = seed.getParent().resolve("seed-settings.json");
        try {
            JsonObject part = new JsonParser().parse(new String(Files.readAllBytes(own), StandardCharsets.UTF_8))
                    .getAsJsonObject();
            languages = part.getAsJsonArray("languages");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    void register(BackendStub stub) {
        stub.route("GET", "member/{m}/personal-data", true, this::personalData);
        stub.route("POST", "account/change-password", true, this::changePassword);
        stub.route("GET", "languages", true, call -> Reply.ok(languages));
        stub.route("PUT", "member/{m}/language", true, this::changeLanguage);
        stub.route("PUT", "member/{m}/property-permission", true, this::propertyPermission);
        stub.route("GET", "member/{m}/data-download", true, this::dataDownload);
    }

    /**
     * PersonalData: the member's name and e-mail, its settings' birth date, gender and height, and
     * the weight of its diary.
     */
    private Reply personalData(Call call) {
        JsonObject member = call.member;
        JsonObject settings = member.getAsJsonObject("settings").getAsJsonObject("personalData");
        JsonObject measurements = new JsonObject();
        measurements.add("height", settings.get("height"));
        JsonObject weight = member.getAsJsonObject("diary").getAsJsonObject("currentWeight");
        measurements.add("weight", weight == null ? null : weight.get("weight"));
        JsonObject data = new JsonObject();
        data.add("name", member.get("name"));
        data.add("lastName", member.get("lastname"));
        data.add("email", member.get("email"));
        // The settings keep the day (yyyy-MM-dd); the personal data gives it with the time of day.
        JsonElement birthdate = settings.get("birthdate");
        data.addProperty("birthdate", birthdate == null || birthdate.isJsonNull() ? null
                : birthdate.getAsString().length() == 10 ? birthdate.getAsString() + "T00:00:00" : birthdate.getAsString());
        data.add("gender", settings.get("gender"));
        data.add("measurements", measurements);
        return Reply.ok(data);
    }

    /**
     * ChangePasswordParameters {accessToken, centerId, newPassword, oldPassword}: ChangePassword
     * {d: {d}} whose d is the JSON text {"resultado": "true"} when oldPassword is the member's
     * password, which then becomes newPassword; else "false" and nothing changes.
     */
    private Reply changePassword(Call call) {
        JsonObject body = call.bodyObject();
        JsonObject member = state.memberOfToken(body.get("accessToken").getAsString());
        if (member == null) {
            return Reply.error(401, 401, "Invalid or missing token");
        }
        boolean matches = body.get("oldPassword").getAsString().equals(passwordMd5(member));
        if (matches) {
            member.add("passwordMd5", body.get("newPassword"));
        }
        return Reply.resultado(matches);
    }

    /** ChangeLanguage {languageId}: the member's language, as its settings then answer it. */
    private Reply changeLanguage(Call call) {
        int id = call.bodyObject().get("languageId").getAsInt();
        for (JsonElement element : languages) {
            JsonObject language = element.getAsJsonObject();
            if (language.get("id").getAsInt() == id) {
                JsonObject settings = call.member.getAsJsonObject("settings");
                settings.add("language", language.deepCopy());
                settings.getAsJsonObject("personalData").add("language", language.get("codeLanguage"));
                call.member.add("codeLanguage", language.get("codeLanguage"));
                return Reply.empty();
            }
        }
        return Reply.error(404, 404, "No language with id " + id);
    }

    /** CheckPropertyPermission {memberId, isActive, propertyId}: that member permission is set. */
    private Reply propertyPermission(Call call) {
        JsonObject body = call.bodyObject();
        JsonObject permissions = call.member.getAsJsonObject("settings").getAsJsonObject("memberPermission");
        String property = body.get("propertyId").getAsString();
        if (!permissions.has(property)) {
            return Reply.error(404, 404, "No member permission " + property);
        }
        permissions.add(property, body.get("isActive"));
        return Reply.empty();
    }

    /** A copy of the member's data is to be e-mailed; one request at a time (else HTTP 409). */
    private Reply dataDownload(Call call) {
        if (call.member.has("dataDownloadRequested")) {
            return Reply.error(409, 409, "A copy of the data is already being prepared");
        }
        call.member.addProperty("dataDownloadRequested", true);
        return Reply.empty();
    }

    /** The member's password as hex MD5, as the app sends it. */
    static String passwordMd5(JsonObject member) {
        if (member.has("passwordMd5")) {
            return member.get("passwordMd5").getAsString();
        }
        return md5(member.get("password").getAsString());
    }

    /** Whether the password typed at log-in is the member's, changed in the settings or not. */
    static boolean passwordMatches(JsonObject member, String password) {
        return member.has("passwordMd5") ? md5(password).equals(passwordMd5(member))
                : member.get("password").getAsString().equals(password);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
