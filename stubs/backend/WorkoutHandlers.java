package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.backend.BackendStub.Call;
import stubs.backend.BackendStub.Reply;

import java.time.Instant;
import java.time.temporal.ChronoUnit;

/**
 * The member's workout plan (WorkoutSessionApi): the sessions summary, one session by week and day,
 * validating an exercise or finishing the session, cancelling and deleting an exercise. The plan is
 * the member's "training" (seed-workout.json): goal, image and sessions with their three parts; a
 * member without one gets 404. Sessions with sessionState 0 are finished.
 */
final class WorkoutHandlers {

    private static final String[] PARTS = {"warmUpPart", "mainPart", "calmDownPart"};

    private final State state;

    WorkoutHandlers(State state) {
        this.state = state;
    }

    void register(BackendStub stub) {
        stub.route("GET", "member/{m}/sessions/summary", true, this::summary);
        stub.route("GET", "member/{m}/workout/{}/session/{}", true, this::session);
        stub.route("PUT", "member/{m}/exercise/validate", true, this::validate);
        stub.route("POST", "member/{m}/exercise/{}/workout/{}/cancel", true, this::cancel);
        stub.route("POST", "member/{m}/workout/{}/exercises/delete", true, this::delete);
    }

    private static JsonObject training(Call call) {
        JsonElement training = call.member.get("training");
        return training != null && training.isJsonObject() ? training.getAsJsonObject() : null;
    }

    private static Reply noPlan() {
        return Reply.error(404, 404, "The member has no workout plan");
    }

