package stubs.backend;

import com.google.gson.JsonObject;
import stubs.backend.BackendStub.Call;
import stubs.backend.BackendStub.Reply;

/**
 * Today's diary of the member: agenda, assistant progress, workout resume, diet of the day and
 * current weight (DiaryActivityApi, AssistantProgressApi, WorkoutResumeApi, DietApi,
 * CurrentWeightApi). A part seeded as "xError" instead of "x" answers that error with HTTP 404
 * (workout resume 1001: no plan; diet 6004/6005/6006).
 */
final class DiaryHandlers {

    private final State state;

    DiaryHandlers(State state) {
        this.state = state;
    }

    void register(BackendStub stub) {
        stub.route("GET", "member/{m}/schedules", true, call -> part(call, "schedules"));
        stub.route("GET", "member/{m}/assistant/progress", true, call -> part(call, "assistantProgress"));
        stub.route("GET", "member/{m}/workout/resume", true, call -> part(call, "workoutResume"));
        stub.route("GET", "member/{m}/weight/current", true, call -> part(call, "currentWeight"));
        stub.route("GET", "diet/member", true, this::diet);
    }

    private static Reply part(Call call, String key) {
        return Reply.partOf(call.member.getAsJsonObject("diary"), key);
    }

    /** MenuDietDay of the asked date: the seeded diet of the day, dated as asked. */
    private Reply diet(Call call) {
        Reply reply = part(call, "diet");
        if (reply.status == 200 && call.query.containsKey("date")) {
            JsonObject diet = reply.body.getAsJsonObject().deepCopy();
            diet.addProperty("date", call.query.get("date"));
            return Reply.ok(diet);
        }
        return reply;
    }
}
