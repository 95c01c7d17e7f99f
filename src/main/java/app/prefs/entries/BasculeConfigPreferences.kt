package app.prefs.entries

import android.content.Context

/**
 * Preferences for the scale configuration, stored in the "BasculeConfigPreferences" file under a
 * single response key.
 */
class BasculeConfigPreferences(context: Context) {

    // ####################################
    // region Registro y keys.

    /**
     * Registro de las preferencias.
     */
    val preferences = context.getSharedPreferences(
        "BasculeConfigPreferences",
        Context.MODE_PRIVATE
    )

    /**
     * Respuesta.
     */
    internal val responseKey = "BasculeConfigPreferences_RESPONSE"

    // endregion
    // ####################################
}
