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
    @JvmField val preferences: SharedPreferences = appContext.getSharedPreferences(
        "InfoMessagePreferences",
        Context.MODE_PRIVATE
    )

    /**
     * Mostrar informativo Health Score.
     */
    @JvmField val showHealthScoreKey = "InfoMessagesPreferences_ShowInfoHealthScore"

    /**
     * Mostrar informativo Measurements.
     */
    @JvmField val showMeasurementsKey = "InfoMessagesPreferences_ShowInfoMeasurements"

    /**
     * Mostrar informativo Flexibility.
     */
    @JvmField val showFlexibilityKey = "InfoMessagesPreferences_ShowInfoFlexibility"

    /**
     * Mostrar informativo Cooper.
     */
    @JvmField val showCooperKey = "InfoMessagesPreferences_ShowInfoCooper"

    /**
     * Mostrar informativo Rockport.
     */
    @JvmField val showRockportKey = "InfoMessagesPreferences_ShowInfoRockport"

    /**
     * Mostrar informativo Vo2.
     */
    @JvmField val showVo2Key = "InfoMessagesPreferences_ShowInfoVO2"

    /**
     * Mostrar informativo Strength.
     */
    @JvmField val showStrengthKey = "InfoMessagesPreferences_ShowInfoStrength"

    /**
     * Mostrar informativo Blood Pressure.
     */
    @JvmField val showBloodPressureKey = "InfoMessagesPreferences_ShowInfoBloodPressure"

    /**
     * Mostrar informativo Fit Quest.
     */
    @JvmField val showFitQuestKey = "InfoMessagesPreferences_ShowInfoFitQuest"

    /**
     * Mostrar porcentaje en sessiones.
     */
    @JvmField val showSessionsPercentKey = "InfoMessagesPreferences_ShowSessionsPercent"

    // endregion
    // ####################################
}
