package com.zalnerix.common.entities.api.register

import java.io.Serializable

/**
 * The sign up request, filled step by step: the first screen gives email, language, name and
 * password, the later ones set birthday, gender (0 man, 1 woman), height in centimetres and the
 * accepted terms. Serializable, as it travels between the sign up screens.
 */
data class RegisterData(
    var birthday: String? = null,
    val email: String,
    var gender: Int? = null,
    var height: Int? = null,
    val languageId: Int?,
    val name: String,
    val password: String,
    var preference: Preference? = null,
    var terms: Terms? = null
) : Serializable
