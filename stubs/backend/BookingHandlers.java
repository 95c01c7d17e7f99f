package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import stubs.backend.BackendStub.Call;
import stubs.backend.BackendStub.Reply;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Class booking of the centre: the day's timetable, the seats of a class, the access check, booking
 * and cancelling (whose result goes to the app over the booking hub), favourite activities and the
 * member's reservations (CalendarApi, BookingPlacesApi, BookingConfirmApi, BookingCreateApi,
 * BookingJsonApi, FavoriteActivitiesApi, AssignFavoriteActivitiesApi, BookingDeleteApi,
 * ReservationHistoryApi).
 *
 * The classes are the "bookingClasses" of seed-booking.json, each on the day "dayOffset" days from
 * today, with its "capacity", the members booked ("bookedBy"), its "waitingList" and, for numbered
 * seats, the "seats" taken (seat number to member). A member's favourites are its
 * "booking.favorites" (activity ids); a member with "booking.accessError" {code, message} fails the
 * access check with it.
 */
final class BookingHandlers {

    private static final DateTimeFormatter SLASHED = DateTimeFormatter.ofPattern("yyyy/MM/dd");

    /** bookingState of a class the member can book, or join the waiting list of. */
    static final int BOOKABLE = 1;
    /** bookingState of a full class without room on its waiting list. */
    static final int FULL = 2;
    /** bookingState of a class the member has booked (its button cancels). */
    static final int BOOKED = 3;
    /** bookingState of a class whose waiting list holds the member. */
    static final int WAITING = 6;

    /** Error code of a booking in a full class that skips the waiting list. */
    static final int CLASS_FULL = 7002;
    /** Error code of a booking of a seat that is taken. */
    static final int SEAT_TAKEN = 7004;
    /** Error code of a second booking of the same class. */
    static final int ALREADY_BOOKED = 7010;

    private final State state;
    private final JsonArray classes;
    final BookingHub hub;

    BookingHandlers(State state) {
        this.state = state;
        this.classes = readClasses();
        this.hub = new BookingHub(state);
    }

    /** The classes of seed-booking.json beside the seed file; none when it is missing. */
    private static JsonArray readClasses() {
        Path seed = Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json"));
        Path file = seed.toAbsolutePath().getParent().resolve("seed-booking.json");
        try {
            String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
            JsonObject part = new JsonParser().parse(text).getAsJsonObject();
            return part.has("bookingClasses") ? part.getAsJsonArray("bookingClasses") : new JsonArray();
        } catch (IOException e) {
            return new JsonArray();
        }
    }

    void register(BackendStub stub) {
        stub.route("GET", "calendar/app", true, this::calendar);
        stub.route("GET", "places/{}", true, this::places);
        stub.route("POST", "access/center/{}/member/{m}", true, this::access);
        stub.route("POST", "events/{}/book", true, this::book);
        stub.route("POST", "bookings/{}", true, this::cancel);
        stub.route("GET", "favorites", true, call -> Reply.ok(favoriteList(call.member)));
        stub.route("POST", "favorites/{}", true, this::addFavorite);
        stub.route("DELETE", "favorites/{}/delete", true, this::deleteFavorite);
        stub.route("GET", "member/{m}/reservations", true, this::reservations);
        hub.register(stub);
    }

    // ---------------------------------------------------------------------------------------------
    // Timetable

    /** CalendarData {calendar: [{schedules}], permission} of the day startDate (yyyy/MM/dd). */
    private Reply calendar(Call call) {
        LocalDate day = LocalDate.parse(call.query.get("startDate"), SLASHED);
        JsonArray schedules = new JsonArray();
        for (JsonElement element : classes) {
            JsonObject lesson = element.getAsJsonObject();
            if (dateOf(lesson).equals(day)) {
                schedules.add(scheduleFor(lesson, call.member));
            }
        }
        JsonObject dayObject = new JsonObject();
        dayObject.add("schedules", schedules);
        JsonArray calendar = new JsonArray();
        calendar.add(dayObject);
        JsonObject body = new JsonObject();
        body.add("calendar", calendar);
        body.add("permission", new JsonObject());
        return Reply.ok(body);
    }

    /** BookingPlaces: rows of seatByRow seats {seat, state}, 0 free, 1 taken, 2 the member's. */
    private Reply places(Call call) {
        JsonObject lesson = lesson(call.params.get(0));
        if (lesson == null) {
            return Reply.error(404, 404, "No class " + call.params.get(0));
        }
        int perRow = Math.max(1, lesson.get("seatByRow").getAsInt());
        JsonObject seats = seats(lesson);
        JsonArray rows = new JsonArray();
        JsonArray row = null;
        for (int seat = 1; seat <= lesson.get("capacity").getAsInt(); seat++) {
            if (row == null || row.size() == perRow) {
                row = new JsonArray();
                rows.add(row);
            }
            JsonElement holder = seats.get(String.valueOf(seat));
            JsonObject place = new JsonObject();
            place.addProperty("seat", seat);
            place.addProperty("state", holder == null ? 0 : holder.getAsString().equals(idOf(call.member)) ? 2 : 1);
            row.add(place);
        }
        return Reply.ok(rows);
    }

