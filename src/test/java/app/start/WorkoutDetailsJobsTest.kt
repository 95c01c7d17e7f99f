/*
 * Drives the exercise-details screen end to end under Robolectric. Each test builds the training
 * activity, taps the first session, taps an exercise's details button, builds the activity that
 * tap started from the recorded intent, and waits for its details fragment and list. openDetails
 * sets the shared recycler field and row reads it, so row may only be called after openDetails.
 * Assertions read the member's JSON through series and repetitions to check that edits made in the
 * rows reach the backend. They poll with waitUntil because the saves finish asynchronously.
 */
package app.start

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.calendar.model.PercentLoadDialog
import app.dialog.listeners.ResultDialogFragment
import app.dialog.listeners.TimeDurationPickerDialog
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.proyecto.be24fit.R
import com.zalnerix.training.components.PlayerExerciseComponent
import com.zalnerix.training.trainingsession.activity.TrainingActivity
import com.zalnerix.training.trainingsession.activity.WorkoutDetailsActivity
import com.zalnerix.training.trainingsession.fragment.WorkoutFragment
import com.zalnerix.training.trainingsession.fragment.workoutdetails.WorkoutDetailsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 30: ana opens an exercise of her session from the workout screen (action_to_workout_details
 * starts WorkoutDetailsActivity), plays its video and edits its series and observation; the
 * stand-in keeps what she changes.
 */
@RunWith(RobolectricTestRunner::class)
class WorkoutDetailsJobsTest {

    /**
     * One run per test instance, and stop runs after every test whether it passed or failed.
     */
    private val run = ProgramRun()

    @After
    fun stop() {
        run.stop()
    }

    /**
     * Set by openDetails to the details list and read by row, so row throws
     * UninitializedPropertyAccessException until a details screen has been opened.
     */
    private lateinit var recycler: RecyclerView

    /** Ana's training, on the first session of her plan. */
    private fun openSession(): TrainingActivity {
        run.home()
        val app = RuntimeEnvironment.getApplication()
        // Built directly with an explicit intent and taken through its lifecycle by setup, instead
        // of being reached through navigation.
        val training = Robolectric.buildActivity(TrainingActivity::class.java, Intent(app, TrainingActivity::class.java)).setup().get()
        val sessions = training.findViewById<RecyclerView>(R.id.recycler_training_sessions)
        // The sessions load asynchronously, so the view holder at position 1 stays null until the
        // adapter is set and that position is laid out.
        assertTrue(run.waitUntil { sessions.adapter != null && sessions.findViewHolderForAdapterPosition(1) != null })
        run.tap(sessions.findViewHolderForAdapterPosition(1)!!.itemView)
        // The tap navigates inside the same activity's nav host, so success is read from its
        // primary navigation fragment.
        assertTrue(run.waitUntil { current(training) is WorkoutFragment })
        return training
    }

    /** From the session (the first of ana's plan), opens the exercise's details as the workout screen does. */
    private fun openDetails(name: String, training: TrainingActivity = openSession()): WorkoutDetailsFragment {
        // Finds the row whose text shows the name, then the option card nested in its details
        // button, which is the view that takes the click.
        run.tap(
            run.rowShowing(training.findViewById(R.id.recycler_workout), name).findViewById<View>(R.id.btn_show_details).findViewById<View>(R.id.cardview_item_option)
        )
        // Robolectric does not launch started activities, so the intent is taken from the shadow's
        // queue of started activities and built by hand below, carrying whatever extras the
        // workout screen put in.
        val started = shadowOf(training).nextStartedActivity
        assertEquals(WorkoutDetailsActivity::class.java.name, started.component?.className)
        val details = Robolectric.buildActivity(WorkoutDetailsActivity::class.java, started).setup().get()
        assertTrue(run.waitUntil { current(details) is WorkoutDetailsFragment })
        val fragment = current(details) as WorkoutDetailsFragment
        // Must be set before the wait below calls row(1).
        recycler = details.findViewById(R.id.recycler_workout_details)
        // Row 0 is the header with the player and row 1 the first serie, so a bound row 1 means
        // the series have loaded.
        assertTrue("the series are shown", run.waitUntil { fragment.workoutDetailsAdapter != null && row(1) != null })
        return fragment
    }

