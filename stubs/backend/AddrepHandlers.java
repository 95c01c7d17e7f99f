package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.backend.BackendStub.Call;
import stubs.backend.BackendStub.Reply;

/**
 * Adding to a session of the workout plan and an exercise's past sessions: the exercise search by
 * objective, the centre's activities and sports, adding elements to a session of the member's
 * "training" (seed-workout.json), replacing one of its elements, and the history of one exercise. The catalogue ("addrepCatalogue")
 * and the histories ("exerciseHistory", keyed by exercise id) are the member's, in seed-addrep.json.
 */
final class AddrepHandlers {

    private final State state;

    AddrepHandlers(State state) {
        this.state = state;
    }

    void register(BackendStub stub) {
        stub.route("GET", "exercises/search", true, this::search);
        stub.route("GET", "activities-sports", true, this::activitiesAndSports);
        stub.route("POST", "member/{m}/workout/{}/exercises", true, this::add);
        stub.route("PUT", "member/{m}/workout/{}/exercises", true, this::replace);
        stub.route("GET", "member/{m}/sessions/history", true, this::history);
    }

    private static JsonObject catalogue(Call call) {
        JsonElement catalogue = call.member.get("addrepCatalogue");
        return catalogue != null && catalogue.isJsonObject() ? catalogue.getAsJsonObject() : new JsonObject();
    }

    private static JsonArray list(JsonObject owner, String key) {
        return owner.has(key) ? owner.getAsJsonArray(key) : new JsonArray();
    }

    /** ExercisesObjectiveFilterList: the catalogue's exercises of the workout type idActivity. */
    private Reply search(Call call) {
        String type = call.query.get("idActivity");
        if (type == null) {
            return Reply.error(400, 400, "idActivity is required");
        }
        JsonArray found = new JsonArray();
        for (JsonElement element : list(catalogue(call), "exercises")) {
            if (element.getAsJsonObject().get("idTypeWorkout").getAsString().equals(type)) {
                found.add(element);
            }
        }
        return Reply.ok(found);
    }

    /** GetActivitiesAndSportsCenter. */
    private Reply activitiesAndSports(Call call) {
        JsonObject body = new JsonObject();
        body.add("activities", list(catalogue(call), "activities"));
        body.add("sports", list(catalogue(call), "sports"));
        return Reply.ok(body);
    }

    /**
     * A list of AddExercise: each catalogue exercise, activity or sport named by exerciseId,
     * customActivityId or sportSessionId joins the main part of the session of weekNumber and
     * dayNumber of the plan whose idWorkoutHeader is the path's. A sport or activity added from its
     * own screen comes as idSport or idActivity, numberWeek and numberDay, with its distance,
     * duration and notes.
     */
    private Reply add(Call call) {
        JsonElement training = call.member.get("training");
        if (training == null || !training.isJsonObject() || call.body == null || !call.body.isJsonArray()) {
            return Reply.error(400, 400, "Nothing to add");
        }
        int header = Integer.parseInt(call.params.get(1));
        JsonObject catalogue = catalogue(call);
        long nextId = 0;
        for (JsonElement s : training.getAsJsonObject().getAsJsonArray("sessions")) {
            for (String part : new String[]{"warmUpPart", "mainPart", "calmDownPart"}) {
                for (JsonElement e : s.getAsJsonObject().getAsJsonArray(part)) {
                    nextId = Math.max(nextId, e.getAsJsonObject().get("idExerciseDetail").getAsLong());
                }
            }
        }
        for (JsonElement element : call.body.getAsJsonArray()) {
            JsonObject request = element.getAsJsonObject();
            for (String[] names : new String[][]{{"idSport", "sportSessionId"}, {"idActivity", "customActivityId"}, {"numberWeek", "weekNumber"}, {"numberDay", "dayNumber"}}) {
                if (given(request, names[0])) {
                    request.add(names[1], request.get(names[0]));
                }
            }
            JsonObject session = null;
            for (JsonElement s : training.getAsJsonObject().getAsJsonArray("sessions")) {
                JsonObject candidate = s.getAsJsonObject();
                if (candidate.get("idWorkoutHeader").getAsInt() == header
                        && candidate.get("numberSessionWeek").getAsInt() == request.get("weekNumber").getAsInt()
                        && candidate.get("numberSessionDay").getAsInt() == request.get("dayNumber").getAsInt()) {
                    session = candidate;
                }
            }
            JsonObject added = null;
            if (request.has("exerciseId")) {
                JsonObject item = byId(list(catalogue, "exercises"), request.get("exerciseId").getAsInt());
                if (item != null) {
                    added = element(header, request, item.get("idTypeWorkout").getAsInt(), item.get("title").getAsString());
                    added.add("idExercise", item.get("id"));
                    added.add("idGroupMuscle", item.get("idGroupMuscle"));
                    added.add("groupMuscle", item.get("groupMuscle"));
                }
            } else if (request.has("customActivityId")) {
                JsonObject item = byId(list(catalogue, "activities"), request.get("customActivityId").getAsInt());
                if (item != null) {
                    added = element(header, request, 3, item.get("name").getAsString());
                    added.add("idActivity", item.get("id"));
                }
            } else if (request.has("sportSessionId")) {
                JsonObject item = byId(list(catalogue, "sports"), request.get("sportSessionId").getAsInt());
                if (item != null) {
                    added = element(header, request, 13, item.get("name").getAsString());
                    added.add("idSport", item.get("id"));
                }
            }
            if (session == null || added == null) {
                return Reply.error(404, 404, "No such session or element");
            }
            for (String[] names : new String[][]{{"distance", "distance"}, {"duration", "timeDuration"}, {"notes", "observations"}}) {
                if (given(request, names[0])) {
                    added.add(names[1], request.get(names[0]));
                }
            }
            added.addProperty("idExerciseDetail", ++nextId);
            session.getAsJsonArray("mainPart").add(added);
        }
        return Reply.empty();
    }

