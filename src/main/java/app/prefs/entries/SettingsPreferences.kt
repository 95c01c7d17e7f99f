package app.prefs.entries

import android.content.Context
import android.content.SharedPreferences

/**
 * Open so it can be subclassed. Each key names one stored entry in "SETTINGS_DATA_PREFERENCES";
 * renaming a key string leaves earlier saved values unreadable under the new name.
 * getMemberPermissions returns "" when nothing is stored, so callers cannot tell an empty
 * permission set from a missing one.
 */
open class SettingsPreferences(
    context: Context
) {

    // ####################################
    // region Registro y keys.

    /**
     * Nombre del registro de las preferencias de configuración.
     */
    private val preferencesName = "SETTINGS_DATA_PREFERENCES"

    /**
     * Registro de las preferencias.
     */
    val preferences: SharedPreferences = context.getSharedPreferences(
        preferencesName,
        Context.MODE_PRIVATE
    )

    /**
     * Key para los datos personales.
     */
    private val personalDataKey = "PERSONAL_DATA_SETTINGS"

    /**
     * Key para los datos de idioma.
     */
    private val languageDataKey = "LANGUAGE_DATA_SETTINGS"

    /**
     * Key para la configuración regional.
     */
    internal val regionalConfigurationKey = "REGIONAL_CONFIGURATION_SETTINGS"

    /**
     * Key para los permisos de miembro.
     */
    private val memberPermissionKey = "MEMBER_PERMISSION_SETTINGS"

    /**
     * Key para los permisos de las opciones de configuración del centro.
     */
    private val centerSettingsPermissionKey = "CENTER_SETTINGS_PERMISSION"

    /**
     * Key para la configuración de reservas.
     */
    private val bookingKey = "BOOKING_SETTINGS"

    /**
     * Key para la opción de inicio de sesión automático.
     */
    private val autoLoginKey = "AUTO_LOGIN_SETTINGS"

    /**
     * Key para la configuración del home.
     */
    private val homeKey = "HOME_SETTINGS"

    /**
     * Key para las preferencias del miembro.
     */
    private val memberPreferenceKey = "MEMBER_PREFERENCE_SETTINGS"

    /**
     * Key para las preferencias del miembro desde las notificaciones.
     */
    internal val memberPreferenceNotificationKey = "MEMBER_PREFERENCE_SETTINGS_NOTIFICATION"

    /**
     * Key para la zona horaria.
     */
    private val timeZoneKey = "TIME_ZONE"

    /**
     * Key para conocer si el usuario tiene permisos para ver encuestas.
     */
    internal val memberPermissionWantPollsKey = "MEMBER_PERMISSION_WANT_POLLS"

    /**
     * Key para la url de la foto.
     */
    private val photoUrlKey = "URL_PHOTO"

    /**
     * Key para la url del avatar.
     */
    val avatarUrlKey = "URL_AVATAR"

    /**
     * Key para la moneda.
     */
    private val currencyKey = "CURRENCY"

    /**
     * Key para el país.
     */
    private val countryKey = "COUNTRY"

    /**
     * Obtiene los permisos del socio.
     *
     * @return Permisos del miembro.
     */
    fun getMemberPermissions(): String = preferences.getString(memberPermissionKey, "") ?: ""

    var personalData: String
        get() = preferences.getString(personalDataKey, "") ?: ""
        set(value) = preferences.edit().putString(personalDataKey, value).apply()

    var languageData: String
        get() = preferences.getString(languageDataKey, "") ?: ""
        set(value) = preferences.edit().putString(languageDataKey, value).apply()

    var regionalConfiguration: String
        get() = preferences.getString(regionalConfigurationKey, "") ?: ""
        set(value) = preferences.edit().putString(regionalConfigurationKey, value).apply()

    var memberPermission: String
        get() = preferences.getString(memberPermissionKey, "") ?: ""
        set(value) = preferences.edit().putString(memberPermissionKey, value).apply()

    var centerSettingsPermission: String
        get() = preferences.getString(centerSettingsPermissionKey, "") ?: ""
        set(value) = preferences.edit().putString(centerSettingsPermissionKey, value).apply()

    var booking: String
        get() = preferences.getString(bookingKey, "") ?: ""
        set(value) = preferences.edit().putString(bookingKey, value).apply()

    var autoLogin: String
        get() = preferences.getString(autoLoginKey, "") ?: ""
        set(value) = preferences.edit().putString(autoLoginKey, value).apply()

    var home: String
        get() = preferences.getString(homeKey, "") ?: ""
        set(value) = preferences.edit().putString(homeKey, value).apply()

    var memberPreference: String
        get() = preferences.getString(memberPreferenceKey, "") ?: ""
        set(value) = preferences.edit().putString(memberPreferenceKey, value).apply()

    var timeZone: String
        get() = preferences.getString(timeZoneKey, "") ?: ""
        set(value) = preferences.edit().putString(timeZoneKey, value).apply()

    var photoUrl: String
        get() = preferences.getString(photoUrlKey, "") ?: ""
        set(value) = preferences.edit().putString(photoUrlKey, value).apply()

    var avatarUrl: String
        get() = preferences.getString(avatarUrlKey, "") ?: ""
        set(value) = preferences.edit().putString(avatarUrlKey, value).apply()

    var currency: String
        get() = preferences.getString(currencyKey, "") ?: ""
        set(value) = preferences.edit().putString(currencyKey, value).apply()

    var country: String
        get() = preferences.getString(countryKey, "") ?: ""
        set(value) = preferences.edit().putString(countryKey, value).apply()

    var memberPreferenceNotification: Boolean
        get() = preferences.getBoolean(memberPreferenceNotificationKey, false)
        set(value) = preferences.edit().putBoolean(memberPreferenceNotificationKey, value).apply()

    var memberPermissionWantPolls: Boolean
        get() = preferences.getBoolean(memberPermissionWantPollsKey, false)
        set(value) = preferences.edit().putBoolean(memberPermissionWantPollsKey, value).apply()

    // endregion
    // ####################################
}
