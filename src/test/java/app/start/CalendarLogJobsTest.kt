package app.start

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.calendar.model.CalendarLog
import app.calendar.nav.CalendarFragment
import app.calendar.nav.CalendarListener
import app.profile.progress.NavToCalendarDetails
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.JsonObject
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.training.calendar.activity.CalendarDetailsActivity
import com.zalnerix.training.calendar.activity.RegisterLogsInCalendarActivity
import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarDetailsFragment
import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarFragment
import com.zalnerix.training.calendar.fragment.TypeRegisterSportActivityFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Jobs 35 and 34's day view for ana (member 1001), after she logs in: logging a centre class or a
 * sport for a day (RegisterLogsInCalendarActivity, started with the day as the Profile tab's
 * calendar starts it) and a day's session (CalendarDetailsActivity).
 */
@RunWith(RobolectricTestRunner::class)
class CalendarLogJobsTest {

    private val run = ProgramRun()

    @After
    fun stop() {
        run.stop()
    }

    /** Hosts the calendar tab in Home as the Profile tab does, with a listener in its place. */
    private fun calendarIn(home: Activity, listener: CalendarListener): RecyclerView {
        val activity = home as FragmentActivity
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        Navigation.setViewNavController(container, NavController(activity))
        activity.addContentView(container, FrameLayout.LayoutParams(1080, 1920))
        val fragment = CalendarFragment().apply { this.listener = listener }
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        return fragment.requireView().findViewById(R.id.recycler_workouts)
    }

