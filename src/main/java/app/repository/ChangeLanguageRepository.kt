/*
 * Reads the stored language code and lists or updates the available languages through the members
 * API. Both network calls send the access token and the selected center id as headers, and they
 * return a Result that turns any exception into a Failure with no data.
 */
package app.repository

import android.content.Context
import g.k.a.h.settings.LanguageApi
import app.prefs.entries.LoginPreferences
import app.prefs.entries.SelectedCenterPreferences
import app.result.Result
import com.google.gson.Gson
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.ChangeLanguage
import com.zalnerix.common.entities.api.LanguageDataSettings

class ChangeLanguageRepository(
    val context: Context,
    val changeLanguageApi: LanguageApi,
    val settingsRepository: SettingsRepository,
    val loginPreferences: LoginPreferences,
    val selectedCenterPreferences: SelectedCenterPreferences
) {
    /**
     * Parses the stored language JSON; with nothing stored, Gson returns null and an empty
     * code is returned.
     */
    fun getLanguageCode(): String {
        val gson = Gson()
        val codeIdioma: LanguageDataSettings? = gson.fromJson(
            settingsRepository.settingsPreferences.languageData.orEmpty(),
            LanguageDataSettings::class.java
        )
        // If the stored JSON has no code, an empty string is returned, the same as when nothing is
        // stored.
        return codeIdioma?.codeLanguage.orEmpty()
    }

    suspend fun getLanguages(): Result<ArrayList<LanguageDataSettings>?> {
        return try {
            val url =
                context.getString(R.string.url_base_members) + context.getString(R.string.endpoint_get_languages)
            val mapHeaders = mapOf(
                "token" to loginPreferences.getAccessToken(),
                "idCentro" to selectedCenterPreferences.getCenterId()
            )
            // A null body from the API still counts as a Success, carrying null.
            Result.Success(changeLanguageApi.getLanguages(url, mapHeaders).await())
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    suspend fun saveLanguages(languageId: Int): Result<Unit> {
        return try {
            val url =
                context.getString(R.string.url_base_members) + context.getString(
                    R.string.endpoint_update_languages,
                    loginPreferences.getMemberId().toString()
                )
            val mapHeaders = mapOf(
                "token" to loginPreferences.getAccessToken(),
                "idCentro" to selectedCenterPreferences.getCenterId()
            )
            // The body carries only the language id, because the member is identified by the id in
            // the URL path.
            val body = ChangeLanguage(languageId)
            // The call is awaited only so that errors throw; the response content is discarded and
            // Unit is returned.
            changeLanguageApi.changeLanguage(url, mapHeaders, body).await()
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

}
