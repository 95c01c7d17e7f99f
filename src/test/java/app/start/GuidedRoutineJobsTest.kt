/*
 * Drives the guided-routine screens of ObsaLinActivity under Robolectric through the shared
 * ProgramRun helper. A member reaches them either from the diary card's button or from a plain
 * Intent built by class name. The helpers then run in a fixed order: templates waits for the
 * template list, pickTemplate taps a template inside one objective group, and sessions waits for
 * the session list fragment and its assign button. Each step polls run.waitUntil, so asynchronous
 * loads settle before the next tap. Results are checked on screen, through adapter counts,
 * described views and toasts, and in the member record that run.member returns, whose
 * assignedRoutine property holds what was stored.
 */
package app.start

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.be24fit.R
import com.zalnerix.training.selftraining.fragment.ObsaLinExerciseDetailsFragment
import com.zalnerix.training.selftraining.fragment.ObsaLinExerciseListFragment
import com.zalnerix.training.selftraining.fragment.ObsaLinSessionListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Job 33, guided routines: lucia (member 1004, no workout plan yet) opens them from her diary's
 * free-training card, picks a template, its sessions are listed and she assigns it; ana (1001),
 * who already follows a plan, is asked first. The templates and sessions are the stand-in's seed.
 */
@RunWith(RobolectricTestRunner::class)
class GuidedRoutineJobsTest {

    /**
     * JUnit builds a new instance of the class for every test method, so each test gets its own
     * ProgramRun.
     */
    private val run = ProgramRun()

    @After
    fun stop() {
        // Runs after every test, including failed ones, so nothing this run started carries over
        // into the next test.
        run.stop()
    }

    /** Lucia, at her second centre, taps the diary's card that offers to choose a routine. */
    private fun fromDiaryCard(): Activity {
        // centrePosition is zero-based, so 1 picks the second centre offered to the LUCIA_URI
        // member.
        val home = run.home(LoginJobsTest.LUCIA_URI, centrePosition = 1)
        // The RecyclerView only binds rows near the visible area, so the poll scrolls on every
        // try. Until row 2 is bound, the safe calls give null and the comparison is false. The
        // poll passes only once the button's label equals txt_assign_routine.
        assertTrue("the diary offers a routine", run.waitUntil {
            // The training card is the diary's third one.
            home.findViewById<RecyclerView>(R.id.rv_main_diary)?.scrollToPosition(2)
            home.findViewById<View>(R.id.btn_auto_assign_routine)?.findViewById<TextView>(R.id.tv_text_button_icon)
                ?.text?.toString() == home.getString(R.string.txt_assign_routine)
        })
        val card = home.findViewById<View>(R.id.btn_auto_assign_routine)
        // The tap goes to the card's inner item_button_with_icon view rather than to the card's
        // root view.
        run.tap(card.findViewById<View>(R.id.item_button_with_icon))
        // Robolectric records the started intent without launching the activity.
        // nextStartedActivity pops that intent, and the activity is then built from it by hand on
        // the next line.
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(OBSALIN, intent.component!!.className)
        // The class is looked up by its name string, and the unchecked cast lets Robolectric build
        // it as a plain Activity.
        return Robolectric.buildActivity(Class.forName(OBSALIN) as Class<Activity>, intent).setup().get()
    }

    /** Ana opens the guided routines as the diary's card or the centre option starts them. */
    private fun started(): Activity {
        // run.home() is called for its side effect of reaching Home as the default member; its
        // result is unused. The Intent carries only the class name and no extras.
        run.home()
        val intent = Intent().setClassName("com.proyecto.be24fit", OBSALIN)
        return Robolectric.buildActivity(Class.forName(OBSALIN) as Class<Activity>, intent).setup().get()
    }

    private fun templates(activity: Activity): RecyclerView {
        // The count of 3 includes the search header, which is a row of its own.
        val list = activity.findViewById<RecyclerView>(R.id.recycler_self_training)
        // The search header and the two objectives of the seeded templates.
        assertTrue("the templates are listed", run.waitUntil { list.adapter?.itemCount == 3 })
        return list
    }

