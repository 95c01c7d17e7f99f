/*
 * Runs the training screens end to end under Robolectric, through a ProgramRun helper that starts
 * the program, taps views, waits for conditions and reads member 1001's data as JSON. Each test
 * opens the first session of the plan from the home screen, then builds by hand the activity the
 * training screen asked for, since Robolectric records a started intent rather than launching it.
 * Add and replace tests end when the add screen finishes and then check the first session's
 * mainPart array. History tests move inside WorkoutDetailsActivity's nav host and check its lists.
 * The session controller is kept in a field so a test can bring the covered training screen back
 * to the front.
 */
package app.start

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.proyecto.be24fit.R
import com.zalnerix.training.trainingsession.activity.AddOrReplaceExerciseActivity
import com.zalnerix.training.trainingsession.activity.TrainingActivity
import com.zalnerix.training.trainingsession.activity.WorkoutDetailsActivity
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceExerciseDetailFragment
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceExerciseFragment
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceSportDetailFragment
import com.zalnerix.training.trainingsession.fragment.HistoricalSessionsFragment
import com.zalnerix.training.trainingsession.fragment.WorkoutFragment
import com.zalnerix.training.trainingsession.fragment.workoutdetails.WorkoutDetailsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Jobs 31-32: from a session of ana's plan (TrainingActivity, its WorkoutFragment) she adds an
 * exercise to the session or replaces one of it (AddOrReplaceExerciseActivity), and opens an exercise's details to see
 * its past sessions (WorkoutDetailsActivity, HistoricalSessionsFragment).
 */
