/*
 * Works on the member's JSON directly: the staff assignment id picks the appointment, the task id
 * must equal its idTask and also names the diary schedule removed; no "serviceAppointments" counts
 * as none.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.backend.BackendStub.Call;
import stubs.backend.BackendStub.Reply;

/**
 * The member's external-activity appointments (a service booked with a staff member, OnboardingApi),
 * kept on the member under "serviceAppointments", each listed on the diary as a schedule of action
 * 3 whose idAction is the appointment's idStaffAssignTask. A cancelled appointment leaves both.
 */
final class DiaryxHandlers {

    private final State state;

    DiaryxHandlers(State state) {
        this.state = state;
    }

    void register(BackendStub stub) {
        stub.route("GET", "member/{m}/staff-assign-task/{}/schedule-task", true, this::appointment);
        stub.route("PUT", "member/{m}/staff-assign-task/{}/schedule-task/{}/cancel", true, this::cancel);
    }

    /** GetSheduleTask: the appointment of that staff assignment, else HTTP 404. */
    private Reply appointment(Call call) {
        JsonObject appointment = appointmentOf(call.member, call.params.get(1));
        if (appointment == null) {
            return Reply.error(404, 7008, "No such appointment");
        }
        return Reply.ok(appointment);
    }

    /** Drops the appointment and its diary schedule; one that is not the member's gets HTTP 404. */
    private Reply cancel(Call call) {
        JsonObject appointment = appointmentOf(call.member, call.params.get(1));
        if (appointment == null || !appointment.get("idTask").getAsString().equals(call.params.get(2))) {
            return Reply.error(404, 7008, "No such appointment");
        }
        call.member.getAsJsonArray("serviceAppointments").remove(appointment);
        JsonArray schedules = call.member.getAsJsonObject("diary").getAsJsonArray("schedules");
        for (int i = 0; i < schedules.size(); i++) {
            if (schedules.get(i).getAsJsonObject().get("id").getAsString().equals(call.params.get(2))) {
                schedules.remove(i);
                break;
            }
        }
        return Reply.empty();
    }

    private static JsonObject appointmentOf(JsonObject member, String idStaffAssignTask) {
        if (!member.has("serviceAppointments")) {
            return null;
        }
        for (JsonElement appointment : member.getAsJsonArray("serviceAppointments")) {
            if (appointment.getAsJsonObject().get("idStaffAssignTask").getAsString().equals(idStaffAssignTask)) {
                return appointment.getAsJsonObject();
            }
        }
        return null;
    }
}
