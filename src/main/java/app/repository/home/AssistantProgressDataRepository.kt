/*
 * Fetches the logged-in member's assistant progress from the members service and wraps it in a
 * Result. Any exception from building the URL, calling or awaiting becomes a Failure with no error
 * detail.
 */
package app.repository.home

import android.content.Context
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.home.AssistantProgressData
import app.network.home.AssistantProgressApi
import app.prefs.entries.LoginPreferences
import app.result.Result

class AssistantProgressDataRepository(
    private val context: Context,
    private val loginPreferences: LoginPreferences,
    private val assistantProgressDataApi: AssistantProgressApi
) {
    suspend fun getAssistantProgressData(): Result<AssistantProgressData> {
        return try {
            val baseUrlMembers = context.getString(R.string.url_base_members)
            // The member id fills the endpoint resource's format argument, so each request targets
            // whichever member is currently stored.
            val endpoint = context.getString(
                R.string.endpoint_assistant_progress_data,
                loginPreferences.getMemberId()
            )
            val urlDiaryTask = "$baseUrlMembers$endpoint"
            val call = assistantProgressDataApi.getAssistantProgress(urlDiaryTask = urlDiaryTask)
            val response = call.await()
            Result.Success(response)
        } catch (exception: Exception) {
            Result.Failure(exception, null)
        }
    }
}