    /**
     * Returns null before the nav host has navigated, which the is-checks treat as not yet there.
     */
    private fun current(activity: androidx.fragment.app.FragmentActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /**
     * Scrolls first and lets queued work run, because findViewHolderForAdapterPosition returns
     * null for positions that are not laid out.
     */
    private fun row(position: Int): View? {
        recycler.scrollToPosition(position)
        run.idle()
        return recycler.findViewHolderForAdapterPosition(position)?.itemView
    }

    /** The stand-in's series data of ana's exercise with that idExerciseDetail. */
    private fun series(idExerciseDetail: Long): JsonObject? {
        // Walks every session of member 1001 and each of its three parts, and returns the first
        // exercise whose idExerciseDetail matches, or null when none does.
        for (session in run.member(1001).getAsJsonObject("training").getAsJsonArray("sessions")) {
            for (part in listOf("warmUpPart", "mainPart", "calmDownPart")) {
                for (exercise in session.asJsonObject.getAsJsonArray(part)) {
                    if (exercise.asJsonObject.get("idExerciseDetail").asLong == idExerciseDetail) {
                        return exercise.asJsonObject.getAsJsonObject("editSerieData")
                    }
                }
            }
        }
        return null
    }

    /**
     * The repetitions of each serie as strings, in stored order. The !! fails the test if the
     * exercise is absent, and three series of 12 give [12, 12, 12].
     */
    private fun repetitions(idExerciseDetail: Long) =
        series(idExerciseDetail)!!.getAsJsonArray("memberWorkoutDetails").map { it.asJsonObject.get("numberRepetition").asString }

    @Test
    fun job30_playTheVideoThenEditASerieAndTheObservation() {
        val fragment = openDetails("Bench press")
        // Checks the stored data before any edit, so the later comparison shows the change came
        // from the screen.
        assertEquals(listOf("12", "12", "12"), repetitions(9002))

        val player = row(0)!!.findViewById<PlayerExerciseComponent>(R.id.player_component)
        assertEquals("the player waits for Play", View.GONE, player.playerView.visibility)
        // Tapping the preview swaps it for the player view.
        run.tap(player.previewFrame)
        assertEquals(View.VISIBLE, player.playerView.visibility)
        assertEquals(View.GONE, player.previewFrame.visibility)

        // The second serie's repetitions: the edit button opens the field, the second tap saves it.
        val reps = row(2)!!.findViewById<LinearLayout>(R.id.ly_contents).getChildAt(0)
        assertTrue("its value reads", ProgramRun.readable(reps.findViewById<EditText>(R.id.et_edit_parameter)))
        // The first tap makes the field editable, and the text is set only after it.
        run.tap(reps.findViewById<View>(R.id.btn_edit_parameter))
        reps.findViewById<EditText>(R.id.et_edit_parameter).setText("15")
        run.tap(reps.findViewById<View>(R.id.btn_edit_parameter))
        // Only the second entry changes from 12 to 15: list row 2 is the serie at index 1.
        assertTrue("the server keeps the new repetitions", run.waitUntil { repetitions(9002) == listOf("12", "15", "12") })

        // Its weight, in the kilograms of a metric member: shown as planned, kept as typed.
        val weight = row(2)!!.findViewById<LinearLayout>(R.id.ly_contents).getChildAt(1)
        assertEquals("40 kg", weight.findViewById<EditText>(R.id.et_edit_parameter).text.toString())
        run.tap(weight.findViewById<View>(R.id.btn_edit_parameter))
        weight.findViewById<EditText>(R.id.et_edit_parameter).setText("72.5")
        run.tap(weight.findViewById<View>(R.id.btn_edit_parameter))
        assertTrue("the server keeps 72.5 kg", run.waitUntil {
            // Compared as a double because the stored weight is the bare number, without the unit
            // the field shows.
            series(9002)!!.getAsJsonArray("memberWorkoutDetails")[1].asJsonObject.get("weight").asDouble == 72.5
        })

        // The observation is one field, the footer's, named by its label; the header has none.
        assertEquals(null, row(0)!!.findViewById<View>(R.id.et_edit_serie_observer_layout))
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.txt_observations_label),
            ProgramRun.labelOf(row(5)!!.findViewById(R.id.et_edit_serie_observer)))
        // Looks the view up in row 5 afresh on each call because scrolling can rebind rows, and
        // isShown also needs every ancestor to be visible.
        fun shown(id: Int) = row(5)!!.findViewById<View>(id).isShown
        assertTrue("no spinner, no mark before typing", !shown(R.id.pb_updating_observations) && !shown(R.id.iv_result_observations))
        // No button is tapped, so the text change alone must start the save.
        row(5)!!.findViewById<EditText>(R.id.et_edit_serie_observer).setText("Keep the back flat")
        assertTrue("the observation reaches the server", run.waitUntil {
            // Before the save the observation may be missing or JSON null, and both read as null
            // here instead of throwing.
            series(9002)!!.get("observation")?.takeIf { !it.isJsonNull }?.asString == "Keep the back flat"
        })
        // Checked separately because the spinner and the result mark change only after the save
        // answers.
        assertTrue("the spinner ends and the saved mark shows", run.waitUntil {
            !shown(R.id.pb_updating_observations) && shown(R.id.iv_result_observations)
        })
        assertTrue(row(5)!!.findViewById<ImageView>(R.id.iv_result_observations).drawable != null)

