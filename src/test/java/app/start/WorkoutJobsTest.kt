/*
 * Drives the training activity's session list and workout screen. Each test builds
 * TrainingActivity directly and opens a session card by adapter position. It then acts on
 * exercises through each row's actions menu and the dialogs that menu raises. Dialogs are found by
 * tag in the workout fragment's child fragment manager. Every server round trip is awaited with
 * waitUntil on the view model's exercises and workoutSession.
 */
package app.start

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.be24fit.R
import com.zalnerix.training.trainingsession.activity.TrainingActivity
import com.zalnerix.training.trainingsession.fragment.SessionsTrainingFragment
import com.zalnerix.training.trainingsession.fragment.WorkoutFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Jobs 28-29: ana, logged in, opens her training (the diary card's nav_to_training starts
 * TrainingActivity), picks a session of her plan and works on its exercises; the stand-in keeps
 * what she validates and finishes.
 */
@RunWith(RobolectricTestRunner::class)
class WorkoutJobsTest {

    /**
     * One run per test instance, and stop runs after every test whether it passed or failed.
     */
    private val run = ProgramRun()

    @After
    fun stop() {
        run.stop()
    }

    private fun openTraining(): TrainingActivity {
        run.home()
        val intent = Intent(RuntimeEnvironment.getApplication(), TrainingActivity::class.java)
        // setup takes the activity through its lifecycle so its views and first fragment exist on
        // return.
        return Robolectric.buildActivity(TrainingActivity::class.java, intent).setup().get()
    }

