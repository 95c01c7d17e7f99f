package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.backend.BackendStub.Call;
import stubs.backend.BackendStub.Reply;

/**
 * Guided routines (RoutinesApi: templates, a template's sessions, assigning one), virtual classes
 * (AlreLiaApi packs) and the training calendar of the member (CalendarApi of
 * training): the month's workouts and logs, logging a centre class or a sport, updating it and
 * reading its observations. A logged activity is kept in the member's "calendar" as a session with
 * idWorkoutHeader -1 whose main part holds the logged exercise, as the calendar lists it.
 */
final class RoutineHandlers {

    private final State state;
    private long nextLogId = 900000;

    RoutineHandlers(State state) {
        this.state = state;
    }

    void register(BackendStub stub) {
        stub.route("GET", "workouts", true, call -> Reply.partOf(call.member, "workoutTemplates"));
        stub.route("GET", "sessions/{}", true, this::templateSessions);
        stub.route("POST", "routines/assign", true, this::assignRoutine);
        stub.route("GET", "packs", true, call -> Reply.partOf(call.member, "virtualPacks"));
        stub.route("GET", "member/{m}/calendar", true, this::calendar);
        stub.route("POST", "member/{m}/calendar/activity", true, this::registerActivity);
        stub.route("PUT", "member/{m}/calendar/activity", true, this::updateActivity);
        stub.route("GET", "member/{m}/calendar/activity/{}/observations", true, this::observations);
    }

    /** The sessions of the template with that id (its workout header). */
    private Reply templateSessions(Call call) {
        JsonObject sessions = call.member.has("templateSessions")
                ? call.member.getAsJsonObject("templateSessions") : new JsonObject();
        return Reply.partOf(sessions, call.params.get(0));
    }

    /**
     * The template (workoutId) becomes the member's routine: its sessions, none done yet, are her
     * workout plan from then on. An unknown template, or a userId other than the token's member,
     * is refused.
     */
    private Reply assignRoutine(Call call) {
        JsonObject params = call.bodyObject();
        if (!params.has("userId") || params.get("userId").getAsInt() != call.member.get("idUser").getAsInt()) {
            return Reply.error(403, 403, "The routine is for another member");
        }
        JsonArray templates = call.member.has("workoutTemplates")
                ? call.member.getAsJsonArray("workoutTemplates") : new JsonArray();
        for (JsonElement template : templates) {
            if (params.has("workoutId")
                    && template.getAsJsonObject().get("id").getAsInt() == params.get("workoutId").getAsInt()) {
                call.member.addProperty("assignedRoutine", params.get("workoutId").getAsInt());
                JsonObject sessions = call.member.has("templateSessions")
                        ? call.member.getAsJsonObject("templateSessions") : new JsonObject();
                JsonObject chosen = sessions.getAsJsonObject(params.get("workoutId").getAsString());
                if (chosen != null) {
                    JsonObject training = new JsonObject();
                    training.add("goal", chosen.get("objetive"));
                    training.add("urlImageGoal", chosen.get("urlImageGoalBackground"));
                    training.add("objetiveDescription", chosen.get("objetiveDescription"));
                    JsonArray plan = chosen.getAsJsonArray("sessions").deepCopy();
                    for (JsonElement session : plan) {
                        session.getAsJsonObject().addProperty("sessionState", 1);
                    }
                    training.add("sessions", plan);
                    call.member.add("training", training);
                }
                return Reply.empty();
            }
        }
        return Reply.error(404, 404, "No such routine");
    }

    private static JsonObject calendarOf(JsonObject member) {
        if (!member.has("calendar")) {
            JsonObject calendar = new JsonObject();
            calendar.add("datesWithInformation", new JsonArray());
            calendar.add("workouts", new JsonArray());
            member.add("calendar", calendar);
        }
        return member.getAsJsonObject("calendar");
    }

    /** The days and sessions completed between startDate and endDate (compared by their day). */
    private Reply calendar(Call call) {
        JsonObject calendar = calendarOf(call.member);
        String start = day(call.query.getOrDefault("startDate", ""));
        String end = day(call.query.getOrDefault("endDate", "9999-12-31"));
        JsonArray dates = new JsonArray();
        for (JsonElement date : calendar.getAsJsonArray("datesWithInformation")) {
            if (inRange(date.getAsString(), start, end)) {
                dates.add(date.deepCopy());
            }
        }
        JsonArray workouts = new JsonArray();
        for (JsonElement element : calendar.getAsJsonArray("workouts")) {
            JsonObject workout = element.getAsJsonObject().deepCopy();
            JsonArray sessions = new JsonArray();
            for (JsonElement session : workout.getAsJsonArray("sessions")) {
                if (inRange(session.getAsJsonObject().get("dateCompleted").getAsString(), start, end)) {
                    sessions.add(session);
                }
            }
            workout.add("sessions", sessions);
            workouts.add(workout);
        }
        JsonObject answer = new JsonObject();
        answer.add("datesWithInformation", dates);
        answer.add("workouts", workouts);
        return Reply.ok(answer);
    }

    private static String day(String date) {
        return date.length() >= 10 ? date.substring(0, 10) : date;
    }

    /** Seeded dates may be written as "{today}", which the answer turns into today's date. */
    private static boolean inRange(String date, String start, String end) {
        String d = day(date.replace("{today}", java.time.LocalDate.now().toString()));
        return d.compareTo(start) >= 0 && d.compareTo(end) <= 0;
    }