    /** Taps the template at that row of the objective group at that position. */
    private fun pickTemplate(activity: Activity, group: Int = 1) {
        val list = templates(activity)
        // A member scrolls down to the objective's row.
        list.scrollToPosition(group)
        // After scrollToPosition, the holder exists only once a layout pass has run, so the test
        // waits for it instead of reading it at once.
        assertTrue(run.waitUntil { list.findViewHolderForAdapterPosition(group) != null })
        val row = list.findViewHolderForAdapterPosition(group)!!.itemView
        assertEquals("an objective's row holds its title and its templates alone", 2, (row as ViewGroup).childCount)
        val inner = row.findViewById<RecyclerView>(R.id.rv_templates_by_objective)
        run.tap(inner.findViewHolderForAdapterPosition(0)!!.itemView)
        // Lets the navigation triggered by the tap run before callers look for the session list.
        run.idle()
    }

    /**
     * Navigation destinations live in the nav host's child fragment manager, and the last fragment
     * there is the one on top. The result is null if the host is absent or holds no fragments.
     */
    private fun shown(activity: Activity): Fragment? =
        (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragmentNavHost)
            ?.childFragmentManager?.fragments?.lastOrNull()

    private fun sessions(activity: Activity): RecyclerView {
        // The session list, the exercise list and the exercise details all reuse the id
        // recycler_self_training_content, so the fragment type is checked first, before the list
        // is read.
        assertTrue(run.waitUntil { shown(activity) is ObsaLinSessionListFragment })
        val list = activity.findViewById<RecyclerView>(R.id.recycler_self_training_content)
        // The template's header and its one session.
        assertTrue("the sessions are listed", run.waitUntil {
            // Both conditions must hold in the same poll: the list has its two rows and the assign
            // button is visible.
            list.adapter?.itemCount == 2 && activity.findViewById<View>(R.id.layout_button_assign_routine).visibility == View.VISIBLE
        })
        return list
    }

    /**
     * Gives null when the member record has no assignedRoutine property, which is how the tests
     * see that nothing was assigned yet.
     */
    private fun assignedRoutine(idUser: Int): Int? =
        run.member(idUser).get("assignedRoutine")?.asInt

    /**
     * peekNextStartedActivity leaves the intent queued, so a later nextStartedActivity can still
     * take it, as the first test does. The check also requires the guided screen itself to be
     * finishing.
     */
    private fun trainingOpened(activity: Activity): Boolean =
        run.waitUntil { shadowOf(activity).peekNextStartedActivity()?.component?.className == TRAINING } &&
            activity.isFinishing

    @Test
    fun job33_chooseATemplateFromTheDiaryAndAssignIt() {
        val guided = fromDiaryCard()
        pickTemplate(guided)
        sessions(guided)
        // The whole screen dump is passed as the assertion message, so a failure prints what was
        // actually shown.
        val shown = ProgramRun.describe(guided).joinToString("\n")
        assertTrue(shown, shown.contains("Gain strength"))
        run.tap(guided.findViewById<View>(R.id.btn_assign_routine))
        // This routine id is the same one the test for member 1001 expects after confirming.
        assertTrue("the server has the routine", run.waitUntil { assignedRoutine(1004) == 11 })
        assertTrue("the training screens open", trainingOpened(guided))
        // The template's session is her plan now: the training screen lists it.
        val training = Robolectric.buildActivity(Class.forName(TRAINING) as Class<Activity>, shadowOf(guided).nextStartedActivity).setup().get()
        val plan = training.findViewById<RecyclerView>(R.id.recycler_training_sessions)
        assertTrue("the plan's session is listed", run.waitUntil { plan.adapter?.itemCount == 2 })
    }

    @Test
    fun aMemberWithAPlanIsAskedBeforeItIsReplaced() {
        // Member 1001 already follows a plan, so the first tap on assign must open a dialog before
        // anything is stored.
        val guided = started()
        pickTemplate(guided)
        sessions(guided)
        run.tap(guided.findViewById<View>(R.id.btn_assign_routine))
        assertTrue("she is asked first", run.waitUntil { run.dialogTexts().isNotEmpty() })
        run.idle()
        // Checked after idle, so any request the tap could have sent has had its chance to run
        // before the record is found still unassigned.
        assertEquals(null, assignedRoutine(1001))
        // item_button_with_icon-style ids aside, item_button_text_button is the dialog's
        // confirming button; only after it is clicked is the routine stored.
        run.clickInDialog(R.id.item_button_text_button)
        assertTrue("the server has the routine", run.waitUntil { assignedRoutine(1001) == 11 })
        assertTrue(trainingOpened(guided))
    }

