package app.prefs.entries

import android.content.Context

/**
 * Preferencias locales del centro.
 */
class CenterLocalPreferences(
    context: Context
) {

    // ####################################
    // region Registro y keys.

    /**
     * Registro de las preferencias.
     */
    val preferences = context.getSharedPreferences(
        "CenterLocalPreferences",
        Context.MODE_PRIVATE
    )


    /**
     * Para hacer scroll hasta contacto.
     */
    val scrollToContactKey = "CenterLocalPreferences_ScrollToContact"

    // endregion
    // ####################################
}
