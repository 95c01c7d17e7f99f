/*
 * Every route reads the member's seeded "diary" through Reply.partOf, so nothing here changes the
 * member; the diet is one seeded day, copied with its date replaced by whatever date is asked.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.backend.BackendStub.Call;
import stubs.backend.BackendStub.Reply;

/**
 * Today's diary of the member: agenda, assistant progress, workout resume, diet of the day and
 * current weight (DiaryActivityApi, AssistantProgressApi, WorkoutResumeApi, DietApi,
 * CurrentWeightApi). A part seeded as "xError" instead of "x" answers that error with HTTP 404
 * (workout resume 1001: no plan; diet 6004/6005/6006). The assistant's progress is counted from
 * the member's onboarding tasks (DietqHandlers).
 */
final class DiaryHandlers {

    private final State state;

    DiaryHandlers(State state) {
        this.state = state;
    }

    void register(BackendStub stub) {
        stub.route("GET", "member/{m}/schedules", true, call -> part(call, "schedules"));
        stub.route("GET", "member/{m}/assistant/progress", true, DiaryHandlers::assistantProgress);
        stub.route("GET", "member/{m}/workout/resume", true, call -> part(call, "workoutResume"));
        stub.route("GET", "member/{m}/weight/current", true, call -> part(call, "currentWeight"));
        stub.route("GET", "diet/member", true, this::diet);
    }

    private static Reply part(Call call, String key) {
        return Reply.partOf(call.member.getAsJsonObject("diary"), key);
    }

    /** AssistantProgressData: the tasks done (state 2) of all, and their share as a whole percent rounded up. */
    private static Reply assistantProgress(Call call) {
        JsonArray tasks = call.member.has("onboardingTasks") ? call.member.getAsJsonArray("onboardingTasks") : new JsonArray();
        int done = 0;
        for (JsonElement task : tasks) {
            done += task.getAsJsonObject().get("state").getAsInt() == 2 ? 1 : 0;
        }
        int percentage = tasks.size() == 0 ? 0 : (int) Math.ceil(done * 100.0 / tasks.size());
        JsonObject progress = new JsonObject();
        progress.addProperty("percentageProgress", percentage);
        progress.addProperty("completedTasks", done);
        progress.addProperty("totalTasks", tasks.size());
        progress.addProperty("average", percentage);
        return Reply.ok(progress);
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