    /** 200 when the member may book, else its seeded access error. */
    private Reply access(Call call) {
        JsonObject booking = booking(call.member);
        if (booking.has("accessError")) {
            return Reply.error(403, booking.getAsJsonObject("accessError"));
        }
        return Reply.empty();
    }

    // ---------------------------------------------------------------------------------------------
    // Booking and cancelling: the HTTP call is taken, the result goes over the hub

    /**
     * BookingParams {connectionClientId, seatId, skipWaiting}: books the member in the class (on
     * the seat, if given) while it has room; a full class puts the member on its waiting list
     * unless skipWaiting. The hub then tells connectionClientId (else every connection of the
     * member) "scheduleBookingBooked", or
     * "scheduleBookingError" {bookingException {code, msg, actionFee, actionCredits}}.
     */
    private Reply book(Call call) {
        JsonObject lesson = lesson(call.params.get(0));
        if (lesson == null) {
            return Reply.error(404, 404, "No class " + call.params.get(0));
        }
        JsonObject params = call.bodyObject();
        String connectionId = string(params, "connectionClientId");
        String member = idOf(call.member);
        JsonArray bookedBy = lesson.getAsJsonArray("bookedBy");
        JsonArray waiting = lesson.getAsJsonArray("waitingList");
        JsonElement seat = params.get("seatId");
        if (bookedBy.contains(new JsonPrimitive(member)) || waiting.contains(new JsonPrimitive(member))) {
            bookingError(connectionId, member, ALREADY_BOOKED, "Ya tienes una reserva en esta clase");
        } else if (bookedBy.size() < lesson.get("capacity").getAsInt()) {
            if (seat != null && !seat.isJsonNull()) {
                if (seats(lesson).has(seat.getAsString())) {
                    bookingError(connectionId, member, SEAT_TAKEN, "La plaza ya está ocupada");
                    return Reply.empty();
                }
                seats(lesson).addProperty(seat.getAsString(), member);
            }
            bookedBy.add(member);
            bookingDone(connectionId, member, "scheduleBookingBooked", lesson, BOOKED);
        } else if (params.has("skipWaiting") && params.get("skipWaiting").getAsBoolean()) {
            bookingError(connectionId, member, CLASS_FULL, "La clase está completa");
        } else {
            waiting.add(member);
            bookingDone(connectionId, member, "scheduleBookingBooked", lesson, WAITING);
        }
        return Reply.empty();
    }

    /**
     * {connectionClientId} (or the same inside "nameValuePairs", as an org.json object arrives
     * through Gson): takes the member out of the class or its waiting list; the first one waiting
     * gets the place. The hub then tells connectionClientId "scheduleBookingCanceled".
     */
    private Reply cancel(Call call) {
        JsonObject lesson = lesson(call.params.get(0));
        if (lesson == null) {
            return Reply.error(404, 404, "No class " + call.params.get(0));
        }
        JsonObject params = call.bodyObject();
        if (params.has("nameValuePairs")) {
            params = params.getAsJsonObject("nameValuePairs");
        }
        JsonPrimitive member = new JsonPrimitive(idOf(call.member));
        JsonArray bookedBy = lesson.getAsJsonArray("bookedBy");
        JsonArray waiting = lesson.getAsJsonArray("waitingList");
        if (bookedBy.remove(member)) {
            seats(lesson).entrySet().removeIf(e -> e.getValue().getAsString().equals(member.getAsString()));
            if (waiting.size() > 0) {
                bookedBy.add(waiting.remove(0));
            }
        } else if (!waiting.remove(member)) {
            return Reply.error(404, 404, "No booking of the member in class " + call.params.get(0));
        }
        bookingDone(string(params, "connectionClientId"), member.getAsString(), "scheduleBookingCanceled", lesson, BOOKABLE);
        return Reply.empty();
    }

    private void bookingDone(String connectionId, String member, String target, JsonObject lesson, int bookingState) {
        JsonObject result = new JsonObject();
        result.addProperty("idSchedule", lesson.get("id").getAsInt());
        result.addProperty("bookingState", bookingState);
        hub.send(connectionId, member, target, new JsonPrimitive(BackendStub.GSON.toJson(result)));
    }

    private void bookingError(String connectionId, String member, int code, String message) {
        JsonObject exception = new JsonObject();
        exception.addProperty("code", code);
        exception.addProperty("msg", message);
        exception.addProperty("actionFee", "");
        exception.addProperty("actionCredits", "");
        JsonObject result = new JsonObject();
        result.add("bookingException", exception);
        hub.send(connectionId, member, "scheduleBookingError", new JsonPrimitive(BackendStub.GSON.toJson(result)));
    }

    // ---------------------------------------------------------------------------------------------
    // Favourites and reservations