        // The footer's tabs: Notes shows the note, Description the exercise's description and muscle group.
        val tabs = row(5)!!.findViewById<TabLayout>(R.id.tab_layout_tabs_fragment)
        // The tab titles must be exactly these two strings, in this order.
        assertEquals(listOf(R.string.txt_observations_label, R.string.txt_description_service).map { fragment.getString(it) },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertTrue(shown(R.id.et_edit_serie_observer) && !shown(R.id.tv_group_muscle))
        // Tab 1, Description, hides the note field and shows the muscle views, with Chest for this
        // exercise.
        run.tap(tabs.getTabAt(1)!!.view)
        assertTrue(!shown(R.id.et_edit_serie_observer) && shown(R.id.tv_description_muscle) &&
            row(5)!!.findViewById<TextView>(R.id.tv_group_muscle).let { it.isShown && it.text.toString() == "Chest" })
        // Returning to tab 0 brings the note field back.
        run.tap(tabs.getTabAt(0)!!.view)
        assertTrue(shown(R.id.et_edit_serie_observer) && !shown(R.id.tv_group_muscle))
    }

    /** An exercise with no video link opens its details all the same, with its preview. */
    @Test
    fun job30_anExerciseWithoutAVideoOpens() {
        // The backend is started ahead of openDetails so the member's data can be altered before
        // the screen reads it.
        run.startBackend()
        // The second main-part exercise of the first session is the Squat opened below.
        run.member(1001).getAsJsonObject("training").getAsJsonArray("sessions")[0].asJsonObject
            .getAsJsonArray("mainPart")[1].asJsonObject.remove("urlExerciseVideo")
        openDetails("Squat")
        // With no link, the preview frame stays shown where the player would be.
        assertTrue(row(0)!!.findViewById<PlayerExerciseComponent>(R.id.player_component).previewFrame.isShown)
    }

    /** Jobs 29-30: the header's Back and Validate leave the details for the session's list. */
    @Test
    fun job30_backAndValidateReturnToTheSession() {
        // One training activity serves both openings, so each details activity starts from the
        // same session screen.
        val training = openSession()
        val back = openDetails("Bench press", training).requireActivity()
        // Back sits in the header row, row 0.
        run.tap(row(0)!!.findViewById<View>(R.id.iv_back))
        // isFinishing turns true as soon as finish is called, so no wait is needed here.
        assertTrue("Back closes the details", back.isFinishing)
        val validate = openDetails("Squat", training).requireActivity()
        run.tap(validate.findViewById<View>(R.id.btn_completed))
        // Validate sends to the server first and finishes only afterwards, so this one is polled.
        assertTrue("Validate closes them once sent", run.waitUntil { validate.isFinishing })
        assertTrue(current(training) is WorkoutFragment && training.findViewById<View>(R.id.recycler_workout).isShown)
    }

