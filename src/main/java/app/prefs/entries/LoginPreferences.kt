package app.prefs.entries

import android.content.Context
import android.content.SharedPreferences

/**
 * Open so it can be subclassed. The member id is stored as a String and read back as an Int, so
 * both sides must keep that format.
 */
open class LoginPreferences(
    context: Context
) {

    // #####################################
    // region Registro, keys y getters.

    /**
     * Nombre del registro de las preferencias.
     */
    private val preferencesName = "PreferenciaLogin"

    /**
     * Registro de las preferencias.
     */
    val preferences: SharedPreferences = context.getSharedPreferences(
        preferencesName,
        Context.MODE_PRIVATE
    )

    /**
     * Clave para el id del miembro.
     */
    private val memberIdKey = "idSocio"

    /**
     * Clave para el token del miembro.
     */
    private val accessTokenKey = "accessToken"

    /**
     * Clave para el idioma del miembro.
     */
    private val languageKey = "idioma"

    /**
     * Clave para los centros del miembro.
     */
    private val centersKey = "CENTERS"

    /**
     * Clave para el id del centro.
     */
    private val centerIdKey = "idCentro"

    /**
     * Obtiene el identificador del centro.
     */
    fun getCenterId(): Int = preferences.getInt(centerIdKey,-1)

    /**
     * Obtiene el idientificador del miembro.
     *
     * @return Identificador del miembro.
     */
    fun getMemberId(): Int {

        // Setea el id del usuario como 0.
        val memberId = "0"

        // Obtiene el id del socio desde las preferencias.
        val value = preferences.getString(memberIdKey, memberId) ?: memberId

        // Devuelve el id del miembro.
        return Integer.parseInt(value)
    }

    /**
     * Métodod que devuelve el token del usuario.
     */
    fun getAccessToken(): String = preferences.getString(accessTokenKey, "") ?: ""

    /**
     * Centros guardados en JSON; null si no hay ninguno.
     */
    fun getCenters(): String? = preferences.getString(centersKey, null)

    // endregion
    // #####################################

    // ####################################
    // region Métodos

    /**
     * Establece los centros.
     *
     * @param value Centros.
     */
    fun setCenters(value: String) {
        // apply() writes asynchronously; a read right after the call in the same process already
        // sees the new value.
        preferences.edit().putString(centersKey, value).apply()
    }

    /**
     * Establece el idioma del miembro.
     */
    fun setLanguage(language: String?){
        // A null language is passed to putString, which removes the key, so later reads fall back
        // to their default.
        preferences.edit().putString(languageKey, language).apply()
    }

    /**
     * Stored as text because getMemberId reads a String and parses it; putInt here would break
     * that read with a ClassCastException.
     */
    fun setMemberId(
        memberId: Int
    ) {
        preferences.edit().putString(memberIdKey, memberId.toString()).apply()
    }

    /**
     * An empty token is stored as-is and reads back the same as a missing one, since
     * getAccessToken defaults to "".
     */
    fun setAccessToken(
        value: String
    ) {
        preferences.edit().putString(accessTokenKey, value).apply()
    }


    // endregion
    // ####################################
}