    /**
     * Logs a centre class (idTypeMuscularResistance, as the app sends it, or idActivity) or a sport
     * (idSport) of the centre's list (activities-sports) on its date, with its duration and distance
     * (seconds and meters, as the app sends a class): a new session of the
     * member's log workout, its day marked in the calendar.
     */
    private Reply registerActivity(Call call) {
        JsonObject params = call.bodyObject();
        String date = params.has("date") ? params.get("date").getAsString()
                : params.has("datePerformed") ? params.get("datePerformed").getAsString() : null;
        if (params.has("idTypeMuscularResistance") && !params.get("idTypeMuscularResistance").isJsonNull()) {
            params.add("idActivity", params.get("idTypeMuscularResistance"));
        }
        boolean sport = params.has("idSport") && !params.get("idSport").isJsonNull();
        boolean activity = params.has("idActivity") && !params.get("idActivity").isJsonNull();
        if (date == null || sport == activity) {
            return Reply.error(400, 400, "A date and either idActivity or idSport are needed");
        }
        JsonObject catalogue = findById(call.member.getAsJsonObject("addrepCatalogue"),
                sport ? "sports" : "activities", "id",
                params.get(sport ? "idSport" : "idActivity").getAsInt());
        if (catalogue == null) {
            return Reply.error(404, 404, "No such activity or sport");
        }
        JsonObject exercise = new JsonObject();
        exercise.addProperty("idExerciseDetail", nextLogId++);
        exercise.addProperty("idWorkoutHeader", -1);
        exercise.addProperty("idTypeWorkout", sport ? 13 : 2);
        exercise.add("idActivity", params.get("idActivity"));
        exercise.add("idSport", params.get("idSport"));
        exercise.addProperty("exercise", catalogue.has("name") ? catalogue.get("name").getAsString() : "");
        exercise.addProperty("execution", "");
        exercise.addProperty("colorExecution", "");
        exercise.add("roomMachineInfo", new JsonArray());
        exercise.addProperty("timeDuration", params.has("seconds") ? params.get("seconds").getAsInt()
                : params.has("duration") ? params.get("duration").getAsInt() : 0);
        exercise.addProperty("distance", params.has("distance") ? params.get("distance").getAsInt()
                : params.has("meters") ? params.get("meters").getAsInt() : 0);
        exercise.addProperty("observations", observationOf(params));
        exercise.addProperty("isCompleted", true);
        exercise.addProperty("dateValidation", date);
        JsonObject session = new JsonObject();
        session.addProperty("idWorkoutHeader", -1);
        session.addProperty("dateCompleted", date);
        session.add("warmUpPart", new JsonArray());
        JsonArray main = new JsonArray();
        main.add(exercise);
        session.add("mainPart", main);
        session.add("calmDownPart", new JsonArray());
        JsonObject calendar = calendarOf(call.member);
        logWorkout(calendar).getAsJsonArray("sessions").add(session);
        calendar.getAsJsonArray("datesWithInformation").add(date);
        return Reply.ok(new JsonObject());
    }

    /** Changes the duration, distance and observations of a logged activity or sport (idExerciseDetail). */
    private Reply updateActivity(Call call) {
        JsonObject params = call.bodyObject();
        JsonObject exercise = params.has("idExerciseDetail") && !params.get("idExerciseDetail").isJsonNull()
                ? loggedExercise(call.member, params.get("idExerciseDetail").getAsLong()) : null;
        if (exercise == null) {
            return Reply.error(404, 404, "No such logged activity");
        }
        if (params.has("seconds") || params.has("duration")) {
            exercise.addProperty("timeDuration", params.has("seconds") ? params.get("seconds").getAsInt()
                    : params.get("duration").getAsInt());
        }
        if (params.has("distance")) {
            exercise.add("distance", params.get("distance"));
        }
        String observation = observationOf(params);
        if (observation != null) {
            exercise.addProperty("observations", observation);
        }
        return Reply.empty();
    }

    private Reply observations(Call call) {
        JsonObject exercise = loggedExercise(call.member, Long.parseLong(call.params.get(1)));
        if (exercise == null) {
            return Reply.error(404, 404, "No such logged activity");
        }
        JsonObject answer = new JsonObject();
        JsonElement observation = exercise.get("observations");
        answer.addProperty("observation", observation == null || observation.isJsonNull() ? "" : observation.getAsString());
        return Reply.ok(answer);
    }

    private static String observationOf(JsonObject params) {
        for (String key : new String[] {"observations", "observation"}) {
            if (params.has(key) && !params.get(key).isJsonNull()) {
                return params.get(key).getAsString();
            }
        }
        return null;
    }

    private static JsonObject logWorkout(JsonObject calendar) {
        for (JsonElement workout : calendar.getAsJsonArray("workouts")) {
            if (workout.getAsJsonObject().get("objetive").getAsString().isEmpty()) {
                return workout.getAsJsonObject();
            }
        }
        JsonObject workout = new JsonObject();
        workout.add("sessions", new JsonArray());
        workout.addProperty("objetive", "");
        workout.addProperty("objetiveDescription", "");
        calendar.getAsJsonArray("workouts").add(workout);
        return workout;
    }

    private static JsonObject loggedExercise(JsonObject member, long idExerciseDetail) {
        for (JsonElement workout : calendarOf(member).getAsJsonArray("workouts")) {
            for (JsonElement session : workout.getAsJsonObject().getAsJsonArray("sessions")) {
                for (JsonElement exercise : session.getAsJsonObject().getAsJsonArray("mainPart")) {
                    if (exercise.getAsJsonObject().get("idExerciseDetail").getAsLong() == idExerciseDetail) {
                        return exercise.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    private static JsonObject findById(JsonObject owner, String list, String idKey, int id) {
        if (owner == null || !owner.has(list)) {
            return null;
        }
        for (JsonElement element : owner.getAsJsonArray(list)) {
            if (element.getAsJsonObject().get(idKey).getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
