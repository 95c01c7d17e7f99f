package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import stubs.backend.BackendStub.Call;
import stubs.backend.BackendStub.Reply;

/**
 * The induction questionnaire (FormsApi) and the onboarding tasks with their appointments
 * (OnBoardingApi), questionnaires (QuestionnaireApi: the catalogue of seed-dietq.json, a member's answers kept on
 * the member under "questionnaireAnswers") and the member's diet (DietApi): consent to the diet data terms, generation of a diet from the data
 * sent, swap of an intake for another of the same kind and validation of intakes. The day's diet
 * lives in the member's diary ("diet", or "dietError" when there is none), where the diary's
 * GET diet/member reads it.
 */
final class DietqHandlers {

    /** Dishes a swapped intake can become: name, kcals, proteins, carbohydrates, fats. */
    private static final Object[][] DISHES = {
        {"Rice salad with tuna", 560, 32.0, 70.0, 14.0},
        {"Turkey wrap with vegetables", 480, 35.0, 45.0, 15.0},
        {"Pasta with tomato and cheese", 620, 22.0, 90.0, 18.0},
        {"Quinoa bowl with chickpeas", 540, 20.0, 75.0, 16.0},
        {"Fruit and yoghurt", 260, 10.0, 40.0, 6.0},
    };
    private static final String[] MEALS = {"Breakfast", "Lunch", "Snack", "Dinner"};
    private static final double[] MEAL_SHARE = {0.25, 0.35, 0.15, 0.25};
    /** An intake's id is its meal type, as DietIntakeType reads it: breakfast 1, lunch 3, snack 4, dinner 6. */
    private static final int[] MEAL_IDS = {1, 3, 4, 6};

    private final State state;
    private final JsonArray questionnaires;
    private final JsonObject inductionForm;
    private final JsonArray onboardingStaff;
    private int nextStaffAssignTask = 7000;
    private int nextResponseId = 9000;

