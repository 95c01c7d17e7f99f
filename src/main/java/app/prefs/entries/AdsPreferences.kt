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
    val preferences: SharedPreferences = appContext.getSharedPreferences(
        "AdsPreferences",
        Context.MODE_PRIVATE
    )

    /**
     * Identificador de anuncio.
     */
    val idAdsKey = "AdsPreferences_IdAds"

    // endregion
    // ####################################
}
