/*
 * Callbacks for selecting, starting and closing an exercise.
 */
package app.training.listeners

import com.zalnerix.common.entities.api.training.Exercise

interface ExerciseActionListener {

    fun onExerciseSelected(exercise: Exercise)

    fun onExerciseStarted()

    fun onExerciseClosed()

}
