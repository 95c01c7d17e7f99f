package app.prefs.aggregate

import app.prefs.entries.AdsPreferences
import app.prefs.entries.BasculeConfigPreferences
import app.prefs.entries.DeviceTokenPreferences
import app.prefs.entries.BraveVanPreferences
import app.prefs.entries.InfoMessagePreferences
import app.prefs.entries.LoginPreferences
import app.prefs.entries.RegisterParsePreferences
import app.prefs.entries.SelectedCenterPreferences
import app.prefs.entries.SettingsPreferences

/**
 * Conjunto de todas las preferencias.
 *
 * @property loginPreferences Preferencias del login del usuario.
 * @property selectedCenterPreferences Preferencias del centro.
 * @property settingsPreferences Preferencias del miembro.
 * @property infoMessagePreferences Preferencias relacionadas con los mensajes informativos.
 * @property adsPreferences Preferencias relacionadas con los anuncios.
 * @property registerParsePreference Preferencias relacionadas con Parse.
 * @property parseDeviceTokenPreference Preferencias relacionadas con el token del dispositivo.
 * @property basculeConfigPreferences Preferencias relacionadas con la configuración de las básculas.
 * @property braveVanPreferences Preferencias del asistente para la inducción.
 */
data class PreferencesHolder(
    val loginPreferences: LoginPreferences,
    val selectedCenterPreferences: SelectedCenterPreferences,
    val settingsPreferences: SettingsPreferences,
    val infoMessagePreferences: InfoMessagePreferences,
    val adsPreferences: AdsPreferences,
    val registerParsePreference: RegisterParsePreferences,
    val parseDeviceTokenPreference: DeviceTokenPreferences,
    val basculeConfigPreferences: BasculeConfigPreferences,
    val braveVanPreferences: BraveVanPreferences,
)
