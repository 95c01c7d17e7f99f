/*
 * Loads the member's settings from the members API for the center id held in login preferences,
 * and stores each settings section as its own JSON string in settings preferences. The typed
 * getters parse those stored strings back into objects, so they reflect only what saveSettings or
 * the individual save methods last wrote. updateSettings runs the fetch and the save in that
 * order. updateScaleData sends scale data to the server and, only if the server accepts it, copies
 * the same fields into the stored personal data.
 */
package app.repository

import android.content.Context
import app.network.api.SettingsApi
import app.prefs.entries.BraveVanPreferences
import app.prefs.entries.LoginPreferences
import app.prefs.entries.SettingsPreferences
import app.result.Result
import com.google.gson.Gson
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.BookingDataSettings
import com.zalnerix.common.entities.api.CenterSettingAndPermissionDataSettings
import com.zalnerix.common.entities.api.Currency
import com.zalnerix.common.entities.api.ErrorArray
import com.zalnerix.common.entities.api.MemberPermissionDataSettings
import com.zalnerix.common.entities.api.MemberPreferencesDataSettings
import com.zalnerix.common.entities.api.PersonalDataSettings
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.SettingsData
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig
import retrofit2.HttpException

/**
 * settingsPreferences is public while the other dependencies are private, so callers can read or
 * write the stored JSON strings directly, bypassing the typed getters.
 */