    DietqHandlers(State state) {
        this.state = state;
        Path seed = Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json"));
        try (Reader reader = Files.newBufferedReader(seed.toAbsolutePath().getParent().resolve("seed-dietq.json"))) {
            JsonObject own = new JsonParser().parse(reader).getAsJsonObject();
            questionnaires = own.getAsJsonArray("questionnaires");
            inductionForm = own.getAsJsonObject("inductionForm");
            onboardingStaff = own.getAsJsonArray("onboardingStaff");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    void register(BackendStub stub) {
        stub.route("GET", "healthscore/questionnaires/induction", true, call -> Reply.ok(inductionForm));
        stub.route("POST", "healthscore/questionnaires/induction/answers", true, this::inductionAnswers);
        stub.route("GET", "member/{m}/onboarding/tasks", true, this::onboardingTasks);
        stub.route("GET", "member/{m}/task/{}/availability", true, this::availability);
        stub.route("POST", "member/{m}/schedule-task", true, this::scheduleTask);
        stub.route("GET", "member/{m}/staff-assign-task/{}/schedule-task/{}", true, this::scheduledTask);
        stub.route("PUT", "member/{m}/schedule-task/{}/cancel", true, this::cancelTask);
        stub.route("GET", "healthscore/questionnaires/{m}/all", true, this::questionnaireList);
        stub.route("GET", "healthscore/member/{m}/questionnaires/{}/answers", true, this::answers);
        stub.route("POST", "healthscore/questionnaires/{}/answers", true, call -> saveAnswers(call, false));
        stub.route("PUT", "healthscore/questionnaires/{}/answers", true, call -> saveAnswers(call, true));
        stub.route("GET", "healthscore/questionnaires/{}", true, this::questionnaireForm);
        stub.route("PUT", "diet/lopd", true, this::acceptLopd);
        stub.route("POST", "diet/generate", true, this::generate);
        stub.route("PUT", "diet/{}/intake/random", true, this::swapIntake);
        stub.route("POST", "diet/{}/intake/validate", true, this::validateIntakes);
    }

    /** The answers are kept on the member, whose onboarding is then answered. */
    private Reply inductionAnswers(Call call) {
        if (call.body == null || !call.body.isJsonArray() || call.body.getAsJsonArray().size() == 0) {
            return Reply.error(400, 7004, "No answers");
        }
        call.member.add("inductionAnswers", call.body);
        call.member.getAsJsonObject("settings").getAsJsonObject("memberPermission").addProperty("isAnsweredOnBoarding", true);
        return Reply.empty();
    }

    private static JsonArray tasksOf(Call call) {
        if (!call.member.has("onboardingTasks")) {
            call.member.add("onboardingTasks", new JsonArray());
        }
        return call.member.getAsJsonArray("onboardingTasks");
    }

    private static JsonObject taskOf(Call call, String id) {
        for (JsonElement task : tasksOf(call)) {
            if (task.getAsJsonObject().get("idTask").getAsString().equals(id)) {
                return task.getAsJsonObject();
            }
        }
        return null;
    }

    private Reply onboardingTasks(Call call) {
        return Reply.ok(tasksOf(call));
    }

    /** Each trainer's free times on the date asked (yyyy-MM-dd), less the ones already booked. */
    private Reply availability(Call call) {
        JsonObject task = taskOf(call, call.params.get(1));
        String date = call.query.get("date");
        if (task == null || date == null) {
            return Reply.error(404, 7005, "No such task");
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : onboardingStaff) {
            JsonObject staff = element.getAsJsonObject();
            JsonArray times = new JsonArray();
            for (JsonElement time : staff.getAsJsonArray("times")) {
                String dateTime = date.substring(0, 10) + "T" + time.getAsString() + ":00";
                if (!booked(staff.getAsJsonObject("staff").get("id").getAsInt(), dateTime)) {
                    times.add(dateTime);
                }
            }
            JsonObject item = new JsonObject();
            item.add("staff", staff.get("staff"));
            item.add("availableTimes", times);
            item.add("rooms", staff.get("rooms"));
            item.addProperty("duration", task.get("duration").getAsInt());
            list.add(item);
        }
        return Reply.ok(list);
    }

    private boolean booked(int staffId, String dateTime) {
        for (JsonObject member : state.members) {
            if (!member.has("onboardingTasks")) {
                continue;
            }
            for (JsonElement task : member.getAsJsonArray("onboardingTasks")) {
                JsonObject t = task.getAsJsonObject();
                if (t.has("appointment") && t.get("state").getAsInt() == 1
                        && t.getAsJsonObject("appointment").getAsJsonObject("staff").get("id").getAsInt() == staffId
                        && t.getAsJsonObject("appointment").get("dateTime").getAsString().equals(dateTime)) {
                    return true;
                }
            }
        }
        return false;
    }

    private JsonObject staff(int id) {
        for (JsonElement element : onboardingStaff) {
            if (element.getAsJsonObject().getAsJsonObject("staff").get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Books the pending task with the trainer; the time is the trainer's free time named in the
     * observations ("yyyy-MM-ddTHH:mm:ss", the time the app chose), else the trainer's first free
     * time on that day, or today.
     */
    private Reply scheduleTask(Call call) {
        JsonObject body = call.bodyObject();
        JsonObject task = body.has("taskId") ? taskOf(call, body.get("taskId").getAsString()) : null;
        JsonObject staff = body.has("staffId") ? staff(body.get("staffId").getAsInt()) : null;
        if (task == null || staff == null) {
            return Reply.error(404, 7005, "No such task or trainer");
        }
        if (task.get("state").getAsInt() != 0) {
            return Reply.error(409, 7006, "The task is already booked or done");
        }
        String observations = body.has("observations") ? body.get("observations").getAsString() : "";
        String day = observations.matches("\\d{4}-\\d{2}-\\d{2}.*") ? observations.substring(0, 10) : java.time.LocalDate.now().toString();
        String dateTime = null;
        for (JsonElement time : staff.getAsJsonArray("times")) {
            String candidate = day + "T" + time.getAsString() + ":00";
            if (observations.contains(candidate) || (dateTime == null && !booked(staff.getAsJsonObject("staff").get("id").getAsInt(), candidate))) {
                dateTime = candidate;
            }
        }
        if (dateTime == null || booked(staff.getAsJsonObject("staff").get("id").getAsInt(), dateTime)) {
            return Reply.error(409, 7007, "The time is no longer free");
        }
        JsonObject appointment = new JsonObject();
        appointment.addProperty("idStaffAssignTask", nextStaffAssignTask++);
        appointment.addProperty("dateTime", dateTime);
        appointment.add("staff", staff.get("staff"));
        JsonObject taskInfo = new JsonObject();
        taskInfo.add("name", task.get("name"));
        taskInfo.add("description", task.get("description"));
        taskInfo.add("color", task.get("color"));
        appointment.add("task", taskInfo);
        appointment.add("rooms", staff.get("rooms"));
        appointment.add("role", null);
        appointment.add("amountCredits", null);
        task.add("appointment", appointment);
        task.addProperty("state", 1);
        task.addProperty("dateTimeScheduled", dateTime);
        return Reply.empty();
    }

    /**
     * The appointment of a booked task, named as the app names it: the task's id, then its
     * member group task's id (an onboarding task carries no assignment id; the reply gives it).
     */
    private Reply scheduledTask(Call call) {
        JsonObject task = taskOf(call, call.params.get(1));
        if (task == null || !task.has("appointment") || task.get("state").getAsInt() != 1
                || !task.get("idMemberGroupTask").getAsString().equals(call.params.get(2))) {
            return Reply.error(404, 7008, "No such appointment");
        }
        return Reply.ok(task.get("appointment"));
    }

    /**
     * The task's appointment, named by the assignment id in the body, is dropped and the task is
     * pending again.
     */
    private Reply cancelTask(Call call) {
        JsonObject task = taskOf(call, call.params.get(1));
        JsonObject body = call.bodyObject();
        if (task == null || task.get("state").getAsInt() != 1 || !body.has("idStaffAssignTask")
                || !task.getAsJsonObject("appointment").get("idStaffAssignTask").getAsString().equals(body.get("idStaffAssignTask").getAsString())) {
            return Reply.error(404, 7008, "No such appointment");
        }
        task.remove("appointment");
        task.addProperty("state", 0);
        task.add("dateTimeScheduled", null);
        return Reply.empty();
    }

    private JsonObject questionnaire(String id) {
        for (JsonElement element : questionnaires) {
            if (element.getAsJsonObject().get("idQuestionnaire").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject answersOf(Call call) {
        if (!call.member.has("questionnaireAnswers")) {
            call.member.add("questionnaireAnswers", new JsonObject());
        }
        return call.member.getAsJsonObject("questionnaireAnswers");
    }

    /** Every questionnaire, completedOn the date of the member's answers (null when unanswered). */
    private Reply questionnaireList(Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement element : questionnaires) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            item.remove("form");
            JsonObject answers = answersOf(call).getAsJsonObject(item.get("idQuestionnaire").getAsString());
            item.add("completedOn", answers == null ? null : answers.get("completedOn"));
            list.add(item);
        }
        return Reply.ok(list);
    }

    private Reply questionnaireForm(Call call) {
        JsonObject questionnaire = questionnaire(call.params.get(0));
        return questionnaire == null ? Reply.error(404, 7001, "No such questionnaire") : Reply.ok(questionnaire.get("form"));
    }

    private Reply answers(Call call) {
        JsonObject answers = answersOf(call).getAsJsonObject(call.params.get(1));
        return answers == null ? Reply.error(404, 7002, "Not answered") : Reply.ok(answers);
    }

    /**
     * A first submission (POST) stores the answers sent under a new response id; an update (PUT) of
     * stored answers replaces those of each question sent, and drops the ones sent as deleted.
     */
    private Reply saveAnswers(Call call, boolean update) {
        String id = call.params.get(0);
        if (questionnaire(id) == null) {
            return Reply.error(404, 7001, "No such questionnaire");
        }
        JsonObject body = call.bodyObject();
        JsonObject stored = answersOf(call).getAsJsonObject(id);
        if (update == (stored == null)) {
            return Reply.error(409, 7003, update ? "Not answered yet" : "Already answered");
        }
        JsonArray sent = body.has("questions") ? body.getAsJsonArray("questions") : new JsonArray();
        if (!update) {
            stored = new JsonObject();
            stored.addProperty("responseUuid", nextResponseId++);
            stored.addProperty("questionnaireId", Integer.parseInt(id));
            stored.addProperty("memberId", call.member.get("idUser").getAsInt());
            stored.add("questions", new JsonArray());
            answersOf(call).add(id, stored);
        }
        JsonArray kept = new JsonArray();
        for (JsonElement old : stored.getAsJsonArray("questions")) {
            boolean replaced = false;
            for (JsonElement answer : sent) {
                replaced |= answer.getAsJsonObject().get("idQuestion").equals(old.getAsJsonObject().get("idQuestion"));
            }
            if (!replaced) {
                kept.add(old);
            }
        }
        for (JsonElement answer : sent) {
            JsonObject copy = answer.getAsJsonObject().deepCopy();
            if (!copy.has("isDeleted") || !copy.get("isDeleted").getAsBoolean()) {
                copy.addProperty("idMemberQuestionnaire", stored.get("responseUuid").getAsInt());
                kept.add(copy);
            }
        }
        stored.add("questions", kept);
        stored.addProperty("completedOn", java.time.LocalDateTime.now().withNano(0).toString());
        return Reply.empty();
    }

    private static JsonObject diary(Call call) {
        return call.member.getAsJsonObject("diary");
    }

    /** The terms are accepted; a diet held back for want of consent (6006) is then no diet (6005). */
    private Reply acceptLopd(Call call) {
        call.member.addProperty("dietLopdAccepted", true);
        JsonObject diary = diary(call);
        if (diary.has("dietError") && diary.getAsJsonObject("dietError").get("code").getAsInt() == 6006) {
            JsonObject noDiet = new JsonObject();
            noDiet.addProperty("code", 6005);
            noDiet.addProperty("message", "The member has no diet");
            diary.add("dietError", noDiet);
        }
        return Reply.empty();
    }

    /**
     * A diet made from the data sent: the daily energy (Mifflin-St Jeor, gender 0 male, times the
     * factor of activity level 1-4, minus 15% with goal 1 to lose fat, plus 10% with goal 2 to gain
     * muscle) split into four intakes; the rest day takes 85% of it. The age comes from the
     * birthdate sent, in the member's regional date pattern.
     */
    private Reply generate(Call call) {
        JsonObject body = call.bodyObject();
        double weight = body.has("weight") ? body.get("weight").getAsDouble() : 0;
        int height = body.has("height") ? body.get("height").getAsInt() : 0;
        if (weight <= 0 || height <= 0) {
            return Reply.error(400, 6010, "Weight and height are required");
        }
        String pattern = call.member.getAsJsonObject("settings").getAsJsonObject("regionalConfiguration").get("date").getAsString();
        java.time.LocalDate born;
        try {
            born = java.time.LocalDate.parse(body.get("birthdate").getAsString(), java.time.format.DateTimeFormatter.ofPattern(pattern));
        } catch (RuntimeException e) {
            return Reply.error(400, 6010, "The birth date is not a date in the pattern " + pattern);
        }
        int age = java.time.Period.between(born, java.time.LocalDate.now()).getYears();
        double bmr = 10 * weight + 6.25 * height - 5 * age + (body.get("gender").getAsInt() == 0 ? 5 : -161);
        double[] factor = {1.2, 1.375, 1.55, 1.725};
        int level = Math.max(1, Math.min(factor.length, body.get("activityLevel").getAsInt()));
        double kcal = bmr * factor[level - 1];
        int goal = body.get("fitnessGoal").getAsInt();
        kcal *= goal == 1 ? 0.85 : goal == 2 ? 1.10 : 1.0;

        JsonObject menu = new JsonObject();
        menu.addProperty("date", java.time.LocalDate.now().toString());
        menu.addProperty("observation", "Diet made for " + Math.round(weight) + " kg and " + height + " cm.");
        menu.add("workoutDiet", dietOf(801, Math.round(kcal)));
        menu.add("restDiet", dietOf(802, Math.round(kcal * 0.85)));
        JsonObject diary = diary(call);
        diary.add("diet", menu);
        diary.remove("dietError");
        call.member.add("dietGenerated", body);
        return Reply.ok(new JsonObject());
    }

    private JsonObject dietOf(int id, long kcal) {
        JsonObject diet = new JsonObject();
        diet.addProperty("id", id);
        JsonArray intakes = new JsonArray();
        for (int i = 0; i < MEALS.length; i++) {
            long mealKcal = Math.round(kcal * MEAL_SHARE[i]);
            intakes.add(intake(MEAL_IDS[i], MEALS[i], mealKcal,
                    mealKcal * 0.25 / 4, mealKcal * 0.50 / 4, mealKcal * 0.25 / 9));
        }
        diet.add("intakes", intakes);
        diet.addProperty("kcalsCompleted", 0.0);
        diet.addProperty("kcalsObjetive", (double) kcal);
        diet.addProperty("proteinPercentage", 25.0);
        diet.addProperty("hydratesPercentage", 50.0);
        diet.addProperty("fatPercentage", 25.0);
        return diet;
    }

    private static JsonObject intake(int id, String name, long kcals, double proteins, double hydratos, double fats) {
        JsonObject intake = new JsonObject();
        intake.addProperty("idIntake", id);
        intake.addProperty("name", name);
        intake.add("observation", null);
        intake.addProperty("kcals", kcals);
        intake.addProperty("proteins", Math.round(proteins * 10) / 10.0);
        intake.addProperty("hydratos", Math.round(hydratos * 10) / 10.0);
        intake.addProperty("fats", Math.round(fats * 10) / 10.0);
        intake.addProperty("isValidated", false);
        return intake;
    }

    /** The member's diet of that id (workout or rest day), or null. */
    private static JsonObject dietOfId(Call call, String id) {
        JsonObject diary = diary(call);
        if (!diary.has("diet") || diary.get("diet").isJsonNull()) {
            return null;
        }
        for (String day : new String[]{"workoutDiet", "restDiet"}) {
            JsonObject diet = diary.getAsJsonObject("diet").getAsJsonObject(day);
            if (diet != null && diet.get("id").getAsString().equals(id)) {
                return diet;
            }
        }
        return null;
    }

    /**
     * The intake sent is replaced in the diet by the dish whose macros are nearest to it (not the
     * same name), for the same meal (its id); the new intake is returned.
     */
    private Reply swapIntake(Call call) {
        JsonObject diet = dietOfId(call, call.params.get(0));
        JsonObject body = call.bodyObject();
        if (diet == null || !body.has("currentIdIntake")) {
            return Reply.error(404, 6007, "No such diet");
        }
        JsonArray intakes = diet.getAsJsonArray("intakes");
        for (int i = 0; i < intakes.size(); i++) {
            JsonObject current = intakes.get(i).getAsJsonObject();
            if (current.get("idIntake").getAsInt() != body.get("currentIdIntake").getAsInt()) {
                continue;
            }
            Object[] best = null;
            double bestDistance = Double.MAX_VALUE;
            for (Object[] dish : DISHES) {
                if (dish[0].equals(current.get("name").getAsString())) {
                    continue;
                }
                double distance = Math.abs((Double) dish[2] - body.get("currentProtein").getAsInt())
                        + Math.abs((Double) dish[3] - body.get("currentHydrate").getAsInt())
                        + Math.abs((Double) dish[4] - body.get("currentFats").getAsInt());
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = dish;
                }
            }
            JsonObject swapped = intake(current.get("idIntake").getAsInt(), (String) best[0], (Integer) best[1],
                    (Double) best[2], (Double) best[3], (Double) best[4]);
            intakes.set(i, swapped);
            return Reply.ok(swapped);
        }
        return Reply.error(404, 6008, "No such intake");
    }

    /** Each intake sent takes the validation sent; the kcals completed are summed again. */
    private Reply validateIntakes(Call call) {
        JsonObject diet = dietOfId(call, call.params.get(0));
        if (diet == null || call.body == null || !call.body.isJsonArray()) {
            return Reply.error(404, 6007, "No such diet");
        }
        double completed = 0;
        for (JsonElement element : diet.getAsJsonArray("intakes")) {
            JsonObject intake = element.getAsJsonObject();
            for (JsonElement sent : call.body.getAsJsonArray()) {
                if (sent.getAsJsonObject().get("idIntake").getAsInt() == intake.get("idIntake").getAsInt()) {
                    intake.addProperty("isValidated", sent.getAsJsonObject().get("isValidated").getAsBoolean());
                }
            }
            if (intake.get("isValidated").getAsBoolean()) {
                completed += intake.get("kcals").getAsDouble();
            }
        }
        diet.addProperty("kcalsCompleted", completed);
        return Reply.empty();
    }
}
