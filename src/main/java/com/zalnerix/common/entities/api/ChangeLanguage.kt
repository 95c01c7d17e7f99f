/*
 * Carries only the numeric id of the language the member switches to.
 */
package com.zalnerix.common.entities.api

data class ChangeLanguage(
    val languageId: Int
)
