package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.backend.BackendStub.Call;
import stubs.backend.BackendStub.Reply;

import java.util.ArrayList;
import java.util.List;

/**
 * The series of one exercise of the member's plan or training calendar (SeriesApi): read them
 * with the member's observation, edit, add and delete series, change the observation and the
 * execution type. The path names the exercise by its idWorkoutHeader and idExerciseDetail. An exercise's series are
 * made from its plan (numberSerie rows of its repetitions, weight, rest and duration, performed on
 * its dateValidation once done) the first time they are asked for, and kept on the exercise under
 * "editSerieData".
 */
final class WdetailHandlers {

    private final State state;

    WdetailHandlers(State state) {
        this.state = state;
    }

    void register(BackendStub stub) {
        stub.route("GET", "member/{m}/exercise/{}/series/{}/extended", true, this::read);
        stub.route("PUT", "member/{m}/exercise/{}/series/{}", true, this::update);
        stub.route("POST", "member/{m}/exercise/{}/series/{}", true, this::create);
        stub.route("POST", "member/{m}/exercise/{}/series/{}/delete", true, this::delete);
        stub.route("PUT", "member/{m}/exercise/{}/series/{}/observation", true, this::observation);
        stub.route("PUT", "member/{m}/exercise/{}/series/{}/execution-type", true, this::executionType);
    }

    /** EditSerieData: the series and the observation. */
    private Reply read(Call call) {
        JsonObject data = seriesOf(call);
        return data == null ? noExercise() : Reply.ok(data);
    }

    /** EditSerieList: each sent serie replaces the stored one with its id; answers every serie. */
    private Reply update(Call call) {
        JsonObject data = seriesOf(call);
        if (data == null) {
            return noExercise();
        }
        JsonArray series = data.getAsJsonArray("memberWorkoutDetails");
        for (JsonElement element : call.body.getAsJsonArray()) {
            JsonObject serie = element.getAsJsonObject();
            int index = indexOf(series, serie.get("id"));
            if (index < 0) {
                return Reply.error(404, 404, "No such serie");
            }
            series.set(index, serie);
        }
        return Reply.ok(series);
    }

    /** EditSerieList: each sent serie is added with a new id; answers the added ones. */
    private Reply create(Call call) {
        JsonObject data = seriesOf(call);
        if (data == null) {
            return noExercise();
        }
        JsonArray series = data.getAsJsonArray("memberWorkoutDetails");
        long next = 1;
        for (JsonElement element : series) {
            next = Math.max(next, element.getAsJsonObject().get("id").getAsLong() + 1);
        }
        JsonArray added = new JsonArray();
        for (JsonElement element : call.body.getAsJsonArray()) {
            JsonObject serie = element.getAsJsonObject();
            serie.addProperty("id", next++);
            series.add(serie);
            added.add(serie);
        }
        return Reply.ok(added);
    }

    /** EditSerieList: the series with the sent ids are removed. */
    private Reply delete(Call call) {
        JsonObject data = seriesOf(call);
        if (data == null) {
            return noExercise();
        }
        JsonArray series = data.getAsJsonArray("memberWorkoutDetails");
        for (JsonElement element : call.body.getAsJsonArray()) {
            int index = indexOf(series, element.getAsJsonObject().get("id"));
            if (index < 0) {
                return Reply.error(404, 404, "No such serie");
            }
            series.remove(index);
        }
        return Reply.empty();
    }

    /** UpdateObservationsSerie. */
    private Reply observation(Call call) {
        JsonObject data = seriesOf(call);
        if (data == null) {
            return noExercise();
        }
        data.add("observation", call.bodyObject().get("observations"));
        return Reply.empty();
    }

    /** UpdateTypeExecution: kept on the exercise as idExecutionsExercise. */
    private Reply executionType(Call call) {
        JsonObject exercise = exerciseOf(call);
        if (exercise == null) {
            return noExercise();
        }
        exercise.add("idExecutionsExercise", call.bodyObject().get("typeExecution"));
        return Reply.empty();
    }

    private static Reply noExercise() {
        return Reply.error(404, 404, "No such exercise");
    }

    private static int indexOf(JsonArray series, JsonElement id) {
        if (id == null || id.isJsonNull()) {
            return -1;
        }
        for (int i = 0; i < series.size(); i++) {
            if (series.get(i).getAsJsonObject().get("id").getAsLong() == id.getAsLong()) {
                return i;
            }
        }
        return -1;
    }

    /** The exercise with the path's idWorkoutHeader and idExerciseDetail, in the plan, the calendar or elsewhere. */
    private static JsonObject exerciseOf(Call call) {
        return find(call.member, Integer.parseInt(call.params.get(1)), Long.parseLong(call.params.get(2)));
    }

    /** The first exercise with these ids that the member's record holds, at any depth. */
    private static JsonObject find(JsonElement element, int idWorkoutHeader, long idExerciseDetail) {
        List<JsonElement> children = new ArrayList<>();
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(children::add);
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            if (is(object.get("idWorkoutHeader"), idWorkoutHeader) && is(object.get("idExerciseDetail"), idExerciseDetail)) {
                return object;
            }
            object.entrySet().forEach(entry -> children.add(entry.getValue()));
        }
        for (JsonElement child : children) {
            JsonObject found = find(child, idWorkoutHeader, idExerciseDetail);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean is(JsonElement value, long id) {
        return value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber() && value.getAsLong() == id;
    }

    /** The exercise's EditSerieData, made from its plan the first time. */
    private static JsonObject seriesOf(Call call) {
        JsonObject exercise = exerciseOf(call);
        if (exercise == null) {
            return null;
        }
        if (!exercise.has("editSerieData")) {
            long idDetail = exercise.get("idExerciseDetail").getAsLong();
            int count = Math.max(1, exercise.get("numberSerie").getAsInt());
            JsonArray series = new JsonArray();
            for (int n = 1; n <= count; n++) {
                JsonObject serie = new JsonObject();
                serie.addProperty("id", idDetail * 100 + n);
                serie.addProperty("idDetail", idDetail);
                serie.addProperty("serieNumber", n);
                serie.addProperty("numberSeries", count);
                serie.addProperty("datePerformed", exercise.has("dateValidation") ? exercise.get("dateValidation").getAsString() : "");
                serie.addProperty("numberRepetition", exercise.has("numberRepetition") ? exercise.get("numberRepetition").getAsString() : "");
                serie.add("weight", exercise.get("weightKg"));
                serie.addProperty("load", 0.0);
                serie.add("rest", exercise.get("timeRestSeconds"));
                serie.add("duration", exercise.get("timeDuration"));
                serie.add("distance", exercise.get("distance"));
                serie.add("heartRate", exercise.get("heartRate"));
                series.add(serie);
            }
            JsonObject data = new JsonObject();
            data.add("memberWorkoutDetails", series);
            data.add("observation", exercise.has("observations") ? exercise.get("observations") : null);
            exercise.add("editSerieData", data);
        }
        return exercise.getAsJsonObject("editSerieData");
    }
}
