/*
 * Runs the calendar's logging screens under Robolectric for member 1001, through the same
 * ProgramRun helper. Tests go from the home screen to the Profile tab's calendar and build by hand
 * each activity the calendar asked for: RegisterLogsInCalendarActivity from the add row and
 * CalendarDetailsActivity from a logged row. Each then acts on the fragment shown in that
 * activity's nav host. Results are checked on the server side by flattening the member's calendar
 * workouts into their logged exercises, or, for a refused registration, by the screen staying
 * open. registerList covers the type choice and the list that the registering tests share.
 */
package app.start

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.JsonObject
import com.proyecto.be24fit.R
import com.zalnerix.training.calendar.activity.CalendarDetailsActivity
import com.zalnerix.training.calendar.activity.RegisterLogsInCalendarActivity
import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarDetailsFragment
import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarFragment
import com.zalnerix.training.calendar.fragment.TypeRegisterSportActivityFragment
import com.zalnerix.training.trainingsession.activity.WorkoutDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/**
 * Jobs 35 and 34's day view for ana (member 1001), after she logs in, from the Profile tab's
 * calendar: logging a centre class or a sport for a day (its add row) and a day's session (its row),
 * an exercise of which shows its series.
 */
@RunWith(RobolectricTestRunner::class)
class CalendarLogJobsTest {

    /**
     * JUnit builds a new instance per test method, so each test gets its own run.
     */
    private val run = ProgramRun()

    @After
    fun stop() {
        // Runs after each test, whether it passed or failed.
        run.stop()
    }