@RunWith(RobolectricTestRunner::class)
class AddOrReplaceJobsTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own run.
     */
    private val run = ProgramRun()

    @After
    fun stop() {
        // Runs after each test, whether it passed or failed.
        run.stop()
    }

    /**
     * The nav host's primary navigation fragment is null until navigation has set it, so callers
     * cast with as? or wait until it has the expected type.
     */
    private fun current(activity: AppCompatActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /**
     * Kept beyond openFirstSession so a test can later drive the training activity through pause,
     * stop, restart and resume; lateinit, so only tests that called openFirstSession may read it.
     */
    private lateinit var session: ActivityController<TrainingActivity>

    /** Opens ana's training and the first session of her plan, and waits for its exercises. */
    private fun openFirstSession(): TrainingActivity {
        // The activity returned by home() is not used here; TrainingActivity is then built on its
        // own from an explicit intent.
        run.home()
        session = Robolectric.buildActivity(
            TrainingActivity::class.java, Intent(RuntimeEnvironment.getApplication(), TrainingActivity::class.java)
        ).setup()
        val training = session.get()
        val recycler = training.findViewById<RecyclerView>(R.id.recycler_training_sessions)
        // The list fills after setup returns, so the test waits for the view holder at adapter
        // position 1, the row tapped as the first session.
        assertTrue(run.waitUntil { recycler.findViewHolderForAdapterPosition(1) != null })
        run.tap(recycler.findViewHolderForAdapterPosition(1)!!.itemView)
        // The session counts as open only once WorkoutFragment is the shown screen and its view
        // model holds exercises; callers read rows straight away, so returning earlier would find
        // an empty list.
        assertTrue(run.waitUntil { (current(training) as? WorkoutFragment)?.viewModel?.exercises?.isNotEmpty() == true })
        return training
    }

    /** Starts the activity the training screen asked for, as the system would. */
    private fun <T : Activity> startedScreen(from: Activity, type: Class<T>): ActivityController<T> {
        // nextStartedActivity takes the oldest recorded intent, so each call consumes one;
        // checking the class first makes a wrong navigation fail here with both names.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        // setup() runs create, start, postCreate, resume and visible, so the returned screen can
        // be tapped at once.
        return Robolectric.buildActivity(type, intent).setup()
    }

    /**
     * For tests that never recreate the screen or step its lifecycle, the activity is enough.
     */
    private fun <T : Activity> started(from: Activity, type: Class<T>): T = startedScreen(from, type).get()

    /**
     * The joined lines serve both as an assertion message and as text for contains checks.
     */
    private fun text(activity: Activity) = ProgramRun.describe(activity).joinToString("\n")

    /** The session's row of the exercise; its actions button or its details button. */
    private fun tapOnRow(training: TrainingActivity, exercise: String, button: Int) =
        run.tap(
            run.rowShowing(training.findViewById(R.id.recycler_workout), exercise).findViewById<View>(button).findViewById<View>(R.id.cardview_item_option)
        )

    /** The exercise's details from the first session, then its past sessions (the header's history button). */
    private fun openHistory(exercise: String): WorkoutDetailsActivity {
        // Each history test starts again from the home screen and the first session.
        val training = openFirstSession()
        tapOnRow(training, exercise, R.id.btn_show_details)
        val details = started(training, WorkoutDetailsActivity::class.java)
        assertTrue(run.waitUntil { current(details) is WorkoutDetailsFragment })
        // The history button is found through the details row whose text is the txt_historical
        // string.
        run.tap(
            run.rowShowing(details.findViewById(R.id.recycler_workout_details), details.getString(R.string.txt_historical)).findViewById<View>(R.id.btn_historical_sessions)
        )

        // The history replaces WorkoutDetailsFragment inside the same activity, so no new intent
        // is started.
        assertTrue(run.waitUntil { current(details) is HistoricalSessionsFragment })
        return details
    }

    /** The add screen, from the first session's add row, its sections listed; turned, once more after the screen turns. */
    private fun openAdd(turned: Boolean = false): AddOrReplaceExerciseActivity {
        val training = openFirstSession()
        // The add row is found by its visible txt_btn_add text, then its own add button takes the
        // tap.
        run.tap(
            run.rowShowing(training.findViewById(R.id.recycler_workout), training.getString(R.string.txt_btn_add)).findViewById<View>(R.id.btn_add_new_element)
        )
        // The controller is kept as well as the activity, because turning the screen needs
        // recreate on it.
        val screen = startedScreen(training, AddOrReplaceExerciseActivity::class.java)
        var add = screen.get()
        // A set sectionsAdapter means the sections are listed; taps before that would find no
        // rows.
        assertTrue(run.waitUntil { (current(add) as? AddOrReplaceExerciseFragment)?.sectionsAdapter != null })
        if (turned) {
            // The "+land" qualifier changes the configuration and recreate rebuilds the activity
            // under it, as a rotation does; add then points at the new activity, whose fragment is
            // waited for again.
            RuntimeEnvironment.setQualifiers("+land")
            add = screen.recreate().get()
            assertTrue(run.waitUntil { (current(add) as? AddOrReplaceExerciseFragment)?.sectionsAdapter != null })
        }
        return add
    }

    @Test
    fun job32_addAnExerciseToTheSession() {
        val add = openAdd()
        // A plain cast is enough here, since openAdd has already waited for this fragment.
        val list = current(add) as AddOrReplaceExerciseFragment
        // Adding starts on the centre's activities and sports.
        assertEquals(listOf("Spinning"), list.elementsToAddOrReplace.activitiesAndSports.activities.map { it.name })
        assertEquals(listOf("Padel"), list.elementsToAddOrReplace.activitiesAndSports.sports.map { it.name })
        // Each filter is a custom selector with its own progress bar; none shown means no filter
        // is loading before any tap.
        assertFalse("no filter button loads", listOf(R.id.btn_filter_strength, R.id.btn_filter_cardio, R.id.btn_filter_movility, R.id.btn_filter_activity)
            .any { add.findViewById<View>(it).findViewById<View>(R.id.progressBar_loading).isShown })

        // The header's strength button lists the catalogue's strength exercises.
        run.tap(add.findViewById<View>(R.id.btn_filter_strength).findViewById<View>(R.id.btn_selector_custom))
        val recycler = add.findViewById<RecyclerView>(R.id.recycler_add_replace_exercise)
        // Reference equality makes sure the recycler shows the exercises adapter itself, not the
        // sections adapter it had before.
        assertTrue(run.waitUntil { list.exercisesAdapter != null && recycler.adapter === list.exercisesAdapter })
        assertEquals(listOf("Deadlift", "Shoulder press", "Incline press"), list.elementsToAddOrReplace.exerciseList.map { it.title })
        val button = add.findViewById<Button>(R.id.btn_add_or_replace)
        // The add button stays disabled until a row's switch is on.
        assertFalse("nothing to add before a choice", button.isEnabled)
        // The search field narrows the list to what is typed; with nothing found it says so.
        add.findViewById<EditText>(R.id.et_search_exercise).setText("Zumba")
        // Zumba matches none of the three titles, so the empty-list text shows the
        // txt_search_without_results string.
        assertTrue(run.waitUntil { add.findViewById<TextView>(R.id.tv_is_empty_exercise_list).let {
            it.isShown && it.text.toString() == add.getString(R.string.txt_search_without_results) } })
        add.findViewById<EditText>(R.id.et_search_exercise).setText("Dead")
        // Of the three titles only Deadlift contains "Dead", so the list narrows to that one.
        assertTrue(run.waitUntil { list.elementsToAddOrReplace.exerciseList.map { it.title } == listOf("Deadlift") })
        val row = run.rowShowing(recycler, "Deadlift")
        run.tap(row.findViewById<SwitchCompat>(R.id.switch_add_or_replace_element))
        // Switching one row on is enough to enable adding.
        assertTrue(button.isEnabled)
        run.tap(button)

        assertTrue("the screen closes once the server has it", run.waitUntil { add.isFinishing })
        // The member's server data, read after the screen closed: the first session's mainPart
        // holds its exercises in order.
        val mainPart = run.member(1001).getAsJsonObject("training").getAsJsonArray("sessions")[0]
            .asJsonObject.getAsJsonArray("mainPart").map { it.asJsonObject }
        // A new exercise is appended, so it is the last entry.
        val added = mainPart.last()
        assertEquals("Deadlift", added.get("exercise").asString)
        assertEquals(201, added.get("idExercise").asInt)
        // Bench press and Squat were already in the session; Deadlift follows them.
        assertEquals(listOf("Bench press", "Squat", "Deadlift"), mainPart.map { it.get("exercise").asString })
        // Back on the session that the add screen covered, it lists the added exercise.
        session.pause().stop().restart().resume()
        // The returned row is not used; the lookup itself is what this step relies on.
        run.rowShowing(session.get().findViewById(R.id.recycler_workout), "Deadlift")
    }

    /** Job 32 with the screen turned: a strength exercise chosen then can be added. */
    @Test
    fun job32_afterTheScreenTurnsAChosenExerciseCanBeAdded() {
        // With turned set, every step from here runs on the recreated activity and its new
        // fragment.
        val add = openAdd(turned = true)
        run.tap(add.findViewById<View>(R.id.btn_filter_strength).findViewById<View>(R.id.btn_selector_custom))
        val recycler = add.findViewById<RecyclerView>(R.id.recycler_add_replace_exercise)
        // The fragment is looked up on each check rather than held, so the fragment of the rebuilt
        // activity is the one read.
        assertTrue(run.waitUntil { (current(add) as AddOrReplaceExerciseFragment).exercisesAdapter.let { it != null && recycler.adapter === it } })
        run.tap(run.rowShowing(recycler, "Deadlift").findViewById<SwitchCompat>(R.id.switch_add_or_replace_element))
        // A choice made after the rebuild enables the add button just as before turning.
        assertTrue(add.findViewById<Button>(R.id.btn_add_or_replace).isEnabled)
    }

    /**
     * Job 32 from the session's add row: the header's four filters are named by their types, and
     * the cardio one lists the catalogue's cardio exercises.
     */
    @Test
    fun job32_theCardioFilterListsTheCardioExercises() {
        val add = openAdd()
        val list = current(add) as AddOrReplaceExerciseFragment
        // Reads the label that a filter selector shows.
        fun label(button: Int) = add.findViewById<View>(button).findViewById<TextView>(R.id.tv_name_selector_custom).text.toString()
        val filters = listOf(R.id.btn_filter_strength, R.id.btn_filter_cardio, R.id.btn_filter_movility, R.id.btn_filter_activity)
        // Filters and label strings are compared in the same order: strength, cardio, mobility,
        // activity.
        assertEquals(
            listOf(R.string.txt_strength_label, R.string.txt_cardio_label, R.string.txt_mobility_label, R.string.txt_activity_label).map { add.getString(it) },
            filters.map { label(it) }
        )
        // The chosen type stands out in the corporate colour: the screen's activities, then strength.
        fun chosen() = filters.map {
            // A selector counts as chosen when its label is drawn in R.color.corporate_color;
            // getColor gives the colour int that currentTextColor is compared with.
            add.findViewById<View>(it).findViewById<TextView>(R.id.tv_name_selector_custom).currentTextColor == add.getColor(R.color.corporate_color)
        }
        // Before any tap only the fourth, the activity filter, is chosen.
        assertEquals(listOf(false, false, false, true), chosen())
        // From the strength exercises to the cardio ones: the rows shown are the cardio list's.
        val recycler = add.findViewById<RecyclerView>(R.id.recycler_add_replace_exercise)
        run.tap(add.findViewById<View>(R.id.btn_filter_strength).findViewById<View>(R.id.btn_selector_custom))
        // Incline press belongs to the strength list, so its row showing confirms that list is
        // bound.
        run.rowShowing(recycler, "Incline press")
        // Tapping strength moves the colour from the activity filter to the first one.
        assertEquals(listOf(true, false, false, false), chosen())
        run.tap(add.findViewById<View>(R.id.btn_filter_cardio).findViewById<View>(R.id.btn_selector_custom))
        assertTrue(run.waitUntil { list.elementsToAddOrReplace.exerciseList.map { it.title } == listOf("Rowing machine") })
        run.rowShowing(recycler, "Rowing machine")
        // The recycler's described lines, reused as the message of the next assertion.
        val shown = ProgramRun.describeView(recycler).joinToString("\n")
        // No row of the strength list is left behind after switching to cardio.
        assertFalse(shown, shown.contains("Incline press"))
        // Its row opens the exercise's details, its video ready to play.
        run.tap(run.rowShowing(recycler, "Rowing machine").findViewById(R.id.tv_add_or_replace_element))
        // Tapping the row's name, not its switch, opens the exercise's details inside the same
        // activity.
        assertTrue(run.waitUntil { current(add) is AddOrReplaceExerciseDetailFragment })
        assertEquals("Rowing machine", add.findViewById<TextView>(R.id.tv_exercise_details_title).text.toString())
        // readDown is given the ids in the order they are expected from top to bottom of the
        // details view.
        assertTrue("the name heads the details, ADD comes last", ProgramRun.readDown(current(add)!!.requireView(), R.id.tv_exercise_details_title,
            R.id.tv_description, R.id.tv_group_muscle_title, R.id.tv_group_muscle, R.id.player_component, R.id.btn_add_or_replace))
    }

    /**
     * Job 32: a sport of the add screen opens on its Notes tab; the tabs switch the notes and the
     * description. Its ADD puts it in the session with its note, duration and distance.
     */
    @Test
    fun job32_aSportIsAddedFromItsOwnScreen() {
        val add = openAdd()
        // Padel is listed on the screen's first list, and tapping its name opens the sport's own
        // details screen.
        run.tap(run.rowShowing(add.findViewById(R.id.recycler_add_replace_exercise), "Padel").findViewById(R.id.tv_add_or_replace_element))
        assertTrue(run.waitUntil { current(add) is AddOrReplaceSportDetailFragment })
        val tabs = add.findViewById<TabLayout>(R.id.tab_layout_tabs_fragment)
        // Two tabs, notes first and description second, compared by their shown text.
        assertEquals(listOf(R.string.txt_observations_label, R.string.txt_description_service).map { add.getString(it) },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // The notes' progress bar is hidden, so nothing is being saved when the screen opens.
        assertFalse("nothing loads", add.findViewById<View>(R.id.pb_updating_observations).isShown)
        val (notes, description) = listOf(R.id.ly_tab_observation, R.id.ly_tab_description).map { add.findViewById<View>(it) }
        // The notes tab is the selected one at start: its edit field shows and the description
        // panel is hidden.
        assertTrue(notes.findViewById<View>(R.id.et_edit_serie_observer).isShown && !description.isShown)
        run.tap(tabs.getTabAt(1)!!.view)
        // The description tab shows the txt_sport_not_description string in place of a
        // description.
        assertTrue(!notes.isShown && description.findViewById<TextView>(R.id.tv_description).let {
            it.isShown && it.text.toString() == add.getString(R.string.txt_sport_not_description) })
        run.tap(tabs.getTabAt(0)!!.view)
        assertTrue(notes.isShown && !description.isShown)

        // A note, 45 min on the duration's wheels, then 1500 m.
        notes.findViewById<TextInputEditText>(R.id.et_edit_serie_observer).setText("Two sets won")
        // Held so the duration dialog can be found in this fragment's child manager.
        val sport = current(add)!!
        // The children of ly_contents are the sport's parameters in order: index 0 the duration,
        // index 1 the distance on this screen.
        val params = add.findViewById<View>(R.id.edit_view_sport_activity).findViewById<LinearLayout>(R.id.ly_contents)
        run.tap(params.getChildAt(0).findViewById(R.id.btn_edit_parameter))
        // The picker is added as a dialog fragment after the tap, so the test waits for its tag.
        assertTrue(run.waitUntil { sport.childFragmentManager.findFragmentByTag("DURATION_TAG") != null })
        val picker = (sport.childFragmentManager.findFragmentByTag("DURATION_TAG") as DialogFragment).requireView()
        // Only the minute wheel is set: 45 minutes give 45 × 60 = 2700 seconds, the timeDuration
        // checked below, and show as 00:45:00 on the session's row.
        picker.findViewById<NumberPicker>(R.id.numberPicker_minute).value = 45
        run.tap(picker.findViewById(R.id.btn_accept))
        val distance = params.getChildAt(1)
        // The first tap on the edit button opens the distance field, the second after the text
        // keeps it.
        run.tap(distance.findViewById(R.id.btn_edit_parameter))
        distance.findViewById<EditText>(R.id.et_edit_parameter).setText("1500")
        run.tap(distance.findViewById(R.id.btn_edit_parameter))
        run.tap(add.findViewById(R.id.btn_add_or_replace))

        assertTrue("the screen closes once the server has it", run.waitUntil { add.isFinishing })
        // The sport is appended, so it is the last entry of the first session's mainPart.
        val padel = run.member(1001).getAsJsonObject("training").getAsJsonArray("sessions")[0]
            .asJsonObject.getAsJsonArray("mainPart").last().asJsonObject
        // Every field is read with asString, so the numbers are compared as text.
        assertEquals(listOf("Padel", "51", "2700", "1500", "Two sets won"),
            listOf("exercise", "idSport", "timeDuration", "distance", "observations").map { padel.get(it).asString })
        // Back on the session, its row shows the duration.
        session.pause().stop().restart().resume()
        // The session is brought back to the front by the lifecycle steps above.
        val row = run.rowShowing(session.get().findViewById(R.id.recycler_workout), "Padel")
        assertEquals("Duration 00:45:00", row.findViewById<TextView>(R.id.tv_info_training_exercise).text.toString())
    }

    @Test
    fun job32_replaceAnExerciseOfTheSession() {
        val training = openFirstSession()
        // The row's actions button opens a menu, from which tapMenuItem picks replace.
        tapOnRow(training, "Bench press", R.id.btn_exercise_actions)
        run.tapMenuItem(R.id.btn_replace_exercise)
        // Replacing starts the same activity as adding.
        val replace = started(training, AddOrReplaceExerciseActivity::class.java)
        // A strength exercise opens the list on the strength exercises of its muscle group.
        assertTrue(run.waitUntil { current(replace) is AddOrReplaceExerciseFragment })
        val list = current(replace) as AddOrReplaceExerciseFragment
        val recycler = replace.findViewById<RecyclerView>(R.id.recycler_add_replace_exercise)
        assertTrue(run.waitUntil { list.exercisesAdapter != null && recycler.adapter === list.exercisesAdapter })
        // Only Incline press is listed, so the replacement comes from a narrowed list.
        assertEquals(listOf("Incline press"), list.elementsToAddOrReplace.exerciseList.map { it.title })
        // Adapter position 1 is tapped, so the adapter holds a row ahead of the exercises;
        // scrolling makes sure that holder is bound.
        recycler.scrollToPosition(1)
        assertTrue(run.waitUntil { recycler.findViewHolderForAdapterPosition(1) != null })
        val row = recycler.findViewHolderForAdapterPosition(1)!!.itemView
        run.tap(row.findViewById<SwitchCompat>(R.id.switch_add_or_replace_element))
        // The switch turned on above enables the button tapped here.
        run.tap(replace.findViewById<Button>(R.id.btn_add_or_replace))

        assertTrue("the screen closes once the server has it", run.waitUntil { replace.isFinishing })
        val mainPart = run.member(1001).getAsJsonObject("training").getAsJsonArray("sessions")[0]
            .asJsonObject.getAsJsonArray("mainPart").map { it.asJsonObject }
        // Incline press takes Bench press's place, under its detail id.
        assertEquals(listOf("Incline press", "Squat"), mainPart.map { it.get("exercise").asString })
        // The new exercise's id 204 is stored under the detail id 9002, which the entry in first
        // place keeps through the replacement.
        assertEquals(204, mainPart[0].get("idExercise").asInt)
        assertEquals(9002, mainPart[0].get("idExerciseDetail").asInt)
    }

    @Test
    fun job31_pastSessionsOfAnExercise() {
        val details = openHistory("Bench press")
        val recycler = details.findViewById<RecyclerView>(R.id.recycler_session_history)
        // A set adapter means the history has been loaded and listed.
        assertTrue("the stand-in's history is listed", run.waitUntil { recycler.adapter != null })
        // The exercise's row, then March and April with their sessions.
        assertEquals(3, recycler.adapter!!.itemCount)
        // run.settle is given the details activity as the screen to settle before its text is
        // read.
        run.settle(shown = { details })
        assertTrue(text(details), text(details).contains("Bench press"))
        // March's session opens on its three series: the header, the add row, the series and the footer.
        run.tap(recycler.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<LinearLayout>(R.id.ly_contents).getChildAt(0))
        // Six rows: the header, the add row, three series and the footer, 1 + 1 + 3 + 1; the
        // session opens back on WorkoutDetailsFragment in the same activity.
        assertTrue(run.waitUntil { current(details) is WorkoutDetailsFragment && details.findViewById<RecyclerView>(R.id.recycler_workout_details)?.adapter?.itemCount == 6 })
        val header = details.findViewById<RecyclerView>(R.id.recycler_workout_details).findViewHolderForAdapterPosition(0)!!.itemView
        // The header's toolbar title shows the chosen session's date, which tells that the series
        // are March's.
        assertEquals("the series are March's", "10/03/2026", header.findViewById<TextView>(R.id.title_toolbar).text.toString())
    }

    @Test
    fun job31_anExerciseWithoutHistoryShowsTheEmptyPanel() {
        // Squat has no past sessions, so the empty panel replaces the list.
        val details = openHistory("Squat")
        assertTrue(run.waitUntil { details.findViewById<View>(R.id.panel_without_data).visibility == View.VISIBLE })
        // The list is GONE, so it takes no space beside the panel.
        assertEquals(View.GONE, details.findViewById<View>(R.id.recycler_session_history).visibility)
        val panel = ProgramRun.describeView(details.findViewById(R.id.panel_without_data))
        // Described lines end with the view's text, so endsWith finds the panel's
        // txt_no_historical_sessions message.
        assertTrue("the panel says there is none", panel.any { it.endsWith(details.getString(R.string.txt_no_historical_sessions)) })
    }
}
