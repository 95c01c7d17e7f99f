package app.prefs.entries

import android.content.Context
import android.content.SharedPreferences

/**
 * Preferencias para controlar mensajes informativos.
 *
 * @property appContext Contexto de la aplicación.
 */
class InfoMessagePreferences(
    appContext: Context,
) {

    // ####################################
    // region Registro y keys.

    /**
     * Registro de las preferencias.
     */
    val preferences: SharedPreferences = appContext.getSharedPreferences(
        "InfoMessagePreferences",
        Context.MODE_PRIVATE
    )

    /**
     * Mostrar informativo Health Score.
     */
    private val showHealthScoreKey = "InfoMessagesPreferences_ShowInfoHealthScore"

    /**
     * Mostrar informativo Measurements.
     */
    private val showMeasurementsKey = "InfoMessagesPreferences_ShowInfoMeasurements"

    /**
     * Mostrar informativo Flexibility.
     */
    private val showFlexibilityKey = "InfoMessagesPreferences_ShowInfoFlexibility"

    /**
     * Mostrar informativo Cooper.
     */
    private val showCooperKey = "InfoMessagesPreferences_ShowInfoCooper"

    /**
     * Mostrar informativo Rockport.
     */
    private val showRockportKey = "InfoMessagesPreferences_ShowInfoRockport"

    /**
     * Mostrar informativo Vo2.
     */
    private val showVo2Key = "InfoMessagesPreferences_ShowInfoVO2"

    /**
     * Mostrar informativo Strength.
     */
    private val showStrengthKey = "InfoMessagesPreferences_ShowInfoStrength"

    /**
     * Mostrar informativo Blood Pressure.
     */
    private val showBloodPressureKey = "InfoMessagesPreferences_ShowInfoBloodPressure"

    /**
     * Mostrar informativo Fit Quest.
     */
    private val showFitQuestKey = "InfoMessagesPreferences_ShowInfoFitQuest"

    /**
     * Mostrar porcentaje en sessiones.
     */
    private val showSessionsPercentKey = "InfoMessagesPreferences_ShowSessionsPercent"

    // endregion
    // ####################################
}
