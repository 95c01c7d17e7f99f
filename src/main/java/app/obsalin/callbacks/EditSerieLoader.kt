/*
 * Builds the editable series list for the exercise on the details screen and puts it into the
 * screen's list. The series are built inside an async block on the caller's scope and awaited
 * straight away, so load suspends until they exist. Only then is WorkoutDetailsAdapter created,
 * with the title, the series, the exercise and the settings repository's regional and time zone
 * data.
 */
package app.obsalin.callbacks

import androidx.recyclerview.widget.RecyclerView
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.common.entities.api.training.series.EditSerieData
import com.zalnerix.common.entities.api.training.series.EditSerieList
import com.zalnerix.training.selftraining.fragment.ObsaLinExerciseDetailsFragment
import app.training.adapter.WorkoutDetailsAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class EditSerieLoader(private val fragment: ObsaLinExerciseDetailsFragment) {
    suspend fun load(scope: CoroutineScope) {
        // The title is read once, before the async work, and passed to the adapter unchanged.
        val loadingTitle =
            fragment.exerciseViewModel.exerciseInfo.title
        // Series are prefilled with the exercise's default values
        val editSerieData = scope.async {
            val serieList = EditSerieList()
            val exercise = fragment.exerciseViewModel.exerciseInfo.exercise
            // One entry per series in numberSerie, with a 1-based serieNumber: numberSerie 3
            // yields series 1, 2 and 3, and zero or a negative count yields an empty list.
            for (i in 0 until exercise.numberSerie) {
                serieList.add(
                    EditSerie(
                        "",
                        idDetail = exercise.idExerciseDetail,
                        serieNumber = i + 1,
                        weight = exercise.weight,
                        numberRepetition = exercise.numberRepetition ?: "",
                        duration = exercise.timeDuration,
                        rest = exercise.timeRestSeconds,
                        heartRate = exercise.heartRate,
                        distance = exercise.distance

                    )
                )
            }
            EditSerieData(
                listSerie = serieList
            )
        }.await()

        // The adapter is stored on the fragment as workoutDetailsAdapter before it is attached, so the
        // fragment can reach the same instance that the list shows.
        fragment.workoutDetailsAdapter = WorkoutDetailsAdapter(
            loadingTitle,
            editSerieData,
            fragment.exerciseViewModel.exerciseInfo.exercise,
            fragment,
            fragment.routineViewModel.settingsRepository.getRegionalConfiguration(),
            fragment.routineViewModel.settingsRepository.getTimeZoneData(),
        )
        // requireView throws if the fragment has no view, so load must run while the fragment's
        // view exists.
        fragment.requireView().findViewById<RecyclerView>(R.id.recycler_self_training_content)
            .adapter = fragment.workoutDetailsAdapter

    }

}
