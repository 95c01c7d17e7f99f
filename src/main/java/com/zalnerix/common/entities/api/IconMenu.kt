/*
 * Pairs two integers, id and icon, for one menu entry.
 */
package com.zalnerix.common.entities.api

data class IconMenu(
    val id: Int,
    val icon: Int
)