    /**
     * ReplaceExercise: the element idExerciseDetail of exerciseToBeReplace, in a session of the plan
     * whose idWorkoutHeader is the path's, gives its place (detail id, part, day and week) to the
     * catalogue exercise, activity or sport named by idExercise, idActivity or idSport. Answers
     * that session as a WorkoutSession.
     */
    private Reply replace(Call call) {
        JsonElement training = call.member.get("training");
        JsonObject request = call.bodyObject().getAsJsonObject("exerciseToBeReplace");
        if (training == null || !training.isJsonObject() || request == null) {
            return Reply.error(400, 400, "Nothing to replace");
        }
        int header = Integer.parseInt(call.params.get(1));
        JsonObject catalogue = catalogue(call);
        for (JsonElement s : training.getAsJsonObject().getAsJsonArray("sessions")) {
            JsonObject session = s.getAsJsonObject();
            if (session.get("idWorkoutHeader").getAsInt() != header) {
                continue;
            }
            for (String part : new String[]{"warmUpPart", "mainPart", "calmDownPart"}) {
                JsonArray elements = session.getAsJsonArray(part);
                for (int i = 0; i < elements.size(); i++) {
                    JsonObject old = elements.get(i).getAsJsonObject();
                    if (old.get("idExerciseDetail").getAsLong() != request.get("idExerciseDetail").getAsLong()) {
                        continue;
                    }
                    JsonObject place = new JsonObject();
                    place.add("dayNumber", old.get("numberDay"));
                    place.add("weekNumber", old.get("numberWeek"));
                    JsonObject added = null;
                    if (given(request, "idExercise")) {
                        JsonObject item = byId(list(catalogue, "exercises"), request.get("idExercise").getAsInt());
                        if (item != null) {
                            added = element(header, place, item.get("idTypeWorkout").getAsInt(), item.get("title").getAsString());
                            added.add("idExercise", item.get("id"));
                            added.add("idGroupMuscle", item.get("idGroupMuscle"));
                            added.add("groupMuscle", item.get("groupMuscle"));
                        }
                    } else if (given(request, "idActivity")) {
                        JsonObject item = byId(list(catalogue, "activities"), request.get("idActivity").getAsInt());
                        if (item != null) {
                            added = element(header, place, 3, item.get("name").getAsString());
                            added.add("idActivity", item.get("id"));
                        }
                    } else if (given(request, "idSport")) {
                        JsonObject item = byId(list(catalogue, "sports"), request.get("idSport").getAsInt());
                        if (item != null) {
                            added = element(header, place, 13, item.get("name").getAsString());
                            added.add("idSport", item.get("id"));
                        }
                    }
                    if (added == null) {
                        return Reply.error(404, 404, "No such element");
                    }
                    added.add("idExerciseDetail", old.get("idExerciseDetail"));
                    added.add("idPartWorkout", old.get("idPartWorkout"));
                    elements.set(i, added);
                    return Reply.ok(WorkoutHandlers.workoutSession(training.getAsJsonObject(), session));
                }
            }
        }
        return Reply.error(404, 404, "No such session or element");
    }

    private static boolean given(JsonObject request, String key) {
        return request.has(key) && !request.get(key).isJsonNull();
    }

    private static JsonObject byId(JsonArray items, int id) {
        for (JsonElement element : items) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject element(int header, JsonObject request, int type, String name) {
        JsonObject added = new JsonObject();
        added.addProperty("idWorkoutHeader", header);
        added.addProperty("idPartWorkout", 2);
        added.addProperty("idTypeWorkout", type);
        added.add("numberDay", request.get("dayNumber"));
        added.add("numberWeek", request.get("weekNumber"));
        added.addProperty("exercise", name);
        added.addProperty("idGroupMuscle", 0);
        added.addProperty("execution", "Normal");
        added.addProperty("colorExecution", "#0096D6");
        added.addProperty("platform", 1);
        added.add("roomMachineInfo", new JsonArray());
        added.addProperty("isCircuit", false);
        for (String key : new String[]{"idCircuit", "circuitLaps", "numberSerie", "timeDuration", "timeRestSeconds", "distance", "heartRate"}) {
            added.addProperty(key, 0);
        }
        for (String key : new String[]{"weight", "weightKg", "rhythm"}) {
            added.addProperty(key, 0.0);
        }
        added.addProperty("isCompleted", false);
        return added;
    }

    /**
     * HistoricalSessionsList of one exercise, by month. The screen sends the exercise's workout
     * header as "start" and the exercise's id as "size".
     */
    private Reply history(Call call) {
        String exercise = call.query.get("size");
        JsonElement histories = call.member.get("exerciseHistory");
        if (exercise == null) {
            return Reply.error(400, 400, "size is required");
        }
        if (histories == null || !histories.getAsJsonObject().has(exercise)) {
            return Reply.ok(new JsonArray());
        }
        return Reply.ok(histories.getAsJsonObject().get(exercise));
    }
}