    /** FavoriteActivities: [{idActivity}]. */
    private JsonArray favoriteList(JsonObject member) {
        JsonArray list = new JsonArray();
        for (JsonElement id : favorites(member)) {
            JsonObject favorite = new JsonObject();
            favorite.addProperty("idActivity", id.getAsInt());
            list.add(favorite);
        }
        return list;
    }

    private Reply addFavorite(Call call) {
        JsonPrimitive id = new JsonPrimitive(Integer.parseInt(call.params.get(0)));
        if (!favorites(call.member).contains(id)) {
            favorites(call.member).add(id);
        }
        return Reply.ok(new JsonObject());
    }

    private Reply deleteFavorite(Call call) {
        JsonPrimitive id = new JsonPrimitive(Integer.parseInt(call.params.get(0)));
        if (!favorites(call.member).remove(id)) {
            return Reply.error(404, 404, "Activity " + id + " is no favourite");
        }
        return Reply.empty();
    }

    /** ReservationHistoryData {aaData: [{dateProgram, schedules}]}: the member's classes by day. */
    private Reply reservations(Call call) {
        JsonObject byDay = new JsonObject();
        for (JsonElement element : classes) {
            JsonObject lesson = element.getAsJsonObject();
            JsonObject schedule = scheduleFor(lesson, call.member);
            int bookingState = schedule.get("bookingState").getAsInt();
            if (bookingState == BOOKED || bookingState == WAITING) {
                String day = dateOf(lesson).toString();
                if (!byDay.has(day)) {
                    byDay.add(day, new JsonArray());
                }
                byDay.getAsJsonArray(day).add(schedule);
            }
        }
        JsonArray aaData = new JsonArray();
        byDay.entrySet().forEach(entry -> {
            JsonObject items = new JsonObject();
            items.addProperty("dateProgram", entry.getKey());
            items.add("schedules", entry.getValue());
            aaData.add(items);
        });
        JsonObject body = new JsonObject();
        body.add("aaData", aaData);
        return Reply.ok(body);
    }

    // ---------------------------------------------------------------------------------------------
    // The state

    /** Schedule of the class as the member sees it: its booking state and whether it is a favourite. */
    private JsonObject scheduleFor(JsonObject lesson, JsonObject member) {
        JsonPrimitive id = new JsonPrimitive(idOf(member));
        boolean numbered = lesson.has("seatByRow") && lesson.get("seatByRow").getAsInt() > 0;
        int bookingState;
        String text;
        JsonArray bookedBy = lesson.getAsJsonArray("bookedBy");
        JsonArray waiting = lesson.getAsJsonArray("waitingList");
        if (bookedBy.contains(id)) {
            bookingState = BOOKED;
            text = "Cancelar reserva";
        } else if (waiting.contains(id)) {
            bookingState = WAITING;
            text = "En lista de espera";
        } else if (bookedBy.size() < lesson.get("capacity").getAsInt()) {
            bookingState = BOOKABLE;
            text = "Reservar";
        } else if (waiting.size() < lesson.get("waitingCapacity").getAsInt()) {
            bookingState = BOOKABLE;
            text = "Apuntarme a la lista de espera";
        } else {
            bookingState = FULL;
            text = "Completa";
        }
        JsonObject info = new JsonObject();
        info.addProperty("isReservable", bookingState == BOOKABLE || bookingState == BOOKED);
        info.addProperty("isNumberedSeat", numbered);
        info.addProperty("seatByRow", numbered ? lesson.get("seatByRow").getAsInt() : 0);
        info.addProperty("isStreaming", false);
        info.addProperty("isPayment", false);
        JsonObject schedule = new JsonObject();
        for (String key : new String[] {"id", "activity", "timeStart", "timeEnd", "duration", "room", "staff"}) {
            schedule.add(key, lesson.get(key));
        }
        schedule.addProperty("bookingState", bookingState);
        schedule.addProperty("bookingStateText", text);
        schedule.add("bookingInfo", info);
        int activity = lesson.getAsJsonObject("activity").get("id").getAsInt();
        schedule.addProperty("favorite", favorites(member).contains(new JsonPrimitive(activity)));
        return schedule;
    }

    private JsonObject lesson(String id) {
        for (JsonElement element : classes) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static LocalDate dateOf(JsonObject lesson) {
        return LocalDate.now().plusDays(lesson.get("dayOffset").getAsLong());
    }

    private static JsonObject seats(JsonObject lesson) {
        if (!lesson.has("seats")) {
            lesson.add("seats", new JsonObject());
        }
        return lesson.getAsJsonObject("seats");
    }

    private static JsonObject booking(JsonObject member) {
        if (!member.has("booking")) {
            member.add("booking", new JsonObject());
        }
        return member.getAsJsonObject("booking");
    }

    private static JsonArray favorites(JsonObject member) {
        JsonObject booking = booking(member);
        if (!booking.has("favorites")) {
            booking.add("favorites", new JsonArray());
        }
        return booking.getAsJsonArray("favorites");
    }

    private static String idOf(JsonObject member) {
        return member.get("idUser").getAsString();
    }

    private static String string(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }
}
