/*
 * One language option; the mutable selected flag, false by default, marks the current choice in
 * place.
 */
package com.zalnerix.common.entities.api

data class LanguageDataSettings(
    val id: Int,
    val codeLanguage: String,
    val languageName: String?,
    var selected: Boolean = false
)
