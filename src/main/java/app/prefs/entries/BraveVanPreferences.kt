package app.prefs.entries

import android.content.Context
import android.content.SharedPreferences

/**
 * Preferencias relacionadas con el asistente de inducción.
 */
class BraveVanPreferences(
    context: Context
) {

    // ####################################
    // region Registro, keys.

    /**
     * Nombre del registro de preferencias.
     */
    private val preferencesName = "INDUCTION_ASSISTANT_PREFERENCES"

    /**
     * Registro de preferencias.
     */
    val preferences: SharedPreferences = context.getSharedPreferences(
        preferencesName,
        Context.MODE_PRIVATE
    )

    /**
     * Key de la opción "ASISTENTE COMPLETADO".
     */
    val completeAssistantKey = "COMPLETE_ASSISTANT_KEY"

    // endregion
    // ####################################
}