    /** The screen shown in the activity's nav host. */
    private fun shown(activity: FragmentActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /** Profile ▸ Calendar's add row: the register screens for the day, from the type [option] to its list. */
    private fun registerList(timeInMillis: Long, option: Int): FragmentActivity {
        val intent = Intent(run.activity, RegisterLogsInCalendarActivity::class.java).putExtra("timeInMillis", timeInMillis)
        val log = Robolectric.buildActivity(RegisterLogsInCalendarActivity::class.java, intent).setup().get()
        assertTrue(run.waitUntil { shown(log) is TypeRegisterSportActivityFragment })
        val type = shown(log)!!.requireView()
        type.findViewById<View>(option).findViewById<View>(R.id.single_selector_clicker).performClick()
        type.findViewById<Button>(R.id.btn_type_activity_register).performClick()
        assertTrue(run.waitUntil { shown(log) is RegisterActivityLogsInCalendarFragment })
        val list = shown(log)!!.requireView().findViewById<RecyclerView>(R.id.recycler_sport_activity_in_calendar)
        // The header row and the centre's one activity or sport.
        assertTrue("the centre's list is shown", run.waitUntil { list.adapter?.itemCount == 2 })
        return log
    }

    private fun loggedExercises(): List<JsonObject> =
        run.member(1001).getAsJsonObject("calendar").getAsJsonArray("workouts")
            .flatMap { it.asJsonObject.getAsJsonArray("sessions") }
            .flatMap { it.asJsonObject.getAsJsonArray("mainPart") }
            .map { it.asJsonObject }

    @Test
    fun job35_aSportLoggedWithItsObservationReachesTheServerAndShowsInTheCalendar() {
        val home = run.home()
        val log = registerList(System.currentTimeMillis(), R.id.btn_sport_select)
        val list = log.findViewById<RecyclerView>(R.id.recycler_sport_activity_in_calendar)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(run.waitUntil { shown(log) is RegisterActivityLogsInCalendarDetailsFragment })
        val details = shown(log)!!.requireView()
        assertEquals("Padel", details.findViewById<TextView>(R.id.tv_sport_activity_title).text.toString())
        details.findViewById<TextInputEditText>(R.id.et_edit_serie_observer).setText("Two sets won")
        details.findViewById<View>(R.id.btn_add_or_replace).performClick()
        assertTrue("the screen closes once it is logged", run.waitUntil { log.isFinishing })
        val padel = loggedExercises().single { it.get("exercise").asString == "Padel" }
        assertEquals(51, padel.get("idSport").asInt)
        assertEquals("Two sets won", padel.get("observations").asString)
        val calendar = calendarIn(home, Listener())
        // Header, the three logs of today, and the add row.
        assertTrue("today's logs include it", run.waitUntil { calendar.adapter?.itemCount == 5 })
        assertTrue(ProgramRun.describe(home).joinToString("\n").contains("Padel"))
    }

    @Test
    fun job35_aCentreClassChosenInTheListIsLoggedForTheDay() {
        run.home()
        val day = System.currentTimeMillis() - 24 * 3600 * 1000L
        val log = registerList(day, R.id.btn_activity_select)
        val register = log.findViewById<Button>(R.id.btn_register_in_calendar)
        val list = log.findViewById<RecyclerView>(R.id.recycler_sport_activity_in_calendar)
        assertFalse("nothing to register before a choice", register.isEnabled)
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<SwitchCompat>(R.id.switch_add_or_replace_element).performClick()
        assertTrue("a chosen class can be registered", register.isEnabled)
        register.performClick()
        assertTrue(run.waitUntil { log.isFinishing })
        val spinning = loggedExercises().single { it.get("exercise").asString == "Spinning" }
        assertEquals(41, spinning.get("idActivity").asInt)
        assertEquals(
            app.common.livedata.DateUtils.formatMillis(day).substring(0, 10),
            spinning.get("dateValidation").asString.substring(0, 10)
        )
    }

    @Test
    fun job34_theDayViewOfASessionListsItsExercises() {
        val home = run.home()
        val logs = mutableListOf<CalendarLog>()
        val calendar = calendarIn(home, Listener(logs = logs))
        assertTrue(run.waitUntil { calendar.adapter?.itemCount == 4 })
        calendar.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val log = logs.single()
        // A log with a session opens as log type 1, as the Profile tab does.
        val intent = Intent(run.activity, CalendarDetailsActivity::class.java)
            .putExtras(NavToCalendarDetails(1, log.session, null, log.urlSession, log.urlSessionBackground).arguments)
        val day = Robolectric.buildActivity(CalendarDetailsActivity::class.java, intent).setup().get()
        // The header, the bench press and the add row.
        assertTrue(run.waitUntil { day.findViewById<RecyclerView>(R.id.recycler_workout)?.adapter?.itemCount == 3 })
        assertTrue(ProgramRun.describe(day).joinToString("\n").contains("Bench press"))
    }

    @Test
    fun job35_aRegistrationTheServerRefusesKeepsTheScreenAndOffersToTryAgain() {
        run.home()
        val log = registerList(System.currentTimeMillis(), R.id.btn_sport_select)
        val list = log.findViewById<RecyclerView>(R.id.recycler_sport_activity_in_calendar)
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<SwitchCompat>(R.id.switch_add_or_replace_element).performClick()
        // The centre no longer offers the sport.
        run.member(1001).getAsJsonObject("addrepCatalogue").getAsJsonArray("sports").remove(0)
        log.findViewById<Button>(R.id.btn_register_in_calendar).performClick()
        val screen = shown(log)!!
        assertTrue(run.waitUntil { screen.childFragmentManager.findFragmentByTag("TRY_AGAIN_DIALOG") != null })
        assertFalse(log.isFinishing)
        assertTrue(loggedExercises().none { it.get("exercise").asString == "Padel" })
    }

    private class Listener(
        val logs: MutableList<CalendarLog> = mutableListOf(),
        val exercises: MutableList<Exercise> = mutableListOf()
    ) : CalendarListener {
        override fun onTimeChanged(timeInMillis: Long) {}
        override fun onLogSelected(log: CalendarLog) { logs.add(log) }
        override fun onExerciseClicked(exercise: Exercise) { exercises.add(exercise) }
    }
}