    /** The screen shown in the activity's nav host. */
    private fun shown(activity: FragmentActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /** Profile ▸ Calendar's add row, on the day: the register screens, from the type [option] to its list. */
    private fun registerList(home: Activity, option: Int, day: LocalDate = LocalDate.now(), turned: Boolean = false): FragmentActivity {
        // profileCalendar gives the calendar's list, in which rowShowing then finds the add row.
        val calendar = run.profileCalendar(home)
        // Today needs no pick; any other day is chosen before the add row is tapped.
        if (day != LocalDate.now()) run.pickCalendarDay(calendar, day)
        run.tap(run.rowShowing(calendar, home.getString(R.string.txt_log_activity)).findViewById<View>(R.id.btn_add_new_element))
        // The safe calls let a missing intent fail this assertion with a message instead of
        // throwing a null pointer error.
        val started = shadowOf(home).nextStartedActivity
        assertEquals(RegisterLogsInCalendarActivity::class.java.name, started?.component?.className)
        val screen = Robolectric.buildActivity(RegisterLogsInCalendarActivity::class.java, started).setup()
        var log = screen.get()
        // The first register screen is the choice between sport and centre class.
        assertTrue(run.waitUntil { shown(log) is TypeRegisterSportActivityFragment })
        val type = shown(log)!!.requireView()
        // Next stays disabled until a type is chosen.
        assertFalse("no next before a type", type.findViewById<Button>(R.id.btn_type_activity_register).isEnabled)
        // option is the id of the sport or the class selector; its single_selector_clicker takes
        // the tap.
        run.tap(type.findViewById<View>(option).findViewById<View>(R.id.single_selector_clicker))
        run.tap(type.findViewById<Button>(R.id.btn_type_activity_register))
        assertTrue(run.waitUntil { shown(log) is RegisterActivityLogsInCalendarFragment })
        // Turning rebuilds the activity on the list screen, so later lookups must go through the
        // new activity.
        if (turned) {
            RuntimeEnvironment.setQualifiers("+land")
            log = screen.recreate().get()
            assertTrue(run.waitUntil { shown(log) is RegisterActivityLogsInCalendarFragment })
        }
        // Found through the shown fragment's view, so after a rebuild it is the new list.
        val list = shown(log)!!.requireView().findViewById<RecyclerView>(R.id.recycler_sport_activity_in_calendar)
        // The header row and the centre's one activity or sport.
        assertTrue("the centre's list is shown", run.waitUntil { list.adapter?.itemCount == 2 })
        val shown = ProgramRun.describe(log)
        // Counts described lines starting with each prefix, expecting one toolbar and no separate
        // back image.
        assertEquals("one toolbar, the list's, and no bare back", listOf(1, 0), listOf("ToolbarComponent ", "ImageView iv_back").map { v -> shown.count { it.startsWith(v) } })
        return log
    }

    /**
     * Every exercise of every session of every logged workout, in one flat list.
     */
    private fun loggedExercises(): List<JsonObject> =
        run.member(1001).getAsJsonObject("calendar").getAsJsonArray("workouts")
            .flatMap { it.asJsonObject.getAsJsonArray("sessions") }
            .flatMap { it.asJsonObject.getAsJsonArray("mainPart") }
            .map { it.asJsonObject }

    @Test
    fun job35_aSportLoggedWithItsObservationReachesTheServerAndShowsInTheCalendar() {
        val home = run.home()
        val log = registerList(home, R.id.btn_sport_select)
        val list = log.findViewById<RecyclerView>(R.id.recycler_sport_activity_in_calendar)
        // Position 1 is the row after the header; tapping its name opens the sport's details.
        run.tap(list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.tv_add_or_replace_element))
        assertTrue(run.waitUntil { shown(log) is RegisterActivityLogsInCalendarDetailsFragment })
        val details = shown(log)!!.requireView()
        assertEquals("Padel", details.findViewById<TextView>(R.id.tv_sport_activity_title).text.toString())
        // getLocationInWindow fills x and y; index 1 keeps y, destructured in the order name,
        // fields, button.
        val (name, fields, button) = listOf(R.id.tv_sport_activity_title, R.id.edit_view_sport_activity, R.id.btn_add_or_replace)
            .map { IntArray(2).also { at -> details.findViewById<View>(it).getLocationInWindow(at) }[1] }
        assertTrue("the name and fields, then the button", name < fields && fields < button)
        assertFalse("a sport shows no machine", details.findViewById<View>(R.id.tv_machine_name).isShown)
        details.findViewById<TextInputEditText>(R.id.et_edit_serie_observer).setText("Two sets won")
        // Its fields: date, hour, duration, distance. The duration's picker reads its title, then the three wheels side by side, then Cancel and Accept.
        val params = details.findViewById<View>(R.id.edit_view_sport_activity).findViewById<LinearLayout>(R.id.ly_contents)
        // On this screen index 2 of ly_contents is the duration, after the date and the hour.
        run.tap(params.getChildAt(2).findViewById(R.id.btn_edit_parameter))
        // A lambda, so each call looks the dialog up again; it is absent before the tap and after
        // closing.
        val dialog = { shown(log)!!.childFragmentManager.findFragmentByTag("DURATION_TAG") as DialogFragment? }
        assertTrue(run.waitUntil { dialog()?.dialog?.isShowing == true })
        val picker = dialog()!!.requireView()
        val wheels = listOf(R.id.numberPicker_hour, R.id.numberPicker_minute, R.id.numberPicker_second).map { picker.findViewById<View>(it) }
        assertTrue("the title, the wheels side by side, then Cancel and Accept", ProgramRun.readDown(picker, R.id.tv_dialog_time_duration_title,
            R.id.numberPicker_hour, R.id.btn_cancel, R.id.btn_accept) && wheels.zipWithNext().all { (a, b) -> a.top == b.top && a.right <= b.left })
        // The picker's root view belongs to the dialog's window, compared with half the activity's
        // window width.
        assertTrue("the picker draws across the screen", picker.rootView.width > log.window.decorView.width / 2)
        run.tap(picker.findViewById(R.id.btn_cancel))
        assertTrue("Cancel closes it", run.waitUntil { dialog()?.dialog?.isShowing != true })
        // Its distance: the edit button opens the field, the second tap keeps it.
        val distance = params.getChildAt(3)
        run.tap(distance.findViewById<View>(R.id.btn_edit_parameter))
        distance.findViewById<EditText>(R.id.et_edit_parameter).setText("1500")
        run.tap(distance.findViewById<View>(R.id.btn_edit_parameter))
        run.tap(details.findViewById<View>(R.id.btn_add_or_replace))
        assertTrue("the screen closes once it is logged", run.waitUntil { log.isFinishing })
        // single fails if Padel is logged zero times or more than once.
        val padel = loggedExercises().single { it.get("exercise").asString == "Padel" }
        assertEquals(51, padel.get("idSport").asInt)
        assertEquals("Two sets won", padel.get("observations").asString)
        // The safe call turns a missing distance into null, which fails the comparison with 1500.
        assertEquals(1500, padel.get("distance")?.asInt)
        // Back on the calendar, read again: the header, the three logs of today, and the add row.
        val tabs = home.findViewById<TabLayout>(R.id.tab_layout_main_profile)
        // Switching to the first tab and back to the calendar makes it read its logs again.
        run.tap(tabs.getTabAt(0)!!.view)
        run.tap(tabs.getTabAt(1)!!.view)
        // Five rows: the header, three logs of today and the add row.
        assertTrue("today's logs include it", run.waitUntil { home.findViewById<RecyclerView>(R.id.recycler_workouts)?.adapter?.itemCount == 5 })
        assertTrue(ProgramRun.describe(home).joinToString("\n").contains("Padel"))
    }

