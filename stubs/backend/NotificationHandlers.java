package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.backend.BackendStub.Call;
import stubs.backend.BackendStub.Reply;

/**
 * Ads of a centre and the member's active polls (AdsApi, PollsApi). An answered or skipped poll
 * leaves the active ones; answers are kept under the member's "pollAnswers".
 */
final class NotificationHandlers {

    private final State state;

    NotificationHandlers(State state) {
        this.state = state;
    }

    void register(BackendStub stub) {
        stub.route("GET", "ads", true, this::ad);
        stub.route("GET", "polls/active", true, this::activePolls);
        stub.route("POST", "polls/answer", true, this::answerPoll);
        stub.route("PUT", "polls/{}/skip", true, this::skipPoll);
        stub.route("PUT", "polls/want", true, this::wantPolls);
    }

    /** AdsData: the first ad seeded for the centre of the query, else HTTP 404. */
    private Reply ad(Call call) {
        for (JsonElement ad : state.ads) {
            if (ad.getAsJsonObject().get("centerId").getAsString().equals(call.query.get("centerId"))) {
                return Reply.ok(ad);
            }
        }
        return Reply.error(404, 404, "No ad for this centre");
    }

    /** PollData: the member's active polls. */
    private Reply activePolls(Call call) {
        return Reply.ok(polls(call.member));
    }

    /** ParamsAnswerPoll {idPoll, answers}. */
    private Reply answerPoll(Call call) {
        JsonObject params = call.bodyObject();
        if (!removePoll(call.member, params.get("idPoll").getAsString())) {
            return Reply.error(404, 404, "No active poll " + params.get("idPoll"));
        }
        if (!call.member.has("pollAnswers")) {
            call.member.add("pollAnswers", new JsonArray());
        }
        call.member.getAsJsonArray("pollAnswers").add(params);
        return Reply.empty();
    }

    private Reply skipPoll(Call call) {
        if (!removePoll(call.member, call.params.get(0))) {
            return Reply.error(404, 404, "No active poll " + call.params.get(0));
        }
        return Reply.empty();
    }

    /** ParamsChangeWantPolls {wantPolls}: kept in the member's settings. */
    private Reply wantPolls(Call call) {
        call.member.getAsJsonObject("settings").getAsJsonObject("memberPermission")
                .add("wantPolls", call.bodyObject().get("wantPolls"));
        return Reply.empty();
    }

    private static JsonArray polls(JsonObject member) {
        JsonObject diary = member.getAsJsonObject("diary");
        if (!diary.has("polls")) {
            diary.add("polls", new JsonArray());
        }
        return diary.getAsJsonArray("polls");
    }

    private static boolean removePoll(JsonObject member, String idPoll) {
        JsonArray polls = polls(member);
        for (int i = 0; i < polls.size(); i++) {
            if (polls.get(i).getAsJsonObject().get("idPoll").getAsString().equals(idPoll)) {
                polls.remove(i);
                return true;
            }
        }
        return false;
    }
}
