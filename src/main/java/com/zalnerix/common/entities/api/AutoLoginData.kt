/*
 * The centres an auto-login returns, each with its own user id, access token and language.
 */
package com.zalnerix.common.entities.api

data class AutoLoginData(
    val listCenters: List<Center>
) {

    data class Center(
        val userId: Int,
        val accessToken: String,
        val codeLanguage: String?,
        val idCenter: Int,
        val nameCenter: String,
        val addressCenter: String?,
        val publicToken: String?
    )
}