    @Test
    fun job35_aLoggedSportOpensAsASportAndItsEditedDistanceReachesTheServer() {
        val home = run.home()
        // Running is an already logged sport, so its row opens the details activity.
        run.tap(run.rowShowing(run.profileCalendar(home), "Running"))
        val started = shadowOf(home).nextStartedActivity
        assertEquals(CalendarDetailsActivity::class.java.name, started?.component?.className)
        val edit = Robolectric.buildActivity(CalendarDetailsActivity::class.java, started).setup().get()
        assertTrue(run.waitUntil { shown(edit) is RegisterActivityLogsInCalendarDetailsFragment })
        val details = shown(edit)!!.requireView().findViewById<View>(R.id.edit_view_sport_activity)
        // The series name shows the txt_sport string, so the log opens as a sport and not as a
        // class.
        assertEquals(edit.getString(R.string.txt_sport), details.findViewById<TextView>(R.id.tv_series_name).text.toString())
        // Index 3 is the distance here too.
        val distance = details.findViewById<LinearLayout>(R.id.ly_contents).getChildAt(3)
        run.tap(distance.findViewById<View>(R.id.btn_edit_parameter))
        distance.findViewById<EditText>(R.id.et_edit_parameter).setText("4000")
        // An edition saves as soon as the field is kept.
        run.tap(distance.findViewById<View>(R.id.btn_edit_parameter))
        // takeIf drops a JsonNull, on which asInt would throw, so the wait goes on until the
        // server holds 4000.
        assertTrue(run.waitUntil { loggedExercises().single { it.get("exercise").asString == "Running" }.get("distance")?.takeIf { !it.isJsonNull }?.asInt == 4000 })
    }

    @Test
    fun job35_aCentreClassChosenInTheListIsLoggedForTheDay() {
        val home = run.home()
        // Yesterday, so registerList also goes through pickCalendarDay.
        val day = LocalDate.now().minusDays(1)
        val log = registerList(home, R.id.btn_activity_select, day)
        val register = log.findViewById<Button>(R.id.btn_register_in_calendar)
        val list = log.findViewById<RecyclerView>(R.id.recycler_sport_activity_in_calendar)
        assertFalse("nothing to register before a choice", register.isEnabled)
        // Switching the class's row on is what enables registering.
        run.tap(list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<SwitchCompat>(R.id.switch_add_or_replace_element))
        assertTrue("a chosen class can be registered", register.isEnabled)
        run.tap(register)
        assertTrue(run.waitUntil { log.isFinishing })
        val spinning = loggedExercises().single { it.get("exercise").asString == "Spinning" }
        assertEquals(41, spinning.get("idActivity").asInt)
        // The first ten characters of dateValidation, its year-month-day part, must equal
        // LocalDate's ISO text for the chosen day.
        assertEquals(day.toString(), spinning.get("dateValidation").asString.substring(0, 10))
    }

