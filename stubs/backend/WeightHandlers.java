package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.backend.BackendStub.Call;
import stubs.backend.BackendStub.Reply;

/**
 * Weight, scale, Google Fit and fitness tests of the member (WeightApi, HealthTestsApi,
 * HealthGraphicsPermissionApi, HealthSyncApi, SettingsApi.updateBascule). The member's weighings
 * are its weight history, newest first: a weighing sent from the scale or registered by hand is
 * added to it and becomes the diary's current weight; a deleted one is gone from it. The member's own
 * weighings (by hand: weighingType 5, from the scale: 7) are the ones the app lets delete. Each test
 * answers the member's seeded part of "healthTests" (404 when none). The tests' documents (the
 * "file" of tracing, microfit and nutritional analysis, opened in a browser) are served as a plain
 * placeholder PDF (document.pdf beside the seed).
 */
final class WeightHandlers {

    private final State state;
    private final byte[] document;

    WeightHandlers(State state, byte[] document) {
        this.state = state;
        this.document = document;
    }

    void register(BackendStub stub) {
        stub.route("GET", "tests/parq/{m}", true, call -> test(call, "parq"));
        stub.route("GET", "tests/tracing/{m}", true, call -> test(call, "tracing"));
        stub.route("GET", "tests/measurements/{m}", true, call -> test(call, "measurements"));
        stub.route("GET", "tests/strength/{m}", true, call -> test(call, "strength"));
        stub.route("GET", "tests/blood-pressure/{m}", true, call -> test(call, "bloodPressure"));
        stub.route("GET", "tests/flexibility/{m}", true, call -> test(call, "flexibility"));
        stub.route("GET", "tests/cooper/{m}", true, call -> test(call, "cooper"));
        stub.route("GET", "tests/rockport/{m}", true, call -> test(call, "rockport"));
        stub.route("GET", "tests/vo2/{m}", true, call -> test(call, "vo2"));
        stub.route("GET", "tests/microfit/{m}", true, call -> test(call, "microfit"));
        stub.route("GET", "tests/nutritional-analysis/{m}", true, call -> test(call, "nutritionalAnalysis"));
        // No token: the browser fetches the document's address as it is.
        stub.route("GET", "files/{}", false, this::document);
        stub.route("GET", "member/{m}/weight/history", true, this::history);
        stub.route("DELETE", "member/{m}/weight/{}/delete", true, this::deleteWeighing);
        stub.route("POST", "member/{m}/weight/manual", true, this::manualWeighing);
        stub.route("POST", "scale/weighing", true, this::scaleWeighing);
        stub.route("PUT", "scale/center/{}", true, this::saveScaleProfile);
        stub.route("GET", "member/{m}/health/graphics-permission", true,
                call -> Reply.partOf(call.member, "healthGraphicsPermission"));
        stub.route("POST", "health/device", true, this::registerDevice);
        stub.route("GET", "health/device/{}/last-sync", true, this::lastSync);
        stub.route("POST", "health/device/{}/day-data", true, this::dayData);
    }

    private static Reply test(Call call, String key) {
        JsonObject tests = call.member.has("healthTests") ? call.member.getAsJsonObject("healthTests") : new JsonObject();
        return Reply.partOf(tests, key);
    }

    /** The document of a member's test whose file is at that address. */
    private Reply document(Call call) {
        String address = "/files/" + call.params.get(0);
        for (JsonObject member : state.members) {
            JsonObject tests = member.has("healthTests") ? member.getAsJsonObject("healthTests") : new JsonObject();
            for (String key : new String[] {"tracing", "microfit", "nutritionalAnalysis"}) {
                for (JsonElement file : tests.has(key) ? tests.getAsJsonArray(key) : new JsonArray()) {
                    if (file.getAsJsonObject().get("file").getAsString().endsWith(address)) {
                        return Reply.picture("application/pdf", document);
                    }
                }
            }
        }
        return Reply.error(404, 404, "No document " + address);
    }

    private static JsonArray weighings(JsonObject member) {
        if (!member.has("weighings")) {
            member.add("weighings", new JsonArray());
        }
        return member.getAsJsonArray("weighings");
    }

    /** WeightHistory {history}: the member's weighings, at most groupId of them. */
    private Reply history(Call call) {
        JsonArray all = weighings(call.member);
        int limit = call.query.containsKey("groupId") ? Integer.parseInt(call.query.get("groupId")) : all.size();
        JsonArray history = new JsonArray();
        for (int i = 0; i < all.size() && i < limit; i++) {
            history.add(all.get(i));
        }
        JsonObject body = new JsonObject();
        body.add("history", history);
        return Reply.ok(body);
    }

