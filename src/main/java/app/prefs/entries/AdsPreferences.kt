package app.prefs.entries

import android.content.Context
import android.content.SharedPreferences

/**
 * Preferencias relacionadas con los anuncios.
 */
class AdsPreferences(
    appContext: Context
) {

    // ####################################
    // region Registro y keys.

    /**
     * Registro de las peferencias.
     */
    private val preferences: SharedPreferences = appContext.getSharedPreferences(
        "AdsPreferences",
        Context.MODE_PRIVATE
    )

    /**
     * Identificador de anuncio.
     */
    private val idAdsKey = "AdsPreferences_IdAds"

    // endregion
    // ####################################
}