    @Test
    fun job30_addASerieThenDeleteOneAfterTheWarning() {
        // Squat's series are stored under idExerciseDetail 9003 and start at four.
        val fragment = openDetails("Squat")
        assertEquals(4, repetitions(9003).size)

        // With four series in rows 1 to 4, row 5 is the row after the last serie, and its add
        // button appends one.
        run.tap(row(5)!!.findViewById<View>(R.id.btn_add_new_element))
        assertTrue("the new serie is stored", run.waitUntil { repetitions(9003).size == 5 })
        // The list holds three rows besides the series, so 5 series give 8 items and 4 give 7.
        assertTrue("and listed", run.waitUntil { recycler.adapter!!.itemCount == 8 })

        // Row 1 is the first serie. Its delete asks first, so nothing is removed before the dialog
        // is answered.
        run.tap(row(1)!!.findViewById<View>(R.id.btn_delete_serie))
        run.idle()
        val dialog = fragment.childFragmentManager.findFragmentByTag("Dialog_remove_serie") as ResultDialogFragment
        // The count is still five while the warning shows.
        assertEquals(5, repetitions(9003).size)
        run.tap(dialog.requireView().findViewById<View>(R.id.item_button_text_button))
        assertTrue("the server drops the first serie", run.waitUntil { repetitions(9003).size == 4 })
        assertTrue(run.waitUntil { recycler.adapter!!.itemCount == 7 })
        // Checks by id that the first serie in particular was removed, not just any serie.
        val ids = series(9003)!!.getAsJsonArray("memberWorkoutDetails").map { it.asJsonObject.get("id").asLong }
        assertTrue(ids.toString(), 900301L !in ids)
    }

    @Test
    fun job30_restAndLoadArePickedInTheirDialogs() {
        val fragment = openDetails("Bench press")
        // Child index inside the first serie's row: 0 repetitions, 1 weight, 2 load, 4 rest.
        fun field(index: Int) = row(1)!!.findViewById<LinearLayout>(R.id.ly_contents).getChildAt(index)
        // Waits for the fragment under that tag and casts it without a check, so a wrong type
        // fails where the caller uses it.
        fun <T> dialog(tag: String): T {
            assertTrue(run.waitUntil { fragment.childFragmentManager.findFragmentByTag(tag) != null })
            @Suppress("UNCHECKED_CAST")
            return fragment.childFragmentManager.findFragmentByTag(tag) as T
        }

        run.tap(field(4).findViewById<View>(R.id.btn_edit_parameter))
        // 0 h 1 min 30 s on the wheels, then OK.
        val duration = dialog<TimeDurationPickerDialog>("DURATION_TAG").requireView()
        // 0 h, 1 min and 30 s is 60 + 30 = 90 seconds, the value checked on the server.
        listOf(R.id.numberPicker_hour to 0, R.id.numberPicker_minute to 1, R.id.numberPicker_second to 30)
            .forEach { (picker, value) -> duration.findViewById<NumberPicker>(picker).value = value }
        run.tap(duration.findViewById<View>(R.id.btn_accept))
        assertTrue("the rest is sent in seconds", run.waitUntil {
            series(9002)!!.getAsJsonArray("memberWorkoutDetails")[0].asJsonObject.get("rest").asInt == 90
        })
        // The field shows the same rest back as hours:minutes:seconds.
        assertEquals("00:01:30", field(4).findViewById<EditText>(R.id.et_edit_parameter).text.toString())

        run.tap(field(2).findViewById<View>(R.id.btn_edit_parameter))
        val load = dialog<PercentLoadDialog>("LOAD_DIALOG_TAG").requireView()
        // Picks the list row showing 70%, which is stored as the number 70.0.
        run.tap(run.rowShowing(load.findViewById(R.id.list_percent_load), "70%"))
        run.tap(load.findViewById<View>(R.id.btn_save))
        assertTrue("the load is sent as a percentage", run.waitUntil {
            series(9002)!!.getAsJsonArray("memberWorkoutDetails")[0].asJsonObject.get("load").asDouble == 70.0
        })
    }

    @Test
    fun job30_aCentreThatForbidsEditingOnlySaysSo() {
        run.startBackend()
        // The centre forbids member edits before the screen loads, so the details open read-only.
        run.centrePermission(1001).addProperty("canMemberEditWorkout", false)
        val fragment = openDetails("Bench press")

        // Editing the first serie's repetitions raises a dialog instead of opening the field.
        run.tap(row(1)!!.findViewById<LinearLayout>(R.id.ly_contents).getChildAt(0).findViewById<View>(R.id.btn_edit_parameter))
        assertTrue(run.waitUntil { fragment.childFragmentManager.findFragmentByTag("NOT_EDITABLE_PRESSED_DIALOG") != null })
        run.settle(shown = { fragment.requireActivity() })
        // The data still holds the starting 12s: the refusal sent nothing.
        assertEquals(listOf("12", "12", "12"), repetitions(9002))
    }
}
