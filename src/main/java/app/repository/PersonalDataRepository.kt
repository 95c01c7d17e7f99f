/*
 * Fetches the logged-in member's personal data from a URL built from two string resources and the
 * stored member id, awaiting the API call. Any exception, including one from reading resources or
 * preferences, is returned as Failure instead of being thrown.
 */
package app.repository

import android.content.Context
import app.network.api.PersonalDataApi
import app.prefs.entries.LoginPreferences
import app.prefs.entries.SettingsPreferences
import app.result.Result
import app.result.Result.Failure
import app.result.Result.Success
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.PersonalData

open class PersonalDataRepository constructor(
    private val context: Context,
    private val personalDataApi: PersonalDataApi,
    internal val settingsPreferences: SettingsPreferences,
    private val loginPreferences: LoginPreferences
) {
    suspend fun getPersonalData(): Result<PersonalData> = try {
        val urlBase = context.resources.getString(R.string.url_base_members)
        val memberId = loginPreferences.getMemberId()
        // The member id fills the endpoint resource's format argument, and the endpoint is
        // appended straight onto the base with no separator added.
        val endpoint = context.resources.getString(R.string.endpoint_get_personal_data, memberId)
        val urlGetVideosRewards = "$urlBase$endpoint"
        Success(personalDataApi.getPersonalData(urlGetVideosRewards).await())
    } catch (e: Exception) {
        Failure(e, null)
    }
}