    /** The screen turned on the list: the class chosen then still enables registering it. */
    @Test
    fun job35_aClassChosenAfterTheScreenTurnsCanBeRegistered() {
        val log = registerList(run.home(), R.id.btn_activity_select, turned = true)
        val list = log.findViewById<RecyclerView>(R.id.recycler_sport_activity_in_calendar)
        run.tap(list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<SwitchCompat>(R.id.switch_add_or_replace_element))
        assertTrue(log.findViewById<Button>(R.id.btn_register_in_calendar).isEnabled)
    }

    @Test
    fun job34_theDayViewOfASessionListsItsExercises() {
        val home = run.home()
        val calendar = run.profileCalendar(home)
        // Four rows before the session's row is tapped.
        assertTrue(run.waitUntil { calendar.adapter?.itemCount == 4 })
        run.tap(run.rowShowing(calendar, "Gain strength"))
        val started = shadowOf(home).nextStartedActivity
        assertEquals(CalendarDetailsActivity::class.java.name, started?.component?.className)
        val day = Robolectric.buildActivity(CalendarDetailsActivity::class.java, started).setup().get()
        // The header, the bench press and the add row.
        assertTrue(run.waitUntil { day.findViewById<RecyclerView>(R.id.recycler_workout)?.adapter?.itemCount == 3 })
        val shown = ProgramRun.describe(day).joinToString("\n")
        assertTrue(shown, shown.contains("Bench press"))
        // The centre-class label appears nowhere on the day view.
        assertFalse("the bench press is no centre class", shown.contains(day.getString(R.string.txt_sport_center_classes)))
        // Its details list its three series: the header, the add row, the series and the footer.
        run.tap(run.rowShowing(day.findViewById(R.id.recycler_workout), "Bench press").findViewById<View>(R.id.btn_show_details).findViewById(R.id.cardview_item_option))
        // Built straight from the day screen's started intent, without checking its class first.
        val details = Robolectric.buildActivity(WorkoutDetailsActivity::class.java, shadowOf(day).nextStartedActivity).setup().get()
        // Six rows: the header, the add row, three series and the footer.
        assertTrue(run.waitUntil { details.findViewById<RecyclerView>(R.id.recycler_workout_details)?.adapter?.itemCount == 6 })
        assertFalse("a logged session's exercise is not validated again", details.findViewById<View>(R.id.btn_completed).isShown)
        // Counts the described lines ending with a space and txt_historical: exactly one.
        assertEquals("History shows once", 1, ProgramRun.describe(details).count { it.endsWith(" " + details.getString(R.string.txt_historical)) })
    }

    @Test
    fun job35_aRegistrationTheServerRefusesKeepsTheScreenAndOffersToTryAgain() {
        val log = registerList(run.home(), R.id.btn_sport_select)
        val list = log.findViewById<RecyclerView>(R.id.recycler_sport_activity_in_calendar)
        run.tap(list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<SwitchCompat>(R.id.switch_add_or_replace_element))
        // The centre no longer offers the sport.
        run.member(1001).getAsJsonObject("addrepCatalogue").getAsJsonArray("sports").remove(0)
        run.tap(log.findViewById<Button>(R.id.btn_register_in_calendar))
        val screen = shown(log)!!
        // The refusal shows as a dialog tagged TRY_AGAIN_DIALOG in the shown fragment's child
        // manager.
        assertTrue(run.waitUntil { screen.childFragmentManager.findFragmentByTag("TRY_AGAIN_DIALOG") != null })
        // The screen stays open after the refusal.
        assertFalse(log.isFinishing)
        // Nothing named Padel reached the member's calendar.
        assertTrue(loggedExercises().none { it.get("exercise").asString == "Padel" })
    }
}
