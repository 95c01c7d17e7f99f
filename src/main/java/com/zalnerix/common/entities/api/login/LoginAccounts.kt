/*
 * Keeps the account and center records nested in the list type, so a center reads as
 * LoginAccounts.Center.
 */
package com.zalnerix.common.entities.api.login

/**
 * The login answer: one entry per account that matches the credentials, each with its centers.
 */
class LoginAccounts : ArrayList<LoginAccounts.Account>() {

    /**
     * Only idUser, token and centers are required; names, photo and language may be null.
     */
    data class Account(
        val idUser: Int,
        val name: String?,
        val lastname: String?,
        val photoURL: String?,
        val token: String,
        val codeLanguage: String?,
        val centers: List<Center>
    )

    data class Center(
        val id: Int,
        val name: String
    )
}
