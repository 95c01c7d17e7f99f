/*
 * One diary entry; action holds a code matching a DiaryActivityActions id.
 */
package com.zalnerix.common.entities.api.home

data class DiaryActivityDataItem(
    val id: Int,
    val idAction: Int,
    val action: Int,
    val name: String?,
    val date: String,
    val duration: Int,
    val urlImage: String?
)
