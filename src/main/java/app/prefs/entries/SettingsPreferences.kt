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
    private val preferences: SharedPreferences = context.getSharedPreferences(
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
    private val regionalConfigurationKey = "REGIONAL_CONFIGURATION_SETTINGS"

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
    private val memberPreferenceNotificationKey = "MEMBER_PREFERENCE_SETTINGS_NOTIFICATION"

    /**
     * Key para la zona horaria.
     */
    private val timeZoneKey = "TIME_ZONE"

    /**
     * Key para conocer si el usuario tiene permisos para ver encuestas.
     */
    private val memberPermissionWantPollsKey = "MEMBER_PERMISSION_WANT_POLLS"

    /**
     * Key para la url de la foto.
     */
    private val photoUrlKey = "URL_PHOTO"

    /**
     * Key para la url del avatar.
     */
    private val avatarUrlKey = "URL_AVATAR"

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

    // endregion
    // ####################################
}
