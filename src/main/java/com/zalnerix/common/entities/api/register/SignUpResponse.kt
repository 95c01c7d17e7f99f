package com.zalnerix.common.entities.api.register

/**
 * The sign up answer: the new member's id, access token and language, kept as after a log in.
 */
class SignUpResponse(
    val idUser: Int,
    val token: String,
    val codeLanguage: String?
)