    @Test
    fun aSessionListsItsExercisesAndAnExerciseItsSeries() {
        val guided = started()
        pickTemplate(guided)
        // Position 0 is the template's header, so 1 is the one session's row.
        run.tap(sessions(guided).findViewHolderForAdapterPosition(1)!!.itemView)
        assertTrue(run.waitUntil { shown(guided) is ObsaLinExerciseListFragment })
        val list = guided.findViewById<RecyclerView>(R.id.recycler_self_training_content)
        // Header, the session's one exercise and the add row.
        assertTrue(run.waitUntil { list.adapter?.itemCount == 3 })
        assertTrue(ProgramRun.describe(guided).any { it.contains("Squat") })
        // Described lines end with a space and the view's text, so this matches only a view whose
        // whole text is the centre-classes label.
        assertFalse("a strength exercise is no centre class",
            ProgramRun.describe(guided).any { it.endsWith(" " + guided.getString(R.string.txt_sport_center_classes)) })
        // The exercise's details: its video, its header, one row per series of the template, and the footer.
        run.tap(list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.tv_title_training_exercise))
        assertTrue(run.waitUntil { shown(guided) is ObsaLinExerciseDetailsFragment })
        val details = guided.findViewById<RecyclerView>(R.id.recycler_self_training_content)
        // Six rows are the video, the header, the footer and three series rows.
        assertTrue(run.waitUntil { details.adapter?.itemCount == 6 })
        val series = ProgramRun.describe(guided)
        assertTrue("a strength series counts repetitions and weight",
            series.contains("AppCompatEditText et_edit_parameter 12") && series.contains("AppCompatEditText et_edit_parameter 20 kg"))
    }

    @Test
    fun searchingAndFilteringNarrowTheTemplates() {
        val guided = started()
        val list = templates(guided)
        // Checks that the header row contains no tv_self_training_template view.
        assertEquals("the header holds no template's views", null, list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_self_training_template))
        assertEquals("all routines are shown", guided.getString(R.string.txt_all_routine),
            list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_showing_routines).text.toString())
        // Typing into the header's own EditText starts the search without any further tap.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<EditText>(R.id.et_self_training)
            .setText("cardio")
        // One template of either objective matches.
        assertTrue("the search keeps one template", run.waitUntil { list.adapter?.itemCount == 2 })
        val shown = ProgramRun.describe(guided).joinToString("\n")
        assertTrue(shown, shown.contains("Cardio and circuits"))
        assertFalse(shown, shown.contains("Three sessions a week with free weights"))
        // A search result row has two children, just as an objective group row does, but here they
        // are a title and a picture.
        assertEquals("a result holds its title and picture alone", 2, (list.findViewHolderForAdapterPosition(1)!!.itemView as ViewGroup).childCount)
    }

    @Test
    fun aTemplateWhoseSessionsDoNotLoadShowsTheErrorAndNoAssignButton() {
        val guided = started()
        // The second objective group's first template is the one whose sessions fail to load.
        pickTemplate(guided, group = 2)
        assertTrue(run.waitUntil { shown(guided) is ObsaLinSessionListFragment })
        assertTrue(run.waitUntil { ShadowToast.getTextOfLatestToast() == guided.getString(R.string.txt_generic_error_message) })
        // The assign button stays gone, so there is no way to assign a template whose sessions
        // failed.
        assertEquals(View.GONE, guided.findViewById<View>(R.id.layout_button_assign_routine).visibility)
        assertEquals(null, assignedRoutine(1001))
    }

    companion object {
        /**
         * Both activities are referred to by name string only, for Class.forName and for comparing
         * the class names of started intents.
         */
        const val OBSALIN = "com.zalnerix.training.selftraining.activity.ObsaLinActivity"
        const val TRAINING = "com.zalnerix.training.trainingsession.activity.TrainingActivity"
    }
}