class SettingsRepository(
    private val appContext: Context,
    private val settingApi: SettingsApi,
    private val loginPreferences: LoginPreferences,
    val settingsPreferences: SettingsPreferences,
    private val braveVanPreferences: BraveVanPreferences
) {

    /**
     * The request URL is the base members URL followed by the settings endpoint formatted with the
     * center id. A success wraps the awaited body, and every failure becomes a Failure instead of
     * being thrown.
     */
    suspend fun getSettings(): Result<SettingsData> {
        val url: String
        val endPoint: String
        try {
            url = appContext.resources.getString(R.string.url_base_members)
            endPoint = appContext.resources.getString(
                R.string.endpoint_get_settings, loginPreferences.getCenterId()
            )
            return Result.Success(settingApi.getSettings("$url$endPoint").await())

        } catch (e: HttpException) {
            // Tries to read the HTTP error body as an ErrorArray and attach its first error. A
            // missing body, unparsable JSON or an empty errors list throws inside this block and
            // falls back to a Failure with no error detail.
            return try {
                Result.Failure(
                    e, Gson().fromJson(
                        e.response()?.errorBody()!!.string(),
                        ErrorArray::class.java
                    ).errors[0]
                )
            } catch (ex: Exception) {
                Result.Failure(e, null)
            }
        } catch (e: Exception) {
            return Result.Failure(e, null)
        }
    }

    /**
     * Each section is serialized separately, so a later getter parses only its own key.
     */
    fun saveSettings(settingsData: SettingsData) {
        val personalData = Gson().toJson(settingsData.personalData)
        settingsPreferences.personalData = personalData

        val language = Gson().toJson(settingsData.language)
        settingsPreferences.languageData = language

        val regionalConfiguration = Gson().toJson(settingsData.regionalConfiguration)
        settingsPreferences.regionalConfiguration = regionalConfiguration

        val memberPermission = Gson().toJson(settingsData.memberPermission)
        settingsPreferences.memberPermission = memberPermission

        val centerSettingAndPermission = Gson().toJson(settingsData.centerSettingAndPermission)
        settingsPreferences.centerSettingsPermission = centerSettingAndPermission

        val bookingSetting = Gson().toJson(settingsData.bookingSetting)
        settingsPreferences.booking = bookingSetting

        val autoLoginSettings = Gson().toJson(settingsData.autoLoginSettings)
        settingsPreferences.autoLogin = autoLoginSettings

        val centerBlocks = Gson().toJson(settingsData.homeSetting)
        settingsPreferences.home = centerBlocks

        val memberPreference = Gson().toJson(settingsData.memberPreference)
        settingsPreferences.memberPreference = memberPreference

        // Serializing the Boolean gives "true" or "false", which toBoolean turns back into a
        // Boolean. Any other text, for example "null", becomes false.
        val memberPreferenceNotification =
            Gson().toJson(settingsData.memberPreference.notifications.wantPreference)
        settingsPreferences.memberPreferenceNotification =
            memberPreferenceNotification.toBoolean()

        val timeZoneData = Gson().toJson(settingsData.timeZoneData)
        settingsPreferences.timeZone = timeZoneData

        val memberPermissionWantPolls =
            Gson().toJson(settingsData.memberPermission.wantPolls)
        settingsPreferences.memberPermissionWantPolls =
            memberPermissionWantPolls.toBoolean()

        // Because the value goes through Gson, a string value is stored in JSON form with its
        // quotes included. For example, a.jpg is stored as "a.jpg" with the quote marks, not as
        // plain text.
        val photoUrl =
            Gson().toJson(settingsData.personalData.urlPhoto)
        settingsPreferences.photoUrl = photoUrl

        val avatarUrl =
            Gson().toJson(settingsData.personalData.urlAvatar)
        settingsPreferences.avatarUrl = avatarUrl

        val currency =
            Gson().toJson(settingsData.currency)
        settingsPreferences.currency = currency
        val country =
            Gson().toJson(settingsData.country)
        settingsPreferences.country = country
    }

    /**
     * Any failure from getSettings is replaced by a new Throwable with no error detail, so callers
     * cannot see the original cause. Nothing is saved in that case.
     */
    suspend fun updateSettings(): Result<Unit> {
        val resultSettings = getSettings()
        return if (resultSettings is Result.Success) {
            saveSettings(resultSettings.data)
            Result.Success(Unit)
        } else Result.Failure(Throwable(), null)
    }

    fun getPersonalData(): PersonalDataSettings = Gson().fromJson(
        settingsPreferences.personalData, PersonalDataSettings::class.java
    )

    fun savePersonalData(personalData: PersonalDataSettings) {
        val personalDataJson = Gson().toJson(personalData)
        settingsPreferences.personalData = personalDataJson
    }

    fun getMemberPermission(): MemberPermissionDataSettings = Gson().fromJson(
        settingsPreferences.getMemberPermissions(), MemberPermissionDataSettings::class.java
    )

    fun getMemberPreferences(): MemberPreferencesDataSettings = Gson().fromJson(
        settingsPreferences.memberPreference, MemberPreferencesDataSettings::class.java
    )

    fun saveMemberPreferences(memberPreferences: MemberPreferencesDataSettings) {
        settingsPreferences.memberPreference = Gson().toJson(memberPreferences)
    }

    /**
     * Uses the same URL scheme as getSettings, with the scale endpoint.
     */
    suspend fun updateScaleData(bodyRequest: BasculeConfig): Result<Unit> {
        try {
            val url = appContext.getString(R.string.url_base_members)
            val endPoint = appContext.getString(
                R.string.endpoint_save_scale_data,
                loginPreferences.getCenterId()
            )
            val response = settingApi.updateBascule("$url$endPoint", bodyRequest).await()

            // A response that is not successful yields a Failure without the response. Only a
            // successful response changes local storage.
            return if (response.isSuccessful) {
                // Reads the stored personal data, overwrites gender, birthdate, activity level and
                // height from the request, and writes it back. This keeps the local copy in step
                // with the server without a full refetch.
                val settings = getPersonalData()
                settings.gender = bodyRequest.gender
                settings.birthdate = bodyRequest.birthdate
                settings.activityLevel = bodyRequest.activityLevel
                settings.height = bodyRequest.height
                savePersonalData(settings)
                Result.Success(Unit)
            } else Result.Failure(Throwable(), null)

        } catch (e: Exception) {
            return Result.Failure(e, null)
        }
    }

    fun getRegionalConfiguration(): RegionalConfigurationDataSettings = Gson().fromJson(
        settingsPreferences.regionalConfiguration, RegionalConfigurationDataSettings::class.java
    )

    fun getCenterSettingAndPermission(): CenterSettingAndPermissionDataSettings = Gson().fromJson(
        settingsPreferences.centerSettingsPermission, CenterSettingAndPermissionDataSettings::class.java
    )

    fun getBookingSettings(): BookingDataSettings = Gson().fromJson(
        settingsPreferences.booking, BookingDataSettings::class.java
    )

    fun getTimeZoneData(): TimeZoneData = Gson().fromJson(
        settingsPreferences.timeZone, TimeZoneData::class.java
    )

    /**
     * Gson returns null when the stored string is null or empty, so this getter falls back to a
     * default Currency. The other getters have no such fallback.
     */
    fun getCurrency(): Currency = Gson().fromJson(
        settingsPreferences.currency, Currency::class.java
    ) ?: Currency()
}
