/*
 * Editing callbacks for exercises. Implementers must also provide every ExerciseActionListener
 * callback.
 */
package app.training.listeners

import com.zalnerix.common.entities.api.training.Exercise

interface ExerciseEditListener : ExerciseActionListener {

    fun onExerciseEdited(exercise: Exercise)

    fun onExerciseAddClicked()

    fun onExerciseMoved(exercise: Exercise)

    fun onExerciseDeleted(exercise: Exercise)

    fun onExerciseShared(exercise: Exercise)
}
