/*
 * Wraps the series-editing endpoints of the workout service as suspend calls that return a Result
 * instead of throwing. Each method builds its URL the same way: the workout base string followed
 * by an endpoint pattern filled with the logged-in user's id, the exercise id and the id argument.
 * It then awaits the matching SeriesApi call. Any exception from building the URL, from the login
 * lookup or from the call itself is caught and returned as Failure. The methods keep no state of
 * their own beyond the injected context, login repository and API, so callers need no fixed order.
 */
package app.repository.training

import android.content.Context
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.common.entities.api.training.series.EditSerieData
import com.zalnerix.common.entities.api.training.series.EditSerieList
import com.zalnerix.common.entities.api.training.series.UpdateObservationsSerie
import com.zalnerix.common.entities.api.training.series.UpdateTypeExecution
import g.k.a.h.training.SeriesApi
import app.repository.LoginRepository
import app.result.Result

class EditSeriesRepository(
    private val context: Context,
    private val loginRepository: LoginRepository,
    private val editSeriesApi: SeriesApi
) {

    /**
     * Fetches the editable series data for one exercise and returns the awaited body unchanged
     * inside Success.
     */
    suspend fun getEditSeries(idExercise: Int, id: Long): Result<EditSerieData> {
        return try {
            // getString with format arguments fills them into the endpoint pattern in the order
            // given, so user id, exercise id and id must line up with the placeholders in the
            // string resource; the other methods rely on the same order.
            val url =
                context.getString(R.string.url_workout) + context.getString(
                    R.string.endpoint_edit_series_extended,
                    loginRepository.getUserId(),
                    idExercise,
                    id
                )
            Result.Success(editSeriesApi.getEditSerieData(url).await())
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    suspend fun changeTypeExecution(
        typeExecution: Int,
        idExercise: Int,
        id: Long
    ): Result<Unit> {
        return try {
            val url =
                context.getString(R.string.url_workout) + context.getString(
                    R.string.endpoint_change_type_execution,
                    loginRepository.getUserId(),
                    idExercise,
                    id
                )
            val response = editSeriesApi.updateTypeExecution(
                url,
                UpdateTypeExecution(
                    typeExecution = typeExecution
                )
            ).await()
            // The response body is never read, so finishing await without an exception is all that
            // counts as success.
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    suspend fun updateEditSeries(
        idExercise: Int,
        id: Long,
        editSerie: EditSerie
    ): Result<EditSerie> {
        return try {
            val url =
                context.getString(R.string.url_workout) + context.getString(
                    R.string.endpoint_edit_series,
                    loginRepository.getUserId(),
                    idExercise,
                    id
                )
            // The API takes a list, so the single serie is wrapped in a one-element EditSerieList.
            val list = EditSerieList().apply { add(editSerie) }
            val response = editSeriesApi.updateSeries(url, list).await()
            // An empty reply becomes Failure with a bare Throwable that carries no message.
            if (response.isNotEmpty()) {
                // Searches the reply for the element whose id equals the sent serie's id, rather
                // than taking the first element as addEditSeries does.
                Result.Success(response[response.indexOfFirst { it.id == editSerie.id }])
            } else {
                Result.Failure(Throwable(), null)
            }
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    suspend fun addEditSeries(
        idExercise: Int,
        id: Long,
        editSerie: EditSerie
    ): Result<EditSerie> {
        return try {
            val url =
                context.getString(R.string.url_workout) + context.getString(
                    R.string.endpoint_edit_series,
                    loginRepository.getUserId(),
                    idExercise,
                    id
                )
            val list = EditSerieList().apply { add(editSerie) }
            val response = editSeriesApi.createSeriesEdit(url, list).await()

            if (response.isNotEmpty()) {
                // Takes the first returned element without comparing ids with the serie that was
                // sent.
                Result.Success(response.first())
            } else {
                Result.Failure(Throwable(), null)
            }
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    suspend fun deleteEditSeries(
        idExercise: Int,
        id: Long,
        editSerie: EditSerie
    ): Result<Unit> {
        return try {
            val url = context.getString(R.string.url_workout) + context.getString(
                R.string.endpoint_edit_series_delete,
                loginRepository.getUserId(),
                idExercise,
                id
            )
            val list = EditSerieList().apply { add(editSerie) }
            val response = editSeriesApi.saveSeries(url, list).await()
            // Only status 200 counts as success; any other code, including other 2xx codes such as
            // 204, becomes Failure.
            if (response.code() == 200) {
                Result.Success(Unit)
            } else {
                Result.Failure(Throwable(), null)
            }
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    suspend fun updateObservations(
        observations: String,
        idExercise: Int,
        id: Long
    ): Result<Unit> {
        return try {
            val url = context.getString(R.string.url_workout) + context.getString(
                R.string.endpoint_edit_series_observation,
                loginRepository.getUserId(),
                idExercise,
                id
            )

            // Only the observations text is sent in the body; completing await without an
            // exception is treated as success.
            editSeriesApi.updateSerieObservations(url, UpdateObservationsSerie(observations)).await()
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }
}