    /** SessionResume: the goal with the count of finished sessions, and every session's state. */
    private Reply summary(Call call) {
        JsonObject training = training(call);
        if (training == null) {
            return noPlan();
        }
        JsonArray sessions = training.getAsJsonArray("sessions");
        JsonArray list = new JsonArray();
        int finished = 0;
        for (JsonElement element : sessions) {
            JsonObject session = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String key : new String[]{"numberSession", "numberSessionWeek", "numberSessionDay", "sessionState"}) {
                item.add(key, session.get(key));
            }
            if (session.get("sessionState").getAsInt() == 0) {
                finished++;
            }
            list.add(item);
        }
        JsonObject resume = new JsonObject();
        resume.add("goal", training.get("goal"));
        resume.add("urlImageGoal", training.get("urlImageGoal"));
        resume.addProperty("countValidatedSessions", finished);
        resume.addProperty("countTotalSessions", sessions.size());
        JsonObject body = new JsonObject();
        body.add("memberWorkoutResume", resume);
        body.add("memberWorkoutSessions", list);
        return Reply.ok(body);
    }

    /** WorkoutSession of the session of that week and day. */
    private Reply session(Call call) {
        JsonObject training = training(call);
        if (training == null) {
            return noPlan();
        }
        JsonObject session = sessionOf(training, Integer.parseInt(call.params.get(1)), Integer.parseInt(call.params.get(2)));
        return session == null ? Reply.error(404, 404, "No such session") : Reply.ok(workoutSession(training, session));
    }

    /**
     * ValidateWorkoutRequest. Not finishing: validates each listed exercise (idExercise) of the
     * session named by statsWorkout and answers that session. Finishing: marks the listed exercises
     * (idExerciseDetail) completed and their session (else the first pending one) finished, with
     * the qualification, and answers it.
     */
    private Reply validate(Call call) {
        JsonObject training = training(call);
        if (training == null) {
            return noPlan();
        }
        JsonObject body = call.bodyObject();
        JsonArray list = body.has("exercisesList") ? body.getAsJsonArray("exercisesList") : new JsonArray();
        String now = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
        if (!body.get("isFinish").getAsBoolean()) {
            JsonObject stats = body.getAsJsonObject("statsWorkout");
            JsonObject session = sessionOf(training, stats.get("numberWeek").getAsInt(), stats.get("numberDay").getAsInt());
            if (session == null) {
                return Reply.error(404, 404, "No such session");
            }
            for (JsonElement element : list) {
                JsonObject exercise = exerciseOf(session, element.getAsJsonObject().get("idExercise").getAsLong());
                if (exercise == null) {
                    return Reply.error(404, 404, "No such exercise");
                }
                exercise.addProperty("isCompleted", true);
                exercise.addProperty("dateValidation", now);
            }
            return Reply.ok(workoutSession(training, session));
        }
        JsonObject finished = null;
        for (JsonElement element : list) {
            long id = element.getAsJsonObject().get("idExerciseDetail").getAsLong();
            for (JsonElement s : training.getAsJsonArray("sessions")) {
                JsonObject exercise = exerciseOf(s.getAsJsonObject(), id);
                if (exercise != null) {
                    exercise.addProperty("isCompleted", true);
                    exercise.addProperty("dateValidation", now);
                    finished = s.getAsJsonObject();
                }
            }
        }
        if (finished == null) {
            finished = firstPending(training);
        }
        if (finished != null) {
            finished.addProperty("sessionState", 0);
            finished.addProperty("dateCompleted", now);
            finished.add("qualification", body.get("qualification"));
            return Reply.ok(workoutSession(training, finished));
        }
        return Reply.error(404, 404, "No session to finish");
    }

    /** CancelWorkout: the exercise (second path argument) is cancelled with the cause sent. */
    private Reply cancel(Call call) {
        JsonObject training = training(call);
        if (training == null) {
            return noPlan();
        }
        long id = Long.parseLong(call.params.get(2));
        for (JsonElement s : training.getAsJsonArray("sessions")) {
            JsonObject exercise = exerciseOf(s.getAsJsonObject(), id);
            if (exercise != null) {
                exercise.addProperty("dateCancelation", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
                exercise.add("cancelCause", call.bodyObject().get("numberWorkout"));
                return Reply.empty();
            }
        }
        return Reply.error(404, 404, "No such exercise");
    }

    /** DeleteExerciseList: each exercise is removed from its part; answers the session of the last. */
    private Reply delete(Call call) {
        JsonObject training = training(call);
        if (training == null) {
            return noPlan();
        }
        JsonObject session = null;
        if (call.body != null && call.body.isJsonArray()) {
            for (JsonElement element : call.body.getAsJsonArray()) {
                JsonObject request = element.getAsJsonObject();
                session = sessionOf(training, request.get("numberInWeek").getAsInt(), request.get("numberDay").getAsInt());
                if (session == null || !remove(session, request.get("exerciseDetailId").getAsLong())) {
                    return Reply.error(404, 404, "No such exercise");
                }
            }
        }
        return session == null ? Reply.error(400, 400, "Nothing to delete") : Reply.ok(workoutSession(training, session));
    }

    private static JsonObject sessionOf(JsonObject training, int week, int day) {
        for (JsonElement element : training.getAsJsonArray("sessions")) {
            JsonObject session = element.getAsJsonObject();
            if (session.get("numberSessionWeek").getAsInt() == week && session.get("numberSessionDay").getAsInt() == day) {
                return session;
            }
        }
        return null;
    }

    private static JsonObject firstPending(JsonObject training) {
        for (JsonElement element : training.getAsJsonArray("sessions")) {
            if (element.getAsJsonObject().get("sessionState").getAsInt() != 0) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject exerciseOf(JsonObject session, long idExerciseDetail) {
        for (String part : PARTS) {
            for (JsonElement element : session.getAsJsonArray(part)) {
                if (element.getAsJsonObject().get("idExerciseDetail").getAsLong() == idExerciseDetail) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static boolean remove(JsonObject session, long idExerciseDetail) {
        for (String part : PARTS) {
            JsonArray exercises = session.getAsJsonArray(part);
            for (int i = 0; i < exercises.size(); i++) {
                if (exercises.get(i).getAsJsonObject().get("idExerciseDetail").getAsLong() == idExerciseDetail) {
                    exercises.remove(i);
                    return true;
                }
            }
        }
        return false;
    }

    static JsonObject workoutSession(JsonObject training, JsonObject session) {
        JsonArray sessions = new JsonArray();
        sessions.add(session);
        JsonObject body = new JsonObject();
        body.add("sessions", sessions);
        body.add("objetive", training.get("goal"));
        body.add("objetiveDescription", training.get("objetiveDescription"));
        body.add("imageGoalBackground", training.get("urlImageGoal"));
        body.add("urlImageGoalBackground", training.get("urlImageGoal"));
        return body;
    }
}
