package app.start

import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.dialog.listeners.ResultDialogFragment
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.uimodel.commons.Satisfaction
import com.zalnerix.training.trainingsession.activity.TrainingActivity
import com.zalnerix.training.trainingsession.fragment.SessionsTrainingFragment
import com.zalnerix.training.trainingsession.fragment.WorkoutFragment
import org.junit.After
import org.junit.Assert.assertEquals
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

    private val run = ProgramRun()

    @After
    fun stop() {
        run.stop()
    }

    private fun openTraining(): TrainingActivity {
        run.home()
        val intent = Intent(RuntimeEnvironment.getApplication(), TrainingActivity::class.java)
        return Robolectric.buildActivity(TrainingActivity::class.java, intent).setup().get()
    }

    private fun current(training: TrainingActivity) =
        (training.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    private fun shown(training: TrainingActivity) = ProgramRun.describe(training).joinToString("\n")

    /** Opens the session card at the adapter position (1 = the first session) and waits for its list. */
    private fun openSession(training: TrainingActivity, position: Int): WorkoutFragment {
        val recycler = training.findViewById<RecyclerView>(R.id.recycler_training_sessions)
        assertTrue(run.waitUntil { recycler.adapter != null })
        recycler.scrollToPosition(position)
        assertTrue("the sessions are listed", run.waitUntil {
            recycler.findViewHolderForAdapterPosition(position) != null
        })
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        assertTrue(run.waitUntil { current(training) is WorkoutFragment })
        val workout = current(training) as WorkoutFragment
        assertTrue("the session's exercises are shown", run.waitUntil { workout.viewModel.exercises.isNotEmpty() })
        return workout
    }

    @Test
    fun job28_sessionOfThePlanShowsItsExercises() {
        val training = openTraining()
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
        assertEquals(listOf("Treadmill", "Bench press", "Squat"), workout.viewModel.exercises.map { it.exercise })

        workout.actionListener.onExerciseEdited(workout.viewModel.exercises[1])
        assertTrue("the server's answer marks it validated", run.waitUntil {
            workout.viewModel.exercises[1].dateValidation != null
        })
        assertTrue(workout.viewModel.exercises[1].isCompleted)

        workout.showSatisfactionDialog(true)
        run.idle()
        val dialog = workout.childFragmentManager.findFragmentByTag("DIALOG_SATISFACTION_TAG") as ResultDialogFragment
        dialog.resultData!!.satisfactionListener!!.onSatisfactionSelected(Satisfaction.FINE)
        // A finished session goes back to the sessions list, which asks the server again.
        assertTrue(run.waitUntil { current(training) is SessionsTrainingFragment })
        val sessions = current(training) as SessionsTrainingFragment
        assertTrue(run.waitUntil {
            sessions.trainingAdapter != null && sessions.sessionsViewModel.sessionsResume.memberWorkoutResume.countValidatedSessions == 1
        })
        assertEquals(0, sessions.sessionsViewModel.sessionsResume.memberWorkoutSessions[0].sessionState)
    }

    @Test
    fun job29_cancelAndDeleteExercisesReachTheServer() {
        val training = openTraining()
        val workout = openSession(training, 1)
        fun dialog(tag: String): ResultDialogFragment {
            assertTrue(run.waitUntil { workout.childFragmentManager.findFragmentByTag(tag) != null })
            return workout.childFragmentManager.findFragmentByTag(tag) as ResultDialogFragment
        }

        workout.actionListener.onExerciseDeleted(workout.viewModel.exercises[2])
        dialog("CANCEL_EXERCISE_DIALOG").resultData!!.listenerOption!!.onIndexSelected(0)
        assertTrue("the session read again has the squat cancelled", run.waitUntil {
            workout.viewModel.exercises.find { it.exercise == "Squat" }?.dateCancelation != null
        })

        workout.actionListener.onExerciseMoved(workout.viewModel.exercises[0])
        dialog("DELETE_EXERCISE_DIALOG").resultData!!.listener1!!.onDismiss()
        assertTrue("the server's session has no warm-up left", run.waitUntil {
            workout.viewModel.workoutSession?.sessions?.get(0)?.warmUpPart?.isEmpty() == true
        })
        assertEquals(listOf("Bench press", "Squat"), workout.viewModel.workoutSession!!.sessions[0].mainPart.map { it.exercise })
        // what Finish checks for pending exercises: the session as the server left it, once
        assertEquals(listOf("Bench press", "Squat"), workout.viewModel.exercises.map { it.exercise })
    }
}