    /**
     * The screen on show is the nav host's primary navigation fragment, which is null before it
     * has navigated.
     */
    private fun current(training: TrainingActivity) =
        (training.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /**
     * One string that serves both for contains checks and as the failure message, so a failure
     * prints the screen.
     */
    private fun shown(training: TrainingActivity) = ProgramRun.describe(training).joinToString("\n")

    /** Opens the session card at the adapter position (1 = the first session) and waits for its list. */
    private fun openSession(training: TrainingActivity, position: Int): WorkoutFragment {
        val recycler = training.findViewById<RecyclerView>(R.id.recycler_training_sessions)
        assertTrue(run.waitUntil { recycler.adapter != null })
        // Scrolls before waiting because a position off screen never gets a view holder.
        recycler.scrollToPosition(position)
        assertTrue("the sessions are listed", run.waitUntil {
            recycler.findViewHolderForAdapterPosition(position) != null
        })
        run.tap(recycler.findViewHolderForAdapterPosition(position)!!.itemView)
        assertTrue(run.waitUntil { current(training) is WorkoutFragment })
        val workout = current(training) as WorkoutFragment
        // The fragment appears before its data, so a non-empty exercise list means the session has
        // loaded.
        assertTrue("the session's exercises are shown", run.waitUntil { workout.viewModel.exercises.isNotEmpty() })
        return workout
    }

    /** Taps the entry of the actions menu on the row of the named exercise. */
    private fun tapAction(training: TrainingActivity, exercise: String, item: Int) {
        // Opens the row's menu through the option card inside its actions button, then taps the
        // item with that id.
        run.tap(
            run.rowShowing(training.findViewById(R.id.recycler_workout), exercise).findViewById<View>(R.id.btn_exercise_actions).findViewById<View>(R.id.cardview_item_option)
        )
        run.tapMenuItem(item)
    }

    /** Taps the view with that id in the session's dialog with that tag, once it shows. */
    private fun tapInDialog(training: TrainingActivity, tag: String, id: Int) {
        // A lambda, so the current fragment and the tag lookup are both redone on every poll.
        val dialog = { (current(training) as WorkoutFragment).childFragmentManager.findFragmentByTag(tag)?.view }
        assertTrue("$tag shows", run.waitUntil { dialog() != null })
        run.tap(dialog()!!.findViewById<View>(id))
    }

    @Test
    fun job28_sessionOfThePlanShowsItsExercises() {
        val training = openTraining()
        val sessions = training.findViewById<RecyclerView>(R.id.recycler_training_sessions)
        // Position 2 is the second session, since position 1 is the first.
        assertTrue(run.waitUntil { sessions.findViewHolderForAdapterPosition(2) != null })
        assertFalse("none of her sessions is done: no progress shows", training.findViewById<View>(R.id.snackbar_training_progress).isShown)
        assertEquals("a session's card holds its name and state alone", 2,
            (sessions.findViewHolderForAdapterPosition(2)!!.itemView as ViewGroup).childCount)
        // The second session holds Deadlift and not Bench press, which belongs to the first.
        openSession(training, 2)
        run.settle(shown = { training })
        val text = shown(training)
        assertTrue(text, text.contains("Deadlift"))
        assertTrue(text, !text.contains("Bench press"))
    }

    @Test
    fun job29_validateAnExerciseThenFinishTheSession() {
        val training = openTraining()
        val workout = openSession(training, 1)
        // The first session's order is Treadmill, then the main part, so index 1 is Bench press.
        assertEquals(listOf("Treadmill", "Bench press", "Squat"), workout.viewModel.exercises.map { it.exercise })

        tapAction(training, "Bench press", R.id.btn_validate_exercise)
        assertTrue("the server's answer marks it validated", run.waitUntil {
            // dateValidation is filled from the server's answer, which arrives after the tap.
            workout.viewModel.exercises[1].dateValidation != null
        })
        assertTrue(workout.viewModel.exercises[1].isCompleted)

        // Finish with two pending: the warning's first answer validates them, then "fine".
        run.tap(training.findViewById<View>(R.id.layout_button_finish_workout))
        tapInDialog(training, "DIALOG_VALIDATE_EXERCISE_TAG", R.id.item_triple_button_text_button_top)
        tapInDialog(training, "DIALOG_SATISFACTION_TAG", R.id.card_satisfaction_middle)
        // A finished session goes back to the sessions list, which asks the server again.
        assertTrue(run.waitUntil { current(training) is SessionsTrainingFragment })
        val sessions = current(training) as SessionsTrainingFragment
        assertTrue(run.waitUntil {
            // Polls until the reloaded summary counts one validated session, the one just
            // finished.
            sessions.trainingAdapter != null && sessions.sessionsViewModel.sessionsResume.memberWorkoutResume.countValidatedSessions == 1
        })
        assertEquals(0, sessions.sessionsViewModel.sessionsResume.memberWorkoutSessions[0].sessionState)
    }

    @Test
    fun job29_cancelAndDeleteExercisesReachTheServer() {
        val training = openTraining()
        val workout = openSession(training, 1)

        // The cancel dialog's first reason, "it's very difficult".
        tapAction(training, "Squat", R.id.btn_cancel_exercise)
        tapInDialog(training, "CANCEL_EXERCISE_DIALOG", R.id.item_triple_button_text_button_top)
        assertTrue("the session read again has the squat cancelled", run.waitUntil {
            // Found by name because cancelling keeps the exercise in the list.
            workout.viewModel.exercises.find { it.exercise == "Squat" }?.dateCancelation != null
        })

        tapAction(training, "Treadmill", R.id.btn_delete_exercise)
        // Deleting is confirmed through a one-button dialog.
        tapInDialog(training, "DELETE_EXERCISE_DIALOG", R.id.item_button_text_button)
        assertTrue("the server's session has no warm-up left", run.waitUntil {
            // Treadmill was the only warm-up exercise, so deleting it leaves the warm-up part
            // empty.
            workout.viewModel.workoutSession?.sessions?.get(0)?.warmUpPart?.isEmpty() == true
        })
        assertEquals(listOf("Bench press", "Squat"), workout.viewModel.workoutSession!!.sessions[0].mainPart.map { it.exercise })
        // what Finish checks for pending exercises: the session as the server left it, once
        assertEquals(listOf("Bench press", "Squat"), workout.viewModel.exercises.map { it.exercise })
    }
}
