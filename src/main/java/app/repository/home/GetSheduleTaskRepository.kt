/*
 * Requests the logged-in member's scheduled diary activities from the members service and returns
 * them as a Result.
 */
package app.repository.home

import android.content.Context
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.home.DiaryActivityData
import app.network.home.DiaryActivityApi
import app.prefs.entries.LoginPreferences
import app.result.Result

class GetSheduleTaskRepository(
    private val context: Context,
    private val getSheduleTaskApi: DiaryActivityApi,
    private val loginPreferences: LoginPreferences
) {
    suspend fun getSheduleTask(): Result<DiaryActivityData> {
        // The try covers the resource lookup, the member-id read and the awaited call, so a
        // failure in any step yields a Failure with null detail rather than throwing to the
        // caller.
        return try {
            val baseUrlMembers = context.getString(R.string.url_base_members)
            val endpoint = context.getString(
                R.string.endpoint_get_shedules,
                loginPreferences.getMemberId()
            )
            val urlDiaryTask = "$baseUrlMembers$endpoint"
            val call = getSheduleTaskApi.getDiaryActivity(urlDiaryTask = urlDiaryTask)
            val response = call.await()
            Result.Success(response)
        } catch (exception: Exception) {
            Result.Failure(exception, null)
        }
    }
}