    /** Removes the weighing of that id; 404 when the member has none. */
    private Reply deleteWeighing(Call call) {
        JsonArray all = weighings(call.member);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getAsJsonObject().get("id").getAsString().equals(call.params.get(1))) {
                all.remove(i);
                return Reply.empty();
            }
        }
        return Reply.error(404, 404, "No weighing " + call.params.get(1));
    }

    /**
     * ManualRegisterWeightData {birthdate, weight, height, bodyFat, muscleMass, waterPercentage}:
     * the request's only date, birthdate (yyyy-MM-dd), is the day the member picked for the
     * weighing.
     */
    private Reply manualWeighing(Call call) {
        JsonObject body = call.bodyObject();
        double weight = body.get("weight").getAsDouble();
        double height = body.get("height").getAsDouble() / 100.0;
        String day = body.get("birthdate").getAsString().substring(0, 10);
        JsonObject weighing = weighing(call.member, weight, body.get("bodyFat").getAsDouble(),
                body.get("muscleMass").getAsDouble(), height > 0 ? weight / (height * height) : 0.0, 5,
                java.time.LocalDate.parse(day).atTime(java.time.LocalTime.now().withNano(0)));
        weighing.add("water", body.get("waterPercentage"));
        return Reply.empty();
    }

    /** SendWeightMeasurementsData {accessToken, centerId, measurements}: one weighing on the scale. */
    private Reply scaleWeighing(Call call) {
        JsonObject measurements = call.bodyObject().getAsJsonObject("measurements");
        JsonObject weighing = weighing(call.member, number(measurements, "weight"), number(measurements, "bodyFat"),
                number(measurements, "muscleMass"), number(measurements, "imc"), 7,
                java.time.LocalDateTime.now().withNano(0));
        weighing.addProperty("adiposity", number(measurements, "adiposity"));
        weighing.addProperty("tmd", number(measurements, "basalMetabolism"));
        weighing.addProperty("massBone", number(measurements, "boneMass"));
        weighing.addProperty("water", number(measurements, "percentageWater"));
        weighing.addProperty("scaleJSON", BackendStub.GSON.toJson(measurements));
        return Reply.empty();
    }

    private static double number(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && !value.isJsonNull() ? value.getAsDouble() : 0.0;
    }

    /** Adds a weighing taken at that time to the history, and makes it the member's current weight. */
    private static JsonObject weighing(JsonObject member, double weight, double fat, double muscle, double bmi, int type,
                                       java.time.LocalDateTime when) {
        JsonArray all = weighings(member);
        int id = 1;
        for (JsonElement element : all) {
            id = Math.max(id, element.getAsJsonObject().get("id").getAsInt() + 1);
        }
        String date = when.toString();
        JsonObject weighing = new JsonObject();
        weighing.addProperty("id", id);
        weighing.addProperty("weight", weight);
        weighing.addProperty("massFat", fat);
        weighing.addProperty("massMuscle", muscle);
        weighing.addProperty("imc", Math.round(bmi * 10) / 10.0);
        weighing.addProperty("adiposity", 0.0);
        weighing.addProperty("tmd", 0.0);
        weighing.addProperty("massBone", 0.0);
        weighing.addProperty("water", 0.0);
        weighing.addProperty("scaleJSON", "{}");
        weighing.addProperty("dateScale", date);
        weighing.addProperty("dateScaleUTC", date);
        weighing.addProperty("weighingType", type);
        // The history stays newest first: the weighing goes before the first older one.
        JsonArray updated = new JsonArray();
        boolean placed = false;
        for (JsonElement element : all) {
            if (!placed && element.getAsJsonObject().get("dateScale").getAsString().compareTo(date) < 0) {
                updated.add(weighing);
                placed = true;
            }
            updated.add(element);
        }
        if (!placed) {
            updated.add(weighing);
        }
        member.add("weighings", updated);
        JsonObject current = new JsonObject();
        current.addProperty("weight", weight);
        current.addProperty("massFat", fat);
        current.addProperty("massMuscle", muscle);
        member.getAsJsonObject("diary").add("currentWeight", current);
        return weighing;
    }

    /** The scale profile (height, gender, birth date, activity level) as sent. */
    private Reply saveScaleProfile(Call call) {
        call.member.add("scaleProfile", call.bodyObject());
        return Reply.empty();
    }

    private static JsonObject fitDevice(JsonObject member) {
        if (!member.has("fitDevice")) {
            member.add("fitDevice", new JsonObject());
        }
        return member.getAsJsonObject("fitDevice");
    }

    /** RegisterDeviceId {deviceId}: the device whose days the member syncs. */
    private Reply registerDevice(Call call) {
        fitDevice(call.member).add("deviceId", call.bodyObject().get("deviceId"));
        return Reply.empty();
    }

    /** LastSyncDate {lastSyncDate, completeSyncDate} of the member's device. */
    private Reply lastSync(Call call) {
        JsonObject device = fitDevice(call.member);
        JsonObject body = new JsonObject();
        body.add("lastSyncDate", device.get("lastSyncDate"));
        body.add("completeSyncDate", device.get("completeSyncDate"));
        return Reply.ok(body);
    }

    /** A list of SyncDayDataFit: each day replaces the stored one of that date; the last is the sync date. */
    private Reply dayData(Call call) {
        JsonObject device = fitDevice(call.member);
        if (!device.has("days")) {
            device.add("days", new JsonObject());
        }
        JsonObject days = device.getAsJsonObject("days");
        JsonArray sent = call.body != null && call.body.isJsonArray() ? call.body.getAsJsonArray() : new JsonArray();
        for (JsonElement day : sent) {
            String date = day.getAsJsonObject().get("day").getAsString();
            days.add(date, day);
            device.addProperty("lastSyncDate", date);
        }
        return Reply.empty();
    }
}
