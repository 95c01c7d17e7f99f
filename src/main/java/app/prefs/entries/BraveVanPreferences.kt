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

    /**
     * Key del estado del formulario de inducción (true cuando se ha rellenado).
     */
    val inductionFormStateKey = "INDUCTION_FORM_STATE_KEY"

    fun setInductionFormState(state: Boolean) {
        preferences.edit().putBoolean(inductionFormStateKey, state).apply()
    }

    // endregion
    // ####################################
}
