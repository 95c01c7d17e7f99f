/*
 * A menu option tied to idCenter and idMenu; its text, photo, title and endpoint may be null.
 */
package com.zalnerix.common.entities.api

data class MenuOption(
    val description: String,
    val idOption: Int,
    val idCenter: Int,
    val idMenu: Int,
    val position: Int,
    val text: String?,
    val urlPhoto: String?,
    val title: String?,
    val externalAppEndpoint: String?
)
